/*
 * Declares one operation that creates push jobs for the event with the given primary key.
 */
package de.brirotra.push;

public interface PushJobManager {

	void createPushJobsForEvent(Long eventPK);

}
