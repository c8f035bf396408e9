/*
 * Checks a 15-character number through CreditCardHelper.isValid and splits it by position:
 * characters 0-1 are the group, 2-4 the country, 5-7 the institution, 8-13 the running number and
 * 14 the check digit. Each raw-part getter returns an empty string unless the whole value is
 * valid. The label getters look those parts up in fixed maps and fall back to "unbekannt".
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.util.CreditCardHelper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 15-stellige Nummer mit Pruefziffer, zerlegt in Berufsgruppe, Land,
 * Einrichtung und laufende Nummer.
 *
 */
public class EFN implements Serializable {
	private static final long serialVersionUID = 1L;

	private static final Map<String, String> countryCodeMap = new HashMap<String, String>();
	private static final Map<String, String> einrichtungMap = new HashMap<String, String>();

	static {
		countryCodeMap.put("276", "Deutschland");
		countryCodeMap.put("040", "Österreich");
		countryCodeMap.put("756", "Schweiz");
		countryCodeMap.put("528", "Niederlande");
		countryCodeMap.put("208", "Dänemark");

		einrichtungMap.put("110", "Berlin");
		einrichtungMap.put("160", "LÄK Sachsen");
	}


	public static boolean isValid(String efn) {
		boolean result = false;

		// Null and length are tested first, so a 14- or 16-character value fails without reaching
		// the checksum helper.
		if (efn != null && efn.length() == 15 && CreditCardHelper.isValid(efn)) {
			result = true;
		}

		return result;
	}

	private String value;

	public EFN() {
	}

	public EFN(String value) {
		this.value = value;
	}


	public boolean isValid() {
		return isValid(value);
	}

	public String getBerufsgruppe() {
		String result = "unbekannt";

		String fieldValue = getBerufsgruppeValue();
		// Only 80 and 83 have labels; an invalid value gives "" here and so ends as "unbekannt".
		if ("80".equals(fieldValue)) {
			result = "Arzt";
		}
		else if ("83".equals(fieldValue)) {
			result = "Psychologische Psychotherapeuten";
		}

		return result;
	}

	public String getBerufsgruppeValue() {
		String result = "";

		if (isValid()) {
			result = value.substring(0,2);
		}

		return result;
	}

	public String getLand() {
		// A valid value whose characters 2-4 are 276 gives Deutschland; an invalid value looks up
		// "", finds nothing and returns "unbekannt".
		String result = countryCodeMap.get(getLandValue());
		if (result == null || result.length() == 0) {
			result = "unbekannt";
		}

		return result;
	}

	public String getLandValue() {
		String result = "";

		if (isValid()) {
			result = value.substring(2,5);
		}

		return result;
	}


	public String getKennungEinrichtung() {
		String result = einrichtungMap.get(getKennungEinrichtungValue());
		if (result == null || result.length() == 0) {
			result = "unbekannt";
		}

		return result;
	}

	public String getKennungEinrichtungValue() {
		String result = "";

		if (isValid()) {
			result = value.substring(5,8);
		}

		return result;
	}

	public String getLfdNummer() {
		String result = "";

		if (isValid()) {
			// The end index 14 is exclusive, so six characters are returned; getLfdNummerValue
			// returns the same string.
			result = value.substring(8,14);
		}

		return result;
	}

	public String getLfdNummerValue() {
		String result = getLfdNummer();

		return result;
	}


	public String getCheckdigit() {
		String result = "";

		if (isValid()) {
			// Only the final character remains, since a valid value is exactly 15 characters long.
			result = value.substring(14);
		}

		return result;
	}


	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}


	@Override
	public String toString() {
		return value;
	}

}
