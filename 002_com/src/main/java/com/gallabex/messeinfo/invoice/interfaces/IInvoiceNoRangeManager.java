/*
 * Declares management of invoice number ranges. Ranges can be looked up by PK, by one or several
 * events, and with or without canceled ones, with CVO variants driven by
 * InvoiceNoRangeCVOSettings. It also covers handing out the next invoice number, create, copy,
 * update and delete, and template upload. Most methods declare AuthorizationException, and write
 * methods add InvalidValuesException or ErrorMessageException.
 */
package com.gallabex.messeinfo.invoice.interfaces;

import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.invoice.data.InvoiceNoRangeCVO;
import com.gallabex.messeinfo.invoice.data.InvoiceNoRangeVO;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.auth.AuthorizationException;

import java.util.Collection;
import java.util.List;

public interface IInvoiceNoRangeManager {


	/**
	 * Sub directory for invoice templates
	 */
	public static final String INVOICE_TEMPLATE_DIR = "/invoice";


	InvoiceNoRangeVO getInvoiceNoRangeVO(Long invoiceNoRangePK) throws AuthorizationException;

	List<InvoiceNoRangeVO> getInvoiceNoRangeVOs(Collection<Long> invoiceNoRangePKs) throws AuthorizationException;

	/**
	 * includeCanceled decides whether canceled ranges are in the result; the CVO overload below
	 * takes the same flag.
	 */
	List<InvoiceNoRangeVO> getInvoiceNoRangeVOs(boolean includeCanceled) throws AuthorizationException;

	List<InvoiceNoRangeCVO> getInvoiceNoRangeCVOsByEventPKs(Collection<Long> eventPKs, InvoiceNoRangeCVOSettings properties)
	throws AuthorizationException;

	InvoiceNoRangeCVO getInvoiceNoRangeCVO(Long invoiceNoRangePK, InvoiceNoRangeCVOSettings settings)
	throws AuthorizationException;

	List<InvoiceNoRangeCVO> getInvoiceNoRangeCVOs(Collection<Long> invoiceNoRangePKs, InvoiceNoRangeCVOSettings settings)
	throws AuthorizationException;

	List<InvoiceNoRangeVO> getInvoiceNoRangeVOsByEventPK(Long eventPK) throws AuthorizationException;

	List<InvoiceNoRangeVO> getInvoiceNoRangeVOsByEventPKs(Collection<Long> eventPKs) throws AuthorizationException;

	/**
	 * Picks one range for an event from a salutation ID and a language ID, returning its Long PK
	 * rather than a VO.
	 */
	Long getBestFittingInvoiceNoRangePK(Long eventPK, Long salutationID, Long langID) throws AuthorizationException;

	List<InvoiceNoRangeCVO> getInvoiceNoRangeCVOs(
			boolean includeCanceled,
			InvoiceNoRangeCVOSettings properties)
	throws AuthorizationException;

	/**
	 * Fill InvoiceNoRangeVOs of {@link InvoiceNoRangeCVO}s with the referenced details.
	 */
	List<InvoiceNoRangeCVO> enrichInvoiceNoRangeCVOs(
			List<InvoiceNoRangeCVO> invoiceNoRangeCVOs,
			InvoiceNoRangeCVOSettings settings
	) throws AuthorizationException;

	/**
	 * Get the next free invoice number and count it up.
	 */
	Integer getNextInvoiceNo(Long invoiceNoRangePK) throws ErrorMessageException;

	/**
	 * Get the next free invoice number and count it up.<br>
	 */
	Integer _getNextInvoiceNo(Long invoiceNoRangePK, boolean calledByBdpServlet) throws ErrorMessageException;

	InvoiceNoRangeVO createInvoiceNoRange(InvoiceNoRangeVO invoiceNoRangeVO)
			throws InvalidValuesException, AuthorizationException;

	/**
	 * Copies the source range into the given target event under the new range ID string.
	 */
	InvoiceNoRangeVO copyInvoiceNoRange(
			Long sourceInvoiceNoRangePK,
			Long targetEventPK,
			String targetInvoiceNoRangeID)
	throws ErrorMessageException, AuthorizationException;

	/**
	 * Update declares all three exception types, while create and delete declare only
	 * InvalidValuesException and AuthorizationException.
	 */
	InvoiceNoRangeVO updateInvoiceNoRange(InvoiceNoRangeVO invoiceNoRangeVO)
			throws InvalidValuesException, ErrorMessageException, AuthorizationException;

	void deleteInvoiceNoRange(Long invoiceNoRangePK)
			throws InvalidValuesException, AuthorizationException;

	/**
	 * Stores template bytes for one range, template type and language under the given file name.
	 */
	void uploadTemplate(
			InvoiceTemplateType templateType,
			Long invoiceNoRangePK,
			String language,
			String fileName,
			byte[] content
	)
	throws AuthorizationException, ErrorMessageException;

}
