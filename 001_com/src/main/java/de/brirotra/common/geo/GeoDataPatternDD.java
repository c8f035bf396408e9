package de.brirotra.common.geo;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>Representing a geolocation in decimal degrees.</p>
 * 
 * <p>
 * Examples of latitude:<br/>
 *    N 53.184444444444°,<br/>
 *    53,184444444444°,<br/>
 *    -53.184444444444°,<br/>
 *    S 53.184444444444°
 * </p>
 * 
 * <p>
 * Examples of longitude:<br/>
 *    E 7.7225°,<br/>
 *    7.7225°,<br/>
 *    -7.7225°,<br/>
 *    W 7.7225°
 * </p>
 */
public class GeoDataPatternDD implements IGeoDataPattern {
	
	// ===== Singleton ===== 
	
	private static GeoDataPatternDD instance;
	
	/**
	 * The single instance keeps the last input and matcher, so the getters and format() read
	 * whatever setInput saw last.
	 */
	public static GeoDataPatternDD getInstance() {
		if (instance == null) {
			instance = new GeoDataPatternDD();
		}
		return instance;
	}
	
	
	// ===== Constants =====
	
	protected static final DecimalFormat DF = new DecimalFormat();
	
	/*
	 * Documentation:
	 * The GPS value for latitudes lies between -90..90 and for longitudes between -180..180.
	 * 
	 * The precision of 2 digits after the dot of the singular latitude/longitude value is at appx. 1km.
	 * A precision of 5 digits is at appx 1m.
	 */
	static {
		DF.setMaximumFractionDigits(GeoData.DEGREE_SCALE);
		DF.setMinimumFractionDigits(0);
		DF.setGroupingUsed(false);
		// English symbols make '.' the decimal separator whatever the default locale, the same
		// character REGEXP accepts.
		DF.setDecimalFormatSymbols( DecimalFormatSymbols.getInstance(Locale.ENGLISH) );
	}

	// ===== Patterns and Groups =====
	
	public static final String LATITUDE_GROUP = 
		"([NnSs])?"						// direction letter (group num 1) 
		+ "\\s*"
		+ "(-?\\d+(\\.\\d+)?)"	// signed value in decimal degrees (group num 2)
		+ "°?";
	
	
	public static final String LONGITUDE_GROUP = 
		"([EeWw])?"						// direction letter (group num 1) 
		+ "\\s*"
		+ "(-?\\d+(\\.\\d+)?)"	// signed value in decimal degrees (group num 2)
		+ "°?";
	
		
	public static final String REGEXP = 
		LATITUDE_GROUP			// latitude
		+ "[\\s,]+"					// separator (spaces and/or a comma)
		+ LONGITUDE_GROUP;	// longitude
	
	
	/**
	 * Group 3 is the optional fraction inside the latitude value, so the longitude groups start at
	 * 4.
	 */
	private static final int LATITUDE_DIRECTION_GROUP_INDEX = 1;
	private static final int LATITUDE_DEGREE_GROUP_INDEX = 2;
	
	private static final int LONGITUDE_DIRECTION_GROUP_INDEX = 4;
	private static final int LONGITUDE_DEGREE_GROUP_INDEX = 5;

	
	private String input;
	private Pattern pattern = Pattern.compile(REGEXP);
	private Matcher matcher;
	

	@Override
	public boolean setInput(String input) {
		this.input = input;
		matcher = pattern.matcher(input);
		// A full match is required, so surrounding whitespace makes it fail; the factory trims
		// first.
		return matcher.matches();
	}
	
	
	@Override
	public boolean matches() {
		boolean result = false;
		if (matcher != null) {
			// Running matches() again resets the matcher so group() can be read.
			result = matcher.matches();
		}
		return result;
	}
	
	
	@Override
	public BigDecimal getLatitude() {
		BigDecimal bd = null;
		if (matches()) { 
			String directionChar = matcher.group(LATITUDE_DIRECTION_GROUP_INDEX);
			String signedNumber = matcher.group(LATITUDE_DEGREE_GROUP_INDEX);
			bd = new BigDecimal(signedNumber);
			// A south letter flips the sign: "S 53.5" gives -53.5.
			if (directionChar != null && directionChar.equalsIgnoreCase("S")) {
				bd = bd.negate();
			}
		}
		return bd;
	}
	
	
	
	@Override
	public BigDecimal getLongitude() {
		BigDecimal bd = null;
		if (matches()) { 
			String directionChar = matcher.group(LONGITUDE_DIRECTION_GROUP_INDEX);
			String signedNumber = matcher.group(LONGITUDE_DEGREE_GROUP_INDEX);
			bd = new BigDecimal(signedNumber);
			// West flips the sign: "W 7.7225" gives -7.7225.
			if (directionChar != null && directionChar.equalsIgnoreCase("W")) {
				bd = bd.negate();
			}
		}
		return bd;
	}
	
	
	@Override
	public String format() {
		String output = null;
		if (matches()) {
			BigDecimal latitude = getLatitude();
			BigDecimal longitude = getLongitude();
			output = format(latitude, longitude);
		}
		else {
			// Well, return the input string
			output = input;
		}
		return output;
	}
	
	
	@Override
	public String format(BigDecimal latitude, BigDecimal longitude) {
		StringBuilder sb = new StringBuilder(30);
		DecimalFormat df = (DecimalFormat) DF.clone();
		
		// Both null gives an empty string; one null is shown as '-'.
		if (latitude != null || longitude != null) {

			// Latitude
			if (latitude != null) {
				// No direction letter is written; the sign carries it, and at most six fraction
				// digits remain.
				sb.append(df.format(latitude));
				sb.append('°');
			}
			else {
				sb.append('-');
			}
			
			// Separator
			sb.append(", ");				

			// Longitude
			if (longitude != null) {
				sb.append(df.format(longitude));
				sb.append('°');
			}
			else {
				sb.append('-');
			}	
			
		}
		
		return sb.toString();
	}

}
