/*
 * Maps each ECI constant to its code string, for example ECOMMERCE to "7", which getECI returns.
 */
package com.gallabex.messeinfo.invoice.payengine;

/**
 * ECI values
 */
public enum PayEngineECI {
	
	MOTO_CARD_NOT_PRESENT 				("1"),
	RECURRING_FROM_MOTO					("2"),
	MOTO_CARD_PRESENT					("4"),
	ECOMMERCE							("7"),
	RECURRING_FROM_ECOMMERCE			("9")
	;
	
	
	private String eci;
	
	
	private PayEngineECI(String eci) {
		this.eci = eci;
	}
	
	
	public String getECI() {
		return this.eci;
	}
	
}
