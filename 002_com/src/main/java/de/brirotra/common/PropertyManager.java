package de.brirotra.common;

import com.gallabex.util.exception.ErrorMessageException;

import java.util.Collection;
import java.util.List;

/**
 * Key/value settings store in which the key identifies a property. readValue returns null both for
 * a missing property and for a null value; use readMandatoryValue when either case must be an
 * error. update and setProperty create a missing property instead of failing, so a mistyped key
 * adds a new entry. readAllPublic limits the result to public properties; readAll does not.
 */
public interface PropertyManager {
	
	/**
	 * Key for property nextBadgeId
	 */
	String PROPERTY_KEY_NEXT_BADGE_ID = "nextBadgeId";
	
	int BADGE_ID_LENGTH = 5;

	/**
	 * create a new Property.
	 * @param newProperty the new Property
	 * @return the new created Property. This is a new persistent instance that
	 * has the same values als the given newProperty.
	 * There are no changes done to the given newProperty instance.
	 */
	Property create(Property newProperty) throws ErrorMessageException;


	/**
	 * Read the Property with the given key.
	 * @param key the key of requested Property
	 * @return the Property with the requested key or null, if no Property with that key was found.
	 */
	Property read(String key);


	/**
	 * Read a list of properties by their keys.
	 * @param keys The keys of the properties.
	 * @return List of properties.
	 */
	List<Property> read(Collection<String> key);


	/**
	 * Read list of all Properties. The entities are sorted ascending by they key field.
	 * @return the list of all Properties. May return an empty List, but never returns null.
	 */
	Collection<Property> readAll();

	
	/**
	 * Read list of all public Properties. The entities are sorted ascending by they key field.
	 * @return the list of all public Properties. May return an empty List, but never returns null.
	 */
	Collection<Property> readAllPublic();


	/**
	 * Read the value of the Property with the given key.
	 * @param key the key of requested Property
	 * @return the value of the Property 
	 * 		or null, if no such Property exists with that key
	 * 		or the value is null.
	 */
	String readValue(String key);


	/**
	 * Read the value of the Property with the given key.
	 * @param key the key of requested Property
	 * @return the value of the Property
	 * @throws ErrorMessageException
	 * 		if the Property does not exist or if the value is null.
	 */
	String readMandatoryValue(String key) throws ErrorMessageException;


	/**
	 * Update the given Property. The instance with that key must already exist
	 * within the database If no such instance exist in the database, a new one
	 * is created.
	 * @param changedProperty changed Property
	 * @return The updated Property. This is the persisted instance that has the
	 * same values als the given changedProperty. There are no changes done to the given
	 * changedProperty instance.
	 */
	Property update(Property changedProperty) throws ErrorMessageException;
	
	
	/**
	 * Update the given Properties. The instances with that keys must already exist
	 * within the database If no such instance exist in the database, a new one
	 * is created.
	 * @param changedProperties changed Properties
	 * @return The updated Properties. These are the persisted instances that have the
	 * same value as the given changedProperties. There are no changes done to the given
	 * changedProperties instances.
	 */
	List<Property> update(List<Property> changedProperties) throws ErrorMessageException;


	/**
	 * Set the new value for the Property with the given key. 
	 * If no such instance exist in the database, a new one is created.
	 * @param key the key of requested Property
	 * @return The updated Property. This is the persisted instance that has the
	 * same key and the new value. There are no changes done to the given changedProperty instance.
	 */
	Property setProperty(String key, String value);

	
	/**
	 * Deletes the Property with the given key.
	 * @param key The key of the Property to delete.
	 */
	void delete(String key);


}
