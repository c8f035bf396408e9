/*
 * Holds one postal address as mutable strings plus an AddressType, and tracks whether the current
 * content has passed validation. Every setter clears the valid flag, so validate() checks again
 * after any change and does no work while the flag is still set. validate() first trims every
 * string and then treats an address whose text fields are all empty as deleted, returning at once.
 * Otherwise it gathers all field findings in one InvalidValuesException and throws it if there are
 * any. equals() and hashCode() use the same eleven content fields and ignore the valid flag.
 */
package com.gallabex.messeinfo.contact.data;

import com.gallabex.messeinfo.contact.Address;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.util.EqualsHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.common.AddressType;

import java.io.Serializable;

public class AddressVO implements Cloneable, Serializable {

	private static final long serialVersionUID = 1L;


    public final static String FIELD_ADDRESS_TYPE = "addressType";

	/**
	 * Database key strings taken from the AddressType constants; setAddressTypeDbKey turns such a
	 * key back into an AddressType.
	 */
	@Deprecated
	public final static String ADDRESS_TYPE_PRIVATE = AddressType.PRIVATE.getDbKey();
	@Deprecated
	public final static String ADDRESS_TYPE_BUSINESS = AddressType.BUSINESS.getDbKey();
	/**
	 * Initial address type for the no-argument constructor; the field-wise constructors overwrite
	 * it with whatever they are passed, including null.
	 */
	public final static AddressType DEFAULT_ADDRESS_TYPE = AddressType.BUSINESS;

	/**
	 * Set by a successful validate() and by copyFrom(), and cleared by every setter, so it shows
	 * whether the present values were checked.
	 */
	private boolean valid = false;
	protected AddressType addressType = DEFAULT_ADDRESS_TYPE;
	protected String organisation;
	protected String department;
	protected String addressee;
	protected String function;
	protected String street;
	protected String city;
	protected String zip;
	protected String state;
	protected String label;
	protected String countryPK;


	public AddressVO() {
	}


	/**
	 * Copies the values of an Address through the field-wise constructor, so the result starts
	 * unvalidated; zip is passed before city to match that constructor's parameter order.
	 */
	public AddressVO(Address address) {
		this(
			address.getAddressType(),
			address.getOrganisation(),
			address.getDepartment(),
			address.getAddressee(),
			address.getFunction(),
			address.getStreet(),
			address.getZip(),
			address.getCity(),
			address.getState(),
			address.getCountryPK(),
			address.getLabel()
		);
	}


	public AddressVO(
		AddressType addressType,
		String organisation,
		String department,
		String addressee,
		String function,
		String street,
		String zip,
		String city,
		String state,
		String countryPK,
		String label
	) {
		// Going through the setters leaves valid false, so a freshly built VO must pass validate()
		// before isValid() reports true.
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


    /**
     * Returns true if all fields within this VO except address type and country are either null or empty, otherwise false.
     */
	public boolean isEmpty() {
		// addressType and countryPK are left out, so an address that carries only a country counts
		// as empty, for example countryPK set and every text field null.
		if (
			StringHelper.isEmpty(this.organisation) &&
			StringHelper.isEmpty(this.department) &&
			StringHelper.isEmpty(this.addressee) &&
			StringHelper.isEmpty(this.function) &&
			StringHelper.isEmpty(this.street) &&
			StringHelper.isEmpty(this.zip) &&
			StringHelper.isEmpty(this.city) &&
			StringHelper.isEmpty(this.state) &&
        	StringHelper.isEmpty(this.label)
		) {
			return true;
		}
		else {
			return false;
		}
	}


	public boolean isValid() {
		return valid;
	}


    public void validate() throws InvalidValuesException {
        // An already validated VO is not checked again; any setter call clears the flag and
        // enables the checks below.
        if (isValid()) {
            return;
        }

        // Trimming runs before the emptiness test and the checks, and it writes the trimmed values
        // back into the fields, so callers see the trimmed content afterwards.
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

        // If all fields except address type and country are empty,
        // the address data in this VO is considered to be "somehow deleted" by the user.
        // In such a case no further validation makes sense.
        if (isEmpty()) {
            // Returns without throwing but also without setting valid, so each later call trims
            // and tests for emptiness again.
            return;
        }

        // Each check below adds its finding to this one collector instead of failing at once, so a
        // caller receives all invalid fields together.
        InvalidValuesException ive = new InvalidValuesException();

        // addressType and countryPK go through checkNull, while the text fields go through
        // checkString, each tagged with the matching Address field name.
        InvalidValue.checkNull(
            ive,
            addressType,
            Address.ADDRESS_TYPE
        );

        InvalidValue.checkString(
            ive,
            organisation,
            Address.ORGANISATION
        );

        InvalidValue.checkString(
            ive,
            department,
            Address.DEPARTMENT
        );

        InvalidValue.checkString(
            ive,
            addressee,
            Address.ADDRESSEE
        );

        InvalidValue.checkString(
            ive,
            function,
            Address.FUNCTION
        );

        InvalidValue.checkString(
            ive,
            street,
            Address.STREET
        );

        InvalidValue.checkString(
            ive,
            zip,
            Address.ZIP
        );

        InvalidValue.checkString(
            ive,
            city,
            Address.CITY
        );

        InvalidValue.checkString(
            ive,
            state,
            Address.STATE
        );

        InvalidValue.checkString(
            ive,
            label,
            Address.LABEL
        );

    	InvalidValue.checkNull(
    		ive,
    		countryPK,
            Address.COUNTRY
    	);

    	// valid is set only when no finding was recorded; otherwise the flag stays false and the
    	// collected exception is thrown.
    	if (ive.count() == 0) {
    		valid = true;
    	}
    	else {
    		throw ive;
    	}
    }


	@Override
	public AddressVO clone() {
		try {
			// Object.clone() makes a field-by-field copy, so the clone also carries this VO's
			// valid flag.
			AddressVO clone = (AddressVO)super.clone();

			// Strings und andere unveränderliche Objekte müssen nicht geklont werden,
			// da man sie nur verändern kann, indem ein neues Objekt erzeugt und eingesetzt wird!

			return clone;
		}
		catch(CloneNotSupportedException e) {
			// sollte nicht eintreten
			return null;
        }
    }


	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
        }

		// instanceof also accepts subclasses with the same content; the valid flag is not
		// compared.
		if (!(other instanceof AddressVO)) {
			return false;
        }

		AddressVO that = (AddressVO)other;

		if (EqualsHelper.isEqual(this.addressType, that.addressType)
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
		// Combines the same eleven fields as equals() with the 17/31 scheme, where null counts as
		// 0; with every field null the result is 17 times 31 to the eleventh power, wrapped to
		// int.
		int result = 17;
		result = 31 * result + (addressType != null ? addressType.hashCode() : 0);
		result = 31 * result + (organisation != null ? organisation.hashCode() : 0);
		result = 31 * result + (department != null ? department.hashCode() : 0);
		result = 31 * result + (addressee != null ? addressee.hashCode() : 0);
		result = 31 * result + (function != null ? function.hashCode() : 0);
		result = 31 * result + (street != null ? street.hashCode() : 0);
		result = 31 * result + (zip != null ? zip.hashCode() : 0);
		result = 31 * result + (city != null ? city.hashCode() : 0);
		result = 31 * result + (state != null ? state.hashCode() : 0);
		result = 31 * result + (countryPK != null ? countryPK.hashCode() : 0);
		result = 31 * result + (label != null ? label.hashCode() : 0);
		return result;
	}


	/**
	 * Assigns all values of another instance of AddressVO.
	 * The old content is overwritten without further checks.
	 * <p>
	 * This method is faster than the {@link #clone()} method as it doesn't
	 * create a new instance of this object.
	 */
	public void copyFrom(AddressVO addressVO) {
		// Unlike the setters, this also copies the valid flag, so a validated source gives a
		// validated target without checking again.
		valid = addressVO.valid;
		addressType = addressVO.addressType;
		organisation = addressVO.organisation;
		department = addressVO.department;
		addressee = addressVO.addressee;
		function = addressVO.function;
		street = addressVO.street;
		zip = addressVO.zip;
		city = addressVO.city;
		state = addressVO.state;
		countryPK = addressVO.countryPK;
		label = addressVO.label;
	}


	public AddressType getAddressType() {
		return addressType;
	}


	public void setAddressType(AddressType  addressType) {
		// Each setter clears valid first so that the changed value is checked by the next
		// validate().
		this.valid = false;
		this.addressType = addressType;
	}


	public String getAddressTypeDbKey() {
		String dbKey = null;

		if (addressType != null) {
			dbKey = addressType.getDbKey();
		}

		return dbKey;
	}


	/**
	 * null clears the type; any other key is resolved through AddressType.valueOfDbKey.
	 */
	public void setAddressTypeDbKey(String dbKey) {
		this.valid = false;

		if (dbKey != null) {
			addressType = AddressType.valueOfDbKey(dbKey);
		}
		else {
			addressType = null;
		}
	}


	/**
	 * Kept for callers that pass a database key string; it only forwards to setAddressTypeDbKey.
	 */
	@Deprecated
	public void setAddressType(String addressTypeDbKey) {
		setAddressTypeDbKey(addressTypeDbKey);
	}


	public String getOrganisation() {
    	return organisation;
    }


	public void setOrganisation(String organisation) {
		this.valid = false;
    	this.organisation = organisation;
    }


	public String getDepartment() {
    	return department;
    }


	public void setDepartment(String department) {
		this.valid = false;
    	this.department = department;
    }


	public String getAddressee() {
    	return addressee;
    }


	public void setAddressee(String addressee) {
		this.valid = false;
    	this.addressee = addressee;
    }


	public String getFunction() {
    	return function;
    }


	public void setFunction(String function) {
		this.valid = false;
    	this.function = function;
    }


	public String getStreet() {
    	return street;
    }


	public void setStreet(String street) {
		this.valid = false;
    	this.street = street;
    }


	public String getZip() {
    	return zip;
    }


	public void setZip(String zip) {
		this.valid = false;
    	this.zip = zip;
    }


	public String getCity() {
    	return city;
    }


	public void setCity(String city) {
		this.valid = false;
    	this.city = city;
    }


	public String getState() {
    	return state;
    }


	public void setState(String state) {
		this.valid = false;
    	this.state = state;
    }


	public String getCountryPK() {
		return this.countryPK;
	}


	public void setCountryPK(String countryPK) {
		this.valid = false;
		this.countryPK = countryPK;
	}


	public String getLabel() {
    	return label;
    }


	public void setLabel(String label) {
		this.valid = false;
    	this.label = label;
    }


	@Override
	public String toString() {
		return
			"addressType = " + addressType +
			"\norganisation = " + organisation +
			"\ndepartment = " + department +
			"\naddressee = " + addressee +
			"\nfunction = " + function +
			"\nstreet = " + street +
			"\nzip = " + zip +
			"\ncity = " + city +
			"\nstate = " + state +
        	"\nlabel = " + label +
			"\ncountryPK = " + countryPK
			;
	}
}
