/*
 * Carries the data of a charge-created webhook: the charge and reservation identifiers and an
 * Amount, added on top of whatever WebhookData holds; ChargeCreatedWebhookResponse exposes it as
 * its typed data.
 */
package de.brirotra.finance.easycheckout.json;

public class ChargeCreatedWebhookData extends WebhookData {

	private static final long serialVersionUID = 1L;

	private String chargeId;
	private String reservationId;
	private Amount amount;


	public String getChargeId() {
		return chargeId;
	}

	public void setChargeId(String chargeId) {
		this.chargeId = chargeId;
	}

	public String getReservationId() {
		return reservationId;
	}

	public void setReservationId(String reservationId) {
		this.reservationId = reservationId;
	}

	public Amount getAmount() {
		return amount;
	}

	public void setAmount(Amount amount) {
		this.amount = amount;
	}

}
