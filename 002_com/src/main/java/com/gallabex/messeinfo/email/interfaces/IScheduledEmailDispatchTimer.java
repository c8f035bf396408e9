package com.gallabex.messeinfo.email.interfaces;

import java.util.Date;

/**
 * An interface for the timed settings for a dispatch order.
 *
 */
public interface IScheduledEmailDispatchTimer {

	/**
	 * Reactivates the timer when the messe Info backend server restarted
	 * 
	 * @param dispatchOrderId
	 * @param scheduledDate
	 */
	void startTimerForScheduledDispatch(Long dispatchOrderId, Date scheduledDate);

}
