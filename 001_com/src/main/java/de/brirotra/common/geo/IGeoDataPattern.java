package de.brirotra.common.geo;

import java.math.BigDecimal;

/**
 * Parser for one textual latitude/longitude notation. setInput stores the string and reports a
 * match; the getters and format() then describe only that last input.
 */
public interface IGeoDataPattern {

	/**
	 * Tell the GeoDataPattern that it is meant to compare the specified String
	 * @return true if the pattern matches the specified String, false otherwise
	 */
	boolean setInput(String input);
	
	
	/**
	 * Returns if the pattern matches the input String that was set via setInput(String)
	 */
	boolean matches();

	
	/**
	 * Returns the matched latitude (or null if there is no match)
	 */
	BigDecimal getLatitude();
	
	
	/**
	 * Returns the matched longitude (or null if there is no match)
	 */
	BigDecimal getLongitude();

	
	/**
	 * Returns the result of the last match as string in the required string format; returns null if there was no match
	 */
	String format();

	
	/**
	 * Return the passed geo data in the required string format
	 */
	String format(BigDecimal latitude, BigDecimal longitude);
	
}
