/*
 * Builds a complete easy-checkout payment request body for tests from one number. It assembles an
 * order of two line items whose net, tax and gross amounts are computed with BigDecimal. It adds a
 * checkout with embedded integration and immediate charging, and two webhook notifications. All
 * three are then passed to the CreatePaymentRequestBody constructor.
 */
package de.brirotra.test.finance.easycheckout;

import com.gallabex.util.CollectionsHelper;

import de.brirotra.finance.easycheckout.WebhookEvent;
import de.brirotra.finance.easycheckout.json.Checkout;
import de.brirotra.finance.easycheckout.json.CreatePaymentRequestBody;
import de.brirotra.finance.easycheckout.json.IntegrationType;
import de.brirotra.finance.easycheckout.json.Item;
import de.brirotra.finance.easycheckout.json.Notifications;
import de.brirotra.finance.easycheckout.json.Order;
import de.brirotra.finance.easycheckout.json.WebhookRequest;
import de.brirotra.test.TestHelper;

import java.math.BigDecimal;

public class CreatePaymentRequestBodyBuilder {

    public static final CreatePaymentRequestBody build(int nr) {
    	// Order

    	Order order = new Order();

    	// items
    	Item item1 = null;
    	{
        	Item item = new Item();
        	// References are string concatenations, not sums: nr 1 gives 101 here and 201 for the
        	// second item.
        	item.setReference("10" + nr);
        	item.setName("testproduct " + nr);

        	item.setQuantity( new BigDecimal(1 + nr) );
        	item.setUnit("pcs");

            item.setTaxRate( new BigDecimal(11) );
            item.setUnitPrice( new BigDecimal(100 + nr) );
            // Worked for nr 1: quantity 2 times unit price 101 gives a net of 202. The tax rate of
            // 11 divided by 100 is 0.11, so the tax is 22.22 and the gross is 224.22.
            item.setNetTotalAmount( item.getUnitPrice().multiply(item.getQuantity()) );
            // Dividing by 100 always gives a terminating decimal, so divide without a MathContext
            // cannot throw here.
            item.setTaxAmount( item.getNetTotalAmount().multiply( item.getTaxRate().divide( new BigDecimal(100) ) ) );
            item.setGrossTotalAmount( item.getNetTotalAmount().add( item.getTaxAmount() ) );

            item1 = item;
    	}

    	Item item2 = null;
    	{
    		Item item = new Item();
    		item.setReference("20" + nr);
    		item.setName("testproduct " + nr);
    		item.setQuantity( new BigDecimal(2 + nr) );
    		item.setUnit("kg");
    		item.setUnitPrice(new BigDecimal("1118.40"));
    		item.setTaxRate( new BigDecimal(21) );
    		item.setUnitPrice( new BigDecimal(10 + nr) );
    		// The unit price used is 10 + nr. For nr 1, quantity 3 times 11 gives a net of 33, tax
    		// at 0.21 is 6.93 and the gross is 39.93.
    		item.setNetTotalAmount( item.getUnitPrice().multiply(item.getQuantity()) );
    		item.setTaxAmount( item.getNetTotalAmount().multiply( item.getTaxRate().divide( new BigDecimal(100) ) ) );
    		item.setGrossTotalAmount( item.getNetTotalAmount().add( item.getTaxAmount() ) );

    		item2 = item;
    	}

    	order.setItems( CollectionsHelper.<Item>createArrayList(item1, item2) );

    	// The order amount is the sum of both gross totals: 224.22 + 39.93 = 264.15 for nr 1.
    	order.setAmount( item1.getGrossTotalAmount().add( item2.getGrossTotalAmount() ) );
    	order.setCurrency( TestHelper.getCurrencyCode(nr) );
    	order.setReference("Demo Order " + nr);


    	// Checkout

    	Checkout checkout = new Checkout();
    	checkout.setUrl("https://www.mydomain.com/checkout" + nr);
    	checkout.setTermsUrl("https://www.mydomain.com/toc" + nr);
    	checkout.setIntegrationType( IntegrationType.EmbeddedCheckout );

    	checkout.setCharge(true);


    	// Notifications

    	Notifications notifications = new Notifications();
    	WebhookRequest webhookRequest1 = null;
    	{
    		WebhookRequest webhookRequest = new WebhookRequest();
    		// The two webhooks differ in event, in the 0 or 1 path segment of the URL and in the
    		// authorization key, and each is also tagged with nr.
    		webhookRequest.setWebhookEvent( WebhookEvent.CREATED);
    		webhookRequest.setUrl("https://shop.example/test/easyCheckoutServlet/0/" + nr);
    		webhookRequest.setAuthorization("authorizationKey.0." + nr);
    		webhookRequest1 = webhookRequest;
    	}
    	WebhookRequest webhookRequest2 = null;
    	{
    		WebhookRequest webhookRequest = new WebhookRequest();
    		webhookRequest.setWebhookEvent( WebhookEvent.CHARGE_CREATED );
    		webhookRequest.setUrl("https://shop.example/test/easyCheckoutServlet/1/" + nr);
    		webhookRequest.setAuthorization("authorizationKey.1." + nr);
    		webhookRequest2 = webhookRequest;
    	}
    	notifications.setWebhookRequestList( CollectionsHelper.<WebhookRequest>createArrayList(webhookRequest1, webhookRequest2) );


    	// CreatePaymentRequestBody
        CreatePaymentRequestBody result = new CreatePaymentRequestBody(order, checkout, notifications);
        return result;
    }

}
