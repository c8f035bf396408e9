/*
 * Payment method names held as plain static strings.
 */
package com.gallabex.messeinfo.invoice.payengine;

public class PaymentMethod {
	public static String CreditCard = "CreditCard";  
	public static String DirectDebitsDE = "Direct Debits DE";  
}
