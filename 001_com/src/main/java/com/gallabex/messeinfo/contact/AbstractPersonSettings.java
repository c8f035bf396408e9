package com.gallabex.messeinfo.contact;

import com.gallabex.messeinfo.contact.data.AbstractPersonCVOSettings;

import java.io.Serializable;

/**
 * EJB- Einstellungen für eine natürliche / juristische Person
 * Die Attribute dieser Klasse spiegeln die Attribute von {@link AbstractPersonCVOSettings} wieder.
 */
public class AbstractPersonSettings implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Sollen Namen von Sprachen ergänzt werden? (z.B. "DE = Deutsch")
	 */
	public boolean withLanguageName = false;

	/**
	 * Sollen Ländernamen ergänzt werden? (z.B. "DE = Deutschland")
	 */
	public boolean withCountryNames = false;

	/**
	 * Soll die Kreditkarten-Art ergänzt werden? (z.B. "MasterCard")
	 */
	public boolean withCreditCardType = false;


	// NoArg Constructor
	public AbstractPersonSettings() {
	}

	// Constructor for conversion from Client to EJB
	public AbstractPersonSettings( AbstractPersonCVOSettings abstractPersonCVOSettings ) {
		// A null argument leaves every flag at its default of false.
		if (abstractPersonCVOSettings != null) {
			this.withLanguageName = abstractPersonCVOSettings.withLanguageName;
			this.withCountryNames = abstractPersonCVOSettings.withCountryNames;
		}
	}

}
