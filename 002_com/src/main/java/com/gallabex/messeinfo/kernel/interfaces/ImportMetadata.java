/*
 * Holds fourteen boolean flags, one per data category, telling which categories an import source
 * offers; each flag has a plain getter and setter. All flags start false because the constructor
 * calls init, and init can be called again to reset a reused instance. ImportSettings carries a
 * matching ignore flag for each of the same fourteen categories.
 */
package com.gallabex.messeinfo.kernel.interfaces;

import java.io.Serializable;

/**
 * Tells which types of data are available for import.
 */
public class ImportMetadata implements Serializable {

	/**
	 * Stays 1 when fields change, so Java serialization keeps treating older and newer forms of
	 * this class as compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * No setter checks any other flag, so every combination of the fourteen values can be set.
	 */
	private boolean eventAvailable;
	private boolean countryAvailable;
	private boolean languageAvailable;
	private boolean currencyAvailable;
	private boolean creditCardTypeAvailable;
	private boolean paymentSystemSetupAvailable;
	private boolean accountancyAvailable;
	private boolean gateDeviceAvailable;
	private boolean programmePointTypeAvailable;
	private boolean participantStateAvailable;
	private boolean participantTypeAvailable;
	private boolean hotelAvailable;
	private boolean userAvailable;
	/**
	 * Last of the fourteen flags; adding a new category means adding its field, clearing it in
	 * init, and adding a getter and setter.
	 */
	private boolean reportAvailable;

	/**
	 * Delegates to init so that a new instance and a reset instance start in the same all-false
	 * state.
	 */
	public ImportMetadata() {
		init();
	}

	/**
	 * Writes false to every flag, which matches Java's default for fields but lets a caller clear
	 * an instance that setters have already changed.
	 */
	public void init() {
		this.eventAvailable = false;
		this.countryAvailable = false;
		this.languageAvailable = false;
		this.currencyAvailable = false;
		this.creditCardTypeAvailable = false;
		this.paymentSystemSetupAvailable = false;
		this.accountancyAvailable = false;
		this.gateDeviceAvailable = false;
		this.programmePointTypeAvailable = false;
		this.participantStateAvailable = false;
		this.participantTypeAvailable = false;
		this.hotelAvailable = false;
		this.userAvailable = false;
		this.reportAvailable = false;
	}

	/**
	 * The getters and setters below only read and write their own field, with no checks or side
	 * effects.
	 */
	public boolean isEventAvailable() {
		return eventAvailable;
	}

	public void setEventAvailable(boolean eventAvailable) {
		this.eventAvailable = eventAvailable;
	}

	public boolean isCountryAvailable() {
		return countryAvailable;
	}

	public void setCountryAvailable(boolean countryAvailable) {
		this.countryAvailable = countryAvailable;
	}

	public boolean isLanguageAvailable() {
		return languageAvailable;
	}

	public void setLanguageAvailable(boolean languageAvailable) {
		this.languageAvailable = languageAvailable;
	}

	public boolean isCurrencyAvailable() {
		return currencyAvailable;
	}

	public void setCurrencyAvailable(boolean currencyAvailable) {
		this.currencyAvailable = currencyAvailable;
	}

	public boolean isCreditCardTypeAvailable() {
		return creditCardTypeAvailable;
	}

	public void setCreditCardTypeAvailable(boolean creditCardTypeAvailable) {
		this.creditCardTypeAvailable = creditCardTypeAvailable;
	}

	public boolean isPaymentSystemSetupAvailable() {
		return paymentSystemSetupAvailable;
	}

	public void setPaymentSystemSetupAvailable(boolean paymentSystemSetupAvailable) {
		this.paymentSystemSetupAvailable = paymentSystemSetupAvailable;
	}

	public boolean isAccountancyAvailable() {
		return accountancyAvailable;
	}

	public void setAccountancyAvailable(boolean accountancyAvailable) {
		this.accountancyAvailable = accountancyAvailable;
	}

	public boolean isGateDeviceAvailable() {
		return gateDeviceAvailable;
	}

	public void setGateDeviceAvailable(boolean gateDeviceAvailable) {
		this.gateDeviceAvailable = gateDeviceAvailable;
	}

	public boolean isProgrammePointTypeAvailable() {
		return programmePointTypeAvailable;
	}

	public void setProgrammePointTypeAvailable(boolean programmePointTypeAvailable) {
		this.programmePointTypeAvailable = programmePointTypeAvailable;
	}

	public boolean isParticipantStateAvailable() {
		return participantStateAvailable;
	}

	public void setParticipantStateAvailable(boolean participantStateAvailable) {
		this.participantStateAvailable = participantStateAvailable;
	}

	public boolean isParticipantTypeAvailable() {
		return participantTypeAvailable;
	}

	public void setParticipantTypeAvailable(boolean participantTypeAvailable) {
		this.participantTypeAvailable = participantTypeAvailable;
	}

	public boolean isHotelAvailable() {
		return hotelAvailable;
	}

	public void setHotelAvailable(boolean hotelAvailable) {
		this.hotelAvailable = hotelAvailable;
	}

	public boolean isUserAvailable() {
		return userAvailable;
	}

	public void setUserAvailable(boolean userAvailable) {
		this.userAvailable = userAvailable;
	}

	public boolean isReportAvailable() {
		return reportAvailable;
	}

	public void setReportAvailable(boolean reportAvailable) {
		this.reportAvailable = reportAvailable;
	}

}
