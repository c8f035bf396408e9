/*
 * Persists one response message from PayEngine for an order, together with the remote address and
 * host as reported from the server, and an optional alert text for the user. Most columns hold the
 * returned parameters as received: order ID, amount and currency, payment method, acceptance,
 * status, alias, card number, pay IDs, error codes, brand, expiry, transaction date, customer
 * name, SHA signature and a catch-all text. Only eventId and orderID are @NotNull, and the
 * four-argument constructor fills them along with amount and currency. hasAlert, getCurrencyAmount
 * and the expiry month and year getters all derive their results from the stored fields.
 */
package de.brirotra.finance.payengine;

import com.gallabex.util.CurrencyAmount;

import de.brirotra.core.NewTrackingEntity;
import de.brirotra.core.validation.FieldMetadata;

import java.lang.invoke.MethodHandles;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * Client-side representation of the PayEngine response message
 */
@Entity
@Table( name = "PAY_ENGINE_RESPONSE")
public class PayEngineResponse extends NewTrackingEntity<Long> {

	private static final long serialVersionUID = 1L;

	/**
	 * lookupClass() yields the class this line is compiled in, so the FieldMetadata constants
	 * below always refer to PayEngineResponse.
	 */
	private final static Class<?> CLASS = MethodHandles.lookup().lookupClass();


	/**
	 * Each constant names one field of this class by a string literal. The literals match the
	 * field names declared below, so a renamed field needs its literal changed as well.
	 */
	public static final FieldMetadata ALERT                   = new FieldMetadata(CLASS, "alert");
	public static final FieldMetadata EVENT             = new FieldMetadata(CLASS, "eventId");
	public static final FieldMetadata REMOTE_ADDRESS          = new FieldMetadata(CLASS, "remoteAddress");
	public static final FieldMetadata REMOTE_HOST             = new FieldMetadata(CLASS, "remoteHost");
	public static final FieldMetadata ORDER_ID                = new FieldMetadata(CLASS, "orderID");
	public static final FieldMetadata AMOUNT                  = new FieldMetadata(CLASS, "amount");
	public static final FieldMetadata CURRENCY                = new FieldMetadata(CLASS, "currency");
	public static final FieldMetadata PAYMENT_METHOD          = new FieldMetadata(CLASS, "paymentMethod");
	public static final FieldMetadata ACCEPTANCE              = new FieldMetadata(CLASS, "acceptance");
	public static final FieldMetadata STATUS                  = new FieldMetadata(CLASS, "status");
	public static final FieldMetadata ALIAS                   = new FieldMetadata(CLASS, "alias");
	public static final FieldMetadata CARD_NO                 = new FieldMetadata(CLASS, "cardNo");
	public static final FieldMetadata PAY_ID                  = new FieldMetadata(CLASS, "payID");
	public static final FieldMetadata PAY_ID_SUB                 = new FieldMetadata(CLASS, "payIDSub");
	public static final FieldMetadata NCERROR                 = new FieldMetadata(CLASS, "ncError");
	public static final FieldMetadata NCERRORPLUS             = new FieldMetadata(CLASS, "ncErrorPlus");
	public static final FieldMetadata BRAND                   = new FieldMetadata(CLASS, "brand");
	public static final FieldMetadata EXPIRATION_DATE         = new FieldMetadata(CLASS, "expirationDate");
	public static final FieldMetadata TRANSACTION_DATE        = new FieldMetadata(CLASS, "transactionDate");
	public static final FieldMetadata CUSTOMER_NAME           = new FieldMetadata(CLASS, "customerName");
	public static final FieldMetadata SHA_SIGN                = new FieldMetadata(CLASS, "shaSign");
	public static final FieldMetadata OTHER                   = new FieldMetadata(CLASS, "other");




	/**
	 * Primary Key
	 */
	@Id
	@GeneratedValue( generator = "Default")
	protected Long id;

	/**
	 * Can be used to warn the client that something is not correct
	 */
	@Column( name = "ALERT", length = 500)
	@Size(max = 500)
	protected String alert;

	/**
	 * FK to the event
	 */
	@Column( name = "FK_EVENT")
	@NotNull
	protected Long eventId;

	/**
	 * Remote Address of the client reported from the server.
	 */
	@Column( name = "REMOTE_ADDR")
	@Size(max= 50)
	protected String remoteAddress;

	/**
	 * Remote Hostname of the client reported from the server.
	 */
	@Column( name = "REMOTE_HOST")
	@Size(max= 200)
	protected String remoteHost;


	/**
	 * Our order ID.<br>
	 * Parameter "orderID" from PAY-Engine server.
	 */
	@Column( name = "ORDERID")
	@NotNull
	@Size(max = 30)
	protected String orderID;

	/**
	 * Amount of the Order.<br>
	 * Parameter "amount" from PAYengine server.
	 */
	@Column( name = "AMOUNT")
	protected BigDecimal amount;

	/**
	 * Currency of the Order.<br>
	 * Parameter "currency" from PAYengine server.
	 */
	@Column( name = "CURRENCY")
	@Size(min = 3, max = 3)
	protected String currency;

	@Column( name = "PM", nullable = true, length = 50)
	protected String paymentMethod;

	@Column( name = "ACCEPTANCE")
	@Size(max = 30)
	protected String acceptance;

	@Column( name = "STATUS")
	protected PayEngineStatus status;

	@Column( name = "ALIAS")
	@Size(max = 50)
	protected String alias;

	@Column( name = "CARDNO")
	@Size(max = 30)
	protected String cardNo;

	/**
	 * payID and payIDSub are wrapper types, so a response without these parameters leaves them
	 * null rather than 0.
	 */
	@Column( name = "PAYID")
	protected Long payID;
	@Column( name = "PAYIDSUB")
	protected Integer payIDSub;

	/**
	 * Error code and its text are kept as received. Their limits of 8 and 255 characters are
	 * checked only by Bean Validation.
	 */
	@Column( name = "NCERROR")
	@Size(max = 8)
	protected String ncError;
	@Column( name = "NCERRORPLUS")
	@Size(max = 255)
	protected String ncErrorPlus;

	@Column( name = "BRAND")
	@Size(max = 50)
	protected String brand;

	/**
	 * 2-char month followed by the year, example: "1208"
	 */
	@Column( name = "ED")
	@Size(max = 7)
	protected String expirationDate;

	/**
	 * Date of the transaction
	 */
	@Column( name = "TRXDATE")
	@Size(max = 10)
	protected String transactionDate;

	@Column( name = "CN")
	@Size(max = 200)
	protected String customerName;

	/**
	 * Stored as received; nothing in this class compares it with a hash computed from the other
	 * fields.
	 */
	@Column( name = "SHASIGN")
	@Size(max = 200)
	protected String shaSign;

	@Column( name = "OTHER")
	protected String other;




	// **********************************************************************
	// Constructors

	/**
	 * Default Constructor
	 */
	public PayEngineResponse() {
		super();
	}



	public PayEngineResponse(Long eventId, String orderID, BigDecimal amount, String currency) {
		super();
		this.eventId = eventId;
		this.orderID = orderID;
		this.amount = amount;
		this.currency = currency;
	}


	// **********************************************************************
	// Methods

	@Override
	public Long getId() {
		return id;
	}



	public String getAlert() {
		return alert;
	}



	/**
	 * Set a string to send a warning to user.
	 */
	public void setAlert(String alert) {
		this.alert = alert;
	}


	/**
	 * @return true if an alert message is set
	 */
	public boolean hasAlert() {
		// Tests only for null, so an empty string still counts as an alert: after setAlert("")
		// this returns true.
		if (this.alert != null) {
			return true;
		}
		return false;
	}



	/**
	 * @return {@link #eventId}
	 */
	public Long getEventId() {
		return eventId;
	}



	/**
	 * @param eventId the eventId to set
	 */
	public void setEventId(Long eventId) {
		this.eventId = eventId;
	}



	public String getRemoteAddress() {
		return remoteAddress;
	}


	public void setRemoteAddress(String remoteAddress) {
		this.remoteAddress = remoteAddress;
	}


	public String getRemoteHost() {
		return remoteHost;
	}



	public void setRemoteHost(String remoteHost) {
		this.remoteHost = remoteHost;
	}


	/**
	 * Return the unique ID that we sent to the PAYengine.
	 * @return {@link #orderID }
	 */
	public String getOrderID() {
		return orderID;
	}


	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}


	public BigDecimal getAmount() {
		return amount;
	}

	
	
	@Transient
	public CurrencyAmount getCurrencyAmount() {
		CurrencyAmount currencyAmount = null;
		
		// Returns null when amount is null. Currency is not @NotNull here, so a response without
		// it yields a CurrencyAmount built with a null currency.
		if (amount != null) {
			currencyAmount = new CurrencyAmount(amount, currency);
		}
		
		return currencyAmount;
	}



	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}


	public String getCurrency() {
		return currency;
	}



	public void setCurrency(String currency) {
		this.currency = currency;
	}



	public String getPaymentMethod() {
		return paymentMethod;
	}



	public void setPaymentMethod(String paymentMethod) {
		this.paymentMethod = paymentMethod;
	}



	public String getAcceptance() {
		return acceptance;
	}



	public void setAcceptance(String acceptance) {
		this.acceptance = acceptance;
	}



	public PayEngineStatus getStatus() {
		return status;
	}



	public void setStatus(PayEngineStatus status) {
		this.status = status;
	}



	public String getAlias() {
		return alias;
	}



	public void setAlias(String alias) {
		this.alias = alias;
	}



	public String getCardNo() {
		return cardNo;
	}



	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}



	public Long getPayID() {
		return payID;
	}



	public void setPayID(Long payID) {
		this.payID = payID;
	}



	public Integer getPayIDSub() {
		return payIDSub;
	}



	public void setPayIDSub(Integer payIDSub) {
		this.payIDSub = payIDSub;
	}



	public String getNcError() {
		return ncError;
	}



	public void setNcError(String ncError) {
		this.ncError = ncError;
	}



	public String getNcErrorPlus() {
		return ncErrorPlus;
	}



	public void setNcErrorPlus(String ncErrorPlus) {
		this.ncErrorPlus = ncErrorPlus;
	}



	public String getBrand() {
		return brand;
	}



	public void setBrand(String brand) {
		this.brand = brand;
	}



	public String getExpirationDate() {
		return expirationDate;
	}



	public void setExpirationDate(String expirationDate) {
		this.expirationDate = expirationDate;
	}



	@Transient
	public Integer getExpirationMonth() {
		Integer month = null;

		// Null, or fewer than four characters, returns null without parsing. Otherwise the first
		// two characters are the month, so "1208" gives 12 and "0325" gives 3.
		if (expirationDate != null && expirationDate.length() >= 4) {
			try {
				month = Integer.valueOf( expirationDate.substring(0, 2) );
			}
			catch (Exception ex) {
				// Any parse failure, such as "xx08", is only printed to standard error, and the
				// method then returns null instead of throwing.
				System.err.println(ex);
			}
		}
		return month;
	}



	@Transient
	public Integer getExpirationYear() {
		Integer year = null;

		// Uses the same length guard as getExpirationMonth, but the year is everything after the
		// first two characters and is not widened to four digits. So "1208" gives 8 and "122008"
		// gives 2008.
		if (expirationDate != null && expirationDate.length() >= 4) {
			try {
				year = Integer.valueOf( expirationDate.substring(2) );
			}
			catch (Exception ex) {
				// Parse failures, such as "12x8", are printed to standard error and leave the year
				// null.
				System.err.println(ex);
			}
		}
		return year;
	}



	public String getTransactionDate() {
		return transactionDate;
	}



	public void setTransactionDate(String transactionDate) {
		this.transactionDate = transactionDate;
	}



	public String getCustomerName() {
		return customerName;
	}



	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}



	public String getShaSign() {
		return shaSign;
	}



	public void setShaSign(String shaSign) {
		this.shaSign = shaSign;
	}


	public String getOther() {
		return other;
	}


	public void setOther(String other) {
		this.other = other;
	}



	@Override
	public PayEngineResponse clone() {
		// The cast succeeds only because the inherited clone() returns an object of the runtime
		// class.
		return (PayEngineResponse) super.clone();
	}



	@Override
	public String toString() {
		// Shows only id, orderID, eventId, amount and currency. Card number, alias, signature,
		// remote address and the other response fields are left out.
		return new StringBuilder(256)
        .append(getClass().getSimpleName())
        .append(" [")
        .append("id=").append(id).append(", ")
        .append("orderID=").append(orderID).append(", ")
        .append("eventId=").append(eventId).append(", ")
        .append("amount=").append(amount).append(", ")
        .append("currency=").append(currency).append("]")
        .toString();
	}



}
