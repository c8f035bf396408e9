/*
 * Represents a contact's gender category, stored in the database as a one-letter key and shown as
 * a localized label. getDbKey, valueOfDbKey, isDbKey, getDbKeyArray and getMap move between
 * constants and keys, while toGender turns free text such as "Hr." or "female" into a constant.
 * Labels come from a resource bundle, and salutations come from per-language tables that the
 * static block builds once at class initialization.
 */
package de.brirotra.common;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;
import com.gallabex.i18n.LanguageString;
import com.gallabex.util.MapHelper;
import com.gallabex.util.StringHelper;

import java.lang.invoke.MethodHandles;
import java.util.HashMap;
import java.util.Locale;

@SuppressWarnings("unused")
public enum Gender implements I18NString {

	/**
	 * The argument is the database key. Keys must stay distinct, because valueOfDbKey returns the
	 * first match and getMap keeps only the last constant per key.
	 */
	UNKNOWN        ("u"),
	MALE           ("m"),
	FEMALE         ("f"),
	DIVERSE        ("d"),
	ORGANIZATION   ("o");



	// **************************************************************************
	// * Fields
	// *

	private static final LanguageString MALE_SALUTATION;
	/**
	 * Each abbreviation field pairs with the full salutation of the same category and is chosen by
	 * the same constant in getGenderAsSalutationAbbreviation.
	 */
	private static final LanguageString MALE_SALUTATION_ABBREVIATION;
	private static final LanguageString FEMALE_SALUTATION;
	private static final LanguageString FEMALE_SALUTATION_ABBREVIATION;
	private static final LanguageString DIVERSE_SALUTATION;
	private static final LanguageString DIVERSE_SALUTATION_ABBREVIATION;
	private static final LanguageString ORGANIZATION_SALUTATION;
	private static final LanguageString ORGANIZATION_SALUTATION_ABBREVIATION;
	private static final LanguageString UNKNOWN_SALUTATION;
	private static final LanguageString UNKNOWN_SALUTATION_ABBREVIATION;

	static {
		// pairs of language code and salutation
		MALE_SALUTATION                   = new LanguageString(new String[][] {
			{"de", "Herr"}, {"en", "Mister"}, {"fr", "Monsieur"}, {"es", "Se\u00f1or"}, {"it", "Signore"},
			{"pt", "Senhor"}, {"nl", "Mijnheer"}, {"no", "Herre"}, {"pl", "Pan"}, {"zh", "\u5148\u751f"}
		});
		MALE_SALUTATION_ABBREVIATION      = new LanguageString(new String[][] {
			{"de", "Hr."}, {"en", "Mr."}, {"fr", "M."}, {"es", "Sr."}, {"it", "Sig."},
			{"pt", "Sr."}, {"nl", "M."}, {"no", "Hr."}, {"pl", "Pan"}, {"zh", "\u5148\u751f"}
		});

		FEMALE_SALUTATION                 = new LanguageString(new String[][] {
			{"de", "Frau"}, {"en", "Miss"}, {"fr", "Madame"}, {"es", "Se\u00f1ora"}, {"it", "Signora"},
			{"pt", "Senhora"}, {"nl", "Mevrouw"}, {"no", "Fru"}, {"pl", "Pani"}, {"zh", "\u5c0f\u59d0"}
		});
		FEMALE_SALUTATION_ABBREVIATION    = new LanguageString(new String[][] {
			{"de", "Fr."}, {"en", "Ms."}, {"fr", "Mme."}, {"es", "Sra."}, {"it", "Sig.ra"},
			{"pt", "Sr\u00aa"}, {"nl", "Mevr."}, {"no", "Fr."}, {"pl", "Pani"}, {"zh", "\u5c0f\u59d0"}
		});

		// The diverse, organization and unknown tables hold only a "de" entry, so what other
		// languages get depends on how LanguageString handles a language it lacks.
		DIVERSE_SALUTATION                = new LanguageString(new String[][] {{"de", ""}});
		DIVERSE_SALUTATION_ABBREVIATION   = new LanguageString(new String[][] {{"de", ""}});

		ORGANIZATION_SALUTATION           = new LanguageString(new String[][] {{"de", ""}});
		ORGANIZATION_SALUTATION_ABBREVIATION = new LanguageString(new String[][] {{"de", ""}});

		UNKNOWN_SALUTATION                = new LanguageString(new String[][] {{"de", ""}});
		UNKNOWN_SALUTATION_ABBREVIATION   = new LanguageString(new String[][] {{"de", ""}});
	}


	/**
	 * The value stored in the database that identifies the type of this data enum.
	 */
	private String dbKey;

	// **************************************************************************
	// * Constructor
	// *
	private Gender(String dbKey) {
		this.dbKey = dbKey;
	}


	public String getDbKey() {
		return dbKey;
	}


	/**
	 * Builds the keys in declaration order, so the result is {"u", "m", "f", "d", "o"}, in a new
	 * array on each call.
	 */
	public static String[] getDbKeyArray() {
		String[] dbKeyArray = new String[values().length];
		int i = 0;
		for (Gender genderType : values()) {
			dbKeyArray[i++] = genderType.getDbKey();
		}
		return dbKeyArray;
	}


	/**
	 * Matches exactly and case-sensitively, so "m" is a key but "M" is not, even though toGender
	 * accepts both; null gives false.
	 */
	public static boolean isDbKey(String dbKey) {
		if (dbKey != null
				&&
			(   dbKey.equals(UNKNOWN.dbKey)
				||
			    dbKey.equals(MALE.dbKey)
			    ||
			    dbKey.equals(FEMALE.dbKey)
			    ||
			    dbKey.equals(DIVERSE.dbKey)
			    ||
			    dbKey.equals(ORGANIZATION.dbKey)
			)
		) {
			return true;
		}
		else {
			return false;
		}
	}


	/**
	 * Scans all constants for an exact key match. Null or an unknown key such as "x" returns null
	 * instead of throwing, so callers must check the result.
	 */
	public static Gender valueOfDbKey(String dbKey) {
		if ( dbKey != null ) {
			for (Gender genderType : values()) {
				if ( dbKey.equals( genderType.getDbKey() )) {
					return genderType;
				}
			}
		}
		return null;
	}


	// Implementation of the I18NString interface

	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.contact.contact-label";
	/**
	 * lookupClass() yields this enum, so the prefix is "Gender." and MALE reads its label from the
	 * key "Gender.MALE".
	 */
	private static final String KEY_PREFIX = MethodHandles.lookup().lookupClass().getSimpleName() + ".";

	private String getKey() {
		return KEY_PREFIX + this.name();
	}

	@Override
	public String getString() {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), getClass().getClassLoader());
	}


	@Override
	public String getString(Locale locale) {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), locale, getClass().getClassLoader());
	}


	@Override
	public String getString(String language) {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), new Locale(language), getClass().getClassLoader());
	}

	/**
	 * Returns the localized label from getString() rather than the constant name, so string
	 * concatenation with a constant also performs a bundle lookup.
	 */
	@Override
	public String toString() {
		return getString();
	}







	/**
	 * Return the Gender from the given string representation.
	 * @param genderWord
	 * @return The Gender from the given string representation or <code>null</code>
	 */
	public static Gender toGender(String genderWord) {
		// Starts as null, so a word that fits none of the branches, for example "x", is returned
		// as null.
		Gender gender = null;
		if (genderWord != null) {
			// Trimming before comparing lets padded input such as " Hr. " match "Hr." and end as
			// MALE.
			genderWord = genderWord.trim();
		}

		// Every comparison ignores case. The UNKNOWN check comes first, so input that
		// StringHelper.isEmpty reports as empty never reaches the later comparisons.
		if ( StringHelper.isEmpty(genderWord)
			 ||
			 genderWord.equalsIgnoreCase(UNKNOWN.getDbKey())
			 ||
			 genderWord.equalsIgnoreCase("unbekannt")
			 ||
			 genderWord.equalsIgnoreCase("unknown")
			 ||
			 genderWord.equalsIgnoreCase("none")
			 ||
			 genderWord.equalsIgnoreCase("undefined")
			) {
			gender = Gender.UNKNOWN;
		}
		else if (    genderWord.equalsIgnoreCase(Gender.MALE.getDbKey())
				     ||
				     genderWord.equalsIgnoreCase("male")
				     ||
				     genderWord.equalsIgnoreCase("m\u00e4nnlich")
				     ||
				     genderWord.equalsIgnoreCase("Herr")
				     ||
				     genderWord.equalsIgnoreCase("Herrn") // akkusativ
				     ||
				     genderWord.equalsIgnoreCase("Hr")
				     ||
				     genderWord.equalsIgnoreCase("Hr.")
				     ||
				     genderWord.equalsIgnoreCase("Mr")
				     ||
				     genderWord.equalsIgnoreCase("Mr.")
				   ) {
			gender = Gender.MALE;
		}
		else if (    genderWord.equalsIgnoreCase(Gender.FEMALE.getDbKey())
				     ||
				     genderWord.equalsIgnoreCase("female")
				     ||
				     genderWord.equalsIgnoreCase("weiblich")
				     ||
				     genderWord.equalsIgnoreCase("w")
				     ||
				     genderWord.equalsIgnoreCase("Frau")
				     ||
				     genderWord.equalsIgnoreCase("Fr")
				     ||
				     genderWord.equalsIgnoreCase("Fr.")
				     ||
				     genderWord.equalsIgnoreCase("Ms")
				     ||
				     genderWord.equalsIgnoreCase("Ms.")
				     ||
				     genderWord.equalsIgnoreCase("Mrs")
				     ||
				     genderWord.equalsIgnoreCase("Mrs.")
				   ) {
			// Reached for the key "f" as well as the German initial "w", so "W" and "Mrs." both
			// give FEMALE.
			gender = Gender.FEMALE;
		}
		else if (    genderWord.equalsIgnoreCase(DIVERSE.getDbKey())
			         ||
				     genderWord.equalsIgnoreCase("divers")
				     ||
				     genderWord.equalsIgnoreCase("diverse")
				     ||
				     genderWord.equalsIgnoreCase("inter")
				     ||
				     genderWord.equalsIgnoreCase("Mx")
				     ||
				     genderWord.equalsIgnoreCase("Mx.")
				   ) {
			gender = Gender.DIVERSE;
		}
		else if (    genderWord.equalsIgnoreCase(ORGANIZATION.getDbKey())
				     ||
				     genderWord.equalsIgnoreCase("Firma")
				     ||
				     genderWord.equalsIgnoreCase("Organization")
				     ||
				     genderWord.equalsIgnoreCase("Organisation")
				     ||
				     genderWord.equalsIgnoreCase("Company")
				   ) {
			// Company words in German and English, such as "Firma" or "Company", and the key "o"
			// give ORGANIZATION.
			gender = Gender.ORGANIZATION;
		}
		return gender;
	}


	/**
	 * Keys the map by database key and sizes it to the number of constants, so a lookup of "f"
	 * yields FEMALE.
	 */
	public static HashMap<String, Gender> getMap() {
		HashMap<String, Gender> map = MapHelper.createHashMap(values().length);
		for (Gender gender : values()) {
			map.put(gender.getDbKey(), gender);
		}
		return map;
	}


	public LanguageString getGenderAsSalutation() {
		LanguageString result = null;
		// Picks one of the shared static tables, so each call for a given constant returns the
		// same LanguageString instance. The default branch runs only if a constant is added
		// without a case here.
		switch (this) {
			case UNKNOWN:
				result = UNKNOWN_SALUTATION;
				break;
			case MALE:
				result = MALE_SALUTATION;
				break;
			case FEMALE:
				result = FEMALE_SALUTATION;
				break;
			case DIVERSE:
				result = DIVERSE_SALUTATION;
				break;
			case ORGANIZATION:
				result = ORGANIZATION_SALUTATION;
				break;
			default:
				throw new RuntimeException("Gender value " + this + " not handled in Gender.getGenderAsSalutation().");
		}
		return result;
	}

	public String getGenderAsSalutation(String lang) {
		// Leaves the language choice to the LanguageString. For example, MALE with "fr" resolves
		// from the {"fr", "Monsieur"} pair.
		return getGenderAsSalutation().getString(lang);
	}


	public LanguageString getGenderAsSalutationAbbreviation() {
		LanguageString result = null;
		// Mirrors getGenderAsSalutation case for case but returns the abbreviation tables, so
		// FEMALE with "en" resolves from {"en", "Ms."}.
		switch (this) {
			case UNKNOWN:
				result = UNKNOWN_SALUTATION_ABBREVIATION;
				break;
			case MALE:
				result = MALE_SALUTATION_ABBREVIATION;
				break;
			case FEMALE:
				result = FEMALE_SALUTATION_ABBREVIATION;
				break;
			case DIVERSE:
				result = DIVERSE_SALUTATION_ABBREVIATION;
				break;
			case ORGANIZATION:
				result = ORGANIZATION_SALUTATION_ABBREVIATION;
				break;
			default:
				throw new RuntimeException("Gender value " + this + " not handled in Gender.getGenderAsSalutationAbbreviation().");
		}
		return result;
	}

	public String getGenderAsSalutationAbbreviation(String lang) {
		return getGenderAsSalutationAbbreviation().getString(lang);
	}

}
