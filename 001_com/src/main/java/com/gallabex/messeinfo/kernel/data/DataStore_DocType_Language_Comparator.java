/*
 * Orders DataStoreVO objects by doc type, then language, then id, comparing each key with the
 * shared ObjectComparator, and places null objects before non-null ones. getInstance hands out one
 * lazily created instance.
 */
package com.gallabex.messeinfo.kernel.data;

import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

/**
 * Comparator to sort a {@link java.util.List} of {@link DataStoreVO} objects with
 * language and doc type
 */
public class DataStore_DocType_Language_Comparator implements Comparator<DataStoreVO>
{
	private static DataStore_DocType_Language_Comparator DEFAULT_INSTANCE = null;
		
	
	private ObjectComparator objectComparator = ObjectComparator.getInstance();
	private Comparator<DataStoreVO> comparator = Comparator
			.comparing(DataStoreVO::getDocType, objectComparator)
			.thenComparing(DataStoreVO::getLanguage, objectComparator)
			.thenComparing(DataStoreVO::getId, objectComparator);

		
	/*
	 * static methods
	 */

	public static DataStore_DocType_Language_Comparator getInstance()
	{
		if (DEFAULT_INSTANCE == null)
		{
			DEFAULT_INSTANCE = new DataStore_DocType_Language_Comparator();
		}
		return DEFAULT_INSTANCE;
	}


	
	
	/*
	 * Constructors
	 */

	private DataStore_DocType_Language_Comparator()
	{
		// Field initializers run before this body, so the chain built above already exists here
		// and gets wrapped to accept null DataStoreVO arguments.
		this.comparator = Comparator.nullsFirst(comparator);
	}
	
	
	/**
	 * @see java.util.Comparator#compare(Object, Object)
	 */
	public int compare(final DataStoreVO value1, final DataStoreVO value2)
	{
		return comparator.compare(value1, value2);
	}
}
