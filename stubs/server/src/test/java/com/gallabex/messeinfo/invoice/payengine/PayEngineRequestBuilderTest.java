package com.gallabex.messeinfo.invoice.payengine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.messeinfo.contact.Address;
import com.gallabex.messeinfo.invoice.data.InvoiceVO;
import com.gallabex.messeinfo.participant.Participant;
import com.gallabex.messeinfo.participant.data.EventVO;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.LookupService;
import de.brirotra.LookupServiceMode;
import de.brirotra.finance.payengine.PayEngineRequest;
import de.brirotra.finance.payengine.PayEngineSetup;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The PayEngine payment form with its SHA signature, built inside the server (LOCAL, on the
 * server stand-in, which hands out the unique part of the order ID).
 */
class PayEngineRequestBuilderTest {

	private static final String PASS_PHRASE = "In-Phrase&1";

	private static final Pattern HIDDEN_FIELD = Pattern.compile("<input type=\"hidden\" name=\"([^\"]*)\" value=\"([^\"]*)\">");


	@BeforeAll
	static void login() throws Exception {
		LookupService.login(LookupServiceMode.LOCAL, null, null, null);
	}


	@AfterAll
	static void logout() {
		LookupService.logout();
	}


	private static Participant participant(String firstName, String email) {
		Participant participant = new Participant();
		participant.setID(501L);
		participant.setEventId(5L);
		participant.setNumber(42);
		participant.setFirstName(firstName);
		participant.setLastName("O'Neill-Smithington-Worthingtonshire");
		participant.getCommunication().setEmail1(email);
		Address main = new Address();
		main.setStreet("Hauptstr. \"Am Markt\" 1");
		main.setZip("10115");
		main.setCity("Berlin");
		main.setCountryPK("DE");
		participant.setMainAddress(main);
		Address invoice = new Address();
		invoice.setStreet("Billing Road 7\nBuilding B\nFloor 3");
		invoice.setZip("1010");
		invoice.setCity("Wien");
		invoice.setCountryPK("AT");
		participant.setInvoiceAddress(invoice);
		return participant;
	}


	private static PayEngineRequestBuilder builder(Participant participant) {
		PayEngineSetup setup = new PayEngineSetup();
		setup.setPspid("brirotraTEST");
		setup.setTestOnly(true);
		setup.setInPassphraseECommerce(PASS_PHRASE);

		EventVO eventVO = new EventVO();
		eventVO.setID(5L);
		eventVO.setMnemonic("MED24");

		InvoiceVO invoiceVO = new InvoiceVO();
		invoiceVO.setID(77L);

		PayEngineRequestBuilder builder = new PayEngineRequestBuilder();
		builder.setPayEngineSetup(setup);
		builder.setEventVO(eventVO);
		builder.setParticipant(participant);
		builder.setInvoiceVO(invoiceVO);
		builder.setCurrency("EUR");
		builder.setAmount(new BigDecimal("119.00"));
		builder.setPayEngineECI(PayEngineECI.ECOMMERCE);
		builder.setAcceptUrl("https://example.org/accept?a=1&b=2");
		builder.setDeclineUrl("https://example.org/decline");
		builder.setExceptionUrl("https://example.org/exception");
		builder.setCancelUrl("https://example.org/cancel");
		builder.setAliasUsage("Registration MED24");
		builder.setLocale(Locale.GERMANY);
		builder.setParamPlus("x=1");
		builder.addInvoicePositions(Arrays.asList(1L, 2L));
		return builder;
	}


	private static String unescape(String value) {
		return value.replace("&#39;", "'").replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
	}


	private static String sha1Hex(String text) throws Exception {
		byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
		StringBuilder sb = new StringBuilder();
		for (byte b : digest) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}


	@Test
	void paymentFormCarriesTheOrderAndASignatureOverAllItsFields() throws Exception {
		PayEngineRequestBuilder builder = builder(participant("Anna", "anna@example.org"));
		String orderID = builder.getOrderID();

		String html = builder.buildHtml();

		Map<String, String> fields = new TreeMap<>();
		Matcher matcher = HIDDEN_FIELD.matcher(html);
		while (matcher.find()) {
			fields.put(matcher.group(1), unescape(matcher.group(2)));
		}

		assertEquals(orderID, fields.get("orderID"));
		assertTrue(orderID.endsWith("-MED24-42"), orderID);
		assertEquals("11900", fields.get("amount"));
		assertEquals("EUR", fields.get("currency"));
		assertEquals("de_DE", fields.get("language"));
		assertEquals("brirotraTEST", fields.get("PSPID"));
		assertEquals("7", fields.get("ECI"));
		assertEquals("SAL", fields.get("OPERATION"));
		assertEquals("x=1&eventID=5&invoiceID=77", fields.get("PARAMPLUS"));
		assertEquals("https://example.org/accept?a=1&b=2", fields.get("ACCEPTURL"));
		assertFalse(fields.containsKey("PAYID"));
		// the card holder is cut to 35 characters
		assertEquals("Anna O'Neill-Smithington-Worthingto", fields.get("CN"));
		// the owner is the main address, the bill-to the invoice address with two street lines
		assertEquals("Hauptstr. 'Am Markt' 1", fields.get("owneraddress"));
		assertEquals("DE", fields.get("ownercty"));
		assertEquals("Billing Road 7", fields.get("ECOM_BILLTO_POSTAL_STREET_LINE1"));
		assertEquals("Building B", fields.get("ECOM_BILLTO_POSTAL_STREET_LINE2"));
		assertEquals("AT", fields.get("ECOM_BILLTO_POSTAL_COUNTRYCODE"));
		assertEquals("Wien", fields.get("ECOM_BILLTO_POSTAL_CITY"));

		String signature = fields.remove("SHASign");
		StringBuilder signed = new StringBuilder();
		Map<String, String> upperCased = new TreeMap<>();
		fields.forEach((key, value) -> upperCased.put(key.toUpperCase(), value));
		upperCased.forEach((key, value) -> signed.append(key).append('=').append(value).append(PASS_PHRASE));
		assertEquals(sha1Hex(signed.toString()), signature.toLowerCase());

		PayEngineRequest request = builder.getPayEngineRequest();
		assertEquals(orderID, request.getOrderID());
		assertEquals("7", request.getECI());
		assertEquals(0, new BigDecimal("119.00").compareTo(request.getAmount()));
		assertEquals(Arrays.asList(1L, 2L), request.getInvoicePositionIdList());
	}


	@Test
	void theAfterPaymentUrlComesBackWholeFromParamPlus() throws Exception {
		PayEngineRequestBuilder builder = builder(participant("Anna", "anna@example.org"));
		builder.setAferPaymentURL("https://example.org/done?a=1&b=2");
		Matcher matcher = Pattern.compile("name=\"PARAMPLUS\" value=\"([^\"]*)\"").matcher(builder.buildHtml());
		assertTrue(matcher.find());
		Map<String, String> params = new TreeMap<>();
		for (String param : unescape(matcher.group(1)).split("&")) {
			params.put(param.substring(0, param.indexOf('=')), URLDecoder.decode(param.substring(param.indexOf('=') + 1), StandardCharsets.UTF_8));
		}
		assertEquals("https://example.org/done?a=1&b=2", params.get("afterPaymentURL"));
	}


	@Test
	void refundFormSendsThePayIDAndParticipantDataIsChecked() throws Exception {
		PayEngineRequestBuilder refund = builder(participant("Anna", "anna@example.org"));
		refund.setPayEngineOperation(PayEngineOperation.RFD);
		refund.setPayID("3014692051");
		refund.setWithAlias(false);
		String html = refund.buildHtml();
		assertTrue(html.contains("name=\"PAYID\" value=\"3014692051\""), html);
		assertTrue(html.contains("name=\"OPERATION\" value=\"RFD\""), html);
		assertFalse(html.contains("name=\"ALIAS\""), html);

		assertThrows(ErrorMessageException.class, () -> builder(participant("Anna", "no-mail")).buildHtml());
		assertThrows(ErrorMessageException.class, () -> builder(participant("Anna", null)).buildHtml());
	}


	/**
	 * The form posts to the PayEngine URL of the server's properties: the test or the production
	 * one, as the setup says.
	 */
	@Test
	void theFormPostsToTheConfiguredUrl() throws Exception {
		Pattern action = Pattern.compile("<FORM ID=\"brirotra-payment-form\" METHOD=\"post\" ACTION=\"([^\"]*)\">");
		System.setProperty("brirotra.stub.property.payEngine.eCommerceURL.test", "https://payengine.example/ncol/test/orderstandard_utf8.asp");
		System.setProperty("brirotra.stub.property.payEngine.eCommerceURL.prod", "https://payengine.example/ncol/prod/orderstandard_utf8.asp");
		try {
			Matcher test = action.matcher(builder(participant("Anna", "anna@example.org")).buildHtml());
			assertTrue(test.find());
			assertEquals("https://payengine.example/ncol/test/orderstandard_utf8.asp", test.group(1));

			PayEngineRequestBuilder production = builder(participant("Anna", "anna@example.org"));
			PayEngineSetup productionSetup = new PayEngineSetup();
			productionSetup.setPspid("brirotraTEST");
			productionSetup.setTestOnly(false);
			productionSetup.setInPassphraseECommerce(PASS_PHRASE);
			production.setPayEngineSetup(productionSetup);
			Matcher prod = action.matcher(production.buildHtml());
			assertTrue(prod.find());
			assertEquals("https://payengine.example/ncol/prod/orderstandard_utf8.asp", prod.group(1));
		}
		finally {
			System.clearProperty("brirotra.stub.property.payEngine.eCommerceURL.test");
			System.clearProperty("brirotra.stub.property.payEngine.eCommerceURL.prod");
		}
	}

}
