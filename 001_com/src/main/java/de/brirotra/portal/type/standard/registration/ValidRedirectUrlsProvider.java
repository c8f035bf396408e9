package de.brirotra.portal.type.standard.registration;

/**
 * Provides the text that defines the valid redirect URLs.
 */
public interface ValidRedirectUrlsProvider {

	/**
	 * The redirect URL definition is held as a single text.
	 */
	String getValidRedirectUrlsText();
	void setValidRedirectUrlsText(String validRedirectUrlsText);

}
