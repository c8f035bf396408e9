/*
 * Orders hotel contingents by position, then name, then id, comparing each with the shared
 * ObjectComparator; null contingents sort before any non-null one. getInstance lazily creates one
 * instance and returns it to every caller.
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

public class HotelContingentVO_Position_Name_Comparator
	implements Comparator<HotelContingentVO>
{
	private static HotelContingentVO_Position_Name_Comparator DEFAULT_INSTANCE;

	private ObjectComparator objectComparator = ObjectComparator.getInstance();

	/**
	 * This field initializer runs before the constructor body, which then wraps the chain in
	 * nullsFirst.
	 */
	private Comparator<HotelContingentVO> comparator = Comparator.comparing(HotelContingentVO::getPosition, objectComparator)
			.thenComparing(HotelContingentVO::getName, objectComparator)
			.thenComparing(AbstractVO::getId, objectComparator);

	public static HotelContingentVO_Position_Name_Comparator getInstance()
	{
		if (DEFAULT_INSTANCE == null)
		{
			DEFAULT_INSTANCE = new HotelContingentVO_Position_Name_Comparator();
		}
		return DEFAULT_INSTANCE;
	}

	private HotelContingentVO_Position_Name_Comparator()
	{
		// null values should go first
		comparator = Comparator.nullsFirst(this.comparator);
	}

	@Override
	public int compare(HotelContingentVO value1, HotelContingentVO value2)
	{
		return comparator.compare(value1, value2);
	}

}
