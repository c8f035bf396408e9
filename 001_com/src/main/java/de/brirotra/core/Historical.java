/*
 * Marker for entities that keep delete-tracking data; it adds no methods.
 */
package de.brirotra.core;

public interface Historical extends IDeleteTrackingEntity {

}
