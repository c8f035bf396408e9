/*
 * Holds a postal address fragment (country code, postal code, city and optional state) and
 * validates it on demand, caching a passing result in a flag. The constants give each field's
 * name, whether null is allowed and its maximum length, and validate passes them to InvalidValue
 * checks. Every setter clears the flag, so the next validate call runs all checks again; until
 * then validate returns at once. Because the flag is an ordinary serialized field, a deserialized
 * copy keeps the state it had when written.
 */
package com.gallabex.messeinfo.contact.data;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;

import java.io.Serializable;

/**
 *	Contains the most important data of PostalCode
 */
public class PostalCodeVO implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final String FIELD_COUNTRY_CODE		= "countryCode";
	public static final boolean NULL_ALLOWED_COUNTRY_CODE 	= false;
	public static final int MAX_LENGTH_COUNTRY_CODE		= 2;

	public static final String FIELD_POSTAL_CODE   	= "postalCode";
	public static final boolean NULL_ALLOWED_POSTAL_CODE	= false;
	public static final int MAX_LENGTH_POSTAL_CODE 	= 10;
	
	public static final String FIELD_CITY			= "city";
	public static final boolean NULL_ALLOWED_CITY		= false;
	public static final int MAX_LENGTH_CITY		= 50;

	public static final String FIELD_STATE			= "state";
	public static final boolean NULL_ALLOWED_STATE		= true;
	public static final int MAX_LENGTH_STATE		= 50;

	
	/** checked*/
	private boolean valid = false;
	
	
	protected String countryCode;
	protected String postalCode;
	protected String city;
	protected String state;


	public PostalCodeVO() {
	}

	/**
	 * This constructor leaves valid false, so an object built here is checked on its first
	 * validate call.
	 */
	public PostalCodeVO(String countryCode, String postalCode, String city, String state) {
		this.countryCode = countryCode;
		this.postalCode = postalCode;
		this.city = city;
		this.state = state;
	}

	
	public boolean isValid() {
		return valid;
	}

	public void validate() throws InvalidValuesException {
		
		// For example, validate passes, then setCity("X") clears the flag, so the following
		// validate runs all four checks again instead of returning immediately.
		if (! isValid()) {
			InvalidValuesException ive = new InvalidValuesException();
		
			// All four checks receive the same exception object, which is inspected only after all
			// of them have run.
			InvalidValue.checkString(ive, countryCode, 	FIELD_COUNTRY_CODE,
										NULL_ALLOWED_COUNTRY_CODE, 	
										MAX_LENGTH_COUNTRY_CODE);
			
			InvalidValue.checkString(ive, postalCode,	FIELD_POSTAL_CODE,
										NULL_ALLOWED_POSTAL_CODE,	
										MAX_LENGTH_POSTAL_CODE);
	
			InvalidValue.checkString(ive, city,			FIELD_CITY,
										 NULL_ALLOWED_CITY,	
										 MAX_LENGTH_CITY);
			
			InvalidValue.checkString(ive, state,		FIELD_STATE,
										 NULL_ALLOWED_STATE,	
										 MAX_LENGTH_STATE);
			
			// The exception is thrown before valid is set, so a failing object stays unvalidated
			// and is checked again on the next call.
			if (ive.count() != 0) {
				throw ive;
			}
			
			valid = true;
		}
	}


	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		valid = false;
		this.countryCode = countryCode;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public void setPostalCode(String postalCode) {
		valid = false;
		this.postalCode = postalCode;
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

	
	@Override
	public String toString() {
		
		StringBuilder sb = new StringBuilder();
		
		sb.append("PostalCodeVO [");
		sb.append("countryCode=").append(countryCode);
		sb.append(", postalCode=").append(postalCode);
		sb.append(", city=").append(city);
		sb.append(", state=").append(state);
		sb.append("]");
		
		return sb.toString();
	}	
}
