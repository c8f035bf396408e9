/*
 * Maps a payment method name to a PaymentType, first by exact case-sensitive names, then by prefix
 * for bank-transfer and debit names, and otherwise falls back to OTHER.
 */
package com.gallabex.messeinfo.invoice.payengine;

import de.brirotra.finance.PaymentType;

/**
 * Helper class to transform methods names
 * from the responses of the PayEngine service
 * into a PaymentType
 */
public class PayEngineMethodHelper {

	

	public static PaymentType getPaymentTypeForMethod(String method) {
		
		if (method != null) {
			
			// A String switch matches case-sensitively, which is why both iDeal and iDEAL are
			// listed.
			switch (method) {
			case "VISA":
			case "Eurocard":
			case "American Express":
			case "CreditCard":
				return PaymentType.CREDIT_CARD;
				
			case "Amazon Checkout":
				return PaymentType.AMAZON_CHECKOUT;
				
			case "iDeal":
			case "iDEAL":
				return PaymentType.IDEAL;
				
			case "paysafecard":
				return PaymentType.PAYSAFECARD;
				
			case "PAYPAL":
				return PaymentType.PAYPAL;
				
			case "PAYDOL_UPOP":
				return PaymentType.UNIONPAY;

			case "Wallie":
				return PaymentType.WALLIE;
				
			case "giropay":
				return PaymentType.GIROPAY;

			default:
				break;
			}
			
		
			// Prefix checks also accept names with a suffix, for example "Direct Debits DE" yields
			// DEBIT.
			if (method.startsWith("Sofort \u00dcberweisung") || method.startsWith("DirectEbanking")) {
				return PaymentType.DIRECT_EBANKING;
			}
			
			if (method.startsWith("Direct Debits")) {
				return PaymentType.DEBIT;
			}
		}
		
		// Reached for null, for unmatched names and for known names in another case, for example
		// "visa".
		return PaymentType.OTHER;
	}
	
}
