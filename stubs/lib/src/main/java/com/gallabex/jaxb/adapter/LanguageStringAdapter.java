package com.gallabex.jaxb.adapter;

import com.gallabex.i18n.LanguageString;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * JAXB adapter of {@link LanguageString} fields: the element holds the data string of the
 * LanguageString as text, e.g. <code>&lt;label&gt;en="Name";de="Name"&lt;/label&gt;</code>.
 */
public class LanguageStringAdapter extends XmlAdapter<String, LanguageString> {

	@Override
	public LanguageString unmarshal(String dataString) {
		return dataString != null ? new LanguageString(dataString) : null;
	}


	@Override
	public String marshal(LanguageString languageString) {
		return languageString != null ? languageString.getDataString() : null;
	}

}
