/*
 * Carries the data of a refund-failed webhook: an Error describing the failure, the refund
 * identifier and the Amount, on top of WebhookData.
 */
package de.brirotra.finance.easycheckout.json;

public class RefundFailedWebhookData extends WebhookData {

	private static final long serialVersionUID = 1L;

	private Error error;

	private String refundId;
	private Amount amount;


	public Error getError() {
		return error;
	}

	public void setError(Error error) {
		this.error = error;
	}

	public String getRefundId() {
		return refundId;
	}

	public void setRefundId(String refundId) {
		this.refundId = refundId;
	}

	public Amount getAmount() {
		return amount;
	}

	public void setAmount(Amount amount) {
		this.amount = amount;
	}

}
