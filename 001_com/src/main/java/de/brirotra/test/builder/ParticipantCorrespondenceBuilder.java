/*
 * Builds one ParticipantCorrespondence for a given participant ID, deriving its date, type,
 * subject, remark and byte attachment from seed i. getCorrespondenceType is public so callers can
 * compute the expected type for a seed.
 */
package de.brirotra.test.builder;

import com.gallabex.messeinfo.contact.CorrespondenceType;
import com.gallabex.messeinfo.participant.ParticipantCorrespondence;
import com.gallabex.util.DateHelper;

public class ParticipantCorrespondenceBuilder {

	public static ParticipantCorrespondence buildParticipantCorrespondence(Long participantID, int i) {
		ParticipantCorrespondence correspondence = new ParticipantCorrespondence();

		// The day argument is i + 1, so seed 0 gives day 1.
		correspondence.setCorrespondenceTime(DateHelper.getDate(2016, 5, i+1));

		correspondence.setType( getCorrespondenceType(i));
		correspondence.setSubject("Test subject" + i);
		correspondence.setRemark("Participant Correspondence remark" + i);
		// a simple array of bytes, just a test
		correspondence.setAttachments(("attachments" + i).getBytes());

		correspondence.setParticipantId(participantID);

		return correspondence;
	}



	/**
	 * This cycles through CorrespondenceType constants by i modulo their count, and it requires
	 * non-negative i.
	 */
	public static CorrespondenceType getCorrespondenceType(int i) {
		int length = CorrespondenceType.values().length;
		CorrespondenceType type = CorrespondenceType.values()[i % length];
		return type;
	}

}
