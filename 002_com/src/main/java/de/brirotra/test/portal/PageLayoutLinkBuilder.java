/*
 * Builds a PageLayoutLink with English link, description, label and tooltip texts, plus an HTML id
 * and a condition, all numbered by index.
 */
package de.brirotra.test.portal;

import com.gallabex.i18n.LanguageString;

import de.brirotra.portal.PageLayoutLink;

public class PageLayoutLinkBuilder {

	public static PageLayoutLink build(int index) {
		PageLayoutLink pageLayoutLink = new PageLayoutLink();

		pageLayoutLink.setGlobalLink(new LanguageString("en", "http://link" + index));
		pageLayoutLink.setDescription(new LanguageString("en", "Description " + index));
		pageLayoutLink.setLabel(new LanguageString("en", "Label " + index));
		pageLayoutLink.setTooltip(new LanguageString("en", "Tooltip " + index));
		pageLayoutLink.setHtmlId("HTML-ID-" + index);
		// Even indexes open in a new tab, and odd ones do not.
		pageLayoutLink.setOpenInNewTab(index % 2 == 0);
		pageLayoutLink.setCondition("Condition " + index);

		return pageLayoutLink;
	}

}
