package de.brirotra.finance.easycheckout.json;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Body returned when the details of a payment are retrieved: everything lies under "payment".
 * Only the payment id, the summary of the amounts, the payment type and method and the order
 * details are kept; other JSON properties are ignored by the shared mapper. Amounts are given in
 * cent in JSON.
 */
public class PaymentDetailsBody implements Serializable {

	private static final long serialVersionUID = 1L;


	private Payment payment;


	/**
	 * Throws RuntimeException on malformed JSON.
	 */
	public static PaymentDetailsBody createFromJSON(String json) {
		PaymentDetailsBody paymentDetailsBody = EasyCheckoutJsonHelper.createFromJSON(json, PaymentDetailsBody.class);
		return paymentDetailsBody;
	}


	public Payment getPayment() {
		return payment;
	}

	public void setPayment(Payment payment) {
		this.payment = payment;
	}



	public static class Payment implements Serializable {

		private static final long serialVersionUID = 1L;

		private String paymentId;
		private Summary summary;
		private PaymentDetails paymentDetails;
		private Order orderDetails;
		private String created;


		public String getPaymentId() {
			return paymentId;
		}

		public void setPaymentId(String paymentId) {
			this.paymentId = paymentId;
		}

		public Summary getSummary() {
			return summary;
		}

		public void setSummary(Summary summary) {
			this.summary = summary;
		}

		public PaymentDetails getPaymentDetails() {
			return paymentDetails;
		}

		public void setPaymentDetails(PaymentDetails paymentDetails) {
			this.paymentDetails = paymentDetails;
		}

		public Order getOrderDetails() {
			return orderDetails;
		}

		public void setOrderDetails(Order orderDetails) {
			this.orderDetails = orderDetails;
		}

		/**
		 * Creation time as sent, e.g. "2021-05-04T22:08:16.6623+02:00".
		 */
		public String getCreated() {
			return created;
		}

		public void setCreated(String created) {
			this.created = created;
		}

	}



	/**
	 * The amounts reserved, charged, refunded and cancelled so far. An amount is null if nothing
	 * of that kind happened.
	 */
	public static class Summary implements Serializable {

		private static final long serialVersionUID = 1L;

		private BigDecimal reservedAmount;
		private BigDecimal chargedAmount;
		private BigDecimal refundedAmount;
		private BigDecimal cancelledAmount;


		@JsonSerialize(using = CentAmountJson.Serializer.class)
		public BigDecimal getReservedAmount() {
			return reservedAmount;
		}

		@JsonDeserialize(using = CentAmountJson.Deserializer.class)
		public void setReservedAmount(BigDecimal reservedAmount) {
			this.reservedAmount = reservedAmount;
		}

		@JsonSerialize(using = CentAmountJson.Serializer.class)
		public BigDecimal getChargedAmount() {
			return chargedAmount;
		}

		@JsonDeserialize(using = CentAmountJson.Deserializer.class)
		public void setChargedAmount(BigDecimal chargedAmount) {
			this.chargedAmount = chargedAmount;
		}

		@JsonSerialize(using = CentAmountJson.Serializer.class)
		public BigDecimal getRefundedAmount() {
			return refundedAmount;
		}

		@JsonDeserialize(using = CentAmountJson.Deserializer.class)
		public void setRefundedAmount(BigDecimal refundedAmount) {
			this.refundedAmount = refundedAmount;
		}

		@JsonSerialize(using = CentAmountJson.Serializer.class)
		public BigDecimal getCancelledAmount() {
			return cancelledAmount;
		}

		@JsonDeserialize(using = CentAmountJson.Deserializer.class)
		public void setCancelledAmount(BigDecimal cancelledAmount) {
			this.cancelledAmount = cancelledAmount;
		}

	}



	/**
	 * Payment type and method as plain strings (e.g. "CARD" and "Visa"), as in
	 * ReservationCreatedWebhookData.
	 */
	public static class PaymentDetails implements Serializable {

		private static final long serialVersionUID = 1L;

		private String paymentType;
		private String paymentMethod;


		public String getPaymentType() {
			return paymentType;
		}

		public void setPaymentType(String paymentType) {
			this.paymentType = paymentType;
		}

		public String getPaymentMethod() {
			return paymentMethod;
		}

		public void setPaymentMethod(String paymentMethod) {
			this.paymentMethod = paymentMethod;
		}

	}

}
