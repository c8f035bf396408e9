package de.brirotra.finance.easycheckout.json;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Typed wrapper for a payment.reservation.created webhook body. The narrowed "data" property makes
 * Jackson build ReservationCreatedWebhookData.
 */
public class ReservationCreatedWebhookResponse extends WebhookResponse {

	private static final long serialVersionUID = 1L;


	public static ReservationCreatedWebhookResponse createFromJSON(String json) {
		ReservationCreatedWebhookResponse response = EasyCheckoutJsonHelper.createFromJSON(json, ReservationCreatedWebhookResponse.class);
		return response;
	}


	@Override
	public String toJSON() {
		return EasyCheckoutJsonHelper.toJSON(this);
	}


	/**
	 * The cast holds while data is a ReservationCreatedWebhookData.
	 */
	@Override
	@JsonProperty("data")
	public ReservationCreatedWebhookData getData() {
		return (ReservationCreatedWebhookData) data;
	}

	@JsonProperty("data")
	public void setData(ReservationCreatedWebhookData data) {
		this.data = data;
	}

}
