/*
 * Groups the event, country and city filter interfaces into one type for the hotel list report; it
 * declares no members of its own.
 */
package com.gallabex.messeinfo.hotel.report.hotelList;

import com.gallabex.messeinfo.hotel.report.parameter.ICitiesReportParameter;
import com.gallabex.messeinfo.hotel.report.parameter.ICountriesReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IEventListReportParameter;

public interface IHotelListReportParameter extends IEventListReportParameter, ICountriesReportParameter, ICitiesReportParameter{

}
