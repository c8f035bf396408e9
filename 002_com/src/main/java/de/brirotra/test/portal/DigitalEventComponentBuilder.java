/*
 * Creates a DigitalEventComponent through its factory. It fills the id, render expression,
 * visibility condition and the three English-only button texts with values numbered by index.
 */
package de.brirotra.test.portal;

import com.gallabex.i18n.LanguageString;

import de.brirotra.portal.component.DigitalEventComponent;

public class DigitalEventComponentBuilder {

	public static DigitalEventComponent build(int index) {
		// The component comes from the static build factory rather than a constructor, as in the
		// other component builders.
		DigitalEventComponent component = DigitalEventComponent.build();

		component.setHtmlId("TEXT-HTML-ID-" + index);
		component.setRender("Render." + index);
		component.setVisibleCondition("Visible Condition == " + index);
		component.setVisibleConditionDescription("Desciption of Visible Condition " + index);
		component.setAboveText(new LanguageString("en", "Text above the Button " + index));
		component.setButtonLabel(new LanguageString("en", "Label of the Button " + index));
		component.setBelowText(new LanguageString("en", "Text below the Button " + index));

		return component;
	}

}
