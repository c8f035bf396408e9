/*
 * Auto-applied JPA converter between I18NDateMinute and a java.util.Date column. Writing delegates
 * to TypeHelper.toDate, null included; reading returns null for a null column and otherwise calls
 * I18NDateMinute.from.
 */
package de.brirotra.core.converter;

import com.gallabex.time.I18NDateMinute;
import com.gallabex.util.TypeHelper;

import java.util.Date;

import javax.persistence.AttributeConverter;
import javax.persistence.Converter;

@Converter(autoApply = true)
public class I18NDateMinuteConverter implements AttributeConverter<I18NDateMinute, Date> {

	@Override
	public Date convertToDatabaseColumn(I18NDateMinute i18nDateMinute) {
		return TypeHelper.toDate(i18nDateMinute);
	}


	@Override
	public I18NDateMinute convertToEntityAttribute(Date value) {
		if (value == null) {
			return null;
		}
		return I18NDateMinute.from(value);
	}

}
