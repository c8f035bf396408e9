/*
 * Serializable holder for one package booking request. It carries the package key, the recipient
 * of the benefit, the recipient of the invoice and the number of packages. All four values are
 * nullable wrapper types that the class stores without any checks, so any validation is left to
 * whoever reads them.
 */
package com.gallabex.messeinfo.pack;

import java.io.Serializable;

public class PackageBookingParameter implements Serializable {

	private static final long serialVersionUID = 1L;

	/** the package parameter */
	protected Long packagePK;

	/** the benefit recipient parameter */
	protected Long benefitRecipientPK;

	/** the billing recipient parameter */
	protected Long invoiceRecipientPK;

	/** the package count parameter */
	protected Integer count;


	public PackageBookingParameter() {
		// empty
	}

	/**
	 * The arguments are stored as given; none of them is required to be non-null.
	 */
	public PackageBookingParameter(final Long packagePK,
			final Long benefitRecipientPK,
			final Long invoiceRecipientPK,
			final Integer count) {
		this.packagePK = packagePK;
		this.benefitRecipientPK = benefitRecipientPK;
		this.invoiceRecipientPK = invoiceRecipientPK;
		this.count = count;
	}

	public Long getPackagePK() {
		return packagePK;
	}


	public void setPackagePK(final Long packagePK) {
		this.packagePK = packagePK;
	}


	public Long getBenefitRecipientPK() {
		return benefitRecipientPK;
	}


	public void setBenefitRecipientPK(final Long benefitRecipientPK) {
		this.benefitRecipientPK = benefitRecipientPK;
	}


	public Long getInvoiceRecipientPK() {
		return invoiceRecipientPK;
	}


	public void setInvoiceRecipientPK(final Long invoiceRecipientPK) {
		this.invoiceRecipientPK = invoiceRecipientPK;
	}


	public Integer getCount() {
		return count;
	}


	public void setCount(final Integer count) {
		this.count = count;
	}


	@Override
	public String toString() {
		// Fields are listed in alphabetical order, not in constructor order.
		return "PackageBookingParameter [benefitRecipientPK=" + this.benefitRecipientPK
				+ ", count=" + this.count
				+ ", invoiceRecipientPK=" + this.invoiceRecipientPK
				+ ", packagePK=" + this.packagePK
				+ "]";
	}


}
