/*
 * Turns a Fixer exchange-rate response, given as a String or an InputStream, into an object
 * holding a success flag, a response time, a base currency code and a map from currency code to
 * BigDecimal rate. Both static createFromJSON methods parse the text with json-simple and pass the
 * resulting JSONObject to the private constructor. The constructor does all field extraction and
 * checking. Parse and validation problems reach the caller as ErrorMessageException, and
 * afterwards the getters only read the fields.
 */
package com.gallabex.messeinfo.invoice;

import com.gallabex.util.TypeHelper;
import com.gallabex.util.exception.ErrorMessageException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.text.ParseException;
import java.time.Instant;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class FixerCurrencyExchangeRates {

	protected boolean success;

	protected Instant timestamp;

	protected String baseCurrency;

	protected Map<String, BigDecimal> ratesMap = new HashMap<>();


	/**
	 * Checks the keys in a fixed order (success, timestamp, base, rates) and throws at the first
	 * one that is absent. A response whose success is false is therefore still rejected unless it
	 * also carries the other three. Each value must have the JSON type its cast expects: boolean,
	 * integer number, string or object.
	 */
	private FixerCurrencyExchangeRates(JSONObject jsonObject) throws ErrorMessageException {
		Objects.requireNonNull(jsonObject);

		try {
			Boolean successValue = (Boolean) jsonObject.get("success");
			if (successValue != null) {
				success = successValue;

				Long epochSecond = (Long) jsonObject.get("timestamp");
				if (epochSecond != null) {
					// The timestamp is taken as whole epoch seconds, e.g. 60 becomes
					// Instant.ofEpochSecond(60), one minute past the epoch.
					timestamp = Instant.ofEpochSecond(epochSecond);

					baseCurrency = (String) jsonObject.get("base");
					if (baseCurrency == null) {
						throw new ErrorMessageException("The JSON object returned by Fixer does not contain a value for 'base'.");
					}

					JSONObject rates = (JSONObject) jsonObject.get("rates");
					if (rates == null) {
						throw new ErrorMessageException("The JSON object returned by Fixer does not contain a value for 'rates'.");
					}

					Iterator<Map.Entry<String, Object>> it = rates.entrySet().iterator();
					while (it.hasNext()) {
						Map.Entry<String, Object> entry = it.next();
						String currency = entry.getKey();
						// Whatever numeric form json-simple produced for each rate goes through
						// TypeHelper.toBigDecimal. That call is the one that can throw the
						// java.text.ParseException caught below.
						BigDecimal rate = TypeHelper.toBigDecimal(entry.getValue());
						ratesMap.put(currency, rate);
					}
				}
				else {
					throw new ErrorMessageException("The JSON object returned by Fixer does not contain a value for 'timestamp'.");
				}
			}
			else {
				throw new ErrorMessageException("The JSON object returned by Fixer does not contain a value for 'success'.");
			}
		}
		catch (ParseException e) {
			throw new ErrorMessageException("Error while parsing Fixer result.", e);
		}
	}


	/**
	 * The top-level JSON value must be an object for the cast to succeed. json-simple syntax
	 * errors are rethrown as ErrorMessageException wrapping the parser exception.
	 */
	public static FixerCurrencyExchangeRates createFromJSON(String source) throws ErrorMessageException {
		JSONParser parser = new JSONParser();
		try {
			JSONObject jsonObject = (JSONObject) parser.parse(source);
			FixerCurrencyExchangeRates fixerCurrencyExchangeRates = new FixerCurrencyExchangeRates(jsonObject);
			return fixerCurrencyExchangeRates;
		}
		catch (org.json.simple.parser.ParseException e) {
			throw new ErrorMessageException(e);
		}
	}


	public static FixerCurrencyExchangeRates createFromJSON(InputStream inputStream) throws ErrorMessageException {
		JSONParser parser = new JSONParser();
		try {
			// InputStreamReader without a charset argument decodes the stream with the platform
			// default charset.
			Reader reader = new InputStreamReader(inputStream);
			JSONObject jsonObject = (JSONObject) parser.parse(reader);
			FixerCurrencyExchangeRates fixerCurrencyExchangeRates = new FixerCurrencyExchangeRates(jsonObject);
			return fixerCurrencyExchangeRates;
		}
		catch (IOException | org.json.simple.parser.ParseException e) {
			throw new ErrorMessageException(e);
		}
	}

	public boolean isSuccess() {
		return success;
	}

	public Instant getTimestamp() {
		return timestamp;
	}

	public String getBaseCurrency() {
		return baseCurrency;
	}

	/**
	 * Returns the internal map itself, so changes a caller makes to it alter this object's rates.
	 */
	public Map<String, BigDecimal> getRatesMap() {
		return ratesMap;
	}

	/**
	 * Yields null for a code absent from the response. With rates {USD: 1.1}, getRate("USD") gives
	 * the value converted from 1.1 and getRate("CHF") gives null.
	 */
	public BigDecimal getRate(String currency) {
		BigDecimal rate = null;
		if (ratesMap != null) {
			rate = ratesMap.get(currency);
		}
		return rate;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(256);
		sb.append("FixerCurrencyExchangeRates [success=");
		sb.append(success);
		sb.append(", timestamp=");
		sb.append(timestamp);
		sb.append(", ratesMap=");
		sb.append(ratesMap);
		sb.append("]");
		return sb.toString();
	}

}
