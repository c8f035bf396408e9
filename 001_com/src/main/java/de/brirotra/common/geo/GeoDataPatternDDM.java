package de.brirotra.common.geo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>Representing a geolocation in format "degree° decimal minute" (like on maps).</p>
 * 
 * <p>
 * Examples of latitude:<br/>
 *    N 53° 11.066666667',<br/>
 *    53° 11.066666667',<br/>
 *    -53° 11.066666667'<br/>
 * </p>
 * 
 * <p>
 * Examples of longitude:<br/>
 *    W 7° 43.35',<br/>
 *    E 7° 43.35',<br/>
 *    -7° 43.35'<br/>
 * </p>
 */
public class GeoDataPatternDDM implements IGeoDataPattern {

	// ===== Singleton ===== 
	
	private static GeoDataPatternDDM instance;
	
	/**
	 * Single shared instance; its matcher holds the state of the last setInput call.
	 */
	public static GeoDataPatternDDM getInstance() {
		if (instance == null) {
			instance = new GeoDataPatternDDM();
		}
		return instance;
	}
	
	
	// ===== Constants =====
	
	protected static final DecimalFormat DF = new DecimalFormat();
	
	/*
	 * Documentation:
	 * The GPS value for latitudes lies between -90..90 and for longitudes between -180..180.
	 * The decimal minutes are rounded to GeoData.MINUTE_SCALE digits before formatting.
	 */
	static {
		// Degrees carry up to six fraction digits; minutes are already rounded to five in format.
		DF.setMaximumFractionDigits(GeoData.DEGREE_SCALE);
		DF.setMinimumFractionDigits(0);
		DF.setGroupingUsed(false);
		DF.setDecimalFormatSymbols( DecimalFormatSymbols.getInstance(Locale.ENGLISH) );
	}
	

	// ===== Patterns and Groups =====
	
	public static final String LATITUDE_GROUP = 
		"([NnSs])?"						// direction letter (group num 1) 
		+ "\\s*"
		+ "(-?\\d+)"					// signed degree number (group num 2)
		+ "°"									// separator between degree and minute
		+ "(\\s+(\\d+(\\.\\d+)?))?"	// unsigned value in decimal minutes (group num 4 and 5)
		+ "'?";
	
	/**
	 * Unlike the decimal-degree form, the '°' after the degree is required here, while the minute
	 * part is optional.
	 */
	public static final String LONGITUDE_GROUP = 
		"([EeWw])?"						// direction letter (group num 1) 
		+ "\\s*"
		+ "(-?\\d+)"					// signed degree number (group num 2)
		+ "°"									// separator between degree and minute
		+ "(\\s+(\\d+(\\.\\d+)?))?"	// unsigned value in decimal minutes (group num 4 and 5)
		+ "'?";
	
	public static final String REGEXP = 
		LATITUDE_GROUP			// latitude
		+ "[\\s,]+"					// separator (spaces and/or a comma)
		+ LONGITUDE_GROUP;	// logitude


	/**
	 * Inner groups count too: group 3 wraps the optional space and minute, 5 is the minute
	 * fraction, so longitude groups start at 6 and its minute is 9.
	 */
	private static final int LATITUDE_DIRECTION_GROUP_INDEX = 1;
	private static final int LATITUDE_DEGREE_GROUP_INDEX = 2;
	private static final int LATITUDE_MINUTE_GROUP_INDEX = 4;

	private static final int LONGITUDE_DIRECTION_GROUP_INDEX = 6;
	private static final int LONGITUDE_DEGREE_GROUP_INDEX = 7;
	private static final int LONGITUDE_MINUTE_GROUP_INDEX = 9;

	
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
		// it does not matter if we calculate the absolute value of the latitude or
		// the negated absolute value for the south direction, the scale will always be 0
		BigDecimal degree = getLatitudeDegree();
		BigDecimal minute = getLatitudeMinute();
		// Without a minute part the whole degree is returned unchanged, e.g. "N 53°" gives 53.
		if (degree != null && minute != null) {
			// Minutes become a degree fraction with six places, HALF_UP: 11.066666667 / 60 =
			// 0.184444, so "N 53° 11.066666667'" gives 53.184444.
			minute = minute.divide(GeoData.BD_60, GeoData.DEGREE_SCALE, RoundingMode.HALF_UP);
			// The fraction goes away from zero, following the sign of the input, which for a degree
			// of 0 is the direction or minus sign: "S 53° 30'" gives -53.5, "S 0° 30'" -0.5.
			if (degree.signum() > 0 || degree.signum() == 0
					&& matcher.group(LATITUDE_DEGREE_GROUP_INDEX).startsWith("-") == "S".equalsIgnoreCase(matcher.group(LATITUDE_DIRECTION_GROUP_INDEX))) {
				degree = degree.add(minute);
			}
			else {
				degree = degree.subtract(minute);
			}
		}
		return degree;
	}

	
	private BigDecimal getLatitudeDegree() {
		BigDecimal bd = null;
		if (matches()) { 
			String directionChar = matcher.group(LATITUDE_DIRECTION_GROUP_INDEX);
			String signedNumber = matcher.group(LATITUDE_DEGREE_GROUP_INDEX);
			bd = new BigDecimal(signedNumber);
			if (directionChar != null && directionChar.equalsIgnoreCase("S")) {
				bd = bd.negate();
			}
		}
		return bd;
	}
	
	
	private BigDecimal getLatitudeMinute() {
		BigDecimal bd = null;
		if (matches()) { 
			String number = matcher.group(LATITUDE_MINUTE_GROUP_INDEX);
			// Group 4 is null when no minute was given.
			if (number != null) {
				bd = new BigDecimal(number);
			}
		}
		return bd;
	}


	@Override
	public BigDecimal getLongitude() {
		// it does not matter if we calculate the absolute value of the longitude or
		// the negated absolute value for the west direction, the scale will always be 0 
		BigDecimal degree = getLongitudeDegree();
		BigDecimal minute = getLongitudeMinute();
		if (degree != null && minute != null) {
			// Same conversion as for the latitude, e.g. "W 7° 43.35'" gives -7 - 0.7225 = -7.7225.
			minute = minute.divide(GeoData.BD_60, GeoData.DEGREE_SCALE, RoundingMode.HALF_UP);
			if (degree.signum() > 0 || degree.signum() == 0
					&& matcher.group(LONGITUDE_DEGREE_GROUP_INDEX).startsWith("-") == "W".equalsIgnoreCase(matcher.group(LONGITUDE_DIRECTION_GROUP_INDEX))) {
				degree = degree.add(minute);
			}
			else {
				degree = degree.subtract(minute);
			}
		}
		return degree;
	}

	
	private BigDecimal getLongitudeDegree() {
		BigDecimal bd = null;
		if (matches()) { 
			String directionChar = matcher.group(LONGITUDE_DIRECTION_GROUP_INDEX);
			String signedNumber = matcher.group(LONGITUDE_DEGREE_GROUP_INDEX);
			bd = new BigDecimal(signedNumber);
			if (directionChar != null && directionChar.equalsIgnoreCase("W")) {
				bd = bd.negate();
			}
		}
		return bd;
	}


	private BigDecimal getLongitudeMinute() {
		BigDecimal bd = null;
		if (matches()) { 
			String number = matcher.group(LONGITUDE_MINUTE_GROUP_INDEX);
			if (number != null) {
				bd = new BigDecimal(number);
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
		// it does not matter if we format the negative latitude, the scale will always be 0
		BigDecimal latitudeDegree = null;
		BigDecimal latitudeMinute = null;
		BigDecimal longitudeDegree = null;
		BigDecimal longitudeMinute = null;
		
		if (latitude != null) {
			// Example: -7.7225 truncates to -7, leaving -0.7225, which times 60 is -43.35. The minute
			// keeps the sign, which tells S from N when the degree is 0.
			latitudeDegree = latitude.setScale(0, RoundingMode.DOWN);  // truncates the fraction part
			latitudeMinute = latitude.subtract(latitudeDegree);
			latitudeMinute = latitudeMinute.multiply(GeoData.BD_60);
			// Rounded to five places, HALF_UP, so 11.066666667 becomes 11.06667; DF then omits
			// trailing zeros, printing 43.35000 as 43.35.
			latitudeMinute = latitudeMinute.setScale(GeoData.MINUTE_SCALE, RoundingMode.HALF_UP);
		}
		
		if (longitude != null) {
			// it does not matter if we format the negative longitude, the scale will always be 0
			longitudeDegree = longitude.setScale(0, RoundingMode.DOWN);  // truncates the fraction part
			longitudeMinute = longitude.subtract(longitudeDegree);
			longitudeMinute = longitudeMinute.multiply(GeoData.BD_60);
			longitudeMinute = longitudeMinute.setScale(GeoData.MINUTE_SCALE, RoundingMode.HALF_UP);
		}
		
		String output = format(
			latitudeDegree,
			latitudeMinute,
			longitudeDegree,
			longitudeMinute
		);
		return output;
	}

	
	private String format(
			BigDecimal latitudeDegree,
			BigDecimal latitudeMinute,
			BigDecimal longitudeDegree,
			BigDecimal longitudeMinute
			) {
		StringBuilder sb = new StringBuilder(30);
		DecimalFormat df = (DecimalFormat) DF.clone();
		
		// Both null gives an empty string; one missing side is shown as '-'.
		if (latitudeDegree != null || longitudeDegree != null) {

			// Latitude
			if (latitudeDegree != null) {
				// The sign picks N or S and is then removed, e.g. latitude -53.5 is written "S 53°
				// 30'" and -0.5 "S 0° 30'".
				if (latitudeDegree.signum() >= 0 && (latitudeMinute == null || latitudeMinute.signum() >= 0)) {
					sb.append('N');
				}
				else {
					sb.append('S');
					latitudeDegree = latitudeDegree.abs();
				}
				sb.append(' ');
				sb.append(df.format(latitudeDegree));
				sb.append('°');
				if (latitudeMinute != null) {
					sb.append(' ');
					sb.append(df.format(latitudeMinute.abs()));
					sb.append('\'');
				}
			}
			else {
				sb.append('-');
			}
			
			// Separator
			sb.append(", ");				

			// Longitude
			if (longitudeDegree != null) {
				// Likewise E or W: -7.7225 is written "W 7° 43.35'".
				if (longitudeDegree.signum() >= 0 && (longitudeMinute == null || longitudeMinute.signum() >= 0)) {
					sb.append('E');
				}
				else {
					sb.append('W');
					longitudeDegree = longitudeDegree.abs();
				}
				sb.append(' ');
				sb.append(df.format(longitudeDegree));
				sb.append('°');
				if (longitudeMinute != null) {
					sb.append(' ');
					sb.append(df.format(longitudeMinute.abs()));
					sb.append('\'');
				}
			}
			else {
				sb.append('-');
			}	
			
		}
		
		return sb.toString();
	}

}
