/*
 * Participant search field for badge IDs with a fixed key and db field; only the select term is
 * replaced, so that it reads from the BADGE table.
 */
package com.gallabex.messeinfo.participant.sql;

import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.StringSQLField;
import com.gallabex.messeinfo.participant.ParticipantLabel;

import java.util.List;

public class BadgeIDSQLField extends StringSQLField {

	private static final long serialVersionUID = 1L;
	
	//***************************************************************************/
	//  Constructors

	protected BadgeIDSQLField(final List<SQLFieldPath> pathList) {
		super("badgeID", "ps.ID", true, false, false, ParticipantLabel.BadgeID, pathList);
	}

	
	//***************************************************************************/
	//  Attribute methods

	/**
	 * BadgeIDs are returned as Hex-Strings.
	 */
	@Override
	public String getSelectTerm(final String language) {
		// The binary BADGE_ID is rendered as text with PostgreSQL's encode(..., 'hex'), and only
		// badges whose DISABLE is null are read.
		return "select encode(BADGE.BADGE_ID, 'hex')" 
			+ " from BADGE"
			+ " where BADGE.FK_PARTICIPANT=ps.ID"
			+ " and BADGE.DISABLE is null"
			;
	}

}
