package de.brirotra.common;

import com.gallabex.util.exception.ErrorMessageException;

import java.util.Collection;
import java.util.List;

/**
 * Contract for language master data, keyed by String ids. delete only marks a language as deleted:
 * getLanguageIdByName skips marked ones, and readAllWithDeleted also returns them. As described,
 * update creates the language when the id is missing. Neither create nor update changes its
 * argument, so callers must use the returned instance.
 */
public interface LanguageManager {

	/**
	 * create a new Language.
	 * @param newLanguage the new Language
	 * @return the new created Language. This is a new persistent instance that
	 * has the same values als the given newLanguage.
	 * There are no changes done to the given newLanguage instance.
	 */
	Language create(Language newLanguage) throws ErrorMessageException;


	/**
	 * Read the Language with the given id.
	 * @param id the id of requested Language
	 * @return the Language with the requested id or null, if no Language with that id was found.
	 */
	Language read(String id);


	/**
	 * Read a list of languages by their ids.
	 * @param ids The ids of the languages.
	 * @return List of languages.
	 */
	List<Language> read(Collection<String> id);


	/**
	 * Read list of all Languages. The entities are sorted ascending by they id field.
	 * @return the list of all Languages. May return an empty List, but never returns null.
	 */
	List<Language> readAll();


	/**
	 * Reads all languages, also the ones marked for deleting.
	 * They are intended only for heuristic, when trying to find a language in the database
	 * with a certain name.
	 * @return list of all languages including those marked for deleting
	 */
	List<Language> readAllWithDeleted();


	/**
	 * Looks for a language of the given name, that is also not marked for deleting.
	 * @param name Name of language to find in the database
	 * @return languageId of the language found or null.
	 */
	String getLanguageIdByName(String name);


	/**
	 * Update the given Language. The instance with that id must already exist
	 * within the database If no such instance exist in the database, a new one
	 * is created.
	 * @param changedLanguage changed Language
	 * @return The updated Language. This is the persisted instance that has the
	 * same values als the given changedLanguage. There are no changes done to the given
	 * changedLanguage instance.
	 */
	Language update(Language changedLanguage) throws ErrorMessageException;


	/**
	 * Marks the Language with the given id as deleted.
	 * @param id The id of the Language to delete.
	 */
	void delete(String id) throws ErrorMessageException;


	/**
	 * Marks the languages with the given ids as deleted.
	 * @param ids The ids of the Language to delete.
	 */
	void delete(Collection<String> ids) throws ErrorMessageException;


	void purge();
	void purge(String languageId);


	/**
	 * Initializes the language cache.
	 */
	void initLanguageCache();


}
