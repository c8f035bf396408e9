package de.brirotra.portal;

/**
 * Copying a PortalPageComponentProgrammePoint with a non-existent programme point will trigger one of these behaviours.
 *
 */
public enum CopyPortalMissingProgrammePointBehaviour {
	/**
	 * Throw an error message exception if a copied PortalPageComponentProgrammePoint has a programme point PK
	 * for which no programme point exists
	 */
	ERROR,
	
	/**
	 * Just copy the handed over programme point PK, NO matter if corresponding programme point exists or not
	 */
	IGNORE
}
