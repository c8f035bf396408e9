/*
 * Enumerates the states an abstract can take and localises each one through a resource bundle
 * keyed by the constant's name. toString returns that localised text, and fromSubmissionStatus
 * maps exactly two textual submission statuses onto constants.
 */
package de.brirotra.portal.react.manage;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;
import com.gallabex.util.exception.ErrorMessageException;

import java.util.Locale;
import java.util.Objects;

public enum ManageAbstractStatus implements I18NString {

	DELETED,
	DRAFT,
	UNPAID,
	SUBMITTED,
	REJECTED,
	ACCEPTED,
	WITHDRAWN;


	public static final String BUNDLE_NAME = "de.brirotra.portal.react.manage.abstract-status";


	/**
	 * The bundle key is the constant name itself, so renaming a constant changes which bundle
	 * entry it reads.
	 */
	private String getKey() {
		return name();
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
		// The argument is used as a bare language code, so "de" gives a locale with a language but
		// no country.
		Locale locale = new Locale(language);
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), locale, getClass().getClassLoader());
	}


	@Override
	public String toString() {
		// Because toString is localised, code that needs the stable constant identifier has to use
		// name() instead.
		return getString();
	}

	/**
	 * Converts the given Manage submission status to an ManageAbstractStatus.
	 * @param submissionStatus
	 * @return
	 * 	the ManageAbstractStatus
	 * @throws ErrorMessageException
	 * 	when the submission status cannot be converted
	 */
	public static ManageAbstractStatus fromSubmissionStatus(String submissionStatus)
	throws ErrorMessageException {
		Objects.requireNonNull(submissionStatus);

		// Matching is exact and case-sensitive, so "submitted" or " Draft" reach the exception;
		// only SUBMITTED and DRAFT can be produced here.
		if (submissionStatus.equals("Submitted")) {
			return SUBMITTED;
		}
		else if (submissionStatus.equals("Draft")) {
			return DRAFT;
		}

		throw new ErrorMessageException("Unknown submission status: " + submissionStatus);
	}
}
