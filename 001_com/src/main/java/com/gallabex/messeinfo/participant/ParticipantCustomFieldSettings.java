package com.gallabex.messeinfo.participant;

import java.io.Serializable;

/**
 * Serializable options object. A new instance leaves the participant custom field group out of the
 * result.
 */
public class ParticipantCustomFieldSettings implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Should the selected group of participant custom fields be part of the result
	 */
	public boolean withParticipantCustomFieldGroup = false;


	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ParticipantCustomFieldSettings [withParticipantCustomFieldGroup=");
		builder.append(withParticipantCustomFieldGroup);
		builder.append("]");
		return builder.toString();
	}
}
