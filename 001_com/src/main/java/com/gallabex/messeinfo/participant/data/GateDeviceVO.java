/*
 * Holds one gate device's data as a value object and caches the result of validate() in a private
 * valid flag. Most setters clear that flag. The next validate() call then trims the name, checks
 * name, serial number, default direction and both MAC addresses, and collects every failure in one
 * InvalidValuesException before throwing it. The FIELD_, MAX_LENGTH_ and NULL_ALLOWED_ constants
 * are the arguments for those checks. getPrimaryKey() and getID() both return the id field.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.AbstractVO;

import java.util.Date;

/**
 * Value Object for gate devices.
 */
public class GateDeviceVO extends AbstractVO<Long> {

	private static final long serialVersionUID = 1L;

	/* ----------------------------------------------------------------
	 * field definitions
	 * ----------------------------------------------------------------
	 */

	public final static String FIELD_DELETED = "deleted";

	/**
	 * The name limits go to the first check in validate(). A name is required because
	 * NULL_ALLOWED_NAME is false, and its cap is 100. The serial number below has the same cap but
	 * may be null.
	 */
	public final static int MAX_LENGTH_NAME = 100;
	public final static String FIELD_NAME = "name";
	public final static boolean NULL_ALLOWED_NAME = false;

	public final static int MAX_LENGTH_SERIAL_NO = 100;
	public final static String FIELD_SERIAL_NO = "serialNo";
	public final static boolean NULL_ALLOWED_SERIAL_NO = true;

	public final static int MAX_LENGTH_DEFAULT_DIRECTION = 1;
	public final static String FIELD_DEFAULT_DIRECTION = "defaultDirection";
	public final static boolean NULL_ALLOWED_DEFAULT_DIRECTION = true;

	/**
	 * Both MAC address slots share a cap of 20 and may be null. validate() checks each one
	 * separately, so a problem in either slot is reported under that slot's own field name.
	 */
	public final static int MAX_LENGTH_MAC_ADDRESS1 = 20;
	public final static String FIELD_MAC_ADDRESS1 = "macAddress1";
	public final static boolean NULL_ALLOWED_MAC_ADDRESS1 = true;

	public final static int MAX_LENGTH_MAC_ADDRESS2 = 20;
	public final static String FIELD_MAC_ADDRESS2 = "macAddress2";
	public final static boolean NULL_ALLOWED_MAC_ADDRESS2 = true;

	/* ----------------------------------------------------------------
	 * attributes
	 * ----------------------------------------------------------------
	 */

	private boolean valid = false;

	/* members */
	protected Long id;

	/**
	 * Exposed through the overridden isDeleted() and cleared or set through setDeleted().
	 * validate() does not check it.
	 */
	protected boolean deleted;

	protected String name;

	protected String serialNo;

	/**
	 * Set only through its setter. The full constructor, validate() and toString() do not take it
	 * into account.
	 */
	protected Long currentGatePK;

	/**
	 * May be null, and validate() checks it only for nullness. Because
	 * NULL_ALLOWED_DEFAULT_DIRECTION is true, a null direction passes.
	 */
	protected LeadDirection defaultDirection;

	protected String macAddress1;
	protected String macAddress2;


	/* ----------------------------------------------------------------
	 * constructors
	 * ----------------------------------------------------------------
	 */

	/**
	 * Default constructor
	 */
	public GateDeviceVO() {
	}


	/**
	 * Constructor for initialising all fields
	 */
	public GateDeviceVO(
		Date newTime,
		Date editTime,
		String newUser,
		String editUser,
		Long id,
		boolean deleted,
		String name,
		String serialNo,
		LeadDirection defaultDirection,
		String macAddress1,
		String macAddress2
	) {

		// The audit times and users go to AbstractVO. valid keeps its initial false, so the first
		// validate() call on a new object always runs the checks.
		super(newTime, editTime, newUser, editUser);
		this.id = id;
		this.deleted = deleted;
		this.name = name;
		this.serialNo = serialNo;
		this.defaultDirection = defaultDirection;
		this.macAddress1 = macAddress1;
		this.macAddress2 = macAddress2;
	}



	/* ----------------------------------------------------------------
	 * clone
	 * ----------------------------------------------------------------
	 */

	@Override
	public Long getPrimaryKey() {
		// The id also serves as the primary key, so this method and getID() always return the same
		// value.
		return id;
	}

	/**
	 * clone
	 */
	@Override
	public GateDeviceVO clone() {
		// The cast narrows AbstractVO's clone result, so callers get a GateDeviceVO without
		// casting it themselves.
		GateDeviceVO clone = (GateDeviceVO)super.clone();
		return clone;
	}


	/* ----------------------------------------------------------------
	 * validation
	 * ----------------------------------------------------------------
	 */

	@Override
	public void validate() throws InvalidValuesException {
		// A passed validation is cached. Once valid is true, later calls skip trimming and checks
		// until a setter clears the flag. Example: validate() succeeds, setName("Gate 2") sets
		// valid to false, and the next validate() checks everything again.
		if (isValid()) {
			return;
		}

		// trim strings
		name =                    trim(name);

		// check filled strings against maximum lengths and null values
		InvalidValuesException ive = new InvalidValuesException();

		// The name was replaced by its trimmed form just above, so this check sees the trimmed
		// value. Only name is trimmed. Each check records its finding in ive instead of throwing,
		// so several bad fields are reported together in one exception.
		InvalidValue.checkString( ive, name,   FIELD_NAME,   NULL_ALLOWED_NAME,   MAX_LENGTH_NAME );
		InvalidValue.checkString( ive, serialNo,   FIELD_SERIAL_NO,   NULL_ALLOWED_SERIAL_NO,   MAX_LENGTH_SERIAL_NO );
		InvalidValue.checkNull( ive, defaultDirection,   FIELD_DEFAULT_DIRECTION,   NULL_ALLOWED_DEFAULT_DIRECTION );
		InvalidValue.checkString( ive, macAddress1,   FIELD_MAC_ADDRESS1,   NULL_ALLOWED_MAC_ADDRESS1,   MAX_LENGTH_MAC_ADDRESS1,   0 );
		InvalidValue.checkString( ive, macAddress2,   FIELD_MAC_ADDRESS2,   NULL_ALLOWED_MAC_ADDRESS2,   MAX_LENGTH_MAC_ADDRESS2,   0 );

		// The flag is set only when no check recorded a problem. On failure it stays false, so the
		// next call repeats the checks.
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
	 */
	public void setID(Long pk) {		
		// Changing the key clears valid, so a cached validation result does not outlive the data
		// it was computed from.
		valid = false;
		id = pk;
	}


	/* ------------------------------------------------------------
	 * deleted
	 * ------------------------------------------------------------
	 */

	@Override
	public boolean isDeleted() {
		return deleted;
	}


	/**
	 * Setter for deleted field
	 */
	public void setDeleted(boolean deleted) {
		valid = false;
		this.deleted = deleted;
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
	
	/* ------------------------------------------------------------
	 * serialNo
	 * ------------------------------------------------------------
	 */

	public String getSerialNo() {
		return serialNo;
	}


	public void setSerialNo(String serialNo) {
        // Clears the flag because serialNo takes part in validate()'s length check.
        valid = false;
        this.serialNo = serialNo;
    }

    /* ------------------------------------------------------------
     * currentGatePK
     * ------------------------------------------------------------
     */
    public Long getCurrentGatePK() {
        return currentGatePK;
    }


    public void setCurrentGatePK(Long currentGatePK) {
        // Clears the flag as well, even though validate() does not look at currentGatePK.
        valid = false;
        this.currentGatePK = currentGatePK;
    }

    /* ------------------------------------------------------------
     * defaultDirection
     * ------------------------------------------------------------
     */
    public LeadDirection getDefaultDirection() {
        return defaultDirection;
    }


    public void setDefaultDirection(LeadDirection defaultDirection) {
        this.defaultDirection = defaultDirection;
    }


	/* ----------------------------------------------------------------
	 * toString
	 * ----------------------------------------------------------------
	 */

	@Override
	public String toString() {
		// Builds a text dump. The id and deleted values follow each other on one line. Each later
		// label sits on its own line, with its value on the next line.
		StringBuffer sb = new StringBuffer();

		sb.append("id: ");
		sb.append(id);

		sb.append("deleted: ");
		sb.append(deleted);

		sb.append("\nname:\n");
		sb.append(name);

		sb.append("\nserialNo:\n");
		sb.append(serialNo);

		sb.append("\ndefaultDirection:\n");
		sb.append(defaultDirection);

		sb.append("\nmacAddress1:\n");
		sb.append(macAddress1);

		sb.append("\nmacAddress2:\n");
		sb.append(macAddress2);

		return sb.toString();
	}


	public String getMacAddress1() {
		return macAddress1;
	}


	public void setMacAddress1(String macAddress1) {
		// Clears the flag so the next validate() checks the new address against the cap of 20
		// again.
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
}
