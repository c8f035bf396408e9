package de.brirotra.portal;

import com.gallabex.util.CurrencyAmount;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.common.FileSummary;
import de.brirotra.common.Photo;
import de.brirotra.common.PhotoSettings;

import java.util.Collection;
import java.util.List;

/**
 * Methods starting with an underscore declare no checked exception; all other methods here may
 * throw ErrorMessageException.
 */
public interface PortalManager {
	
	void initPortalCache();

	
	/**
	 * Statistics for the cache that initPortalCache sets up.
	 */
	PortalCacheStatistics getPortalCacheStatistics();
	
    Portal create(Portal portal) throws ErrorMessageException;

    /**
     * Creates a portal from single values instead of a prepared Portal object.
     */
    Portal create(Long eventId, PortalType portalType, String name, String password, List<String> languages)
    throws ErrorMessageException;


    Portal read(Long portalId) throws ErrorMessageException;
    
    /**
     * Same lookup as read(Long), with settings passed for the portal to return.
     */
    Portal read(Long portalId, PortalSettings settings) throws ErrorMessageException;

    /**
     * Reads several portals in one call instead of one call per ID.
     */
    List<Portal> read(Collection<Long> ids) throws ErrorMessageException;

    List<Portal> read(Collection<Long> ids, PortalSettings settings) throws ErrorMessageException;


    List<Portal> readByEvent(Long eventId, PortalSettings settings) throws ErrorMessageException;

	/**
	 * Looks a portal up by its password instead of its ID and returns a single Portal.
	 */
	Portal readByPassword(String password, PortalSettings settings) throws ErrorMessageException;

    /**
     * The mnemonic is the value sent as the mnemonic parameter of /portal/init links.
     */
    Portal readByMnemonic(String mnemonic, PortalSettings settings) throws ErrorMessageException;


    /**
     * Calculates the URL to redirect to in order to pay profile data on the portal
     * @exception Exception does not necessary hint on an error, but to a situation, when isExpirationOn == true
     *            and the amount returned by getpayable amount is 0 or less money.
     * */
    String buildPaymentURL(Long portalId, Long participantId) throws ErrorMessageException;

    
    /**
     * Calculates the URL to redirect to in order to pay profile data on the portal
     * @exception Exception does not necessary hint on an error, but to a situation, when isExpirationOn == true
     *            and the amount returned by getpayable amount is 0 or less money.
     * */
    String buildPaymentURL(Long portalId, Long participantId, boolean includeFinalCostForCompanions, boolean onlyIncludeBinding) throws ErrorMessageException;

    
    /**
     * Calculates the URL to redirect to in order to pay data on the portal.
     * @param participantID the ID of the participant that created the payment
     * @param amount payment amount 
     * @param registrationProgrammePointIDs programme points to reserve
     * @param otherProgrammePointIDs programme points to deregister
     * @exception Exception does not necessary hint on an error, but to a situation, when isExpirationOn == true
     *            and the amount returned by getpayable amount is 0 or less money.
     */
    String buildPaymentURL(Long portalId, Long participantID, CurrencyAmount amount, List<Long> registrationProgrammePointIDs, List<Long> otherProgrammePointIDs) 
    throws ErrorMessageException;

    Portal update(Portal portal) throws ErrorMessageException;

    void delete(Long ID) throws ErrorMessageException;

    /**
     * Deletes several portals in one call.
     */
    public void delete(Collection<Long> IDs) throws ErrorMessageException;

    
	/**
	 * Returns file metadata only. Content goes in through uploadFile or copyFileContent.
	 */
	List<FileSummary> readFileSummaries(Long portalId) throws ErrorMessageException;

	/**
	 * Stores the given bytes as a new file of the portal and returns its summary.
	 */
	FileSummary uploadFile(Long portalId, String filename, String mimeType, String comment, byte[] content)
	throws ErrorMessageException;

	/**
	 * Copies the stored content of idOfSourceFile to idOfTargetObject, so the caller does not pass
	 * the bytes.
	 */
	FileSummary copyFileContent(Long idOfTargetObject, String filename, String mimeType, String comment, Long idOfSourceFile)
	throws ErrorMessageException;


    /**
     * Single photos are uploaded through PortalPhotoUploader.
     */
    List<Photo> readPhotos(Long portalId, PhotoSettings settings) throws ErrorMessageException;

    /**
     * Deletes all photos of the Portal.
     * Doesn't fail, if portal doesn't exist.
     */
    void deletePhotos(Long portalId) throws ErrorMessageException;

    /**
     * Copies the Portal and all connected objects into the given target event.
     *
     * @param sourcePortalId id of the portal to copy
     * @param targetEventId id of the target event to copy the portal into
     * @param newName name of the new portal
     * @param copyEmailTemplates should the email templates be copied? If not, no email templates will be copied AND all refs in all objects to email templates will be set to null.
     * @param participantTypeBehaviour if target event misses some needed participant types,
     *    this can either throw an exception, ignore the missing participant types or generate them
     * @param customFieldBehaviour behaviour, see {@link CopyPortalMissingCustomFieldBehaviour}
     * @param programmePointBehaviour behaviour, see {@link CopyPortalMissingProgrammePointBehaviour}
     *
     * @return the copy of the portal
     *
     * @throws ErrorMessageException for a variety of reasons, like an Event with name param already existing
     */
    Portal copyPortal(
        Long sourcePortalId,
        Long targetEventId,
        String newName,
        boolean copyEmailTemplates,
        CopyPortalMissingParticipantTypeBehaviour participantTypeBehaviour,
        CopyPortalMissingCustomFieldBehaviour customFieldBehaviour,
        CopyPortalMissingProgrammePointBehaviour programmePointBehaviour
        )
    throws ErrorMessageException;

    
    /**
     * Returns all Portals using a specific EmailTemplate (by ref in an {@link PortalEmailTemplate}).
     */
    List<Portal> _readByEmailTemplate(Long emailTemplateId, PortalSettings settings);


    /* ************************************************************************
     * Methods for reading portal details
     * ************************************************************************/
    
    /**
     * Read list of the accessible participant types of a portal.
     * If the portal is null or empty, then an empty list will be returned.
     * If some participant type do not exists then they will be skipped.
     *
     * @param portalId  the given portal
     * @return a list of PortalAccessibleParticipantType or an empty list.
     */
    List<PortalAccessibleParticipantType> _readPortalAccessibleParticipantTypesByPortal(Long portalId);
    
    /**
     * Read list of the main participant types of a portal.
     * If the portal is null or empty, then an empty list will be returned.
     * If some participant type do not exists then they will be skipped.
     *
     * @param portalId  the given portal
     * @return a list of PortalParticipantType or an empty list.
     */
    List<PortalParticipantType> _readPortalParticipantTypesByPortal(Long portalId);


    /**
     * Read list of the companion participant types of a portal.
     * If the portal is null or empty, then an empty list will be returned.
     * If some participant type do not exists then they will be skipped.
     *
     * @param portalId  the given portal
     * @return a list of PortalCompanionParticipantType or an empty list.
     */
    List<PortalCompanionParticipantType> _readPortalCompanionParticipantTypesByPortal(Long portalId);

    
    /**
     * Read list of the participant types of a portal for which companions are allowed.
     * If the portal is null or empty, then an empty list will be returned.
     *
     * @param portalId  the given portal
     * @return a list of PortalAllowCompanionForParticipantType or an empty list.
     */
    List<PortalAllowCompanionForParticipantType> _readPortalAllowCompanionForParticipantTypesByPortal(Long portalId);
    
    
    /**
     * Read list of the email templates of a portal.
     * If the portal is null or empty, then an empty list will be returned.
     *
     * @param portalId  the given portal
     * @return a list of PortalEmailTemplate or an empty list.
     */
    List<PortalEmailTemplate> _readPortalEmailTemplatesByPortal(Long portalId);    
    
}
