/*
 * Carries the data of a charge-failed webhook: an Error describing the failure plus the charge and
 * reservation identifiers and Amount, the same three fields the charge-created data has.
 */
package de.brirotra.finance.easycheckout.json;

public class ChargeFailedWebhookData extends WebhookData {

	private static final long serialVersionUID = 1L;

	private Error error;

	private String chargeId;
	private String reservationId;
	private Amount amount;


	public Error getError() {
		return error;
	}

	public void setError(Error error) {
		this.error = error;
	}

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
