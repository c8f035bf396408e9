/*
 * Wraps a hotel booking value object together with the data around it: the offering, the benefit
 * recipients, the hotel name, the room definition and a list of modifications, all set from
 * outside through setters. Most getters pass straight through to the booking VO. Others combine
 * the offering, its contingent and the room definition into labels and invoice text, falling back
 * step by step when a part is null. Provision and commission are derived from the offering and its
 * contingent and cached in private fields once they are non-null, so the booking VO and the
 * offering should be set before the first such call. Static helpers build labels from plain values
 * and convert a collection of VOs.
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.invoice.data.BookingCVO;
import com.gallabex.messeinfo.invoice.data.PriceVO;
import com.gallabex.messeinfo.participant.data.ParticipantCVO;
import com.gallabex.time.I18NDate;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.CurrencyAmount;
import com.gallabex.util.NumberHelper;
import com.gallabex.util.StringHelper;
import com.gallabex.util.ValueHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class HotelBookingCVO extends BookingCVO<HotelBookingVO> {

	private static final long serialVersionUID = 1L;

	/**
	 * Ordered list: the entry at index 0 counts as the first benefit recipient and the rest as the
	 * remaining ones. It may be null, and every reader in this class checks for that.
	 */
	protected List<ParticipantCVO> benefitRecipientCVOs;

	/**
	 * Set separately from the offering. getLabel falls back to the contingent's hotel name only
	 * when this is null, while the invoice description and the hotel comparator use the value as
	 * it is.
	 */
	protected String hotelName;
	/**
	 * Used by getLabel as fallback text when the offering has no description. getLabelForOffering
	 * dereferences it, so it must be set before that call.
	 */
	protected RoomDefinitionVO roomDefinitionVO;
	
	protected List<Modification> modificationList;
	

	/**
	 * converts from Collection&lt;HotelBookingVO&gt; to a list of HotelBookingCVOs
	 */
	public static List<HotelBookingCVO> convertHotelBookingVO2CVO(Collection<HotelBookingVO> hotelBookingVOs) {

		// The input collection must not be null. Each element gets a fresh CVO holding only its
		// VO; nothing else is set on the new CVOs here.
		List<HotelBookingCVO> hotelBookingCVOs = new ArrayList<HotelBookingCVO>(hotelBookingVOs.size());

		for (HotelBookingVO hotelBookingVO : hotelBookingVOs) {
			HotelBookingCVO hotelBookingCVO = new HotelBookingCVO();
			hotelBookingCVO.setHotelBookingVO(hotelBookingVO);
			hotelBookingCVOs.add(hotelBookingCVO);
		}

		return hotelBookingCVOs;
	}

	@Override
	public HotelBookingVO getBookingVO() {
		return getVO();
	}

	public List<ParticipantCVO> getBenefitRecipientCVOs() {
		return benefitRecipientCVOs;
	}

	@Override
	public ParticipantCVO getFirstBenefitRecipient() {
		ParticipantCVO firstBenefitRecipient = null;

		List<ParticipantCVO> benefitRecipientCVOs = getBenefitRecipientCVOs();
		if (benefitRecipientCVOs != null && ! benefitRecipientCVOs.isEmpty()) {
			firstBenefitRecipient = benefitRecipientCVOs.get(0);
		}

		return firstBenefitRecipient;
	}

	/**
	 * Cache for getRemainingBenefitRecipientList, filled on the first call even when the result is
	 * empty, so a later setBenefitRecipientCVOs is not reflected in it.
	 */
	private List<ParticipantCVO> remainingBenefitRecipientCVOs = null;

	@Override
	public List<ParticipantCVO> getRemainingBenefitRecipientList() {
		if (remainingBenefitRecipientCVOs == null) {
			Collection<ParticipantCVO> benefitRecipientCVOs = getBenefitRecipientCVOs();
			// With zero or one recipient nothing follows the first, so the cache becomes the
			// shared immutable empty list and callers must not add to it. Example: [A, B, C]
			// yields a new list [B, C] with capacity 2.
			if (benefitRecipientCVOs != null && benefitRecipientCVOs.size() > 1) {
				remainingBenefitRecipientCVOs = CollectionsHelper.createArrayList(benefitRecipientCVOs.size() - 1);
				Iterator<ParticipantCVO> it = getBenefitRecipientCVOs().iterator();
				// skip the first benefit recipient
				it.next();
				// add all the others
				while (it.hasNext()) {
					remainingBenefitRecipientCVOs.add(it.next());
				}
			}
			else {
				remainingBenefitRecipientCVOs = Collections.emptyList();
			}
		}

		return remainingBenefitRecipientCVOs;
	}

	/**
	 * Returns the benefit recipient if present or else the recipient
	 */
	public ParticipantCVO getRecipient() {
		// Only when the benefit recipient list is null or empty does the invoice recipient stand
		// in.
		ParticipantCVO recipientCVO = getFirstBenefitRecipient();
		if (recipientCVO == null) {
			recipientCVO = getInvoiceRecipientCVO();
		}
		return recipientCVO;
	}

	public String getRecipientNames(boolean lastNameFirst) {
		String recipientNames = getBenefitRecipientNames(lastNameFirst);
		// An empty string from getBenefitRecipientNames means there are no benefit recipients, so
		// the invoice recipient's name is used instead.
		if (StringHelper.isEmpty(recipientNames)) {
			recipientNames = getInvoiceRecipientName(lastNameFirst);
		}
		return recipientNames;
	}

	public HotelBookingVO getHotelBookingVO() {
		return getVO();
	}

	public HotelOfferingCVO getHotelOfferingCVO() {
		return (HotelOfferingCVO) offeringCVO;
	}

	public String getHotelName() {
		return hotelName;
	}

	@Override
	public I18NString getDescription() {
		return getInvoicePositionDescription();
	}

	/**
	 * @return hotel name, offering description and the period from arrival to departure
	 */
	@Override
	public I18NString getInvoicePositionDescription() {

		// Reads through the getter and shadows the field locally. Each of the three parts is
		// optional, and a space goes in only between parts that are present, so there is never a
		// leading blank. Example: hotel 'Parkhotel', offering 'Double room' and both dates set
		// give 'Parkhotel Double room <arrival> - <departure>'.
		String hotelName = getHotelName();
		// e.g. the kind of room
		LanguageString hotelOfferingDescription = null;
		HotelOfferingCVO hotelOfferingCVO = getHotelOfferingCVO();
		if (hotelOfferingCVO != null) {
			hotelOfferingDescription = hotelOfferingCVO.getVO().getDescription();
		}

		HotelBookingVO hotelBookingVO = getHotelBookingVO();
		I18NDate arrival = hotelBookingVO.getArrival();
		I18NDate departure = hotelBookingVO.getDeparture();

		I18NPattern description = new I18NPattern();

		if (hotelName != null) {
			description.append(hotelName);
		}
		if (hotelOfferingDescription != null) {
			if (! description.isEmpty()) {
				description.append(" ");
			}
			description.append(hotelOfferingDescription);
		}
		// The period is added only when both dates are known; a single date is dropped.
		if (arrival != null && departure != null) {
			if (! description.isEmpty()) {
				description.append(" ");
			}

			description.append(arrival);
			description.append(" - ");
			description.append(departure);
		}

		return description;
	}

	private BigDecimal amountProvision = null;

	/**
	 * Bezugsfeldprovision
	 */
	public BigDecimal getAmountProvision() {

		// Cached once non-null. While the offering or its provision is missing, null is returned
		// and the lookup repeats on every call.
		if (amountProvision == null) {

			HotelOfferingCVO hotelOfferingCVO = getHotelOfferingCVO();
			if (hotelOfferingCVO != null) {
				BigDecimal provisionAmount = hotelOfferingCVO.getVO().getProvision();
				if (provisionAmount != null) {

					// the provision of the offering is charged per night
					int nights = getNumberOfNights();

					amountProvision = provisionAmount.multiply(new BigDecimal(nights));
				}
			}
		}

		return amountProvision;
	}

	private CurrencyAmount currencyAmountProvision = null;

	/**
	 * Bezugsfeldprovision
	 */
	public CurrencyAmount getCurrencyAmountProvision() {
		if (currencyAmountProvision == null) {
			BigDecimal amountProvision = getAmountProvision();
			if (amountProvision != null) {
				// Pairs the provision with the booking's currency. It is cached like the amount,
				// so a null provision leaves this null as well.
				currencyAmountProvision = new CurrencyAmount(amountProvision, getCurrency());
			}
		}
		return currencyAmountProvision;
	}

	private BigDecimal amountCommission = null;

	/**
	 * Gutschrift also commission amount
	 */
	public BigDecimal getAmountCommission() {
		// Needs both the total provision and the contingent's rate, and treats the rate as a
		// percentage. Example: a provision of 33.33 at rate 15 gives 499.95, which divided by 100
		// is 4.9995 and rounds HALF_UP to 5.00.
		if (amountCommission == null) {
			BigDecimal amountProvision = getAmountProvision();

			HotelOfferingCVO hotelOfferingCVO = getHotelOfferingCVO();

			if (amountProvision != null && hotelOfferingCVO != null) {
				HotelContingentCVO hotelContingentCVO = hotelOfferingCVO.getHotelContingentCVO();
				if (hotelContingentCVO != null) {
					BigDecimal provisionRate = hotelContingentCVO.getVO().getProvision();
					if (provisionRate != null) {
						amountCommission = amountProvision.multiply(provisionRate);
						// Rounding to two decimals happens only here; the provision itself keeps
						// the scale of the product.
						amountCommission = amountCommission.divide(NumberHelper.BD_100, 2, RoundingMode.HALF_UP);
					}
				}
			}
		}
		return amountCommission;
	}

	private CurrencyAmount currencyAmountCommission = null;

	/**
	 * Gutschrift also commission amount
	 */
	public CurrencyAmount getCurrencyAmountCommission() {
		if (currencyAmountCommission == null) {
			BigDecimal amountCommission = getAmountCommission();
			if (amountCommission != null) {
				currencyAmountCommission = new CurrencyAmount(amountCommission, getCurrency());
			}
		}
		return currencyAmountCommission;
	}

	public CurrencyAmount getAmountPerNightNetto() {
		// A new CurrencyAmount in the booking's currency is built on each call, unlike the cached
		// provision and commission.
		return new CurrencyAmount(getHotelBookingVO().getAmountPerNightNet(), getCurrency());
	}

	public CurrencyAmount getAmountPerNightTax() {
		return new CurrencyAmount(getHotelBookingVO().getAmountPerNightTax(), getCurrency());
	}

	public CurrencyAmount getAmountPerNightBrutto() {
		return new CurrencyAmount(getHotelBookingVO().getAmountPerNightBrutto(), getCurrency());
	}			

	public void setBenefitRecipientCVOs(List<ParticipantCVO> benefitRecipientCVOs) {
		this.benefitRecipientCVOs = benefitRecipientCVOs;
	}

	public void setHotelBookingVO(HotelBookingVO hotelBookingVO) {
		setVO(hotelBookingVO);
	}

	public void setHotelOfferingCVO(HotelOfferingCVO hotelOfferingCVO) {
		setOfferingCVO(hotelOfferingCVO);
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	@Override
	public String getBenefitRecipientNames(boolean lastNameFirst) {

		StringBuilder sb = new StringBuilder(500);
		List<ParticipantCVO> benefitRecipientCVOs = getBenefitRecipientCVOs();

		if (benefitRecipientCVOs != null) {
			boolean first = true;
			// Names are joined with ' / ' when the last name comes first and with ', ' otherwise.
			// Example: recipients A and B give 'A / B' or 'A, B'. A null or empty list gives an
			// empty string.
			String separator = lastNameFirst ? " / " : ", ";

			for (ParticipantCVO participantCVO : benefitRecipientCVOs) {
				if (first) {
					first = false;
				}
				else {
					sb.append(separator);
				}
				sb.append(participantCVO.getVO().getName(lastNameFirst));
			}
		}

		return sb.toString();
	}

	public String getSortName() {
		// Sort key for the name-based comparators: the benefit recipients with last name first, or
		// the invoice recipient's name when there are none.
		String name = getBenefitRecipientNames(true);
		if (StringHelper.isEmpty(name)) {
			name = getInvoiceRecipientName(true);
		}
		return name;
	}

	public I18NPattern getBookingInfos() {
		return getHotelBookingVO().getBookingInfos();
	}

	public I18NPattern getPaymentCondition() {
		I18NPattern i18nPattern = new I18NPattern();

		HotelBookingPaymentCondition paymentCondition = getHotelBookingVO().getPaymentCondition();
		// The condition is turned into its label by HotelBookingVO and wrapped in a new pattern on
		// every call.
		i18nPattern.add(HotelBookingVO.getLabelForHotelBookingPaymentCondition(paymentCondition));

		return i18nPattern;
	}

	/**
	 * 
	 * @deprecated use {@link #getPaymentCondition()}
	 * 
	 */
	@Deprecated
	public I18NPattern getAmountType() {
		return getPaymentCondition();
	}

	/**
	 * 
	 * @return Modifications made to this hotel booking
	 */
	public List<Modification> getModificationList() {
		return modificationList;
	}

	public void setModificationList(List<Modification> list) {
		modificationList = list;
	}

	@Override
	public String getCurrency() {
		return getHotelBookingVO().getCurrency();
	}

	public HotelBookingVO getBooking() {
		return getHotelBookingVO();
	}

	@Override
	public HotelOfferingCVO getOffering() {
		return getHotelOfferingCVO();
	}

	public HotelOfferingCVO getHo() {
		return getHotelOfferingCVO();
	}

	public RoomDefinitionVO getRoomDefinitionVO() {
		return roomDefinitionVO;
	}
	
	public RoomDefinitionVO getRoomDefinition() {
		return getRoomDefinitionVO();
	}

	public void setRoomDefinitionVO(RoomDefinitionVO roomDefinitionVO) {
		this.roomDefinitionVO = roomDefinitionVO;
	}

	public I18NDate getArrival() {
		return getHotelBookingVO().getArrival();
	}

	public I18NDate getDeparture() {
		return getHotelBookingVO().getDeparture();
	}

	public Integer getNumberOfNights() {
		return getHotelBookingVO().getNumberOfNights();
	}

	public String getHotelInfo() {
		return getHotelBookingVO().getHotelInfo();
	}

	public String getHotelPaymentInfo() {
		return getHotelBookingVO().getHotelPaymentInfo();
	}

	public HotelCVO getHotel() {
		// Walks from the offering to the contingent to the hotel and returns null as soon as a
		// link is missing.
		HotelCVO hotelCVO = null;
		HotelOfferingCVO hotelOfferingCVO = getHotelOfferingCVO();

		if (hotelOfferingCVO != null) {
			HotelContingentCVO hotelContingentCVO = hotelOfferingCVO.getHotelContingentCVO();
			if (hotelContingentCVO != null) {
				hotelCVO = hotelContingentCVO.getHotelCVO();
			}
		}

		return hotelCVO;
	}

	public ArrivalInfo getArrivalInfo() {
		return getHotelBookingVO().getArrivalInfo();
	}

	public boolean isEarlyArrival() {
		return getHotelBookingVO().isEarlyArrival();
	}

	public boolean isLateArrival() {
		return getHotelBookingVO().isLateArrival();
	}

	public String getArrivalNote() {
		return getHotelBookingVO().getArrivalNote();
	}

	public SmokerType getSmokerType() {
		return getHotelBookingVO().getSmokerType();
	}

	public boolean isTwinRoom() {
		return getHotelBookingVO().isTwinRoom();
	}

	public String getAdditionalGuests() {
		return getHotelBookingVO().getAdditionalGuests();
	}

	public PriceVO getLodgePriceVO() {
		return getVO().getLodgePriceVO();
	}

	public PriceVO getBfPriceVO() {
		return getVO().getBfPriceVO();
	}

	public PriceVO getAdd1PriceVO() {
		return getVO().getAdd1PriceVO();
	}

	public PriceVO getAdd2PriceVO() {
		return getVO().getAdd2PriceVO();
	}

	/**
	 * Returns a label made of the contingent name (or else the hotel name),
	 * followed by " - " and the offering description (or else the room definition name).
	 */
	@Override
	public I18NString getLabel() {

		String contingentName = null;
		String hotelName = null;
		I18NString offeringDesc = null;
		I18NString roomDefinitionName = null;

		hotelName = getHotelName();

		HotelOfferingCVO hotelOfferingCVO = getHotelOfferingCVO();
		if (hotelOfferingCVO != null) {
			offeringDesc = hotelOfferingCVO.getDescription();
			// The room definition and the contingent are consulted only when an offering is
			// present; without one the label is at most the hotel name.
			RoomDefinitionVO roomDefinitionVO = getRoomDefinitionVO();
			if (roomDefinitionVO != null) {
				roomDefinitionName = roomDefinitionVO.getName();
			}

			HotelContingentCVO hotelContingentCVO = hotelOfferingCVO.getHotelContingentCVO();
			if (hotelContingentCVO != null) {
				contingentName = hotelContingentCVO.getHcName();

				// fall back to the hotel name of the contingent
				if (hotelName == null) {
					hotelName = hotelContingentCVO.getHotelName();
				}
			}
		}

		I18NPattern i18nString = new I18NPattern();

		// The contingent name wins over the hotel name. The ' - ' separator is added only when a
		// prefix exists and a second part follows. Example: contingent 'Block A', no offering
		// description and room definition 'Single' give 'Block A - Single'.
		if (contingentName != null) {
			i18nString.append(contingentName);
		} else if (hotelName != null) {
			i18nString.append(hotelName);	
		}

		if (! i18nString.isEmpty() && (offeringDesc != null
				|| roomDefinitionName != null)) {
			i18nString.append(" - ");
		}

		if (offeringDesc != null) {
			i18nString.append(offeringDesc);
		} else if (roomDefinitionName != null) {
			i18nString.append(roomDefinitionName);
		}

		return i18nString;
	}
	
	public String getLabelForHotelContingent() {
		String hotelName = getHotelName();
		// Unlike getLabel, this dereferences the offering and its contingent without checks, so
		// both must be set.
		String contingentName = getHotelOfferingCVO().getHotelContingent().getHcName();
		return getLabelForHotelContingent(hotelName, contingentName);
	}

	public static String getLabelForHotelContingent(
			String hotelName, String contingentName) {

		// If no contingent name is known, then there is nothing to combine
		// so we take the hotel name
		if (StringHelper.isEmpty(contingentName)) {
			return hotelName;
		}

		// If the contingent name equals the hotel name, then they should not be
		// displayed in parentheses as this is redundant
		// so we take the hotel name
		if (ValueHelper.isEqual(hotelName, contingentName)) {
			return hotelName;
		}
		
		// If the contingent name already contains the hotel name, then we don't want
		// to add the hotel name in parentheses which is redundant
		// so we take the contingent name
		if (hotelName == null || contingentName.contains(hotelName)) {
			return contingentName;
		}
		
		StringBuilder sb = new StringBuilder(128);
		sb.append(hotelName);
		sb.append(" (");
		sb.append(contingentName);
		sb.append(")");

		return sb.toString();
	}

	public String getLabelForOffering() {
		// The offering and the room definition are both dereferenced, so both must be set even
		// when only one name ends up in the label.
		LanguageString offDesc = getOffering().getDescription();
		LanguageString roomDefinitionName = getRoomDefinitionVO().getName();
		
		return getLabelForOffering(offDesc, roomDefinitionName);
	}

	public static String getLabelForOffering(
			LanguageString offDesc,
			LanguageString roomDefinitionName) {
		/*
		 * We use only the offering if it has a name.
		 * If not, we take the name from the room definition
		 */
		
		String label = null;
		
		if (offDesc != null) {
			label = offDesc.getString();
		}
		// An offering description whose string is empty also falls through to the room definition.
		// The result is null when neither yields any text.
		if (StringHelper.isEmpty(label) && roomDefinitionName != null) {
			label = roomDefinitionName.getString();
		}     
		
		return label;
	}

}
