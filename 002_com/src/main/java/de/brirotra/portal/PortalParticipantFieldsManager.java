package de.brirotra.portal;

import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.portal.participant.PortalParticipantFields;

/**
 * Manager to configure which participant data in the profile of the portal user should be editable.
 *  
 */
public interface PortalParticipantFieldsManager {


    /**
     * Looked up by event ID alone, with no portal ID, so all portals of one event get the same
     * fields.
     */
    PortalParticipantFields getPortalParticipantFieldsByEvent(Long eventId)
        throws ErrorMessageException;

}
