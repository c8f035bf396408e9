/*
 * Describes a query for participants of one event changed since an edit time, plus flags choosing
 * which kinds of related data count as a change. Every setter is fluent and returns this, so calls
 * chain, e.g. new GetChangedParticipantsParameter(eventId,
 * time).regardBadges(true).regardLeads(true). All flags default to false. regardAll switches on
 * eight of them but leaves regardBadges, regardLeads and regardFirstLead untouched. toString
 * prints every field on its own line.
 */
package com.gallabex.messeinfo.participant.interfaces;

import com.gallabex.time.I18NTimestamp;

import java.io.Serializable;

public class GetChangedParticipantsParameter implements Serializable {
	
	private static final long serialVersionUID = 1L; 

	/**
	 * Both stay null when the no-argument constructor is used and no setter is called.
	 */
	private Long eventId;
	private I18NTimestamp editTime;
	
	// What has changed?
	private boolean regardParticipantCoreData;
	private boolean regardParticipantCustomFieldValues;
	private boolean regardProgrammeBookings;
	private boolean regardHotelBookings;
	private boolean regardInvoices;
	private boolean regardPayments;
	private boolean regardClearings;
	private boolean regardParticipantFiles;
	private boolean regardBadges;
	private boolean regardLeads;

	/**
	 * Independent of regardLeads: setting one never changes the other, and regardAll sets neither.
	 */
	private boolean regardFirstLead;

	

	public GetChangedParticipantsParameter() {
	}
	
	/**
	 * Delegates to the fluent setters, which accept null for either argument.
	 */
	public GetChangedParticipantsParameter(Long eventId, I18NTimestamp editTime) {
		eventId(eventId);
		editTime(editTime);
	}

	public Long getEventId() {
		return eventId;
	}

	public GetChangedParticipantsParameter eventId(Long eventId) {
		this.eventId = eventId;
		return this;
	}

	public I18NTimestamp getEditTime() {
		return editTime;
	}

	public GetChangedParticipantsParameter editTime(I18NTimestamp editTime) {
		this.editTime = editTime;
		return this;
	}
	
	/**
	 * Sets core data, custom field values, programme bookings, hotel bookings, invoices, payments,
	 * clearings and files to true. It never sets any flag to false, so badge or lead flags set
	 * earlier keep their values; call regardBadges or regardLeads separately to include them.
	 */
	public GetChangedParticipantsParameter regardAll() {
		regardParticipantCoreData(true);
		regardParticipantCustomFieldValues(true);
		regardProgrammeBookings(true);
		regardHotelBookings(true);
		regardInvoices(true);
		regardPayments(true);
		regardClearings(true);
		regardParticipantFiles(true);
		return this;
	}

	public boolean isRegardParticipantCoreData() {
		return regardParticipantCoreData;
	}

	public GetChangedParticipantsParameter regardParticipantCoreData(boolean regardParticipantCoreData) {
		this.regardParticipantCoreData = regardParticipantCoreData;
		return this;
	}

	public boolean isRegardParticipantCustomFieldValues() {
		return regardParticipantCustomFieldValues;
	}

	public GetChangedParticipantsParameter regardParticipantCustomFieldValues(boolean regardParticipantCustomFieldValues) {
		this.regardParticipantCustomFieldValues = regardParticipantCustomFieldValues;
		return this;
	}

	public boolean isRegardProgrammeBookings() {
		return regardProgrammeBookings;
	}

	public GetChangedParticipantsParameter regardProgrammeBookings(boolean regardProgrammeBookings) {
		this.regardProgrammeBookings = regardProgrammeBookings;
		return this;
	}

	public boolean isRegardHotelBookings() {
		return regardHotelBookings;
	}

	public GetChangedParticipantsParameter regardHotelBookings(boolean regardHotelBookings) {
		this.regardHotelBookings = regardHotelBookings;
		return this;
	}

	public boolean isRegardInvoices() {
		return regardInvoices;
	}

	public GetChangedParticipantsParameter regardInvoices(boolean regardInvoices) {
		this.regardInvoices = regardInvoices;
		return this;
	}

	public boolean isRegardPayments() {
		return regardPayments;
	}

	public GetChangedParticipantsParameter regardPayments(boolean regardPayments) {
		this.regardPayments = regardPayments;
		return this;
	}

	public boolean isRegardClearings() {
		return regardClearings;
	}

	public GetChangedParticipantsParameter regardClearings(boolean regardClearings) {
		this.regardClearings = regardClearings;
		return this;
	}

	public boolean isRegardParticipantFiles() {
		return regardParticipantFiles;
	}

	public GetChangedParticipantsParameter regardParticipantFiles(boolean regardParticipantFiles) {
		this.regardParticipantFiles = regardParticipantFiles;
		return this;
	}

	public boolean isRegardBadges() {
		return regardBadges;
	}

	public GetChangedParticipantsParameter regardBadges(boolean regardBadges) {
		this.regardBadges = regardBadges;
		return this;
	}

	public boolean isRegardLeads() {
		return regardLeads;
	}

	public GetChangedParticipantsParameter regardLeads(boolean regardLeads) {
		this.regardLeads = regardLeads;
		return this;
	}

	public boolean isRegardFirstLead() {
		return regardFirstLead;
	}

	public GetChangedParticipantsParameter regardFirstLead(boolean regardFirstLead) {
		this.regardFirstLead = regardFirstLead;
		return this;
	}


	/**
	 * The first line holds eventId and editTime, then each flag follows on its own indented line
	 * with values aligned in one column, and the closing bracket stands on a line of its own.
	 * Flags added later need a line here too, or they will be missing from the output.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		sb.append("GetChangedParticipantsParameter [");
		sb.append("eventId=").append(eventId);
		sb.append(", editTime=").append(editTime);

		sb.append(",\n  regardParticipantCoreData:          ").append(regardParticipantCoreData);
		sb.append(",\n  regardParticipantCustomFieldValues: ").append(regardParticipantCustomFieldValues);
		sb.append(",\n  regardProgrammeBookings:            ").append(regardProgrammeBookings);
		sb.append(",\n  regardHotelBookings:                ").append(regardHotelBookings);
		sb.append(",\n  regardInvoices:                     ").append(regardInvoices);
		sb.append(",\n  regardPayments:                     ").append(regardPayments);
		sb.append(",\n  regardClearings:                    ").append(regardClearings);
		sb.append(",\n  regardParticipantFiles:             ").append(regardParticipantFiles);
		sb.append(",\n  regardBadges:                       ").append(regardBadges);
		sb.append(",\n  regardLeads:                        ").append(regardLeads);

		sb.append(",\n  regardFirstLead:                    ").append(regardFirstLead);

		sb.append("\n]");
		return sb.toString();
	}
}
