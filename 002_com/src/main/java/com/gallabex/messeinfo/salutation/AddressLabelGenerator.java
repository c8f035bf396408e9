package com.gallabex.messeinfo.salutation;

import com.gallabex.messeinfo.config.parameterset.AddressLabelConfigParameterSet;
import com.gallabex.messeinfo.contact.Address;
import com.gallabex.messeinfo.contact.DefaultCountryNameProvider;
import com.gallabex.messeinfo.contact.ICountryNameProvider;
import com.gallabex.messeinfo.contact.Organisation;
import com.gallabex.messeinfo.contact.Person;
import com.gallabex.messeinfo.profile.Profile;
import com.gallabex.util.CollectionsHelper;

import de.brirotra.common.salutation.AddressData;
import de.brirotra.common.salutation.IAddressLabelGenerator;
import de.brirotra.common.salutation.SingleCountryAddressLabelGenerator;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

/**
 * Class to generate address labels for people and organisations
 */
public class AddressLabelGenerator implements Serializable, IAddressLabelGenerator {

	private static final long serialVersionUID = 1L;

	private static AddressLabelGenerator instance;


	/**
	 * If a ICountryNameProvider is available in the client, it can be set as the defaultCountryNameProvider.
	 * So the generated country names can be translated into several languages.
	 * If no ICountryNameProvider is set, the DefaultCountryNameProvider is used.
	 */
	private static transient ICountryNameProvider countryNameProvider;


	/**
	 * Fallback used by getGenerator when no listed generator claims the country.
	 */
	private static final SingleCountryAddressLabelGenerator DEFAULT_GENERATOR = AddressLabelGeneratorDefault.getInstance();

	/**
	 * getGenerator scans this array in order and takes the first generator whose getCountries
	 * contains the code. If two entries list the same code, the earlier one wins.
	 */
	private static SingleCountryAddressLabelGenerator[] singleCountryAddressLabelGenerators = {
		AddressLabelGeneratorAR.getInstance(),
		AddressLabelGeneratorAU.getInstance(),
		AddressLabelGeneratorBE.getInstance(),
		AddressLabelGeneratorBG.getInstance(),
		AddressLabelGeneratorBR.getInstance(),
		AddressLabelGeneratorCA.getInstance(),
		AddressLabelGeneratorCN.getInstance(),
		AddressLabelGeneratorCZ.getInstance(),
		AddressLabelGeneratorDE.getInstance(),
		AddressLabelGeneratorDK.getInstance(),
		AddressLabelGeneratorEG.getInstance(),
		AddressLabelGeneratorES.getInstance(),
		AddressLabelGeneratorET.getInstance(),
		AddressLabelGeneratorFI.getInstance(),
		AddressLabelGeneratorFR.getInstance(),
		AddressLabelGeneratorFrenchAlt1.getInstance(),
		AddressLabelGeneratorFrenchAlt2.getInstance(),
		AddressLabelGeneratorGB.getInstance(),
		AddressLabelGeneratorGR.getInstance(),
		AddressLabelGeneratorHU.getInstance(),
		AddressLabelGeneratorID.getInstance(),
		AddressLabelGeneratorIE.getInstance(),
		AddressLabelGeneratorIL.getInstance(),
		AddressLabelGeneratorIN.getInstance(),
		AddressLabelGeneratorIT.getInstance(),
		AddressLabelGeneratorJP.getInstance(),
		AddressLabelGeneratorKR.getInstance(),
		AddressLabelGeneratorMA.getInstance(),
		AddressLabelGeneratorMG.getInstance(),
		AddressLabelGeneratorMX.getInstance(),
		AddressLabelGeneratorNG.getInstance(),
		AddressLabelGeneratorNL.getInstance(),
		AddressLabelGeneratorNO.getInstance(),
		AddressLabelGeneratorPL.getInstance(),
		AddressLabelGeneratorPT.getInstance(),
		AddressLabelGeneratorRO.getInstance(),
		AddressLabelGeneratorRU.getInstance(),
		AddressLabelGeneratorSA.getInstance(),
		AddressLabelGeneratorSE.getInstance(),
		AddressLabelGeneratorSG.getInstance(),
		AddressLabelGeneratorSN.getInstance(),
		AddressLabelGeneratorTH.getInstance(),
		AddressLabelGeneratorTR.getInstance(),
		AddressLabelGeneratorUA.getInstance(),
		AddressLabelGeneratorUS.getInstance(),
		AddressLabelGeneratorZA.getInstance(),
		AddressLabelGeneratorZW.getInstance(),

	};



	/**
	 * Singleton-like access to the generator instance
	 */
	public static AddressLabelGenerator getInstance() {
		// Lazily created on first call. Every later call returns the same object.
		if ( instance == null ) {
			instance = new AddressLabelGenerator();
		}
		return instance;
	}

	static List<SingleCountryAddressLabelGenerator> getSingleCountryAddressLabelGeneratorList() {
		return CollectionsHelper.createArrayList( singleCountryAddressLabelGenerators );
	}

	private AddressLabelGenerator( ) {
		super();
	}


	/**
	 * Generate an address label with the given properties.
	 *
	 * @param mainPerson      The main person for the address label. Must not be null.
	 * @param secondPerson    An optional second person or null.
	 * @param address         The address object to add after the person information.
	 * @param homeCountryPK   The key of the country of the customer for whome the
	 *                        address label is created. Might be null.
	 * @param countryLanguage The key of the language the address is to be in. Might be null.
	 */
	public String getAddressLabel(
		Person mainPerson,
		Person secondPerson,
		Address address,
		String homeCountryPK,
		String countryLanguage
	) throws Exception {
		String addressLabel = null;

		// give the homeCountry default value of the vm the server is running on
		if (homeCountryPK == null) {
			// Resolution chain for a missing home country. The customer's home country falls back
			// to the JVM default country.
			homeCountryPK = Locale.getDefault().getCountry();
		}

		// derive the language from the home country, else use the default language of the vm
		if (countryLanguage == null) {
			// Language comes from the home country. For example, "AT" gives "de", while "JP" is
			// not mapped and falls to the JVM default language.
			countryLanguage = getLanguageByCountry(homeCountryPK);
			if (countryLanguage == null) {
				countryLanguage = Locale.getDefault().getLanguage();
			}
		}

		// Determine the destination country of the address
		String addressCountry = address.getCountryPK();
		// Destination country is taken from the address first, then from the resolved home
		// country.
		if ( addressCountry == null ) {
			// Use the home country of the customer if possible
			addressCountry = homeCountryPK;
		}
		// Default value
		if ( addressCountry == null ) {
			addressCountry = Locale.getDefault().getCountry();
		}

		// Get the address label generator for destination countr
		SingleCountryAddressLabelGenerator singleCountryAddressLabelGenerator = getGenerator(addressCountry);

		// The resolved home country and language are passed on, not the caller's nulls. They
		// drive, among other things, the country-name line.
		AddressData addressData = new AddressData(mainPerson, secondPerson, address, homeCountryPK, countryLanguage);
		addressLabel = singleCountryAddressLabelGenerator.getAddressLabel(addressData);

		// Trailing and leading whitespace or newlines from the generator's parts are removed here.
		addressLabel = addressLabel.trim();

		return addressLabel;
	}

	public String getAddressLabel(
		Organisation organisation,
		Address address,
		String homeCountryPK,
		String countryLanguage
	) throws Exception {
		// An organisation is printed as a person whose last name is the organisation name, with no
		// second person.
		Person person = new Profile();
		person.setLastName(organisation.getName());
		return getAddressLabel(person, null, address, homeCountryPK, countryLanguage);
	}


	/**
	 * Matching uses String.equals, so it is case-sensitive: "de" does not find the DE generator. A
	 * null country never matches. Both cases fall back to DEFAULT_GENERATOR, and this method never
	 * returns null.
	 */
	protected static SingleCountryAddressLabelGenerator getGenerator(String addressCountry) {
		// Find the address label generator for destination countr
		SingleCountryAddressLabelGenerator singleCountryAddressLabelGenerator = null;

		// Loop over all CountryAddressLabelGenerators
		for (SingleCountryAddressLabelGenerator generatorToCheck : singleCountryAddressLabelGenerators) {
			// Loop over all countries the current CountryAddressLabelGenerator covers
			for (String country : generatorToCheck.getCountries()) {

				// If we found the designated CountryAddressLabelGenerator
				if (country.equals(addressCountry)) {
					singleCountryAddressLabelGenerator = generatorToCheck;
					break;
				}
			}

			// Exit the loop if we found the designated generator
			if (singleCountryAddressLabelGenerator != null) {
				break;
			}
		}


		if (singleCountryAddressLabelGenerator == null) {
			// use default generator
			singleCountryAddressLabelGenerator = DEFAULT_GENERATOR;
		}
		return singleCountryAddressLabelGenerator;
	}


	/**
	 * The generators are shared static instances, so this call changes the configuration seen by
	 * every caller of every generator.
	 */
	public void setAddressLabelConfigParameterSet(AddressLabelConfigParameterSet addressLabelConfigParameterSet) {
		// set AddressLabelConfigParameterSet in default generator
		DEFAULT_GENERATOR.setAddressLabelConfigParameterSet(addressLabelConfigParameterSet);
		// propagate the AddressLabelConfigParameterSet to all country specific generators
		for (SingleCountryAddressLabelGenerator generator : singleCountryAddressLabelGenerators) {
			generator.setAddressLabelConfigParameterSet(addressLabelConfigParameterSet);
		}
	}

	/**
	 * When no provider has been set, or it was reset to null, DefaultCountryNameProvider is used.
	 */
	protected static ICountryNameProvider getCountryNameProvider() {
		if (AddressLabelGenerator.countryNameProvider != null) {
			return countryNameProvider;
		}
		return DefaultCountryNameProvider.getInstance();
	}
    
	/**
	 * Static and JVM-wide. Passing null restores the default provider.
	 */
	public static void setCountryNameProvider(ICountryNameProvider countryNameProvider) {
		AddressLabelGenerator.countryNameProvider = countryNameProvider;
	}


	/**
	 * Codes are compared case-sensitively. Null or unlisted codes give null, which getAddressLabel
	 * treats as "use the JVM default language".
	 */
	public String getLanguageByCountry(String countryKey) {
		String languageKey = null;
		if(countryKey!=null) {
			// German
			if ( countryKey.equals("DE") ||
					countryKey.equals("AT") ||
					countryKey.equals("CH") ||
					countryKey.equals("LU") ||
					countryKey.equals("LI")     ) {
				languageKey = "de";
			}

			// English
			else if ( countryKey.equals("GB") ||
					countryKey.equals("US") ) {
				languageKey = "en";
			}

			// French
			else if ( countryKey.equals("FR") || //
					countryKey.equals("GF") || // Guyane francaise
					countryKey.equals("PF") || // French Polynesia
					countryKey.equals("TF") || // French Southern Territories
					countryKey.equals("CI") || // Cote D"Ivoire
					countryKey.equals("MG") || // Madagascar
					countryKey.equals("ML") || // Mali
					countryKey.equals("CF") || // Centrafricaine
					countryKey.equals("LB") || // Liban
					countryKey.equals("CG") || // Congo
					countryKey.equals("CD") || // Congo, democratic republic
					countryKey.equals("BE") || // Belgium
					countryKey.equals("MA") || // Marocco
					countryKey.equals("BJ") || // Bénin
					countryKey.equals("SN") || // Senegal
					countryKey.equals("VN") || // Vietnam
					countryKey.equals("ZW") || // Zimbabwe
					countryKey.equals("GA") || // Gabon
					countryKey.equals("NE") || // Niger
					countryKey.equals("TN") // Tunisia
					) {
				languageKey = "fr";
			}

			// Spanish
			else if ( countryKey.equals("ES") ||
					countryKey.equals("CU") ||
					countryKey.equals("AR") ||
					countryKey.equals("MX") || //
					countryKey.equals("BO") || // Bolivien
					countryKey.equals("VE") || // Venezuela
					countryKey.equals("EC") || // Ecuador
					countryKey.equals("CL") || // Chile
					countryKey.equals("PA") || // Panama
					countryKey.equals("DO") || // Dominican Republic
					countryKey.equals("PR") // Puertorico
					) {
				languageKey = "es";
			}

			// Portuguese
			else if (countryKey.equals("PT") || countryKey.equals("BR") || countryKey.equals("AO") || // Angola
					countryKey.equals("MZ") || // Moçambique
					countryKey.equals("GW") // Guiné-Bissau
					) {
				languageKey = "pt";
			}
		}
		return languageKey;
	}

}
