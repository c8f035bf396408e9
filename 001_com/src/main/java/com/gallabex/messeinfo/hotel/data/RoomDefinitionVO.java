/*
 * Holds one room definition of a hotel (hotel key, multilingual name and description, guest count,
 * size, room type, properties and deleted flag) and checks it against the limits declared as
 * constants. validate() runs all field checks once and then sets a private valid flag, so later
 * calls return at once. Most setters clear that flag, so the next validate() checks again. clone()
 * gives the copy its own clones of the mutable parts, and getRoomDefinitionName() supplies the
 * sort key used by RoomDefinition_Name_Comparator.
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.hotel.RoomProperties;
import com.gallabex.messeinfo.kernel.data.AbstractVO;

import java.util.Date;

public class RoomDefinitionVO extends AbstractVO<Long> {
	private static final long serialVersionUID = 1L;

	public static String TABLE_NAME = "ROOM_DEFINITION";

	// @formatter:off

	public static final String FIELD_HOTEL = "hotelPK";
	public static final boolean NULL_ALLOWED_HOTEL = false;

	public static final String FIELD_NAME = "name";
	public static final boolean NULL_ALLOWED_NAME = false;

	public static final String FIELD_DESCRIPTION = "description";
	public static final boolean NULL_ALLOWED_DESCRIPTION = true;

	public static final String FIELD_GUEST_QUANTITY = "guestQuantity";
	/**
	 * validate() passes these bounds to InvalidValue.checkInteger: guestQuantity 1 to 99 and never
	 * null, roomSize 1 to 999 or null.
	 */
	public static final int MIN_GUEST_QUANTITY = 1;
	public static final int MAX_GUEST_QUANTITY = 99;
	public static final boolean NULL_ALLOWED_GUEST_QUANTITY = false;

	public static final String FIELD_ROOM_SIZE = "roomSize";
	public static final int MIN_ROOM_SIZE = 1;
	public static final int MAX_ROOM_SIZE = 999;
	public static final boolean NULL_ALLOWED_ROOM_SIZE = true;

	public static final String FIELD_ROOM_TYPE = "roomType";
	public static final boolean NULL_ALLOWED_ROOM_TYPE = false;

	public static final String FIELD_ROOM_PROPERTIES = "roomProperties";
	public static final boolean NULL_ALLOWED_ROOM_PROPERTIES = true;

	public static final String FIELD_DELETED = "deleted";

	// @formatter:on


	private boolean valid = false;

	protected Long id;

	protected Long hotelPK;

	protected LanguageString name;

	protected LanguageString description;

	protected Integer guestQuantity;

	protected Integer roomSize;

	protected RoomType roomType;

	protected RoomProperties roomProperties;

	protected boolean deleted = false;

	public RoomDefinitionVO() {
		super();
	}

	/**
	 * The roomCapacity argument is stored in roomSize, and roomProperties goes through its setter.
	 * Nothing is checked here and valid stays false, so the first validate() runs the full checks.
	 */
	public RoomDefinitionVO(Date newTime,
			Date editTime,
			String newUser,
			String editUser,
			Long id,
			Long hotelPK,
			LanguageString name, 
			LanguageString description,
			Integer guestQuantity,
			Integer roomCapacity,
			RoomType roomType,
			RoomProperties roomProperties,
			boolean deleted
			) {

		super(newTime, editTime, newUser, editUser);

		this.id = id;
		this.hotelPK = hotelPK;
		this.name = name;
		this.description = description;
		this.guestQuantity = guestQuantity;
		this.roomSize = roomCapacity;
		this.roomType = roomType;
		this.setRoomProperties(roomProperties);

		this.deleted = deleted;
	}

	@Override
	public Long getPrimaryKey() {
		return id;
	}

	@Override
	public RoomDefinitionVO clone() {
		// Beyond what super.clone() copies, name, description and roomProperties get their own
		// clones, so editing the copy's texts or properties leaves this instance unchanged; the
		// other fields are Long, Integer or an enum.
		RoomDefinitionVO clone = (RoomDefinitionVO) super.clone();

		clone.name = (this.name != null ? this.name.clone() : null);
		clone.description = (this.description != null ? this.description.clone() : null);
		clone.roomProperties = (this.roomProperties != null ? this.roomProperties.clone() : null);

		return clone;
	}

	public boolean isValid() {
		return valid;
	}

	@Override
	public void validate() throws InvalidValuesException {
		if (this.isValid()) {
			return;
		}

		// Every check writes into the same ive and the throw comes only after the last check, so
		// one failing call lists all bad fields together. Bounds are passed maximum first, then
		// minimum.
		InvalidValuesException ive = new InvalidValuesException();

		InvalidValue.checkNull(ive, this.hotelPK, FIELD_HOTEL, NULL_ALLOWED_HOTEL);
		InvalidValue.checkLanguageString(ive, this.name, FIELD_NAME, NULL_ALLOWED_NAME);
		InvalidValue.checkLanguageString(ive, this.description, FIELD_DESCRIPTION, NULL_ALLOWED_DESCRIPTION);
		InvalidValue.checkInteger(ive, this.guestQuantity, FIELD_GUEST_QUANTITY, NULL_ALLOWED_GUEST_QUANTITY, MAX_GUEST_QUANTITY, MIN_GUEST_QUANTITY);
		InvalidValue.checkInteger(ive, this.roomSize, FIELD_ROOM_SIZE, NULL_ALLOWED_ROOM_SIZE, MAX_ROOM_SIZE, MIN_ROOM_SIZE);
		InvalidValue.checkNull(ive, this.roomType, FIELD_ROOM_TYPE, NULL_ALLOWED_ROOM_TYPE);
		InvalidValue.checkNull(ive, this.roomProperties, FIELD_ROOM_PROPERTIES, NULL_ALLOWED_ROOM_PROPERTIES);

		if (ive.count() > 0) {
			throw ive;
		}

		// This is reached only when no check failed, so a failed validate() leaves the object
		// unvalidated.
		valid = true;
	}

	public Long getID() {
		return id;
	}

	public void setID(Long id) {
		this.valid = false;
		this.id = id;
	}

	public Long getHotelPK() {
		return hotelPK;
	}


	public void setHotelPK(Long hotelPk) {
		this.valid = false;
		this.hotelPK = hotelPk;
	}


	public LanguageString getName() {
		return name;
	}


	/**
	 * Returns null when no name is set; otherwise returns whatever the LanguageString holds for
	 * that language.
	 */
	public String getName(String language) {
		String strName = null;

		if (this.name != null) {
			strName = this.name.getString(language);
		}

		return strName;
	}


	public void setName(LanguageString name) {
		this.valid = false;
		this.name = name;
	}

	public LanguageString getDescription() {
		return description;
	}

	public String getDescription(String language) {
		String strDesc = null;

		if (this.description != null) {
			strDesc = this.description.getString(language);
		}

		return strDesc;
	}

	public void setDescription(LanguageString pDescription) {
		this.valid = false;
		this.description = pDescription;
	}

	public Integer getGuestQuantity() {
		return guestQuantity;
	}

	public void setGuestQuantity(Integer value) {
		this.valid = false;
		this.guestQuantity = value;
	}

	public Integer getRoomSize() {
		return roomSize;
	}

	public void setRoomSize(Integer value) {
		this.valid = false;
		this.roomSize = value;
	}

	public RoomType getRoomType() {
		return roomType;
	}

	public void setRoomType(RoomType roomType) {
		this.valid = false;
		this.roomType = roomType;
	}

	public RoomProperties getRoomProperties() {
		// Lazily creates an empty RoomProperties so callers never get null. This writes the field
		// without clearing valid, and validate() still sees null if this getter was never called.
		if (this.roomProperties == null) {
			this.roomProperties = new RoomProperties();
		}
		return roomProperties;
	}

	/**
	 * Unlike the other setters, this one leaves the valid flag as it is.
	 */
	public void setRoomProperties(RoomProperties roomProperties) {
		this.roomProperties = roomProperties;
	}


	@Override
	public boolean isDeleted() {
		return deleted;
	}


	public void setDeleted(boolean deleted) {
		this.valid = false;
		this.deleted = deleted;
	}


	/**
	 * Shows only id, name, guestQuantity and roomType. roomType prints through
	 * RoomType.toString(), which gives its translated label in the JVM default locale.
	 */
	@Override
	public String toString() {
		return new StringBuilder(256)
		.append(getClass().getSimpleName())
		.append(" [")
		.append("id=").append(id)
		.append(", ")
		.append("name=").append(name)
		.append(", ")
		.append("guestQuantity=").append(guestQuantity)
		.append(", ")
		.append("roomType=").append(roomType)
		.append("]")
		.toString();
	}

	/**
	 * Key extractor for RoomDefinition_Name_Comparator; returns the same object as getName().
	 */
	public LanguageString getRoomDefinitionName() {
		return getName();
	}

	public LanguageString getRoomDefinitionDescription() {
		return getDescription();
	}
}
