/*
 * Auto-applied JPA converter that stores a LanguageString as its data string and rebuilds it on
 * read with the String constructor. Null stays null both ways, so the column holds the same text
 * whose length LanguageStringSize limits.
 */
package de.brirotra.core.converter;

import com.gallabex.i18n.LanguageString;

import javax.persistence.AttributeConverter;
import javax.persistence.Converter;

@Converter(autoApply = true)
public class LanguageStringConverter implements AttributeConverter<LanguageString, String> {

	@Override
	public String convertToDatabaseColumn(LanguageString languageString) {
		String result = null;
		if (languageString != null) {
    		result = languageString.getDataString();
		}
		return result;
	}

	@Override
	public LanguageString convertToEntityAttribute(String value) {
		if (value == null) {
			return null;
		}
		return new LanguageString(value);
	}

}
