/*
 * Holds a room's features as 14 boolean slots in the inherited boolArray, one fixed index per
 * feature. The constructors size the superclass with SIZE and fill the slots through setValues.
 * index2Name names each slot, and the getter and setter pairs access single slots directly. The
 * indexes follow the declaration order of RoomProperty, so slot 10 is TV in both.
 */
package com.gallabex.messeinfo.hotel;

import com.gallabex.messeinfo.kernel.data.BitStringProperties;

/**
 * Represents whether some characteristic is available in the room or not.
 */
public class RoomProperties extends BitStringProperties {

	private static final long serialVersionUID = 1L;

	/**
	 * The positions run from 0 through 13 with no gaps. Changing a value moves the slot that its
	 * getter, its setter and its index2Name entry use.
	 */
	private static final int IRONING_BOARD_IN_ROOM = 0;
	private static final int ADDITIONAL_BED = 1;
	private static final int MINI_BAR = 2;
	private static final int SAFE = 3;
	private static final int AIR_CON = 4;
	private static final int HAIR_DRYER = 5;
	private static final int KITCHENETTE = 6;
	private static final int SHOWER = 7;
	private static final int BATHTUB = 8;
	private static final int TEA_COFFEE = 9;
	private static final int TV = 10;
	private static final int PHONE = 11;
	private static final int DESK = 12;
	private static final int FRIDGE = 13;

	/**
	 * One past the highest index, FRIDGE at 13, so a feature added at index 14 needs SIZE raised
	 * to 15.
	 */
	public final static int SIZE = 14;


	public RoomProperties() {
		super(SIZE);
	}


	public RoomProperties(final boolean[] boolArray) {
		super(SIZE);
		// super(SIZE) runs first, so that the 14 slots exist before setValues fills them from the
		// array.
		this.setValues(boolArray);
	}


	public RoomProperties(final String bitString) {
		super(SIZE);
		this.setValues(bitString);
	}


	/**
	 * Converts a Boolean index into a String.
	 */
	@Override
	public String index2Name(final int index) {
		// Indexes outside 0..13 match no case and return null, for example index2Name(14). Index 4
		// gives "airCon".
		String str = null;
		switch (index) {
			case IRONING_BOARD_IN_ROOM:
				str = "ironingBoardInRoom";
				break;

			case ADDITIONAL_BED:
				str = "additionalBed";
				break;

			case MINI_BAR:
				str = "miniBar";
				break;

			case SAFE:
				str = "safe";
				break;

			case AIR_CON:
				str = "airCon";
				break;

			case HAIR_DRYER:
				str = "hairDryer";
				break;

			case KITCHENETTE:
				str = "kitchenette";
				break;

			case SHOWER:
				str = "shower";
				break;

			case BATHTUB:
				str = "bathtub";
				break;

			case TEA_COFFEE:
				str = "teaCoffee";
				break;

			case TV:
				str = "tv";
				break;

			case PHONE:
				str = "phone";
				break;

			case DESK:
				str = "desk";
				break;

			case FRIDGE:
				str = "fridge";
				break;

		}
		return str;
	}

	/*
	 * copy and clone method
	 */

	public void copyFrom(final RoomProperties other) {
		// This typed overload only accepts a RoomProperties, so the source has the same 14-slot
		// layout.
		super.copyFrom(other);
	}

	@Override
	public RoomProperties clone() {
		// The copy is built through the array constructor, so SIZE sizes it and setValues fills it
		// with this instance's flags.
		RoomProperties copy = new RoomProperties(this.boolArray);
		return copy;
	}

	/*
	 * setters/getters
	 */

	public boolean isIroningBoardInRoom() {
		// Each accessor below touches exactly one slot, with no checks. For example, isTV()
		// returns boolArray[10].
		return this.boolArray[IRONING_BOARD_IN_ROOM];
	}
	public void setIroningBoardInRoom(final boolean value) {
		this.boolArray[IRONING_BOARD_IN_ROOM] = value;
	}


	public boolean isAdditionalBed() {
		return this.boolArray[ADDITIONAL_BED];
	}
	public void setAdditionalBed(final boolean value) {
		this.boolArray[ADDITIONAL_BED] = value;
	}


	public boolean isMiniBar() {
		return this.boolArray[MINI_BAR];
	}
	public void setMiniBar(final boolean value) {
		this.boolArray[MINI_BAR] = value;
	}


	public boolean isSafe() {
		return this.boolArray[SAFE];
	}
	public void setSafe(final boolean value) {
		this.boolArray[SAFE] = value;
	}


	public boolean isAirCon() {
		return this.boolArray[AIR_CON];
	}
	public void setAirCon(final boolean value) {
		this.boolArray[AIR_CON] = value;
	}


	public boolean isHairDryer() {
		return this.boolArray[HAIR_DRYER];
	}
	public void setHairDryer(final boolean value) {
		this.boolArray[HAIR_DRYER] = value;
	}


	public boolean isKitchenette() {
		return this.boolArray[KITCHENETTE];
	}
	public void setKitchenette(final boolean value) {
		this.boolArray[KITCHENETTE] = value;
	}


	public boolean isShower() {
		return this.boolArray[SHOWER];
	}
	public void setShower(final boolean value) {
		this.boolArray[SHOWER] = value;
	}


	public boolean isBathtub() {
		return this.boolArray[BATHTUB];
	}
	public void setBathtub(final boolean value) {
		this.boolArray[BATHTUB] = value;
	}


	public boolean isTeaCoffee() {
		return this.boolArray[TEA_COFFEE];
	}
	public void setTeaCoffee(final boolean value) {
		this.boolArray[TEA_COFFEE] = value;
	}


	public boolean isTV() {
		return this.boolArray[TV];
	}
	public void setTV(final boolean value) {
		this.boolArray[TV] = value;
	}


	public boolean isPhone() {
		return this.boolArray[PHONE];
	}
	public void setPhone(final boolean value) {
		this.boolArray[PHONE] = value;
	}


	public boolean isDesk() {
		return this.boolArray[DESK];
	}
	public void setDesk(final boolean value) {
		this.boolArray[DESK] = value;
	}


	public boolean isFridge() {
		return this.boolArray[FRIDGE];
	}
	public void setFridge(final boolean value) {
		this.boolArray[FRIDGE] = value;
	}

}
