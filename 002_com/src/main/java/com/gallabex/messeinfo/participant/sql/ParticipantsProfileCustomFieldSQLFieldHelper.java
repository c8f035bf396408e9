package com.gallabex.messeinfo.participant.sql;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.profile.ProfileCustomField;
import com.gallabex.messeinfo.profile.ProfileLabel;

class ParticipantsProfileCustomFieldSQLFieldHelper {

	/**
	 * Search label followed by the profile label in parentheses, e.g. "Size" becomes "Size (" +
	 * profile label + ")".
	 */
	static I18NString buildLabel(ProfileCustomField customField) {
		// The search label of the custom field plus a suffix indicating that this is a profile field.
		I18NPattern label = new I18NPattern();
		label.append(customField.getSearchLabel());
		label.append(" (");
		label.append(ProfileLabel.Profile);
		label.append(")");
		return label;
	}
}
