/*
 * An EasyCheckoutResponse is built from two strings and a raw webhook body, then given its
 * WebhookEvent through WebhookEventConverter. Each typed getter reads the body as the response of
 * its own event and throws ErrorMessageException when a different event was set. Amounts arrive in
 * minor units and come out as BigDecimal currency units.
 */
package de.brirotra.finance.easycheckout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.finance.easycheckout.json.ChargeFailedWebhookResponse;
import de.brirotra.finance.easycheckout.json.ReservationCreatedWebhookData;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

/**
 * The JSON body that Easy Checkout posts to a webhook, read per event.
 */
class EasyCheckoutResponseTest {

	/**
	 * The body names the ".v2" event, while the response is given payment.reservation.created, and
	 * reading still succeeds.
	 */
	private static final String RESERVATION_CREATED = "{\"id\": \"a1b2\", \"merchantId\": 100017120, "
			+ "\"timestamp\": \"2024-05-04T22:09:08.4342+02:00\", \"event\": \"payment.reservation.created.v2\", "
			+ "\"data\": {\"cardDetails\": {\"creditDebitIndicator\": \"D\", \"expiryMonth\": 1, \"expiryYear\": 27, "
			+ "\"issuerCountry\": \"NO\", \"truncatedPan\": \"492500******0004\", \"threeDSecure\": {\"eci\": \"05\"}}, "
			+ "\"paymentMethod\": \"Visa\", \"paymentType\": \"CARD\", \"consumer\": {\"ip\": \"10.0.0.1\"}, "
			+ "\"reservationReference\": \"683884\", \"reserveId\": \"rsv-1\", "
			+ "\"amount\": {\"amount\": 5599, \"currency\": \"SEK\"}, \"paymentId\": \"pay-1\"}}";

	private static final String REFUND_COMPLETED = "{\"id\": \"c3\", \"merchantId\": 100017120, \"event\": \"payment.refund.completed\", "
			+ "\"data\": {\"refundId\": \"ref-9\", \"amount\": {\"amount\": 1000, \"currency\": \"EUR\"}, \"paymentId\": \"pay-1\"}}";

	private static final String ERROR = "{\"code\": \"99\", \"message\": \"Auth Fail\", \"source\": \"Issuer\"}";

	private static final String CHARGE_FAILED = "{\"id\": \"d4\", \"merchantId\": 100017120, \"event\": \"payment.charge.failed\", "
			+ "\"data\": {\"error\": " + ERROR + ", \"chargeId\": \"chg-3\", \"paymentId\": \"pay-1\"}}";


	private static EasyCheckoutResponse response(String eventName, String body) {
		EasyCheckoutResponse response = new EasyCheckoutResponse("10.1.2.3", "secret", body);
		// The converter maps the wire name of an event to its constant and gives null for a name
		// it does not know.
		response.setWebhookEvent(new WebhookEventConverter().convertToEntityAttribute(eventName));
		return response;
	}


	@Test
	void reservationWebhookIsReadWithItsAmountInCurrencyUnits() throws Exception {
		EasyCheckoutResponse response = response("payment.reservation.created", RESERVATION_CREATED);

		ReservationCreatedWebhookData data = response.getReservationCreatedWebhookResponse().getData();
		assertEquals("pay-1", data.getPaymentId());
		// 5599 minor units are read as 55.99 SEK.
		assertEquals(new BigDecimal("55.99"), data.getAmount().getAmount());
		assertEquals("SEK", data.getAmount().getCurrency());
		assertEquals("Visa", data.getPaymentMethod());
		// The expiry year stays the two-digit number it was posted as.
		assertEquals(Integer.valueOf(27), data.getCardDetails().getExpiryYear());
		assertEquals("05", data.getCardDetails().getThreeDSecure().getEci());
		// The merchant ID is a JSON number but is read as a String.
		assertEquals("100017120", response.getReservationCreatedWebhookResponse().getMerchantId());
		// A reservation has no refund ID.
		assertNull(response.getRefundId());
	}


	@Test
	void eachBodyIsReadOnlyAsTheEventItWasPostedFor() throws Exception {
		EasyCheckoutResponse refund = response("payment.refund.completed", REFUND_COMPLETED);
		assertEquals(WebhookEvent.REFUND_COMPLETED, refund.getWebhookEvent());
		assertEquals("ref-9", refund.getRefundId());
		// BigDecimal.equals also compares scale, so 1000 minor units must come back as 10 with
		// scale 0, not as 10.00.
		assertEquals(new BigDecimal("10"), refund.getRefundCompletedWebhookResponse().getData().getAmount().getAmount());
		// The refund body is not read as any other event's response.
		assertThrows(ErrorMessageException.class, refund::getChargeCreatedWebhookResponse);
		assertThrows(ErrorMessageException.class, refund::getReservationCreatedWebhookResponse);

		// The way to the column gives the wire name of the event.
		assertEquals("payment.charge.failed", new WebhookEventConverter().convertToDatabaseColumn(WebhookEvent.CHARGE_FAILED));
		assertNull(new WebhookEventConverter().convertToEntityAttribute("payment.unknown"));
	}


	@Test
	void aFailedChargeKeepsAndWritesTheWebhooksErrorObject() throws Exception {
		ChargeFailedWebhookResponse failed = response("payment.charge.failed", CHARGE_FAILED).getChargeFailedWebhookResponse();
		// read and written back with its code, message and source
		ObjectMapper mapper = new ObjectMapper();
		// Comparing JSON trees ignores spacing and key order; at("/data/error") picks the nested
		// error object out of the written response.
		assertEquals(mapper.readTree(ERROR), mapper.readTree(failed.toJSON()).at("/data/error"));
	}

}
