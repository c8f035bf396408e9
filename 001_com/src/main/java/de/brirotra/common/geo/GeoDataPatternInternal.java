package de.brirotra.common.geo;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>Representing a geolocation in default format.</p>
 * 
 * <p>Examples of latitude/longitude:<br/>
 *    53.184444444444 7.7225
 * </p>
 */
public class GeoDataPatternInternal implements IGeoDataPattern {
	
	// ===== Singleton ===== 
	
	private static GeoDataPatternInternal instance;
	
	/**
	 * Single shared instance; the getters and format() read the matcher of the last setInput call.
	 */
	public static GeoDataPatternInternal getInstance() {
		if (instance == null) {
			instance = new GeoDataPatternInternal();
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
		// English symbols make '.' the decimal separator, which REGEXP also expects.
		DF.setDecimalFormatSymbols( DecimalFormatSymbols.getInstance(Locale.ENGLISH) );
	}
	
	
	// ===== Patterns and Groups =====

	public static final String LATITUDE_GROUP = "(-?\\d+(\\.\\d+)?)";
	public static final String LONGITUDE_GROUP = "(-?\\d+(\\.\\d+)?)";
		
	private static final int LATITUDE_VALUE_GROUP_INDEX = 1;

	/**
	 * Group 2 is the optional latitude fraction, so the longitude value is group 3.
	 */
	private static final int LONGITUDE_VALUE_GROUP_INDEX = 3;

	/**
	 * Only whitespace separates the values; no comma, direction letter or degree sign is accepted
	 * here.
	 */
	public static final String REGEXP = 
		LATITUDE_GROUP		// latitude
		+ "\\s+"					// separator (one or more spaces)		
		+ LONGITUDE_GROUP;	// longitude
	
	
	private String input;
	private Pattern pattern = Pattern.compile(REGEXP);
	private Matcher matcher;
	

	@Override
	public boolean setInput(String input) {
		this.input = input;
		matcher = pattern.matcher(input);
		return matcher.matches();
	}
	
	
	@Override
	public boolean matches() {
		boolean result = false;
		if (matcher != null) {
			result = matcher.matches();
		}
		return result;
	}
	
	
	@Override
	public BigDecimal getLatitude() {
		BigDecimal bd = null;
		if (matches()) { 

			String s = matcher.group(LATITUDE_VALUE_GROUP_INDEX);
			bd = new BigDecimal(s);

		}
		return bd;
	}
	
	
	@Override
	public BigDecimal getLongitude() {
		BigDecimal bd = null;
		if (matches()) { 

			String s = matcher.group(LONGITUDE_VALUE_GROUP_INDEX);
			bd = new BigDecimal(s);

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
		
		// Both null gives an empty string; a single missing value is written as '-'.
		if (latitude != null || longitude != null) {

			// Latitude
			if (latitude != null) {
				// With both values present the output fits REGEXP again: 53.184444444444 and
				// 7.7225 give "53.184444 7.7225", cut to six fraction digits.
				sb.append(df.format(latitude));
			}
			else {
				sb.append('-');
			}
			
			// Separator
			sb.append(" ");				
			
			// Longitude
			if (longitude != null) {
				sb.append(df.format(longitude));
			}
			else {
				sb.append('-');
			}	
			
		}
		
		return sb.toString();
	}

}
