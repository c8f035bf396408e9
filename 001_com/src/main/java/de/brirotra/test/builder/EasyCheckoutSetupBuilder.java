/*
 * Builds an easy checkout setup whose merchant ID, keys, terms link and login all embed the index,
 * giving a distinct setup per index.
 */
package de.brirotra.test.builder;

import de.brirotra.finance.easycheckout.EasyCheckoutSetup;

public class EasyCheckoutSetupBuilder {

	public static EasyCheckoutSetup build(int i) {
		EasyCheckoutSetup setup = new EasyCheckoutSetup();

		setup.setMerchantId("Merchant-ID." + i);
		// Even indexes produce a test-environment setup, odd ones a non-test setup.
		setup.setTestEnvironment( (i % 2 == 0) );
		setup.setSecretKey("SecretKey-" + i);
		setup.setCheckoutKey("CheckoutKey-" + i);
		setup.setTermsUrl("http://shop.example/terms-and-conditions-" + i + ".html");
		setup.setUser("User." + i);
		setup.setPassword("Password." + i);

		return setup;
	}

}
