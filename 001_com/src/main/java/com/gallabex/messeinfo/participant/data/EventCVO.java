/*
 * Wraps one EventVO together with related event data that the VO does not carry: participant
 * types, custom fields and groups, gate devices, programme points, hotel contingents, invoice
 * number ranges, locations and participant counts. The EventVO is stored through the inherited
 * setVO/getVO, and most read-only accessors below simply forward to it. The related data sits in
 * plain fields that are filled by their setters or merged from another instance with
 * copyTransientValuesFrom. convertEventVO2CVO builds bare wrappers whose related data is still
 * unset, so callers fill it in afterwards.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.CustomFieldGroup_Name_Comparator;
import com.gallabex.messeinfo.contact.data.BankVO;
import com.gallabex.messeinfo.hotel.data.HotelContingentCVO;
import com.gallabex.messeinfo.invoice.data.InvoiceNoRangeCVO;
import com.gallabex.messeinfo.kernel.data.AbstractCVO;
import com.gallabex.messeinfo.participant.ParticipantCustomField;
import com.gallabex.messeinfo.participant.ParticipantCustomFieldGroup;
import com.gallabex.time.I18NDate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EventCVO extends AbstractCVO<Long, EventVO> {

	private static final long serialVersionUID = 1L;

	/**
	 * Related data kept beside the wrapped event rather than inside the EventVO; every such field
	 * stays null until a setter or copyTransientValuesFrom assigns it.
	 */
	protected List<Long> participantTypePKs;

	protected List<ParticipantCustomFieldGroup> participantCustomFieldGroups;

	protected List<ParticipantCustomField> participantCustomFields;

	protected List<Long> gateDevicePKs;

	protected List<ProgrammePointCVO> programmePointCVOs;
	protected List<HotelContingentCVO> hotelContingentCVOs;

	protected List<InvoiceNoRangeCVO> invoiceNoRangeCVOs;

	/**
	 * Orte
	 */
	protected List<LocationCVO> locationCVOs;

	/**
	 * The counts are boxed so that each can be null, which copyTransientValuesFrom treats as unset
	 * when overwrite is false.
	 */
	protected Integer participantQuantity;
	protected Integer deletedParticipantQuantity;

	protected Integer participantQuantityTotal;


	/**
	 * Wraps each VO in a new EventCVO, keeping input order and leaving all related fields null;
	 * the result list is presized to the input size, so a null input list fails on size().
	 */
	public static List<EventCVO> convertEventVO2CVO(List<EventVO> eventVOs)
	{
		List<EventCVO> eventCVOs = new ArrayList<EventCVO>(eventVOs.size());
		for (EventVO eventVO : eventVOs)
		{
			EventCVO eventCVO = new EventCVO();
			eventCVO.setEventVO(eventVO);
			eventCVOs.add(eventCVO);
		}

		return eventCVOs;
	}


	public EventVO getEventVO()
	{
		return getVO();
	}


	public void setEventVO(EventVO eventVO)
	{
		setVO(eventVO);
	}


	public List<Long> getParticipantTypePKs()
	{
		return participantTypePKs;
	}


	public void setParticipantTypePKs(List<Long> participantTypePKs)
	{
		this.participantTypePKs = participantTypePKs;
	}


	public List<ParticipantCustomFieldGroup> getParticipantCustomFieldGroups()
	{
		return participantCustomFieldGroups;
	}


	public void setParticipantCustomFieldGroups(List<ParticipantCustomFieldGroup> participantCustomFieldGroups)
	{
		this.participantCustomFieldGroups = participantCustomFieldGroups;
	}


	/**
	 * Sorts the held list in place, so the list must be modifiable, and any other CVO sharing it
	 * through copyTransientValuesFrom sees the new order as well; a null list is left untouched.
	 */
	public void sortParticipantCustomFieldGroupsByName()
	{
		if (participantCustomFieldGroups != null)
		{
			Collections.sort(participantCustomFieldGroups, CustomFieldGroup_Name_Comparator.getInstance());
		}
	}


	public List<ParticipantCustomField> getParticipantCustomFields()
	{
		return participantCustomFields;
	}


	public void setParticipantCustomFields(List<ParticipantCustomField> participantCustomFields)
	{
		this.participantCustomFields = participantCustomFields;
	}


	public List<Long> getGateDevicePKs()
	{
		return gateDevicePKs;
	}


	public void setGateDevicePKs(List<Long> gateDevicePKs)
	{
		this.gateDevicePKs = gateDevicePKs;
	}


	public List<ProgrammePointCVO> getProgrammePointCVOs()
	{
		return programmePointCVOs;
	}


	public void setProgrammePointCVOs(List<ProgrammePointCVO> programmePointCVOs)
	{
		this.programmePointCVOs = programmePointCVOs;
	}


	public List<HotelContingentCVO> getHotelContingentCVOs() {
		return hotelContingentCVOs;
	}


	public void setHotelContingentCVOs(List<HotelContingentCVO> hotelContingentCVOs) {
		this.hotelContingentCVOs = hotelContingentCVOs;
	}


	public List<InvoiceNoRangeCVO> getInvoiceNoRangeCVOs()
	{
		return invoiceNoRangeCVOs;
	}


	public void setInvoiceNoRangeCVOs(List<InvoiceNoRangeCVO> collection)
	{
		this.invoiceNoRangeCVOs = collection;
	}


	public List<LocationCVO> getLocationCVOs()
	{
		return locationCVOs;
	}


	public void setLocationCVOs(List<LocationCVO> value)
	{
		locationCVOs = value;
	}

	public Integer getDeletedParticipantQuantity() {
		return deletedParticipantQuantity;
	}

	public void setDeletedParticipantQuantity(Integer deletedParticipantQuantity) {
		this.deletedParticipantQuantity = deletedParticipantQuantity;
	}

	public Integer getParticipantQuantity() {
		return participantQuantity;
	}


	public void setParticipantQuantity(Integer participantQuantity) {
		this.participantQuantity = participantQuantity;
	}

	
	public Integer getParticipantQuantityTotal() {
		return participantQuantityTotal;
	}

	
	public void setParticipantQuantityTotal(Integer participantQuantityTotal) {
		this.participantQuantityTotal = participantQuantityTotal;
	}

	/**
	 * Merges the related fields of other into this one; the wrapped EventVO is not touched. With
	 * overwrite true every field is replaced, even by null; with overwrite false only fields that
	 * are still null are filled. For example, if this.gateDevicePKs is [3] and other's is [5], the
	 * result is [5] with overwrite and stays [3] without it. References are assigned, not
	 * duplicated, so both objects then share the same lists. A null other does nothing.
	 */
	public void copyTransientValuesFrom(EventCVO other, boolean overwrite)
	{
		if (other != null)
		{
			if (overwrite || this.participantTypePKs == null)
			{
				this.participantTypePKs = other.participantTypePKs;
			}
			if (overwrite || this.participantCustomFieldGroups == null)
			{
				this.participantCustomFieldGroups = other.participantCustomFieldGroups;
			}
			if (overwrite || this.participantCustomFields == null)
			{
				this.participantCustomFields = other.participantCustomFields;
			}
			if (overwrite || this.gateDevicePKs == null)
			{
				this.gateDevicePKs = other.gateDevicePKs;
			}
			if (overwrite || this.programmePointCVOs == null)
			{
				this.programmePointCVOs = other.programmePointCVOs;
			}
			if (overwrite || this.hotelContingentCVOs == null) {
				this.hotelContingentCVOs = other.hotelContingentCVOs;
			}

			if (overwrite || this.invoiceNoRangeCVOs == null)
			{
				this.invoiceNoRangeCVOs = other.invoiceNoRangeCVOs;
			}
			if (overwrite || this.locationCVOs == null)
			{
				this.locationCVOs = other.locationCVOs;
			}
			if (overwrite || this.participantQuantity == null) {
				this.participantQuantity = other.participantQuantity;
			}
			if (overwrite || this.deletedParticipantQuantity == null) {
				this.deletedParticipantQuantity = other.deletedParticipantQuantity;
			}
			if (overwrite || this.participantQuantityTotal == null) {
				this.participantQuantityTotal = other.participantQuantityTotal;
			}
		}
	}


	/**
	 * Each getter from here on reads through getVO(), so an EventVO must have been set before any
	 * of them is called.
	 */
	public Long getEventGroupPK()
	{
		return this.getVO().getEventGroupPK();
	}


	public LanguageString getName()
	{
		return this.getVO().getName();
	}


	public String getName(String lang)
	{
		return this.getVO().getName(lang);
	}


	public String getName(Locale locale)
	{
		return this.getVO().getName(locale);
	}


	public String getDescription()
	{
		return this.getVO().getDescription();
	}

	public String getMnemonic() {
		return this.getVO().getMnemonic();
	}


	public LanguageString getLabel()
	{
		return this.getVO().getLabel();
	}


	public String getLabel(String lang)
	{
		return this.getVO().getLabel(lang);
	}


	public String getLabel(Locale locale)
	{
		return this.getVO().getLabel(locale);
	}


	public String getEventNo()
	{
		return this.getVO().getEventNo();
	}


	public I18NDate getBeginDate()
	{
		return this.getVO().getBeginDate();
	}


	@Deprecated
	public Date getStartTime()
	{
		return this.getVO().getStartTime();
	}


	public I18NDate getEndDate()
	{
		return this.getVO().getEndDate();
	}


	@Deprecated
	public Date getEndTime()
	{
		return this.getVO().getEndTime();
	}


	public String getDatePeriod()
	{
		return this.getVO().getDatePeriod();
	}


	public String getLocation()
	{
		return this.getVO().getLocation();
	}


	public String getCity()
	{
		return this.getVO().getCity();
	}


	public String getNote()
	{
		return this.getVO().getNote();
	}


	public String getLanguage()
	{
		return this.getVO().getLanguage();
	}


	public List<String> getLanguages()
	{
		return this.getVO().getLanguages();
	}

	/**
	 * The VO value is converted with toString(), and null is passed on as null rather than turned
	 * into a string.
	 */
	public String getCustomerAccountNo()
	{
		if (this.getVO().getCustomerAccountNo() != null)
		{
			return this.getVO().getCustomerAccountNo().toString();
		}
		return null;
	}


	public boolean isBadgeDemandsFullPaymentAsBenefitRecipient()
	{
		return this.getVO().isBadgeDemandsFullPaymentAsBenefitRecipient();
	}


	public boolean isBadgeDemandsFullPaymentAsInvoiceRecipient()
	{
		return this.getVO().isBadgeDemandsFullPaymentAsInvoiceRecipient();
	}


	public boolean isBadgeDemandsRegistration()
	{
		return this.getVO().isBadgeDemandsRegistration();
	}


	public BankVO getBank()
	{
		return this.getVO().getBankVO();
	}


	public String getDefaultCurrency()
	{
		return this.getVO().getDefaultCurrency();
	}


	public String[] getCustomFieldNames()
	{
		return this.getVO().getCustomFieldNames();
	}


	/**
	 * Uses the default locale's language code to pick the event name, so the text shown depends on
	 * the JVM locale.
	 */
	@Override
	public String toString() {
		return this.getName(Locale.getDefault().getLanguage());
	}


	/**
	 * Relies on the inherited clone and only narrows the return type.
	 */
	@Override
	public EventCVO clone() {
		return (EventCVO) super.clone();
	}
}
