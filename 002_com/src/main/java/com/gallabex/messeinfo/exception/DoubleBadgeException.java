/*
 * Error whose no-argument constructor always uses the fixed participant message about a double
 * badge.
 */
package com.gallabex.messeinfo.exception;

import com.gallabex.messeinfo.participant.ParticipantMessage;
import com.gallabex.util.exception.ErrorMessageException;

public class DoubleBadgeException extends ErrorMessageException {
	private static final long serialVersionUID = 1L;

	public DoubleBadgeException() {
		super(ParticipantMessage.DoubleBadgeExceptionMessage);
	}
}
