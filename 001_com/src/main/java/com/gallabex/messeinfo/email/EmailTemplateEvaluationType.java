/*
 * Lists the two ways a template's content can be evaluated, each carrying whether an HTML WYSIWYG
 * editor may be used: Groovy allows it and Template does not. Display labels come from a resource
 * bundle keyed by the bare constant name.
 */
package com.gallabex.messeinfo.email;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

public enum EmailTemplateEvaluationType implements I18NString {

	Groovy(true),
	Template(false)


	;

	private boolean allowsHtmlWysiwyg;

	private EmailTemplateEvaluationType(boolean allowsHtmlWysiwyg) {
		this.allowsHtmlWysiwyg = allowsHtmlWysiwyg;
	}


	public boolean isAllowsHtmlWysiwyg() {
		return allowsHtmlWysiwyg;
	}




	//---------------------------------------------------------------------
	//---  I18NString Support
	//---------------------------------------------------------------------

	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.email.emailtemplateevaluationtype-label";


	private String getKey() {
		return name();
	}



	@Override
	public String getString() {
		return I18NStringHelper.getString(
				BUNDLE_NAME,
				getKey(),
				getClass().getClassLoader());
	}



	@Override
	public String getString(Locale locale) {
		return I18NStringHelper.getString(
				BUNDLE_NAME,
				getKey(),
				locale,
				getClass().getClassLoader());
	}



	@Override
	public String getString(String language) {
		return I18NStringHelper.getString(
				BUNDLE_NAME,
				getKey(),
				new Locale(language),
				getClass().getClassLoader());
	}



	/**
	 * Returns the localized label, not the constant name. Code that needs the stored value, which
	 * is the name, must call name().
	 */
	@Override
	public String toString() {
		return getString();
	}


}
