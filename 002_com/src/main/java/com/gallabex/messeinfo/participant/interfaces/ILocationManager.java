/*
 * Declares the contract for managing locations. It covers single and batch reads of LocationVO by
 * location or event keys, LocationCVO reads and enrichment that both take a LocationCVOSettings
 * object, and create, update and delete. Every method declares AuthorizationException, and the
 * three writing methods also declare InvalidValuesException. Create and update return a LocationVO
 * rather than void, so callers should go on with the returned object.
 */
package com.gallabex.messeinfo.participant.interfaces;

import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.participant.data.LocationCVO;
import com.gallabex.messeinfo.participant.data.LocationVO;

import de.brirotra.auth.AuthorizationException;

import java.util.Collection;
import java.util.List;

public interface ILocationManager {

	// -------------------------------------------------------------------------
	// Get Single
	// -------------------------------------------------------------------------
	public LocationVO getLocationVO(Long locationPK) throws AuthorizationException;


	// -------------------------------------------------------------------------
	// Get Collections
	// -------------------------------------------------------------------------
	public List<LocationVO> getLocationVOs(Collection<Long> locationPKs) throws AuthorizationException;
	/**
	 * Single-event form of the lookup below.
	 */
	public List<LocationVO> getLocationVOsByEventPK(Long eventPK) throws AuthorizationException;
	/**
	 * Returns one flat list for all given events, not a map keyed by event, so callers must group
	 * the entries themselves if they need them per event.
	 */
	public List<LocationVO> getLocationVOsByEventPKs(Collection<Long> eventPKs) throws AuthorizationException;
	/**
	 * Takes the same LocationCVOSettings type as enrichLocationCVOs, the other method here that
	 * yields LocationCVOs.
	 */
	public List<LocationCVO> getLocationCVOs(Collection<Long> locationPKs, LocationCVOSettings settings) throws AuthorizationException;


	// -------------------------------------------------------------------------
	// Create
	// -------------------------------------------------------------------------
	public LocationVO createLocation(LocationVO locationVO) throws InvalidValuesException, AuthorizationException;


	// -------------------------------------------------------------------------
	// Update
	// -------------------------------------------------------------------------
	public LocationVO updateLocation(LocationVO locationVO) throws InvalidValuesException, AuthorizationException;


	// -------------------------------------------------------------------------
	// Delete
	// -------------------------------------------------------------------------
	public void deleteLocation(Long locationPK) throws InvalidValuesException, AuthorizationException;


	// -------------------------------------------------------------------------
	// Additional Tasks
	// -------------------------------------------------------------------------
	public Collection<LocationCVO> enrichLocationCVOs(
		Collection<LocationCVO> locationCVOs, LocationCVOSettings settings
	) throws AuthorizationException;
}
