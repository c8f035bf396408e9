/*
 * Builds a standard registration portal for an event. It has a mnemonic from TestHelper sized to
 * the maximum length of MNEMONIC, two languages chosen by index, a name and password numbered by
 * index, and a fixed online window.
 */
package de.brirotra.test.portal;

import com.gallabex.time.I18NDateMinute;
import com.gallabex.util.CollectionsHelper;

import de.brirotra.portal.Portal;
import de.brirotra.portal.PortalType;
import de.brirotra.portal.type.standard.registration.StandardRegistrationPortalConfig;
import de.brirotra.test.TestHelper;

public class PortalBuilder {

	public static Portal build(int index, Long eventPK) {
		Portal portal = new Portal();
		
		portal.setEventId(eventPK);
		portal.setPortalType(PortalType.STANDARD_REGISTRATION_PORTAL_TYPE);
		portal.setMnemonic(TestHelper.getUniqueString(Portal.MNEMONIC.getMaxLength()));
		portal.setName("Portal Name " + index);
		// The two language codes come from index and index + 1, so neighbouring indexes share one
		// language.
		portal.setLanguageList(
			CollectionsHelper.createArrayList(
				TestHelper.getLanguageCode(index),
				TestHelper.getLanguageCode(index + 1)
			)
		);
		portal.setPassword("password" + index);
		portal.setOnlineBegin(I18NDateMinute.of(2030, 5, 1, 8, 0));
		portal.setOnlineEnd(I18NDateMinute.of(2030, 12, 31, 20, 0));
		
		portal.setPortalConfig(new StandardRegistrationPortalConfig());

		return portal;
	}

}
