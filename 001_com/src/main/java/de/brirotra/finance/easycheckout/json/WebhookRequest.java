package de.brirotra.finance.easycheckout.json;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.brirotra.finance.easycheckout.WebhookEvent;

import java.io.Serializable;
import java.util.Objects;

/**
 * Subscription of one webhook in a payment request: Easy Checkout calls the URL for the event and
 * sends the authorization as Authorization header. The event travels in JSON by its event name
 * under "eventName".
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class WebhookRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private WebhookEvent webhookEvent;
	private String url;
	private String authorization;


	@JsonIgnore
	public WebhookEvent getWebhookEvent() {
		return webhookEvent;
	}

	@JsonIgnore
	public void setWebhookEvent(WebhookEvent webhookEvent) {
		this.webhookEvent = webhookEvent;
	}

	@JsonProperty("eventName")
	public String getEventName() {
		return WebhookEvent.toEventName(webhookEvent);
	}

	@JsonProperty("eventName")
	public void setEventName(String eventName) {
		this.webhookEvent = WebhookEvent.fromEventName(eventName);
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getAuthorization() {
		return authorization;
	}

	public void setAuthorization(String authorization) {
		this.authorization = authorization;
	}


	/**
	 * Equal if event, URL and authorization are equal; Notifications compares its lists by this.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(webhookEvent, url, authorization);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof WebhookRequest))
			return false;
		WebhookRequest other = (WebhookRequest) obj;
		return webhookEvent == other.webhookEvent
			&& Objects.equals(url, other.url)
			&& Objects.equals(authorization, other.authorization);
	}

}
