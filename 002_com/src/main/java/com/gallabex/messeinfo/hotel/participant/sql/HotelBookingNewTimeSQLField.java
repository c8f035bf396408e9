/*
 * Provides a day-valued search and display column with the earliest NEW_TIME among a participant's
 * bookings that are not canceled and not deleted. The same correlated subquery on ps.ID is used
 * for display and for filtering. getWhereTerm guards against null inputs and then leaves the
 * comparison to the inherited DaySQLField builder.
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

public class HotelBookingNewTimeSQLField extends DaySQLField {
	
	private static final long serialVersionUID = 1L;

	/**
	 * The subquery matches on recipient only and has no event condition, unlike the EXISTS-based
	 * fields in this package.
	 */
	static final String SQL = "(select min(hb.NEW_TIME)" 
			+ " from HOTEL_BOOKING hb join HOTEL_BOOK_BEN_RECIP hbbr on hb.ID = hbbr.FK_BOOKING" 
			+ " where hbbr.FK_RECIPIENT = ps.ID"
			+ " and hbbr.DELETE_TIME is null"
			+ " and hb.CANCELATION_DATE is null"
			+ ")";

	
	public HotelBookingNewTimeSQLField(List<SQLFieldPath> pathList) {
		super(
			"hotelBookingCreationDate", 
			"ps.ID",
			true,
			true, 
			HotelLabel.HotelBookingNewTime,
			pathList);
		
		// Only EQUAL and the four ordering operators are offered; NOT_EQUAL is excluded.
		sqlOperators = new SQLOperator[]{ SQLOperator.EQUAL, SQLOperator.GREATER, SQLOperator.GREATER_OR_EQUAL, SQLOperator.LESS, SQLOperator.LESS_OR_EQUAL };
	}


	@Override
	public String getSelectTerm(String language) {
		return SQL;
	}


	@Override
    public String getWhereTerm(final Object value, final SQLOperator sqlOperator, final List values) throws ErrorMessageException {
        // A null operator throws NullPointerException before the value is examined.
        Objects.requireNonNull(sqlOperator);

    	// A null value throws InvalidValuesException with the key in its message.
    	if ( value == null ) {
			String errorCode = KernelMessages.SelectedOperatorDemandsNonEmptyValue.name();
			I18NPattern message = new I18NPattern();
			message.add(KernelMessages.SelectedOperatorDemandsNonEmptyValue);
			message.add(" (");
			message.add(key);
			message.add(")");
			throw new InvalidValuesException(errorCode, message);
		}

        // Passes the subquery as the expression to compare, so GREATER with a day filters on the
        // earliest booking time; participants without active bookings get NULL and never satisfy
        // the comparison.
        return super.getWhereTerm(SQL, value, sqlOperator, values);
    }
}
