/*
 * Supplies the localized label texts of the invoice module. Each constant names one key in the
 * invoice-label resource bundle, and the getString methods look that key up through
 * I18NStringHelper using this enum's own class loader. toString returns the looked-up text, so a
 * constant placed in string concatenation or a UI shows the translated label rather than its name.
 */
package com.gallabex.messeinfo.invoice;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

/**
 * Labels of the invoice module.
 *
 * Bundle: invoice-label
 *
 * Key = enum constant name
 *
 */
public enum InvoiceLabel implements I18NString {

	/**
	 * The constant's name is used unchanged as the bundle key, so renaming or adding a constant
	 * needs a matching key in the bundle.
	 */
	gross,
	net,
	Accountancy,
	AuditProof,
	Currency,
	Currencies,
	Ratio_To_EURO,

	// --------- InvoiceNoRange

	InvoiceNoRange,
	InvoiceNoRange_Name,
	InvoiceNoRange_Description,
	InvoiceNoRange_StartNo,
	InvoiceNoRange_EndNo,
	InvoiceNoRange_NextNo,
	InvoiceNoRange_Exportable,
	InvoiceNoRange_AuditProof,
	InvoiceNoRange_Prefix,
	InvoiceNoRange_FileNamePatterns,
	InvoiceNoRange_FileNamePatternInvoice,
	InvoiceNoRange_FileNamePatternCredit,
	InvoiceNoRange_FileNamePatternReminder1,
	InvoiceNoRange_FileNamePatternReminder2,
	InvoiceNoRange_FileNamePatternReminder3,
	InvoiceNoRange_FileNamePatternReminder4,
	InvoiceNoRange_FileNamePatternReminder5,
	Invoice,
	Credit,
	InvoicePosition,
	InvoicePositionType,
	Invoices,
	InvoiceNo,
	InvoiceNumber,
	InvoiceNumbers,
	InvoiceDate,
	InvoiceType,
	Invoice_ExportNumber,
	Invoice_PaymentTerms,
	Invoice_FinalPayTimeDate,
	CustomerAccount,
	CustomerAccountNo,
	CustomerAccountNo_Invoice,
	CloseUser,
	PrintUser,
	InvoiceStatus,
	
	// Check-Prädikate
	HasInvoice,
	HasClosedInvoice,
	HasUnclosedInvoice,
	HasUnderpaidInvoice,
	HasOverpaidInvoice,
	HasUnbalancedInvoice,
	HasClosedUnprintedInvoice,
	HasBalancedAccount,

	// Filter-Prädikate
	IsClosedInvoice,
	IsUnderpaidInvoice,
	IsOverpaidInvoice,
	IsUnbalancedInvoice,
	IsBalancedInvoice,
	IsClosedUnprintedInvoice,

	// Ungekennzeichnet Prädikate
	NotClosed,
	
	// Check-Prädikate
	HasDTAUSInvoice,

	// Ungekennzeichnet Prädikate
	IsDTAUSInvoice,
	IsPayableInvoice,
	
	AllInvoiceOpenAmount,
	AllInvoiceAmount,

	OpenAmount,
	TotalAmount,
	TotalPrice,
	Balance,

	HasReminders,
	HasReminderState,
	MaxReminderState,
	ReminderState,
	HasLastRemindersAtDate,

	PaymentType,
	PaymentTypes,

	// Check-Prädikate
	HasPayment,

	PaymentAmount,

	TotalPaymentAmount,
	
	PaymentBookingDates,
	PaymentNewDates,

	
	// -------- Payment
	
	BookingDate,
	
	DocumentDate,
	
	// -------- Payment Systems
	PaymentSystem,
	PaymentSystems,
	PaymentSystemSetup,
	HasPayEnginePaymentWithOrderId,
	HasEasyCheckoutPaymentId,
	HasPaymentSystem,
	UseDynamicPayEngineTemplate,
	PayEngine_RequestOrResponse,
	PayEngine_NoRequestsForUser,
	PayEngine_History,
	PayEngine_SAL,
	PayEngine_RES,
	PayEngine_RFD,
	EasyCheckout_NoRequestsForUser,
	EasyCheckout_History,
	
	CancellationTerm,
	StartDate,
	EndDate,
	Percent,
	ImpersonalAccount,
	CostCenterAndCostUnit,
	CostCenter,
	CostUnit,
	SalesTax,
	SalesTaxRate,
	PriceType,
	ImpersonalAccountForSalesTax,
	GrossAmount,
	NetAmount,
	Total,
	Open,
	Paid,
	Amount,
	Price,
	Add1Price,
	Add2Price,
	
	DefaultPaymentType,
	AllowedPaymentTypes,
	
	PaymentRefNo,
	
	Finance,
	
	NextReminder,
	ReminderDates,
	Reminder,
	PaymentRequest,
	Payment,
	
	Payment_DocumentNumber,
	
	Payment_ExportNumber,
	Payment_CancelExportNumber,

	Refund,
	Clearing,
	IncomingPayment,
	OutgoingPayment,
	StartRefund,
	PastRefunds,
	Unbalanced,
	Payer,
	ChequeNumber,

	// Check-Prädikate
	HasUnbalancedPayment,

	UnbalancedPaymentsAmount,
	Booking,

	TaxAmount,

	Creditor,
	Debitor,

	FinanceAccount,
	FinanceAccount_Description,

	CancelationFee,
	CancelOfCancelationFee, 
	;
	
	/**
	 * Base name passed to each lookup; finding the locale-specific entries is left to
	 * I18NStringHelper.
	 */
	public final static String BUNDLE_NAME = "com.gallabex.messeinfo.invoice.invoice-label";

	/**
	 * Uses name() and not toString(), because toString() is overridden to return the translated
	 * text and would look up the translation instead of the key.
	 */
	private String getKey() {
		return this.name();
	}

	@Override
	public String getString() {
		// Passes no locale, so I18NStringHelper decides which language is used.
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), this.getClass().getClassLoader());
	}

	@Override
	public String getString(Locale locale) {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), locale, this.getClass().getClassLoader());
	}

	@Override
	public String getString(String language) {
		// Wraps the code in new Locale(language), so a value such as "de" selects that language's
		// entries; a region cannot be given this way.
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), new Locale(language), this.getClass().getClassLoader());
	}

	@Override
	public String toString() {
		// Each call does a fresh bundle lookup. Use name() where a stable identifier is needed,
		// for example in logs or comparisons.
		return this.getString();
	}
}
