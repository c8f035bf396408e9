/*
 * Holds the three parts of an Easy Checkout create-payment request and turns them into JSON
 * through the shared helper. Under Jackson's NON_NULL rule, any part left null is left out of the
 * JSON.
 */
package de.brirotra.finance.easycheckout.json;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;

/**
 * Body of the request that creates a payment in Easy Checkout: the order, the checkout settings
 * and the webhooks to notify.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CreatePaymentRequestBody implements Serializable {

	private static final long serialVersionUID = 1L;

	private Order order;
	private Checkout checkout;
	private Notifications notifications;


	/**
	 * Leaves order, checkout and notifications null, so they must be set before toJSON for them to
	 * appear.
	 */
	public CreatePaymentRequestBody() {
	}

	public CreatePaymentRequestBody(Order order, Checkout checkout, Notifications notifications) {
		this.order = order;
		this.checkout = checkout;
		this.notifications = notifications;
	}


	/**
	 * The JSON is built from the field values at the moment of the call, so later setter calls
	 * need a new toJSON.
	 */
	public String toJSON() {
		return EasyCheckoutJsonHelper.toJSON(this);
	}


	public Order getOrder() {
		return order;
	}

	public void setOrder(Order order) {
		this.order = order;
	}

	public Checkout getCheckout() {
		return checkout;
	}

	public void setCheckout(Checkout checkout) {
		this.checkout = checkout;
	}

	public Notifications getNotifications() {
		return notifications;
	}

	public void setNotifications(Notifications notifications) {
		this.notifications = notifications;
	}

}
