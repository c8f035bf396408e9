/*
 * Holds the persisted data shared by contact persons: a link, a sync id, a note, a language code,
 * an account number and a tax id, plus embedded bank, credit card, credit card alias and
 * communication parts, four embedded addresses, and two numbers that pick the main and invoice
 * address among them. Subclasses supply names, salutations, copy info and address label
 * generation. Each persisted setter clears a transient valid flag. validate trims some strings,
 * checks fields and every embedded part, gathers all failures into one InvalidValuesException, and
 * sets the flag only when nothing failed, so later calls are skipped until a setter runs again.
 * Getters of embedded parts create empty instances on first access, and transient language and
 * country names travel beside the persisted data under settings flags.
 */
package com.gallabex.messeinfo.contact;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.data.AbstractPersonVO;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.HistoricalEntity;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.StringHelper;
import com.gallabex.util.Vigenere;
import com.gallabex.util.Vigenere2;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.common.salutation.IAddressLabelGenerator;
import de.brirotra.core.validation.FieldMetadata;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.Date;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.apache.commons.codec.EncoderException;

@MappedSuperclass
@Access(AccessType.FIELD)
public abstract class AbstractPerson extends HistoricalEntity {
    private static final long serialVersionUID = 3L;
	
	/**
	 * lookupClass() yields the declaring class, AbstractPerson itself, not the runtime subclass,
	 * so all metadata constants below are owned by this class whichever subclass is instantiated.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();
	
	/**
	 * Each constant pairs this class with a Java field name; validate hands them to the
	 * InvalidValue checks so a failure names its field, so the string must match the field name
	 * exactly when a field is renamed.
	 */
	public static final FieldMetadata PERSON_LINK = new FieldMetadata(CLASS, "personLink");
	public static final FieldMetadata SYNC_ID = new FieldMetadata(CLASS, "syncId");
	public static final FieldMetadata NOTE = new FieldMetadata(CLASS, "note");
	public static final FieldMetadata LANGUAGE_CODE = new FieldMetadata(CLASS, "languageCode");
	public static final FieldMetadata CUSTOMER_ACCOUNT_NUMBER = new FieldMetadata(CLASS, "customerAccountNumber");
	public static final FieldMetadata TAX_ID = new FieldMetadata(CLASS, "taxId");

	public static final int ADDRESS_COUNT = 4;
	public static final FieldMetadata MAIN_ADDRESS_NUMBER = new FieldMetadata(CLASS, "mainAddressNumber");
	public static final FieldMetadata INVOICE_ADDRESS_NUMBER = new FieldMetadata(CLASS, "invoiceAddressNumber");
	public static final FieldMetadata ADDRESS_1 = new FieldMetadata(CLASS, "address1");
	public static final FieldMetadata ADDRESS_2 = new FieldMetadata(CLASS, "address2");
	public static final FieldMetadata ADDRESS_3 = new FieldMetadata(CLASS, "address3");
	public static final FieldMetadata ADDRESS_4 = new FieldMetadata(CLASS, "address4");

	public static final FieldMetadata BANK = new FieldMetadata(CLASS, "bank");
	public static final FieldMetadata CREDIT_CARD = new FieldMetadata(CLASS, "creditCard");
	public static final FieldMetadata CREDIT_CARD_ALIAS = new FieldMetadata(CLASS, "creditCardAlias");
	public static final FieldMetadata COMMUNICATION = new FieldMetadata(CLASS, "communication");


	/**
	 * Not persisted, so a freshly loaded or constructed entity starts unvalidated; it becomes true
	 * only at the end of a successful validate and is reset by every persisted setter and by
	 * syncFrom.
	 */
	@Transient
	private boolean valid = false;

	@Column(name = "PERSON_LINK")
	protected Long personLink;

	@Column(name = "SYNC_ID")
	@Size(max = 50)
	protected String syncId;

	@Column(name = "NOTE")
	@Size(max = 2000)
	protected String note;

	@Column(name = "LANGUAGE")
	@Size(max = 2)
	protected String languageCode;

	@Column(name = "CUSTOMER_ACCOUNT_NO")
	@Size(max = 8)
	protected String customerAccountNumber;

	@Column(name = "TAX_ID")
	@Size(max = 50)
	protected String taxId;

	/**
	 * May be null after loading or construction; getBank replaces null with an empty Bank, so code
	 * should read it through the getter rather than the field.
	 */
	@Embedded
	protected Bank bank;
	
	@Embedded
	protected CreditCard creditCard;
	
	@Embedded
	protected CreditCardAlias creditCardAlias;

	@Embedded
	protected Communication communication;

	/**
	 * One-based selector into address1 to address4 used by getMainAddress, setMainAddress and the
	 * main label methods; a value outside 1 to 4 makes those methods throw
	 * IllegalArgumentException.
	 */
	@Column(name = "MAIN_ADDRESS_NUMBER")
	@NotNull
	@Min(1)
	@Max(ADDRESS_COUNT)
	protected  int mainAddressNumber;

	/**
	 * One-based selector for the invoice address, with the same range rule as mainAddressNumber;
	 * it may equal mainAddressNumber, in which case both roles use the same slot.
	 */
	@Column(name = "INVOICE_ADDRESS_NUMBER")
	@NotNull
	@Min(1)
	@Max(ADDRESS_COUNT)
	protected int invoiceAddressNumber;

	/**
	 * All four slots embed the same Address type, so each attribute is overridden with a column
	 * suffixed _1 to _4; a new Address attribute needs an override in all four blocks, or the four
	 * slots would map it to the same column name.
	 */
	@Embedded
	@AttributeOverrides(
		value = {
			@AttributeOverride(name = "addressType", column = @Column(name="ADDRESS_TYPE_1")),
			@AttributeOverride(name = "organisation", column = @Column(name="ORGANISATION_1")),
			@AttributeOverride(name = "department", column = @Column(name="DEPARTMENT_1")),
			@AttributeOverride(name = "addressee", column = @Column(name="ADDRESSEE_1")),
			@AttributeOverride(name = "function", column = @Column(name="ADDRESS_FUNCTION_1")),
			@AttributeOverride(name = "street", column = @Column(name="STREET_1")),
			@AttributeOverride(name = "zip", column = @Column(name="ZIP_1")),
			@AttributeOverride(name = "city", column = @Column(name="CITY_1")),
			@AttributeOverride(name = "state", column = @Column(name="STATE_1")),
			@AttributeOverride(name = "countryPK", column = @Column(name="FK_COUNTRY_1")),
			@AttributeOverride(name = "label", column = @Column(name="ADDRESS_LABEL_1")),
		}
	)
	protected Address address1;

	@Embedded
	@AttributeOverrides(
			value = {
					@AttributeOverride(name = "addressType", column = @Column(name="ADDRESS_TYPE_2")),
					@AttributeOverride(name = "organisation", column = @Column(name="ORGANISATION_2")),
					@AttributeOverride(name = "department", column = @Column(name="DEPARTMENT_2")),
					@AttributeOverride(name = "addressee", column = @Column(name="ADDRESSEE_2")),
					@AttributeOverride(name = "function", column = @Column(name="ADDRESS_FUNCTION_2")),
					@AttributeOverride(name = "street", column = @Column(name="STREET_2")),
					@AttributeOverride(name = "zip", column = @Column(name="ZIP_2")),
					@AttributeOverride(name = "city", column = @Column(name="CITY_2")),
					@AttributeOverride(name = "state", column = @Column(name="STATE_2")),
					@AttributeOverride(name = "countryPK", column = @Column(name="FK_COUNTRY_2")),
					@AttributeOverride(name = "label", column = @Column(name="ADDRESS_LABEL_2")),
			}
			)
	protected Address address2;
	
	@Embedded
	@AttributeOverrides(
			value = {
					@AttributeOverride(name = "addressType", column = @Column(name="ADDRESS_TYPE_3")),
					@AttributeOverride(name = "organisation", column = @Column(name="ORGANISATION_3")),
					@AttributeOverride(name = "department", column = @Column(name="DEPARTMENT_3")),
					@AttributeOverride(name = "addressee", column = @Column(name="ADDRESSEE_3")),
					@AttributeOverride(name = "function", column = @Column(name="ADDRESS_FUNCTION_3")),
					@AttributeOverride(name = "street", column = @Column(name="STREET_3")),
					@AttributeOverride(name = "zip", column = @Column(name="ZIP_3")),
					@AttributeOverride(name = "city", column = @Column(name="CITY_3")),
					@AttributeOverride(name = "state", column = @Column(name="STATE_3")),
					@AttributeOverride(name = "countryPK", column = @Column(name="FK_COUNTRY_3")),
					@AttributeOverride(name = "label", column = @Column(name="ADDRESS_LABEL_3")),
			}
			)
	protected Address address3;
	
	@Embedded
	@AttributeOverrides(
			value = {
					@AttributeOverride(name = "addressType", column = @Column(name="ADDRESS_TYPE_4")),
					@AttributeOverride(name = "organisation", column = @Column(name="ORGANISATION_4")),
					@AttributeOverride(name = "department", column = @Column(name="DEPARTMENT_4")),
					@AttributeOverride(name = "addressee", column = @Column(name="ADDRESSEE_4")),
					@AttributeOverride(name = "function", column = @Column(name="ADDRESS_FUNCTION_4")),
					@AttributeOverride(name = "street", column = @Column(name="STREET_4")),
					@AttributeOverride(name = "zip", column = @Column(name="ZIP_4")),
					@AttributeOverride(name = "city", column = @Column(name="CITY_4")),
					@AttributeOverride(name = "state", column = @Column(name="STATE_4")),
					@AttributeOverride(name = "countryPK", column = @Column(name="FK_COUNTRY_4")),
					@AttributeOverride(name = "label", column = @Column(name="ADDRESS_LABEL_4")),
			}
			)
	protected Address address4;

	/**
	 * Created lazily by getSettings; its withLanguageName and withCountryNames flags record
	 * whether the transient names below have been loaded, which copyTransientValuesFrom relies on.
	 */
	@Transient
	protected AbstractPersonSettings settings;

	/**
	 * Localized names held only in memory; they are filled through the setters or
	 * copyTransientValuesFrom and are read back per language by the getters that take a language
	 * argument.
	 */
	@Transient
	protected LanguageString language;

	@Transient
	protected LanguageString mainCountry;
	
	@Transient
	protected LanguageString invoiceCountry;
	
	/**
	 * Not persisted and not copied by copyFrom or syncFrom; it must be injected with
	 * setAddressLabelGenerator before getAddressLabelGenerator is called.
	 */
	@Transient
	private IAddressLabelGenerator addressLabelGenerator;


	abstract public String getCopyInfo();


	/**
	 * Implements the default constructor.
	 * <P>
	 * Address 1 becomes the main address, address 2 the invoice address.
	 */
	public AbstractPerson() {
		mainAddressNumber = 1;
		invoiceAddressNumber = 2;
	}

	/**
	 * Implements constructor with fields.
	 */
	public AbstractPerson(
		// For HistoricalEntity
		Date newTime,
		Date editTime,
		String newUser,
		String editUser,
		Long id,
		
		// For this class
		Long personLink,
		String syncId,
		String note,
		String languageCode,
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
		Address address4
	) {
		// The id is not handed to the super constructor but set right after through setID.
		super(newTime, editTime, null, newUser, editUser, null);
		this.setID(id);
		
		// Fields are assigned through setters, so each of them clears valid and a newly built
		// entity must pass validate before isValid can return true.
		this.setPersonLink(personLink);
		this.setSyncId(syncId);
		this.setNote(note);
		this.setLanguageCode(languageCode);
		this.setCustomerAccountNumber(customerAccountNumber);
		this.setTaxId(taxId);
		
		this.setBank(bank);
		this.setCreditCard(creditCard);
		this.setCreditCardAlias(creditCardAlias);
		this.setCommunication(communication);

		this.setMainAddressNumber(mainAddressNumber);
		this.setInvoiceAddressNumber(invoiceAddressNumber);
		// Null addresses and parts are stored as given and only replaced by empty instances when
		// their getter is first called.
		this.setAddress1(address1);
		this.setAddress2(address2);
		this.setAddress3(address3);
		this.setAddress4(address4);
	}

	public AbstractPerson(AbstractPersonVO abstractPersonVO) {
		// Each nested VO part is wrapped in a new entity part through its constructor, so the
		// entity does not hold the VO's objects directly.
		this(
			abstractPersonVO.getNewTime(),
			abstractPersonVO.getEditTime(),
			abstractPersonVO.getNewUser(),
			abstractPersonVO.getEditUser(),
			abstractPersonVO.getID(),
			
			abstractPersonVO.getPersonLink(),
			abstractPersonVO.getSyncId(),
			abstractPersonVO.getNote(),
			abstractPersonVO.getLanguageCode(),
			abstractPersonVO.getCustomerAccountNumber(),
			abstractPersonVO.getTaxId(),

			new Bank(abstractPersonVO.getBankVO()),
			new CreditCard(abstractPersonVO.getCreditCardVO()),
			new CreditCardAlias(abstractPersonVO.getCreditCardAliasVO()),
			new Communication(abstractPersonVO.getCommunicationVO()),

			abstractPersonVO.getMainAddressNumber(),
			abstractPersonVO.getInvoiceAddressNumber(),
			new Address(abstractPersonVO.getAddress1()),
			new Address(abstractPersonVO.getAddress2()),
			new Address(abstractPersonVO.getAddress3()),
			new Address(abstractPersonVO.getAddress4())
		);
	}

	/**
	 * returns name of a person appropriate for the concrete class.
	 *
	 * @return name of a person appropriate for the concrete class 
	 */
	public abstract String getName();


	/**
	 * returns name of a person appropriate for the concrete class.
	 *
	 * @param  withTitle      get name with title
	 *
	 * @return name of a person appropriate for the concrete class
	 */
	public abstract String getName(boolean withTitle);

	/** 
	 * Liefert eine I18NString mit der Anrede dieser Person.
	 * 
	 * @return Anrede dieser Person
	 */
	abstract public I18NString getSalutation();

	/** 
	 * Generates the salutation of this person.
	 * 
	 * @param userID1
	 * @return the salutation
	 */
	public abstract String getSalutation(String userID1);
	
	
	
	/**
	 * generates VIGENERE-Code of this person VO.
	 * 
	 * @return VIGENERE-Code
	 */
	public String getVigenereCode() {
		// Without an id there is nothing to encode, so an unsaved person yields null; otherwise
		// the code is derived solely from the id by Vigenere.
		if (id == null) {
			return null;
		}

		String vigenere = Vigenere.toVigenereString(id);
		return vigenere;
	}


	/**
	 * Erzeugt den VIGENERE-Code der Person als Hexadezimalzahl.
	 *
	 * @return VIGENERE-Code
	 */
	public String getVigenereCodeHex() throws EncoderException {
		if (id == null) {
			return null;
		}

		// Same null-id rule as getVigenereCode, but uses Vigenere's hex form, whose
		// EncoderException is passed on to the caller.
		String vigenere = Vigenere.toVigenereCodeHex(id);
		return vigenere;
	}

	/**
	 * generates VIGENERE-Code of this person VO.
	 *
	 * @return VIGENERE-Code
	 */
	public String getVigenere2Code() {
		if (id == null) {
			return null;
		}

		// Same null-id rule, but delegates to Vigenere2 instead of Vigenere, so its result comes
		// from the second encoder.
		String vigenere = Vigenere2.toVigenereString(id);
		return vigenere;
	}


	/**
	 * Erzeugt den VIGENERE-Code der Person als Hexadezimalzahl.
	 *
	 * @return VIGENERE-Code
	 */
	public String getVigenere2CodeHex() {
		if (id == null) {
			return null;
		}

		// Hex form of the Vigenere2 code; unlike getVigenereCodeHex it declares no
		// EncoderException.
		String vigenere = Vigenere2.toVigenereCodeHex(id);
		return vigenere;
	}

	public String getVigenere2CodeUrlSafe() throws EncoderException {
		if (id == null) {
			return null;
		}

		// URL-safe form of the Vigenere2 code for use in links; a null id returns null before the
		// encoder is called.
		String vigenere = Vigenere2.toVigenereCodeUrlSafe(id);
		return vigenere;
	}

	/**
	 * Generiert Query Parameter für das Portal mit der Version 1 des Vigenere Codes.
	 *
	 * @return Query Parameter für das Portal
	 */
	@SuppressWarnings("squid:S1192")	// "Literals should not be duplicated"
	public String getPortalQueryParameterV1() {
		// The name "code" plus the version tag, "=" and the code built from the id.
		return "code" + "v1="  + getVigenereCode();
	}

	/**
	 * Generiert Query Parameter für das Portal mit der Hex-Darstellung der Version 1 des Vigenere Codes.
	 *
	 * @return Query Parameter für das Portal
	 * @throws EncoderException
	 */
	@SuppressWarnings("squid:S1192")	// "Literals should not be duplicated"
	public String getPortalQueryParameterV1Hex() throws EncoderException {
		// Yields "codev1h=" followed by the hex code; with a null id, getVigenereCodeHex returns
		// null and string concatenation produces "codev1h=null".
		return "code" + "v1h=" + getVigenereCodeHex();
	}


	/**
	 * Generiert Query Parameter für das Portal mit der Hex-Darstellung der Version 2 des Vigenere Codes.
	 *
	 * @return Query Parameter für das Portal
	 * @throws EncoderException
	 */
	@SuppressWarnings("squid:S1192")	// "Literals should not be duplicated"
	public String getPortalQueryParameterV2Hex() throws EncoderException {
		// Yields "codev2h=" followed by the Vigenere2 hex code, with the same "null" text when the
		// id is null.
		return "code" + "v2h=" + getVigenere2CodeHex();
	}
	
	public Long getPersonLink() {
		return personLink;
	}
	/**
	 * This and the other persisted setters clear valid before assigning, so the next validate call
	 * runs its checks again instead of returning early.
	 */
	public void setPersonLink(Long value) {
		valid = false;
		personLink = value;
	}

	public String getSyncId() {
		return syncId;
	}
	public void setSyncId(String syncId) {
		valid = false;
		this.syncId = syncId;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		valid = false;
		this.note = note;
	}

	public String getLanguageCode() {
		return languageCode;
	}
	public void setLanguageCode(String languageCode) {
		valid = false;
		this.languageCode = languageCode;
	}
	
	public String getCustomerAccountNumber() {
		return customerAccountNumber;
	}
	public void setCustomerAccountNumber(String customerAccountNumber) {
		valid = false;
		this.customerAccountNumber = customerAccountNumber;
	}

	public String getTaxId() {
		return taxId;
	}
	public void setTaxId(String taxId) {
		valid = false;
		this.taxId = taxId;
	}

	
	/***************************************************************************
	 *                              bank                                       *
	 ***************************************************************************/

	public Bank getBank() {
		// A read through this getter stores a new empty Bank in the field without clearing valid,
		// so the entity afterwards holds a non-null part that later persisting or cloning will
		// see.
		if (bank == null) {
			bank = new Bank();
		}
		return bank;
	}
	public void setBank(Bank bank) {
		valid = false;
		this. bank = bank;
	}

	
	/***************************************************************************
	 *                              creditCard                                 *
	 ***************************************************************************/
	
	public CreditCard getCreditCard() {
		// Same lazy rule as getBank: null is replaced by an empty CreditCard that stays in the
		// field.
		if (creditCard == null) {
			creditCard = new CreditCard();
		}
		return creditCard;
	}
	public void setCreditCard(CreditCard creditCard) {
		valid = false;
		this.creditCard = creditCard;
	}

	
	/***************************************************************************
	 *                              creditCardAlias                            *
	 ***************************************************************************/
	
	public CreditCardAlias getCreditCardAlias() {
		// Same lazy rule as getBank, for the credit card alias.
		if (creditCardAlias == null) {
			creditCardAlias = new CreditCardAlias();
		}
		return creditCardAlias;
	}
	public void setCreditCardAlias(CreditCardAlias creditCardAlias) {
		valid = false;
		this.creditCardAlias = creditCardAlias;
	}

	
	/***************************************************************************
	 *                              communication                              *
	 ***************************************************************************/
	
	public Communication getCommunication() {
		// Same lazy rule as getBank, for the communication part.
		if (communication == null) {
			communication = new Communication();
		}
		return communication;
	}
	public void setCommunication(Communication communication) {
		valid = false;
		this.communication = communication;
	}

	
	/***************************************************************************
	 *                              mainAddressNumber                          *
	 ***************************************************************************/
	
	public int getMainAddressNumber() {
		return mainAddressNumber;
	}
	public void setMainAddressNumber(int mainAddressNumber) {
		valid = false;
		this.mainAddressNumber = mainAddressNumber;
	}

	
	/***************************************************************************
	 *                              invoiceAddressNumber                       *
	 ***************************************************************************/
	
	public int getInvoiceAddressNumber() {
		return invoiceAddressNumber;
	}
	public void setInvoiceAddressNumber(int invoiceAddressNumber) {
		valid = false;
		this.invoiceAddressNumber = invoiceAddressNumber;
	}


	/***************************************************************************
	 *                              addresses                                  *
	 ***************************************************************************/

	public ArrayList<Address> getAddressList() {
		// Built through the four getters, so the list holds four non-null entries in slot order;
		// index 0 is address 1 and index 3 is address 4.
		return CollectionsHelper.createArrayList(
				getAddress1(), getAddress2(), getAddress3(), getAddress4());
	}
	/**
	 * Maps the one-based number to its slot; the result is never null because the slot getters
	 * create empty addresses, and any number other than 1 to 4, for example 0 or 5, throws
	 * IllegalArgumentException.
	 */
	public Address getAddress(int addressNumber) {
		Address address = null;
		switch (addressNumber) {
			case 1: address = getAddress1(); break;
			case 2: address = getAddress2(); break;
			case 3: address = getAddress3(); break;
			case 4: address = getAddress4(); break;
			default:
				throw new IllegalArgumentException(
						"Parameter 'addressNumber' must be between 1 and 4.");
		}
		return address;
	}
	public void setAddress(int addressNumber, Address address) {
		// A null address is stored as given; the matching getter later replaces it with an empty
		// one.
		switch (addressNumber) {
			case 1: setAddress1(address); break;
			case 2: setAddress2(address); break;
			case 3: setAddress3(address); break;
			case 4: setAddress4(address); break;
			default:
				throw new IllegalArgumentException(
						"Parameter 'addressNumber' must be between 1 and 4.");
		}
	}

	
	/***************************************************************************
	 *                              address1                                   *
	 ***************************************************************************/
	
	public Address getAddress1() {
		// Same lazy rule as getBank: a missing first address becomes an empty Address kept in the
		// field.
		if (address1 == null) {
			address1 = new Address();
		}
		return address1;
	}
	/**
	 * The only route that replaces the first slot; getAddress and setAddress reach it for number
	 * 1, and setMainAddress does too when mainAddressNumber is 1.
	 */
	public void setAddress1(Address address) {
		valid = false;
		this.address1 = address;
	}

	
	/***************************************************************************
	 *                              address2                                   *
	 ***************************************************************************/
	
	public Address getAddress2() {
		// Lazy creation for slot 2, which the default constructor chooses as the invoice address.
		if (address2 == null) {
			address2 = new Address();
		}
		return address2;
	}
	public void setAddress2(Address address) {
		valid = false;
		this.address2 = address;
	}

	
	/***************************************************************************
	 *                              address3                                   *
	 ***************************************************************************/
	
	public Address getAddress3() {
		// Lazy creation for slot 3, which only becomes main or invoice address if a number setter
		// selects it.
		if (address3 == null) {
			address3 = new Address();
		}
		return address3;
	}
	public void setAddress3(Address address) {
		valid = false;
		this.address3 = address;
	}

	
	/***************************************************************************
	 *                              address4                                   *
	 ***************************************************************************/
	
	public Address getAddress4() {
		// Lazy creation for slot 4, the highest number getAddress accepts.
		if (address4 == null) {
			address4 = new Address();
		}
		return address4;
	}
	public void setAddress4(Address address) {
		valid = false;
		this.address4 = address;
	}

	
	/***************************************************************************
	 *                              main address                               *
	 ***************************************************************************/
	
	public Address getMainAddress() {
		// Reads the slot chosen by the current mainAddressNumber; changing that number later makes
		// another slot the main address without moving any address data.
		return getAddress(mainAddressNumber);
	}
	public void setMainAddress(Address address) {
		// Overwrites whichever slot mainAddressNumber currently selects; with mainAddressNumber 1
		// this replaces address1.
		setAddress(mainAddressNumber, address);
	}

	
	/***************************************************************************
	 *                              invoice address                            *
	 ***************************************************************************/
	
	public Address getInvoiceAddress() {
		// Reads the slot chosen by invoiceAddressNumber, which may be the same slot as the main
		// address.
		return getAddress(invoiceAddressNumber);
	}
	public void setInvoiceAddress(Address address) {
		// Overwrites the slot invoiceAddressNumber currently selects, through setAddress and its
		// range check.
		setAddress(invoiceAddressNumber, address);
	}
	

	/***************************************************************************
	 *                              Address Labels                             *
	 ***************************************************************************/
	
	/**
	 * Method that has to be implemented by the different kinds of Person.
	 * Creates a new label for the given address. It is called by
	 * {@link #getAddressLabel(Address, String, String)} if the address has no label.
	 * 
	 * @param address
	 * @param originCountryPK
	 * @param countryLanguage
	 * @return the generated label
	 * @throws Exception
	 */
	protected abstract String generateAddressLabel(Address address, String originCountryPK, String countryLanguage) throws Exception;
	
	
	/**
	 * 
	 * @param address
	 * @param originCountryPK
	 * @param countryLanguage
	 * @return either the saved address label or a newly generated one
	 * @throws Exception
	 */
	@SuppressWarnings("squid:S3776")	// "Cognitive Complexity of methods should not be too high"
	public String getAddressLabel(Address address, String originCountryPK, String countryLanguage) throws Exception {
		// A null address yields null without calling the generator; only a null stored label
		// triggers generateAddressLabel, whose exceptions reach the caller.
		String addressLabel = null;
		if (address != null) {
			addressLabel = address.getLabel();
			if (addressLabel == null) {
				addressLabel = generateAddressLabel(address, originCountryPK, countryLanguage);
			}
		}
		return addressLabel;
	}



	public String getAddressLabel(int addressNumber, String originCountryPK, String countryLanguage) throws Exception {
		String label = null;
		// getAddress throws IllegalArgumentException for numbers outside 1 to 4 and otherwise
		// returns a non-null address, so the label check below cannot meet a null address.
		Address address = getAddress(addressNumber);
		
		if (address.getLabel() != null) { // use the stored label of the address
			label = address.getLabel();
		} else { // otherwise generate one
			// Delegates to the Address overload, which calls the subclass generator because the
			// stored label is null here.
			label = getAddressLabel(address, originCountryPK, countryLanguage);
		}
		return label;
	}
	
	
	/**
	 * Returns the label of the address with the given number.
	 * @param addressNumber
	 * @return the address label
	 * @throws Exception 
	 */
	public String getAddressLabel(int addressNumber) throws Exception {
		// Passes null origin country and language, so a generated label receives no country or
		// language hint.
		return getAddressLabel(addressNumber, null, null);
	}
	
	
	
	/**
	 * Fetch the address labels
	 * @return the address label
	 * @throws Exception 
	 */
	public String getAddressLabel1() throws Exception {
		// Fixed-slot shortcut: uses address 1 regardless of which slot is the main address.
		return getAddressLabel(1, null, null);
	}

	public String getAddressLabel2() throws Exception {
		// Fixed-slot shortcut for address 2, with null country and language hints.
		return getAddressLabel(2, null, null);
	}
	public String getAddressLabel3() throws Exception {
		// Fixed-slot shortcut for address 3, with null country and language hints.
		return getAddressLabel(3, null, null);
	}
	public String getAddressLabel4() throws Exception {
		// Fixed-slot shortcut for address 4, with null country and language hints.
		return getAddressLabel(4, null, null);
	}


	
	public String getMainAddressLabel(String originCountryPK, String countryLanguage) throws Exception {
		// Resolves the slot from mainAddressNumber at call time, so the label follows the current
		// main address choice.
		return getAddressLabel(mainAddressNumber, originCountryPK, countryLanguage);
	}
	public String getMainAddressLabel() throws Exception {
		// Passes null hints, the same as getAddressLabel(mainAddressNumber).
		return getMainAddressLabel(null, null);
	}
	
	
	/**
	 * Returns the label of the invoice address, or of the main address if the invoice address is empty.
	 * 
	 * @param originCountryPK
	 * @param countryLanguage
	 * @return the address label
	 * @throws Exception 
	 */
	public String getInvoiceAddressLabel(String originCountryPK, String countryLanguage) throws Exception {
		String label = null;
		// Decides by the Address's own isEmpty check; for example, with invoice number 2 and an
		// empty address2, the label of the main address, slot 1 by default, is returned instead.
		if (this.getInvoiceAddress().isEmpty()) {
			label = this.getMainAddressLabel(originCountryPK, countryLanguage);
		} else {
			label = this.getAddressLabel(invoiceAddressNumber, originCountryPK, countryLanguage);
		}

		return label;
	}
	
	
	/**
	 * Returns the invoice address label.
	 * 
	 * @return the address label
	 * @throws Exception 
	 */
	public String getInvoiceAddressLabel() throws Exception {
		// Passes null hints, keeping the fallback to the main label when the invoice address is
		// empty.
		return getInvoiceAddressLabel(null, null);
	}



	/** Returns one line break for every line break of the main address label beyond the first.
	 * 
	 * @return the filler
	 * @throws Exception */
	public String getVerticalMainAddressLabelFiller() throws Exception {
		// Starts empty, so a null main label, or one with zero or one line break, yields an empty
		// string.
		String filler = "";
		String mainAddressLabel = getMainAddressLabel();
		
		if (mainAddressLabel != null) {
			char[] chars = mainAddressLabel.toCharArray();
			int newLineCount = 0;
			// Counts only '\n' and appends one break from the second one on; for example
			// "A\nB\nC\nD" has three breaks and yields "\n\n".
			for (int i = 0; i < chars.length; i++) {
				if (chars[i] == '\n') {
					newLineCount++;
					if (newLineCount >= 2) {
						filler = filler + "\n";
					}
				}
			}
			return filler;
		}
		else {
			return filler;
		}
	}
	
	
	public boolean isValid() {
		// Requires the own flag and every embedded part to report valid; because && stops at the
		// first false, an unvalidated person returns false without calling the getters, while a
		// validated one lets them create any missing parts.
		boolean result = valid
				&& getBank().isValid()
				&& getCreditCard().isValid()
				&& getCreditCardAlias().isValid()
				&& getCommunication().isValid()
				&& getAddress1().isValid()
				&& getAddress2().isValid()
				&& getAddress3().isValid()
				&& getAddress4().isValid();

		return result;
	}
	
	@Override
	public void validate() throws InvalidValuesException {
		// An already valid person skips all checks, so the trimming and checks below run only
		// after a setter or syncFrom cleared the flag.
		if ( !isValid() ) {
			// Trimming rewrites the fields before checking and stays in effect even when
			// validation fails; syncId and taxId are checked untrimmed.
			note = StringHelper.trim(note);
			customerAccountNumber = StringHelper.trim(customerAccountNumber);
			languageCode = StringHelper.trim(languageCode);
			
			// Collects every failure into one exception instead of stopping at the first, so the
			// caller sees all invalid fields at once.
			InvalidValuesException ive = new InvalidValuesException();
			// personLink and languageCode only get a null check, while the string fields go
			// through checkString with their metadata.
			InvalidValue.checkNull(ive, personLink, PERSON_LINK);
			InvalidValue.checkString(ive, syncId, SYNC_ID);
			InvalidValue.checkString(ive, note, NOTE);
			InvalidValue.checkNull(ive, languageCode, LANGUAGE_CODE);
			InvalidValue.checkString(ive, customerAccountNumber, CUSTOMER_ACCOUNT_NUMBER);
			InvalidValue.checkString(ive, taxId, TAX_ID);
			
			// Each embedded part is validated in its own try block so that one part's failure does
			// not hide the others; its errors are merged into ive.
			try {
				getBank().validate();
			} 
			catch (InvalidValuesException e) {
				ive.add(e);
			}
			
			try {
				getCreditCard().validate();
			} 
			catch (InvalidValuesException e) {
				ive.add(e);
			}
			
			try {
				getCreditCardAlias().validate();
			} 
			catch (InvalidValuesException e) {
				ive.add(e);
			}
			
			try {
				getCommunication().validate();
			} 
			catch (InvalidValuesException e) {
				ive.add(e);
			}
			
			// Both address numbers are checked against their metadata before the four addresses
			// themselves are validated.
			InvalidValue.checkInteger(ive, mainAddressNumber, MAIN_ADDRESS_NUMBER);
			InvalidValue.checkInteger(ive, invoiceAddressNumber, INVOICE_ADDRESS_NUMBER);
			
			// All four addresses are validated, not only the main and invoice slots, so an invalid
			// unused slot also fails the person.
			try {
				getAddress1().validate();
			} 
			catch (InvalidValuesException e) {
				ive.add(e);
			}
			
			try {
				getAddress2().validate();
			} 
			catch (InvalidValuesException e) {
				ive.add(e);
			}
			
			try {
				getAddress3().validate();
			} 
			catch (InvalidValuesException e) {
				ive.add(e);
			}
			
			try {
				getAddress4().validate();
			} 
			catch (InvalidValuesException e) {
				ive.add(e);
			}
			
			// With any collected failure the exception is thrown and valid stays false, so the
			// next call repeats the whole check.
			if (ive.count() != 0) {
				System.err.println("AbstractPersonVO throws InvalidValuesException (PK = " + id + ")");
				throw ive;
			}

			// Reached only when no check failed; from here on validate and the own part of isValid
			// treat the person as checked.
			valid = true;
		}
	}

	@Override
	public AbstractPerson clone() {
		// Embedded parts and transient names are cloned one by one below so that changing the
		// clone's parts leaves the original's parts untouched.
		AbstractPerson clone = (AbstractPerson) super.clone();

		// Null parts stay null in the clone instead of being created, so the clone's lazy getters
		// create them on first use.
		clone.bank = bank != null ? bank.clone() : null;
		clone.creditCard = creditCard != null ? creditCard.clone() : null;
		clone.creditCardAlias = creditCardAlias != null ? creditCardAlias.clone() : null;
		clone.communication = communication != null ? communication.clone() : null;
		clone.address1 = address1 != null ? address1.clone() : null;
		clone.address2 = address2 != null ? address2.clone() : null;
		clone.address3 = address3 != null ? address3.clone() : null;
		clone.address4 = address4 != null ? address4.clone() : null;
		// The transient names are cloned as well; settings and addressLabelGenerator are not
		// reassigned and keep what super.clone gave them.
		clone.invoiceCountry = invoiceCountry != null ? invoiceCountry.clone() : null;
		clone.language = language != null ? language.clone() : null;
		clone.mainCountry = mainCountry != null ? mainCountry.clone() : null;

		return clone;
	}

	
	/***************************************************************************
	 *                              General methods                            *
	 ***************************************************************************/
	
	public void copyFrom(AbstractPerson abstractPerson) {
		// Copies the valid flag as well, so the target counts as validated exactly when the source
		// did.
		super.copyFrom(abstractPerson);
		
		valid = abstractPerson.valid;
		personLink = abstractPerson.personLink;
		syncId = abstractPerson.syncId;
		note = abstractPerson.note;
		languageCode = abstractPerson.languageCode;
		customerAccountNumber = abstractPerson.customerAccountNumber;
		taxId = abstractPerson.taxId;
		// Parts are copied into this person's own instances through their copyFrom, not by taking
		// the source's objects; the lazy getters may create empty parts on both sides.
		getBank().copyFrom(abstractPerson.getBank());
		getCreditCard().copyFrom(abstractPerson.getCreditCard());
		getCreditCardAlias().copyFrom(abstractPerson.getCreditCardAlias());
		getCommunication().copyFrom(abstractPerson.getCommunication());
		// Address numbers are read through getters, while scalar fields are read directly;
		// transient names, settings and the label generator are not copied.
		mainAddressNumber = abstractPerson.getMainAddressNumber();
		invoiceAddressNumber = abstractPerson.getInvoiceAddressNumber();
		getAddress1().copyFrom(abstractPerson.getAddress1());
		getAddress2().copyFrom(abstractPerson.getAddress2());
		getAddress3().copyFrom(abstractPerson.getAddress3());
		getAddress4().copyFrom(abstractPerson.getAddress4());
	}

	/**
	 * Synchronisiert eine abstractPerson mit dem eigenen Objekt.
	 * <p>
	 * Im Gegensatz zu {@code copyFrom} werden nur Sprache, Kundenkontonummer,
	 * Bank, Kreditkarte, Kreditkarten-Alias, Kommunikation und die vier Adressen
	 * übernommen.
	 * 
	 * @param abstractPerson
	 * 
	 * @see #copyFrom(AbstractPerson)
	 */
	public void syncFrom(AbstractPerson abstractPerson) {
		// Unlike copyFrom, this clears valid instead of copying it, and it leaves personLink,
		// syncId, note, taxId and both address numbers unchanged.
		valid = false;
		
		languageCode = abstractPerson.languageCode;
		
		
		customerAccountNumber = abstractPerson.customerAccountNumber;
		getBank().copyFrom(abstractPerson.getBank());
		getCreditCard().copyFrom(abstractPerson.getCreditCard());
		getCreditCardAlias().copyFrom(abstractPerson.getCreditCardAlias());
		getCommunication().copyFrom(abstractPerson.getCommunication());
		// All four address slots are synced while the address numbers are kept, so the main and
		// invoice roles may point to differently filled slots than in the source.
		getAddress1().copyFrom(abstractPerson.getAddress1());
		getAddress2().copyFrom(abstractPerson.getAddress2());
		getAddress3().copyFrom(abstractPerson.getAddress3());
		getAddress4().copyFrom(abstractPerson.getAddress4());
	}


	/** Equality is only dependent on the id.
	 */
	@Override
	public boolean equals(Object o) {
		// Any two persons with equal ids are equal, even of different subclasses; a person whose
		// id is null equals nothing, not even itself.
		if (o instanceof AbstractPerson) {
			AbstractPerson other = (AbstractPerson) o;
			if (id != null) {
				return id.equals(other.id);
			}
		}
		return false;
	}


	/***************************************************************************
	 *                       Transiente Attribute u.s.w.                       *
	 ***************************************************************************/
	public AbstractPersonSettings getSettings() {
		// Created on first access, so callers and copyTransientValuesFrom never get null.
		if (settings == null) {
			settings = new AbstractPersonSettings();
		}
		return settings;
	}

	public void setSettings(AbstractPersonSettings settings) {
		this.settings = settings;
	}

	
	/**
	 * Kopiert die transienten Felder (Sprachbezeichnung und Landbezeichnungen)
	 * von einer anderen Person, sofern diese dort geladen sind.
	 * 
	 * @param otherAbstractPerson
	 * @param overwrite
	 */
	public void copyTransientValuesFrom(AbstractPerson otherAbstractPerson, boolean overwrite) {
		if (otherAbstractPerson != null) {
			// getSettings guarantees this.settings is non-null, which the direct field writes
			// below rely on.
			AbstractPersonSettings thisSettings = getSettings();
			AbstractPersonSettings otherSettings = otherAbstractPerson.getSettings();
	
			// withLanguageName
			if (otherSettings.withLanguageName && (overwrite || !thisSettings.withLanguageName)) {
				this.settings.withLanguageName = true;
				this.setLanguage(otherAbstractPerson.getLanguage());
			}
	
			// withCountryNames
			if (otherSettings.withCountryNames && (overwrite || !thisSettings.withCountryNames)) {
				// Main and invoice country names travel together under one flag, so both are
				// replaced even if only one is set on the other person.
				this.settings.withCountryNames = true;
				this.setMainCountry(otherAbstractPerson.getMainCountry());
				this.setInvoiceCountry(otherAbstractPerson.getInvoiceCountry());
			}
		}
	}

	
	public LanguageString getLanguage() {
		return language;
	}
	/**
	 * Returns null when no language names have been loaded; otherwise the LanguageString picks the
	 * text for the given code.
	 */
	public String getLanguage(String languageCode) {
		String s = null;
		if (language != null) {
			s = language.getString(languageCode);
		}
		return s;
	}

	public void setLanguage(LanguageString value) {
		language = value;
	}


	public LanguageString getMainCountry() {
		return mainCountry;
	}
	/**
	 * Returns null when country names were not loaded, otherwise the main country name in the
	 * given language.
	 */
	public String getMainCountry(String language) {
		String s = null;
		if (mainCountry != null) {
			s = mainCountry.getString(language);
		}
		return s;
	}

	public void setMainCountry(LanguageString mainCountry) {
		this.mainCountry = mainCountry;
	}


	public LanguageString getInvoiceCountry() {
		return invoiceCountry;
	}
	/**
	 * Returns null when country names were not loaded, otherwise the invoice country name in the
	 * given language.
	 */
	public String getInvoiceCountry(String language) {
		String s = null;
		if (invoiceCountry != null) {
			s = invoiceCountry.getString(language);
		}
		return s;
	}

	public void setInvoiceCountry(LanguageString invoiceCountry) {
		this.invoiceCountry = invoiceCountry;
	}


	public IAddressLabelGenerator getAddressLabelGenerator() throws ErrorMessageException {
		// A missing generator is reported as an ErrorMessageException rather than returning null.
		if (addressLabelGenerator == null) {
			throw new ErrorMessageException("IAddressLabelGenerator is missing.");
		}
		return addressLabelGenerator;
	}

	public void setAddressLabelGenerator(IAddressLabelGenerator addressLabelGenerator) {
		// Not copied by clone handling, copyFrom or syncFrom, so each instance needs its own
		// injection.
		this.addressLabelGenerator = addressLabelGenerator;
	}
	
	
	
}
