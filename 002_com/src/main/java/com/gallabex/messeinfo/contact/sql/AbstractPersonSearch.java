/*
 * Defines the searchable columns of a person row and builds, per instance, the set of fields a
 * search exposes. Static SQLField constants each pair a property name with a column or SQL
 * expression, a localized label and a list of SQLFieldPath groups. The static block fills the
 * per-address arrays for address numbers 1 to 4, and the main and invoice constants choose among
 * those four columns with a CASE on MAIN_ADDRESS_NUMBER or INVOICE_ADDRESS_NUMBER. The constructor
 * adds fields through put, skipping those the PersonConfigParameterSet reports as not visible; a
 * null set puts every field defined here. It ends with initAddressFields and initEmailFields, and
 * the init...Values methods call clearValues on static fields that every instance shares.
 */
package com.gallabex.messeinfo.contact.sql;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.config.parameterset.PersonConfigParameterSet;
import com.gallabex.messeinfo.contact.AbstractPerson;
import com.gallabex.messeinfo.contact.Address;
import com.gallabex.messeinfo.contact.Bank;
import com.gallabex.messeinfo.contact.Communication;
import com.gallabex.messeinfo.contact.ContactLabel;
import com.gallabex.messeinfo.contact.CreditCard;
import com.gallabex.messeinfo.contact.Person;
import com.gallabex.messeinfo.invoice.InvoiceLabel;
import com.gallabex.messeinfo.kernel.KernelLabel;
import com.gallabex.messeinfo.kernel.interfaces.SQLField;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.AbstractSearch;
import com.gallabex.messeinfo.kernel.sql.LanguageStringSQLField;
import com.gallabex.messeinfo.kernel.sql.LongIDSQLField;
import com.gallabex.messeinfo.kernel.sql.MonthSQLField;
import com.gallabex.messeinfo.kernel.sql.NumberSQLField;
import com.gallabex.messeinfo.kernel.sql.SecondSQLField;
import com.gallabex.messeinfo.kernel.sql.StringLineSQLField;
import com.gallabex.messeinfo.kernel.sql.StringSQLField;
import com.gallabex.messeinfo.participant.sql.HasReceivedEmailTemplateSQLField;
import com.gallabex.messeinfo.participant.sql.HasScheduledEmailTemplateSQLField;
import com.gallabex.messeinfo.participant.sql.HasScheduledOrReceivedEmailTemplateSQLField;

import de.brirotra.common.AddressRole;

import java.util.List;

public class AbstractPersonSearch extends AbstractSearch {

	/**
	 * Serialization version. Changing it makes instances serialized under the old value fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 3L;

	/**
	 * Top-level groups are built from a single label. Nested groups take a parent path first, so
	 * PATH_BANK sits below PATH_PERSON and each address path sits below PATH_ADDRESSES. Parents
	 * must stay declared above their children, because static fields initialize in textual order
	 * and a parent declared later would still be null here.
	 */
	public static final SQLFieldPath PATH_GENERAL      = new SQLFieldPath(new I18NString[] { KernelLabel.General });
	public static final SQLFieldPath PATH_PERSON       = new SQLFieldPath(new I18NString[] { ContactLabel.person });
	public static final SQLFieldPath PATH_BANK         = new SQLFieldPath(PATH_PERSON, new I18NString[] { ContactLabel.bankAccount });
	public static final SQLFieldPath PATH_CREDIT_CARD  = new SQLFieldPath(PATH_PERSON, new I18NString[] { AbstractPerson.CREDIT_CARD });
	public static final SQLFieldPath PATH_COMM         = new SQLFieldPath(PATH_PERSON, new I18NString[] { AbstractPerson.COMMUNICATION });

	public static final SQLFieldPath PATH_ADDRESSES    = new SQLFieldPath(new I18NString[] { ContactLabel.addresses });
	public static final SQLFieldPath PATH_ADDRESS_1    = new SQLFieldPath(PATH_ADDRESSES, new I18NString[] { AbstractPerson.ADDRESS_1 });
	public static final SQLFieldPath PATH_ADDRESS_2    = new SQLFieldPath(PATH_ADDRESSES, new I18NString[] { AbstractPerson.ADDRESS_2 });
	public static final SQLFieldPath PATH_ADDRESS_3    = new SQLFieldPath(PATH_ADDRESSES, new I18NString[] { AbstractPerson.ADDRESS_3 });
	public static final SQLFieldPath PATH_ADDRESS_4    = new SQLFieldPath(PATH_ADDRESSES, new I18NString[] { AbstractPerson.ADDRESS_4 });

	public static final SQLFieldPath PATH_MAIN_ADDRESS = new SQLFieldPath(PATH_ADDRESSES, new I18NString[] { ContactLabel.MainAddress });
	public static final SQLFieldPath PATH_INV_ADDRESS  = new SQLFieldPath(PATH_ADDRESSES, new I18NString[] { ContactLabel.InvoiceAddress });
	public static final SQLFieldPath PATH_ACCOUNTANCY  = new SQLFieldPath(new I18NString[] { InvoiceLabel.Accountancy });

	/**
	 * Every field constructor takes a List of paths, so each single path is wrapped with
	 * buildList. The fields below reference these lists, so the lists must stay above their first
	 * use.
	 */
	public static final List<SQLFieldPath> PATH_LIST_GENERAL = SQLFieldPath.buildList(PATH_GENERAL);
	public static final List<SQLFieldPath> PATH_LIST_PERSON = SQLFieldPath.buildList(PATH_PERSON);
	public static final List<SQLFieldPath> PATH_LIST_BANK = SQLFieldPath.buildList(PATH_BANK);
	public static final List<SQLFieldPath> PATH_LIST_CREDIT_CARD = SQLFieldPath.buildList(PATH_CREDIT_CARD);
	public static final List<SQLFieldPath> PATH_LIST_COMM = SQLFieldPath.buildList(PATH_COMM);

	public static final List<SQLFieldPath> PATH_LIST_ADDRESSES = SQLFieldPath.buildList(PATH_ADDRESSES);
	public static final List<SQLFieldPath> PATH_LIST_ADDRESS_1 = SQLFieldPath.buildList(PATH_ADDRESS_1);
	public static final List<SQLFieldPath> PATH_LIST_ADDRESS_2 = SQLFieldPath.buildList(PATH_ADDRESS_2);
	public static final List<SQLFieldPath> PATH_LIST_ADDRESS_3 = SQLFieldPath.buildList(PATH_ADDRESS_3);
	public static final List<SQLFieldPath> PATH_LIST_ADDRESS_4 = SQLFieldPath.buildList(PATH_ADDRESS_4);
	public static final List<SQLFieldPath> PATH_LIST_MAIN_ADDRESS = SQLFieldPath.buildList(PATH_MAIN_ADDRESS);
	public static final List<SQLFieldPath> PATH_LIST_INV_ADDRESS = SQLFieldPath.buildList(PATH_INV_ADDRESS);
	public static final List<SQLFieldPath> PATH_LIST_ACCOUNTANCY = SQLFieldPath.buildList(PATH_ACCOUNTANCY);


	/**
	 * The fields from ID through NEW_TIME all share PATH_LIST_GENERAL and are put by the
	 * constructor regardless of configuration.
	 */
	public static SQLField ID =
		new LongIDSQLField("id", "ID", true, true, KernelLabel.ID, PATH_LIST_GENERAL);

	/**
	 * These four fields get only the path list as an argument. Their column and label come from
	 * inside their own classes.
	 */
	public static SQLField VIGNERE_CODE =
		new VigenereCodeSQLField(PATH_LIST_GENERAL);

	public static SQLField VIGNERE2_CODE =
		new Vigenere2CodeSQLField(PATH_LIST_GENERAL);

	public static SQLField BARCODE =
		new BarcodeSQLField(PATH_LIST_GENERAL);

	public static SQLField BARCODE128BWILL =
		new Barcode128BWillSQLField(PATH_LIST_GENERAL);

	/**
	 * Same LongIDSQLField type and flags as ID, but it reads the PERSON_LINK column.
	 */
	public static SQLField PERSON_LINK =
		new LongIDSQLField("personLink", "PERSON_LINK", true, true, AbstractPerson.PERSON_LINK, PATH_LIST_GENERAL);

	public static SQLField SYNC_ID =
		new StringSQLField("syncId", "SYNC_ID", true, true, false, AbstractPerson.SYNC_ID, PATH_LIST_GENERAL);


	// user values may contain a prefix separated by ':'; only the part after it is searched
	public static SQLField NEW_USER =
		new StringSQLField("newUser", "(case when position(':' in NEW_USER) = 0 then NEW_USER else split_part(NEW_USER, ':', 2) end)", true, true, true, KernelLabel.NewUser, PATH_LIST_GENERAL);

	/**
	 * Same PostgreSQL expression as NEW_USER, applied to EDIT_USER. When position returns 0 there
	 * is no ':' and the raw value is used. Otherwise split_part keeps only the second
	 * ':'-separated piece, so 'a:b' yields 'b', and 'a:b:c' also yields 'b', not 'b:c'.
	 */
	public static SQLField EDIT_USER =
		new StringSQLField("editUser", "(case when position(':' in EDIT_USER) = 0 then EDIT_USER else split_part(EDIT_USER, ':', 2) end)", true, true, true, KernelLabel.EditUser, PATH_LIST_GENERAL);

	public static SQLField NEW_TIME =
		new SecondSQLField("newTime", "NEW_TIME", true, true, KernelLabel.NewTime, PATH_LIST_GENERAL);

	public static SQLField NOTE =
		new StringSQLField("note", "NOTE", true, true, true, AbstractPerson.NOTE, PATH_LIST_PERSON);

	public static SQLField LANGUAGE_PK =
		new StringSQLField("languagePK", "LANGUAGE", true, false, false, AbstractPerson.LANGUAGE_CODE, PATH_LIST_PERSON);

	/**
	 * Correlated subquery that takes NAME from the LANGUAGE table for the ID held in the row's
	 * LANGUAGE column. It yields NULL when no language row matches. The label comes from
	 * getI18NLabel on the language code label.
	 */
	public static SQLField LANGUAGE_NAMES =
		new LanguageStringSQLField("languageNames", "(select l.NAME from LANGUAGE l where l.ID = LANGUAGE)", true, false, AbstractPerson.LANGUAGE_CODE.getI18NLabel(), PATH_LIST_PERSON);

	/**
	 * Backed by the same LANGUAGE column as LANGUAGE_PK, but with the first two flags swapped:
	 * false,true,false here versus true,false,false there. The constructor always puts these two
	 * together with LANGUAGE_NAMES.
	 */
	public static SQLField LANGUAGE =
		new StringSQLField("language", "LANGUAGE", false, true, false, AbstractPerson.LANGUAGE_CODE.getI18NLabel(), PATH_LIST_PERSON);

    public static SQLField CUSTOMER_ACCOUNT_NUMBER =
		new StringSQLField("customerAccountNumber", "CUSTOMER_ACCOUNT_NO", true, true, true, AbstractPerson.CUSTOMER_ACCOUNT_NUMBER, PATH_LIST_PERSON);

	public static SQLField TAX_ID =
			new StringSQLField("taxId", "TAX_ID", true, true, true, AbstractPerson.TAX_ID, PATH_LIST_PERSON);

	/**
	 * The six bank fields map one to one onto their own columns under PATH_LIST_BANK. The
	 * constructor puts all six as a group.
	 */
	public static SQLField BANK_OWNER =
		new StringSQLField("bankOwner", "BANK_OWNER", true, true, true, Bank.BANK_OWNER, PATH_LIST_BANK);

	public static SQLField BANK_NAME =
		new StringSQLField("bankName", "BANK_NAME", true, true, true, Bank.BANK_NAME, PATH_LIST_BANK);

	public static SQLField BANK_IDENTIFIER_CODE =
		new StringSQLField("bankIdentifierCode", "BANK_IDENTIFIER_CODE", true, true, true, Bank.BANK_IDENTIFIER_CODE, PATH_LIST_BANK);

	public static SQLField BANK_ACCOUNT_NUMBER =
		new StringSQLField("bankAccountNo", "BANK_ACCOUNT_NUMBER", true, true, true, Bank.BANK_ACCOUNT_NUMBER, PATH_LIST_BANK);

	public static SQLField IBAN =
		new StringSQLField("iban", "IBAN", true, true, true, Bank.IBAN, PATH_LIST_BANK);

	public static SQLField BIC =
		new StringSQLField("bic", "BIC", true, true, true, Bank.BIC, PATH_LIST_BANK);

	/**
	 * Built by its own class from the bank path alone. It is put together with the six bank
	 * columns, so hiding the bank section removes it as well.
	 */
	public static SQLField HAS_BANK =
		new HasBankSQLField(PATH_LIST_BANK);

	/**
	 * Like HAS_BANK, this field receives only its path list and supplies its own column and label.
	 */
	public static SQLField CC_NUMBER = new CreditCardNumberSQLField(PATH_LIST_CREDIT_CARD);

	public static SQLField CC_OWNER =
		new StringSQLField("creditCardOwner", "CC_OWNER", true, true, true, CreditCard.OWNER, PATH_LIST_CREDIT_CARD);

	public static SQLField CC_EXPIRATION =
		new MonthSQLField("creditCardExpiration", "CC_EXPIRATION", true, true, CreditCard.EXPIRATION, PATH_LIST_CREDIT_CARD);

	/**
	 * This is the only credit-card field whose values initCreditCardTypeValues clears.
	 */
	public static SQLField CC_TYPE_PK =
		new CreditCardTypeSQLField(PATH_LIST_CREDIT_CARD);

	/**
	 * Subquery that resolves the FK_CC_TYPE key to NAME from CREDIT_CARD_TYPE. It yields NULL when
	 * the key is NULL or matches no row, because equality with NULL never holds.
	 */
	public static SQLField CC_TYPE_NAMES =
		new StringSQLField("creditCardType", "(select cct.NAME from CREDIT_CARD_TYPE cct where cct.ID = FK_CC_TYPE)", true, false,  false, CreditCard.CREDIT_CARD_TYPE, PATH_LIST_CREDIT_CARD);

	/**
	 * The thirteen communication fields share PATH_LIST_COMM. Depending on the configuration, the
	 * constructor puts them all, one by one, or not at all.
	 */
	public static SQLField PHONE1 =
		new StringSQLField("phone1", "PHONE1", true, true, true, Communication.PHONE1, PATH_LIST_COMM);

	public static SQLField PHONE2 =
		new StringSQLField("phone2", "PHONE2", true, true, true, Communication.PHONE2, PATH_LIST_COMM);

	public static SQLField PHONE3 =
		new StringSQLField("phone3", "PHONE3", true, true, true, Communication.PHONE3, PATH_LIST_COMM);

	public static SQLField MOBILE1 =
		new StringSQLField("mobile1", "MOBILE1", true, true, true, Communication.MOBILE1, PATH_LIST_COMM);

	public static SQLField MOBILE2 =
		new StringSQLField("mobile2", "MOBILE2", true, true, true, Communication.MOBILE2, PATH_LIST_COMM);

	public static SQLField MOBILE3 =
		new StringSQLField("mobile3", "MOBILE3", true, true, true, Communication.MOBILE3, PATH_LIST_COMM);

	public static SQLField FAX1 =
		new StringSQLField("fax1", "FAX1", true, true, true, Communication.FAX1, PATH_LIST_COMM);

	public static SQLField FAX2 =
		new StringSQLField("fax2", "FAX2", true, true, true, Communication.FAX2, PATH_LIST_COMM);

	public static SQLField FAX3 =
		new StringSQLField("fax3", "FAX3", true, true, true, Communication.FAX3, PATH_LIST_COMM);

	public static SQLField EMAIL1 =
		new StringSQLField("email1", "EMAIL1", true, true, true, Communication.EMAIL1, PATH_LIST_COMM);

	public static SQLField EMAIL2 =
		new StringSQLField("email2", "EMAIL2", true, true, true, Communication.EMAIL2, PATH_LIST_COMM);

	public static SQLField EMAIL3 =
		new StringSQLField("email3", "EMAIL3", true, true, true, Communication.EMAIL3, PATH_LIST_COMM);

	public static SQLField WWW =
		new StringSQLField("www", "WWW", true, true, true, Communication.WWW, PATH_LIST_COMM);

  // Hauptadresse 1-4
	public static SQLField MAIN_ADDRESS_NUMBER =
		new NumberSQLField("mainAddressNumber", "MAIN_ADDRESS_NUMBER", true, true, AbstractPerson.MAIN_ADDRESS_NUMBER, PATH_LIST_ADDRESSES);

	// Rechnungsadresse 1-4
	public static SQLField INVOICE_ADDRESS_NUMBER =
		new NumberSQLField("invoiceAddressNumber", "INVOICE_ADDRESS_NUMBER", true, true, AbstractPerson.INVOICE_ADDRESS_NUMBER, PATH_LIST_ADDRESSES);

	// Adressen

	public static SQLField[] ORGANISATIONS = new StringSQLField[4];

	/**
	 * Unlike ORGANISATIONS[i], this field receives all four numbered columns as one String array
	 * and sits under PATH_LIST_PERSON. Its first flag is false, where the numbered fields pass
	 * true. DEPARTMENT, ADDRESSEE, STREET, ZIP, CITY, STATE, COUNTRY and ADDRESS_LABEL repeat this
	 * shape.
	 */
	public static SQLField ORGANISATION =
		new StringSQLField( "organisation", new String[] { "ORGANISATION_1", "ORGANISATION_2", "ORGANISATION_3", "ORGANISATION_4" }, false, true, true, Address.ORGANISATION, PATH_LIST_PERSON);

	/**
	 * Each per-address array is declared as SQLField[] but created as StringSQLField[4]. Storing
	 * an element that is not a StringSQLField therefore throws ArrayStoreException at run time.
	 * Slots stay null until the static block fills indexes 0 to 3.
	 */
	public static SQLField[] DEPARTMENTS = new StringSQLField[4];

	public static SQLField DEPARTMENT =
		new StringSQLField( "department", new String[] { "DEPARTMENT_1", "DEPARTMENT_2", "DEPARTMENT_3", "DEPARTMENT_4" }, false, true, true, Address.DEPARTMENT, PATH_LIST_PERSON);

	public static SQLField[] ADDRESSEES = new StringSQLField[4];

	public static SQLField ADDRESSEE =
		new StringSQLField( "addressee", new String[] { "ADDRESSEE_1", "ADDRESSEE_2", "ADDRESSEE_3", "ADDRESSEE_4" }, false, true, true, Address.ADDRESSEE, PATH_LIST_PERSON);


	/**
	 * Function columns have no single multi-column field. They are reached per address through
	 * this array, or through MAIN_FUNCTION and INV_FUNCTION.
	 */
	public static SQLField[] ADDRESS_FUNCTIONS = new StringSQLField[4];

	public static SQLField[] STREETS = new StringSQLField[4];

	public static SQLField STREET =
		new StringSQLField( "street", new String[] { "STREET_1", "STREET_2", "STREET_3", "STREET_4" }, false, true, true, Address.STREET, PATH_LIST_PERSON);

	public static SQLField[] ZIPS = new StringSQLField[4];

	public static SQLField ZIP =
		new StringSQLField( "zip", new String[] { "ZIP_1", "ZIP_2", "ZIP_3", "ZIP_4" }, false, true, true, Address.ZIP, PATH_LIST_PERSON);

	public static SQLField[] CITIES = new StringSQLField[4];

	public static SQLField CITY =
		new StringSQLField( "city", new String[] { "CITY_1", "CITY_2", "CITY_3", "CITY_4" }, false, true, true, Address.CITY, PATH_LIST_PERSON);

	public static SQLField[] STATES = new StringSQLField[4];

	public static SQLField STATE =
		new StringSQLField( "state", new String[] { "STATE_1", "STATE_2", "STATE_3", "STATE_4" }, false, true, true, Address.STATE, PATH_LIST_PERSON);

	// Address.COUNTRY
	public static SQLField[] COUNTRY_MNEMONICS = new StringSQLField[4];
	/**
	 * The runtime type is LanguageStringSQLField[], matching the subquery fields the static block
	 * stores here. Placing a plain StringSQLField in it would throw ArrayStoreException.
	 */
	public static SQLField[] COUNTRY_NAMES = new LanguageStringSQLField[4];
	/**
	 * COUNTRY_MNEMONICS and COUNTRIES both read FK_COUNTRY_n. They differ only in flags,
	 * true,false,false versus false,true,false, which mirrors LANGUAGE_PK and LANGUAGE.
	 */
	public static SQLField[] COUNTRIES = new StringSQLField[4];

	/**
	 * Lists the four FK_COUNTRY columns. initCountryValues calls clearValues on this field and on
	 * each COUNTRIES entry.
	 */
	public static SQLField COUNTRY =
		new StringSQLField( "country", new String[] { "FK_COUNTRY_1", "FK_COUNTRY_2", "FK_COUNTRY_3", "FK_COUNTRY_4" }, false, true, false, Address.COUNTRY, PATH_LIST_PERSON);

	public static SQLField[] ADDRESS_LABELS = new StringSQLField[4];

	public static SQLField ADDRESS_LABEL =
		new StringSQLField( "addressLabel", new String[] { "ADDRESS_LABEL_1", "ADDRESS_LABEL_2", "ADDRESS_LABEL_3", "ADDRESS_LABEL_4" }, false, true, true, Address.LABEL, PATH_LIST_PERSON);


	static {
		// Java cannot create arrays of a parameterised type, so a raw List[] holds the four
		// address path lists, and index i belongs to address number i + 1. This block must come
		// after the array declarations above, since those run first in textual order; otherwise
		// the stores below would hit null arrays.
		List<SQLFieldPath>[] PATH_LIST_ADDRESS_ARRAY = new List[] { PATH_LIST_ADDRESS_1, PATH_LIST_ADDRESS_2, PATH_LIST_ADDRESS_3, PATH_LIST_ADDRESS_4 };

		// Builds one field per attribute and address number. For adrNo 2: i is 1, the name is
		// "organisation2", the column is "ORGANISATION_2", the label is the organisation label
		// followed by " 2", and the path is PATH_LIST_ADDRESS_2.
		for (int adrNo = 1; adrNo <= 4; adrNo++) {
			int i = adrNo - 1;

			// This path list decides which address group each generated field appears in.
			List<SQLFieldPath> PATH_LIST = PATH_LIST_ADDRESS_ARRAY[i];

			// ORGANISATION
			ORGANISATIONS[i] = new StringSQLField("organisation" + adrNo, "ORGANISATION_" + adrNo, true, true, true, new I18NPattern(Address.ORGANISATION).append(" ").append(adrNo), PATH_LIST);

			// DEPARTMENT
			DEPARTMENTS[i] = new StringSQLField("department" + adrNo, "DEPARTMENT_" + adrNo, true, true, true, new I18NPattern(Address.DEPARTMENT).append(" ").append(adrNo), PATH_LIST);

			// ADDRESSEE
			ADDRESSEES[i] = new StringSQLField("addressee" + adrNo, "ADDRESSEE_" + adrNo, true, true, true, new I18NPattern(Address.ADDRESSEE).append(" ").append(adrNo), PATH_LIST);

			// FUNCTION
			ADDRESS_FUNCTIONS[i] = new StringSQLField("addressFunction" + adrNo, "ADDRESS_FUNCTION_" + adrNo, true, true, true, new I18NPattern(Person.FUNCTION).append(" ").append(adrNo), PATH_LIST);

			// STREET
			STREETS[i] = new StringSQLField("street" + adrNo, "STREET_" + adrNo, true, true, true, new I18NPattern(Address.STREET).append(" ").append(adrNo), PATH_LIST);

			// ZIP
			ZIPS[i] = new StringSQLField("zip" + adrNo, "ZIP_" + adrNo, true, true, true, new I18NPattern(Address.ZIP).append(" ").append(adrNo), PATH_LIST);

			// CITY
			CITIES[i] = new StringSQLField("city" + adrNo, "CITY_" + adrNo, true, true, true, new I18NPattern(Address.CITY).append(" ").append(adrNo), PATH_LIST);

			// STATE
			STATES[i] = new StringSQLField("state" + adrNo, "STATE_" + adrNo, true, true, true, new I18NPattern(Address.STATE).append(" ").append(adrNo), PATH_LIST);

			// Address.COUNTRY
			COUNTRY_MNEMONICS[i] = new StringSQLField("countryPK" + adrNo, "FK_COUNTRY_" + adrNo, true, false, false, new I18NPattern(ContactLabel.countryMnemonic).append(" ").append(adrNo), PATH_LIST);
			// Correlated subquery that turns FK_COUNTRY_n into NAME from COUNTRY. adrNo is
			// concatenated into the SQL text, so for adrNo 3 it compares c.ID with FK_COUNTRY_3,
			// and it yields NULL when nothing matches.
			COUNTRY_NAMES[i] = new LanguageStringSQLField("countryName" + adrNo, "(select c.NAME from COUNTRY c where c.ID = FK_COUNTRY_" + adrNo + ")", true, false, new I18NPattern(Address.COUNTRY).append(" ").append(adrNo), PATH_LIST);
			COUNTRIES[i] = new StringSQLField("country" + adrNo, "FK_COUNTRY_" + adrNo, false, true, false, new I18NPattern(Address.COUNTRY).append(" ").append(adrNo), PATH_LIST);

			// ADDRESS_LABEL
			ADDRESS_LABELS[i] = new StringSQLField("addressLabel" + adrNo, "ADDRESS_LABEL_" + adrNo, true, true, true, new I18NPattern(Address.LABEL).append(" ").append(adrNo), PATH_LIST);
		}

	}

    /**
     * CASE on MAIN_ADDRESS_NUMBER that picks one of four organisation columns. A value of 2 yields
     * ps.ORGANISATION_2; NULL, or any value outside 1 to 4, yields NULL because there is no ELSE.
     * Columns are qualified with the alias ps, so the surrounding query must expose the person
     * table as ps.
     */
    private static final String SQL_MAIN_ORGANISATION = "(case ps.MAIN_ADDRESS_NUMBER when 1 then ps.ORGANISATION_1 when 2 then ps.ORGANISATION_2 when 3 then ps.ORGANISATION_3 when 4 then ps.ORGANISATION_4 end)";
	/**
	 * The label is the organisation label followed by the main address role in parentheses.
	 */
	public static SQLField MAIN_ORGANISATION = new StringSQLField("mainOrganisation", SQL_MAIN_ORGANISATION,
			true, true, true, new I18NPattern(Address.ORGANISATION).append(" (").append(AddressRole.MAIN).append(")"),
			PATH_LIST_MAIN_ADDRESS);
	/**
	 * The four line fields reuse SQL_MAIN_ORGANISATION verbatim and differ only in their label and
	 * in the trailing number, 1 to 4, passed to StringLineSQLField. Editing the constant changes
	 * all five main organisation fields at once.
	 */
	public static SQLField MAIN_ORGANISATION_LINE1 = new StringLineSQLField("mainOrganisationLine1", SQL_MAIN_ORGANISATION, new I18NPattern(ContactLabel.mainOrganisationLine1), PATH_LIST_MAIN_ADDRESS, 1);
	public static SQLField MAIN_ORGANISATION_LINE2 = new StringLineSQLField("mainOrganisationLine2", SQL_MAIN_ORGANISATION, new I18NPattern(ContactLabel.mainOrganisationLine2), PATH_LIST_MAIN_ADDRESS, 2);
	public static SQLField MAIN_ORGANISATION_LINE3 = new StringLineSQLField("mainOrganisationLine3", SQL_MAIN_ORGANISATION, new I18NPattern(ContactLabel.mainOrganisationLine3), PATH_LIST_MAIN_ADDRESS, 3);
	public static SQLField MAIN_ORGANISATION_LINE4 = new StringLineSQLField("mainOrganisationLine4", SQL_MAIN_ORGANISATION, new I18NPattern(ContactLabel.mainOrganisationLine4), PATH_LIST_MAIN_ADDRESS, 4);

	// Hauptadresse-Department
	public static SQLField MAIN_DEPARTMENT =
		new StringSQLField( "mainDepartment", "(case ps.MAIN_ADDRESS_NUMBER when 1 then ps.DEPARTMENT_1 when 2 then ps.DEPARTMENT_2 when 3 then ps.DEPARTMENT_3 when 4 then ps.DEPARTMENT_4 end)", true, true, true, new I18NPattern(Address.DEPARTMENT).append(" (").append(AddressRole.MAIN).append(")"), PATH_LIST_MAIN_ADDRESS);

	// Hauptadresse-Addressee
	public static SQLField MAIN_ADDRESSEE =
		new StringSQLField( "mainAddressee", "(case ps.MAIN_ADDRESS_NUMBER when 1 then ps.ADDRESSEE_1 when 2 then ps.ADDRESSEE_2 when 3 then ps.ADDRESSEE_3 when 4 then ps.ADDRESSEE_4 end)", true, true, true, new I18NPattern(Address.ADDRESSEE).append(" (").append(AddressRole.MAIN).append(")"), PATH_LIST_MAIN_ADDRESS);

	// Hauptadresse-Function
	public static SQLField MAIN_FUNCTION =
		new StringSQLField( "mainFunction", "(case ps.MAIN_ADDRESS_NUMBER when 1 then ps.ADDRESS_FUNCTION_1 when 2 then ps.ADDRESS_FUNCTION_2 when 3 then ps.ADDRESS_FUNCTION_3 when 4 then ps.ADDRESS_FUNCTION_4 end)", true, true, true, new I18NPattern(Person.FUNCTION).append(" (").append(AddressRole.MAIN).append(")"), PATH_LIST_MAIN_ADDRESS);

	// Hauptadresse-Street
	public static SQLField MAIN_STREET =
		new StringSQLField( "mainStreet", "(case ps.MAIN_ADDRESS_NUMBER when 1 then ps.STREET_1 when 2 then ps.STREET_2 when 3 then ps.STREET_3 when 4 then ps.STREET_4 end)", true, true, true, new I18NPattern(Address.STREET).append(" (").append(AddressRole.MAIN).append(")"), PATH_LIST_MAIN_ADDRESS);

	// Hauptadresse-Zip
	public static SQLField MAIN_ZIP =
		new StringSQLField( "mainZip", "(case ps.MAIN_ADDRESS_NUMBER when 1 then ps.ZIP_1 when 2 then ps.ZIP_2 when 3 then ps.ZIP_3 when 4 then ps.ZIP_4 end)", true, true, true, new I18NPattern(Address.ZIP).append(" (").append(AddressRole.MAIN).append(")"), PATH_LIST_MAIN_ADDRESS);

	// Hauptadresse-City
	public static SQLField MAIN_CITY =
		new StringSQLField( "mainCity", "(case ps.MAIN_ADDRESS_NUMBER when 1 then ps.CITY_1 when 2 then ps.CITY_2 when 3 then ps.CITY_3 when 4 then ps.CITY_4 end)", true, true, true, new I18NPattern(Address.CITY).append(" (").append(AddressRole.MAIN).append(")"), PATH_LIST_MAIN_ADDRESS);

	// Hauptadresse-State
	public static SQLField MAIN_STATE =
		new StringSQLField( "mainState", "(case ps.MAIN_ADDRESS_NUMBER when 1 then ps.STATE_1 when 2 then ps.STATE_2 when 3 then ps.STATE_3 when 4 then ps.STATE_4 end)", true, true, true, new I18NPattern(Address.STATE).append(" (").append(AddressRole.MAIN).append(")"), PATH_LIST_MAIN_ADDRESS);

	// Hauptadresse-Country
	public static SQLField MAIN_COUNTRY_MNEMONIC = new StringSQLField("mainCountryPK", "(case ps.MAIN_ADDRESS_NUMBER when 1 then ps.FK_COUNTRY_1 when 2 then ps.FK_COUNTRY_2 when 3 then ps.FK_COUNTRY_3 when 4 then ps.FK_COUNTRY_4 end)", true, false, false, new I18NPattern(ContactLabel.countryMnemonic).append(" (").append(AddressRole.MAIN).append(")"), PATH_LIST_MAIN_ADDRESS);
	/**
	 * Nests the same MAIN_ADDRESS_NUMBER CASE inside the COUNTRY lookup. With main address 4 the
	 * subquery compares c.ID to ps.FK_COUNTRY_4. It returns NULL when the CASE yields NULL or no
	 * country matches.
	 */
	public static SQLField MAIN_COUNTRY_NAME = new LanguageStringSQLField("mainCountryName", "(select c.NAME from COUNTRY c where c.ID = (case ps.MAIN_ADDRESS_NUMBER when 1 then ps.FK_COUNTRY_1 when 2 then ps.FK_COUNTRY_2 when 3 then ps.FK_COUNTRY_3 when 4 then ps.FK_COUNTRY_4 end))", true, false, new I18NPattern(Address.COUNTRY).append(" (").append(AddressRole.MAIN).append(")"), PATH_LIST_MAIN_ADDRESS);
	/**
	 * Same CASE as MAIN_COUNTRY_MNEMONIC, but with the flag pattern of COUNTRIES.
	 */
	public static SQLField MAIN_COUNTRY = new StringSQLField("mainCountry", "(case ps.MAIN_ADDRESS_NUMBER when 1 then ps.FK_COUNTRY_1 when 2 then ps.FK_COUNTRY_2 when 3 then ps.FK_COUNTRY_3 when 4 then ps.FK_COUNTRY_4 end)", false, true, false, new I18NPattern(Address.COUNTRY).append(" (").append(AddressRole.MAIN).append(")"), PATH_LIST_MAIN_ADDRESS);

	// Hauptadresse-ADDRESS_LABEL
	public static SQLField MAIN_ADDRESS_LABEL =
		new StringSQLField( "mainAddressLabel", "(case ps.MAIN_ADDRESS_NUMBER when 1 then ps.ADDRESS_LABEL_1 when 2 then ps.ADDRESS_LABEL_2 when 3 then ps.ADDRESS_LABEL_3 when 4 then ps.ADDRESS_LABEL_4 end)", true, true, true, new I18NPattern(Address.LABEL).append(" (").append(AddressRole.MAIN).append(")"), PATH_LIST_MAIN_ADDRESS);



    /**
     * Mirror of SQL_MAIN_ORGANISATION, keyed on INVOICE_ADDRESS_NUMBER. Main and invoice fields
     * resolve to the same numbered column when both numbers are equal; if both are 1, each reads
     * ORGANISATION_1.
     */
    private static final String SQL_INV_ORGANISATION = "(case ps.INVOICE_ADDRESS_NUMBER when 1 then ps.ORGANISATION_1 when 2 then ps.ORGANISATION_2 when 3 then ps.ORGANISATION_3 when 4 then ps.ORGANISATION_4 end)";
	public static SQLField INV_ORGANISATION = new StringSQLField("invoiceOrganisation", SQL_INV_ORGANISATION,
			true, true, true, new I18NPattern(Address.ORGANISATION).append(" (").append(AddressRole.INVOICE).append(")"),
			PATH_LIST_INV_ADDRESS);
	/**
	 * The invoice line fields share SQL_INV_ORGANISATION exactly as the main line fields share the
	 * main expression.
	 */
	public static SQLField INV_ORGANISATION_LINE1 = new StringLineSQLField("invoiceOrganisationLine1", SQL_INV_ORGANISATION, new I18NPattern(ContactLabel.invOrganisationLine1), PATH_LIST_INV_ADDRESS, 1);
	public static SQLField INV_ORGANISATION_LINE2 = new StringLineSQLField("invoiceOrganisationLine2", SQL_INV_ORGANISATION, new I18NPattern(ContactLabel.invOrganisationLine2), PATH_LIST_INV_ADDRESS, 2);
	public static SQLField INV_ORGANISATION_LINE3 = new StringLineSQLField("invoiceOrganisationLine3", SQL_INV_ORGANISATION, new I18NPattern(ContactLabel.invOrganisationLine3), PATH_LIST_INV_ADDRESS, 3);
	public static SQLField INV_ORGANISATION_LINE4 = new StringLineSQLField("invoiceOrganisationLine4", SQL_INV_ORGANISATION, new I18NPattern(ContactLabel.invOrganisationLine4), PATH_LIST_INV_ADDRESS, 4);

	// Rechnungsadresse-Department
	public static SQLField INV_DEPARTMENT =
		new StringSQLField( "invoiceDepartment", "(case ps.INVOICE_ADDRESS_NUMBER when 1 then ps.DEPARTMENT_1 when 2 then ps.DEPARTMENT_2 when 3 then ps.DEPARTMENT_3 when 4 then ps.DEPARTMENT_4 end)", true, true, true, new I18NPattern(Address.DEPARTMENT).append(" (").append(AddressRole.INVOICE).append(")"), PATH_LIST_INV_ADDRESS);

	// Rechnungsadresse-Addressee
	public static SQLField INV_ADDRESSEE =
		new StringSQLField( "invoiceAddressee", "(case ps.INVOICE_ADDRESS_NUMBER when 1 then ps.ADDRESSEE_1 when 2 then ps.ADDRESSEE_2 when 3 then ps.ADDRESSEE_3 when 4 then ps.ADDRESSEE_4 end)", true, true, true, new I18NPattern(Address.ADDRESSEE).append(" (").append(AddressRole.INVOICE).append(")"), PATH_LIST_INV_ADDRESS);

	// Rechnungsadresse-Function
	public static SQLField INV_FUNCTION =
		new StringSQLField( "invoiceFunction", "(case ps.INVOICE_ADDRESS_NUMBER when 1 then ps.ADDRESS_FUNCTION_1 when 2 then ps.ADDRESS_FUNCTION_2 when 3 then ps.ADDRESS_FUNCTION_3 when 4 then ps.ADDRESS_FUNCTION_4 end)", true, true, true, new I18NPattern(Person.FUNCTION).append(" (").append(AddressRole.INVOICE).append(")"), PATH_LIST_INV_ADDRESS);

	// Rechnungsadresse-Street
	public static SQLField INV_STREET =
		new StringSQLField( "invoiceStreet", "(case ps.INVOICE_ADDRESS_NUMBER when 1 then ps.STREET_1 when 2 then ps.STREET_2 when 3 then ps.STREET_3 when 4 then ps.STREET_4 end)", true, true, true, new I18NPattern(Address.STREET).append(" (").append(AddressRole.INVOICE).append(")"), PATH_LIST_INV_ADDRESS);

	// Rechnungsadresse-Zip
	public static SQLField INV_ZIP =
		new StringSQLField( "invoiceZip", "(case ps.INVOICE_ADDRESS_NUMBER when 1 then ps.ZIP_1 when 2 then ps.ZIP_2 when 3 then ps.ZIP_3 when 4 then ps.ZIP_4 end)", true, true, true, new I18NPattern(Address.ZIP).append(" (").append(AddressRole.INVOICE).append(")"), PATH_LIST_INV_ADDRESS);

	// Rechnungsadresse-City
	public static SQLField INV_CITY =
		new StringSQLField( "invoiceCity", "(case ps.INVOICE_ADDRESS_NUMBER when 1 then ps.CITY_1 when 2 then ps.CITY_2 when 3 then ps.CITY_3 when 4 then ps.CITY_4 end)", true, true, true, new I18NPattern(Address.CITY).append(" (").append(AddressRole.INVOICE).append(")"), PATH_LIST_INV_ADDRESS);

	// Rechnungsadresse-State
	public static SQLField INV_STATE =
		new StringSQLField( "invoiceState", "(case ps.INVOICE_ADDRESS_NUMBER when 1 then ps.STATE_1 when 2 then ps.STATE_2 when 3 then ps.STATE_3 when 4 then ps.STATE_4 end)", true, true, true, new I18NPattern(Address.STATE).append(" (").append(AddressRole.INVOICE).append(")"), PATH_LIST_INV_ADDRESS);

	// Rechnungsadresse-Country
	public static SQLField INV_COUNTRY_MNEMONIC = new StringSQLField("invoiceCountryPK", "(case ps.INVOICE_ADDRESS_NUMBER when 1 then ps.FK_COUNTRY_1 when 2 then ps.FK_COUNTRY_2 when 3 then ps.FK_COUNTRY_3 when 4 then ps.FK_COUNTRY_4 end)", true, false, false, new I18NPattern(ContactLabel.countryMnemonic).append(" (").append(AddressRole.INVOICE).append(")"), PATH_LIST_INV_ADDRESS);
	/**
	 * Invoice version of MAIN_COUNTRY_NAME: the COUNTRY lookup is keyed by whichever FK_COUNTRY_n
	 * INVOICE_ADDRESS_NUMBER selects.
	 */
	public static SQLField INV_COUNTRY_NAME = new LanguageStringSQLField("invoiceCountryName", "(select c.NAME from COUNTRY c where c.ID = (case ps.INVOICE_ADDRESS_NUMBER when 1 then ps.FK_COUNTRY_1 when 2 then ps.FK_COUNTRY_2 when 3 then ps.FK_COUNTRY_3 when 4 then ps.FK_COUNTRY_4 end))", true, false, new I18NPattern(Address.COUNTRY).append(" (").append(AddressRole.INVOICE).append(")"), PATH_LIST_INV_ADDRESS);
	public static SQLField INV_COUNTRY = new StringSQLField("invoiceCountry", "(case ps.INVOICE_ADDRESS_NUMBER when 1 then ps.FK_COUNTRY_1 when 2 then ps.FK_COUNTRY_2 when 3 then ps.FK_COUNTRY_3 when 4 then ps.FK_COUNTRY_4 end)", false, true, false, new I18NPattern(Address.COUNTRY).append(" (").append(AddressRole.INVOICE).append(")"), PATH_LIST_INV_ADDRESS);

	// Rechnungsadresse-ADDRESS_LABEL
	public static SQLField INVN_ADDRESS_LABEL =
		new StringSQLField( "invoiceAddressLabel", "(case ps.INVOICE_ADDRESS_NUMBER when 1 then ps.ADDRESS_LABEL_1 when 2 then ps.ADDRESS_LABEL_2 when 3 then ps.ADDRESS_LABEL_3 when 4 then ps.ADDRESS_LABEL_4 end)", true, true, true, new I18NPattern(Address.LABEL).append(" (").append(AddressRole.INVOICE).append(")"), PATH_LIST_INV_ADDRESS);


	/**
	 * Unlike the static fields, these three belong to each instance and start out null.
	 * initEmailFields creates and puts them on its first call.
	 */
	protected HasScheduledOrReceivedEmailTemplateSQLField HAS_SCHEDULED_OR_RECEIVED_EMAIL_TEMPLATE;
	protected HasScheduledEmailTemplateSQLField HAS_SCHEDULED_EMAIL_TEMPLATE;
	protected HasReceivedEmailTemplateSQLField HAS_RECEIVED_EMAIL_TEMPLATE;

	/**
	 * Stored first in the constructor so that initAddressFields, called later, can read it. Null
	 * means no visibility restrictions.
	 */
	private PersonConfigParameterSet personConfigParameterSet;


	/**
	 * Puts general fields unconditionally, then each optional section only when the config is null
	 * or reports that section visible. A non-null config must return non-null objects from every
	 * getter used here, or a NullPointerException ends construction.
	 */
	public AbstractPersonSearch(PersonConfigParameterSet personConfigParameterSet) {
		this.personConfigParameterSet = personConfigParameterSet;

		put(ID);

		put(VIGNERE_CODE);
		put(VIGNERE2_CODE);
		put(BARCODE);
		put(BARCODE128BWILL);

		put(PERSON_LINK);
		put(SYNC_ID);

		put(NEW_USER);
		put(EDIT_USER);
		put(NEW_TIME);

		// Each section test short-circuits on null, so getNote and the later getters are only
		// called on a non-null config.
		if (personConfigParameterSet == null || personConfigParameterSet.getNote().isVisible()) {
			put(NOTE);
		}

		if (personConfigParameterSet == null || personConfigParameterSet.getCustomerAccountNumber().isVisible()) {
			put(CUSTOMER_ACCOUNT_NUMBER);
		}

		if (personConfigParameterSet == null || personConfigParameterSet.getTaxId().isVisible()) {
			put(TAX_ID);
		}

		// Bank visibility gates all seven bank fields at once, HAS_BANK included.
		if (personConfigParameterSet == null || personConfigParameterSet.getBank().isVisible()) {
			put(BANK_OWNER);
			put(BANK_NAME);
			put(BANK_IDENTIFIER_CODE);
			put(BANK_ACCOUNT_NUMBER);
			put(IBAN);
			put(BIC);
			put(HAS_BANK);
		}

		// Credit-card visibility gates its five fields as one group.
		if (personConfigParameterSet == null || personConfigParameterSet.getCreditCard().isVisible()) {
			put(CC_NUMBER);
			put(CC_OWNER);
			put(CC_EXPIRATION);
			put(CC_TYPE_PK);
			put(CC_TYPE_NAMES);
		}

		// Three outcomes. A null config puts all thirteen fields. A visible communication section
		// puts each field whose own entry is visible. A hidden section puts none, even when single
		// entries report visible.
		if (personConfigParameterSet == null) {
			// put all comm fields if there is no config parameter set
			put(PHONE1);
			put(PHONE2);
			put(PHONE3);
			put(MOBILE1);
			put(MOBILE2);
			put(MOBILE3);
			put(FAX1);
			put(FAX2);
			put(FAX3);
			put(EMAIL1);
			put(EMAIL2);
			put(EMAIL3);
			put(WWW);
		}
		else if (personConfigParameterSet.getCommunication().isVisible()) {
			// only put visible comm fields
			if (personConfigParameterSet.getCommunication().getPhone1().isVisible()) {
				put(PHONE1);
			}
			if (personConfigParameterSet.getCommunication().getPhone2().isVisible()) {
				put(PHONE2);
			}
			if (personConfigParameterSet.getCommunication().getPhone3().isVisible()) {
				put(PHONE3);
			}
			if (personConfigParameterSet.getCommunication().getMobile1().isVisible()) {
				put(MOBILE1);
			}
			if (personConfigParameterSet.getCommunication().getMobile2().isVisible()) {
				put(MOBILE2);
			}
			if (personConfigParameterSet.getCommunication().getMobile3().isVisible()) {
				put(MOBILE3);
			}
			if (personConfigParameterSet.getCommunication().getFax1().isVisible()) {
				put(FAX1);
			}
			if (personConfigParameterSet.getCommunication().getFax2().isVisible()) {
				put(FAX2);
			}
			if (personConfigParameterSet.getCommunication().getFax3().isVisible()) {
				put(FAX3);
			}
			if (personConfigParameterSet.getCommunication().getEmail1().isVisible()) {
				put(EMAIL1);
			}
			if (personConfigParameterSet.getCommunication().getEmail2().isVisible()) {
				put(EMAIL2);
			}
			if (personConfigParameterSet.getCommunication().getEmail3().isVisible()) {
				put(EMAIL3);
			}
			if (personConfigParameterSet.getCommunication().getWww().isVisible()) {
				put(WWW);
			}
		}

		// The combined address fields are put when at least one of the four addresses is visible.
		// With only address 3 visible this block still runs, and initAddressFields later adds
		// numbered fields for address 3 alone.
		if (
			personConfigParameterSet == null
			||
			personConfigParameterSet.getAddress().getAddress1().isVisible()
			||
			personConfigParameterSet.getAddress().getAddress2().isVisible()
			||
			personConfigParameterSet.getAddress().getAddress3().isVisible()
			||
			personConfigParameterSet.getAddress().getAddress4().isVisible()
		) {
			// Put whenever this block runs; the MAIN_ and INV_ expressions below select their
			// columns by these two numbers.
			put(MAIN_ADDRESS_NUMBER);
			put(INVOICE_ADDRESS_NUMBER);

			// Organisation visibility gates eleven fields: the multi-column field, plus the main
			// and invoice organisation fields with their four line variants each.
			if (personConfigParameterSet == null || personConfigParameterSet.getAddress().getOrganisation().isVisible()) {
				put(ORGANISATION);
				put(MAIN_ORGANISATION);
				put(MAIN_ORGANISATION_LINE1);
				put(MAIN_ORGANISATION_LINE2);
				put(MAIN_ORGANISATION_LINE3);
				put(MAIN_ORGANISATION_LINE4);
				put(INV_ORGANISATION);
				put(INV_ORGANISATION_LINE1);
				put(INV_ORGANISATION_LINE2);
				put(INV_ORGANISATION_LINE3);
				put(INV_ORGANISATION_LINE4);
			}

			// Department and addressee follow the same pattern: one multi-column field plus its
			// main and invoice variants.
			if (personConfigParameterSet == null || personConfigParameterSet.getAddress().getDepartment().isVisible()) {
				put(DEPARTMENT);
				put(MAIN_DEPARTMENT);
				put(INV_DEPARTMENT);
			}

			if (personConfigParameterSet == null || personConfigParameterSet.getAddress().getAddressee().isVisible()) {
				put(ADDRESSEE);
				put(MAIN_ADDRESSEE);
				put(INV_ADDRESSEE);
			}

			// Street, zip, city, country and label have no visibility check of their own inside
			// this block.
			put(STREET);
			put(ZIP);
			put(CITY);

			// State visibility gates STATE and both role variants. initAddressFields applies the
			// same test to each STATES entry.
			if (personConfigParameterSet == null || personConfigParameterSet.getAddress().getState().isVisible()) {
				put(STATE);
				put(MAIN_STATE);
				put(INV_STATE);
			}

			put(COUNTRY);
			put(ADDRESS_LABEL);


			// Function visibility gates only the main and invoice function fields here. The
			// per-address function fields are handled in initAddressFields.
			if (personConfigParameterSet == null || personConfigParameterSet.getAddress().getFunction().isVisible()) {
				put(MAIN_FUNCTION);
				put(INV_FUNCTION);
			}
			// The remaining main fields, country mnemonic and country name included, are put with
			// no per-attribute check.
			put(MAIN_STREET);
			put(MAIN_ZIP);
			put(MAIN_CITY);
			put(MAIN_COUNTRY_MNEMONIC);
			put(MAIN_COUNTRY_NAME);
			put(MAIN_COUNTRY);
			put(MAIN_ADDRESS_LABEL);

			// Invoice counterparts of the fields above, also unconditional within this block.
			put(INV_STREET);
			put(INV_ZIP);
			put(INV_CITY);
			put(INV_COUNTRY_MNEMONIC);
			put(INV_COUNTRY_NAME);
			put(INV_COUNTRY);
			put(INVN_ADDRESS_LABEL);
		}


		// Language fields depend only on language visibility, not on the address block.
		if (personConfigParameterSet == null || personConfigParameterSet.getLanguage().isVisible()) {
			put(LANGUAGE);
			put(LANGUAGE_PK);
			put(LANGUAGE_NAMES);
		}


		// Must run after personConfigParameterSet is stored, which happens first in this
		// constructor, because its visibility tests read that field.
		initAddressFields();

		// Called last. The three email-template fields are still null at this point, so this call
		// creates and puts them.
		initEmailFields();
	}


	/**
	 * COUNTRY and the COUNTRIES entries are static, so clearValues here affects every instance of
	 * this search and of its subclasses. The loop covers all four entries, which the static block
	 * has filled.
	 */
	public void initCountryValues() {
		COUNTRY.clearValues();
		for (int i = 0; i < COUNTRIES.length; i++) {
			COUNTRIES[i].clearValues();
		}
	}


	/**
	 * Calls clearValues on all three language fields; being static, they are shared by every
	 * instance.
	 */
	public void initLanguageValues() {
		LANGUAGE.clearValues();
		LANGUAGE_PK.clearValues();
		LANGUAGE_NAMES.clearValues();
	}


	/**
	 * Only CC_TYPE_PK is cleared; like the other credit-card fields, it is static.
	 */
	public void initCreditCardTypeValues() {
		CC_TYPE_PK.clearValues();
	}


	/**
	 * Puts the numbered fields of each visible address, indexing the static arrays with i = adrNo
	 * - 1. The attribute checks match the constructor's, so a hidden state entry omits STATES[i]
	 * for every address, while streets, zips and cities are always put.
	 */
	private void initAddressFields() {
		for (int adrNo = 1; adrNo <= 4; adrNo++) {
			int i = adrNo - 1;

			// For a given adrNo, three of the four clauses hold trivially because adrNo differs
			// from their number, so only its own clause decides. With adrNo 3, the first, second
			// and fourth pass, and getAddress3().isVisible() settles the result. A null config
			// makes all four pass.
			if (
				(adrNo != 1 || personConfigParameterSet == null || personConfigParameterSet.getAddress().getAddress1().isVisible())
				&&
				(adrNo != 2 || personConfigParameterSet == null || personConfigParameterSet.getAddress().getAddress2().isVisible())
				&&
				(adrNo != 3 || personConfigParameterSet == null || personConfigParameterSet.getAddress().getAddress3().isVisible())
				&&
				(adrNo != 4 || personConfigParameterSet == null || personConfigParameterSet.getAddress().getAddress4().isVisible())
			) {
				if (personConfigParameterSet == null || personConfigParameterSet.getAddress().getOrganisation().isVisible()) {
					put(ORGANISATIONS[i]);
				}

				if (personConfigParameterSet == null || personConfigParameterSet.getAddress().getDepartment().isVisible()) {
					put(DEPARTMENTS[i]);
				}

				if (personConfigParameterSet == null || personConfigParameterSet.getAddress().getAddressee().isVisible()) {
					put(ADDRESSEES[i]);
				}

				if (personConfigParameterSet == null || personConfigParameterSet.getAddress().getFunction().isVisible()) {
	                put(ADDRESS_FUNCTIONS[i]);
				}

				put(STREETS[i]);
				put(ZIPS[i]);
				put(CITIES[i]);

				if (personConfigParameterSet == null || personConfigParameterSet.getAddress().getState().isVisible()) {
					put(STATES[i]);
				}

				// The country mnemonic, name and key fields and the address label are put for
				// every visible address without further checks.
				put(COUNTRY_MNEMONICS[i]);
				put(COUNTRY_NAMES[i]);
				put(COUNTRIES[i]);
				put(ADDRESS_LABELS[i]);
			}
		}
	}


	/**
	 * Public and repeatable. Each field is created and put only while its reference is null, so
	 * later calls skip put and only call clearValues on the existing three. These fields belong to
	 * the instance, so a call on one search leaves another search's template fields untouched.
	 */
	public void initEmailFields() {
		// All three template fields are placed under PATH_LIST_COMM.
		if (HAS_RECEIVED_EMAIL_TEMPLATE == null) {
			HAS_RECEIVED_EMAIL_TEMPLATE = new HasReceivedEmailTemplateSQLField(PATH_LIST_COMM);
			put(HAS_RECEIVED_EMAIL_TEMPLATE);
		}
		HAS_RECEIVED_EMAIL_TEMPLATE.clearValues();

		if (HAS_SCHEDULED_OR_RECEIVED_EMAIL_TEMPLATE == null) {
			HAS_SCHEDULED_OR_RECEIVED_EMAIL_TEMPLATE = new HasScheduledOrReceivedEmailTemplateSQLField(PATH_LIST_COMM);
			put(HAS_SCHEDULED_OR_RECEIVED_EMAIL_TEMPLATE);
		}
		HAS_SCHEDULED_OR_RECEIVED_EMAIL_TEMPLATE.clearValues();


		if (HAS_SCHEDULED_EMAIL_TEMPLATE == null) {
			HAS_SCHEDULED_EMAIL_TEMPLATE = new HasScheduledEmailTemplateSQLField(PATH_LIST_COMM);
			put(HAS_SCHEDULED_EMAIL_TEMPLATE);
		}
		HAS_SCHEDULED_EMAIL_TEMPLATE.clearValues();
	}

}
