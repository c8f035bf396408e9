/*
 * Holds a cost center keyed by its number, with an optional name and description. validate trims
 * both texts, checks the number range and text lengths, and caches success in a private flag that
 * every setter clears, so repeated validation is skipped until a setter runs.
 */
package com.gallabex.messeinfo.invoice.data;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.AbstractVO;

import java.util.Date;

public class CostCenterVO extends AbstractVO<Integer> {

	private static final long serialVersionUID = 2L;

	public static final String FIELD_NO = "no";
	public static final int MIN_NO = 1;
	/**
	 * The number must be between 1 and 99999999 and non-null, so at most eight digits.
	 */
	public static final int MAX_NO = 99999999;
	public static final boolean NULL_ALLOWED_NO = false;

	public static final String FIELD_NAME = "name";
	public static final int MAX_LENGTH_NAME = 100;
	public static final int MIN_LENGTH_NAME = 0;
	public static final boolean NULL_ALLOWED_NAME = true;

	public static final String FIELD_DESCRIPTION = "description";
	public static final int MAX_LENGTH_DESCRIPTION = 1000;
	public static final int MIN_LENGTH_DESCRIPTION = 0;
	public static final boolean NULL_ALLOWED_DESCRIPTION = true;

	protected Integer no;
	protected String name;
	protected String description;

	private boolean valid = false;

	// ----------------------------------------------------------------------------------------

	public CostCenterVO() {
	}

	// ----------------------------------------------------------------------------------------

	public CostCenterVO(Date editTime, Integer no, String name, String description) {
		// Sets editTime directly instead of calling an AbstractVO constructor, so only the edit
		// time of the audit data is filled.
		this.editTime = editTime;
		this.no = no;
		this.name = name;
		this.description = description;
	}

	// ----------------------------------------------------------------------------------------

	@Override
	public Integer getPrimaryKey() {
		// The cost center number is the primary key, so setNo changes the key.
		return this.no;
	}

	// ----------------------------------------------------------------------------------------

	@Override
	public CostCenterVO clone() {
		CostCenterVO clone = (CostCenterVO) super.clone();
		return clone;
	}

	// ----------------------------------------------------------------------------------------
	/**
	 * @see com.gallabex.messeinfo.kernel.data.AbstractVO#validate()
	 */
	@Override
	public void validate() throws InvalidValuesException {

		// A validated object returns at once, without trimming or checking again.
		if (this.valid) {
			return;
		}

		// The trimmed texts are written back before the checks, so validate changes stored values
		// and the length limits apply to what trim returns.
		this.name = this.trim(this.name);
		this.description = this.trim(this.description);

		InvalidValuesException ive = new InvalidValuesException();

		// checkInteger takes the maximum before the minimum.
		InvalidValue.checkInteger(ive, no, FIELD_NO, NULL_ALLOWED_NO, Integer.valueOf(MAX_NO), Integer.valueOf(MIN_NO));
		// name may hold up to 100 characters and description up to 1000; both may be null.
		InvalidValue.checkString(ive, this.name, FIELD_NAME, NULL_ALLOWED_NAME, Integer.valueOf(MAX_LENGTH_NAME));
		InvalidValue.checkString(ive, this.description, FIELD_DESCRIPTION, NULL_ALLOWED_DESCRIPTION, Integer.valueOf(MAX_LENGTH_DESCRIPTION));

		if (ive.count()>0)
			throw ive;

		this.valid = true;
	}

	// ----------------------------------------------------------------------------------------

	/**
	 * @return the no
	 */
	public Integer getNo() {
		return this.no;
	}

	/**
	 * @param no the no to set
	 */
	public void setNo(Integer no) {
		// invalidate when a value was set
		this.valid = false;
		this.no = no;
	}

	// ----------------------------------------------------------------------------------------

	/**
	 * @return the name
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		// invalidate when a value was set
		this.valid = false;
		this.name = name;
	}

	// ----------------------------------------------------------------------------------------

	/**
	 * @return the description
	 */
	public String getDescription() {
		return this.description;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		// invalidate when a value was set
		this.valid = false;
		this.description = description;
	}

	// ----------------------------------------------------------------------------------------


}
