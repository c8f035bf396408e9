/*
 * Checks how PageLayoutBuilder fills a page layout with a style template, its default parameters
 * and the CSS rendered from them. It also checks that generateStyle substitutes parameter values
 * for the template's ${...} placeholders. The second test walks every style that each listed
 * provider offers and requires the stored default CSS to equal a fresh rendering of its template.
 */
package de.brirotra.test.portal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.brirotra.portal.PageLayout;
import de.brirotra.portal.PortalStyle;
import de.brirotra.portal.StyleProvider;
import de.brirotra.portal.type.dsgv.registration.DsgvStyleProvider;
import de.brirotra.portal.type.openid.connect.OpenIDConnectStyleProvider;
import de.brirotra.portal.type.react.group.ReactGroupStyleProvider;
import de.brirotra.portal.type.react.hotel.ReactHotelStyleProvider;
import de.brirotra.portal.type.react.hotelspeaker.ReactHotelSpeakerStyleProvider;
import de.brirotra.portal.type.react.profile.ReactProfileStyleProvider;
import de.brirotra.portal.type.react.registration.ReactRegistrationStyleProvider;
import de.brirotra.portal.type.standard.StandardStyleProvider;
import de.brirotra.portal.type.standard.group.StandardGroupStyleProvider;
import de.brirotra.portal.type.standard.hotel.StandardHotelStyleProvider;
import de.brirotra.portal.type.wikonect.profile.WikonectProfileStyleProvider;

import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.Test;

/**
 * Style templates, evaluated with the parameters of a page layout.
 */
class PageLayoutBuilderTest {

	@Test
	void layoutStartsWithTheDefaultStyleAndRendersItsParameters() throws Exception {
		PageLayout layout = PageLayoutBuilder.build(2, 7L);

		// The template is named by the provider's class name followed by the file name:
		// StandardStyleProvider with standard.css.
		assertEquals(StandardStyleProvider.class.getName() + "/standard.css", layout.getStyleTemplate());
		// A new layout's style and parameters start out as the defaults.
		assertEquals(layout.getDefaultCSS(), layout.getStyle());
		assertEquals(layout.getDefaultParameters(), layout.getStyleParameters());

		String template = layout.getStyleTemplateContent();
		// Rendering the template with the stored parameters must reproduce the stored style
		// exactly.
		assertEquals(layout.getStyle(), PageLayoutBuilder.generateStyle(template, layout.getStyleParameters()));

		Properties parameters = layout.getStyleParameters();
		// Changing primaryColor must show up in the rendered CSS as "color: #ff0000;".
		parameters.setProperty("primaryColor", "#ff0000");
		String style = PageLayoutBuilder.generateStyle(template, parameters);
		assertTrue(style.contains("color: #ff0000;"), style);
		// No placeholder may survive rendering.
		assertFalse(style.contains("${"), style);
	}


	/**
	 * Every style a provider offers has its template, its default parameters and a default CSS
	 * that is the template rendered with those parameters.
	 */
	@Test
	void everyProvidedStyleRendersItsDefaultCss() throws Exception {
		// Eleven providers, each of which may offer several styles.
		List<StyleProvider> providers = Arrays.asList(new StandardStyleProvider(), new StandardGroupStyleProvider(),
			new StandardHotelStyleProvider(), new DsgvStyleProvider(), new OpenIDConnectStyleProvider(),
			new ReactRegistrationStyleProvider(), new ReactGroupStyleProvider(), new ReactHotelStyleProvider(),
			new ReactHotelSpeakerStyleProvider(), new ReactProfileStyleProvider(), new WikonectProfileStyleProvider());

		for (StyleProvider provider : providers) {
			for (PortalStyle portalStyle : provider.getPortalStyles()) {
				// Creates a bare layout per style; initializeStyle then loads that style's
				// template, default parameters and CSS.
				PageLayout layout = new PageLayout(7L, portalStyle.getId());
				PageLayoutBuilder.initializeStyle(layout, portalStyle.getStyleProviderClass(), portalStyle.getStyleTemplateFileName());
				String name = portalStyle.getStyleResourceLocator();

				// The style's resource locator doubles as the assertion message, naming the style
				// that failed.
				assertEquals(portalStyle.getStyleResourceLocator(), layout.getStyleTemplate(), name);
				assertNotNull(layout.getStyleTemplateContent(), name);
				assertFalse(layout.getStyleParameters().isEmpty(), name);
				assertNotNull(layout.getStyle(), name);
				// The same template-equals-CSS rule as in the first test, applied to every
				// provided style.
				assertEquals(layout.getStyle(), PageLayoutBuilder.generateStyle(layout.getStyleTemplateContent(), layout.getStyleParameters()), name);
			}
		}
	}

}
