/*
 * Builds a PageLayout for a portal with English and German header and footer HTML, then fills its
 * style from the standard provider's template. initializeStyle loads default parameters and
 * default CSS through the layout and undoes the template when a load fails. generateStyle
 * evaluates a template string against properties.
 */
package de.brirotra.test.portal;

import com.gallabex.i18n.LanguageString;
import com.gallabex.report.script.ScriptContext;

import de.brirotra.portal.PageLayout;
import de.brirotra.portal.PortalStyle;
import de.brirotra.portal.type.standard.StandardStyleProvider;

import java.io.IOException;
import java.util.Map;
import java.util.Properties;

public class PageLayoutBuilder {

	public static PageLayout build(int index, Long portalId) {
		PageLayout pageLayout = new PageLayout();

		pageLayout.setPortalId(portalId);
		pageLayout.setName("Name " + index);
		pageLayout.setDescription("Description " + index);

		// header text
		LanguageString headerText = new LanguageString("en" , "<p>English Header Text" + index + "</p>");
		headerText.put("de" , "<p>Deutscher Header-Text " + index + "</p>");
		pageLayout.setHeaderText(headerText);

		// footer text
		LanguageString footerText = new LanguageString("en" , "<p>English Footer Text" + index + "</p>");
		footerText.put("de" , "<p>Deutscher Footer-Text " + index + "</p>");
		pageLayout.setFooterText(footerText);

		// Failures inside initializeStyle are only printed, so build still returns a layout,
		// possibly without a style template.
		initializeStyle(pageLayout, StandardStyleProvider.class, "standard.css");

		return pageLayout;
	}


	public static void initializeStyle(PageLayout pageLayout, Class<?> styleProvider, String styleTemplateFileName) {
		// The locator is built from the provider class's fully qualified name and the file name.
		// It is set before the two lookups below, and each lookup clears it again if it fails.
		pageLayout.setStyleTemplate(PortalStyle.buildStyleResourceLocator(styleProvider.getName(), styleTemplateFileName));

		try {
			Properties defaultParameters = pageLayout.getDefaultParameters();
			pageLayout.setStyleParameters(defaultParameters);
		}
		catch (ClassNotFoundException | IOException e) {
			e.printStackTrace();
			pageLayout.setStyleTemplate(null);
		}

		try {
			String defaultCSS = pageLayout.getDefaultCSS();
			pageLayout.setStyle(defaultCSS);
		}
		catch (ClassNotFoundException | IOException e) {
			// If the CSS lookup fails, the parameters from the first step are discarded too. A
			// failure in the first step does not stop this second attempt.
			e.printStackTrace();
			pageLayout.setStyleTemplate(null);
			pageLayout.setStyleParameters(null);
		}
	}

	public static String generateStyle(String template, Properties parameters) {
		ScriptContext scriptContext = new ScriptContext();
		// Each property becomes a script variable named by the string form of its key. With no
		// entries, the template is evaluated with no variables set.
		for (Map.Entry<?, ?> entry : parameters.entrySet()) {
			scriptContext.setVariable(entry.getKey().toString(), entry.getValue());
		}
		String style = scriptContext.evaluateString(template);
		return style;
	}

}
