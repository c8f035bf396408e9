/*
 * Holds one finance export run as a JPA entity in table FINANCE_EXPORT: its number, time, invoice,
 * payment and row counts, MD5 text, success flag, error message and raw content bytes. The mapping
 * annotations sit on the getters, so the persistence provider reads and writes through them. A
 * transient valid flag records whether validate() has passed since the last change. Every setter
 * except setContent clears it, and so does incRowCountNumber. validate() trims, checks and sets it
 * only when no check failed.
 */
package com.gallabex.messeinfo.invoice;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.AbstractEntity;
import com.gallabex.util.StringHelper;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name="FINANCE_EXPORT")
public class FinanceExport extends AbstractEntity<Integer> {

	private static final long serialVersionUID = 1L;

	private boolean valid = false;

	protected Integer exportNumber = null;
	protected Date exportTime = new Date();
	protected Integer invoiceCount = 0;
	protected Integer paymentCount = 0;
	protected Integer rowCountNumber = 0;
	protected String md5 = null;
	protected boolean success = false;
	protected String errorMessage = null;

	protected byte[] content = null;
	
	
	@Override
	@Transient
	public Integer getPrimaryKey() {
		return exportNumber;
	}

	@Id
	@Column(name="EXPORT_NUMBER", unique=true, nullable=false, scale=8)
	public Integer getExportNumber() {
		return exportNumber;
	}
	public void setExportNumber(Integer exportNumber) {
		valid = false;
		this.exportNumber = exportNumber;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="EXPORT_TIME", nullable=false)
	public Date getExportTime() {
		return exportTime;
	}
	public void setExportTime(Date exportTime) {
		valid = false;
		this.exportTime = exportTime;
	}

	@Column(name="INVOICE_COUNT", nullable=false, scale=8)
	public Integer getInvoiceCount() {
		return invoiceCount;
	}
	public void setInvoiceCount(Integer invoiceCount) {
		valid = false;
		this.invoiceCount = invoiceCount;
	}

	@Column(name="PAYMENT_COUNT", nullable=false, scale=8)
	public Integer getPaymentCount() {
		return paymentCount;
	}
	public void setPaymentCount(Integer paymentCount) {
		valid = false;
		this.paymentCount = paymentCount;
	}

	@Column(name="ROW_COUNT_NUMBER", nullable=false, scale=8)
	public Integer getRowCountNumber() {
		return rowCountNumber;
	}
	public void setRowCountNumber(Integer rowCountNumber) {
		valid = false;
		this.rowCountNumber = rowCountNumber;
	}
	/**
	 * Adds one row and clears valid; with rowCountNumber at 0, one call gives 1. The field is an
	 * Integer, so the unboxing throws a NullPointerException if it was set to null.
	 */
	public void incRowCountNumber() {
		valid = false;
		this.rowCountNumber += 1;
	}


	@Column(name="MD5", nullable=false, length=50)
	public String getMd5() {
		return md5;
	}	
	public void setMd5(String md5) {
		valid = false;
		this.md5 = md5;
	}	


	@Column(name="SUCCESS", nullable=false, scale=1)
	public boolean isSuccess() {
		return success;
	}
	public void setSuccess(boolean success) {
		valid = false;
		this.success = success;
	}

	@Column(name="ERROR_MSG", nullable=true, length=2000)
	public String getErrorMessage() {
		return errorMessage;
	}
	public void setErrorMessage(String errorMessage) {
		valid = false;
		this.errorMessage = errorMessage;
	}


	@Column(name="CONTENT", nullable=true)
	public byte[] getContent() {
		return content;
	}

	/**
	 * Leaves valid untouched, unlike the other setters, and validate() does not check the content.
	 */
	public void setContent(byte[] content) {
		this.content = content;
	}

	@Transient
	public boolean isValid() {
		return valid;
	}

	public FinanceExport() {
		valid = false;
	}

	
	/**
	 * Fills every mapped field except content and leaves valid at its initial false, so validate()
	 * still has to run.
	 */
	public FinanceExport(
			Integer exportNumber,
			Date exportTime,
			Integer invoiceCount, 
			Integer paymentCount,
			Integer rowCountNumber,
			String md5,
			boolean success, 
			String errorMessage)
	{
		super();
		
		this.exportNumber = exportNumber;
		this.exportTime = exportTime;
		this.invoiceCount = invoiceCount;
		this.paymentCount = paymentCount;
		this.rowCountNumber = rowCountNumber;
		this.md5 = md5;
		this.success = success;
		this.errorMessage = errorMessage;
	}

	
	/**
	 * Does nothing once valid is true. Otherwise it trims md5 and errorMessage in place and runs
	 * each field check against the shared collector ive. If any check recorded a problem, it
	 * throws ive and leaves valid false. Only a clean pass sets valid, so any later setter call
	 * forces a full recheck.
	 */
	@Override
	public void validate() throws InvalidValuesException
	{
		if (!isValid()) {
			
			InvalidValuesException ive = new InvalidValuesException();

			// Felder vorbereiten
			if (!valid) {
				
				md5 = StringHelper.trim(md5);
				errorMessage = StringHelper.trim(errorMessage);

	        	InvalidValue.checkInteger(ive, this, "exportNumber");
	        	InvalidValue.checkNull(ive, this, "exportTime");
	        	InvalidValue.checkInteger(ive, this, "invoiceCount");
	        	InvalidValue.checkInteger(ive, this, "paymentCount");
	        	InvalidValue.checkInteger(ive, this, "rowCountNumber");
	        	InvalidValue.checkString(ive, this, "md5");
	        	InvalidValue.checkString(ive, this, "errorMessage");
			}
			
			if (ive.count() != 0) {
				System.err.println("FinanceExport throws InvalidValuesException (exportNumber = " + exportNumber + ")");
				throw ive;
			}

			// ok
			valid = true;
		}
	}

	

	/**
	 * Narrows the return type so callers get a FinanceExport without casting.
	 */
	@Override
	public FinanceExport clone() {
		return (FinanceExport) super.clone();
	}

	
}
