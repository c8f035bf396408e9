package com.gallabex.messeinfo.contact.interfaces;

import com.gallabex.report.DocumentContainer;

import java.util.Collection;

/**
 * Interface for bulk anonymizing of persons and contacts
 */
public interface IAnonymizeManager {

	/**
	 * The last name assigned to persons when they are anonymized.
	 */
	final static String ANONYMIZED_LAST_NAME = "-";


	/**
	 * Anonymize persons and contacts
	 *
	 * @param participantPKs
	 * @param contactPKs
	 * @throws Exception
	 */
	void anonymize(Collection<Long> participantPKs, Collection<Long> contactPKs) throws Exception;


	/**
	 * Generate anonymizing report documents
	 *
	 * @param participantPKs
	 * @param contactPKs
	 * @param locale
	 * @return
	 * @throws Exception
	 */
	DocumentContainer getAnonymizeDocument(Collection<Long> participantPKs, Collection<Long> contactPKs, String locale) throws Exception;
}
