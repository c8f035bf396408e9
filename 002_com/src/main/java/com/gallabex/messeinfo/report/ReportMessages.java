/*
 * Message keys whose text comes from the report-messages resource bundle, using each constant's
 * name as the key and this enum's class loader for the lookup.
 */
package com.gallabex.messeinfo.report;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

public enum ReportMessages implements I18NString {

	NewDirMustNotBeChildOfMovedDir,
	ReportRequestContainsNoUserReportPK,
	UserReportNotFound,
	RequestedFormatNotValidForThisDocument;


	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.report.report-messages";

	private String getKey() {
		return name();
	}

	@Override
	public String getString() {
		return I18NStringHelper.getString(
			BUNDLE_NAME,
			getKey(),
			this.getClass().getClassLoader()
		);
	}

	@Override
	public String getString(Locale locale) {
		return I18NStringHelper.getString(
			BUNDLE_NAME,
			getKey(),
			locale,
			this.getClass().getClassLoader()
		);
	}

	@Override
	public String getString(String language) {
		// The string is used as a language code only, so "de" gives a Locale without a country.
		Locale locale = new Locale(language);
		return I18NStringHelper.getString(
			BUNDLE_NAME,
			getKey(),
			locale,
			this.getClass().getClassLoader()
		);
	}

	@Override
	public String toString() {
		// Returns the text for the JVM default locale.
		return getString();
	}

}
