/*
 * Checks PayEngineSigner and PayEngineHelper.amountToString. The signature is the SHA-1 of the
 * parameters with their keys upper-cased and sorted, each written as KEY=value and followed by the
 * pass phrase. Empty and null values are left out, and key order and case do not change the
 * result. Amounts are sent as whole cents.
 */
package com.gallabex.messeinfo.invoice.payengine;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.jupiter.api.Test;

/**
 * The SHA signature of a PayEngine request and its amount format.
 */
class PayEngineSignerTest {

	private static final String PASS_PHRASE = "Mysecretsig1875!?";


	/**
	 * Builds the expected hash without the signer: each byte is masked to 0..255 and written as
	 * two lower-case hex digits, so a byte of -1 gives "ff" and a byte of 10 gives "0a".
	 */
	static String sha1Hex(String text) throws Exception {
		byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
		StringBuilder sb = new StringBuilder();
		for (byte b : digest) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}


	@Test
	void signatureIsTheHashOfTheSortedUpperCasedParametersEachFollowedByThePassPhrase() throws Exception {
		PayEngineSigner signer = new PayEngineSigner(PASS_PHRASE);
		signer.add("orderID", "1234");
		signer.add("currency", "EUR");
		signer.add("amount", "1500");
		signer.add("PSPID", "MyPSPID");
		signer.add("language", "en_US");
		signer.add("EMAIL", "");
		signer.add("CN", null);

		// Only five of the seven parameters appear: EMAIL with "" and CN with null are dropped,
		// and the keys are in alphabetical order after upper-casing.
		String expected = sha1Hex("AMOUNT=1500" + PASS_PHRASE + "CURRENCY=EUR" + PASS_PHRASE + "LANGUAGE=en_US" + PASS_PHRASE
				+ "ORDERID=1234" + PASS_PHRASE + "PSPID=MyPSPID" + PASS_PHRASE);

		// Lower-cased, so the test does not depend on the hex case the signer returns.
		assertEquals(expected, signer.getSignatur().toLowerCase());
	}


	@Test
	void signatureDoesNotDependOnTheOrderOrCaseOfTheKeys() {
		PayEngineSigner first = new PayEngineSigner(PASS_PHRASE);
		first.add("amount", "1500");
		first.add("currency", "EUR");
		PayEngineSigner second = new PayEngineSigner(PASS_PHRASE);
		second.add("CURRENCY", "EUR");
		second.add("Amount", "1500");

		assertEquals(first.getSignatur(), second.getSignatur());
	}


	@Test
	void amountsAreSentInCentsWithoutDecimals() {
		assertEquals("1500", PayEngineHelper.amountToString(new BigDecimal("15")));
		// 12.345 is 1234.5 cents, and half a cent is rounded up to 1235.
		assertEquals("1235", PayEngineHelper.amountToString(new BigDecimal("12.345")));
		// -9.99 gives -999; the sign is kept.
		assertEquals("-999", PayEngineHelper.amountToString(new BigDecimal("-9.99")));
	}

}
