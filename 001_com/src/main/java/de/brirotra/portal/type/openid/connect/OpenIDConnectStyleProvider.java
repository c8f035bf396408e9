/*
 * Supplies one portal style for OpenID Connect, built once as a static PortalStyle. It combines
 * the string "openid", English and German names and descriptions, the openid.less template file
 * and a class name given as a string. getPortalStyles wraps it in a list.
 */
package de.brirotra.portal.type.openid.connect;

import com.gallabex.i18n.LanguageString;
import com.gallabex.util.CollectionsHelper;

import de.brirotra.portal.PortalStyle;
import de.brirotra.portal.StyleProvider;

import java.util.List;

public class OpenIDConnectStyleProvider implements StyleProvider {

	private static final String OPEN_ID_CONNECT_STYLE_TEMPLATE_FILE = "openid.less";

	public static final PortalStyle OPEN_ID_CONNECT_STYLE = new PortalStyle(
		"openid",
		new LanguageString("en", "OpenID Connect")
			.put("de", "OpenID Connect"),
		new LanguageString("en", "OpenID Connect Style")
			.put("de", "OpenID Connect Style"),
		OpenIDConnectStyleProvider.class,
		OPEN_ID_CONNECT_STYLE_TEMPLATE_FILE,
		"de.brirotra.portal.type.openid.connect.OpenIDConnectStyleComposite"
	);


	@Override
	public List<PortalStyle> getPortalStyles() {
		// Every list this returns holds the same static PortalStyle instance.
		return CollectionsHelper.createArrayList(
			OPEN_ID_CONNECT_STYLE
		);
	}

}
