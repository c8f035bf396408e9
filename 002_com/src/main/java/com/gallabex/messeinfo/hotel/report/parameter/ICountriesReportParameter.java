/*
 * Contract for a report parameter carrying a list of country codes, with DESCRIPTION_ID set to
 * "countries".
 */
package com.gallabex.messeinfo.hotel.report.parameter;

import com.gallabex.report.parameter.IReportParameter;

import java.util.List;

public interface ICountriesReportParameter extends IReportParameter{
    final String DESCRIPTION_ID = "countries";

    List<String> getCountryCodes();

    void setCountryCodes(List<String> countryCodes);
}
