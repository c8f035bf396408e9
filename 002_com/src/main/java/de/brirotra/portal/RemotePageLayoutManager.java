/*
 * Declares no members, so it carries the page layout manager contract unchanged.
 */
package de.brirotra.portal;

public interface RemotePageLayoutManager extends PageLayoutManager {

}
