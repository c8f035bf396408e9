/*
 * Builds a ReactProfilePortalConfig whose page visibilities cycle through PageVisibility by index.
 * Its visibility flags come from a flag combination selected by index, and it gets three redirect
 * URLs numbered by index.
 */
package de.brirotra.test.portal;

import com.gallabex.util.BitHelper;

import de.brirotra.portal.type.react.profile.PageVisibility;
import de.brirotra.portal.type.react.profile.ReactProfilePortalConfig;

public class ReactProfilePortalConfigBuilder {

	private static final int BOOLEAN_COUNT = 8;

	private static final boolean[][] booleanCombinations = BitHelper.getSomeBooleanArrays(BOOLEAN_COUNT);

	public static final int COMBINATION_COUNT = booleanCombinations.length;


	public static ReactProfilePortalConfig build(int index) {
		boolean[] booleans = booleanCombinations[index % booleanCombinations.length];

		ReactProfilePortalConfig config = new ReactProfilePortalConfig();

		// page visibilities

		config.setRegistrationPageVisibility(
			PageVisibility.values()[(index + 0) % PageVisibility.values().length]
		);

		// Offsets 0, 1 and 2 give the registration, social and scholarship pages neighbouring
		// values. With three constants, index 4 gives positions 1, 2 and 0.
		config.setSocialPageVisibility(
			PageVisibility.values()[(index + 1) % PageVisibility.values().length]
		);

		config.setScholarshipPageVisibility(
			PageVisibility.values()[(index + 2) % PageVisibility.values().length]
		);

		int b = 0;
		// Four flags are read in total, from positions 0 to 3 of the chosen array.
		config.setHotelPageVisible(booleans[b++]);

		// Both abstract pages use offset 0, so they always equal the registration page visibility.
		config.setManageAbstractPageVisibility(
			PageVisibility.values()[(index + 0) % PageVisibility.values().length]
		);
		config.setDocumediasAbstractPageVisibility(
			PageVisibility.values()[(index + 0) % PageVisibility.values().length]
		);

		config.setJoinTogetherPage1Visible(booleans[b++]);
		config.setJoinTogetherPage2Visible(booleans[b++]);
		config.setJoinTogetherPage3Visible(booleans[b++]);


		// valid redirect urls
		config.setValidRedirectUrlsText("http://testA.portal.example/test" + index + "\n" + "http://testB.portal.example/test" + index + "\n" + "http://testC.portal.example/test" + index);

		return config;
	}

}
