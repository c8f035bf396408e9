/*
 * Holds one gate's data as a value object with cached validation: name, location key, default
 * direction, two MAC addresses and four boolean options. validate() trims the name, runs the name,
 * location, direction and MAC checks with the FIELD_, NULL_ALLOWED_ and MAX_LENGTH_ constants, and
 * collects every problem in one InvalidValuesException. setName, setLocationPK and the MAC setters
 * clear the private valid flag, so the next validate() runs again. setID, setDefaultDirection and
 * the boolean setters leave the flag as it is.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.AbstractVO;

import java.util.Date;

/**
 * Value Object for gates.
 */
public class GateVO extends AbstractVO<Long> {

	private static final long serialVersionUID = 1L;

	/* ----------------------------------------------------------------
	 * field definitions
	 * ----------------------------------------------------------------
	 */

	public final static int MAX_LENGTH_NAME = 100;
	/**
	 * A name is required because NULL_ALLOWED_NAME is false, and it is passed to the string check
	 * with a cap of 100.
	 */
	public final static String FIELD_NAME = "name";
	public final static boolean NULL_ALLOWED_NAME = false;

	/**
	 * The location has a null flag but no length cap because it is held as the key locationPK.
	 * That key is checked only for null and reported under the name "location".
	 */
	public final static String FIELD_LOCATION = "location";
	public final static boolean NULL_ALLOWED_LOCATION = false;


	public final static int MAX_LENGTH_DEFAULT_DIRECTION = 1;
	public final static String FIELD_DEFAULT_DIRECTION = "defaultDirection";
	public final static boolean NULL_ALLOWED_DEFAULT_DIRECTION = true;

	/**
	 * Both MAC addresses share a cap of 20 and may be null. Each one is checked separately in
	 * validate().
	 */
	public final static int MAX_LENGTH_MAC_ADDRESS1 = 20;
	public final static String FIELD_MAC_ADDRESS1 = "macAddress1";
	public final static boolean NULL_ALLOWED_MAC_ADDRESS1 = true;

	public final static int MAX_LENGTH_MAC_ADDRESS2 = 20;
	public final static String FIELD_MAC_ADDRESS2 = "macAddress2";
	public final static boolean NULL_ALLOWED_MAC_ADDRESS2 = true;

	/**
	 * The four boolean options have field names and null flags, but validate() checks none of
	 * them. A primitive boolean can never be null.
	 */
	public final static String FIELD_USE_DIRECTION = "useDirection";
	public final static boolean NULL_ALLOWED_USE_DIRECTION = false;

	public final static String FIELD_USE_LOCATION = "useLocation";
	public final static boolean NULL_ALLOWED_USE_LOCATION = false;

	public final static String FIELD_USE_PROGRAMME_POINT = "useProgrammePoint";
	public final static boolean NULL_ALLOWED_USE_PROGRAMME_POINT = false;

	public final static String FIELD_MANAGEMENT_GATE = "managementGate";
	public final static boolean NULL_ALLOWED_MANAGEMENT_GATE = false;


	/* ----------------------------------------------------------------
	 * attributes
	 * ----------------------------------------------------------------
	 */

	private boolean valid = false;

	/* members */
	protected Long id;

	protected String name;

	/**
	 * The key of the gate's location. validate() requires it because NULL_ALLOWED_LOCATION is
	 * false.
	 */
	protected Long locationPK;

	protected LeadDirection defaultDirection;

	protected String macAddress1;
	protected String macAddress2;

	/**
	 * All four options start as false when the no-argument constructor is used.
	 */
	protected boolean useDirection;
	protected boolean useLocation;
	protected boolean useProgrammePoint;
	protected boolean managementGate;


	/* ----------------------------------------------------------------
	 * constructors
	 * ----------------------------------------------------------------
	 */

	/**
	 * Default constructor
	 */
	public GateVO() {
	}


	/**
	 * Constructor for initialising all fields
	 */
	public GateVO(
		Date newTime,
		Date editTime,
		String newUser,
		String editUser,
		Long id,
		String name,
		LeadDirection defaultDirection,
		String macAddress1,
		String macAddress2,
		boolean useDirection,
		boolean useLocation,
		boolean useProgrammePoint,
		boolean managementGate,
		Long locationPK
	) {

		// locationPK comes last in the parameter list even though it is assigned near the top, so
		// callers must pass it in last place. The audit fields go to AbstractVO, and valid stays
		// false.
		super(newTime, editTime, newUser, editUser);
		this.id = id;
		this.name = name;
		this.locationPK = locationPK;
		this.defaultDirection = defaultDirection;
		this.macAddress1 = macAddress1;
		this.macAddress2 = macAddress2;
		this.useDirection = useDirection;
		this.useLocation = useLocation;
		this.useProgrammePoint = useProgrammePoint;
		this.managementGate = managementGate;
	}



	@Override
	public Long getPrimaryKey() {
		// The id doubles as the primary key, so getID() returns the same value.
		return id;
	}


	/* ----------------------------------------------------------------
	 * clone
	 * ----------------------------------------------------------------
	 */

	/**
	 * clone
	 */
	@Override
	public GateVO clone() {
		// The cast narrows AbstractVO's clone result to GateVO for callers.
		GateVO clone = (GateVO)super.clone();
		return clone;
	}


	/* ----------------------------------------------------------------
	 * validation
	 * ----------------------------------------------------------------
	 */

	@Override
	public void validate() throws InvalidValuesException {
		// Returns at once when the last validation passed and no validated setter has run since.
		// Example: validate() succeeds, setLocationPK(9L) clears valid, and the next call checks
		// everything again.
		if (isValid()) {
			return;
		}

		// trim strings
		name =                    trim(name);

		// check filled strings against maximum lengths and null values
		InvalidValuesException ive = new InvalidValuesException();

		// The name was replaced by its trimmed form just above, so the length check sees no
		// surrounding whitespace. Failures are added to ive, not thrown, so every bad field shows
		// up in one exception.
		InvalidValue.checkString( ive, name,   FIELD_NAME,   NULL_ALLOWED_NAME,   MAX_LENGTH_NAME );
		// locationPK is reported under FIELD_LOCATION, so error messages name "location" and not
		// the member name.
		InvalidValue.checkNull( ive, locationPK,   FIELD_LOCATION,   NULL_ALLOWED_LOCATION );
		InvalidValue.checkNull( ive, defaultDirection,   FIELD_DEFAULT_DIRECTION,   NULL_ALLOWED_DEFAULT_DIRECTION );
		InvalidValue.checkString( ive, macAddress1,   FIELD_MAC_ADDRESS1,   NULL_ALLOWED_MAC_ADDRESS1,   MAX_LENGTH_MAC_ADDRESS1,   0 );
		InvalidValue.checkString( ive, macAddress2,   FIELD_MAC_ADDRESS2,   NULL_ALLOWED_MAC_ADDRESS2,   MAX_LENGTH_MAC_ADDRESS2,   0 );

		// valid becomes true only when no check recorded a problem. A failed run leaves it false,
		// so the next call repeats the checks.
		if (ive.count() == 0) {
			valid = true;
		}
		else {
			throw ive;
		}
	}


	public boolean isValid() {
		return valid;
	}


	/* ----------------------------------------------------------------
	 * fields
	 * ----------------------------------------------------------------
	 */

	/* ------------------------------------------------------------
	 * id
	 * ------------------------------------------------------------
	 */
	
	public Long getID() {
		return id;
	}


	/**
	 * Setter for id field
	 * 
	 * This setter should not call invalidate()
	 */
	public void setID(Long argId) {
		// Because valid is left unchanged, giving an object a key after a successful validate()
		// does not force a new check.
		this.id = argId;
	}


	/* ------------------------------------------------------------
	 * name
	 * ------------------------------------------------------------
	 */

	public String getName() {
		return name;
	}


	public void setName(String name) {
		valid = false;
		this.name = name;
	}
	
	
	
	public Long getLocationPK() {
		return locationPK;
	}


	public void setLocationPK(Long locationPK) {
		// Clears the flag because a location key is mandatory and must be checked again after any
		// change.
		valid = false;
		this.locationPK = locationPK;
	}





	/* ----------------------------------------------------------------
	 * toString
	 * ----------------------------------------------------------------
	 */


	@Override
	public String toString() {
		// Builds a text dump with each label on its own line. locationPK is the exception: its
		// value follows on the same line.
		StringBuffer sb = new StringBuffer();

		sb.append("id: ");
		sb.append(id);

		sb.append("\nname:\n");
		sb.append(name);

		sb.append("\nlocationPK: ");
		sb.append(locationPK);

		sb.append("\ndefaultDirection:\n");
		sb.append(defaultDirection);

		sb.append("\nmacAddress1:\n");
		sb.append(macAddress1);

		sb.append("\nmacAddress2:\n");
		sb.append(macAddress2);

		sb.append("\nuseLocation:\n");
		sb.append(useLocation);

		sb.append("\nuseProgrammePoint:\n");
		sb.append(useProgrammePoint);

		sb.append("\nuseDirection:\n");
		sb.append(useDirection);
		
		sb.append("\nmanagementGate:\n");
		sb.append(managementGate);

		return sb.toString();
	}


	public String getMacAddress1() {
		return macAddress1;
	}


	public void setMacAddress1(String macAddress1) {
		// Clears the flag so the new address is checked against the cap of 20 on the next
		// validate().
		valid = false;
		this.macAddress1 = macAddress1;
	}


	public String getMacAddress2() {
		return macAddress2;
	}


	public void setMacAddress2(String macAddress2) {
		valid = false;
		this.macAddress2 = macAddress2;
	}


	public boolean isUseDirection() {
		return useDirection;
	}


	public void setUseDirection(boolean useDirection) {
		// The boolean options take no part in validate(), so this setter and the other three flag
		// setters leave valid unchanged.
		this.useDirection = useDirection;
	}


	public boolean isUseLocation() {
		return useLocation;
	}


	public void setUseLocation(boolean useLocation) {
		this.useLocation = useLocation;
	}


	public boolean isUseProgrammePoint() {
		return useProgrammePoint;
	}


	public void setUseProgrammePoint(boolean useProgrammePoint) {
		this.useProgrammePoint = useProgrammePoint;
	}


	public LeadDirection getDefaultDirection() {
		return defaultDirection;
	}


	public void setDefaultDirection(LeadDirection defaultDirection) {
		this.defaultDirection = defaultDirection;
	}


	public boolean isManagementGate() {
		return managementGate;
	}


	public void setManagementGate(boolean managementGate) {
		this.managementGate = managementGate;
	}
}
