/*
 * Orders email templates by name, then by ID, comparing both with the shared ObjectComparator.
 * Null templates sort before every non-null one. getInstance() lazily creates one shared instance
 * on first call.
 */
package com.gallabex.messeinfo.email;

import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

public class EmailTemplateComparator implements Comparator<EmailTemplate> {

	private static EmailTemplateComparator DEFAULT_INSTANCE;
	private ObjectComparator objectComparator = ObjectComparator.getInstance();
	private Comparator<EmailTemplate> comparator = Comparator.comparing(EmailTemplate::getName, objectComparator);


	public static EmailTemplateComparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new EmailTemplateComparator();
		}
		return DEFAULT_INSTANCE;
	}

	/**
	 * The ID tiebreak must be chained before the nullsFirst wrap so that the null handling covers
	 * the whole chain.
	 */
	private EmailTemplateComparator() {
		comparator = comparator
			 .thenComparing(EmailTemplate::getID, objectComparator)
			 ;
		comparator = Comparator.nullsFirst(comparator);
	}


	@Override
	public int compare(EmailTemplate value1, EmailTemplate value2) {
		return comparator.compare(value1, value2);
	}
}
