/*
 * Writes an OffsetDateTime as the string from TypeHelper.toString. OffsetDateTimeDeserializer
 * later parses it with TypeHelper.toOffsetDateTime, so the two helper methods must agree on the
 * format.
 */
package de.brirotra.core.hessian;

import com.gallabex.util.TypeHelper;

import java.time.OffsetDateTime;

/**
 * Hessian Serializer for {@link OffsetDateTime}s.
 */
public class OffsetDateTimeSerializer extends AbstractStringSerializer<OffsetDateTime> {

	/*
	 * (non-Javadoc)
	 * @see de.brirotra.core.hessian.AbstractStringSerializer#toString(java.lang.Object)
	 */
	@Override
	protected String toString(OffsetDateTime offsetDateTime) {
		final String str = TypeHelper.toString(offsetDateTime);
		return str;
	}

}
