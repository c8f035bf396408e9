/*
 * Defines ten-entry currency, country and language code arrays, with getters that map a
 * non-negative index onto each array by wrapping around.
 */
package de.brirotra.test.builder;

/**
 * Class where Constants for the TestObjectBuilders are found like:
 * - commonly used dummy data
 * - valid language_code or country_code
 */
@SuppressWarnings("javadoc")
public class Constants {

	// currencies
	public static final String EUR = "EUR";
	public static final String USD = "USD";
	public static final String CHF = "CHF";
	public static final String GBP = "GBP";
	public static final String SGD = "SGD";

	public static final String THB = "THB";
	public static final String ETB = "ETB";
	public static final String IDR = "IDR";
	public static final String INR = "INR";
	public static final String BRL = "BRL";


	public static final String[] CURRENCIES = new String[] {EUR, USD, CHF, GBP, SGD, THB, ETB, IDR, INR, BRL};

	/**
	 * For example i = 12 gives 12 % 10 = 2, which is CHF; a negative i yields a negative remainder
	 * and throws ArrayIndexOutOfBoundsException.
	 */
	public static String getCurrency(int i) {
		return CURRENCIES[i % CURRENCIES.length];
	}


	// countries
	public static final String DE = "DE";
	public static final String FR = "FR";
	public static final String ES = "ES";
	public static final String IT = "IT";
	public static final String US = "US";

	public static final String ID = "ID";
	public static final String TH = "TH";
	public static final String ET = "ET";
	public static final String CH = "CH";
	public static final String AT = "AT";

	/**
	 * Has the same length as CURRENCIES and LANGUAGES, so one index selects the same position in
	 * each array.
	 */
	public static final String[] COUNTRIES = new String[] {DE, FR, ES, IT, US, ID, TH, ET, CH, AT};

	/**
	 * Wraps like getCurrency; i = 14 gives index 4, which is US.
	 */
	public static String getCountry(int i) {
		return COUNTRIES[i % COUNTRIES.length];
	}


	// languages
	public static final String de = "de";
	public static final String fr = "fr";
	public static final String es = "es";
	public static final String it = "it";
	public static final String en = "en";

	public static final String id = "id";
	public static final String th = "th";
	public static final String hi = "hi";
	public static final String nl = "nl";
	public static final String vi = "vi";

	public static final String[] LANGUAGES = new String[] {de, fr, es, it, en, id, th, hi, nl, vi};

	/**
	 * Wraps the same way; i = 27 gives index 7, which is hi.
	 */
	public static String getLanguage(int i) {
		return LANGUAGES[i % LANGUAGES.length];
	}

}
