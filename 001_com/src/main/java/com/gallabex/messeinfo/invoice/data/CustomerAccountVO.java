/*
 * Holds a customer account keyed by its account number, with an optional name and description.
 * validate trims name and description, checks that the number is present with 1 to 8 characters
 * and that the texts fit their limits, then caches success in a private flag; every setter clears
 * it so the next validate checks again.
 */
package com.gallabex.messeinfo.invoice.data;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.AbstractVO;

import java.util.Date;

public class CustomerAccountVO extends AbstractVO<String> {

	private static final long serialVersionUID = 1L;

	public static final String FIELD_NO = "no";
	public static final int MIN_LENGTH_NO = 1;
	public static final int MAX_LENGTH_NO = 8;
	public static final boolean NULL_ALLOWED_NO = false;

	public static final String FIELD_NAME = "name";
	public static final int MAX_LENGTH_NAME = 20;
	public static final int MIN_LENGTH_NAME = 0;
	public static final boolean NULL_ALLOWED_NAME = true;
	
	public static final String FIELD_DESCRIPTION = "description";
	public static final int MAX_LENGTH_DESCRIPTION = 2000;
	public static final int MIN_LENGTH_DESCRIPTION = 0;
	public static final boolean NULL_ALLOWED_DESCRIPTION = true;

    protected String no;
	protected String name;
	protected String description;

    private boolean valid = false;
    
    // ----------------------------------------------------------------------------------------
    
	public CustomerAccountVO() {
	}

	/**
	 * The first four arguments are the audit data for AbstractVO; the valid flag starts false.
	 */
	public CustomerAccountVO(Date newTime, Date editTime, String newUser, String editUser, String no, String name, String description) {
		super(newTime, editTime, newUser, editUser);
		this.no = no;
		this.name = name;
		this.description = description;
	}

    // ----------------------------------------------------------------------------------------

	@Override
	public String getPrimaryKey() {
		// The account number is the primary key, so setNo changes the key.
		return this.no;
	}
    // ----------------------------------------------------------------------------------------

	@Override
	public CustomerAccountVO clone() {
		CustomerAccountVO clone = (CustomerAccountVO) super.clone();
		return clone;
	}

    // ----------------------------------------------------------------------------------------
    
	@Override
	public void validate() throws InvalidValuesException {

		// Once validated and unchanged through setters, validate returns without trimming or
		// checking.
		if (this.valid) {
			return;
		}

		// The trimmed texts are written back before the checks, so validate changes stored values
		// and the limits apply to them; the number is not trimmed.
		this.name = this.trim(this.name);
		this.description = this.trim(this.description);

		InvalidValuesException ive = new InvalidValuesException();
		
		// The number needs 1 to 8 characters; name may be null or up to 20 characters; description
		// may be null or up to 2000 and is checked without a minimum.
		InvalidValue.checkString(ive, this.no, FIELD_NO, NULL_ALLOWED_NO, Integer.valueOf(MAX_LENGTH_NO), Integer.valueOf(MIN_LENGTH_NO));
		InvalidValue.checkString(ive, this.name, FIELD_NAME, NULL_ALLOWED_NAME, Integer.valueOf(MAX_LENGTH_NAME), Integer.valueOf(MIN_LENGTH_NAME));
		InvalidValue.checkString(ive, this.description, FIELD_DESCRIPTION, NULL_ALLOWED_DESCRIPTION, Integer.valueOf(MAX_LENGTH_DESCRIPTION));
		
		if (ive.count()>0)
			throw ive;

		this.valid = true;
	}

    // ----------------------------------------------------------------------------------------

	public String getNo() {
		return this.no;
	}

	public void setNo(String no) {
		// invalidate when a value was set
		this.valid = false;
		this.no = no;
	}

	// ----------------------------------------------------------------------------------------

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		// invalidate when a value was set
		this.valid = false;
		this.name = name;
	}

	// ----------------------------------------------------------------------------------------

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
		// invalidate when a value was set
		this.valid = false;
        this.description = description;
    }
	// ----------------------------------------------------------------------------------------

}
