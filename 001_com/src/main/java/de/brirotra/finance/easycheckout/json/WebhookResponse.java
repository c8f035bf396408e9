package de.brirotra.finance.easycheckout.json;

import java.io.Serializable;

/**
 * Body of a webhook request sent by Easy Checkout: the id of the notification, the merchant, the
 * time, the event name and the data of the event. Each subclass narrows "data" to the data class
 * of its event and parses the body with createFromJSON.
 */
public abstract class WebhookResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String merchantId;
	private String timestamp;
	private String event;

	/**
	 * Set by the subclasses' typed setters.
	 */
	protected WebhookData data;


	public abstract String toJSON();


	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * The event name as sent, e.g. "payment.charge.created".
	 */
	public String getEvent() {
		return event;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public WebhookData getData() {
		return data;
	}

}
