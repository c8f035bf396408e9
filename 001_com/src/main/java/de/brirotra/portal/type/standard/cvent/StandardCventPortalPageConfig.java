/*
 * Ten numbered generic pages of the Cvent portal, each with a key and a path segment. getPagePath
 * puts "/standard/cvent/" in front of the segment, so PAGE_10 gives "/standard/cvent/page10".
 */
package de.brirotra.portal.type.standard.cvent;

public enum StandardCventPortalPageConfig {

	PAGE_1("Page1", "page1"),
	PAGE_2("Page2", "page2"),
	PAGE_3("Page3", "page3"),
	PAGE_4("Page4", "page4"),
	PAGE_5("Page5", "page5"),
	PAGE_6("Page6", "page6"),
	PAGE_7("Page7", "page7"),
	PAGE_8("Page8", "page8"),
	PAGE_9("Page9", "page9"),
	PAGE_10("Page10", "page10");

	private static final String PORTAL_URL_BASE_PATH = "/standard/cvent/";

	private String key;
	private String pagePath;

	private StandardCventPortalPageConfig(String key, String pagePath) {
		this.key = key;
		this.pagePath = pagePath;
	}

	public String getKey() {
		return key;
	}

	public String getPagePath() {
		return new StringBuilder(128).append(PORTAL_URL_BASE_PATH).append(pagePath).toString();
	}
}
