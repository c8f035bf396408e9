/*
 * Carries the data of a refund-completed webhook, the refund identifier and its Amount, on top of
 * WebhookData; RefundCompletedWebhookResponse exposes it typed.
 */
package de.brirotra.finance.easycheckout.json;

public class RefundCompletedWebhookData extends WebhookData {

	private static final long serialVersionUID = 1L;

	private String refundId;
	private Amount amount;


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
