package com.gallabex.messeinfo.hotel.data;

import java.io.Serializable;

/**
 * One modification of a hotel booking, given by its change code, e.g. "arrival" or "last name"
 * (see the CHANGE_CODE constants of IHotelGuestListBean).
 *
 * @see Modification
 */
public class ModificationItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String code;


	public ModificationItem(String code) {
		this.code = code;
	}


	public String getCode() {
		return code;
	}


	/**
	 * The change code, as it is listed in {@link Modification#getModifications()}.
	 */
	@Override
	public String toString() {
		return code;
	}

}
