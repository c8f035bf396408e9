/*
 * Holds the parameters of a hotel guest list report in an XML container: event and hotel PKs
 * through helper parameter objects, plus root attributes for reference time, last report time, a
 * contingent flag and the sort order. Changing the event drops a previously chosen hotel and its
 * description. The report counts as complete only when the base parameters and both helpers are
 * complete.
 */
package com.gallabex.messeinfo.hotel.report.hotelGuestList;

import com.gallabex.messeinfo.hotel.report.parameter.HotelReportParameter;
import com.gallabex.messeinfo.hotel.report.parameter.IHotelReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.EventReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IEventReportParameter;
import com.gallabex.report.parameter.DefaultReportParameter;
import com.gallabex.xml.XMLContainer;

import java.util.Date;

public class HotelGuestListReportParameter
extends DefaultReportParameter
implements IEventReportParameter, IHotelReportParameter
{
	
	private static final long serialVersionUID = 1L;

	public static final String DESCRIPTION_ID_REFERENCE_TIME = "referenceTime";

	private static final String ATTRIBUTE_REFERENCE_TIME = "referenceTime";
	/**
	 * Description keys use the same strings as their attribute names.
	 */
	public static final String DESCRIPTION_ID_LAST_REPORT_TIME = "lastReportTime";

	private static final String ATTRIBUTE_LAST_REPORT_TIME = "lastReportTime";

	
	/**
	 * Unlike the other attributes, it has no public description key.
	 */
	private static final String ATTRIBUTE_WITH_CONTINGENT = "withContingent";
	
	
	public static final String DESCRIPTION_ID_SORT = "sort";

	private static final String ATTRIBUTE_SORT = "sort";

	/**
	 * getSort and setSort fall back to this when no valid sort is given.
	 */
	public static HotelGuestListSort DEFAULT_SORT = HotelGuestListSort.ARRIVAL;


	// members
	// -------------------------------------------------------------------------------------------

	protected EventReportParameter eventReportParameter = new EventReportParameter(getXMLContainer());
	/**
	 * Field initializers run after super(xmlRequest), so getXMLContainer() here already returns
	 * the container passed to the constructor.
	 */
	protected HotelReportParameter hotelReportParameter = new HotelReportParameter(getXMLContainer());


	// constructors
	// -------------------------------------------------------------------------------------------

	public HotelGuestListReportParameter(XMLContainer xmlRequest) {
		super(xmlRequest);
	}


	// getters and setters
	// -------------------------------------------------------------------------------------------

	@Override
	public Long getEventPK() {
		return eventReportParameter.getEventPK();
	}

	@Override
	public void setEventPK(Long eventPK) {
		// The old PK is read before the new one is written. Example: going from 5 to 7 clears the
		// hotel; from null to 7, or from 7 to 7, keeps it.
		Long oldEventPK = getEventPK(); 
		// a hotel selected for another event is no longer valid
		if (oldEventPK != null && !oldEventPK.equals(eventPK)) {
			setHotelPK(null);
			// Clears the stored "hotel" description along with the hotel PK.
			setDescription("hotel", null);
		}
		eventReportParameter.setEventPK(eventPK);
	}

	@Override
	public Long getHotelPK() {
		return hotelReportParameter.getHotelPK();
	}


	@Override
	public void setHotelPK(Long hotelPK) {
		hotelReportParameter.setHotelPK(hotelPK);
	}


	public Date getReferenceTime() {
		// Read from a root attribute of the shared container.
		Date d = getRootAttributeAsDate(ATTRIBUTE_REFERENCE_TIME);
		return d;
	}
	
	public void setReferenceTime(Date referenceTime) {
		setRootAttribute(ATTRIBUTE_REFERENCE_TIME, referenceTime);
	}


	public Date getLastReportTime() {
		Date d = getRootAttributeAsDate(ATTRIBUTE_LAST_REPORT_TIME);
		return d;
	}


	public void setLastReportTime(Date lastReportTime) {
		setRootAttribute(ATTRIBUTE_LAST_REPORT_TIME, lastReportTime);
	}
	
	
	public Boolean isWithContingent() {
		// Returns a boxed Boolean taken straight from the root attribute.
		Boolean b = getRootAttributeAsBoolean(ATTRIBUTE_WITH_CONTINGENT);
		return b;
	}
	
	public void setWithContingent(Boolean withContingent) {
		setRootAttribute(ATTRIBUTE_WITH_CONTINGENT, withContingent);
	}


	public HotelGuestListSort getSort() {
		// Example: "LAST_NAME" gives LAST_NAME; "lastName" makes valueOf throw, the trace is
		// printed and DEFAULT_SORT is used; with no attribute, DEFAULT_SORT is used as well.
		String sortStr = getRootAttribute(ATTRIBUTE_SORT);
		HotelGuestListSort sort = null;

		if (sortStr != null) {
			try {
				sort = HotelGuestListSort.valueOf(sortStr);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (sort == null) {
			sort = DEFAULT_SORT;
		}

		return sort;
	}


	public void setSort(HotelGuestListSort sort) {
		if (sort == null) {
			sort = DEFAULT_SORT;
		}

		// Stores the constant's name, which getSort parses back with valueOf, so renaming a
		// constant would make stored values fall back to the default.
		setRootAttribute(ATTRIBUTE_SORT, sort.name());
	}


	@Override
	public boolean isComplete() {
		// Short-circuits: the helpers are only asked when the base parameters are complete.
		boolean complete = super.isComplete()
				&& eventReportParameter.isComplete()
				&& hotelReportParameter.isComplete();
		return complete;
	}

}
