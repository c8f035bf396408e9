/*
 * Holds one selectable portal style: its id, a localized name and description, a provider class, a
 * template file name and a composite class name stored as a string. The values are set once in the
 * constructor, and the class has no setters. getStyleResourceLocator joins the provider class name
 * and the template file name into one locator string.
 */
package de.brirotra.portal;

import com.gallabex.i18n.LanguageString;

public class PortalStyle {
	
	private String id;
	
	private LanguageString name;
	
	private LanguageString description;
	
	private Class<?> styleProviderClass;
	
	private String styleTemplateFileName;
	
	private String styleCompositeClassName;
	
	
	public PortalStyle(String id, LanguageString name, LanguageString description, Class<?> styleProviderClass, String styleTemplateFileName, String styleCompositeClassName) {
		this.id = id;
		this.name = name;
		this.description = description;
		this.styleProviderClass = styleProviderClass;
		this.styleTemplateFileName = styleTemplateFileName;
		this.styleCompositeClassName = styleCompositeClassName;
	}
	
	
	public String getId() {
		return id;
	}

	public LanguageString getName() {
		return name;
	}

	public LanguageString getDescription() {
		return description;
	}

	public Class<?> getStyleProviderClass() {
		return styleProviderClass;
	}

	public String getStyleTemplateFileName() {
		return styleTemplateFileName;
	}

	/**
	 * Throws NullPointerException if the style was constructed without a provider class.
	 */
	public String getStyleResourceLocator() {
		return buildStyleResourceLocator(styleProviderClass.getName(), styleTemplateFileName);
	}


	public String getStyleCompositeClassName() {
		return styleCompositeClassName;
	}


	/**
	 * Joins the two parts with a slash. For example, "a.b.StyleProvider" and "style.ftl" give
	 * "a.b.StyleProvider/style.ftl". A null part is appended as the text "null".
	 */
	public static String buildStyleResourceLocator(String styleProviderClassName, String styleTemplateFileName) {
		return new StringBuilder(256).append(styleProviderClassName).append("/").append(styleTemplateFileName).toString();
	}
}
