/*
 * Filters and shows participants by the latest departure day among their active hotel bookings.
 * The SQL subquery takes the maximum departure over the bookings that are linked to the outer
 * participant row ps through non-deleted recipient rows and are not canceled. getSelectTerm
 * returns this subquery as the column, and getWhereTerm compares it through the inherited
 * DaySQLField helper. Only equality and the ordering operators are offered, and every comparison
 * needs a value.
 */
package com.gallabex.messeinfo.hotel.participant.sql;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.hotel.HotelLabel;
import com.gallabex.messeinfo.kernel.KernelMessages;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.DaySQLField;
import com.gallabex.util.exception.ErrorMessageException;

import java.util.List;
import java.util.Objects;

public class HotelDepartureDateSQLField extends DaySQLField {

	private static final long serialVersionUID = 1L;

	/**
	 * This correlated subquery needs the outer query to alias the participant table as ps, and it
	 * yields null when the participant has no active booking.
	 */
	static final String SQL =
		"(select max(hb.DEPARTURE) from HOTEL_BOOKING hb join HOTEL_BOOK_BEN_RECIP hbbr on hb.ID = hbbr.FK_BOOKING"
		+ " where hbbr.FK_RECIPIENT = ps.ID and hbbr.DELETE_TIME is null and hb.CANCELATION_DATE is null)";

	
	public HotelDepartureDateSQLField(List<SQLFieldPath> pathList) {
		super("hotelDepartureDate", "ps.ID", true, true, HotelLabel.HotelDepartureDate_latest, pathList);
		
		// Replaces the inherited operator list with EQUAL and the four order comparisons.
		sqlOperators = new SQLOperator[] {
			SQLOperator.EQUAL,
			SQLOperator.GREATER,
			SQLOperator.GREATER_OR_EQUAL,
			SQLOperator.LESS,
			SQLOperator.LESS_OR_EQUAL,
		};
	}
	

	@Override
	public String getSelectTerm(final String language) {
		return SQL;
	}

	
	@Override
	public String getWhereTerm(final Object value, final SQLOperator sqlOperator, final List values)
	throws ErrorMessageException {

		// A null operator fails with NullPointerException before the value is checked.
		Objects.requireNonNull(sqlOperator);
		
		if (value == null) {
			// A null value leaves nothing to compare the departure day with, so it is rejected,
			// and the error message names this field's key.
			String errorCode = KernelMessages.SelectedOperatorDemandsNonEmptyValue.name();
			I18NPattern message = new I18NPattern();
			message.add(KernelMessages.SelectedOperatorDemandsNonEmptyValue);
			message.add(" (");
			message.add(key);
			message.add(")");
   	       	throw new InvalidValuesException(errorCode, message);
		}
		
		// The inherited four-argument overload builds the condition with the subquery as the
		// compared expression and receives the caller's values list.
		String term = super.getWhereTerm(SQL, value, sqlOperator, values);

		return term;
	}
}
