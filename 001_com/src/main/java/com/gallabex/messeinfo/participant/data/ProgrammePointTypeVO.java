/*
 * Holds a programme point type: a multilingual name, an optional reference code, and a deletion
 * date. The `valid` flag records a passed validation. Every setter clears it, so `validate` reruns
 * its checks after any change and returns at once otherwise. Equality goes by id alone.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.util.EqualsHelper;

import java.util.Date;
import java.util.Locale;

public class ProgrammePointTypeVO extends AbstractVO<Long> {

	private static final long serialVersionUID = 2L;
	
	private boolean valid = false;

	
	public static final String FIELD_ID = "id";
	public final static boolean NULL_ALLOWED_ID = false;

	public static final String FIELD_NAME = "name";
	public final static boolean NULL_ALLOWED_NAME = false;

	public final static String FIELD_REFERENCE_CODE = "referenceCode";
	public final static boolean NULL_ALLOWED_REFERENCE_CODE = true;
	public final static int MAX_LENGTH_REFERENCE_CODE = 50;


	protected Long id;
	protected LanguageString name;
	protected Date deleted;
	protected String referenceCode;

	
	public ProgrammePointTypeVO() {
		super();
	}

	/**
	 * Sets the fields directly without validation, so `valid` stays false until `validate` runs.
	 */
	public ProgrammePointTypeVO(
		Date editTime,
		Date deleted,
		Long id,
		LanguageString name,
		String referenceCode
	) {
		this.editTime = editTime;
		this.id = id;
		this.deleted = deleted;
		this.name = name;
		this.referenceCode = referenceCode;
	}


	public boolean isValid() {
		return valid;
	}

	@Override
	public void validate() throws InvalidValuesException {
		if ( this.isValid() ) {
			return;
		}

		InvalidValuesException ive = new InvalidValuesException();

		referenceCode = trim(referenceCode);

		InvalidValue.checkLanguageString(ive,  name, FIELD_NAME, NULL_ALLOWED_NAME);
		InvalidValue.checkString(      ive,  referenceCode,  FIELD_REFERENCE_CODE,  NULL_ALLOWED_REFERENCE_CODE, MAX_LENGTH_REFERENCE_CODE );
	
		if (ive.count() == 0) {
			this.valid = true;
		}
		else {
			throw ive;
		}
	}



	@Override
	public Long getPrimaryKey() {
		return id;
	}
	
	public Long getID() {
		return id;
	}

	public void setID(Long value) {
		valid = false;		
		id = value;
	}

	public LanguageString getName() {
		return name;
	}

	public void setName(LanguageString name) {
		valid = false;
		this.name = name;
	}

	public Date getDeleted() {
		return deleted;
  }

	@Override
	public boolean isDeleted() {
		if (deleted != null) {
			return true;
		}
		return false;
	}

	public void setDeleted(Date deleted) {
		valid = false;
		this.deleted = deleted;
  }
	
	public String getReferenceCode() {
		return referenceCode;
	}

	public void setReferenceCode(String referenceCode) {
		valid = false;
		this.referenceCode = referenceCode;
	}
	
  public String getCopyInfo() {
		return new StringBuilder(128)
		.append("Programme Point Type [")
		.append("id=")
		.append(getID())
		.append(", name=\"")
		.append(getName())
		.append("\"")
		.append("]")
		.toString();
	}

	@Override
	public String toString() {
		return getName().getString(Locale.getDefault());
	}
	
	
	@Override
	public boolean equals(final Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof ProgrammePointTypeVO)) {
			return false;
		}
		ProgrammePointTypeVO that = (ProgrammePointTypeVO) other;
		return EqualsHelper.isEqual(id, that.id);
	}

	

	@Override
	public ProgrammePointTypeVO clone() {
		ProgrammePointTypeVO clone = (ProgrammePointTypeVO) super.clone();

		if (name != null) {
			clone.name = name.clone();
		}
		return clone;
	}
	

}
