/*
 * Builds an EasyCheckoutResponse fixture whose strings, remote host and webhook event all derive
 * from nr, while the event and participant ids are passed in.
 */
package de.brirotra.test.finance.easycheckout;

import de.brirotra.finance.easycheckout.EasyCheckoutResponse;
import de.brirotra.finance.easycheckout.WebhookEvent;

public class EasyCheckoutResponseBuilder {

	public static EasyCheckoutResponse build(int nr, Long eventId, Long participantId) {

		EasyCheckoutResponse result = new EasyCheckoutResponse();

		result.setPaymentId("paymentId" + nr);
		result.setMerchantId("merchantId" + nr);
		result.setEventId(eventId);
		result.setParticipantId(participantId);

		result.setRemoteHost("10.20.30." + nr);
		result.setAuthorizationHeader("authorizationHeader" + nr);
		// The webhook event cycles through WebhookEvent by nr, so nr values one enum length apart
		// share an event.
		result.setWebhookEvent( WebhookEvent.values()[nr % WebhookEvent.values().length] );
		result.setErrorMessage("errorMessage" + nr);

		// body
		result.setBody("{body" + nr + "}");

		return result;
	}

}
