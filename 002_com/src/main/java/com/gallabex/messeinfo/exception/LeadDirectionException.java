/*
 * Plain checked exception with no message and no extra state.
 */
package com.gallabex.messeinfo.exception;

public class LeadDirectionException extends Exception {
	private static final long serialVersionUID = 1L;

}
