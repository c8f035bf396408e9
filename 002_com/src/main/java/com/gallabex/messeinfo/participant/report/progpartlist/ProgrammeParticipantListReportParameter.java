/*
 * Gathers the request parameters for a programme participant list report: an event, a list of
 * programme points and a group manager. The constructor hands the same XMLContainer to three
 * delegate parameter objects. Each getter or setter forwards to the delegate that owns that value,
 * so every value is read from and written to one shared container. isComplete combines the base
 * check with the event check and the programme point list check.
 */
package com.gallabex.messeinfo.participant.report.progpartlist;

import com.gallabex.messeinfo.participant.report.parameter.EventReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.GroupManagerReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IEventReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IGroupManagerReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IProgrammePointListReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.ProgrammePointListReportParameter;
import com.gallabex.report.parameter.DefaultReportParameter;
import com.gallabex.xml.XMLContainer;

import java.util.List;

public class ProgrammeParticipantListReportParameter extends DefaultReportParameter implements IEventReportParameter, IProgrammePointListReportParameter, IGroupManagerReportParameter{
	private static final long serialVersionUID = 1L;

    // DELEGATES
    protected EventReportParameter eventReportParameter;
    protected ProgrammePointListReportParameter programmePointListReportParameter;
    protected GroupManagerReportParameter groupManagerReportParameter;

    // CONSTRUCTORS
	public ProgrammeParticipantListReportParameter(XMLContainer xmlContainer) {
		super(xmlContainer);
		
		// All three delegates wrap the container the base class was built from, so a value set
		// through any one of them is stored in that same XML document.
		eventReportParameter = new EventReportParameter(xmlContainer);
        programmePointListReportParameter = new ProgrammePointListReportParameter(xmlContainer);
        groupManagerReportParameter = new GroupManagerReportParameter(xmlContainer);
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
    public List<Long> getProgrammePointPKs() {
        return programmePointListReportParameter.getProgrammePointPKs();
    }
    
    @Override
    public void setProgrammePointPKs(List<Long> programmePointPKs) {
        programmePointListReportParameter.setProgrammePointPKs(programmePointPKs);
    }
    
    @Override
    public Long getGroupManagerPK(){
        return groupManagerReportParameter.getGroupManagerPK();
    }
    
    @Override
    public void setGroupManagerPK(Long groupManagerPK){
    	groupManagerReportParameter.setGroupManagerPK(groupManagerPK);
    }

     @Override
    public boolean isComplete(){
        // The group manager plays no part here: a request with a valid event and a complete
        // programme point list counts as complete whether or not a group manager PK is set.
        boolean complete = super.isComplete()
            && eventReportParameter.isComplete()
            && programmePointListReportParameter.isComplete()
        ;

        return complete;
    }

}
