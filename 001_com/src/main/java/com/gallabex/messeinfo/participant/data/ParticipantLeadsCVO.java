package com.gallabex.messeinfo.participant.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds the leads of a participant together with the related programme points and locations.
 */
public class ParticipantLeadsCVO implements Serializable {

	private static final long serialVersionUID = 1L;

	protected List<LeadVO> leadVOs;
	protected Map<Long, ProgrammePointVO> programmePointVOs;
	protected Map<Long, LocationVO> locationVOs;

	public List<LeadVO> getLeadVOs() {
		// Returns a copy, so callers cannot reorder or resize the stored list. The LeadVO elements
		// are shared.
		List<LeadVO> copyLeadVOs = new ArrayList<>(leadVOs);
		return copyLeadVOs;
	}

	public List<LeadVO> getLeadVOsByLocationPK(Long locationPK) {
		List<LeadVO> copyLeadVOs = new ArrayList<>(leadVOs.size());
		for (LeadVO leadVO : leadVOs) {
			// A null locationPK selects the leads that have no location.
			if (locationPK == null) {
				if (leadVO.getLocationPK() == null) {
					copyLeadVOs.add(leadVO);
				}
			} else {
				if (locationPK.equals(leadVO.getLocationPK())) {
					copyLeadVOs.add(leadVO);
				}
			}
		}
		return copyLeadVOs;
	}

	public List<LeadVO> getLeadVOsByProgrammePointPK(Long programmePointPK) {
		List<LeadVO> copyLeadVOs = new ArrayList<>(leadVOs.size());
		for (LeadVO leadVO : leadVOs) {
			// Every lead must have a programme point PK, or this throws NullPointerException. A
			// null argument matches nothing.
			if (leadVO.getProgrammePointPK().equals(programmePointPK)) {
				copyLeadVOs.add(leadVO);
			}
		}
		return copyLeadVOs;
	}

	public void setLeadVOs(List<LeadVO> leadVOs) {
		// The caller's list is kept by reference and sorted in place. The cached sets are dropped
		// so they are rebuilt from the new leads.
		this.leadVOs = leadVOs;
		resetPKs();
		// initPKs replays the leads in this collect-time order, so the order decides which in or
		// out lead comes last.
		Collections.sort(leadVOs, LeadVO_CollectTime_Comparator.getInstance());
	}

	public Map<Long, LocationVO> getLocationVOs() {
		return locationVOs;
	}

	public void setLocationVOs(Map<Long, LocationVO> locationVOs) {
		this.locationVOs = locationVOs;
	}

	public Map<Long, ProgrammePointVO> getProgrammePointVOs() {
		return programmePointVOs;
	}

	public void setProgrammePointVOs(Map<Long, ProgrammePointVO> programmePointVOs) {
		this.programmePointVOs = programmePointVOs;
	}

	// Convenience methods

	private Set<Long> presentLocationPKs = null;
	private Set<Long> passedLocationPKs = null;

	private Set<Long> presentProgrammePointPKs = null;
	private Set<Long> passedProgrammePointPKs = null;

	/**
	 * The sets are rebuilt lazily on the next getter call.
	 */
	private void resetPKs() {
		presentLocationPKs = null;
		passedLocationPKs = null;

		presentProgrammePointPKs = null;
		passedProgrammePointPKs = null;
	}

	private void initPKs() {
		// All four sets are built together, so checking one of them is enough.
		if (presentLocationPKs == null) {
			presentLocationPKs = new HashSet<Long>();
			passedLocationPKs = new HashSet<Long>();
			presentProgrammePointPKs = new HashSet<Long>();
			passedProgrammePointPKs = new HashSet<Long>();

			if (leadVOs != null) {
				for (LeadVO leadVO : leadVOs) {
					// Only leads whose response id is at least that of NOT_REQUIRED count. This
					// depends on the id order of LeadResponse.
					if (leadVO.getResponse() != null && leadVO.getResponse().getId() >= LeadResponse.NOT_REQUIRED.getId()) {
						Long locationPK = leadVO.getLocationPK();
						if (locationPK != null) {
							passedLocationPKs.add(locationPK);
						}
						passedProgrammePointPKs.add(leadVO.getProgrammePointPK());

						// Example: IN at A, OUT at A, IN at A leaves A present. Every counted lead
						// adds to the passed sets, whatever its direction.
						if (LeadDirection.LOGICAL_IN == leadVO.getDirection() || LeadDirection.PHYSICAL_IN == leadVO.getDirection()) {
							if (locationPK != null) {
								presentLocationPKs.add(locationPK);
							}
							presentProgrammePointPKs.add(leadVO.getProgrammePointPK());
						} else if (LeadDirection.LOGICAL_OUT == leadVO.getDirection() || LeadDirection.PHYSICAL_OUT == leadVO.getDirection()) {
							if (locationPK != null) {
								// A single out removes the PK even after several ins.
								presentLocationPKs.remove(locationPK);
							}
							presentProgrammePointPKs.remove(leadVO.getProgrammePointPK());
						}
					}
				}
			}
		}
	}

	/**
	 * Returns the ids of all locations in which the participant is currently present.
	 */
	public Collection<Long> getPresentLocationPKs() {
		// Returns the cached set itself, not a copy. Changes to it persist until setLeadVOs is
		// called again.
		initPKs();
		return presentLocationPKs;
	}

	/**
	 * Returns the ids of all locations in which the participant has been present at some point in time.
	 */
	public Collection<Long> getPassedLocationPKs() {
		initPKs();
		return passedLocationPKs;
	}

	/**
	 * Returns the ids of all programme points in which the participant is currently present.
	 */
	public Collection<Long> getPresentProgrammePointPKs() {
		initPKs();
		return presentProgrammePointPKs;
	}

	/**
	 * Returns the ids of all programme points in which the participant has been present at some point in time.
	 */
	public Collection<Long> getPassedProgrammePointPKs() {
		initPKs();
		return passedProgrammePointPKs;
	}
}
