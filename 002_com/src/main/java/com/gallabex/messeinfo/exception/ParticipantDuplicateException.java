/*
 * Reports that an imported participant matches existing participants. It keeps the incoming
 * participant data and the matching search results, and renders one comparison line per match.
 */
package com.gallabex.messeinfo.exception;

import com.gallabex.messeinfo.contact.Address;
import com.gallabex.messeinfo.contact.Communication;
import com.gallabex.messeinfo.contact.Person;
import com.gallabex.messeinfo.participant.Participant;
import com.gallabex.messeinfo.participant.data.ParticipantSearchData;
import com.gallabex.messeinfo.participant.data.ParticipantVO;

import java.util.Collection;

public class ParticipantDuplicateException extends ImportDuplicateException {
	private static final long serialVersionUID = 1L;

	private ParticipantVO participantVO;
	private Collection<ParticipantSearchData> duplicates = null;

	/**
	 * duplicates must not be null, because its size is read for the message before it is stored.
	 */
	public ParticipantDuplicateException(ParticipantVO participantVO, Collection<ParticipantSearchData> duplicates) {
		super(duplicates.size());
		this.duplicates = duplicates;
		this.participantVO = participantVO;
	}

	@Override
	public Collection<ParticipantSearchData> getDuplicates() {
		return duplicates;
	}

	/**
	 * Each line looks like "abbr 12, name: field: old (tag), ..." and compares the import's email,
	 * organisation and function against one match. The participant's communication and main
	 * address must therefore be non-null.
	 */
	public String getDetails() {
		StringBuilder sb = new StringBuilder();
		for (ParticipantSearchData psd : duplicates) {
			sb.append(Participant.NUMBER.getAbbreviation() + " " + psd.getNumber() + ", ");
			sb.append(psd.getName() + ": ");
			sb.append(getDetailInfo(Communication.EMAIL1, participantVO.getCommunication().getEmail1(), psd.getEmail()));
			sb.append(getDetailInfo(Address.ORGANISATION, participantVO.getMainAddress().getOrganisation(), psd.getOrganisation()));
			sb.append(getDetailInfo(Person.FUNCTION, participantVO.getFunction(), psd.getFunction()));
			
			// Removes the trailing ", " left by the last fragment. If all three fragments are
			// empty, it trims the ": " after the name instead.
			sb.deleteCharAt(sb.length() - 1);
			sb.deleteCharAt(sb.length() - 1);
			sb.append("\n");
		}
		// Drops the final newline, which assumes duplicates holds at least one entry.
		sb.deleteCharAt(sb.length() - 1);

		return sb.toString();
	}

}
