/*
 * Wraps a work group value object together with a booking count and its programme point. It adds
 * static helpers that convert a list of work groups and sort them in place. Free places are
 * derived as capacity minus bookings. The Wg and Pp getters pass through to the work group and the
 * programme point, so the matching object must be set first.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.kernel.data.AbstractCVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WorkGroupCVO
extends AbstractCVO<Long, WorkGroupVO> {

	private static final long serialVersionUID = 2L;

	protected Integer numberOfBookings;
	protected ProgrammePointCVO programmePointCVO;

	public WorkGroupCVO() {

	}

	/**
	 * Keeps the input order. Each wrapper starts with a null booking count and no programme point.
	 */
	public static List<WorkGroupCVO> convertWorkGroupVO2CVO(List<WorkGroupVO> workGroupVOs) {
		List<WorkGroupCVO> workGroupCVOs = new ArrayList<>(workGroupVOs.size());

		for (WorkGroupVO workGroupVO : workGroupVOs) {
			WorkGroupCVO workGroupCVO = new WorkGroupCVO();
			workGroupCVO.setWorkGroupVO(workGroupVO);
			workGroupCVOs.add(workGroupCVO);
		}
		return workGroupCVOs;
	}

	public static void sortByNumberOfBookings(List<WorkGroupCVO> workGroupCVOs) {
	    // `Comparator.comparing` needs a non-null key, so every element must have a booking count
	    // before sorting.
	    Collections.sort(workGroupCVOs, Comparator.comparing(WorkGroupCVO::getNumberOfBookings));
	}

	public static void sortByPossibleBookings(List<WorkGroupCVO> workGroupCVOs) {
	    // Sorted in reverse, so the group with the most free places comes first. Every element
	    // needs a non-null result from `getPossibleBookings`.
	    Collections.sort(workGroupCVOs, Comparator.comparing(WorkGroupCVO::getPossibleBookings).reversed());
	}

	public static void sortByWorkGroupName(List<WorkGroupCVO> workGroupCVOs) {
	    Collections.sort(workGroupCVOs, Comparator.comparing(WorkGroupCVO::getName));
	}

	public WorkGroupVO getWorkGroupVO() {
		return getVO();
	}

	public Integer getNumberOfBookings() {
		return numberOfBookings;
	}

	public ProgrammePointCVO getProgrammePointCVO() {
		return programmePointCVO;
	}

	/**
	 * Null capacity or null booking count makes the unboxed subtraction throw, and the catch turns
	 * that into null. For example, capacity 20 and 5 bookings give 15, while an unknown count
	 * gives null.
	 */
	public Integer getPossibleBookings() {
		// stays null if capacity or number of bookings is unknown
		Integer free = null;
		try {
			free = getVO().getCapacity() - numberOfBookings;
		}
		catch (Exception e) {
		}
		return free;
	}


	/**
	 * Appends " [bookings/capacity]", such as " [5/20]", only when a booking count is set. A null
	 * locale falls back to the default locale.
	 */
	public String getLabel(Locale locale) {
		if (locale == null) {
			locale = Locale.getDefault();
		}

		StringBuffer sb = new StringBuffer();

		if (getVO()!=null) {
			sb.append(getVO().getLabel(locale));
		}

		if (numberOfBookings != null) {
			sb.append(" [");
			sb.append(numberOfBookings);
			sb.append("/");
			if (getVO() != null) {
				sb.append(getVO().getCapacity());
			}
			sb.append("]");
		}

		return sb.toString();
	}


	public void setWorkGroupVO(WorkGroupVO value) {
		setVO(value);
	}

	public void setNumberOfBookings(Integer value) {
		numberOfBookings = value;
	}

	/**
	 * The count must have been set first, since a null count cannot be unboxed to increment.
	 */
	public void incNumberOfBookings() {
		numberOfBookings++;
	}

	public void decNumberOfBookings() {
		numberOfBookings--;
	}

	public void setProgrammePointCVO(ProgrammePointCVO programmePointCVO) {
		this.programmePointCVO = programmePointCVO;
	}


	public boolean isCancelled() {
		return getVO().isCancelled();
	}

	public String getName() {
		return getVO().getName();
	}

	public String getWgName() {
		return getVO().getName();
	}

	public Date getStartTime() {
		return getVO().getStartTime();
	}

	public Date getWgStartTime() {
		return getVO().getStartTime();
	}

	public Date getEndTime() {
		return getVO().getEndTime();
	}

	public Date getWgEndTime() {
		return getVO().getEndTime();
	}

	public String getLocation() {
		return  getVO().getLocation();
	}

	public String getWgLocation() {
		return  getVO().getLocation();
	}

	public String getSpeaker() {
		return getVO().getSpeaker();
	}

	public String getWgSpeaker() {
		return getVO().getSpeaker();
	}

	public Integer getCapacity() {
		return getVO().getCapacity();
	}

	public Integer getWgCapacity() {
		return getVO().getCapacity();
	}

	public Integer getWgNumberOfBookings() {
		return numberOfBookings;
	}

	public Integer getWgPossibleBookings() {
		return getPossibleBookings();
	}

	public String getPpName(String language) {
		return programmePointCVO.getPpName(language);
	}

	public I18NString getPpInfo() {
		return programmePointCVO.getPpInfo();
	}

	public String getPpInfo(String language) {
		return programmePointCVO.getPpInfo(language);
	}

	public Date getPpStartTime() {
		return programmePointCVO.getPpStartTime();
	}

	public Date getPpEndTime() {
		return programmePointCVO.getPpEndTime();
	}

}
