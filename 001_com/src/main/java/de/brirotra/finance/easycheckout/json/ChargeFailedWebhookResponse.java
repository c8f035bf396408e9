/*
 * Typed webhook wrapper for charge-failed events; createFromJSON wraps any parse failure in a
 * RuntimeException and skips JSON properties with no matching setter.
 */
package de.brirotra.finance.easycheckout.json;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ChargeFailedWebhookResponse extends WebhookResponse {

	private static final long serialVersionUID = 1L;


	public static ChargeFailedWebhookResponse createFromJSON(String json) {
		ChargeFailedWebhookResponse response = EasyCheckoutJsonHelper.createFromJSON(json, ChargeFailedWebhookResponse.class);
		return response;
	}


	@Override
	public String toJSON() {
		return EasyCheckoutJsonHelper.toJSON(this);
	}


	/**
	 * The cast holds when data was set by setData below, which is the setter Jackson uses for the
	 * data key.
	 */
	@Override
	@JsonProperty("data")
	public ChargeFailedWebhookData getData() {
		return (ChargeFailedWebhookData) data;
	}

	@JsonProperty("data")
	public void setData(ChargeFailedWebhookData data) {
		this.data = data;
	}

}
