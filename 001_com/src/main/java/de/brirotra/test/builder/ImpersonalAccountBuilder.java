/*
 * Builds an ImpersonalAccountVO whose number, name, description and tax code all derive from index
 * + 1.
 */
package de.brirotra.test.builder;

import com.gallabex.messeinfo.invoice.data.ImpersonalAccountVO;

public class ImpersonalAccountBuilder {

	public static ImpersonalAccountVO buildImpersonalAccount(int index) {
		int no = index + 1;
		ImpersonalAccountVO impersonalAccountVO = new ImpersonalAccountVO();
		impersonalAccountVO.setNo(no);
		impersonalAccountVO.setName("Impersonal Account " + no);
		impersonalAccountVO.setDescription("ImpAccount description " + no);
		// The tax code number wraps at 100: index 0 gives "TxC1", index 99 (number 100) gives
		// "TxC0".
		impersonalAccountVO.setTaxCode("TxC" + no%100);
		return impersonalAccountVO;
	}

}
