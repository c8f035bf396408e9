package com.gallabex.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Properties;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * Version of an artefact, read from its version resource: a properties file whose key "version"
 * holds the version (the build writes version=${project.version} there).
 */
public class Version implements IVersion, Serializable {

	private static final long serialVersionUID = 1L;

	public static final String VERSION_KEY = "version";

	private final String name;

	private String version;


	public Version(String name) {
		this.name = name;
	}


	/**
	 * Reads the version from a properties file. The stream is not closed.
	 */
	public void initFromInputStream(InputStream inputStream) throws IOException {
		Properties properties = new Properties();
		properties.load(inputStream);
		String value = properties.getProperty(VERSION_KEY);
		this.version = value != null && !value.trim().isEmpty() ? value.trim() : null;
	}


	public String getName() {
		return name;
	}


	public String getVersion() {
		return version;
	}


	/**
	 * Name and version, e.g. "de.brirotra.entity 1.0.0"; "unknown" stands for a version that was
	 * not read.
	 */
	@Override
	public String toString() {
		return name + " " + (version != null ? version : "unknown");
	}

}
