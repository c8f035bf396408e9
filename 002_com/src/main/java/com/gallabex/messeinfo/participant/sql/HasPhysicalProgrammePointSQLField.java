/*
 * Boolean field that is true when the participant ps is the recipient of a booking with a booking
 * date, no cancellation date, no delete time and a true PHYSICAL flag. The single SQL constant
 * feeds both the positive where term and, once converted, the select term.
 */
package com.gallabex.messeinfo.participant.sql;

import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.BooleanSQLField;
import com.gallabex.messeinfo.participant.ParticipantLabel;

import java.util.List;

public class HasPhysicalProgrammePointSQLField extends BooleanSQLField {

	private static final long serialVersionUID = 1L;

	public static final String KEY = "hasPhysicalProgrammePoint";

	private static final String SQL = "exists("
			+ " select * from EXT_PROG_BOOK_BEN_RECIP"
			+ " where FK_RECIPIENT = ps.ID"
			+ " and BOOKING_DATE is not null"
			+ " and CANCELATION_DATE is null"
			+ " and DELETE_TIME is null"
			+ " and PHYSICAL"
			+ ")";

	public HasPhysicalProgrammePointSQLField(final List<SQLFieldPath> pathList) {
		super(KEY, null, true, true, ParticipantLabel.HasProgrammePointPhysical, pathList);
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
