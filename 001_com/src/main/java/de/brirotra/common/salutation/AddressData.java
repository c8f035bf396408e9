/*
 * Bundles what one address label needs: a main person, an optional second person, an Address, a
 * home country key and a language key. Most getters pass straight through to the Address, so they
 * require a non-null address. getFunction falls back to the main person, and isInternational
 * compares the address country with the home country.
 */
package de.brirotra.common.salutation;

import com.gallabex.messeinfo.contact.Address;
import com.gallabex.messeinfo.contact.Person;

import de.brirotra.common.AddressType;

public class AddressData {
	protected Person   person;
	protected Person   secondPerson;
	protected Address  address;
	protected String   homeCountryPK;
	protected String   countryLanguage;

	public AddressData(
		Person person,
		Person secondPerson,
		Address address,
		String homeCountryPK,
		String countryLanguage
	) {
		super();
		this.person = person;
		this.secondPerson = secondPerson;
		this.address = address;
		this.homeCountryPK = homeCountryPK;
		this.countryLanguage = countryLanguage;
	}

	/**
	 * True only when the address has a country key that differs from the home key. With home "X",
	 * a country "Y" gives true and "X" gives false. A null address country gives false, but a set
	 * country against a null home key gives true.
	 */
	public boolean isInternational() {
		String countryPK = address.getCountryPK();
		boolean international = countryPK != null && !countryPK.equals(homeCountryPK);
		
		return international;
	}
	public AddressType getAddressType() {
		return address.getAddressType();
	}
	public String getOrganisation() {
		return address.getOrganisation();
	}
	public String getDepartment() {
		return address.getDepartment();
	}
	public String getAddressee() {
		return address.getAddressee();
	}
	public String getFunction() {
		String function = address.getFunction();
		// The address-level function wins, even an empty string. Only a null value falls through
		// to the main person, and that lookup then requires a non-null person.
		if (function == null) {
			function = person.getFunction();
		}
		return function;
	}
	public String getStreet() {
		return address.getStreet();
	}
	public String getZip() {
		return address.getZip();
	}
	public String getState() {
		return address.getState();
	}
	public String getCity() {
		return address.getCity();
	}
	public String getCountryPK() {
		return address.getCountryPK();
	}


	public Person getPerson() {
		return person;
	}

	public void setPerson(Person person) {
		this.person = person;
	}

	public Person getSecondPerson() {
		return secondPerson;
	}

	public void setSecondPerson(Person secondPerson) {
		this.secondPerson = secondPerson;
	}





	public Address getAddress() {
		return address;
	}

	public void setAddress(Address address) {
		this.address = address;
	}

	public String getHomeCountryPK() {
		return homeCountryPK;
	}

	public void setHomeCountryPK(String homeCountryPK) {
		this.homeCountryPK = homeCountryPK;
	}

	public String getCountryLanguage() {
		return countryLanguage;
	}

	public void setCountryLanguage(String countryLanguage) {
		this.countryLanguage = countryLanguage;
	}


}
