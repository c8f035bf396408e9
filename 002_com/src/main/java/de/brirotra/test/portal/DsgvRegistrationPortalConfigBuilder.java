/*
 * Builds a DsgvRegistrationPortalConfig whose boolean settings come from one of a fixed set of
 * flag combinations, chosen by index. Its participant type ids, companion count and logout URL are
 * offset from index.
 */
package de.brirotra.test.portal;

import com.gallabex.util.BitHelper;

import de.brirotra.portal.type.dsgv.registration.DsgvRegistrationPortalConfig;

public class DsgvRegistrationPortalConfigBuilder {

	/**
	 * Must equal the number of booleans[b++] reads in build. Eleven flag setters each consume one
	 * position, in order.
	 */
	private static final int BOOLEAN_COUNT = 11;

	private static final boolean[][] booleanCombinations = BitHelper.getSomeBooleanArrays(BOOLEAN_COUNT);

	/**
	 * Must stay declared after booleanCombinations, because reading that array earlier would not
	 * compile. Looping index from 0 to COMBINATION_COUNT - 1 picks each combination once.
	 */
	public static final int COMBINATION_COUNT = booleanCombinations.length;


	public static DsgvRegistrationPortalConfig build(int index) {
		boolean[] booleans = booleanCombinations[index % booleanCombinations.length];

		DsgvRegistrationPortalConfig config = new DsgvRegistrationPortalConfig();

		int b = 0;
		config.setShowStartPage(booleans[b++]);
		config.setStartPageRequiresPassword(booleans[b++]);
		config.setNewParticipantRegistration(booleans[b++]);
		config.setRegistrationWithPersonalLink(booleans[b++]);
		config.setRegistrationWithVigenereCode(booleans[b++]);
		config.setRegistrationWithLastNameAndVigenereCode(booleans[b++]);
		config.setRegistrationWithLastNameAndParticipantNumber(booleans[b++]);
		// Index 5 gives participant type 105, companion type 205 and companion count 6.
		config.setDefaultParticipantTypeId((long) (index + 100));
		config.setWithProgrammeBookings(booleans[b++]);
		config.setWithHotel(booleans[b++]);
		config.setCompanionCount(index + 1);
		config.setCompanionParticipantTypeEqualToMainParticipant(booleans[b++]);
		config.setCompanionDefaultParticipantTypeId((long) (index + 200));
		config.setCompanionWithProgrammeBookings(booleans[b++]);

		config.setUrlAfterLogout("http://" + index + ".url.after.logout.com");

		return config;
	}

}
