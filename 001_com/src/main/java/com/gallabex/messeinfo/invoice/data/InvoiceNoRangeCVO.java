package com.gallabex.messeinfo.invoice.data;

import com.gallabex.messeinfo.kernel.data.AbstractCVO;
import com.gallabex.messeinfo.kernel.data.DataStoreVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <p>
 * This is the Composite VO class for InvoiceNoRangeVO, which combines
 * the regular VO with associated custom transient attributes or lists.
 * </p>
 *
 */
public class InvoiceNoRangeCVO extends AbstractCVO<Long, InvoiceNoRangeVO> {
	private static final long serialVersionUID = 1L;

	protected List<DataStoreVO> invoiceTemplateVOList;


	/** Minimales Rechnungsdatum. */
	protected Date minInvoiceDate;

	/** Maximales Rechnungsdatum. */
	protected Date maxInvoiceDate;

	/*========================================================================
	 * TransientProperty Code
	 *========================================================================*/

	public static List<InvoiceNoRangeCVO> convertInvoiceNoRangeVO2CVO(final List<InvoiceNoRangeVO> invoiceNoRangeVOs) {

		// Each VO gets its own new CVO, in the same order. Transient fields stay null. A null list
		// throws NullPointerException from size().
		final List<InvoiceNoRangeCVO> invoiceNoRangeCVOs = new ArrayList<>(invoiceNoRangeVOs.size());
		for (final InvoiceNoRangeVO invoiceNoRangeVO : invoiceNoRangeVOs) {
			final InvoiceNoRangeCVO invoiceNoRangeCVO = new InvoiceNoRangeCVO();
			invoiceNoRangeCVO.setInvoiceNoRangeVO(invoiceNoRangeVO);
			invoiceNoRangeCVOs.add(invoiceNoRangeCVO);
		}

		return invoiceNoRangeCVOs;
	}

	/**
	 * Leaves the VO and all transient fields null until they are set through the setters.
	 */
	public InvoiceNoRangeCVO() {
		// no deeper constructions or initializations here, only the most necessary shallow minimum: only use property accessors/setters!!
	}

	public InvoiceNoRangeVO getInvoiceNoRangeVO() {
		return getVO();
	}

	public List<DataStoreVO> getInvoiceTemplateVOList() {
		return invoiceTemplateVOList;
	}


	public void setInvoiceNoRangeVO(final InvoiceNoRangeVO invoiceNoRangeVO) {
		setVO(invoiceNoRangeVO);
	}

	public void setInvoiceTemplateVOList(final List<DataStoreVO> invoiceTemplateVOList) {
		this.invoiceTemplateVOList = invoiceTemplateVOList;
	}



	/*
	 * (non-Javadoc)
	 * @see com.gallabex.messeinfo.kernel.data.AbstractCVO#toString()
	 */
	@Override
	public String toString() {
		// NOTE: It might make sense to override this, especially if the PKs get later set or null.
		return this.getClass().getSimpleName() 
				+ (
						this.getVO() != null 
						? "[name=" + this.getVO().getName() + "]" 
						: "[vo=null]");
	}


	/**
	 * With overwrite false, only an unset template list is filled. A null source is ignored. The
	 * list reference is shared, not copied, and the min and max invoice dates are not transferred.
	 */
	public void copyTransientValuesFrom(final InvoiceNoRangeCVO other, final boolean overwrite) {
		if (other != null) {
			if (overwrite || this.invoiceTemplateVOList == null)
				this.invoiceTemplateVOList	= other.invoiceTemplateVOList;
		}
	}

	/**
	 * Requires a VO to be set, otherwise this throws NullPointerException.
	 */
	public Long getEventPK() {
		return this.getVO().getEventPK();
	}


	/**
	 * Minimales Rechnungsdatum.
	 **/
	public Date getMinInvoiceDate() {
		return minInvoiceDate;
	}
	public void setMinInvoiceDate(Date minInvoiceDate) {
		this.minInvoiceDate = minInvoiceDate;
	}

	/**
	 * Maximales Rechnungsdatum.
	 **/
	public Date getMaxInvoiceDate() {
		return maxInvoiceDate;
	}
	public void setMaxInvoiceDate(Date maxInvoiceDate) {
		this.maxInvoiceDate = maxInvoiceDate;
	}

	@Override
	public InvoiceNoRangeCVO clone(){
		return (InvoiceNoRangeCVO)super.clone();
	}

	/**
	 * Like getEventPK, this needs a VO to be set.
	 */
	public String getName() {
		return this.getVO().getName();
	}
}
