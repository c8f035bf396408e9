/*
 * Builds a payment request from Item, Order, Checkout and Notifications and serializes it with
 * toJSON. The JSON is checked through Jackson pointers and then read back with
 * EasyCheckoutJsonHelper. A second test parses a payment details answer. Amounts are written as
 * whole cents and read back in currency units.
 */
package de.brirotra.finance.easycheckout.json;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import de.brirotra.finance.easycheckout.WebhookEvent;

import java.math.BigDecimal;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * The JSON bodies sent to and read from Easy Checkout, with amounts in cents.
 */
class CreatePaymentRequestBodyTest {

	@Test
	void createPaymentBodyCarriesAmountsInCentsAndTheWebhooksByEventName() throws Exception {
		Item item = new Item();
		item.setReference("R-1");
		item.setName("Registration");
		item.setQuantity(new BigDecimal("2"));
		item.setUnit("pcs");
		// A unit price of 12.99 is written as 1299.
		item.setUnitPrice(new BigDecimal("12.99"));
		// The tax rate is scaled by 100 as well: 25 percent is written as 2500.
		item.setTaxRate(new BigDecimal("25"));
		item.setNetTotalAmount(new BigDecimal("25.98"));
		item.setTaxAmount(new BigDecimal("6.50"));
		// The gross total equals net plus tax, 25.98 + 6.50 = 32.48, and matches the order amount.
		item.setGrossTotalAmount(new BigDecimal("32.48"));
		Order order = new Order();
		order.setItems(Arrays.asList(item));
		order.setAmount(new BigDecimal("32.48"));
		order.setCurrency("EUR");
		order.setReference("Invoice 4711");
		Checkout checkout = new Checkout();
		checkout.setReturnUrl("https://example.org/return");
		checkout.setTermsUrl("https://example.org/terms");
		checkout.setIntegrationType(IntegrationType.hostedPaymentPage);
		checkout.setCharge(true);
		WebhookRequest webhook = new WebhookRequest();
		// In the JSON the webhook is named by its event name, payment.charge.created, not by the
		// enum constant.
		webhook.setWebhookEvent(WebhookEvent.CHARGE_CREATED);
		webhook.setUrl("https://example.org/hook");
		webhook.setAuthorization("auth-1");
		Notifications notifications = new Notifications();
		notifications.setWebhookRequestList(Arrays.asList(webhook));

		CreatePaymentRequestBody body = new CreatePaymentRequestBody(order, checkout, notifications);
		JsonNode json = new ObjectMapper().readTree(body.toJSON());

		assertEquals(3248, json.at("/order/amount").asInt());
		assertEquals(1299, json.at("/order/items/0/unitPrice").asInt());
		assertEquals(2500, json.at("/order/items/0/taxRate").asInt());
		assertEquals(650, json.at("/order/items/0/taxAmount").asInt());
		assertEquals(3248, json.at("/order/items/0/grossTotalAmount").asInt());
		assertEquals(2598, json.at("/order/items/0/netTotalAmount").asInt());
		assertEquals("Invoice 4711", json.at("/order/reference").asText());
		assertEquals("hostedPaymentPage", json.at("/checkout/integrationType").asText());
		assertEquals(true, json.at("/checkout/charge").asBoolean());
		// The checkout URL was never set, so the key is left out and not written as null.
		assertFalse(json.get("checkout").has("url"));
		assertEquals("payment.charge.created", json.at("/notifications/webhooks/0/eventName").asText());
		assertEquals("auth-1", json.at("/notifications/webhooks/0/authorization").asText());

		// Reading turns 3248 cents back into 32.48 with scale 2, and the assertions below need
		// that scale because BigDecimal equality compares it.
		CreatePaymentRequestBody read = EasyCheckoutJsonHelper.createFromJSON(body.toJSON(), CreatePaymentRequestBody.class);
		assertEquals(new BigDecimal("32.48"), read.getOrder().getAmount());
		assertEquals(new BigDecimal("12.99"), read.getOrder().getItems().get(0).getUnitPrice());
		// The whole notifications object compares equal after the round trip, so every webhook
		// field is read back.
		assertEquals(notifications, read.getNotifications());
		assertEquals(webhook, read.getNotifications().getWebhookRequest(WebhookEvent.CHARGE_CREATED));
		// An event that has no webhook gives null from the lookup.
		assertNull(read.getNotifications().getWebhookRequest(WebhookEvent.REFUND_FAILED));
	}


	@Test
	void paymentDetailsAreReadInCurrencyUnits() {
		// The answer holds keys the test does not check, such as created and checkout, and reading
		// must not fail on them.
		PaymentDetailsBody details = PaymentDetailsBody.createFromJSON("{\"payment\": {\"paymentId\": \"pay-1\", "
				+ "\"summary\": {\"reservedAmount\": 10000, \"chargedAmount\": 9950, \"refundedAmount\": 5}, "
				+ "\"paymentDetails\": {\"paymentType\": \"CARD\", \"paymentMethod\": \"Visa\"}, "
				+ "\"orderDetails\": {\"amount\": 10000, \"currency\": \"EUR\", \"reference\": \"Invoice 4711\"}, "
				+ "\"created\": \"2024-05-04T22:08:16.6623+02:00\", \"checkout\": {\"url\": \"x\"}}}");

		assertEquals("pay-1", details.getPayment().getPaymentId());
		// 9950 cents comes back as 99.5 with scale 1, so trailing zeros are dropped; 99.50 would
		// not be equal.
		assertEquals(new BigDecimal("99.5"), details.getPayment().getSummary().getChargedAmount());
		// 5 cents gives 0.05, and 10000 for the order amount gives plain 100.
		assertEquals(new BigDecimal("0.05"), details.getPayment().getSummary().getRefundedAmount());
		// A summary amount missing from the answer stays null and is not turned into zero.
		assertNull(details.getPayment().getSummary().getCancelledAmount());
		assertEquals(new BigDecimal("100"), details.getPayment().getOrderDetails().getAmount());
		assertEquals("Visa", details.getPayment().getPaymentDetails().getPaymentMethod());
	}

}
