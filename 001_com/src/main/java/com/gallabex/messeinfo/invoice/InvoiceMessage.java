/*
 * Supplies the localized message texts of the invoice module, mostly validation and error wording,
 * by the same scheme as InvoiceLabel. Each constant's name is looked up as a key in the
 * invoice-message bundle through I18NStringHelper with this enum's class loader.
 */
package com.gallabex.messeinfo.invoice;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

/**
 * Messages of the invoice module.
 *
 * Bundle: invoice-message
 *
 * Key = enum constant name
 *
 */
public enum InvoiceMessage implements I18NString {

	/**
	 * The bundle keys must match the constants exactly as spelled, since getKey() returns name()
	 * unchanged.
	 */
	InvoiceNoRangeLastNoMustBeGreaterOrEqualThanStartNo,
	InvoiceNoRangeLastNoMustBeGreaterOrEqualThanNextNo,
	InvoiceNoRangeNextNoMustBeGreaterOrEqualThanStartNo,
	InvoiceNoRangeStartNoMustNotBeUpdatedIfThereExistInvoices,

	BookingAmountMustNotBeZero,

	MoreThanOneInvoiceRecipient,

	CreditAccountNo_and_CustomerAccountNo_both_empty_or_both_not_empty,

	// ---- Payment Validation Errors
	If_Cash_then_no_Check_Bank_CreditCard,
	If_CreditCard_then_no_Payer_Check_Bank,
	If_Transfer_then_no_Payer_Check_CreditCard,
	If_Check_then_no_Bank_CreditCard,
	PaymentTypeClearingRequiresZeroAmount,
	ImpAccNoSalestax_without_impAccNo,

	InvoiceDateAndNoMustBeBothEmptyOrBothNotEmpty,
	ImpersonalAccountCouldNotBeCreatedBecauseNoAlreadyUsed,
	ImpersonalAccountCouldNotBeRemoved,
	AccountBookingCouldNotBeRemoved,

	InvoiceNoRangeCouldNotBeRemoved,
	PaymentCouldNotBeRemoved,

	PaymentBookingDateMustNotBeInFuture,

	MissingDocumentTemplateForInvoice,
	MissingDocumentTemplateForReminder,
	
	PaymentClearingAmountSameSignum,
	
	AbsClearingsMustNotExceedAbsPayment,

	CostCenterCouldNotBeCreatedBecauseNoAlreadyUsed,
	CostUnitCouldNotBeCreatedBecauseNoAlreadyUsed,

	CustomerAccountCouldNotBeCreatedBecauseNoAlreadyUsed,
	CustomerAccountCouldNotBeRemoved,

	ErrorWhileCreatingInvoiceDocument,
	ErrorWhileCreatingPaymentReceipt,
	ErrorWhileCreatingRefundReceipt,
	
	Invoice_no_addressee,

	canceledPaymentsCanNotBeCleared,


	FinanceExportSrategyNotDefined,

	MultipleCurrenciesDetected,

	
	SendPaymentConfirmationErrorMessage,
	
	
	PastRefundExistConfirmStartAnotherRefund,
	
	
	MissingTemplateForPaymentReceipt,
	FileNamePatternCouldNotBeEvaluated,
	;
	
	/**
	 * Differs from InvoiceLabel only in this base name, so the two enums read from separate
	 * bundles.
	 */
	public final static String BUNDLE_NAME = "com.gallabex.messeinfo.invoice.invoice-message";

	private String getKey() {
		return this.name();
	}

	@Override
	public String getString() {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), this.getClass().getClassLoader());
	}

	@Override
	public String getString(Locale locale) {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), locale, this.getClass().getClassLoader());
	}

	@Override
	public String getString(String language) {
		// Builds a Locale from a language code only; for example, "en" picks the English entries
		// if the bundle has them.
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), new Locale(language), this.getClass().getClassLoader());
	}

	@Override
	public String toString() {
		// Returns the translated message, so printing a constant or concatenating it into an
		// exception text yields the localized wording.
		return this.getString();
	}
}
