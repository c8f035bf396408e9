/*
 * Names the path segment, template variables and query parameter keys used to build and read
 * payment links.
 */
package de.brirotra.portal;

public interface PaymentLinkConstants {
	
	String INIT_PATH = "initPayment";

	String PAYMENT_LINK_EXPRESSION = "paymentLink";

	/**
	 * Wraps the expression as "${paymentLink}"; the programme and hotel variables follow the same
	 * pattern, and all three are compile-time constants.
	 */
	String PAYMENT_LINK_VARIABLE = "$" + "{" + PAYMENT_LINK_EXPRESSION + "}";


	String PROGRAMME_PAYMENT_LINK_EXPRESSION = "programmePaymentLink";

	String PROGRAMME_PAYMENT_LINK_VARIABLE = "$" + "{" + PROGRAMME_PAYMENT_LINK_EXPRESSION + "}";


	String HOTEL_PAYMENT_LINK_EXPRESSION = "hotelPaymentLink";

	String HOTEL_PAYMENT_LINK_VARIABLE = "$" + "{" + HOTEL_PAYMENT_LINK_EXPRESSION + "}";
	

	String PORTAL_MNEMONIC_PARAMETER = "mnemonic";

	String VIGENERE_CODE_PARAMETER = "codev2h";

	
	String CURRENCY_PARAMETER = "cur";

	String AMOUNT_PARAMETER = "amount";

	String INVOICE_PARAMETER = "inv";

	String INVOICE_POSITION_PARAMETER = "pos";

	String PROGRAMME_PARAMETER = "p";

	String HOTEL_PARAMETER = "h";
}
