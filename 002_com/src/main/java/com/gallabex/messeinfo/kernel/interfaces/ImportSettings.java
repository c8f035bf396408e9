/*
 * Collects the options for one import run: a sendResponse switch, an ignoreSecondaryData switch,
 * and fourteen ignore flags for the same data categories that ImportMetadata reports. Callers set
 * flags through setters, then appendQueryParameters turns every true flag into a query parameter
 * on a URIBuilder, so the settings can travel inside a request URI. All flags start false, since
 * no constructor or initializer sets them.
 */
package com.gallabex.messeinfo.kernel.interfaces;

import java.io.Serializable;

import org.apache.http.client.utils.URIBuilder;

/**
 * Says which type of data should not be imported.
 */
public class ImportSettings implements Serializable {

	/**
	 * Stays 1 when fields change, so Java serialization keeps treating older and newer forms as
	 * compatible; fields absent from a stream read as false.
	 */
	private static final long serialVersionUID = 1L;


	/**
	 * Only flag not named ignore; it is still written to the URI under its own name, sendResponse,
	 * like the others.
	 */
	private boolean sendResponse;
	private boolean ignoreSecondaryData;

	/**
	 * Each of the fourteen ignore flags below maps to a query parameter of the same name in
	 * appendQueryParameters.
	 */
	private boolean ignoreEvent;
	private boolean ignoreCountry;
	private boolean ignoreLanguage;
	private boolean ignoreCurrency;
	private boolean ignoreCreditCardType;
	private boolean ignorePaymentSystemSetup;
	private boolean ignoreAccountancy;
	private boolean ignoreGateDevice;
	private boolean ignoreProgrammePointType;
	private boolean ignoreParticipantState;
	private boolean ignoreParticipantType;
	private boolean ignoreHotel;
	private boolean ignoreUser;
	private boolean ignoreReport;

	/**
	 * Adds one parameter per true flag, each with value "1", and nothing for a false flag, so
	 * false is expressed only by the parameter's absence. Parameters follow the order of the
	 * checks below; for example, with sendResponse and ignoreHotel true and all else false, the
	 * builder gains sendResponse=1 then ignoreHotel=1. URIBuilder.addParameter appends rather than
	 * replaces, so calling this twice on one builder repeats every parameter.
	 */
	public void appendQueryParameters(URIBuilder uriBuilder) {
		// Every parameter uses this one value, so a receiver sees "1" for each flag that is set.
		final String TRUE = "1";
		if ( isSendResponse() ) {
			uriBuilder.addParameter("sendResponse", TRUE);
		}
		if ( isIgnoreSecondaryData() ) {
			uriBuilder.addParameter("ignoreSecondaryData", TRUE);
		}
		if ( isIgnoreEvent() ) {
			uriBuilder.addParameter("ignoreEvent", TRUE);
		}
		if ( isIgnoreCountry() ) {
			uriBuilder.addParameter("ignoreCountry", TRUE);
		}
		if ( isIgnoreLanguage() ) {
			uriBuilder.addParameter("ignoreLanguage", TRUE);
		}
		if ( isIgnoreCurrency() ) {
			uriBuilder.addParameter("ignoreCurrency", TRUE);
		}
		if ( isIgnoreCreditCardType() ) {
			uriBuilder.addParameter("ignoreCreditCardType", TRUE);
		}
		if (isIgnorePaymentSystemSetup()) {
			uriBuilder.addParameter("ignorePaymentSystemSetup", TRUE);
		}
		if (isIgnoreAccountancy()) {
			uriBuilder.addParameter("ignoreAccountancy", TRUE);
		}
		if (isIgnoreGateDevice()) {
			uriBuilder.addParameter("ignoreGateDevice", TRUE);
		}
		if (isIgnoreProgrammePointType()) {
			uriBuilder.addParameter("ignoreProgrammePointType", TRUE);
		}
		if (isIgnoreParticipantState()) {
			uriBuilder.addParameter("ignoreParticipantState", TRUE);
		}
		if (isIgnoreParticipantType()) {
			uriBuilder.addParameter("ignoreParticipantType", TRUE);
		}
		if ( isIgnoreHotel() ) {
			uriBuilder.addParameter("ignoreHotel", TRUE);
		}
		if ( isIgnoreUser() ) {
			uriBuilder.addParameter("ignoreUser", TRUE);
		}
		// A new flag needs its own check here too, or it never reaches the URI even when set.
		if ( isIgnoreReport() ) {
			uriBuilder.addParameter("ignoreReport", TRUE);
		}
	}


	public boolean isSendResponse() {
		return sendResponse;
	}

	public void setSendResponse(boolean sendResponse) {
		this.sendResponse = sendResponse;
	}

	public boolean isIgnoreSecondaryData() {
		return ignoreSecondaryData;
	}

	public void setIgnoreSecondaryData(boolean ignoreSecondaryData) {
		this.ignoreSecondaryData = ignoreSecondaryData;
	}

	public boolean isIgnoreEvent() {
		return ignoreEvent;
	}

	public void setIgnoreEvent(boolean ignoreEvent) {
		this.ignoreEvent = ignoreEvent;
	}

	public boolean isIgnoreCountry() {
		return ignoreCountry;
	}

	public void setIgnoreCountry(boolean ignoreCountry) {
		this.ignoreCountry = ignoreCountry;
	}

	public boolean isIgnoreLanguage() {
		return ignoreLanguage;
	}

	public void setIgnoreLanguage(boolean ignoreLanguage) {
		this.ignoreLanguage = ignoreLanguage;
	}

	public boolean isIgnoreCurrency() {
		return ignoreCurrency;
	}

	public void setIgnoreCurrency(boolean ignoreCurrency) {
		this.ignoreCurrency = ignoreCurrency;
	}

	public boolean isIgnoreCreditCardType() {
		return ignoreCreditCardType;
	}

	public void setIgnoreCreditCardType(boolean ignoreCreditCardType) {
		this.ignoreCreditCardType = ignoreCreditCardType;
	}

	public boolean isIgnorePaymentSystemSetup() {
		return ignorePaymentSystemSetup;
	}

	public void setIgnorePaymentSystemSetup(boolean ignorePaymentSystemSetup) {
		this.ignorePaymentSystemSetup = ignorePaymentSystemSetup;
	}

	public boolean isIgnoreAccountancy() {
		return ignoreAccountancy;
	}

	public void setIgnoreAccountancy(boolean ignoreAccountancy) {
		this.ignoreAccountancy = ignoreAccountancy;
	}

	public boolean isIgnoreProgrammePointType() {
		return ignoreProgrammePointType;
	}

	public void setIgnoreProgrammePointType(boolean ignoreProgrammePointType) {
		this.ignoreProgrammePointType = ignoreProgrammePointType;
	}

	public boolean isIgnoreParticipantState() {
		return ignoreParticipantState;
	}

	public void setIgnoreParticipantState(boolean ignoreParticipantState) {
		this.ignoreParticipantState = ignoreParticipantState;
	}


	public boolean isIgnoreParticipantType() {
		return ignoreParticipantType;
	}

	public void setIgnoreParticipantType(boolean ignoreParticipantType) {
		this.ignoreParticipantType = ignoreParticipantType;
	}


	public boolean isIgnoreGateDevice() {
		return ignoreGateDevice;
	}

	public void setIgnoreGateDevice(boolean ignoreGateDevice) {
		this.ignoreGateDevice = ignoreGateDevice;
	}

	public boolean isIgnoreHotel() {
		return ignoreHotel;
	}

	public void setIgnoreHotel(boolean ignoreHotel) {
		this.ignoreHotel = ignoreHotel;
	}

	public boolean isIgnoreUser() {
		return ignoreUser;
	}

	public void setIgnoreUser(boolean ignoreUser) {
		this.ignoreUser = ignoreUser;
	}

	public boolean isIgnoreReport() {
		return ignoreReport;
	}

	public void setIgnoreReport(boolean ignoreReport) {
		this.ignoreReport = ignoreReport;
	}

}
