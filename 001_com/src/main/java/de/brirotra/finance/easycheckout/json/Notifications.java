/*
 * Wraps the list of webhook requests that the JSON carries under the key webhooks and looks up the
 * request set up for a given WebhookEvent; equality and hash code depend on that list alone.
 */
package de.brirotra.finance.easycheckout.json;

import com.fasterxml.jackson.annotation.JsonProperty;

import de.brirotra.finance.easycheckout.WebhookEvent;

import java.io.Serializable;
import java.util.List;

public class Notifications implements Serializable {

	private static final long serialVersionUID = 1L;


	private List<WebhookRequest> webhookRequestList;


	@JsonProperty("webhooks")
	public List<WebhookRequest> getWebhookRequestList() {
		return webhookRequestList;
	}

	@JsonProperty("webhooks")
	public void setWebhookRequestList(List<WebhookRequest> webhookRequestList) {
		this.webhookRequestList = webhookRequestList;
	}


	/**
	 * Return null if the given webhookEvent is not set up. Otherwise return its WebhookRequest.
	 */
	public WebhookRequest getWebhookRequest(WebhookEvent webhookEvent) {
		// Scans in list order and returns the first request whose event is the same constant; enum
		// identity makes == correct here, and a null event matches a request that has no event.
		if (webhookRequestList != null) {
			for (WebhookRequest webhookRequest : webhookRequestList) {
				if (webhookRequest.getWebhookEvent() == webhookEvent) {
					return webhookRequest;
				}
			}
		}
		return null;
	}


	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((webhookRequestList == null) ? 0 : webhookRequestList.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof Notifications))
			return false;
		Notifications other = (Notifications) obj;
		// Two null lists are equal; otherwise List.equals decides, which compares elements in
		// order.
		if (webhookRequestList == null) {
			if (other.webhookRequestList != null)
				return false;
		}
		else if (!webhookRequestList.equals(other.webhookRequestList))
			return false;
		return true;
	}

}
