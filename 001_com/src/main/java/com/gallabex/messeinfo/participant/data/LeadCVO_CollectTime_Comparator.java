package com.gallabex.messeinfo.participant.data;

import java.util.Comparator;

/**
 * A Comparator that compares LeadCVOs by the collect time of their LeadVO.
 */
public class LeadCVO_CollectTime_Comparator implements Comparator<LeadCVO> {

	/**
	 * Created by the first getInstance() call and reused afterwards.
	 */
	private static LeadCVO_CollectTime_Comparator DEFAULT_INSTANCE;


	private Comparator<LeadCVO> comparator;



	/**
	 * returns the default instance, creating it on first use
	 * @return the default instance
	 */
	public static LeadCVO_CollectTime_Comparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new LeadCVO_CollectTime_Comparator();
		}
		return DEFAULT_INSTANCE;
	}



	private LeadCVO_CollectTime_Comparator() {

		// Leads are ordered by their wrapped LeadVO. nullsFirst below only handles null LeadCVOs;
		// a null LeadVO is passed to LeadVO_CollectTime_Comparator as it is.
		comparator = Comparator.comparing(LeadCVO::getVO, LeadVO_CollectTime_Comparator.getInstance());

		// null values are sorted first
		comparator = Comparator.nullsFirst(comparator);
	}



	@Override
	public int compare(LeadCVO v1, LeadCVO v2) {
		return comparator.compare(v1, v2);
	}


}
