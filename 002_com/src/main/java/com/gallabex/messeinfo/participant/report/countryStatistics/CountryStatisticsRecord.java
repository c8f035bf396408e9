/*
 * Holds one row of the country statistics: a Country plus three nullable counts for participants,
 * registrations and paid registrations. buildCountryStatisticsRecordList creates rows with only
 * the country set, and setters fill in the counts afterwards. orderCountries sorts the rows by
 * localized country name. The id, name and region getters forward to the wrapped Country, so a
 * country must be set before they are called.
 */
package com.gallabex.messeinfo.participant.report.countryStatistics;

import com.gallabex.i18n.LanguageString;

import de.brirotra.common.Country;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class CountryStatisticsRecord implements Serializable {

	private static final long serialVersionUID = 1L;

	protected Country country;

	/**
	 * Null until a setter assigns a value, so a record fresh from buildCountryStatisticsRecordList
	 * carries no counts.
	 */
	protected Integer participantQuantity = null;
	protected Integer registrationQuantity = null;
	protected Integer paidRegistrationQuantity = null;

	/**
	 * Produces one record per input country in the same order, with all counts left null; three
	 * countries give three records. An empty list gives an empty result, and a null list throws
	 * NullPointerException at size().
	 */
	public static List<CountryStatisticsRecord> buildCountryStatisticsRecordList(List<Country> countryList) {
		List<CountryStatisticsRecord> statisticsRecord = new ArrayList<>(countryList.size());

		for (Country country : countryList) {
			CountryStatisticsRecord record = new CountryStatisticsRecord();
			record.setCountry(country);
			statisticsRecord.add(record);
		}

		return statisticsRecord;
	}

	// -----------------------------------------------------------------------------
	// --- Getter and Setter									                 ---
	// -----------------------------------------------------------------------------

	public Country getCountry() {
		return country;
	}
	public void setCountry(Country country) {
		this.country = country;
	}

	public Integer getParticipantQuantity() {
		return participantQuantity;
	}
	public void setParticipantQuantity(Integer participantQuantity) {
		this.participantQuantity = participantQuantity;
	}

	public Integer getRegistrationQuantity() {
		return registrationQuantity;
	}
	public void setRegistrationQuantity(Integer registrationQuantity) {
		this.registrationQuantity = registrationQuantity;
	}

	public Integer getPaidRegistrationQuantity() {
		return paidRegistrationQuantity;
	}
	public void setPaidRegistrationQuantity(Integer paidRegistrationQuantity) {
		this.paidRegistrationQuantity = paidRegistrationQuantity;
	}


	// -----------------------------------------------------------------------------
	// --- Pass Through to delegate country                                      ---
	// -----------------------------------------------------------------------------

	public String getId() {
		// Each pass-through method dereferences country and throws NullPointerException if no
		// country was set.
		return country.getId();
	}
	/**
	 * @deprecated Use {@link #getId()} instead.
	 */
	@Deprecated
	public String getID() {
		// Returns the same value as getId.
		return country.getId();
	}

	public LanguageString getName() {
		return country.getName();
	}

	public LanguageString getRegion1() {
		return country.getRegion1();
	}

	public LanguageString getRegion2() {
		return country.getRegion2();
	}

	public LanguageString getRegion3() {
		return country.getRegion3();
	}

	public LanguageString getRegion4() {
		return country.getRegion4();
	}

	public LanguageString getRegion5() {
		return country.getRegion5();
	}


	// -----------------------------------------------------------------------------
	// --- Other helpful static methods                                          ---
	// -----------------------------------------------------------------------------

	/**
	 * Order list of countries locale sensitive by their name using {@link CountryStatisticsRecordComparator}.
	 * The given list is sorted in place and returned.
	 * @param countries
	 * @param locale
	 */
	public static List<CountryStatisticsRecord> orderCountries(List<CountryStatisticsRecord> countries, Locale locale) {
		Objects.requireNonNull(countries);
		Objects.requireNonNull(locale);
		// No copy is made: orderdCountries is the caller's list, sorted in place and then
		// returned. The comparator orders by country name and puts null records first.
		List<CountryStatisticsRecord> orderdCountries = countries;
		Collections.sort(orderdCountries, CountryStatisticsRecordComparator.getInstance(locale));
		return orderdCountries;
	}

	@Override
	public String toString() {
		// Uses country.getId(), so calling toString on a record without a country throws
		// NullPointerException.
		return "CountryStatisticsRecord [country code=" + country.getId() + ", participantQuantity="
			+ participantQuantity + ", registrationQuantity=" + registrationQuantity + ", paidRegistrationQuantity="
			+ paidRegistrationQuantity + "]";
	}


}
