package de.brirotra.finance.easycheckout.json;

import java.io.Serializable;

/**
 * Payload under "data" of a webhook body. Every webhook names the payment it is about; the
 * subclasses add the data of their event.
 */
public class WebhookData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String paymentId;


	public String getPaymentId() {
		return paymentId;
	}

	public void setPaymentId(String paymentId) {
		this.paymentId = paymentId;
	}

}
