package com.gallabex.messeinfo.participant.sql;

import com.gallabex.messeinfo.kernel.dao.DBHelper;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.BooleanSQLField;
import com.gallabex.messeinfo.participant.ParticipantLabel;

import java.util.List;

/**
 * <div class="de">
 * Prüft, ob es sich bei einem Teilnehmer um eine Begleitperson handelt.
 * Dazu wird geschaut, ob die Teilnehmer-ID in ```FK_ACCOMPANIST_OF``` gesetzt ist.
 * <br/>
 * Achtung, für den sogenannten Primär-Teilnehmer ist das ```FK_ACCOMPANIST_OF``` immer leer.
 * </div>
 * 
 * <div lang="en">
 * Checks if a participant is a companion. To do this, it checks whether a Participant ID is set in ```FK_ACCOMPANIST_OF```.
 * <br/>
 * Be careful, for the so-called primary participant, ```FK_ACCOMPANIST_OF``` is always empty.
 * </div>
 */
public class IsCompanionSQLField extends BooleanSQLField {

	private static final long serialVersionUID = 1L;

	protected static final String whereTerm = "FK_ACCOMPANIST_OF is not null";


	public IsCompanionSQLField(List<SQLFieldPath> pathList) {
		super("isCompanion", null, true, true, ParticipantLabel.IsCompanion, pathList);
	}


	@Override
	public String getSelectTerm(String language) {
		// A missing FK_ACCOMPANIST_OF is replaced by 0, which stands for false. A set reference is
		// passed on as the referenced participant's ID, not as 1.
		String sqlTerm = DBHelper.getNullValueSubstitutionFunction() + "(ps.FK_ACCOMPANIST_OF, 0)";
		sqlTerm = convertBoolNumberToString(sqlTerm, language);
		return sqlTerm;
	}


	@Override
	protected String getPositiveWhereTerm(List values) {
		// The filter ignores the given values and only checks that the reference is set. A primary
		// participant never matches because its own reference is empty.
		return whereTerm;
	}

}
