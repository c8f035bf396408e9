/*
 * Creates a ParticipantState with English and German name and description, never marked as
 * required by the system. Badge printing alternates with the seed.
 */
package de.brirotra.test.builder;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.participant.ParticipantState;

public class ParticipantStateBuilder {

	public static ParticipantState buildParticipantState(int i) {
		ParticipantState participantState = new ParticipantState();
		participantState.setName(new LanguageString("en", "Test (en) " + i)
			.put("de", "Test (de) " + i)
		);

		participantState.setDescription(new LanguageString("en", "Description (en) " + i)
			.put("de", "Beschreibung (de) " + i)
		);

		participantState.setRequiredBySystem(false);

		// Badge printing is on for even seeds such as 0 and 2, and off for odd ones.
		participantState.setBadgePrint( i % 2 == 0 );

		return participantState;
	}
}
