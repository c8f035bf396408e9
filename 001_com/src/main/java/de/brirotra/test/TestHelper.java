package de.brirotra.test;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.util.BeanHelper;

import de.brirotra.core.AbstractEntity;
import de.brirotra.core.DeleteTrackingEntity;
import de.brirotra.core.EditTrackingEntity;
import de.brirotra.core.NewTrackingEntity;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;

public class TestHelper {

	/**
	 * The lists have different lengths (10, 10 and 7), so one index cycles through each list
	 * differently.
	 */
	private static final String[] COUNTRY_CODES  = {"DE", "FR", "GB", "ES", "IT", "PT", "PL", "JP", "NL", "RU"};
	private static final String[] LANGUAGE_CODES = {"de", "fr", "en", "es", "it", "pt", "pl", "ja", "nl", "ru"};
	private static final String[] CURRENCY_CODES = {"EUR", "USD", "THB", "ETB", "GBP", "CHF", "SGD"};

	/**
	 * Returns the i-th (valid) country code of a pre-defined list of country codes.
	 * If i is bigger than the list the list is used in an carousel style.
	 */
	public static String getCountryCode(int i) {
		// A negative i gives a negative remainder and so an ArrayIndexOutOfBoundsException; i = 12
		// gives index 2, "GB".
		return COUNTRY_CODES[i % COUNTRY_CODES.length];
	}

	/**
	 * Returns the i-th (valid) language code of a pre-defined list of language codes.
	 * If i is bigger than the list the list is used in an carousel style.
	 */
	public static String getLanguageCode(int i) {
		// i = 12 gives index 2, "en"; a negative i throws, as above.
		return LANGUAGE_CODES[i % LANGUAGE_CODES.length];
	}

	/**
	 * Returns the i-th (valid) currency code of a pre-defined list of currency codes.
	 * If i is bigger than the list the list is used in an carousel style.
	 */
	public static String getCurrencyCode(int i) {
		// Only 7 codes, so i = 9 gives index 2, "THB".
		return CURRENCY_CODES[i % CURRENCY_CODES.length];
	}


	private final static Random RANDOM = new Random();


	// - unique types -------------------------------------------------------------------------------------------------

	public static String getUniqueString(int length) {
		// Zero or negative lengths are rejected before any building starts.
		if (length <= 0) {
			throw new IllegalArgumentException("Invalid length");
		}

		StringBuilder sb = new StringBuilder(length);
		// A random UUID string has 36 characters, of which 32 are hex digits once the 4 hyphens
		// are skipped.
		char[] uuid = UUID.randomUUID().toString().toCharArray();
		for (int i = 0; i < uuid.length; i++) {
			char c = uuid[i];

			// exclude '-'
			if (c != '-') {
				sb.append(c);
			}

			// break if sb is long enough
			if (sb.length() == length) {
				break;
			}
		}

		// complete the StringBuilder to the required length
		while (sb.length() < length) {
			sb.append('.');
		}

		return sb.toString();
	}

	/**
	 * Returns the full 36-character form, hyphens included.
	 */
	public static String getUniqueString() {
		return UUID.randomUUID().toString();
	}


	/**
	 * Starting at the current time makes values differ between runs; synchronized so concurrent
	 * callers never get the same value within one JVM.
	 */
	private static long nextUniqueLong = System.currentTimeMillis();
	public static synchronized long getUniqueLong() {
		return nextUniqueLong++;
	}


	/**
	 * Restarts at 1 on every run; past Integer.MAX_VALUE it wraps to negative values.
	 */
	private static int nextUniqueInt = 1;
	public static synchronized int getUniqueInt() {
		return nextUniqueInt++;
	}


	/**
	 * A negative size throws NegativeArraySizeException; the cast keeps only the low 8 bits of
	 * each random int.
	 */
	public static byte[] getByteArray(int size) {
		byte[] content = new byte[size];
		for (int i = 0; i < content.length; i++) {
			content[i] = (byte) RANDOM.nextInt();
		}
		return content;
	}


	// - set entity fields -------------------------------------------------------------------------------------------------

	/**
	 * Sets the values of the AbstractEntity-field.
	 * <ul>
	 * <li>ID (id)</li>
	 * </ul>
	 * @param object
	 * 	Object where the fields should be set
	 * @param id
	 * 	New ID for the object
	 */
	public static void setId(Object object, Object id) {
		// A null object is silently ignored.
		if (object != null) {
			Field idField = null;
			Class<? extends Object> clazz = object.getClass();
			// Walks up the superclass chain, so an inherited private "id" is found; the nearest
			// declaration wins.
			while (idField == null && (clazz != Object.class)) {
				try {
					// get ID-field
					idField = clazz.getDeclaredField("id");
				}
				catch (NoSuchFieldException e) {
					// move one level up to super class
					clazz = clazz.getSuperclass();
				}
			}


			// If no field is found or the type does not match, nothing is set and no error is
			// raised.
			if ( idField != null ) {
				// A primitive field type never accepts a boxed value here, so such fields stay
				// unchanged.
				if(id == null || idField.getType().isAssignableFrom(id.getClass())) {
					if (! idField.isAccessible()) {
						// Use the reflected Field object to set Field.setAccessible.
						// A runtime exception is thrown if the request is denied by the
						// security manager or if an IllegalArgumentException is thrown if the
						// reflected object is not an instance of AccessibleObject
						Field.setAccessible(new AccessibleObject[] { idField }, true);
					}

					try {
						// set ID
						idField.set(object, id);
					}
					catch (IllegalArgumentException | IllegalAccessException e) {
						throw new RuntimeException(e);
					}
				}
			}
		}
	}


	/**
	 * The id is a Long, so only fields whose type accepts Long are set.
	 */
	public static void setUniqueLongId(Object object) {
		Long id = getUniqueLong();
		setId(object, id);
	}


	/**
	 * Copies the id and audit fields from source to target and returns target. Checks test the
	 * source only; if the target lacks a field, the reflection error is rethrown as
	 * RuntimeException.
	 */
	public static <T> T copyBasicFields(T source, T target) {
		Objects.requireNonNull(source);
		Objects.requireNonNull(target);

		Class<?> sourceClass = source.getClass();
		Class<?> targetClass = target.getClass();

		try {
			// ---------------------------------------------------------------------------------------------------------
			// HIBERNATE

			// ID
			if ( AbstractEntity.class.isAssignableFrom(sourceClass) && AbstractEntity.class.isAssignableFrom(targetClass) ) {
				// copy abstract entity ID
				Field sourceIdField = BeanHelper.getDeclaredField(sourceClass, "id");
				sourceIdField.setAccessible(true);
				Object value = sourceIdField.get(source);

				Field targetIdField = BeanHelper.getDeclaredField(targetClass, "id");
				targetIdField.setAccessible(true);
				targetIdField.set(target, value);
			}


			// NewTrackingEntity
			if ( NewTrackingEntity.class.isAssignableFrom(sourceClass) ) {
				// copy newTime
				Field newTimeField = NewTrackingEntity.class.getDeclaredField( NewTrackingEntity.NEW_TIME.getProperty() );
				newTimeField.setAccessible(true);
				Object value = newTimeField.get(source);
				newTimeField.set(target, value);

				// copy newUser
				Field newUserField = NewTrackingEntity.class.getDeclaredField( NewTrackingEntity.NEW_USER.getProperty() );
				newUserField.setAccessible(true);
				value = newUserField.get(source);
				newUserField.set(target, value);
			}


			// EditTrackingEntity
			if ( EditTrackingEntity.class.isAssignableFrom(sourceClass) ) {
				// copy editTime
				Field editTimeField = EditTrackingEntity.class.getDeclaredField( EditTrackingEntity.EDIT_TIME.getProperty() );
				editTimeField.setAccessible(true);
				Object value = editTimeField.get(source);
				editTimeField.set(target, value);

				// copy editUser
				Field editUserField = EditTrackingEntity.class.getDeclaredField( EditTrackingEntity.EDIT_USER.getProperty() );
				editUserField.setAccessible(true);
				value = editUserField.get(source);
				editUserField.set(target, value);
			}


			// DeleteTrackingEntity
			if ( DeleteTrackingEntity.class.isAssignableFrom(sourceClass) ) {
				// copy deleteTime
				Field deleteTimeField = DeleteTrackingEntity.class.getDeclaredField( DeleteTrackingEntity.DELETE_TIME.getProperty() );
				deleteTimeField.setAccessible(true);
				Object value = deleteTimeField.get(source);
				deleteTimeField.set(target, value);

				// copy deleteUser
				Field deleteUserField = DeleteTrackingEntity.class.getDeclaredField( DeleteTrackingEntity.DELETE_USER.getProperty() );
				deleteUserField.setAccessible(true);
				value = deleteUserField.get(source);
				deleteUserField.set(target, value);
			}



			// ---------------------------------------------------------------------------------------------------------
			// GEMS

			if ( AbstractVO.class.isAssignableFrom(sourceClass) ) {

				// copy abstract entity ID
				Field sourceIdField = BeanHelper.getDeclaredField(sourceClass, "id");
				if (sourceIdField != null) {
					sourceIdField.setAccessible(true);
					Object value = sourceIdField.get(source);

					Field targetIdField = BeanHelper.getDeclaredField(targetClass, "id");
					if (targetIdField != null) {
						targetIdField.setAccessible(true);
						targetIdField.set(target, value);
					}
				}

				AbstractVO sourceVO = (AbstractVO) source;
				AbstractVO targetVO = (AbstractVO) target;

				// newTime
				targetVO.setNewTime( sourceVO.getNewTime() );
				// editTime
				targetVO.setEditTime( sourceVO.getEditTime() );

				// newUser
				targetVO.setNewUser( sourceVO.getNewUser() );
				// editUser
				targetVO.setEditUser( sourceVO.getEditUser() );
				// deleteUser
				targetVO.setDeleteUser( sourceVO.getDeleteUser() );
			}


		}
		catch (NoSuchFieldException | SecurityException | IllegalArgumentException | IllegalAccessException e) {
			throw new RuntimeException(e);
		}

		return target;
	}



	/**
	 * Sets value on field in object.
	 *
	 * @param object
	 * 	Object where the field should be set
	 * @param fieldName
	 *  Name of field that will be set
	 * @param value
	 * 	New value for the field
	 */
	public static void setField(Object object, String fieldName, Object value) {
		// Same lookup and silent-skip rules as setId.
		if (object != null) {
			Field field = null;
			Class<? extends Object> clazz = object.getClass();
			while (field == null && (clazz != Object.class)) {
				try {
					// get field
					field = clazz.getDeclaredField(fieldName);
				}
				catch (NoSuchFieldException e) {
					// move one level up to super class
					clazz = clazz.getSuperclass();
				}
			}

			if ( field != null ) {
				if (value == null || field.getType().isAssignableFrom(value.getClass())) {
					if (! field.isAccessible()) {
						// Use the reflected Field object to set Field.setAccessible.
						// A runtime exception is thrown if the request is denied by the
						// security manager or if an IllegalArgumentException is thrown if the
						// reflected object is not an instance of AccessibleObject
						Field.setAccessible(new AccessibleObject[] { field }, true);
					}

					try {
						// set field
						field.set(object, value);
					}
					catch (IllegalArgumentException | IllegalAccessException e) {
						throw new RuntimeException(e);
					}
				}
			}
		}
	}

	/**
	 * Sets boolean value on field in object. Necessary because field.isAssignableFrom(boolean.class) returns false so
	 * that the other setField() method does not work.
	 */
	public static void setField(Object object, String fieldName, boolean value) {
		// No type check here; a non-boolean field makes Field.set fail, rethrown as
		// RuntimeException.
		if (object != null) {
			Field field = null;
			Class<? extends Object> clazz = object.getClass();
			while (field == null && (clazz != Object.class)) {
				try {
					// get field
					field = clazz.getDeclaredField(fieldName);
				}
				catch (NoSuchFieldException e) {
					// move one level up to super class
					clazz = clazz.getSuperclass();
				}
			}

			if ( field != null ) {
				if (! field.isAccessible()) {
					// Use the reflected Field object to set Field.setAccessible.
					// A runtime exception is thrown if the request is denied by the
					// security manager or if an IllegalArgumentException is thrown if the
					// reflected object is not an instance of AccessibleObject
					Field.setAccessible(new AccessibleObject[] { field }, true);
				}

				try {
					// set field
					field.set(object, value);
				}
				catch (IllegalArgumentException | IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			}
		}
	}



	// ---------------------------------------------------------------------------------------------------------------



	public static LanguageString buildLanguageString(String baseText) {
		// e.g. "Name" gives en "Name_en", fr "Name_fr", de "Name_de".
		return new LanguageString()
				.put("en", baseText + "_en")
				.put("fr", baseText + "_fr")
				.put("de", baseText + "_de")
				;
	}



	/**
	 * Cycles through values; null elements are returned as they are.
	 */
	public static <T> T pickNonNullValue(T[] values, int i) {
		Objects.requireNonNull(values);
		if (values.length == 0) {
			throw new IllegalArgumentException("Parameter 'values' must not be a empty array.");
		}
		if (i < 0) {
			throw new IllegalArgumentException("Parameter 'i' must not be negative.");
		}

		// e.g. 3 values and i = 4 give values[1].
		int index = i % values.length;
		return values[index];
	}



	public static <T> T pickNullOrValue(T[] values, int i) {
		Objects.requireNonNull(values);
		if (i < 0) {
			throw new IllegalArgumentException("Parameter 'i' must not be negative.");
		}

		// Uses length + 1 slots with slot 0 meaning null: for 3 values, i = 0 gives null, i = 1
		// gives values[0], i = 4 gives null again. An empty array always gives null.
		int index = (i % (values.length + 1)) - 1;

		if (index >= 0) {
			return values[index];
		}
		else {
			// Value can have value NULL, because index is negative
			return null;
		}
	}

}
