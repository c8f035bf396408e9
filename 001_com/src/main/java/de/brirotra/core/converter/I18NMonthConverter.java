/*
 * Auto-applied JPA converter between I18NMonth and a java.util.Date column. Writing delegates to
 * TypeHelper.toDate, null included; reading returns null for a null column and otherwise calls
 * I18NMonth.from.
 */
package de.brirotra.core.converter;

import com.gallabex.time.I18NMonth;
import com.gallabex.util.TypeHelper;

import java.util.Date;

import javax.persistence.AttributeConverter;
import javax.persistence.Converter;

@Converter(autoApply = true)
public class I18NMonthConverter implements AttributeConverter<I18NMonth, Date> {

	@Override
	public Date convertToDatabaseColumn(I18NMonth i18nMonth) {
		return TypeHelper.toDate(i18nMonth);
	}

	@Override
	public I18NMonth convertToEntityAttribute(Date value) {
		if (value == null) {
			return null;
		}
		return I18NMonth.from(value);
	}
}
