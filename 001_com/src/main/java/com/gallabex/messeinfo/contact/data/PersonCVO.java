/*
 * Wraps a PersonVO and exposes its name, title, gender, birth and address data by forwarding each
 * read to getVO(). It also holds three objects of its own: a localized nationality name, a
 * salutation generator and an invitation card generator, each stored through its own setter.
 * copyTransientValuesInto passes these three to a Person after the superclass has copied its own
 * values. clone gives the copy its own nationality object.
 */
package com.gallabex.messeinfo.contact.data;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.Person;
import com.gallabex.time.I18NDate;
import com.gallabex.util.TypeHelper;

import de.brirotra.common.Gender;
import de.brirotra.common.salutation.InvitationCardGenerator;
import de.brirotra.common.salutation.SalutationGenerator;

import java.util.Date;

import javax.persistence.Transient;

public abstract class PersonCVO extends AbstractPersonCVO<PersonVO> implements IPerson {

	private static final long serialVersionUID = 1L;


	/**
	 * Localized nationality name, held in this object; getNationalityCode instead reads the
	 * nationality key from the wrapped value.
	 */
	protected LanguageString nationality;
	protected SalutationGenerator salutationGenerator;
	protected InvitationCardGenerator invitationCardGenerator;


	public PersonVO getPersonVO() {
		return getVO();
	}

	public void setPersonVO(PersonVO value) {
		setVO(value);
	}

	/**
	 * Casts the inherited settings field, so a settings object of any other type makes this throw
	 * ClassCastException; setPersonCVOSettings is the typed way to store one.
	 */
	public PersonCVOSettings getPersonCVOSettings() {
		return (PersonCVOSettings) settings;
	}

	public void setPersonCVOSettings(PersonCVOSettings settings) {
		this.settings = settings;
	}

	public LanguageString getNationality() {
		return nationality;
	}

	/**
	 * Returns null when no nationality is set; otherwise returns whatever the LanguageString holds
	 * for that language.
	 */
	public String getNationality(String language) {
		String name = null;
		if (nationality != null) {
			name = nationality.getString(language);
		}
		return name;
	}

	public void setNationality(LanguageString value) {
		this.nationality = value;
	}


	public SalutationGenerator getSalutationGenerator() {
		return salutationGenerator;
	}

	public void setSalutationGenerator(SalutationGenerator salutationGenerator) {
		this.salutationGenerator = salutationGenerator;
	}


	public InvitationCardGenerator getInvitationCardGenerator() {
		return invitationCardGenerator;
	}

	public void setInvitationCardGenerator(InvitationCardGenerator invitationCardGenerator) {
		this.invitationCardGenerator = invitationCardGenerator;
	}


	/**
	 * The super call runs first so the base values are copied before the three values kept in this
	 * class. None of the three is null-checked, so a null here reaches the person as null.
	 */
	protected void copyTransientValuesInto(Person person) {
		super.copyTransientValuesInto(person);

		person.setNationality(nationality);
		person.setSalutationGenerator(salutationGenerator);
		person.setInvitationCardGenerator(invitationCardGenerator);
	}


	/**
	 * The nationality is cloned so that changes to the copy's name do not reach this object. The
	 * two generators are not handled here, so the copy keeps whatever super.clone left in them.
	 */
	@Override
	public PersonCVO clone() {
		PersonCVO clone = (PersonCVO) super.clone();
		clone.nationality = nationality != null
		                    ? nationality.clone()
		                    : null;
		return clone;
	}

	/**
	 * Every name and title getter below forwards to the wrapped value, so each one needs getVO()
	 * to be non-null.
	 */
	public String getName(boolean lastNameFirst, boolean abbreviateFirstNames) {
		return getVO().getName(lastNameFirst, abbreviateFirstNames);
	}

	@Override
	public String getName(boolean lastNameFirst) {
		return getVO().getName(lastNameFirst);
	}

	@Override
	public String getName() {
		return getVO().getName();
	}

	public String getName1() {
		return getVO().getName1();
	}

	public String getName1(boolean abbreviateFirstNames) {
		return getVO().getName1(abbreviateFirstNames);
	}

	public String getName2() {
		return getVO().getName2();
	}

	public String getName2(boolean abbreviateFirstNames) {
		return getVO().getName2(abbreviateFirstNames);
	}

	public String getName3() {
		return getVO().getName3();
	}

	public String getName3(boolean abbreviateFirstNames) {
		return getVO().getName3(abbreviateFirstNames);
	}

	public Gender getGender() {
		return getVO().getGender();
	}

	/**
	 * Returns exactly what getGender returns.
	 */
	@Deprecated
	public Gender getGenderAsGender() {
		return getGender();
	}

	public LanguageString getGenderAsSalutation() {
		return getVO().getGenderAsSalutation();
	}

	public String getGenderAsSalutation(String lang) {
		return getVO().getGenderAsSalutation(lang);
	}

	public LanguageString getGenderAsSalutationAbbr() {
		return getVO().getGenderAsSalutationAbbr();
	}

	public String getGenderAsSalutationAbbr(String lang) {
		return getVO().getGenderAsSalutationAbbr(lang);
	}

	public String getNobility() {
		return getVO().getNobility();
	}

	public String getAdminTitle() {
		return getVO().getAdminTitle();
	}

	@Override
	public String getDegree() {
		return getVO().getDegree();
	}

	@Override
	public String getFirstName() {
		return getVO().getFirstName();
	}

	public String getFirstName(boolean abbreviate) {
		return getVO().getFirstName(abbreviate);
	}

	@Override
	public String getMiddleName() {
		return getVO().getMiddleName();
	}

	public String getMiddleName(boolean abbreviate) {
		return getVO().getMiddleName(abbreviate);
	}

	public String getNobilityPrefix() {
		return getVO().getNobilityPrefix();
	}

	@Override
	public String getLastName() {
		return getVO().getLastName();
	}

	@Override
	public String getMandate() {
		return getVO().getMandate();
	}

	public String getFunction() {
		return getVO().getFunction();
	}

	/**
	 * Returns the nationality key from the wrapped value, not the localized name held in the
	 * nationality field.
	 */
	public String getNationalityCode() {
		return getPersonVO().getNationalityPK();
	}

	public I18NDate getDateOfBirth() {
		return getVO().getDateOfBirth();
	}

	public String getPlaceOfBirth() {
		return getVO().getPlaceOfBirth();
	}

	public LanguageString getIndividualSalutation() {
		return getVO().getIndividualSalutation();
	}

	public boolean hasIndividualSalutation() {
		return getVO().hasIndividualSalutation();
	}

	public String getCustomerNo() {
		return getVO().getCustomerNo();
	}

	public String getCmeNo() {
		return getVO().getCmeNo();
	}

	/**
	 * Reads the organisation through the wrapped value's main address, so that address must be
	 * present.
	 */
	@Override
	public String getOrganisation() {
		return getVO().getMainAddress().getOrganisation();
	}

	@Override
	@Transient
	public String getCity() {
		return getVO().getCity();
	}

	@Override
	@Transient
	public String getZip() {
		return getVO().getZip();
	}

	/**
	 * Converts the wrapped value's I18NDate to a java.util.Date through TypeHelper.
	 */
	@Deprecated
	public Date getBirthday() {
		return TypeHelper.toDate(getVO().getDateOfBirth());
	}

	/**
	 * Returns the inherited getSalutation result unchanged.
	 */
	@Override
	@Deprecated
	public I18NString getI18NSalutation() {
		return getSalutation();
	}
}
