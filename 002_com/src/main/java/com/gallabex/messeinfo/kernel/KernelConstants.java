package com.gallabex.messeinfo.kernel;

public class KernelConstants {

	/**
	 * The application currently only supports english and german.
	 */
	public static final String[] SUPPORTED_LANGUAGES = { "en", "de" };

}
