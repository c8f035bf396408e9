/*
 * Holds one payment of a payer for an event as a value object: amount, currency, dates, the
 * details for each payment method (cheque, bank, credit card) and links to an external payment
 * system and to exports. Instances come from the full constructor or from the cash and card
 * factories, which stamp the booking date with the current time; afterwards each setter changes
 * one field and clears the cached validation flag. validate trims the text fields, checks each
 * field against the FIELD_, NULL_ALLOWED_ and MIN/MAX constants declared at the top, checks that
 * the detail fields fit the payment type, and throws one InvalidValuesException holding all
 * findings. Once validate passes, later calls return at once until a setter runs. A static,
 * synchronized cache maps payment types to display names for one language at a time.
 */
package com.gallabex.messeinfo.invoice.data;

import com.gallabex.messeinfo.contact.data.BankVO;
import com.gallabex.messeinfo.contact.data.CreditCardVO;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.invoice.InvoiceMessage;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.util.CurrencyAmount;
import com.gallabex.util.DateHelper;

import de.brirotra.finance.PaymentStatus;
import de.brirotra.finance.PaymentSystem;
import de.brirotra.finance.PaymentType;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * VO for the payment of a payer using <b>one</b> method that is identified by {@link PaymentType}.<br>
 * For instance, the amount could be paid by direct debit or cash or credit card or...<br><br>
 *
 * A payment of type {@link PaymentType#CLEARING} is only valid if its <b>openAmount</b> is 0.
 */


public class PaymentVO extends AbstractVO<Long> {

	private static final long serialVersionUID = 1L;

	/**
	 * Each field is described by a FIELD_ name used in validation findings and a NULL_ALLOWED_
	 * flag passed to the InvalidValue checks; payer, event, currency, amount and type are the five
	 * fields whose flag is false.
	 */
	public static final String FIELD_PAYER = "payer";
	public static final boolean NULL_ALLOWED_PAYER = false;

	public static final String FIELD_EVENT = "event";
	public static final boolean NULL_ALLOWED_EVENT = false;

	public static final String FIELD_CURRENCY = "currency";
	/**
	 * Minimum and maximum are both 3, so validate accepts only a currency of exactly three
	 * characters; currency is not among the fields validate trims, so surrounding spaces count
	 * toward the length.
	 */
	public static final int MIN_LENGTH_CURRENCY = 3;
	public static final int MAX_LENGTH_CURRENCY = 3;
	public static final boolean NULL_ALLOWED_CURRENCY = false;

	public static final String FIELD_AMOUNT = "amount";
	/**
	 * Amount limits are taken from PriceVO, so a payment is bounded the same way as a price;
	 * validate also passes PriceVO.PRECISION_AMOUNT along with them.
	 */
	public static final BigDecimal MIN_AMOUNT = PriceVO.MIN_AMOUNT;
	public static final BigDecimal MAX_AMOUNT = PriceVO.MAX_AMOUNT;
	public static final boolean NULL_ALLOWED_AMOUNT = false;

	public static final String FIELD_BOOKING_DATE = "bookingDate";
	public static final boolean NULL_ALLOWED_BOOKING_DATE = true;

	public static final String FIELD_CANCELATION_DATE = "cancelationDate";
	public static final boolean NULL_ALLOWED_CANCELATION_DATE = true;

	public static final int MAX_LENGTH_DOCUMENT_NO = 50;
	public static final String FIELD_DOCUMENT_NO = "documentNo";
	public static final boolean NULL_ALLOWED_DOCUMENT_NO = true;

	public static final int MAX_LENGTH_PAYER_NAME = 50;
	public static final String FIELD_PAYER_NAME = "payerName";
	public static final boolean NULL_ALLOWED_PAYER_NAME = true;

	public static final int MAX_LENGTH_CHEQUE_NO = 20;
	public static final String FIELD_CHEQUE_NO = "chequeNo";
	public static final boolean NULL_ALLOWED_CHEQUE_NO = true;

	public static final int MAX_LENGTH_CHEQUE_BANK = 30;
	public static final String FIELD_CHEQUE_BANK = "chequeBank";
	public static final boolean NULL_ALLOWED_CHEQUE_BANK = true;


	public static final String FIELD_CREDIT_CARD = "creditCard";
	public static final boolean NULL_ALLOWED_CREDIT_CARD = true;

	public static final String FIELD_BANK = "bank";
	public static final boolean NULL_ALLOWED_BANK = true;

	public static final int MAX_LENGTH_DESCRIPTION = 200;
	public static final String FIELD_DESCRIPTION = "description";
	public static final boolean NULL_ALLOWED_DESCRIPTION = true;

	public static final String FIELD_TYPE = "type";
	public static final boolean NULL_ALLOWED_TYPE = false;
	/**
	 * validate writes this into type when type is still null, before the type rules run, so
	 * NULL_ALLOWED_TYPE never produces a finding and an untyped payment is judged by the cash
	 * rule.
	 */
	public static final PaymentType TYPE_DEFAULT = PaymentType.CASH;

	public static final String FIELD_PAYMENT_SYSTEM = "paymentSystem";
	public static final boolean NULL_ALLOWED_PAYMENT_SYSTEM = true;

	public static final String FIELD_PAYMENT_SYSTEM_ID = "paymentSystemId";
	public static final boolean NULL_ALLOWED_PAYMENT_SYSTEM_ID = true;

	public static final String FIELD_PAYMENT_STATUS = "paymentStatus";
	public static final boolean NULL_ALLOWED_PAYMENT_STATUS = true;

	public static final String FIELD_PAYMENT_METHOD = "paymentMethod";
	public static final boolean NULL_ALLOWED_PAYMENT_METHOD = true;

	public static final String FIELD_CREDIT_ACCOUNT_NO = "creditAccountNo";
	/**
	 * Range passed to checkInteger for creditAccountNo; a null account number passes because
	 * NULL_ALLOWED_CREDIT_ACCOUNT_NO is true.
	 */
	public static final int MIN_CREDIT_ACCOUNT_NO = 0;
	public static final int MAX_CREDIT_ACCOUNT_NO = 99999;
	public static final boolean NULL_ALLOWED_CREDIT_ACCOUNT_NO = true;

	/**
	 * Checked after trimming, so up to 8 characters without leading or trailing whitespace.
	 */
	public static final int MAX_LENGTH_CUSTOMER_ACCOUNT_NO = 8;
	public static final String FIELD_CUSTOMER_ACCOUNT_NO = "customerAccountNo";
	public static final boolean NULL_ALLOWED_CUSTOMER_ACCOUNT_NO = true;

	public static final String FIELD_INITIAL_PAYMENT_PK = "initialPaymentPK";
	public static final boolean NULL_ALLOWED_FIELD_INITIAL_PAYMENT_PK = true;

	public static final String FIELD_PAY_TRANSACTION_ID = "payTransactionID";
	public static final boolean NULL_ALLOWED_FIELD_PAY_TRANSACTION_ID = true;

	public static final String FIELD_EXPORT_NUMBER = "exportNumber";
	/**
	 * Unlike the credit account range, which starts at 0, the export number ranges start at 1, so
	 * an export number of 0 is rejected; null passes for both.
	 */
	public static final int MIN_EXPORT_NUMBER = 1;
	public static final int MAX_EXPORT_NUMBER = 99999999;
	public static final boolean NULL_ALLOWED_EXPORT_NUMBER = true;

	public static final String FIELD_CANCEL_EXPORT_NUMBER = "cancelExportNumber";
	public static final int MIN_CANCEL_EXPORT_NUMBER = 1;
	public static final int MAX_CANCEL_EXPORT_NUMBER = 99999999;
	public static final boolean NULL_ALLOWED_CANCEL_EXPORT_NUMBER = true;


	protected Long id;
	protected Long payerPK;
	protected Long eventPK;
	protected String currency;
	protected BigDecimal amount;
	/**
	 * openAmount is not a constructor parameter and the factories leave it null; it is set only
	 * through setOpenAmount. isBalanced calls signum on it, so a CLEARING payment needs it set
	 * before validate runs.
	 */
	protected BigDecimal openAmount;
	protected Date bookingDate;
	protected Date cancelationDate;
	protected String documentNo;
	protected String payerName;
	protected String chequeNo;
	protected String chequeBank;
	/**
	 * The nested bank and card objects are replaced by their own clones in clone and are validated
	 * through their own validate in validate.
	 */
	protected BankVO bankVO;
	protected CreditCardVO creditCardVO;
	protected String description;
	protected PaymentType type;
	protected PaymentSystem paymentSystem;
	protected String paymentSystemId;
	protected PaymentStatus paymentStatus;
	protected String paymentMethod;
	protected Integer creditAccountNo;
	protected String customerAccountNo;
	protected Long initialPaymentPK;
	protected Integer exportNumber;
	protected Integer cancelExportNumber;


	private Long payTransactionID;

	// set after a successful validation, reset by every setter
	private boolean valid = false;

	// ----------------------------------------------------------------------------------------------------------------
	// CONSTRUCTORS
	// ----------------------------------------------------------------------------------------------------------------

	public PaymentVO() {}


	/**
	 * Assigns every argument as given, without checks or copies, and hands the four audit values
	 * to AbstractVO; openAmount stays null and valid stays false, so nothing is checked until
	 * validate is called.
	 */
	public PaymentVO(
		Date newTime,
		Date editTime,
		String newUser,
		String editUser,
		Long id,
		Long payerPK,
		Long eventPK,
		String currency,
		BigDecimal amount,
		Date bookingDate,
		Date cancelationDate,
		String documentNo,
		String payerName,
		String chequeNo,
		String chequeBank,
		BankVO bankVO,
		CreditCardVO creditCardVO,
		String description,
		PaymentType type,
		PaymentSystem paymentSystem,
		String paymentSystemId,
		PaymentStatus paymentStatus,
		String paymentMethod,
		Integer creditAccountNo,
		String customerAccountNo,
		Long initialPaymentPK,
		Long payTransactionID,
		Integer exportNumber,
		Integer cancelExportNumber
	) {
		super(newTime, editTime, newUser, editUser);
		this.id             = id;
		this.payerPK        = payerPK;
		this.eventPK        = eventPK;
		this.currency       = currency;
		this.amount         = amount;
		this.bookingDate    = bookingDate;
		this.cancelationDate = cancelationDate;
		this.documentNo     = documentNo;
		this.payerName      = payerName;
		this.chequeNo       = chequeNo;
		this.chequeBank     = chequeBank;
		this.bankVO         = bankVO;
		this.creditCardVO   = creditCardVO;
		this.description    = description;
		this.type           = type;
		this.paymentSystem        = paymentSystem;
		this.paymentSystemId      = paymentSystemId;
		this.paymentStatus        = paymentStatus;
		this.paymentMethod        = paymentMethod;
		this.creditAccountNo      = creditAccountNo;
		this.customerAccountNo      = customerAccountNo;
		this.initialPaymentPK     = initialPaymentPK;
		this.payTransactionID = payTransactionID;
		this.exportNumber = exportNumber;
		this.cancelExportNumber = cancelExportNumber;
	}

	
	/**
	 * Returns a PaymentVO with a PaymentType.CASH
	 * 
	 * @param payerPK     PK of Cash Payer (the Contact)
	 * @param eventPK     PK of the event
	 * @param currency    Currency
	 * @param amount      Payment amount
	 * @param payerName   Payer Name
	 * 
	 * @return            Cash Payment
	 */
	public static PaymentVO getCashInstance(
		Long payerPK,
		Long eventPK,
		String currency,
		BigDecimal amount,
		String payerName	
	){
		// One timestamp serves as the booking date, so a payment made here is booked at the moment
		// of creation.
		Date now = new Date();
		
		// Id and the audit values are null; apart from the payer data only the type CASH is
		// filled, and no cheque, bank or card value is set, which is what the cash rule in
		// validate demands.
		PaymentVO paymentVO = new PaymentVO(
			null,
			null,
			null,
			null,
			null,               // id
			payerPK,
			eventPK,
			currency,
			amount,
			now,                // bookingDate
			null,               // cancelationDate
			null,               // documentNo
			payerName,
			null,               // chequeNo
			null,               // chequeBank
			null,               // bankVO
			null,               // creditCardVO
			null,               // description
			PaymentType.CASH,
			null,               // PaymentSystem
			null,               // paymentSystemId
			null,               // paymentStatus
			null,               // paymentMethod
			null,               // creditAccountNo
			null,               // customerAccountNo
			null,               // initialPaymentPK
			null,               // payTransactionID
			null,               // exportNumber
			null                // cancelExportNumber
		);
		
		return paymentVO;
	}

	/**
	 * Returns a PaymentVO with a PaymentType.CASH
	 *
	 * @param   invoiceVO           Invoice for which a cash payment will be created
	 *
	 * @return                      Cash Payment
	 */
	public static PaymentVO getCashInstance(InvoiceVO invoiceVO) {
		// The invoice recipient becomes the payer and the invoice's open amount becomes the
		// payment amount, so the payment equals what is open on the invoice at the time of the
		// call; no payer name is set.
		return getCashInstance(
			invoiceVO.getRecipientPK(),
			invoiceVO.getEventPK(),
			invoiceVO.getCurrency(),
			invoiceVO.getAmountOpen(),
			null
		);
	}


	/**
	 * Returns a PaymentVO with a PaymentType.CREDIT_CARD
	 *
	 * @param invoiceRecipientPK
	 * @param eventPK
	 * @param currency
	 * @param amount
	 * @param creditCardVO
	 * @return            Credit Card Payment
	 */
	public static PaymentVO getCardInstance(
		Long invoiceRecipientPK,
		Long eventPK,
		String currency,
		BigDecimal amount,
		CreditCardVO creditCardVO
	){
		Date now = new Date();
		
		// payerName stays null because the CREDIT_CARD rule in validate records a finding when a
		// payer name is set; the card object is stored as passed in.
		PaymentVO paymentVO = new PaymentVO(
			null,
			null,
			null,
			null,
			null,               // id
			invoiceRecipientPK,
			eventPK,
			currency,
			amount,
			now,                // bookingDate
			null,               // cancelationDate
			null,               // documentNo
			null,               // payerName
			null,               // chequeNo
			null,               // chequeBank
			null,               // bankVO
			creditCardVO,
			null,               // description
			PaymentType.CREDIT_CARD,
			null,               // PaymentSystem
			null,               // paymentSystemId
			null,               // paymentStatus
			null,               // paymentMethod
			null,               // creditAccountNo
			null,               // customerAccountNo
			null,               // initialPaymentPK
			null,               // payTransactionID
			null,               // exportNumber
			null                // cancelExportNumber
		);
		
		return paymentVO;
	}


	// ----------------------------------------------------------------------------------------------------------------
	// VALUE OBJECT METHODS
	// ----------------------------------------------------------------------------------------------------------------


	@Override
	public Long getPrimaryKey() {
		return id;
	}


	@Override
	public PaymentVO clone() {
		// After super.clone, the two Date fields and the nested bank and card objects are replaced
		// by their own clones, because Date is mutable; BigDecimal, String and the enum fields are
		// immutable and need no copy.
		PaymentVO clone = (PaymentVO) super.clone();

		clone.bookingDate = (bookingDate != null) ? (Date) bookingDate.clone() : null;
		clone.cancelationDate = (cancelationDate != null) ? (Date) cancelationDate.clone() : null;

		// clone BankAccount
		clone.bankVO = (bankVO != null) ? bankVO.clone() : null;

		// clone CreditCard
		clone.creditCardVO = (creditCardVO != null) ? creditCardVO.clone() : null;

		return clone;
	}

	/**
	 * Do as much validation as possible without DB access
	 *
	 * @throws InvalidValuesException
	 */
	@Override
	public void validate() throws InvalidValuesException {
		// The early return happens only after a previous call ended without findings; after a
		// failed call valid is still false, so the next call repeats every step.
		if (valid) {
			return;
		}

		// **************************************************************************************
		// Remove leading and trailing whitespace
		// **************************************************************************************
		documentNo = trim(documentNo);
		// Trimming runs before the length checks, so surrounding whitespace does not count toward
		// the MAX_LENGTH limits; the trimmed values are written back into the fields, so validate
		// changes the object even when it later throws.
		chequeNo = trim(chequeNo);
		payerName = trim(payerName);
		chequeBank = trim(chequeBank);
		description = trim(description);
		paymentSystemId = trim(paymentSystemId);
		paymentMethod = trim(paymentMethod);

		customerAccountNo = trim(customerAccountNo);

		// **************************************************************************************
		// Validate single fields
		// **************************************************************************************
		InvalidValuesException ive = new InvalidValuesException();

		// Each check adds its finding to ive instead of throwing, so one failing call reports all
		// field problems together; the exception is thrown only at the end.
		InvalidValue.checkNull(
			ive,
			payerPK,
			FIELD_PAYER,
			NULL_ALLOWED_PAYER
		);

		InvalidValue.checkNull(
			ive,
			eventPK,
			FIELD_EVENT,
			NULL_ALLOWED_EVENT
		);

		InvalidValue.checkString(
			ive,
			currency,
			FIELD_CURRENCY,
			NULL_ALLOWED_CURRENCY,
			MIN_LENGTH_CURRENCY,
			MAX_LENGTH_CURRENCY
		);

		// Like the checkInteger calls below, this call passes the upper bound before the lower
		// bound.
		InvalidValue.checkBigDecimal (
			ive,
			amount,
			FIELD_AMOUNT,
			NULL_ALLOWED_AMOUNT,
			MAX_AMOUNT,
			MIN_AMOUNT,
			PriceVO.PRECISION_AMOUNT
		);

		InvalidValue.checkNull(
			ive,
			bookingDate,
			FIELD_BOOKING_DATE,
			NULL_ALLOWED_BOOKING_DATE
		);
		// Only a non-null booking date is compared: it is first passed through
		// DateHelper.firstMilli, and if the result lies after the current moment,
		// PaymentBookingDateMustNotBeInFuture is recorded against bookingDate.
		if (bookingDate != null && DateHelper.firstMilli(bookingDate).after(new Date())) {
			InvalidValue iv = new InvalidValue(
				InvoiceMessage.PaymentBookingDateMustNotBeInFuture,
				InvoiceMessage.PaymentBookingDateMustNotBeInFuture.name(),
				FIELD_BOOKING_DATE
			);
			ive.add(iv);
		}

		InvalidValue.checkString(
			ive,
			documentNo,
			FIELD_DOCUMENT_NO,
			NULL_ALLOWED_DOCUMENT_NO,
			MAX_LENGTH_DOCUMENT_NO
		);

		InvalidValue.checkString(
			ive,
			payerName,
			FIELD_PAYER_NAME,
			NULL_ALLOWED_PAYER_NAME,
			MAX_LENGTH_PAYER_NAME
		);

		InvalidValue.checkString(
			ive,
			chequeNo,
			FIELD_CHEQUE_NO,
			NULL_ALLOWED_CHEQUE_NO,
			MAX_LENGTH_CHEQUE_NO
		);

		InvalidValue.checkString(
			ive,
			chequeBank,
			FIELD_CHEQUE_BANK,
			NULL_ALLOWED_CHEQUE_BANK,
			MAX_LENGTH_CHEQUE_BANK
		);

		InvalidValue.checkNull(
			ive,
			initialPaymentPK,
			FIELD_INITIAL_PAYMENT_PK,
			NULL_ALLOWED_FIELD_INITIAL_PAYMENT_PK
		);

		InvalidValue.checkNull(
			ive,
			getPayTransactionID(),
			FIELD_INITIAL_PAYMENT_PK,
			NULL_ALLOWED_FIELD_PAY_TRANSACTION_ID
		);
		
		//check value of export number
		InvalidValue.checkInteger(
			ive, 
			exportNumber, 
			FIELD_EXPORT_NUMBER, 
			NULL_ALLOWED_EXPORT_NUMBER, 
			MAX_EXPORT_NUMBER, 
			MIN_EXPORT_NUMBER);
		
		//check value of cancel export number
		InvalidValue.checkInteger(
			ive, 
			cancelExportNumber, 
			FIELD_CANCEL_EXPORT_NUMBER, 
			NULL_ALLOWED_CANCEL_EXPORT_NUMBER, 
			MAX_CANCEL_EXPORT_NUMBER, 
			MIN_CANCEL_EXPORT_NUMBER);

		InvalidValue.checkInteger(
			ive,
			creditAccountNo,
			FIELD_CREDIT_ACCOUNT_NO,
			NULL_ALLOWED_CREDIT_ACCOUNT_NO,
			MAX_CREDIT_ACCOUNT_NO,
			MIN_CREDIT_ACCOUNT_NO
		);

		InvalidValue.checkString(
			ive,
			customerAccountNo,
			FIELD_CUSTOMER_ACCOUNT_NO,
			NULL_ALLOWED_CUSTOMER_ACCOUNT_NO,
			MAX_LENGTH_CUSTOMER_ACCOUNT_NO
		);

		// **************************************************************************************
		// Validate VO
		// **************************************************************************************
		// bankVO Validation
		if (bankVO != null) {
			// The nested objects validate themselves and throw on their own; an exception from
			// them leaves this method at once, before the type rules run and without the findings
			// already gathered in ive.
			bankVO.validate();
		}

		// Credit Card Data Validation
		if (creditCardVO != null) {
			creditCardVO.validate();
		}

		// **************************************************************************************
		// Additional Logic
		// **************************************************************************************

		InvalidValue.checkString(
			ive,
			description,
			FIELD_DESCRIPTION,
			NULL_ALLOWED_DESCRIPTION,
			MAX_LENGTH_DESCRIPTION
		);

		// Because the default is applied before the type rules, a payment with type null and a
		// chequeNo set ends up with type CASH and the If_Cash_then_no_Check_Bank_CreditCard
		// finding; the default stays in the field even if validate then throws.
		if(type == null) {
			// Set default type if not defined.
			type = TYPE_DEFAULT;
		}

		InvalidValue.checkNull(
			ive,
			paymentSystem,
			FIELD_PAYMENT_SYSTEM,
			NULL_ALLOWED_PAYMENT_SYSTEM
		);

		InvalidValue.checkString(
			ive,
			paymentSystemId,
			FIELD_PAYMENT_SYSTEM,
			NULL_ALLOWED_PAYMENT_SYSTEM_ID
		);

		InvalidValue.checkNull(
			ive,
			paymentStatus,
			FIELD_PAYMENT_STATUS,
			NULL_ALLOWED_PAYMENT_STATUS
		);

		InvalidValue.checkString(
			ive,
			paymentMethod,
			FIELD_PAYMENT_METHOD,
			NULL_ALLOWED_PAYMENT_METHOD
		);

		// if cash is chosen as Payment Type, Check, Bank or Credit Card can not be set.
		if (type == PaymentType.CASH) {
			// A bank or card object whose isEmpty() returns true counts as not set, so an empty
			// placeholder object does not trip the rule; the cheque fields count as set whenever
			// they are non-null.
			if (
				chequeNo != null ||
				chequeBank != null ||
				(bankVO != null && ! bankVO.isEmpty()) ||
				(creditCardVO != null && ! creditCardVO.isEmpty())
			) {
				InvalidValue iv = new InvalidValue(InvoiceMessage.If_Cash_then_no_Check_Bank_CreditCard);
				ive.addInvalidValue(iv);
			}
		}
		// if credit card is chosen as PaymentType, Payer, Check or Bank can not be set.
		else if (type == PaymentType.CREDIT_CARD) {
			// Card payments may carry a credit card object, but not a payer name, cheque data or a
			// non-empty bank object.
			if (
				payerName != null ||
				chequeNo != null ||
				chequeBank != null ||
				(bankVO != null && ! bankVO.isEmpty())
			) {
				InvalidValue iv = new InvalidValue(InvoiceMessage.If_CreditCard_then_no_Payer_Check_Bank);
				ive.addInvalidValue(iv);
			}
		}
		// if transfer, debit or EC/Maestro is chosen as PaymentType, Payer, Check and CreditCard can not be set.
		else if (type == PaymentType.TRANSFER || type == PaymentType.DEBIT || type == PaymentType.ECMAESTRO) {
			// These three types may carry a bank object, but not a payer name, cheque data or a
			// non-empty card object.
			if (
				payerName != null ||
				chequeNo != null ||
				chequeBank != null ||
				(creditCardVO != null && ! creditCardVO.isEmpty())
			) {
				InvalidValue iv = new InvalidValue(InvoiceMessage.If_Transfer_then_no_Payer_Check_CreditCard);
				ive.addInvalidValue(iv);
			}
		}
		// when Check is chosen as Type, bankVO and CreditCard can not be set.
		else if(type == PaymentType.CHEQUE) {
			// Cheque payments may carry a payer name along with the cheque fields; only a
			// non-empty bank or card object is rejected.
			if (
				(bankVO != null && ! bankVO.isEmpty()) ||
				(creditCardVO != null && ! creditCardVO.isEmpty())
			) {
				InvalidValue iv = new InvalidValue(InvoiceMessage.If_Check_then_no_Bank_CreditCard);
				ive.addInvalidValue(iv);
			}
		}

		// Types not named in the chain above, CLEARING among them, get no check on which detail
		// fields are set. A CLEARING payment must instead be balanced: openAmount 0.00 passes,
		// while 5.00 or -5.00 adds PaymentTypeClearingRequiresZeroAmount without a field name.
		if (isClearing() && ! isBalanced()) {
			// If it's a clearing payment it must be cleared
			InvalidValue iv = new InvalidValue(
				InvoiceMessage.PaymentTypeClearingRequiresZeroAmount,
				InvoiceMessage.PaymentTypeClearingRequiresZeroAmount.name(),
				null // no field name
			);
			ive.addInvalidValue(iv);
		}

		// valid is set only when no finding was collected; otherwise the whole collection is
		// thrown as one exception.
		if (ive.count() == 0) {
			valid = true;
		}
		else {
			throw ive;
		}

	}

	// ----------------------------------------------------------------------------------------------------------------
	// GETTER
	// ----------------------------------------------------------------------------------------------------------------

	public Long getID(){
		return id;
	}

	public Long getPayerPK() {
		return payerPK;
	}

	public Long getEventPK(){
		return eventPK;
	}

	public void setEventPK(Long pEventPK) {
		// Like every setter, this clears valid so that the next validate call runs all checks
		// again.
		this.valid = false;
		this.eventPK = pEventPK;
	}

	public String getCurrency() {
		return currency;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	/**
	 * Builds a new CurrencyAmount from the current amount and currency on each call, so later
	 * changes to this payment do not reach an object returned earlier.
	 */
	public CurrencyAmount getCurrencyAmount() {
		CurrencyAmount currencyAmount = new CurrencyAmount(amount, currency);
		return currencyAmount;
	}

	public BigDecimal getOpenAmount() {
		return openAmount;
	}
	
	public Date getBookingDate(){
		return bookingDate;
	}

	/**
	 * Falls back to the audit creation time newTime from AbstractVO when no booking date is set;
	 * both factories set a booking date, so for their payments this returns the booking date.
	 */
	public Date getDocumentDate() {
		Date docDate = bookingDate;
		if (docDate == null) {
			docDate = newTime;
		}
		return docDate;
	}

	public Date getCancelationDate(){
		return cancelationDate;
	}

	/**
	 * Any non-null cancelation date marks the payment as canceled; there is no separate flag.
	 */
	public boolean isCanceled() {
		if (cancelationDate != null) {
			return true;
		}
		return false;
	}

	public boolean isClearing() {
		if (type == PaymentType.CLEARING) {
			return true;
		}
		return false;
	}

	/**
	 * Requires a non-null amount; only a negative amount is a refund, so -10.00 gives true while
	 * 0.00 and 10.00 give false.
	 */
	public boolean isRefund() {
		if (amount.signum() < 0) {
			return true;
		}
		return false;
	}

	public String getDocumentNo() {
		return documentNo;
	}

	public String getPayerName() {
		return payerName;
	}

	public String getChequeNo() {
		return chequeNo;
	}

	public String getChequeBank() {
		return chequeBank;
	}

	public BankVO getBankVO() {
		return bankVO;
	}
	
	public CreditCardVO getCreditCardVO() {
		return creditCardVO;
	}

	public String getDescription() {
		return description;
	}

	public PaymentType getType() {
		return type;
	}

	/**
	 * Both cache fields are static, so the cached language and map are shared by all callers and
	 * threads; only getPaymentTypeNameMap reads or writes them.
	 */
	private static HashMap<PaymentType, String> i18nPaymentTypeNameMap = null;
	private static String i18nPaymentTypeNameLanguage = null;


	/**
	 * The names for one language are kept at a time, guarded by the class lock of this
	 * synchronized method; a null language means the language of the JVM's default locale. Calls
	 * with de, de, en, de build the map three times, because only the last language is remembered;
	 * repeated calls for the same language return the same map object.
	 */
	public static synchronized HashMap<PaymentType, String> getPaymentTypeNameMap(String language) {
		if (language == null) {
			language = Locale.getDefault().getLanguage();
		}

		if (
			i18nPaymentTypeNameMap == null ||
			! language.equals(i18nPaymentTypeNameLanguage)
		)  {

			i18nPaymentTypeNameLanguage = language;

			// A new map instance is created and filled, so a map returned by an earlier call keeps
			// the names in its own language. A capacity of twice the number of types keeps every
			// entry below HashMap's default 0.75 load threshold, so filling the map never rehashes.
			i18nPaymentTypeNameMap = new HashMap<PaymentType, String> (PaymentType.values().length * 2);

			for (int i = 0; i < PaymentType.values().length; i++) {
				PaymentType paymentType = PaymentType.values()[i];
				// Each type's display name comes from PaymentType.getString for the requested
				// language.
				i18nPaymentTypeNameMap.put( paymentType, paymentType.getString(language) );
			}
		}
		return i18nPaymentTypeNameMap;
	}

	public PaymentSystem getPaymentSystem() {
		return paymentSystem;
	}

	public String getPaymentSystemId() {
		return paymentSystemId;
	}

	public PaymentStatus getPaymentStatus() {
		return paymentStatus;
	}

	public String getPaymentMethod() {
		return paymentMethod;
	}

	public Integer getCreditAccountNo() {
		return creditAccountNo;
	}

	public String getCustomerAccountNo() {
		return customerAccountNo;
	}

	/**
	 * Compares by signum, so scale does not matter and 0, 0.00 and 0E-2 all count as balanced;
	 * throws NullPointerException while openAmount is still null.
	 */
	public boolean isBalanced() {
		if (openAmount.signum() == 0) {
			return true;
		}
		else {
			return false;
		}
	}

	public Long getInitialPaymentPK() {
		return initialPaymentPK;
	}

	public Long getPayTransactionID() {
		return payTransactionID;
	}

	/**
	 * @return the exportNumber
	 */
	public Integer getExportNumber() {
		return exportNumber;
	}

	/**
	 * @return the cancelExportNumber
	 */
	public Integer getCancelExportNumber() {
		return cancelExportNumber;
	}
	
	// ----------------------------------------------------------------------------------------------------------------
	// SETTER
	// ----------------------------------------------------------------------------------------------------------------

	public void setID(Long value) {
		// Each setter clears valid before storing the value; values are stored as given and are
		// trimmed only later, by validate.
		this.valid = false;
		this.id = value;
	}

	public void setCancelationDate(Date value) {
		this.valid = false;
		this.cancelationDate = value;
	}

	public void setCustomerAccountNo(String customerAccountNo) {
		this.valid = false;
		this.customerAccountNo = customerAccountNo;
	}


	public void setBankVO(BankVO value) {
		this.valid = false;
		this.bankVO = value;
	}

	public void setCreditCardVO(CreditCardVO value) {
		this.valid = false;
		this.creditCardVO = value;
	}

	public void setCreditAccountNo(Integer pCreditAccountNo) {
		this.valid = false;
		this.creditAccountNo = pCreditAccountNo;
	}
	
	public void setAmount(BigDecimal value) {
		this.valid = false;
		this.amount = value;
	}

	public void setOpenAmount(BigDecimal value) {
		this.valid = false;
		this.openAmount = value;
	}

	public void setType(PaymentType value) {
		this.valid = false;
		this.type = value;
	}

	public void setPaymentSystem(PaymentSystem paymentSystem) {
		this.valid = false;
		this.paymentSystem = paymentSystem;
	}

	public void setPaymentSystemId(String paymentSystemId) {
		this.valid = false;
		this.paymentSystemId = paymentSystemId;
	}

	public void setPaymentStatus(PaymentStatus paymentStatus) {
		this.valid = false;
		this.paymentStatus = paymentStatus;
	}

	public void setPaymentMethod(String paymentMethod) {
		this.valid = false;
		this.paymentMethod = paymentMethod;
	}

	public void setPayerPK(Long payerPK) {
		this.valid = false;
		this.payerPK = payerPK;
	}

	public void setCurrency(String value) {
		this.valid = false;
		this.currency = value;
	}

	public void setBookingDate(Date value) {
		this.valid = false;
		this.bookingDate = value;
	}

	public void setDocumentNo(String string) {
		this.valid = false;
		this.documentNo = string;
	}

	public void setPayerName(String value) {
		this.valid = false;
		this.payerName = value;
	}

	public void setChequeNo(String value) {
		this.valid = false;
		this.chequeNo = value;
	}

	public void setChequeBank(String value) {
		this.valid = false;
		this.chequeBank = value;
	}

	public void setDescription(String value) {
		this.valid = false;
		this.description = value;
	}

	public void setInitialPaymentPK(Long initialPaymentPK) {
		this.valid = false;
		this.initialPaymentPK = initialPaymentPK;
	}

	public void setPayTransactionID(Long payTransactionID) {
		this.valid = false;
		this.payTransactionID = payTransactionID;
	}

	public void setExportNumber(Integer exportNumber) {
		this.valid = false;
		this.exportNumber = exportNumber;
	}

	public void setCancelExportNumber(Integer cancelExportNumber) {
		this.valid = false;
		this.cancelExportNumber = cancelExportNumber;
	}
	
	
	// ---------------------------------------------------------------------
	// toString()
	// ---------------------------------------------------------------------

	@Override
	public String toString() {
		// Prints only the keys and the two amounts; 256 is just the starting buffer size, and the
		// StringBuilder grows past it if needed.
		return new StringBuilder(256)
				.append("PaymentVO[")
				.append("id: ")
				.append(id)
				.append(", payerPK: ")
				.append(payerPK)
				.append(", eventPK: ")
				.append(eventPK)
				.append(", currency: ")
				.append(currency)
				.append(", amount: ")
				.append(amount)
				.append(", openAmount: ")
				.append(openAmount)
				.append("]")
				.toString();
	}
	
	/**
	 * For property access
	 */
	public BankVO getBank() {
		// Returns the same object as getBankVO, not a copy.
		return getBankVO();
	}

	/**
	 * For property access
	 */
	public CreditCardVO getCreditCard() {
	    // Returns the same object as getCreditCardVO, not a copy.
	    return getCreditCardVO();
    }
}
