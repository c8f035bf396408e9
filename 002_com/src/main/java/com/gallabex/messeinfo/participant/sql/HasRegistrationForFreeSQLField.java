package com.gallabex.messeinfo.participant.sql;

import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.BooleanSQLField;
import com.gallabex.messeinfo.participant.ParticipantLabel;

import java.util.List;

public class HasRegistrationForFreeSQLField extends BooleanSQLField {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Matches active registration bookings whose three amounts add up to exactly zero, for example
	 * 0 + 0 + 0. HasRegistrationWithCostsSQLField uses the same filter with a sum above zero.
	 */
	private static final String SQL = "exists ( select * from EXT_PROG_BOOK_BEN_RECIP where FK_RECIPIENT = ps.ID and BOOKING_DATE is not null and CANCELATION_DATE is null and DELETE_TIME is null and REGISTRATION and AMOUNT + AMOUNT_ADD_1 + AMOUNT_ADD_2 = 0)";
	
	public HasRegistrationForFreeSQLField(
			final List<SQLFieldPath> pathList) {
		super(
				"hasRegistrationForFree", 	//Key 
				null, 					//Alias
				true, 					//Sorting
				true,					//Visible 
				ParticipantLabel.HasRegistrationForFree,	//Label
				pathList);				//Reference
	}
	
	// Select-Term showing the result of the exists-Expression as text
	@Override
	public String getSelectTerm(final String language) {
		final String sqlTerm = convertBooleanSqlTermToString(SQL, language);
		return sqlTerm;
	}
	
	// Where-Term-String that will be used for building the not-exist-Expression
	@Override
	protected String getPositiveWhereTerm(final List values) {
		return SQL;
	}
}
