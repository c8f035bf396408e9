/*
 * Auto-applied JPA converter that stores an I18NDate in a java.util.Date column. Writing hands the
 * attribute, null included, to TypeHelper.toDate.
 */
package de.brirotra.core.converter;

import com.gallabex.time.I18NDate;
import com.gallabex.util.TypeHelper;

import java.util.Date;

import javax.persistence.AttributeConverter;
import javax.persistence.Converter;

@Converter(autoApply = true)
public class I18NDateConverter implements AttributeConverter<I18NDate, Date> {

	@Override
	public Date convertToDatabaseColumn(I18NDate i18nDate) {
		return TypeHelper.toDate(i18nDate);
	}


	@Override
	public I18NDate convertToEntityAttribute(Date value) {
		// A null column gives a null attribute, so I18NDate.from never sees null.
		if (value == null) {
			return null;
		}
		return I18NDate.from(value);
	}
}
