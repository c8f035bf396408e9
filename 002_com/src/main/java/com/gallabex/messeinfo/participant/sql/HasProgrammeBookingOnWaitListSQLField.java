/*
 * Boolean field that is true when the participant ps is the recipient of at least one wait-listed
 * booking. Wait-listed means no booking date, no cancellation, no delete time and a wait position
 * set. The constant serves as the positive where term and, once converted, as the select term.
 */
package com.gallabex.messeinfo.participant.sql;

import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.BooleanSQLField;
import com.gallabex.messeinfo.participant.ParticipantLabel;

import java.util.List;

public class HasProgrammeBookingOnWaitListSQLField extends BooleanSQLField {

	private static final long serialVersionUID = 1L;

	public static final String KEY = "hasProgrammeBookingOnWaitList";

	/**
	 * Requiring WAIT_POSITION as well as a missing booking date keeps rows without a position out.
	 */
	private static final String SQL = "exists("
			+ " select * from EXT_PROG_BOOK_BEN_RECIP"
			+ " where FK_RECIPIENT = ps.ID"
			+ " and BOOKING_DATE is null"  // book is in wait list
			+ " and CANCELATION_DATE is null"
			+ " and DELETE_TIME is null"
			+ " and WAIT_POSITION is not null"
			+ ")";


	public HasProgrammeBookingOnWaitListSQLField(final List<SQLFieldPath> pathList) {
		super(KEY, null, true, true, ParticipantLabel.HasProgrammeBookingOnWaitList, pathList);
	}

	@Override
	public String getSelectTerm(String language) {
		String sqlTerm = convertBooleanSqlTermToString(SQL, language);
		return sqlTerm;
	}

	@Override
	protected String getPositiveWhereTerm(final List values) {
		return SQL;
	}

}
