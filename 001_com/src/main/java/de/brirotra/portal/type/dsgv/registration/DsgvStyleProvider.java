package de.brirotra.portal.type.dsgv.registration;

import com.gallabex.i18n.LanguageString;
import com.gallabex.util.CollectionsHelper;

import de.brirotra.portal.PortalStyle;
import de.brirotra.portal.StyleProvider;

import java.util.List;

/**
 * Offers a single style. Its configuration composite is named by a fully qualified class name
 * string, so renaming or moving that class needs the string updated too.
 */
public class DsgvStyleProvider implements StyleProvider {

	// the css file of the style
	private static final String DSGV_STYLE_TEMPLATE_FILE = "dsgv.css";

	// the standard style
	private static PortalStyle standardStyle =
		new PortalStyle(
			// id
			"dsgv.standard",
			// name
			new LanguageString("en", "DSGV").put("de", "DSGV"),
			// description
			new LanguageString("en", "DSGV Style").put("de", "DSGV-Style"),
			// Class parent for fetching resources
			DsgvStyleProvider.class,
			// css file
			DSGV_STYLE_TEMPLATE_FILE,
			// composite for configuration
			"de.brirotra.portal.type.dsgv.registration.DsgvStyleComposite"
		);



	/**
	 * @return a list of all available portal styles
	 */
	@Override
	public List<PortalStyle> getPortalStyles() {
		// Every returned list holds the same static style object.
		return CollectionsHelper.createArrayList(standardStyle);
	}

}
