/*
 * Builds PageLinks in two sizes. buildSmall sets only the HTML id and English label through the
 * constructor, and buildBig adds a tooltip and a visibility condition.
 */
package de.brirotra.test.portal;

import com.gallabex.i18n.LanguageString;

import de.brirotra.portal.PageLink;

public class PageLinkBuilder {

	public static PageLink buildSmall(int index) {
		String htmlId = "HTML-ID-" + index;
		LanguageString label = new LanguageString("en", "Label - " + index);
		PageLink pageLink = new PageLink(htmlId, label);

		return pageLink;
	}


	public static PageLink buildBig(int index) {
		// A big link therefore shares its id and label with the small link of the same index.
		PageLink pageLink = buildSmall(index);

		pageLink.setTooltip(new LanguageString("en", "Tooltip - " + index));
		pageLink.setVisibleCondition("Condition == " + index);
		pageLink.setVisibleConditionDescription("Condition Description " + index);

		return pageLink;
	}

}
