/*
 * Report parameter holding a list of city names, read from and written to "cities" child elements
 * under the request's root.
 */
package com.gallabex.messeinfo.hotel.report.parameter;

import com.gallabex.report.parameter.BaseReportParameter;
import com.gallabex.xml.XMLContainer;

import java.util.List;

public class CitiesReportParameter extends BaseReportParameter implements ICitiesReportParameter {
    private static final long serialVersionUID = 1L;
    public static final String CITIES_ELEMENT = "cities";

    public CitiesReportParameter(XMLContainer xmlRequest) {
        super(xmlRequest);
    }

    @Override
    public List<String> getCities() {
        List<String> cities = getRootChildElementValues(CITIES_ELEMENT);
        return cities;
    }

    @Override
    public void setCities(List<String> cityNames) {
        setRootChildElementValues(CITIES_ELEMENT, cityNames);
    }

    /**
     * No city is required, so an empty or absent list still counts as complete.
     */
    public boolean isComplete() {
        return true;
    }

}
