/*
 * Orders form programme point type configs by position, then by id when positions compare equal,
 * with null configs placed before all others; one shared instance is handed out by getInstance.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

public class FormProgrammePointTypeConfigVO_Position_Comparator implements Comparator<FormProgrammePointTypeConfigVO>
{
	private static FormProgrammePointTypeConfigVO_Position_Comparator DEFAULT_INSTANCE;

	private ObjectComparator objectComparator = ObjectComparator.getInstance();

    private Comparator<FormProgrammePointTypeConfigVO> comparator = Comparator.comparing(FormProgrammePointTypeConfigVO::getPosition, objectComparator);


	/**
	 * returns the default instance of this class
	 */
	public static FormProgrammePointTypeConfigVO_Position_Comparator getInstance()
	{
		// The instance is created on the first call and then reused by every later caller.
		if (DEFAULT_INSTANCE == null)
		{
			DEFAULT_INSTANCE = new FormProgrammePointTypeConfigVO_Position_Comparator();
		}
		
		return DEFAULT_INSTANCE;
	}
	
	
	/**
	 * Prevent instantiation outside this class
	 */
	private FormProgrammePointTypeConfigVO_Position_Comparator()
	{
    	// The field initializer has already set up the position key, so this adds id as the
    	// tie-break, and nullsFirst then wraps the whole chain.
    	comparator = comparator.thenComparing(AbstractVO::getId, objectComparator);
    	comparator = Comparator.nullsFirst(comparator);
	}


	@Override
	public int compare(FormProgrammePointTypeConfigVO value1, FormProgrammePointTypeConfigVO value2)
	{
		return comparator.compare(value1, value2);
	}
}
