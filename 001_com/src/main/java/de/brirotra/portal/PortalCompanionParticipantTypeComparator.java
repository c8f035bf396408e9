/*
 * Orders PortalCompanionParticipantType values by position, then by id, with ObjectComparator
 * comparing each key; nulls come first. One shared instance comes from getInstance. readResolve
 * returns it after deserialization, because the comparator field is transient and would otherwise
 * be null.
 */
package de.brirotra.portal;

import com.gallabex.util.ObjectComparator;

import java.io.Serializable;
import java.util.Comparator;

public class PortalCompanionParticipantTypeComparator implements Comparator<PortalCompanionParticipantType>, Serializable {

	private static final long serialVersionUID = 1L;
	
	private static PortalCompanionParticipantTypeComparator DEFAULT_INSTANCE;

	
	private ObjectComparator objectComparator = ObjectComparator.getInstance();
	
	/**
	 * Set by the field initializer before the constructor body, so nullsFirst in the constructor
	 * wraps this chain.
	 */
	private transient Comparator<PortalCompanionParticipantType> comparator = 
		Comparator
		.comparing(PortalCompanionParticipantType::getPosition, objectComparator)
		.thenComparing(PortalCompanionParticipantType::getId, objectComparator);
	

	// Constructor

	public static PortalCompanionParticipantTypeComparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new PortalCompanionParticipantTypeComparator();
		}
		return DEFAULT_INSTANCE;
	}


	/**
	 * Constructor<br>
	 * <b>private</b> because it's used to build DEFAULT_INSTANCE. The getInstance() method is to be used instead.
	 */
	private PortalCompanionParticipantTypeComparator() {
		comparator = Comparator.nullsFirst(comparator);
	}

	/**
	 * Substitutes the shared instance, since a deserialized copy would lack its transient
	 * comparator.
	 */
	private Object readResolve() {
		return getInstance();
	}


	// Implementation of the Comparator interface

	@Override
	public int compare(PortalCompanionParticipantType value1, PortalCompanionParticipantType value2) {
		return comparator.compare(value1, value2);
	}

}
