/*
 * Enumerates the payment webhook events, each bound to its dotted event name string, and converts
 * between a constant and that name in both directions; both static helpers return null instead of
 * failing on null or unrecognised input.
 */
package de.brirotra.finance.easycheckout;

public enum WebhookEvent {

	/**
	 * A payment has been created.
	 */
	CREATED("payment.created"),

	/**
	 * A payment checkout has been finished.
	 */
	CHECKOUT_COMPLETED("payment.checkout.completed"),

	RESERVATION_CREATED("payment.reservation.created"),

	CHARGE_CREATED("payment.charge.created"),

	CHARGE_FAILED("payment.charge.failed"),

	REFUND_INITIATED("payment.refund.initiated"),

	REFUND_FAILED("payment.refund.failed"),

	REFUND_COMPLETED("payment.refund.completed"),

	CANCEL_CREATED("payment.cancel.created"),

	CANCEL_FAILED("payment.cancel.failed"),

	;

	private String eventName;

	public static String toEventName(WebhookEvent webhookEvent) {
		if (webhookEvent != null ) {
			return webhookEvent.getEventName();
		}
		else {
			return null;
		}
	}

	/**
	 * Scans values() in declaration order and compares names with equals, so a null or unknown
	 * name matches nothing and yields null rather than the exception valueOf would throw.
	 */
	public static WebhookEvent fromEventName(String eventName) {
		for (WebhookEvent webhookEvent : WebhookEvent.values()) {
			if (webhookEvent.getEventName().equals(eventName)) {
				return webhookEvent;
			}
		}
		return null;
	}


	private WebhookEvent(String eventName) {
		this.eventName = eventName;
	}

	public String getEventName() {
		return eventName;
	}

}
