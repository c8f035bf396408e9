/*
 * Merges a single event, the hotel offering search criteria and a list of selected hotel offering
 * PKs into one parameter object for the offering list report. The constructor builds one helper
 * per part on the container from getXMLContainer(), and every accessor forwards to its helper. The
 * one rule added here ties the parts together: choosing a different event discards the selected
 * offering PKs.
 */
package com.gallabex.messeinfo.hotel.report.hotelOfferingList;

import com.gallabex.messeinfo.hotel.report.hotelList.HotelOfferingSearchReportParameter;
import com.gallabex.messeinfo.hotel.report.hotelList.IHotelOfferingSearchReportParameter;
import com.gallabex.messeinfo.hotel.report.parameter.HotelOfferingIDsReportParameter;
import com.gallabex.messeinfo.hotel.report.parameter.IHotelOfferingIDsReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.EventReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IEventReportParameter;
import com.gallabex.report.parameter.DefaultReportParameter;
import com.gallabex.xml.XMLContainer;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class HotelOfferingListReportParameter extends DefaultReportParameter implements IEventReportParameter, IHotelOfferingSearchReportParameter, IHotelOfferingIDsReportParameter {
	private static final long serialVersionUID = 1L;

	protected EventReportParameter eventReportParameter;
	protected HotelOfferingSearchReportParameter hotelOfferingSearchReportParameter;
	protected HotelOfferingIDsReportParameter hotelOfferingIDsReportParameter;

	public HotelOfferingListReportParameter(XMLContainer xmlRequest) {
		super(xmlRequest);

		// Helpers are created after super(xmlRequest) so getXMLContainer() is available; all three
		// fields are non-null afterwards.
		this.eventReportParameter = new EventReportParameter(getXMLContainer());
		this.hotelOfferingSearchReportParameter = new HotelOfferingSearchReportParameter(getXMLContainer());
		this.hotelOfferingIDsReportParameter = new HotelOfferingIDsReportParameter(getXMLContainer());

	}

	@Override
	public Long getEventPK() {
		return eventReportParameter.getEventPK();
	}

	@Override
	public void setEventPK(Long eventPK) {
		// The old PK must be read before the set; reading it afterwards would make it equal to
		// eventPK, and stale offering selections would survive an event change.
		Long oldEventPK = eventReportParameter.getEventPK();
		eventReportParameter.setEventPK(eventPK);
		// Clears the offering PKs when the event changes or is set to null. With old 5 and new 7
		// they are cleared; with old 5 and new 5 they are kept; with new null they are cleared
		// even if the old PK was also null.
		if (eventPK == null || !eventPK.equals(oldEventPK)) {
			setHotelOfferingPKs(null);
		}
	}

	@Override
	public Long getHotelPK() {
		return hotelOfferingSearchReportParameter.getHotelPK();
	}

	/**
	 * Unlike setEventPK, changing the hotel leaves the selected offering PKs untouched.
	 */
	@Override
	public void setHotelPK(Long hotelPK) {
		hotelOfferingSearchReportParameter.setHotelPK(hotelPK);

	}

	@Override
	public String getCategory() {
		return hotelOfferingSearchReportParameter.getCategory();
	}

	@Override
	public void setCategory(String category) {
		hotelOfferingSearchReportParameter.setCategory(category);
	}

	@Override
	public Date getArrival() {
		return hotelOfferingSearchReportParameter.getArrival();
	}

	@Override
	public void setArrival(Date arrival) {
		hotelOfferingSearchReportParameter.setArrival(arrival);
	}

	@Override
	public Date getDeparture() {
		return hotelOfferingSearchReportParameter.getDeparture();
	}

	@Override
	public void setDeparture(Date departure) {
		hotelOfferingSearchReportParameter.setDeparture(departure);
	}

	@Override
	public Integer getGuestCount() {
		return hotelOfferingSearchReportParameter.getGuestCount();
	}

	@Override
	public void setGuestCount(Integer guestCount) {
		hotelOfferingSearchReportParameter.setGuestCount(guestCount);
	}

	@Override
	public Integer getMinimumRoomCount() {
		return hotelOfferingSearchReportParameter.getMinimumRoomCount();
	}

	/**
	 * The parameter names used here (minimumAvailableRoomCount, minimumPrice, maximumPrice) differ
	 * from the interface, but the values go to the same search fields.
	 */
	@Override
	public void setMinimumRoomCount(Integer minimumAvailableRoomCount) {
		hotelOfferingSearchReportParameter.setMinimumRoomCount(minimumAvailableRoomCount);
	}

	@Override
	public String getCurrency() {
		return hotelOfferingSearchReportParameter.getCurrency();
	}

	@Override
	public void setCurrency(String currency) {
		hotelOfferingSearchReportParameter.setCurrency(currency);
	}

	@Override
	public BigDecimal getMinimumAmount() {
		return hotelOfferingSearchReportParameter.getMinimumAmount();
	}

	@Override
	public void setMinimumAmount(BigDecimal minimumPrice) {
		hotelOfferingSearchReportParameter.setMinimumAmount(minimumPrice);
	}

	@Override
	public BigDecimal getMaximumAmount() {
		return hotelOfferingSearchReportParameter.getMaximumAmount();
	}

	@Override
	public void setMaximumAmount(BigDecimal maximumPrice) {
		hotelOfferingSearchReportParameter.setMaximumAmount(maximumPrice);
	}

	@Override
	public List<Long> getHotelOfferingPKs() {
		return hotelOfferingIDsReportParameter.getHotelOfferingPKs();
	}

	/**
	 * Also called by setEventPK with null to drop selections tied to the previous event.
	 */
	@Override
	public void setHotelOfferingPKs(List<Long> hotelOfferingPKs) {
		hotelOfferingIDsReportParameter.setHotelOfferingPKs(hotelOfferingPKs);
	}
}
