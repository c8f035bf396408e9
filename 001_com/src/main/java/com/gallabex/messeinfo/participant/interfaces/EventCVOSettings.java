package com.gallabex.messeinfo.participant.interfaces;

import com.gallabex.messeinfo.hotel.data.HotelContingentCVOSettings;

import java.io.Serializable;

/**
 * Chooses which parts of an EventCVO are loaded. All flags default to false and all nested
 * settings to null, so a fresh instance requests none of the optional parts.
 */
public class EventCVOSettings implements Serializable {
	private static final long serialVersionUID = 2L;

	/**
	 * Leaves every option off. Set the public fields directly.
	 */
	public EventCVOSettings() {
	}

	/**
	 * Constructor initializing the fields {@link #programmePointCVOSettings},
	 * {@link #hotelContingentCVOSettings} and {@link #locationCVOSettings}.
	 * @see #programmePointCVOSettings
	 * @see #hotelContingentCVOSettings
	 * @see #locationCVOSettings
	 * @param programmePointCVOSettings
	 * 		Is assigned to the field {@link #programmePointCVOSettings}.
	 * @param hotelContingentCVOSettings
	 * 		Is assigned to the field {@link #hotelContingentCVOSettings}.
	 * @param locationCVOSettings
	 * 		Is assigned to the field {@link #locationCVOSettings}.
	 */
	public EventCVOSettings(
		ProgrammePointCVOSettings programmePointCVOSettings,
		HotelContingentCVOSettings hotelContingentCVOSettings,
		LocationCVOSettings locationCVOSettings) {
		super();
		// The nested settings are stored by reference, so later changes to them are also seen
		// through this object.
		this.programmePointCVOSettings = programmePointCVOSettings;
		this.hotelContingentCVOSettings = hotelContingentCVOSettings;
		this.locationCVOSettings = locationCVOSettings;
	}


	/**
	 * See {@link EventCVO#participantTypePKs}
	 */
	public boolean withParticipantTypePKs = false;

	/**
	 * See {@link EventCVO#customFields}
	 */
	public boolean withCustomFields = false;

	/**
	 * See {@link EventCVO#devicePoolPKs}
	 */
	public boolean withGateDevicePKs = false;

	/**
	 * See {@link EventCVO#invoiceNoRangeCVOs}
	 */
	public boolean withInvoiceNoRangeCVOs = false;

	/**
	 * See {@link EventCVO#programmePointCVOs}
	 */
	public ProgrammePointCVOSettings programmePointCVOSettings = null;

	/**
	 * See {@link EventCVO#hotelContingentCVOSettings} .
	 */
	public HotelContingentCVOSettings hotelContingentCVOSettings = null;

	/**
	 * See {@link EventCVO#locationCVOSettings}
	 */
	public LocationCVOSettings locationCVOSettings = null;


	/**
	 * See {@link EventCVO#invalidParticipantCount}
	 * See {@link EventCVO#cancelledParticipantCount}
	 * See {@link EventCVO#validParticipantCount}
	 * See {@link EventCVO#getTotalParticipantCount()}
	 */
	public boolean withParticipantCount = false;

	/**
	 * See {@link EventCVO#deletedParticipantCount}
	 */
	public boolean withDeletedParticipantCount = false;

	/**
	 * See {@link EventCVO#participantCountTotal}
	 * See {@link EventCVO#getParticipantCountTotal()}
	 */
	public boolean withParticipantCountTotal = false;


    @Override
	public String toString() {
		// One line per option. Nested settings appear through their own toString, or as "null"
		// when unset.
		String result =
				  "withParticipantTypePKs = " + withParticipantTypePKs
				+ "\nwithCustomFields = " + withCustomFields
				+ "\nwithGateDevicePKs = " + withGateDevicePKs
				+ "\nwithInvoiceNoRangeCVOs = " + withInvoiceNoRangeCVOs
				+ "\nhotelContingentCVOSettings = " + hotelContingentCVOSettings
				+ "\nprogrammePointCVOSettings = " + programmePointCVOSettings
				+ "\nlocationCVOSettings = " + locationCVOSettings

				+ "\nwithParticipantCount = " + withParticipantCount
				+ "\nwithDeletedParticipantCount = " + withDeletedParticipantCount
				+ "\nwithParticipantCountTotal = " + withParticipantCountTotal
				;
		return result;
	}



}
