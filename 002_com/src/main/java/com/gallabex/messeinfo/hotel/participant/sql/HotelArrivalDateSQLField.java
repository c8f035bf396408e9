/*
 * Provides a day-valued search and display column holding the earliest arrival date among a
 * participant's active hotel bookings. One correlated subquery on ps.ID serves as both the select
 * term and the left side of the WHERE comparison. getWhereTerm only rejects null inputs and
 * delegates the comparison itself to the inherited DaySQLField builder.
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

public class HotelArrivalDateSQLField extends DaySQLField {
	
	private static final long serialVersionUID = 1L;

	// the earliest Arrival Date of any active hotel booking for this participant
	static final String SQL = "(select min(hb.ARRIVAL)" 
			+ " from HOTEL_BOOKING hb join HOTEL_BOOK_BEN_RECIP hbbr on hb.ID = hbbr.FK_BOOKING" 
			+ " where hbbr.FK_RECIPIENT = ps.ID"
			+ " and hbbr.DELETE_TIME is null"
			+ " and hb.CANCELATION_DATE is null"
			+ ")";

	public HotelArrivalDateSQLField(List<SQLFieldPath> pathList) {
		super(
			"hotelArrivalDate",
			"ps.ID",
			true,
			true, 
			HotelLabel.HotelArrivalDate_earliest,
			pathList);
		
		// The allowed operators are narrowed to equality and ordering comparisons; NOT_EQUAL is
		// not offered.
		sqlOperators = new SQLOperator[]{ SQLOperator.EQUAL, SQLOperator.GREATER, SQLOperator.GREATER_OR_EQUAL, SQLOperator.LESS, SQLOperator.LESS_OR_EQUAL };
	}


	/**
	 * The language is ignored; the column shows the subquery's result directly.
	 */
	@Override
	public String getSelectTerm(String language) {
		return SQL;
	}


	@Override
    public String getWhereTerm(final Object value, final SQLOperator sqlOperator, final List values) throws ErrorMessageException {
        // A null operator fails here with NullPointerException, unlike the boolean-style fields,
        // which throw IllegalArgumentException.
        Objects.requireNonNull(sqlOperator);

    	// A null value is reported as an InvalidValuesException naming the key.
    	if ( value == null ) {
			String errorCode = KernelMessages.SelectedOperatorDemandsNonEmptyValue.name();
			I18NPattern message = new I18NPattern();
			message.add(KernelMessages.SelectedOperatorDemandsNonEmptyValue);
			message.add(" (");
			message.add(key);
			message.add(")");
			throw new InvalidValuesException(errorCode, message);
		}

        // The subquery is handed to the inherited builder in place of a column. For a participant
        // with no active booking, min over no rows is NULL, and an SQL comparison with NULL is
        // never true.
        return super.getWhereTerm(SQL, value, sqlOperator, values);
    }
}
