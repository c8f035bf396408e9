/*
 * Offers two selectable styles for the React registration portal, standard and then classic, in
 * that order. Each style pairs an id, English and German labels and descriptions, this class with
 * a LESS template file name, and a composite class given by name.
 */
package de.brirotra.portal.type.react.registration;

import com.gallabex.i18n.LanguageString;
import com.gallabex.util.CollectionsHelper;

import de.brirotra.portal.PortalStyle;
import de.brirotra.portal.StyleProvider;

import java.util.List;

public class ReactRegistrationStyleProvider implements StyleProvider {

	private static final String STANDARD_STYLE_TEMPLATE_FILE = "standard.less";
	private static final String CLASSIC_STYLE_TEMPLATE_FILE = "classic.less";

	/**
	 * The id strings are the same as those in StandardStyleProvider, while the class and composite
	 * name passed here differ.
	 */
	public static final PortalStyle STANDARD_STYLE = new PortalStyle(
		"standard.registration.standard",
		new LanguageString("en", "Standard").put("de", "Standard"),
			new LanguageString("en", "Standard Style").put("de", "Standard-Style"),
			ReactRegistrationStyleProvider.class, STANDARD_STYLE_TEMPLATE_FILE,
			"de.brirotra.portal.type.react.registration.ReactRegistrationStyleComposite"
		);

	public static final PortalStyle CLASSIC_STYLE = new PortalStyle(
		"standard.registration.classic",
		new LanguageString("en", "Classic").put("de", "Klassisch"),
			new LanguageString("en", "Classic Style").put("de", "Klassisches Style"),
			ReactRegistrationStyleProvider.class, CLASSIC_STYLE_TEMPLATE_FILE,
			"de.brirotra.portal.type.react.registration.ReactRegistrationStyleComposite"
		);


	@Override
	public List<PortalStyle> getPortalStyles() {
		return CollectionsHelper.createArrayList(
			STANDARD_STYLE,
			CLASSIC_STYLE
		);
	}

}
