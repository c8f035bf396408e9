/*
 * A TreeSet of participant types sorted by the shared comparator. Types that compare as equal,
 * meaning the same position and id, are kept only once.
 */
package de.brirotra.portal;

import java.util.Collection;
import java.util.TreeSet;

public class PortalParticipantTypeOrderedSet extends TreeSet<PortalParticipantType> {

	private static final long serialVersionUID = 1L;

	public PortalParticipantTypeOrderedSet() {
		super( PortalParticipantTypeComparator.getInstance() );
	}

	public PortalParticipantTypeOrderedSet(Collection<? extends PortalParticipantType> c) {
		super( PortalParticipantTypeComparator.getInstance() );
		addAll(c);
	}

}
