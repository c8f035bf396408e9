/*
 * Combined contract for the hotel room statistics request: a report parameter that carries both an
 * event key and hotel keys.
 */
package com.gallabex.messeinfo.hotel.report.hotelRoomStat;

import com.gallabex.messeinfo.hotel.report.parameter.IHotelsReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IEventReportParameter;
import com.gallabex.report.parameter.IReportParameter;

public interface IHotelRoomStatisticsReportParameter extends IReportParameter, IEventReportParameter, IHotelsReportParameter{
}
