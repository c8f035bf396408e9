/*
 * Turns the string Hessian reads for a LocalDate back into a value through TypeHelper.toLocalDate,
 * the reader paired with LocalDateSerializer.
 */
package de.brirotra.core.hessian;

import com.caucho.hessian.io.AbstractStringValueDeserializer;
import com.gallabex.util.TypeHelper;

import java.io.IOException;
import java.text.ParseException;
import java.time.LocalDate;

/**
 * Hessian Deserializer for {@link LocalDate}s.
 */
public class LocalDateDeserializer extends AbstractStringValueDeserializer {

	@Override
	public Class<LocalDate> getType() {
		return LocalDate.class;
	}


	@Override
	protected Object create(String dateTimeStr) throws IOException {
		LocalDate localDate = null;

		try {
			localDate = TypeHelper.toLocalDate(dateTimeStr);
		}
		catch (ParseException e) {
			// A ParseException from the helper becomes the cause of an IOException, the only
			// checked exception create may throw.
			throw new IOException(e);
		}

		return localDate;
	}

}
