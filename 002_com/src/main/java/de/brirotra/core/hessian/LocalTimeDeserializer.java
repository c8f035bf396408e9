/*
 * Turns the string Hessian reads for a LocalTime back into a value through TypeHelper.toLocalTime,
 * the reader paired with LocalTimeSerializer.
 */
package de.brirotra.core.hessian;

import com.caucho.hessian.io.AbstractStringValueDeserializer;
import com.gallabex.util.TypeHelper;

import java.io.IOException;
import java.text.ParseException;
import java.time.LocalTime;

/**
 * Hessian Deserializer for {@link LocalTime}s.
 */
public class LocalTimeDeserializer extends AbstractStringValueDeserializer {

	@Override
	public Class<LocalTime> getType() {
		return LocalTime.class;
	}


	@Override
	protected Object create(String dateTimeStr) throws IOException {
		LocalTime localTime = null;

		try {
			localTime = TypeHelper.toLocalTime(dateTimeStr);
		}
		catch (ParseException e) {
			// A ParseException from the helper becomes the cause of an IOException, as the create
			// signature requires.
			throw new IOException(e);
		}

		return localTime;
	}

}
