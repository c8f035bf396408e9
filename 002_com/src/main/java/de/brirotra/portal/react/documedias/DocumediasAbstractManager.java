package de.brirotra.portal.react.documedias;

import com.gallabex.util.exception.ErrorMessageException;

import java.util.List;

/**
 * Reads the abstracts of a participant and builds the signed token to enter the abstract
 * submission portal.
 */
public interface DocumediasAbstractManager {

	/**
	 * Reads the abstracts of a participant.
	 * @param portalID the portalID (sic!). Should be the main portal of a participant 
	 * @param profileID the ID of the participant
	 * @return a Collection of DocumediasAbstracts.
	 * @exception Exception if portal or participant do not exist or the participant is not
	 * attached to the portal (avoid issues with wrong input)
	 */
	List<DocumediasAbstractInfo> readAbstracts(Long portalID, String profileID) 
	throws ErrorMessageException;
	

	/**
	 * Creates the JWT to enter the Documedias Abstract submission portal
	 * @param profileID The profile's ID
	 */
	String buildAbstractSubmissionToken(Long eventID, Long profileID, String paymentURL, String portalMnemonic) 
	throws ErrorMessageException;
	
}
