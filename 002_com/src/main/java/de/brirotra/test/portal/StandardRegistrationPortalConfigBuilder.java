/*
 * Builds a StandardRegistrationPortalConfig whose eighteen boolean settings come from one flag
 * combination selected by index. Its ids, companion count, payment calculation, redirect URLs,
 * alternative domain and logout URL are derived from index.
 */
package de.brirotra.test.portal;

import com.gallabex.util.BitHelper;

import de.brirotra.portal.type.standard.registration.PayAmountCalculation;
import de.brirotra.portal.type.standard.registration.StandardRegistrationPortalConfig;

public class StandardRegistrationPortalConfigBuilder {

	/**
	 * Must equal the eighteen booleans[b++] reads in build. Inserting a flag setter shifts every
	 * later flag onto a different position.
	 */
	private static final int BOOLEAN_COUNT = 18;

	private static final boolean[][] booleanCombinations = BitHelper.getSomeBooleanArrays(BOOLEAN_COUNT);

	/**
	 * Must stay declared after booleanCombinations, because reading that array earlier would not
	 * compile. Iterating index from 0 to COMBINATION_COUNT - 1 uses each combination once.
	 */
	public static final int COMBINATION_COUNT = booleanCombinations.length;


	public static StandardRegistrationPortalConfig build(int index) {
		boolean[] booleans = booleanCombinations[index % booleanCombinations.length];

		StandardRegistrationPortalConfig config = new StandardRegistrationPortalConfig();

		int b = 0;
		config.setShowStartPage(booleans[b++]);
		config.setStartPageRequiresPassword(booleans[b++]);
		config.setNewParticipantRegistration(booleans[b++]);
		config.setRegistrationWithPersonalLink(booleans[b++]);
		config.setRegistrationWithVigenereCode(booleans[b++]);
		config.setRegistrationWithEmail1AndVigenereCode(booleans[b++]);
		config.setRegistrationWithLastNameAndVigenereCode(booleans[b++]);
		config.setRegistrationWithLastNameAndParticipantNumber(booleans[b++]);
		// Non-flag setters placed between flag reads do not advance b, so only the booleans[b++]
		// calls fix the flag order.
		config.setDefaultParticipantTypeId((long) (index + 100));
		config.setShowProgrammeBookingPage(booleans[b++]);
		config.setAvoidOverlappingRegistrationBookings(booleans[b++]);
		config.setAvoidOverlappingNonRegistrationBookings(booleans[b++]);
		config.setShowStreamsPage(booleans[b++]);
		config.setShowHotelPage(booleans[b++]);
		config.setCloseInvoices(booleans[b++]);
		// Cycles through PayAmountCalculation by remainder. The index must be non-negative.
		config.setPayAmountCalculation(PayAmountCalculation.values()[index % PayAmountCalculation.values().length]);

		// Index 0 gives companion count 1 and companion participant type 200, so every config
		// built from a non-negative index has at least one companion.
		config.setCompanionCount(index + 1);
		config.setCompanionParticipantTypeEqualToMainParticipant(booleans[b++]);
		config.setCompanionDefaultParticipantTypeId((long) (index + 200));
		config.setCompanionShowProgrammeBookingPage(booleans[b++]);

		// valid redirect urls
		config.setValidRedirectUrlsText("http://testA.portal.example/test" + index + "\n" + "http://testB.portal.example/test" + index + "\n" + "http://testC.portal.example/test" + index);
		
		config.setShowStepBar(booleans[b++]);
		config.setRedirectToDigitalEvent(booleans[b++]);
		config.setAlternativeDomain("http://" + index + ".alternative.domain.com");

		config.setUrlAfterLogout("http://" + index + ".url.after.logout.com");

		return config;
	}

}
