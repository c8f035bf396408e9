/*
 * Two values for placing something before or after something else.
 */
package de.brirotra.core;

public enum OrderPosition {
	BEFORE,
	AFTER,
}
