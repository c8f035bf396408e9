/*
 * Report parameter for hotel offering keys, stored as "hotelOfferingPKs" child element values and
 * converted to Long values on every read. It counts as complete only when at least one key is
 * present.
 */
package com.gallabex.messeinfo.hotel.report.parameter;

import com.gallabex.report.parameter.DefaultReportParameter;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.TypeHelper;
import com.gallabex.xml.XMLContainer;

import java.text.ParseException;
import java.util.List;

public class HotelOfferingIDsReportParameter extends DefaultReportParameter implements IHotelOfferingIDsReportParameter {

	private static final long serialVersionUID = 1L;

	public static final String ELEMENT = "hotelOfferingPKs";
	
	public HotelOfferingIDsReportParameter(XMLContainer xmlRequest) {
		super(xmlRequest);
	}

	@Override
	public List<Long> getHotelOfferingPKs() {
		try {
			List<String> valueList = getRootChildElementValues(ELEMENT);
			// Text that fails to parse as a number is rethrown as an unchecked RuntimeException
			// wrapping the ParseException.
			List<Long> pkList = TypeHelper.toLongList(valueList);
			return pkList;
		} catch (ParseException e) {
			throw new RuntimeException(e);
		}
	}
	
	@Override
	public void setHotelOfferingPKs(List<Long> hotelOfferingPKs) {
		setRootChildElementValues(ELEMENT, hotelOfferingPKs);
	}
	
	@Override
	public boolean isComplete() {
	    List<Long> hotelOfferingPKs = getHotelOfferingPKs();
	    return CollectionsHelper.notEmpty(hotelOfferingPKs);
	}
}
