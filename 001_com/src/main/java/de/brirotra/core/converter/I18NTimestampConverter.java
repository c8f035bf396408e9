/*
 * Auto-applied JPA converter between I18NTimestamp and a java.util.Date column. Writing delegates
 * to TypeHelper.toDate, null included; reading returns null for a null column and otherwise calls
 * I18NTimestamp.from.
 */
package de.brirotra.core.converter;

import com.gallabex.time.I18NTimestamp;
import com.gallabex.util.TypeHelper;

import java.util.Date;

import javax.persistence.AttributeConverter;
import javax.persistence.Converter;

@Converter(autoApply = true)
public class I18NTimestampConverter implements AttributeConverter<I18NTimestamp, Date>{

	@Override
	public Date convertToDatabaseColumn(I18NTimestamp i18nTimestamp) {
		return TypeHelper.toDate(i18nTimestamp);
	}


	@Override
	public I18NTimestamp convertToEntityAttribute(Date value) {
		if (value == null) {
			return null;
		}
		return I18NTimestamp.from(value);
	}

}
