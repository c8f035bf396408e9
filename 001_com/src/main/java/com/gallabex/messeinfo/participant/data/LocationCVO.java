/*
 * Wraps a LocationVO together with optional collections of its gate and programme point wrappers.
 * convertLocationVO2CVO turns a list of plain location value objects into wrappers that have only
 * the VO set.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.messeinfo.kernel.data.AbstractCVO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LocationCVO extends AbstractCVO<Long, LocationVO> {

	private static final long serialVersionUID = 2L;

	/**
	 * Keeps the input order and presizes the result. The nested gate and programme point lists
	 * stay null, and a null input list throws NullPointerException at size().
	 */
	public static List<LocationCVO> convertLocationVO2CVO(List<LocationVO> locationVOs) {
		List<LocationCVO> locationCVOs = new ArrayList<LocationCVO>(locationVOs.size());
		for (LocationVO locationVO : locationVOs) {
			LocationCVO locationCVO = new LocationCVO();
			locationCVO.setLocationVO(locationVO);
			locationCVOs.add(locationCVO);
		}
		return locationCVOs;
	}

	// fields
	protected Collection<GateCVO> gateCVOs;

	protected List<ProgrammePointCVO> programmePointCVOs;

	// get and set methods
	public LocationVO getLocationVO() {
		return getVO();
	}

	public void setLocationVO(LocationVO value) {
		setVO(value);
	}

	public Collection<GateCVO> getGateCVOs() {
		return gateCVOs;
	}

	public void setGateCVOs(Collection<GateCVO> value) {
		gateCVOs = value;
	}

	public List<ProgrammePointCVO> getProgrammePointCVOs() {
		return programmePointCVOs;
	}

	public void setProgrammePointCVOs(List<ProgrammePointCVO> programmePointCVOs) {
		this.programmePointCVOs = programmePointCVOs;
	}

	/**
	 * Reads the name from the wrapped VO; LocationCVO_Name_Comparator uses this as its first sort
	 * key.
	 */
	public String getName() {
		return getLocationVO().getName();
	}
}
