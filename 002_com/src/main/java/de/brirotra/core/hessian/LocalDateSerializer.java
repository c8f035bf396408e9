/*
 * Writes a LocalDate as the string from TypeHelper.toString, which LocalDateDeserializer later
 * parses with TypeHelper.toLocalDate.
 */
package de.brirotra.core.hessian;

import com.gallabex.util.TypeHelper;

import java.time.LocalDate;

/**
 * Hessian Serializer for {@link LocalDate}s.
 */
public class LocalDateSerializer extends AbstractStringSerializer<LocalDate> {

	@Override
	protected String toString(LocalDate localDate) {
		final String str = TypeHelper.toString(localDate);
		return str;
	}

}
