/*
 * Date-time search field that matches a participant through the program and hotel bookings they
 * receive within their own event. The where term turns the search value into a Date. For each of
 * two booking-recipient tables, it then asks whether a row for this participant and event has any
 * of four timestamps that satisfy the chosen comparison. The participant matches if either table
 * has such a row.
 */
package com.gallabex.messeinfo.participant.sql;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.KernelMessages;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.SecondSQLField;
import com.gallabex.messeinfo.participant.ParticipantLabel;
import com.gallabex.util.TypeHelper;

import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 *
 * Das SQLFeld prueft die Zeitstempel der Programm- und Hotelbuchungen, deren Empfaenger der Teilnehmer ist.
 * <br>
 */
public class BookingEditTimeSQLField extends SecondSQLField {

	private static final long serialVersionUID = 1L;

	//***************************************************************************/
	//  Constructors

	public BookingEditTimeSQLField(final List<SQLFieldPath> pathList) {
		super("bookingEditTime", "ps.ID", false, true, ParticipantLabel.BookingEditTime, pathList);
		// Only equality and ordering comparisons are offered.
		sqlOperators = new SQLOperator[] {
			SQLOperator.EQUAL,
			SQLOperator.GREATER,
			SQLOperator.GREATER_OR_EQUAL,
			SQLOperator.LESS,
			SQLOperator.LESS_OR_EQUAL
		};
	}


	@Override
	public String getWhereTerm(final Object value, final SQLOperator sqlOperator,
			final List whereParameters) throws InvalidValuesException {
		Objects.requireNonNull(sqlOperator);
		// A null value is refused with a localized InvalidValuesException that names the field
		// key, before any conversion is tried.
		if (value == null) {
			String errorCode = KernelMessages.SelectedOperatorDemandsNonEmptyValue.name();
			I18NPattern message = new I18NPattern();
			message.add(KernelMessages.SelectedOperatorDemandsNonEmptyValue);
			message.add(" (");
			message.add(key);
			message.add(")");
			throw new InvalidValuesException(errorCode, message);
		}
		
		Date dateValue = null;
		
		try {
			// TypeHelper.toDate takes a Date or a date string; a ParseException becomes an
			// IllegalArgumentException whose message repeats the rejected value.
			dateValue = TypeHelper.toDate(value);
		} catch (ParseException e) {
			throw new IllegalArgumentException("Search-Parameter '" + value + "' must be of type java.util.Date or a String representing a Date.");
		}
			
		StringBuilder sb = new StringBuilder();
		sb.append("\nexists(");
		sb.append("\n  select FK_BOOKING");
		sb.append("\n  from EXT_PROG_BOOK_BEN_RECIP");
		sb.append("\n  where ((");
		// The same Date, operator and whereParameters list go into all eight superclass calls, in
		// the order their terms appear in the text, so the four ORed conditions per table share
		// one comparison.
		sb.append(super.getWhereTerm("PBBR_NEW_TIME", dateValue, sqlOperator, whereParameters));
		sb.append(")or(");
		sb.append(super.getWhereTerm("DELETE_TIME", dateValue, sqlOperator, whereParameters));
		sb.append(")or(");
		sb.append(super.getWhereTerm("PB_NEW_TIME", dateValue, sqlOperator, whereParameters));
		sb.append(")or(");
		sb.append(super.getWhereTerm("PB_EDIT_TIME", dateValue, sqlOperator, whereParameters));
		sb.append("\n  ))");
		// The recipient and event conditions sit outside the OR group, so a booking for the same
		// participant in another event never matches.
		sb.append("\n  and FK_RECIPIENT = ps.ID");
		sb.append("\n  and FK_EVENT = ps.FK_EVENT");		
		sb.append("\n)"); 
		sb.append("\nor");
		sb.append("\nexists(");
		sb.append("\n  select FK_BOOKING");
		sb.append("\n  from EXT_HOTEL_BOOK_BEN_RECIP");
		sb.append("\n  where ((");
		sb.append(super.getWhereTerm("HBBR_NEW_TIME", dateValue, sqlOperator, whereParameters));
		sb.append(")or(");
		sb.append(super.getWhereTerm("DELETE_TIME", dateValue, sqlOperator, whereParameters));
		sb.append(")or(");
		sb.append(super.getWhereTerm("HB_NEW_TIME", dateValue, sqlOperator, whereParameters));
		sb.append(")or(");
		sb.append(super.getWhereTerm("HB_EDIT_TIME", dateValue, sqlOperator, whereParameters));
		sb.append("\n  ))");
		sb.append("\n  and FK_RECIPIENT = ps.ID");
		sb.append("\n  and FK_EVENT = ps.FK_EVENT");	
		sb.append("\n)");
		
		return sb.toString();
	}
}
