/*
 * Report parameter for a list of hotel keys, kept as "hotelPKs" child element values and parsed to
 * Long values on each read. HotelRoomStatisticsReportParameter delegates its hotel key handling to
 * it.
 */
package com.gallabex.messeinfo.hotel.report.parameter;

import com.gallabex.report.parameter.DefaultReportParameter;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.TypeHelper;
import com.gallabex.xml.XMLContainer;

import java.text.ParseException;
import java.util.List;

public class HotelsReportParameter extends DefaultReportParameter implements IHotelsReportParameter {

	private static final long serialVersionUID = 1L;

	public static final String ELEMENT = "hotelPKs";
	
	public HotelsReportParameter(XMLContainer xmlRequest) {
		super(xmlRequest);
	}

	@Override
	public List<Long> getHotelPKs() {
		try {
			List<String> valueList = getRootChildElementValues(ELEMENT);
			List<Long> pkList = TypeHelper.toLongList(valueList);
			return pkList;
		} catch (ParseException e) {
			// A non-numeric value makes this getter, and therefore isComplete, throw an unchecked
			// RuntimeException.
			throw new RuntimeException(e);
		}
	}
	
	@Override
	public void setHotelPKs(List<Long> hotelPKs) {
		setRootChildElementValues(ELEMENT, hotelPKs);
	}
	
	@Override
	public boolean isComplete() {
	    List<Long> hotelPKs = getHotelPKs();
		return CollectionsHelper.notEmpty(hotelPKs);
	}
}
