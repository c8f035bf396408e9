/*
 * Builds a Country test fixture whose fields all come from one number, so equal numbers give equal
 * countries and different numbers give countries a test can tell apart.
 */
package de.brirotra.test.common;

import com.gallabex.i18n.LanguageString;
import com.gallabex.util.StringHelper;

import de.brirotra.common.Country;

public class CountryBuilder {


	/**
	 * Every text embeds nr directly, and the id and alpha3 come from nr padded with '0' to widths
	 * 2 and 3. The region texts carry their level plus nr, and the English and German values are
	 * identical, so tests can tell regions apart but not languages.
	 */
	public static Country build(int nr) {
		Country country = new Country();

		// id
		String id = StringHelper.padLeft( String.valueOf(nr), '0', 2 );
		country.setId(id);

		// alpha3
		String alpha3 = StringHelper.padLeft( String.valueOf(nr), '0', 3 );
		country.setAlpha3(alpha3);


		// name
		country.setName(
			new LanguageString( "en", "Country" + nr )
				.put("de", "Land" + nr)
		);

		// regions 1-5
		country.setRegion1(
				new LanguageString( "en", "Region1." + nr )
					.put("de", "Region1." + nr)
			);
		country.setRegion2(
				new LanguageString( "en", "Region2." + nr )
					.put("de", "Region2." + nr)
			);
		country.setRegion3(
				new LanguageString( "en", "Region3." + nr )
					.put("de", "Region3." + nr)
			);
		country.setRegion4(
				new LanguageString( "en", "Region4." + nr )
					.put("de", "Region4." + nr)
			);
		country.setRegion5(
				new LanguageString( "en", "Region5." + nr )
					.put("de", "Region5." + nr)
			);



		// altNameList
		country.setAltNameList("Alternative Country " + nr + "," + "Alternatives Land " + nr);

	    // return
		return country;
	}

}
