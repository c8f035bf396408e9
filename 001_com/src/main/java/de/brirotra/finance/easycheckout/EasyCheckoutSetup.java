/*
 * Holds the account settings for one merchant on Easy Checkout and converts them to and from XML
 * through XmlHelper. Because the access type is NONE, only the fields marked with @XmlElement are
 * mapped. PaymentSystemSetup keeps the toXML output as its setupData and rebuilds this object with
 * fromXML. The testEnvironment flag selects which of the two API base addresses getApiUrl returns.
 */
package de.brirotra.finance.easycheckout;

import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.util.XmlHelper;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.lang.invoke.MethodHandles;
import java.util.Objects;

import javax.validation.constraints.NotNull;

/**
 * A POJO containing data required to access the API of a merchant using DIBS Easy Checkout Payment System.
 */
@XmlRootElement(name = "easyCheckoutSetup")
@XmlAccessorType(XmlAccessType.NONE)
public class EasyCheckoutSetup {

	private final static String PAYMENT_API_URL = "https://api.dibspayment.eu/v1";

	private final static String PAYMENT_API_TEST_URL = "https://test.api.dibspayment.eu/v1";

	private final static Class<?> CLASS = MethodHandles.lookup().lookupClass();

	/**
	 * The strings repeat the field names declared below, so renaming a field needs the matching
	 * string changed as well.
	 */
	public final static FieldMetadata MERCHANT_ID = new FieldMetadata(CLASS, "merchantId");
	public final static FieldMetadata TEST_ENVIRONMENT = new FieldMetadata(CLASS, "testEnvironment");
	public final static FieldMetadata SECRET_KEY = new FieldMetadata(CLASS, "secretKey");
	public final static FieldMetadata CHECKOUT_KEY = new FieldMetadata(CLASS, "checkoutKey");
	public final static FieldMetadata TERMS_URL = new FieldMetadata(CLASS, "termsUrl");
	public final static FieldMetadata USER = new FieldMetadata(CLASS, "user");
	public final static FieldMetadata PASSWORD = new FieldMetadata(CLASS, "password");


	@XmlElement
	@NotNull
	protected String merchantId;

	/**
	 * Test key versus live key. <br/>
	 * If set to true, then URL {@link #getApiUrl()} returns {@link #PAYMENT_API_TEST_URL}. <br/>
	 * If set to false, then it returns {@link #PAYMENT_API_URL}. <br/>
	 */
	@XmlElement
	protected boolean testEnvironment;

	@XmlElement
	@NotNull
	protected String secretKey;

	@XmlElement
	@NotNull
	protected String checkoutKey;

	@XmlElement
	@NotNull
	protected String termsUrl;

	@XmlElement
	protected String user;

	@XmlElement
	protected String password;


	public static EasyCheckoutSetup fromXML(String xmlSource) throws ErrorMessageException {
		// A null source fails here with NullPointerException before reaching XmlHelper, and
		// PaymentSystemSetup only calls this after checking setupData is not empty.
		Objects.requireNonNull(xmlSource);
		EasyCheckoutSetup easyCheckoutSetup = XmlHelper.createFromXML(xmlSource, EasyCheckoutSetup.class);
		return easyCheckoutSetup;
	}


	public String toXML() {
		// The result is the string PaymentSystemSetup stores in setupData, and fromXML reads it
		// back.
		return XmlHelper.toXML(this);
	}


	public String getMerchantId() {
		return merchantId;
	}


	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}


	public boolean isTestEnvironment() {
		return testEnvironment;
	}


	public void setTestEnvironment(boolean testEnvironment) {
		this.testEnvironment = testEnvironment;
	}


	public String getSecretKey() {
		return secretKey;
	}


	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}


	public String getCheckoutKey() {
		return checkoutKey;
	}


	public void setCheckoutKey(String checkoutKey) {
		this.checkoutKey = checkoutKey;
	}


	public String getTermsUrl() {
		return termsUrl;
	}


	public void setTermsUrl(String termsUrl) {
		this.termsUrl = termsUrl;
	}


	public String getUser() {
		return user;
	}


	public void setUser(String user) {
		this.user = user;
	}


	public String getPassword() {
		return password;
	}


	public void setPassword(String password) {
		this.password = password;
	}


	public String getApiUrl() {
		String apiUrl;
		// testEnvironment is a primitive boolean that defaults to false, so XML without that
		// element yields the production address.
		if (isTestEnvironment()) {
			apiUrl = PAYMENT_API_TEST_URL;
		}
		else {
			apiUrl = PAYMENT_API_URL;
		}
		return apiUrl;
	}

}
