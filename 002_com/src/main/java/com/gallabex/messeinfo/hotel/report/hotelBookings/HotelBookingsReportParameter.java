/*
 * Collects the parameters of a hotel bookings report in one XML container: an event PK, hotel
 * contingent PKs, participant type PKs, a group manager PK and a flag for chargeable cancelations.
 * The four PK properties are forwarded to helper parameter objects that both constructors build
 * over the container this object itself uses. Reading or writing a PK here therefore has the same
 * effect as calling the matching helper directly. The cancelation flag is kept by this class as a
 * child element of the root.
 */
package com.gallabex.messeinfo.hotel.report.hotelBookings;

import com.gallabex.messeinfo.hotel.report.parameter.HotelContingentsReportParameter;
import com.gallabex.messeinfo.hotel.report.parameter.IHotelContingentsReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.EventReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.GroupManagerReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IEventReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IGroupManagerReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IParticipantTypesReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.ParticipantTypesReportParameter;
import com.gallabex.report.parameter.DefaultReportParameter;
import com.gallabex.xml.XMLContainer;

import java.util.List;

/**
 * Implements four parameter interfaces by delegation, so one object can be handed to code that
 * expects any of them.
 */
public class HotelBookingsReportParameter
	extends DefaultReportParameter
	implements IEventReportParameter, IHotelContingentsReportParameter, IParticipantTypesReportParameter, IGroupManagerReportParameter
{
	private static final long serialVersionUID = 1L;

	/**
	 * Public description key that uses the same string as the private attribute name below.
	 */
	public static final String DESCRIPTION_ID_WITH_CHARGEABLE_CANCELATIONS = "withChargeableCancelations";

	/**
	 * Indicates that chargeable cancelation SummaryRecords shall be included in the result
	 */
	private static final String ATTRIBUTE_WITH_CHARGEABLE_CANCELATIONS = "withChargeableCancelations";
	
	// ------------------------------------------------------------------------
	// Members
	// ------------------------------------------------------------------------

	protected EventReportParameter eventReportParameter;

	/**
	 * Each helper is assigned in both constructors and never replaced afterwards; the getters and
	 * setters below only forward to them.
	 */
	protected HotelContingentsReportParameter hotelContingentsReportParameter;

	protected ParticipantTypesReportParameter participantTypesReportParameter;

	protected GroupManagerReportParameter groupManagerReportParameter;

	
	// ------------------------------------------------------------------------
	// Constructors
	// ------------------------------------------------------------------------
	
	/**
	 * Creates an "empty" HotelBookingsReportParameter with the default XMLContainer
	 */
	public HotelBookingsReportParameter() {
		super();

		// Runs after super(), so getXMLContainer() returns the container the superclass
		// constructor set up, and all four helpers share it.
		eventReportParameter = new EventReportParameter(getXMLContainer());
		hotelContingentsReportParameter = new HotelContingentsReportParameter(getXMLContainer());
		participantTypesReportParameter = new ParticipantTypesReportParameter(getXMLContainer());
		groupManagerReportParameter = new GroupManagerReportParameter(getXMLContainer());
	}
	
	
   /**
    * Wraps a given container, so values already stored in it are visible through the getters at
    * once.
    */
   public HotelBookingsReportParameter(XMLContainer xmlContainer) {
      super(xmlContainer);
      
      // create other parameter objects using the same XMLContainer
      eventReportParameter = new EventReportParameter(xmlContainer);
      // Passing the same xmlContainer to every helper keeps all parameters in one document instead
      // of four separate ones.
      hotelContingentsReportParameter = new HotelContingentsReportParameter(xmlContainer);
      participantTypesReportParameter = new ParticipantTypesReportParameter(xmlContainer);
      groupManagerReportParameter = new GroupManagerReportParameter(xmlContainer);
   }
	

	// ------------------------------------------------------------------------
	// Event PK
	// ------------------------------------------------------------------------
	@Override
	public Long getEventPK() {
		// Only forwards; the value comes from the event helper.
		return eventReportParameter.getEventPK();
	}

	@Override
	public void setEventPK(Long eventPK) {
		eventReportParameter.setEventPK(eventPK);
	}
	
	// ------------------------------------------------------------------------
	// HotelContingent PKs
	// ------------------------------------------------------------------------
	@Override
	public List<Long> getHotelContingentPKs() {
		// Returns whatever list the contingent helper yields; this class neither copies nor checks
		// it.
		return hotelContingentsReportParameter.getHotelContingentPKs();
	}

	@Override
	public void setHotelContingentPKs(List<Long> hotelContingentPKs) {
		hotelContingentsReportParameter.setHotelContingentPKs(hotelContingentPKs);
	}
	// ------------------------------------------------------------------------
	// ParticipantType PKs
	// ------------------------------------------------------------------------
	
	@Override
	public List<Long> getParticipantTypePKs() {
		// Forwards to the participant types helper, as the contingent getter does.
		return participantTypesReportParameter.getParticipantTypePKs();
	}

	@Override
	public void setParticipantTypePKs(List<Long> participantTypePKs) {
		participantTypesReportParameter.setParticipantTypePKs(participantTypePKs);
	}
	
	// ------------------------------------------------------------------------
	// GroupManager PK
	// ------------------------------------------------------------------------
	@Override
	public Long getGroupManagerPK() {
		// Forwards to the group manager helper, which reads from the shared container.
		return groupManagerReportParameter.getGroupManagerPK();
	}

	@Override
	public void setGroupManagerPK(Long groupManagerPK) {
		groupManagerReportParameter.setGroupManagerPK(groupManagerPK);
	}
	
	// ------------------------------------------------------------------------
   // Chargeable Cancellations Flag
   // ------------------------------------------------------------------------

	public boolean isWithChargeableCancelations() {
		// Reads a child element of the root rather than an attribute, passing false as the
		// default; the Boolean is unboxed on return.
		Boolean b = getRootChildElementValueAsBoolean(ATTRIBUTE_WITH_CHARGEABLE_CANCELATIONS, false);
		return b;
	}
	
	public void setWithChargeableCancelations(boolean withChargeableCancelations) {
		// Boolean.valueOf boxes the primitive before it is written as the root child element read
		// back by isWithChargeableCancelations.
		setRootChildElementValue(ATTRIBUTE_WITH_CHARGEABLE_CANCELATIONS, Boolean.valueOf(withChargeableCancelations));
	}
}
