/*
 * Orders portal participant types by position and then by id, with null entries placed first. One
 * lazily created instance is shared by callers, and deserialization is routed back to it.
 */
package de.brirotra.portal;

import com.gallabex.util.ObjectComparator;

import java.io.Serializable;
import java.util.Comparator;

public class PortalParticipantTypeComparator implements Comparator<PortalParticipantType>, Serializable {

	private static final long serialVersionUID = 1L;

	
	private static PortalParticipantTypeComparator DEFAULT_INSTANCE;

	
	public static PortalParticipantTypeComparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new PortalParticipantTypeComparator();
		}
		return DEFAULT_INSTANCE;
    }

	
    private ObjectComparator objectComparator = ObjectComparator.getInstance();

    /**
     * This field is transient, so a deserialized copy has no chain. readResolve then swaps that
     * copy for the shared instance, which does have one.
     */
    private transient Comparator<PortalParticipantType> comparator =
    		Comparator.comparing(PortalParticipantType::getPosition, objectComparator)
    		.thenComparing(PortalParticipantType::getId, objectComparator);

    
    private PortalParticipantTypeComparator() {
    	// Field initializers run before this body, so the position-then-id chain already exists
    	// and can be wrapped here.
    	comparator = Comparator.nullsFirst(comparator);  // null values first
	}


    /**
     * Replaces any deserialized copy with the shared instance.
     */
    private Object readResolve() {
    	return getInstance();
    }

    
    //*** interface Comparator<PortalParticipantType>  ***

	@Override
	public int compare(PortalParticipantType value1, PortalParticipantType value2) {
    	return comparator.compare(value1, value2);
	}

}
