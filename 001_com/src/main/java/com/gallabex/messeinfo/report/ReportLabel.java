/*
 * Localized label keys for the report module: each enum constant is a key whose text is looked up
 * in the report-label resource bundle through I18NStringHelper. The three getString variants all
 * pass the same bundle name, the constant's name as key and this enum's class loader, and differ
 * only in how the locale is given.
 */
package com.gallabex.messeinfo.report;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

/**
 * Labels in file <code>report-label_xx.properties</code>
 */
public enum ReportLabel implements I18NString {
    baseReport,
    baseReport_name,
    baseReport_description,
    baseReport_generatorClassName,
    baseReport_swingWizardClassName,
    baseReport_jfaceWizardClassName,
    baseReport_webWizardClassName,
    baseReport_requestSchema,
    baseReport_template,

    userReport,
    userReports,

    userReportDir_name,
    userReportDir_parent,

    userReport_name,
    userReport_path,
    userReport_extFilePath,
    userReport_description,
    userReport_baseReport,
    userReport_userReportDir,
    userReport_xmlRequest,
    userReport_optionParameters,
    userReport_complete,
    userReport_template,
    ;

    /**
     * Base name handed to every lookup, so each constant needs a matching key in the bundle's
     * properties files.
     */
    public static final String BUNDLE_NAME = "com.gallabex.messeinfo.report.report-label";

    /**
     * @return the key for the getText resource bundle, i.e. simply this enum element's name
     */
    private String getKey() {
        return this.name();
    }

    /* (non-Javadoc)
   * @see com.gallabex.i18n.I18NString#getString()
   */
    public String getString() {
        return I18NStringHelper.getString(
                BUNDLE_NAME, this.getKey(), this.getClass().getClassLoader());
    }

    /* (non-Javadoc)
         * @see com.gallabex.i18n.I18NString#getString(java.util.Locale)
         */
    public String getString(Locale locale) {
        return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(), locale, this
                .getClass().getClassLoader());
    }

    /* (non-Javadoc)
         * @see com.gallabex.i18n.I18NString#getString(java.lang.String)
         */
    public String getString(String language) {
        // The language code becomes a Locale with no country, so "de" looks up the German variant
        // of, for example, the key baseReport_name.
        return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(), new Locale(language), this
                .getClass().getClassLoader());
    }

    @Override
    public String toString() {
        // Printing a constant therefore yields its localized text rather than the constant name,
        // with a bundle lookup on every call.
        return this.getString();
    }
}
