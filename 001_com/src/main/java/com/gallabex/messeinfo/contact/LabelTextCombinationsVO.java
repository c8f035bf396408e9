/*
 * Holds four label/text pairs of LanguageStrings in two parallel arrays indexed 0 to 3. The
 * numbered accessors 1 to 4 delegate to the index-based ones, which reject any index outside 0 to
 * SIZE-1 with IllegalArgumentException. Every setter clears the valid flag. validate(ive) trims
 * and checks each entry, allowing null, and sets the flag only when ive holds no errors;
 * validate() wraps it and throws. clone copies both arrays and each LanguageString, and equals and
 * hashCode compare only the array contents.
 */
package com.gallabex.messeinfo.contact;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.ILabelTextCombinations;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.AbstractVO;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Value object for a set of 4 tuples of ({@link LanguageString} label, {@link LanguageString} text) pairs.
 * This is useful for editing a set of label/text combinations in the UI.
 *
 */
public class LabelTextCombinationsVO implements ILabelTextCombinations, Cloneable, Serializable {
	private static final long serialVersionUID = 1L;

	public static final int SIZE = 4;

	/**
	 * Passed to checkLanguageString so that an empty label or text slot is accepted.
	 */
	public static final boolean NULL_ALLOWED_LABEL = true;
	public static final boolean NULL_ALLOWED_TEXT = true;

	/**
	 * validate appends the 1-based pair number, so index 0 is reported as "label1", matching
	 * FIELD_LABEL_1.
	 */
	public static final String FIELD_LABEL = "label";

	public static final String FIELD_LABEL_1 = "label1";
	public static final String FIELD_LABEL_2 = "label2";
	public static final String FIELD_LABEL_3 = "label3";
	public static final String FIELD_LABEL_4 = "label4";

	public static final String FIELD_TEXT = "text";

	public static final String FIELD_TEXT_1 = "text1";
	public static final String FIELD_TEXT_2 = "text2";
	public static final String FIELD_TEXT_3 = "text3";
	public static final String FIELD_TEXT_4 = "text4";

	/**
	 * The XML tag for this class
	 */
	public static final String LABEL_TEXT_TAG = "labelTextCombinations";

	/**
	 * The XML tag for the label value
	 */
	public static final String LABEL_TAG = "label";

	/**
	 * The XML tag for the text value
	 */
	public static final String TEXT_TAG = "text";


	/**
	 * The validation flag, true if every field contains a valid value
	 */
	private boolean valid = false;

	/**
	 * The labels as array of size 4.
	 */
	protected LanguageString[] labelArray = new LanguageString[SIZE];


	/**
	 * The texts as [] of size 4.
	 */
	protected LanguageString[] textArray = new LanguageString[SIZE];


	public LabelTextCombinationsVO() {
	}


	/**
	 * The arguments alternate label and text per pair; pair n lands at index n-1 in both arrays.
	 */
	public LabelTextCombinationsVO(
		  LanguageString label1, LanguageString text1,
		  LanguageString label2, LanguageString text2,
		  LanguageString label3, LanguageString text3,
		  LanguageString label4, LanguageString text4) {
		valid = false;
		this.labelArray[0] = label1;
		this.labelArray[1] = label2;
		this.labelArray[2] = label3;
		this.labelArray[3] = label4;
		this.textArray[0] = text1;
		this.textArray[1] = text2;
		this.textArray[2] = text3;
		this.textArray[3] = text4;
	}

	// ----------------------------------------------------------------------------------------------------------
	// ILabelTextCombinations methods

	@Override
	public int getSize() {
		return SIZE;
	}


	@Override
	public LanguageString getLabel(int i) {
		// Valid indexes are 0 to 3; for example, 4 throws.
		if (i >= 0 && i < SIZE) {
			return labelArray[i];
		}
		throw new IllegalArgumentException("The value of parameter i has to be between 0 and " + (SIZE - 1) + ".");
	}


	@Override
	public void setLabel(int i, LanguageString value) {
		if (i >= 0 && i < SIZE) {
			// valid is cleared so the next validate() checks again.
			this.valid = false;
			this.labelArray[i] = value;
		} else {
			throw new IllegalArgumentException("The value of parameter i has to be between 0 and " + (SIZE - 1) + ".");
		}
	}


	@Override
	public LanguageString getText(int i) {
		if (i >= 0 && i < SIZE) {
			return textArray[i];
		}
		throw new IllegalArgumentException("The value of parameter i has to be between 0 and " + (SIZE - 1) + ".");
	}


	@Override
	public void setText(int i, LanguageString value) {
		if (i >= 0 && i < SIZE) {
			this.valid = false;
			this.textArray[i] = value;
		} else {
			throw new IllegalArgumentException("The value of parameter i has to be between 0 and " + (SIZE - 1) + ".");
		}
	}


	@Override
	public LabelTextCombinationsVO clone() {
		try {
			LabelTextCombinationsVO clone = (LabelTextCombinationsVO) super.clone();
			// The arrays are copied first so that the clone never shares an array with the
			// original.
			clone.labelArray = this.labelArray != null ? this.labelArray.clone() : null;
			clone.textArray = this.textArray != null ? this.textArray.clone() : null;

			for (int i = 0; i < SIZE; i++) {
				// Each element is cloned too, so editing a LanguageString in the clone leaves the
				// original unchanged.
				clone.labelArray[i] = clone.labelArray[i] != null ? clone.labelArray[i].clone() : null;
				clone.textArray[i] = clone.textArray[i] != null ? clone.textArray[i].clone() : null;
			}

			return clone;
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
			return null;
		}
	}


	// ----------------------------------------------------------------------------------------------------------
	// Getters and Setters

	public LanguageString getLabel1() {
		// Numbered accessor n maps to array index n-1.
		return this.getLabel(0);
	}


	public void setLabel1(LanguageString value) {
		this.valid = false;
		this.setLabel(0, value);
	}


	public LanguageString getText1() {
		return this.getText(0);
	}


	public void setText1(LanguageString value) {
		this.valid = false;
		this.setText(0, value);
	}


	public LanguageString getLabel2() {
		return this.getLabel(1);
	}


	public void setLabel2(LanguageString value) {
		this.valid = false;
		this.setLabel(1, value);
	}


	public LanguageString getText2() {
		return this.getText(1);
	}


	public void setText2(LanguageString value) {
		this.valid = false;
		this.setText(1, value);
	}


	public LanguageString getLabel3() {
		return this.getLabel(2);
	}


	public void setLabel3(LanguageString value) {
		this.valid = false;
		this.setLabel(2, value);
	}


	public LanguageString getText3() {
		return this.getText(2);
	}


	public void setText3(LanguageString value) {
		this.valid = false;
		this.setText(2, value);
	}


	public LanguageString getLabel4() {
		return this.getLabel(3);
	}


	public void setLabel4(LanguageString value) {
		this.valid = false;
		this.setLabel(3, value);
	}


	public LanguageString getText4() {
		return this.getText(3);
	}


	public void setText4(LanguageString value) {
		this.valid = false;
		this.setText(3, value);
	}


	// ----------------------------------------------------------------------------------------------------------
	// Validation

	public boolean isValid() {
		return this.valid;
	}


	/**
	 * Errors are collected in a fresh container, and it is thrown only when not empty.
	 */
	public void validate() throws InvalidValuesException {
		InvalidValuesException ive = new InvalidValuesException();
		this.validate(ive);
		if (ive.count() > 0) {
			throw ive;
		}
	}


	/**
	 * Validate the data object. If any invalid values are found, an
	 * InvalidValueException will be added to the InvalidValuesException
	 * ive (parameter) which is constantly incremented by invalid values.
	 *
	 */
	public void validate(InvalidValuesException ive) {
		if (ive == null) {
			throw new IllegalArgumentException("Parameter 'ive' is null.");
		}

		// An object that has already been validated and not changed since is neither trimmed nor
		// checked again.
		if (this.isValid()) {
			return;
		}

		for (int i = 0; i < SIZE; i++) {

			// trim
			AbstractVO.trim(labelArray[i]);
			AbstractVO.trim(textArray[i]);

			// The numbers are 1-based, so for example i = 2 reports "label3" and "text3".
			int n = i + 1;
			InvalidValue.checkLanguageString(ive, this.labelArray[i], FIELD_LABEL + n, NULL_ALLOWED_LABEL);
			InvalidValue.checkLanguageString(ive, this.textArray[i], FIELD_TEXT + n, NULL_ALLOWED_TEXT);

		}

		// ive may already hold errors from other objects, in which case valid stays false even
		// when all four pairs pass.
		if (ive.count() == 0) {
			this.valid = true;
		}
	}




	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		// The output reads "label1: x\ntext1: y\nlabel2: …", with no trailing newline; a null
		// entry prints as "null".
		for (int i = 0; i < SIZE; i++) {
			if (i > 0) {
				sb.append("\n");
			}
			int n = i + 1;
			sb.append(LABEL_TAG).append(n).append(": ").append(labelArray[i]).append("\n");
			sb.append(TEXT_TAG).append(n).append(": ").append(textArray[i]);
		}
		return sb.toString();
	}


	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash is built from the array contents, consistent with equals; the valid flag is
		// ignored by both.
		result = prime * result + Arrays.hashCode(labelArray);
		result = prime * result + Arrays.hashCode(textArray);
		return result;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The classes must match exactly, so a subclass instance never equals an instance of this
		// class.
		if (getClass() != obj.getClass())
			return false;
		LabelTextCombinationsVO other = (LabelTextCombinationsVO) obj;
		if (!Arrays.equals(labelArray, other.labelArray))
			return false;
		if (!Arrays.equals(textArray, other.textArray))
			return false;
		return true;
	}

}
