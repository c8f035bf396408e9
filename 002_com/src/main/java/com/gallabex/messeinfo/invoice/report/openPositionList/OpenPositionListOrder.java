/*
 * Sort orders for the open position list, each tied to the short key that is stored in report
 * parameters.
 */
package com.gallabex.messeinfo.invoice.report.openPositionList;

public enum OpenPositionListOrder {

	PARTICIPANT_NUMBER( "partNo" ),
	PARTICIPANT_NAME( "partName" ),
	TOTAL_AMOUNT( "totalAmount" );


	private String key;


	OpenPositionListOrder( String key ) {
		this.key = key;
	}


	public String getKey() {
		return key;
	}


	/**
	 * Searches the constants one by one with a case-sensitive match. For example, "partName"
	 * yields PARTICIPANT_NAME, while null or an unknown key such as "PartName" yields null.
	 */
	public static OpenPositionListOrder valueOfKey( String key ) {
		if (key != null) {
			for (OpenPositionListOrder oplOrder:values()) {
				if (key.equals( oplOrder.getKey() )) {
					return oplOrder;
				}
			}
			return null;
		}
		else {
			return null;
		}
	}
}
