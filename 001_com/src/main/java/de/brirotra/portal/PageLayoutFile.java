package de.brirotra.portal;

import com.gallabex.util.StringHelper;

public enum PageLayoutFile {

    FAVICON_IMAGE("faviconImage"),
    HEADER_IMAGE("headerImage"),
    FOOTER_IMAGE("footerImage");

	/**
	 * Combined with each constant's id, e.g. "portal.pageLayout.headerImage".
	 */
	public static final String FILE_TYPE_PREFIX = "portal.pageLayout.";

    private String id;

    PageLayoutFile(String fileType) {
        this.id = fileType;
    }

    /**
     * @return This File's file type used in service interfaces.
     */
    public String getFileType() {
        return FILE_TYPE_PREFIX + id;
    }


    /**
     * Returns the internal path of this file for the given page layout and language.
     */
    public String getInternalPath(Long pageLayoutId, String language) {
        StringBuilder path = new StringBuilder();
        // Example: id 42, HEADER_IMAGE, "de" gives "/portal/pageLayout/42/headerImage/de". A null
        // or empty language omits the last segment.
        path.append("/portal/pageLayout/").append(pageLayoutId);
        path.append("/").append(id);
        if (StringHelper.isNotEmpty(language)) {
            path.append("/").append(language);
        }
        return path.toString();
    }


    /**
     * Returns the PageLayoutFile with the identifying fileType (value of {@link #getFileType()}).
     * Returns null if no such page layout file exists.
     */
    public static PageLayoutFile fromFileType(String fileType) {
        // A null or unknown fileType matches no constant, so null is returned.
        for (PageLayoutFile pageLayoutFile : values()) {
            if (pageLayoutFile.getFileType().equals(fileType)) {
                return pageLayoutFile;
            }
        }

        return null;
    }
}
