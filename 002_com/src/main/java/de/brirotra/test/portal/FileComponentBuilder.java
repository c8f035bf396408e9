/*
 * Creates a FileComponent through its factory. It sets the id, render expression, visibility
 * condition, English label and file mnemonic from index.
 */
package de.brirotra.test.portal;

import com.gallabex.i18n.LanguageString;

import de.brirotra.portal.component.FileComponent;

public class FileComponentBuilder {

	public static FileComponent build(int index) {
		FileComponent component = FileComponent.build();

		component.setHtmlId("FILE-HTML-ID-" + index);
		component.setRender("Render." + index);
		component.setVisibleCondition("Visible Condition == " + index);
		component.setVisibleConditionDescription("Desciption of Visible Condition " + index);
		component.setLabel(new LanguageString("en", "Label " + index));
		// Index 3 gives the mnemonic "FileMnemonic.3" and the HTML id "FILE-HTML-ID-3".
		component.setFileMnemonic("FileMnemonic." + index);

		return component;
	}

}
