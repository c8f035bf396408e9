/*
 * Two integration type constants whose names keep their exact, mixed casing.
 */
package de.brirotra.finance.easycheckout.json;

public enum IntegrationType {

	EmbeddedCheckout,
	hostedPaymentPage,

}
