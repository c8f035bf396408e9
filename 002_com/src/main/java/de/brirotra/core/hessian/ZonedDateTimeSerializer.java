/*
 * Writes a ZonedDateTime as the string from TypeHelper.toString. ZonedDateTimeDeserializer later
 * parses it with TypeHelper.toZonedDateTime, so the two helper methods must agree on the format.
 */
package de.brirotra.core.hessian;

import com.gallabex.util.TypeHelper;

import java.time.ZonedDateTime;

/**
 * Hessian Serializer for {@link ZonedDateTime}s.
 */
public class ZonedDateTimeSerializer extends AbstractStringSerializer<ZonedDateTime> {

	/*
	 * (non-Javadoc)
	 * @see de.brirotra.core.hessian.AbstractStringSerializer#toString(java.lang.Object)
	 */
	@Override
	protected String toString(ZonedDateTime zonedDateTime) {
		final String str = TypeHelper.toString(zonedDateTime);
		return str;
	}

}
