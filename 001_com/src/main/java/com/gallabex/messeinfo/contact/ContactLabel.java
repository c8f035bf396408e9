/*
 * Lists the label keys for the contact module, each resolved to localized text from one resource
 * bundle. Every lookup method passes the bundle name, the constant's name() as the key and this
 * enum's class loader to I18NStringHelper. toString returns the text for the default lookup, so
 * renaming a constant changes the bundle key it reads.
 */
package com.gallabex.messeinfo.contact;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

public enum ContactLabel implements I18NString {
	InvalidExpirationDate,

	VigenereCode,
	VigenereCodeAsHex,

	Vigenere2Code,
	Vigenere2CodeAsHex,
	Vigenere2CodeUrlSafe,

	Barcode,
	Barcode128BWill,

	// Person
	languages,

	// Credit card
	creditCard_Refund,
	creditCardTypes,
	creditCardType_DatatransPaymentMethod,
	creditCardType_DatatransPaymentMethod_description,
	creditCardType_PayEngineBrand,
	creditCardType_PayEngineBrand_description,

	// Person / Bank
	Banking,
	bankAccount,
	bankIdentifierCode_short,
	bankAccountNumber_short,
	HasBank,

	phone,
	email,
	repeatedEmail1,
	repeatedEmail2,
	repeatedEmail3,


	// Address
	Address,
	addresses,
	MainAddress,
	InvoiceAddress,
	AddressRoleMainAndInvoice,
	mainOrganisation,
	mainOrganisationLine1,
	mainOrganisationLine2,
	mainOrganisationLine3,
	mainOrganisationLine4,
	invoiceOrganisation,
	invOrganisationLine1,
	invOrganisationLine2,
	invOrganisationLine3,
	invOrganisationLine4,
	cities,
	secondPerson,
	secondPerson_description,
	Country,
	countries,
	countryName,
	countryMnemonic,
	NoCountry,
	NoRegion,
	region1,
	region2,
	region3,
	region4,
	region5,

	alt_name_list,
	alt_name_list_description,
	AddressRole,
	AddressRole_description,

	person,

	// some personal data fields
	UserCredentials,
	defaultSalutation,
	genderAsSalutation,
	genderAsSalutationAbbr,
	firstNames,
	firstNames_description,
	additionalFirstNames,
	nationalityMnemonic,


	// Approvals
	Approvals,
	privacy,
	programmeConditions,
	programmeCancelConditions,
	hotelConditions,
	hotelCancelConditions,
	imprint,


	// Correspondence
	Correspondence,
	CorrespondenceType,

	// Files
	Files,

	FirstNameFuzzy,
	LastNameFuzzy,
	FirstNameHistory,
	LastNameHistory,
	Names,
	Name1,
	Name2,
	Name3,
	CustomField,
	CustomFields,
	CustomFieldGroup,
	CustomFieldGroups,

	SimpleCustomFields,

	// Other
	mister,
	missis,

	// Organisation_names
	Organisation_name1,
	Organisation_name2,
	Organisation_name3,
	Organisation_name4,
	Organisation_names,

    ;

	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.contact.contact-label";

	/**
	 * Uses name() rather than toString(), since toString() itself returns the translated text and
	 * would recurse back into this method.
	 */
	private String getKey() {
		return name();
	}


	@Override
	public String getString() {
		// Passes no locale, leaving the choice of locale to I18NStringHelper.
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), getClass().getClassLoader());
	}


	@Override
	public String getString(Locale locale) {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), locale, getClass().getClassLoader());
	}


	@Override
	public String getString(String language) {
		// The Locale built from the bare language code, for example "de", carries no country, so
		// only a language-level match is requested.
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), new Locale(language), getClass().getClassLoader());
	}


	@Override
	public String toString() {
		// Makes the constant print as its localized text, so code that needs the bundle key must
		// call name().
		return getString();
	}

}
