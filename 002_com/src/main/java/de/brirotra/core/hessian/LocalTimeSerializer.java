/*
 * Writes a LocalTime as the string from TypeHelper.toString, which LocalTimeDeserializer later
 * parses with TypeHelper.toLocalTime.
 */
package de.brirotra.core.hessian;

import com.gallabex.util.TypeHelper;

import java.time.LocalTime;

/**
 * Hessian Serializer for {@link LocalTime}s.
 */
public class LocalTimeSerializer extends AbstractStringSerializer<LocalTime> {

	@Override
	protected String toString(LocalTime localTime) {
		final String str = TypeHelper.toString(localTime);
		return str;
	}

}
