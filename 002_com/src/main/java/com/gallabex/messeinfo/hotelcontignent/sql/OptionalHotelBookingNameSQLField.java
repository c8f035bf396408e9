/*
 * Searches hotel contingents by the name of any of their optional hotel bookings. getWhereTerm
 * takes the parent's string condition, applies it to ohb.NAME and wraps it in an exists subquery
 * on OPTIONAL_HOTEL_BOOKING, linked to the outer contingent row ps.ID.
 */
package com.gallabex.messeinfo.hotelcontignent.sql;

import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.hotel.HotelLabel;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.StringSQLField;

import java.util.List;

/**
 * dummy field for search in optional hotel booking name.
 */
public class OptionalHotelBookingNameSQLField extends StringSQLField {
	private static final long serialVersionUID = 1L;

	public OptionalHotelBookingNameSQLField(List<SQLFieldPath> pathList) {
		super(
			"optionalHotelBookingName",
			(String) null,
			false,
			true,
			true,
			(I18NString) HotelLabel.HotelContingentSearch_OptionalHotelBookingName,
			pathList
		);
	}

	@Override
	public String getWhereTerm(Object value, SQLOperator sqlOperator, @SuppressWarnings("rawtypes") List values) throws InvalidValuesException {
		StringBuilder sql = new StringBuilder();
		sql.append("exists (");
		sql.append("\tselect ohb.ID");
		sql.append("\tfrom OPTIONAL_HOTEL_BOOKING ohb");
		sql.append("\twhere ohb.FK_HOTEL_CONTINGENT = ps.ID");
		sql.append("\tand (");
		// The parent's column-taking overload builds the operator and value condition for ohb.NAME
		// and is handed the same values list, so any bind values it adds stay in placeholder
		// order.
		sql.append(super.getWhereTerm("ohb.NAME", value, sqlOperator, values));
		sql.append("))");
		return sql.toString();
	}

}
