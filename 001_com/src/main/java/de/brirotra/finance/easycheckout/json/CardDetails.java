/*
 * Holds card data nested in a reservation webhook payload, a Serializable bean whose fields
 * Jackson fills by name through the setters, with the ThreeDSecure part in its own nested object.
 */
package de.brirotra.finance.easycheckout.json;

import java.io.Serializable;

public class CardDetails implements Serializable {

	private static final long serialVersionUID = 1L;

	private String creditDebitIndicator;
	/**
	 * Boxed Integer rather than int, so a month or year missing from the JSON stays null instead
	 * of turning into 0.
	 */
	private Integer expiryMonth;
	private Integer expiryYear;
	private String issuerCountry;
	private String truncatedPan;
	private ThreeDSecure threeDSecure;

	public String getCreditDebitIndicator() {
		return creditDebitIndicator;
	}

	public void setCreditDebitIndicator(String creditDebitIndicator) {
		this.creditDebitIndicator = creditDebitIndicator;
	}

	public Integer getExpiryMonth() {
		return expiryMonth;
	}

	public void setExpiryMonth(Integer expiryMonth) {
		this.expiryMonth = expiryMonth;
	}

	public Integer getExpiryYear() {
		return expiryYear;
	}

	public void setExpiryYear(Integer expiryYear) {
		this.expiryYear = expiryYear;
	}

	public String getIssuerCountry() {
		return issuerCountry;
	}

	public void setIssuerCountry(String issuerCountry) {
		this.issuerCountry = issuerCountry;
	}

	public String getTruncatedPan() {
		return truncatedPan;
	}

	public void setTruncatedPan(String truncatedPan) {
		this.truncatedPan = truncatedPan;
	}

	public ThreeDSecure getThreeDSecure() {
		return threeDSecure;
	}

	public void setThreeDSecure(ThreeDSecure threeDSecure) {
		this.threeDSecure = threeDSecure;
	}

}
