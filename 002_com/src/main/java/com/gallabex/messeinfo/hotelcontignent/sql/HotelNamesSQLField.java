/*
 * Matches contingents by hotel name across the columns h.NAME1 to h.NAME4 given to the superclass.
 * It wraps the inherited condition in an EXISTS subquery on HOTEL, linked to the outer query
 * through ps.FK_HOTEL.
 */
package com.gallabex.messeinfo.hotelcontignent.sql;

import com.gallabex.messeinfo.hotel.HotelLabel;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.StringSQLField;
import com.gallabex.util.exception.ErrorMessageException;

import java.util.List;

public class HotelNamesSQLField extends StringSQLField {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor for SQLField.
	 */
	public HotelNamesSQLField (List<SQLFieldPath> paths) {
		super("hotelNames", new String[] {"h.NAME1", "h.NAME2", "h.NAME3", "h.NAME4"}, false, true, true, HotelLabel.HotelContingentSearch_HotelNames, paths);
	}

	@Override
	public String getWhereTerm(Object value, SQLOperator operator, List values) throws ErrorMessageException {

		StringBuilder sb = new StringBuilder();
		sb.append("exists (");
		sb.append("select h.ID from HOTEL h where h.ID = ps.FK_HOTEL and ");
		sb.append("(");

		// No column is passed here, unlike HotelNameSQLField, so the superclass builds the
		// condition from the four columns set in the constructor.
		String whereTerm = super.getWhereTerm(value, operator, values);
		sb.append(whereTerm);

		sb.append("))");

		return sb.toString();
	}
} // SQLField
