package com.gallabex.messeinfo.contact.data;

import com.gallabex.messeinfo.contact.AbstractPerson;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.util.CloneHelper;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.Vigenere;
import com.gallabex.util.Vigenere2;

import java.util.ArrayList;
import java.util.Date;

/**
 * Person base VO with up to four numbered addresses (1..4) and nested bank, credit card, alias and
 * communication VOs. Each field setter clears the valid flag, so the next validate() runs all
 * checks again.
 */
public abstract class AbstractPersonVO extends AbstractVO<Long> {
	private static final long serialVersionUID = 1L;

	public static final int ADDRESS_COUNT = 4;

	/**
	 * Caches the outcome of the last successful validate(). Nested VOs can change without passing
	 * through these setters, so isValid() rechecks them as well.
	 */
	private boolean valid = false;

	protected Long id;

	protected Long personLink;

	protected String syncId;

	protected String note;

	/**
	 * iso 639-2 language code
	 */
	protected String languageCode;

	protected String customerAccountNumber;
	
	protected String taxId;

	protected BankVO bankVO;

	protected CreditCardVO creditCardVO;

	protected CreditCardAliasVO creditCardAliasVO;

	protected CommunicationVO communicationVO;
	
	/**
	 * The addressNumber of the main address of this Contact. Should be a value
	 * between 1 and 4.
	 */
	protected int mainAddressNumber;

	/**
	 * The addressNumber of the invoice address of this Contact. Should be a value
	 * between 1 and 4.
	 */
	protected int invoiceAddressNumber;

	/**
	 * The addresses of a Contact, may contain null entries.
	 */
	protected ArrayList<AddressVO> addressVOs;

	// ///////////////////////////////////
	// methods for creation and setup /////
	// ///////////////////////////////////

	public AbstractPersonVO() {
		// set default values for addressIndices
		mainAddressNumber = 1;
		// Defaults: address 1 is the main address, address 2 the invoice address.
		invoiceAddressNumber = 2;
		// init addressVO List for 4 entries
		addressVOs = CollectionsHelper.createArrayList(ADDRESS_COUNT);
	}

	/**
	 * Goes through the setters, so the valid flag ends up false, a null address list becomes an
	 * empty one, and more than 4 addresses throw IllegalArgumentException.
	 */
	public AbstractPersonVO(Date newTime, Date editTime, Date deleteTime,
			String newUser, String editUser, String deleteUser,
			final Long ID,
			final Long personLink, final String syncId, final String note,
			final String languageCode,
			final String customerAccountNumber, 
			final String taxId,
			final BankVO bankVO,
			final CreditCardVO creditCardVO,
			final CreditCardAliasVO creditCardAliasVO,
			final CommunicationVO communicationVO, final int mainAddressIndex,
			final int invoiceAddressIndex,
			final ArrayList<AddressVO> addressVOs) {

		// set superclass Fields

		super(newTime, editTime, deleteTime, newUser, editUser, deleteUser );

		// set inherited Fields:

		setID(ID);
		setPersonLink(personLink);
		setSyncId(syncId);
		setNote(note);
		setLanguage(languageCode);
		setCustomerAccountNumber(customerAccountNumber);
		setTaxId(taxId);
		setBankVO(bankVO);
		setCreditCardVO(creditCardVO);
		setCreditCardAliasVO(creditCardAliasVO);
		setCommunicationVO(communicationVO);
		setMainAddressNumber(mainAddressIndex);
		setInvoiceAddressNumber(invoiceAddressIndex);

		setAddressVOs(addressVOs);
	}

	@Override
	public Long getPrimaryKey() {
		return id;
	}

	public abstract String getName();

	public abstract String getName(boolean all);

	// ///////////////////////////////////////////
	// methods for validating and cloning /////////
	// ///////////////////////////////////////////

	public boolean isValid(){
		// check all nested VOs validity
		boolean result = valid;
		// The getters called here create any missing nested VO and fill all four address slots
		// with new AddressVOs. Calling isValid() therefore changes the object, and afterwards the
		// first four list entries are never null.
		if(result){
			result = result
					&& getBankVO().isValid()
					&& getCreditCardVO().isValid()
					&& getCreditCardAliasVO().isValid()
					&& getCommunicationVO().isValid()
					&& getAddress1VO().isValid()
					&& getAddress2VO().isValid()
					&& getAddress3VO().isValid()
					&& getAddress4VO().isValid();

			if(result){
				for(AddressVO addressVO : addressVOs){
					result = result && (addressVO == null ? true : addressVO.isValid());
					if( !result ){
						break;
					}
				}
			}
		}
		
		return result;
	}

	@Override
	public void validate() throws InvalidValuesException {
		// An already valid object returns early, so the trimming below is skipped as well.
		if (isValid())
			return;

		// Trimming happens before the checks, so the checks and the stored fields see the same
		// trimmed values.
		syncId = trim(syncId);
		note = trim(note);
		customerAccountNumber = trim(customerAccountNumber);
		taxId = trim(taxId);
		languageCode = trim(languageCode);

		// Collects every failure into one exception instead of stopping at the first one.
		InvalidValuesException ive = new InvalidValuesException();

		// check the fields for valid values
		InvalidValue.checkNull(ive, this.personLink, AbstractPerson.PERSON_LINK);
		InvalidValue.checkString(ive, this.syncId, AbstractPerson.SYNC_ID);
		InvalidValue.checkString(ive, this.note, AbstractPerson.NOTE);
		InvalidValue.checkNull(ive, this.languageCode, AbstractPerson.LANGUAGE_CODE);
		InvalidValue.checkString(ive, this.customerAccountNumber, AbstractPerson.CUSTOMER_ACCOUNT_NUMBER);
		InvalidValue.checkString(ive, this.taxId, AbstractPerson.TAX_ID);

		// validate nested VOs
		// bankVO
		BankVO bankVO = getBankVO();
		try {
			if (bankVO != null) {
				bankVO.validate();
			}
		} catch (InvalidValuesException e) {
			ive.add(e);
		}

		// creditCardVO
		CreditCardVO creditCardVO = getCreditCardVO();
		try {
			if (creditCardVO != null) {
				creditCardVO.validate();
			}
		} catch (InvalidValuesException e) {
			ive.add(e);
		}

		CreditCardAliasVO creditCardAliasVO = getCreditCardAliasVO();
		try {
			if (creditCardAliasVO != null) {
				creditCardAliasVO.validate();
			}
		} catch (InvalidValuesException e) {
			ive.add(e);
		}

		// communicationVO
		CommunicationVO communicationVO = getCommunicationVO();
		try {
			if (communicationVO != null) {
				communicationVO.validate();
			}
		} catch (InvalidValuesException e) {
			ive.add(e);
		}
		InvalidValue.checkInteger(ive, this.mainAddressNumber, AbstractPerson.MAIN_ADDRESS_NUMBER);
		InvalidValue.checkInteger(ive, this.invoiceAddressNumber, AbstractPerson.INVOICE_ADDRESS_NUMBER);

		// addressVOs validation
		for (AddressVO addressVO : addressVOs) {
			try {
				if (addressVO != null) {
					addressVO.validate();
				}
			} catch (InvalidValuesException e) {
				ive.add(e);
			}
		}

		// if an exception has been added, throw it
		if (ive.count() == 0) {
			// all works fine, set valid flag
			valid = true;
		} else {
			System.err.println("AbstractPersonVO throws InvalidValuesException (Long = "
					+ id + ")");
			throw ive;
		}
	}

	@Override
	public AbstractPersonVO clone() {
		// Nested VOs and the address list are cloned deeply, so the clone can be edited
		// independently; the Long and String fields are immutable and can stay shared.
		AbstractPersonVO clone = (AbstractPersonVO) super.clone();
		clone.bankVO = this.bankVO != null ? this.bankVO.clone() : null;
		clone.creditCardVO = this.creditCardVO != null ? this.creditCardVO.clone() : null;
		clone.creditCardAliasVO = this.creditCardAliasVO != null ? this.creditCardAliasVO.clone() : null;
		clone.communicationVO = this.communicationVO != null ? this.communicationVO.clone() : null;
		clone.addressVOs = CloneHelper.deepCloneArrayList(this.addressVOs);
		return clone;
	}

	/**
	 * synchronizes all member variables (deep copy) and their children
	 */
	public void syncFrom(AbstractPersonVO abstractPersonVO) {

		// Only the language code, customer account number and tax id are copied. id, personLink,
		// syncId, note and the address numbers keep their current values.
		valid = false;

		this.languageCode = abstractPersonVO.languageCode;
		this.customerAccountNumber = abstractPersonVO.customerAccountNumber;
		this.taxId = abstractPersonVO.taxId;

		// BankVO
		this.getBankVO().copyFrom( abstractPersonVO.getBankVO() );

		// CreditCardVO
		this.getCreditCardVO().copyFrom( abstractPersonVO.getCreditCardVO() );

		// CreditCardAliasVO
		this.getCreditCardAliasVO().copyFrom( abstractPersonVO.getCreditCardAliasVO() );

		// CommunicationVO
		this.getCommunicationVO().copyFrom( abstractPersonVO.getCommunicationVO() );

		// extend the list size of the shorter list if its size is shorter
		if( this.addressVOs.size() > abstractPersonVO.addressVOs.size()){
			// Grows the argument's list, not just this one, so both lists have equal length for
			// the loop below.
			abstractPersonVO.assureAddressListSize(this.addressVOs.size());
		}
		else if( this.addressVOs.size() < abstractPersonVO.addressVOs.size()){
			this.assureAddressListSize(abstractPersonVO.addressVOs.size());
		}
		// Slots that are null on both sides stay null. A null slot on this side is created through
		// getAddressVO, which takes a 1-based number, hence i + 1.
		for (int i = 0; i < this.addressVOs.size(); i++) {
			AddressVO thisAddressVO = this.addressVOs.get(i);
			AddressVO otherAddressVO = abstractPersonVO.addressVOs.get(i);
			if (thisAddressVO != null || otherAddressVO != null) {
				if (thisAddressVO == null) {
					thisAddressVO = getAddressVO(i + 1);
				}
				thisAddressVO.copyFrom(otherAddressVO);
			}
		}
	}

	
	// ///////////////////////////////////
	// getters and setters ///////////////
	// ///////////////////////////////////

	/**
	 * simple ID of the AbstractPerson, here only represents the internal simple key of the database table
	 */
	public Long getID() {
		return id;
	}

	public void setID(Long value) {
		valid = false;
		id = value;
	}

	/**
	 * Permit getting the Vigenere String
	 * @return Classic Vigenere String created from the ID of the Person Table
	 */
	public String getVigenereCode() {
		// Without an id there is nothing to encode, so null is returned.
		if (id == null) {
			return null;
		}
		String vigenere = Vigenere.toVigenereString(id);
		return vigenere;
	}

	/**
	 * THIS FUNCTION SHOULD NOT BE USED DIRECTLY
	 * @return Vigenere2 String based on the id of the Person
	 */
	public String getVigenere2Code() {
		if (id == null) {
			return null;
		}
		String vigenere = Vigenere2.toVigenereString(id);
		return vigenere;
	}

	/**
	 * 
	 * @return returns the id of the Person that is linked to this AbstractPerson 
	 */
	public Long getPersonLink() {
		return personLink;
	}

	public void setPersonLink(Long value) {
		valid = false;
		personLink = value;
	}

	/**
	 * 
	 * @return returns the SyncID as a String
	 */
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

	/**
	 * Returns the iso 639-2 Code of the language of this Contact
	 * @return	the language code String
	 */
	public String getLanguageCode() {
		return languageCode;
	}

	/**
	 * @return the preferred language for the AbstractPerson
	 * 
	 * @see #getLanguageCode()
	 * 
	 * @deprecated This does not satisfy the method naming standard.
	 */
	@Deprecated
	public String getLanguage() {
		return getLanguageCode();
	}

	/**
	 * Set the language Code of the language of this Contact
	 * @param languageCode iso 639-2
	 */
	public void setLanguageCode(String languageCode) {
		valid = false;
		this.languageCode = languageCode;
	}

	/**
	 * @param languageCode iso 639-2
	 *            the languageCode of the AbstractPerson to set
	 * 
	 * @see #setLanguageCode(String)
	 * 
	 * @deprecated This does not satisfy the method naming standard.
	 */
	@Deprecated
	public void setLanguage(String languageCode) {
		setLanguageCode(languageCode);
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

	// OTHER RELATED VOs //////////////

	public BankVO getBankVO() {
		// Created lazily, so this getter never returns null. Passing null to the setter only makes
		// the next get create a fresh empty VO.
		if (bankVO == null) {
			bankVO = new BankVO();
		}
		return bankVO;
	}

	public void setBankVO(BankVO bankVO) {
		valid = false;
		this.bankVO = bankVO;
	}

	public CreditCardVO getCreditCardVO() {
		if (creditCardVO == null) {
			creditCardVO = new CreditCardVO();
		}
		return creditCardVO;
	}

	public void setCreditCardVO(CreditCardVO creditCardVO) {
		valid = false;
		this.creditCardVO = creditCardVO;
	}

	public CreditCardAliasVO getCreditCardAliasVO() {
		if (creditCardAliasVO == null) {
			creditCardAliasVO = new CreditCardAliasVO();
		}
		return creditCardAliasVO;
	}

	public void setCreditCardAliasVO(CreditCardAliasVO creditCardAliasVO) {
		valid = false;
		this.creditCardAliasVO = creditCardAliasVO;
	}

	public CommunicationVO getCommunicationVO() {
		if (communicationVO == null) {
			communicationVO = new CommunicationVO();
		}
		return communicationVO;
	}

	public void setCommunicationVO(CommunicationVO communicationVO) {
		valid = false;
		this.communicationVO = communicationVO;
	}

	// ADDRESS RELATED VOs ////////

	public int getMainAddressNumber() {
		return mainAddressNumber;
	}

	public void setMainAddressNumber(int addressNumber) {
		valid = false;
		this.mainAddressNumber = addressNumber;
	}

	public int getInvoiceAddressNumber() {
		return invoiceAddressNumber;
	}

	public void setInvoiceAddressNumber(int addressNumber) {
		valid = false;
		this.invoiceAddressNumber = addressNumber;
	}

	/**
	 * makes sure that the addressVO list has at least a size equal to the
	 * parameter @param size ,and fills it with null entries if needed. this
	 * method can be used to ensure that you can access a certain entry of the
	 * addressVO List.
	 * 
	 * @param size
	 */
	protected void assureAddressListSize(int size) {
		// Pads with null entries up to the requested size; the list never shrinks here.
		while (addressVOs.size() < size) {
			// value = null is intended, each non existing Address is a null
			// value
			addressVOs.add(null);
		}
	}

	/**
	 * returns the ArrayList of all AddressVos. This List must not have more
	 * than 4 entries, but not all of it's entries must be != null
	 * 
	 * @return
	 */
	public ArrayList<AddressVO> getAddressVOs() {
		return addressVOs;
	}

	/**
	 * sets the whole set of contained AddressVOs to a new ArrayList
	 * 
	 * @param addressVOs
	 *            (up to size 4, null is replaced by an empty list)
	 */
	public void setAddressVOs(ArrayList<AddressVO> addressVOs) {
		// The given list is stored without copying, so later changes by the caller show up here. A
		// list longer than 4 is rejected.
		if (addressVOs == null) {
			addressVOs = new ArrayList<AddressVO>(ADDRESS_COUNT);
		}
		if (addressVOs.size() > ADDRESS_COUNT) {
			throw new IllegalArgumentException("Parameter 'addressVOs' must have a maximum size of " + ADDRESS_COUNT + ".");
		}

		this.addressVOs = addressVOs;
	}

	/**
	 * Permits access to an arbitrary and indexed AddressVO, The range for the
	 * parameter @param addressNumber is [1..4]. A missing AddressVO is created,
	 * so null is never returned.
	 * 
	 * @param the
	 *            desired AddressNumber / index between 1 and 4 including the
	 *            two end.
	 * @return the desired AddressVO
	 */
	public AddressVO getAddressVO(int addressNumber) {
		// Number 1..4 maps to index number - 1, e.g. 3 becomes index 2. The list is padded first,
		// so get() does not throw IndexOutOfBoundsException on a short list.
		if (addressNumber < 1 || addressNumber > ADDRESS_COUNT) {
			throw new IllegalArgumentException(
					"Parameter 'addressNumber' must be between 1 and " + ADDRESS_COUNT + ".");
		}
		assureAddressListSize(addressNumber);
		int addressIdx = addressNumber - 1;
		AddressVO addressVO = addressVOs.get(addressIdx);
		if (addressVO == null) {
			addressVO = new AddressVO();
			addressVOs.set(addressIdx, addressVO);
		}
		return addressVO;
	}

	/**
	 * sets an address to an addressnumber (@see getAddressVO)
	 * 
	 * @param addressNumber
	 *            (from instance 1 to 4)
	 * @param addressVO
	 */
	public void setAddressVO(int addressNumber, AddressVO addressVO) {
		if (addressNumber < 1 || addressNumber > ADDRESS_COUNT) {
			throw new IllegalArgumentException(
					"Parameter 'addressNumber' must be between 1 and " + ADDRESS_COUNT + ".");
		}

		// A null addressVO is allowed and empties the slot.
		assureAddressListSize(addressNumber);
		int addressIdx = addressNumber - 1;
		addressVOs.set(addressIdx, addressVO);
	}

	/**
	 * convenience getter for the first Address
	 * 
	 * @return
	 */
	public AddressVO getAddress1VO() {
		return getAddressVO(1);
	}

	/**
	 * convenience setter for the first Address
	 */
	public void setAddress1VO(AddressVO addressVO) {
		valid = false;
		setAddressVO(1, addressVO);
	}

	/**
	 * convenience getter for the second (kind of connector) Address
	 * 
	 * @return
	 */
	public AddressVO getAddress2VO() {
		return getAddressVO(2);
	}

	/**
	 * convenience setter for the second (kind of connector) Address
	 */
	public void setAddress2VO(AddressVO addressVO) {
		valid = false;
		setAddressVO(2, addressVO);
	}

	/**
	 * convenience getter for the third (kind of temporary) Address
	 * 
	 * @return
	 */
	public AddressVO getAddress3VO() {
		return getAddressVO(3);
	}

	/**
	 * convenience setter for the third (kind of temporary) Address
	 */
	public void setAddress3VO(AddressVO addressVO) {
		valid = false;
		setAddressVO(3, addressVO);
	}

	/**
	 * convenience getter for the fourth (kind of free) Address, also used as
	 * Distribution Address
	 * 
	 * @return
	 */
	public AddressVO getAddress4VO() {
		return getAddressVO(4);
	}

	/**
	 * convenience setter for the fourth (kind of free) Address, also used as
	 * Distribution Address
	 */
	public void setAddress4VO(AddressVO addressVO) {
		valid = false;
		setAddressVO(4, addressVO);
	}

	/**
	 * convenience getter of main address, equivalent to<br/>
	 * getAddressVO(getMainAddressNumber());<br/>
	 * 
	 * @return the Main AddressVO
	 */
	public AddressVO getMainAddressVO() {
		// A mainAddressNumber outside 1..4 makes this throw IllegalArgumentException.
		return getAddressVO(mainAddressNumber);
	}

	/**
	 * convenience setter for main address, equivalent to<br/>
	 * setAddressVO(getMainAddressNumber(), addressVO);<br/>
	 * 
	 * @param addressVO
	 */
	public void setMainAddressVO(AddressVO addressVO) {
		// The target slot is chosen by the main address number at the time of the call.
		setAddressVO(mainAddressNumber, addressVO);
	}

	/**
	 * convenience getter of invoice address, equivalent to<br/>
	 * getAddressVO(getInvoiceAddressNumber());<br/>
	 * 
	 * @return the Invoice AddressVO
	 */
	public AddressVO getInvoiceAddressVO() {
		return getAddressVO(invoiceAddressNumber);
	}

	/**
	 * convenience setter for invoice address, equivalent to<br/>
	 * setAddressVO(getInvoiceAddressNumber(), addressVO);<br/>
	 * 
	 * @param addressVO
	 */
	public void setInvoiceAddressVO(AddressVO addressVO) {
		setAddressVO(invoiceAddressNumber, addressVO);
	}

	// ///////////////////////////////////////////
	// toString and enhanced methods //////////////
	// ///////////////////////////////////////////

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Prints only id, personLink and syncId.
		sb.append("id: ").append(this.id);
		sb.append("\npersonLink: ").append(this.personLink);
		sb.append("\nsyncId: ").append( this.syncId );

		return sb.toString();
	}
	
	
	/**
	 * return Bank Data of this Contact
	 */
	public BankVO getBank(){
		return getBankVO();
	}

	/**
	 * returns Credit Card Data of this Contact
	 */
	public CreditCardVO getCreditCard(){
		return getCreditCardVO();
	}

	/**
	 * returns Credit Card Alias Data of this Contact
	 */
	public CreditCardAliasVO getCreditCardAlias(){
		return getCreditCardAliasVO();
	}

	/**
	 * returns Communication Data of this Contact
	 */
	public CommunicationVO getCommunication(){
		return getCommunicationVO();
	}

	/**
	 * 
	 * @return returns the first Address of this Contact
	 */
	public AddressVO getAddress1(){
		return getAddress1VO();
	}

	/**
	 * 
	 * @return returns the second Address of this Contact
	 */
	public AddressVO getAddress2(){
		return getAddress2VO();
	}

	/**
	 * 
	 * @return returns the third Address of this Contact
	 */
	public AddressVO getAddress3(){
		return getAddress3VO();
	}

	/**
	 * 
	 * @return returns the fourth Address of this Contact
	 */
	public AddressVO getAddress4(){
		return getAddress4VO();
	}

	/**
	 * 
	 * @return returns the main Address of this Contact
	 */
	public AddressVO getMainAddress(){
		return getMainAddressVO();
	}

	/**
	 * 
	 * @return returns the invoice Address of this Contact
	 */
	public AddressVO getInvoiceAddress() {
		return getInvoiceAddressVO();
	}


	/**
	 * 
	 * @return returns the invoice Address of this Contact, or the main Address if the invoice Address is empty
	 */
	public AddressVO getInvoiceOrMainAddress() {
		AddressVO addressVO = getInvoiceAddressVO();
		// The invoice address is created on demand, so isEmpty() is always called on an existing
		// object; an empty one falls back to the main address.
		if (addressVO.isEmpty()) {
			addressVO = getMainAddressVO();
		}
		return addressVO;
	}


	public int getInvoiceOrMainAddressNumber() {
		// Returns the number of the address that getInvoiceOrMainAddress() would return.
		int addressNumber = invoiceAddressNumber;
		AddressVO addressVO = getInvoiceAddressVO();
		if (addressVO.isEmpty()) {
			addressNumber = mainAddressNumber;
		}
		return addressNumber;
	}
}
