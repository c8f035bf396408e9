/*
 * Provides the single portal style of the React profile portal. The style bundles the id
 * "react.profile", an English and German name and description, this provider class, the LESS
 * template file and the name of a composite class given as a string. getPortalStyles offers that
 * one style.
 */
package de.brirotra.portal.type.react.profile;

import com.gallabex.i18n.LanguageString;
import com.gallabex.util.CollectionsHelper;

import de.brirotra.portal.PortalStyle;
import de.brirotra.portal.StyleProvider;

import java.util.List;

public class ReactProfileStyleProvider implements StyleProvider {


	// LESS - Templates

	private static final String REACT_PROFILE_STYLE_TEMPLATE_FILE = "reactprofile.less";


	/**
	 * Built once as a static constant, so every call to getPortalStyles hands out this same
	 * instance.
	 */
	public static final PortalStyle REACT_PROFILE_STYLE = new PortalStyle(
	     "react.profile"
	   , new LanguageString("en", "React Profile").put("de", "React Profil")
	   , new LanguageString("en", "React Profile Style").put("de", "React Profil Style" )
	   , ReactProfileStyleProvider.class
	   , REACT_PROFILE_STYLE_TEMPLATE_FILE
	   , "de.brirotra.portal.type.react.profile.ReactProfileStyleComposite" );




	/**
	 * The returned list holds exactly one element, REACT_PROFILE_STYLE.
	 */
	@Override
	public List<PortalStyle> getPortalStyles() {
		// return default Portal Styles
		return CollectionsHelper.createArrayList(REACT_PROFILE_STYLE);
	}



}
