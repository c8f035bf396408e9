/*
 * Creates a ParticipantCustomFieldGroup for an event with a German name and description. Location
 * and form position cycle through their enums by i modulo each enum's count, and the position
 * equals i.
 */
package de.brirotra.test.builder;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.participant.FormPosition;
import com.gallabex.messeinfo.participant.ParticipantCustomFieldGroup;
import com.gallabex.messeinfo.participant.ParticipantCustomFieldGroupLocation;

public class ParticipantCustomFieldGroupBuilder {

	public static ParticipantCustomFieldGroup buildParticipantCustomFieldGroup(int i, Long eventPK) {
		ParticipantCustomFieldGroup participantCustomFieldGroup = new ParticipantCustomFieldGroup();

		participantCustomFieldGroup.setEventPK(eventPK);

		participantCustomFieldGroup.setName(new LanguageString("de", "Participant Custom Field Group name " + i));

		participantCustomFieldGroup.setDescription(new LanguageString("de", "Participant Custom Field Group description " + i));

		// The two enums cycle independently, so their pairing repeats only after the least common
		// multiple of the two counts.
		participantCustomFieldGroup.setLocation(ParticipantCustomFieldGroupLocation.values()[i % ParticipantCustomFieldGroupLocation.values().length]);
		participantCustomFieldGroup.setPosition(i);
		participantCustomFieldGroup.setFormPosition(FormPosition.values()[i % FormPosition.values().length]);

		return participantCustomFieldGroup;
	}

}
