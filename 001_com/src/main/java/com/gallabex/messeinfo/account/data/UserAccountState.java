package com.gallabex.messeinfo.account.data;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

/**
 * Possible states of a {@link UserAccountVO}.
 */
public enum UserAccountState implements I18NString {
	
	/**
	 * dbKey values are stored in the database. Changing 1 or 9 makes the states already stored
	 * unreadable.
	 */
	ACTIVE(1)
	
	, 
	DEACTIVATED(9)
	
	; 
	
	
	private int dbKey;
	
	
	UserAccountState(int dbKey) {
		this.dbKey = dbKey;
	}
	
	
	/**
	 * The key under which this value is saved in the database.
	 */
	public int getDbKey() {
		return dbKey;
	}


	/**
	 * @see #getDbKey()
	 */
	public static int dbKeyOf(UserAccountState userAccountState) {
		// A null state throws NullPointerException.
		return userAccountState.getDbKey();
	}


	/**
	 * Returns the state with the given database key, or null if there is none.
	 * @see #getDbKey()
	 */
	public static UserAccountState valueOfDbKey(int dbKey) {
		// Linear scan. A key with no matching state, such as 5, returns null, so callers must
		// handle null.
		UserAccountState result = null;
		for (UserAccountState userAccountState : UserAccountState.values()) {
			if (dbKey == userAccountState.getDbKey()) {
				result = userAccountState;
				break;
			}
		}

		return result;
	}


	// -------------------------------------------------------------------------
	// I 1 8 N
	// -------------------------------------------------------------------------
	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.account.account-label";

	/**
	 * Keys look like "UserAccountState.ACTIVE". The prefix keeps them apart from AccountLabel
	 * keys, which live in the same bundle.
	 */
	private static final String KEY_PREFIX = UserAccountState.class.getSimpleName() + ".";

	private String getKey() {
		return KEY_PREFIX + name();
	}

	@Override
	public String getString() {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), getClass().getClassLoader());
	}

	@Override
	public String getString(Locale locale) {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), locale, getClass().getClassLoader());
	}

	@Override
	public String getString(String language) {
		Locale locale = new Locale(language);
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), locale, getClass().getClassLoader());
	}

	@Override
	public String toString() {
		return getString();
	}
	
}
