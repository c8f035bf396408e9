/*
 * Report parameter for hotel contingent keys, kept as "hotelContingentPKs" child element values
 * and parsed into Long values on each read.
 */
package com.gallabex.messeinfo.hotel.report.parameter;

import com.gallabex.report.parameter.DefaultReportParameter;
import com.gallabex.util.TypeHelper;
import com.gallabex.xml.XMLContainer;

import java.text.ParseException;
import java.util.List;

public class HotelContingentsReportParameter extends DefaultReportParameter implements IHotelContingentsReportParameter {

	private static final long serialVersionUID = 1L;

	public static final String ELEMENT = "hotelContingentPKs";
	
	public HotelContingentsReportParameter(XMLContainer xmlRequest) {
		super(xmlRequest);
	}

	@Override
	public List<Long> getHotelContingentPKs() {
		try {
			List<String> valueList = getRootChildElementValues(ELEMENT);
			// A value that does not parse as a number surfaces as a RuntimeException wrapping the
			// ParseException. Callers, isComplete included, therefore see an unchecked failure.
			List<Long> pkList = TypeHelper.toLongList(valueList);
			return pkList;
		} catch (ParseException e) {
			throw new RuntimeException(e);
		}
	}
	
	@Override
	public void setHotelContingentPKs(List<Long> hotelContingentPKs) {
		setRootChildElementValues(ELEMENT, hotelContingentPKs);
	}
	
	@Override
	public boolean isComplete() {
	    // we require that at least one hotelContingent is specified, if not we consider the parameters to be not complete
	    if(getHotelContingentPKs() == null || getHotelContingentPKs().isEmpty()) {
	        return false;
	    }
	    
	    return true;
	}
}
