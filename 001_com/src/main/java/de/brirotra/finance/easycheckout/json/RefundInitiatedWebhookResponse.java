/*
 * Typed wrapper for refund-initiated webhooks, read from and written to JSON through the shared
 * mapper in EasyCheckoutJsonHelper.
 */
package de.brirotra.finance.easycheckout.json;

import com.fasterxml.jackson.annotation.JsonProperty;

public class RefundInitiatedWebhookResponse extends WebhookResponse {

	private static final long serialVersionUID = 1L;


	public static RefundInitiatedWebhookResponse createFromJSON(String json) {
		RefundInitiatedWebhookResponse response = EasyCheckoutJsonHelper.createFromJSON(json, RefundInitiatedWebhookResponse.class);
		return response;
	}


	@Override
	public String toJSON() {
		return EasyCheckoutJsonHelper.toJSON(this);
	}


	@Override
	@JsonProperty("data")
	public RefundInitiatedWebhookData getData() {
		return (RefundInitiatedWebhookData) data;
	}

	/**
	 * Declares the concrete data type so Jackson builds a RefundInitiatedWebhookData for the data
	 * key, which getData then casts back.
	 */
	@JsonProperty("data")
	public void setData(RefundInitiatedWebhookData data) {
		this.data = data;
	}

}
