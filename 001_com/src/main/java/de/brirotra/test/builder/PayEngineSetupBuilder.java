/*
 * Creates a PayEngineSetup whose identifier, passphrases and API credentials are seed-tagged
 * strings.
 */
package de.brirotra.test.builder;

import de.brirotra.finance.payengine.PayEngineSetup;

public class PayEngineSetupBuilder {

	public static PayEngineSetup build(int i) {
		PayEngineSetup setup = new PayEngineSetup();
		setup.setPspid("Pspid-" + i);
		// Even seeds mark the setup as test-only and odd seeds do not.
		setup.setTestOnly(i % 2 == 0);
		setup.setInPassphraseECommerce("inPassphraseECommerce" + i);
		setup.setInPassphraseDirectLink("inPassphraseDirectLink" + i);
		setup.setOutPassphrase("outPassphrase" + i);
		setup.setApiUser("apiUser" + i);
		setup.setApiPassword("apiPassword" + i);
		return setup;
	}

}
