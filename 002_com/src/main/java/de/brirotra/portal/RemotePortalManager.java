/*
 * Declares no members, so it carries the portal manager contract unchanged.
 */
package de.brirotra.portal;

public interface RemotePortalManager extends PortalManager {

}
