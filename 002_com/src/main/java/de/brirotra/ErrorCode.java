/*
 * Enumeration of error codes, holding the single constant INVALID_PAYMENT_SYSTEM.
 */
package de.brirotra;

public enum ErrorCode {

	INVALID_PAYMENT_SYSTEM

}
