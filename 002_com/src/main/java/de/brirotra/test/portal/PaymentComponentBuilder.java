/*
 * Creates a PaymentComponent for a fixed three-language list. It sets the common component fields,
 * a currency chosen by index, and English button, success and error-intro texts.
 */
package de.brirotra.test.portal;

import com.gallabex.i18n.LanguageString;
import com.gallabex.util.CollectionsHelper;

import de.brirotra.portal.component.PaymentComponent;
import de.brirotra.test.TestHelper;

import java.util.Collections;
import java.util.List;

public class PaymentComponentBuilder {

	/**
	 * Shared by every build call and wrapped read-only, so any attempt to modify it through this
	 * reference throws UnsupportedOperationException.
	 */
	public static final List<String> LANGUAGE_LIST = Collections.unmodifiableList(CollectionsHelper.createArrayList("en", "de", "th"));

	public static PaymentComponent build(int index) {
		PaymentComponent component = PaymentComponent.build(LANGUAGE_LIST);

		component.setHtmlId("TEXT-HTML-ID-" + index);
		component.setRender("Render." + index);
		component.setVisibleCondition("Visible Condition == " + index);
		component.setVisibleConditionDescription("Desciption of Visible Condition " + index);
		component.setCurrency(TestHelper.getCurrencyCode(index));
		component.setButtonLabel(new LanguageString("en", "Button Label - " + index));
		component.setSuccessMessage(new LanguageString("en", "Success Message - " + index));
		component.setErrorMessageIntro(new LanguageString("en", "Error Message Intro - " + index));

		return component;
	}

}
