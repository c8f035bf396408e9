/*
 * Carries the data of a reservation-created webhook: card details, payment method and type
 * strings, a reservation reference, the reserve identifier and the Amount, added on top of
 * WebhookData.
 */
package de.brirotra.finance.easycheckout.json;

public class ReservationCreatedWebhookData extends WebhookData {

	private static final long serialVersionUID = 1L;

	/**
	 * Filled from the nested JSON object under the key cardDetails and stays null when that key is
	 * absent.
	 */
	private CardDetails cardDetails;
	private String paymentMethod;
	private String paymentType;
	private String reservationReference;
	/**
	 * Named reserveId, not reservationId as in the charge webhooks, so the JSON key read here is
	 * reserveId.
	 */
	private String reserveId;
	private Amount amount;


	public CardDetails getCardDetails() {
		return cardDetails;
	}

	public void setCardDetails(CardDetails cardDetails) {
		this.cardDetails = cardDetails;
	}

	public String getPaymentMethod() {
		return paymentMethod;
	}

	public void setPaymentMethod(String paymentMethod) {
		this.paymentMethod = paymentMethod;
	}

	public String getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	public String getReservationReference() {
		return reservationReference;
	}

	public void setReservationReference(String reservationReference) {
		this.reservationReference = reservationReference;
	}

	public String getReserveId() {
		return reserveId;
	}

	public void setReserveId(String reserveId) {
		this.reserveId = reserveId;
	}

	public Amount getAmount() {
		return amount;
	}

	public void setAmount(Amount amount) {
		this.amount = amount;
	}

}
