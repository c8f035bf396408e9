/*
 * Error whose no-argument constructor always uses the fixed participant message saying a badge
 * needs registration, so callers pass no text.
 */
package com.gallabex.messeinfo.exception;

import com.gallabex.messeinfo.participant.ParticipantMessage;
import com.gallabex.util.exception.ErrorMessageException;

public class BadgeDemandsRegistrationException extends ErrorMessageException {
	private static final long serialVersionUID = 1L;

	public BadgeDemandsRegistrationException() {
		super(ParticipantMessage.BadgeDemandsRegistration);
	}
}
