/*
 * Turns the string Hessian reads for a ZonedDateTime back into a value through
 * TypeHelper.toZonedDateTime, the reader paired with ZonedDateTimeSerializer. Whatever the helper
 * returns is passed straight to Hessian.
 */
package de.brirotra.core.hessian;

import com.caucho.hessian.io.AbstractStringValueDeserializer;
import com.gallabex.util.TypeHelper;

import java.io.IOException;
import java.text.ParseException;
import java.time.ZonedDateTime;

/**
 * Hessian Deserializer for {@link ZonedDateTime}s.
 */
public class ZonedDateTimeDeserializer extends AbstractStringValueDeserializer {

	/*
	 * (non-Javadoc)
	 * @see com.caucho.hessian.io.AbstractStringValueDeserializer#getType()
	 */
	@Override
	public Class<ZonedDateTime> getType() {
		return ZonedDateTime.class;
	}

	/*
	 * (non-Javadoc)
	 * @see com.caucho.hessian.io.AbstractStringValueDeserializer#create(java.lang.String)
	 */
	@Override
	protected Object create(String dateTimeStr) throws IOException {
		ZonedDateTime zonedDateTime = null;

		try {
			// Any text the helper cannot parse surfaces as a ParseException and leaves through the
			// catch, so a bad value never reaches the return.
			zonedDateTime = TypeHelper.toZonedDateTime(dateTimeStr);
		}
		catch (ParseException e) {
			// The parse error is kept as the cause so the failing text stays visible in the stack
			// trace.
			throw new IOException(e);
		}

		return zonedDateTime;
	}

}
