package com.gallabex.messeinfo.invoice.interfaces;

import com.gallabex.messeinfo.contact.CreditCardAlias;
import com.gallabex.messeinfo.invoice.data.ClearingVO;
import com.gallabex.messeinfo.invoice.data.DatatransLogCVO;
import com.gallabex.messeinfo.invoice.data.InvoiceVO;
import com.gallabex.messeinfo.invoice.data.PaymentReceiptType;
import com.gallabex.messeinfo.invoice.data.PaymentVO;
import com.gallabex.messeinfo.kernel.data.DataStoreVO;
import com.gallabex.messeinfo.participant.Participant;
import com.gallabex.messeinfo.participant.data.EventVO;
import com.gallabex.report.DocumentContainer;
import com.gallabex.time.I18NDate;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.auth.AuthorizationException;
import de.brirotra.finance.PaymentSystem;
import de.brirotra.finance.PaymentType;
import de.brirotra.finance.payengine.PayEngineResponse;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Server-side contract for payments and clearings. Methods differ in what they declare: some
 * declare AuthorizationException, some ErrorMessageException, some both and some plain Exception,
 * so each call site must handle the exceptions of that exact method.
 */
public interface IPaymentManager {

	// ---------------------------------------------------------------
	// PaymentVO
	// ---------------------------------------------------------------

	public PaymentVO getPaymentVO(Long paymentPK) throws AuthorizationException;

	public List<PaymentVO> getPaymentVOs(Collection<Long> paymentPKs) throws AuthorizationException;

	/**
	 * Unlike the PK lookups above, this lookup declares ErrorMessageException rather than
	 * AuthorizationException.
	 */
	public List<PaymentVO> getPaymentVOsByPersonPK(Long personPK, boolean withCancelled)
			throws ErrorMessageException;

	/**
	 * Get all Payments by the given personPK. The payment was referenced by the invoice with this documentNo.
	 * 
	 * @param personPK
	 * @param documentNo
	 * @throws AuthorizationException
	 */
	public List<PaymentVO> getPaymentVOsByPersonPKAndDocumentNo(Long personPK, String documentNo)
			throws AuthorizationException;

	/**
	 * The boolean arguments withCancelled, withDeleted and withClearings sit next to each other,
	 * so swapping two of them at a call site still compiles and silently changes the result.
	 */
	public List<PaymentVO> getPaymentVOsByEventPK(Long eventPK, boolean withCancelled, boolean withDeleted,
			boolean withClearings, Date fromDate, Date toDate, boolean withCredits, List<PaymentType> paymentTypes,
			List<PaymentSystem> paymentSystems) throws AuthorizationException;

	/**
	 * Return list of all payment VOs of one event that are required for an accounting payment export. This does
	 * <b>not</b> include payments themselves but only clearings where these valid payments have a clearing. The event
	 * is not specified here with a parameter.
	 * 
	 * @param fromDate
	 * @param toDate
	 * @return a list of payment VOs
	 */
	public List<PaymentVO> getPaymentVOsForExport(I18NDate fromDate, I18NDate toDate)
			throws ErrorMessageException;

	public Long createPayment(PaymentVO payment) throws ErrorMessageException;

	/**
	 * Create and update each have a ...WithNewTransaction twin; keep its parameter list in step
	 * with the plain variant when either one changes.
	 */
	public Long createPaymentWithNewTransaction(PaymentVO payment) throws ErrorMessageException;

	/**
	 * This overload takes clearings along with the payment, and like the other create methods it
	 * returns the new payment's PK.
	 */
	public Long createPayment(PaymentVO payment, List<ClearingVO> clearings) throws ErrorMessageException;

	public Long createPaymentForInvoices(PaymentVO payment, Collection<Long> invoicePKs) throws ErrorMessageException;

	public Long createPaymentForInvoicePositions(
			PaymentVO payment,
			Collection<Long> invoicePositionPKs)
					throws ErrorMessageException;

	public Long createPaymentForInvoicePositionsWithNewTransaction(
			PaymentVO payment,
			Collection<Long> invoicePositionPKs)
					throws ErrorMessageException;

	public PaymentVO updatePayment(PaymentVO payment) throws ErrorMessageException;

	public PaymentVO updatePaymentWithNewTransaction(PaymentVO payment) throws ErrorMessageException;

	/**
	 * Declares both ErrorMessageException and AuthorizationException, so callers must handle both.
	 */
	public void cancelPayment(Long paymentPK) throws ErrorMessageException, AuthorizationException;

	void resetPaymentPKsByEvent(Long eventPK) throws AuthorizationException;

	void resetPaymentPK(Long paymentPK) throws AuthorizationException;


	// ---------------------------------------------------------------
	// Clearing
	// ---------------------------------------------------------------

	public ClearingVO getClearingVO(Long clearingPK) throws AuthorizationException;

	public List<ClearingVO> getClearingVOsByPaymentPK(Long paymentPK) throws AuthorizationException;

	public List<ClearingVO> getClearingVOsByInvoicePKs(List<Long> invoicePKs) throws AuthorizationException;

	public List<ClearingVO> getClearingHistoryVOs(Long clearingPK) throws AuthorizationException;

	/**
	 * The single-argument createClearings overloads take a List and a Map, so a bare null argument
	 * is ambiguous and does not compile without a cast.
	 */
	public List<ClearingVO> createClearings(List<ClearingVO> clearings) throws ErrorMessageException;

	public List<ClearingVO> createClearings(PaymentVO payment, List<ClearingVO> clearings)
			throws ErrorMessageException;

	public List<ClearingVO> createClearings(Long invoicePK, Collection<Long> invoicePositionPKs)
			throws ErrorMessageException;

	/**
	 * Each invoice PK maps to the PKs of its positions; this is the multi-invoice form of the
	 * previous overload.
	 */
	public List<ClearingVO> createClearings(Map<Long, Collection<Long>> invoicePositionPKsByInvoicePK)
			throws ErrorMessageException;

	public List<ClearingVO> createClearingsForPayment(Long paymentPK) throws ErrorMessageException;

	/**
	 * Create clearings for unpaid invoice positions of the person. If the balance of person is zero or less nothing
	 * happens.
	 * 
	 * @param personPK
	 * @throws ErrorMessageException
	 */
	public List<ClearingVO> createClearingsForAbstractPerson(Long personPK)
			throws ErrorMessageException;

	/**
	 * ATTENTION!!! Has to be used very carefully because the only validation for the passed in clearings to be merged
	 * is that they belong to the same invoice.
	 * 
	 * @param clearingPK1
	 * @param clearingPK2
	 */
	public boolean mergeClearings(Long clearingPK1, Long clearingPK2);

	/**
	 * Both delete methods take a Collection, and because of generic erasure they could not be
	 * overloads of one name, hence the two distinct names.
	 */
	public void deleteClearingsByVOs(Collection<ClearingVO> clearings)
			throws ErrorMessageException, AuthorizationException;

	public void deleteClearingsByPKs(Collection<Long> clearingPKs)
			throws ErrorMessageException, AuthorizationException;

	/**
	 * Creates clearings with automatically created payments for the invoice positions with the given PKs. This is a
	 * very quick and dirty method, e.g. for re-initializing data.
	 *
	 * @param invoicePositionPKs
	 * @return new payment PK
	 * @throws ErrorMessageException
	 */
	public Long clearInvoicePositions(Collection<Long> invoicePositionPKs) throws ErrorMessageException;

	// ---------------------------------------------------------------

	void resetClearingPKsByEvent(Long eventPK) throws AuthorizationException;

	void resetClearingPK(Long clearingPK) throws AuthorizationException;

	// ---------------------------------------------------------------
	// Other
	// ---------------------------------------------------------------


	/**
	 * Get list of all DatatransLogCVO[] entries for one {@link PaymentVO}. {@link DatatransLogCVO} is simply a VO with
	 * the String fields 'name', 'alias' and 'value' and thus used to store the XML answer string from the payment
	 * system Datatrans.
	 *
	 * @param paymentPK
	 * @return List of DatatransLogCVO
	 */
	public List<DatatransLogCVO> getDatatransLogCVOList(Long paymentPK) throws AuthorizationException;

	/**
	 * Declares plain Exception, so callers must catch or rethrow broadly.
	 */
	DocumentContainer getPaymentReceipt(Long paymentPK, String language, String templateName)
			throws Exception;


	// ---------------------------------------------------------------
	// Methods of DataStoreFacade to get the stored templates
	// ---------------------------------------------------------------


	public List<DataStoreVO> getPaymentReceiptTemplates(boolean onlyActive) throws ErrorMessageException;

	/**
	 * Return the template data of a TEMPLATE file.
	 *
	 * @return the template data for the given template type
	 * @throws ErrorMessageException
	 */
	public byte[] getPaymentReceiptTemplateData(
			PaymentReceiptType paymentReceiptType,
			PaymentType paymentType,
			String language) throws ErrorMessageException;


	/**
	 * Amounts are BigDecimal because binary floating point cannot hold most decimal currency
	 * values exactly; for example 0.1 is not exact as a double.
	 */
	public PayEngineResponse payViaPayEngineWithAlias(
			String couponType,
			BigDecimal totalAmount,
			CreditCardAlias creditCardAlias,
			Participant participant,
			EventVO event,
			Long paymentPK,
			InvoiceVO invoiceVO)
					throws Exception;

	/**
	 * Takes the payment as a VO but the participant and the event only as PKs, unlike
	 * payViaPayEngineWithAlias, which takes their VOs.
	 */
	public PayEngineResponse refundViaPayEngine(
			BigDecimal amount,
			PaymentVO paymentToRefund,
			Long participantPK,
			Long eventPK)
					throws Exception;

}
