/*
 * Sorts NoteBenefitRecipient objects by where their participant's type id appears in a list the
 * caller supplies, so the list sets the order of the types. Each getInstance call builds a new
 * comparator that keeps a reference to that list. Null recipients sort first.
 */
package com.gallabex.messeinfo.contact.data;

import com.gallabex.util.ObjectComparator;

import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;

public class NoteBenefitRecipient_ParticipantType_Comparator implements Comparator<NoteBenefitRecipient> {

	private ObjectComparator objectComparator = ObjectComparator.getInstance();
	
	private Comparator<NoteBenefitRecipient> comparator;

	private List<Long> participantTypeIdList;

	public static NoteBenefitRecipient_ParticipantType_Comparator getInstance(
		List<Long> participantTypeIdList
	) {
		// A null list is rejected with NullPointerException straight away, rather than on the
		// first comparison.
		Objects.requireNonNull(participantTypeIdList);

		NoteBenefitRecipient_ParticipantType_Comparator comparator = new NoteBenefitRecipient_ParticipantType_Comparator();
		// Assigned after the constructor has run; this works because the key function reads the
		// field only when a comparison happens.
		comparator.participantTypeIdList = participantTypeIdList;

		return comparator;
	}

	//-----------------------------------------------------------------------------------------

	private NoteBenefitRecipient_ParticipantType_Comparator() {
		Function<NoteBenefitRecipient, Integer> participantTypeFunction = new Function<NoteBenefitRecipient, Integer>() {

			@Override
			public Integer apply(NoteBenefitRecipient noteBenefitRecipient) {
				try {
					Long participantTypePK = noteBenefitRecipient.getBenefitRecipient2().getParticipantTypeId();
					// indexOf returns -1 for an id that is not in the list; for example, with list
					// [7, 3], type 7 gives 0, type 3 gives 1 and type 9 gives -1.
					int index = participantTypeIdList.indexOf(participantTypePK);
					return index;
				}
				catch (NullPointerException e) {
					// A null participant ends up here and gives a null key, which ObjectComparator
					// then orders.
					return null;
				}
			}
		};

		comparator = Comparator.comparing(participantTypeFunction, objectComparator);
		
		// Null recipients come first, so the key function is never called with null.
		comparator = Comparator.nullsFirst(comparator);
	}

	@Override
	public int compare(NoteBenefitRecipient value1, NoteBenefitRecipient value2) {
		return comparator.compare(value1, value2);
	}
}
