/*
 * Persists one POST request sent to PayEngine for an order. It records the payer, the event, the
 * target URL, the account id, amount, currency, ECI, an optional operation, an optional email
 * template and invoice positions, and the HTML page returned for the request. Invoice position IDs
 * live in one space-separated string column, and getInvoicePositionIdList and
 * setInvoicePositionIdList convert between that string and a List<Long>. getCurrencyAmount builds
 * a combined amount-and-currency value on demand and does not store it.
 */
package de.brirotra.finance.payengine;

import com.gallabex.messeinfo.invoice.payengine.PayEngineOperation;
import com.gallabex.util.CurrencyAmount;
import com.gallabex.util.StringHelper;
import com.gallabex.util.TypeHelper;

import de.brirotra.core.NewTrackingEntity;
import de.brirotra.core.validation.FieldMetadata;

import java.lang.invoke.MethodHandles;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * Entity for POST-data
 *
 */
@Entity
@Table(name = "PAY_ENGINE_REQUEST")
public class PayEngineRequest extends NewTrackingEntity<Long> {

	private static final long serialVersionUID = 1L;

	/**
	 * lookupClass() yields the class this line is compiled in, so CLASS is PayEngineRequest
	 * without naming it, and the FieldMetadata constants below are built from it.
	 */
	private final static Class<?> CLASS = MethodHandles.lookup().lookupClass();

	/**
	 * Each constant pairs CLASS with a field name given as a string literal. The literals match
	 * the field names declared below, so renaming a field needs its literal changed as well.
	 */
	public static final FieldMetadata PAYER           = new FieldMetadata(CLASS, "payerId");
	public static final FieldMetadata EVENT           = new FieldMetadata(CLASS, "eventId");
	public static final FieldMetadata EMAIL_TEMPLATE  = new FieldMetadata(CLASS, "emailTemplateId");
	public static final FieldMetadata ORDER_ID        = new FieldMetadata(CLASS, "orderID");
	public static final FieldMetadata URL             = new FieldMetadata(CLASS, "url");
	public static final FieldMetadata PSPID           = new FieldMetadata(CLASS, "pspid");
	public static final FieldMetadata AMOUNT          = new FieldMetadata(CLASS, "amount");
	public static final FieldMetadata CURRENCY        = new FieldMetadata(CLASS, "currency");
	public static final FieldMetadata ECI             = new FieldMetadata(CLASS, "eci");
	public static final FieldMetadata OPERATION       = new FieldMetadata(CLASS, "operation");
	public static final FieldMetadata INVOICE_POSTIION_IDS = new FieldMetadata(CLASS, "invoicePositionIds");
	public static final FieldMetadata HTML            = new FieldMetadata(CLASS, "html");


	/**
	 * Filled through the generator named "Default" when the entity is persisted, and null on a new
	 * instance until then.
	 */
	@Id
	@GeneratedValue(generator="Default")
	protected Long id;


	@Column(name="FK_PAYER")
	@NotNull
	protected Long payerId;

	@Column(name="FK_EVENT")
	@NotNull
	protected Long eventId;

	@Column(name="FK_EMAIL_TEMPLATE")
	protected Long emailTemplateId;

	/**
	 * Our Order ID.<br>
	 * POST field "orderid".
	 */
	@Column(name="ORDERID")
	@NotNull
	@Size(max = 30)
	protected String orderID;

	/**
	 * URL for POST request.
	 */
	@Column(name="URL")
	@NotNull
	@Size(max = 1000)
	protected String url;

	/**
	 * Identification of the PayEngine account.<br>
	 * POST field "pspid".
	 */
	@Column(name="PSPID")
	@NotNull
	@Size(max = 50)
	protected String pspid;

	/**
	 * Amount of the order.<br>
	 * POST field "amount"
	 */
	@Column(name="AMOUNT")
	@NotNull
	protected BigDecimal amount;

	/**
	 * Transaction currency in 3-character ISO format (i.e. EUR or USD)<br>
	 * POST field "currency".
	 */
	@Column(name="CURRENCY")
	@NotNull
	@Size(min = 3, max = 3)
	protected String currency;

	/**
	 * E-Commerce indicator.
	 */
	@Column(name="ECI")
	@NotNull
	@Size(max = 2)
	protected String eci;


	/**
	 * Stored as the enum constant's name, so renaming a PayEngineOperation constant no longer
	 * matches existing rows, while reordering constants does not affect them.
	 */
	@Column(name="OPERATION")
	@Enumerated(EnumType.STRING)
	protected PayEngineOperation operation;


	/**
	 * Space-separated list of IDs referencing the invoice positions involved in the current order
	 */
	@Column(name="FKS_INVOICE_POSITION")
	protected String invoicePositionIds;


	/**
	 * HTML page delivered from PayEngine as a result of the POST-request
	 */
	@Column(name="HTML")
	@NotNull
	protected String html;




	public PayEngineRequest() {
		super();
	}



	public PayEngineRequest(Long payerId, Long eventId, String orderID, String url, String pspid, BigDecimal amount, String currency, String eci, String html) {
		super();
		this.payerId = payerId;
		this.eventId = eventId;
		this.orderID = orderID;
		this.url = url;
		this.pspid = pspid;
		this.amount = amount;
		this.currency = currency;
		this.eci = eci;
		this.html = html;
	}



	@Override
	public Long getId() {
		return id;
	}



	public Long getPayerId() {
		return payerId;
	}


	public void setPayerId(Long payerId) {
		this.payerId = payerId;
	}



	public Long getEventId() {
		return eventId;
	}



	public void setEventId(Long eventId) {
		this.eventId = eventId;
	}



	public Long getEmailTemplateId() {
		return emailTemplateId;
	}


	public void setEmailTemplateId(Long emailTemplateId) {
		this.emailTemplateId = emailTemplateId;
	}


	public String getOrderID() {
		return orderID;
	}


	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}


	public String getUrl() {
		return url;
	}


	public void setUrl(String url) {
		this.url = url;
	}


	public String getPSPID() {
		return pspid;
	}


	public void setPSPID(String pspid) {
		this.pspid = pspid;
	}


	public BigDecimal getAmount() {
		return amount;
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


	@Transient
	public CurrencyAmount getCurrencyAmount() {
		// Returns null when amount is null; otherwise currency is passed on as is, even when it is
		// null.
		CurrencyAmount currencyAmount = null;

		if (amount != null) {
			currencyAmount = new CurrencyAmount(amount, currency);
		}

		return currencyAmount;
	}



	public String getECI() {
		return eci;
	}


	public void setECI(String eci) {
		this.eci = eci;
	}



	/**
	 * @return {@link #operation}
	 */
	public PayEngineOperation getOperation() {
		return operation;
	}



	/**
	 * @param operation the operation to set
	 */
	public void setOperation(PayEngineOperation operation) {
		this.operation = operation;
	}



	public String getInvoicePositionIds() {
		return invoicePositionIds;
	}



	public void setInvoicePositionIds(String invoicePositionIds) {
		// Trimmed in the same way as setInvoicePositionIdList trims its joined result, so both
		// setters leave the column in the same shape.
		this.invoicePositionIds = StringHelper.trim(invoicePositionIds);
	}


	/**
	 * @return A List<Long> built by parsing {@link #invoicePositionIds} between spaces
	 */
	@Transient
	public  List<Long> getInvoicePositionIdList() {
		// A new list is built on every call, so changes to the returned list are not written back;
		// setInvoicePositionIdList must be called for that.
		List<Long> list = new ArrayList<>();
		if (invoicePositionIds != null) {
			// The default StringTokenizer delimiters are space, tab, newline, carriage return and
			// form feed, and runs of them yield no empty tokens. For example, "12  7\n300" gives
			// [12, 7, 300], while null or a blank string gives an empty list, never null.
			StringTokenizer st = new StringTokenizer(invoicePositionIds);
			while (st.hasMoreTokens()) {
				String token = st.nextToken();
				// A token that is not a valid long, such as "12,7", makes Long.valueOf throw
				// NumberFormatException, and that exception leaves this method.
				list.add(Long.valueOf(token));
			}
			return list;
		}
		return list;
	}


	/**
	 * @param idList the list to set
	 */
	@Transient
	public void setInvoicePositionIdList(List<Long> idList) {
		// The separator is a single space, which the whitespace splitting in
		// getInvoicePositionIdList reads back.
		String s = TypeHelper.getSeparatedString(idList, " ");
		this.invoicePositionIds = StringHelper.trim(s);
	}

	public String getHtml() {
		return html;
	}




	public void setHtml(String html) {
		this.html = html;
	}




	@Override
	public PayEngineRequest clone() {
		// The cast holds only because the inherited clone() returns an object of the runtime
		// class; that method also decides what gets copied.
		return (PayEngineRequest) super.clone();
	}



	@Override
	public String toString() {
		// Lists only id, orderID, eventId, payerId, amount and currency, and leaves out url,
		// pspid, eci, operation, the invoice positions and the html page. The prefix is the simple
		// name of the runtime class.
		return new StringBuilder(256)
        .append(getClass().getSimpleName())
        .append(" [")
        .append("id=").append(id).append(", ")
        .append("orderID=").append(orderID).append(", ")
        .append("eventId=").append(eventId).append(", ")
        .append("payerId=").append(payerId).append(", ")
        .append("amount=").append(amount).append(", ")
        .append("currency=").append(currency).append("]")
        .toString();
	}


}
