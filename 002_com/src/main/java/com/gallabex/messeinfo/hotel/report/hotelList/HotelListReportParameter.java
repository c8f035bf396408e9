/*
 * Combines event, country and city filters for a hotel list report into one parameter object. The
 * constructor lets the superclass take the XML request, then builds one helper parameter for each
 * filter on the container returned by getXMLContainer(). Every getter and setter here forwards to
 * the matching helper, so this class keeps no filter values of its own.
 */
package com.gallabex.messeinfo.hotel.report.hotelList;

import com.gallabex.messeinfo.hotel.report.parameter.CitiesReportParameter;
import com.gallabex.messeinfo.hotel.report.parameter.CountriesReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.EventListReportParameter;
import com.gallabex.report.parameter.DefaultReportParameter;
import com.gallabex.xml.XMLContainer;

import java.util.List;

public class HotelListReportParameter extends DefaultReportParameter implements IHotelListReportParameter {
	private static final long serialVersionUID = 1L;

	protected EventListReportParameter eventListReportParameter;
	protected CountriesReportParameter countriesReportParameter;
	protected CitiesReportParameter citiesReportParameter;

	public HotelListReportParameter(XMLContainer xmlRequest) {
		super(xmlRequest);

		// The helpers are created only after super(xmlRequest) has run, so getXMLContainer() can
		// hand them the superclass's container; all three fields are non-null once construction
		// ends.
		this.eventListReportParameter = new EventListReportParameter(getXMLContainer());
		this.countriesReportParameter = new CountriesReportParameter(getXMLContainer());
		this.citiesReportParameter = new CitiesReportParameter(getXMLContainer());
	}

	@Override
	public List<Long> getEventPKs() {
		return eventListReportParameter.getEventPKs();
	}

	@Override
	public List<String> getCountryCodes() {
		return countriesReportParameter.getCountryCodes();
	}

	@Override
	public List<String> getCities() {
		return citiesReportParameter.getCities();
	}

	@Override
	public void setEventPKs(List<Long> eventPKs) {
		eventListReportParameter.setEventPKs(eventPKs);
	}

	@Override
	public void setCountryCodes(List<String> countryCodes) {
		countriesReportParameter.setCountryCodes(countryCodes);
	}

	@Override
	public void setCities(List<String> cities) {
		citiesReportParameter.setCities(cities);
	}
}
