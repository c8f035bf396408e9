package com.gallabex.messeinfo.hotel;

import com.gallabex.messeinfo.hotel.data.HotelCVO;
import com.gallabex.messeinfo.hotel.data.HotelContingentCVO;
import com.gallabex.messeinfo.hotel.data.HotelOfferingCVO;
import com.gallabex.messeinfo.hotel.data.VolumeVO;
import com.gallabex.messeinfo.participant.data.EventVO;
import com.gallabex.time.I18NDate;
import com.gallabex.util.CurrencyAmount;
import com.gallabex.util.DateHelper;
import com.gallabex.util.MapHelper;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Result of a hotel offering search. Hotels, contingents and per-hotel room counts are derived
 * from the offerings on first use and then cached.
 */
public class HotelOfferingSearchResult implements Serializable {
	private static final long serialVersionUID = 1L;

	private HotelOfferingParameter parameter;
	private List<HotelOfferingCVO> hotelOfferingCVOs;
	private EventVO eventVO;

	private Collection<HotelCVO> hotelCVOs = null;
	private Collection<HotelContingentCVO> hotelContingentCVOs = null;
	private Map<Long, Integer> hotel2availableRoomsCountMap = null;

	public HotelOfferingSearchResult(HotelOfferingParameter parameter, List<HotelOfferingCVO> hotelOfferingCVOs, EventVO eventVO) {
		this.parameter = Objects.requireNonNull(parameter);
		this.hotelOfferingCVOs = Objects.requireNonNull(hotelOfferingCVOs);
		this.eventVO = Objects.requireNonNull(eventVO);
	}

	public List<HotelOfferingCVO> getHotelOfferingCVOs() {
		return hotelOfferingCVOs;
	}

	public void setHotelOfferingCVOs(List<HotelOfferingCVO> hotelOfferingCVOs) {
		this.hotelOfferingCVOs = hotelOfferingCVOs;
	}

	/**
	 * Needs both arrival and departure, or a NullPointerException is thrown. For example, arrival
	 * on the 3rd and departure on the 6th gives 3 nights.
	 */
	public int getNightCount() {
		I18NDate arrival = parameter.getArrival();
		I18NDate departure = parameter.getDeparture();
		int dayCount = arrival.until(departure).getDays();
		return dayCount;
	}

	/**
	 * Built once and cached. A later setHotelOfferingCVOs does not refresh it. Hotels shared by
	 * several offerings appear once.
	 */
	public Collection<HotelCVO> getHotelCVOs() {
		if (hotelCVOs == null) {
			hotelCVOs = hotelOfferingCVOs
					.stream()
					.map(HotelOfferingCVO::getHotelContingentCVO)
					.map(HotelContingentCVO::getHotelCVO)
					.collect(Collectors.toSet());
		}
		return hotelCVOs;
	}

	public Collection<HotelContingentCVO> getHotelContingentCVOs() {
		if (hotelContingentCVOs == null) {
			hotelContingentCVOs = hotelOfferingCVOs
					.stream()
					.map(HotelOfferingCVO::getHotelContingentCVO)
					.collect(Collectors.toSet());
		}
		return hotelContingentCVOs;
	}

	/**
	 * Computed once per hotel id and cached. The result is the smallest, over all nights, of the
	 * bookFree counts summed across that hotel's contingents. For example, two contingents with 3
	 * and 5 free on night one and 2 and 1 on night two give 8 and 3, so the result is 3.
	 */
	public Integer getAvailableRoomsCountByHotel(Long hotelId) {

		if (hotel2availableRoomsCountMap == null) {
			hotel2availableRoomsCountMap = MapHelper.createHashMap(getHotelCVOs().size());
		}

		Integer availableRoomsCount = hotel2availableRoomsCountMap.get(hotelId);

		if (availableRoomsCount == null) {
			I18NDate arrival		= parameter.getArrival();
			I18NDate departure		= parameter.getDeparture();

			// Wir bereiten zuerst eine Datenstruktur vor, die für jeden Übernachtungstag
			// die Anzahl verfügbarer Zimmer enthält. Etwas verwirrend, weil das Departure-Date
			// ja KEIN Übernachtungstag ist, sondern der Tag, NACH dem übernachtet wird. Das Departure-Date
			// ist aber im Intervall [arrival, departure], während die Übernachtungstage im Intervall [arrival, departure - 1]
			// liegen. Deshalb nehmen wir [arrival, departure - 1] und notieren uns für jeden Übernachtungstag,
			// wie viele Zimmer noch frei sind.
			I18NDate[] days = DateHelper.getDays(arrival, departure.minusDays(1));

			int dayCount  = arrival.until(departure).getDays();
			Map<I18NDate, Integer> day2availableRoomsCountMap = MapHelper.createHashMap(dayCount);

			// Every night starts at zero, so a hotel without matching contingents yields 0 rather
			// than MAX_VALUE.
			Integer ZERO  = 0;
			for (I18NDate night : days) {
				day2availableRoomsCountMap.put(night, ZERO);
			}

			// Jetzt loopen wir die Kontingente durch, um für jeden Übernachtungstag die Anzahl
			// noch verfügbarer Zimmer zu berechnen und auf unsere Daten(struktur) aufzusummieren.
			for (HotelContingentCVO hotelContingentCVO : getHotelContingentCVOs()) {

				// Each contingent must have a non-null hotel PK.
				if (hotelContingentCVO.getHotelPK().equals(hotelId)) {

					for (I18NDate night : days) {
						// Each contingent must have a volume for every night, since it is
						// dereferenced directly.
						VolumeVO volumeVO = hotelContingentCVO.getVolumeVO(night);
						Integer bookFree = volumeVO.getBookFree();

						// Die freien Zimmer dieses Kontingents werden zum bisherigen
						// Bestand des Übernachtungstages addiert.
						Integer available = day2availableRoomsCountMap.get(night);
						available += bookFree;
						day2availableRoomsCountMap.put(night, available);
					}
				}
			}

			// Zum Abschluss suchen wir nun noch unter allen Tagen den Tag heraus, an
			// dem am wenigsten Zimmer noch frei waren/sind. Dieser Wert ist
			// dann die Anzahl der verfügbaren Zimmer für diese Hotel im Ergebnis der
			// Buchungs-Suche.
			Integer minRoomsCount = (dayCount > 0 )? Integer.MAX_VALUE : 0 ;
			// With no nights the map is empty, so the start value of 0 is returned.
			for (Integer roomCount : day2availableRoomsCountMap.values()) {
				if (roomCount < minRoomsCount) {
					minRoomsCount = roomCount;
				}
			}
			availableRoomsCount = minRoomsCount;

			hotel2availableRoomsCountMap.put(hotelId, availableRoomsCount);
		}

		return availableRoomsCount;
	}


	/**
	 * Lowest getAmountGross() across all offerings, with that offering's currency. Amounts are
	 * compared as plain numbers, and on a tie the first offering wins. Returns null when there are
	 * no offerings.
	 */
	public CurrencyAmount getMinimumTotalAmountPerNight() {
		CurrencyAmount minCurrencyAmount = null;

		String currency = null;
		BigDecimal minAmount = null;

		for (HotelOfferingCVO hotelOfferingCVO : hotelOfferingCVOs) {
			BigDecimal amount = hotelOfferingCVO.getVO().getAmountGross();
			if (minAmount == null || minAmount.compareTo(amount) > 0 ) {
				minAmount = amount;
				currency = hotelOfferingCVO.getCurrency();
			}
		}

		if (minAmount != null) {
			minCurrencyAmount = new CurrencyAmount(minAmount, currency);
		}

		return minCurrencyAmount;
	}

	/**
	 * Like the per-night minimum, but over getNightCount() nights, so both dates must be set.
	 */
	public CurrencyAmount getMinimumTotalAmount() {
		CurrencyAmount minCurrencyAmount = null;
		int nightCount = getNightCount();

		String currency = null;
		BigDecimal minAmount = null;

		for (HotelOfferingCVO hotelOfferingCVO : hotelOfferingCVOs) {
			BigDecimal amount = hotelOfferingCVO.getVO().getAmountGross(nightCount);
			if (minAmount == null || minAmount.compareTo(amount) > 0 ) {
				minAmount = amount;
				currency = hotelOfferingCVO.getCurrency();
			}
		}

		if (minAmount != null) {
			minCurrencyAmount = new CurrencyAmount(minAmount, currency);
		}

		return minCurrencyAmount;
	}

	// DISTANCE

	public Integer getDistance(Long hotelId) {
		Objects.requireNonNull(hotelId); 
		Integer distance = null;

		// A distance is returned only when both the event and the hotel have valid coordinates;
		// otherwise the result is null.
		if (eventVO != null && eventVO.getGeoData().isValidCoordinates()) {
			HotelCVO hotel = getHotel(hotelId);

			if (hotel != null && hotel.getGeoData().isValidCoordinates()) {
				distance =  eventVO.getGeoData().distanceTo(hotel.getGeoData());
			}
		}

		return distance;
	}


	/**
	 * Looks in the hotels of getHotelCVOs(); null if the result has no hotel with that id.
	 */
	private HotelCVO getHotel(Long hotelId) {
		Objects.requireNonNull(hotelId);
		if (getHotelCVOs() != null) {
			for (HotelCVO hotel : hotelCVOs) {
				if (hotel.getId().equals(hotelId)) {
					return hotel;
				}
			}
		}

		return null;
	}
}
