package com.gallabex.messeinfo.participant.data;

import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

/**
 * <p>
 * Special comparator for pairs of {@link LeadVO}s. Compares the participant PK of the leads.
 * If these are equal {@code (null == null)} or {@code (n == n)}
 * then it compares the collect time of the leads.
 * </p>
 */
public class LeadVO_Participant_CollectTime_Comparator implements Comparator<LeadVO> {

	/**
	 * Created lazily on the first call and shared by all callers.
	 */
	private static LeadVO_Participant_CollectTime_Comparator DEFAULT_INSTANCE;

	private ObjectComparator objectComparator = ObjectComparator.getInstance();

	/**
	 * There is no id tiebreak, so two leads of the same participant with the same collect time
	 * compare as equal. A sorted set would keep only one of them.
	 */
	private Comparator<LeadVO> comparator = Comparator
			.comparing(LeadVO::getParticipantPK, objectComparator)
			.thenComparing(LeadVO::getCollectTime, objectComparator);

	public static LeadVO_Participant_CollectTime_Comparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new LeadVO_Participant_CollectTime_Comparator();
		}
		return DEFAULT_INSTANCE;
	}

	/**
	 * This relies on the field initializer having built the chain already. Wrapping it puts null
	 * LeadVO references before all others.
	 */
	private LeadVO_Participant_CollectTime_Comparator() {
		// order so that the null values come first
		this.comparator = Comparator.nullsFirst(this.comparator);
	}

	@Override
	public int compare(LeadVO value1, LeadVO value2) {
		return comparator.compare(value1, value2);
	}
}
