/*
 * Builds an EasyCheckoutRequest fixture from nr and the ids the caller supplies, and embeds as its
 * body the JSON of the matching CreatePaymentRequestBodyBuilder body.
 */
package de.brirotra.test.finance.easycheckout;

import de.brirotra.finance.easycheckout.EasyCheckoutRequest;
import de.brirotra.finance.easycheckout.EasyCheckoutRequestType;
import de.brirotra.finance.easycheckout.json.CreatePaymentRequestBody;
import de.brirotra.test.TestHelper;

import java.math.BigDecimal;

public class EasyCheckoutRequestBuilder {

	public static EasyCheckoutRequest build(int nr, Long eventId, Long participantId, Long emailTemplateId) {

		EasyCheckoutRequest result = new EasyCheckoutRequest();

		result.setMerchantId("merchantId" + nr);
		result.setEventId(eventId);
		result.setParticipantId(participantId);
		result.setEmailTemplateId(emailTemplateId);

		// Request type cycles through the enum by nr; a negative nr makes the index negative and
		// throws.
		result.setRequestType( EasyCheckoutRequestType.values()[nr % EasyCheckoutRequestType.values().length] );
		// This amount is independent of the body's order amount: for nr 1 it is 101, while the
		// body totals 264.15.
		result.setAmount( new BigDecimal(100 + nr) );
		result.setCurrency( TestHelper.getCurrencyCode(nr) );
		result.setUrl("https://10.20.30." + nr);

		// body
		CreatePaymentRequestBody body = CreatePaymentRequestBodyBuilder.build(nr);
		String bodyString = body.toJSON();
		result.setBody(bodyString);

		// result
		result.setHttpStatusCode(200 + nr);
		result.setPaymentId("payment-id-" + nr);
		result.setRefundId("refund-id-" + nr);
		result.setErrorMessage("error-message-" + nr);

		return result;
	}

}
