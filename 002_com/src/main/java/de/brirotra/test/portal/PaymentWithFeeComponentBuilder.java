/*
 * Creates a PaymentWithFeeComponent for the same three languages as the plain payment builder. It
 * sets an online payment button label where the plain builder sets a button label.
 */
package de.brirotra.test.portal;

import com.gallabex.i18n.LanguageString;
import com.gallabex.util.CollectionsHelper;

import de.brirotra.portal.component.PaymentWithFeeComponent;
import de.brirotra.test.TestHelper;

import java.util.Collections;
import java.util.List;

public class PaymentWithFeeComponentBuilder {

	/**
	 * A separate read-only language list, passed to the factory on every build. Modifying it
	 * through this reference throws UnsupportedOperationException.
	 */
	public static final List<String> LANGUAGE_LIST = Collections.unmodifiableList(CollectionsHelper.createArrayList("en", "de", "th"));

	public static PaymentWithFeeComponent build(int index) {
		PaymentWithFeeComponent component = PaymentWithFeeComponent.build(LANGUAGE_LIST);

		component.setHtmlId("TEXT-HTML-ID-" + index);
		component.setRender("Render." + index);
		component.setVisibleCondition("Visible Condition == " + index);
		component.setVisibleConditionDescription("Desciption of Visible Condition " + index);
		component.setCurrency(TestHelper.getCurrencyCode(index));
		component.setOnlinePaymentButtonLabel(new LanguageString("en", "Button Label - " + index));
		component.setSuccessMessage(new LanguageString("en", "Success Message - " + index));
		component.setErrorMessageIntro(new LanguageString("en", "Error Message Intro - " + index));

		return component;
	}

}
