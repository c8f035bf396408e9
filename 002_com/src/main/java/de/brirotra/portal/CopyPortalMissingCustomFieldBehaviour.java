package de.brirotra.portal;

/**
 * Copying a PortalPageComponentField with a non-existent custom field will trigger one of these behaviours.
 *
 */
public enum CopyPortalMissingCustomFieldBehaviour {
	/**
	 * Throw an error message exception if a copied PortalPageComponentField has a field id
	 * for which a custom field with that id does not exist
	 */
	ERROR,
	
	/**
	 * Just copy the component field, even though a custom field with that id does not exist
	 */
	IGNORE,
	
	/**
	 * Copy if a custom field with the corresponding id exists or ignore it
	 */
	COPY
}
