/*
 * Sums a participant's bookings in one pass during construction, producing a gross total, an open
 * amount and a paid amount in one shared currency. Only bookings whose invoice recipient is the
 * participant count. Wait-list programme bookings and bookings whose total and open amount are
 * both zero are skipped. Net bookings are gathered per tax rate and converted to gross once per
 * rate at the end. If two counted bookings differ in currency, all totals become null and every
 * getter returns null.
 */
package com.gallabex.messeinfo.invoice.data;

import com.gallabex.messeinfo.participant.data.ProgrammeBookingCVO;
import com.gallabex.util.CurrencyAmount;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookingsCurrencyAmountsEvaluator {

	/**
	 * Starting at zero means that with no counted booking the totals are zero and the currency
	 * stays null.
	 */
	private BigDecimal totalAmountGross = BigDecimal.ZERO;
	private BigDecimal totalOpenAmount = BigDecimal.ZERO;
	private BigDecimal totalPaidAmount = BigDecimal.ZERO;

	private String currency = null;

	public BookingsCurrencyAmountsEvaluator(List<? extends BookingCVO<?>> bookingCVOs, Long participantID) {
		Map<BigDecimal, BigDecimal> taxRateToNetAmountMap = new HashMap<>();

		for (BookingCVO<?> bookingCVO : bookingCVOs) {
			BookingVO bookingVO = bookingCVO.getBookingVO();

			if (bookingCVO instanceof ProgrammeBookingCVO) {
				ProgrammeBookingCVO programmeBookingCVO = (ProgrammeBookingCVO) bookingCVO;
				if (programmeBookingCVO.isWaitList()) {
					// waiting list entries are skipped
					continue;
				}
			}

			// only bookings that have this person as invoice recipient are considered
			Long invoiceRecipientPK = bookingVO.getInvoiceRecipientPK();
			if (invoiceRecipientPK.equals(participantID)) {
				BigDecimal amount = bookingVO.getTotalAmount();
				BigDecimal openAmount = bookingCVO.getOpenAmount();
				if (openAmount == null) {
					throw new RuntimeException("openAmount == null");
				}

				// Skipping all-zero bookings here keeps them from fixing the currency or causing a
				// currency clash.
				if (amount.signum() != 0 || openAmount.signum() != 0) {
					// Amounts can only be added up if all bookings share one currency, otherwise all totals are null.
					if (this.currency == null) {
						this.currency = bookingVO.getCurrency();
					}
					else {
						if (!this.currency.equals(bookingVO.getCurrency())) {
							this.totalAmountGross = null;
							this.totalOpenAmount = null;
							this.totalPaidAmount = null;
							return;
						}
					}

					this.totalOpenAmount = this.totalOpenAmount.add(openAmount);

					if (bookingVO.isGross()) {
						this.totalAmountGross = this.totalAmountGross.add(bookingVO.getTotalAmountBrutto());
					}
					else {
						// Net amounts are summed up per tax rate
						for (Map.Entry<BigDecimal, BigDecimal> mapEntry : bookingVO.getTaxRatesToAmountMap().entrySet()) {
							BigDecimal taxRate = mapEntry.getKey();
							BigDecimal netAmount = mapEntry.getValue();

							// HashMap keys use BigDecimal.equals, which compares scale, so rates
							// 19 and 19.00 form separate entries that are converted separately.
							BigDecimal totalNetAmount = taxRateToNetAmountMap.get(taxRate);
							if (totalNetAmount == null) {
								totalNetAmount = netAmount;
							}
							else {
								totalNetAmount = totalNetAmount.add(netAmount);
							}
							taxRateToNetAmountMap.put(taxRate, totalNetAmount);
						}
						
					}
				}
			}
		}

		// One PriceVO is reused, with its amount and rate overwritten for each tax rate; for
		// example, net amounts 100 and 50 at the same rate are converted once as 150.
		PriceVO netPriceVO = new PriceVO();
		netPriceVO.setGross(false);

		// For each tax rate separately, the net amount is converted to gross through a PriceVO and added
		for (Map.Entry<BigDecimal, BigDecimal> mapEntry : taxRateToNetAmountMap.entrySet()) {
			BigDecimal taxRate = mapEntry.getKey();
			BigDecimal netAmount = mapEntry.getValue();

			netPriceVO.setAmount(netAmount);
			netPriceVO.setTaxRate(taxRate);
			
			this.totalAmountGross = this.totalAmountGross.add(netPriceVO.getAmountGross());
		}

		// Example: a gross total of 119 with 19 still open gives a paid amount of 100.
		this.totalPaidAmount = this.totalAmountGross.subtract(this.totalOpenAmount);
	}

	/**
	 * Returns null after a currency clash; when no booking counted, the amount is zero with a null
	 * currency.
	 */
	public CurrencyAmount getTotalAmount() {
		CurrencyAmount currencyAmount = null;
		if (this.totalAmountGross != null) {
			currencyAmount = new CurrencyAmount(this.totalAmountGross, this.currency);
		}
		return currencyAmount;
	}

	public CurrencyAmount getTotalOpenAmount() {
		CurrencyAmount currencyAmount = null;
		if (this.totalOpenAmount != null) {
			currencyAmount = new CurrencyAmount(this.totalOpenAmount, this.currency);
		}
		return currencyAmount;
	}

	public CurrencyAmount getTotalPaidAmount() {
		CurrencyAmount currencyAmount = null;
		if (this.totalPaidAmount != null) {
			currencyAmount = new CurrencyAmount(this.totalPaidAmount, this.currency);
		}
		return currencyAmount;
	}
}
