/*
 * Checks whether every participant in a list carries one and the same event id.
 */
package com.gallabex.messeinfo.participant.data;

import java.util.List;

public class ParticipantHelper {

	/**
	 * Determines if the participants all belong to the same event.
	 */
	public static boolean isSameEvent(List<IParticipant> participantList) {

		boolean sameEvent = true;
		// A null or empty list counts as one event and yields true, while any participant without
		// an event id yields false. Example: ids 3, 3, 4 stop at the third with false.
		if (participantList != null && !participantList.isEmpty()) {
			Long eventPK = null;
			for (IParticipant iParticipant : participantList) {
				Long currentEventPK = iParticipant.getEventId();
				if (currentEventPK == null) {
					sameEvent = false;
					break;
				}
				if (eventPK == null) {
					eventPK = currentEventPK;
				} else {
					if (!eventPK.equals(currentEventPK)) {
						sameEvent = false;
						break;
					}
				}
			}
		}

		return sameEvent;
	}
}
