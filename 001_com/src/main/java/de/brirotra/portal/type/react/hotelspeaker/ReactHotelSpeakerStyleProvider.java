/*
 * Offers two styles for the React hotel speaker portal, standard and classic. Each is built once
 * as a static PortalStyle from an id carrying the react.hotelspeaker prefix, English and German
 * labels and descriptions, this provider class, a LESS template file name and a class name held as
 * a string. getPortalStyles returns both, standard first.
 */
package de.brirotra.portal.type.react.hotelspeaker;

import com.gallabex.i18n.LanguageString;
import com.gallabex.util.CollectionsHelper;

import de.brirotra.portal.PortalStyle;
import de.brirotra.portal.StyleProvider;

import java.util.List;

public class ReactHotelSpeakerStyleProvider implements StyleProvider {
	// -------------------------------------------------------------------------
	// Standard Style
	// -------------------------------------------------------------------------
	private static final String STANDARD_STYLE_TEMPLATE_FILE = "standard.less";

	/**
	 * The template file and the class name are plain strings, so a typo in either is not caught by
	 * the compiler.
	 */
	public static final PortalStyle STANDARD_STYLE =
		new PortalStyle(
			"react.hotelspeaker.standard",
			new LanguageString("en", "Standard").put("de", "Standard"),
			new LanguageString("en", "Standard Style").put("de", "Standard-Style"),
            ReactHotelSpeakerStyleProvider.class,
			STANDARD_STYLE_TEMPLATE_FILE,
			"de.brirotra.portal.type.react.hotelspeaker.ReactHotelSpeakerStyleComposite"
		);

	// -------------------------------------------------------------------------
	// Classic Style
	// -------------------------------------------------------------------------
	private static final String CLASSIC_STYLE_TEMPLATE_FILE = "classic.less";

	public static final PortalStyle CLASSIC_STYLE =
		new PortalStyle(
			"react.hotelspeaker.classic",
			new LanguageString("en", "Classic").put("de", "Klassisch"),
			new LanguageString("en", "Classic Style").put("de", "Klassisches Style"),
            ReactHotelSpeakerStyleProvider.class,
			CLASSIC_STYLE_TEMPLATE_FILE,
			"de.brirotra.portal.type.react.hotelspeaker.ReactHotelSpeakerStyleComposite"
		);

	@Override
	public List<PortalStyle> getPortalStyles() {
		// Both styles share one composite class name and differ only in id, labels and template
		// file.
		return CollectionsHelper.createArrayList(STANDARD_STYLE, CLASSIC_STYLE);
	}
}
