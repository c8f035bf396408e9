/*
 * Carries the data of a refund-initiated webhook: the refund and charge identifiers, a list of
 * order Item entries and the Amount, on top of WebhookData.
 */
package de.brirotra.finance.easycheckout.json;

import java.util.List;

public class RefundInitiatedWebhookData extends WebhookData {

	private static final long serialVersionUID = 1L;

	private String refundId;
	private String chargeId;
	/**
	 * Stays null when the JSON has no orderItems key, so callers must check before iterating.
	 */
	private List<Item> orderItems;
	private Amount amount;


	public String getRefundId() {
		return refundId;
	}

	public void setRefundId(String refundId) {
		this.refundId = refundId;
	}

	public String getChargeId() {
		return chargeId;
	}

	public void setChargeId(String chargeId) {
		this.chargeId = chargeId;
	}

	public List<Item> getOrderItems() {
		return orderItems;
	}

	public void setOrderItems(List<Item> orderItems) {
		this.orderItems = orderItems;
	}

	public Amount getAmount() {
		return amount;
	}

	public void setAmount(Amount amount) {
		this.amount = amount;
	}

}
