/*
 * Adds up to four name lines to the shared person base class for organisations, mapped for JPA as
 * a superclass. A transient flag tracks whether those name lines have passed validation. Every
 * name setter clears the flag. validate trims the names, checks them, and merges any failures from
 * the base class into one InvalidValuesException; it sets the flag only when there were no
 * failures. isValid needs both this flag and the base class's own validity, so any change to a
 * name forces the next validate call to check again.
 */
package com.gallabex.messeinfo.contact;

import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.contact.data.OrganisationVO;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.util.StringHelper;

import java.util.Date;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Column;
import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;
import javax.validation.constraints.Size;

@MappedSuperclass
@Access(AccessType.FIELD)
public class Organisation extends AbstractPerson {

	private static final long serialVersionUID = 1L;


	public static final String FIELD_ORGANISATION_NAME_1 = "name1";
	public static final String FIELD_ORGANISATION_NAME_2 = "name2";
	public static final String FIELD_ORGANISATION_NAME_3 = "name3";
	public static final String FIELD_ORGANISATION_NAME_4 = "name4";


	/**
	 * This flag is not persisted and starts false on every new instance, so a loaded or newly
	 * built organisation must pass validate before isValid returns true.
	 */
	@Transient
	private boolean valid = false;


	@Column(name = "NAME1")
	@Size(max = 100)
	protected String name1;

	@Column(name = "NAME2")
	@Size(max = 100)
	protected String name2;

	@Column(name = "NAME3")
	@Size(max = 100)
	protected String name3;

	@Column(name = "NAME4")
	@Size(max = 100)
	protected String name4;



	public Organisation() {
		super();
	}

	public Organisation(
		Date newTime,
		Date editTime,
		String newUser,
		String editUser,

		Long pk,
		Long personLink,
		String syncId,

		String note,
		String language,
		String customerAccountNumber,
		String taxId,

		Bank bank,
		CreditCard creditCard,
		CreditCardAlias creditCardAlias,

		Communication communication,

		int mainAddressNumber,
		int invoiceAddressNumber,
		Address address1,
		Address address2,
		Address address3,
		Address address4,

		String name1,
		String name2,
		String name3,
		String name4
	) {
		super(
			newTime,
			editTime,
			newUser,
			editUser,

			pk,
			personLink,
			syncId,

			note,
			language,
			customerAccountNumber,
			taxId,

			bank,
			creditCard,
			creditCardAlias,

			communication,

			mainAddressNumber,
			invoiceAddressNumber,
			address1,
			address2,
			address3,
			address4
		);

		// The constructors assign the names through the setters, which also clear the flag.
		this.setName1( name1 );
		this.setName2( name2 );
		this.setName3( name3 );
		this.setName4( name4 );
	}

	public Organisation( OrganisationVO organisationVO ) {
		super( organisationVO );

		this.setName1( organisationVO.getName1() );
		this.setName2( organisationVO.getName2() );
		this.setName3( organisationVO.getName3() );
		this.setName4( organisationVO.getName4() );
	}


	@Override
	public String getCopyInfo() {
		return new StringBuilder(128)
			.append("Organisation [")
			.append("id=")
			.append( getID() )
			.append(", name=")
			.append( getName() )
			.append("]")
			.toString();
	}


	public String getName1() {
		return name1;
	}

	public void setName1( String name1) {
		valid = false;
		this.name1 = name1;
	}

	public String getName2() {
		return name2;
	}

	public void setName2( String name2) {
		valid = false;
		this.name2 = name2;
	}

	public String getName3() {
		return name3;
	}

	public void setName3( String name3) {
		valid = false;
		this.name3 = name3;
	}

	public String getName4() {
		return name4;
	}

	public void setName4( String name4) {
		valid = false;
		this.name4 = name4;
	}


	@Override
	public String getName() {
		// Joins the lines that StringHelper.isNotEmpty accepts, separated by newlines; for example
		// name1 "Alpha", an empty name2 and name3 "Sales" give "Alpha\nSales", with no blank line
		// between them.
		StringBuilder name = new StringBuilder();
		if (StringHelper.isNotEmpty(name1)) {
			name.append(name1);
		}
		if (StringHelper.isNotEmpty(name2)) {
			if (name.length() > 0) {
				name.append('\n');
			}
			name.append(name2);
		}
		if (StringHelper.isNotEmpty(name3)) {
			if (name.length() > 0) {
				name.append('\n');
			}
			name.append(name3);
		}
		if (StringHelper.isNotEmpty(name4)) {
			if (name.length() > 0) {
				name.append('\n');
			}
			name.append(name4);
		}

		return name.toString();
	}

	@Override
	public String getName( boolean lastNameFirst ) {
		// The lastNameFirst flag is ignored, because organisation names have no first or last
		// part.
		return getName();
	}


	protected String generateAddressLabel( Address address, String homeCountryPK, String countryLanguage ) throws Exception {
		String addressLabel = getAddressLabelGenerator().getAddressLabel( this, address, homeCountryPK, countryLanguage );
		return addressLabel;
	}


	public void copyFrom( Organisation organisation ) {
		// Assigns the fields directly instead of using the setters, so the copied valid flag is
		// not cleared afterwards.
		super.copyFrom( organisation );

		this.valid = organisation.valid;

		this.name1 = organisation.name1;
		this.name2 = organisation.name2;
		this.name3 = organisation.name3;
		this.name4 = organisation.name4;
	}


	@Override
	public String getSalutation(String language) {
		return getSalutation().getString(language);
	}


	@Override
	public I18NString getSalutation() {
		// Every organisation returns the same shared default salutation, whatever its data.
		return ContactLabel.defaultSalutation;
	}


	@Override
	public boolean isValid() {
		if ( super.isValid() && valid ) {
			return true;
		}
		else {
			return false;
		}
	}


	@Override
	public void validate() throws InvalidValuesException {
		// The whole check is skipped when both the base class and the name lines are already
		// valid.
		if  ( !isValid() ) {

			InvalidValuesException ive = new InvalidValuesException();

			if ( !super.isValid() ) {
				// A failure from the base class is caught and added to ive, so one exception
				// reports base and name problems together.
				try {
					super.validate();
				}
				catch (InvalidValuesException e) {
					ive.add(e);
				}
			}

			if( !valid ) {

				// The trimmed values are stored back before the checks run, so both the checks and
				// later reads see the trimmed names.
				name1 = StringHelper.trim( name1 );
				name2 = StringHelper.trim( name2 );
				name3 = StringHelper.trim( name3 );
				name4 = StringHelper.trim( name4 );

				// Each call gets a property-name constant and adds any failure for that property
				// to ive.
				InvalidValue.checkString(ive, this, FIELD_ORGANISATION_NAME_1);
				InvalidValue.checkString(ive, this, FIELD_ORGANISATION_NAME_2);
				InvalidValue.checkString(ive, this, FIELD_ORGANISATION_NAME_3);
				InvalidValue.checkString(ive, this, FIELD_ORGANISATION_NAME_4);
			}


			// The flag becomes true only when no check failed; otherwise the PK goes to standard
			// error and the collected exception is thrown.
			if ( ive.count() != 0 ) {
				System.err.println( "Organisation throws InvalidValuesException" + " (PK = " + id + ")" );
				throw ive;
			}
			else {
				valid = true;
			}
		}
	}
}
