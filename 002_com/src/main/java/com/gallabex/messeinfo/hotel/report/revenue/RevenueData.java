/*
 * Holds one revenue row for a hotel stay: count, hotel, chain, dates, currency, the gross flag,
 * and four amount and tax-rate pairs for lodging, breakfast and two additional items. trimToPeriod
 * can clamp the stay to a report window and scale the amounts to match. Each price getter then
 * wraps the current amount with its tax rate, the currency and the gross flag in a new PriceVO.
 */
package com.gallabex.messeinfo.hotel.report.revenue;

import com.gallabex.messeinfo.invoice.data.PriceVO;
import com.gallabex.time.I18NDate;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class RevenueData implements Serializable {

	private static final long serialVersionUID = 1L;

	private int count;
	private String hotelName;
	private String hotelChain;
	private I18NDate arrival;
	private I18NDate departure;
	private String currency;
	private boolean gross;
	private BigDecimal lodgeAmount;
	private BigDecimal lodgeTaxRate;
	private BigDecimal breakfastAmount;
	private BigDecimal breakfastTaxRate;
	private BigDecimal add1Amount;
	private BigDecimal add1TaxRate;
	private BigDecimal add2Amount;
	private BigDecimal add2TaxRate;

	public RevenueData(
		int count,
		String hotelName,
		String hotelChain,
		I18NDate arrival,
		I18NDate departure,
		String currency,
		boolean gross,
		BigDecimal lodgeAmount,
		BigDecimal lodgeTaxRate,
		BigDecimal breakfastAmount,
		BigDecimal breakfastTaxRate,
		BigDecimal add1Amount,
		BigDecimal add1TaxRate,
		BigDecimal add2Amount,
		BigDecimal add2TaxRate) {
		this.count = count;
		this.hotelName = hotelName;
		this.hotelChain = hotelChain;
		this.arrival = arrival;
		this.departure = departure;
		this.currency = currency;
		this.gross = gross;
		// Null amounts and rates become zero, so trimToPeriod can multiply and the PriceVO getters
		// can build prices without null checks.
		this.lodgeAmount = lodgeAmount != null ? lodgeAmount : BigDecimal.ZERO;
		this.lodgeTaxRate = lodgeTaxRate != null ? lodgeTaxRate : BigDecimal.ZERO;
		this.breakfastAmount = breakfastAmount != null ? breakfastAmount : BigDecimal.ZERO;
		this.breakfastTaxRate = breakfastTaxRate != null ? breakfastTaxRate : BigDecimal.ZERO;
		this.add1Amount = add1Amount != null ? add1Amount : BigDecimal.ZERO;
		this.add1TaxRate = add1TaxRate != null ? add1TaxRate : BigDecimal.ZERO;
		this.add2Amount = add2Amount != null ? add2Amount : BigDecimal.ZERO;
		this.add2TaxRate = add2TaxRate != null ? add2TaxRate : BigDecimal.ZERO;
	}


	public int getCount() {
		return count;
	}

	public String getHotelName() {
		return hotelName;
	}

	public String getHotelChain() {
		// A null chain is replaced by an empty string in the field itself, so later calls return
		// the same value.
		if (hotelChain == null) {
			hotelChain = "";
		}
		return hotelChain;
	}

	public I18NDate getArrival() {
		return arrival;
	}

	public I18NDate getDeparture() {
		return departure;
	}

	/**
	 * Needs non-null arrival and departure; the dates are changed in place and the tax rates and
	 * count stay as they are.
	 */
	public void trimToPeriod(I18NDate earliestArrival, I18NDate latestDeparture) {
		BigDecimal origDayCount = BigDecimal.valueOf(arrival.until(departure).getDays());

		if (arrival.isBefore(earliestArrival)) {
			arrival = earliestArrival;
		}
		if (departure.isAfter(latestDeparture)) {
			departure = latestDeparture;
		}

		BigDecimal finalDayCount = BigDecimal.valueOf(arrival.until(departure).getDays());

		// scale the amounts proportionally to the remaining number of days
		if (origDayCount.compareTo(finalDayCount) != 0) {
			// The ratio is rounded HALF_UP to four decimals: a 10-day stay trimmed to 4 days gives
			// 0.4000, so a lodge amount of 500 becomes 200.0000, while 1 of 3 days gives 0.3333.
			BigDecimal factor = finalDayCount.divide(origDayCount, 4, RoundingMode.HALF_UP);
			lodgeAmount = lodgeAmount.multiply(factor);
			breakfastAmount = breakfastAmount.multiply(factor);
			add1Amount = add1Amount.multiply(factor);
			add2Amount = add2Amount.multiply(factor);
		}
	}

	public String getCurrency() {
		return currency;
	}

	/**
	 * Built from the current lodge amount, so the price reflects any trimming done earlier; the
	 * same holds for the three getters below.
	 */
	public PriceVO getLodgePrice() {
		PriceVO priceVO = new PriceVO(lodgeAmount, currency, lodgeTaxRate, gross);
		return priceVO;
	}

	public PriceVO getBreakfastPrice() {
		PriceVO priceVO = new PriceVO(breakfastAmount, currency, breakfastTaxRate, gross);
		return priceVO;
	}

	public PriceVO getAdd1Price() {
		PriceVO priceVO = new PriceVO(add1Amount, currency, add1TaxRate, gross);
		return priceVO;
	}

	public PriceVO getAdd2Price() {
		PriceVO priceVO = new PriceVO(add2Amount, currency, add2TaxRate, gross);
		return priceVO;
	}

}
