/*
 * Builds a customer account value object whose number, name and description all use i + 1, so
 * index 0 yields "No 1".
 */
package de.brirotra.test.builder;

import com.gallabex.messeinfo.invoice.data.CustomerAccountVO;

public class CustomerAccountBuilder {

	public static CustomerAccountVO buildCustomerAccount(int i) {
		int n = i + 1;

		CustomerAccountVO customerAccountVO = new CustomerAccountVO();

		customerAccountVO.setNo("No " + n);
		customerAccountVO.setName("CustomerAccount " + n);
		customerAccountVO.setDescription("CustomerAccount description " + n);

		return customerAccountVO;
	}
}
