/*
 * Turns the string Hessian reads for an OffsetDateTime back into a value through
 * TypeHelper.toOffsetDateTime, the reader paired with OffsetDateTimeSerializer. Whatever the
 * helper returns is passed straight to Hessian.
 */
package de.brirotra.core.hessian;

import com.caucho.hessian.io.AbstractStringValueDeserializer;
import com.gallabex.util.TypeHelper;

import java.io.IOException;
import java.text.ParseException;
import java.time.OffsetDateTime;

/**
 * Hessian Deserializer for {@link OffsetDateTime}s.
 */
public class OffsetDateTimeDeserializer extends AbstractStringValueDeserializer {

	/*
	 * (non-Javadoc)
	 * @see com.caucho.hessian.io.AbstractStringValueDeserializer#getType()
	 */
	@Override
	public Class<OffsetDateTime> getType() {
		return OffsetDateTime.class;
	}

	/*
	 * (non-Javadoc)
	 * @see com.caucho.hessian.io.AbstractStringValueDeserializer#create(java.lang.String)
	 */
	@Override
	protected Object create(String dateTimeStr) throws IOException {
		OffsetDateTime offsetDateTime = null;

		try {
			// Any text the helper cannot parse surfaces as a ParseException and leaves through the
			// catch, so a bad value never reaches the return.
			offsetDateTime = TypeHelper.toOffsetDateTime(dateTimeStr);
		}
		catch (ParseException e) {
			// The parse error is kept as the cause so the failing text stays visible in the stack
			// trace.
			throw new IOException(e);
		}

		return offsetDateTime;
	}

}
