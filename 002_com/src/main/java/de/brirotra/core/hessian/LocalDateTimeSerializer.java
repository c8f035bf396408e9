/*
 * Writes a LocalDateTime as the string from TypeHelper.toString, which LocalDateTimeDeserializer
 * later parses with TypeHelper.toLocalDateTime.
 */
package de.brirotra.core.hessian;

import com.gallabex.util.TypeHelper;

import java.time.LocalDateTime;

/**
 * Hessian Serializer for {@link LocalDateTime}s.
 */
public class LocalDateTimeSerializer extends AbstractStringSerializer<LocalDateTime> {

	@Override
	protected String toString(LocalDateTime localDateTime) {
		final String str = TypeHelper.toString(localDateTime);
		return str;
	}

}
