/*
 * Finds the initial PaymentVO for a PayEngine response and invoice, and refunds an amount against
 * such a payment for the given eventPK and orgaPK.
 */
package com.gallabex.messeinfo.invoice.interfaces;

import com.gallabex.messeinfo.invoice.data.PaymentVO;

import de.brirotra.finance.payengine.PayEngineResponse;

import java.math.BigDecimal;

public interface IPayEngineManager {

	PaymentVO findInitialPayment(PayEngineResponse payEngineResponse, Long invoicePK);


	PayEngineResponse refund(BigDecimal amount, PaymentVO initialPayment, Long eventPK, Long orgaPK) throws Exception;

}
