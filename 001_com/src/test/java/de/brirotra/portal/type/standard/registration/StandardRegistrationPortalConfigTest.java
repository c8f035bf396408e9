/*
 * Tests which page keys getEnabledPageKeys returns for each switch and for the online dates of the
 * portal the config is attached to. It also tests that the config's XML uses its stored element
 * names and that absent elements leave field defaults. pagesBesidesTheAlwaysOnes asserts the
 * always-on pages are present and returns only the rest, so each case lists just the pages its
 * switches add. The first test changes one config and one portal step by step, so every check
 * depends on the switches the earlier steps left on.
 */
package de.brirotra.portal.type.standard.registration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.time.I18NDateMinute;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.portal.Portal;
import de.brirotra.util.XmlHelper;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The enabled pages of a standard registration portal and the XML of its config.
 */
class StandardRegistrationPortalConfigTest {

	/**
	 * Pages each config enables whatever its switches are; there are twelve of them.
	 */
	private static final List<String> ALWAYS = Arrays.asList("PersonalPage", "SummaryPage", "EndPage", "NewsletterConfirmedPage",
		"NewsletterRefusedPage", "TermsPage", "PrivacyPage", "ImprintPage", "CustomPage1", "CustomPage2", "CustomPage3", "OAuthLoginPage");

	/**
	 * Pages added whenever a booking page is enabled.
	 */
	private static final List<String> PAYMENT = Arrays.asList("CheckoutPage", "PaymentRequestPage", "PaymentSuccessPage");


	private static Collection<String> pagesBesidesTheAlwaysOnes(StandardRegistrationPortalConfig config) {
		// A copy is taken so removeAll does not touch the config's collection, and a set makes the
		// comparison independent of order.
		Collection<String> keys = new HashSet<>(config.getEnabledPageKeys());
		assertTrue(keys.containsAll(ALWAYS), keys.toString());
		keys.removeAll(ALWAYS);
		return keys;
	}


	@Test
	void enabledPagesFollowTheSwitchesAndThePortalDates() {
		StandardRegistrationPortalConfig config = new StandardRegistrationPortalConfig();
		Portal portal = new Portal();
		config.setPortal(portal);
		assertEquals(new HashSet<>(), pagesBesidesTheAlwaysOnes(config));

		// the online dates of the portal bring the pages before and after
		portal.setOnlineBegin(I18NDateMinute.of(2030, 5, 1, 8, 0));
		assertEquals(new HashSet<>(Arrays.asList("BeforeStartPage")), pagesBesidesTheAlwaysOnes(config));
		portal.setOnlineEnd(I18NDateMinute.of(2030, 6, 1, 8, 0));
		assertEquals(new HashSet<>(Arrays.asList("BeforeStartPage", "AfterEndPage")), pagesBesidesTheAlwaysOnes(config));
		portal.setOnlineBegin(null);
		portal.setOnlineEnd(null);

		// a booking page brings the payment pages
		config.setShowHotelPage(true);
		HashSet<String> expected = new HashSet<>(PAYMENT);
		expected.add("HotelPage");
		assertEquals(expected, pagesBesidesTheAlwaysOnes(config));
		config.setShowHotelPage(false);

		// companions: the page with a count, their booking page only with its own switch
		config.setCompanionShowProgrammeBookingPage(true);
		assertEquals(new HashSet<>(), pagesBesidesTheAlwaysOnes(config));
		config.setCompanionCount(2);
		expected = new HashSet<>(PAYMENT);
		expected.addAll(Arrays.asList("CompanionPage", "CompanionBookingPage"));
		assertEquals(expected, pagesBesidesTheAlwaysOnes(config));
		config.setCompanionCount(0);

		// each login mode brings the login page, the personal link does not
		config.setRegistrationWithPersonalLink(true);
		assertFalse(config.getEnabledPageKeys().contains("LoginPage"));
		config.setRegistrationWithLastNameAndParticipantNumber(true);
		assertTrue(config.getEnabledPageKeys().contains("LoginPage"));
		config.setRegistrationWithLastNameAndParticipantNumber(false);
		config.setRegistrationWithEmail1AndVigenereCode(true);
		assertTrue(config.getEnabledPageKeys().contains("LoginPage"));

		// The e-mail login switch is still on from above, which is why LoginPage is in the
		// expected set.
		config.setShowStartPage(true);
		config.setShowPersonalPage2(true);
		config.setShowProgrammeBookingPage(true);
		config.setShowStreamsPage(true);
		expected = new HashSet<>(PAYMENT);
		expected.addAll(Arrays.asList("LoginPage", "StartPage", "PersonalPage2", "ProgrammeBookingPage", "StreamPage"));
		assertEquals(expected, pagesBesidesTheAlwaysOnes(config));

		// a config without portal offers both dated pages
		config.setPortal(null);
		assertTrue(config.getEnabledPageKeys().containsAll(Arrays.asList("BeforeStartPage", "AfterEndPage")));
	}


	@Test
	void xmlUsesTheStoredElementNamesAndMissingElementsKeepTheDefaults() throws ErrorMessageException {
		// Stored element names differ from the property names. For example, withHotel2 is read
		// into showHotelPage2 and withProgrammeBookings into showProgrammeBookingPage.
		String xml = "<standardRegistrationPortalConfig>"
			+ "<withPersonalPage2>true</withPersonalPage2>"
			+ "<withProgrammeBookings>true</withProgrammeBookings>"
			+ "<withStreams>true</withStreams>"
			+ "<withHotel2>true</withHotel2>"
			+ "<companionWithProgrammeBookings>true</companionWithProgrammeBookings>"
			+ "<companionCount>3</companionCount>"
			+ "</standardRegistrationPortalConfig>";

		StandardRegistrationPortalConfig config = XmlHelper.createFromXML(xml, StandardRegistrationPortalConfig.class);

		assertTrue(config.isShowPersonalPage2());
		assertTrue(config.isShowProgrammeBookingPage());
		assertTrue(config.isShowStreamsPage());
		assertTrue(config.isShowHotelPage2());
		// withHotel is absent from the XML, so this stays false.
		assertFalse(config.isShowHotelPage());
		assertTrue(config.isCompanionShowProgrammeBookingPage());
		assertEquals(3, config.getCompanionCount());
		// not in the XML
		assertTrue(config.isNewParticipantRegistration());
		assertTrue(config.isShowStepBar());
		assertEquals(PayAmountCalculation.CURRENT_SESSION, config.getPayAmountCalculation());

		// and written back under the same names
		String written = XmlHelper.toXML(config);
		assertTrue(written.contains("<withHotel2>true</withHotel2>"), written);
		assertTrue(written.contains("<companionWithProgrammeBookings>true</companionWithProgrammeBookings>"), written);
		// Reading the written XML gives an equal config, so the names read and the names written
		// match.
		assertEquals(config, XmlHelper.createFromXML(written, StandardRegistrationPortalConfig.class));
	}

}
