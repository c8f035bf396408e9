/*
 * Pairs a ParticipantVO, held as AbstractCVO's wrapped value, with a group size. It also reports
 * that participant's event id through EventIdProvider.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.messeinfo.kernel.data.AbstractCVO;

import de.brirotra.event.EventIdProvider;

/**
 * Group information of a participant, consisting of its ParticipantVO and the group size.
 */
public class GroupInfoCVO extends AbstractCVO<Long, ParticipantVO> implements EventIdProvider {

	private static final long serialVersionUID = 1L;

	/* --------------------------------------------------
	 * properties
	 * --------------------------------------------------
	 */

	protected Integer groupSize;

	/* --------------------------------------------------
	 * methods
	 * --------------------------------------------------
	 */

	public ParticipantVO getParticipantVO() {
		return getVO();
	}

	public void setParticipantVO(ParticipantVO value) {
		setVO(value);
	}

	public Integer getGroupSize() {
		return groupSize;
	}

	public void setGroupSize(Integer value) {
		// Stored exactly as given. Nothing here derives the size from the participant, and null is
		// accepted.
		this.groupSize = value;
	}

	@Override
	public Long getEventId() {
		// Stays null when no ParticipantVO is set, so callers get null instead of an exception.
		// Otherwise it is the participant's own event id.
		Long eventId = null;

		ParticipantVO participantVO = getParticipantVO();
		if (participantVO != null) {
			eventId = participantVO.getEventId();
		}

		return eventId;
	}

}
