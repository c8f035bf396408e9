/*
 * Creates custom-field list values with a German and English label, a position equal to the seed,
 * and a value from TestHelper.getUniqueString. The plural method calls the single builder for
 * seeds 0 to count - 1 and collects the results in order.
 */
package de.brirotra.test.builder;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.participant.ParticipantCustomFieldListValue;

import de.brirotra.test.TestHelper;

import java.util.ArrayList;
import java.util.List;

public class ParticipantCustomFieldListValueBuilder {

	public static ParticipantCustomFieldListValue buildParticipantCustomFieldListValue(int i) {
		LanguageString label = new LanguageString("de", "Label-de-" + i)
			.put("en", "Label-en-" + i);
		int pos = i;

		// use the test helper for the unique string
		String value = TestHelper.getUniqueString();

		ParticipantCustomFieldListValue listValue = new ParticipantCustomFieldListValue(label, pos, value);
		return listValue;
	}



	/**
	 * A count of 0 returns an empty list. For count 3 the positions are 0, 1 and 2.
	 */
	public static List<ParticipantCustomFieldListValue> buildParticipantCustomFieldListValues(int count) {
		List<ParticipantCustomFieldListValue> valueList = new ArrayList<>(count);
		for (int i = 0; i < count; i++) {
			ParticipantCustomFieldListValue value = buildParticipantCustomFieldListValue(i);
			valueList.add(value);
		}
		return valueList;
	}
}
