/*
 * Auto-applied JPA converter that stores an I18NMinute as a java.sql.Time column by way of its
 * LocalTime, and rebuilds it from the column's LocalTime on read. Null maps to null in both
 * directions.
 */
package de.brirotra.core.converter;

import com.gallabex.time.I18NMinute;

import java.sql.Time;

import javax.persistence.AttributeConverter;
import javax.persistence.Converter;

@Converter(autoApply = true)
public class I18NMinuteConverter implements AttributeConverter<I18NMinute, Time> {

	@Override
	public Time convertToDatabaseColumn(I18NMinute i18nMinute) {
		if (i18nMinute == null) {
			return null;
		}
		return Time.valueOf(i18nMinute.toLocalTime());
	}


	@Override
	public I18NMinute convertToEntityAttribute(Time value) {
		if (value == null) {
			return null;
		}
		return I18NMinute.from(value.toLocalTime());
	}
}
