package com.gallabex.messeinfo.participant.data;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.data.AddressVO;
import com.gallabex.messeinfo.kernel.data.AbstractCVO;
import com.gallabex.messeinfo.participant.interfaces.ProgrammeBookingCVOSettings;
import com.gallabex.messeinfo.participant.interfaces.ProgrammeOfferingCVOSettings;
import com.gallabex.messeinfo.participant.interfaces.ProgrammePointCVOSettings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Complex value object for participants' badges. Contains all important data to print a badge
 * or generate a barcode for a badge.
 *
 */
public class BadgeCVO extends AbstractCVO<Long, BadgeVO>
{
	private static final long serialVersionUID = 2L;

	/**
	 * Load settings for the ParticipantCVO a badge is printed from. Bookings are loaded with their
	 * offering and programme point, and the point carries its type, which the type filters and
	 * voucher lookups below read. The second person is left out.
	 */
	public static ParticipantCVOSettings getParticipantCVOSettings()
	{
		ParticipantCVOSettings participantCVOSettings = new ParticipantCVOSettings();

		// ParticipantVO stuff
		participantCVOSettings.withBadges = true;
		participantCVOSettings.withEvent = true;
		participantCVOSettings.withCountryNames = true;
		participantCVOSettings.withNationalityName = true;
		participantCVOSettings.withParticipantTypeName = true;

		// PersonVO stuff
		participantCVOSettings.withParticipantCustomFields = true;
		participantCVOSettings.withSalutationGenerator = true;
		participantCVOSettings.withInvitationCardGenerator = true;
		participantCVOSettings.withSecondPerson = false;

		// ProgrammeBookings
		participantCVOSettings.programmeBookingCVOSettings = new ProgrammeBookingCVOSettings();
		participantCVOSettings.programmeBookingCVOSettings.withOpenAmount = true;
		participantCVOSettings.programmeBookingCVOSettings.programmeOfferingCVOSettings = new ProgrammeOfferingCVOSettings();
		participantCVOSettings.programmeBookingCVOSettings.programmeOfferingCVOSettings.programmePointCVOSettings = new ProgrammePointCVOSettings();
		participantCVOSettings.programmeBookingCVOSettings.programmeOfferingCVOSettings.programmePointCVOSettings.withProgrammePointTypeVO = true;

		return participantCVOSettings;
	}

	/**
	 * Keeps the input order and sets only the BadgeVO. Each result needs setParticipantCVO before
	 * any participant-based getter is used. A null list throws NullPointerException.
	 */
	public static List<BadgeCVO> convertBadgeVO2CVO(List<BadgeVO> badgeVOs)
	{
		List<BadgeCVO> badgeCVOs = new ArrayList<>(badgeVOs.size());
		for (BadgeVO badgeVO : badgeVOs)
		{
			BadgeCVO badgeCVO = new BadgeCVO();
			badgeCVO.setBadgeVO(badgeVO);
			badgeCVOs.add(badgeCVO);
		}
		return (badgeCVOs);
	}


	private ParticipantCVO participantCVO;
	private List<ProgrammeBookingCVO> uncanceledProgrammeBookingCVOs = null;

	public BadgeVO getBadgeVO()
	{
		return (getVO());
	}

	public void setBadgeVO(BadgeVO badgeVO)
	{
		setVO(badgeVO);
	}

	public ParticipantCVO getParticipantCVO()
	{
		return (participantCVO);
	}

	public void setParticipantCVO(ParticipantCVO participantCVO)
	{
		this.participantCVO = participantCVO;
	}

	public String getBarcode()
	{
		return (getBadgeVO().getBarcode());
	}

	public String getBarcodeCode128BWill()
	{
		return (getBadgeVO().getBarcodeCode128BWill());
	}

	/**
	 * Short alias for {@link #getBarcodeCode128BWill()}.
	 */
	public String getBc128()
	{
		return (getBarcodeCode128BWill());
	}


	private List<VoucherCVO> voucherCVOs = null;

	public List<VoucherCVO> getVoucherList()
	{
		// null while the participant's programme bookings are not loaded
		if (voucherCVOs == null && participantCVO.getProgrammeBookingCVOs() != null)
		{
			voucherCVOs = new ArrayList<>();

			// Vouchers are built once and cached. Later changes to the participant or its bookings
			// are not reflected until a new BadgeCVO is used.
			Long participantPK = participantCVO.getPK();

			// sort by ProgrammePointVO.position
			Collections.sort(this.participantCVO.getProgrammeBookingCVOs(), ProgrammeBookingCVO_ProgrammePointPosition_Comparator.getInstance());

			for (ProgrammeBookingCVO programmeBookingCVO : participantCVO.getProgrammeBookingCVOs())
			{
				// Skip cancelled and wait-listed bookings, and bookings whose benefit recipient is
				// someone else, such as a group.
				if (!programmeBookingCVO.getProgrammeBookingVO().isCanceled() &&
						!programmeBookingCVO.getProgrammeBookingVO().isWaitList() &&
						participantPK.equals(programmeBookingCVO.getProgrammeBookingVO().getBenefitRecipientPK()))
				{
					ProgrammePointCVO programmePointCVO = programmeBookingCVO.getProgrammeOfferingCVO().getProgrammePointCVO();

					// A programme point has voucher text slots 1 to 5. Empty slots are skipped, so
					// list positions don't match slot numbers. With texts only in slots 1 and 3,
					// the result is two vouchers at indexes 0 and 1.
					for (int i = 1; i <= 5; i++)
					{
						if (programmePointCVO.getVoucherText(i) != null)
						{
							VoucherCVO voucherCVO = new VoucherCVO(
									programmePointCVO.getVoucherText(i),
									programmePointCVO, programmeBookingCVO.getProgrammeOfferingCVO());

							voucherCVOs.add(voucherCVO);
						}
					}
				}
			}
		}

		return voucherCVOs;
	}

	/**
	 * Returns the voucherCVO at the given index of {@link #getVoucherList()}.
	 *
	 * @param index
	 * @return The voucherCVO or null if none can be found
	 */
	public VoucherCVO getVoucher(int index)
	{
		VoucherCVO voucherCVO = null;
		List<VoucherCVO> voucherList = getVoucherList();
		// The index is zero-based. An index at or past the end gives null instead of an exception.
		if (voucherList != null && voucherList.size() > index)
		{
			voucherCVO = voucherList.get(index);
		}
		return (voucherCVO);
	}


	public List<VoucherCVO> getFirstBadgeVoucherList()
	{
		// Vouchers are returned only when the participant has exactly one badge. With zero or
		// several badges, each call returns a new empty list.
		if (participantCVO.getBadgeCVOs().size() == 1)
		{
			return (getVoucherList());
		}

		return (new ArrayList<>(0));
	}

	/**
	 * Only relevant for participants with only 1 badge.
	 * Returns the voucherCVO at the given index of {@link #getFirstBadgeVoucherList()}.
	 *
	 * @param index
	 * @return The voucherCVO or null if none can be found
	 */
	public VoucherCVO getFirstBadgeVoucher(int index)
	{
		VoucherCVO voucherCVO = null;
		List<VoucherCVO> voucherList = getFirstBadgeVoucherList();
		if (voucherList != null && voucherList.size() > index)
		{
			voucherCVO = voucherList.get(index);
		}
		return (voucherCVO);
	}


	//*** THE FOLLOWING METHODS ARE FORWARDING METHODS - SOME MAY BE OBSOLETE AT THIS POINT ***

	public BadgeVO getBadge()
	{
		return (getBadgeVO());
	}

	public Integer getNumber()
	{
		return (getBadgeVO().getBadgeNo());
	}

	public Integer getBadgeNumber()
	{
		return (getNumber());
	}

	public Integer getBadgeNo()
	{
		return (getNumber());
	}

	public byte[] getBadgeID()
	{
		return (getBadgeVO().getBadgeID());
	}

	public ParticipantCVO getParticipant()
	{
		return (participantCVO);
	}

	@Deprecated
	public String getName(boolean lastNameFirst, boolean abbreviateFirstNames)
	{
		return (participantCVO.getName(lastNameFirst, abbreviateFirstNames));
	}

	@Deprecated
	public String getName(boolean lastNameFirst)
	{
		return (participantCVO.getName(lastNameFirst));
	}

	@Deprecated
	public String getName()
	{
		return (participantCVO.getName());
	}

	@Deprecated
	public String getName1()
	{
		return (participantCVO.getName1());
	}

	@Deprecated
	public String getName1(boolean abbreviateFirstNames)
	{
		return (participantCVO.getName1(abbreviateFirstNames));
	}

	@Deprecated
	public String getName2()
	{
		return (participantCVO.getName2());
	}

	@Deprecated
	public String getName2(boolean abbreviateFirstNames)
	{
		return (participantCVO.getName2(abbreviateFirstNames));
	}


	@Deprecated
	public String getName3()
	{
		return (participantCVO.getName3());
	}

	@Deprecated
	public String getName3(boolean abbreviateFirstNames)
	{
		return (participantCVO.getName3(abbreviateFirstNames));
	}


	@Deprecated
	public String getGender()
	{
		// Returns the gender's database key, not a display text.
		return (participantCVO.getGender().getDbKey());
	}

	@Deprecated
	public LanguageString getGenderAsSalutation()
	{
		return (participantCVO.getGenderAsSalutation());
	}

	@Deprecated
	public String getGenderAsSalutation(String language)
	{
		return (participantCVO.getGenderAsSalutation(language));
	}

	@Deprecated
	public LanguageString getGenderAsSalutationAbbr()
	{
		return (participantCVO.getGenderAsSalutationAbbr());
	}

	@Deprecated
	public String getGenderAsSalutationAbbr(String language)
	{
		return (participantCVO.getGenderAsSalutationAbbr(language));
	}

	@Deprecated
	public String getAdminTitle()
	{
		return (participantCVO.getAdminTitle());
	}

	@Deprecated
	public String getDegree()
	{
		return (participantCVO.getDegree());
	}

	@Deprecated
	public String getNobility()
	{
		return (participantCVO.getNobility());
	}

	@Deprecated
	public String getFirstName()
	{
		return (participantCVO.getFirstName());
	}

	@Deprecated
	public String getFirstName(boolean abbreviate)
	{
		return (participantCVO.getFirstName(abbreviate));
	}

	@Deprecated
	public String getMiddleName()
	{
		return (participantCVO.getMiddleName());
	}

	@Deprecated
	public String getMiddleName(boolean abbreviate)
	{
		return (participantCVO.getMiddleName(abbreviate));
	}

	@Deprecated
	public String getNobilityPrefix()
	{
		return (participantCVO.getNobilityPrefix());
	}

	@Deprecated
	public String getLastName()
	{
		return (participantCVO.getLastName());
	}

	@Deprecated
	public String getMandate()
	{
		return (participantCVO.getMandate());
	}

	@Deprecated
	public String getFunction()
	{
		return (participantCVO.getFunction());
	}

	@Deprecated
	public I18NString getSalutation()
	{
		return (participantCVO.getSalutation());
	}

	@Deprecated
	public String getSalutation(String language)
	{
		return (participantCVO.getSalutation(language));
	}

	@Deprecated
	public I18NString getDefaultSalutation()
	{
		return (participantCVO.getDefaultSalutation());
	}

	@Deprecated
	public String getDefaultSalutation(String language)
	{
		return (participantCVO.getDefaultSalutation(language));
	}

	@Deprecated
	public AddressVO getMainAddress()
	{
		return (participantCVO.getMainAddress());
	}

	@Deprecated
	public String getMainAddressLabel() throws Exception
	{
		return (participantCVO.getMainAddressLabel());
	}

	@Deprecated
	public String getMainAddressLabel(String homeCountryPK, String homeLanguage) throws Exception
	{
		return (participantCVO.getMainAddressLabel(homeCountryPK, homeLanguage));
	}

	@Deprecated
	public LanguageString getMainCountry()
	{
		return (participantCVO.getMainCountry());
	}

	@Deprecated
	public String getMainCountry(String language)
	{
		return (participantCVO.getMainCountry(language));
	}

	@Deprecated
	public String getMainOrganisation()
	{
		return (participantCVO.getMainAddress().getOrganisation());
	}

	@Deprecated
	public AddressVO getInvoiceAddress()
	{
		return (participantCVO.getInvoiceAddress());
	}

	@Deprecated
	public String getInvoiceAddressLabel() throws Exception
	{
		return (participantCVO.getInvoiceAddressLabel());
	}

	@Deprecated
	public String getInvoiceAddressLabel(String homeCountryPK, String homeLanguage) throws Exception
	{
		return (participantCVO.getInvoiceAddressLabel(homeCountryPK, homeLanguage));
	}

	@Deprecated
	public LanguageString getInvoiceCountry()
	{
		return (participantCVO.getInvoiceCountry());
	}

	@Deprecated
	public String getInvoiceCountry(String language)
	{
		return (participantCVO.getInvoiceCountry(language));
	}

	@Deprecated
	public String getInvoiceOrganisation()
	{
		return (participantCVO.getInvoiceAddress().getOrganisation());
	}

	@Deprecated
	public LanguageString getLanguage()
	{
		return (participantCVO.getLanguage());
	}

	@Deprecated
	public String getLanguage(String languageCode)
	{
		return (participantCVO.getLanguage(languageCode));
	}

	@Deprecated
	public LanguageString getNationality()
	{
		return (participantCVO.getNationality());
	}

	@Deprecated
	public String getNationality(String language)
	{
		return (participantCVO.getNationality(language));
	}

	@Deprecated
	public Integer getParticipantNumber()
	{
		return (participantCVO.getNumber());
	}

	@Deprecated
	public Integer getParticipantNo()
	{
		return (getParticipantNumber());
	}

	@Deprecated
	public String getCustomerNo()
	{
		return (participantCVO.getCustomerNo());
	}

	@Deprecated
	public boolean isVIP()
	{
		return (participantCVO.isVIP());
	}

	@Deprecated
	public boolean getVIP()
	{
		return (participantCVO.getVIP());
	}

	@Deprecated
	public String getParticipantTypeID()
	{
		return (participantCVO.getParticipantTypeID());
	}

	@Deprecated
	public LanguageString getParticipantType()
	{
		return (participantCVO.getParticipantType());
	}

	@Deprecated
	public String getParticipantType(String language)
	{
		return (participantCVO.getParticipantType(language));
	}

	@Deprecated
	public boolean hasParticipantType(String participantType)
	{
		return (participantCVO.hasType(participantType));
	}

	@Deprecated
	public boolean hasPT(String participantType)
	{
		return (hasParticipantType(participantType));
	}

	@Deprecated
	public String getCustomField(int customFieldNumber)
	{
		return (participantCVO.getCustomField(customFieldNumber));
	}

	@Deprecated
	public Object getParticipantCustomFieldValueByName(String name)
	{
		return (participantCVO.getParticipantCustomFieldValueByName(name));
	}


	@Deprecated
	public List<ProgrammeBookingCVO> getProgrammeBookingList()
	{
		// Computed once and cached. The filtered copy is sorted, not the participant's own list,
		// so the order used by getVoucherList is untouched.
		if (uncanceledProgrammeBookingCVOs == null)
		{
			List<ProgrammeBookingCVO> programmeBookingCVOs = participantCVO.getProgrammeBookingCVOs();
			Long benRecipPK = participantCVO.getPK();
			uncanceledProgrammeBookingCVOs = new ArrayList<>(programmeBookingCVOs.size());
			for (ProgrammeBookingCVO programmeBookingCVO : programmeBookingCVOs)
			{
				// Uses the same filter as the voucher list: not cancelled, not wait-listed, and
				// booked for this participant as benefit recipient.
				if (!programmeBookingCVO.isCanceled() &&
						!programmeBookingCVO.getProgrammeBookingVO().isWaitList() &&
						programmeBookingCVO.getProgrammeBookingVO().getBenefitRecipientPK().equals(benRecipPK))
				{
					uncanceledProgrammeBookingCVOs.add(programmeBookingCVO);
				}
			}

			// sort by ProgrammePointVO.position and then by name of benefit recipient (participant or group)
			Collections.sort(uncanceledProgrammeBookingCVOs, ProgrammeBookingCVO_Position_BenRecipName_Comparator.getInstance());
		}

		return (uncanceledProgrammeBookingCVOs);
	}

	/**
	 * Returns the bookings of {@link #getProgrammeBookingList()} whose ProgrammePoint has the given type.
	 * 
	 * @param programmePointTypeID
	 * @return List<ProgrammeBookingCVO>
	 */
	@Deprecated
	public List<ProgrammeBookingCVO> getProgrammeBookingListByProgrammePointTypeID(String programmePointTypeID)
	{
		// Long.valueOf throws NumberFormatException for null or non-numeric text.
		return (getProgrammeBookingListByProgrammePointTypeID(Long.valueOf(programmePointTypeID).longValue()));
	}

	@Deprecated
	public List<ProgrammeBookingCVO> getProgrammeBookingListByProgrammePointTypeIDs(String... programmePointTypeIDs)
	{
		// With no IDs, this returns null. The long... overload returns an empty list instead.
		if (programmePointTypeIDs != null && programmePointTypeIDs.length > 0)
		{
			long[] pptIDs = new long[programmePointTypeIDs.length];

			for (int i = 0; i < programmePointTypeIDs.length; i++)
			{
				// Every ID must be numeric. One bad entry throws NumberFormatException for the
				// whole call.
				pptIDs[i] = Long.valueOf(programmePointTypeIDs[i]).longValue();
			}

			return (getProgrammeBookingListByProgrammePointTypeIDs(pptIDs));
		}
		else
		{
			return (null);
		}
	}

	/**
	 * Returns the bookings of {@link #getProgrammeBookingList()} whose ProgrammePoint has the given type.
	 * 
	 * @param programmePointTypeID
	 * @return List<ProgrammeBookingCVO>
	 */
	@Deprecated
	public List<ProgrammeBookingCVO> getProgrammeBookingListByProgrammePointTypeID(long programmePointTypeID)
	{
		List<ProgrammeBookingCVO> pbList = new ArrayList<>();
		List<ProgrammeBookingCVO> programmeBookingList = getProgrammeBookingList();

		for (ProgrammeBookingCVO programmeBookingCVO : programmeBookingList)
		{
			// Bookings whose programme point has no type never match.
			Long ppType = programmeBookingCVO.getProgrammeOfferingCVO().getProgrammePointCVO().getProgrammePointVO().getTypePK();
			if (ppType != null)
			{
				// The long argument is boxed to Long, so equals compares values.
				if (ppType.equals(programmePointTypeID))
				{
					pbList.add(programmeBookingCVO);
				}
			}
		}

		return (pbList);
	}

	/**
	 * Returns the bookings of {@link #getProgrammeBookingList()} whose ProgrammePoint has one of the given types.
	 * 
	 * @param programmePointTypeIDs
	 * @return List<ProgrammeBookingCVO>
	 */
	@Deprecated
	public List<ProgrammeBookingCVO> getProgrammeBookingListByProgrammePointTypeIDs(long... programmePointTypeIDs)
	{
		// Bookings whose programme point has no type are skipped. Matching is against
		// getProgrammeBookingList, so cancelled and wait-listed bookings never appear.
		List<ProgrammeBookingCVO> pbList = new ArrayList<>();
		List<ProgrammeBookingCVO> programmeBookingList = getProgrammeBookingList();

		for (ProgrammeBookingCVO programmeBookingCVO : programmeBookingList)
		{
			Long ppTypePK = programmeBookingCVO.getProgrammeOfferingCVO().getProgrammePointCVO().getProgrammePointVO().getTypePK();
			if (ppTypePK != null)
			{
				for (int i = 0; i < programmePointTypeIDs.length; i++)
				{
					// The first matching ID adds the booking and stops the inner loop, so each
					// booking is added at most once even if IDs repeat.
					if (ppTypePK.longValue() == programmePointTypeIDs[i])
					{
						pbList.add(programmeBookingCVO);
						break;
					}
				}
			}
		}

		return (pbList);
	}

	/**
	 * Returns the bookings of {@link #getProgrammeBookingList()} for the ProgrammePoint with the given ID.
	 * 
	 * @param programmePointID
	 * @return List<ProgrammeBookingCVO>
	 */
	@Deprecated
	public List<ProgrammeBookingCVO> getProgrammeBookingListByProgrammePointID(String programmePointID)
	{
		// Long.valueOf throws NumberFormatException for null or non-numeric text.
		return (getProgrammeBookingListByProgrammePointID(Long.valueOf(programmePointID).longValue()));
	}

	@Deprecated
	public List<ProgrammeBookingCVO> getProgrammeBookingListByProgrammePointIDs(String... programmePointIDs)
	{
		// With no IDs, this returns null. The long... overload returns an empty list instead.
		if (programmePointIDs != null && programmePointIDs.length > 0)
		{
			long[] ppIDs = new long[programmePointIDs.length];

			for (int i = 0; i < programmePointIDs.length; i++)
			{
				ppIDs[i] = Long.valueOf(programmePointIDs[i]).longValue();
			}

			return (getProgrammeBookingListByProgrammePointIDs(ppIDs));
		}
		else
		{
			return (null);
		}
	}


	/**
	 * Returns the bookings of {@link #getProgrammeBookingList()} for the ProgrammePoint with the given ID.
	 * 
	 * @param programmePointID
	 * @return List<ProgrammeBookingCVO>
	 */
	@Deprecated
	public List<ProgrammeBookingCVO> getProgrammeBookingListByProgrammePointID(long programmePointID)
	{
		// Only bookings kept by getProgrammeBookingList are searched.
		List<ProgrammeBookingCVO> pbList = new ArrayList<>();
		List<ProgrammeBookingCVO> programmeBookingList = getProgrammeBookingList();

		for (ProgrammeBookingCVO programmeBookingCVO : programmeBookingList)
		{
			// The point ID is read from the offering VO, not from the programme point CVO.
			Long ppPK = programmeBookingCVO.getProgrammeOfferingCVO().getProgrammeOfferingVO().getProgrammePointPK();
			if (ppPK != null)
			{
				if (ppPK.equals(programmePointID))
				{
					pbList.add(programmeBookingCVO);
				}
			}
		}

		return (pbList);
	}

	/**
	 * Returns the bookings of {@link #getProgrammeBookingList()} for one of the ProgrammePoints with the given IDs.
	 * 
	 * @param programmePointIDs
	 * @return List<ProgrammeBookingCVO>
	 */
	@Deprecated
	public List<ProgrammeBookingCVO> getProgrammeBookingListByProgrammePointIDs(long... programmePointIDs)
	{
		List<ProgrammeBookingCVO> pbList = new ArrayList<>();
		List<ProgrammeBookingCVO> programmeBookingList = getProgrammeBookingList();

		for (ProgrammeBookingCVO programmeBookingCVO : programmeBookingList)
		{
			Long ppPK = programmeBookingCVO.getProgrammeOfferingCVO().getProgrammeOfferingVO().getProgrammePointPK();
			if (ppPK != null)
			{
				for (int i = 0; i < programmePointIDs.length; i++)
				{
					// The first matching ID adds the booking and stops the inner loop, so each
					// booking is added at most once.
					if (ppPK.longValue() == programmePointIDs[i])
					{
						pbList.add(programmeBookingCVO);
						break;
					}
				}
			}
		}

		return (pbList);
	}

	/**
	 * This checks if the <b>participant</b> (not(!) the person) has booked the ProgrammeOffering with the given ID.
	 * ProgrammeOffering isn't the same as ProgrammePoint, even if they are often a bit related in their user defined integer id fields ;o)
	 * 
	 * @param programmeOfferingID
	 * @return True if the given participant has booked this ProgrammeOffering, otherwise false.
	 */
	@Deprecated
	public boolean hasProgrammeOffering(String programmeOfferingID)
	{
		boolean result = false;

		for (ProgrammeBookingCVO programmeBookingCVO : getProgrammeBookingList())
		{
			// Compares the key's decimal string with the argument, so "007" does not match key 7,
			// and null never matches.
			String currentProgrammeOfferingID = programmeBookingCVO.getProgrammeOfferingCVO().getPK().toString();
			if (currentProgrammeOfferingID.equals(programmeOfferingID))
			{
				result = true;
				break;
			}
		}

		return result;
	}

	@Deprecated
	public boolean hasPO(String programmeOfferingID)
	{
		return (hasProgrammeOffering(programmeOfferingID));
	}

	/**
	 * This checks if the <b>participant</b> (not(!) the person) has booked at least one of the given ProgrammeOfferings.
	 * ProgrammeOffering isn't the same as ProgrammePoint, even if they are often a bit related in their user defined integer id fields ;o)
	 * 
	 * @param programmeOfferingIDs
	 * @return True if the given participant has booked one of these ProgrammeOfferings, otherwise false.
	 */
	@Deprecated
	public boolean hasProgrammeOffering(Collection<?> programmeOfferingIDs)
	{
		// Returns as soon as any booking matches any given ID. An empty collection yields false.
		Iterator<ProgrammeBookingCVO> bookingIterator = getProgrammeBookingList().iterator();
		while (bookingIterator.hasNext())
		{
			ProgrammeBookingCVO programmeBookingCVO = bookingIterator.next();
			String currentProgrammeOfferingID = programmeBookingCVO.getProgrammeOfferingCVO().getPK().toString();
			// Elements are compared with String.equals, so only String elements can match. A Long
			// 7 in the collection never matches key 7. Pass "7".
			for (Object ppID : programmeOfferingIDs)
			{
				if (currentProgrammeOfferingID.equals(ppID))
				{
					return true;
				}
			}
		}

		return false;
	}

	@Deprecated
	public boolean hasPO(Collection<?> programmeOfferingIDs)
	{
		return (hasProgrammeOffering(programmeOfferingIDs));
	}

	/**
	 * This checks if the <b>participant</b> (not(!) the person) has booked the ProgrammePoint with the given ID.
	 * ProgrammePoint isn't the same as ProgrammeOffering, even if they are often a bit related in their user defined integer id fields ;o)
	 * 
	 * @param programmePointID
	 * @return True if the given participant's booking contains this ProgrammePoint in a ProgrammeOffering, otherwise false.
	 */
	@Deprecated
	public boolean hasProgrammePoint(String programmePointID)
	{
		boolean result = false;

		for (ProgrammeBookingCVO programmeBookingCVO : getProgrammeBookingList())
		{
			// Compares the point key's decimal string with the argument, so leading zeros or
			// spaces prevent a match.
			String currentProgrammePointID = programmeBookingCVO.getProgrammeOfferingCVO().getProgrammePointCVO().getPK().toString();
			if (currentProgrammePointID.equals(programmePointID))
			{
				result = true;
				break;
			}
		}

		return result;
	}

	@Deprecated
	public boolean hasPP(String programmePointID)
	{
		return (hasProgrammePoint(programmePointID));
	}

	/**
	 * This checks if the <b>participant</b> (not(!) the person) has booked at least one of the ProgrammePoints with the given IDs.
	 * ProgrammePoint isn't the same as ProgrammeOffering, even if they are often a bit related in their user defined integer id fields ;o)
	 * 
	 * @param programmePointIDs
	 * @return True if the given participant's booking contains one of these ProgrammePoints in a ProgrammeOffering, otherwise false.
	 */
	@Deprecated
	public boolean hasProgrammePoint(Collection<?> programmePointIDs)
	{
		// Returns as soon as any booking matches any given ID. An empty collection yields false.
		Iterator<ProgrammeBookingCVO> bookingIterator = getProgrammeBookingList().iterator();
		while (bookingIterator.hasNext())
		{
			ProgrammeBookingCVO programmeBookingCVO = bookingIterator.next();
			String currentProgrammePointID = programmeBookingCVO.getProgrammeOfferingCVO().getProgrammePointCVO().getPK().toString();
			// Only String elements can match, because String.equals returns false for Long or
			// Integer elements.
			for (Object ppID : programmePointIDs)
			{
				if (currentProgrammePointID.equals(ppID))
				{
					return true;
				}
			}
		}

		return false;
	}

	@Deprecated
	public boolean hasPP(Collection<?> programmePointIDs)
	{
		return (hasProgrammePoint(programmePointIDs));
	}
}
