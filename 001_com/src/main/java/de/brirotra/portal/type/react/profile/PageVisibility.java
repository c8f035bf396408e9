/*
 * Lists the visibility levels a profile page can have, from always shown to hidden.
 */
package de.brirotra.portal.type.react.profile;

public enum PageVisibility {

	ALWAYS_VISIBLE,
	VISIBLE_IF_REGISTERED,
	NOT_VISIBLE;

}
