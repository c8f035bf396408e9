/*
 * Holds one user account's login data, state, failure count and the linked person's names and
 * email, with validation that trims the string fields and gathers every broken rule into one
 * InvalidValuesException. The public FIELD_, NULL_ALLOWED_, MAX_LENGTH_ and character constants
 * feed validate() and name the fields in reported errors. A private valid flag remembers a passed
 * validate(), and every setter clears it, so the next validate() runs all checks again.
 */
package com.gallabex.messeinfo.account.data;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.AbstractVO;

import java.util.Date;

/**
 * Value Object for UserAccount
 */
public class UserAccountVO extends AbstractVO<Long> {

	private static final long serialVersionUID = 1L;
	
	public static final String FIELD_ABSTRACT_PERSON = "abstractPerson";
	public static final boolean NULL_ALLOWED_ABSTRACT_PERSON = false;
	
	public static final String FIELD_USER_ID = "userID";
	/**
	 * A user ID may contain neither a space nor a colon, while the password below rejects only the
	 * space.
	 */
	public static final char[] USER_ID_INVALID_CHARS = {' ', ':'};
	public static final boolean NULL_ALLOWED_USER_ID = false;
	public static final int MAX_LENGTH_USER_ID = 20;
	
	public static final String FIELD_PASSWORD = "password";
	public static final char[] PASSWORD_INVALID_CHARS = {' '};
	public static final boolean NULL_ALLOWED_PASSWORD = false;
	
	public static final String FIELD_LAST_ACCESS = "lastAccess";
	public static final boolean NULL_ALLOWED_LAST_ACCESS = true;
	
	public static final String FIELD_CAUSE = "cause";
	public static final boolean NULL_ALLOWED_CAUSE = true;
	public static final int MAX_LENGTH_CAUSE = 1_000;

	public static final String FIELD_STATE = "state";
	public static final boolean NULL_ALLOWED_STATE = false;
	
	public static final String FIELD_FAIL_COUNT = "failCount";
	public static final boolean NULL_ALLOWED_FAIL_COUNT = false;
	/**
	 * Lower and upper bounds handed to the failCount check in validate().
	 */
	public static final int MIN_FAIL_COUNT = 0;
	public static final int MAX_FAIL_COUNT = 9;
	
	public static final String FIELD_FIRST_NAME = "firstName";
	public static final int MAX_LENGTH_FIRST_NAME = 50;
	public static final boolean NULL_ALLOWED_FIRST_NAME = true;

	public static final String FIELD_LAST_NAME = "lastName";
	public static final int MAX_LENGTH_LAST_NAME = 100;
	public static final boolean NULL_ALLOWED_LAST_NAME = true;

	public static final String FIELD_EMAIL = "email";
	public static final int MAX_LENGTH_EMAIL = 200;
	public static final boolean NULL_ALLOWED_EMAIL = true;


	// a value object is valid when all values are checked and correct
	private boolean valid = false;

	/**
	 * The account's own key, returned by both getPrimaryKey() and getID().
	 */
	protected Long id;
	protected Long abstractPersonPK;

	protected String userID;
	protected String password;

	protected Date lastAccess;
	protected String cause;

	protected UserAccountState state;
	
	protected int failCount;
	
	protected String firstName;
	protected String lastName;
	protected String email;


	/**
	 * State starts as ACTIVE because validate() rejects a null state; all other fields stay null
	 * or zero until set.
	 */
	public UserAccountVO() {
		super();
		
		this.state = UserAccountState.ACTIVE;
	}

	/**
	 * Constructor
	 */
	public UserAccountVO(
		final Date newTime,
		final Date editTime,
		final String newUser,
		final String editUser,
		final Long id,
		final Long abstractPersonPK,
		final String userID,
		final String password,
		final Date lastAccess,
		final String cause,
		final UserAccountState state
		) {

		super(newTime, editTime, newUser, editUser);

		this.id = id;
		this.abstractPersonPK = abstractPersonPK;

		this.userID = userID;
		this.password = password;

		this.lastAccess = lastAccess;
		this.cause = cause;
		this.state = state;
	}


	public UserAccountVO(
		final Date newTime,
		final Date editTime,
		final String newUser,
		final String editUser,
		final Long id,
		final Long abstractPersonPK,
		final String userID,
		final String password,
		final Date lastAccess,
		final String cause,
		final UserAccountState state,
		
		final int failCount,

		
		final String firstName,
		final String lastName,
		final String email
		) {

		// The shorter constructor fills everything else; when it is called directly, failCount
		// stays 0 and firstName, lastName and email stay null.
		this(newTime, editTime, newUser, editUser, id, abstractPersonPK, userID, password, lastAccess, cause, state);
		
		this.failCount = failCount;

		this.firstName = firstName;
		this.lastName = lastName;
		this.email = email;
	}



	@Override
	public Long getPrimaryKey() {
		return id;
	}

	@Override
	public UserAccountVO clone() {
		// Date is mutable, so the clone gets its own copy of lastAccess; the String and enum
		// fields cannot change and can be shared.
		final UserAccountVO clone = (UserAccountVO) super.clone();
		// clone Date
		clone.lastAccess = lastAccess != null ? (Date) lastAccess.clone() : null;
		return clone;
	}

	@Override
	public void validate() throws InvalidValuesException {
		// Skips every check when an earlier call passed and no setter has run since.
		if ( isValid() ) {
			return;
		}

		// Trimming writes back into the fields before any check, so length limits apply to the
		// trimmed text and the object keeps the trimmed values even if validation fails.
		this.userID = trim(this.userID);
		this.password = trim(this.password);
		this.cause = trim(this.cause);
		
		this.firstName = trim(this.firstName);
		this.lastName  = trim(this.lastName);
		this.email     = trim(this.email);

		// Each check adds its finding to this one exception instead of throwing, so the caller
		// learns about all broken fields at once.
		InvalidValuesException ive = new InvalidValuesException();
		
		InvalidValue.checkString(ive, userID, FIELD_USER_ID, NULL_ALLOWED_USER_ID, MAX_LENGTH_USER_ID);
		InvalidValue.checkInvalidCharacters(ive, userID, USER_ID_INVALID_CHARS, FIELD_USER_ID);

		InvalidValue.checkInvalidCharacters(ive, password, PASSWORD_INVALID_CHARS, FIELD_PASSWORD);

		InvalidValue.checkNull(ive, lastAccess, FIELD_LAST_ACCESS, NULL_ALLOWED_LAST_ACCESS);
		InvalidValue.checkNull(ive, state, FIELD_STATE, NULL_ALLOWED_STATE);
		// The failure counter is checked against the constants MIN_FAIL_COUNT and MAX_FAIL_COUNT,
		// that is 0 and 9.
		InvalidValue.checkInteger(ive, failCount, FIELD_FAIL_COUNT, NULL_ALLOWED_FAIL_COUNT, MAX_FAIL_COUNT, MIN_FAIL_COUNT);

		InvalidValue.checkString(ive, cause, FIELD_CAUSE, NULL_ALLOWED_CAUSE, MAX_LENGTH_CAUSE);
		
		InvalidValue.checkString(ive, firstName, FIELD_FIRST_NAME, NULL_ALLOWED_FIRST_NAME, MAX_LENGTH_FIRST_NAME);
		InvalidValue.checkString(ive, lastName,  FIELD_LAST_NAME,  NULL_ALLOWED_LAST_NAME,  MAX_LENGTH_LAST_NAME);
		InvalidValue.checkString(ive, email,     FIELD_EMAIL,      NULL_ALLOWED_EMAIL,      MAX_LENGTH_EMAIL);


		// valid becomes true only when no check failed; after a failure it stays false and the
		// next call checks everything again.
		if (ive.count() == 0) {
			this.valid = true;
		}
		else {
			throw ive;
		}
	}

	/**
	 * Is this value object valid?, e.g. all values checked and correct
	 * @return true if object is valid, false otherwise
	 */
	public boolean isValid() {
		return this.valid;
	}

	/**
	 * Get the account ID
	 */
	public Long getID() {
		return this.id;
	}

	public Long getAbstractPersonPK() {
		return this.abstractPersonPK;
	}

	/**
	 * Get the user ID
	 */
	public String getUserID() {
		return this.userID;
	}

	/**
	 * Get the password
	 */
	public String getPassword() {
		return this.password;
	}

	/**
	 * Get time of last access
	 */
	public Date getLastAccess() {
		return this.lastAccess;
	}

	/**
	 * Get cause of state
	 */
	public String getCause() {
		return this.cause;
	}

	/**
	 * Get state
	 */
	public UserAccountState getState() {
		return this.state;
	}

	/**
	 * The first name of the linked person
	 */
	public String getFirstName() {
		return this.firstName;
	}

	/**
	 * The last name of the linked person
	 */
	public String getLastName() {
		return this.lastName;
	}

	/**
	 * The full name of the linked person
	 */
	public String getFullName() {
		// Joins the present names with one space and skips missing ones: first "A" and last "B"
		// give "A B", only last "B" gives "B" with no leading space, and both null give an empty
		// string.
		final StringBuilder fullName = new StringBuilder();
		
		if (this.firstName != null) {
			fullName.append(this.firstName);
		}
		
		if (this.lastName != null) {
			if (fullName.length() > 0) {
				fullName.append(' ');
			}
			fullName.append(this.lastName);
		}
		
		return fullName.toString();
	}

	/**
	 * The email of the linked person
	 */
	public String getEmail() {
		return this.email;
	}
	
	public int getFailCount() {
		return this.failCount;
	}
	
	/**
	 * Set the ID of this value object
	 */
	public void setID(final Long value) {
		// Every setter clears valid first, so a result cached by validate() never survives a
		// change to any field.
		this.valid = false;
		this.id = value;
	}

	/**
	 * Set the ID of the linked abstract person
	 */
	public void setAbstractPersonPK(final Long value) {
		this.valid = false;
		this.abstractPersonPK = value;
	}

	/**
	 * Set user ID
	 */
	public void setUserID(final String value) {
		this.valid = false;
		this.userID = value;
	}

	/**
	 * Set password
	 */
	public void setPassword(final String value) {
		this.valid = false;
		this.password = value;
	}

	/**
	 * Set time of last access
	 */
	public void setLastAccess(final Date value) {
		this.valid = false;
		this.lastAccess = value;
	}

	/**
	 * Set cause of state
	 */
	public void setCause(final String value) {
		this.valid = false;
		this.cause = value;
	}

	/**
	 * Set state
	 */
	public void setState(final UserAccountState state) {
		this.valid = false;
		this.state = state;
	}

	public void setFirstName(final String firstName) {
		this.valid = false;
		this.firstName = firstName;
	}

	public void setLastName(final String lastName) {
		this.valid = false;
		this.lastName = lastName;
	}

	public void setEmail(final String email) {
		this.valid = false;
		this.email = email;
	}

	public void setFailCount(final int failCount) {
		this.valid = false;
		this.failCount = failCount;
	}
}
