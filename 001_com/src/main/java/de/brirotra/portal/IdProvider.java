package de.brirotra.portal;

/**
 * Interface to identify objects, which have an ID.
  */
public interface IdProvider {

	/**
	 * Returns Object, so implementers may use any key type.
	 */
	Object getId();
}
