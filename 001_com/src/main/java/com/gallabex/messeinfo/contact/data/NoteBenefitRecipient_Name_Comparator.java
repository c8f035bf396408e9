/*
 * Sorts NoteBenefitRecipient objects by their participant's last name, then by first name.
 * ObjectComparator compares each key, and null recipients sort before all others. One shared
 * instance is created on first request and reused after that.
 */
package com.gallabex.messeinfo.contact.data;

import com.gallabex.util.ObjectComparator;

import java.util.Comparator;
import java.util.function.Function;

public class NoteBenefitRecipient_Name_Comparator implements Comparator<NoteBenefitRecipient> {

	private static NoteBenefitRecipient_Name_Comparator DEFAULT_INSTANCE;

	/**
	 * Created on the first call; every later call returns that same instance.
	 */
	public static NoteBenefitRecipient_Name_Comparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new NoteBenefitRecipient_Name_Comparator();
		}
		return DEFAULT_INSTANCE;
	}

	//-----------------------------------------------------------------------------------------
	
	private ObjectComparator objectComparator = ObjectComparator.getInstance();
	
	private Comparator<NoteBenefitRecipient> comparator;

	private NoteBenefitRecipient_Name_Comparator() {
		Function<NoteBenefitRecipient, String> lastNameFunction = new Function<NoteBenefitRecipient, String>() {
			@Override
			public String apply(NoteBenefitRecipient noteBenefitRecipient) {
				// If the participant is null, the NullPointerException is caught and the key
				// becomes null, so ObjectComparator decides where recipients without a participant
				// go.
				try {
					return noteBenefitRecipient.getBenefitRecipient2().getLastName();
				}
				catch (NullPointerException e) {
					return null;
				}
			}
		};

		Function<NoteBenefitRecipient, String> firstNameFunction = new Function<NoteBenefitRecipient, String>() {
			@Override
			public String apply(NoteBenefitRecipient noteBenefitRecipient) {
				try {
					return noteBenefitRecipient.getBenefitRecipient2().getFirstName();
				}
				catch (NullPointerException e) {
					return null;
				}
			}
		};

		// For example, last names "Meier" and "Meier" tie, so the first names "Anna" and "Bernd"
		// decide the order.
		comparator = Comparator
			.comparing(lastNameFunction, objectComparator)
			.thenComparing(firstNameFunction, objectComparator)
			;

		// Null recipients sort before non-null ones and two nulls compare equal, so the key
		// functions only ever receive non-null recipients.
		comparator = Comparator.nullsFirst(comparator);
	}

	
	@Override
	public int compare(NoteBenefitRecipient value1, NoteBenefitRecipient value2) {
		return comparator.compare(value1, value2);
	}

}
