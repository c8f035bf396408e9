package de.brirotra.portal;

import com.gallabex.util.StringHelper;

public enum PageFile {
	ICON("icon");


	/**
	 * The prefix plus the constant's id forms the file type, e.g. ICON gives "portal.page.icon".
	 */
	private static final String FILE_TYPE_PREFIX = "portal.page.";

	private String id;

	
	PageFile(String fileType) {
		this.id = fileType;
	}

	
	/**
	 * Full fileType of the file.
	 * @return fileType
	 */
	public String getFileType() {
		return FILE_TYPE_PREFIX + id;
	}
	
	/**
	 * Get internal path that identifies the file.
	 * <br>
	 * All path elements that are available are part of the path.
	 * @param pageId
	 * @param language if empty, this path part will be omitted
	 * @return path
	 */
	public String getInternalPath(Long pageId, String language) {
		StringBuilder path = new StringBuilder();
		// Example: pageId 12 with language "de" gives "/portal/page/12/icon/de". With an empty
		// language the result is "/portal/page/12/icon".
		path.append("/portal/page").append("/").append(pageId);
		path.append("/").append(id);
		if (StringHelper.isNotEmpty(language)) {
			path.append("/").append(language);
		}
		return path.toString();
	}


	/**
	 * Get the PageFile whose fileType equals the given one, or null if there is none.
	 */
	public static PageFile fromFileType(String fileType) {
		// equals is called on the constant's type, so a null or unknown fileType returns null.
		for (PageFile pageFile : PageFile.values()) {
			if (
				pageFile.getFileType().equals(fileType)
			) {
				return pageFile;
			}
		}
		return null;
	}
}
