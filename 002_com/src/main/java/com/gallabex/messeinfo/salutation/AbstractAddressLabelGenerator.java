package com.gallabex.messeinfo.salutation;

import com.gallabex.messeinfo.config.parameterset.AddressLabelConfigParameterSet;
import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.AddressData;
import de.brirotra.common.salutation.SingleCountryAddressLabelGenerator;

import java.util.Locale;

/**
 * Super class for all CountryAddressLabelGenerators
 */
public abstract class AbstractAddressLabelGenerator implements SingleCountryAddressLabelGenerator {
	private static final long serialVersionUID = 1L;

	protected AddressLabelConfigParameterSet addressLabelConfigParameterSet;

	public static String getCountryName(
		String countryPK,
		String languageKey
	) throws Exception {
		// Uses whatever provider AddressLabelGenerator currently holds, so setCountryNameProvider
		// changes the result for every generator.
		return AddressLabelGenerator.getCountryNameProvider().getCountryName(countryPK, languageKey);
	}

	/**
	 * Get the country name in the language given by languageKey and convert it to upper case.
	 * The Locale used for convertion is built from languageKey and homeCountryKey.
	 * Therefore this method can be used with languages that are different than the default language of the country.
	 * (In English the upper case chars are primarily devoted to Latin letters, but many languages use
	 * upper and lower case for different alphabets.)
	 */
	public static String getCountryNameUpperCase(String countryPK, String languageKey, String homeCountryKey) throws Exception {
		// A null name from the provider is returned as null without case conversion.
		String result = AddressLabelGenerator.getCountryNameProvider().getCountryName(countryPK, languageKey);
		if (result != null) {
			Locale locale = null;
			// build the locale with language and country
			if (languageKey != null && homeCountryKey != null) {
				// The locale matters for case mapping. For example, with language "tr" the letter
				// "i" uppercases to a dotted capital I, not to "I". homeCountryKey is only used
				// together with a languageKey.
				locale = new Locale(languageKey, homeCountryKey);
			}
			else {
				// build a locale without country
				if (languageKey != null) {
					locale = new Locale(languageKey);
				}
				// fallback: use default locale
				else {
					locale = Locale.getDefault();
				}
			}
			// convert the result to upper case with the determined locale
			result = result.toUpperCase(locale);
		}
		return result;
	}


	/**
	 * Append the country name to <code>sbAddressLabel</code> if <code>addressData</code> is international and
	 * if the country name is not null or empty.
	 */
	public static void appendCountryName(
		StringBuilder sbAddressLabel,
		AddressData addressData,
		String separator
	) throws Exception {
		// Only international addresses get a country line. Empty or null names add nothing.
		if ( addressData.isInternational() ) {
			String countryName = getCountryNameUpperCase( addressData.getCountryPK(), addressData.getCountryLanguage(), addressData.getHomeCountryPK() );
			if ( StringHelper.isNotEmpty(countryName) ) {
				// A null separator glues the name directly onto the label. The separator is also
				// skipped when nothing has been written yet, so the label never starts with it.
				if (separator != null) {
					if (sbAddressLabel.length() > 0) {
						sbAddressLabel.append(separator);
					}
				}
				sbAddressLabel.append(countryName);
			}
		}
	}

	/**
	 * Default form puts the country name on its own line.
	 */
	public static void appendCountryName(StringBuilder sbAddressLabel, AddressData addressData) throws Exception {
		appendCountryName(sbAddressLabel, addressData, "\n");
	}


	public AddressLabelConfigParameterSet getAddressLabelConfigParameterSet() {
		return addressLabelConfigParameterSet;
	}

	@Override
	public void setAddressLabelConfigParameterSet(AddressLabelConfigParameterSet addressLabelConfigParameterSet) {
		this.addressLabelConfigParameterSet = addressLabelConfigParameterSet;
	}
}
