/*
 * Lets JPA store every WebhookEvent entity attribute as its event name string, since autoApply
 * covers all such attributes; a null value, or a stored name that no constant matches, comes back
 * as null.
 */
package de.brirotra.finance.easycheckout;

import javax.persistence.AttributeConverter;
import javax.persistence.Converter;

@Converter(autoApply = true)
public class WebhookEventConverter implements AttributeConverter<WebhookEvent, String> {

	@Override
	public String convertToDatabaseColumn(WebhookEvent webhookEvent) {
		return WebhookEvent.toEventName(webhookEvent);
	}


	@Override
	public WebhookEvent convertToEntityAttribute(String webhookEventName) {
		return WebhookEvent.fromEventName(webhookEventName);
	}

}
