/*
 * Turns a coordinate string into a GeoData by trimming it and trying the internal, decimal-degree
 * and degree-minute patterns in that order; the first match wins, and null input or no match
 * returns null.
 */
package de.brirotra.common.geo;

import com.gallabex.util.StringHelper;

public class GeoDataFactory {

	private static final IGeoDataPattern[] GEO_DATA_PATTERNS = {
		GeoDataPatternInternal.getInstance(),
		GeoDataPatternDD.getInstance(),
		GeoDataPatternDDM.getInstance()
	};


	private GeoDataFactory() {
		// hide constructor
	}


	public static GeoData createGeoData(String input) {
		return createGeoData(input, null);
	}


	public static GeoData createGeoData(String input, String description) {
		GeoData geoData = null;

		input = StringHelper.trim(input);
		if (input != null) {

			for (IGeoDataPattern geoDataPattern : GEO_DATA_PATTERNS) {
				// The getters read the matcher state this call leaves in the shared singleton, so
				// they must come right after it.
				if (geoDataPattern.setInput(input)) {
					geoData = new GeoData(
						geoDataPattern.getLatitude(),
						geoDataPattern.getLongitude(),
						description
					);
					break;
				}
			}

		}

		return geoData;
	}

}
