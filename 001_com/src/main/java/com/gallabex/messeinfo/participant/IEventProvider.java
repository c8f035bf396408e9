package com.gallabex.messeinfo.participant;

import com.gallabex.messeinfo.participant.data.EventVO;

/**
 * Provides access to the Event {@link EventVO} which a {@link Participant} is attached to.
 * 
 */
public interface IEventProvider {

	/**
	 * Returns the event for eventPK. Any failure surfaces as a checked Exception.
	 */
	EventVO getEventVO(Long eventPK) throws Exception;

}
