/*
 * Holds default pricing settings (currency, tax rate, gross flag, accounts, cost centers and an
 * invoice number range) and applies them to a PriceVO. createPriceVO builds a new zero-amount
 * price from them, and copyTo writes them onto an existing one. Validation reuses PriceVO's tax
 * rate limits and its rule that a tax account needs a main account. Each setter clears the valid
 * flag, and so does the constructor through setTaxRate, so validate has to run after any edit.
 * validate returns early only while a previous passing run still stands.
 */
package com.gallabex.messeinfo.invoice.data;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.invoice.InvoiceMessage;
import com.gallabex.util.EqualsHelper;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The prupose of this class is to collect all attributes to maintain defaults
 * for VATs and similar depending taxes, cost centers and accounts.
 *
 * It contains only those informations to validate them and to be used to
 * edit them and make imput data complete and valid.
 *
 */

public class PriceDefaultsVO implements Cloneable, Serializable {

	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Starts true, but every constructor reaches setTaxRate, which clears it, so a newly built
	 * instance counts as unvalidated until validate passes.
	 */
	private boolean valid = true;

	private String currency = null;
	/**
	 * Never null once constructed, because the constructor and setTaxRate both replace null with
	 * zero; unlike PriceVO amounts, the scale of a given rate is kept as is.
	 */
	private BigDecimal taxRate = BigDecimal.ZERO;
	private boolean gross = true;

	private Integer impersonalAccountNo = null;
	private Integer impersonalAccountNoTax = null;
	private Integer costCenter1;
	private Integer costCenter2;

	private Long invoiceNoRangePK;


	/**
	 * The tax rate goes through setTaxRate so that null becomes zero; every other argument,
	 * including null, is stored unchanged.
	 */
	public PriceDefaultsVO(String currency, BigDecimal taxRate, boolean gross, //
			Integer impersonalAccountNo, Integer impersonalAccountNoTax, //
			Integer costCenter1, Integer costCenter2, //
			Long invoiceNoRangePK) {
		super();

		this.currency = currency;
		setTaxRate(taxRate);
		this.gross = gross;

		this.impersonalAccountNo = impersonalAccountNo;
		this.impersonalAccountNoTax = impersonalAccountNoTax;
		this.costCenter1 = costCenter1;
		this.costCenter2 = costCenter2;

		this.invoiceNoRangePK = invoiceNoRangePK;
	}


	/**
	 * Gives no currency, a zero tax rate, gross pricing, and no accounts, cost centers or number
	 * range.
	 */
	public PriceDefaultsVO() {
		this(null, null, true, //
				null, null, null, null, //
				null);
	}


	public boolean isValid() {
		return valid;
	}


	public void validate() throws InvalidValuesException {

		// A fresh collector makes sure the count below covers only this object's problems.
		final InvalidValuesException ive = new InvalidValuesException();

		validate(ive);

		// If there's any invalid value left, throw that exception
		if (ive.count() > 0) {
			throw ive;
		}
	}


	/**
	 * Adds problems to the given collector instead of throwing, so a caller can gather errors from
	 * several objects and throw once.
	 */
	public void validate(InvalidValuesException ive) {
		
		// Skips every check when the last run passed and no setter has run since.
		if (isValid()) {
			return;
		}
		
		// The tax rate is checked with nulls allowed, using PriceVO's tax rate range constants (0
		// to 99.99) and its two-decimal precision.
		InvalidValue.checkBigDecimal(ive, taxRate, PriceVO.FIELD_TAX_RATE, //
				true, //
				PriceVO.MAX_TAX_RATE, PriceVO.MIN_TAX_RATE, PriceVO.PRECISION_TAX_RATE);

		// impAccNoSalestax can only be set when impAccNo is also set
		if (impersonalAccountNoTax != null && impersonalAccountNo == null) {
			ive.add(new InvalidValue(InvoiceMessage.ImpAccNoSalestax_without_impAccNo));
		}

		// The count includes entries the caller put in the collector earlier, so a collector that
		// already holds errors leaves this object marked invalid.
		if (ive.count() == 0) {
			valid = true;
			return;
		}
	}


	@Override
	public PriceDefaultsVO clone() {
		try {
			// Object.clone copies every field, including valid; the fields hold BigDecimal,
			// String, Integer and Long values, which are immutable, so changing the copy through
			// its setters does not affect the original.
			return (PriceDefaultsVO) super.clone();
		} catch (final CloneNotSupportedException e) {
			return null; // this should not happen since we are cloneable
		}
	}


	public String getCurrency() {
		return currency;
	}


	public BigDecimal getTaxRate() {
		return taxRate;
	}


	public boolean isGross() {
		return gross;
	}


	public Integer getImpersonalAccountNo() {
		return impersonalAccountNo;
	}


	public Integer getImpersonalAccountNoTax() {
		return impersonalAccountNoTax;
	}


	public Integer getCostCenter1() {
		return costCenter1;
	}


	public Integer getCostCenter2() {
		return costCenter2;
	}


	public Long getInvoiceNoRangePK() {
		return invoiceNoRangePK;
	}


	/**
	 * Each setter clears valid, so the next validate call runs the checks again.
	 */
	public void setCurrency(String currency) {
		this.valid = false;
		this.currency = currency;
	}


	public void setTaxRate(BigDecimal taxRate) {
		this.valid = false;

		if (taxRate == null) {
			this.taxRate = BigDecimal.ZERO;
		} else {
			this.taxRate = taxRate;
		}
	}


	public void setGross(boolean gross) {
		this.valid = false;
		this.gross = gross;
	}


	public void setImpersonalAccountNo(Integer impersonalAccountNo) {
		this.valid = false;
		this.impersonalAccountNo = impersonalAccountNo;
	}


	public void setImpersonalAccountNoTax(Integer value) {
		this.valid = false;
		this.impersonalAccountNoTax = value;
	}


	public void setCostCenter1(Integer value) {
		this.valid = false;
		this.costCenter1 = value;
	}


	public void setCostCenter2(Integer value) {
		this.valid = false;
		this.costCenter2 = value;
	}


	public void setInvoiceNoRangePK(Long invoiceNoRangePK) {
		this.valid = false;
		this.invoiceNoRangePK = invoiceNoRangePK;
	}

	/**
	 * Passes null as the amount, which PriceVO.setAmount turns into 0.00, so the result is a zero
	 * price carrying these defaults, and it starts unvalidated.
	 */
	public PriceVO createPriceVO() {
		return new PriceVO(null, currency, taxRate, gross, //
				impersonalAccountNo, impersonalAccountNoTax, //
				costCenter1, costCenter2, //
				invoiceNoRangePK);		
	}
	
	
	/**
	 * Uses the PriceVO setters, so the target recomputes its derived tax rate factors and is
	 * marked unvalidated; its amount is left untouched.
	 */
	public void copyTo(PriceVO priceVO) {		
		priceVO.setCurrency(currency);
		priceVO.setTaxRate(taxRate);
		priceVO.setGross(gross);
		
		priceVO.setImpersonalAccountNo(impersonalAccountNo);
		priceVO.setImpersonalAccountNoTax(impersonalAccountNoTax);
		priceVO.setCostCenter1(costCenter1);
		priceVO.setCostCenter2(costCenter2);
		
		priceVO.setInvoiceNoRangePK(invoiceNoRangePK);		
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("PriceDefaultsVO [currency=");
		builder.append(currency);
		builder.append(", taxRate=");
		builder.append(taxRate);
		builder.append(", gross=");
		builder.append(gross);
		builder.append(", impersonalAccountNo=");
		builder.append(impersonalAccountNo);
		builder.append(", impersonalAccountNoTax=");
		builder.append(impersonalAccountNoTax);
		builder.append(", costCenter1=");
		builder.append(costCenter1);
		builder.append(", costCenter2=");
		builder.append(costCenter2);
		builder.append(", invoiceNoRangePK=");
		builder.append(invoiceNoRangePK);
		builder.append("]");
		return builder.toString();
	}


	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// 1231 and 1237 are the hash codes Boolean uses for true and false.
		result = prime * result + (gross ? 1231 : 1237);
		result = prime * result + (costCenter1 == null ? 0 : costCenter1.hashCode());
		result = prime * result + (costCenter2 == null ? 0 : costCenter2.hashCode());
		result = prime * result + (currency == null ? 0 : currency.hashCode());
		result = prime * result + (impersonalAccountNo == null ? 0 : impersonalAccountNo.hashCode());
		result = prime * result + (impersonalAccountNoTax == null ? 0 : impersonalAccountNoTax.hashCode());
		result = prime * result + (invoiceNoRangePK == null ? 0 : invoiceNoRangePK.hashCode());
		result = prime * result + (taxRate == null ? 0 : taxRate.hashCode());
		return result;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Requires the exact class, so a subclass instance never equals a PriceDefaultsVO; valid
		// is not compared, in line with hashCode.
		if (getClass() != obj.getClass()) {
			return false;
		}
		final PriceDefaultsVO other = (PriceDefaultsVO) obj;
		if (EqualsHelper.isEqual(gross, other.gross) //
				&& EqualsHelper.isEqual(costCenter1, other.costCenter1) //
				&& EqualsHelper.isEqual(costCenter2, other.costCenter2) //
				&& EqualsHelper.isEqual(currency, other.currency) //
				&& EqualsHelper.isEqual(impersonalAccountNo, other.impersonalAccountNo) //
				&& EqualsHelper.isEqual(impersonalAccountNoTax, other.impersonalAccountNoTax) //
				&& EqualsHelper.isEqual(invoiceNoRangePK, other.invoiceNoRangePK) //
				&& EqualsHelper.isEqual(taxRate, other.taxRate)) {
			return true;
		}
		return false;
	}
	
	
}
