/*
 * Offers two styles for the React group portal, standard and classic. Each is a PortalStyle built
 * once as a static constant from an id, English and German labels and descriptions, this provider
 * class, a LESS template file name and a class name given as a string. getPortalStyles hands both
 * out as a list, standard first.
 */
package de.brirotra.portal.type.react.group;

import com.gallabex.i18n.LanguageString;
import com.gallabex.util.CollectionsHelper;

import de.brirotra.portal.PortalStyle;
import de.brirotra.portal.StyleProvider;

import java.util.List;

public class ReactGroupStyleProvider implements StyleProvider {


	// -------------------------------------------------------------------------
	// Standard Group Style
	// -------------------------------------------------------------------------
	private static final String STANDARD_GROUP_STYLE_TEMPLATE_FILE = "standardgroup.less";
	
	/**
	 * The template file and the last argument are plain strings, so the compiler checks neither
	 * the file name nor that the named class exists.
	 */
	public static final PortalStyle STANDARD_GROUP_STYLE =
		new PortalStyle(
			"standard.group",
			new LanguageString("en", "Standard").put("de", "Standard"),
			new LanguageString("en", "Standard Style").put("de", "Standard Stil"),
            ReactGroupStyleProvider.class,
			STANDARD_GROUP_STYLE_TEMPLATE_FILE,
			"de.brirotra.portal.type.react.group.ReactGroupStyleComposite"
		);


	// -------------------------------------------------------------------------
	// Classic Group Style
	// -------------------------------------------------------------------------
	private static final String CLASSIC_GROUP_STYLE_TEMPLATE_FILE = "classicgroup.less";
	
	public static final PortalStyle CLASSIC_GROUP_STYLE =
		new PortalStyle(
			"classic.group",
			new LanguageString("en", "Classic").put("de", "Klassisch"),
			new LanguageString("en", "Classic Style").put("de", "Klassisches Stil"),
            ReactGroupStyleProvider.class,
			CLASSIC_GROUP_STYLE_TEMPLATE_FILE,
			"de.brirotra.portal.type.react.group.ReactGroupStyleComposite"
		);

	@Override
	public List<PortalStyle> getPortalStyles() {
		// Both styles point at the same composite class name and differ only in id, labels and
		// template file.
		return CollectionsHelper.createArrayList(STANDARD_GROUP_STYLE, CLASSIC_GROUP_STYLE);
	}
}
