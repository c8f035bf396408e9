/*
 * Builds a SummaryComponent test fixture whose HTML id, render value, visible condition and
 * condition description all embed the index, so index 3 gives HTML id TEXT-HTML-ID-3.
 */
package de.brirotra.test.portal;

import de.brirotra.portal.component.SummaryComponent;

public class SummaryComponentBuilder {


	public static SummaryComponent build(int index) {
		SummaryComponent component = SummaryComponent.build();
		component.setHtmlId("TEXT-HTML-ID-" + index);
		component.setRender("Render." + index);
		component.setVisibleCondition("Visible Condition == " + index);
		component.setVisibleConditionDescription("Desciption of Visible Condition " + index);

		return component;
	}
}
