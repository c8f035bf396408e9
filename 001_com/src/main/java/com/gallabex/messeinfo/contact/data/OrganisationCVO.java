/*
 * Organisation-specific wrapper over OrganisationVO, built on AbstractPersonCVO. The settings are
 * read back as OrganisationCVOSettings, the data getters pass straight through to the wrapped VO,
 * and the salutation is always ContactLabel.defaultSalutation, whatever the data.
 */
package com.gallabex.messeinfo.contact.data;

import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.contact.ContactLabel;
import com.gallabex.messeinfo.contact.Organisation;

import javax.persistence.Transient;

public class OrganisationCVO extends AbstractPersonCVO<OrganisationVO> {
	private static final long serialVersionUID = 1L;


	// ********************************************************
	// Settings and VO

	public OrganisationCVOSettings getOrganisationCVOSettings() {
		// If settings holds a different AbstractPersonCVOSettings subtype, this cast throws
		// ClassCastException.
		return (OrganisationCVOSettings) settings;
	}
	
	public void setOrganisationCVOSettings(OrganisationCVOSettings organisationCVOSettings) {
		this.settings = organisationCVOSettings;
	}

	public OrganisationVO getOrganisationVO() {
		return getVO();
	}

	public void setOrganisationVO(OrganisationVO value) {
		setVO(value);
	}
	
	/**
	 * Only hands over the values the base class handles; there are no organisation-specific
	 * transient values.
	 */
	protected void copyTransientValuesInto(Organisation organisation) {
		super.copyTransientValuesInto(organisation);
	}

	
	// ********************************************************
	// Common methods

	@Override
	@Transient
	public String getSalutation(String language) {
		// Picks the given language from the fixed default salutation.
		return getSalutation().getString(language);
	}
	
	@Override
	@Transient
	public I18NString getSalutation() {
		return ContactLabel.defaultSalutation;
	}	

	@Override
	@Transient
	@Deprecated
	public I18NString getI18NSalutation() {
		return getSalutation();
	}

	// ********************************************************
	// Getters for VO fields

	@Override
	public AddressVO getMainAddress() {
		// Every getter below reads from getVO(), so a VO must be set before they are called.
		return getVO().getMainAddress();
	}
	
	@Override
	public AddressVO getInvoiceAddress() {
		return getVO().getInvoiceAddress();
	}
	
	@Override
	public String getName() {
		// The VO's getName() returns name1.
		return getVO().getName();
	}
	
	public String getName1() {
		return getVO().getName1();
	}

	public String getName2() {
		return getVO().getName2();
	}

	public String getName3() {
		return getVO().getName3();
	}

	public String getName4() {
		return getVO().getName4();
	}

}
