/*
 * Holds one hotel contingent record: the hotel and event it links, minimum stay, provision,
 * deposit due date, texts, position, label/text combinations, web flag and type. Each field has a
 * FIELD_ name plus null, range or length limits, and validate passes them to the InvalidValue
 * checks, gathering every failure into one InvalidValuesException. A private valid flag remembers
 * a passed validation. Every setter clears that flag, so validate re-runs its checks only after a
 * change made through a setter. clone gives the copy its own Date, LanguageString and label/text
 * combinations.
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.LabelTextCombinationsVO;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.util.NumberHelper;

import java.math.BigDecimal;
import java.util.Date;

public class HotelContingentVO extends AbstractVO<Long> {

    private static final long serialVersionUID = 1L;

    public static final String FIELD_HOTELPK = "hotelPK";
	public static final boolean NULL_ALLOWED_HOTELPK = false;

    public static final String FIELD_EVENT = "eventPK";
	public static final boolean NULL_ALLOWED_EVENT = false;

    public static final String FIELD_MINIMUM_STAY = "minimumStay";
	/**
	 * The range 1 to 99 is handed to checkInteger, and MIN_MINIMUM_STAY is also the field's
	 * starting value for objects built with the no-argument constructor.
	 */
	public static final Integer MIN_MINIMUM_STAY = 1;
	public static final Integer MAX_MINIMUM_STAY = 99;
	public static final boolean NULL_ALLOWED_MINIMUM_STAY = false;

    public static final String FIELD_PROVISION = "provision";
	/**
	 * Provision must lie between zero and NumberHelper.BD_100, and unlike most fields it may be
	 * null.
	 */
	public static final BigDecimal MIN_PROVISION = BigDecimal.ZERO;
	public static final BigDecimal MAX_PROVISION = NumberHelper.BD_100;
	public static final boolean NULL_ALLOWED_PROVISION = true;

    public static final String FIELD_DEPOSIT_DUE_DATE = "depositDueDate";
	public static final boolean NULL_ALLOWED_DEPOSIT_DUE_DATE = true;

    public static final int MAX_LENGTH_NAME = 100;
    public static final String FIELD_NAME = "name";
    public static final boolean NULL_ALLOWED_NAME = false;

    public static final String FIELD_PARTICIPANTINFO = "participantInfo";
	public static final boolean NULL_ALLOWED_PARTICIPANTINFO = true;

    public static final int MAX_LENGTH_HOTELINFO = 4000;
    public static final String FIELD_HOTELINFO = "hotelInfo";
	public static final boolean NULL_ALLOWED_HOTELINFO = true;

    public static final int MAX_LENGTH_NOTE = 4000;
    public static final String FIELD_NOTE = "note";
	public static final boolean NULL_ALLOWED_NOTE = true;

    public static final String FIELD_POSITION = "position";
	public static final int MIN_POSITION = 0;
	public static final int MAX_POSITION = 9999;
	public static final boolean NULL_ALLOWED_POSITION = false;
	public static final Integer DEFAULT_POSITION = 0;

	public static final String FIELD_WEB = "web";

	public static final String FIELD_TYPE = "type";
	public static final boolean NULL_ALLOWED_TYPE = true;

	/**
	 * Set only at the end of a validate call that found no errors, and cleared by each setter;
	 * while it is true, validate returns at once without trimming or checking again.
	 */
	private boolean valid = false;

	protected Long id;

	protected Long hotelPK;

	protected Long eventPK;

	/**
	 * Starts at MIN_MINIMUM_STAY (1), so a freshly built object passes the minimum-stay check; the
	 * full constructor overwrites it with whatever it is given, including null.
	 */
	protected Integer minimumStay = MIN_MINIMUM_STAY;

	protected BigDecimal provision;

	protected Date depositDueDate;

	protected String name;

	protected LanguageString participantInfo;

	protected String hotelInfo;

	protected String note;

	protected Integer position;

	/**
	 * Can be null after construction or after setLabelTextCombinationVO(null); read it through
	 * getLabelTextCombinationsVO, which replaces null with an empty instance.
	 */
	protected LabelTextCombinationsVO labelTextCombinationsVO;

	protected boolean web;

	protected HotelContingentType type;

	public HotelContingentVO()
	{
	}

	/**
	 * Fills every field in one call and passes the six audit values to AbstractVO. No checks run
	 * here, so the object starts unvalidated and validate must be called before relying on the
	 * limits.
	 */
	public HotelContingentVO(
		Date newTime,
		Date editTime,
		Date deleteTime,
		String newUser,
		String editUser,
		String deleteUser,
		Long id,
		Long hotelPK,
		Long eventPK,
		Integer minimumStay,
		BigDecimal provision,
		Date depositDueDate,
		String name,
		LanguageString participantInfo,
		String hotelInfo,
		String note,
		Integer position, LabelTextCombinationsVO labelTextCombinationsVO, boolean web, HotelContingentType hotelContingentType)
	{
		super(newTime, editTime, deleteTime, newUser, editUser, deleteUser);

		this.id = id;
		this.hotelPK = hotelPK;
		this.eventPK = eventPK;
		this.minimumStay = minimumStay;
		this.provision = provision;
		this.depositDueDate = depositDueDate;
		this.name = name;
		this.participantInfo = participantInfo;
		this.hotelInfo = hotelInfo;
		this.note = note;
		this.position = position;
		// Goes through the setter, but the valid flag it clears is already false here, so the only
		// effect is storing the reference.
		this.setLabelTextCombinationVO(labelTextCombinationsVO);
		this.web = web;
		this.type = hotelContingentType;

	}

	@Override
	public Long getPrimaryKey()
	{
		return id;
	}

	@Override
	public HotelContingentVO clone()
	{
		// Each of the three mutable members is replaced with its own clone, and null stays null;
		// the String, Long, Integer and BigDecimal members are immutable and need no copy.
		HotelContingentVO clone = (HotelContingentVO)super.clone();
		clone.depositDueDate = this.depositDueDate != null
				? (Date)this.depositDueDate.clone() : null;
		clone.participantInfo = this.participantInfo != null
				? this.participantInfo.clone() : null;
		clone.labelTextCombinationsVO = this.labelTextCombinationsVO != null
				? this.labelTextCombinationsVO.clone() : null;
		return clone;
	}

	public boolean isValid()
	{
		return valid;
	}

	@Override
	public void validate() throws InvalidValuesException
	{
		// A previous successful validate with no setter call since then means the same checks
		// would pass again.
		if (isValid())
		{
			// already valid
			return;
		}

		// string trimming
		name      = trim(name);
		hotelInfo = trim(hotelInfo);
		note      = trim(note);

		// Collects every failed check instead of stopping at the first one, so a single exception
		// reports all invalid fields.
		InvalidValuesException ive = new InvalidValuesException();

		InvalidValue.checkNull(ive, hotelPK, FIELD_HOTELPK, NULL_ALLOWED_HOTELPK);
		InvalidValue.checkNull(ive, eventPK, FIELD_EVENT, NULL_ALLOWED_EVENT);
		// checkInteger takes the maximum before the minimum, the same argument order used for
		// position below.
		InvalidValue.checkInteger(ive, minimumStay, FIELD_MINIMUM_STAY, NULL_ALLOWED_MINIMUM_STAY, MAX_MINIMUM_STAY, MIN_MINIMUM_STAY);
		InvalidValue.checkBigDecimal(ive, provision, FIELD_PROVISION, NULL_ALLOWED_PROVISION, MAX_PROVISION, MIN_PROVISION, 2);
		InvalidValue.checkNull(ive, depositDueDate, FIELD_DEPOSIT_DUE_DATE, NULL_ALLOWED_DEPOSIT_DUE_DATE);
		InvalidValue.checkString(ive, name, FIELD_NAME, NULL_ALLOWED_NAME, MAX_LENGTH_NAME);
		InvalidValue.checkLanguageString(ive, participantInfo, FIELD_PARTICIPANTINFO, NULL_ALLOWED_PARTICIPANTINFO);
		InvalidValue.checkString(ive, hotelInfo, FIELD_HOTELINFO, NULL_ALLOWED_HOTELINFO, MAX_LENGTH_HOTELINFO);
		InvalidValue.checkString(ive, note, FIELD_NOTE, NULL_ALLOWED_NOTE, MAX_LENGTH_NOTE);
		InvalidValue.checkInteger(ive, position, FIELD_POSITION, NULL_ALLOWED_POSITION, MAX_POSITION, MIN_POSITION);
		// Uses the getter, so a null reference is first replaced by an empty instance, which is
		// then validated; its errors go into the same collector.
		this.getLabelTextCombinationsVO().validate(ive);

		InvalidValue.checkNull(ive, type, FIELD_TYPE, NULL_ALLOWED_TYPE);

		// Throwing here leaves valid false, so the next validate runs all checks again.
		if(ive.count() > 0)
        {
            throw ive;
        }

		valid = true;
	}

	public Long getID()
	{
		return id;
	}

	public void setID(Long id)
	{
		// Every setter clears valid before assigning. Edits made directly on objects returned by
		// getters, such as participantInfo or the label/text combinations, do not clear it.
		this.valid = false;
		this.id = id;
	}
	public Long getHotelPK()
	{
		return hotelPK;
	}

	public void setHotelPK(Long hotelPK)
	{
		this.valid = false;
		this.hotelPK = hotelPK;
	}
	public Long getEventPK()
	{
		return eventPK;
	}

	public void setEventPK(Long eventPK)
	{
		this.valid = false;
		this.eventPK = eventPK;
	}
	public Integer getMinimumStay()
	{
		return minimumStay;
	}

	public void setMinimumStay(Integer minimumStay)
	{
		this.valid = false;
		this.minimumStay = minimumStay;
	}
	public BigDecimal getProvision()
	{
		return provision;
	}

	public void setProvision(BigDecimal provision)
	{
		this.valid = false;
		this.provision = provision;
	}
	public Date getDepositDueDate()
	{
		return depositDueDate;
	}

	public void setDepositDueDate(Date depositDueDate)
	{
		this.valid = false;
		this.depositDueDate = depositDueDate;
	}
	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.valid = false;
		this.name = name;
	}
	public LanguageString getParticipantInfo()
	{
		return participantInfo;
	}

	public void setParticipantInfo(LanguageString info)
	{
		this.valid = false;
		this.participantInfo = info;
	}
	/**
	 * Returns null when no participant info is set; otherwise the LanguageString does the lookup
	 * for the given language.
	 */
	public String getParticipantInfo(String language)
	{
		String s = null;
		if (participantInfo != null)
		{
			s = participantInfo.getString(language);
		}
		return s;
	}
	public String getHotelInfo()
	{
		return hotelInfo;
	}

	public void setHotelInfo(String hotelInfo)
	{
		this.valid = false;
		this.hotelInfo = hotelInfo;
	}
	public String getNote()
	{
		return note;
	}

	public void setNote(String note)
	{
		this.valid = false;
		this.note = note;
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

    public LabelTextCombinationsVO getLabelTextCombinationsVO()
    {
        // The created instance is stored, so this getter never returns null and later calls return
        // the same object.
        if (labelTextCombinationsVO == null)
        {
            labelTextCombinationsVO = new LabelTextCombinationsVO();
        }
        return labelTextCombinationsVO;
    }

    public void setLabelTextCombinationVO(LabelTextCombinationsVO labelTextCombinationsVO)
    {
    	this.valid = false;
        this.labelTextCombinationsVO = labelTextCombinationsVO;
    }

	public boolean isWeb()
	{
		return web;
	}

	public void setWeb(boolean web)
	{
		this.valid = false;
		this.web = web;
	}

	public HotelContingentType getType()
	{
		return type;
	}

	public void setType(HotelContingentType hotelContingentType)
	{
		this.valid = false;
		this.type = hotelContingentType;
	}
	public String getCopyInfo()
	{
		// Builds a one-line label from the id and the quoted name: for example, id 5 and name Main
		// give Hotel Contingent [id=5, name="Main"], and a null id or name prints as null.
		return new StringBuilder(128).append("Hotel Contingent [").append("id=").append(this.getID()).append(", name=\"")
				.append(this.getName()).append("\"").append("]").toString();
	}
}
