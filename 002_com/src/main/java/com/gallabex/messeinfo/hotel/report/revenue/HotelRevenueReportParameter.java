/*
 * Holds the settings of a hotel revenue report in an XML request: the event or time period from
 * the superclass, a currency, a data basis and a grouping. Data basis and grouping are stored as
 * root attributes holding the enum constant names. The currency is delegated to a
 * CurrencyReportParameter built over the same container. isComplete combines the checks of all
 * three parts.
 */
package com.gallabex.messeinfo.hotel.report.revenue;

import com.gallabex.messeinfo.hotel.report.parameter.EventOrTimePeriodReportParameter;
import com.gallabex.messeinfo.invoice.report.parameter.CurrencyReportParameter;
import com.gallabex.messeinfo.invoice.report.parameter.ICurrencyReportParameter;
import com.gallabex.xml.XMLContainer;

public class HotelRevenueReportParameter
	extends EventOrTimePeriodReportParameter
	implements ICurrencyReportParameter {

	private static final long serialVersionUID = 1L;

	private static final String ATTRIBUTE_DATA_BASIS = "dataBasis";
	private static final String ATTRIBUTE_GROUP_BY = "groupBy";

	// this is the ID for the description of the data basis to work with - the code of the enum constant
	public static final String DESCRIPTION_ID_DATA_BASIS = "dataBasis";
	// this is the ID for the description of the grouping to apply - the code of the enum constant
	public static final String DESCRIPTION_ID_GROUP_BY = "groupBy";

	/**
	 * These defaults are not applied anywhere in this class; the getters below return null while
	 * an attribute is unset.
	 */
	public static final HotelRevenueReportDataBasis DEFAULT_DATA_BASIS = HotelRevenueReportDataBasis.BOOKINGS;
	public static final HotelRevenueReportGroupBy DEFAULT_GROUP_BY = HotelRevenueReportGroupBy.HOTEL;

	protected CurrencyReportParameter currencyReportParameter;


	public HotelRevenueReportParameter() {
		// Passes a null request to the superclass constructor, which supplies the container
		// returned by getXMLContainer().
		this(null);
	}

	public HotelRevenueReportParameter(XMLContainer xmlRequest) {
		super(xmlRequest);
		// Wraps the container returned by getXMLContainer(), so currency reads and writes go
		// through the same container as the other settings.
		currencyReportParameter = new CurrencyReportParameter(getXMLContainer());
	}

	
	@Override
	public String getCurrency() {
		return currencyReportParameter.getCurrency();
	}

	@Override
	public void setCurrency(String currency) {
		currencyReportParameter.setCurrency(currency);
	}


	/**
	 * Returns null when the attribute is absent; any text that is not a constant name, such as
	 * "bookings" in lower case, makes valueOf throw IllegalArgumentException.
	 */
	public HotelRevenueReportDataBasis getDataBasis() {
		String dataBasisStrValue = getRootAttribute(ATTRIBUTE_DATA_BASIS);
		HotelRevenueReportDataBasis dataBasis = null;

		if (dataBasisStrValue != null) {
			dataBasis = HotelRevenueReportDataBasis.valueOf(dataBasisStrValue);
		}
		return dataBasis;
	}

	public void setDataBasis(HotelRevenueReportDataBasis dataBasis) {
		// Stores the constant name, for example "CONTINGENTS"; a null argument throws
		// NullPointerException.
		setRootAttribute(ATTRIBUTE_DATA_BASIS, dataBasis.name());
	}


	public HotelRevenueReportGroupBy getGroupBy() {
		String groupByStrValue = getRootAttribute(ATTRIBUTE_GROUP_BY);
		HotelRevenueReportGroupBy groupBy = null;

		if (groupByStrValue != null) {
			groupBy = HotelRevenueReportGroupBy.valueOf(groupByStrValue);
		}
		return groupBy;
	}

	public void setGroupBy(HotelRevenueReportGroupBy groupBy) {
		setRootAttribute(ATTRIBUTE_GROUP_BY, groupBy.name());
	}


	/**
	 * A report is complete only when both attributes are set explicitly, because the defaults
	 * above are never filled in.
	 */
	@Override
	public boolean isComplete() {
		boolean complete = super.isComplete()
			&& currencyReportParameter.isComplete()
			&& getDataBasis() != null
			&& getGroupBy() != null;
		return complete;
	}

}
