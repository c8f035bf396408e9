/*
 * Holds one flag per kind of master data that an export should include, and turns them into a
 * request URL. Every flag starts false, so a new instance asks for nothing until setters switch
 * flags on. Callers set the flags and then call buildURL with a base address. clone copies all the
 * flags at once, and because every field is a primitive boolean, the copy can be changed without
 * affecting the original.
 */
package de.brirotra.impex;

import com.gallabex.util.TypeHelper;

import java.io.Serializable;

public class MasterDataExportSettings implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	// master data to export
	private boolean includeCountry = false;
	/**
	 * Each flag below is always written into the URL by buildURL, true or false, so a new flag
	 * must also be added there and to toString to reach the server and the log text.
	 */
	private boolean includeLanguage = false;
	private boolean includeCurrency = false;
	private boolean includeCreditCardType = false;
	private boolean includePaymentSystemSetup = false;
	private boolean includeAccountancy = false;
	private boolean includeGateDevice = false;
	private boolean includeProgrammePointType = false;
	private boolean includeParticipantState = false;
	private boolean includeParticipantType = false;
	private boolean includeHotel = false;
	private boolean includeUser = false;



	/**
	 * Object.clone copies every boolean field; because the class implements Cloneable, the catch
	 * branch and the null return are not reached in practice.
	 */
	@Override
	public MasterDataExportSettings clone() {
		try {
			return (MasterDataExportSettings) super.clone();
		}
		catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return null;
	}



	public boolean isIncludeCountry() {
		return includeCountry;
	}

	public void setIncludeCountry(boolean includeCountry) {
		this.includeCountry = includeCountry;
	}

	public boolean isIncludeLanguage() {
		return includeLanguage;
	}

	public void setIncludeLanguage(boolean includeLanguage) {
		this.includeLanguage = includeLanguage;
	}

	public boolean isIncludeCurrency() {
		return includeCurrency;
	}

	public void setIncludeCurrency(boolean includeCurrency) {
		this.includeCurrency = includeCurrency;
	}

	public boolean isIncludeCreditCardType() {
		return includeCreditCardType;
	}

	public void setIncludeCreditCardType(boolean includeCreditCardType) {
		this.includeCreditCardType = includeCreditCardType;
	}

	public boolean isIncludePaymentSystemSetup() {
		return includePaymentSystemSetup;
	}

	public void setIncludePaymentSystemSetup(boolean includePaymentSystemSetup) {
		this.includePaymentSystemSetup = includePaymentSystemSetup;
	}

	public boolean isIncludeAccountancy() {
		return includeAccountancy;
	}

	public void setIncludeAccountancy(boolean includeAccountancy) {
		this.includeAccountancy = includeAccountancy;
	}

	public boolean isIncludeGateDevice() {
		return includeGateDevice;
	}

	public void setIncludeGateDevice(boolean includeGateDevice) {
		this.includeGateDevice = includeGateDevice;
	}

	public boolean isIncludeProgrammePointType() {
		return includeProgrammePointType;
	}

	public void setIncludeProgrammePointType(boolean includeProgrammePointType) {
		this.includeProgrammePointType = includeProgrammePointType;
	}

	public boolean isIncludeParticipantState() {
		return includeParticipantState;
	}

	public void setIncludeParticipantState(boolean includeParticipantState) {
		this.includeParticipantState = includeParticipantState;
	}

	public boolean isIncludeParticipantType() {
		return includeParticipantType;
	}

	public void setIncludeParticipantType(boolean includeParticipantType) {
		this.includeParticipantType = includeParticipantType;
	}

	public boolean isIncludeHotel() {
		return includeHotel;
	}

	public void setIncludeHotel(boolean includeHotel) {
		this.includeHotel = includeHotel;
	}

	public boolean isIncludeUser() {
		return includeUser;
	}

	public void setIncludeUser(boolean includeUser) {
		this.includeUser = includeUser;
	}



	/**
	 * @param baseURL to which the URL build by this method will be appended
	 * @return the URL for exporting master data
	 */
	public String buildURL(String baseURL) {

		// The result is baseURL, then "/masterData?", then twelve name=value pairs joined by "&"
		// in the fixed order below; with base "B" and only country set, it starts
		// "B/masterData?country=" followed by TypeHelper.toString(true), then "&language=" with
		// TypeHelper.toString(false).
		StringBuilder url = new StringBuilder(1024);

		// baseURL is appended as given: a trailing slash in it yields "//masterData", and a null
		// base becomes the text "null".
		url.append(baseURL);
		url.append("/");
		url.append("masterData");
		url.append("?");


		// The first pair has no "&" before it; every later pair is preceded by one.
		url.append("country").append("=").append( TypeHelper.toString(includeCountry) );
		url.append("&");
		url.append("language").append("=").append( TypeHelper.toString(includeLanguage) );
		url.append("&");
		url.append("currency").append("=").append( TypeHelper.toString(includeCurrency) );
		url.append("&");
		url.append("creditCardType").append("=").append( TypeHelper.toString(includeCreditCardType) );
		url.append("&");
		url.append("paymentSystemSetup").append("=").append( TypeHelper.toString(includePaymentSystemSetup) );
		url.append("&");
		url.append("accountancy").append("=").append( TypeHelper.toString(includeAccountancy) );
		url.append("&");
		url.append("gateDevice").append("=").append( TypeHelper.toString(includeGateDevice) );
		url.append("&");
		url.append("programmePointType").append("=").append( TypeHelper.toString(includeProgrammePointType) );
		url.append("&");
		url.append("participantState").append("=").append( TypeHelper.toString(includeParticipantState) );
		url.append("&");
		url.append("participantType").append("=").append( TypeHelper.toString(includeParticipantType) );
		url.append("&");
		url.append("hotel").append("=").append( TypeHelper.toString(includeHotel) );
		url.append("&");
		// The last pair is not followed by "&", so the URL ends with the user value.
		url.append("user").append("=").append( TypeHelper.toString(includeUser) );

		return url.toString();
	}


	@Override
	public String toString() {
		// Prints the field values, not the URL; use buildURL to see what is actually requested.
		return "MasterDataExportSettings [includeCountry=" + includeCountry + ", includeLanguage="
				+ includeLanguage + ", includeCurrency=" + includeCurrency + ", includeCreditCardType="
				+ includeCreditCardType + ", includePaymentSystemSetup=" + includePaymentSystemSetup
				+ ", includeAccountancy=" + includeAccountancy + ", includeGateDevice=" + includeGateDevice
				+ ", includeProgrammePointType=" + includeProgrammePointType + ", includeParticipantState="
				+ includeParticipantState + ", includeParticipantType=" + includeParticipantType
				+ ", includeHotel=" + includeHotel + ", includeUser=" + includeUser + "]";
	}

}
