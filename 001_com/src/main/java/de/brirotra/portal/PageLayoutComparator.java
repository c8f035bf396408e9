/*
 * Orders page layouts by name and then by id, comparing both values through ObjectComparator; null
 * layouts sort first. getInstance creates the single shared comparator on its first call and
 * returns it afterwards.
 */
package de.brirotra.portal;

import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

public class PageLayoutComparator implements Comparator<PageLayout> {

	private static PageLayoutComparator DEFAULT_INSTANCE = null;


	public static PageLayoutComparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new PageLayoutComparator();
		}
		return DEFAULT_INSTANCE;
	}



	private ObjectComparator objectComparator = ObjectComparator.getInstance();

	private Comparator<PageLayout> comparator = Comparator.comparing(PageLayout::getName, objectComparator);


	private PageLayoutComparator() {
		// second sort criterion:
		// id (if names are identical) in ascending order
		comparator = comparator.thenComparing(PageLayout::getId, objectComparator);

		// nulls first
		comparator = Comparator.nullsFirst(comparator);
	}


	@Override
	public int compare(PageLayout o1, PageLayout o2) {
		return comparator.compare(o1, o2);
	}

}
