/*
 * City-name list contract; unlike its siblings it does not extend IReportParameter.
 */
package com.gallabex.messeinfo.hotel.report.parameter;

import java.util.List;

public interface ICitiesReportParameter {
    final String DESCRIPTION_ID = "cities";

   List<String> getCities();

    void setCities(List<String> cities);
}
