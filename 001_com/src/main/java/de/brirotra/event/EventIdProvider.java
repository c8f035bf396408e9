/*
 * Lets an object report the Long id of the event it relates to.
 */
package de.brirotra.event;

public interface EventIdProvider {

	Long getEventId();
	
}
