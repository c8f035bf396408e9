package com.gallabex.messeinfo.participant;

import com.gallabex.messeinfo.contact.CustomField;
import com.gallabex.messeinfo.contact.CustomFieldValidator;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.util.CollectionsHelper;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Checks a participant's custom field values against the custom fields of its event. Along the way
 * it fills missing participantPK and eventPK on the values. It also removes entries from the given
 * customFieldList, leaving only required fields that have no value.
 */
public class ParticipantCustomFieldValidator {

	private ParticipantVO participantVO;

	private Collection<ParticipantCustomField> customFieldList;

	public ParticipantCustomFieldValidator(ParticipantVO participantVO,
			Collection<ParticipantCustomField> customFieldList) {

		this.participantVO = participantVO;
		this.customFieldList = customFieldList;
	}

	/**
	 * Inconsistent references throw IllegalArgumentException at once: a duplicate field, another
	 * participant, an unknown field or another event. Value failures and missing required fields
	 * are collected and thrown together at the end.
	 */
	public void validate() throws InvalidValuesException {

		InvalidValuesException ive = null;

		final Collection<ParticipantCustomFieldValue> customFieldValueList = participantVO.getCustomFieldValues();
		if (CollectionsHelper.notEmpty(customFieldValueList)) {
			// Are there any doubles in the participant custom fields?
			{
				// At first we try to throw an IllegalArgumentException if there is at least one double
				final Set<Long> participantCustomFieldPKs = CollectionsHelper.createHashSet( customFieldValueList.size() );
				for (ParticipantCustomFieldValue value : customFieldValueList) {
					Long customFieldPK = value.getCustomFieldPK();
					// add returns false for a repeated PK, so two values for field 7 fail here,
					// before any value is modified.
					if (! participantCustomFieldPKs.add( customFieldPK )) {
						throw new IllegalArgumentException("There is more than one value for the ParticipantCustomField with ID"
								+ " " + customFieldPK + ".");
					}
				}
			}

			// Is the participant correct
			{
				// At first we check for participant problems
				final boolean newParticipant = participantVO.getID() == null;

				for (ParticipantCustomFieldValue value : customFieldValueList) {
					if (newParticipant) {
						if (value.getParticipantPK() == null) {
							// The following might seem strange, but is
							// necessary for validation. When we create an
							// participant then there is no participantPK. When
							// the participantCustomFieldValues are persisted, the
							// participantPK is used. If it is null, then
							// validation will fail what is not wanted. So we
							// set it to MIN_VALUE at first. When the
							// participantCustomFieldValues are persisted, it is
							// replaced by the correct value or again with null.
							value.setParticipantPK( Long.MIN_VALUE );
						}
						else {
							// A new participant has no ID yet, so a value that already carries a
							// participantPK belongs to someone else.
							throw new IllegalArgumentException("ParticipantCustomFieldValue " + value
									+ " is referencing another participant (" + value.getParticipantPK() + ").");
						}
					}
					else {
						if (value.getParticipantPK() == null) {
							// For an existing participant, values without a participantPK adopt
							// the participant's PK.
							value.setParticipantPK( participantVO.getPK() );
						}
						else if (! value.getParticipantPK().equals( participantVO.getPK() )) {
							throw new IllegalArgumentException("ParticipantCustomFieldValue " + value
									+ " is referencing another participant (" + value.getParticipantPK() + ").");
						}
					}
				}
			}


			// Verify that the ParticipantCustomField of each ParticipantCustomFieldValue
			// belongs to the event of the participant to which the value belongs
			{
				// Every value must reference a field from customFieldList. The scan is values
				// times fields.
				for (ParticipantCustomFieldValue value : customFieldValueList) {
					Long customFieldPK = value.getCustomFieldPK();

					boolean exist = false;
					for (ParticipantCustomField participantCustomField : this.customFieldList) {
						if (customFieldPK.equals( participantCustomField.getID() )) {
							exist = true;
							break;
						}
					}

					if (! exist) {
						throw new IllegalArgumentException("ParticipantCustomFieldValue " + value
								+ " is referencing a ParticipantCustomField (" + customFieldPK + ") that does not belong to this event.");
					}
				}
			}

			// Is the event correct?
			{
				Long eventID = participantVO.getEventId();
				for (ParticipantCustomFieldValue value : customFieldValueList) {
					// A value without eventPK takes the participant's event. An equal eventPK is
					// accepted as is.
					if (value.getEventPK() == null) {
						value.setEventPK( eventID );
					}
					else if (value.getEventPK().equals( eventID )) {
					}
					else {
						throw new IllegalArgumentException("ParticipantCustomFieldValue " + value
								+ " has different eventPK (" + value.getEventPK() + ") that its Participant (" + eventID + ").");
					}
				}
			}

			// Must run after participantPK and eventPK are filled in above, because
			// value.validate() rejects null for both.
			for (ParticipantCustomFieldValue value : customFieldValueList) {
				try {
					value.validate();
				}
				catch (InvalidValuesException e) {
					// The first failure becomes the collector, and later ones are added to it.
					if (ive == null) {
						ive = e;
					}
					else {
						ive.add(e);
					}
				}
				finally {
					if (participantVO.getID() == null) {
						// Reset the temporary MIN_VALUE placeholder that was
						// set above for new participants.
						value.setParticipantPK( null );
					}
				}
			}


			// Built before the removal loop below shrinks customFieldList, so it holds every
			// field.
			HashMap<Long, ParticipantCustomField> customFieldMap = CustomField.abstractEntities2Map( customFieldList );

			for (ParticipantCustomFieldValue customFieldValue : customFieldValueList) {
				try {
					ParticipantCustomField customField = customFieldMap.get( customFieldValue.getCustomFieldPK() );
					CustomFieldValidator.validateCustomFieldValue( customField, customFieldValue );
				}
				catch (InvalidValuesException e) {
					if (ive == null) {
						ive = e;
					}
					else {
						ive.add(e);
					}
				}
			}
		}

		// Remove all custom fields that are not required or that have a value.
		// The remaining ones are required but missing.
		final Iterator<ParticipantCustomField> it = customFieldList.iterator();
		// Changes the caller's collection.
		while (it.hasNext()) {
			final ParticipantCustomField participantCustomField = it.next();
			
			// Optional fields drop out at once. Required ones drop out only when some value
			// references them, so with no values every required field counts as missing.
			if (! participantCustomField.isRequired()) {
				it.remove();
			}
			else if (CollectionsHelper.notEmpty( customFieldValueList )) {
				for (ParticipantCustomFieldValue value : customFieldValueList) {
					Long customFieldPK = value.getCustomFieldPK();

					if (customFieldPK.equals( participantCustomField.getID() )) {
						it.remove();
						break;
					}
				}
			}
		}

		// Each remaining required field adds a "nullValue" entry carrying the field's name.
		if (! customFieldList.isEmpty()) {
			if (ive == null) {
				ive = new InvalidValuesException();
			}

			for (ParticipantCustomField customField : customFieldList) {
				InvalidValue iv = new InvalidValue( "nullValue", customField.getName() );
				ive.add( iv );
			}
		}

		if (ive != null) {
			throw ive;
		}
	}

	/**
	 * Shortcut that builds a validator and runs it once.
	 */
	public static void validate(ParticipantVO participantVO,
			Collection<ParticipantCustomField> customFieldList)
			throws InvalidValuesException {

		ParticipantCustomFieldValidator validator = new ParticipantCustomFieldValidator(
				participantVO, customFieldList);
		validator.validate();
	}
}
