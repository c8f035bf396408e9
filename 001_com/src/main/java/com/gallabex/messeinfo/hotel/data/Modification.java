/*
 * Gathers the changes to one hotel booking, keyed by booking and participant, as a list of
 * ModificationItem entries. addModificationItem() keeps at most one entry per non-null code, and
 * getModifications() joins the entries into one line of text. getModificationItems() returns the
 * list itself, so entries added through it skip the code check.
 */
package com.gallabex.messeinfo.hotel.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Modifications of a hotel booking.
 */
public class Modification implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * PK of the changed hotel booking.
	 */
	private Long hotelBookingPK;
	
	/**
	 * Reference of the participant the booking belongs to.
	 */
	private Long participantPK;
	
	/**
	 * List of the actual modifications.
	 */
	private List<ModificationItem> modificationItems = new ArrayList<>();



	public Long getHotelBookingPK() {
		return hotelBookingPK;
	}


	public void setHotelBookingPK(Long hotelBookingPK) {
		this.hotelBookingPK = hotelBookingPK;
	}


	public Long getParticipantPK() {
		return participantPK;
	}


	public void setParticipantPK(Long participantPK) {
		this.participantPK = participantPK;
	}


	public List<ModificationItem> getModificationItems() {
		return modificationItems;
	}
	
	
	/**
	 * Skips null entries and puts ", " only between items, using each item's toString(). Items A,
	 * null, B give "A, B", and an empty list gives an empty string.
	 */
	public String getModifications() {
		if (this.modificationItems == null) {
			return null;
		}

		StringBuilder changes = new StringBuilder();

		for (ModificationItem modificationItem : this.modificationItems) {
			if (modificationItem != null) {
				if (changes.length() > 0) {
					changes.append(", ");
				}
				changes.append(modificationItem);
			}
		}

		return changes.toString();
	}

	
	public void addModificationItem(ModificationItem modificationItem) {
		// An item whose code is null is always added, since containsModificationCode(null) returns
		// false.
		if (containsModificationCode(modificationItem.getCode())) {
			// don't show several entries for the same modification code
		}
		else {
			modificationItems.add(modificationItem);
		}
	}


	public boolean containsModificationCode(String code) {
		if (code != null) {
			for (ModificationItem modificationItem : modificationItems) {
				if (code.equals(modificationItem.getCode())) {
					return true;
				}
			}
		}
		return false;
	}
	
}
