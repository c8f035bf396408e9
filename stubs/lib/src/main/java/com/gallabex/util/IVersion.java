package com.gallabex.util;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * Version of an artefact, e.g. of the server entities or interfaces (IKernelManager).
 */
public interface IVersion {

	/**
	 * Name of the artefact, e.g. "de.brirotra.entity".
	 */
	String getName();

	/**
	 * The version, e.g. "1.0.0", or null if unknown.
	 */
	String getVersion();

}
