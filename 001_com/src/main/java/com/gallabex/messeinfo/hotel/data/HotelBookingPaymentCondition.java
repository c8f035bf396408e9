package com.gallabex.messeinfo.hotel.data;

public enum HotelBookingPaymentCondition {
	BOOKING_AMOUNT ("b"),
	DEPOSIT ("d"),           // a given amount is to be paid in advance by customer
    SELF_PAY_PATIENT ("s"),
    ABSORPTION_OF_COSTS ("a"), // a given maximum of costs is paid, 
                               // rest by customer
    ;

	/**
	 * This key is what gets persisted. Changing a letter makes stored rows unreadable by
	 * valueOfDbKey.
	 */
	private String dbKey;
	
	HotelBookingPaymentCondition(String dbKey) {
		this.dbKey = dbKey;
	}

	public String getDbKey() {
		return this.dbKey;
	}

	/**
	 * Returns null, not an exception, for a null or unknown key. Callers must handle null.
	 */
	public static HotelBookingPaymentCondition valueOfDbKey(String dbKey) {
		if(dbKey != null) {
			for (HotelBookingPaymentCondition paymentCondition : HotelBookingPaymentCondition.values()) {
				if(dbKey.equals(paymentCondition.getDbKey())) {
					return paymentCondition;
				}
			}
		}
		return null;
	}
}
