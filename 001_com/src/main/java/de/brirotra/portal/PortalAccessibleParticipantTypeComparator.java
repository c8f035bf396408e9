/*
 * Orders PortalAccessibleParticipantType values by position, then by id, comparing both keys with
 * the shared ObjectComparator; null elements sort first. getInstance hands out one shared
 * instance, and deserialization returns that instance, because the composed comparator is
 * transient and would be null in a deserialized copy.
 */
package de.brirotra.portal;

import com.gallabex.util.ObjectComparator;

import java.io.Serializable;
import java.util.Comparator;

public class PortalAccessibleParticipantTypeComparator implements Comparator<PortalAccessibleParticipantType>, Serializable {

	private static final long serialVersionUID = 1L;
	
	private static PortalAccessibleParticipantTypeComparator DEFAULT_INSTANCE;

	
	private ObjectComparator objectComparator = ObjectComparator.getInstance();
	
	
	/**
	 * Field initializers run before the constructor body, so this chain already exists when the
	 * constructor wraps it in nullsFirst.
	 */
	private transient Comparator<PortalAccessibleParticipantType> comparator = 
		Comparator
		.comparing(PortalAccessibleParticipantType::getPosition, objectComparator)
		.thenComparing(PortalAccessibleParticipantType::getId, objectComparator);
	

	// Constructor

	public static PortalAccessibleParticipantTypeComparator getInstance() {
		// Creates the shared instance on the first call and reuses it afterwards.
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new PortalAccessibleParticipantTypeComparator();
		}
		return DEFAULT_INSTANCE;
	}


	private Object readResolve() {
		return getInstance();
	}


	/**
	 * Constructor<br>
	 * <b>private</b> because it's used to build DEFAULT_INSTANCE. The getInstance() method is to be used instead.
	 */
	private PortalAccessibleParticipantTypeComparator() {
		comparator = Comparator.nullsFirst(comparator);
	}


	// Implementation of the Comparator interface

	@Override
	public int compare(PortalAccessibleParticipantType value1, PortalAccessibleParticipantType value2) {
		return comparator.compare(value1, value2);
	}

}
