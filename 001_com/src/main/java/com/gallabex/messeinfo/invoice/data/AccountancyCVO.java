package com.gallabex.messeinfo.invoice.data;

import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.CurrencyAmount;
import com.gallabex.util.MapHelper;
import com.gallabex.util.TypeHelper;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Holds the invoices, clearings and payments of one participant and derives per-currency figures
 * from them. Every derived value (the currency list, the totals maps and the full-payment flag) is
 * computed on its first request and then kept. The setters do not reset it, and neither do changes
 * to the returned lists, so fill the lists before the first total is read.
 */
public class AccountancyCVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long participantPK; // PK of the related participant

    private List<InvoiceVO> invoiceVOs;

    private List<ClearingVO> clearingVOs;

    private List<PaymentVO> paymentVOs;

    private List<String> currencyList = null;

    private Boolean isFullPayed = null;



    public Long getParticipantPK() {
        return participantPK;
    }



    public void setParticipantPK(Long participantPK) {
        this.participantPK = participantPK;
    }



    public List<InvoiceVO> getInvoiceVOs() {
        if (invoiceVOs == null) {
            invoiceVOs = new ArrayList<>();
        }
        return invoiceVOs;
    }

    public void setInvoiceVOs(List<InvoiceVO> invoiceVOs) {
        this.invoiceVOs = invoiceVOs;
    }

    public List<ClearingVO> getClearingVOs() {
        if (clearingVOs == null) {
            clearingVOs = new ArrayList<>();
        }
        return clearingVOs;
    }

    public void setClearingVOs(List<ClearingVO> clearingVOs) {
        this.clearingVOs = clearingVOs;
    }

    public List<PaymentVO> getPaymentVOs() {
        if (paymentVOs == null) {
            paymentVOs = new ArrayList<>();
        }
        return paymentVOs;
    }

    public void setPaymentVOs(List<PaymentVO> paymentVOs) {
        this.paymentVOs = paymentVOs;
    }

    /**
     * Reads the fields directly so the check does not create the empty lists the getters would.
     */
    public boolean isEmpty() {
        boolean empty =
            (invoiceVOs == null || invoiceVOs.isEmpty()) &&
                (clearingVOs == null || clearingVOs.isEmpty()) &&
                (paymentVOs == null || paymentVOs.isEmpty());
        return empty;
    }


    /**
     * Returns null when the list is null or holds no payment with this PK.
     */
    public PaymentVO getPaymentVO(Long paymentPK) {
        PaymentVO paymentVO = null;
        for (PaymentVO p : CollectionsHelper.nullSafe(paymentVOs)) {
            if (p.getID().equals(paymentPK)) {
                paymentVO = p;
                break;
            }
        }
        return paymentVO;
    }


    /**
     * Currencies are listed in order of first appearance, invoices before payments; clearings are
     * not looked at. Every derived map is seeded from this list, which is why get() inside the
     * summing loops never returns null.
     */
    public List<String> getCurrencyList() {
        if (currencyList == null) {
            currencyList = new ArrayList<>();
            if (invoiceVOs != null) {
                for (InvoiceVO invoiceVO : invoiceVOs) {
                    String currency = invoiceVO.getCurrency();
                    if (!currencyList.contains(currency)) {
                        currencyList.add(currency);
                    }
                }
            }
            if (paymentVOs != null) {
                for (PaymentVO paymentVO : paymentVOs) {
                    String currency = paymentVO.getCurrency();
                    if (!currencyList.contains(currency)) {
                        currencyList.add(currency);
                    }
                }
            }
        }
        return currencyList;
    }

    private Map<String, BigDecimal> invoiceTotalMap = null;

    public Map<String, BigDecimal> getInvoiceTotalMap() {
        if (invoiceTotalMap == null) {
            invoiceTotalMap = MapHelper.createHashMap(getCurrencyList().size());

            // Seed every known currency with zero, so a currency that only occurs in payments
            // still maps to 0 and not to null.
            for (String currency : getCurrencyList()) {
                invoiceTotalMap.put(currency, BigDecimal.ZERO);
            }
            if (invoiceVOs != null) {
                for (InvoiceVO invoiceVO : invoiceVOs) {
                    String currency = invoiceVO.getCurrency();
                    BigDecimal amountTotal = invoiceTotalMap.get(currency);
                    amountTotal = amountTotal.add(invoiceVO.getAmountGross());
                    invoiceTotalMap.put(currency, amountTotal);
                }
            }
        }
        return invoiceTotalMap;
    }

    /**
     * paymentTotalMap = incomingPaymentTotalMap - refundTotalMap
     */
    private Map<String, BigDecimal> paymentTotalMap = null;

    /**
     * Map currency -> total amount of all payments which are not canceled.
     * Refunds are included with their negative amounts.
     */
    public Map<String, BigDecimal> getPaymentTotalMap() {
        if (paymentTotalMap == null) {
            // Canceled payments are skipped, and refunds carry negative amounts that lower the
            // total. Example: payments 100, -30 and a canceled 50 give 70.
            paymentTotalMap = MapHelper.createHashMap(getCurrencyList().size());

            for (String currency : getCurrencyList()) {
                paymentTotalMap.put(currency, BigDecimal.ZERO);
            }
            if (paymentVOs != null) {
                for (PaymentVO paymentVO : paymentVOs) {
                	// Summiere nur Nicht bereits storniertes Payment ein
                    if (!paymentVO.isCanceled()) {
                        String currency = paymentVO.getCurrency();
                        BigDecimal amountTotal = paymentTotalMap.get(currency);
                        amountTotal = amountTotal.add(paymentVO.getAmount());
                        paymentTotalMap.put(currency, amountTotal);
                    }
                }
            }
        }
        return paymentTotalMap;
    }

    /**
     * Map of currency -> total amount of incoming (positive) payments which are not canceled.
     * Outgoing refunds are not included.
     */
    private Map<String, BigDecimal> incomingPaymentTotalMap = null;

    public Map<String, BigDecimal> getIncomingPaymentTotalMap() {
        // Only non-canceled payments with an amount above zero count, so a zero amount appears in
        // neither this map nor the outgoing one. With the payments above the result is 100.
        if (incomingPaymentTotalMap == null) {
            incomingPaymentTotalMap = MapHelper.createHashMap(getCurrencyList().size());

            for (String currency : getCurrencyList()) {
                incomingPaymentTotalMap.put(currency, BigDecimal.ZERO);
            }
            if (paymentVOs != null) {
                for (PaymentVO paymentVO : paymentVOs) {
                	// Summiere nur positives und nicht storniertes Payment ein
                    if (! paymentVO.isCanceled() && paymentVO.getAmount().signum() == 1) {
                        String currency = paymentVO.getCurrency();
                        BigDecimal amountTotal = incomingPaymentTotalMap.get(currency);
                        amountTotal = amountTotal.add(paymentVO.getAmount());
                        incomingPaymentTotalMap.put(currency, amountTotal);
                    }
                }
            }
        }
        return incomingPaymentTotalMap;
    }


    /**
     * Map of currency -> total amount of outgoing refund payments which are not canceled.
     * Note that the contained values are positive: A refund has a negative amount
     * in the payment but a positive value in the map
     */
    private Map<String, BigDecimal> refundTotalMap = null;

    public Map<String, BigDecimal> getOutgoingTotalMap() {
        // This is the same selection for amounts below zero, stored with the sign reversed. A
        // refund of -30 adds 30 here, so incoming minus outgoing equals getPaymentTotalMap().
        if (refundTotalMap == null) {
            refundTotalMap = MapHelper.createHashMap(getCurrencyList().size());

            for (String currency : getCurrencyList()) {
                refundTotalMap.put(currency, BigDecimal.ZERO);
            }
            if (paymentVOs != null) {
                for (PaymentVO paymentVO : paymentVOs) {
                	// Summiere nur negatives und nicht storniertes Payment ein
                    if (! paymentVO.isCanceled() && paymentVO.getAmount().signum() == -1) {
                        String currency = paymentVO.getCurrency();
                        BigDecimal amountTotal = refundTotalMap.get(currency);
                        amountTotal = amountTotal.subtract(paymentVO.getAmount()); // "subtracting a negative" to reverse the sign and get a positive value
                        refundTotalMap.put(currency, amountTotal);
                    }
                }
            }
        }
        return refundTotalMap;
    }


    // ###########################################
    // open amount
    // ###########################################
    /**
     * Map of currency -> sum of the open amounts of all invoices
     */
    private Map<String, BigDecimal> openAmountMap = null;

    /**
     * Open amounts are added with their signs, so a negative open amount offsets a positive one of
     * the same currency.
     */
    public Map<String, BigDecimal> getOpenAmountMap() {
        if (openAmountMap == null) {
            openAmountMap = MapHelper.createHashMap(getCurrencyList().size());

            for (String currency : getCurrencyList()) {
                openAmountMap.put(currency, BigDecimal.ZERO);
            }
            if (invoiceVOs != null) {
                for (InvoiceVO invoiceVO : invoiceVOs) {
                    String currency = invoiceVO.getCurrency();
                    BigDecimal openAmountTotal = openAmountMap.get(currency);
                    openAmountTotal = openAmountTotal.add(invoiceVO.getAmountOpen());
                    openAmountMap.put(currency, openAmountTotal);
                }
            }
        }
        return openAmountMap;
    }

    /**
     * Map of invoiceNoRangePK -> Map currency -> total open amount
     */
    private Map<Long, Map<String, BigDecimal>> inr2openAmountMap = null;

    /**
     * Returns null, not an empty map, while the invoice list is null, and in that case nothing is
     * cached. Every invoice-number range in use gets an entry for every currency, with zero where
     * the range has no invoice. A null range PK becomes a key of its own.
     */
    public Map<Long, Map<String, BigDecimal>> getInr2openAmountMap() {
        if (inr2openAmountMap == null) {
            if (invoiceVOs != null) {

                /* prepare the necessary sub-maps so that they have size > 0 always */
                Set<Long> inrSet = new HashSet<>(invoiceVOs.size());
                for (InvoiceVO invoiceVO : invoiceVOs) {
                    inrSet.add(invoiceVO.getInvoiceNoRangePK());
                }

                inr2openAmountMap = MapHelper.createHashMap(inrSet.size());

                for (Long invoiceNoRangePK : inrSet) {
                    Map<String, BigDecimal> currencyMap = MapHelper.createHashMap(getCurrencyList().size());
                    for (String currency : getCurrencyList()) {
                        currencyMap.put(currency, BigDecimal.ZERO);
                    }
                    inr2openAmountMap.put(invoiceNoRangePK, currencyMap);
                }


                /* fill the sub-maps with the data */
                for (InvoiceVO invoiceVO : invoiceVOs) {
                    Long invoiceNoRangePK = invoiceVO.getInvoiceNoRangePK();
                    Map<String, BigDecimal> currencyMap = inr2openAmountMap.get(invoiceNoRangePK);

                    String currency = invoiceVO.getCurrency();
                    BigDecimal openAmountTotal = currencyMap.get(currency);
                    openAmountTotal = openAmountTotal.add(invoiceVO.getAmountOpen());
                    currencyMap.put(currency, openAmountTotal);

                    inr2openAmountMap.put(invoiceNoRangePK, currencyMap);
                }
            }
        }
        return inr2openAmountMap;
    }

    /**
     * calculate the gross total of all invoices for a given currency and InvoiceNoRange.
     * Returns null if there is no invoice list.
     */
    public CurrencyAmount getInvoiceTotal(String currency, Object invoiceNoRangePK) throws ParseException {
        Objects.requireNonNull(currency);
        Objects.requireNonNull(invoiceNoRangePK);

        // Long.equals only matches another Long, so the range key, which may arrive as another
        // type, is converted before comparing.
        Long invoiceNoRangePkAsLong = TypeHelper.toLong(invoiceNoRangePK);

        // Stays null when no invoice list is set. With a list but no matching invoice, the result
        // is zero in the given currency.
        CurrencyAmount result = null;
        if (invoiceVOs != null) {
            BigDecimal totalAmount = BigDecimal.ZERO;
            for (InvoiceVO invoiceVO : invoiceVOs) {
                // Summiere nur Rechnungen, die zur Währung und zur InvoiceNoRange gehören
                if(currency.equals(invoiceVO.getCurrency()) && invoiceNoRangePkAsLong.equals(invoiceVO.getInvoiceNoRangePK())) {
                    totalAmount = totalAmount.add(invoiceVO.getAmountGross());
                }
            }
            result = new CurrencyAmount(totalAmount, currency);
        }

        return result;
    }


    /**
     * getInvoiceVOs() creates an empty list when none is set, so this never returns null.
     */
    public Boolean hasInvoice() {
        return !getInvoiceVOs().isEmpty();
    }


    /**
     * Tells whether any invoice still has a positive open amount.
     *
     * @return <code>null</code> if there is no invoice list, otherwise <code>true</code> if at least
     * one invoice has a positive open amount and <code>false</code> if none has
     */
    public Boolean hasUnpaidInvoices() {
        Boolean result = null;
        if (invoiceVOs != null) {
            // just test if there are any open positions
            result = Boolean.FALSE;
            for (InvoiceVO invoiceVO : invoiceVOs) {
                if (invoiceVO.getAmountOpen().signum() == 1) {
                    result = Boolean.TRUE;
                    break;
                }
            }
        }
        return result;
    }



    // ###########################################
    // Paymente
    // ###########################################
    public Boolean hasPayment() {
        return !getPaymentVOs().isEmpty();
    }



    // ###########################################
    // Invoice CVO
    // ###########################################
    public List<InvoiceCVO> getInvoiceList() {
        // A new list is converted on every call.
        return InvoiceCVO.convertInvoiceVO2CVO(getInvoiceVOs());
    }


    // ###########################################
    // fully payed
    // ###########################################
    public Boolean isFullPayed() {
        // Computed once. True when there is no currency at all, and false as soon as one
        // currency's summed open amount is not zero. So +50 and -50 open in the same currency
        // still count as fully paid.
        if(isFullPayed == null) {
            isFullPayed = true;
            for (String currency : this.getCurrencyList()) {
                BigDecimal openAmount = getOpenAmountMap().get(currency);
                isFullPayed = openAmount.signum() == 0;
                if(!isFullPayed) {
                    break;
                }
            }
        }
        return isFullPayed;
    }


    // ###########################################
    // Payment List
    // ###########################################
    public List<PaymentVO> getPaymentList() {
        return getPaymentVOs();
    }

    // ###########################################
    // Totals
    // ###########################################
    public CurrencyAmount getInvoiceTotal(String currency) {
        // An unknown currency yields zero rather than null; the other total getters below behave
        // the same way.
        BigDecimal invoiceTotalByCurrency = getInvoiceTotalMap().get(currency);
        if (invoiceTotalByCurrency == null) {
            invoiceTotalByCurrency = BigDecimal.ZERO;
        }
        return new CurrencyAmount(invoiceTotalByCurrency, currency);
    }

    public CurrencyAmount getPaymentTotal(String currency) {
        BigDecimal paymentTotalByCurrency = getPaymentTotalMap().get(currency);
        if (paymentTotalByCurrency == null) {
            paymentTotalByCurrency = BigDecimal.ZERO;
        }
        return new CurrencyAmount(paymentTotalByCurrency, currency);
    }

    /**
     * Provide the open amount of all Invoices for the given currency.
     */
    public CurrencyAmount getInvoiceOpenAmount(String currency) {
        BigDecimal openAmountByCurrency = getOpenAmountMap().get(currency);
        if (openAmountByCurrency == null) {
            openAmountByCurrency = BigDecimal.ZERO;
        }
        return new CurrencyAmount(openAmountByCurrency, currency);
    }



    /**
     * Gets the total amount paid in incoming (positive) payments for the given currency
     */
    public CurrencyAmount getIncomingPaymentTotal(String currency) {
        BigDecimal incomingPaymentTotalByCurrency = getIncomingPaymentTotalMap().get(currency);
        if (incomingPaymentTotalByCurrency == null) {
            incomingPaymentTotalByCurrency = BigDecimal.ZERO;
        }
        return new CurrencyAmount(incomingPaymentTotalByCurrency, currency);
    }

    /**
     * Provide the current total of all outgoing negative payments (refunds) for the given currency.
     *
     * @return the total as a POSITIVE value
     */
    public CurrencyAmount getOutgoingPaymentTotal(String currency) {
        BigDecimal refundTotalByCurrency = getOutgoingTotalMap().get(currency);
        if (refundTotalByCurrency == null) {
            refundTotalByCurrency = BigDecimal.ZERO;
        }
        return new CurrencyAmount(refundTotalByCurrency, currency);
    }


    /**
     * Calculates and returns the maximum refundable value for the given payment.
     * This is the amount of the payment plus all the amounts of the refunds.
     *
     * @param paymentPK the primary key of the payment to which the maximum refundable amount is requested
     * @return the amount which may be refunded maximal for this payment (Vielleicht auch 0.00!);
     * 0 if the referenced PaymentVO is a refund itself
     */
    public BigDecimal getMaxRefundableAmount(final Long paymentPK) throws Exception {
        BigDecimal maxRefundableAmount = BigDecimal.ZERO;

        // The payment must be in this object's list, because getPaymentVO returns null otherwise
        // and the next line dereferences it.
        PaymentVO paymentVO = this.getPaymentVO(paymentPK);

        if (! paymentVO.isRefund()) {
            // the value may only stem from the original payment and all relevant refunds for it
            maxRefundableAmount = paymentVO.getAmount();

            // Refunds point at their original payment through initialPaymentPK and have negative
            // amounts, so adding them lowers the result. Example: payment 100 with refunds -30 and
            // -20 and a canceled -10 leaves 50.
            for (PaymentVO otherPaymentVO : getPaymentVOs()) {
                if (paymentVO.getID().equals(otherPaymentVO.getInitialPaymentPK())) {
                    // all non canceled refunds that belong to this payment can be added / summarized
                    if (! otherPaymentVO.isCanceled()) {
                        maxRefundableAmount = maxRefundableAmount.add(otherPaymentVO.getAmount());
                    }
                }
            }

            return maxRefundableAmount;
        } else {
            // a refund itself has nothing refundable
            return maxRefundableAmount;
        }
    }


    @Deprecated
    public CurrencyAmount getOpenAmount(String currency) {
        return getInvoiceOpenAmount(currency);
    }

}
