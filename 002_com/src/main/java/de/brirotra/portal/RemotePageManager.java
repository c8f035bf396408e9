/*
 * Declares no members, so it carries the page manager contract unchanged.
 */
package de.brirotra.portal;

public interface RemotePageManager extends PageManager {

}
