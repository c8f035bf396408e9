/*
 * Declares the single profile portal style and supplies it through the style provider contract.
 * The style pairs an identifier and English and German labels with this provider class and the
 * LESS template wikonectprofile.less. Its composite class is given by its fully qualified name as
 * a string, so renaming that class is not caught by the compiler.
 */
package de.brirotra.portal.type.wikonect.profile;

import com.gallabex.i18n.LanguageString;
import com.gallabex.util.CollectionsHelper;

import de.brirotra.portal.PortalStyle;
import de.brirotra.portal.StyleProvider;

import java.util.List;

/**
 * Provides {@link PortalStyle}s for this {@link PortalType}.
 */
public class WikonectProfileStyleProvider implements StyleProvider {

	// Style Templates
	private static final String WIKONECT_PROFILE_STYLE_TEMPLATE_FILE = "wikonectprofile.less";


	// ********************************************************************************************
	// ***   PortalStyles   ***
	// ********************************************************************************************

	public static final PortalStyle WIKONECT_PROFILE_STYLE = new PortalStyle(
		"wikonect.profile",
		new LanguageString("en", "Wikonect Profile")
			.put("de", "Wikonect Profil"),
		new LanguageString("en", "Wikonect Profile Style")
			.put("de", "Wikonect Profil Style"),
		WikonectProfileStyleProvider.class,
		WIKONECT_PROFILE_STYLE_TEMPLATE_FILE,
		"de.brirotra.portal.type.wikonect.profile.WikonectProfileStyleComposite"
	);


	// ********************************************************************************************
	// ***   Overridden Methods in StyleProvider   ***
	// ********************************************************************************************

	@Override
	public List<PortalStyle> getPortalStyles() {
		// Builds a new one-element list on each call, holding the shared WIKONECT_PROFILE_STYLE
		// constant.
		return CollectionsHelper.createArrayList(
			WIKONECT_PROFILE_STYLE
		);
	}

}
