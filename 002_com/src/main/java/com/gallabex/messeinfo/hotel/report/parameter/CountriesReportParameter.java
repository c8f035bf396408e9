/*
 * Report parameter holding country codes, read from and written to "countryCodes" child elements
 * under the request's root.
 */
package com.gallabex.messeinfo.hotel.report.parameter;

import com.gallabex.report.parameter.BaseReportParameter;
import com.gallabex.xml.XMLContainer;

import java.util.List;

public class CountriesReportParameter extends BaseReportParameter implements ICountriesReportParameter {
    private static final long serialVersionUID = 1L;
    public static final String COUNTRY_CODES_ELEMENT = "countryCodes";

    public CountriesReportParameter(XMLContainer xmlRequest) {
        super(xmlRequest);
    }

    @Override
    public List<String> getCountryCodes() {
        // The strings come back as they were stored; no check here that they are valid codes.
        List<String> countryCodes = getRootChildElementValues(COUNTRY_CODES_ELEMENT);
        return countryCodes;
    }

    @Override
    public void setCountryCodes(List<String> countryCodes) {
        setRootChildElementValues(COUNTRY_CODES_ELEMENT, countryCodes);
    }

    /**
     * Countries are optional for completeness, so this returns true whether or not any code is
     * set.
     */
    public boolean isComplete() {
        return true;
    }

}
