/*
 * Creates PaymentSystemSetup records for PAYENGINE or EASY_CHECKOUT. Each public entry point
 * routes to build, which names the record, builds the matching system-specific setup from the same
 * seed, and stores its XML as the setup data.
 */
package de.brirotra.test.builder;

import de.brirotra.finance.PaymentSystem;
import de.brirotra.finance.PaymentSystemSetup;
import de.brirotra.finance.easycheckout.EasyCheckoutSetup;
import de.brirotra.finance.payengine.PayEngineSetup;

public class PaymentSystemSetupBuilder {

	public static PaymentSystemSetup buildPayEngineSetup(int i) {
		return build(PaymentSystem.PAYENGINE, i);
	}

	public static PaymentSystemSetup buildEasyCheckoutSetup(int i) {
		return build(PaymentSystem.EASY_CHECKOUT, i);
	}

	/**
	 * For any payment system other than the two handled branches, the record is returned with only
	 * its name and system set.
	 */
	private static PaymentSystemSetup build(PaymentSystem paymentSystem, int i) {
		PaymentSystemSetup paymentSystemSetup = new PaymentSystemSetup();
		paymentSystemSetup.setName("Setup for " + paymentSystem + " " + i);
		paymentSystemSetup.setPaymentSystem(paymentSystem);

		if (paymentSystem == PaymentSystem.PAYENGINE) {
			PayEngineSetup payEngineSetup = PayEngineSetupBuilder.build(i);
			String xml = payEngineSetup.toXML();
			paymentSystemSetup.setSetupData(xml);
		}
		else if (paymentSystem == PaymentSystem.EASY_CHECKOUT) {
			EasyCheckoutSetup easyCheckoutSetup = EasyCheckoutSetupBuilder.build(i);
			String xml = easyCheckoutSetup.toXML();
			paymentSystemSetup.setSetupData(xml);
		}
		return paymentSystemSetup;
	}
}
