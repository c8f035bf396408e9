package de.brirotra.portal;

import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.portal.profile.PortalProfileFields;

/**
 * Manager to configure which profile data in the profile of the portal user should be editable.
 *  
 */
public interface PortalProfileFieldsManager {


    /**
     * Takes no event or portal ID, so there is one configuration for all callers.
     */
    PortalProfileFields getPortalProfileFields() throws ErrorMessageException;

}
