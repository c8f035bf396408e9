/*
 * Holds the single refund identifier of a refund payment response body, read from either a stream
 * or a string through EasyCheckoutJsonHelper; equality and hash code rest on that identifier
 * alone.
 */
package de.brirotra.finance.easycheckout.json;

import java.io.InputStream;
import java.io.Serializable;

public class RefundPaymentResponseBody implements Serializable {

	private static final long serialVersionUID = 1L;

	
	private String refundId;
	
	
	public static RefundPaymentResponseBody createFromJSON(InputStream inputStream) {
		RefundPaymentResponseBody refundPaymentResponseBody = EasyCheckoutJsonHelper.createFromJSON(inputStream, RefundPaymentResponseBody.class);
		return refundPaymentResponseBody;
	}
	
	public static RefundPaymentResponseBody createFromJSON(String json) {
		RefundPaymentResponseBody refundPaymentResponseBody = EasyCheckoutJsonHelper.createFromJSON(json, RefundPaymentResponseBody.class);
		return refundPaymentResponseBody;
	}
	


	/**
	 * Jackson calls this no-argument constructor to create the object before filling refundId
	 * through its setter.
	 */
	public RefundPaymentResponseBody() {
	}

	/**
	 * Sets refundId directly, without any JSON parsing.
	 */
	public RefundPaymentResponseBody(String id) {
		this.refundId = id;
	}

	
	
	
	public String getRefundId() {
		return refundId;
	}

	public void setRefundId(String refundId) {
		this.refundId = refundId;
	}

		
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ( (refundId == null) ? 0 : refundId.hashCode() );
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if ( this == obj ) {
			return true;
		}
		if ( obj == null ) {
			return false;
		}
		if ( ! (obj instanceof RefundPaymentResponseBody) ) {
			return false;
		}
		RefundPaymentResponseBody other = (RefundPaymentResponseBody) obj;
		// Two bodies whose refundId is null are equal, matching hashCode, which maps a null id to
		// 0.
		if ( refundId == null ) {
			if ( other.refundId != null ) {
				return false;
			}
		}
		else if ( ! refundId.equals(other.refundId) ) {
			return false;
		}
		return true;
	}

}
