/*
 * Contract for listing the abstracts of a profile within a portal and for building a signed
 * submission token for that profile. Both operations report failures through
 * ErrorMessageException.
 */
package de.brirotra.portal.react.manage;

import com.gallabex.util.exception.ErrorMessageException;

import java.util.List;

public interface ManageAbstractManager {

	public static final Long ABSTRACT_SUBMITTER_PARTICIPANT_TYPE_ID = 101245448380202L;
	public static final String ABSTRACT_SUBMITTER_CUSTOM_FIELD_NAME = "AbstractSubmitter";


	List<ManageAbstractInfo> readAbstracts(Long profileId, String portalMnemonic)
	throws ErrorMessageException;


	String buildAbstractSubmissionToken(Long profileId, String portalMnemonic, String hostName)
	throws ErrorMessageException;

}
