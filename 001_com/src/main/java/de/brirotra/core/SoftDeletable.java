package de.brirotra.core;

/**
 * Realize Soft Delete Pattern.
 */
public interface SoftDeletable extends IDeleteTrackingEntity {

}
