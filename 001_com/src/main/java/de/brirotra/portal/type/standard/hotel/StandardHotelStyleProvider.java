/*
 * Declares the two hotel portal styles, standard and classic, as shared constants and hands them
 * out through the style provider contract. Each style carries an identifier, English and German
 * labels, this provider class, a LESS template file and a composite class named by a string. The
 * two styles differ only in identifier, labels and template file. Because the composite class is
 * given as text, renaming that class is not caught by the compiler.
 */
package de.brirotra.portal.type.standard.hotel;

import com.gallabex.i18n.LanguageString;
import com.gallabex.util.CollectionsHelper;

import de.brirotra.portal.PortalStyle;
import de.brirotra.portal.StyleProvider;

import java.util.List;

/**
 * Provides {@link PortalStyle}s for this {@link PortalType}.
 */
public class StandardHotelStyleProvider implements StyleProvider {

	// Style Templates
	private static final String STANDARD_HOTEL_STYLE_TEMPLATE_FILE = "standardhotel.less";
	private static final String CLASSIC_HOTEL_STYLE_TEMPLATE_FILE = "classichotel.less";

	
	// ********************************************************************************************
	// ***   PortalStyles   ***
	// ********************************************************************************************

	public static final PortalStyle STANDARD_HOTEL_STYLE = new PortalStyle(
		"standard.hotel",
		new LanguageString("en", "Standard")
			.put("de", "Standard"),
		new LanguageString("en", "Standard Style")
			.put("de", "Standard Stil"),
		StandardHotelStyleProvider.class, 
		STANDARD_HOTEL_STYLE_TEMPLATE_FILE,
		"de.brirotra.portal.type.standard.hotel.StandardHotelStyleComposite"
	);

	/**
	 * Uses the same composite class name as STANDARD_HOTEL_STYLE, so the two styles look different
	 * only through their template files.
	 */
	public static final PortalStyle CLASSIC_HOTEL_STYLE = new PortalStyle(
		"classic.hotel",
		new LanguageString("en", "Classic")
			.put("de", "Klassisch"),
		new LanguageString("en", "Classic Style")
			.put("de", "Klassisches Stil"),
		StandardHotelStyleProvider.class, 
		CLASSIC_HOTEL_STYLE_TEMPLATE_FILE,
		"de.brirotra.portal.type.standard.hotel.StandardHotelStyleComposite"
	);


	// ********************************************************************************************
	// ***   Overridden Methods in StyleProvider   ***
	// ********************************************************************************************

	@Override
	public List<PortalStyle> getPortalStyles() {
		// Builds a new list on each call, with the standard style first and the classic style
		// second.
		return CollectionsHelper.createArrayList(
			STANDARD_HOTEL_STYLE,
			CLASSIC_HOTEL_STYLE
		);
	}
	
}
