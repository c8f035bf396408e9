/*
 * Wraps a HotelContingentVO, held by the AbstractCVO base through getVO and setVO, together with
 * data loaded alongside it: room definitions, offerings, the hotel, event hotel info, per-day
 * volumes, optional bookings, a booking count and room definition PKs. Most getters either pass
 * straight through to the wrapped VO or to the HotelCVO, and the hotel getters return null when no
 * hotel is set. getDaySummaryList crosses the volumes with the offerings once and caches the
 * result, so both lists must be set before its first call. getPriceInfoForGuestCount gathers the
 * distinct prices of offerings with a given bed count. createVolumesForEvent replaces the volumes
 * with fresh per-day entries spanning an event.
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.kernel.data.AbstractCVO;
import com.gallabex.messeinfo.participant.data.EventVO;
import com.gallabex.time.I18NDate;
import com.gallabex.util.CloneHelper;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.CurrencyAmount;

import de.brirotra.auth.AuthorizationException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class HotelContingentCVO extends AbstractCVO<Long, HotelContingentVO> {
	private static final long serialVersionUID = 2L;

	/**
	 * Cap used by createVolumesForEvent: it creates at most MAX_VOLUMES_COUNT entries.
	 */
	private static final int MAX_VOLUMES_COUNT = 50;
	
	protected List<RoomDefinitionVO> roomDefinitionVOs;
	
	protected List<HotelOfferingCVO> hotelOfferingCVOs;
	
	protected EventHotelInfoVO eventHotelInfoVO;
	
	protected HotelCVO hotelCVO;
	
	protected List<VolumeVO> volumeVOs;
	
	
	/**
	 * List of {@link OptionalHotelBookingVO}s assigned to the PK of this {@link HotelContingentVO}
	 */
	protected List<OptionalHotelBookingVO> optionalHotelBookingVOs;

	
	protected Integer numberOfBookings;

	
	protected Collection<Long> roomDefinitionPKs;
	
	
	public HotelContingentCVO() {
		super();
	}
	
	
	/**
	 * Wraps each VO in a new CVO that has only its VO set, keeping input order. An empty list
	 * gives an empty list, and a null list throws a NullPointerException at size().
	 */
	public static List<HotelContingentCVO> convertHotelContingentVO2CVO(List<HotelContingentVO> hotelContingentVOs) throws AuthorizationException {
		List<HotelContingentCVO> hotelContingentCVOs = new ArrayList<>(hotelContingentVOs.size());
	
		for (HotelContingentVO hotelContingentVO : hotelContingentVOs) {
			HotelContingentCVO hotelContingentCVO = new HotelContingentCVO();
			hotelContingentCVO.setHotelContingentVO(hotelContingentVO);
			
			hotelContingentCVOs.add(hotelContingentCVO);
		}

		return hotelContingentCVOs;
	}

	/**
	 * One offering's row inside a DaySummary: the gross price split into amount and currency, the
	 * category, the description, the room definition name and how many were used on that day.
	 */
	class OfferingSummary {
		private Integer usedCount;
		private LanguageString roomDefinitionName;
		private BigDecimal amount;
		private String currency;
		private String category;
		private LanguageString description;
		
		public OfferingSummary() {
		}
		
		public Integer getUsedCount() {
			return usedCount;
		}
		
		public LanguageString getRoomDefinitionName() {
			return roomDefinitionName;
		}

		public BigDecimal getAmount() {
			return amount;
		}

		public String getCurrency() {
			return currency;
		}

		public String getCategory() {
			return category;
		}

		public LanguageString getDescription() {
			return description;
		}

		public void setUsedCount(Integer usedCount) {
			this.usedCount = usedCount;
		}

		public void setRoomDefinitionName(LanguageString roomDefinitionName) {
			this.roomDefinitionName = roomDefinitionName;
		}

		public void setAmount(BigDecimal amount) {
			this.amount = amount;
		}

		public void setCurrency(String currency) {
			this.currency = currency;
		}

		public void setCategory(String category) {
			this.category = category;
		}

		public void setDescription(LanguageString description) {
			this.description = description;
		}
	}


	/**
	 * One row of getDaySummaryList per volume entry, holding that day's free count and true size
	 * plus one OfferingSummary per offering.
	 */
	class DaySummary {
		private I18NDate date;
		private Integer freeCount;
		private Integer volume;
		private List<OfferingSummary> offeringSummaryList;

		public DaySummary() {
		}

		public I18NDate getDate() {
			return date;
		}

		public Integer getFreeCount() {
			return freeCount;
		}

		public List<OfferingSummary> getOfferingSummaryList() {
			return offeringSummaryList;
		}

		public Integer getVolume() {
			return volume;
		}

		public void setDate(I18NDate date) {
			this.date = date;
		}

		public void setFreeCount(Integer freeCount) {
			this.freeCount = freeCount;
		}

		public void setOfferingSummaryList(List<OfferingSummary> offeringSummaryList) {
			this.offeringSummaryList = offeringSummaryList;
		}

		public void setVolume(Integer volume) {
			this.volume = volume;
		}
	}
	
	
	/**
	 * Per day the volume, the free count and a summary of each {@link HotelOfferingCVO}; created lazily
	 */
	private List<DaySummary> daySummaryList;


	/**
	 * Built on the first call and then cached; later changes to volumeVOs or hotelOfferingCVOs are
	 * not reflected in it. Both lists must be non-null at that point. Example: 3 volumes and 2
	 * offerings give 3 DaySummary rows, each with 2 OfferingSummary entries in offering order.
	 */
	public List<DaySummary> getDaySummaryList() {
		if (daySummaryList == null) {
			// The 20 is only an initial capacity; the list grows with the number of volumes.
			daySummaryList = CollectionsHelper.createArrayList(20);
					
			for (VolumeVO volume : volumeVOs) {
				DaySummary daySummary = new DaySummary();
				daySummary.setDate(volume.getDay());
				daySummary.setFreeCount(volume.getBookFree());
				
				List<OfferingSummary> offeringSummaries = new ArrayList<OfferingSummary>();
				for (HotelOfferingCVO hotelOfferingCVO : hotelOfferingCVOs) {
					OfferingSummary offeringSummary = new OfferingSummary();
					
					CurrencyAmount currencyAmount = hotelOfferingCVO.getHotelOfferingVO().getCurrencyAmountGross();
					offeringSummary.setAmount(currencyAmount.getAmount());
					offeringSummary.setCurrency(currencyAmount.getCurrency());
				
					String category = hotelOfferingCVO.getHotelOfferingVO().getCategory();
					// A null category becomes the empty string, so every summary carries a
					// non-null category.
					category = category == null ? "" : category;
					offeringSummary.setCategory(category);
					offeringSummary.setDescription(hotelOfferingCVO.getHotelOfferingVO().getDescription());
					
					// The room definition name stays null when the offering has no room definition
					// or that definition has no name.
					if (hotelOfferingCVO.getRoomDefinitionVO() != null && hotelOfferingCVO.getRoomDefinitionVO().getName() != null) {
						offeringSummary.setRoomDefinitionName(hotelOfferingCVO.getRoomDefinitionVO().getName());
					}
					
					// Looked up by the volume's day in the offering's day-to-count map, so it is
					// null for a day the map has no entry for.
					offeringSummary.setUsedCount(hotelOfferingCVO.getDay2CountMap().get(volume.getDay()));
					offeringSummaries.add(offeringSummary);
				}
				daySummary.setOfferingSummaryList(offeringSummaries);
				
				// The row's volume comes from getTrueSize, while its free count comes from
				// getBookFree.
				daySummary.setVolume(volume.getTrueSize());
				daySummaryList.add(daySummary);
			}
		}
		
		return daySummaryList;
	}
	
	
	public HotelContingentVO getHotelContingentVO() {
		return getVO();
	}


	public List<RoomDefinitionVO> getRoomDefinitionVOs() {
		return roomDefinitionVOs;
	}

	public List<HotelOfferingCVO> getHotelOfferingCVOs() {
		return hotelOfferingCVOs;
	}
	
	public EventHotelInfoVO getEventHotelInfoVO() {
		return eventHotelInfoVO;
	}

	public HotelCVO getHotelCVO() {
		return hotelCVO;
	}

	public Integer getNumberOfBookings() {
		return numberOfBookings;
	}

	public void setHotelContingentVO(HotelContingentVO hotelContingentVO) {
		setVO(hotelContingentVO);
	}
	
	public void setRoomDefinitionVOs(List<RoomDefinitionVO> roomDefinitionVOs) {
		this.roomDefinitionVOs = roomDefinitionVOs;
	}

	public void setHotelOfferingCVOs(List<HotelOfferingCVO> hotelOfferingCVOs) {
		this.hotelOfferingCVOs = hotelOfferingCVOs;
	}

	public void setEventHotelInfoVO(EventHotelInfoVO eventHotelInfoVO) {
		this.eventHotelInfoVO = eventHotelInfoVO;
	}
	
	public void setHotelCVO(HotelCVO hotelCVO) {
		this.hotelCVO = hotelCVO;
	}
	
	public void setNumberOfBookings(Integer value) {
		numberOfBookings = value;
	}


	// list of all available volumes assigned to the pk of this hotelcontingent
	public List<VolumeVO> getVolumes() {
		return volumeVOs;
	}
	
	
	/**
	 * Returns the VolumeVO with the given day or null if there is none.
	 */
	public VolumeVO getVolumeVO(I18NDate day) {
		VolumeVO volumeVO = null;
		
		if (volumeVOs != null) {
			for (VolumeVO v : volumeVOs) {
				if (v.getDay().equals(day)) {
					volumeVO = v;
					break;
				}
			}
			
			if (volumeVO == null) {
				for (VolumeVO v : volumeVOs) {
					if (v.getDay().equals(day)) {
						volumeVO = v;
						break;
					}
				}
			}
		}
		
		return volumeVO;
	}
	
	
	public void setVolumes(List<VolumeVO> volumes) {
		volumeVOs = volumes;
	}
	
	
	/**
	 * Takes the day of the first list entry, so it is the earliest day only when the list is in
	 * day order, as createVolumesForEvent builds it. Null for a null or empty list or a null first
	 * entry.
	 */
	public I18NDate getFirstDay() {
		I18NDate result = null;
		
    	if (CollectionsHelper.notEmpty(volumeVOs)) {
	    	VolumeVO volumeVO = volumeVOs.get(0);
	    	if (volumeVO != null) {
	    		result = volumeVO.getDay();
	    	}
    	}
    	return result;
	}

	
	/**
	 * Takes the day of the last list entry, following the same ordering and null rules as
	 * getFirstDay.
	 */
	public I18NDate getLastDay() {
		I18NDate result = null;
		
    	if (CollectionsHelper.notEmpty(volumeVOs)) {
	    	VolumeVO volumeVO = volumeVOs.get(volumeVOs.size() - 1);
	    	if (volumeVO != null) {
	    		result = volumeVO.getDay();
	    	}
    	}
    	return result;
	}
	
	
	/**
	 * One day past the last volume day, an exclusive end; with a last day of the 12th it returns
	 * the 13th, and null when there is no last day.
	 */
	public I18NDate getDayAfterLast() {
		I18NDate result = getLastDay();
	
		if (result != null) {
			result = result.plusDays(1);
		}
		
		return result;
	}

	
	public List<OptionalHotelBookingVO> getOptionalHotelBookingVOs() {
		return optionalHotelBookingVOs;
	}
	
	public void setOptionalHotelBookingVOs(List<OptionalHotelBookingVO> optionalHotelBookingVOs) {
		this.optionalHotelBookingVOs = optionalHotelBookingVOs;
	}

	
	public Collection<Long> getRoomDefinitionPKs() {
		return roomDefinitionPKs;
	}
	public void setRoomDefinitionPKs(Collection<Long> roomDefinitionPKs) {
		this.roomDefinitionPKs = roomDefinitionPKs;
	}
	
	
	
	@Override
	public String toString() {
		// Writes one line per field; eventHotelInfoVO, optionalHotelBookingVOs, numberOfBookings
		// and the day summaries are left out.
		StringBuffer sb = new StringBuffer();
		
		sb.append("hotelContingentVO: ").append(getVO());
		sb.append("\n").append("roomDefinitionVOs: ").append(roomDefinitionVOs);
		sb.append("\n").append("hotelOfferingCVOs: ").append(hotelOfferingCVOs);
		sb.append("\n").append("hotelCVO: ").append(hotelCVO);
		sb.append("\n").append("volumes: ").append(volumeVOs);
		sb.append("\n").append("roomDefinitionPKs: ").append(roomDefinitionPKs);
		
		return sb.toString();
	}
	
	
	/**
	 * Returns the humanly readable label of the Hotel Contingent
	 */
	public String getLabel() {
		// Prefers the contingent's own name and falls back to the hotel name; the result is the
		// empty string when both are null.
		StringBuffer label =  new StringBuffer();
		
		String hcName = getHcName();
		if (hcName != null) {
			label.append(hcName);
		}
		else {
			String hotelName = getHotelName();
			if (hotelName != null) {
				label.append(hotelName);
			}
		}
		
		return label.toString();
	}
	
	
	// -----------------------   HotelContingentVO Getters   -----------------------
	public Long getEventPK() {
		// Each getter in this group dereferences getVO(), so the wrapped VO must be set first.
		return getVO().getEventPK();
	}
	
	public Integer getPosition() {
		return getVO().getPosition();
	}
	
	public Long getHotelPK() {
		return getVO().getHotelPK();
	}
	
	public Integer getMinimumStay() {
		return getVO().getMinimumStay();
	}
	
	public String getHcName() {
		return getVO().getName();
	}
	
	public String getHcHotelInfo() {
		return getVO().getHotelInfo();
	}
	
	public String getHcParticipantInfo() {
		// Uses the language of the JVM default locale.
		return getVO().getParticipantInfo(Locale.getDefault().getLanguage());
	}
	
	public String getHcParticipantInfo(String language) {
		return getVO().getParticipantInfo(language);
	}
	
	
	// -----------------------   HotelVO Getters   -----------------------
	public HotelVO getHotelVO() {
		// Unlike getHotelName, this dereferences hotelCVO without a null check, so a hotel must be
		// set.
		return hotelCVO.getHotelVO();
	}
	
	public HotelCVO getHotel() {
		return hotelCVO;
	}
	
	public String getHotelName() {
		String s = null;
		if (this.hotelCVO != null) {
			s = this.hotelCVO.getName();
		}
		return s;
	}
	
	public String getHotelGuestInfo() {
		String s = null;
		if (this.hotelCVO != null) {
			// Uses the language of the JVM default locale; null when no hotel is set.
			s = this.hotelCVO.getHotelVO().getGuestInfo(Locale.getDefault().getLanguage());
		}
		return s;
	}
	public String getHotelGuestInfo(String language) {
		String s = null;
		if (this.hotelCVO != null) {
			s = this.hotelCVO.getHotelVO().getGuestInfo(language);
		}
		return s;
	}
	
	public String getMainAddressLabel() throws Exception {
		String s = null;
		// Null when no hotel is set; any exception from HotelCVO propagates.
		if (this.hotelCVO != null) {
			s = this.hotelCVO.getMainAddressLabel();
		}
		return s;
	}
	
	public String getMainAddressLabel(String country, String language) throws Exception {
		String s = null;
		if (this.hotelCVO != null) {
			s = this.hotelCVO.getMainAddressLabel(country, language);
		}
		return s;
	}
	
	
	// -----------------------   EventHotelInfoVO Getters   -----------------------
	public EventHotelInfoVO getEventHotelInfo() {
		return eventHotelInfoVO;
	}
	
	
	// -----------------------   HotelOfferingVO Getters   -----------------------
	public Object getPriceInfoForOneGuest() {
		return getPriceInfoForGuestCount(1);
	}
	
	public Object getPriceInfoForTwoGuests() {
		return getPriceInfoForGuestCount(2);	
	}
	
	/**
	 * 
	 * @return
	 * 		if there is only one value of CurrencyAmount, then CurrencyAmount is returned
	 * 		otherwise an I18NPattern with the sorted amounts, one per line, is returned
	 * 		if there are no hotel offerings then null is returned 
	 */
	@SuppressWarnings("null")
	public Object getPriceInfoForGuestCount(int guestCount) {
		// Null only when hotelOfferingCVOs is null. Example: offerings with bed count 2 priced
		// 120, 80 and 80 collect to [120, 80], sort to [80, 120] and give a pattern "80\n120". A
		// single distinct price returns that CurrencyAmount itself, and no matching offering
		// returns an empty I18NPattern.
		Object result = null;

		if (hotelOfferingCVOs != null) {
			List<CurrencyAmount> currencyAmountList = new ArrayList<>();
			
			for (HotelOfferingCVO hotelOfferingCVO : hotelOfferingCVOs) {
				// The null check comes first because comparing a null Integer with an int would
				// unbox it and throw.
				if ( hotelOfferingCVO.getBedCount() != null && hotelOfferingCVO.getBedCount() == guestCount ) {
					
					CurrencyAmount currencyAmount = hotelOfferingCVO.getCurrencyAmountBrutto();
					// Duplicates are dropped through equals, so each distinct amount appears once.
					if ( ! currencyAmountList.contains(currencyAmount) ) {
						currencyAmountList.add(currencyAmount);
					}
				}
			}
			
			// sort the amounts
			Collections.sort(currencyAmountList);
			
			if (currencyAmountList.size() == 1) {
				// only one amount:
				result = currencyAmountList.get(0);
			} else {
				// not exactly one amount, return an I18NPattern
				I18NPattern i18nPattern = new I18NPattern();
				for (CurrencyAmount currencyAmount : currencyAmountList) {
					// Separators go only between entries, so there is no leading or trailing
					// newline.
					if (! i18nPattern.isEmpty() ) {
						i18nPattern.add("\n");
					}
					i18nPattern.add(currencyAmount);
				}
				result = i18nPattern;
			}
		}

		return result;
	}
	
	
	@Override
	public HotelContingentCVO clone() {
		// super.clone gives the copy, after which each non-null collection and the hotel CVO are
		// replaced by deep copies so the copy and the original don't share them. eventHotelInfoVO
		// and numberOfBookings are not handled here.
		HotelContingentCVO clone = (HotelContingentCVO) super.clone();
		
		// deep copies of the collections and the referenced CVOs
		if (roomDefinitionPKs != null) {
			clone.roomDefinitionPKs = CloneHelper.deepCloneCollection(roomDefinitionPKs);
		}
		
		if (roomDefinitionVOs != null) {
			clone.roomDefinitionVOs = CloneHelper.deepCloneList(roomDefinitionVOs);
		}
		
		if (hotelOfferingCVOs != null) {
			clone.hotelOfferingCVOs = CloneHelper.deepCloneList(hotelOfferingCVOs);
		}
		
		if (hotelCVO != null) {
			clone.hotelCVO = (HotelCVO) hotelCVO.clone();
		}
		
		if (volumeVOs != null) {
			clone.volumeVOs = CloneHelper.deepCloneList(volumeVOs);
		}
		
		if (optionalHotelBookingVOs != null) {
			clone.optionalHotelBookingVOs = CloneHelper.deepCloneList(optionalHotelBookingVOs);
		}
		
		if (daySummaryList != null) {
			// The cached summaries are copied too, so the clone doesn't rebuild them from its own
			// lists.
			clone.daySummaryList = CloneHelper.deepCloneList(daySummaryList);
		}
		
		return clone;
	}


	/**
	 * Adds the given {@link OptionalHotelBookingVO} to this {@link HotelContingentCVO} 
	 */
	public void addOptionalHotelBookingVO(OptionalHotelBookingVO newOptionalHotelBookingVO){
		// A null argument is ignored; the list is created on first use and duplicates are allowed.
		if ( newOptionalHotelBookingVO != null ){
			if ( optionalHotelBookingVOs == null ){
				optionalHotelBookingVOs = CollectionsHelper.createArrayList();
			}
			optionalHotelBookingVOs.add(newOptionalHotelBookingVO);
		}
	}


	/**
	 * Removes the given {@link OptionalHotelBookingVO} from this {@link HotelContingentCVO}
	 */
	public void removeOptionalHotelBookingVO(OptionalHotelBookingVO optionalHotelBookingVO){
		// Removes the first equal entry; does nothing for a null argument or a list that was never
		// created.
		if ( optionalHotelBookingVO != null && optionalHotelBookingVOs != null ){
			optionalHotelBookingVOs.remove(optionalHotelBookingVO);
		}
	}


	/**
	 * Discards any existing volumes; a daySummaryList cached earlier is not rebuilt. Example: an
	 * event from the 10th to the 12th gives days 9, 10, 11 and 12, so four entries.
	 */
	public void createVolumesForEvent(EventVO eventVO) {
		volumeVOs = new ArrayList<VolumeVO>();
		I18NDate eventBeginDate = eventVO.getBeginDate();
		I18NDate eventEndDate = eventVO.getEndDate();
		
		// Starts one day before the event's begin date.
		I18NDate currentDay = eventBeginDate.minusDays(1);
		
		do {
			VolumeVO volumeVO = new VolumeVO(currentDay, 0, 0, null);
			volumeVOs.add(volumeVO);
			currentDay = currentDay.plusDays(1);
		} while (! currentDay.isAfter(eventEndDate) && volumeVOs.size() < MAX_VOLUMES_COUNT);
	}

}
