/*
 * Defines the searchable fields of a person and chooses, per search instance, which of them to
 * register. Each field is a static object shared by every instance and built once on the person
 * path list. The constructor calls put for a field only when the given PersonConfigParameterSet
 * marks it visible, and a null configuration registers them all. Web id, last name and the four
 * name fields are registered in every case. Construction also touches shared state: the static
 * initialiser sets lower-ascii columns once, and each constructor call sets the gender values
 * again.
 */
package com.gallabex.messeinfo.contact.sql;

import com.gallabex.messeinfo.config.parameterset.PersonConfigParameterSet;
import com.gallabex.messeinfo.contact.ContactLabel;
import com.gallabex.messeinfo.contact.Person;
import com.gallabex.messeinfo.kernel.interfaces.SQLField;
import com.gallabex.messeinfo.kernel.sql.BooleanSQLField;
import com.gallabex.messeinfo.kernel.sql.DaySQLField;
import com.gallabex.messeinfo.kernel.sql.LanguageStringSQLField;
import com.gallabex.messeinfo.kernel.sql.StringSQLField;
import com.gallabex.messeinfo.profile.Profile;

import de.brirotra.auth.AuthorizationException;
import de.brirotra.common.Gender;

import java.rmi.RemoteException;

public class PersonSearch extends AbstractPersonSearch {

	private static final long serialVersionUID = 2L;


	// ************************************************************************
	// * SQL FIELDS

	public static StringSQLField WEB_ID =  new StringSQLField("webId", "WEB_ID", true, true, true, Person.WEB_ID, PATH_LIST_PERSON); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Labelled from Profile rather than Person, though it sits on the person path like the rest.
	 */
	public static SQLField USER_NAME = new StringSQLField("userName", "USER_NAME", true, true, true, Profile.USER_NAME, PATH_LIST_PERSON); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * These three are registered or skipped together, all under the single gender visibility
	 * setting.
	 */
	public static SQLField GENDER = new GenderSQLField(PATH_LIST_PERSON, true);
	public static SQLField GENDER_SALUTATION = new GenderSalutationSQLField(PATH_LIST_PERSON, true);
	public static SQLField GENDER_SALUTATION_ABBR = new GenderSalutationAbbreviationSQLField(PATH_LIST_PERSON, true);

	public static StringSQLField DEGREE  = new StringSQLField("degree", "DEGREE", true, true, true, Person.DEGREE, PATH_LIST_PERSON); //$NON-NLS-1$ //$NON-NLS-2$

	public static StringSQLField NOBILITY = new StringSQLField("nobility", "NOBILITY", true, true, true, Person.NOBILITY, PATH_LIST_PERSON); //$NON-NLS-1$ //$NON-NLS-2$

	public static StringSQLField ADMIN_TITLE = new StringSQLField("adminTitle", "ADMIN_TITLE", true, true, true, Person.ADMIN_TITLE, PATH_LIST_PERSON); //$NON-NLS-1$ //$NON-NLS-2$

	public static StringSQLField FIRST_NAME = new StringSQLField("firstName", "FIRST_NAME", true, true, true, Person.FIRST_NAME, PATH_LIST_PERSON);//$NON-NLS-1$ //$NON-NLS-2$

	public static StringSQLField MIDDLE_NAME = new StringSQLField("middleName", "MIDDLE_NAME", true, true, true, Person.MIDDLE_NAME, PATH_LIST_PERSON);//$NON-NLS-1$ //$NON-NLS-2$

	public static StringSQLField NOBILITY_PREFIX = new StringSQLField("nobilityPrefix", "NOBILITY_PREFIX", true, true, true, Person.NOBILITY_PREFIX, PATH_LIST_PERSON);//$NON-NLS-1$ //$NON-NLS-2$

	public static StringSQLField LAST_NAME = new StringSQLField("lastName", "LAST_NAME", true, true, true, Person.LAST_NAME, PATH_LIST_PERSON);//$NON-NLS-1$ //$NON-NLS-2$

	public static SQLField MANDATE = new StringSQLField("mandate", "MANDATE", true, true, true, Person.MANDATE, PATH_LIST_PERSON); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Spans the person function column and four address function columns. FUNCTION below covers
	 * only the first of these and is registered under its own condition.
	 */
	public static SQLField FUNCTIONS = new StringSQLField("functions", new String[] {"FUNCTION", "ADDRESS_FUNCTION_1", "ADDRESS_FUNCTION_2", "ADDRESS_FUNCTION_3", "ADDRESS_FUNCTION_4"}, false, true, true, Person.FUNCTION, PATH_LIST_PERSON);//$NON-NLS-1$ //$NON-NLS-2$

	public static SQLField FUNCTION = new StringSQLField("function", "FUNCTION", true, false, true, Person.FUNCTION, PATH_LIST_PERSON); //$NON-NLS-1$ //$NON-NLS-2$

	public static SQLField CUSTOMER_NO = new StringSQLField("customerNo", "CUSTOMER_NO", true, true, true, Person.CUSTOMER_NO, PATH_LIST_PERSON);//$NON-NLS-1$ //$NON-NLS-2$

	public static SQLField CME_NO = new StringSQLField("cmeNo", "CME_NO", true, true, true, Person.CME_NO, PATH_LIST_PERSON);//$NON-NLS-1$ //$NON-NLS-2$

	public static SQLField PASSPORT_ID = new StringSQLField("passportID", "PASSPORT_ID", true, true, true, Person.PASSPORT_ID, PATH_LIST_PERSON); //$NON-NLS-1$ //$NON-NLS-2$

	public static BooleanSQLField PRIVACY_ACCEPTED = new BooleanSQLField("privacyAccepted", "PRIVACY_ACCEPTED", true, true, Person.PRIVACY_ACCEPTED, PATH_LIST_PERSON); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Its value map and select term come from the DoubleOptInStatus enum rather than from the
	 * plain column.
	 */
	public static PromotionSQLField PROMOTION = new PromotionSQLField(PATH_LIST_PERSON);

	public static BooleanSQLField PROGRAMME_CONDITIONS_ACCEPTED = new BooleanSQLField("programmeConditionsAccepted", "PROGRAMME_CONDITIONS_ACCEPTED", true, true, Person.PROGRAMME_CONDITIONS_ACCEPTED, PATH_LIST_PERSON); //$NON-NLS-1$ //$NON-NLS-2$

	public static BooleanSQLField PROGRAMME_CANCEL_CONDITIONS_ACCEPTED = new BooleanSQLField("programmeCancelConditionsAccepted", "PROGRAMME_CANCEL_CONDITIONS_ACCEPTED", true, true, Person.PROGRAMME_CANCEL_CONDITIONS_ACCEPTED, PATH_LIST_PERSON); //$NON-NLS-1$ //$NON-NLS-2$

	public static BooleanSQLField HOTEL_CONDITIONS_ACCEPTED = new BooleanSQLField("hotelConditionsAccepted", "HOTEL_CONDITIONS_ACCEPTED", true, true, Person.HOTEL_CONDITIONS_ACCEPTED, PATH_LIST_PERSON); //$NON-NLS-1$ //$NON-NLS-2$

	public static BooleanSQLField HOTEL_CANCEL_CONDITIONS_ACCEPTED = new BooleanSQLField("hotelCancelConditionsAccepted", "HOTEL_CANCEL_CONDITIONS_ACCEPTED", true, true, Person.HOTEL_CANCEL_CONDITIONS_ACCEPTED, PATH_LIST_PERSON); //$NON-NLS-1$ //$NON-NLS-2$

	// ************************************************************************
	// * NAME FIELDS

	public static NamesSQLField NAMES = new NamesSQLField(PATH_LIST_PERSON);

	/**
	 * NAME1 to NAME3 have no column of their own; each builds its select term from the person's
	 * name columns.
	 */
	public static Name1SQLField NAME1 = new Name1SQLField(PATH_LIST_PERSON);

	public static Name2SQLField NAME2 = new Name2SQLField(PATH_LIST_PERSON);

	public static Name3SQLField NAME3 = new Name3SQLField(PATH_LIST_PERSON);

	public static SalutationSQLField SALUTATION = new SalutationSQLField(PATH_LIST_PERSON);

	public static InvitationCardSQLField INVITATION_CARD = new InvitationCardSQLField(PATH_LIST_PERSON);

	public static SQLField DATE_OF_BIRTH = new DaySQLField("dateOfBirth", "DATE_OF_BIRTH", true, true, Person.DATE_OF_BIRTH, PATH_LIST_PERSON); //$NON-NLS-1$ //$NON-NLS-2$

	public static SQLField PLACE_OF_BIRTH = new StringSQLField("placeOfBirth", "PLACE_OF_BIRTH", true, true, true, Person.PLACE_OF_BIRTH, PATH_LIST_PERSON); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Selects the raw nationality key through the ps alias, so a query using it must alias the
	 * person table as ps.
	 */
	public static SQLField NATIONALITY_PK = new StringSQLField("nationalityPK", "ps.FK_NATIONALITY ", true, false, false, ContactLabel.nationalityMnemonic, PATH_LIST_PERSON); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * A correlated subquery that looks up the country name for the person's nationality key.
	 */
	public static SQLField NATIONALITY_NAME = new LanguageStringSQLField("nationalityName", "(select c.NAME from COUNTRY c where c.ID = FK_NATIONALITY)", true, false, Person.NATIONALITY, PATH_LIST_PERSON); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Uses the same key expression as NATIONALITY_PK but as a language string field.
	 * initCountryValues clears its values.
	 */
	public static SQLField NATIONALITY = new LanguageStringSQLField("nationality", "ps.FK_NATIONALITY ", false, true, Person.NATIONALITY, PATH_LIST_PERSON); //$NON-NLS-1$ //$NON-NLS-2$


	// name searches compare against the lower ascii columns
	static {
		// Runs once per class load on the shared static fields. Every PersonSearch and every other
		// user of LAST_NAME and FIRST_NAME sees these columns.
		LAST_NAME.setLowerAsciiDbField("LAST_NAME_LOWER_ASCII"); //$NON-NLS-1$
		FIRST_NAME.setLowerAsciiDbField("FIRST_NAME_LOWER_ASCII"); //$NON-NLS-1$
	}


	// ************************************************************************************
	// * CONSTRUCTORS


	public PersonSearch() {
		// A null configuration makes every visibility check below pass, so all fields are
		// registered.
		this(null);
	}


	public PersonSearch(PersonConfigParameterSet personConfigParameterSet) {
		// The same configuration goes to AbstractPersonSearch first, before any field of this
		// class is put.
		super(personConfigParameterSet);

		// Each guard below follows one rule: a null configuration or a visible setting registers
		// the field. A hidden setting leaves the field out of this instance only, and the static
		// field itself stays unchanged.
		if (personConfigParameterSet == null || personConfigParameterSet.getUserName().isVisible()) {
		    put(USER_NAME);
		}
		
		// Runs before and regardless of the visibility check. It writes to the static GENDER
		// shared by all instances, so every construction sets its values from Gender.getMap()
		// again.
		GENDER.setValues(Gender.getMap());
		if (personConfigParameterSet == null || personConfigParameterSet.getGender().isVisible()) {
		    put(GENDER);
		    put(GENDER_SALUTATION);
		    put(GENDER_SALUTATION_ABBR);
		}
		
		if (personConfigParameterSet == null || personConfigParameterSet.getDegree().isVisible()) {
		    put(DEGREE);
		}
		
		if (personConfigParameterSet == null || personConfigParameterSet.getNobility().isVisible()) {
		    put(NOBILITY);
		}
		
		if (personConfigParameterSet == null || personConfigParameterSet.getAdminTitle().isVisible()) {
		    put(ADMIN_TITLE);
		}
		
		if (personConfigParameterSet == null || personConfigParameterSet.getFirstName().isVisible()) {
		    put(FIRST_NAME);
		}
		
		if (personConfigParameterSet == null || personConfigParameterSet.getMiddleName().isVisible()) {
		    put(MIDDLE_NAME);
		}
		
		if (personConfigParameterSet == null || personConfigParameterSet.getNobilityPrefix().isVisible()) {
		    put(NOBILITY_PREFIX);
		}
		
		// Web id and last name have no visibility switch and are always registered.
		put(WEB_ID);
		put(LAST_NAME);
		
		if (personConfigParameterSet == null || personConfigParameterSet.getMandate().isVisible()) {
		    put(MANDATE);
		}
		
		if (personConfigParameterSet == null || personConfigParameterSet.getFunction().isVisible()) {
		    put(FUNCTION);
		}
		
		// && binds tighter than ||. FUNCTIONS is registered when the configuration is null, when
		// the person function is visible, or when the address function is visible together with at
		// least one of address1 to address4. For example, with the person function hidden, the
		// address function visible and only address3 visible, the field is still registered.
		if (personConfigParameterSet == null 
			|| personConfigParameterSet.getFunction().isVisible()
			|| personConfigParameterSet.getAddress().getFunction().isVisible() 
					&& (personConfigParameterSet.getAddress().getAddress1().isVisible()
					|| personConfigParameterSet.getAddress().getAddress2().isVisible()
					|| personConfigParameterSet.getAddress().getAddress3().isVisible()
					|| personConfigParameterSet.getAddress().getAddress4().isVisible())
				) {
		    put(FUNCTIONS);
		}
		
		// The combined and computed name fields are always registered, whatever the configuration
		// says about first name, middle name or degree.
		put(NAMES);
		put(NAME1);
		put(NAME2);
		put(NAME3);
		
		if (personConfigParameterSet == null || personConfigParameterSet.getSalutation().isVisible()) {
		    put(SALUTATION);
		}
		
		if (personConfigParameterSet == null || personConfigParameterSet.getInvitationCard().isVisible()) {
		    put(INVITATION_CARD);
		}
		
		if (personConfigParameterSet == null || personConfigParameterSet.getDateOfBirth().isVisible()) {
		    put(DATE_OF_BIRTH);
		}
		
		if (personConfigParameterSet == null || personConfigParameterSet.getPlaceOfBirth().isVisible()) {
		    put(PLACE_OF_BIRTH);
		}
		
		// All three nationality fields share the one nationality switch.
		if (personConfigParameterSet == null || personConfigParameterSet.getNationality().isVisible()) {
		    put(NATIONALITY_PK);
		    put(NATIONALITY_NAME);
		    put(NATIONALITY);
		}
		
		// Customer number, CME number and passport id each have their own switch, unlike the
		// grouped gender and nationality fields.
		if (personConfigParameterSet == null || personConfigParameterSet.getCustomerNumber().isVisible()) {
		    put(CUSTOMER_NO);
		}
		
		if (personConfigParameterSet == null || personConfigParameterSet.getCMENumber().isVisible()) {
		    put(CME_NO);
		}
		
		if (personConfigParameterSet == null || personConfigParameterSet.getPassportID().isVisible()) {
		    put(PASSPORT_ID);
		}
		
		if (personConfigParameterSet == null || personConfigParameterSet.getPrivacyAccepted().isVisible()) {
		    put(PRIVACY_ACCEPTED);
		}
		
		if (personConfigParameterSet == null || personConfigParameterSet.getPromotion().isVisible()) {
		    put(PROMOTION);
		}
		
		if (personConfigParameterSet == null || personConfigParameterSet.getProgrammeConditionsAccepted().isVisible()) {
		    put(PROGRAMME_CONDITIONS_ACCEPTED);
		}
		
		if (personConfigParameterSet == null || personConfigParameterSet.getProgrammeCancelConditionsAccepted().isVisible()) {
		    put(PROGRAMME_CANCEL_CONDITIONS_ACCEPTED);
		}
		
		if (personConfigParameterSet == null || personConfigParameterSet.getHotelConditionsAccepted().isVisible()) {
		    put(HOTEL_CONDITIONS_ACCEPTED);
		}
		
		if (personConfigParameterSet == null || personConfigParameterSet.getHotelCancelConditionsAccepted().isVisible()) {
		    put(HOTEL_CANCEL_CONDITIONS_ACCEPTED);
		}
	}


	/**
	 * @deprecated use {@link #PersonSearch()} instead. Parameter had no effect
	 */
	@Deprecated
	public PersonSearch(boolean withValues) throws RemoteException, AuthorizationException {
		// Delegates to the null-configuration constructor, so the boolean is ignored and all
		// fields are registered.
		this(null);
	}


	// ********************************************************************************************
	// * FEATURE CREATING VALUE MAPS


	@Override
	public void initCountryValues() {
		// The superclass step runs first. Clearing afterwards means NATIONALITY ends this call
		// cleared, even if that step set values on it. Because NATIONALITY is static, this affects
		// every PersonSearch instance.
		super.initCountryValues();
		// clear the values of NATIONALITY
		NATIONALITY.clearValues();
	}
}
