/*
 * Builds a WHERE condition on whether the outer participant row ps has an active booking link
 * whose hotel offering has a fixed number of beds. Each instance holds its bed count, set by the
 * constructor. The two factory methods produce the one-bed and two-bed variants with their own
 * keys and labels. getWhereTerm converts the search value to a boolean and wraps the EXISTS
 * subquery in a not(...) for false, and in another not(...) for NOT_EQUAL.
 */
package com.gallabex.messeinfo.hotel.participant.sql;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.hotel.HotelLabel;
import com.gallabex.messeinfo.kernel.KernelMessages;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.BooleanSQLField;
import com.gallabex.util.TypeHelper;

import java.text.ParseException;
import java.util.List;

public class HasRoomWithNBedsSQLField extends BooleanSQLField {

	private static final long serialVersionUID = 1L;

	/**
	 * Bed count the joined HOTEL_OFFERING row must have; it is written into the SQL as a literal,
	 * not bound.
	 */
	private int bedCount;


	/**
	 * The constructor is protected, so outside callers obtain instances through the factory
	 * methods below.
	 */
	protected HasRoomWithNBedsSQLField(int bedCount, String key, I18NString label, List<SQLFieldPath> pathList) {
		super(key, null, false, true, label, pathList);
		this.bedCount = bedCount;
	}


	/**
	 * One bed, key hasSingleRoom.
	 */
	public static HasRoomWithNBedsSQLField getHasSingleRoomSQLField(List<SQLFieldPath> pathList) {
		return new HasRoomWithNBedsSQLField(1, "hasSingleRoom", HotelLabel.HasSingleRoom, pathList);
	}


	/**
	 * Two beds, key hasDoubleRoom.
	 */
	public static HasRoomWithNBedsSQLField getHasDoubleRoomSQLField(List<SQLFieldPath> pathList) {
		return new HasRoomWithNBedsSQLField(2, "hasDoubleRoom", HotelLabel.HasDoubleRoom, pathList);
	}



	@Override
	public String getWhereTerm(final Object value, final SQLOperator sqlOperator, final List values) throws InvalidValuesException {
		if (sqlOperator == null) {
			throw new IllegalArgumentException("sqlOperator == null" );
		}

    	// A null value throws InvalidValuesException with the key in the message.
    	if ( value == null ) {
			String errorCode = KernelMessages.SelectedOperatorDemandsNonEmptyValue.name();
			I18NPattern message = new I18NPattern();
			message.add(KernelMessages.SelectedOperatorDemandsNonEmptyValue);
			message.add(" (");
			message.add(key);
			message.add(")");
			throw new InvalidValuesException(errorCode, message);
		}

        Boolean booleanValue = null;
        try {
            // Accepts a Boolean or text; unparsable input ends in an IllegalArgumentException
            // naming the key.
            booleanValue = TypeHelper.toBoolean(value);
        }
		catch (ParseException e) {
			throw new IllegalArgumentException("Search-Parameter '" + key + "' must be of type java.lang.Boolean or " +
				"a String representing an Boolean.");
        }

		StringBuilder sql = new StringBuilder(200);

		// Up to two not( wrappers can open here and below, so NOT_EQUAL with false reads
		// not(not(exists( ... ))), the same truth as EQUAL with true.
		if ( sqlOperator.equals(SQLOperator.NOT_EQUAL) ) {
			sql.append("not(");
        }
		else if ( sqlOperator.equals(SQLOperator.EQUAL) ) {
        }
		else {
			throw new IllegalArgumentException("sqlOperator == " + sqlOperator);
        }

		if (!booleanValue) {
			sql.append("not(");
		}

		sql.append("exists (");
		sql.append(" select FK_BOOKING");
		// The booking link is joined to its offering through FK_HOTEL_OFFERING; FK_EVENT is
		// qualified with ehbbr to name the booking link's event column.
		sql.append(" from EXT_HOTEL_BOOK_BEN_RECIP ehbbr, HOTEL_OFFERING ho");
		sql.append(" where CANCELATION_DATE is null");
		sql.append(" and DELETE_TIME is null");
		sql.append(" and FK_RECIPIENT=ps.ID");
		sql.append(" and ehbbr.FK_EVENT=ps.FK_EVENT");
		sql.append(" and FK_HOTEL_OFFERING=ho.ID");
		// true means "has some active booking with this bed count" and false is its negation,
		// i.e. "has no active booking with this bed count".
		sql.append(" and ho.BEDS=");
		// The count goes in as an integer literal and values is left untouched; the double-room
		// variant produces and ho.BEDS=2.
		sql.append(bedCount);
		// Closing parentheses mirror the openings in reverse: first exists, then the false-value
		// not, then the NOT_EQUAL not.
		sql.append(")");
		if (!booleanValue) {
			sql.append(")");
		}

		if (sqlOperator.equals(SQLOperator.NOT_EQUAL)) {
			sql.append(")");
        }

		return sql.toString();
	}
}
