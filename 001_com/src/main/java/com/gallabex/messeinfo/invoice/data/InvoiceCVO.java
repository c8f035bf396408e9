package com.gallabex.messeinfo.invoice.data;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.hotel.data.HotelBookingCVO;
import com.gallabex.messeinfo.hotel.data.HotelContingentCVO;
import com.gallabex.messeinfo.hotel.data.HotelContingentCVO_Position_Name_Comparator;
import com.gallabex.messeinfo.kernel.data.AbstractCVO;
import com.gallabex.messeinfo.kernel.data.DataStoreVO;
import com.gallabex.messeinfo.participant.data.EventVO;
import com.gallabex.messeinfo.participant.data.ParticipantCVO;
import com.gallabex.messeinfo.participant.data.ProgrammeBookingCVO;
import com.gallabex.messeinfo.participant.data.ProgrammePointCVO;
import com.gallabex.messeinfo.participant.data.ProgrammePointCVO_Position_Comparator;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.CurrencyAmount;
import com.gallabex.util.CurrencyConverter;
import com.gallabex.util.DateHelper;
import com.gallabex.util.ListSet;
import com.gallabex.util.MapHelper;
import com.gallabex.util.NumberHelper;
import com.gallabex.util.StringHelper;
import com.gallabex.util.TypeHelper;

import de.brirotra.finance.PaymentType;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.hibernate.internal.util.collections.CollectionHelper;

/**
 * Wraps an InvoiceVO together with its recipient, event, bookings, sibling invoices, payments and
 * positions, and derives lists and sums from them. Derived lists are cached through readCache and
 * writeCache under string keys. The setters here do not touch that cache, so a list already
 * computed keeps its old content after a setter call.
 */
public class InvoiceCVO extends AbstractCVO<Long, InvoiceVO> {

	private static final long serialVersionUID = 1L;

	private static final String INVOICE_POSITION_BY_TAX_CACHE_KEY = "invPosByTax";
	private static final String GROUPED_INVOICE_POSITION_BY_TAX_AND_BOOKING_TYPE_CACHE_KEY = "grpInvPosByTaxAndBookingType";

	protected DataStoreVO templateDataStoreVO;
	protected DataStoreVO reminderTemplateDataStoreVO;

	protected ParticipantCVO recipientCVO;
	protected EventVO eventVO;
	protected Map<Long, BookingCVO<?>> bookingCVOMap;
	protected List<InvoiceVO> allInvoiceVOs = null;
	protected List<PaymentVO> allPaymentVOs = null;
	protected List<InvoicePositionCVO> invoicePositionCVOs = null;

	protected CurrencyConverter currencyConverter = null;

	public InvoiceCVO() {
		super();
	}

	public InvoiceCVO(InvoiceVO invoiceVO) {
		setInvoiceVO(invoiceVO);
	}


	/**
	 * Creates one CVO per VO in the same order. Only the VO is set; all related data stays null.
	 */
	public static List<InvoiceCVO> convertInvoiceVO2CVO(List<InvoiceVO> invoiceVOs) {
		List<InvoiceCVO> invoiceCVOs = new ArrayList<>(invoiceVOs.size());
		for (InvoiceVO invoiceVO : invoiceVOs) {
			InvoiceCVO invoiceCVO = new InvoiceCVO();
			invoiceCVO.setInvoiceVO(invoiceVO);
			invoiceCVOs.add(invoiceCVO);
		}
		return invoiceCVOs;
	}

	public InvoiceVO getInvoiceVO() {
		return getVO();
	}

	public DataStoreVO getTemplateDataStoreVO() {
		return templateDataStoreVO;
	}


	public DataStoreVO getReminderTemplateDataStoreVO() {
		return reminderTemplateDataStoreVO;
	}


	public ParticipantCVO getRecipientCVO() {
		return recipientCVO;
	}


	public Long getRecipientPK() {
		return getVO().getRecipientPK();
	}


	/**
	 * null while no recipient is set.
	 */
	public String getRecipientName() {
		String name = null;
		if (recipientCVO != null) {
			name = recipientCVO.getName();
		}
		return name;
	}


	public EventVO getEventVO() {
		return eventVO;
	}

	public Map<Long, BookingCVO<?>> getBookingCVOMap() {
		return bookingCVOMap;
	}

	public List<InvoiceVO> getAllInvoiceVOs() {
		return allInvoiceVOs;
	}


	/**
	 * Lists every invoice in allInvoiceVOs except this one. Returns null, and caches nothing,
	 * while allInvoiceVOs is null, so a later call tries again.
	 */
	public List<OtherInvoice> getOtherInvoiceList() {
		final String OTHER_INVOICES_CACHE_KEY = "otherInvoices";

		List<OtherInvoice> otherInvoices = (List<OtherInvoice>) readCache(OTHER_INVOICES_CACHE_KEY);
		if (otherInvoices == null) {
			if (allInvoiceVOs != null) {
				// The capacity assumes allInvoiceVOs contains this invoice. An empty list would
				// give capacity -1, which ArrayList rejects with an exception.
				otherInvoices = new ArrayList<OtherInvoice>(allInvoiceVOs.size() - 1);

				// Other invoices are told apart by ID. An invoice with the same ID as this one is
				// left out even if it is a different object.
				Object thisID = getPK();
				for (InvoiceVO invoiceVO : allInvoiceVOs) {
					if (!invoiceVO.getID().equals(thisID)) {
						otherInvoices.add(new OtherInvoice(invoiceVO));
					}
				}

				writeCache(OTHER_INVOICES_CACHE_KEY, otherInvoices);
			}
		}

		return otherInvoices;
	}

	/**
	 * Sums the other invoices' amounts as they are and labels the sum with this invoice's
	 * currency. With no list the result is zero.
	 */
	public CurrencyAmount getOtherInvoicesAmountGross() {
		BigDecimal amount = BigDecimal.ZERO;
		List<OtherInvoice> otherInvoices = getOtherInvoiceList();
		if (otherInvoices != null) {
			for (OtherInvoice otherInvoice : otherInvoices) {
				amount = amount.add(otherInvoice.getOtherAmountBruttoAsNumber());
			}
		}
		return new CurrencyAmount(amount, getCurrency());
	}

	@Deprecated
	public CurrencyAmount getOtherInvoicesAmountBrutto() {
		return getOtherInvoicesAmountGross();
	}


	public CurrencyAmount getOtherInvoicesAmountNet() {
		BigDecimal amount = BigDecimal.ZERO;
		List<OtherInvoice> otherInvoices = getOtherInvoiceList();
		if (otherInvoices != null) {
			for (OtherInvoice otherInvoice : otherInvoices) {
				amount = amount.add(otherInvoice.getOtherAmountNettoAsNumber());
			}
		}
		return new CurrencyAmount(amount, getCurrency());
	}
	
	@Deprecated
	public CurrencyAmount getOtherInvoicesAmountNetto() {
  	return getOtherInvoicesAmountNet();
  }

	public CurrencyAmount getOtherInvoicesAmountTax() {
		BigDecimal amount = BigDecimal.ZERO;
		List<OtherInvoice> otherInvoices = getOtherInvoiceList();
		if (otherInvoices != null) {
			for (OtherInvoice otherInvoice : otherInvoices) {
				amount = amount.add(otherInvoice.getOtherAmountTaxAsNumber());
			}
		}
		return new CurrencyAmount(amount, getCurrency());
	}


	public CurrencyAmount getOtherInvoicesAmountOpen() {
		BigDecimal amount = BigDecimal.ZERO;
		List<OtherInvoice> otherInvoices = getOtherInvoiceList();
		if (otherInvoices != null) {
			for (OtherInvoice otherInvoice : otherInvoices) {
				amount = amount.add(otherInvoice.getOtherAmountOpenAsNumber());
			}
		}
		return new CurrencyAmount(amount, getCurrency());
	}

	/**
	 * An invoice is "related" when it is not this one and at least one of its positions refers to
	 * a booking that also appears in this invoice's positions.
	 */
	public List<OtherInvoice> getOtherRelatedInvoiceList() {
		final String OTHER_RELATED_INVOICES_CACHE_KEY = "otherRelatedInvoices";

		List<OtherInvoice> otherRelatedInvoices = (List<OtherInvoice>) readCache(OTHER_RELATED_INVOICES_CACHE_KEY);
		if (otherRelatedInvoices == null) {
			if (allInvoiceVOs != null) {
				otherRelatedInvoices = new ArrayList<>(allInvoiceVOs.size() - 1);

				for(InvoiceVO invoiceVO : allInvoiceVOs) {
					// Exclude the current
					if (isRelated(invoiceVO)) {
						otherRelatedInvoices.add(new OtherInvoice(invoiceVO));
					}
				}

				writeCache(OTHER_RELATED_INVOICES_CACHE_KEY, otherRelatedInvoices);
			}
		}

		return otherRelatedInvoices;
	}

	/**
	 * Joins the non-empty numbers of related invoices with ", ". allInvoiceVOs must be set,
	 * because a null list from getOtherRelatedInvoiceList would fail in the loop.
	 */
	public String getOtherRelatedInvoiceNumbers() {
		StringBuilder invoiceNumbers = new StringBuilder();

		for (OtherInvoice otherInvoice: getOtherRelatedInvoiceList()) {
			final String invoiceNumber = otherInvoice.getInvoice().getInvoiceNumber();

			if (StringHelper.isNotEmpty(invoiceNumber)) {
				if (invoiceNumbers.length() > 0) {
					invoiceNumbers.append(", ");
				}
				invoiceNumbers.append(invoiceNumber);
			}
		}

		return invoiceNumbers.toString();
	}

	/**
	 * Uses the cached booking PK set of this invoice, so the set is built once, not once per
	 * compared invoice.
	 */
	private boolean isRelated(InvoiceVO invoiceVO) {

		// Exclude the current invoice
		if (!invoiceVO.getId().equals(getId())) {
			// Look at all booking PKs and return true, if that booking PK is contained in another invoice,
			// meaning the invoice is related to the current one, too

			Set<Long> bookingPKs = getBookingPKs();

			for (InvoicePositionVO positionVO : invoiceVO.getInvoicePositionVOs()) {
				final Long bookingPK = positionVO.getBookingPK();
				if (bookingPKs.contains(bookingPK)) {
					return true;
				}
			}
		}

		return false;
	}


	/**
	 * Like getOtherInvoiceList but keeps only invoices whose isPaid is false.
	 */
	public List<OtherInvoice> getOtherUnclearedInvoiceList() {
		final String OTHER_UNCLEARED_INVOICES_CACHE_KEY = "otherUnclearedInvoices";

		List<OtherInvoice> otherUnclearedInvoices = (List<OtherInvoice>) readCache(OTHER_UNCLEARED_INVOICES_CACHE_KEY);
		if (otherUnclearedInvoices == null) {
			if (allInvoiceVOs != null) {
				otherUnclearedInvoices = new ArrayList<OtherInvoice>(allInvoiceVOs.size() - 1);

				Object thisID = getPK();
				for (InvoiceVO invoiceVO : allInvoiceVOs) {
					if (!invoiceVO.getID().equals(thisID) && !invoiceVO.isPaid()) {
						otherUnclearedInvoices.add(new OtherInvoice(invoiceVO));
					}
				}

				writeCache(OTHER_UNCLEARED_INVOICES_CACHE_KEY, otherUnclearedInvoices);
			}
		}

		return otherUnclearedInvoices;
	}

	@Deprecated
	public List<OtherInvoice> getOtherUnclearedInvoices() {
		return getOtherUnclearedInvoiceList();
	}


	public CurrencyAmount getOtherUnclearedInvoicesAmountGross() {
		BigDecimal amount = BigDecimal.ZERO;
		List<OtherInvoice> otherUnclearedInvoices = getOtherUnclearedInvoices();
		if (otherUnclearedInvoices != null) {
			for (OtherInvoice otherInvoice : otherUnclearedInvoices) {
				amount = amount.add(otherInvoice.getOtherAmountBruttoAsNumber());
			}
		}
		return new CurrencyAmount(amount, getCurrency());
	}


	@Deprecated
	public CurrencyAmount getOtherUnclearedInvoicesAmountBrutto() {
		return getOtherUnclearedInvoicesAmountGross();
	}


	public CurrencyAmount getOtherUnclearedInvoicesAmountNet() {
		BigDecimal amount = BigDecimal.ZERO;
		List<OtherInvoice> otherUnclearedInvoices = getOtherUnclearedInvoices();
		if (otherUnclearedInvoices != null) {
			for (OtherInvoice otherInvoice : otherUnclearedInvoices) {
				amount = amount.add(otherInvoice.getOtherAmountNettoAsNumber());
			}
		}
		return new CurrencyAmount(amount, getCurrency());
	}
	
	@Deprecated
	public CurrencyAmount getOtherUnclearedInvoicesAmountNetto() {
  	return getOtherUnclearedInvoicesAmountNet();
  }

	public CurrencyAmount getOtherUnclearedInvoicesAmountTax() {
		BigDecimal amount = BigDecimal.ZERO;
		List<OtherInvoice> otherUnclearedInvoices = getOtherUnclearedInvoices();
		if (otherUnclearedInvoices != null) {
			for (OtherInvoice otherInvoice : otherUnclearedInvoices) {
				amount = amount.add(otherInvoice.getOtherAmountTaxAsNumber());
			}
		}
		return new CurrencyAmount(amount, getCurrency());
	}

	public CurrencyAmount getOtherUnclearedInvoicesAmountOpen() {
		BigDecimal amount = BigDecimal.ZERO;
		List<OtherInvoice> otherUnclearedInvoices = getOtherUnclearedInvoices();
		if (otherUnclearedInvoices != null) {
			for (OtherInvoice otherInvoice : otherUnclearedInvoices) {
				amount = amount.add(otherInvoice.getOtherAmountOpenAsNumber());
			}
		}
		return new CurrencyAmount(amount, getCurrency());
	}


	public List<PaymentVO> getAllPaymentVOs() {
		return allPaymentVOs;
	}


	public List<PaymentForInvoice> getAllPaymentList() {
		return getAllPaymentList(null);
	}

	/**
	 * A null currency keeps all payments and caches them under "paymentListByCurrencynull". Any
	 * other value keeps only payments in exactly that currency. allPaymentVOs must not be null
	 * here.
	 */
	public List<PaymentForInvoice> getAllPaymentList(String currency) {
		final String PAYMENT_LIST_BY_CURRENCY_CACHE_KEY = "paymentListByCurrency";
		String cacheKey = PAYMENT_LIST_BY_CURRENCY_CACHE_KEY + currency;

		List<PaymentForInvoice> paymentList = (List<PaymentForInvoice>) readCache(cacheKey);
		if (paymentList == null) {
			paymentList = CollectionsHelper.createArrayList(allPaymentVOs.size());
			for (PaymentVO paymentVO : allPaymentVOs) {
				if (currency == null || currency.equals(paymentVO.getCurrency())) {
					paymentList.add(new PaymentForInvoice(paymentVO));
				}
			}

			writeCache(cacheKey, paymentList);
		}
		return paymentList;
	}

	/**
	 * A null currency adds payments of every currency into one number.
	 */
	private BigDecimal getAllPaymentAmountTotalAsNumber(String currency) {
		BigDecimal totalAmount = BigDecimal.ZERO;
		for (PaymentVO paymentVO : getAllPaymentVOs()) {
			if (currency == null || currency.equals(paymentVO.getCurrency())) {
				totalAmount = totalAmount.add(paymentVO.getAmount());
			}
		}
		return totalAmount;
	}

	public CurrencyAmount getAllPaymentAmountTotal(String currency) {
		// With a null currency the resulting CurrencyAmount carries a null currency.
		return new CurrencyAmount(getAllPaymentAmountTotalAsNumber(currency), currency);
	}

	private BigDecimal getAllPaymentAmountTotalAsNumber() {
		return getAllPaymentAmountTotalAsNumber(getVO().getCurrency());
	}

	/**
	 * Counts only payments in the invoice's own currency. Payments in other currencies are left
	 * out, not converted.
	 */
	public CurrencyAmount getAllPaymentAmountTotal() {
		return new CurrencyAmount(getAllPaymentAmountTotalAsNumber(), getVO().getCurrency());
	}


	/**
	 * Three states: null while payments are not set, false when no payment is a credit card
	 * payment, true when at least one is.
	 */
	public Boolean hasCreditCardPayment() {
		Boolean result = null;
		if (allPaymentVOs != null) {
			result = Boolean.FALSE;
			for (PaymentVO paymentVO : allPaymentVOs) {
				if (paymentVO.getType() == PaymentType.CREDIT_CARD) {
					result = Boolean.TRUE;
					break;
				}
			}
		}
		return result;
	}

	public Boolean getHasCCPayment() {
		return hasCreditCardPayment();
	}


	/**
	 * null while payments are not set, otherwise true only for exactly one payment.
	 */
	public Boolean getHasOnlyOnePayment() {
		Boolean result = null;
		if (allPaymentVOs != null) {
			if (allPaymentVOs.size() == 1) {
				result = true;
			}
			else {
				result = false;
			}
		}
		return result;
	}

	public Boolean hasOnlyOnePaymentOfType(String paymentTypeCode) {
		PaymentType paymentType = PaymentType.valueOf(paymentTypeCode);
		return getHasOnlyOnePaymentOfType(paymentType);
	}


	/**
	 * Unlike getHasOnlyOnePayment this returns false, not null, when payments are not set or the
	 * type is null.
	 */
	public Boolean getHasOnlyOnePaymentOfType(PaymentType paymentType) {
		Boolean result = false;
		if (paymentType != null && allPaymentVOs != null && allPaymentVOs.size() == 1) {
			PaymentVO paymentVO = allPaymentVOs.get(0);
			result = (paymentVO.getType() == paymentType);
		}
		return result;
	}

	public Boolean hasOnlyPaymentsOfType(String paymentTypeCode) {
		PaymentType paymentType = PaymentType.valueOf(paymentTypeCode);
		return getHasOnlyPaymentsOfType(paymentType);
	}

	/**
	 * An empty payment list yields true, because no payment has a different type. A null type or
	 * null list yields false.
	 */
	public Boolean getHasOnlyPaymentsOfType(PaymentType paymentType) {
		boolean result = (paymentType != null && allPaymentVOs != null);

		if (result) {
			for (PaymentVO paymentVO : allPaymentVOs) {
				if (paymentVO.getType() != paymentType) {
					result = false;
					break;
				}
			}
		}

		return result;
	}


	public PaymentForInvoice getFirstPayment() {
		PaymentForInvoice firstPayment = null;
		if (allPaymentVOs != null && !allPaymentVOs.isEmpty()) {
			PaymentVO firstPaymentVO = allPaymentVOs.get(0);
			firstPayment = new PaymentForInvoice(firstPaymentVO);
		}
		return firstPayment;
	}

	public String getPaymentDates() {
		return getPaymentDates(null);
	}

	/**
	 * Lists the distinct dates of non-refund payments, sorted ascending and joined with ", ".
	 * Returns null when there are no payments, and an empty string when all are refunds. Each time
	 * passes through DateHelper.firstMilli before the duplicate check, so duplicates are judged on
	 * that value. A null language uses the JVM default locale.
	 */
	public String getPaymentDates(String language) {
		String paymentDates = null;

		if (CollectionHelper.isNotEmpty(allPaymentVOs)) {
			List<Date> dateList = CollectionsHelper.createArrayList(allPaymentVOs.size());
			for (PaymentVO paymentVO : allPaymentVOs) {
				if (!paymentVO.isRefund()) {
					Date d = paymentVO.getNewTime();
					d = DateHelper.firstMilli(d);
					if (!dateList.contains(d)) {
						dateList.add(d);
					}
				}
			}
			Collections.sort(dateList);

			Locale locale = null;
			if (language != null) {
				locale = new Locale(language);
			}
			else {
				locale = Locale.getDefault();
			}

			StringBuilder sb = new StringBuilder();
			for (Date date : dateList) {
				if (sb.length() > 0) {
					sb.append(", ");
				}
				String dateStr = DateHelper.formatDate(date, locale);
				sb.append(dateStr);
			}
			paymentDates = sb.toString();
		}

		return paymentDates;
	}


	public String getPaymentTypes() {
		String language = Locale.getDefault().getLanguage();
		return getPaymentTypes(language);
	}

	/**
	 * Lists the distinct types of non-refund payments by their label in the given language. The
	 * labels are sorted alphabetically and joined with ", ". Returns null without payments, and an
	 * empty string when all are refunds.
	 */
	public String getPaymentTypes(String language) {
		String paymentTypeStr = null;

		if (CollectionHelper.isNotEmpty(allPaymentVOs)) {
			Set<PaymentType> paymentTypeSet = new HashSet<PaymentType>();
			for (PaymentVO paymentVO : allPaymentVOs) {
				if (!paymentVO.isRefund()) {
					paymentTypeSet.add(paymentVO.getType());
				}
			}

			List<String> paymentTypeStrList = new ArrayList<String>(paymentTypeSet.size());
			for (PaymentType paymentType : paymentTypeSet) {
				paymentTypeStrList.add(paymentType.getString(language));
			}
			Collections.sort(paymentTypeStrList);

			StringBuilder sb = new StringBuilder();
			for (String s : paymentTypeStrList) {
				if (sb.length() > 0) {
					sb.append(", ");
				}
				sb.append(s);
			}
			paymentTypeStr = sb.toString();
		}

		return paymentTypeStr;
	}



	public List<InvoicePositionCVO> getInvoicePositionCVOs() {
		return invoicePositionCVOs;
	}


	/**
	 * A null rate returns the full position list itself, unfiltered and not cached.
	 */
	public List<InvoicePositionCVO> getInvoicePositionCVOs(BigDecimal taxRate) {
		if (taxRate == null) {
			return invoicePositionCVOs;
		}
		// The rate is scaled to two places so equal rates of different scale share one cache key.
		// For example, BigDecimal.valueOf(7) gives "invPosByTax7.00".
		taxRate = taxRate.setScale(2, RoundingMode.HALF_UP);

		final String cacheKey = INVOICE_POSITION_BY_TAX_CACHE_KEY + taxRate;

		List<InvoicePositionCVO> ipList = (List<InvoicePositionCVO>) readCache(cacheKey);
		if (ipList == null) {
			ipList = new ArrayList<>();
			for (InvoicePositionCVO invoicePositionCVO : invoicePositionCVOs) {
				// compareTo, unlike equals, treats 19.00 and 19.0 as the same rate.
				if (taxRate.compareTo( invoicePositionCVO.getInvoicePositionVO().getTaxRate()) == 0) {
					ipList.add(invoicePositionCVO);
				}
			}

			writeCache(cacheKey, ipList);
		}
		return ipList;
	}

	/**
	 * Merges positions that look alike into one clone each, filtered by tax rate and booking type.
	 * A null taxRate or an empty bookingType means no filter on that field. The result is cached
	 * per filter combination.
	 */
	protected List<InvoicePositionCVO> getGroupedInvoicePositionCVOs(BigDecimal taxRate, String bookingType) {
		String cacheKey = GROUPED_INVOICE_POSITION_BY_TAX_AND_BOOKING_TYPE_CACHE_KEY;

		if (taxRate != null) {
			// The rate is scaled to two places so that 19, 19.0 and 19.000 share the cache key
			// prefix + "19.00". The filter itself uses compareTo, which ignores scale.
			taxRate = taxRate.setScale(2, RoundingMode.HALF_UP);
			cacheKey += taxRate;
		}

		if (StringHelper.isNotEmpty(bookingType)) {
			cacheKey += bookingType;
		}

		List<InvoicePositionCVO> groupedInvoicePositions = (List<InvoicePositionCVO>) readCache(cacheKey);
		if (groupedInvoicePositions == null) {

			groupedInvoicePositions = new ArrayList<>();
			Map<String, InvoicePositionCVO>  ipMap = MapHelper.createHashMap(invoicePositionCVOs.size());
			StringBuilder keyBuilder = new StringBuilder(256);

			int orderNo = 1;
			for (InvoicePositionCVO currIP : getInvoicePositionCVOs()) {
				if (taxRate == null || taxRate.compareTo(currIP.getInvoicePositionVO().getTaxRate()) == 0) {
					if (StringHelper.isEmpty(bookingType) || bookingType.equals(currIP.getInvoicePositionVO().getBookingType())) {
						// Positions are "alike" when this key matches: offering PK (if any), tax
						// rate, the single gross or net amount (whichever the position uses),
						// benefit recipient names (if there is a booking) and description, joined
						// with "-".
						keyBuilder.setLength(0);
						if (currIP.getBookingCVO() != null && currIP.getBookingCVO().getOfferingCVO() != null) {
							keyBuilder.append(currIP.getBookingCVO().getOfferingCVO().getPK());
							keyBuilder.append("-");
						}

						keyBuilder.append(currIP.getTaxRate());
						keyBuilder.append("-");
						if (currIP.isGross()) {
							keyBuilder.append(currIP.getAmountGross());
						}
						else {
							keyBuilder.append(currIP.getAmountNet());
						}


						if (currIP.getBookingCVO() != null) {
							keyBuilder.append("-");
							keyBuilder.append(currIP.getBookingCVO().getBenefitRecipientNames(true));
						}


						keyBuilder.append("-");
						keyBuilder.append(currIP.getDescription().getString());

						String currKey = keyBuilder.toString();

						InvoicePositionCVO similarIP = ipMap.get(currKey);
						// A later position with the same key is folded into the first clone: its
						// count is added, and the total net, tax and gross follow from the count and
						// the unit amounts, which the key makes equal.
						if (similarIP != null) {
							similarIP.setCount(similarIP.getCount() + currIP.getCount());
						}
						else {
							// The clone is what gets summed and renumbered, so the original
							// positions and other cached lists built from them keep their own
							// amounts and order numbers.
							currIP = currIP.clone();
							// We have to set an OrderNo to the grouped InvoicePositions.
							// But after grouping the InvoicePositions their OrderNo would have "holes" for those that were grouped.
							// So we could not sort the InvoicePositions by their OrderNo.
							// Therefore the each InvoicePosition gets a new OrderNo.
							currIP.getVO().setOrderNo(orderNo++);

							groupedInvoicePositions.add(currIP);
							ipMap.put(currKey, currIP);
						}
					}
				}
			}

			writeCache(cacheKey, groupedInvoicePositions);
		}

		return groupedInvoicePositions;
	}

	/**
	 * Merges runs of adjacent positions that share a booking PK into one clone per run. Only
	 * neighbours are merged: positions of booking 5, 7 and then 5 again give three entries, not
	 * two. The result is cached under a fixed key, so a later change to the positions or their
	 * order is not reflected.
	 */
	public List<InvoicePositionCVO> getGroupedByBookingInvoicePositionList() {
		final String CACHE_KEY = "groupedByBookingInvoicePositions";

		List<InvoicePositionCVO> groupedInvoicePositions = (List<InvoicePositionCVO>) readCache(CACHE_KEY);
		if (groupedInvoicePositions == null) {
			groupedInvoicePositions = CollectionsHelper.createArrayList();

			InvoicePositionCVO lastIP = null;
			int orderNo = 1;

			for (InvoicePositionCVO currIP : getInvoicePositionCVOs()) {
				// Every position needs a booking PK, because a null would fail when it is unboxed
				// to long.
				final long currentBookingPK = currIP.getVO().getBookingPK();
				// Long.MIN_VALUE stands in for "no previous position", so the first position
				// always starts a new group.
				final long lastBookingPK = (lastIP != null) ? lastIP.getVO().getBookingPK() : Long.MIN_VALUE;

				// New Booking > add
				if (currentBookingPK != lastBookingPK) {
					// The clone takes the sums, which leaves the positions in invoicePositionCVOs
					// unchanged. The order numbers are renumbered from 1 without gaps.
					InvoicePositionCVO invoicePositionCVO = currIP.clone();
					invoicePositionCVO.getInvoicePositionVO().setOrderNo(orderNo++);
					groupedInvoicePositions.add(invoicePositionCVO);
					lastIP = invoicePositionCVO;
				}
				// Same Booking > merge
				else {
					// This adds the unit amount fields (gross, net, tax), not the total fields.
					// The grouping by tax and booking type adds the total fields instead.
					BigDecimal amountGross = lastIP.getVO().getAmountGross();
					amountGross = amountGross.add(currIP.getVO().getAmountGross());
					lastIP.getInvoicePositionVO().setAmountGross(amountGross);

					BigDecimal amountNetto = lastIP.getVO().getAmountNet();
					amountNetto = amountNetto.add(currIP.getVO().getAmountNet());
					lastIP.getInvoicePositionVO().setAmountNet(amountNetto);

					BigDecimal amountTax = lastIP.getVO().getAmountTax();
					amountTax = amountTax.add(currIP.getVO().getAmountTax());
					lastIP.getInvoicePositionVO().setAmountTax(amountTax);


					// The rate is derived again from the merged sums, because the positions of one
					// booking can carry different rates. For example, net 100.00 + 50.00 = 150.00
					// and tax 19.00 + 3.50 = 22.50 give 22.50 * 100 / 150.00 = 15.00. A zero net
					// sum yields rate 0 and so avoids a division by zero.
					BigDecimal currentTaxRate = BigDecimal.ZERO;
					if (amountNetto.signum() != 0) {
						// taxRate = tax * 100 / net
						currentTaxRate = amountTax.multiply(NumberHelper.BD_100);
						currentTaxRate = currentTaxRate.divide(amountNetto, 2, RoundingMode.HALF_UP);

					}
					lastIP.getInvoicePositionVO().setTaxRate(currentTaxRate);
				}
			}

			writeCache(CACHE_KEY, groupedInvoicePositions);
		}
		return groupedInvoicePositions;
	}


	public List<BookingCVO> getBookingList() {
		final String BOOKING_LIST_CACHE_KEY = "bookingList";

		ListSet<BookingCVO> bookingList = (ListSet<BookingCVO>) readCache(BOOKING_LIST_CACHE_KEY);
		if (bookingList == null) {
			bookingList = new ListSet<>(invoicePositionCVOs.size());

			for (InvoicePositionCVO invoicePositionCVO : invoicePositionCVOs) {
				BookingCVO<?> bookingCVO = invoicePositionCVO.getBooking();
				bookingList.add(bookingCVO);
			}

			writeCache(BOOKING_LIST_CACHE_KEY, bookingList);
		}
		return bookingList;
	}


	/**
	 * Every position must have a booking, because its ID goes into the set. The set is cached and
	 * reused by isRelated.
	 */
	public Set<Long> getBookingPKs() {
		final String BOOKING_PKS_CACHE_KEY = "bookingPKs";

		Set<Long> bookingPKs = (Set<Long>) readCache(BOOKING_PKS_CACHE_KEY);
		if (bookingPKs == null) {
			bookingPKs = new HashSet<>();

			for (InvoicePositionCVO invoicePositionCVO : invoicePositionCVOs) {
				BookingCVO<?> bookingCVO = invoicePositionCVO.getBooking();
				bookingPKs.add(bookingCVO.getId());
			}

			writeCache(BOOKING_PKS_CACHE_KEY, bookingPKs);
		}
		return bookingPKs;
	}


	/**
	 * Built from bookingCVOMap, not from the positions, and only from programme bookings. Points
	 * shared by several bookings appear once, as far as their equals and hashCode allow, and are
	 * sorted by position.
	 */
	public List<ProgrammePointCVO> getProgrammePointList() {
		final String PROGRAMME_POINT_LIST_CACHE_KEY = "programmePointList";

		List<ProgrammePointCVO> ppList = (List<ProgrammePointCVO>) readCache(PROGRAMME_POINT_LIST_CACHE_KEY);
		if (ppList == null) {
			Set<ProgrammePointCVO> ppSet = new HashSet<>();
			for (BookingCVO<?> bookingCVO : bookingCVOMap.values()) {
				if (bookingCVO instanceof ProgrammeBookingCVO) {
					ProgrammeBookingCVO programmeBookingCVO = (ProgrammeBookingCVO) bookingCVO;

					ppSet.add( programmeBookingCVO.getProgrammeOfferingCVO().getProgrammePointCVO() );
				}

				// TODO: HotelBookings, ... ?
			}

			ppList = new ArrayList<>(ppSet);
			Collections.sort(ppList, ProgrammePointCVO_Position_Comparator.getInstance());

			writeCache(PROGRAMME_POINT_LIST_CACHE_KEY, ppList);
		}
		return ppList;
	}


	/**
	 * Built from bookingCVOMap and only from hotel bookings. Each contingent appears once, sorted
	 * by position and name.
	 */
	public List<HotelContingentCVO> getHotelContingentList() {
		final String HOTEL_CONTINGENT_LIST_CACHE_KEY = "hotelContingentList";

		List<HotelContingentCVO> hcList = (List<HotelContingentCVO>) readCache(HOTEL_CONTINGENT_LIST_CACHE_KEY);
		if (hcList == null) {
			Set<HotelContingentCVO> hcSet = new HashSet<>();
			for (BookingCVO<?> bookingCVO : bookingCVOMap.values()) {
				if (bookingCVO instanceof HotelBookingCVO) {
					HotelBookingCVO hotelBookingCVO = (HotelBookingCVO) bookingCVO;

					hcSet.add(hotelBookingCVO.getHotelOfferingCVO().getHotelContingentCVO());
				}

				// TODO: ProgrammeBookings, ... ?
			}

			hcList = new ArrayList<>(hcSet);
			Collections.sort(hcList, HotelContingentCVO_Position_Name_Comparator.getInstance());


			writeCache(HOTEL_CONTINGENT_LIST_CACHE_KEY, hcList);
		}
		return hcList;
	}


	public void setInvoiceVO(InvoiceVO value) {
		setVO(value);
	}

	public void setTemplateDataStoreVO(DataStoreVO value) {
		this.templateDataStoreVO = value;
	}


	public void setReminderTemplateDataStoreVO(DataStoreVO value) {
		this.reminderTemplateDataStoreVO = value;
	}

	public void setRecipientCVO(ParticipantCVO recipientCVO) {
		this.recipientCVO = recipientCVO;
	}


	public void setEventVO(EventVO value) {
		this.eventVO = value;
	}

	public void setBookingCVOMap(Map<Long, BookingCVO<?>> value) {
		this.bookingCVOMap = value;
	}

	public void setAllInvoiceVOs(List<InvoiceVO> allInvoiceVOs) {
		this.allInvoiceVOs = allInvoiceVOs;
	}

	public void setAllPaymentVOs(List<PaymentVO> allPaymentVOs) {
		this.allPaymentVOs = allPaymentVOs;
	}

	public void setInvoicePositionCVOs(List<InvoicePositionCVO> invoicePositionCVOs) {
		this.invoicePositionCVOs = invoicePositionCVOs;
	}


	public String getCurrency() {
		return getVO().getCurrency();
	}


	public CurrencyConverter getCurrencyConverter() {
  	return currencyConverter;
  }

	public void setCurrencyConverter(CurrencyConverter currencyConverter) {
  	this.currencyConverter = currencyConverter;
  }

	public String getCopyInfo() {
		return getVO().getCopyInfo();
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append( getVO() );
		sb.append("\ntemplatePath: ");
		if (templateDataStoreVO == null) {
			sb.append("null");
		}
		else {
			sb.append(templateDataStoreVO.getPath());
		}
		sb.append("\nrecipientNameInfo: ").append(getRecipientName());
		sb.append("\neventVO: ").append(eventVO);

		return sb.toString();
	}



	private NumberFormat numberFormat = null;
	public NumberFormat getNumberFormat() {
		if (numberFormat == null) {
			numberFormat = InvoiceVO.getNumberFormat();
		}
		return numberFormat;
	}

	public void setNumberFormat(NumberFormat nf) {
		this.numberFormat = nf;
	}


	public Integer getNo() {
		return getVO().getNumber();
	}


	public String getNumber() {
		return getInvoiceNumber();
	}

	public String getNumberPrefix() {
		return getVO().getNumberPrefix();
	}

	public String getInvoiceNumber() {
		return getVO().getInvoiceNumber();
	}


	public Date getInvoiceDate() {
		return getVO().getInvoiceDate();
	}


	/**
	 * @deprecated use {@link #getAddressLabel()}
	 */
	@Deprecated
	public String getAddressee() {
		return getVO().getAddressee();
	}


	public String getAddressLabel() {
		return getVO().getAddressee();
	}


	public LanguageString getSalutation() {
		return getVO().getSalutation();
	}


	public String getSalutation(String language) {
		return getVO().getSalutation(language);
	}


	/**
	 * null while no recipient is set; otherwise the number converted to text.
	 */
	public String getParticipantNumber() {
		if (recipientCVO != null) {
			return TypeHelper.toString( recipientCVO.getNumber() );
		}
		return null;
	}
	
  public String getParticipantNo() {
  	return getParticipantNumber();
  }

	/**
	 * Returns the participant number like {#getParticipantNumber()}.
	 *
	 * @deprecated use {@link #getParticipantNumber()}
	 */
	@Deprecated
	public String getPin() {
		return getParticipantNumber();
	}


  public String getCustomerAccountNo() {
  	return getVO().getCustomerAccountNo();
  }

	/**
	 * Returns the invoiceDate of the {@link InvoiceVO}
	 * @return the invoiceDate of the {@link InvoiceVO}
	 * @deprecated use {@link #getInvoiceDate()}
	 */
	@Deprecated
	public Date getDay() {
		return getInvoiceDate();
	}


	/**
	 * @deprecated use {@link #getInvoiceDate()}
	 */
	@Deprecated
	public Date getDate() {
		return getInvoiceDate();
	}


	/**
	 * Returns the print time of the {@link InvoiceVO}
	 * @return the print time of the {@link InvoiceVO}
	 */
	public Date getPrint() {
		return getVO().getPrint();
	}

	/**
	 * Returns the time for the first reminder
	 * @return the time for the first reminder
	 */
	public Date getReminder1() {
		return getVO().getReminder1();
	}


	/**
	 * Returns the time when the second reminder will be sent out
	 * @return the time when the second reminder will be sent out
	 */
	public Date getReminder2() {
		return getVO().getReminder2();
	}


	/**
	 * Returns the time when the third reminder will be sent out
	 * @return the time when the third reminder will be sent out
	 */
	public Date getReminder3() {
		return getVO().getReminder3();
	}


	/**
	 * Returns the time when the fourth reminder will be sent out
	 * @return the time when the fourth reminder will be sent out
	 */
	public Date getReminder4() {
		return getVO().getReminder4();
	}


	/**
	 * @return the time when the fifth reminder will be sent out
	 */
	public Date getReminder5() {
		return getVO().getReminder5();
	}


	/**
	 * Returns the earliest time when the next reminder will be sent out.
	 * @return the earliest time when the next reminder will be sent out.
	 */
	public Date getNextReminder() {
		return getVO().getNextReminder();
	}


	/**
	 * Returns the delay in days.
	 * @return the delay in days.
	 */
	public int getDaysInDelay() {
		return getVO().getDaysInDelay();
	}


	public Date getFinalPayTimeDate() {
		return getVO().getFinalPayTimeDate();
	}


	/**
	 * Returns the gross amount as {@link CurrencyAmount} with the currency of the invoice
	 * @return the gross amount as {@link CurrencyAmount} with the currency of the invoice
	 * @deprecated use {@link #getInvAmountGross()}
	 */
	@Deprecated
	public CurrencyAmount getInvAmountBrutto() {
		return getVO().getAmountGrossAsCurrencyAmount();
	}


	/**
	 * Returns the gross amount as {@link CurrencyAmount} of the invoice
	 * @return the gross amount as {@link CurrencyAmount} of the invoice
	 */
	public CurrencyAmount getInvAmountGross() {
		return getVO().getAmountGrossAsCurrencyAmount();
	}


	/**
	 * A null rate gives zero. A null bookingType matches every booking type, but an empty string
	 * matches only positions whose booking type equals "". The rate is scaled to two places like
	 * the other tax filters.
	 */
	protected BigDecimal getInvoiceAmountBruttoByTaxAndBookingType(BigDecimal taxRate, String bookingType) {
		BigDecimal amount = BigDecimal.ZERO;
		if (taxRate != null) {
			taxRate = taxRate.setScale(2, RoundingMode.HALF_UP);
			for (InvoicePositionCVO invoicePositionCVO : invoicePositionCVOs) {
				if (invoicePositionCVO.getVO().getTaxRate().compareTo(taxRate) == 0
						&& (bookingType == null || bookingType.equals(invoicePositionCVO.getInvoicePositionVO().getBookingType()))
						) {
					amount = amount.add(invoicePositionCVO.getVO().getAmountGross() );
				}
			}
		}
		return amount;
	}


	/**
	 * Returns the gross amount for given taxRate, as {@link CurrencyAmount} with the currency of the invoice
	 * @return the gross amount for given taxRate, as {@link CurrencyAmount} with the currency of the invoice
	 * @deprecated use {@link #getInvAmountGross(BigDecimal)}
	 */
	@Deprecated
	public CurrencyAmount getInvAmountBrutto(BigDecimal taxRate) {
		return new CurrencyAmount(getInvoiceAmountBruttoByTaxAndBookingType(taxRate, null), getCurrency());
	}

	/**
	 * Returns the gross amount for given taxRate. as {@link CurrencyAmount} with the currency of the invoice
	 * @return the gross amount for given taxRate as {@link CurrencyAmount} with the currency of the invoice
	 * @deprecated use {@link #getInvAmountGross(double)}
	 */
	@Deprecated
	public CurrencyAmount getInvAmountBrutto(double taxRate) {
		// BigDecimal.valueOf(double) goes through the double's decimal string, so 7.7 becomes 7.7
		// and then 7.70, not a long binary fraction.
		return new CurrencyAmount(getInvoiceAmountBruttoByTaxAndBookingType(BigDecimal.valueOf(taxRate), null), getCurrency());
	}


	/**
	 * Returns the gross amount for given taxRate, as {@link CurrencyAmount} with the currency of the invoice
	 * @return the gross amount for given taxRate, as {@link CurrencyAmount} with the currency of the invoice
	 * @deprecated use {@link #getInvAmountGross(int)}
	 */
	@Deprecated
	public CurrencyAmount getInvAmountBrutto(int taxRate) {
		return new CurrencyAmount(getInvoiceAmountBruttoByTaxAndBookingType(BigDecimal.valueOf(taxRate), null), getCurrency());
	}


	/**
	 * Returns the gross amount for given taxRate, as {@link CurrencyAmount} with the currency of the invoice
	 * @return the gross amount for given taxRate, as {@link CurrencyAmount} with the currency of the invoice
	 */
	public CurrencyAmount getInvAmountGross(BigDecimal taxRate) {
		return new CurrencyAmount(getInvoiceAmountBruttoByTaxAndBookingType(taxRate, null), getCurrency());
	}


	public CurrencyAmount getInvAmountGross(BigDecimal taxRate, String bookingType) {
		return new CurrencyAmount(getInvoiceAmountBruttoByTaxAndBookingType(taxRate, bookingType), getCurrency());
	}



	/**
	 * Returns the gross amount for given taxRate. as {@link CurrencyAmount} with the currency of the invoice
	 * @return the gross amount for given taxRate as {@link CurrencyAmount} with the currency of the invoice
	 */
	public CurrencyAmount getInvAmountGross(double taxRate) {
		return new CurrencyAmount(getInvoiceAmountBruttoByTaxAndBookingType(BigDecimal.valueOf(taxRate), null), getCurrency());
	}

	public CurrencyAmount getInvAmountGross(double taxRate, String bookingType) {
		return new CurrencyAmount(getInvoiceAmountBruttoByTaxAndBookingType(BigDecimal.valueOf(taxRate), bookingType), getCurrency());
	}


	/**
	 * Returns the gross amount for given taxRate, as {@link CurrencyAmount} with the currency of the invoice
	 * @return the gross amount for given taxRate, as {@link CurrencyAmount} with the currency of the invoice
	 */
	public CurrencyAmount getInvAmountGross(int taxRate) {
		return new CurrencyAmount(getInvoiceAmountBruttoByTaxAndBookingType(BigDecimal.valueOf(taxRate), null), getCurrency());
	}

	public CurrencyAmount getInvAmountGross(int taxRate, String bookingType) {
		return new CurrencyAmount(getInvoiceAmountBruttoByTaxAndBookingType(BigDecimal.valueOf(taxRate), bookingType), getCurrency());
	}


	/**
	 * Returns the net amount as {@link CurrencyAmount} with the currency of the invoice
	 * @return the net amount as {@link CurrencyAmount} with the currency of the invoice
	 * @deprecated use {@link #getInvAmountNet()}
	 */
	@Deprecated
	public CurrencyAmount getInvAmountNetto() {
		return getVO().getAmountNetAsCurrencyAmount();
	}


	/**
	 * Returns the net amount as {@link CurrencyAmount} with the currency of the invoice
	 * @return the net amount as {@link CurrencyAmount} with the currency of the invoice
	 */
	public CurrencyAmount getInvAmountNet() {
		return getVO().getAmountNetAsCurrencyAmount();
	}


	/**
	 * Same rules as the gross variant: a null rate gives zero, and a null bookingType matches all
	 * booking types.
	 */
	protected BigDecimal getInvoiceAmountNettoByTaxAndBookingType(BigDecimal taxRate, String bookingType) {
		BigDecimal amount = BigDecimal.ZERO;
		if (taxRate != null) {
			taxRate = taxRate.setScale(2, RoundingMode.HALF_UP);
			for (InvoicePositionCVO invoicePositionCVO : invoicePositionCVOs) {
				if (invoicePositionCVO.getVO().getTaxRate().compareTo(taxRate) == 0
						&& (bookingType == null || bookingType.equals(invoicePositionCVO.getInvoicePositionVO().getBookingType()))
						) {
					amount = amount.add( invoicePositionCVO.getVO().getAmountNet() );
				}
			}
		}
		return amount;
	}


	/**
	 * Returns the net amount for given taxRate, as {@link CurrencyAmount} with the currency of the invoice
	 * @return the net amount for given taxRate, as {@link CurrencyAmount} with the currency of the invoice
	 * @deprecated use {@link #getInvAmountNet(BigDecimal)}
	 */
	@Deprecated
	public CurrencyAmount getInvAmountNetto(BigDecimal taxRate) {
		return new CurrencyAmount(getInvoiceAmountNettoByTaxAndBookingType(taxRate, null), getCurrency());
	}


	/**
	 * Returns the net amount for given taxRate, as {@link CurrencyAmount} with the currency of the invoice
	 * @return the net amount for given taxRate, as {@link CurrencyAmount} with the currency of the invoice
	 * @deprecated use {@link #getInvAmountNet(double)}
	 */
	@Deprecated
	public CurrencyAmount getInvAmountNetto(double taxRate) {
		return new CurrencyAmount(getInvoiceAmountNettoByTaxAndBookingType(BigDecimal.valueOf(taxRate), null), getCurrency());
	}


	/**
	 * Returns the net amount for given taxRate, as {@link CurrencyAmount} with the currency of the invoice
	 * @return the net amount for given taxRate, as {@link CurrencyAmount} with the currency of the invoice
	 * @deprecated use {@link #getInvAmountNet(int)}
	 */
	@Deprecated
	public CurrencyAmount getInvAmountNetto(int taxRate) {
		return new CurrencyAmount(getInvoiceAmountNettoByTaxAndBookingType(BigDecimal.valueOf(taxRate), null), getCurrency());
	}


	/**
	 * Returns the net amount for given taxRate, as {@link CurrencyAmount} with the currency of the invoice
	 * @return the net amount for given taxRate, as {@link CurrencyAmount} with the currency of the invoice
	 */
	public CurrencyAmount getInvAmountNet(BigDecimal taxRate) {
		return new CurrencyAmount(getInvoiceAmountNettoByTaxAndBookingType(taxRate, null), getCurrency());
	}

	public CurrencyAmount getInvAmountNet(BigDecimal taxRate, String bookingType) {
		return new CurrencyAmount(getInvoiceAmountNettoByTaxAndBookingType(taxRate, bookingType), getCurrency());
	}



	/**
	 * Returns the net amount for given taxRate, as {@link CurrencyAmount} with the currency of the invoice
	 * @return the net amount for given taxRate, as {@link CurrencyAmount} with the currency of the invoice
	 */
	public CurrencyAmount getInvAmountNet(double taxRate) {
		return new CurrencyAmount(getInvoiceAmountNettoByTaxAndBookingType(BigDecimal.valueOf(taxRate), null), getCurrency());
	}


	public CurrencyAmount getInvAmountNet(double taxRate, String bookingType) {
		return new CurrencyAmount(getInvoiceAmountNettoByTaxAndBookingType(BigDecimal.valueOf(taxRate), bookingType), getCurrency());
	}



	/**
	 * Returns the net amount for given taxRate, as {@link CurrencyAmount} with the currency of the invoice
	 * @return the net amount for given taxRate, as {@link CurrencyAmount} with the currency of the invoice
	 */
	public CurrencyAmount getInvAmountNet(int taxRate) {
		return new CurrencyAmount(getInvoiceAmountNettoByTaxAndBookingType(BigDecimal.valueOf(taxRate), null), getCurrency());
	}

	public CurrencyAmount getInvAmountNet(int taxRate, String bookingType) {
		return new CurrencyAmount(getInvoiceAmountNettoByTaxAndBookingType(BigDecimal.valueOf(taxRate), bookingType), getCurrency());
	}


	/**
	 * Returns the tax amount as {@link CurrencyAmount} with the currency of the invoice
	 * @return the tax amount as {@link CurrencyAmount} with the currency of the invoice
	 */
	public CurrencyAmount getInvAmountTax() {
		return getVO().getAmountTaxAsCurrencyAmount();
	}

	/**
	 * taxRate must not be null, because setScale is called on it directly. There is no booking
	 * type filter here.
	 */
	protected BigDecimal getInvoiceAmountTaxByTax(BigDecimal taxRate) {
		taxRate = taxRate.setScale(2, RoundingMode.HALF_UP);
		BigDecimal amount = BigDecimal.ZERO;
		for (InvoicePositionCVO invoicePositionCVO : invoicePositionCVOs) {
			if (invoicePositionCVO.getInvoicePositionVO().getTaxRate().compareTo(taxRate) == 0) {
				amount = amount.add(invoicePositionCVO.getInvoicePositionVO().getAmountTax());
			}
		}
		return amount;
	}

	/**
	 * Returns the tax amount for given taxRate, as {@link CurrencyAmount} with the currency of the invoice
	 * @return the tax amount for given taxRate, as {@link CurrencyAmount} with the currency of the invoice
	 */
	public CurrencyAmount getInvAmountTax(BigDecimal taxRate) {
		return new CurrencyAmount(getInvoiceAmountTaxByTax(taxRate), getCurrency());
	}


	/**
	 * Returns the tax amount for given taxRate, as {@link CurrencyAmount} with the currency of the invoice
	 * @return the tax amount for given taxRate, as {@link CurrencyAmount} with the currency of the invoice
	 */
	public CurrencyAmount getInvAmountTax(double taxRate) {
		return new CurrencyAmount(getInvoiceAmountTaxByTax(BigDecimal.valueOf(taxRate)), getCurrency());
	}


	/**
	 * Returns the tax amount for given taxRate, as {@link CurrencyAmount} with the currency of the invoice
	 * @return the tax amount for given taxRate, as {@link CurrencyAmount} with the currency of the invoice
	 */
	public CurrencyAmount getInvAmountTax(int taxRate) {
		return new CurrencyAmount(getInvoiceAmountTaxByTax(BigDecimal.valueOf(taxRate)), getCurrency());
	}



	/**
	 * Only positions of programme bookings are considered. A null type id selects programme points
	 * without a type. Nothing is cached, so each call filters again.
	 */
	private List<InvoicePositionCVO> getInvoicePositionsByProgrammePointType(Long programmePointTypeId) {

		List<InvoicePositionCVO> ipList = new ArrayList<>(invoicePositionCVOs.size()) ;
		for (InvoicePositionCVO invoicePositionCVO : invoicePositionCVOs) {

			BookingCVO<?> bookingCVO = invoicePositionCVO.getBookingCVO();
			if (bookingCVO instanceof ProgrammeBookingCVO) {
				ProgrammeBookingCVO pbCVO = (ProgrammeBookingCVO) bookingCVO;

				Long typeId = pbCVO.getProgrammeOfferingCVO().getProgrammePointCVO().getProgrammePointTypeId();

				if (  (programmePointTypeId == null && typeId == null) ||
				      (programmePointTypeId != null && programmePointTypeId.equals(typeId))
				    )
				{
					ipList.add(invoicePositionCVO);
				}

			}
		}

		return ipList;
	}


	// Sum of the invoice positions whose programme point has the given type
	public CurrencyAmount getAmountGrossByProgrammePointType(Long programmePointTypeId) {
		BigDecimal amount = BigDecimal.ZERO;

		List<InvoicePositionCVO> ipList = getInvoicePositionsByProgrammePointType(programmePointTypeId);
		for (InvoicePositionCVO invoicePositionCVO : ipList) {
			amount = amount.add(invoicePositionCVO.getVO().getAmountGross());
		}

		return new CurrencyAmount(amount, getCurrency());
	}


	// Sum of the invoice positions whose programme point has the given type
	public CurrencyAmount getAmountNetByProgrammePointType(Long programmePointTypeId) {
		BigDecimal amount = BigDecimal.ZERO;

		List<InvoicePositionCVO> ipList = getInvoicePositionsByProgrammePointType(programmePointTypeId);
		for (InvoicePositionCVO invoicePositionCVO : ipList) {
			amount = amount.add(invoicePositionCVO.getVO().getAmountNet());
		}

		return new CurrencyAmount(amount, getCurrency());
	}


	// Sum of the invoice positions whose programme point has the given type
	public CurrencyAmount getAmountTaxByProgrammePointType(Long programmePointTypeId) {
		BigDecimal amount = BigDecimal.ZERO;

		List<InvoicePositionCVO> ipList = getInvoicePositionsByProgrammePointType(programmePointTypeId);
		for (InvoicePositionCVO invoicePositionCVO : ipList) {
			amount = amount.add(invoicePositionCVO.getVO().getAmountTax());
		}

		return new CurrencyAmount(amount, getCurrency());
	}


	/**
	 * Returns the open amount as CurrencyAmount with the currency of the invoice
	 * @return the open amount as CurrencyAmount with the currency of the invoice
	 */
	public CurrencyAmount getInvAmountOpen() {
		return getVO().getAmountOpenAsCurrencyAmount();
	}


	/**
	 * Returns the cleared amount as {@link CurrencyAmount} with the currency of the invoice
	 * @return the cleared amount as {@link CurrencyAmount} with the currency of the invoice
	 */
	public CurrencyAmount getInvAmountCleared() {
		return getVO().getAmountClearedAsCurrencyAmount();
	}


	public List<InvoicePositionCVO> getInvoicePositionList() {
		return getInvoicePositionCVOs();
	}

	public List<InvoicePositionCVO> getInvoicePositionList(BigDecimal taxRate) {
		return getInvoicePositionCVOs(taxRate);
	}
	

	public List<InvoicePositionCVO> getInvoicePositionList(double taxRate) {
		return getInvoicePositionCVOs(BigDecimal.valueOf(taxRate));
	}

	public List<InvoicePositionCVO> getInvoicePositionList(int taxRate) {
		return getInvoicePositionCVOs(BigDecimal.valueOf(taxRate));
	}



	/**
	 * @deprecated use {@link #getInvoicePositionList()}. List already sorted
	 */
	@Deprecated
	public List<InvoicePositionCVO> getInvoicePositions() {
		return getInvoicePositionCVOs();
	}


	public List<InvoicePositionCVO> getGroupedInvoicePositionList() {
		return getGroupedInvoicePositionCVOs(null, null);
	}

	/**
	 * Return all {@link InvoicePositionCVO} with taxRate grouped
	 */
	public List<InvoicePositionCVO> getGroupedInvoicePositionList(BigDecimal taxRate) {
		return getGroupedInvoicePositionCVOs(taxRate, null);
	}

	public List<InvoicePositionCVO> getGroupedInvoicePositionList(double taxRate) {
		return getGroupedInvoicePositionCVOs(BigDecimal.valueOf(taxRate), null);
	}

	public List<InvoicePositionCVO> getGroupedInvoicePositionList(int taxRate) {
		return getGroupedInvoicePositionCVOs(BigDecimal.valueOf(taxRate), null);
	}


	public List<InvoicePositionCVO> getGroupedInvoicePositionList(BigDecimal taxRate, String bookingType) {
		return getGroupedInvoicePositionCVOs(taxRate, bookingType);
	}

	public List<InvoicePositionCVO> getGroupedInvoicePositionList(double taxRate, String bookingType) {
		return getGroupedInvoicePositionCVOs(BigDecimal.valueOf(taxRate), bookingType);
	}

	public List<InvoicePositionCVO> getGroupedInvoicePositionList(int taxRate, String bookingType) {
		return getGroupedInvoicePositionCVOs(BigDecimal.valueOf(taxRate), bookingType);
	}


	public EventVO getEvent() {
		return getEventVO();
	}

	public Long getEventPK() {
		return getVO().getEventPK();
	}

	public ParticipantCVO getRecipient() {
		return recipientCVO;
	}


	/**
	 * Returns {@code true} iff the invoice is closed.
	 * @return {@code true} iff the invoice is closed
	 */
	public boolean isClosed() {
		return getVO().isClosed();
	}

	/**
	 * Returns {@code true} iff the invoices amount is
	 * greater than zero.
	 * @return {@code true} iff the invoices amount is
	 * greater than zero
	 */
	public boolean isInvoice() {
		return getVO().isInvoice();
	}


	/**
	 * Returns {@code true} iff the invoices amount is
	 * smaller than zero.
	 * @return {@code true} iff the invoices amount is
	 * smaller than zero
	 */
	public boolean isCredit() {
		return getVO().isCredit();
	}


	/**
	 * Returns {@code true} iff the invoices amount is
	 * equal zero.
	 * @return {@code true} iff the invoices amount is
	 * equal zero.
	 */
	public boolean isBalanced() {
		return getVO().isBalanced();
	}


	/**
	 * Returns {@code true} iff the invoices amount
	 * equals to the amount of its booked payments, i.e.
	 * currency amount open is zero.
	 * @return {@code true} iff the invoices amount
	 * equals to the amount of its booked payments
	 */
	public boolean isPaid() {
		return getVO().isPaid();
	}


	/**
	 * Returns {@code true} iff more payments have been booked
	 * as the invoice amount.<br/> Then the invoice currency
	 * amount open is smaller than zero.
	 * @return {@code true} iff more payments have been booked
	 * then the invoice amount.
	 */
	public boolean isOverpaid() {
		return getVO().isOverpaid();
	}


	/**
	 * Returns {@code true} iff no payment has been booked in
	 * this invoice.
	 * @return {@code true} iff no payment has been booked in
	 * this invoice
	 */
	public boolean isNotPaid() {
		return getVO().isNotPaid();
	}


	/**
	 * Return {@code true} iff some payments but not all payments
	 * have been booked for the invoice amount.
	 * @return {@code true} iff some payments but not all payments
	 * have been booked for the invoice amount.
	 */
	public boolean isPartlyPaid() {
		return getVO().isPartlyPaid();
	}

	/**
	 * Return {@code true} iff amount of this invoice is zero.
	 * @return {@code true} iff amount of this invoice is zero
	 */
	public boolean isZeroAmount() {
		return getVO().isZeroAmount();
	}


	public Date getPayTimeDate1() {
      return getVO().getPayTimeDate1();
    }

  public Date getPayTimeDate2() {
      return getVO().getPayTimeDate2();
    }

  public Date getPayTimeDate3() {
      return getVO().getPayTimeDate3();
  }

	public Integer getPayTimePercent1() {
		return getVO().getPayTimePercent1();
	}

	public Integer getPayTimePercent2() {
		return getVO().getPayTimePercent2();
	}

	public Integer getPayTimePercent3() {
		return getVO().getPayTimePercent3();
	}

	public CurrencyAmount getPayTimeAmount1() {
		return getVO().getPayTimeAmount1();
	}

	public CurrencyAmount getPayTimeAmount2() {
		return getVO().getPayTimeAmount2();
	}

	public CurrencyAmount getPayTimeAmount3() {
		return getVO().getPayTimeAmount3();
	}


	/**
	 * Sorts the shared position list in place and renumbers the order numbers from 1. Cached lists
	 * derived earlier keep the old order and numbers.
	 */
	public void sortByBenRecip() {
		Collections.sort(invoicePositionCVOs, InvoicePositionCVO_FirstBenefitRecipient_Comparator.getInstance());

		int i = 1;
		for (InvoicePositionCVO invoicePositionCVO : invoicePositionCVOs) {
			invoicePositionCVO.getInvoicePositionVO().setOrderNo(i++);
		}
	}



	/**
	 * @deprecated use {@link #getOtherInvoicesAmountOpen()}
	 */
	@Deprecated
	public CurrencyAmount getOtherInvoicesOpenAmountCur() {
		return getOtherInvoicesAmountOpen();
	}

	/**
	 * @deprecated use {@link #getOtherUnclearedInvoicesAmountOpen()}
	 */
	@Deprecated
	public CurrencyAmount getOtherUnclearedInvoicesOpenAmountCur() {
		return getOtherUnclearedInvoicesAmountOpen();
	}

	/**
	 * @deprecated use {@link #getInvAmountCleared()}
	 */
	@Deprecated
	public CurrencyAmount getClearAmountCur() {
		return getInvAmountCleared();
	}

	/**
	 * @deprecated use {@link #getInvAmountGross()}
	 */
	@Deprecated
	public CurrencyAmount getInvBruttoCur() {
		return getVO().getAmountGrossAsCurrencyAmount();
	}

	/**
	 * @deprecated use {@link #getInvAmountNet()}
	 */
	@Deprecated
	public CurrencyAmount getInvNettoCur() {
		return getVO().getCurrencyAmountNetto();
	}

	/**
	 * @deprecated use {@link #getInvAmountTax()}
	 */
	@Deprecated
	public CurrencyAmount getInvTaxCur() {
		return getVO().getCurrencyAmountTax();
	}

	/**
	 * @deprecated use {@link #getInvAmountOpen()}
	 */
	@Deprecated
	public CurrencyAmount getInvOpenCur() {
		return getVO().getCurrencyAmountOpen();
	}

	/**
	 * Returns the openAmount of this invoice
	 * @deprecated use {@link #getInvAmountOpen()}
	 */
	@Deprecated
	public CurrencyAmount getOpenAmountCur() {
		// Built from the raw open amount and this invoice's currency, not taken from the VO as a
		// CurrencyAmount.
		return new CurrencyAmount(getVO().getAmountOpen(), getCurrency());
	}
	
  /**
   * Returns the clearAmount of this invoice
   * @deprecated use {@link #getInvAmountCleared()}
   */
  @Deprecated
  public CurrencyAmount getCurrencyAmountCleared() {
    return new CurrencyAmount(getVO().getAmountCleared(), getCurrency());
  }

	/**
	 * @deprecated use {@link #getInvAmountCleared()}
	 */
	@Deprecated
	public CurrencyAmount getInvClearCur() {
		return getVO().getCurrencyAmountClear();
	}


	/**
	 * @deprecated use {@link #getOtherInvoicesAmountOpen()}
	 */
	@Deprecated
	public CurrencyAmount getOtherInvoicesCurrencyAmountOpen() {
		return getOtherInvoicesAmountOpen();
	}


	/**
	 * @deprecated use {@link #getOtherUnclearedInvoicesAmountOpen()}
	 */
	@Deprecated
	public CurrencyAmount getOtherUnclearedInvoicesCurrencyAmountOpen() {
		return getOtherUnclearedInvoicesAmountOpen();
	}


	/**
	 * @deprecated use {@link #getRecipientName()}
	 */
	@Deprecated
	public String getRecipientNameInfo() {
		return getRecipientName();
	}


	/**
	 * @deprecated use {@link #getOtherInvoiceList()}
	 */
	@Deprecated
	public List<OtherInvoice> getOtherInvoices() {
		return getOtherInvoiceList();
	}


	/**
	 * @deprecated use {@link #isNotPaid()}
	 */
	@Deprecated
	public boolean isNoPayment() {
		return isNotPaid();
	}


	/**
	 * @deprecated use {@link #isPartlyPaid()}
	 */
	@Deprecated
	public boolean isPartlyPayment() {
		return isPartlyPaid();
	}


	/**
	 * @deprecated use {@link #isPaid()}
	 */
	@Deprecated
	public boolean isFullPayment() {
		return isPaid();
	}


}
