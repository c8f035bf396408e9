package com.gallabex.messeinfo.brirotra;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.LanguageString;
import com.gallabex.util.StringHelper;

/**
 * One label of a registration form: its key, its default text from the resources and the custom
 * text a form may set instead.
 *
 * @see LabelBeanHelper
 */
public class LabelBean {

	private final String key;

	/**
	 * The default text.
	 */
	private final I18NString label;

	/**
	 * The custom text, or null if the form keeps the default.
	 */
	private LanguageString customValue;


	public LabelBean(String key, I18NString label) {
		this.key = key;
		this.label = label;
	}


	public String getKey() {
		return key;
	}

	public LanguageString getCustomValueLanguageString() {
		return customValue;
	}

	public void setCustumValue(LanguageString customValue) {
		this.customValue = customValue;
	}


	/**
	 * The text shown for language: the custom text if it has one for that language, else the
	 * default text.
	 */
	public String getUiValue(String language) {
		if (customValue != null) {
			String custom = customValue.getString(language);
			if (StringHelper.isNotEmpty(custom)) {
				return custom;
			}
		}
		return label.getString(language);
	}


	@Override
	public String toString() {
		return "LabelBean [key=" + key + ", customValue=" + customValue + "]";
	}

}
