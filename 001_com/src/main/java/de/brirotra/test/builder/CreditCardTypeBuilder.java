/*
 * Builds a credit card type whose text fields embed the index.
 */
package de.brirotra.test.builder;

import com.gallabex.messeinfo.contact.data.CreditCardTypeVO;

public class CreditCardTypeBuilder {

	public static CreditCardTypeVO buildCreditCardType(int i) {
		CreditCardTypeVO creditCardTypeVO = new CreditCardTypeVO();

		creditCardTypeVO.setName("Name" + i);
		creditCardTypeVO.setMnemonic("Mnemonic" + i);
		// Length cycles 10 to 29 for non-negative i; i = 25 gives 10 + 5 = 15.
		creditCardTypeVO.setNoLength(10 + i % 20);
		creditCardTypeVO.setDatatransPaymentMethod("DP" + i);
		creditCardTypeVO.setPayEngineBrand("PE" + i);

		return creditCardTypeVO;
	}
}
