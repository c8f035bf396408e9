/*
 * Wraps one invoice-position value object and exposes its count, tax rate and amounts, next to an
 * invoice, booking, related invoice and related position that are set separately through setters.
 * Most getters read straight from the wrapped VO, while the invoice-level getters return null when
 * no invoice is attached. Per-night amounts divide by the night count of a hotel booking. Static
 * helpers turn VO collections into wrappers and merge adjacent identical positions while
 * renumbering them.
 */
package com.gallabex.messeinfo.invoice.data;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.messeinfo.hotel.data.HotelBookingCVO;
import com.gallabex.messeinfo.kernel.data.AbstractCVO;
import com.gallabex.util.CurrencyAmount;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Wrap {@link InvoicePositionVO}
 */
public class InvoicePositionCVO extends AbstractCVO<Long, InvoicePositionVO> implements Cloneable
{
	private static final long serialVersionUID = 1L;
	/**
	 * Formats with exactly two fraction digits in the default locale; the static block below sets
	 * this once, when the class loads.
	 */
	private static NumberFormat NUMBER_FORMAT = NumberFormat.getInstance();
	static
	{
		NUMBER_FORMAT.setMinimumFractionDigits(2);
		NUMBER_FORMAT.setMaximumFractionDigits(2);
	}

	/**
	 * contains the Invoice, this InvoicePosition is belong to. Can be null, but
	 * should be used to ask for the invoiceDate (which may differ from the
	 * InvoicePositionVO.creationDate)
	 *
	 */
	protected InvoiceVO invoiceVO;
	protected BookingCVO<?> bookingCVO;
	/**
	 * Set independently of the wrapped VO; getRelatedInvoiceNumber reads relatedInvoiceVO
	 * directly.
	 */
	protected InvoicePositionVO relatedInvoicePositionVO;
	protected InvoiceVO relatedInvoiceVO;

	/**
	 * Leaves the wrapped VO unset, so the VO-backed getters need setInvoicePositionVO to be called
	 * first.
	 */
	public InvoicePositionCVO()
	{
	}

	public InvoicePositionCVO(InvoicePositionVO invoicePositionVO)
	{
		setInvoicePositionVO(invoicePositionVO);
	}

	/**
	 * Builds one wrapper per VO in iteration order; the invoice, booking and related fields stay
	 * null on each result.
	 */
	public static List<InvoicePositionCVO> convertInvoicePositionVO2CVO(Collection<InvoicePositionVO> invoicePositionVOs)
	{
		List<InvoicePositionCVO> invoicePositionCVOs = new ArrayList<InvoicePositionCVO>(invoicePositionVOs.size());
		for (InvoicePositionVO invoicePositionVO : invoicePositionVOs)
		{
			InvoicePositionCVO invoicePositionCVO = new InvoicePositionCVO();
			invoicePositionCVO.setInvoicePositionVO(invoicePositionVO);
			invoicePositionCVOs.add(invoicePositionCVO);
		}
		return invoicePositionCVOs;
	}


	@Override
	public InvoicePositionCVO clone()
	{
		// Delegates entirely to the parent's clone and copies none of this class's fields itself.
		InvoicePositionCVO clone = (InvoicePositionCVO) super.clone();
		return clone;
	}

	public InvoicePositionVO getInvoicePositionVO()
	{
		return getVO();
	}

	public InvoiceVO getInvoiceVO()
	{
		return invoiceVO;
	}

	public BookingCVO<?> getBookingCVO()
	{
		return bookingCVO;
	}

	public BookingCVO<?> getBooking()
	{
		return bookingCVO;
	}


	public InvoicePositionVO getRelatedInvoicePositionVO()
	{
		return relatedInvoicePositionVO;
	}

	public InvoiceVO getRelatedInvoiceVO()
	{
		return relatedInvoiceVO;
	}

	/**
	 * Requires setRelatedInvoiceVO to have been called with a non-null invoice, since there is no
	 * null check here.
	 */
	public Integer getRelatedInvoiceNumber()
	{
		return relatedInvoiceVO.getNumber();
	}

	public void setInvoicePositionVO(InvoicePositionVO value)
	{
		setVO(value);
	}

	public void setInvoiceVO(InvoiceVO value)
	{
		invoiceVO = value;
	}

	public void setBookingCVO(BookingCVO<?> bookingCVO)
	{
		this.bookingCVO = bookingCVO;
	}

	public void setRelatedInvoicePositionVO(InvoicePositionVO relatedInvoicePositionVO)
	{
		this.relatedInvoicePositionVO = relatedInvoicePositionVO;
	}

	public void setRelatedInvoiceVO(InvoiceVO relatedInvoiceVO)
	{
		this.relatedInvoiceVO = relatedInvoiceVO;
	}

	public int getCount()
	{
		return getVO().getCount();
	}

	/**
	 * Package-private, so code outside this package cannot change the count;
	 * getConsolidatedInvoicePositions uses it to add up merged counts.
	 */
	void setCount(int count)
	{
		getVO().setCount(count);
	}

	public String getCurrency()
	{
		return getVO().getCurrency();
	}

	public boolean isGross()
	{
		return this.getVO().isGross();
	}

	@Deprecated
	public boolean isBrutto()
	{
		return this.isGross();
	}


	public BigDecimal getTaxRate()
	{
		return this.getVO().getTaxRate();
	}

	public CurrencyAmount getAmountGross()
	{
		return this.getVO().getAmountGrossAsCurrencyAmount();
	}

	@Deprecated
	public CurrencyAmount getAmountBrutto()
	{
		return this.getAmountGross();
	}

	public CurrencyAmount getAmountNet()
	{
		return this.getVO().getAmountNetAsCurrencyAmount();
	}

	@Deprecated
	public CurrencyAmount getAmountNetto()
	{
		return this.getAmountNet();
	}

	public CurrencyAmount getAmountTax()
	{
		return this.getVO().getAmountTaxAsCurrencyAmount();
	}

	public CurrencyAmount getAmountTotalGross()
	{
		return this.getVO().getAmountTotalGrossAsCurrencyAmount();
	}

	@Deprecated
	public CurrencyAmount getAmountTotalBrutto()
	{
		return this.getAmountTotalGross();
	}

	public CurrencyAmount getAmountTotalNet()
	{
		return this.getVO().getAmountTotalNetAsCurrencyAmount();
	}

	@Deprecated
	public CurrencyAmount getAmountTotalNetto()
	{
		return this.getAmountTotalNet();
	}

	public CurrencyAmount getAmountTotalTax()
	{
		return this.getVO().getAmountTotalTaxAsCurrencyAmount();
	}

	public CurrencyAmount getAmountDebit()
	{
		return this.getVO().getAmountDebit();
	}

	public CurrencyAmount getAmountCredit()
	{
		return this.getVO().getAmountCredit();
	}

	@Deprecated
	public CurrencyAmount getOfferingAmountBrutto()
	{
		try
		{
			// Any exception along this chain, including a missing booking or offering, is printed
			// and turns into a null result.
			return getBookingCVO().getOfferingCVO().getOfferingVO().getCurrencyAmountGross();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return null;
	}

	@Deprecated
	public CurrencyAmount getOfferingAmountNetto()
	{
		try
		{
			return getBookingCVO().getOfferingCVO().getOfferingVO().getCurrencyAmountNet();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return null;
	}

	@Deprecated
	public CurrencyAmount getOfferingAmountTax()
	{
		try
		{
			return getBookingCVO().getOfferingCVO().getOfferingVO().getCurrencyAmountTax();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Returns the amount unchanged unless the booking is a HotelBookingCVO with more than one
	 * night; a null booking fails the instanceof check and also passes through.
	 */
	private CurrencyAmount perNight(CurrencyAmount currencyAmount)
	{
		if (bookingCVO instanceof HotelBookingCVO)
		{
			HotelBookingCVO hotelBookingCVO = (HotelBookingCVO) bookingCVO;
			Integer numberOfNights = hotelBookingCVO.getNumberOfNights();

			if (numberOfNights > 1)
			{
				// The division keeps the scale of the amount, so 100.00 over 3 nights gives 33.33
				// with HALF_UP rounding.
				BigDecimal amountPerNight = currencyAmount.getAmount().divide(
						BigDecimal.valueOf(numberOfNights),
						RoundingMode.HALF_UP
						);

				// Built with this position's currency, not the currency taken from the incoming
				// amount.
				currencyAmount = new CurrencyAmount(amountPerNight, this.getCurrency());
			}
		}
		return currencyAmount;
	}


	/**
	 * For example, a gross amount of 300.00 on a 3-night hotel booking yields 100.00, and on a
	 * 1-night booking it yields 300.00.
	 */
	public CurrencyAmount getAmountPerNightGross()
	{
		return this.perNight(this.getAmountGross());
	}

	@Deprecated
	public CurrencyAmount getAmountPerNightBrutto()
	{
		return this.getAmountPerNightGross();
	}

	public CurrencyAmount getAmountPerNightNet()
	{
		return this.perNight(this.getAmountNet());
	}

	@Deprecated
	public CurrencyAmount getAmountPerNightNetto()
	{
		return this.getAmountPerNightNet();
	}

	public CurrencyAmount getAmountPerNightTax()
	{
		return this.perNight(this.getAmountTax());
	}

	public I18NPattern getDescription()
	{
		return this.getVO().getDescription();
	}

	public Integer getOrderNo()
	{
		return this.getVO().getOrderNo();
	}

	public Integer getCostCenter1()
	{
		return this.getVO().getCostCenter1();
	}

	public Integer getCostCenter2()
	{
		return this.getVO().getCostCenter2();
	}

	public Integer getImpersonalAccountNo()
	{
		return this.getVO().getImpersonalAccountNo();
	}

	public Integer getImpersonalAccountNoTax()
	{
		return this.getVO().getImpersonalAccountNoTax();
	}

	public Date getInvoiceDate()
	{
		Date invoiceDate = null;
		if (invoiceVO != null)
		{
			invoiceDate = invoiceVO.getInvoiceDate();
		}
		return invoiceDate;
	}

	public Integer getInvoiceNo()
	{
		Integer invoiceNo = null;
		if (invoiceVO != null)
		{
			invoiceNo = invoiceVO.getNumber();
		}
		return invoiceNo;
	}

	/**
	 * Returns null when there is no invoice or no number; a null or empty prefix is ignored, so
	 * prefix "R" and number 42 give "R42", while no prefix gives "42".
	 */
	public String getInvoiceNoWithPrefix()
	{
		String result = null;

		if (this.invoiceVO != null)
		{
			Integer number = this.invoiceVO.getNumber();

			if (number != null)
			{
				result = number.toString();

				String prefix = this.invoiceVO.getNumberPrefix();
				if (prefix != null && prefix.length() > 0)
				{
					result = prefix + result;
				}
			}
		}

		return result;
	}

	public Long getInvoiceNoRangePK()
	{
		Long invoiceNoRangePK = null;
		if (invoiceVO != null)
		{
			invoiceNoRangePK = invoiceVO.getInvoiceNoRangePK();
		}
		return invoiceNoRangePK;
	}

	/**
	 * Unlike the other invoice getters, this one does not check for a missing invoice, so an
	 * invoice must be set first.
	 */
	public Long getInvoiceRecipientPK()
	{
		return this.getInvoiceVO().getRecipientPK();
	}

	/**
	 * Merges only consecutive positions with equal description, net amount and tax amount, so the
	 * input order decides what merges. For example, A(count 2), A(count 1), B becomes A(count 3,
	 * order 1) and B(order 2). The kept objects are changed in place.
	 */
	public static ArrayList<InvoicePositionCVO> getConsolidatedInvoicePositions(List<InvoicePositionCVO> invoicePositionCVOs)
	{
		ArrayList<InvoicePositionCVO> consolidatedInvoicePositionCVOs = new ArrayList<InvoicePositionCVO>();
		InvoicePositionCVO lastIP = null;
		int newOrderNo = 1;

		for (InvoicePositionCVO currIP : invoicePositionCVOs)
		{
			// The null-safe description check treats two null descriptions as equal. A position is
			// only compared with the last kept one, not with the one just merged.
			if (currIP == null || lastIP == null ||
					(currIP.getDescription() == null ? lastIP.getDescription() != null : !currIP.getDescription().equals(lastIP.getDescription())) ||
					!currIP.getAmountNetto().equals(lastIP.getAmountNetto()) ||
					!currIP.getAmountTax().equals(lastIP.getAmountTax()))
			{
				consolidatedInvoicePositionCVOs.add(currIP);

				// renumber
				currIP.getInvoicePositionVO().setOrderNo(newOrderNo++);
				System.out.println("add IP " + currIP.getDescription());
				lastIP = currIP;
			}
			else
			{
				// Adds the count of the merged position.
				lastIP.setCount(lastIP.getCount()+currIP.getCount());
				System.out.println("increase count of IP " + currIP.getDescription());
			}
		}

		return consolidatedInvoicePositionCVOs;
	}

	///////////////////////////////////////////////////////////////////////////////////////////////
	// all the old *CurrencyAmount methods for backward compatibility
	// use them only when really necessary

	@Deprecated
	public CurrencyAmount getCurrencyAmountBrutto()
	{
		return this.getAmountBrutto();
	}

	@Deprecated
	public CurrencyAmount getCurrencyAmountNetto()
	{
		return getAmountNetto();
	}

	@Deprecated
	public CurrencyAmount getCurrencyAmountTax()
	{
		return this.getAmountTax();
	}

	@Deprecated
	public CurrencyAmount getTotalCurrencyAmountNetto()
	{
		return this.getAmountTotalNetto();
	}

	@Deprecated
	public CurrencyAmount getTotalTaxCurrencyAmount()
	{
		return this.getAmountTotalTax();
	}

	@Deprecated
	public CurrencyAmount getTotalCurrencyAmountBrutto()
	{
		return this.getAmountTotalBrutto();
	}

	@Deprecated
	public BigDecimal getSalestaxRate()
	{
		return this.getTaxRate();
	}

	///////////////////////////////////////////////////////////////////////////////////////////////

	@Override
	public String toString()
	{
		// Shows only the id, the gross flag and the single-unit gross and net amounts, not the
		// totals.
		return new StringBuilder(256)
				.append("InvoicePositionCVO[")
				.append("id = ").append(this.getId())
				.append(", gross = ").append(this.isGross())
				.append(", amountGross = ").append(this.getAmountGross())
				.append(", amountNet = ").append(this.getAmountNet())
				.append("]")
				.toString();
	}

}
