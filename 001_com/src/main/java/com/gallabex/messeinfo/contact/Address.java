/*
 * Embeddable address value whose eleven columns are written into the owning entity's table, with
 * JPA reading the fields directly. Setters clear the non-persisted valid flag. validate trims
 * every text field, skips an address whose text fields are all empty, and otherwise runs the
 * InvalidValue checks keyed by the FieldMetadata constants, setting valid only when none fail.
 * equals and hashCode cover every column but not the flag, while the group-common methods compare
 * or copy only type, street, zip, city, state and country.
 */
package com.gallabex.messeinfo.contact;

import com.gallabex.messeinfo.contact.data.AddressVO;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.util.EqualsHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.common.AddressType;
import de.brirotra.core.validation.FieldMetadata;

import java.io.Serializable;
import java.lang.invoke.MethodHandles;
import java.util.Objects;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * Eine Adresse, saemtliche Attribute wie {@link AddressVO}
 */
@Embeddable
@Access(AccessType.FIELD)
public class Address implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	/**
	 * Resolves to Address itself, so each metadata constant below is tied to this class.
	 */
	private final static Class<?> CLASS = MethodHandles.lookup().lookupClass();
	
	/**
	 * Each constant names a field by its Java field name as a string, so renaming a field means
	 * changing the matching string here; COUNTRY points at countryPK.
	 */
	public static final FieldMetadata ADDRESS_TYPE = new FieldMetadata(CLASS, "addressType").initialized();
	public static final FieldMetadata ORGANISATION = new FieldMetadata(CLASS, "organisation");
	public static final FieldMetadata DEPARTMENT = new FieldMetadata(CLASS, "department");
	public static final FieldMetadata ADDRESSEE = new FieldMetadata(CLASS, "addressee");
	public static final FieldMetadata FUNCTION = new FieldMetadata(CLASS, "function");
	public static final FieldMetadata STREET = new FieldMetadata(CLASS, "street");
	public static final FieldMetadata ZIP = new FieldMetadata(CLASS, "zip");
	public static final FieldMetadata CITY = new FieldMetadata(CLASS, "city");
	public static final FieldMetadata STATE = new FieldMetadata(CLASS, "state");
	public static final FieldMetadata LABEL = new FieldMetadata(CLASS, "label");
	public static final FieldMetadata COUNTRY = new FieldMetadata(CLASS, "countryPK");

	public static final AddressType DEFAULT_ADDRESS_TYPE = AddressType.BUSINESS;

	/**
	 * Transient, so it is never stored; an instance built by JPA through the no-arg constructor
	 * starts with false from this initializer.
	 */
	@Transient
	private boolean valid = false;

	/**
	 * Adressart
	 */
	@Column(name = "ADDRESS_TYPE")
	@NotNull
	protected AddressType addressType = DEFAULT_ADDRESS_TYPE;

	@Column(name = "ORGANISATION")
	@Size(max = 200)
	protected String organisation;

	@Column(name = "DEPARTMENT")
	@Size(max = 100)
	protected String department;

	@Column(name = "ADDRESSEE")
	@Size(max = 100)
	protected String addressee;

	@Column(name = "ADDRESS_FUNCTION")
	@Size(max = 100)
	protected String function;

	@Column(name = "STREET")
	@Size(max = 200)
	protected String street;

	@Column(name = "ZIP")
	@Size(max = 20)
	protected String zip;

	@Column(name = "CITY")
	@Size(max = 50)
	protected String city;

	@Column(name = "STATE")
	@Size(max = 50)
	protected String state;

	@Column(name = "FK_COUNTRY")
    @Size(max=2)
    protected String countryPK;

	@Column(name = "ADDRESS_LABEL")
	@Size(max = 600)
	protected String label;


	// CONSTRUCTORS

	public Address() {
		super();
	}

	/**
	 * Goes through the full constructor and so through every setter; addressVO must not be null,
	 * and the result starts as not valid.
	 */
	public Address(AddressVO addressVO) {
		this(addressVO.getAddressType(), addressVO.getOrganisation(), addressVO.getDepartment(), addressVO.getAddressee(),
				addressVO.getFunction(), addressVO.getStreet(), addressVO.getZip(), addressVO.getCity(),
				addressVO.getState(), addressVO.getCountryPK(), addressVO.getLabel());
	}

	public Address(AddressType addressType, String organisation, String department, String addressee, String function,
			String street, String zip, String city, String state, String countryPK, String label) {
		this();
		// The BUSINESS default from the field initializer is overwritten here even when a null
		// type is passed.
		setAddressType(addressType);
		setOrganisation(organisation);
		setDepartment(department);
		setAddressee(addressee);
		setFunction(function);
		setStreet(street);
		setZip(zip);
		setCity(city);
		setState(state);
		setCountryPK(countryPK);
		setLabel(label);
	}


	// GETTER SETTER
	public AddressType getAddressType() {
		return addressType;
	}

	public void setAddressType(AddressType addressType) {
		valid = false;
		this.addressType = addressType;
	}

	public String getOrganisation() {
		return organisation;
	}

	public void setOrganisation(String organisation) {
		valid = false;
		this.organisation = organisation;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		valid = false;
		this.department = department;
	}

	public String getAddressee() {
		return addressee;
	}

	public void setAddressee(String addressee) {
		valid = false;
		this.addressee = addressee;
	}

	public String getFunction() {
		return function;
	}

	public void setFunction(String function) {
		valid = false;
		this.function = function;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		valid = false;
		this.street = street;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		valid = false;
		this.zip = zip;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		valid = false;
		this.city = city;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		valid = false;
		this.state = state;
	}

	public String getCountryPK() {
		return countryPK;
	}

	public void setCountryPK(String countryPK) {
		valid = false;
		this.countryPK = countryPK;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		valid = false;
		this.label = label;
	}


	// VALIDATION

	public boolean isEmpty() {
		// countryPK is not considered
		if ( StringHelper.isEmpty(organisation)
			&& StringHelper.isEmpty(department)
			&& StringHelper.isEmpty(addressee)
			&& StringHelper.isEmpty(function)
			&& StringHelper.isEmpty(street)
			&& StringHelper.isEmpty(zip)
			&& StringHelper.isEmpty(city)
			&& StringHelper.isEmpty(state)
			&& StringHelper.isEmpty(label)
		) {
			// addressType is ignored as well, so an address holding only a country code and the
			// default type counts as empty and validate skips it.
			return true;
		}
		else {
			return false;
		}
	}


	public boolean isValid() {
		return valid;
	}


	/**
	 * Trimming comes first so that isEmpty judges the trimmed values and the checks see what will
	 * be stored; the fields keep their trimmed form even when an exception is thrown.
	 */
	public void validate() throws InvalidValuesException {
		// trim strings
		organisation = StringHelper.trim(organisation);
		department = StringHelper.trim(department);
		addressee = StringHelper.trim(addressee);
		function = StringHelper.trim(function);
		street = StringHelper.trim(street);
		zip = StringHelper.trim(zip);
		city = StringHelper.trim(city);
		state = StringHelper.trim(state);
		label = StringHelper.trim(label);
		countryPK = StringHelper.trim(countryPK);

		// dont validate empty address
		if (isEmpty()) {
			// An empty address returns without an error but also without setting valid, so isValid
			// stays false for it.
			return;
		}

		InvalidValuesException invalidValuesException = new InvalidValuesException();

		// All checks run before the count is examined, and the single exception carries whatever
		// they recorded.
		InvalidValue.checkNull(invalidValuesException, addressType, ADDRESS_TYPE);

		InvalidValue.checkString(invalidValuesException, organisation, ORGANISATION);
		InvalidValue.checkString(invalidValuesException, department, DEPARTMENT);
		InvalidValue.checkString(invalidValuesException, addressee, ADDRESSEE);
		InvalidValue.checkString(invalidValuesException, function, FUNCTION);
		InvalidValue.checkString(invalidValuesException, street, STREET);
		InvalidValue.checkString(invalidValuesException, zip, ZIP);
		InvalidValue.checkString(invalidValuesException, city, CITY);
		InvalidValue.checkString(invalidValuesException, state, STATE);
		InvalidValue.checkString(invalidValuesException, label, LABEL);

		InvalidValue.checkNull(invalidValuesException, countryPK, COUNTRY);

		if ( invalidValuesException.count() == 0 ) {
			valid = true;
		}
		else {
			// A failed validation leaves valid false until a later call passes.
			throw invalidValuesException;
		}
	}


	@Override
	public String toString() {
		return  "addressType = " + addressType
				+ "\norganisation = " + organisation
				+ "\ndepartment = " + department
				+ "\naddressee = " + addressee
				+ "\nfunction = " + function
				+ "\nstreet = " + street
				+ "\nzip = " + zip
				+ "\ncity = " + city
				+ "\nstate = " + state
				+ "\nlabel = " + label
				+ "\ncountryPK = " + countryPK;
	}


	@Override
	public boolean equals( Object other ) {
		if ( this == other ) {
			return true;
		}
		if ( ! (other instanceof Address) ) {
			return false;
		}
		final Address that = (Address) other;
		// The valid flag is not compared, so a validated and an unvalidated address with the same
		// values are equal; hashCode hashes the same eleven fields, which keeps the two
		// consistent.
		if ( EqualsHelper.isEqual(this.addressType, that.addressType)
				&& EqualsHelper.isEqual(this.organisation, that.organisation)
				&& EqualsHelper.isEqual(this.department, that.department)
				&& EqualsHelper.isEqual(this.addressee, that.addressee)
				&& EqualsHelper.isEqual(this.function, that.function)
				&& EqualsHelper.isEqual(this.street, that.street)
				&& EqualsHelper.isEqual(this.zip, that.zip)
				&& EqualsHelper.isEqual(this.city, that.city)
				&& EqualsHelper.isEqual(this.state, that.state)
				&& EqualsHelper.isEqual(this.countryPK, that.countryPK)
				&& EqualsHelper.isEqual(this.label, that.label)
		) {
			return true;
		}
		else {
			return false;
		}
	}


	@Override
	public int hashCode() {
		return Objects.hash(addressType, organisation, department, addressee, function, street, zip, city, state,
				countryPK, label);
	}


	/**
	 * Check whether two Address have the same values in "Group Common Attributes" (addressType, street, zip, city, state,
	 * countryPK)
	 * 
	 * @param otherAddress
	 * @return true, if this.addressType.equals( otherAddress.addressType ) && this.street.equals( otherAddress.street )
	 *         && this.ZIP.equals( otherAddress.zip ) && this.city.equals( otherAddress.city ) && this.state.equals(
	 *         otherAddress.state ) && this.countryPK.equals( otherAddress.countryPK )
	 */
	public boolean equalsInGroupCommonAttributes( Address otherAddress ) {
		// otherAddress must not be null: only this identity test comes before the field reads
		// below.
		if ( this == otherAddress ) {
			return true;
		}

		// organisation, department, addressee, function and label are not compared here.
		if (   EqualsHelper.isEqual( this.addressType, otherAddress.addressType )
			&& EqualsHelper.isEqual( this.street, otherAddress.street )
			&& EqualsHelper.isEqual( this.zip, otherAddress.zip )
			&& EqualsHelper.isEqual( this.city, otherAddress.city )
			&& EqualsHelper.isEqual( this.state, otherAddress.state )
			&& EqualsHelper.isEqual( this.countryPK, otherAddress.countryPK )
		) {
			return true;
		}
		else {
			return false;
		}
	}


	/**
	 * Copy the values of "Group Common Attributes" (addressType, street, zip, city, state, countryPK) from another
	 * Address object
	 * 
	 * @param otherAddress
	 */
	public void copyGroupCommonAttributesFrom( Address otherAddress ) {
		// Fields are assigned directly rather than through the setters, so this object's valid
		// flag and its other five fields keep their current values.
		this.addressType = otherAddress.getAddressType();
		this.street = otherAddress.getStreet();
		this.zip = otherAddress.getZip();
		this.city = otherAddress.getCity();
		this.state = otherAddress.getState();
		this.countryPK = otherAddress.getCountryPK();
	}


	/**
	 * Create a copy of this object with same "Group Common Attributes" (addressType, street, zip, city, state,
	 * countryPK)
	 */
	public Address createCopyWithSameGroupCommonAtttributes() {
		// The new address keeps valid false and has null organisation, department, addressee,
		// function and label.
		Address address = new Address();
		address.copyGroupCommonAttributesFrom( this );
		return address;
	}


	// CLONE
	@Override
	public Address clone() {
		try {
			// Address implements Cloneable, so the catch branch is not reached; the copy shares
			// the same String references and carries over the valid flag.
			return (Address) super.clone();
		}
		catch (CloneNotSupportedException ex) {
			return null;
		}
	}


	// COPY FROM

	/**
	 * Copy the values from another address.
	 * 
	 * @param address
	 */
	public void copyFrom(Address address) {
		// Unlike the setters, this copies the source's valid flag, so a validated source yields a
		// target that reports valid without calling validate.
		this.valid = address.valid;
		this.addressType = address.addressType;
		this.organisation = address.organisation;
		this.department = address.department;
		this.addressee = address.addressee;
		this.function = address.function;
		this.street = address.street;
		this.zip = address.zip;
		this.city = address.city;
		this.state = address.state;
		this.countryPK = address.countryPK;
		this.label = address.label;
	}

}
