package de.brirotra.stub.server;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.kernel.KernelConstants;

import de.brirotra.common.Country;
import de.brirotra.common.Language;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.function.Function;

/**
 * Stand-in of the app server: the master data that the server holds in its tables from the start,
 * the countries and the languages, taken from the JDK's own locale data. A country has its ISO
 * 3166 code as id and its alpha-3 code, a language its ISO 639 code; their names are in each of
 * the supported languages (KernelConstants.SUPPORTED_LANGUAGES). They are put in as the rows of the
 * tables, without a caller's audit stamps.
 */
final class MasterData {

	private MasterData() {
	}


	static void fill(Store store) {
		for (String code : Locale.getISOCountries()) {
			Locale country = new Locale("", code);
			String alpha3;
			try {
				alpha3 = country.getISO3Country();
			}
			catch (MissingResourceException e) {
				// a code without alpha-3 code can't make a valid Country
				continue;
			}
			store.put(Country.class, code, new Country(code, alpha3, names(country::getDisplayCountry)));
		}
		for (String code : Locale.getISOLanguages()) {
			Locale language = new Locale(code);
			store.put(Language.class, code, new Language(code, names(language::getDisplayLanguage)));
		}
	}


	/**
	 * The name in each supported language.
	 */
	private static LanguageString names(Function<Locale, String> name) {
		LanguageString names = new LanguageString();
		for (String language : KernelConstants.SUPPORTED_LANGUAGES) {
			names.put(language, name.apply(new Locale(language)));
		}
		return names;
	}

}
