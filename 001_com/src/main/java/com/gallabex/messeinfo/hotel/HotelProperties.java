/*
 * Holds a hotel's yes/no amenities as 26 boolean slots in the inherited boolArray, one fixed index
 * per amenity. Every constructor first sizes the superclass with SIZE. The array and string
 * constructors then fill the slots through the inherited setValues. The getter and setter pairs
 * read and write single slots directly, and index2Name supplies a name for each slot. clone builds
 * a new instance from the current array through the boolean-array constructor. The indexes follow
 * the declaration order of the HotelProperty enum, so slot 7 is POOL in both.
 */
package com.gallabex.messeinfo.hotel;

import com.gallabex.messeinfo.kernel.data.BitStringProperties;

public class HotelProperties extends BitStringProperties {

	private static final long serialVersionUID = 1L;

	/**
	 * The index constants are positions in boolArray, from 0 through 25 with no gaps. Changing a
	 * value moves the slot that its getter, its setter and its index2Name entry refer to.
	 */
	private static final int FRONT_DESK_24_HOURS_OPEN = 0;
	private static final int EXPRESS_CHECK_IN_CHECK_OUT = 1;
	private static final int LUGGAGE_STORAGE = 2;
	private static final int ATM = 3;

	private static final int CONCIERGE = 4;
	private static final int LAUNDRY = 5;
	private static final int NEWSPAPERS = 6;
	private static final int POOL = 7;

	private static final int FITNESS = 8;
	private static final int PARKING = 9;
	private static final int RESTAURANT = 10;
	private static final int BAR = 11;

	/**
	 * NON_SMOKING (12) and SMOKING_ROOMS (24) are separate slots, so both can be true at once;
	 * nothing in this class links them.
	 */
	private static final int NON_SMOKING = 12;
	private static final int ALLERGY_FRIENDLY_ROOMS = 13;
	private static final int ROOMS_FOR_DISABLED_GUESTS = 14;
	private static final int FREE_WIFI_IN_PUBLIC = 15;

	private static final int FREE_WIFI_IN_ROOM = 16;
	private static final int ROOM_SERVICE = 17;
	private static final int BUSINESS_CENTER = 18;
	private static final int DAILY_HOUSEKEEPING = 19;

	private static final int HOT_BREAKFAST = 20;
	private static final int MEETING_ROOMS = 21;
	private static final int SAUNA = 22;
	private static final int SUSTAINABILITY_CERTIFIED = 23;

	private static final int SMOKING_ROOMS = 24;
	private static final int SPA = 25;

	/**
	 * Every constructor passes this slot count to the superclass. It is one past the highest
	 * index, SPA at 25, so a new amenity at index 26 needs SIZE raised to 27.
	 */
	public final static int SIZE = 26;


	public HotelProperties() {
		// No values are set here, so the slots hold whatever the superclass gives them.
		super(SIZE);
	}


	public HotelProperties(final boolean[] boolArray) {
		super(SIZE);
		// super(SIZE) must run first, so that the 26 slots exist before setValues fills them from
		// the argument.
		this.setValues(boolArray);
	}


	public HotelProperties(final String bitString) {
		super(SIZE);
		// The steps run in the same order as in the array constructor. How the string maps onto
		// the slots is decided by the inherited setValues.
		this.setValues(bitString);
	}


	/**
	 * Converts a Boolean index into a String.
	 */
	@Override
	public String index2Name(final int index) {
		// Any index outside 0..25 matches no case, so the method returns null, for example for
		// index2Name(26) or index2Name(-1). The names are camel case and mostly follow the getter
		// names: index 15 gives "freeWiFiInPublic", while index 0 gives "frontDesk24HourOpen".
		String str = null;
		switch (index) {
			case FRONT_DESK_24_HOURS_OPEN:
				str = "frontDesk24HourOpen";
				break;

			case EXPRESS_CHECK_IN_CHECK_OUT:
				str = "expressCheckInCheckOut";
				break;

			case LUGGAGE_STORAGE:
				str = "luggageStorage";
				break;

			case ATM:
				str = "atm";
				break;

			case CONCIERGE:
				str = "concierge";
				break;

			case LAUNDRY:
				str = "laundry";
				break;

			case NEWSPAPERS:
				str = "newspapers";
				break;

			case POOL:
				str = "pool";
				break;

			case FITNESS:
				str = "fitness";
				break;

			case PARKING:
				str = "parking";
				break;

			case RESTAURANT:
				str = "restaurant";
				break;

			case BAR:
				str = "bar";
				break;

			case NON_SMOKING:
				str = "nonSmoking";
				break;

			case ALLERGY_FRIENDLY_ROOMS:
				str = "allergyFriendlyRooms";
				break;

			case ROOMS_FOR_DISABLED_GUESTS:
				str = "roomsForDisabledGuests";
				break;

			case FREE_WIFI_IN_PUBLIC:
				str = "freeWiFiInPublic";
				break;

			case FREE_WIFI_IN_ROOM:
				str = "freeWiFiInRoom";
				break;

			case ROOM_SERVICE:
				str = "roomService";
				break;

			case BUSINESS_CENTER:
				str = "businessCenter";
				break;

			case DAILY_HOUSEKEEPING:
				str = "dailyHousekeeping";
				break;

			case HOT_BREAKFAST:
				str = "hotBreakfast";
				break;

			case MEETING_ROOMS:
				str = "meetingRooms";
				break;

			case SAUNA:
				str = "sauna";
				break;

			case SUSTAINABILITY_CERTIFIED:
				str = "sustainabilityCertified";
				break;

			case SMOKING_ROOMS:
				str = "smokingRooms";
				break;

			case SPA:
				str = "spa";
				break;
		}
		return str;
	}

	/*
	 * copy and clone method
	 */

	public void copyFrom(final HotelProperties other) {
		// This typed overload only accepts another HotelProperties and passes it to the superclass
		// copy, so source and target share the same 26-slot layout.
		super.copyFrom(other);
	}

	@Override
	public HotelProperties clone() {
		// The copy goes through the boolean-array constructor, so super(SIZE) sizes it and
		// setValues fills it with this instance's flags.
		HotelProperties copy = new HotelProperties(this.boolArray);
		return copy;
	}

	/*
	 * property setters/getters
	 */

	public boolean isFrontDesk24HoursOpen() {
		// Each getter and setter below reads or writes one slot of boolArray directly, with no
		// validation. For example, isPool() returns boolArray[7].
		return this.boolArray[FRONT_DESK_24_HOURS_OPEN];
	}
	public void setFrontDesk24HoursOpen(final boolean value) {
		this.boolArray[FRONT_DESK_24_HOURS_OPEN] = value;
	}


	public boolean isExpressCheckInCheckOut() {
		return this.boolArray[EXPRESS_CHECK_IN_CHECK_OUT];
	}
	public void setExpressCheckInCheckOut(final boolean value) {
		this.boolArray[EXPRESS_CHECK_IN_CHECK_OUT] = value;
	}


	public boolean isLuggageStorage() {
		return this.boolArray[LUGGAGE_STORAGE];
	}
	public void setLuggageStorage(final boolean value) {
		this.boolArray[LUGGAGE_STORAGE] = value;
	}


	public boolean isATM() {
		return this.boolArray[ATM];
	}
	public void setATM(final boolean value) {
		this.boolArray[ATM] = value;
	}


	public boolean isConcierge() {
		return this.boolArray[CONCIERGE];
	}
	public void setConcierge(final boolean value) {
		this.boolArray[CONCIERGE] = value;
	}


	public boolean isLaundry() {
		return this.boolArray[LAUNDRY];
	}
	public void setLaundry(final boolean value) {
		this.boolArray[LAUNDRY] = value;
	}


	public boolean isNewspapers() {
		return this.boolArray[NEWSPAPERS];
	}
	public void setNewspapers(final boolean value) {
		this.boolArray[NEWSPAPERS] = value;
	}


	public boolean isPool() {
		return this.boolArray[POOL];
	}
	public void setPool(final boolean value) {
		this.boolArray[POOL] = value;
	}


	public boolean isFitness() {
		return this.boolArray[FITNESS];
	}
	public void setFitness(final boolean value) {
		this.boolArray[FITNESS] = value;
	}


	public boolean isParking() {
		return this.boolArray[PARKING];
	}
	public void setParking(final boolean value) {
		this.boolArray[PARKING] = value;
	}


	public boolean isRestaurant() {
		return this.boolArray[RESTAURANT];
	}
	public void setRestaurant(final boolean value) {
		this.boolArray[RESTAURANT] = value;
	}


	public boolean isBar() {
		return this.boolArray[BAR];
	}
	public void setBar(final boolean value) {
		this.boolArray[BAR] = value;
	}


	public boolean isNonSmoking() {
		return this.boolArray[NON_SMOKING];
	}
	public void setNonSmoking(final boolean value) {
		this.boolArray[NON_SMOKING] = value;
	}


	public boolean isAllergyFriendlyRooms() {
		return this.boolArray[ALLERGY_FRIENDLY_ROOMS];
	}
	/**
	 * The setter name differs from the getter isAllergyFriendlyRooms, but both use the
	 * ALLERGY_FRIENDLY_ROOMS slot, index 13.
	 */
	public void setRoomsForAllergySufferers(final boolean value) {
		this.boolArray[ALLERGY_FRIENDLY_ROOMS] = value;
	}


	public boolean isRoomsForDisabledGuests() {
		return this.boolArray[ROOMS_FOR_DISABLED_GUESTS];
	}
	public void setRoomsForDisabledGuests(final boolean value) {
		this.boolArray[ROOMS_FOR_DISABLED_GUESTS] = value;
	}


	public boolean isFreeWiFiInPublic() {
		return this.boolArray[FREE_WIFI_IN_PUBLIC];
	}
	public void setFreeWiFiInPublic(final boolean value) {
		this.boolArray[FREE_WIFI_IN_PUBLIC] = value;
	}


	public boolean isFreeWiFiInRoom() {
		return this.boolArray[FREE_WIFI_IN_ROOM];
	}
	public void setFreeWiFiInRoom(final boolean value) {
		this.boolArray[FREE_WIFI_IN_ROOM] = value;
	}


	public boolean isRoomService() {
		return this.boolArray[ROOM_SERVICE];
	}
	public void setRoomService(final boolean value) {
		this.boolArray[ROOM_SERVICE] = value;
	}


	public boolean isBusinessCenter() {
		return this.boolArray[BUSINESS_CENTER];
	}
	public void setBusinessCenter(final boolean value) {
		this.boolArray[BUSINESS_CENTER] = value;
	}


	public boolean isDailyHousekeeping() {
		return this.boolArray[DAILY_HOUSEKEEPING];
	}
	public void setDailyHousekeeping(final boolean value) {
		this.boolArray[DAILY_HOUSEKEEPING] = value;
	}


	public boolean isHotBreakfast() {
		return this.boolArray[HOT_BREAKFAST];
	}
	public void setHotBreakfast(final boolean value) {
		this.boolArray[HOT_BREAKFAST] = value;
	}


	public boolean isMeetingRooms() {
		return this.boolArray[MEETING_ROOMS];
	}
	public void setMeetingRooms(final boolean value) {
		this.boolArray[MEETING_ROOMS] = value;
	}


	public boolean isSauna() {
		return this.boolArray[SAUNA];
	}
	public void setSauna(final boolean value) {
		this.boolArray[SAUNA] = value;
	}


	public boolean isSustainabilityCertified() {
		return this.boolArray[SUSTAINABILITY_CERTIFIED];
	}
	public void setSustainabilityCertified(final boolean value) {
		this.boolArray[SUSTAINABILITY_CERTIFIED] = value;
	}


	public boolean isSmokingRooms() {
		return this.boolArray[SMOKING_ROOMS];
	}
	public void setSmokingRooms(final boolean value) {
		this.boolArray[SMOKING_ROOMS] = value;
	}


	public boolean isSpa() {
		return this.boolArray[SPA];
	}
	public void setSpa(final boolean value) {
		this.boolArray[SPA] = value;
	}

}
