/*
 * Wraps one InvoiceVO and exposes its data under getters prefixed with Other, each forwarding
 * directly to the wrapped invoice with no caching or conversion. The current getters cover
 * currency, date, number, the gross, net, tax, cleared and open amounts, status flags, days in
 * delay and three numbered pay-time slots. The deprecated group keeps older names, including
 * Brutto and Netto forms, that resolve to the same invoice values, partly by calling the current
 * getters.
 */
package com.gallabex.messeinfo.invoice.data;

import com.gallabex.util.CurrencyAmount;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 
 * A helper to read the data of the other Invoice
 *
 */
public class OtherInvoice {
	
	/**
	 * Assigned once in the constructor and never replaced; no null check is made, and each getter
	 * dereferences it.
	 */
	private InvoiceVO invoiceVO;
	
	public OtherInvoice(InvoiceVO invoiceVO) {
		this.invoiceVO = invoiceVO;
	}
	
	public InvoiceVO getInvoice() {
		return invoiceVO;
	}
	
	public String getOtherCurrency() {
		return invoiceVO.getCurrency();
	}
	
	
	public Date getOtherInvoiceDate() {
		return invoiceVO.getInvoiceDate();
	}
	
	public Integer getOtherNo() {
		return invoiceVO.getNumber();
	}
	
	
	/**
	 * The amount getters return the invoice's own CurrencyAmount forms, so the pairing of amount
	 * and currency happens in InvoiceVO.
	 */
	public CurrencyAmount getOtherAmountGross() {
		return invoiceVO.getAmountGrossAsCurrencyAmount();
	}

	public CurrencyAmount getOtherAmountNet() {
		return invoiceVO.getAmountNetAsCurrencyAmount();
	}
	
	public CurrencyAmount getOtherAmountTax() {
		return invoiceVO.getAmountTaxAsCurrencyAmount();
	}
	
	public CurrencyAmount getOtherAmountCleared() {
		return invoiceVO.getAmountClearedAsCurrencyAmount();
	}

	public CurrencyAmount getOtherAmountOpen() {
		return invoiceVO.getAmountOpenAsCurrencyAmount();
	}

	public boolean isOtherCredit() {
		return invoiceVO.isCredit();
	}

	public boolean isOtherInvoice() {
		return invoiceVO.isInvoice();
	}

	public boolean isOtherBalanced() {
		return invoiceVO.isBalanced();
	}

	public boolean isOtherPaid() {
		return invoiceVO.isPaid();
	}

	public boolean isOtherOverpaid() {
		return invoiceVO.isOverpaid();
	}

	public boolean isOtherZeroAmount() {
		return invoiceVO.isZeroAmount();
	}

	public int getOtherDaysInDelay() {
		return invoiceVO.getDaysInDelay();
	}
	

	/**
	 * Each numbered date, percent and amount getter forwards to the InvoiceVO getter with the same
	 * number.
	 */
	public Date getOtherPayTimeDate1() {
		return invoiceVO.getPayTimeDate1();
	}
	
	public Date getOtherPayTimeDate2() {
		return invoiceVO.getPayTimeDate2();
	}
	
	public Date getOtherPayTimeDate3() {
		return invoiceVO.getPayTimeDate3();
	}
	
	public Integer getOtherPayTimePercent1() {
		return invoiceVO.getPayTimePercent1();
	}
	
	public Integer getOtherPayTimePercent2() {
		return invoiceVO.getPayTimePercent2();
	}
	
	public Integer getOtherPayTimePercent3() {
		return invoiceVO.getPayTimePercent3();
	}

	public CurrencyAmount getOtherPayTimeAmount1() {
		return invoiceVO.getPayTimeAmount1();
	}

	public CurrencyAmount getOtherPayTimeAmount2() {
		return invoiceVO.getPayTimeAmount2();
	}

	public CurrencyAmount getOtherPayTimeAmount3() {
		return invoiceVO.getPayTimeAmount3();
	}

	
	
	// ------------------------------------------------------------------------
	// Deprecated Methods
	// --------------------------------------------------------------------------
	
	/**
	 * @deprecated Use Invoice
	 */
	@Deprecated
	public BigDecimal getOtherAmountBruttoAsNumber() {
		// Returns the bare BigDecimal gross amount without a currency, unlike getOtherAmountGross.
		return invoiceVO.getAmountGross();
	}
	
	/**
	 * @deprecated Use Invoice
	 */
	@Deprecated
	public CurrencyAmount getOtherAmountBrutto() {
		return invoiceVO.getAmountGrossAsCurrencyAmount();
	}
	
	/**
	 * @deprecated Nutze Invoice
	 */
	@Deprecated
	public BigDecimal getOtherAmountNettoAsNumber() {
		return invoiceVO.getAmountNet();
	}
	
	/**
	 * @deprecated Nutze Invoice
	 */
	@Deprecated
	public CurrencyAmount getOtherAmountNetto() {
		return invoiceVO.getAmountNetAsCurrencyAmount();
	}
	
	/**
	 * @deprecated Nutze Invoice
	 */
	@Deprecated
	public BigDecimal getOtherAmountTaxAsNumber() {
		return invoiceVO.getAmountTax();
	}

	/**
	 * Betrag, der noch nicht (ganz) bezahlt wurde.<br/>
	 * @deprecated Nutze Invoice
	 */
	@Deprecated
	public BigDecimal getOtherAmountOpenAsNumber() {
		// Returns the bare open amount; getOtherAmountOpen gives it with its currency.
		return invoiceVO.getAmountOpen();
	}

	
	/**
	 * @deprecated Use Invoice
	 */
	@Deprecated
	public Date getOtherDay() {
		return invoiceVO.getDay();
	}
	
	
	@Deprecated
	public CurrencyAmount getOtherOpenAmountCur() {
		// Builds a new CurrencyAmount from the bare open amount and the invoice currency instead
		// of calling getAmountOpenAsCurrencyAmount as getOtherInvOpenCur does.
		return new CurrencyAmount(invoiceVO.getAmountOpen(), invoiceVO.getCurrency());
	}

	@Deprecated
	public CurrencyAmount getOtherClearAmountCur() {
		// Builds a new CurrencyAmount from the bare cleared amount and the invoice currency,
		// unlike getOtherInvClearCur.
		return new CurrencyAmount(invoiceVO.getAmountCleared(), invoiceVO.getCurrency());
	}
	
	@Deprecated
	public CurrencyAmount getOtherInvNettoCur() {
		return invoiceVO.getAmountNetAsCurrencyAmount();
	}
	
	@Deprecated
	public CurrencyAmount getOtherInvTaxCur() {
		return invoiceVO.getAmountTaxAsCurrencyAmount();
	}

	
	@Deprecated
	public CurrencyAmount getOtherInvBruttoCur() {
		return invoiceVO.getAmountGrossAsCurrencyAmount();
	}

	@Deprecated
	public CurrencyAmount getOtherInvOpenCur() {
		return invoiceVO.getAmountOpenAsCurrencyAmount();
	}


	
	@Deprecated
	public CurrencyAmount getOtherInvClearCur() {
		return invoiceVO.getAmountClearedAsCurrencyAmount();
	}
	
	/**
	 * Returns the net amount.
	 */
	@Deprecated
	public CurrencyAmount getOtherCurrencyAmount() {
		return invoiceVO.getAmountNetAsCurrencyAmount();
	}
	
	
	/**
	 * Returns the cleared amount.
	 */
	@Deprecated
	public CurrencyAmount getOtherCurrencyAmountClear() {
		return invoiceVO.getAmountClearedAsCurrencyAmount();
	}
	
	
	@Deprecated
	public CurrencyAmount getOtherCurrencyAmountBrutto() {
		// Goes through the deprecated getOtherAmountBrutto, which reads the same gross value as
		// getOtherAmountGross.
		return getOtherAmountBrutto();
	}
	
	
	@Deprecated
	public CurrencyAmount getOtherCurrencyAmountNetto() {
		return getOtherAmountNetto();
	}
	
	
	@Deprecated
	public CurrencyAmount getOtherCurrencyAmountTax() {
		// Delegates to the current getOtherAmountTax rather than to InvoiceVO directly, as do the
		// cleared and open variants below.
		return getOtherAmountTax();
	}
	
	
	@Deprecated
	public CurrencyAmount getOtherCurrencAmountCleared() {
		return getOtherAmountCleared();
	}
	
	
	@Deprecated
	public CurrencyAmount getOtherCurrencyAmountOpen() {
		return getOtherAmountOpen();
	}
}
