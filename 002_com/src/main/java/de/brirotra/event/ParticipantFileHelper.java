package de.brirotra.event;

import com.gallabex.messeinfo.participant.Participant;
import com.gallabex.messeinfo.participant.data.ParticipantVO;

import de.brirotra.common.File;
import de.brirotra.common.FileSummary;

public class ParticipantFileHelper {

	/**
	 * Participant-ID must be an existing participant ID and shall not be <code>null</code>.
	 * AttachmentId may be an existing attachment ID or <code>null</code>.
	 * 
	 * @param participantId
	 * @param attachmentId
	 * @return
	 */
	public static String buildInternalPath(Long participantId, Object attachmentId) {
		// Example: participantId 42 and attachmentId 7 give "/participant/42/files/7". With
		// attachmentId null, the path ends at "/files/". A null participantId would be written
		// into the path as "null".
		StringBuilder internalPath = new StringBuilder(128)
			 	  .append("/participant/")
			 	  .append(participantId)
			 	  .append("/files/");
		
		if (attachmentId != null) {
			internalPath.append(attachmentId);
		}
		return internalPath.toString();
	}
	
	
	/**
	 * Participant-ID must be an existing participant ID and shall not be <code>null</code>.
	 * 
	 * @param participantId
	 * @return
	 */
	public static String buildInternalPath(Long participantId) {
		return buildInternalPath(participantId, null);
	}
	
	
	public static FileSummary buildFileSummary(ParticipantVO participant, String externalPath, String name, String description) {
		FileSummary fileSummary = new FileSummary();
		fileSummary.setRefId(participant.getID());
		fileSummary.setEventId(participant.getEventId());
		fileSummary.setExternalPath(externalPath);
		fileSummary.setName(name);
		fileSummary.setDescription(description);
		// Both buildFileSummary overloads set this same type string. Keep them equal.
		fileSummary.setFileType("participant.file");
		
		// Internal Path like "/participant/<participantId>/files/<id>"
		String internalPath = buildInternalPath(participant.getID(), "<id>");
		// The stored path keeps the literal "<id>" placeholder, not an actual file id.
		fileSummary.setInternalPath(internalPath);

		return fileSummary;
	}

	/**
	 * Mirrors the ParticipantVO overload for Participant. Any change to one must be made in the
	 * other.
	 */
	public static FileSummary buildFileSummary(Participant participant, String externalPath, String name, String description) {
		FileSummary fileSummary = new FileSummary();
		fileSummary.setRefId(participant.getID());
		fileSummary.setEventId(participant.getEventId());
		fileSummary.setExternalPath(externalPath);
		fileSummary.setName(name);
		fileSummary.setDescription(description);
		fileSummary.setFileType("participant.file");

		// Internal Path like "/participant/<participantId>/files/<id>"
		String internalPath = buildInternalPath(participant.getID(), "<id>");
		fileSummary.setInternalPath(internalPath);

		return fileSummary;
	}

	/**
	 * External path points to a (temporal) file in some repository, e.g. on the ftp server.
	 * 
	 * @param participant
	 * @param externalPath
	 * @param name
	 * @param description
	 * @param content
	 * @return
	 */
	public static File buildFile(ParticipantVO participant, String externalPath, String name, String description, byte[]content) {
		FileSummary fileSummary = buildFileSummary(participant, externalPath, name, description);
		File file = fileSummary.toFile();
		// The content is set on the File after conversion, so the FileSummary never holds the
		// bytes.
		file.setContent(content);
		return file;
	}


	public static File buildFile(Participant participant , String externalPath, String name, String description, byte[]content) {
		FileSummary fileSummary = buildFileSummary(participant, externalPath, name, description);
		File file = fileSummary.toFile();
		file.setContent(content);
		return file;
	}
}
