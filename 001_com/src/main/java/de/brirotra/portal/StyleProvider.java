package de.brirotra.portal;

import java.util.List;

/**
 * PortalType holds the class name of an implementation in styleProviderClassName.
 */
public interface StyleProvider {

	/**
	 * @return the list of portal style instances
	 */
	List<PortalStyle> getPortalStyles();

}
