/*
 * Checks the payment request and response value objects. The request turns a decimal amount into
 * whole minor units, negated for a refund, and trims its reference number. Its validation rejects
 * an amount with more than two decimals. The response maps a payment method code to a card name
 * and joins the expiry month and year.
 */
package com.gallabex.messeinfo.invoice.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.gallabex.messeinfo.exception.InvalidValuesException;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.jupiter.api.Test;

/**
 * The values of a Datatrans request and response.
 */
class DatatransValuesTest {

	/**
	 * Builds a request whose reference number is padded with spaces, so the trimming can be seen;
	 * only the amount and the transaction type vary between calls.
	 */
	private static DatatransRequestVO request(String amount, String transactionType) {
		return new DatatransRequestVO(new Date(), "admin", " 20240601123456 ", 7L, 5L, new BigDecimal(amount), "CHF",
				transactionType, "1100004624", "de");
	}


	@Test
	void requestAmountIsSentInWholeCentsAndNegativeForARefund() throws Exception {
		DatatransRequestVO payment = request("12.50", "payment");
		payment.validate();

		// 12.50 times 100 gives 1250, a refund of the same amount gives -1250, and a whole amount
		// of 1 gains two zeros to become 100.
		assertEquals("1250", payment.getAmountUnits());
		assertEquals("-1250", request("12.50", "refund").getAmountUnits());
		assertEquals("100", request("1", "payment").getAmountUnits());
		assertEquals("20240601123456", payment.getReferenceNo());
		assertEquals("CHF", payment.getCurrencyAmount().getCurrency());

		// Three decimals, as in 12.505, can't be sent in whole cents, so validate throws an
		// InvalidValuesException.
		assertThrows(InvalidValuesException.class, () -> request("12.505", "payment").validate());
	}


	@Test
	void responseNamesTheCardAndItsExpiry() {
		DatatransResponseVO response = new DatatransResponseVO();
		response.setPaymentMethod("ECA");
		response.setExpirationMonth("05");
		response.setExpirationYear("27");

		// Each known payment method code maps to a card name, and the expiry is the month and year
		// joined by a slash, as in 05/27.
		assertEquals("EuroCard/MasterCard", response.getPaymentMethodName());
		assertEquals("05/27", response.getExpiration());
		response.setPaymentMethod("VIS");
		assertEquals("Visa", response.getPaymentMethodName());
		response.setPaymentMethod("PAP");
		// A code with no known name yields null rather than the code itself.
		assertNull(response.getPaymentMethodName());
	}

}
