/*
 * Creates a PrintComponent through its factory. It sets the HTML id, render expression, visibility
 * condition and English button label, each numbered by index.
 */
package de.brirotra.test.portal;

import com.gallabex.i18n.LanguageString;

import de.brirotra.portal.component.PrintComponent;

public class PrintComponentBuilder {

	public static PrintComponent build(int index) {
		PrintComponent component = PrintComponent.build();

		component.setHtmlId("PRINT-HTML-ID-" + index);
		component.setRender("Render." + index);
		component.setVisibleCondition("Visible Condition == " + index);
		component.setVisibleConditionDescription("Desciption of Visible Condition " + index);
		component.setButtonLabel(new LanguageString("en", "Label of the Button " + index));

		return component;
	}

}
