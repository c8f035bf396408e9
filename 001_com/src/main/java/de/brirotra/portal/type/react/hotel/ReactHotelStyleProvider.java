/*
 * Offers two styles for the React hotel portal, standard and classic. Each is a PortalStyle built
 * once as a static constant from an id, English and German labels and descriptions, this provider
 * class, a LESS template file name and a class name held as a string. getPortalStyles returns both
 * in a list, standard first.
 */
package de.brirotra.portal.type.react.hotel;

import com.gallabex.i18n.LanguageString;
import com.gallabex.util.CollectionsHelper;

import de.brirotra.portal.PortalStyle;
import de.brirotra.portal.StyleProvider;

import java.util.List;

public class ReactHotelStyleProvider implements StyleProvider {


	// -------------------------------------------------------------------------
	// Standard Hotel Style
	// -------------------------------------------------------------------------
	private static final String STANDARD_HOTEL_STYLE_TEMPLATE_FILE = "standardhotel.less";

    /**
     * The template file and the class name in the hotel package are plain strings, so the compiler
     * checks neither the file name nor that the class exists.
     */
    public static final PortalStyle STANDARD_HOTEL_STYLE =
		new PortalStyle(
			"standard.group",
			new LanguageString("en", "Standard").put("de", "Standard"),
			new LanguageString("en", "Standard Style").put("de", "Standard Stil"),
            ReactHotelStyleProvider.class,
			STANDARD_HOTEL_STYLE_TEMPLATE_FILE,
			"de.brirotra.portal.type.react.hotel.ReactHotelStyleComposite"
		);


	// -------------------------------------------------------------------------
	// Classic Hotel Style
	// -------------------------------------------------------------------------
	private static final String CLASSIC_HOTEL_STYLE_TEMPLATE_FILE = "classichotel.less";

    public static final PortalStyle CLASSIC_HOTEL_STYLE =
		new PortalStyle(
			"classic.group",
			new LanguageString("en", "Classic").put("de", "Klassisch"),
			new LanguageString("en", "Classic Style").put("de", "Klassisches Stil"),
            ReactHotelStyleProvider.class,
			CLASSIC_HOTEL_STYLE_TEMPLATE_FILE,
			"de.brirotra.portal.type.react.hotel.ReactHotelStyleComposite"
		);

	@Override
	public List<PortalStyle> getPortalStyles() {
		// Both styles share one composite class name and differ only in id, labels and template
		// file.
		return CollectionsHelper.createArrayList(STANDARD_HOTEL_STYLE, CLASSIC_HOTEL_STYLE);
	}
}
