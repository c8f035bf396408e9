/*
 * Tests a price that derives net, tax and gross from one amount and a tax rate, where the amount
 * is given either as gross or as net. Amounts are rounded half up to two decimals. A missing or
 * zero rate leaves gross equal to net.
 */
package com.gallabex.messeinfo.invoice.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

/**
 * VAT of a price, given with tax (gross) or without (net), rounded half up to cents.
 */
class PriceVOTest {

	private static BigDecimal bd(String value) {
		return new BigDecimal(value);
	}


	@Test
	void grossPriceIsSplitIntoNetAndTaxThatAddUpToIt() {
		// From a gross of 10.00, net is 10.00 / 1.19 = 8.403, which rounds to 8.40, and tax is
		// 1.60, so net plus tax gives back the gross exactly.
		PriceVO price = new PriceVO(bd("10.00"), "EUR", bd("19"), true);

		assertEquals(bd("10.00"), price.getAmountGross());
		assertEquals(bd("8.40"), price.getAmountNet());
		assertEquals(bd("1.60"), price.getAmountTax());
		assertEquals(price.getAmountGross(), price.getAmountNet().add(price.getAmountTax()));
		assertEquals("EUR", price.getCurrencyAmountNet().getCurrency());
	}


	@Test
	void netPriceGetsTaxAddedAndRounded() {
		// 8.40 * 1.19 = 9.996 and 8.40 * 0.19 = 1.596
		PriceVO price = new PriceVO(bd("8.40"), "EUR", bd("19"), false);
		assertEquals(bd("8.40"), price.getAmountNet());
		assertEquals(bd("10.00"), price.getAmountGross());
		assertEquals(bd("1.60"), price.getAmountTax());

		// reduced rate with a fraction: 100.00 * 1.077 = 107.70
		PriceVO reduced = new PriceVO(bd("100.00"), "CHF", bd("7.7"), false);
		assertEquals(bd("107.70"), reduced.getAmountGross());
		assertEquals(bd("7.70"), reduced.getAmountTax());
	}


	@Test
	void withoutTaxRateGrossAndNetAreEqual() {
		PriceVO zero = new PriceVO(bd("12.34"), "EUR", BigDecimal.ZERO, true);
		assertEquals(bd("12.34"), zero.getAmountNet());
		assertEquals(0, BigDecimal.ZERO.compareTo(zero.getAmountTax()));

		// A null rate is treated like zero: gross equals net and tax is zero.
		PriceVO none = new PriceVO(bd("12.34"), "EUR", null, false);
		assertEquals(bd("12.34"), none.getAmountGross());
		assertEquals(0, BigDecimal.ZERO.compareTo(none.getAmountTax()));
	}


	@Test
	void amountsAreKeptInCentsRoundedHalfUp() {
		PriceVO price = new PriceVO("EUR");
		// Rounding half up goes away from zero, so 1.005 becomes 1.01 and -1.005 becomes -1.01; a
		// null amount is stored as 0.00.
		price.setAmount(bd("1.005"));
		assertEquals(bd("1.01"), price.getAmount());
		price.setAmount(bd("-1.005"));
		assertEquals(bd("-1.01"), price.getAmount());
		price.setAmount(null);
		assertEquals(bd("0.00"), price.getAmount());
	}

}
