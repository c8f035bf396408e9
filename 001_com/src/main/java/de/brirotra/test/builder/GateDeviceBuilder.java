/*
 * Builds GateDeviceVO test objects whose deleted flag is taken from a boolean row picked by the
 * index. The serial number and MAC fields carry the index.
 */
package de.brirotra.test.builder;

import com.gallabex.messeinfo.participant.data.GateDeviceVO;
import com.gallabex.messeinfo.participant.data.LeadDirection;
import com.gallabex.util.BitHelper;

import de.brirotra.test.TestHelper;

public class GateDeviceBuilder {

	public static final int BOOLEAN_COUNT = 1;
	public static final boolean[][] booleanCombinations = BitHelper.getAllBooleanArrays(BOOLEAN_COUNT);

	public static GateDeviceVO buildGateDevice(
		final int index
	) {
		boolean[] boolCombi = booleanCombinations[index % booleanCombinations.length];

		GateDeviceVO gateDeviceVO = new GateDeviceVO();

		gateDeviceVO.setDeleted(boolCombi[0]);
		// The name comes from TestHelper rather than from the index, so it differs even between
		// two calls with the same index.
		gateDeviceVO.setName( TestHelper.getUniqueString() );
		gateDeviceVO.setSerialNo("GateDeviceSerialNo-" + index);

		gateDeviceVO.setDefaultDirection(LeadDirection.PASS);
		gateDeviceVO.setMacAddress1("MACA-" + index);
		gateDeviceVO.setMacAddress2("MACB-" + index);

		return gateDeviceVO;
	}
}
