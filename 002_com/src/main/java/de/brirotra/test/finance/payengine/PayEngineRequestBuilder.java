/*
 * Builds a PayEngineRequest test fixture whose fields all come from index and the given event,
 * payer and email-template keys, so each index yields a distinguishable request.
 */
package de.brirotra.test.finance.payengine;

import com.gallabex.messeinfo.invoice.payengine.PayEngineOperation;

import de.brirotra.finance.payengine.PayEngineRequest;
import de.brirotra.test.TestHelper;

import java.math.BigDecimal;

public class PayEngineRequestBuilder {

	public static PayEngineRequest build(int index, Long eventPK, Long participantPK, Long emailTemplatePK) {
		PayEngineRequest payEngineRequest = new PayEngineRequest();

		payEngineRequest.setPayerId(participantPK);
		payEngineRequest.setEventId(eventPK);
		payEngineRequest.setEmailTemplateId(emailTemplatePK);
		payEngineRequest.setOrderID(TestHelper.getUniqueString(PayEngineRequest.ORDER_ID.getMaxLength()));
		payEngineRequest.setUrl("http://test.url.net/" + index);
		payEngineRequest.setPSPID("PSPID" + index);
		payEngineRequest.setAmount(new BigDecimal(100 + index));
		payEngineRequest.setCurrency(TestHelper.getCurrencyCode(index));
		// ECI is the last two decimal digits of index with no padding: index 7 gives "7", and
		// index 123 gives "23".
		payEngineRequest.setECI(String.valueOf(index % 100));
		// Cycles through PayEngineOperation by remainder. The index must be non-negative, because
		// a negative remainder would be an invalid array position.
		payEngineRequest.setOperation(PayEngineOperation.values()[index % PayEngineOperation.values().length]);
		payEngineRequest.setInvoicePositionIds("1, 2, 3," + index);
		payEngineRequest.setHtml("<html>" + index + "</html>");

		return payEngineRequest;
	}

}
