/*
 * Checks that ParticipantFileHelper.buildFile gives the same file whether it is passed a
 * ParticipantVO or a Participant wrapping that VO. assertFile holds the expectations shared by
 * both calls: type, participant and event references, external path, name, description, content,
 * size, and an internal path that still carries the id placeholder.
 */
package de.brirotra.event;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.gallabex.messeinfo.participant.Participant;
import com.gallabex.messeinfo.participant.data.ParticipantVO;

import de.brirotra.common.File;
import de.brirotra.common.FileManager;

import org.junit.jupiter.api.Test;

/**
 * A participant's file, ready for FileManager.create: its type, references and the internal path
 * in the participant's folder whose id placeholder persisting fills in.
 */
public class ParticipantFileHelperTest {

	@Test
	void fileOfAParticipant() {
		ParticipantVO participantVO = new ParticipantVO();
		participantVO.setID(4200L);
		participantVO.setEventPK(9L);
		byte[] content = {1, 2, 3};

		// The participant id 4200 becomes the file's reference, and the VO's event key 9 becomes
		// its event id.
		File file = ParticipantFileHelper.buildFile(participantVO, "/upload/cv.pdf", "CV", "short CV", content);
		assertFile(file, content);

		File fromBean = ParticipantFileHelper.buildFile(new Participant(participantVO), "/upload/cv.pdf", "CV", "short CV", content);
		assertFile(fromBean, content);

		// Given a file id, the path names it directly: participant 4200 and file 7 give
		// "/participant/4200/files/7".
		assertEquals("/participant/4200/files/7", ParticipantFileHelper.buildInternalPath(4200L, 7L));
	}


	private static void assertFile(File file, byte[] content) {
		assertEquals(FileManager.FILE_TYPE_PARTICIPANT_FILE, file.getFileType());
		assertEquals(Long.valueOf(4200L), file.getRefId());
		assertEquals(Long.valueOf(9L), file.getEventId());
		assertEquals("/upload/cv.pdf", file.getExternalPath());
		assertEquals("CV", file.getName());
		assertEquals("short CV", file.getDescription());
		assertArrayEquals(content, file.getContent());
		// The size is taken from the content, so the three bytes give 3.
		assertEquals(Long.valueOf(3L), file.getSize());
		// Before the file is persisted, its path is the participant's folder followed by
		// File.ID_VARIABLE, not a real id.
		assertEquals(ParticipantFileHelper.buildInternalPath(4200L) + File.ID_VARIABLE, file.getInternalPath());
	}
}
