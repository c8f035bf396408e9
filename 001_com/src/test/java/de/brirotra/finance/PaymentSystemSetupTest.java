/*
 * A PaymentSystemSetup holds the setup of one payment system as XML. Setting an Easy Checkout or
 * PayEngine setup switches the payment system away from the one given to the constructor. Reading
 * the setup of the other system throws ErrorMessageException. isTest follows the test flag of the
 * stored setup, and validate reports every missing required value.
 */
package de.brirotra.finance;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.exception.InvalidValuesException;
import de.brirotra.finance.easycheckout.EasyCheckoutSetup;
import de.brirotra.finance.payengine.PayEngineSetup;

import org.junit.jupiter.api.Test;

/**
 * The setup of a payment system, kept as XML in the setup data.
 */
class PaymentSystemSetupTest {

	private static EasyCheckoutSetup easyCheckoutSetup(boolean test) {
		EasyCheckoutSetup setup = new EasyCheckoutSetup();
		setup.setMerchantId("100017120");
		setup.setTestEnvironment(test);
		// The key holds <, & and >, which must survive the trip through XML unchanged.
		setup.setSecretKey("test-secret-key-1 <&>");
		setup.setCheckoutKey("test-checkout-key-2");
		setup.setTermsUrl("https://example.org/terms");
		return setup;
	}


	@Test
	void easyCheckoutSetupIsStoredAsXmlAndReadBack() throws Exception {
		// The setup starts as PAYENGINE; storing an Easy Checkout setup must change that.
		PaymentSystemSetup paymentSystemSetup = new PaymentSystemSetup("Shop", PaymentSystem.PAYENGINE);
		paymentSystemSetup.setEasyCheckoutSetup(easyCheckoutSetup(true));

		assertEquals(PaymentSystem.EASY_CHECKOUT, paymentSystemSetup.getPaymentSystem());
		EasyCheckoutSetup read = paymentSystemSetup.getEasyCheckoutSetup();
		assertEquals("100017120", read.getMerchantId());
		assertEquals("test-secret-key-1 <&>", read.getSecretKey());
		assertEquals("https://example.org/terms", read.getTermsUrl());
		assertTrue(paymentSystemSetup.isTest());
		// The test flag selects the test API address; the next block shows the live one.
		assertEquals("https://test.api.dibspayment.eu/v1", read.getApiUrl());
		// Only the setup of the current payment system can be read.
		assertThrows(ErrorMessageException.class, paymentSystemSetup::getPayEngineSetup);

		paymentSystemSetup.setEasyCheckoutSetup(easyCheckoutSetup(false));
		assertFalse(paymentSystemSetup.isTest());
		assertEquals("https://api.dibspayment.eu/v1", paymentSystemSetup.getEasyCheckoutSetup().getApiUrl());
		// A complete live setup passes validation without throwing.
		paymentSystemSetup.validate();
	}


	@Test
	void payEngineSetupRoundTripsAndAnIncompleteSetupFailsValidation() throws Exception {
		PayEngineSetup payEngineSetup = new PayEngineSetup();
		payEngineSetup.setPspid("brirotraTEST");
		payEngineSetup.setTestOnly(true);
		payEngineSetup.setInPassphraseECommerce("in-1");
		PaymentSystemSetup paymentSystemSetup = new PaymentSystemSetup("PE", PaymentSystem.EASY_CHECKOUT);
		paymentSystemSetup.setPayEngineSetup(payEngineSetup);

		assertEquals(PaymentSystem.PAYENGINE, paymentSystemSetup.getPaymentSystem());
		assertEquals("brirotraTEST", paymentSystemSetup.getPayEngineSetup().getPspid());
		assertEquals("in-1", paymentSystemSetup.getPayEngineSetup().getInPassphraseECommerce());
		assertTrue(paymentSystemSetup.isTest());
		// Only the PSPID and one passphrase are set, so the setup is incomplete.
		assertFalse(paymentSystemSetup.getPayEngineSetup().isComplete());
		// each missing value is reported on its own
		assertEquals(4, assertThrows(InvalidValuesException.class, paymentSystemSetup::validate).count());

		// A later Easy Checkout setup without a merchant ID also fails validation.
		EasyCheckoutSetup noMerchant = easyCheckoutSetup(false);
		noMerchant.setMerchantId(null);
		paymentSystemSetup.setEasyCheckoutSetup(noMerchant);
		assertThrows(InvalidValuesException.class, paymentSystemSetup::validate);
	}

}
