/*
 * Wraps a LeadVO, held as AbstractCVO's value, together with an optional ProgrammePointCVO. It
 * forwards the lead's id, collect time, source, direction checks, response and foreign-key getters
 * to that LeadVO. convertLeadVO2CVO turns a list of LeadVOs into wrappers. getProgrammePoint() and
 * getPp() are aliases for getProgrammePointCVO().
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.messeinfo.kernel.data.AbstractCVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LeadCVO extends AbstractCVO<Long, LeadVO> {

	private static final long serialVersionUID = 1L;

	/* --------------------------------------------------
	 * properties
	 * --------------------------------------------------
	 */

	protected ProgrammePointCVO programmePointCVO;


	/* --------------------------------------------------
	 * static constructors
	 * --------------------------------------------------
	 */

	public static List<LeadCVO> convertLeadVO2CVO(List<LeadVO> leadVOs) {
		// The new list is sized to the input and filled in input order. An empty list gives an
		// empty list, and leadVOs must not be null. Each wrapper gets only its LeadVO, so
		// programmePointCVO stays null until set.
		List<LeadCVO> leadCVOs = new ArrayList<>( leadVOs.size() );
		for (LeadVO leadVO : leadVOs) {
			LeadCVO leadCVO = new LeadCVO();
			leadCVO.setLeadVO(leadVO);
			leadCVOs.add(leadCVO);
		}
		return leadCVOs;
	}


	/* --------------------------------------------------
	 * getters and setters
	 * --------------------------------------------------
	 */

	public LeadVO getLeadVO() {
		return getVO();
	}

	public void setLeadVO(LeadVO value) {
		setVO(value);
	}


	public ProgrammePointCVO getProgrammePointCVO() {
		return programmePointCVO;
	}

	public void setProgrammePointCVO(ProgrammePointCVO programmePointCVO) {
		// Filled in separately from the wrapped LeadVO. Nothing here checks that the programme
		// point matches getProgrammePointPK().
		this.programmePointCVO = programmePointCVO;
	}


	/* --------------------------------------------------
	 * methods
	 * --------------------------------------------------
	 */

	@Override
	public Long getId() {
		// Forwards to the LeadVO without a null check, so this and the other delegating getters
		// need a LeadVO to be set first.
		return getVO().getId();
	}


	public Date getCollectTime() {
		return getVO().getCollectTime();
	}


	public LeadSource getSource() {
		return getVO().getSource();
	}


	public boolean hasPhysicalDirection() {
		// All four direction queries are answered by the LeadVO. This class adds no logic of its
		// own to them.
		return getVO().hasPhysicalDirection();
	}

	public boolean hasLogicalDirection() {
		return getVO().hasLogicalDirection();
	}

	public boolean hasInDirection() {
		return getVO().hasInDirection();
	}
	
	public boolean hasOutDirection() {
		return getVO().hasOutDirection();
	}


	/**
	 * @return direction
	 */
	public LeadDirection getDirection() {
		return getVO().getDirection();
	}


	/**
	 * @return initDirection
	 */
	public LeadDirection getInitDirection() {
		return getVO().getInitDirection();
	}

	
	/**
	 * @return response
	 */
	public LeadResponse getResponse() {
		return getVO().getResponse();
	}


	/**
	 * @return eventPK
	 */
	public Long getEventPK() {
		return getVO().getEventPK();
	}


	/**
	 * @return participantPK
	 */
	public Long getParticipantPK() {
		return getVO().getParticipantPK();
	}


	/**
	 * @return gatePK
	 */
	public Long getGatePK() {
		return getVO().getGatePK();
	}


	/**
	 * @return gateDevicePK
	 */
	public Long getGateDevicePK() {
		return getVO().getGateDevicePK();
	}


	/**
	 * @return locationPK
	 */
	public Long getLocationPK() {
		return getVO().getLocationPK();
	}


	/**
	 * @return programmePointPK
	 */
	public Long getProgrammePointPK() {
		return getVO().getProgrammePointPK();
	}
	
	
	/**
	 * @return badgePK
	 */
	public Long getBadgePK() {
		return getVO().getBadgePK();
	}

	
	/**
	 * Convenience method
	 * 
	 * @return the ProgrammePointCVO
	 */
	public ProgrammePointCVO getProgrammePoint() {
		// Returns the same object as getProgrammePointCVO() and getPp(). It may be null when no
		// programme point was attached.
		return getProgrammePointCVO();
	}
	
	
	/**
	 * Convenience method
	 * 
	 * @return the ProgrammePointCVO
	 */
	public ProgrammePointCVO getPp() {
		return getProgrammePointCVO();
	}


	/* --------------------------------------------------
	 * toString
	 * --------------------------------------------------
	 */

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		sb.append("LeadVO: ");
		// Prints the literal null when no LeadVO is set, so toString() works on an empty wrapper,
		// unlike the delegating getters.
		if (this.getLeadVO() != null) {
			sb.append( this.getLeadVO() );
		}
		else {
			sb.append("null");
		}

		return sb.toString();
	}

}
