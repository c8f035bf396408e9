/*
 * Stores the criteria of a hotel offering search as child elements of the XML request's root, one
 * element per criterion. Each getter reads its element through the inherited typed root-child
 * reader (Long, Date, Integer, BigDecimal or plain String). Each setter writes the value back
 * under the same element name. The class has no fields for the criteria, so a set followed by a
 * get on the same object goes through the XML.
 */
package com.gallabex.messeinfo.hotel.report.hotelList;

import com.gallabex.report.parameter.DefaultReportParameter;
import com.gallabex.xml.XMLContainer;

import java.math.BigDecimal;
import java.util.Date;

public class HotelOfferingSearchReportParameter extends DefaultReportParameter implements IHotelOfferingSearchReportParameter {
	private static final long serialVersionUID = 1L;

	/**
	 * Element names used as keys under the root. Changing any of them changes which XML element is
	 * read and written, so requests built with the old name would no longer be found.
	 */
	private static final String ELEMENT_HOTEL_PK = "hotelPK";
	private static final String ELEMENT_CATEGORY = "category";
	private static final String ELEMENT_ARRIVAL = "arrival";
	private static final String ELEMENT_DEPARTURE = "departure";
	private static final String ELEMENT_GUEST_COUNT = "guestCount";
	/**
	 * The element name minRoomCount is shorter than the Java property minimumRoomCount; XML built
	 * elsewhere must use the element name.
	 */
	private static final String ELEMENT_MIN_ROOM_COUNT = "minRoomCount";
	private static final String ELEMENT_CURRENCY = "currency";
	/**
	 * The amount range is kept as minAmount and maxAmount elements, while the Java properties are
	 * minimumAmount and maximumAmount.
	 */
	private static final String ELEMENT_MIN_AMOUNT = "minAmount";
	private static final String ELEMENT_MAX_AMOUNT = "maxAmount";

	public HotelOfferingSearchReportParameter(XMLContainer xmlRequest) {
		super(xmlRequest);
	}

	@Override
	public Long getHotelPK() {
		// The local name hotelID holds the value of the hotelPK element; both refer to the same
		// primary key.
		Long hotelID = this.getRootChildElementValueAsLong(ELEMENT_HOTEL_PK);
		return hotelID;
	}

	@Override
	public void setHotelPK(Long hotelPK) {
		this.setRootChildElementValue(ELEMENT_HOTEL_PK, hotelPK);
	}

	@Override
	public String getCategory() {
		String category = this.getRootChildElementValue(ELEMENT_CATEGORY);
		return category;
	}

	@Override
	public void setCategory(String category) {
		this.setRootChildElementValue(ELEMENT_CATEGORY, category);
	}

	@Override
	public Date getArrival() {
		// Read through the inherited date reader. Departure lives in its own element and is read
		// and written independently of this one.
		Date arrival = this.getRootChildElementValueAsDate(ELEMENT_ARRIVAL);
		return arrival;
	}

	@Override
	public void setArrival(Date arrival) {
		this.setRootChildElementValue(ELEMENT_ARRIVAL, arrival);
	}

	@Override
	public Date getDeparture() {
		Date departure = this.getRootChildElementValueAsDate(ELEMENT_DEPARTURE);
		return departure;
	}

	@Override
	public void setDeparture(Date departure) {
		this.setRootChildElementValue(ELEMENT_DEPARTURE, departure);
	}

	@Override
	public Integer getGuestCount() {
		// Guest count and minimum room count are both read with the Integer reader, each from its
		// own element.
		Integer guestCount = this.getRootChildElementValueAsInteger(ELEMENT_GUEST_COUNT);
		return guestCount;
	}

	@Override
	public void setGuestCount(Integer guestCount) {
		this.setRootChildElementValue(ELEMENT_GUEST_COUNT, guestCount);
	}

	@Override
	public Integer getMinimumRoomCount() {
		Integer minimumRoomCount = this.getRootChildElementValueAsInteger(ELEMENT_MIN_ROOM_COUNT);
		return minimumRoomCount;
	}

	@Override
	public void setMinimumRoomCount(Integer minimumRoomCount) {
		this.setRootChildElementValue(ELEMENT_MIN_ROOM_COUNT, minimumRoomCount);
	}

	@Override
	public String getCurrency() {
		String currency = this.getRootChildElementValue(ELEMENT_CURRENCY);
		return currency;
	}

	@Override
	public void setCurrency(String currency) {
		this.setRootChildElementValue(ELEMENT_CURRENCY, currency);
	}

	@Override
	public BigDecimal getMinimumAmount() {
		// Read with the BigDecimal reader, matching the BigDecimal that setMinimumAmount writes.
		BigDecimal minimumAmount = this.getRootChildElementValueAsBigDecimal(ELEMENT_MIN_AMOUNT);
		return minimumAmount;
	}

	@Override
	public void setMinimumAmount(BigDecimal minimumAmount) {
		this.setRootChildElementValue(ELEMENT_MIN_AMOUNT, minimumAmount);
	}

	@Override
	public BigDecimal getMaximumAmount() {
		BigDecimal maximumAmount = this.getRootChildElementValueAsBigDecimal(ELEMENT_MAX_AMOUNT);
		return maximumAmount;
	}

	@Override
	public void setMaximumAmount(BigDecimal maximumAmount) {
		this.setRootChildElementValue(ELEMENT_MAX_AMOUNT, maximumAmount);
	}
}
