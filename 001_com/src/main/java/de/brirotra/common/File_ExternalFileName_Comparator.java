/*
 * Orders File objects by getExternalFileName, compared through the shared ObjectComparator, with a
 * null File placed before any non-null one. getInstance creates one instance on its first call and
 * returns that same instance afterwards.
 */
package de.brirotra.common;

import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

public class File_ExternalFileName_Comparator implements Comparator<File>  {

	// *** Static Class Fields ***

	/**
	 * The default comparator instance
	 */
	private static File_ExternalFileName_Comparator DEFAULT_INSTANCE = null;

	private ObjectComparator objectComparator = ObjectComparator.getInstance();
	/**
	 * Files with equal external names are then ordered by id, so two files with the same name
	 * still come out in a fixed order.
	 */
	private Comparator<File> comparator =
		Comparator
			.comparing(File::getExternalFileName, objectComparator)
			.thenComparing(BaseFile::getId, objectComparator);


	public static File_ExternalFileName_Comparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new File_ExternalFileName_Comparator();
		}
		return DEFAULT_INSTANCE;
	}

	private File_ExternalFileName_Comparator() {
		// null values are sorted first
		comparator = Comparator.nullsFirst(comparator);
	}

	@Override
	public int compare(File o1, File o2) {
		return comparator.compare(o1, o2);
	}

}
