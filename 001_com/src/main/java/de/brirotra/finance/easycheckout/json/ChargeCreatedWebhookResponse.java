/*
 * Parses a charge-created webhook body through EasyCheckoutJsonHelper and prints it back as
 * indented JSON.
 */
package de.brirotra.finance.easycheckout.json;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ChargeCreatedWebhookResponse extends WebhookResponse {

	private static final long serialVersionUID = 1L;


	public static ChargeCreatedWebhookResponse createFromJSON(String json) {
		ChargeCreatedWebhookResponse response = EasyCheckoutJsonHelper.createFromJSON(json, ChargeCreatedWebhookResponse.class);
		return response;
	}


	@Override
	public String toJSON() {
		return EasyCheckoutJsonHelper.toJSON(this);
	}


	@Override
	@JsonProperty("data")
	public ChargeCreatedWebhookData getData() {
		return (ChargeCreatedWebhookData) data;
	}

	/**
	 * Declaring the concrete type on the data setter tells Jackson to build a
	 * ChargeCreatedWebhookData for the data key, which is what lets getData cast it back.
	 */
	@JsonProperty("data")
	public void setData(ChargeCreatedWebhookData data) {
		this.data = data;
	}

}
