package com.gallabex.messeinfo.email;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds lists of image and attachment files.
 */
public class ImagesAndAttachmentsFileContainer {

	/**
	 * Both lists start empty, and callers fill them directly.
	 */
	public List<File> images = new ArrayList<>();
	public List<File> attachments = new ArrayList<>();
}
