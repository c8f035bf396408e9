/*
 * Holds up to 100 free-text values for an embedding entity in one fixed array, addressed from
 * outside by 1-based field numbers and inside by 0-based indexes. The first ten slots have
 * numbered getter/setter pairs, and their getters carry the column mappings. Every slot can also
 * be reached through the indexed and whole-array accessors. validate() trims each stored value and
 * checks its length, and sets the flag that isValid() reports only if nothing fails.
 */
package com.gallabex.messeinfo.participant;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.util.StringHelper;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Transient;

@Embeddable
public class CustomFieldContainer implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;
	/**
	 * Both setCustomFields and the indexed accessors depend on this size. setCustomFields accepts
	 * only arrays of exactly this length, and the indexed accessors accept numbers 1 to this
	 * value.
	 */
	public static final int CUSTOM_FIELD_COUNT = 100;

	public static final boolean NULL_ALLOWED_CUSTOM_FIELD = true;
	public static final int MAX_LENGTH_CUSTOM_FIELD = 1000;


	/**
	 * Index i holds custom field number i + 1, so customField1 is index 0. A null entry means no
	 * value.
	 */
	protected String[] customFields = new String[CUSTOM_FIELD_COUNT];

	/**
	 * Becomes true through a successful validate(). Nothing in this class sets it back to false.
	 */
	private boolean valid = false;

	/** The default constructor is needed for JPA and Hibernate. */
	public CustomFieldContainer() {
	}

	/**
	 * Copies the values into this object's own array instead of keeping the given reference. A
	 * null array leaves every slot null, and an array longer than CUSTOM_FIELD_COUNT makes
	 * arraycopy throw.
	 */
	private CustomFieldContainer(final String[] customFields, final boolean valid) {

		if (customFields != null) {
			System.arraycopy(customFields, 0, this.customFields, 0, customFields.length);
		}
		this.valid = valid;
	}

	/**
	 * Creates a copy with its own array of values, so the clone does not share
	 * the array with this object.
	 */
	@Override
	public CustomFieldContainer clone() {

		CustomFieldContainer clone = new CustomFieldContainer(customFields, valid);

		return clone;
	}

	public void trimAll() {
		for (int i = 0; i < customFields.length; i++) {
			if (customFields[i] != null) {
				// Null entries are skipped, so they stay null.
				customFields[i] = StringHelper.trim(customFields[i]);
			}
		}
	}

	/**
	 * Tells whether the CustomFieldContainer has been validated, i.e.
	 * {@link #validate()} has previously been successfully called.
	 * 
	 * @return {@code true} if this object has been successfully validated,
	 *         otherwise {@code false}.
	 * @see #validate()
	 */
	@Transient
	public boolean isValid() {
		return valid;
	}

	/**
	 * Trims all values and checks whether they respect the length rules.<br>
	 * If all checks succeed, the object is marked internally as valid.
	 * 
	 * @see #isValid()
	 */
	public void validate() throws InvalidValuesException {
		// Collects all failures in one exception, so every slot is checked before anything is
		// thrown.
		InvalidValuesException ive = new InvalidValuesException();

		for (int i = 0; i < CUSTOM_FIELD_COUNT; i++) {
			if (customFields[i] != null) {
				// The trimmed value is written back before the check, so it stays trimmed even
				// when validation fails.
				customFields[i] = StringHelper.trim(customFields[i]);

				// Errors use 1-based names. For example, index 4 is reported as customField5.
				InvalidValue.checkString(ive, customFields[i], "customField" + (i + 1), NULL_ALLOWED_CUSTOM_FIELD, MAX_LENGTH_CUSTOM_FIELD);
			}
		}

		if (ive.count() == 0) {
			this.valid = true;
		} else {
			throw ive;
		}
	}

	@Transient
	public String[] getCustomFields() {
		// Returns a copy, so writing into the returned array does not change this object.
		return customFields.clone();
	}

	@Transient
	public String getCustomField(int customFieldNumber) {
		// Numbers outside 1..CUSTOM_FIELD_COUNT give null, the same result as an empty slot. For
		// example, both 0 and 101 return null.
		if (customFieldNumber >= 1 && customFieldNumber <= CUSTOM_FIELD_COUNT) {
			return customFields[customFieldNumber - 1];
		}
		return null;
	}

	@Column(name = "CUSTOM_FIELD_01", length = MAX_LENGTH_CUSTOM_FIELD)
	public String getCustomField1() {
		return customFields[0];
	}

	@Column(name = "CUSTOM_FIELD_02", length = MAX_LENGTH_CUSTOM_FIELD)
	public String getCustomField2() {
		return customFields[1];
	}

	@Column(name = "CUSTOM_FIELD_03", length = MAX_LENGTH_CUSTOM_FIELD)
	public String getCustomField3() {
		return customFields[2];
	}

	@Column(name = "CUSTOM_FIELD_04", length = MAX_LENGTH_CUSTOM_FIELD)
	public String getCustomField4() {
		return customFields[3];
	}

	@Column(name = "CUSTOM_FIELD_05", length = MAX_LENGTH_CUSTOM_FIELD)
	public String getCustomField5() {
		return customFields[4];
	}

	@Column(name = "CUSTOM_FIELD_06", length = MAX_LENGTH_CUSTOM_FIELD)
	public String getCustomField6() {
		return customFields[5];
	}

	@Column(name = "CUSTOM_FIELD_07", length = MAX_LENGTH_CUSTOM_FIELD)
	public String getCustomField7() {
		return customFields[6];
	}

	@Column(name = "CUSTOM_FIELD_08", length = MAX_LENGTH_CUSTOM_FIELD)
	public String getCustomField8() {
		return customFields[7];
	}

	@Column(name = "CUSTOM_FIELD_09", length = MAX_LENGTH_CUSTOM_FIELD)
	public String getCustomField9() {
		return customFields[8];
	}

	@Column(name = "CUSTOM_FIELD_10", length = MAX_LENGTH_CUSTOM_FIELD)
	public String getCustomField10() {
		return customFields[9];
	}

	public void setCustomField1(String value) {
		customFields[0] = value;
	}

	public void setCustomField2(String value) {
		customFields[1] = value;
	}

	public void setCustomField3(String value) {
		customFields[2] = value;
	}

	public void setCustomField4(String value) {
		customFields[3] = value;
	}

	public void setCustomField5(String value) {
		customFields[4] = value;
	}

	public void setCustomField6(String value) {
		customFields[5] = value;
	}

	public void setCustomField7(String value) {
		customFields[6] = value;
	}

	public void setCustomField8(String value) {
		customFields[7] = value;
	}

	public void setCustomField9(String value) {
		customFields[8] = value;
	}

	public void setCustomField10(String value) {
		customFields[9] = value;
	}

	public void setCustomField(int customFieldNumber, String value) {
		// Out-of-range numbers are ignored without an error.
		if (customFieldNumber >= 1 && customFieldNumber <= CUSTOM_FIELD_COUNT) {
			customFields[customFieldNumber - 1] = value;
		}
	}

	public void setCustomFields(String[] values) {

		// A null array, or any length other than 100, is ignored and leaves all values unchanged.
		if (values == null || values.length != CUSTOM_FIELD_COUNT) {
			return;
		}

		for (int i = 0; i < customFields.length; i++) {

			customFields[i] = values[i];
		}
	}

}
