/*
 * Builds Chinese (CN) address labels. getAddressLabel picks the layout by checking whether the
 * street is mostly CJK text, or the last name when the street is empty. For CJK text it writes the
 * organisation, then the country, state, city and street run together on one line, then the zip,
 * then the name. Otherwise it hands the data to a new AddressLabelGeneratorDefault. A separator
 * variable decides after each part whether the next one needs a space.
 */
package com.gallabex.messeinfo.salutation;

import com.gallabex.util.StringHelper;
import com.gallabex.util.UnicodeHelper;

import de.brirotra.common.salutation.AddressData;
import de.brirotra.common.salutation.NameGenerator;

public class AddressLabelGeneratorCN extends AbstractAddressLabelGenerator {
	
	private static final long serialVersionUID = 1L;
	
	private static AddressLabelGeneratorCN instance = null;


	public static AddressLabelGeneratorCN getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorCN();
		}

		return instance;
	}


	protected AddressLabelGeneratorCN() {
	}


	// =======================================
	// GENERATE ADDRESS
	// =======================================

	private static final String[] COUNTRIES = { "CN" };


	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}


	/**
	 * Generate the whole address.
	 */
	@Override
	public String getAddressLabel(AddressData addressData) throws Exception {
		String addressLabel = null;

		String street = addressData.getStreet();
		street = StringHelper.trim(street);

		// Defaults to an empty string when the address has no person, so the fallback check has a
		// value to test.
		String lastName = "";
		if (addressData.getPerson() != null) {
			lastName = addressData.getPerson().getLastName();
		}

		// Are there more CJK characters in the street or last name?
		boolean isMoreChinese;
		// The street decides the layout whenever it has text; the last name is consulted only
		// without a street.
		if (StringHelper.isNotEmpty(street)) {
			isMoreChinese = UnicodeHelper.isMoreCJK(street);
		}
		else {
			isMoreChinese = UnicodeHelper.isMoreCJK(lastName);
		}
		if (isMoreChinese) {
			StringBuilder label = new StringBuilder();

			// organisation
			if (StringHelper.isNotEmpty(addressData.getOrganisation())) {
				label.append(addressData.getOrganisation()).append("\n");
			}

			// Separator between two parts: none after CJK text, a space otherwise.
			String separator = "";

			// country
			if (addressData.getCountryPK() != null) {
				// The country is written first here, upper-cased, and the home country is passed
				// along with it.
				String countryName = getCountryNameUpperCase(
					addressData.getCountryPK(),
					addressData.getCountryLanguage(),
					addressData.getHomeCountryPK());
				if (countryName != null) {
					label.append(countryName);
					// After a mostly Latin country name the next part gets a space; after a mostly
					// CJK name the parts run together.
					if (!UnicodeHelper.isMoreCJK(countryName)) {
						separator = " ";
					}
				}
			}

			// state part
			String state = addressData.getState();
			state = StringHelper.trim(state);
			// Each part resets the separator from its own script. A CJK state followed by a Latin
			// city therefore has no space between them, while a Latin state before any city gets
			// one.
			if (StringHelper.isNotEmpty(state)) {
				label.append(separator);
				label.append(state);
				if (UnicodeHelper.isMoreCJK(state)) {
					separator = "";
				}
				else {
					separator = " ";
				}
			}

			// city part
			String city = addressData.getCity();
			city = StringHelper.trim(city);
			if (StringHelper.isNotEmpty(city)) {
				label.append(separator);
				label.append(city);
				if (UnicodeHelper.isMoreCJK(city)) {
					separator = "";
				}
				else {
					separator = " ";
				}
			}

			// street part
			if (StringHelper.isNotEmpty(addressData.getStreet())) {
				label.append(separator);
				label.append(addressData.getStreet());
			}

			// zip
			String zip = addressData.getZip();
			zip = StringHelper.trim(zip);
			if (StringHelper.isNotEmpty(zip)) {
				// The zip gets its own line, preceded by a break only when something was already
				// written.
				if (label.length() > 0) {
					label.append("\n");
				}
				label.append(zip);
			}

			// name
			String addressSalutation = NameGenerator.getNameWithDegreeAndMandate(addressData.getPerson(), addressLabelConfigParameterSet);
			// The name closes the label, the reverse of the order used by the fallback generator.
			if (StringHelper.isNotEmpty(addressSalutation)) {
				if (label.length() > 0) {
					label.append("\n");
				}
				label.append(addressSalutation);
			}

			addressLabel = label.toString();
		}
		else {
			// A fresh default generator is created on each call rather than using a shared
			// instance.
			AddressLabelGeneratorDefault addressLabelGenerator = new AddressLabelGeneratorDefault();
			addressLabel = addressLabelGenerator.getAddressLabel(addressData);
		}

		return addressLabel;
	}
}
