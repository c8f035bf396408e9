/*
 * Orders DataStoreVO objects by the name part of their external file name, as returned by
 * FileHelper.getName, and then by id, with null objects sorted first. getInstance hands out one
 * lazily created instance.
 */
package com.gallabex.messeinfo.kernel.data;

import com.gallabex.util.FileHelper;
import com.gallabex.util.ObjectComparator;

import java.util.Comparator;
import java.util.function.Function;

/**
 * Comparator to sort a {@link java.util.List} of {@link DataStoreVO} objects with the
 * attachment file name
 */
public class DataStore_FileName_Comparator implements Comparator<DataStoreVO>
{
	private static DataStore_FileName_Comparator DEFAULT_INSTANCE = null;
		
	private ObjectComparator objectComparator;
	private Comparator<DataStoreVO> comparator;
	
	public static DataStore_FileName_Comparator getInstance()
	{
		if (DEFAULT_INSTANCE == null)
		{
			DEFAULT_INSTANCE = new DataStore_FileName_Comparator();
		}
		return DEFAULT_INSTANCE;
	}
	
	/**
	 * Passes a null file name through unchanged, leaving its ordering to ObjectComparator.
	 */
	private Function<DataStoreVO,String> fileNameFunction = new Function<DataStoreVO, String>() {		
		@Override
		public String apply(DataStoreVO dataStoreVO) {
			String fileName = dataStoreVO.getExtFileName();
			if (fileName != null) {
				fileName = FileHelper.getName(fileName);
			}
			return fileName;
		}
	};

	/*
	 * Constructors
	 */

	private DataStore_FileName_Comparator() 
	{
		this.objectComparator = ObjectComparator.getInstance();		
		// fileNameFunction is already set at this point because field initializers run before the
		// constructor body.
		this.comparator = Comparator
				.comparing(fileNameFunction, objectComparator)
				.thenComparing(DataStoreVO::getId, objectComparator);
		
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
