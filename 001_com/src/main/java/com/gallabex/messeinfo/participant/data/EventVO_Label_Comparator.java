/*
 * Orders EventVOs by label, then by id when labels compare equal, with null events placed before
 * all others; a single shared instance is handed out by getInstance.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

public class EventVO_Label_Comparator implements Comparator<EventVO> {

    private static EventVO_Label_Comparator DEFAULT_INSTANCE;

    private ObjectComparator objectComparator = ObjectComparator.getInstance();

    private Comparator<EventVO> comparator = Comparator.comparing(EventVO::getLabel, objectComparator);


    /**
     * returns the default instance of this class
     */
    public static EventVO_Label_Comparator getInstance() {
        // The instance is created on the first call and then reused.
        if (DEFAULT_INSTANCE == null) {
            DEFAULT_INSTANCE = new EventVO_Label_Comparator();
        }

        return DEFAULT_INSTANCE;
    }


    /**
     * Prevent instantiation outside this class
     */
    private EventVO_Label_Comparator() {
    	// Runs after the field initializer, so the comparator already compares by label here; id
    	// is appended as the tie-break, and nullsFirst wraps the whole chain.
    	comparator = comparator.thenComparing(AbstractVO::getId, objectComparator);
    	comparator = Comparator.nullsFirst(comparator);
    }


	@Override
	public int compare(EventVO o1, EventVO o2)
	{
		return comparator.compare(o1, o2);
	}
}
