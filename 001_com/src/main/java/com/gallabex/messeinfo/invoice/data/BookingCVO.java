/*
 * Abstract base for client-side booking wrappers that pair a booking value object, returned by the
 * subclass's getBookingVO, with the linked offering, invoice recipient, open amount and list
 * position. Most amount, currency, date and status accessors forward straight to that value
 * object, so getBookingVO must not return null when they are called. Payment state is derived
 * locally from openAmount, which callers set; the paid amount combines it with the value object's
 * invoiced amount. Start and end dates are chosen by checking whether the instance is a programme
 * booking or a hotel booking.
 */
package com.gallabex.messeinfo.invoice.data;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.hotel.data.HotelBookingCVO;
import com.gallabex.messeinfo.kernel.data.AbstractCVO;
import com.gallabex.messeinfo.participant.data.ParticipantCVO;
import com.gallabex.messeinfo.participant.data.ProgrammeBookingCVO;
import com.gallabex.time.I18NDate;
import com.gallabex.util.CurrencyAmount;
import com.gallabex.util.TypeHelper;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public abstract class BookingCVO<T extends BookingVO> extends AbstractCVO<Long, T> implements Cloneable
{
	private static final long serialVersionUID = 2L;


	/**
	 * Null means the open amount is unknown, which makes getPaidAmount and the three payment-state
	 * checks return null; positive means money is still owed, zero balanced, negative overpaid.
	 */
	protected BigDecimal openAmount;

	/**
	 * Both links are only held here and set by callers; getOffering and getInvoiceRecipient are
	 * plain aliases for their getters.
	 */
	protected OfferingCVO<?> offeringCVO;
	protected ParticipantCVO invoiceRecipientCVO;

	// This index is used to display this item as part of an ordered list.
	protected int displayIndex;


	public abstract T getBookingVO();

	public abstract I18NString getDescription();

	/**
	 * Returns null when the subclass supplies no description; otherwise the language lookup is
	 * left to I18NString.getString.
	 */
	public String getDescription(final String language)
	{
		String result = null;

		final I18NString ls = this.getDescription();

		if (ls != null)
		{
			result = ls.getString(language);
		}

		return result;
	}

	public abstract I18NString getInvoicePositionDescription();

	/**
	 * Same null handling as getDescription(String), applied to the invoice position text.
	 */
	public String getInvoicePositionDescription(final String language)
	{
		String result = null;

		final I18NString ls = this.getInvoicePositionDescription();

		if (ls != null)
		{
			result = ls.getString(language);
		}

		return result;
	}

	public abstract I18NString getLabel();

	public abstract String getBenefitRecipientNames(boolean lastNameFirst);

	public abstract ParticipantCVO getFirstBenefitRecipient();

	public abstract List<ParticipantCVO> getRemainingBenefitRecipientList();


	/**
	 * Numbers the non-null entries 1, 2, 3 in list order; nulls are skipped without using up a
	 * number, so [a, null, b] gives a 1 and b 2. An empty list changes nothing, and a null list
	 * throws from the loop.
	 */
	public static <VType extends BookingCVO> void initDisplayIndices(final List<VType> bookingCVOs)
	{
		int index = 1;

		for (final VType bookingCVO : bookingCVOs)
		{
			if (bookingCVO != null)
			{
				bookingCVO.setDisplayIndex(index);
				index++;
			}
		}
	}


	/**
	 * Defaults to first name first.
	 */
	public String getBenefitRecipientNames()
	{
		return this.getBenefitRecipientNames(false);
	}


	public BigDecimal getOpenAmount()
	{
		return this.openAmount;
	}


	/**
	 * Paid is invoiced minus open: invoiced 100 and open 30 gives 70, open -10 gives 110. Whenever
	 * openAmount is set, getInvoicedAmount must return a non-null value or the subtraction throws.
	 */
	public BigDecimal getPaidAmount()
	{
		BigDecimal paidAmount = null;

		if (this.openAmount != null)
		{
			final BigDecimal invoicedAmount = this.getInvoicedAmount();

			paidAmount = invoicedAmount.subtract(this.openAmount);
		}

		return paidAmount;
	}


	/**
	 * signum ignores scale, so 0.00 counts as balanced just like 0.
	 */
	public Boolean isBalanced()
	{
		if (this.openAmount == null)
		{
			return null;
		}
		else if (this.openAmount.signum() == 0)
		{
			return true;
		}

		return false;
	}


	/**
	 * Unlike isBalanced, this also counts an overpaid booking as paid, since any open amount of
	 * zero or below qualifies.
	 */
	public Boolean isPaid()
	{
		if (this.openAmount == null)
		{
			return null;
		}
		else if (this.openAmount.signum() <= 0)
		{
			return true;
		}

		return false;
	}

	/**
	 * Only a strictly negative open amount, such as -5.00, counts as overpaid.
	 */
	public Boolean isOverpaid()
	{
		if (this.openAmount == null)
		{
			return null;
		}
		else if (this.openAmount.signum() < 0)
		{
			return true;
		}

		return false;
	}



	public void setOpenAmount(final BigDecimal openAmount)
	{
		this.openAmount = openAmount;
	}


	public OfferingCVO<?> getOfferingCVO()
	{
		return this.offeringCVO;
	}

	public void setOfferingCVO(final OfferingCVO<?> value)
	{
		this.offeringCVO = value;
	}


	public ParticipantCVO getInvoiceRecipientCVO()
	{
		return this.invoiceRecipientCVO;
	}

	public void setInvoiceRecipientCVO(final ParticipantCVO value)
	{
		this.invoiceRecipientCVO = value;
	}

	public ParticipantCVO getInvoiceRecipient()
	{
		return this.getInvoiceRecipientCVO();
	}


	public String getInvoiceRecipientName()
	{
		return this.getInvoiceRecipientName(false);
	}


	/**
	 * Returns null without a recipient; name ordering is left to ParticipantCVO.getName.
	 */
	public String getInvoiceRecipientName(final boolean lastNameFirst)
	{
		String name = null;

		if (this.invoiceRecipientCVO != null)
		{
			name = this.invoiceRecipientCVO.getName(lastNameFirst);
		}

		return name;
	}


	public int getDisplayIndex()
	{
		return this.displayIndex;
	}


	public void setDisplayIndex(final int displayIndex)
	{
		this.displayIndex = displayIndex;
	}


	public LanguageString getInfo()
	{
		return this.getBookingVO().getInfo();
	}

	/**
	 * Tolerates a null LanguageString from the value object by returning null.
	 */
	public String getInfo(final String language)
	{
		String result = null;

		final LanguageString infoLS = this.getInfo();

		if (infoLS != null)
		{
			result = infoLS.getString(language);
		}

		return result;
	}


	public boolean isCanceled()
	{
		return this.getBookingVO().isCanceled();
	}

	public OfferingCVO<?> getOffering()
	{
		return this.getOfferingCVO();
	}


	public Date getBookingDate()
	{
		return this.getBookingVO().getBookingDate();
	}


	/**
	 * Programme bookings take the programme point's start time, converted by
	 * TypeHelper.toI18NDate; hotel bookings use their arrival; any other subclass gets null. The
	 * offering and programme point chain must be non-null for programme bookings.
	 */
	public I18NDate getStartOrArrival()
	{
		I18NDate start = null;

		if (this instanceof ProgrammeBookingCVO)
		{
			final ProgrammeBookingCVO programmeBookingCVO = (ProgrammeBookingCVO) this;
			final Date ppStartTime = programmeBookingCVO.getProgrammeOfferingCVO().getProgrammePointCVO().getPpStartTime();
			start = TypeHelper.toI18NDate(ppStartTime);
		}
		else if (this instanceof HotelBookingCVO)
		{
			start = ((HotelBookingCVO) this).getArrival();
		}

		return start;
	}

	/**
	 * Mirrors getStartOrArrival, using the programme point's end time or the hotel departure.
	 */
	public I18NDate getEndOrDeparture()
	{
		I18NDate end = null;

		if (this instanceof ProgrammeBookingCVO)
		{
			final ProgrammeBookingCVO programmeBookingCVO = (ProgrammeBookingCVO) this;
			final Date ppEndTime = programmeBookingCVO.getProgrammeOfferingCVO().getProgrammePointCVO().getPpEndTime();
			end = TypeHelper.toI18NDate(ppEndTime);
		}
		else if (this instanceof HotelBookingCVO)
		{
			end = ((HotelBookingCVO) this).getDeparture();
		}

		return end;
	}


	public Date getCancelationDate()
	{
		return this.getBookingVO().getCancelationDate();
	}

	public BigDecimal getTotalAmountGross()
	{
		return this.getBookingVO().getTotalAmountGross();
	}

	/**
	 * The Brutto and Netto variants here and below are deprecated aliases that forward to their
	 * Gross and Net counterparts.
	 */
	@Deprecated
	public BigDecimal getTotalAmountBrutto()
	{
		return this.getTotalAmountGross();
	}

	public BigDecimal getTotalAmountNet()
	{
		return this.getBookingVO().getTotalAmountNet();
	}

	@Deprecated
	public BigDecimal getTotalAmountNetto()
	{
		return this.getTotalAmountNet();
	}

	public BigDecimal getTotalAmountTax()
	{
		return this.getBookingVO().getTotalAmountTax();
	}

	public CurrencyAmount getCurrencyAmountGross()
	{
		return this.getBookingVO().getCurrencyAmountGross();
	}

	@Deprecated
	public CurrencyAmount getCurrencyAmountBrutto()
	{
		return this.getCurrencyAmountGross();
	}

	public CurrencyAmount getCurrencyAmountNet()
	{
		return this.getBookingVO().getCurrencyAmountNet();
	}

	@Deprecated
	public CurrencyAmount getCurrencyAmountNetto()
	{
		return this.getCurrencyAmountNet();
	}

	public CurrencyAmount getCurrencyAmountTax()
	{
		return this.getBookingVO().getCurrencyAmountTax();
	}


	/**
	 * Unlike the Gross, Net and Tax variants, this returns the value object's unqualified currency
	 * amount.
	 */
	public CurrencyAmount getCurrencyAmount()
	{
		return this.getBookingVO().getCurrencyAmount();
	}

	public boolean isZero()
	{
		return this.getBookingVO().isZero();
	}

	public BigDecimal getTotalAmount()
	{
		return this.getBookingVO().getTotalAmount();
	}

	public BigDecimal getInvoicedAmount()
	{
		return this.getBookingVO().getInvoicedAmount();
	}


	public String getCurrency()
	{
		return this.getBookingVO().getCurrency();
	}

	public boolean isGross()
	{
		return this.getBookingVO().isGross();
	}

	@Deprecated
	public boolean isBrutto()
	{
		return this.isGross();
	}

	/**
	 * The Orig amounts are read from separate fields of the value object from the Total amounts
	 * above; this class does no conversion between them.
	 */
	public BigDecimal getAmountOrigGross()
	{
		return this.getBookingVO().getAmountOrigGross();
	}

	@Deprecated
	public BigDecimal getAmountOrigBrutto()
	{
		return this.getAmountOrigGross();
	}

	public BigDecimal getAmountOrigNet()
	{
		return this.getBookingVO().getAmountOrigNet();
	}

	@Deprecated
	public BigDecimal getAmountOrigNetto()
	{
		return this.getAmountOrigNet();
	}

	public BigDecimal getAmountOrigTax()
	{
		return this.getBookingVO().getAmountOrigTax();
	}

	public BigDecimal getAmountOrig()
	{
		return this.getBookingVO().getAmountOrig();
	}


	public CurrencyAmount getOriginalCurrencyAmountGross()
	{
		return this.getBookingVO().getOriginalCurrencyAmountGross();
	}

	@Deprecated
	public CurrencyAmount getOriginalCurrencyAmountBrutto()
	{
		return this.getOriginalCurrencyAmountGross();
	}

	public CurrencyAmount getOriginalCurrencyAmountNet()
	{
		return this.getBookingVO().getOriginalCurrencyAmountNet();
	}

	@Deprecated
	public CurrencyAmount getOriginalCurrencyAmountNetto()
	{
		return this.getOriginalCurrencyAmountNet();
	}

	public CurrencyAmount getOriginalCurrencyAmountTax()
	{
		return this.getBookingVO().getOriginalCurrencyAmountTax();
	}


	/**
	 * Returned as a boxed Integer passed through unchanged from the booking value object.
	 */
	public Integer getBookingNo()
	{
		return this.getBookingVO().getBookingNo();
	}

	public Integer getPosition()
	{
		return this.getBookingVO().getPosition();
	}


}
