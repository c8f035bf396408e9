/*
 * Flags participants whose participant type requires proof but whose PROOF_PROVIDED is false. The
 * same SQL condition serves as the filter and, wrapped by convertBooleanSqlTermToString, as the
 * localized select column.
 */
package com.gallabex.messeinfo.participant.sql;

import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.BooleanSQLField;
import com.gallabex.messeinfo.participant.ParticipantLabel;

import java.util.List;

/**
 * Legt fest, dass der
 * Teilnehmer keinen Bewilligungsnachweis erbracht hat,
 * obwohl der Teilnehmertyp einen benötigt.
 */
public class MissingRequiredProofSQLField extends BooleanSQLField {

	private static final long serialVersionUID = 1L;

	/**
	 * Needs the participant row aliased as ps; PROOF_REQUIRED and PROOF_PROVIDED are used as bare
	 * boolean predicates.
	 */
	private static final String SQL =
		"ps.FK_PARTICIPANT_TYPE in (select ID from PARTICIPANT_TYPE where PROOF_REQUIRED) "+
		"and not ps.PROOF_PROVIDED";
	
	public MissingRequiredProofSQLField(List<SQLFieldPath> pathList) {
		super("missingRequiredProof", null, true, true, ParticipantLabel.MissingRequiredProof, pathList);
	}

	@Override
	public String getSelectTerm(String language) {
		String sqlTerm = convertBooleanSqlTermToString(SQL, language);
		return sqlTerm;
	}

	@Override
	protected String getPositiveWhereTerm(List values) {
		return SQL;
	}

}
