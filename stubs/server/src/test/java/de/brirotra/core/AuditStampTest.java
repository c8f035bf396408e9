package de.brirotra.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.messeinfo.profile.ProfileRole;
import com.gallabex.time.I18NTimestamp;

import de.brirotra.auth.api.DisplayUser;
import de.brirotra.common.BaseFile;
import de.brirotra.common.File;
import de.brirotra.common.FileSummary;
import de.brirotra.event.ParticipantType;
import de.brirotra.stub.server.StandInServer;

import java.time.LocalDateTime;

import org.junit.jupiter.api.Test;

/**
 * The audit stamps of the entities, which their persistence callbacks take from the
 * CurrentUser bean (looked up by JNDI; here the server stand-in answers it, in LOCAL mode as in
 * the app server).
 */
class AuditStampTest {

	private static final String USER = StandInServer.getUser();


	@Test
	void persistStampsTheCurrentUser() {
		ParticipantType participantType = new ParticipantType();

		participantType.prePersist();

		assertEquals(USER, participantType.getNewUser());
		assertNotNull(participantType.getNewTime());
		assertEquals(USER, participantType.getEditUser());
		assertEquals(USER, participantType.getNewDisplayUser().getUser());
		assertFalse(participantType.isDeleted());
	}


	@Test
	void presetStampsAreKeptOnPersistAndTheEditorIsStampedOnUpdate() {
		ParticipantType participantType = new ParticipantType();
		I18NTimestamp imported = I18NTimestamp.from(LocalDateTime.of(2020, 1, 2, 3, 4, 5));
		participantType.newTime = imported;
		participantType.newUser = "importer";

		participantType.prePersist();
		assertEquals(imported, participantType.getNewTime());
		assertEquals("importer", participantType.getNewUser());
		assertEquals("importer", participantType.getEditUser());

		participantType.preUpdate();
		assertEquals(USER, participantType.getEditUser());
		assertEquals("importer", participantType.getNewUser());

		// switched off, nothing is stamped
		ParticipantType unstamped = new ParticipantType();
		unstamped.doPrePersist = false;
		unstamped.doPreUpdate = false;
		unstamped.prePersist();
		unstamped.preUpdate();
		assertNull(unstamped.getNewUser());
		assertNull(unstamped.getNewTime());
		assertNull(unstamped.getEditUser());
	}


	@Test
	void entitiesOfTheOlderKindStampTheEncodedDisplayUser() throws Exception {
		ProfileRole role = new ProfileRole();

		role.prePersist();

		assertEquals(USER, new DisplayUser(role.getNewUser()).getUser());
		assertEquals(role.getNewUser(), role.getEditUser());
		assertEquals(role.getNewTime(), role.getEditTime());

		role.setEditUser("someone else");
		Thread.sleep(2);
		role.preUpdate();
		assertEquals(role.getNewUser(), role.getEditUser());
		assertTrue(role.getEditTime().after(role.getNewTime()));
	}


	@Test
	void stampsGoWithASummaryAndNotWithACopy() {
		File file = new File();
		file.setName("a.pdf");
		file.prePersist();

		FileSummary summary = file.toFileSummary();
		assertEquals(USER, summary.getNewUser());
		assertEquals(file.getNewTime(), summary.getNewTime());
		assertEquals(USER, summary.getEditUser());

		BaseFile copy = file.copy();
		assertNull(copy.getNewUser());
		assertNull(copy.getNewTime());
		assertNull(copy.getEditUser());
		assertEquals("a.pdf", copy.getName());
	}

}
