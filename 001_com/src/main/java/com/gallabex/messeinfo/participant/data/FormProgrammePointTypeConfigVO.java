/*
 * Stores how one programme point type is offered on a registration form: its form and type
 * references, single and required booking flags, position, maximum bookings per participant and
 * two optional texts. The FIELD_, NULL_ALLOWED_, MIN_ and MAX_ constants name each field and give
 * the rules that validate checks. validate caches its success in the private valid flag. Every
 * setter of a checked field clears that flag, so the next validate call checks again. clone
 * duplicates the two language texts so that the copy's texts can change without touching the
 * original's.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.AbstractVO;

import java.util.Date;

public class FormProgrammePointTypeConfigVO extends AbstractVO<Long> {

	private static final long serialVersionUID = 1L;



	/** id */
	public static final String FIELD_ID = "id";
	public static final boolean NULL_ALLOWED_ID = false;


	/** Reference to the registration form config */
	public static final String FIELD_REGISTRATION_FORM_CONFIG = "registrationFormConfigPK";
	public static final boolean NULL_ALLOWED_REGISTRATION_FORM_CONFIG = false;

	/** Reference to the programme point type */
	public static final String FIELD_PROGRAMME_POINT_TYPE = "programmePointTypePK";
	public static final boolean NULL_ALLOWED_PROGRAMME_POINT_TYPE = false;

	/** flag for single booking for all programme points of that type */
	public static final String FIELD_SINGLE_BOOKING = "singleBooking";
	public static final boolean NULL_ALLOWED_SINGLE_BOOKING = false;

	/** flag for required booking for all programme points of that type */
	public static final String FIELD_REQUIRED_BOOKING = "requiredBooking";
	public static final boolean NULL_ALLOWED_REQUIRED_BOOKING = false;

	/** Position */
	public static final String FIELD_POSITION = "position";
	/**
	 * These bounds are passed to checkInteger in validate; DEFAULT_POSITION is declared here, but
	 * the position field itself starts null.
	 */
	public static final int MIN_POSITION = 0;
	public static final int MAX_POSITION = 9999;
	public static final boolean NULL_ALLOWED_POSITION = false;
	public static final Integer DEFAULT_POSITION = 0;

	/** Maximum number of bookings per participant */
	public static final String FIELD_MAX_BOOKING_COUNT = "maxBookingCount";
	/**
	 * The maxBookingCount field starts at DEFAULT_MAX_BOOKING_COUNT of 1, the lowest allowed
	 * value; the full constructor replaces it with whatever is passed, including null.
	 */
	public static final int MIN_MAX_BOOKING_COUNT = 1;
	public static final int MAX_MAX_BOOKING_COUNT = 9999;
	public static final boolean NULL_ALLOWED_MAX_BOOKING_COUNT = false;
	public static final Integer DEFAULT_MAX_BOOKING_COUNT = 1;

	/** Header displayed before programme points */
	public static final String FIELD_TEXT_HEADER_I18N = "textHeaderI18n";
	public static final boolean NULL_ALLOWED_TEXT_HEADER = true;

	/** Footer displayed in a subtotal line */
	public static final String FIELD_TEXT_SUBTOTAL_LINE_I18N = "textSubtotalLineI18n";
	public static final boolean NULL_ALLOWED_TEXT_SUBTOTAL_LINE = true;

//  //////////////////////////////////////

	private boolean valid = false;

	protected Long id;
	protected Long registrationFormConfigPK;
	protected Long programmePointTypePK;
	protected boolean singleBooking;
	protected boolean requiredBooking;
	protected Integer position;
	protected Integer maxBookingCount = DEFAULT_MAX_BOOKING_COUNT;
	protected LanguageString textHeaderI18n;
	protected LanguageString textSubtotalLineI18n;


	public FormProgrammePointTypeConfigVO()
	{
		super();
	}


	/**
	 * Assigns every argument as given and checks nothing; valid stays false until validate
	 * succeeds.
	 */
	public FormProgrammePointTypeConfigVO(
			Date newTime,
			Date editTime,
			String newUser,
			String editUser,
			Long id,
			Long registrationFormConfigPK,
			Long programmePointTypePK,
			boolean singleBooking,
			boolean requiredBooking,
			Integer position,
			Integer maxBookingCount,
			LanguageString textHeader,
			LanguageString textSubtotalLine
	)
	{
		super(newTime, editTime, newUser, editUser);
		this.id = id;
		this.registrationFormConfigPK = registrationFormConfigPK;
		this.programmePointTypePK = programmePointTypePK;
		this.singleBooking = singleBooking;
		this.requiredBooking = requiredBooking;
		this.position = position;
		this.maxBookingCount = maxBookingCount;
		this.textHeaderI18n = textHeader;
		this.textSubtotalLineI18n = textSubtotalLine;
	}


	/**
	 * True only after a validate call succeeded with no checked setter called since.
	 */
	public boolean isValid()
	{
		return valid;
	}


	@Override
	public void validate() throws InvalidValuesException
	{
		// A cached success skips all checks; this is only correct because each checked setter
		// resets valid.
		if (this.isValid())
		{
			return;
		}

		// Each check records its problems in this one exception instead of throwing, so a single
		// call reports every bad field together.
		InvalidValuesException ive = new InvalidValuesException();

		InvalidValue.checkNull(ive, programmePointTypePK, FIELD_PROGRAMME_POINT_TYPE, NULL_ALLOWED_PROGRAMME_POINT_TYPE);
		InvalidValue.checkNull(ive, registrationFormConfigPK, FIELD_REGISTRATION_FORM_CONFIG, NULL_ALLOWED_REGISTRATION_FORM_CONFIG);
		// checkInteger takes the maximum before the minimum; for example, a maxBookingCount of 0
		// lies below MIN_MAX_BOOKING_COUNT of 1.
		InvalidValue.checkInteger(ive, this.position, FIELD_POSITION, NULL_ALLOWED_POSITION, MAX_POSITION, MIN_POSITION);
        InvalidValue.checkInteger(ive, this.maxBookingCount, FIELD_MAX_BOOKING_COUNT, NULL_ALLOWED_MAX_BOOKING_COUNT, MAX_MAX_BOOKING_COUNT, MIN_MAX_BOOKING_COUNT);

		// Only a run with no recorded problems marks the object valid; otherwise the collected
		// exception is thrown and valid stays false.
		if (ive.count() == 0)
		{
			this.valid = true;
			return;
		}
		else
		{
			throw ive;
		}
	}


	public Long getID()
	{
		return this.id;
	}


	public void setID(Long value)
	{
		// Clearing valid before the change forces the next validate call to check again; the other
		// checked setters below do the same.
		this.valid = false;
		this.id = value;
	}


	@Override
	public Long getPrimaryKey()
	{
		return getID();
	}


	public Long getRegistrationFormConfigPK()
	{
		return registrationFormConfigPK;
	}


	public void setRegistrationFormConfigPK(Long registrationFormConfigPK)
	{
		this.valid = false;
		this.registrationFormConfigPK = registrationFormConfigPK;
	}


	public Long getProgrammePointTypePK()
	{
		return programmePointTypePK;
	}


	public void setProgrammePointTypePK(Long programmePointTypePK)
	{
		this.valid = false;
		this.programmePointTypePK = programmePointTypePK;
	}


	public boolean isSingleBooking()
	{
		return singleBooking;
	}


	public void setSingleBooking(boolean singleBooking)
	{
		this.valid = false;
		this.singleBooking = singleBooking;
	}


	public boolean isRequiredBooking()
	{
		return requiredBooking;
	}


	public void setRequiredBooking(boolean requiredBooking)
	{
		this.valid = false;
		this.requiredBooking = requiredBooking;
	}


	public Integer getPosition()
	{
		return position;
	}


	public void setPosition(Integer position)
	{
		this.valid = false;
		this.position = position;
	}


	public Integer getMaxBookingCount()
	{
		return maxBookingCount;
	}

	public void setMaxBookingCount(Integer maxBookingCount)
	{
		this.valid = false;
		this.maxBookingCount = maxBookingCount;
	}


	public LanguageString getTextHeaderI18n()
	{
		return textHeaderI18n;
	}


	/**
	 * validate never checks the two texts, so their setters leave the valid flag as it is.
	 */
	public void setTextHeaderI18n(LanguageString textHeader)
	{
		this.textHeaderI18n = textHeader;
	}


	public LanguageString getTextSubtotalLineI18n()
	{
		return textSubtotalLineI18n;
	}


	public void setTextSubtotalLineI18n(LanguageString textSubtotalLine)
	{
		this.textSubtotalLineI18n = textSubtotalLine;
	}


	@Override
	public String toString()
	{
		return "EventProgrammePointTypeConfigVO [id=" + id + ", registrationFormConfigPK=" + registrationFormConfigPK
				+ ", programmePointTypePK=" + programmePointTypePK + ", singleBooking=" + singleBooking + ", requiredBooking=" + requiredBooking
				+ ", position="	+ position + "]";
	}


	@Override
	public FormProgrammePointTypeConfigVO clone() {
		// The two LanguageString fields are cloned one by one so that the copy does not share them
		// with this object; null stays null.
		FormProgrammePointTypeConfigVO clone = (FormProgrammePointTypeConfigVO) super.clone();
		clone.textHeaderI18n = textHeaderI18n != null ? textHeaderI18n.clone() : null;
		clone.textSubtotalLineI18n = textSubtotalLineI18n != null ? textSubtotalLineI18n.clone() : null;
		return clone;
	}
}
