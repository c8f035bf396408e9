/*
 * Maps each editor label constant to a translated text. Every lookup passes the bundle name, the
 * constant's own name as key and this class's class loader to I18NStringHelper. The three
 * getString variants differ only in how the locale is given: not at all, as a Locale, or as a
 * language code.
 */
package com.gallabex.messeinfo.email;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

/**
 * Internationalized labels of the HTML editor.
 */
public enum HtmlLabel implements I18NString {

	/**
	 * Each constant's name is its bundle key, so renaming a constant means renaming the matching
	 * entry in the bundle as well.
	 */
	BackgroundColor,
	Bold,
	Cleanup,
	DeleteColumn,
	DeleteRow,
	EditHtml,
	Font,
	ForegroundColor,
	Format,
	Heading1,
	Heading2,
	Heading3,
	Heading4,
	Heading5,
	Heading6,
	HorizontalRuler,
	Indent,
	InsertColumnAfter,
	InsertColumnBefore,
	InsertEditAnchor,
	InsertEditImage,
	InsertEditImageMessage,
	InsertEditLink,
	InsertEditTable,
	InsertLayer,
	InsertNonBreakingWhiteSpace,
	InsertRowAfter,
	InsertRowBefore,
	Italic,
	JustifyCenter,
	JustifyFull,
	JustifyLeft,
	JustifyRight,
	Link,
	MakeLayerAbsolute,
	MoveLayerBackward,
	MoveLayerForward,
	Preformatted,
	OderedList,
	Outdent,
	Paragraph,
	Redo,
	RemoveFormat,
	Size,
	SourceAbsoluteURLHint,
	StrikeThrough,
	Subscript,
	Superscript,
	ToggleVisualAid,
	Underline,
	Undo,
	Unlink,
	UnorderedList,
	Source,
	Description,
	Border,
	Width,
	Height,
	Vspace,
	Hspace,	
	
	;

	/**
	 * Base name of the resource bundle that all three getString variants read from.
	 */
	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.email.html-label";


	// **********************************************************************************************
	// BEGIN I18N
	// **********************************************************************************************

	/**
	 * Return the key used for accessing the resource bundle defined in the
	 * <code>BUNDLE_NAME</code> constant.
	 * <p>
	 * This is simply the enum's name.
	 *
	 * @return the I18N key of the enum value
	 */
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
		// The code string is wrapped in a Locale with no country, so "de" selects the same entries
		// as getString(new Locale("de")).
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), new Locale(language), this.getClass().getClassLoader());
	}


	@Override
	public String toString() {
		// Returns the translated text rather than the constant name, so concatenating or logging a
		// label shows the translation; use name() where the key is needed.
		return getString();
	}

	// **********************************************************************************************
	// END I18N
	// **********************************************************************************************

}
