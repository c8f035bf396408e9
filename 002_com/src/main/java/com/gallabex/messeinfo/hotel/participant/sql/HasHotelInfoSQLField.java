/*
 * Builds a WHERE condition on whether the outer participant row ps has an active booking link, in
 * the same event, whose HOTEL_INFO is filled or empty. getWhereTerm converts the search value to a
 * boolean and writes that choice directly into the SQL as is null or is not null. It then negates
 * the whole EXISTS term for NOT_EQUAL. No bind parameters are added to values.
 */
package com.gallabex.messeinfo.hotel.participant.sql;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.hotel.HotelLabel;
import com.gallabex.messeinfo.kernel.KernelMessages;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.BooleanSQLField;
import com.gallabex.util.TypeHelper;

import java.text.ParseException;
import java.util.List;

public class HasHotelInfoSQLField extends BooleanSQLField {

	private static final long serialVersionUID = 1L;
	public HasHotelInfoSQLField(List<SQLFieldPath> pathList) {
		super("hasHotelInfo", null, false, true, HotelLabel.HasHotelInfo, pathList);
	}


	@Override
	public String getWhereTerm(final Object value, final SQLOperator sqlOperator, final List values) throws InvalidValuesException {
		if (sqlOperator == null) {
			throw new IllegalArgumentException("sqlOperator == null" );
		}

    	// A null value throws InvalidValuesException naming the key, before any conversion is
    	// tried.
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
            // The value may be a Boolean or text; a ParseException from the conversion is turned
            // into an IllegalArgumentException that names the key.
            booleanValue = TypeHelper.toBoolean(value);
        }
		catch (ParseException e) {
			throw new IllegalArgumentException("Search-Parameter '" + key + "' must be of type java.lang.Boolean or " +
				"a String representing an Boolean.");
        }

		StringBuilder sqlTerm = new StringBuilder(200);

		if ( sqlOperator.equals(SQLOperator.NOT_EQUAL) ) {
			sqlTerm.append("not(");
        }
		else if ( sqlOperator.equals(SQLOperator.EQUAL) ) {
        }
		else {
			// Only EQUAL and NOT_EQUAL pass; any other operator is rejected here.
			throw new IllegalArgumentException("sqlOperator == " + sqlOperator);
        }

		sqlTerm.append("exists (");
		sqlTerm.append(" select FK_BOOKING");
		sqlTerm.append(" from EXT_HOTEL_BOOK_BEN_RECIP");
		sqlTerm.append(" where CANCELATION_DATE is null");
		sqlTerm.append(" and DELETE_TIME is null");
		// These conditions refer to the outer alias ps, so the term is usable only in a query that
		// defines it.
		sqlTerm.append(" and FK_RECIPIENT = ps.ID");
		sqlTerm.append(" and FK_EVENT = ps.FK_EVENT");
		sqlTerm.append(" and HOTEL_INFO is ");
		// The boolean is written into the SQL text rather than bound: true gives HOTEL_INFO is
		// not null and false gives HOTEL_INFO is null, with the extra space being harmless.
		if ( booleanValue ) {
			sqlTerm.append(" not ");
        }
		sqlTerm.append("null)");
		// For example, value "true" with NOT_EQUAL yields not(exists ( ... and HOTEL_INFO is  not
		// null)), true for participants with no active booking carrying hotel info.
		if ( sqlOperator.equals(SQLOperator.NOT_EQUAL) ) {
			sqlTerm.append(")");
        }

		return sqlTerm.toString();
	}
}
