/*
 * Offers two selectable group portal styles, standard and classic. They differ in their id, their
 * English and German labels and their LESS template file, while naming the same provider class and
 * the same composite class.
 */
package de.brirotra.portal.type.standard.group;

import com.gallabex.i18n.LanguageString;
import com.gallabex.util.CollectionsHelper;

import de.brirotra.portal.PortalStyle;
import de.brirotra.portal.StyleProvider;

import java.util.List;

public class StandardGroupStyleProvider implements StyleProvider {

	private static final String STANDARD_GROUP_STYLE_TEMPLATE_FILE = "standardgroup.less";

	private static final String CLASSIC_GROUP_STYLE_TEMPLATE_FILE = "classicgroup.less";

	/**
	 * Arguments in order: style id, localized name, localized description, providing class,
	 * template file, and the composite class given by its fully qualified name as a string.
	 */
	public static final PortalStyle STANDARD_GROUP_STYLE = new PortalStyle(
			"standard.group",
			new LanguageString("en", "Standard")
				.put("de", "Standard"),
			new LanguageString("en", "Standard Style")
				.put("de", "Standard Stil"),
			StandardGroupStyleProvider.class,
			STANDARD_GROUP_STYLE_TEMPLATE_FILE,
			"de.brirotra.portal.type.standard.group.StandardGroupStyleComposite"
	);
	
	public static final PortalStyle CLASSIC_GROUP_STYLE = new PortalStyle(
			"classic.group",
			new LanguageString("en", "Classic")
				.put("de", "Klassisch"),
			new LanguageString("en", "Classic Style")
				.put("de", "Klassisches Stil"),
			StandardGroupStyleProvider.class,
			CLASSIC_GROUP_STYLE_TEMPLATE_FILE,
			"de.brirotra.portal.type.standard.group.StandardGroupStyleComposite"
	);

	@Override
	public List<PortalStyle> getPortalStyles() {
		// Lists the standard style before the classic one.
		return CollectionsHelper.createArrayList(
				STANDARD_GROUP_STYLE,
				CLASSIC_GROUP_STYLE
		);
	}

}
