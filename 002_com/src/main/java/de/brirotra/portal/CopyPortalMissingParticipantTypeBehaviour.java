package de.brirotra.portal;

/**
 * Copying a PortalPageComponentField with a non-existent participant type will trigger one of these behaviours.
 *
 */
public enum CopyPortalMissingParticipantTypeBehaviour {
	/**
	 * Throw an error message exception if a copied PortalPageComponentField has a participant type
	 * for which a corresponding custom field does not exist in the copy target event.
	 */
	ERROR,
	
	/**
	 * Just copy the component field, even though the participant type
	 * for which a corresponding custom field which does not exist in the copy target event.
	 */
	IGNORE,
	
	/**
	 * Copy if a custom field with the corresponding id exists or ignore it
	 */
	COPY
}
