package de.brirotra.common.salutation;

import com.gallabex.messeinfo.contact.Address;
import com.gallabex.messeinfo.contact.Organisation;
import com.gallabex.messeinfo.contact.Person;

/**
 * Builds the full address label text, either for a person with an optional second person or for an
 * organisation. The home country and language are passed as context. getLanguageByCountry returns
 * the language key used for a country's labels.
 */
public interface IAddressLabelGenerator {

	/**
	 * Returns a String containing the complete address label for a Person
	 *
	 * @param person
	 * @param secondPerson
	 * @param address
	 * @param homeCountryPK
	 * @param language
	 * @return String containing the complete address label
	 * @throws Exception
	 */
	public String getAddressLabel(
		Person  person,
		Person  secondPerson,
		Address address,
		String  homeCountryPK,
		String  language
	) throws Exception;


    /**
     * Returns a String containing the complete address label for an Organisation
     *
     * @param organisation
     * @param address
     * @param homeCountryPK
     * @param language
     * @return String containing the complete address label
     * @throws Exception
     */
	public String getAddressLabel(
		Organisation organisation,
		Address address,
		String  homeCountryPK,
		String  language
	) throws Exception;


	/**
	 * Returns a String containing the language used for the address label
	 *
	 * @param countryPK
	 * @return key of the language used for the address label
	 */
	public String getLanguageByCountry(String countryPK);
}
