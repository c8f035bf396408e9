/*
 * Auto-applied JPA converter between I18NDateSecond and a java.util.Date column. Writing delegates
 * to TypeHelper.toDate, null included; reading returns null for a null column and otherwise calls
 * I18NDateSecond.from.
 */
package de.brirotra.core.converter;

import com.gallabex.time.I18NDateSecond;
import com.gallabex.util.TypeHelper;

import java.util.Date;

import javax.persistence.AttributeConverter;
import javax.persistence.Converter;

@Converter(autoApply = true)
public class I18NDateSecondConverter implements AttributeConverter<I18NDateSecond, Date> {

	@Override
	public Date convertToDatabaseColumn(I18NDateSecond i18nDateSecond) {
		return TypeHelper.toDate(i18nDateSecond);
	}


	@Override
	public I18NDateSecond convertToEntityAttribute(Date value) {
		if (value == null) {
			return null;
		}
		return I18NDateSecond.from(value);
	}

}
