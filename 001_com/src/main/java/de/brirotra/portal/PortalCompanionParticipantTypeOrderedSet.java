/*
 * A TreeSet ordered by the shared comparator, by position and then id. Membership follows that
 * comparator, so two entries with equal position and id count as one.
 */
package de.brirotra.portal;

import java.util.Collection;
import java.util.TreeSet;

/**
 * Set of {@link PortalCompanionParticipantType}s sorted by its position attribute.
 */
public class PortalCompanionParticipantTypeOrderedSet extends TreeSet<PortalCompanionParticipantType> {

	private static final long serialVersionUID = 1L;


	public PortalCompanionParticipantTypeOrderedSet() {
		super(PortalCompanionParticipantTypeComparator.getInstance());
	}


	public PortalCompanionParticipantTypeOrderedSet(Collection<? extends PortalCompanionParticipantType> c) {
		super(PortalCompanionParticipantTypeComparator.getInstance());
		// Added after super(comparator), because TreeSet's own collection constructor would use
		// natural ordering.
		addAll(c);
	}

}
