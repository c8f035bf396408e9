package de.brirotra.portal;

import java.io.Serializable;
import java.util.Collection;

/**
 * Configuration that is applied to a Portal. Implementations must support clone(), which is
 * redeclared below with a PortalConfig return type so callers need no cast.
 */
public interface PortalConfig extends Serializable, Cloneable {

	/**
     * Set a Portal Object as target for the settings of this config
     */
    void setPortal(Portal portal);

    
	/**
	 * Check if all mandatory properties of this config are set.
	 *
	 * @return <code>true</code> if all mandatory properties this config are set.
	 * 		   <code>false</code> if at least one mandatory property is not set.
	 */
	boolean isComplete();


	/**
	 * @return Collection of pageKeys which should be put into PageDTO.enabled
	 */
    Collection<String> getEnabledPageKeys();
	

    PortalConfig clone();

    /**
     * @return <code>true</code> if the configuration of this {@link PortalConfig}
     * will be part of the REST API
     */
    default boolean isWithConfig() {
    	// Every config is part of the REST API unless an implementation overrides this.
    	return true;
    }

    boolean isWithPassword();
    boolean isWithParticipantTypes();
    boolean isWithCompanions();
    boolean isWithEmails();
    boolean isWithPhotos();

    /**
     * Specify a URL to redirect to when the user logs out from the portal. Redirection is performed by the client (i.e. the portal).
     * @return <code>null</code> if no redirection is desired. Return a URL, if a redirection is desired.
     * 		In case of a relative URL, the client/portal must resolve to an absolute URL or interpret the URL as a URL relative to the portal
     * 		(e.g. relative to the server where the portal is deployed, relative to the path where the portal is deployed etc.)
     */
    default String getUrlAfterLogout() {
    	// By default no redirect is requested, so the client stays where it is after logout.
    	return null;
    }
}
