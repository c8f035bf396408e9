/*
 * Builds a cost center value object whose number and texts use i + 1, so index 0 yields cost
 * center number 1.
 */
package de.brirotra.test.builder;

import com.gallabex.messeinfo.invoice.data.CostCenterVO;

public class CostCenterBuilder {

	public static CostCenterVO buildCostCenter(int i) {
		int n = i + 1;

		CostCenterVO costCenterVO = new CostCenterVO();

		costCenterVO.setNo(n);
		costCenterVO.setName("Cost Center name" + n);
		costCenterVO.setDescription("CC description " + n);

		return costCenterVO;
	}
}
