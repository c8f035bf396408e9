package de.brirotra.finance.payengine;

import com.gallabex.util.StringHelper;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.util.XmlHelper;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.lang.invoke.MethodHandles;
import java.util.Objects;

import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

@XmlRootElement(name = "payEngineSetup")
@XmlAccessorType(XmlAccessType.NONE)
public class PayEngineSetup {

	/**
	 * Resolves to this class without naming it. The FieldMetadata constants below use it to refer
	 * to their fields.
	 */
	private final static Class<?> CLASS = MethodHandles.lookup().lookupClass();


	public static final FieldMetadata PSPID                 = new FieldMetadata(CLASS, "pspid");
	/**
	 * testOnly is a primitive, so it is false when absent from the XML and is not part of
	 * isComplete.
	 */
	public static final FieldMetadata TEST_ONLY             = new FieldMetadata(CLASS, "testOnly");
	public static final FieldMetadata IN_PASSPHRASE_ECOMMERCE   = new FieldMetadata(CLASS, "inPassphraseECommerce");
	public static final FieldMetadata IN_PASSPHRASE_DIRECT_LINK = new FieldMetadata(CLASS, "inPassphraseDirectLink");
	public static final FieldMetadata OUT_PASSPHRASE        = new FieldMetadata(CLASS, "outPassphrase");
	public static final FieldMetadata API_USER              = new FieldMetadata(CLASS, "apiUser");
	public static final FieldMetadata API_PASSWORD          = new FieldMetadata(CLASS, "apiPassword");


	/**
	 * Identification of the PayEngine account
	 */
	@XmlElement
	@NotNull
	protected String pspid;

	/**
	 * <code>true</code> if the setup is for the PayEngine test-account
	 */
	@XmlElement
	protected boolean testOnly;


	/**
	 * Pass Phrase for the E-Commerce component of PayEngine for (optional) verification of SHA-IN Hash
	 */
	@XmlElement
	@NotNull
	protected String inPassphraseECommerce;

	/**
	 * Pass Phrase for the DirectLink component of PayEngine for generation of SHA-IN Hash
	 */
	@XmlElement
	@NotNull
	protected String inPassphraseDirectLink;

	/**
	 * Pass Phrase for the PayEngine output for verification of SHA-OUT Hash
	 */
	@XmlElement
	@NotNull
	protected String outPassphrase;

	@XmlElement
	@NotNull
	protected String apiUser;

	@XmlElement
	@NotNull
	protected String apiPassword;




	// **********************************************************************
	// Constructors

	public PayEngineSetup() {
		super();
	}



	// **********************************************************************
	// Methods

	/**
	 * @param xmlSource XML representation of a PayEngineSetup
	 * @return the PayEngineSetup created from the XML
	 * @throws ErrorMessageException
	 */
	public static PayEngineSetup fromXML(final String xmlSource)
	throws ErrorMessageException {
		// Fails with NullPointerException before any parsing when xmlSource is null.
		Objects.requireNonNull(xmlSource);

		PayEngineSetup payEngineSetupData = XmlHelper.createFromXML(xmlSource, PayEngineSetup.class);
		return payEngineSetupData;
	}


	/**
	 * Convert this object to an XML string
	 */
	public String toXML() {
		// The result contains every passphrase and the API password exactly as held in this
		// object.
		return XmlHelper.toXML(this);
	}



	/**
	 * @return true if given data is complete, i.e. all data fields are not <code>null</code> and not an empty-string
	 */
	@Transient
	public boolean isComplete() {
		// All six string fields must be non-null and non-empty. One missing value, for example an
		// empty apiPassword, makes the whole setup incomplete.
		if (	StringHelper.isNotEmpty(pspid)
			&&	StringHelper.isNotEmpty(inPassphraseECommerce)
			&&	StringHelper.isNotEmpty(inPassphraseDirectLink)
			&&	StringHelper.isNotEmpty(outPassphrase)
			&&	StringHelper.isNotEmpty(apiUser)
			&&	StringHelper.isNotEmpty(apiPassword)
			) {

			return true;
		}

		return false;
	}



	/**
	 * @return the pspid
	 */
	public String getPspid() {
		return pspid;
	}



	/**
	 * @param pspid the pspid to set
	 */
	public void setPspid(String pspid) {
		this.pspid = pspid;
	}



	/**
	 * @return the testOnly
	 */
	public boolean isTestOnly() {
		return testOnly;
	}



	/**
	 * @param testOnly the testOnly to set
	 */
	public void setTestOnly(boolean testOnly) {
		this.testOnly = testOnly;
	}



	/**
	 * @return the inPassphraseECommerce
	 */
	public String getInPassphraseECommerce() {
		return inPassphraseECommerce;
	}



	/**
	 * @param inPassphraseECommerce the inPassphraseECommerce to set
	 */
	public void setInPassphraseECommerce(String inPassphraseECommerce) {
		this.inPassphraseECommerce = inPassphraseECommerce;
	}



	/**
	 * @return the inPassphraseDirectLink
	 */
	public String getInPassphraseDirectLink() {
		return inPassphraseDirectLink;
	}



	/**
	 * @param inPassphraseDirectLink the inPassphraseDirectLink to set
	 */
	public void setInPassphraseDirectLink(String inPassphraseDirectLink) {
		this.inPassphraseDirectLink = inPassphraseDirectLink;
	}



	/**
	 * @return the outPassphrase
	 */
	public String getOutPassphrase() {
		return outPassphrase;
	}



	/**
	 * @param outPassphrase the outPassphrase to set
	 */
	public void setOutPassphrase(String outPassphrase) {
		this.outPassphrase = outPassphrase;
	}


	/**
	 * @return the apiUser
	 */
	public String getApiUser() {
		return apiUser;
	}



	/**
	 * @param apiUser the apiUser to set
	 */
	public void setApiUser(String apiUser) {
		this.apiUser = apiUser;
	}



	/**
	 * @return the apiPassword
	 */
	public String getApiPassword() {
		return apiPassword;
	}



	/**
	 * @param apiPassword the apiPassword to set
	 */
	public void setApiPassword(String apiPassword) {
		this.apiPassword = apiPassword;
	}


}
