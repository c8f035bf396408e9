package de.brirotra.test.portal;

import com.gallabex.i18n.LanguageString;

import de.brirotra.portal.Section;

public class SectionBuilder {
	
	/**
	 * Only the two factory values: html id and header.
	 */
	public static Section buildSmall(int index) {
		String htmlId = "SECTION-HTML-ID-" + index;
		LanguageString header = new LanguageString("en", "Header - " + index);
		Section section = Section.build(htmlId, header);

		return section;
	}


	/**
	 * Starts from buildSmall, so small and big sections of one index share html id and header.
	 */
	public static Section buildBig(int index) {
		Section section = buildSmall(index);
		
		section.setVisibleCondition("Visible Condition == " + index);
		section.setVisibleConditionDescription("Description of Visible Condition " + index);
		
		return section;
	}

}
