/*
 * Builds an UploadComponent test fixture whose common fields, labels, tooltip, size limit and
 * allowed extensions all vary with the index.
 */
package de.brirotra.test.portal;

import com.gallabex.i18n.LanguageString;
import com.gallabex.util.CollectionsHelper;

import de.brirotra.portal.component.UploadComponent;

import java.util.List;

public class UploadComponentBuilder {


	/**
	 * Nine extensions; each build call takes a leading part of this one shared list.
	 */
	private static List<String> FILE_EXTENSIONS = CollectionsHelper.createArrayList(
		"jpg", "png", "pdf", "mp3", "mp4", "odt", "ods", "doc", "xls");


	public static UploadComponent build(int index) {
		UploadComponent component = UploadComponent.build();
		component.setHtmlId("TEXT-HTML-ID-" + index);
		component.setRender("Render." + index);
		component.setVisibleCondition("Visible Condition == " + index);
		component.setVisibleConditionDescription("Desciption of Visible Condition " + index);

		component.setLabel(new LanguageString("en", "Label " + index));
		component.setTooltip(new LanguageString("en", "Tooltip " + index));
		component.setButtonLabel(new LanguageString("en", "Label of the Button " + index));

		// The limit is one above the index, so index 0 still gets 1.
		component.setMaxFileSize(1 + index);
		// The length of the leading part is the index modulo 9, so index 0 or 9 gives an empty
		// list and index 11 gives jpg and png.
		component.setValidFileExtensions(FILE_EXTENSIONS.subList(0, index % FILE_EXTENSIONS.size()));

		return component;
	}
}
