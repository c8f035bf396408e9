/*
 * Typed wrapper for refund-failed webhooks; parse failures come out as RuntimeException and
 * unknown JSON properties are skipped.
 */
package de.brirotra.finance.easycheckout.json;

import com.fasterxml.jackson.annotation.JsonProperty;

public class RefundFailedWebhookResponse extends WebhookResponse {

	private static final long serialVersionUID = 1L;


	public static RefundFailedWebhookResponse createFromJSON(String json) {
		RefundFailedWebhookResponse response = EasyCheckoutJsonHelper.createFromJSON(json, RefundFailedWebhookResponse.class);
		return response;
	}


	@Override
	public String toJSON() {
		return EasyCheckoutJsonHelper.toJSON(this);
	}


	/**
	 * Narrows the inherited data to RefundFailedWebhookData, which is the type the data setter
	 * below hands to Jackson.
	 */
	@Override
	@JsonProperty("data")
	public RefundFailedWebhookData getData() {
		return (RefundFailedWebhookData) data;
	}

	@JsonProperty("data")
	public void setData(RefundFailedWebhookData data) {
		this.data = data;
	}

}
