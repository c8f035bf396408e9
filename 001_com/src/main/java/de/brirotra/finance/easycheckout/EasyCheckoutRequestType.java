package de.brirotra.finance.easycheckout;

/**
 * Type of a request sent to EasyCheckout.
 */
public enum EasyCheckoutRequestType {

	/**
	 * Constant order fixes ordinal() and compareTo(); inserting in the middle shifts them.
	 */
	PAYMENT,

	REFUND

}
