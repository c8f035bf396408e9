package de.brirotra.common.geo;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.util.StringHelper;

import de.brirotra.core.validation.FieldMetadata;

import java.io.Serializable;
import java.lang.invoke.MethodHandles;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Objects;

import javax.persistence.Transient;

/**
 * Data for defining a location by geographic coordinates (=latitude and longitude).
 * 
 */
public class GeoData implements Serializable, Cloneable {	
	// === Constants ===
	private static final long serialVersionUID = 1L;

	/**
	 * Resolves to GeoData itself, the class the field metadata below refers to.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// === Meta Data ===
	public static final FieldMetadata LATITUDE = new FieldMetadata(CLASS, "latitude");
	public static final FieldMetadata LONGITUDE = new FieldMetadata(CLASS, "longitude");
	public static final FieldMetadata DESCRIPTION = new FieldMetadata(CLASS, "description");
	

	// === Constants ===
	/*
	 * Documentation:
	 * The GPS value for latitudes lies between -90..90 and for longitudes between -180..180.
	 * 
	 * The precision of 2 digits after "."
	 * of the singular latitude/longitude value is at appx. 1km.
	 * A precision of 5 digits is at appx 1m.
	 */

	public static final BigDecimal MIN_LATITUDE = new BigDecimal(-90);
	public static final BigDecimal MAX_LATITUDE = new BigDecimal(90);
	public static final BigDecimal MIN_LONGITUDE = new BigDecimal(-180);
	public static final BigDecimal MAX_LONGITUDE = new BigDecimal(180);


	public static final int DEGREE_SCALE = 6;
	public static final int MINUTE_SCALE = 5;

	/**
	 * Earth's mean radius in meters
	 */
	public static final int EARTH_RADIUS = 6371000;

	public static final BigDecimal BD_60 = new BigDecimal(60);


	// === DecimalFormat ===
	protected static final DecimalFormat DF = new DecimalFormat();
	static {
		DF.setMaximumFractionDigits(DEGREE_SCALE);
		DF.setMinimumFractionDigits(0);
		DF.setGroupingUsed(false);
	}

	// === Attributes ===
	@Transient
	private boolean valid = false;

	/**
	 * The latitude (Breitengrad)
	 */
	private BigDecimal latitude;

	/**
	 * The longitude (Längengrad)
	 */
	private BigDecimal longitude;

	/**
	 * An optional description.
	 */
	private String description;


	// === Constructors ===
	/**
	 * Default constructor
	 */
	public GeoData() {
		// do nothing
	}

	/**
	 * @param latitude
	 * @param longitude
	 * @param description
	 */
	public GeoData(BigDecimal latitude, BigDecimal longitude, String description) {
		setLatitude(latitude);
		setLongitude(longitude);
		setDescription(description);
	}

	public GeoData(BigDecimal latitude, BigDecimal longitude) {
		this(latitude, longitude, null);
	}

	public GeoData(double latitude, double longitude, String description) {
		// new BigDecimal(double) keeps the exact binary value, so 0.1 arrives as
		// 0.1000000000000000055511151231257827...; NaN or infinite input throws
		// NumberFormatException.
		this(new BigDecimal(latitude), new BigDecimal(longitude), description);
	}

	public GeoData(double latitude, double longitude) {
		this(new BigDecimal(latitude), new BigDecimal(longitude), null);
	}
	
	
	// === Business Methods ===
	public boolean isEmpty() {
		// Empty only when both coordinates are null and the description is empty as StringHelper
		// defines it.
		if (latitude == null && longitude == null && StringHelper.isEmpty(description)) {
			return true;
		}
		return false;
	}


	public boolean isValidCoordinates() {
		// Checks presence only; the setters already keep any non-null value within range.
		if (latitude != null && longitude != null) {
			return true;
		}
		return false;
	}


	public BigDecimal getLatitude() {
		return latitude;
	}


	public void setLatitude(BigDecimal latitude) {
		if (latitude != null) {
			// Bounds are inclusive: -90 and 90 pass, -90.000001 throws. Null is accepted and
			// clears the value.
			if (latitude.compareTo(MIN_LATITUDE) == -1) {
				throw new IllegalArgumentException("Parameter 'latitude' must not be smaller than " + MIN_LATITUDE + ".");
			}
			if (latitude.compareTo(MAX_LATITUDE) == 1) {
				throw new IllegalArgumentException("Parameter 'latitude' must not be greater than " + MAX_LATITUDE + ".");
			}
		}
		this.latitude = latitude;
	}


	public BigDecimal getLongitude() {
		return longitude;
	}


	public void setLongitude(BigDecimal longitude) {
		if (longitude != null) {
			// Same inclusive check for -180..180; null clears the longitude.
			if (longitude.compareTo(MIN_LONGITUDE) == -1) {
				throw new IllegalArgumentException("Parameter 'longitude' must not be smaller than " + MIN_LONGITUDE + ".");
			}
			if (longitude.compareTo(MAX_LONGITUDE) == 1) {
				throw new IllegalArgumentException("Parameter 'longitude' must not be greater than " + MAX_LONGITUDE + ".");
			}
		}
		this.longitude = longitude;
	}


	public String getDescription() {
		return description;
	}


	public void setDescription(String description) {
		this.description = description;
	}


	public boolean isValid() {
		return valid;
	}

	
	public void validate() throws InvalidValuesException {
		// Trimming happens before the checks so they see the value that is stored.
		description = StringHelper.trim(description);

		InvalidValuesException ive = new InvalidValuesException();
		InvalidValue.checkBigDecimal(ive, latitude, LATITUDE);
		InvalidValue.checkBigDecimal(ive, longitude, LONGITUDE);
		InvalidValue.checkString(ive, description, DESCRIPTION);

		// All failed checks are collected in one exception; valid turns true only when none
		// failed, and a throwing run leaves it as it was.
		if (ive.count() == 0) {
			valid = true;
		}
		else {
			throw ive;
		}
	}


	/**
	 * Consistent with {@link #equals(Object)}, which ignores the scale of latitude and longitude.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((description == null) ? 0 : description.hashCode());
		// stripTrailingZeros makes 1.5 and 1.50 hash alike, as equals compares them with
		// compareTo.
		result = prime * result + ((longitude == null) ? 0 : longitude.stripTrailingZeros().hashCode());
		result = prime * result + ((latitude == null) ? 0 : latitude.stripTrailingZeros().hashCode());
		return result;
	}

	/**
	 * Compares the values of latitude and longitude numerically, ignoring their scale.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		GeoData other = (GeoData) obj;

		if (latitude == null) {
			if (other.latitude != null) {
				return false;
			}
		}
		else if (other.latitude == null || latitude.compareTo(other.latitude) != 0) {
			return false;
		}
		
		if (longitude == null) {
			if (other.longitude != null) {
				return false;
			}
		}
		else if (other.longitude == null || longitude.compareTo(other.longitude) != 0) {
			return false;
		}

		if (description == null) {
			if (other.description != null) {
				return false;
			}
		}
		else if (!description.equals(other.description)) {
			return false;
		}
		return true;
	}


	@Override
	public GeoData clone() {
		// Going through the constructor re-runs the range checks; the transient valid flag is not
		// copied and starts false.
		GeoData clone = new GeoData(latitude, longitude, description);
		return clone;
	}


	/**
	 * Returns an String with latitude and longitude in decimal degrees with {@value #DEGREE_SCALE} places after the comma.
	 * @see #toDD() 
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		DecimalFormat df = (DecimalFormat) DF.clone();

		// latitude
		sb.append("N");
		if (latitude != null) {
			// DF uses the JVM default locale, so the decimal separator can differ from the '.' the
			// pattern classes print. The N/E prefix is fixed and a negative value keeps its minus
			// sign, e.g. "N-33.9°".
			sb.append(df.format(latitude));
		}
		else {
			sb.append('-');
		}
		sb.append("°");
		sb.append(", ");

		// longitude
		sb.append("E");
		if (longitude != null) {
			sb.append(df.format(longitude));
		}
		else {
			sb.append('-');
		}
		sb.append("°");

		// description
		if (StringHelper.isNotEmpty(description)) {
			sb.append(" (");
			sb.append(description);
			sb.append(")");
		}
		return sb.toString();
	}


	/**
	 * Returns a String with latitude and longitude concatenated in default format {@link GeoDataPatternInternal}.
	 */
	public String toInternal() {
		String s = GeoDataPatternInternal.getInstance().format(latitude, longitude);
		return s;
	}


	/**
	 * Returns a String with latitude and longitude in decimal degrees {@link GeoDataPatternDD}.
	 */
	public String toDD() {
		String s = GeoDataPatternDD.getInstance().format(latitude, longitude);
		return s;
	}


	/**
	 * Returns a String with latitude and longitude in degrees and decimal minutes {@link GeoDataPatternDDM}.
	 */
	public String toDDM() {
		String s = GeoDataPatternDDM.getInstance().format(latitude, longitude);
		return s;
	}


	/**
	 * Returns the degree part of a decimal latitude/longitude value.
	 * @param value The decimal latitude/longitude value.
	 * @return The degree part of the specified latitude/longitude value.
	 * 
	 * <br/> Examples:
	 * <br/> value = 13.4136111        ==> degree = 13
	 * <br/> value = - 9.8936344444647 ==> degree = -9
	 * <br/> value =   8							==> degree = 8
	 */
	private static BigDecimal getDegree(BigDecimal value) {
		BigDecimal degree = null;
		if (value != null) {
			// DOWN truncates towards zero, so -9.89 gives -9, not -10.
			degree = value.setScale(0, RoundingMode.DOWN);
		}
		return degree;
	}


	/**
	 * Returns the minute part of a decimal latitude/longitude value.
	 * @param value The decimal latitude/longitude value.
	 * @return The minute part of the specified latitude/longitude value.
	 * 
	 * <br/> Examples:
	 * <br/> value = 13.4136111        ==> minute = 24.81666666 (= 0.4136111 * 60)
	 * <br/> value =   8               ==> minute =  0
	 * <br/> value =   0               ==> minute =  0 
	 */
	private static BigDecimal getMinute(BigDecimal value) {
		BigDecimal minute = null;
		if (value != null) {
			BigDecimal degree = getDegree(value);
			// The minute keeps the value's sign: -9.5 gives -9 degrees and -30.0 minutes.
			minute = value.subtract(degree);
			minute = minute.multiply(BD_60);
		}
		return minute;
	}


	/**
	 * Gives the distance in meters to another point.
	 * @param other Other point
	 * @return Distance in meters.
	 */
	public int distanceTo(GeoData other) {
		// A null other throws NullPointerException; missing coordinates on either side throw
		// IllegalArgumentException.
		Objects.requireNonNull(other);

		if ( ! isValidCoordinates() ) {
			throw new IllegalArgumentException("The values of 'latitude' and 'longitude' must not be empty.");
		}
		if ( ! other.isValidCoordinates() ) {
			throw new IllegalArgumentException("The values of 'other.latitude' and 'other.longitude' must not be empty.");
		}

		// Haversine formula

		double lat1 = this.latitude.doubleValue();
		double lon1 = this.longitude.doubleValue();
		double lat2 = other.getLatitude().doubleValue();
		double lon2 = other.getLongitude().doubleValue();

		// Differences are taken in degrees and converted to radians; the haversine term a lies in
		// 0..1.
		double lat = Math.toRadians(lat2 - lat1);
		double lon = Math.toRadians(lon2 - lon1);
		double a = Math.sin(lat/2) * Math.sin(lat/2) +
				Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * 
				Math.sin(lon/2) * Math.sin(lon/2);
		// c is the central angle in radians; atan2 keeps it stable when a is near 0 or 1.
		double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1-a));

		// Example: points one degree of latitude apart give c = π/180 and d ≈ 111195 m.
		double d = EARTH_RADIUS * c;

		double distance = Math.abs(d);

		// Rounded to whole meters; the largest possible result, half the circumference at about
		// 20015087 m, fits in an int.
		return (int) Math.round(distance);
	}

}
