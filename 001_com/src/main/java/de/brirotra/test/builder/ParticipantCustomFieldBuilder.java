/*
 * Creates ParticipantCustomField test objects in a given group, with name, description, German
 * label and tooltip, and numeric settings taken from seed i. The three-argument overload builds
 * the default field and then replaces its type. The resulting max, precision and position for seed
 * 5 are 105, 15 and 5.
 */
package de.brirotra.test.builder;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.CustomFieldType;
import com.gallabex.messeinfo.participant.ParticipantCustomField;

public class ParticipantCustomFieldBuilder {

	public static ParticipantCustomField buildParticipantCustomField(int i, Long participantCustomFieldGroupPK) {
		ParticipantCustomField participantCustomField = new ParticipantCustomField();

		participantCustomField.setGroupPK(participantCustomFieldGroupPK);

		// SLT is the default type. The overload below overwrites it after every other field is
		// set.
		participantCustomField.setCustomFieldType(CustomFieldType.SLT);
		participantCustomField.setName("Participant Custom Field name" + i);
		participantCustomField.setDescription("Participant Custom Field description " + i);
		participantCustomField.setLabel(new LanguageString("de", "Participant Custom Field label " + i));
		participantCustomField.setToolTip(new LanguageString("de", "Participant Custom Field tooltip " + i));
		participantCustomField.setMax(100 + i);
		participantCustomField.setPrecision(10 + i);
		participantCustomField.setPosition(i);

		return participantCustomField;
	}



	/**
	 * Delegating keeps all seed-derived values identical to the two-argument form, so only the
	 * type differs between the two results.
	 */
	public static ParticipantCustomField buildParticipantCustomField(int i, Long participantCustomFieldGroupPK, CustomFieldType type) {
		ParticipantCustomField participantCustomField = buildParticipantCustomField(i, participantCustomFieldGroupPK);
		participantCustomField.setCustomFieldType(type);

		return participantCustomField;
	}

}
