package de.brirotra.portal;

public class ProfileFieldIdProvider extends PersonFieldIdProvider {

	public static final String PROFILE_CUSTOM_FIELD_PREFIX = "cf.";
	/**
	 * Property names use the same prefix as the field IDs.
	 */
	public final static String PROFILE_CUSTOM_FIELD_PROPERTY_PREFIX = PROFILE_CUSTOM_FIELD_PREFIX;

	/**
	 * Builds the ID of a profile custom field from its ID, prepended with {@link #PROFILE_CUSTOM_FIELD_PREFIX}.
	 */
	public static String PROFILE_CUSTOM_FIELD(long customFieldId) {
		// Example: custom field 17 gives "cf.17".
		return PROFILE_CUSTOM_FIELD_PREFIX + customFieldId;
	}

}
