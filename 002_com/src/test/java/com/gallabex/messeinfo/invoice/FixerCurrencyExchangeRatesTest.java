/*
 * Checks that FixerCurrencyExchangeRates.createFromJSON turns a Fixer answer into a success flag,
 * a base currency, a timestamp and a map of BigDecimal rates per currency code, from a String or
 * from an InputStream. Answers with success false are still returned when base, timestamp and
 * rates are present. Error answers, answers without base or rates, and broken JSON raise
 * ErrorMessageException.
 */
package com.gallabex.messeinfo.invoice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.util.exception.ErrorMessageException;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.Instant;

import org.junit.jupiter.api.Test;

/**
 * Exchange rates read from the answer of Fixer.
 */
class FixerCurrencyExchangeRatesTest {

	private static final String ANSWER = "{\"success\": true, \"timestamp\": 1700000000, \"base\": \"EUR\", "
			+ "\"date\": \"2023-11-14\", \"rates\": {\"USD\": 1.0868, \"CHF\": 0.96912, \"EUR\": 1, \"JPY\": 164.3}}";


	@Test
	void ratesOfAFixerAnswerAreReadExactly() throws Exception {
		FixerCurrencyExchangeRates rates = FixerCurrencyExchangeRates.createFromJSON(ANSWER);

		assertTrue(rates.isSuccess());
		assertEquals("EUR", rates.getBaseCurrency());
		assertEquals(Instant.parse("2023-11-14T22:13:20Z"), rates.getTimestamp());
		// BigDecimal.equals also compares the scale, so the rate must keep the digits as written:
		// 1.0868, not 1.08680.
		assertEquals(new BigDecimal("1.0868"), rates.getRate("USD"));
		assertEquals(new BigDecimal("0.96912"), rates.getRate("CHF"));
		// EUR is written as the integer 1, so compareTo is used and the scale of the parsed value
		// does not matter.
		assertEquals(0, BigDecimal.ONE.compareTo(rates.getRate("EUR")));
		assertEquals(new BigDecimal("164.3"), rates.getRate("JPY"));
		// A currency missing from the answer gives null rather than an exception.
		assertNull(rates.getRate("GBP"));
		assertEquals(4, rates.getRatesMap().size());

		FixerCurrencyExchangeRates fromStream = FixerCurrencyExchangeRates.createFromJSON(
				new ByteArrayInputStream(ANSWER.getBytes(StandardCharsets.UTF_8)));
		// The stream variant, fed the UTF-8 bytes of the same text, must give an equal map.
		assertEquals(rates.getRatesMap(), fromStream.getRatesMap());
	}


	@Test
	void unsuccessfulAnswerIsKeptButIncompleteOrBrokenAnswersAreRejected() throws Exception {
		assertFalse(FixerCurrencyExchangeRates.createFromJSON(
				"{\"success\": false, \"timestamp\": 0, \"base\": \"EUR\", \"rates\": {}}").isSuccess());

		// An error answer has no base, timestamp or rates, so it is rejected even though success
		// is false.
		assertThrows(ErrorMessageException.class, () -> FixerCurrencyExchangeRates.createFromJSON(
				"{\"success\": false, \"error\": {\"code\": 101, \"type\": \"invalid_access_key\"}}"));
		// No base.
		assertThrows(ErrorMessageException.class, () -> FixerCurrencyExchangeRates.createFromJSON(
				"{\"success\": true, \"timestamp\": 1, \"rates\": {}}"));
		// No rates.
		assertThrows(ErrorMessageException.class, () -> FixerCurrencyExchangeRates.createFromJSON(
				"{\"success\": true, \"timestamp\": 1, \"base\": \"EUR\"}"));
		// Truncated JSON.
		assertThrows(ErrorMessageException.class, () -> FixerCurrencyExchangeRates.createFromJSON("{\"success\": tru"));
	}

}
