package de.brirotra.common;

import com.gallabex.util.exception.ErrorMessageException;

import java.util.Collection;
import java.util.List;

/**
 * Contract for country master data, keyed by String ids. delete only marks a country as deleted:
 * getCountryIdByName skips marked ones, and readAllWithDeleted also returns them. read(Collection)
 * drops unknown ids and may change the order, so callers must match results by id, not by
 * position.
 */
public interface CountryManager {

	/**
	 * create a new Country.
	 * @param newCountry the new Country
	 * @return the new created Country. This is a new persistent instance that
	 * has the same values as the given newCountry. The generated id is set
	 * into the return value.
	 * @throws ErrorMessageException
	 */
	Country create(Country newCountry) throws ErrorMessageException;


	/**
	 * Read the Country with the given id.
	 * @param id the id of requested Country
	 * @return the Country with the requested id or null, if no Country with that id was found.
	 */
	Country read(String id);


	/**
	 * Read a list of countries by their ids.
	 * @param ids The ids of the countries.
	 * @return List of countries. This may be int different order than the given list of ids.
	 * If a country was not found for one of the ids, there is no entry for that id in the return list.
	 */
	List<Country> read(Collection<String> ids);


	/**
	 * Read list of all Countries.
	 * The entities are sorted ascending by they id field.
	 * @return the list of all Countries. May return an empty List, but never returns null.
	 */
	List<Country> readAll();


	/**
	 * Reads all countries, also the ones marked for deleting.
	 * They are intended only for heuristic, when trying to find a country in the database
	 * with a certain name.
	 * @return list of all countries including those marked for deleting
	 */
	List<Country> readAllWithDeleted();


	/**
	 * Looks for an country of the given name, that is also not marked for deleting.
	 * @param name Name of country to find in the database
	 * @return countryId of the country found or null.
	 */
	String getCountryIdByName(String name);


	/**
	 * Update the given country. The instance with that id must already exist within the database.
	 * @param changedCountry changed country
	 * @return The updated country.
	 * @throws ErrorMessageException
	 */
	Country update(Country changedCountry) throws ErrorMessageException;


	/**
	 * Marks the Country with the given id as deleted.
	 * @param id The id of the Country to delete.
	 * @throws ErrorMessageException
	 */
	void delete(String id) throws ErrorMessageException;


	/**
	 * Marks the Countries with the given ids as deleted.
	 * @param ids The ids of the Country to delete.
	 * @throws ErrorMessageException
	 */
	void delete(Collection<String> ids) throws ErrorMessageException;


	void purge();
	void purge(String id);


	/**
	 * Initializes the country cache.
	 */
	void initCountryCache();

}
