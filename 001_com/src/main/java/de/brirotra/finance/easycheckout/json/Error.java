package de.brirotra.finance.easycheckout.json;

import java.io.Serializable;

/**
 * Error object under "error" in the data of the payment.charge.failed and payment.refund.failed
 * webhooks: code, message and source of the failure, kept as raw strings.
 */
public class Error implements Serializable {

	private static final long serialVersionUID = 1L;

	private String code;
	private String message;
	private String source;


	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

}
