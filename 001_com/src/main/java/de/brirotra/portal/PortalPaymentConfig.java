/*
 * Declares one getter, for the alternative domain of a portal payment setup.
 */
package de.brirotra.portal;

public interface PortalPaymentConfig {
	
	String getAlternativeDomain();
	
}
