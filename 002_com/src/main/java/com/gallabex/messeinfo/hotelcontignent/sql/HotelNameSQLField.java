/*
 * Matches contingents by one of four numbered hotel name columns. It wraps the inherited string
 * condition in an EXISTS subquery on HOTEL, linked to the outer query through ps.FK_HOTEL, which
 * the outer query must define.
 */
package com.gallabex.messeinfo.hotelcontignent.sql;

import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.StringSQLField;

import java.util.List;

public class HotelNameSQLField extends StringSQLField {

	private static final long serialVersionUID = 1L;

	private int nameNumber = 0;

	/**
	 * Constructor for SQLField.
	 */
	public HotelNameSQLField (int nameNumber, I18NString label, List<SQLFieldPath> paths) {
		super("hotelName" + nameNumber, (String) null, false, true, true, label, paths);
		this.nameNumber = nameNumber;
	}

	@Override
	public String getWhereTerm(Object value, SQLOperator operator, List values) throws InvalidValuesException {

		StringBuilder sb = new StringBuilder();
		sb.append("exists (");
		sb.append("\tselect h.ID");
		sb.append("\tfrom HOTEL h");
		sb.append("\twhere h.ID = ps.FK_HOTEL");
		sb.append("\tand (");
		// The column is built here because the constructor passed null to super; for example,
		// nameNumber 3 gives h.NAME3. The tab prefixes separate tokens, since no newlines are
		// added.
		sb.append(super.getWhereTerm("h.NAME" + nameNumber, value, operator, values));
		sb.append("))");

		return sb.toString();
	}
} // SQLField
