/*
 * Orders PortalAllowCompanionForParticipantType values by position, and on equal positions by id,
 * using ObjectComparator for both keys; null elements sort before all others. Callers get one
 * shared instance from getInstance. readResolve maps a deserialized object back to it, because the
 * composed comparator is transient and would be missing after deserialization.
 */
package de.brirotra.portal;

import com.gallabex.util.ObjectComparator;

import java.io.Serializable;
import java.util.Comparator;

public class PortalAllowCompanionForParticipantTypeComparator
implements Comparator<PortalAllowCompanionForParticipantType>, Serializable {

	private static final long serialVersionUID = 1L;
	
	private static PortalAllowCompanionForParticipantTypeComparator DEFAULT_INSTANCE;

	
	private ObjectComparator objectComparator = ObjectComparator.getInstance();
	
	
	/**
	 * Built before the constructor body runs, which then wraps it in nullsFirst.
	 */
	private transient Comparator<PortalAllowCompanionForParticipantType> comparator = 
		Comparator
		.comparing(PortalAllowCompanionForParticipantType::getPosition, objectComparator)
		.thenComparing(PortalAllowCompanionForParticipantType::getId, objectComparator);
	

	// Constructor

	public static PortalAllowCompanionForParticipantTypeComparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new PortalAllowCompanionForParticipantTypeComparator();
		}
		return DEFAULT_INSTANCE;
	}


	/**
	 * Constructor<br>
	 * <b>private</b> because it's used to build DEFAULT_INSTANCE. The getInstance() method is to be used instead.
	 */
	private PortalAllowCompanionForParticipantTypeComparator() {
		comparator = Comparator.nullsFirst(comparator);
	}


	/**
	 * Replaces a deserialized object, whose transient comparator is null, with the shared
	 * instance.
	 */
	private Object readResolve() {
		return getInstance();
	}


	// Implementation of the Comparator interface

	@Override
	public int compare(PortalAllowCompanionForParticipantType value1, PortalAllowCompanionForParticipantType value2) {
		return comparator.compare(value1, value2);
	}

}
