package com.gallabex.messeinfo.salutation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.gallabex.messeinfo.contact.Address;
import com.gallabex.messeinfo.contact.data.AddressVO;
import com.gallabex.messeinfo.participant.data.ParticipantCVO;
import com.gallabex.messeinfo.participant.data.ParticipantCVOSettings;
import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.messeinfo.profile.Profile;

import de.brirotra.LookupService;
import de.brirotra.LookupServiceMode;
import de.brirotra.common.AddressType;
import de.brirotra.common.Gender;
import de.brirotra.stub.server.StandInServer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Through the server stand-in: an international address label takes its country line from
 * the server's countries (AddressLabelGenerator's default DefaultCountryNameProvider), REMOTE and
 * LOCAL.
 */
class AddressLabelCountryNameTest {

	private static final String AUSTRIAN_LABEL = "ACME GmbH\nVertrieb\nFrau Eva Weber\nRingstr. 5\n1010 WIEN\n\u00d6STERREICH";


	@AfterEach
	void logout() {
		if (LookupService.isLoggedIn()) {
			LookupService.logout();
		}
	}


	private static ParticipantVO austrianParticipant() {
		ParticipantVO participant = new ParticipantVO();
		participant.setGender(Gender.FEMALE);
		participant.setFirstName("Eva");
		participant.setLastName("Weber");
		participant.setAddress1VO(new AddressVO(AddressType.BUSINESS, "ACME GmbH", "Vertrieb", null, null,
			"Ringstr. 5", "1010", "Wien", null, "AT", null));
		return participant;
	}


	@Test
	void austrianAddressForAGermanSenderEndsWithTheCountryLineRemote() throws Exception {
		StandInServer server = StandInServer.start(0);
		try {
			LookupService.login(LookupServiceMode.REMOTE, StandInServer.getUser(), StandInServer.getPassword(), server.getUrl());

			Profile person = new Profile();
			person.setGender(Gender.FEMALE);
			person.setFirstName("Eva");
			person.setLastName("Weber");
			person.setMainAddress(new Address(AddressType.BUSINESS, "ACME GmbH", "Vertrieb", null, null,
				"Ringstr. 5", "1010", "Wien", null, "AT", null));
			person.setAddressLabelGenerator(AddressLabelGenerator.getInstance());

			// in the language asked for, else in the sender's; each read from the server, as the
			// country name provider keeps only the name last read
			assertEquals(AUSTRIAN_LABEL.replace("\u00d6STERREICH", "AUSTRIA"), person.getMainAddressLabel("DE", "en"));
			assertEquals(AUSTRIAN_LABEL, person.getMainAddressLabel("DE", null));
		}
		finally {
			LookupService.logout();
			server.stop();
		}
	}


	@Test
	void participantOfTheServerGetsTheCountryLineLocal() throws Exception {
		LookupService.login(LookupServiceMode.LOCAL, StandInServer.getUser(), StandInServer.getPassword(), null);
		ParticipantVO stored = LookupService.getParticipantMgr().createParticipant(austrianParticipant(), null);
		ParticipantCVOSettings settings = new ParticipantCVOSettings();
		settings.withCountryNames = true;

		try {
			ParticipantCVO participant = LookupService.getParticipantMgr().getParticipantCVO(stored.getID(), settings);
			participant.setAddressLabelGenerator(AddressLabelGenerator.getInstance());

			assertEquals(AUSTRIAN_LABEL, participant.getMainAddressLabel("DE", null));
			assertEquals("\u00d6sterreich", participant.getMainCountry().getString("de"));
		}
		finally {
			LookupService.getParticipantMgr().deleteParticipant(stored.getID(), true);
		}
	}

}
