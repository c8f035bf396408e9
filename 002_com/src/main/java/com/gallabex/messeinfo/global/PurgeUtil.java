package com.gallabex.messeinfo.global;

import de.brirotra.LookupService;

/**
 * Utility class to group some purge actions.
 */
public class PurgeUtil {

	/**
	 * Purges each manager's lookups in turn; only the hotel purge takes a flag, and it is passed
	 * as true.
	 */
	public static void purgeAll() {

		// hotels
		LookupService.getHotelMgr().purgeHotels(true);

		// languages
		LookupService.getLanguageMgr().purge();

		// countries
		LookupService.getCountryMgr().purge();

		// participant types
		LookupService.getParticipantTypeMgr().purge();

		// programme point types
		LookupService.getProgrammePointTypeMgr().purgeProgrammePointTypes();

		// gate devices
		LookupService.getGateDeviceMgr().purgeGateDevices();
	}
}
