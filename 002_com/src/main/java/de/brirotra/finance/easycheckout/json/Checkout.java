package de.brirotra.finance.easycheckout.json;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;

/**
 * Checkout settings of a payment request: the page that embeds the checkout (url) or the page to
 * return to from the hosted payment page (returnUrl), the terms and conditions, the integration
 * type and whether the payment is charged at once.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Checkout implements Serializable {

	private static final long serialVersionUID = 1L;

	private String url;
	private String returnUrl;
	private String termsUrl;
	private IntegrationType integrationType;
	private boolean charge;


	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getReturnUrl() {
		return returnUrl;
	}

	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}

	public String getTermsUrl() {
		return termsUrl;
	}

	public void setTermsUrl(String termsUrl) {
		this.termsUrl = termsUrl;
	}

	public IntegrationType getIntegrationType() {
		return integrationType;
	}

	public void setIntegrationType(IntegrationType integrationType) {
		this.integrationType = integrationType;
	}

	public boolean isCharge() {
		return charge;
	}

	public void setCharge(boolean charge) {
		this.charge = charge;
	}

}
