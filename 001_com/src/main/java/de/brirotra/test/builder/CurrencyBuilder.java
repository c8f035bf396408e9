/*
 * Builds a currency value object whose ID and description derive from the index.
 */
package de.brirotra.test.builder;

import com.gallabex.messeinfo.invoice.data.CurrencyVO;

import java.math.BigDecimal;

public class CurrencyBuilder {

	public static CurrencyVO buildCurrency(int i) {
		CurrencyVO currencyVO = new CurrencyVO();

		// IDs repeat every ten indexes: i = 3 and i = 13 both get XX3.
		currencyVO.setID("XX" + i%10);
		currencyVO.setDescription("Description " + i);
		currencyVO.setRatioToEuro(new BigDecimal(i + 1));

		return currencyVO;
	}
}
