/*
 * Declares the lookups that return commission rows, either for one event or for a date range.
 */
package com.gallabex.messeinfo.hotel.report.hotelCommission;

import com.gallabex.time.I18NDate;

import java.util.List;

public interface IHotelCommissionReportBean {

	List<CommissionData> getHotelCommissionDataByEvent(Long eventPK);

	List<CommissionData> getHotelCommissionDataByTimePeriod(I18NDate startDate, I18NDate endDate);

}
