/*
 * Builds a participant filter that matches when the participant aliased ps has at least one hotel
 * booking that is not cancelled, whose recipient link is not deleted, and whose ADDITIONAL_GUESTS
 * value passes the string comparison made by the superclass.
 */
package com.gallabex.messeinfo.hotel.participant.sql;

import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.hotel.HotelLabel;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.StringSQLField;

import java.util.List;

public class AdditionalHotelGuestsSQLField extends StringSQLField {
	
	private static final long serialVersionUID = 1L;

	public AdditionalHotelGuestsSQLField(List<SQLFieldPath> pathFragments) {
		// The cast to String picks the constructor overload whose second argument is a String.
		super("additionalHotelGuests", (String) null, false, true, true, HotelLabel.AdditionalHotelGuests, pathFragments);
	}
	
	@Override
	public String getWhereTerm(Object value, SQLOperator sqlOperator, List parameterList) throws InvalidValuesException {
		StringBuilder sql = new StringBuilder();
		sql.append("exists (");
		sql.append(" select hb.ID");
		sql.append(" from HOTEL_BOOKING hb join HOTEL_BOOK_BEN_RECIP hbbr on hb.ID = hbbr.FK_BOOKING");
		// The alias ps is not declared here, so the enclosing query must define it.
		sql.append(" where hbbr.FK_RECIPIENT = ps.ID");
		sql.append(" and hb.CANCELATION_DATE is null");
		sql.append(" and hbbr.DELETE_TIME is null");
		sql.append(" and (");
		// The outer parentheses keep the whole superclass term under the preceding and.
		sql.append(super.getWhereTerm("hb.ADDITIONAL_GUESTS", value, sqlOperator, parameterList));
		sql.append("))");
		return sql.toString();
	}
	
}
