/*
 * Organisation data on top of AbstractPersonVO, with four name lines, of which name1 serves as the
 * organisation's name. Validity requires both the superclass check and this class's own name check
 * to have passed. validate() merges the superclass's problems and the name-line checks into one
 * exception. The setters clear only this class's flag, and getNames() joins the non-empty name
 * lines with line breaks.
 */
package com.gallabex.messeinfo.contact.data;

import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.contact.ContactLabel;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.util.StringHelper;

import java.util.ArrayList;
import java.util.Date;

public class OrganisationVO extends AbstractPersonVO {
	private static final long serialVersionUID = 1L;

	/**
	 * Limits and labels passed to InvalidValue.checkString; name1 is the only line that does not
	 * allow null.
	 */
	public static final int MAX_LENGTH_NAME1 = 100;
	public static final int MAX_LENGTH_NAME2 = 100;	
	public static final int MAX_LENGTH_NAME3 = 100;	
	public static final int MAX_LENGTH_NAME4 = 100;
	
	public static final String FIELD_NAME1 = "name 1";
	public static final String FIELD_NAME2 = "name 2";
	public static final String FIELD_NAME3 = "name 3";
	public static final String FIELD_NAME4 = "name 4";

	
	public static final boolean NULL_ALLOWED_NAME1 = false;
	public static final boolean NULL_ALLOWED_NAME2 = true;
	public static final boolean NULL_ALLOWED_NAME3 = true;
	public static final boolean NULL_ALLOWED_NAME4 = true;

	/**
	 * Tracks only the name lines, separately from the superclass's validity; writes made directly
	 * to the public name fields do not clear it.
	 */
	private boolean valid = false;
	
	// ********************************************************
	// Fields

	public String name1;

	public String name2;

	public String name3;

	public String name4;
	
	
	// ********************************************************
	// Constructors

	public OrganisationVO() {
		super();
	}


	/**
	 * Passes the common person data on to the superclass and assigns the names directly, without
	 * going through the setters.
	 */
	public OrganisationVO(
		final Date newTime, // Creation timestamp
		final Date editTime, // Last editTime
		final Date deleteTime, // Date of marked deleted
		final String newUser, // Creation user
		final String editUser, // Last edit user
		final String deleteUser, // user of marked deleted
		final Long id, // ID
		final Long personLink,
		final String syncId,
		final String note, // Note of Person
		final String language,
		final String customerAccountNumber,
		final String taxId,
		final BankVO bankOfPersonVO,
		final CreditCardVO creditCardVO,
		final CreditCardAliasVO creditCardAliasVO,
		final CommunicationVO communicationVO,
		final int mainAddressNumber,
		final int invoiceAddressNumber,
		final ArrayList<AddressVO> addresses,
		final String name1,
		final String name2,
		final String name3,
		final String name4)
	{
		super(newTime, editTime, deleteTime, newUser, editUser, deleteUser, id, personLink, syncId, note, language, customerAccountNumber, taxId, bankOfPersonVO, creditCardVO, creditCardAliasVO, communicationVO, mainAddressNumber, invoiceAddressNumber, addresses);

		this.name1 = name1;
		this.name2 = name2;
		this.name3 = name3;
		this.name4 = name4;
	}

	
	public OrganisationVO(
		final Date newTime, // Creation timestamp
		final Date editTime, // Last editTime
		final String newUser, // Creation user
		final String editUser, // Last edit user
		final Long id, // ID
		final Long personLink,
		final String syncId,
		final String note, // Note of Person
		final String language,
		final String customerAccountNumber,
		final String taxId,
		final BankVO bankOfPersonVO,
		final CreditCardVO creditCardVO,
		final CreditCardAliasVO creditCardAliasVO,
		final CommunicationVO communicationVO,
		final int mainAddressNumber,
		final int invoiceAddressNumber,
		final ArrayList<AddressVO> addresses,
		final String name1,
		final String name2,
		final String name3,
		final String name4)
	{
		// Same as the full constructor, with deleteTime and deleteUser set to null.
		this(
			newTime,
			editTime,
			null,
			newUser,
			editUser,
			null,
			id,
			personLink,
			syncId,
			note,
			language,
			customerAccountNumber, 
			taxId, 
			bankOfPersonVO,
			creditCardVO,
			creditCardAliasVO,
			communicationVO,
			mainAddressNumber,
			invoiceAddressNumber,
			addresses,
			name1,
			name2,
			name3,
			name4);
	}
	
	// ********************************************************
	// Method implementations

	@Override
	public boolean isValid() {
		// Both parts must hold: the superclass's own validity and this class's name flag.
		if (    super.isValid() 
		     && valid
		   )
		{
			return true;
		}
		else {
			return false;
		}
	}
	
	@Override
	public void validate() throws InvalidValuesException  {
		// Does nothing once both parts are valid; a change on either level makes it run again.
		if (isValid()) {
			return;
		}

		InvalidValuesException ive = new InvalidValuesException();
		
		// Reruns the superclass checks only when that part is invalid, and merges their problems
		// so that one exception covers both levels.
		if (!super.isValid()) {
			try {
				super.validate();
			}
			catch (InvalidValuesException e) {
				ive.add(e);
			}
		}
		
		// Name checks are skipped while the name flag still holds, so a change to a superclass
		// field leads only to the superclass checks being rerun.
		if (!valid) {
			ive.addInvalidValue(InvalidValue.checkString(name1, FIELD_NAME1, NULL_ALLOWED_NAME1, MAX_LENGTH_NAME1));
			
			ive.addInvalidValue(InvalidValue.checkString(name2, FIELD_NAME2, NULL_ALLOWED_NAME2, MAX_LENGTH_NAME2));
			
			ive.addInvalidValue(InvalidValue.checkString(name3, FIELD_NAME3, NULL_ALLOWED_NAME3, MAX_LENGTH_NAME3));
			
			ive.addInvalidValue(InvalidValue.checkString(name4, FIELD_NAME4, NULL_ALLOWED_NAME4, MAX_LENGTH_NAME4));
		}


		// Sets only this class's flag; any problem from either level makes the method throw.
		if (ive.count() == 0) {
			valid = true;
		}
		else {
			throw ive;
		}
	}

	@Override
	public OrganisationVO clone() {
		// Relies on the superclass clone and narrows the result to this type.
		return (OrganisationVO) super.clone();
	}

	
	// ********************************************************
	// Common methods

	public String getSalutation(String language) {
		return getSalutation().getString(language);
	}
	
	public I18NString getSalutation() {
		return ContactLabel.defaultSalutation;
	}	

	@Deprecated
	public I18NString getI18NSalutation() {
		return getSalutation();
	}

	/**
	 * The name order argument is ignored; the result is always name1.
	 */
	@Override
	public String getName(boolean lastnameFirst) {
		return this.name1;
	}

	// ********************************************************
	// Getters/Setters

	@Override
	public String getName() {
		return this.name1;
	}
	public String getName1() {
		return this.name1;
	}

	public String getName2() {
		return this.name2;
	}

	public String getName3() {
		return this.name3;
	}

	public String getName4() {
		return this.name4;
	}


	/**
	 * Adds a separator only once something has been written, so empty lines leave no gaps; for
	 * example, name1 "North Hall", name2 null and name3 "Sales" give "North Hall\nSales", and four
	 * empty lines give an empty string.
	 */
	public String getNames() {
		StringBuilder sb = new StringBuilder();
		
		if (StringHelper.isNotEmpty(name1)) {
			sb.append(name1);
		}
		if (StringHelper.isNotEmpty(name2)) {
			if (sb.length() > 0) {
				sb.append('\n');
			}
			sb.append(name2);
		}
		if (StringHelper.isNotEmpty(name3)) {
			if (sb.length() > 0) {
				sb.append('\n');
			}
			sb.append(name3);
		}
		if (StringHelper.isNotEmpty(name4)) {
			if (sb.length() > 0) {
				sb.append('\n');
			}
			sb.append(name4);
		}
		
		return sb.toString();
	}

	public void setName1(final String value) {
		// Clears only this class's flag, so only the name checks run again.
		this.valid = false;
		this.name1 = value;
	}

	public void setName2(final String value) {
		this.valid = false;
		this.name2 = value;
	}

	public void setName3(final String value) {
		this.valid = false;
		this.name3 = value;
	}

	public void setName4(final String value) {
		this.valid = false;
		this.name4 = value;
	}
	

	@Override
	public String toString() {
		// Shows only the class name, id and name1.
		return new StringBuilder(256)
			.append(getClass().getSimpleName())
			.append(" [id=").append(id).append(", ")
			.append("name1=").append(name1).append("]")
			.toString();
	}

	
}
