/*
 * Holds the request parameters for the programme booking cross table: an event plus one AValue and
 * one BValue choice. The event goes through an EventReportParameter and the two choices through a
 * CrossTableReportParameter, both built on the same container as the base class. The choices are
 * stored as plain strings holding the constant name and are turned back into enums on each read.
 */
package com.gallabex.messeinfo.participant.report.programmeBookingCrossTable;

import com.gallabex.messeinfo.participant.report.parameter.EventReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IEventReportParameter;
import com.gallabex.report.parameter.CrossTableReportParameter;
import com.gallabex.report.parameter.DefaultReportParameter;
import com.gallabex.xml.XMLContainer;

public class ProgrammeBookingCrossTableReportParameter extends DefaultReportParameter implements IEventReportParameter {

    private static final long serialVersionUID = 1L;

	public static final String DESCRIPTION_A_VALUE = "aValue";
	public static final String DESCRIPTION_B_VALUE = "bValue";
	
	// DELEGATES
	protected EventReportParameter eventReportParameter;
	
    protected CrossTableReportParameter crossTableReportParameter;

	// CONSTRUCTORS
	public ProgrammeBookingCrossTableReportParameter(XMLContainer xmlContainer) {
		super(xmlContainer);
		
		eventReportParameter = new EventReportParameter(xmlContainer);
        crossTableReportParameter = new CrossTableReportParameter(xmlContainer);
	}

	
    // DELEGATED PROPERTIES
	@Override
	public Long getEventPK() {
		return eventReportParameter.getEventPK();
	}
	
	@Override
	public void setEventPK(Long eventPK) {
		eventReportParameter.setEventPK(eventPK);
	}

	// OWN PROPERTIES
	public AValue getAValue() {
        AValue result = null;
        
        // The stored string must match a constant name exactly, because AValue.valueOf throws
        // IllegalArgumentException for any other text; a missing value yields null.
        String value = crossTableReportParameter.getAValue();
        if (value != null) {
            result = AValue.valueOf(value);
        }
		
		return result;
	}

	public void setAValue(AValue aValue) {
        // Null clears the stored value, so a later getAValue returns null and isComplete returns
        // false.
        if (aValue != null) {
            crossTableReportParameter.setAValue(aValue.name());
        }
		else {
		    crossTableReportParameter.setAValue(null);
		}
	}
	
	public BValue getBValue() {
        BValue result = null;
        
        String value = crossTableReportParameter.getBValue();
        if (value != null) {
            result = BValue.valueOf(value);
        }
		
		return result;
	}

	public void setBValue(BValue bValue) {
        if (bValue != null) {
            crossTableReportParameter.setBValue(bValue.name());
        }
        else {
            crossTableReportParameter.setBValue(null);
        }
	}

	@Override
	public boolean isComplete(){
		// Both cross table choices must be set; getAValue and getBValue parse the stored strings
		// again on every call here.
		boolean complete = super.isComplete() 
		    && eventReportParameter.isComplete()
		    && this.getAValue() != null
            && this.getBValue() != null
		;
		
		return complete;
	}

}
