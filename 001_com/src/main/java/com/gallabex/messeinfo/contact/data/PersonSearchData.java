/*
 * Holds a flat, serializable copy of a person's key, name parts, function, organisation, zip, city
 * and email for use as a search entry. The fields are filled by one of three constructors, by
 * setPerson from a Person, or directly through the public fields and setters. Names are built on
 * demand by ContactHelper.formatName from the seven name parts, and toString keeps the first
 * result it builds. The Vigenere getters derive their codes from the primary key alone.
 */
package com.gallabex.messeinfo.contact.data;

import com.gallabex.messeinfo.contact.ContactHelper;
import com.gallabex.messeinfo.contact.Person;
import com.gallabex.util.StringHelper;
import com.gallabex.util.Vigenere;
import com.gallabex.util.Vigenere2;

import java.io.Serializable;
import java.nio.charset.Charset;

import javax.persistence.Transient;

import org.apache.commons.codec.EncoderException;

public class PersonSearchData implements Serializable, IPerson {

	private static final long serialVersionUID = 2L;

	// Instance Variables
	// ------------------
	public Long primaryKey;
	public String degree;
	public String nobility;
	public String firstName;
	public String middleName;
	public String nobilityPrefix;
	public String lastName;
	public String mandate;
	public String function;
	public String organisation;
	public String zip;
	public String city;
	public String email;

	/**
	 * Cache for toString. Once it is set, no setter in this class clears it, so later field
	 * changes do not show in toString.
	 */
	private String toStringText;

	// Konstruktoren
	// -------------
	public PersonSearchData(Person person) {
		setPerson(person);
	}

	/**
	 * Only the key is set; every other field stays null until it is filled.
	 */
	public PersonSearchData(Long primaryKey) {
		this.primaryKey = primaryKey;
	}

	public PersonSearchData(
		Long primaryKey,

		String degree,
		String nobility,
		String firstName,
		String middleName,
		String nobilityPrefix,
		String lastName,
		String mandate,
		String function,

		String organisation,
		String zip,
		String city,
		String email
	) {
		this.primaryKey = primaryKey;

		this.degree = degree;
		this.nobility = nobility;
		this.firstName = firstName;
		this.middleName = middleName;
		this.nobilityPrefix = nobilityPrefix;
		this.lastName = lastName;
		this.mandate = mandate;
		this.function = function;

		this.organisation = organisation;
		this.zip = zip;
		this.city = city;
		this.email = email;
	}


	// Methods
	// -------

	public PersonSearchData clone() {
		try {
			PersonSearchData clone = (PersonSearchData) super.clone();;
			return clone;
		}
		catch (CloneNotSupportedException e) {
			return null;
		}
	}

	@Override
	public String getName() {
		return ContactHelper.formatName(
			false,
			degree,
			nobility,
			firstName,
			middleName,
			nobilityPrefix,
			lastName,
			mandate
		);
	}


	@Override
	public String getName(boolean lastNameFirst) {
		return ContactHelper.formatName(
			lastNameFirst,
			this.degree,
			this.nobility,
			this.firstName,
			this.middleName,
			this.nobilityPrefix,
			this.lastName,
			this.mandate
		);
	}


	@Override
	public String toString() {
		// The text is computed once from getName and then reused. A toString call made before the
		// fields are filled therefore keeps that earlier text.
		if (this.toStringText == null) {
			this.toStringText = getName();
		}
		return this.toStringText;
	}


	@Override
	public Long getPK() {
		return primaryKey;
	}

	@Override
	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}


	@Override
	public String getDegree() {
		return degree;
	}

	public void setDegree(String title) {
		this.degree = title;
	}


	public String getNobility() {
		return nobility;
	}

	public void setNobility(String nobility) {
		this.nobility = nobility;
	}


	@Override
	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}


	@Override
	public String getMiddleName() {
		return middleName;
	}

	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}


	public String getNobilityPrefix() {
		return nobilityPrefix;
	}

	public void setNobilityPrefix(String nobilityPrefix) {
		this.nobilityPrefix = nobilityPrefix;
	}


	@Override
	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}


	@Override
	public String getMandate() {
		return mandate;
	}

	public void setMandate(String mandate) {
		this.mandate = mandate;
	}


	public String getFunction() {
		return function;
	}

	public void setFunction(String function) {
		this.function = function;
	}


	@Override
	public String getOrganisation() {
		return organisation;
	}

	public void setOrganisation(String organisation) {
		this.organisation = organisation;
	}


	@Override
	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}


	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}


	public void setPerson(Person person) {
		// Copies name fields from the person itself. Zip and city come from the main address, and
		// email from the first email of the communication data. Organisation also comes from the
		// main address. The cached toString text is left as it is.
		primaryKey = person.getID();

		degree = person.getDegree();
		nobility = person.getNobility();
		firstName = person.getFirstName();
		middleName = person.getMiddleName();
		nobilityPrefix = person.getNobilityPrefix();
		lastName = person.getLastName();
		mandate = person.getMandate();
		function = person.getFunction();

		// Each of the next three lines calls getMainAddress() again, so the person must have a
		// main address. getCommunication() must also be non-null at the last step. Otherwise a
		// NullPointerException stops the copy part way, with the earlier fields already
		// overwritten.
		organisation = person.getMainAddress().getOrganisation();
		zip = person.getMainAddress().getZip();
		city = person.getMainAddress().getCity();

		email = person.getCommunication().getEmail1();
	}


	@Transient
	public String getVigenereCode() {
		if (primaryKey == null) {
			return null;
		}
		String vigenere = Vigenere.toVigenereString(primaryKey);
		return vigenere;
	}

	@Transient
	public String getVigenereCodeHex() throws EncoderException {
		String code = getVigenereCode();
		if (code == null) {
			return null;
		}
		Charset cs = Charset.forName("ISO-8859-1");
		String hexString = StringHelper.bytesToHexString(code.getBytes(cs));
		return hexString;
	}

	/**
	 * Follows the same null rule as getVigenereCode, but takes the code from Vigenere2.
	 */
	@Transient
	public String getVigenere2Code() {
		if (primaryKey == null) {
			return null;
		}
		String vigenere = Vigenere2.toVigenereString(primaryKey);
		return vigenere;
	}

	@Transient
	public String getVigenere2CodeHex() throws EncoderException {
		String code = getVigenere2Code();
		if (code == null) {
			return null;
		}
		Charset cs = Charset.forName("ISO-8859-1");
		String hexString = StringHelper.bytesToHexString(code.getBytes(cs));
		return hexString;
	}

}
