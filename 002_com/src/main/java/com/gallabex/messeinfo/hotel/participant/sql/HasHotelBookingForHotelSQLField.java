/*
 * Builds a WHERE condition that is true when the outer participant row ps has a booking link for a
 * given hotel that is neither canceled nor deleted. getWhereTerm validates its inputs and writes
 * an EXISTS subquery over EXT_HOTEL_BOOK_BEN_RECIP. It negates that subquery for NOT_EQUAL and
 * hands the hotel ID back through values as the only bind parameter.
 */
package com.gallabex.messeinfo.hotel.participant.sql;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.hotel.HotelLabel;
import com.gallabex.messeinfo.kernel.KernelMessages;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.LongIDSQLField;
import com.gallabex.util.exception.ErrorMessageException;

import java.rmi.RemoteException;
import java.util.List;

@SuppressWarnings({"rawtypes"})
public class HasHotelBookingForHotelSQLField extends LongIDSQLField {

	private static final long serialVersionUID = 1L;

	public static final String KEY = "hasHotelBookingForHotel";

	public HasHotelBookingForHotelSQLField(List<SQLFieldPath> pathList)
			throws ErrorMessageException, RemoteException {

		super(KEY, null, false, true, HotelLabel.HasHotelBookingForHotel, pathList);
	}


	@Override
	public String getWhereTerm(final Object value, final SQLOperator sqlOperator, final List values) throws InvalidValuesException {
		if (sqlOperator == null) {
			throw new IllegalArgumentException("sqlOperator == null" );
		}

    	// A null value is reported as an InvalidValuesException carrying the key; operator
    	// problems throw IllegalArgumentException instead.
    	if ( value == null ) {
			String errorCode = KernelMessages.SelectedOperatorDemandsNonEmptyValue.name();
			I18NPattern message = new I18NPattern();
			message.add(KernelMessages.SelectedOperatorDemandsNonEmptyValue);
			message.add(" (");
			message.add(key);
			message.add(")");
			throw new InvalidValuesException(errorCode, message);
		}

		StringBuilder sqlTerm = new StringBuilder();

		// Any operator other than EQUAL or NOT_EQUAL is rejected before anything is appended.
		if ( sqlOperator.equals(SQLOperator.NOT_EQUAL) ) {
			sqlTerm.append("not(");
        }
		else if ( sqlOperator.equals(SQLOperator.EQUAL) ) {
        }
		else {
			throw new IllegalArgumentException("sqlOperator == " + sqlOperator);
        }

		sqlTerm.append("exists (");
		sqlTerm.append(" select FK_BOOKING");
		sqlTerm.append(" from EXT_HOTEL_BOOK_BEN_RECIP");
		sqlTerm.append(" where CANCELATION_DATE is null");
		sqlTerm.append(" and DELETE_TIME is null");
		sqlTerm.append(" and FK_HOTEL=?");
		// The value is appended to values right where its ? is written, keeping parameter order
		// aligned with placeholder order in the assembled query.
		values.add(value);
		// The recipient and event are matched against the outer row, so the enclosing query must
		// expose ps.ID and ps.FK_EVENT.
		sqlTerm.append(" and FK_RECIPIENT=ps.ID");
		sqlTerm.append(" and FK_EVENT=ps.FK_EVENT)");

		// Balances the not( prefix; with EQUAL the term is just exists ( ... ), true for any
		// active booking at that hotel.
		if (sqlOperator.equals(SQLOperator.NOT_EQUAL) ) {
			sqlTerm.append(")");
        }

		return sqlTerm.toString();
	}
}
