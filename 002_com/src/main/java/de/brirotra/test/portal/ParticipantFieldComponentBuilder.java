/*
 * Creates a ParticipantFieldComponent through its factory and returns it as a FieldComponent. It
 * fills the common component fields, the field id and type, the English texts, and the required
 * and read-only conditions with values numbered by index.
 */
package de.brirotra.test.portal;

import com.gallabex.i18n.LanguageString;

import de.brirotra.portal.component.FieldComponent;
import de.brirotra.portal.component.FieldType;
import de.brirotra.portal.component.ParticipantFieldComponent;

public class ParticipantFieldComponentBuilder {

	public static FieldComponent build(int index) {
		ParticipantFieldComponent component = ParticipantFieldComponent.build();

		component.setHtmlId("FIELD-HTML-ID-" + index);
		component.setRender("Render." + index);
		component.setVisibleCondition("Visible Condition == " + index);
		component.setVisibleConditionDescription("Desciption of Visible Condition " + index);

		component.setFieldId("FieldId " + index);
		// The field type cycles through all FieldType values by remainder, so consecutive indexes
		// cover each type in turn. The index must be non-negative.
		component.setFieldType(FieldType.values()[index % FieldType.values().length]);
		component.setLabel(new LanguageString("en", "Label " + index));
		component.setTooltip(new LanguageString("en", "Tooltip " + index));
		component.setFixedValues(new LanguageString("en", "Fixed Values " + index));

		component.setRequiredMessage(new LanguageString("en", "Required Message " + index));

		component.setRequiredCondition("Required Condition " + index);
		component.setRequiredConditionDescription("Desciption of required Condition " + index);

		component.setReadOnlyCondition("Read Only Condition " + index);
		component.setReadOnlyConditionDescription("Desciption of read-only Condition " + index);

		return component;
	}

}
