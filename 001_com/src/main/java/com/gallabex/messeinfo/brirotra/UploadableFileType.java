/*
 * Lists the kinds of file that can be uploaded, each tied to the wildcard patterns it accepts, and
 * gives each a localized label. The label is read from the resource bundle named by BUNDLE_NAME
 * with the constant's name as key, so renaming a constant changes the key it looks up. toString
 * returns the same label as getString().
 */
package com.gallabex.messeinfo.brirotra;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

public enum UploadableFileType implements I18NString {

	//filename, possible file extension
	banner( FileExtensions.IMAGE ),
	logo( FileExtensions.IMAGE ),
	favicon( FileExtensions.FAVICON_IMAGE ),
	impressum( FileExtensions.PDF_HTML ),
	privacyPolicyPDF( FileExtensions.PDF ),
	privacyPolicyHTML( FileExtensions.HTML ),
	agbPDF( FileExtensions.PDF ),
	agbHTML( FileExtensions.HTML ),
	widerrufsrecht( FileExtensions.PDF_HTML ),
	allgemeine_infos( FileExtensions.PDF ),
	anfahrt( FileExtensions.PDF_IMAGE ),
	kontakt( FileExtensions.PDF_IMAGE ),
	rahmenprogramm( FileExtensions.PDF_IMAGE ),
	programm( FileExtensions.PDF_IMAGE ),
	hotels( FileExtensions.PDF_IMAGE ),
	image_1( FileExtensions.IMAGE ),
	image_2( FileExtensions.IMAGE ),
	image_3( FileExtensions.IMAGE ),
	image_4( FileExtensions.IMAGE ),
	image_5( FileExtensions.IMAGE ),
	image_6( FileExtensions.IMAGE ),
	image_7( FileExtensions.IMAGE ),
	image_8( FileExtensions.IMAGE ),
	image_9( FileExtensions.IMAGE ),
	image_10( FileExtensions.IMAGE ),
	;


	/**
	 * Holds the shared array from FileExtensions; getFileExtensions hands out that same array, so
	 * changing its element affects every constant that uses it.
	 */
	private String[] fileExtensions;



	private UploadableFileType(String[] fileExtensions) {
		this.fileExtensions = fileExtensions;
	}

	public String[] getFileExtensions() {
		return fileExtensions;
	}


	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.brirotra.uploadable-file-type";

	private String getKey() {
		return this.name();
	}


	@Override
	public String getString() {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), this.getClass().getClassLoader());
	}


	@Override
	public String getString(Locale locale) {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), locale, this.getClass().getClassLoader());
	}


	@Override
	public String getString(String language) {
		// new Locale(language) builds a locale from the language code alone, for example "de"
		// gives a locale with no country.
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), new Locale(language), this.getClass().getClassLoader());
	}


	@Override
	public String toString() {
		return getString();
	}



}
