package de.brirotra;

/**
 * Resource paths are relative, without leading or trailing slashes.
 */
public class WebServiceConstants {

    // =========================================
  	// Resource Paths
  	// =========================================

	/**
	 * The default path to the content web service resource
	 */
	public final static String CONTENT_RESOURCE_PATH = "content";

}
