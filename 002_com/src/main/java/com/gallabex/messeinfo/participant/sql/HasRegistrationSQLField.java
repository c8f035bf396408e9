package com.gallabex.messeinfo.participant.sql;

import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.BooleanSQLField;
import com.gallabex.messeinfo.participant.ParticipantLabel;

import java.util.List;

public class HasRegistrationSQLField extends BooleanSQLField {

	private static final long serialVersionUID = 1L;
	
	public static final String KEY = "hasRegistration";
	
	/**
	 * A booking counts when it has a booking date, is neither cancelled nor deleted, and has the
	 * REGISTRATION flag. The amount is ignored, so free and paid registrations both match.
	 */
	private static final String SQL = "exists( select * from EXT_PROG_BOOK_BEN_RECIP where FK_RECIPIENT = ps.ID and BOOKING_DATE is not null and CANCELATION_DATE is null and DELETE_TIME is null and REGISTRATION)";
	
	public HasRegistrationSQLField(
			List<SQLFieldPath> pathList) {
		super(KEY, 	//Key 
				null, 					//Alias
				true, 					//Sorting
				true,					//Visible 
				ParticipantLabel.HasRegistration,	//Label
				pathList);				//Reference
	}
	
	// Select-Term showing the result of the exists-Expression as text
	@Override
	public String getSelectTerm(String language) {
		final String sqlTerm = convertBooleanSqlTermToString(SQL, language);
		return sqlTerm;
	}
	
	// Where-Term-String that will be used for building the not-exist-Expression
	@Override
	protected String getPositiveWhereTerm(List values) {
		final String sqlTerm = SQL;
		return sqlTerm;
	}
}
