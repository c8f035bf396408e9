/*
 * Builds a TextComponent test fixture whose HTML id, render value and visible condition fields all
 * carry the given index.
 */
package de.brirotra.test.portal;

import com.gallabex.i18n.LanguageString;

import de.brirotra.portal.component.TextComponent;

public class TextComponentBuilder {


	public static TextComponent build(int index) {
		TextComponent component = TextComponent.build();
		component.setHtmlId("TEXT-HTML-ID-" + index);
		component.setRender("Render." + index);
		component.setVisibleCondition("Visible Condition == " + index);
		component.setVisibleConditionDescription("Desciption of Visible Condition " + index);

		// The text is a single English-language string, for example Text - 2 for index 2.
		component.setText(new LanguageString("en", "Text - " + index));

		return component;
	}
}
