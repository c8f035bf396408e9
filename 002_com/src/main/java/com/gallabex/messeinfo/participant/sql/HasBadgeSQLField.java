/*
 * Builds a boolean search field that is true when participant ps has at least one BADGE row. Mode
 * narrows the rows: ENABLED adds BADGE.DISABLE is null, ASSIGNED adds BADGE.BADGE_ID is not null,
 * and ALL adds nothing. The select term and the positive where term both emit this exists
 * subquery. Only the select form is passed through convertBooleanSqlTermToString with the
 * language.
 */
package com.gallabex.messeinfo.participant.sql;

import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.BooleanSQLField;
import com.gallabex.messeinfo.participant.ParticipantLabel;

import java.util.List;

/**
 * Get whether the Participant has a Badge; the Mode restricts which Badges are considered.
 */
public class HasBadgeSQLField extends BooleanSQLField {

	public static enum Mode {ALL, ENABLED, ASSIGNED};
	
	private static final long serialVersionUID = 1L;

	private Mode mode;
	
	public HasBadgeSQLField(final List<SQLFieldPath> pathList, final Mode mode) {
		// Key and label are passed as null here and set below, because both depend on the mode.
		super(null, null, true, true, null, pathList);
		
		ParticipantLabel participantLabel = null;
		switch (mode) {
		case ALL:
			participantLabel = ParticipantLabel.HasBadge; 
			break;
		case ENABLED:
			participantLabel = ParticipantLabel.HasBadge_Enabled;
			break;
		case ASSIGNED:
			participantLabel = ParticipantLabel.HasBadge_Assigned;
			break;
		}
		// The key is the label's enum name with its first letter lowered, for example
		// HasBadge_Enabled becomes hasBadge_Enabled.
		this.key = Character.toLowerCase(participantLabel.name().charAt(0)) + participantLabel.name().substring(1);
		this.setLabel(participantLabel);
		this.mode = mode;
	}

	@Override
	public String getSelectTerm(final String language) {
		final StringBuilder sb = new StringBuilder(150);
		sb.append("exists( select * from BADGE where BADGE.FK_PARTICIPANT=ps.ID");
		switch (mode) {
		case ENABLED:
			sb.append(" and BADGE.DISABLE is null");
			break;
		case ASSIGNED:
			sb.append(" and BADGE.BADGE_ID is not null");
			break;
		default:
			break;
		}
		sb.append(")");
		String sqlTerm = sb.toString();
		sqlTerm = BooleanSQLField.convertBooleanSqlTermToString(sqlTerm, language);
		return sqlTerm;
	}

	@Override
	protected String getPositiveWhereTerm(List values) {
		final StringBuilder sqlTerm = new StringBuilder(256);

		sqlTerm.append("exists (select BADGE.ID from BADGE where BADGE.FK_PARTICIPANT = ps.ID");
		switch (mode) {
		case ENABLED:
			sqlTerm.append(" and BADGE.DISABLE is null");
			break;
		case ASSIGNED:
			sqlTerm.append(" and BADGE.BADGE_ID is not null");
			break;
		}
		sqlTerm.append(")");

		return sqlTerm.toString();
	}
}
