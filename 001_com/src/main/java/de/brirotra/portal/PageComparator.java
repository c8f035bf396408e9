/*
 * Orders pages by position, then by id, comparing each key with the shared ObjectComparator. The
 * int from getPos is boxed for that comparison. A null page sorts first, and getInstance returns
 * one lazily created instance.
 */
package de.brirotra.portal;

import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

public class PageComparator implements Comparator<Page> {

	private static PageComparator DEFAULT_INSTANCE;

	private ObjectComparator objectComparator = ObjectComparator.getInstance();

	private Comparator<Page> comparator = 
		Comparator
			.comparing(Page::getPos, objectComparator)
			.thenComparing(Page::getId, objectComparator);

	public static PageComparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new PageComparator();
		}
		return DEFAULT_INSTANCE;
	}

	
	private PageComparator() {
		// Wraps the pos-then-id chain built by the field initializer, so a null Page never reaches
		// getPos.
		comparator = Comparator.nullsFirst(comparator);
	}

	
	@Override
	public int compare(Page value1, Page value2) {
		return comparator.compare(value1, value2);
	}

}
