package com.gallabex.messeinfo.contact.data;

import com.gallabex.http.UrlHelper;
import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.AbstractPerson;
import com.gallabex.messeinfo.kernel.data.AbstractCVO;
import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.IAddressLabelGenerator;

import java.nio.charset.Charset;

import org.apache.commons.codec.EncoderException;

/**
 * Base wrapper around an AbstractPersonVO of type T, keyed by Long. It adds language and country
 * strings and an address label generator that are not part of the VO. Most getters here delegate
 * to the VO returned by getAbstractPersonVO().
 */
public abstract class AbstractPersonCVO<T extends AbstractPersonVO>
    extends AbstractCVO<Long, T> {

	private static final long serialVersionUID = 1L;

	protected AbstractPersonCVOSettings settings;

	protected LanguageString language;
	protected LanguageString mainCountry;
	protected LanguageString invoiceCountry;

	/**
	 * the actual address label generator, can be set
	 */
	protected IAddressLabelGenerator addressLabelGenerator;
	
	
	/**
	 * Hands the CVO-only values to an AbstractPerson by reference, so both objects share the same
	 * LanguageString and generator instances afterwards.
	 */
	protected void copyTransientValuesInto(final AbstractPerson abstractPerson) {
		abstractPerson.setLanguage(this.language);
		abstractPerson.setMainCountry(this.mainCountry);
		abstractPerson.setInvoiceCountry(this.invoiceCountry);
		abstractPerson.setAddressLabelGenerator(this.addressLabelGenerator);
	}
	
	
	@Override
	public AbstractPersonCVO clone() {
		// super.clone() copies field references. The three LanguageStrings are cloned so that
		// edits on the clone do not reach this instance, while settings and addressLabelGenerator
		// stay shared between both.
		AbstractPersonCVO clone = (AbstractPersonCVO) super.clone();
		clone.invoiceCountry = this.invoiceCountry != null ? this.invoiceCountry.clone() : null;
		clone.language = this.language != null ? this.language.clone() : null;
		clone.mainCountry = this.mainCountry != null ? this.mainCountry.clone() : null;
		return clone;
	}


	public AbstractPersonVO getAbstractPersonVO(){
		return getVO();
	}
	public void setAbstractPersonVO(T value) {
		setVO(value);
	}


	public AbstractPersonCVOSettings getAbstractPersonCVOSettings() {
		return settings;
	}
	public void setAbstractPersonCVOSettings(AbstractPersonCVOSettings settings) {
		this.settings = settings;
	}

	
	public LanguageString getLanguage() {
		return language;
	}
	/**
	 * Returns null when no language string is set; otherwise returns whatever getString yields for
	 * the given language key.
	 */
	public String getLanguage(String language) {
		String s = null;
		if (this.language != null) {
			s = this.language.getString(language);
		}
		return s;
	}
	/**
	 * 
	 * @param language can be null
	 */
	public void setLanguage(LanguageString language) {
		this.language = language;
	}

	
	public LanguageString getMainCountry() {
		return mainCountry;
	}
	public String getMainCountry(String language) {
		String s = null;
		if (mainCountry != null) {
			s = mainCountry.getString(language);
		}
		return s;
	}
	/**
	 * 
	 * @param mainCountry can be null
	 */
	public void setMainCountry(LanguageString mainCountry) {
		this.mainCountry = mainCountry;
	}
	
	
	public LanguageString getInvoiceCountry() {
		return invoiceCountry;
	}
	public String getInvoiceCountry(String language) {
		String s = null;
		if (invoiceCountry != null) {
			s = invoiceCountry.getString(language);
		}
		return s;
	}
	/**
	 * 
	 * @param invoiceCountry can be null
	 */
	public void setInvoiceCountry(LanguageString invoiceCountry) {
		this.invoiceCountry = invoiceCountry;
	}
	
	
	public IAddressLabelGenerator getAddressLabelGenerator() {
		return addressLabelGenerator;
	}
	public void setAddressLabelGenerator(IAddressLabelGenerator addressLabelGenerator) {
		this.addressLabelGenerator = addressLabelGenerator;
	}
	
	
	public String getName() {
		return getAbstractPersonVO().getName();
	}

	// VIGENERE II CODE URL SAVE

	/**
	 * Permit getting the Vigenere String
	 * @return the Vigenere String created from the ID of the person
	 */
	public String getVigenereCode() {
		return getAbstractPersonVO().getVigenereCode();
	}

	/**
	 * Permit getting the hexadecimal conversion of the Vigenere String (ISO-8859-1 bytes)
	 * @return Hexadecimal String of the Vigenere String
	 * @see #getVigenereCode()
	 * @throws EncoderException
	 */
	public String getVigenereCodeHex() throws EncoderException {
		// Requires the VO to have an id: getVigenereCode() returns null without one, and getBytes
		// is then called on that result.
		String code = getVigenereCode();
		
		// ISO-8859-1 gives exactly one byte per character, so the hex result has two hex digits
		// per character of the code, e.g. a 6-character code becomes 12 hex digits.
		Charset cs = Charset.forName("ISO-8859-1");
		String hexString = StringHelper.bytesToHexString(code.getBytes(cs));
		
		return hexString;
	}

	/**
	 * THIS FUNCTION SHOULD NOT BE USED DIRECTLY
	 *
	 * Permit getting the new Vigenere2 String
	 * @return Vigenere2 String created from the ID of the person
	 */
	public String getVigenere2Code() {
		return getAbstractPersonVO().getVigenere2Code();
	}

	/**
	 * Permit getting the new Vigenere2 String
	 * @return URL encoded Vigenere2 String created from the ID of the person
	 * @throws EncoderException
	 */
	public String getVigenere2CodeUrlSafe() throws EncoderException {
		// Encoded so the result can be placed into a query value; the hex variant is the
		// alternative that needs no URL encoding.
		return UrlHelper.encodeURL( getVigenere2Code() );
	}

	/**
	 * Permit getting the hexadecimal conversion of the Vigenere2 String
	 * @return Hexadecimal String that contains only allowed characters for URL
	 * @see #getVigenere2CodeUrlSafe()
	 * @throws EncoderException
	 */
	public String getVigenere2CodeHex() throws EncoderException {
		// Same precondition as getVigenereCodeHex(): the VO needs an id, otherwise the code is
		// null.
		String code = getVigenere2Code();

		Charset cs = Charset.forName("ISO-8859-1");
		String hexString = StringHelper.bytesToHexString(code.getBytes(cs));

		return hexString;
	}


	public String getPortalQueryParameterV1() {
		// Unlike codev2, this value is not URL-encoded. With no id, string concatenation yields
		// the text "codev1=null".
		return "codev1=" + getVigenereCode();
	}
	
	/**
	 * Permit getting the Portal URL query parameter built from Vigenere encoded string
	 * @return String of "codev1h=" + getVigenereCodeHex();
	 * @see #getVigenereCodeHex()
	 * @throws EncoderException
	 */
	public String getPortalQueryParameterV1Hex() throws EncoderException {
		return "codev1h=" + getVigenereCodeHex();
	}

	/**
	 * 
	 * @return Permit getting the Portal URL query parameter built from Vigenere2 URL safe string
	 * @throws EncoderException
	 */
	public String getPortalQueryParameterV2() throws EncoderException {
		return "codev2=" + getVigenere2CodeUrlSafe();
	}
	
	/**
	 * Permit getting the Portal URL query parameter built from Vigenere2 encoded string
	 * @return String of "codev2h=" + getVigenere2CodeHex();
	 * @see #getVigenere2CodeHex()
	 * @throws EncoderException
	 */
	public String getPortalQueryParameterV2Hex() throws EncoderException {
		return "codev2h=" + getVigenere2CodeHex();
	}

	// END OF VIGENERE II CODE URL SAVE
	

	/**
	 * 
	 * @return returns the id of the Person that is linked to this AbstractPerson 
	 */
	public Long getPersonLink() {
		return getAbstractPersonVO().getPersonLink();
	}

	/**
	 * 
	 * @return returns the SyncID as a String
	 */
	public String getSyncId() {
		return getAbstractPersonVO().getSyncId();
	}

	/**
	 * Returns the iso 639-2 Code of the language of this Contact
	 * @return	the language code String
	 */
	public String getLanguageCode() {
		return getAbstractPersonVO().getLanguageCode();
	}

	public String getNote() {
		return getAbstractPersonVO().getNote();
	}

	public String getCustomerAccountNumber() {
		return getAbstractPersonVO().getCustomerAccountNumber();
	}

	public String getTaxId() {
		return getAbstractPersonVO().getTaxId();
	}

	/**
	 * Returns Communication Data of this person
	 */
	public CommunicationVO getCommunication() {
		return getAbstractPersonVO().getCommunicationVO();
	}

	/**
	 * Returns Bank Data of this person
	 */
	public BankVO getBank() {
		return getAbstractPersonVO().getBankVO();
	}

	/**
	 * Returns Credit Card Data of this person
	 */
	public CreditCardVO getCreditCard() {
		return getAbstractPersonVO().getCreditCardVO();
	}

	/**
	 * returns the Credit Card Alias assigned to the Person
	 */
	public CreditCardAliasVO getCreditCardAlias() {
		return getAbstractPersonVO().getCreditCardAliasVO();
	}

	/**
	 * 
	 * @param language
	 *            the language in with the salutation is displayed
	 * @return a salutation String customized for this personCVO the language in which this
	 *         salutation text is created can be set via the language parameter
	 * @see com.gallabex.messeinfo.kernel.userdata.SessionUserData#getInterfaceLanguage()
	 */
	abstract public String getSalutation(String language);

	abstract public I18NString getSalutation();


	public AddressVO getAddress1() {
		return getAbstractPersonVO().getAddress1();
	}

	public AddressVO getAddress2() {
		return getAbstractPersonVO().getAddress2();
	}

	public AddressVO getAddress3() {
		return getAbstractPersonVO().getAddress3();
	}

	public AddressVO getAddress4() {
		return getAbstractPersonVO().getAddress4();
	}

	public int getMainAddressNumber() {
		return getAbstractPersonVO().getMainAddressNumber();
	}

	public int getInvoiceAddressNumber() {
		return getAbstractPersonVO().getInvoiceAddressNumber();
	}


	public AddressVO getMainAddress() {
		return getAbstractPersonVO().getMainAddress();
	}

	public AddressVO getInvoiceAddress() {
		return getAbstractPersonVO().getInvoiceAddress();
	}

	/**
	 * Falls back to the main address when the invoice address is empty; see
	 * AbstractPersonVO.getInvoiceOrMainAddress().
	 */
	public AddressVO getInvoiceOrMainAddress() {
		return getAbstractPersonVO().getInvoiceOrMainAddress();
	}
	

	/**
	 * 
	 * @return a salutation String customized for this personCVO
	 * 
	 * @see #getSalutation(String)
	 * 
	 * @deprecated as it uses the interface language as the language to format the salutation in,
	 *             the method getSalutation(String) with an explicit language should be used instead,
	 *             depending on the use case the information to the language to format mey not be
	 *             the log in language of the user, instead it can be the language in which the address
	 *             label is printed on.
	 */
	@Deprecated
	public abstract I18NString getI18NSalutation();
	
	
	/**
	 * Alias kept for old callers; same result as getInvoiceCountry(String).
	 */
	@Deprecated
	public String getInvCountry(String language) {
		return getInvoiceCountry(language);
	}
	
}
