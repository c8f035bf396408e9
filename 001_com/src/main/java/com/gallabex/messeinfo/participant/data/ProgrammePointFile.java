/*
 * Names the kinds of file a programme point can carry; IMAGE is the only constant. getFileType
 * yields the prefixed type used in file lookups, "programmePoint.image", and fromFileType maps
 * that string back, returning null for unknown or unprefixed input. getInternalPath builds the
 * storage folder: id 7 and "en" give "/programmePoint/7/image/en", and a null or empty language
 * drops the last segment.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.util.StringHelper;

public enum ProgrammePointFile {
	
	IMAGE("image");

	
	/**
	 * Prefix added to fileType
	 */
	private static final String FILE_TYPE_PREFIX = "programmePoint."; 


	/**
	 * fileType without prefix
	 */
	private String fileType; 


	private ProgrammePointFile(final String fileType) {
		this.fileType = fileType;
	}


	public String getFileType() {
		return FILE_TYPE_PREFIX + fileType;
	}
	
	
	/**
	 * Returns the internal folder path for a file in storage
	 */
	public String getInternalPath(Long programmePointId, String language) {
		final StringBuilder path = new StringBuilder();
		path.append("/programmePoint/").append(programmePointId);
		path.append("/").append(fileType);

		if (StringHelper.isNotEmpty(language)) {
			path.append("/").append(language);
		}

		return path.toString();
	}


	public static ProgrammePointFile fromFileType(final String fileType) {
		for (ProgrammePointFile programmePointFile : values()) {
			if (programmePointFile.getFileType().equals(fileType)) {
				return programmePointFile;
			}
		}

		return null;
	}


}
