/*
 * Builds GateVO test objects whose name and MAC fields carry the index, and whose four flags come
 * from a boolean row chosen cyclically by the index.
 */
package de.brirotra.test.builder;

import com.gallabex.messeinfo.participant.data.GateVO;
import com.gallabex.messeinfo.participant.data.LeadDirection;
import com.gallabex.util.BitHelper;

public class GateBuilder {

	public static final int BOOLEAN_COUNT = 4;
	/**
	 * Computed once at class load and shared by every call.
	 */
	public static final boolean[][] booleanCombinations = BitHelper.getAllBooleanArrays(BOOLEAN_COUNT);

	public static GateVO buildGate(
		final int index,
		final Long locationPK
	) {
		boolean[] boolCombi = booleanCombinations[index % booleanCombinations.length];
		// The post-increments read the row in a fixed order: direction, location, programme point,
		// management gate.
		int booleanCombiIdx = 0;

		GateVO gateVO = new GateVO();

		gateVO.setName("GateName-" + index);
		gateVO.setLocationPK(locationPK);

		gateVO.setDefaultDirection(LeadDirection.PASS);
		gateVO.setMacAddress1("MACA-" + index);
		gateVO.setMacAddress2("MACB-" + index);

		gateVO.setUseDirection(boolCombi[booleanCombiIdx++]);
		gateVO.setUseLocation(boolCombi[booleanCombiIdx++]);
		gateVO.setUseProgrammePoint(boolCombi[booleanCombiIdx++]);
		gateVO.setManagementGate(boolCombi[booleanCombiIdx++]);
		return gateVO;
	}
}
