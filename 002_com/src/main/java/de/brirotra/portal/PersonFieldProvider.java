package de.brirotra.portal;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.Address;
import com.gallabex.messeinfo.contact.Bank;
import com.gallabex.messeinfo.contact.Communication;
import com.gallabex.messeinfo.contact.ContactLabel;
import com.gallabex.messeinfo.contact.CreditCard;
import com.gallabex.messeinfo.contact.Person;
import com.gallabex.messeinfo.contact.data.DoubleOptInStatus;
import com.gallabex.messeinfo.profile.Profile;
import com.gallabex.messeinfo.profile.ProfileLabel;
import com.gallabex.util.CollectionsHelper;

import de.brirotra.common.Gender;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.portal.component.Field;
import de.brirotra.portal.component.FieldComponent;
import de.brirotra.portal.component.FieldType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Static catalogue of the portal fields for person and profile data. PERSON_FIELDS is filled once
 * in the static block and keeps the order in which the add methods run.
 */
public class PersonFieldProvider {

	public final static String ENGLISH = "en";
	public final static String GERMAN  = "de";

	/**
	 * These type lists are shared by many Field definitions, so they are unmodifiable. A field
	 * needing other types passes its own types instead of changing a shared list.
	 */
	public final static List<FieldType> SINGLE_LINE_TEXT_LIST = Collections.singletonList(FieldType.SINGLE_LINE_TEXT);
	public final static List<FieldType> TEXT_LIST = CollectionsHelper.createUnmodifiableList(FieldType.SINGLE_LINE_TEXT, FieldType.MULTI_LINE_TEXT);
	public final static List<FieldType> CHECK_LIST = CollectionsHelper.createUnmodifiableList(FieldType.CHECK, FieldType.CHECKBOX);
	public final static List<FieldType> DATE_LIST = CollectionsHelper.createUnmodifiableList(FieldType.DATE_CALENDAR, FieldType.DATE_TEXT);
	public final static List<FieldType> COUNTRY_LIST = CollectionsHelper.createUnmodifiableList(FieldType.COUNTRY);
	public final static List<FieldType> EMAIL_LIST = CollectionsHelper.createUnmodifiableList(FieldType.EMAIL);
	public final static List<FieldType> CUSTOM_FIELD_LIST = CollectionsHelper.createUnmodifiableList(FieldType.CUSTOM_FIELD);

	/**
	 * Unmodifiable view, so entries cannot be added or removed after class initialisation.
	 */
	public final static List<Field> PERSON_FIELDS;

	// static initialization
	static {
		// The add methods below create 91 fields (2 auth, 3 password, 24 person, 6 bank, 4 credit
		// card, 16 communication, 4 x 9 address), so 128 leaves room without resizing.
		List<Field> list = new ArrayList<>(128);
		addAuthFields(list);
		addPasswordFields(list);
		addPersonFields(list);
		addBankFields(list);
		addCreditCardFields(list);
		addCommunicationlist(list);
		// Each address block gets its number in field ID, property path and label, which keeps the
		// four blocks apart.
		addAddressFields(list, 1);
		addAddressFields(list, 2);
		addAddressFields(list, 3);
		addAddressFields(list, 4);
		PERSON_FIELDS = Collections.unmodifiableList(list);
	}
	
	
	/**
	 * User name and password are bound to Profile metadata, not Person.
	 */
	private static void addAuthFields(List<Field> list) {
		list.add(
			new Field(Profile.USER_NAME)
				.fieldId("userName")
				.fieldTypes(SINGLE_LINE_TEXT_LIST)
		);

		list.add(
			new Field(Profile.PASSWORD)
				.fieldId("password")
				.fieldTypes(FieldType.PASSWORD)
		);
	}


	private static void addPasswordFields(List<Field> list) {
		// These fields are built without a metadata constant, so type, property and label are all
		// given explicitly. They are form-only values and are not mapped to a Person attribute.
		list.add(
			new Field()
				.fieldId("currentPassword")
				.type(String.class)
				.property("currentPassword")
				.fieldTypes(FieldType.PASSWORD)
				.labels(ProfileLabel.CurrentPassword)
		);

		list.add(
			new Field()
				.fieldId("newPassword")
				.type(String.class)
				.property("newPassword")
				.fieldTypes(FieldType.PASSWORD)
				.labels(ProfileLabel.NewPassword)
		);

		list.add(
			new Field()
				.fieldId("repeatedPassword")
				.type(String.class)
				.property("repeatedPassword")
				.fieldTypes(FieldType.PASSWORD)
				.labels(ProfileLabel.RepeatedPassword)
		);
	}


	/**
	 * Gender is offered as combo or radio. Its fixed values are the five entries described below,
	 * at positions 0 to 4.
	 */
	private static Field buildGenderField() {
		Field genderField = new Field(Person.GENDER)
				.fieldId("gender")
				.fieldTypes(FieldType.COMBO, FieldType.RADIO);
		
		// The position of each label is the gender value it stands for (0 to 4). It must line up
		// with the CSV entries built in buildDefaultFixedValuesForGender.
		List<I18NString> fixedValuesLabelList = CollectionsHelper.createArrayList(
				PortalI18N.FieldComponentFixedValueLabel_Gender_Unknown	// 0
				, PortalI18N.FieldComponentFixedValueLabel_Gender_Male	// 1
				, PortalI18N.FieldComponentFixedValueLabel_Gender_Female	// 2
				, PortalI18N.FieldComponentFixedValueLabel_Gender_Diverse	// 3
				, PortalI18N.FieldComponentFixedValueLabel_Gender_Organization	// 4
		);
		genderField.setFixedValuesLabelList(fixedValuesLabelList);
		
		// fill the fixed values with default values
		genderField.setFixedValues(buildDefaultFixedValuesForGender());

		return genderField;
	}
	
	/**
	 * Builds one CSV line per language with exactly five entries, position i belonging to label i.
	 * Positions 0 (unknown) and 4 (organization) stay empty, so only 1 to 3 carry text, e.g.
	 * position 1 holds Gender.MALE's English text. Adding or reordering an entry shifts every
	 * later value.
	 */
	public static LanguageString buildDefaultFixedValuesForGender() {
		String fixedValues_en = FieldComponent.buildCsvLineBuilder()
				.addField("") // blank label for unknown just for identical order as fixedValuesLabelList
				.addField(Gender.MALE.getString(ENGLISH))	// 1
				.addField(Gender.FEMALE.getString(ENGLISH))	// 2
				.addField(Gender.DIVERSE.getString(ENGLISH))	// 3
				.addField("") // blank label for organization just for identical order as fixedValuesLabelList
				.build();
		
		String fixedValues_de = FieldComponent.buildCsvLineBuilder()
				.addField("") // blank label for unknown just for identical order as fixedValuesLabelList
				.addField(Gender.MALE.getString(GERMAN))	// 1
				.addField(Gender.FEMALE.getString(GERMAN))	// 2
				.addField(Gender.DIVERSE.getString(GERMAN))	// 3
				.addField("") // blank label for organization just for identical order as fixedValuesLabelList
				.build();
		
		// Only English and German entries are put. Any other language has no entry in this
		// LanguageString.
		LanguageString fixedValues = new LanguageString();
		fixedValues.put(ENGLISH, fixedValues_en);
		fixedValues.put(GERMAN, fixedValues_de);
		return fixedValues; 
	}


	private static void addPersonFields(List<Field> list) {

		list.add(
				buildGenderField()
		);

		// Degree, unlike most text fields, may also be shown as combo or radio.
		list.add(
				new Field(Person.DEGREE)
				.fieldId("degree")
				.fieldTypes(FieldType.SINGLE_LINE_TEXT, FieldType.COMBO, FieldType.RADIO)
				// no 'custom' label from PortalI18N yet
				);

		list.add(
				new Field(Person.NOBILITY)
				.fieldId("nobility")
				.fieldTypes(SINGLE_LINE_TEXT_LIST)
				// no 'custom' label from PortalI18N yet
				);

		list.add(
				new Field(Person.ADMIN_TITLE)
				.fieldId("adminTitle")
				.fieldTypes(SINGLE_LINE_TEXT_LIST)
				// no 'custom' label from PortalI18N yet
				);

		list.add(
				new Field(Person.FIRST_NAME)
				.fieldId("firstName")
				.fieldTypes(SINGLE_LINE_TEXT_LIST)
				// no 'custom' label from PortalI18N yet
				);

		list.add(
				new Field(Person.MIDDLE_NAME)
				.fieldId("middleName")
				.fieldTypes(SINGLE_LINE_TEXT_LIST)
				// no 'custom' label from PortalI18N yet
				);

		list.add(
				new Field(Person.NOBILITY_PREFIX)
				.fieldId("nobilityPrefix")
				.fieldTypes(SINGLE_LINE_TEXT_LIST)
				// no 'custom' label from PortalI18N yet
				);

		list.add(
				new Field(Person.LAST_NAME)
				.fieldId("lastName")
				.fieldTypes(SINGLE_LINE_TEXT_LIST)
				// no 'custom' label from PortalI18N yet
				);

		list.add(
				new Field(Person.MANDATE)
				.fieldId("mandate")
				.fieldTypes(SINGLE_LINE_TEXT_LIST)
				// no 'custom' label from PortalI18N yet
				);

		// Function may be free text or picked from a combo, but not radio.
		list.add(
				new Field(Person.FUNCTION)
				.fieldId("function")
				.fieldTypes(FieldType.SINGLE_LINE_TEXT, FieldType.COMBO)
				// no 'custom' label from PortalI18N yet
				);

		list.add(
				new Field(Person.DATE_OF_BIRTH)
				.fieldId("dateOfBirth")
				.fieldTypes(DATE_LIST)
				// no 'custom' label from PortalI18N yet
				);

		list.add(
				new Field(Person.PLACE_OF_BIRTH)
				.fieldId("placeOfBirth")
				.fieldTypes(SINGLE_LINE_TEXT_LIST)
				// no 'custom' label from PortalI18N yet
				);

		list.add(
			new Field(Person.NATIONALITY)
				.fieldId("nationalityPK")
				.fieldTypes(COUNTRY_LIST)
				// no 'custom' label from PortalI18N yet
		);

		list.add(
			new Field(Person.LANGUAGE_CODE)
				.fieldId("language")
				.fieldTypes(FieldType.LANGUAGE)
				// no 'custom' label from PortalI18N yet
		);

		list.add(
				new Field(Person.TAX_ID)
				.fieldId("taxId")
				.fieldTypes(SINGLE_LINE_TEXT_LIST)
				// no 'custom' label from PortalI18N yet
				);

		list.add(
				new Field(Person.CUSTOMER_NO)
				.fieldId("customerNo")
				.fieldTypes(SINGLE_LINE_TEXT_LIST)
				// no 'custom' label from PortalI18N yet
				);

		list.add(
			new Field(Person.CME_NO)
				.fieldId("cmeNo")
				.fieldTypes(FieldType.CME_NUMBER)
				// no 'custom' label from PortalI18N yet
		);

		list.add(
				new Field(Person.PASSPORT_ID)
				.fieldId("passportID")
				.fieldTypes(SINGLE_LINE_TEXT_LIST)
				// no 'custom' label from PortalI18N yet
				);

		list.add(
			new Field(Person.PRIVACY_ACCEPTED)
				.fieldId("privacyAccepted")
				.fieldTypes(CHECK_LIST)
				// no 'custom' label from PortalI18N yet
		);

		// Given an explicit type so the check field works with a DoubleOptInStatus value instead
		// of a plain flag.
		list.add(
			new Field(Person.PROMOTION)
			.fieldId("promotion")
			.type(DoubleOptInStatus.class)
			.fieldTypes(CHECK_LIST)
			// no 'custom' label from PortalI18N yet
		);

		list.add(
			new Field(Person.PROGRAMME_CONDITIONS_ACCEPTED)
				.fieldId("programmeConditionsAccepted")
				.fieldTypes(CHECK_LIST)
				// no 'custom' label from PortalI18N yet
		);

		list.add(
				new Field(Person.PROGRAMME_CANCEL_CONDITIONS_ACCEPTED)
				.fieldId("programmeCancelConditionsAccepted")
				.fieldTypes(CHECK_LIST)
				// no 'custom' label from PortalI18N yet
				);

		list.add(
				new Field(Person.HOTEL_CONDITIONS_ACCEPTED)
				.fieldId("hotelConditionsAccepted")
				.fieldTypes(CHECK_LIST)
				// no 'custom' label from PortalI18N yet
				);

		list.add(
				new Field(Person.HOTEL_CANCEL_CONDITIONS_ACCEPTED)
				.fieldId("hotelCancelConditionsAccepted")
				.fieldTypes(CHECK_LIST)
				// no 'custom' label from PortalI18N yet
				);
	}


	private static void addBankFields(List<Field> list) {
		// Bank
		list.add(
				new Field(Person.BANK, Bank.BANK_OWNER)
				.fieldId("bankOwner")
				.fieldTypes(SINGLE_LINE_TEXT_LIST)
				// no 'custom' label from PortalI18N yet
				);

		list.add(
				new Field(Person.BANK, Bank.BANK_NAME)
				.fieldId("bankName")
				.fieldTypes(SINGLE_LINE_TEXT_LIST)
				// no 'custom' label from PortalI18N yet
				);

		// Unlike its neighbours, this field gets a short label from ContactLabel.
		list.add(
				new Field(Person.BANK, Bank.BANK_IDENTIFIER_CODE)
				.fieldId("bankIdentifierCode")
				.fieldTypes(SINGLE_LINE_TEXT_LIST)
				.labels(ContactLabel.bankIdentifierCode_short)
				);

		list.add(
				new Field(Person.BANK, Bank.BANK_ACCOUNT_NUMBER)
				.fieldId("bankAccountNumber")
				.fieldTypes(SINGLE_LINE_TEXT_LIST)
				// no 'custom' label from PortalI18N yet
				);

		list.add(
				new Field(Person.BANK, Bank.IBAN)
				.fieldId("iban")
				.fieldTypes(SINGLE_LINE_TEXT_LIST)
				// no 'custom' label from PortalI18N yet
				);

		list.add(
				new Field(Person.BANK, Bank.BIC)
				.fieldId("bic")
				.fieldTypes(SINGLE_LINE_TEXT_LIST)
				// no 'custom' label from PortalI18N yet
				);
	}


	private static void addCreditCardFields(List<Field> list) {
		// Credit Card
		list.add(
				new Field(Person.CREDIT_CARD, CreditCard.NUMBER)
				.fieldId("ccNumber")
				.fieldTypes(SINGLE_LINE_TEXT_LIST)
				// no 'custom' label from PortalI18N yet
				);

		list.add(
				new Field(Person.CREDIT_CARD, CreditCard.CHECK_SUM)
				.fieldId("ccCheckSum")
				.fieldTypes(SINGLE_LINE_TEXT_LIST)
				// no 'custom' label from PortalI18N yet
				);

		list.add(
				new Field(Person.CREDIT_CARD, CreditCard.OWNER)
				.fieldId("ccOwner")
				.fieldTypes(SINGLE_LINE_TEXT_LIST)
				// no 'custom' label from PortalI18N yet
				);

		// Expiration uses its own field type rather than a text field.
		list.add(
				new Field(Person.CREDIT_CARD, CreditCard.EXPIRATION)
				.fieldId("ccExpiration")
				.fieldTypes(FieldType.CREDIT_CARD_EXPIRATION)
				// no 'custom' label from PortalI18N yet
				);
	}


	private static void addCommunicationlist(List<Field> list) {
		// Phone
		list.add(
				new Field(Person.COMMUNICATION, Communication.PHONE1)
				.fieldId("phone1")
				.fieldTypes(SINGLE_LINE_TEXT_LIST)
				// no 'custom' label from PortalI18N yet
				);

		list.add(
				new Field(Person.COMMUNICATION, Communication.PHONE2)
				.fieldId("phone2")
				.fieldTypes(SINGLE_LINE_TEXT_LIST)
				// no 'custom' label from PortalI18N yet
				);

		list.add(
				new Field(Person.COMMUNICATION, Communication.PHONE3)
				.fieldId("phone3")
				.fieldTypes(SINGLE_LINE_TEXT_LIST)
				// no 'custom' label from PortalI18N yet
				);

		// Mobile
		list.add(
				new Field(Person.COMMUNICATION, Communication.MOBILE1)
				.fieldId("mobile1")
				.fieldTypes(SINGLE_LINE_TEXT_LIST)
				// no 'custom' label from PortalI18N yet
				);

		list.add(
				new Field(Person.COMMUNICATION, Communication.MOBILE2)
				.fieldId("mobile2")
				.fieldTypes(SINGLE_LINE_TEXT_LIST)
				// no 'custom' label from PortalI18N yet
				);

		list.add(
				new Field(Person.COMMUNICATION, Communication.MOBILE3)
				.fieldId("mobile3")
				.fieldTypes(SINGLE_LINE_TEXT_LIST)
				// no 'custom' label from PortalI18N yet
				);

		// Fax
		list.add(
				new Field(Person.COMMUNICATION, Communication.FAX1)
				.fieldId("fax1")
				.fieldTypes(SINGLE_LINE_TEXT_LIST)
				// no 'custom' label from PortalI18N yet
				);

		list.add(
				new Field(Person.COMMUNICATION, Communication.FAX2)
				.fieldId("fax2")
				.fieldTypes(SINGLE_LINE_TEXT_LIST)
				// no 'custom' label from PortalI18N yet
				);

		list.add(
				new Field(Person.COMMUNICATION, Communication.FAX3)
				.fieldId("fax3")
				.fieldTypes(SINGLE_LINE_TEXT_LIST)
				// no 'custom' label from PortalI18N yet
				);

		// E-Mail 1
		list.add(
				new Field(Person.COMMUNICATION, Communication.EMAIL1)
				.fieldId("email1")
				.fieldTypes(EMAIL_LIST)
				// no 'custom' label from PortalI18N yet
				);

		// Each repeated e-mail field directly follows its e-mail field. It has only a flat
		// property name and no Communication metadata, so its value is not stored on the person.
		list.add(
				new Field()
				.fieldId("repeatedEmail1")
				.type(String.class)
				.property("repeatedEmail1")
				.fieldTypes(EMAIL_LIST)
				.labels(ContactLabel.repeatedEmail1)
				);

		// E-Mail 2
		list.add(
				new Field(Person.COMMUNICATION, Communication.EMAIL2)
				.fieldId("email2")
				.fieldTypes(EMAIL_LIST)
				// no 'custom' label from PortalI18N yet
				);

		list.add(
				new Field()
				.fieldId("repeatedEmail2")
				.type(String.class)
				.property("repeatedEmail2")
				.fieldTypes(EMAIL_LIST)
				.labels(ContactLabel.repeatedEmail2)
				);

		// E-Mail 3
		list.add(
				new Field(Person.COMMUNICATION, Communication.EMAIL3)
				.fieldId("email3")
				.fieldTypes(EMAIL_LIST)
				// no 'custom' label from PortalI18N yet
				);

		list.add(
				new Field()
				.fieldId("repeatedEmail3")
				.type(String.class)
				.property("repeatedEmail3")
				.fieldTypes(EMAIL_LIST)
				.labels(ContactLabel.repeatedEmail3)
				);

		//WWW
		list.add(
				new Field(Person.COMMUNICATION, Communication.WWW)
				.fieldId("www")
				.fieldTypes(SINGLE_LINE_TEXT_LIST)
				// no 'custom' label from PortalI18N yet
				);
	}


	/**
	 * addressNumber is used in field ID, property path and label. For addressNumber 2 the street
	 * field gets property "address2." plus Address.STREET.getProperty() and a label of the street
	 * label followed by " 2".
	 */
	private static void addAddressFields(List<Field> list, int addressNumber) {

		// Organisation, department, addressee and street allow multi-line text; function, zip and
		// city are single line only.
		list.add(
				new Field(Address.ORGANISATION)
				.fieldId(ParticipantFieldIdProvider.ORGANISATION(addressNumber))
				.property("address" + addressNumber + "." + Address.ORGANISATION.getProperty())
				.fieldTypes(TEXT_LIST)
				.labels( new I18NPattern(Address.ORGANISATION).append(" ").append(addressNumber))
				);

		list.add(
				new Field(Address.DEPARTMENT)
				.fieldId(ParticipantFieldIdProvider.DEPARTMENT(addressNumber))
				.property("address" + addressNumber + "." + Address.DEPARTMENT.getProperty())
				.fieldTypes(TEXT_LIST)
				.labels( new I18NPattern(Address.DEPARTMENT).append(" ").append(addressNumber))
				);

		list.add(
				new Field(Address.ADDRESSEE)
				.fieldId(ParticipantFieldIdProvider.ADDRESSEE(addressNumber))
				.property("address" + addressNumber + "." + Address.ADDRESSEE.getProperty())
				.fieldTypes(TEXT_LIST)
				.labels( new I18NPattern(Address.ADDRESSEE).append(" ").append(addressNumber))
				);

		list.add(
				new Field(Address.FUNCTION)
				.fieldId(ParticipantFieldIdProvider.FUNCTION(addressNumber))
				.property("address" + addressNumber + "." + Address.FUNCTION.getProperty())
				.fieldTypes(SINGLE_LINE_TEXT_LIST)
				.labels( new I18NPattern(Address.FUNCTION).append(" ").append(addressNumber))
				);

		list.add(
				new Field(Address.STREET)
				.fieldId(ParticipantFieldIdProvider.STREET(addressNumber))
				.property("address" + addressNumber + "." + Address.STREET.getProperty())
				.fieldTypes(TEXT_LIST)
				.labels( new I18NPattern(Address.STREET).append(" ").append(addressNumber))
				);

		list.add(
				new Field(Address.ZIP)
				.fieldId(ParticipantFieldIdProvider.ZIP(addressNumber))
				.property("address" + addressNumber + "." + Address.ZIP.getProperty())
				.fieldTypes(SINGLE_LINE_TEXT_LIST)
				.labels( new I18NPattern(Address.ZIP).append(" ").append(addressNumber))
				);

		list.add(
				new Field(Address.CITY)
				.fieldId(ParticipantFieldIdProvider.CITY(addressNumber))
				.property("address" + addressNumber + "." + Address.CITY.getProperty())
				.fieldTypes(SINGLE_LINE_TEXT_LIST)
				.labels( new I18NPattern(Address.CITY).append(" ").append(addressNumber))
				);

		// State may be free text or chosen from a combo.
		list.add(
				new Field(Address.STATE)
				.fieldId(ParticipantFieldIdProvider.STATE(addressNumber))
				.property("address" + addressNumber + "." + Address.STATE.getProperty())
				.fieldTypes(FieldType.SINGLE_LINE_TEXT, FieldType.COMBO)
				.labels( new I18NPattern(Address.STATE).append(" ").append(addressNumber))
				);

		list.add(
				new Field(Address.COUNTRY)
				.fieldId(ParticipantFieldIdProvider.COUNTRY(addressNumber))
				.property("address" + addressNumber + "." + Address.COUNTRY.getProperty())
				.fieldTypes(COUNTRY_LIST)
				.labels( new I18NPattern(Address.COUNTRY).append(" ").append(addressNumber))
				);
	}

}
