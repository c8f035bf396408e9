/*
 * Three operation codes, declared as bare constants without further data.
 */
package com.gallabex.messeinfo.invoice.payengine;

public enum PayEngineOperation {
	SAL,
	RES,
	RFD
}
