/*
 * Holds the parameters of the programme point attendance report: an event, a single programme
 * point, how the start and end times are chosen, optional user-defined times and a time slot
 * width. The event and programme point go through delegates built on the same container. The other
 * values are read and written directly as root child elements of that container under the
 * *_PARAMETER keys. The time type getters never return null, and isComplete relies on this when it
 * checks whether a user-defined time is needed.
 */
package com.gallabex.messeinfo.participant.report.programmePointAttendance;

import com.gallabex.messeinfo.participant.report.parameter.EventReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IEventReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IProgrammePointReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.ProgrammePointReportParameter;
import com.gallabex.report.parameter.DefaultReportParameter;
import com.gallabex.xml.XMLContainer;

import java.util.Date;
import java.util.logging.Logger;

public class ProgrammePointAttendanceReportParameter extends DefaultReportParameter implements IEventReportParameter, IProgrammePointReportParameter {

	private static final long serialVersionUID = 1L;

	static final private Logger log = Logger.getLogger(ProgrammePointAttendanceReportParameter.class.getName());

	/**
	 * Element names of the values stored directly in the container; changing one leaves values
	 * already written under the old name unread.
	 */
	public final static String START_TIME_TYPE_PARAMETER = "startTimeType";
    public final static String END_TIME_TYPE_PARAMETER = "endTimeType";
    public final static String USER_DEFINED_START_TIME_PARAMETER = "userDefinedStartTime";
    public final static String USER_DEFINED_END_TIME_PARAMETER = "userDefinedEndTime";
    public final static String TIME_SLOT_WIDTH_PARAMETER = "timeSlotWidth";
	
	public final static String DESCRIPTION_START_TIME = "startTime";
	public final static String DESCRIPTION_END_TIME = "endTime";
	public final static String DESCRIPTION_TIME_SLOT_WIDTH = "timeSlotWidth";
	

	// DELEGATES
	protected EventReportParameter eventReportParameter;
	/**
	 * Delegate for a single programme point PK, unlike the list delegate used by the other
	 * programme reports.
	 */
	protected ProgrammePointReportParameter programmePointReportParameter;

	// CONSTRUCTORS
	public ProgrammePointAttendanceReportParameter(XMLContainer xmlContainer) {
		super(xmlContainer);
		
		eventReportParameter = new EventReportParameter(xmlContainer);
        programmePointReportParameter = new ProgrammePointReportParameter(xmlContainer);
	}

	// OWN PROPERTIES
	public StartTimeType getStartTimeType() {
	    String value = this.getRootChildElementValue(START_TIME_TYPE_PARAMETER);
	     
	    StartTimeType startTimeType = null;
	    if (value != null) {
            // A stored name that matches no constant makes valueOf throw; the exception is logged
            // and the code falls through to the default instead of failing the read.
            try {
                startTimeType = StartTimeType.valueOf(value);
            } catch (Exception e) {
                log.severe("Unknown value for Parameter '" + START_TIME_TYPE_PARAMETER + "': " + value);
            }
	    }
	    
	    // Reached both when the element is absent and when it held an unknown name, so callers get
	    // FIRST_LEAD in both cases.
	    if (startTimeType == null) {
	        startTimeType = StartTimeType.FIRST_LEAD;
	    }
	    
		return startTimeType;
	}

    public void setStartTimeType(StartTimeType startTimeType) {
        this.setRootChildElementValue(START_TIME_TYPE_PARAMETER, startTimeType.name());
    }

    public EndTimeType getEndTimeType() {
        String value = this.getRootChildElementValue(END_TIME_TYPE_PARAMETER);
         
        EndTimeType endTimeType = null;
        if (value != null) {
            try {
                endTimeType = EndTimeType.valueOf(value);
            } catch (Exception e) {
                log.severe("Unknown value for Parameter '" + END_TIME_TYPE_PARAMETER + "': " + value);
            }
        }
        
        // Same fallback as for the start type: missing or unknown text gives LAST_LEAD.
        if (endTimeType == null) {
            endTimeType = EndTimeType.LAST_LEAD;
        }
        
        return endTimeType;
    }

    public void setEndTimeType(EndTimeType endTimeType) {
        this.setRootChildElementValue(END_TIME_TYPE_PARAMETER, endTimeType.name());
    }

    public Date getUserDefinedStartTime() {
        return this.getRootChildElementValueAsDate(USER_DEFINED_START_TIME_PARAMETER);
    }
    
    public void setUserDefinedStartTime(Date userDefinedStartTime) {
        this.setRootChildElementValue(USER_DEFINED_START_TIME_PARAMETER, userDefinedStartTime);
    }
    
    public Date getUserDefinedEndTime() {
        return this.getRootChildElementValueAsDate(USER_DEFINED_END_TIME_PARAMETER);
    }
    
    public void setUserDefinedEndTime(Date userDefinedEndTime) {
        this.setRootChildElementValue(USER_DEFINED_END_TIME_PARAMETER, userDefinedEndTime);
    }

    public Integer getTimeSlotWidth() {
        // Only stored and returned here; isComplete does not look at the slot width.
        return this.getRootChildElementValueAsInteger(TIME_SLOT_WIDTH_PARAMETER);
    }
    
    public void setTimeSlotWidth(Integer timeSlotWidth) {
        this.setRootChildElementValue(TIME_SLOT_WIDTH_PARAMETER, timeSlotWidth);
    }

	// DELEGATED PROPERTIES
	@Override
	public Long getEventPK(){
		return eventReportParameter.getEventPK();
	}
	
	@Override
	public void setEventPK(Long eventPK) {
		eventReportParameter.setEventPK(eventPK);
	}
	
	@Override
	public Long getProgrammePointPK(){
	    return programmePointReportParameter.getProgrammePointPK();
	}
	
	@Override
	public void setProgrammePointPK(Long programmePointPK){
	    programmePointReportParameter.setProgrammePointPK(programmePointPK);
	}

    @Override
	public boolean isComplete(){
		// A user-defined time is demanded only when its type is USER_DEFINED. For example, start
		// type USER_DEFINED with no user-defined start time makes the request incomplete, while
		// the default FIRST_LEAD with no stored times passes this part.
		boolean complete = super.isComplete()
		    && eventReportParameter.isComplete()
            && programmePointReportParameter.isComplete()
        
		    && (
                this.getStartTimeType() != StartTimeType.USER_DEFINED
                || this.getUserDefinedStartTime() != null
            )
		    && (
	            this.getEndTimeType() != EndTimeType.USER_DEFINED
	            || this.getUserDefinedEndTime() != null
	        )
		;
		
		return complete;
	}
    
}
