/*
 * Creates Profile instances for tests in three ways. Static methods derive every field from an
 * integer seed. A fluent builder collects a few chosen fields and copies them onto a blank Profile
 * in build(). A last method returns one fixed sample person. The seeded methods pick enum
 * constants, flags and numbers by taking the seed modulo a table length or range, so consecutive
 * seeds cycle through the possible values. Builder setters only store values, and nothing reaches
 * a Profile until build() is called.
 */
package de.brirotra.test.builder;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.Address;
import com.gallabex.messeinfo.contact.Bank;
import com.gallabex.messeinfo.contact.Communication;
import com.gallabex.messeinfo.contact.CreditCard;
import com.gallabex.messeinfo.contact.CreditCardAlias;
import com.gallabex.messeinfo.contact.data.DoubleOptInStatus;
import com.gallabex.messeinfo.profile.Profile;
import com.gallabex.messeinfo.profile.ProfileStatus;
import com.gallabex.time.I18NDate;
import com.gallabex.util.BitHelper;

import de.brirotra.common.AddressType;
import de.brirotra.common.Gender;
import de.brirotra.test.TestHelper;

import java.util.ArrayList;
import java.util.Date;

/**
 * Helper for creating Profile or ProfileVO instances.
 * 
 *
 */
public class ProfileBuilder {

	public static final int BOOLEAN_COUNT = 5; 
	/**
	 * Flag table for buildBigProfile: each row supplies the five boolean constructor arguments,
	 * and the row is chosen by the seed modulo the row count, so the seed wraps around the table.
	 */
	public static final boolean[][] booleanCombinations = BitHelper.getAllBooleanArrays(BOOLEAN_COUNT);  	// 2^5 = 32 combinations

	/**
	 * Builder state copied onto the Profile by build(); any field never set stays null and is
	 * written as null.
	 */
	private String lastName;
	private String firstName;
	private String function = null;
	private String syncId = null;
	private String email1 = null;
	private String mainOrganisation = null;
	private String mainCity = null;
	private Long id = null;

	/**
	 * Like every builder setter here, stores the value and returns this so calls can be chained;
	 * the value is only applied in build().
	 */
	public ProfileBuilder id(Long id) {
		this.id = id;
		return this;
	}


	/**
	 * Minimal profile with only a seed-based last name and an active status, e.g. seed 3 gives
	 * last name Little3; every other field keeps whatever the no-argument constructor leaves.
	 */
	public static Profile buildSmallProfile(int i) {
		Profile profile = new Profile();

		profile.setLastName("Little" + i);

		profile.setProfileStatus(ProfileStatus.ACTIVE);

		return profile;
	}
	

	/**
	 * Fills every Profile constructor argument with seed-derived data. The seed must be
	 * non-negative, because a negative seed gives a negative remainder below and the array lookups
	 * throw ArrayIndexOutOfBoundsException. secondPersonId and portalPK are passed through
	 * unchanged and may be null.
	 */
	public static Profile buildBigProfile(int i, Long secondPersonId, Long portalPK) {
		boolean[] booleanCombi = booleanCombinations[i % booleanCombinations.length];

		ArrayList<Address> addressList = new ArrayList<Address>(4);
		// Four addresses numbered 1 to 4, all of the one address type picked by the seed. Each
		// text embeds the address number and the seed, e.g. seed 7 gives Profile-Street 2-7 for
		// the second address. The country code differs per address because it uses i + adrNo.
		for (int adrNo = 1; adrNo <= 4; adrNo++) {
			Address address = new Address(
				AddressType.values()[i % AddressType.values().length], 
				"Profile-Organisation " + adrNo + "-" + i + "\n2nd line", 
				"Profile-Department " + adrNo + "-" + i, 
				"Profile-Addressee " + adrNo + "-" + i, 
				"Profile-Function " + adrNo + i, 
				"Profile-Street " +  adrNo + "-" + i, 
				"ZIP " + adrNo + "-" + i, 
				"Profile-City " + adrNo + "-" + i, 
				"Profile-State " + adrNo + "-" + i, 
				TestHelper.getCountryCode(i + adrNo), 
				"Profile-Label -" + adrNo + i + "\n2nd line"
			);
			addressList.add(address);
		}

		// The % operator binds tighter than +, so only the remainder is appended: seed 1234 gives
		// 100 200 34 as the third argument.
		Bank bank = new Bank("Paul Panther" + i, "Berliner Bank Verein" + i, "100 200 " + i % 100, "0123" + i, "NL18ABNA048486986" + i % 10 , "ABNANL2" + i % 100); 
		// The number text comes from TestHelper at the field's maximum length. The int argument i
		// % 12 + 1 always lies in 1 to 12, 2000 + i % 100 lies in 2000 to 2099, and the last
		// argument is 1, 2 or 3.
		CreditCard creditCard = new CreditCard(TestHelper.getUniqueString(CreditCard.NUMBER.getMaxLength()), String.valueOf(i % 1000), "Paul von Panther" + i, i % 12 + 1, 2000 + i % 100, (long) (i % 3 + 1));
		// The remainder below 10000 in magnitude is computed first and only then turned into text
		// by the concatenation; the later numeric arguments use the same ranges as the credit
		// card.
		CreditCardAlias creditCardAlias = new CreditCardAlias(TestHelper.getUniqueLong() % 10000L + "xxxxxxxx" + i, "9876543219876542", i % 12 + 1, 2000 + i % 100, (long) (i % 3 + 1), String.valueOf(i % 100));
		Communication communication = new Communication("29 39 49 59 - " + i, "29 39 49 60 - " + i, "29 39 49 61 - " + i, "29 39 49 62 - " + i, "29 39 49 63 - " + i, "29 39 49 64 - " + i, "29 39 49 99 - " + i, "29 39 49 100 - " + i, "29 39 49 101 - " + i, TestHelper.getUniqueString() + "@profile.de", "mail" + i + "@test.de", "contact" + i + "@mailhost.example", "www" + i + ".company.example");
		
		// The five leading nulls and the argument order must match the Profile constructor
		// exactly. i % 4 + 1 and (i + 1) % 4 + 1 are always different and both lie in 1 to 4, e.g.
		// seed 3 gives 4 and 1. The day of birth, i % 28 + 1, never exceeds 28, so the date is
		// valid in every month. The five flags come from the chosen table row, and each enum
		// constant is picked by the seed modulo its constant count.
		Profile profile = new Profile(
			null, 
			null, 
			null, 
			null, 
			null, 
			TestHelper.getUniqueLong(), 
			TestHelper.getUniqueString(), 
			"This a profile note\nwith two lines - " + i, 
			TestHelper.getLanguageCode(i), 
			String.valueOf(i % 100000), 
			"Tax-ID" + i, 
			bank, 
			creditCard, 
			creditCardAlias, 
			communication, 
			i % 4 + 1, 
			(i+1) % 4 + 1, 
			addressList.get(0), 
			addressList.get(1), 
			addressList.get(2), 
			addressList.get(3), 
			"UserName-" + TestHelper.getUniqueLong(), 
			"encodedPassword" + i, 
			"webId" + i, 
			portalPK,
			Gender.values()[i % Gender.values().length], 
			"Dr." + i, 
			"Graf" + i, 
			"Bürgermeister" + i, 
			"Paul" + i, 
			"Peter" + i, 
			"von" + i, 
			"Panther" + i, 
			"MdB" + i, 
			"Projektleiter" + i, 
			new LanguageString("de", "Sehr geehrter Panther," + i), 
			new LanguageString("de", "Paulchen Panther," + i), 
			I18NDate.of(1958, i % 12 + 1, i % 28 + 1), 
			"Berlin, Germany" + i, 
			TestHelper.getCountryCode(i),
			"ABC123-" + i,
			CmeNumberTestHelper.getCmeNumber(i), 
			"ACBFG78D" + i,
			booleanCombi[0], 
			DoubleOptInStatus.values()[ i % DoubleOptInStatus.values().length],
			booleanCombi[1], 
			booleanCombi[2], 
			booleanCombi[3], 
			booleanCombi[4], 
			"fb." + TestHelper.getUniqueLong(),
			"fbToken-" + TestHelper.getUniqueLong(),
			"tw." + TestHelper.getUniqueLong(),
			"twToken-" + TestHelper.getUniqueLong(),
			"li." + TestHelper.getUniqueLong(),
			"liToken-" + TestHelper.getUniqueLong(),
			ProfileStatus.values()[i % ProfileStatus.values().length], 
			secondPersonId
		);
		
		return profile;
	}

	
	/**
	 * Delegates with a null portalPK.
	 */
	public static Profile buildBigProfile(int i, Long secondPersonId) {
		return buildBigProfile(i, secondPersonId, null);
	}
	

	/**
	 * Delegates with a null secondPersonId and, through the next overload, a null portalPK.
	 */
	public static Profile buildBigProfile(int i) {
		return buildBigProfile(i, null);
	}
	

	public ProfileBuilder lastName(String lastName) {
		this.lastName = lastName;
		return this;
	}
	

	public ProfileBuilder firstName(String firstName) {
		this.firstName = firstName;
		return this;
	}
	

	public ProfileBuilder function(String function) {
		this.function = function;
		return this;
	}
	

	public ProfileBuilder syncId(String syncId) {
		this.syncId = syncId;
		return this;
	}
	

	public ProfileBuilder email1(String email1) {
		this.email1 = email1;
		return this;
	}
	

	public ProfileBuilder mainOrganisation(String mainOrganisation) {
		this.mainOrganisation = mainOrganisation;
		return this;
	}
	

	public ProfileBuilder mainCity(String mainCity) {
		this.mainCity = mainCity;
		return this;
	}
	
	
	/**
	 * Creates a new Profile on each call and copies all builder fields onto it, so one builder can
	 * produce several profiles; changing the builder afterwards does not alter profiles already
	 * built.
	 */
	public Profile build() {
		Profile profile = new Profile();
		profile.setID(id);
		profile.setLastName(lastName);
		profile.setFirstName(firstName);
		profile.setFunction(function);
		profile.setSyncId(syncId);
		// These calls write into objects returned by the fresh Profile's getters; if the
		// no-argument constructor left the communication or main address null, they would throw
		// NullPointerException.
		profile.getCommunication().setEmail1(email1);
		profile.getMainAddress().setOrganisation(mainOrganisation);
		profile.getMainAddress().setCity(mainCity);
		return profile;
	}
	
	
	/**
	 * Return a Profile filled with a fixed set of default data.
	 */
	public static Profile buildDefaultProfile() {
		// Every call yields a new Profile with the same values, except the creation and edit
		// times. Both of these take the single Date captured at the start of the call.
		Profile profile = new Profile();
		
		Date now = new Date();
		String user = "SYSTEM";
		profile.setID(0L);
		profile.setNewTime(now);
		profile.setNewUser(user);
		profile.setEditTime(now);
		profile.setEditUser(user);
		
		profile.setNote("Kein Kommentar");
		profile.setLanguageCode("de");
		profile.setCustomerAccountNumber("ABC-123");
		profile.setTaxId("DE123456789");

		Bank bank = new Bank();
		profile.setBank(bank);
		bank.setBankOwner("Berta Birne");
		bank.setBankName("Berliner Sparkasse");
		bank.setBankIdentifierCode("10050000");
		bank.setBankAccountNumber("12345678");
		bank.setIban("DE19100500000012345678");
		bank.setBic("BELADEBEXXX");

		// Credit card data is cleared explicitly, so the default profile carries only bank details
		// as payment data.
		profile.setCreditCard(null);
		profile.setCreditCardAlias(null);

		Communication communication = new Communication();
		profile.setCommunication(communication);
		communication.setEmail1("berta.birne@test1.de");
		communication.setEmail2("b.birne@test1.com");
		communication.setEmail3("bbirne@test3.net");
		communication.setPhone1("+49 30 50011111");
		communication.setPhone2("+49 30 50022222");
		communication.setPhone3("+49 30 50033333");
		communication.setMobile1("+49 160 50011111");
		communication.setMobile2("+49 160 50022222");
		communication.setMobile3("+49 160 50033333");
		communication.setFax1("+49 30 50011119");
		communication.setFax2("+49 30 50022229");
		communication.setFax3("+49 30 50033339");
		communication.setWww("info@berta-birne.de");
		
		// Main address is number 1 and invoice address number 2, matching the two addresses filled
		// below; addresses 3 and 4 are not set here.
		profile.setMainAddressNumber(1);
		profile.setInvoiceAddressNumber(2);
		
		Address address1 = new Address();
		profile.setAddress1(address1);
		address1.setOrganisation("MyEvent GmbH");
		address1.setDepartment("Geschäftsführung");
		address1.setFunction("Geschäftsführerin");
		address1.setStreet("Rosenweg 7");
		address1.setZip("12345");
		address1.setCity("Berlin");
		address1.setCountryPK("DE");

		Address address2 = new Address();
		profile.setAddress2(address2);
		address2.setOrganisation("MyEvent GmbH");
		address2.setDepartment("Buchhaltung");
		address2.setStreet("Rosenweg 7");
		address2.setZip("12345");
		address2.setCity("Berlin");
		address2.setCountryPK("DE");

		profile.setGender(Gender.FEMALE);
		profile.setDegree("Dr.");
		profile.setNobility(null);
		profile.setAdminTitle(null);
		profile.setFirstName("Berta");
		profile.setMiddleName(null);
		profile.setNobilityPrefix(null);
		profile.setLastName("Birne");
		profile.setMandate(null);
		profile.setFunction(null);
		profile.setIndividualSalutation(null);
		profile.setIndividualInvitationCard(null);
		profile.setDateOfBirth(I18NDate.of(1975, 5, 18));
		profile.setPlaceOfBirth("Magdeburg");
		profile.setNationalityPK("DE");
		profile.setCustomerNo(null);
		profile.setCmeNo(null);
		profile.setPassportID(null);
		// All consent flags are set to true and promotion to confirmed. Social network ids and
		// tokens and the password are left null.
		profile.setPrivacyAccepted(Boolean.TRUE);
		profile.setPromotion(DoubleOptInStatus.CONFIRMED);
		profile.setProgrammeConditionsAccepted(Boolean.TRUE);
		profile.setProgrammeCancelConditionsAccepted(Boolean.TRUE);
		profile.setHotelConditionsAccepted(Boolean.TRUE);
		profile.setHotelCancelConditionsAccepted(Boolean.TRUE);
		profile.setFacebookID(null);
		profile.setFacebookToken(null);
		profile.setTwitterID(null);
		profile.setTwitterToken(null);
		profile.setLinkedInID(null);
		profile.setLinkedInToken(null);
		profile.setUserName("berta");
		profile.setPassword(null);
		profile.setProfileStatus(ProfileStatus.ACTIVE);

		return profile;
	}
}
