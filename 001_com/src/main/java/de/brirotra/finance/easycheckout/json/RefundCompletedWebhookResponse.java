/*
 * Typed wrapper for refund-completed webhooks, built from a JSON string and written back as
 * indented JSON through EasyCheckoutJsonHelper.
 */
package de.brirotra.finance.easycheckout.json;

import com.fasterxml.jackson.annotation.JsonProperty;

public class RefundCompletedWebhookResponse extends WebhookResponse {

	private static final long serialVersionUID = 1L;


	public static RefundCompletedWebhookResponse createFromJSON(String json) {
		RefundCompletedWebhookResponse response = EasyCheckoutJsonHelper.createFromJSON(json, RefundCompletedWebhookResponse.class);
		return response;
	}


	@Override
	public String toJSON() {
		return EasyCheckoutJsonHelper.toJSON(this);
	}


	@Override
	@JsonProperty("data")
	public RefundCompletedWebhookData getData() {
		return (RefundCompletedWebhookData) data;
	}

	/**
	 * This typed data setter is what Jackson uses for the data key, so the cast in getData
	 * succeeds for parsed input.
	 */
	@JsonProperty("data")
	public void setData(RefundCompletedWebhookData data) {
		this.data = data;
	}

}
