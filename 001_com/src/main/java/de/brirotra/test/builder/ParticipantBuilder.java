/*
 * Creates ParticipantVO test fixtures in two ways. The static factories fill fields from an
 * integer seed i, so different seeds give distinguishable participants. buildSmallParticipant sets
 * only identity, login and registration-state fields. buildBigParticipant fills nearly every
 * attribute and cycles enum constants and the seven flags by i modulo their counts. The instance
 * part is a fluent builder: each setter stores one value and returns this, and buildParticipantVO
 * copies the collected values into a new ParticipantVO when it is called. The static
 * booleanCombinations table is shared by all calls.
 */
package de.brirotra.test.builder;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.CreditCard;
import com.gallabex.messeinfo.contact.data.AddressVO;
import com.gallabex.messeinfo.contact.data.BankVO;
import com.gallabex.messeinfo.contact.data.CommunicationVO;
import com.gallabex.messeinfo.contact.data.CreditCardAliasVO;
import com.gallabex.messeinfo.contact.data.CreditCardVO;
import com.gallabex.messeinfo.contact.data.DoubleOptInStatus;
import com.gallabex.messeinfo.contact.data.MembershipVO;
import com.gallabex.messeinfo.participant.Participant;
import com.gallabex.messeinfo.participant.ParticipantCustomFieldValue;
import com.gallabex.messeinfo.participant.data.HotelCostCoverage;
import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.messeinfo.participant.data.PreferredPaymentType;
import com.gallabex.time.I18NDate;
import com.gallabex.util.BitHelper;
import com.gallabex.util.DateHelper;

import de.brirotra.common.AddressType;
import de.brirotra.common.Gender;
import de.brirotra.test.TestHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ParticipantBuilder {

	/** How many boolean attributes do we have? */
	public final static int BOOLEAN_COUNT = 7;

	/** All possible boolean combinations */
	public final static boolean[][] booleanCombinations = BitHelper.getAllBooleanArrays(BOOLEAN_COUNT);



	/**
	 * Every enum lookup in these factories uses i % count, which stays in range only for
	 * non-negative i. A negative seed gives a negative remainder and an out-of-bounds index.
	 */
	@SuppressWarnings("deprecation")
	public static ParticipantVO buildSmallParticipant(int i, Long eventPK, Long participantTypePK) {
		ParticipantVO participantVO = new ParticipantVO();

		participantVO.setGender(Gender.values()[i % Gender.values().length]);
		participantVO.setUserName(TestHelper.getUniqueString());
		participantVO.setPassword(TestHelper.getUniqueString());
		participantVO.setEventPK(eventPK);
		participantVO.setParticipantTypePK(participantTypePK);
		participantVO.setLastName("Little" + i);
		participantVO.setParticipantStatePK(ParticipantVO.STATE_REGISTRATION);
		return participantVO;
	}



	@SuppressWarnings("deprecation")
	public static ParticipantVO buildBigParticipant(int i, Long eventPK, Long participantTypePK, Long portalPK) {
		// Consecutive seeds walk through consecutive rows, so a run of seeds covers different flag
		// combinations.
		boolean[] booleanCombination = booleanCombinations[i % booleanCombinations.length];

		Date now = new Date();
		// The register date and the three note dates set further down all derive from this single
		// value, so their day offsets stay consistent within one participant.
		Date today = DateHelper.firstMilli(now);

		ParticipantVO participantVO = new ParticipantVO();

		participantVO.setPersonLink(TestHelper.getUniqueLong());
		participantVO.setSyncId(TestHelper.getUniqueString());
		participantVO.setNote("This a participant note\nwith two lines - " + i);
		participantVO.setLanguageCode(TestHelper.getLanguageCode(i));

		// The modulo limits the account number to at most five digits, for example i = 123456
		// gives "23456".
		participantVO.setCustomerAccountNumber(String.valueOf( i % 100_000 ));
		participantVO.setTaxId("Tax-ID-" + i);

		// Each modulo bounds the suffix appended to a fixed prefix, so the IBAN and BIC each gain
		// exactly one digit: i = 27 appends "7" to both.
		participantVO.setBankVO(new BankVO(
			"Paul Panther" + i,
			"Berliner Bank Verein" + i,
			"100 200 " + i % 100,
			"0123" + i % 1_000_000,
			"NL18ABNA048486986" + i % 10, // SEPA-IBAN
			"ABNANL2" + i % 10) // SEPA-BIC
		);

		// The card number is a string of the maximum length CreditCard.NUMBER allows. The expiry
		// month i % 12 + 1 is always 1 to 12 and the year is 2000 to 2099, so i = 14 gives month 3
		// and year 2014. The last value is 1 to 3.
		participantVO.setCreditCardVO( new CreditCardVO(
			  TestHelper.getUniqueString(CreditCard.NUMBER.getMaxLength())
			, String.valueOf( i % 1_000 )
			, "Paul von Panther" + i
			, i % 12 + 1
			, 2000 + i % 100
			, (long) i % 3 + 1
		) );

		participantVO.setCreditCardAliasVO( new CreditCardAliasVO(
			  TestHelper.getUniqueLong() % 10_000L + "xxxxxxxx" + i
			, "9876543219876542"
			, i % 12 + 1
			, 2000 + i % 100
			, (long) i % 3 + 1
			, String.valueOf( i % 100 )
		) );

		participantVO.setCommunicationVO(new CommunicationVO(
			"29 39 49 59 - " + i,
			"29 39 49 60 - " + i,
			"29 39 49 61 - " + i,
			"29 39 49 62 - " + i,
			"29 39 49 63 - " + i,
			"29 39 49 64 - " + i,
			"29 39 49 99 - " + i,
			"29 39 49 100 - " + i,
			"29 39 49 101 - " + i,
			TestHelper.getUniqueString() + "@profile.de",
			"mail" + i + "@test.de",
			"contact" + i + "@mail.example",
			"www" + i + ".company.example"));

		// Both numbers fall in 1 to 4, matching the four addresses built below, and they always
		// differ. For example, i = 3 gives main 4 and invoice 1.
		participantVO.setMainAddressNumber( i%4+1 );
		participantVO.setInvoiceAddressNumber( (i+1)%4+1 );


		// maintain exactly 4 addresses
		ArrayList<AddressVO> addressVOs = new ArrayList<>(4);
		// All four addresses share one AddressType chosen by i, while the country code varies with
		// i + adrNo.
		for (int adrNo = 1; adrNo <= 4; adrNo++) {
			AddressVO addressVO = new AddressVO(
				AddressType.values()[i % AddressType.values().length],
				"Participant-Organisation " + adrNo + "-" + i + "\n2nd line",
				"Participant-Department " + adrNo + "-" + i,
				"Participant-Addressee " + adrNo + "-" + i,
				"Participant-Function " + adrNo + i,
				"Participant-Street " + adrNo + "-" + i,
				"ZIP " + adrNo + "-" + i,
				"Participant-City " + adrNo + "-" + i,
				"Participant-State " + adrNo + "-" + i,
				TestHelper.getCountryCode(i + adrNo),
				"Participant-Label -" + adrNo + i + "\n2nd line"
			);
			addressVOs.add(addressVO);
		}
		participantVO.setAddressVOs(addressVOs);


		participantVO.setUserName(TestHelper.getUniqueString() );
		participantVO.setPassword(TestHelper.getUniqueString() );
		participantVO.setWebID("webID" + i );
		participantVO.setPortalPK(portalPK);

		participantVO.setGender(Gender.values()[i % Gender.values().length]);
		participantVO.setDegree("Dr." + i);
		participantVO.setNobility("Graf" + i);
		participantVO.setAdminTitle("B\u00fcrgermeister" + i);
		participantVO.setFirstName("Paul" + i);
		participantVO.setMiddleName("Peter" + i);
		participantVO.setNobilityPrefix("von" + i);
		participantVO.setLastName("Panther" + i);
		participantVO.setMandate("MdB" + i);
		participantVO.setFunction("Projektleiter" + i);
		participantVO.setIndividualSalutation(new LanguageString("de", "Sehr geehrter Panther," + i));
		participantVO.setIndividualInvitationCard(new LanguageString("de", "Paulchen Panther," + i));

		// Capping the day at i % 28 + 1 keeps the date valid in every month. The month i % 12 + 1
		// stays in 1 to 12.
		participantVO.setDateOfBirth(I18NDate.of(1958, i%12+1, i%28+1));
		participantVO.setPlaceOfBirth("Berlin, Germany" + i);
		participantVO.setNationalityPK( TestHelper.getCountryCode(i) );
		participantVO.setCustomerNo("ABC123-" + i);
		participantVO.setCmeNo(CmeNumberTestHelper.getCmeNumber(i));
		participantVO.setPassportID("ACBFG78D" + i);

		// Flags 0 to 4 go to the acceptance fields, and flags 5 and 6 go to VIP and web
		// registration further down.
		participantVO.setPrivacyAccepted(booleanCombination[0]);
		participantVO.setPromotion( DoubleOptInStatus.values()[i % DoubleOptInStatus.values().length] );
		participantVO.setProgrammeConditionsAccepted(booleanCombination[1]);
		participantVO.setProgrammeCancelConditionsAccepted(booleanCombination[2]);
		participantVO.setHotelConditionsAccepted(booleanCombination[3]);
		participantVO.setHotelCancelConditionsAccepted(booleanCombination[4]);

		participantVO.setFacebookID("fb." + TestHelper.getUniqueLong());
		participantVO.setFacebookToken("fbToken-" + TestHelper.getUniqueLong());
		participantVO.setTwitterID("tw." + TestHelper.getUniqueLong());
		participantVO.setTwitterToken("twToken-" + TestHelper.getUniqueLong());
		participantVO.setLinkedInID("li." + TestHelper.getUniqueLong());
		participantVO.setLinkedInToken("liToken-" + TestHelper.getUniqueLong());

		participantVO.setEventPK(eventPK);
		participantVO.setParticipantTypePK(participantTypePK);
		participantVO.setParticipantStatePK(ParticipantVO.STATE_REGISTRATION);
		participantVO.setVIP( booleanCombination[5] );
		participantVO.setWwwRegistration( booleanCombination[6] );
		participantVO.setRegisterDate(today);

		// The note and certificate times lie one, two and three days before the register date.
		participantVO.setProgrammeNoteTime( DateHelper.addDays(today, -1) );
		participantVO.setHotelNoteTime( DateHelper.addDays(today, -2) );
		participantVO.setCertificatePrint( DateHelper.addDays(today, -3) );

		// The day bounds keep both dates valid: up to 31 in January and up to 28 in February.
		participantVO.setMembership( new MembershipVO(
			  "membership-status" + i
			, "membership-type" + i
			, I18NDate.of(2018, 1, i % 31 + 1)
			, I18NDate.of(2025, 2, i % 28 + 1) 
		) );
		
		// Offsets 0 and 1 give programme and hotel different payment types whenever the enum has
		// more than one constant.
		participantVO.setPreferredProgrammePaymentType( PreferredPaymentType.values()[(i + 0) % PreferredPaymentType.values().length] );
		participantVO.setPreferredHotelPaymentType( PreferredPaymentType.values()[(i + 1) % PreferredPaymentType.values().length] );

		HotelCostCoverage hotelCostCoverage = new HotelCostCoverage();
		participantVO.setHotelCostCoverage(hotelCostCoverage);
		// i + 1 guarantees at least one night, including for seed 0.
		hotelCostCoverage.setNumberOfNights(i + 1);
		hotelCostCoverage.setOfferingId(TestHelper.getUniqueLong());
		hotelCostCoverage.setBookingId(TestHelper.getUniqueLong());

		// This builds 100 values of the form "Feld<j+1>.<i>", for example j = 0 and i = 7 gives
		// "Feld1.7".
		String[] customFields = new String[100];
		for (int j = 0; j < customFields.length; j++) {
			customFields[j] = "Feld" + (j+1) + "." + i;
		}
		participantVO.setCustomFields(customFields);

		return participantVO;
	}
	/**
	 * Fields left unset stay null, and buildParticipantVO passes those nulls to the VO's setters
	 * unchanged.
	 */
	private Long id;
	private Long portalPK;
	private Long eventPK;
	private Long participantTypePK;
	private Integer number;
	private String lastName;
	private String firstName;
	private String function;
	private String syncId;
	private String email1;
	private String mainOrganisation;
	private String mainCity;

	/**
	 * Entries accumulate in call order, and repeated calls for the same customFieldPK add separate
	 * entries.
	 */
	private List<ParticipantCustomFieldValue> participantCustomFieldValues = new ArrayList<>(1);

	public ParticipantBuilder id(Long id) {
		this.id = id;
		return this; // Nutzt Fluent Interface
	}

	public ParticipantBuilder portalPK(Long portalPK) {
		this.portalPK = portalPK;
		return this;
	}

	public ParticipantBuilder eventPK(Long eventPK) {
		this.eventPK = eventPK;
		return this;
	}

	public ParticipantBuilder participantTypePK(Long participantTypePK) {
		this.participantTypePK = participantTypePK;
		return this;
	}

	public ParticipantBuilder number(Integer number) {
		this.number = number;
		return this;
	}

	public ParticipantBuilder lastName(String lastName) {
		this.lastName = lastName;
		return this;
	}

	public ParticipantBuilder firstName(String firstName) {
		this.firstName = firstName;
		return this;
	}

	public ParticipantBuilder function(String function) {
		this.function = function;
		return this; // Nutzt Fluent Interface
	}

	public ParticipantBuilder syncId(String syncId) {
		this.syncId = syncId;
		return this;
	}


	public ParticipantBuilder email1(String email1) {
		this.email1 = email1;
		return this;
	}

	public ParticipantBuilder mainOrganisation(String mainOrganisation) {
		this.mainOrganisation = mainOrganisation;
		return this;
	}

	public ParticipantBuilder mainCity(String mainCity) {
		this.mainCity = mainCity;
		return this;
	}

	/**
	 * The second constructor argument is always null here. Only the field key and the value come
	 * from the caller.
	 */
	public ParticipantBuilder customFieldValue(Long customFieldPK, String value) {
		ParticipantCustomFieldValue participantCustomFieldValue = new ParticipantCustomFieldValue(customFieldPK, null, value);
		participantCustomFieldValues.add(participantCustomFieldValue);
		return this;
	}


	/**
	 * Email, main organisation and main city are written into the objects returned by
	 * getCommunication() and getMainAddressVO() of the fresh VO, so those getters must return
	 * usable objects.
	 */
	public ParticipantVO buildParticipantVO() {
		ParticipantVO participantVO = new ParticipantVO();

		participantVO.setID(id);
		participantVO.setParticipantTypePK(participantTypePK);
		participantVO.setPortalPK(portalPK);
		participantVO.setEventPK(eventPK);
		participantVO.setNumber(number);
		participantVO.setLastName(lastName);
		participantVO.setFirstName(firstName);
		participantVO.setFunction(function);
		participantVO.setSyncId(syncId);
		participantVO.getCommunication().setEmail1(email1);
		participantVO.getMainAddressVO().setOrganisation(mainOrganisation);
		participantVO.getMainAddressVO().setCity(mainCity);

		participantVO.setCustomFieldValues(participantCustomFieldValues);

		return participantVO;
	}


	/**
	 * This runs buildParticipantVO and returns the participant obtained from the resulting VO.
	 */
	public Participant buildParticipant() {
		ParticipantVO participantVO = buildParticipantVO();
		return participantVO.getParticipant();
	}

}
