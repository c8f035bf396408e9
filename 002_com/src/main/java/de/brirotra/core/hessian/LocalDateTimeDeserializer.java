/*
 * Turns the string Hessian reads for a LocalDateTime back into a value through
 * TypeHelper.toLocalDateTime, the reader paired with LocalDateTimeSerializer.
 */
package de.brirotra.core.hessian;

import com.caucho.hessian.io.AbstractStringValueDeserializer;
import com.gallabex.util.TypeHelper;

import java.io.IOException;
import java.text.ParseException;
import java.time.LocalDateTime;

/**
 * Hessian Deserializer for {@link LocalDateTime}s.
 */
public class LocalDateTimeDeserializer extends AbstractStringValueDeserializer {

	@Override
	public Class<LocalDateTime> getType() {
		return LocalDateTime.class;
	}


	@Override
	protected Object create(String dateTimeStr) throws IOException {
		LocalDateTime localDateTime = null;

		try {
			localDateTime = TypeHelper.toLocalDateTime(dateTimeStr);
		}
		catch (ParseException e) {
			// A ParseException from the helper becomes the cause of an IOException, as the create
			// signature requires.
			throw new IOException(e);
		}

		return localDateTime;
	}

}
