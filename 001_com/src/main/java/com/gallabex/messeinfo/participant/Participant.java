/*
 * Models a person's participation in an event as a JPA-mapped subclass of Person. It holds the
 * persisted event, number, state, type, flags, dates, companion and group links, plus embedded
 * membership, hotel cost coverage and custom-field data. Most setters of persisted data clear a
 * private valid flag, and validate() sets it again only when the Person checks and the participant
 * checks both pass. Transient fields carry related data loaded elsewhere; copyTransientValuesFrom
 * moves that data between instances, guided by the flags in ParticipantSettings. The PK is also
 * encoded into a prefixed barcode and decoded back, and the role, root PK and cancellation status
 * are all derived from stored keys.
 */
package com.gallabex.messeinfo.participant;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.Address;
import com.gallabex.messeinfo.contact.Person;
import com.gallabex.messeinfo.contact.data.Membership;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.hotel.data.HotelBookingCVO;
import com.gallabex.messeinfo.invoice.data.AccountancyCVO;
import com.gallabex.messeinfo.participant.data.BadgeCVO;
import com.gallabex.messeinfo.participant.data.EventVO;
import com.gallabex.messeinfo.participant.data.HotelCostCoverage;
import com.gallabex.messeinfo.participant.data.IParticipant;
import com.gallabex.messeinfo.participant.data.ParticipantCVO;
import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.messeinfo.participant.data.PreferredPaymentType;
import com.gallabex.messeinfo.participant.data.ProgrammeBookingCVO;
import com.gallabex.messeinfo.participant.interfaces.ParticipantSettings;
import com.gallabex.messeinfo.profile.Profile;
import com.gallabex.util.BarCodeHelper;
import com.gallabex.util.CloneHelper;
import com.gallabex.util.Vigenere;

import de.brirotra.core.validation.FieldMetadata;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import org.hibernate.annotations.BatchSize;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A Person who takes part in an Event.
 */
public class Participant extends Person implements IParticipant {

	private static final long serialVersionUID = 1L;

	private static final Logger log = LoggerFactory.getLogger(MethodHandles.lookup().lookupClass());


	/**
	 * Returns null, not an empty list, when the collection is null. Otherwise it keeps iteration
	 * order, duplicates and null PKs of unsaved participants. Example: participants with PKs 5,
	 * null and 9 give [5, null, 9].
	 */
	public static List<Long> getIParticipantPKs(Collection<? extends IParticipant> participants) {
		List<Long> pkList = null;
		if (participants != null) {
			pkList = new ArrayList<>(participants.size());
			for (IParticipant iParticipant : participants) {
				Long pk = iParticipant.getPK();
				pkList.add(pk);
			}
		}
		return pkList;
	}


	/**
	 * lookupClass() inside this static initializer yields Participant itself, so every
	 * FieldMetadata below is owned by this class.
	 */
	private final static Class<?> CLASS = MethodHandles.lookup().lookupClass();

	/*
	 * Field MetaData
	 */
	public final static FieldMetadata EVENT  = new FieldMetadata(CLASS, "eventPK");
	/**
	 * Each constant pairs this class with one field name. validate() passes these constants to the
	 * InvalidValue checks, so each failure is reported against the named field.
	 */
	public final static FieldMetadata NUMBER = new FieldMetadata(CLASS, "number");
	public final static FieldMetadata PARTICIPANT_STATE = new FieldMetadata(CLASS, "participantStatePK");
	public final static FieldMetadata PARTICIPANT_TYPE  = new FieldMetadata(CLASS, "participantTypePK");
	public final static FieldMetadata PROOF_PROVIDED = new FieldMetadata(CLASS, "proofProvided");
	public final static FieldMetadata VIP = new FieldMetadata(CLASS, "vip");
	public final static FieldMetadata WWW_REGISTRATION = new FieldMetadata(CLASS, "wwwRegistration");
	public final static FieldMetadata REGISTER_DATE = new FieldMetadata(CLASS, "registerDate");
	public final static FieldMetadata PROGRAMME_NOTE_TIME = new FieldMetadata(CLASS, "programmeNoteTime");
	public final static FieldMetadata HOTEL_NOTE_TIME = new FieldMetadata(CLASS, "hotelNoteTime");
	public final static FieldMetadata CERTIFICATE_PRINT = new FieldMetadata(CLASS, "certificatePrint");
	public final static FieldMetadata ANONYM = new FieldMetadata(CLASS, "anonym");
	public final static FieldMetadata COMPANION_OF  = new FieldMetadata(CLASS, "companionOfPK");
	public final static FieldMetadata GROUP_MANAGER = new FieldMetadata(CLASS, "groupManagerPK");
	public final static FieldMetadata PERSON_2 = new FieldMetadata(CLASS, "secondPersonID");
	public final static FieldMetadata MEMBERSHIP = new FieldMetadata(CLASS, "membership");
	public final static FieldMetadata HOTEL_COST_COVERAGE = new FieldMetadata(CLASS, "hotelCostCoverage");
	public final static FieldMetadata PREFERRED_PROGRAMME_PAYMENT_TYPE = new FieldMetadata(CLASS, "preferredProgrammePaymentType");
	public final static FieldMetadata PREFERRED_HOTEL_PAYMENT_TYPE = new FieldMetadata(CLASS, "preferredHotelPaymentType");

	/**
	 * getBarcode prepends this prefix, and isBarcode and getPKFromBarcode test for it and strip
	 * exactly its length. Barcodes built with a different prefix are therefore rejected by
	 * getPKFromBarcode.
	 */
	public static final String BARCODE_PREFIX = "P"; // Präfix für den Teilnehmer-Barcode

	/**
	 * Upper bound of the 1-based custom field numbers. setCustomField accepts only
	 * 1..CUSTOM_FIELD_COUNT, and toString scans the same range.
	 */
	public static final int CUSTOM_FIELD_COUNT = 100; // Anzahl der CustomFields

	/**
	 * getRole() returns these codes, computed by ParticipantVO from id, groupManagerPK and
	 * companionOfPK. isSingleGroupMember compares against GROUP_MEMBER and isGroupManager against
	 * GROUP_MANAGER.
	 */
	public static final int PARTICIPANT_ROLE_NOT_EXISTENT = 1;
	public static final int PARTICIPANT_ROLE_INDIVIDUAL = 2;
	public static final int PARTICIPANT_ROLE_GROUP_MEMBER = 3;
	public static final int PARTICIPANT_ROLE_GROUP_MANAGER = 4;
	public static final int PARTICIPANT_ROLE_COMPANION_OF_INDIVIDUAL = 5;
	public static final int PARTICIPANT_ROLE_COMPANION_OF_GROUP_MEMBER = 6;

	/**
	 * Shared by every instance. generateAddressLabel uses it only to load a missing eventVO; while
	 * it is null, no event lookup happens and the label falls back to logging errors.
	 */
	private transient static IEventProvider eventProvider;

	/**
	 * Static, so the value replaces the provider for all participants at once.
	 */
	public static void setEventProvider(IEventProvider eventProvider) {
		Participant.eventProvider = eventProvider;
	}


	/**
	 * Not persisted, so a freshly built or loaded participant starts unvalidated. It stays true
	 * only until a setter of persisted data clears it, and copyFrom copies it from the source.
	 */
	@Transient
	private boolean valid = false;

	@Column(name="FK_EVENT")
	@NotNull
	protected Long eventPK;

	@Column(name="NO")
	@NotNull
	protected Integer number;

	@Column(name="FK_PARTICIPANT_STATE")
	@NotNull
	protected Long participantStatePK;

	@Column(name="FK_PARTICIPANT_TYPE")
	@NotNull
	protected Long participantTypePK;

	@Column(name="PROOF_PROVIDED")
	protected boolean proofProvided = false;

	@Column(name="VIP")
	protected boolean vip = false;

	@Column(name="WWW_REGISTRATION")
	protected boolean wwwRegistration = false;

	/**
	 * TemporalType.DATE persists only the calendar day. The two note times below use TIMESTAMP and
	 * keep the time of day.
	 */
	@Column(name="REGISTER_DATE")
	@Temporal(TemporalType.DATE)
	protected Date registerDate;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="PROGRAMME_NOTE_TIME")
	protected Date programmeNoteTime;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="HOTEL_NOTE_TIME")
	protected Date hotelNoteTime;

	@Column(name="CERTIFICATE_PRINT")
	@Temporal(TemporalType.DATE)
	protected Date certificatePrint;

	/**
	 * Ob die personenbezogenen Daten dieses Teilnehmers anonymisiert sind.
	 */
	@Column(name="ANONYM")
	protected boolean anonym = false;

	/**
	 * Je nach Rolle des Participant: zu welchem Participant ist das Obj auf welche Weise ein Companion.
	 * (bei einem Participant der Rolle COMPANION_OF_INDIVIDUAL wird {@link #groupManagerPK} null sein,
	 * ansonsten gesetzt sein.)
	 */
	@Column(name="FK_ACCOMPANIST_OF")
	protected Long companionOfPK;

	/**
	 * PK of the group manager, if it's a participant from a group.
	 * If it is null and it is still a participant from a group, there is no group manager present.
	 */
	@Column(name="FK_GROUP_MANAGER")
	protected Long groupManagerPK;

	/**
	 * This column is also mapped by the secondPerson association, which is insertable=false and
	 * updatable=false. So this ID is the value that gets written, and secondPerson only reflects
	 * it when loaded.
	 */
	@Column(name="FK_PERSON_2")
	protected Long secondPersonID;

	/**
	 * getMembership() creates an empty Membership when this is null, so callers of the getter
	 * never see null.
	 */
	@Embedded
	protected Membership membership;

	@Embedded
	protected HotelCostCoverage hotelCostCoverage;

	/**
	 * Enthält, wie der Teilnehmer seine Programmbuchung im FrontEnd zu zahlen gedenkt.
	 */
	@Column(name="PREFERRED_PROGRAMME_PAYMENT_TYPE")
	@Enumerated(EnumType.STRING)
	protected PreferredPaymentType preferredProgrammePaymentType;

	/**
	 * Enthält, wie der Teilnehmer seine Hotelbuchung im FrontEnd zu zahlen gedenkt.
	 */
	@Column(name="PREFERRED_HOTEL_PAYMENT_TYPE")
	@Enumerated(EnumType.STRING)
	protected PreferredPaymentType preferredHotelPaymentType;


	/**
	 * Filled lazily by getCustomFieldContainer(); all custom-field accessors go through that
	 * getter.
	 */
	@Embedded
	protected CustomFieldContainer customFieldContainer;

	// ================ OR-Mapping ================================================================================


	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="FK_PERSON_2", insertable=false, updatable=false)
	@BatchSize(size=100)
	protected Participant secondPerson;


	// =========== Transients ===========================================================================

	@Transient
	protected List<BadgeCVO> badgeCVOs;

	/**
	 * Holds the loaded state name. It is reached through getParticipantState/setParticipantState,
	 * whose names suggest the state itself rather than its label.
	 */
	@Transient
	protected LanguageString participantStateName;

	@Transient
	protected LanguageString participantTypeName;

	/**
	 * Besides being set by callers, generateAddressLabel caches an event fetched through
	 * eventProvider here for later calls.
	 */
	@Transient
	protected EventVO eventVO;

	@Transient
	protected Long profileID;

	@Transient
	protected AccountancyCVO accountancyCVO;

	@Transient
	protected List<ParticipantCustomFieldValue> participantCustomFieldValues;

	@Transient
	protected List<ProgrammeBookingCVO> programmeBookingCVOs;

	@Transient
	protected List<HotelBookingCVO> hotelBookingCVOs;

	/**
	 * The group manager, if {@link #groupManagerPK} is set.
	 * Therefor only possible for a participant with role
	 * PARTICIPANT_ROLE_GROUP_MEMBER or PARTICIPANT_ROLE_COMPANION_OF_GROUP_MEMBER.
	 */
	@Transient
	protected Participant groupManager;

	@Transient
	protected Participant accompaniedParticipant;

	@Transient
	protected List<ParticipantCVO> participantHistoryCVOs;


	//============================================================================================================

	public Participant() {
		// Every field keeps its declared default, so valid is false. Membership, hotel cost
		// coverage, the custom-field container and the custom-field value list are created on
		// first getter call.
		super();
	}


	public Participant(Profile profile) {
		super(profile);
	}


	/**
	 * Every value goes through its setter, so valid ends up false and validate() must run before
	 * isValid() can return true. Membership is copied into a new Membership object, while the
	 * hotel cost coverage and custom-field values are handed over as the VO's getters return them.
	 */
	public Participant(ParticipantVO participantVO) {
		super(participantVO);
		setEventId( participantVO.getEventId() );
		setNumber( participantVO.getNumber() );
		setParticipantTypePK( participantVO.getParticipantTypePK() );
		setProofProvided( participantVO.isProofProvided() );
		setVIP( participantVO.isVIP() );
		setWwwRegistration( participantVO.isWwwRegistration() );
		setParticipantStatePK( participantVO.getParticipantStatePK() );
		setRegisterDate( participantVO.getRegisterDate() );
		setProgrammeNoteTime( participantVO.getProgrammeNoteTime() );
		setHotelNoteTime( participantVO.getHotelNoteTime() );
		setCertificatePrint( participantVO.getCertificatePrint() );
		setCompanionOfPK( participantVO.getCompanionOfPK() );
		setGroupManagerPK( participantVO.getGroupManagerPK() );
		setAnonym( participantVO.isAnonym() );
		setSecondPersonID( participantVO.getSecondPersonID() );
		setMembership( new Membership( participantVO.getMembership() ) );
		setHotelCostCoverage( participantVO.getHotelCostCoverage() );
		setPreferredProgrammePaymentType( participantVO.getPreferredProgrammePaymentType() );
		setPreferredHotelPaymentType( participantVO.getPreferredHotelPaymentType() );
		setCustomFields( participantVO.getCustomFields() );
		setCustomFieldValues(participantVO.getCustomFieldValues());
	}


	/**
	 * Copies persisted fields and the valid flag, but not the transient data (badges, bookings,
	 * eventVO and so on), which copyTransientValuesFrom handles. The dates and secondPerson are
	 * assigned by reference, unlike clone(), which copies the dates. The source's
	 * customFieldContainer must be non-null because it is cloned directly.
	 */
	public void copyFrom(Participant participant) {
		super.copyFrom(participant);

		valid = participant.valid;

		eventPK = participant.eventPK;
		number = participant.number;
		participantTypePK = participant.participantTypePK;
		proofProvided = participant.proofProvided;
		vip = participant.vip;
		wwwRegistration = participant.wwwRegistration;
		participantStatePK = participant.participantStatePK;
		registerDate = participant.registerDate;
		programmeNoteTime = participant.programmeNoteTime;
		hotelNoteTime = participant.hotelNoteTime;
		certificatePrint = participant.certificatePrint;
		companionOfPK = participant.companionOfPK;
		groupManagerPK = participant.groupManagerPK;
		anonym = participant.anonym;
		secondPersonID = participant.secondPersonID;
		secondPerson = participant.secondPerson;
		// A clone, so later changes to the source's coverage do not reach this participant.
		hotelCostCoverage = participant.hotelCostCoverage != null ? participant.hotelCostCoverage.clone() : null;

		// getMembership() on both sides creates empty memberships where missing, including on the
		// source. The data is copied into this participant's own Membership instead of sharing the
		// source's instance.
		getMembership().copyFrom(participant.getMembership());
		preferredProgrammePaymentType = participant.preferredProgrammePaymentType;
		preferredHotelPaymentType = participant.preferredHotelPaymentType;

		customFieldContainer = participant.customFieldContainer.clone();

		// getCustomFieldValues() on the source returns an empty list rather than null, so this
		// field is never left null here.
		participantCustomFieldValues = CloneHelper.deepCloneList(participant.getCustomFieldValues());
	}


	@Override
	public Long getEventId() {
		return eventPK;
	}


	/**
	 * Like the other setters of persisted fields, it clears valid so the next validate() re-runs
	 * the participant checks.
	 */
	public void setEventId(Long eventPK) {
		this.valid = false;
		this.eventPK = eventPK;
	}


	@Override
	public Integer getNumber() {
		return number;
	}


	public void setNumber(Integer number) {
		this.valid = false;
		this.number = number;
	}


	public Long getParticipantStatePK() {
		return participantStatePK;
	}


	public void setParticipantStatePK(Long participantStatePK) {
		this.valid = false;
		this.participantStatePK = participantStatePK;
	}


	@Override
	public Long getParticipantTypePK() {
		return participantTypePK;
	}


	public void setParticipantTypePK(Long participantTypePK) {
		this.valid = false;
		this.participantTypePK = participantTypePK;
	}


	public boolean isProofProvided() {
		return proofProvided;
	}


	public void setProofProvided(boolean proofProvided) {
		this.valid = false;
		this.proofProvided = proofProvided;
	}


	public boolean isVIP() {
		return vip;
	}


	public void setVIP(boolean vip) {
		this.valid = false;
		this.vip = vip;
	}


	public boolean isWwwRegistration() {
		return wwwRegistration;
	}


	public void setWwwRegistration(boolean wwwRegistration) {
		this.valid = false;
		this.wwwRegistration = wwwRegistration;
	}


	public Date getRegisterDate() {
		return registerDate;
	}


	public void setRegisterDate(Date value) {
		this.valid = false;
		this.registerDate = value;
	}


	public Date getProgrammeNoteTime() {
		return programmeNoteTime;
	}


	public void setProgrammeNoteTime(Date value) {
		this.valid = false;
		this.programmeNoteTime = value;
	}


	public Date getHotelNoteTime() {
		return hotelNoteTime;
	}


	public void setHotelNoteTime(Date value) {
		this.valid = false;
		this.hotelNoteTime = value;
	}


	public Date getCertificatePrint() {
		return certificatePrint;
	}


	public void setCertificatePrint(Date value) {
		this.valid = false;
		this.certificatePrint = value;
	}


	public boolean isAnonym() {
		return anonym;
	}


	public void setAnonym(boolean value) {
		this.valid = false;
		this.anonym = value;
	}


	@Override
	public Long getSecondPersonID() {
		return secondPersonID;
	}


	@Override
	public void setSecondPersonID(Long secondPersonID) {
		this.valid = false;
		this.secondPersonID = secondPersonID;
	}


	@Override
	public Participant getSecondPerson() {
		return secondPerson;
	}


	/**
	 * Does not touch secondPersonID or valid. The stored link changes only through
	 * setSecondPersonID, since the association is read-only.
	 */
	public void setSecondPerson(Participant secondPerson) {
		this.secondPerson = secondPerson;
	}


	/**
	 * Lazily creates an empty Membership, so even this getter can modify the object. validate()
	 * relies on it never returning null.
	 */
	public Membership getMembership() {
		if (membership == null) {
			membership = new Membership();
		}
		return membership;
	}


	public void setMembership(Membership membership) {
		this.valid = false;
		this.membership = membership;
	}


	/**
	 * Same lazy creation as getMembership(), so a participant without coverage gets an empty
	 * HotelCostCoverage on first access.
	 */
	public HotelCostCoverage getHotelCostCoverage() {
		if (hotelCostCoverage == null) {
			hotelCostCoverage = new HotelCostCoverage();
		}
		return hotelCostCoverage;
	}


	public void setHotelCostCoverage(HotelCostCoverage hotelCostCoverage) {
		this.valid = false;
		this.hotelCostCoverage = hotelCostCoverage;
	}


	public PreferredPaymentType getPreferredProgrammePaymentType() {
		return preferredProgrammePaymentType;
	}


	public void setPreferredProgrammePaymentType(PreferredPaymentType preferredProgrammePaymentType) {
		this.preferredProgrammePaymentType = preferredProgrammePaymentType;
	}


	public PreferredPaymentType getPreferredHotelPaymentType() {
		return preferredHotelPaymentType;
	}


	public void setPreferredHotelPaymentType(PreferredPaymentType preferredHotelPaymentType) {
		this.preferredHotelPaymentType = preferredHotelPaymentType;
	}


	@Override
	public Long getCompanionOfPK() {
		return companionOfPK;
	}


	public void setCompanionOfPK(Long value) {
		this.valid = false;
		companionOfPK = value;
	}

	@Override
	public Long getGroupManagerPK() {
		return groupManagerPK;
	}


	/**
	 * Set Agent of Participant.
	 */
	public void setGroupManagerPK(Long value) {
		this.valid = false;
		this.groupManagerPK = value;
	}


	/**
	 * Picks the first set key in order: group manager, companion-of, own id. Example:
	 * groupManagerPK=7, companionOfPK=12, id=30 gives 7; companionOfPK=12 alone gives 12; neither
	 * gives 30, or null for an unsaved participant.
	 */
	@Override
	public Long getRootPK() {
		Long rootPK = null;
		if (groupManagerPK != null) {
			rootPK = groupManagerPK;
		}
		else if (companionOfPK != null) {
			rootPK = companionOfPK;
		}
		else {
			rootPK = id;
		}
		return rootPK;
	}



	/**
	 * Creates the container on first access, so the custom-field methods below never see a null
	 * container.
	 */
	public CustomFieldContainer getCustomFieldContainer() {
		if (customFieldContainer == null) {
			customFieldContainer = new CustomFieldContainer();
		}
		return customFieldContainer;
	}


	public void setCustomFieldContainer(CustomFieldContainer customFieldContainer) {
		this.valid = false;
		this.customFieldContainer = customFieldContainer;
	}


	public String[] getCustomFields() {
		return getCustomFieldContainer().getCustomFields();
	}


	public String getCustomField(int customFieldNumber) {
		return getCustomFieldContainer().getCustomField(customFieldNumber);
	}


	/**
	 * Unlike setCustomField, no range check happens here; the whole array goes to the container as
	 * given.
	 */
	public void setCustomFields(String[] values) {
		this.valid = false;
		getCustomFieldContainer().setCustomFields(values);
	}


	/**
	 * valid is cleared before the range check, so even a rejected number such as 0 or 101 forces
	 * the next validate() to run the participant checks.
	 */
	public void setCustomField(int customFieldNumber, String value) {
		this.valid = false;
		// numbers outside 1..CUSTOM_FIELD_COUNT are ignored
		if (customFieldNumber >= 1 && customFieldNumber <= CUSTOM_FIELD_COUNT) {
			getCustomFieldContainer().setCustomField(customFieldNumber, value);
		}
	}


	/**
	 * Liefert den Barcode der Teilnehmer.
	 * Die Teilnehmer-PK wird dazu in eine Vigenere-Zahl umgewandelt und dem Präfix {@link #BARCODE_PREFIX}
	 * vorangestellt.
	 */
	public String getBarcode() {
		// An unsaved participant (id null) has no barcode. Otherwise the result is "P" followed by
		// the Vigenere string of the id, the form getPKFromBarcode reverses.
		if (this.id == null) {
			return null;
		}

		String vigenere = Vigenere.toVigenereString(this.id);
		String barcode = BARCODE_PREFIX + vigenere;
		return barcode;
	}


	/**
	 * Liefert den Barcode des Teilnehaemers durch ordnungsgemaesse Kodierung des Ergebnis von {@link #getBarcode()},
	 * so dass der Barcode korrekt im Code128B-Barcodeformat gedruckt werden kann.
	 * @return Barcode des Teilnehaemers oder {@code null}, wenn die Teilnehmer-PK {@code null} ist.
	 */
	public String getBarcodeCode128BWill() {
		// Passes null through, so callers must handle a missing barcode for unsaved participants.
		String barcode = getBarcode();
		if (barcode != null) {
			barcode = BarCodeHelper.getBarcodeCode128BWill(barcode);
		}
		return barcode;
	}


	/**
	 * Liefert, ob das übergebene Barcode von der Struktur her ein Teilnehmer-Barcode ist.
	 */
	public static boolean isBarcode(String barcode) {
		// Checks structure only: non-null, longer than the prefix and case-sensitively starting
		// with it. Example: "P" and "p12" are rejected, while "PX1" passes even though its
		// remainder is never checked as Vigenere text.
		if (barcode != null
			&& barcode.length() > BARCODE_PREFIX.length()
			&& barcode.startsWith(BARCODE_PREFIX)
		) {
			return true;
		}
		return false;
	}


	/**
	 * Liefert die Teilnehmer-PK, die im Barcode gespeichert ist.
	 * Der Barcode muss ein solcher sein, der durch den Aufruf von {@link #getBarcode()} für ein Teilnehmer-Objekt
	 * erzeugt wurde.
	 *
	 * @param barcode
	 */
	public static Long getPKFromBarcode(String barcode) {
		// Returns null for anything isBarcode rejects. Otherwise everything after the prefix goes
		// to Vigenere.toLong, so the result is only the PK when the string came from getBarcode().
		Long pk = null;
		if ( isBarcode(barcode) ) {
			String vigenereString = barcode.substring( BARCODE_PREFIX.length() );
			Long pkValue = Vigenere.toLong( vigenereString );
			pk = pkValue;
		}
		return pk;
	}


    /**
     * For participants, missing home country and language are determined from the event
     * before the address label is generated.
     */
    @Override
    protected String generateAddressLabel(Address address, String homeCountryPK, String countryLanguage) throws Exception {
        // Defaults are filled in only when the address has a country. Without one, the arguments
        // pass to Person unchanged. Missing values are resolved in order: home country from the
        // event's organisation office, then language from that country, then the event's language.
        if (address.getCountryPK() != null) {

            /* If no homeCountryPK and countryLanguage is given, we read this data from the eventVO
             * The country and language for a participant depends on the organization office country
             * of the event.
             */

            if (homeCountryPK == null) {
                // If eventVO does not exist, try to get it by eventProvider
                if (eventVO == null && eventProvider != null) {
                	// Stores the fetched event in the transient eventVO, so the language fallback
                	// below and later calls reuse it without another provider lookup.
                	eventVO = eventProvider.getEventVO(this.eventPK);
                }

                if (eventVO != null) {
                	// If event exist, use it's organisation office country
                	homeCountryPK = eventVO.getOrganisationOfficeCountryPK();
                }
                else {
                	// Processing continues with homeCountryPK still null after logging.
                	log.error("The event specific country of the organisation office could not be determined, because event data is missing.");
                }
            }

            // This lookup runs with the possibly event-derived homeCountryPK, which may still be
            // null if no event could be found.
            if (countryLanguage == null) {
                // Try to find the language of the home country.
                countryLanguage = getAddressLabelGenerator().getLanguageByCountry(homeCountryPK);

                if (countryLanguage == null) {
                	// In last resort we use event language
                    if (eventVO == null && eventProvider != null) {
	                    // If eventVO does not exist, try to get it by eventProvider
	                    eventVO = eventProvider.getEventVO(this.eventPK);
                    }

                    // The eventVO here may come from a caller, a previous call, or the load just
                    // above.
                    if (eventVO != null) {
	                    countryLanguage = eventVO.getLanguage();
                    }
                    else {
                    	log.error("The language of the event specific country of the organisation office could not be determined, because event data is missing.");
                    }
                }
            }
        }

        // Both values may still be null at this point; Person receives whatever could be resolved.
        return super.generateAddressLabel(address, homeCountryPK, countryLanguage);
    }


	@Override
	public boolean isCompanion() {
		return ParticipantVO.isCompanion( getRole() );
	}


	@Override
	public boolean isInGroup() {
		return isInGroup( getRole() );
	}


	public boolean isSingleGroupMember() {
		int role = getRole();

		if (role == PARTICIPANT_ROLE_GROUP_MEMBER) {
			return true;
		}
		else {
			return false;
		}
	}


	@Override
	public boolean isGroupManager() {
		int role = getRole();
		if (role == PARTICIPANT_ROLE_GROUP_MANAGER) {
			return true;
		}
		else {
			return false;
		}
	}


	/**
	 * Uses the same three keys as getRootPK, so changing a group or companion link changes both
	 * the role and the root.
	 */
	public int getRole() {
		return ParticipantVO.getRole(this.id, this.groupManagerPK, this.companionOfPK);
	}


	public static boolean isCompanion(int participantRole) {
		return ParticipantVO.isCompanion(participantRole);
	}


    public static boolean isInGroup(int participantRole) {
    	return ParticipantVO.isInGroup(participantRole);
	}


	/**
	 * The constants are the receivers of equals, so a null state PK simply yields false.
	 */
	public boolean isCancelled() {
		boolean cancelled =
			ParticipantState.CANCEL_ORG.equals( this.getParticipantStatePK() ) ||
			ParticipantState.CANCEL_PART.equals( this.getParticipantStatePK() );

		return cancelled;
	}


	/**
	 * Both Person's validity and this class's flag must hold. A change on either level makes the
	 * participant invalid again.
	 */
	@Override
	public boolean isValid() {
		if ( super.isValid() && valid ) {
			return true;
		}
		return false;
	}


	/**
	 * Does nothing when already valid. Otherwise it collects Person errors and participant errors
	 * into one InvalidValuesException, so callers see all problems at once. It sets valid only
	 * when nothing was collected.
	 */
	@Override
	public void validate() throws InvalidValuesException{
		if (! isValid() ) {
			InvalidValuesException ive = new InvalidValuesException();

			// ============= Person ================
			if (! super.isValid() ) {
				// Person's errors are merged instead of rethrown, so the participant checks below
				// still run.
				try { super.validate(); }
				catch(InvalidValuesException ive1) { ive.add(ive1); }
			}

			if (! valid) {
				// Trimming modifies the stored custom-field values and happens before the
				// container's own validate() below, which then checks the trimmed values.
				getCustomFieldContainer().trimAll();

				InvalidValue.checkNull(ive, eventPK, EVENT);
				InvalidValue.checkInteger(ive, number, NUMBER);
				InvalidValue.checkNull(ive, participantTypePK, PARTICIPANT_TYPE);
				InvalidValue.checkNull(ive, participantStatePK, PARTICIPANT_STATE);

				InvalidValue.checkNull(ive, registerDate, REGISTER_DATE);
				InvalidValue.checkNull(ive, programmeNoteTime, PROGRAMME_NOTE_TIME);
				InvalidValue.checkNull(ive, hotelNoteTime, HOTEL_NOTE_TIME);
				InvalidValue.checkNull(ive, certificatePrint, CERTIFICATE_PRINT);

				InvalidValue.checkNull(ive, companionOfPK, COMPANION_OF);
				InvalidValue.checkNull(ive, groupManagerPK, GROUP_MANAGER);

				// === Membership ===
				Membership membership = getMembership();
				// getMembership() never returns null, so membership validation always runs here.
				try { if (membership != null) membership.validate(); }
				catch(InvalidValuesException ive1) { ive.add(ive1); }

				InvalidValue.checkNull(ive, preferredProgrammePaymentType, PREFERRED_PROGRAMME_PAYMENT_TYPE);
				InvalidValue.checkNull(ive, preferredHotelPaymentType, PREFERRED_HOTEL_PAYMENT_TYPE);

				// ===
				try { getCustomFieldContainer().validate(); }
				catch(InvalidValuesException ive1) { ive.add(ive1); }
			}

			// Any collected error aborts before valid is set, so a failing participant stays
			// invalid and validates again on the next call.
			if(ive.count() != 0) {
				System.err.println("Participant throws InvalidValuesException (Long = " + id + ")");

				throw ive;
			}

			valid = true;
		}
	}


	@Override
	public Participant clone() {
		// Starts from super.clone() and then replaces the mutable dates, membership, cost coverage
		// and custom-field container with copies. Fields not reassigned here, such as the
		// transient eventVO or badge list, keep whatever super.clone() gave them. Unlike copyFrom,
		// null embedded objects stay null.
		Participant clone = (Participant) super.clone();

		clone.registerDate = registerDate != null ? (Date) registerDate.clone() : null;
		clone.programmeNoteTime = programmeNoteTime != null ? (Date) programmeNoteTime.clone() : null;
		clone.hotelNoteTime = hotelNoteTime != null ? (Date) hotelNoteTime.clone() : null;
		clone.certificatePrint = certificatePrint != null ? (Date) certificatePrint.clone() : null;

		clone.membership = membership != null ? membership.clone() : null;
		clone.hotelCostCoverage = hotelCostCoverage != null ? hotelCostCoverage.clone() : null;

		clone.customFieldContainer = customFieldContainer != null ? customFieldContainer.clone() : null;

		clone.participantCustomFieldValues = CloneHelper.deepCloneList(this.participantCustomFieldValues);

		return clone;
	}


	@Override
	public String getCopyInfo() {
        // Short one-line identification by id, number and name, unlike the multi-line toString().
        return new StringBuilder(128)
            .append( "Participant [" )
            .append( "id=" ).append( getID() )
            .append( ", number=" ).append( getNumber() ).append( ", name=" ).append( getName() )
            .append( "]" )
            .toString();
	}


	@Override
	public String toString() {
		// Builds one line per field after Person's text. Custom fields are listed only where
		// non-null, with their 1-based number, for example "CustomField(3): value".
		StringBuffer sb = new StringBuffer(super.toString());
		sb.append("\neventPK: "              ).append(eventPK);
		sb.append("\nnumber: "               ).append(number);
		sb.append("\nparticipantTypePK: "    ).append(participantTypePK);
		sb.append("\nparticipantStatePK: "   ).append(participantStatePK);
		sb.append("\nregisterDate: "         ).append(registerDate);
		sb.append("\nprogrammeNoteTime: "    ).append(programmeNoteTime);
		sb.append("\nhotelNoteTime: "        ).append(hotelNoteTime);
		sb.append("\ncertificatePrint: "     ).append(certificatePrint);
		sb.append("\ncompanionOfPK: "        ).append(companionOfPK);
		sb.append("\ngroupManagerPK: "       ).append(groupManagerPK);
		sb.append("\nvip: "                  ).append(isVIP() ? "yes" : "no");
		sb.append("\nwwwRegistration: "      ).append(isWwwRegistration() ? "yes" : "no");
		sb.append("\nanonym: "               ).append(anonym ? "Ja" : "Nein");
		sb.append("\nsecondPersonID: "       ).append(secondPersonID);
		if (customFieldContainer != null) {
			for (int i=1; i<=CUSTOM_FIELD_COUNT; i++) {
				if (customFieldContainer.getCustomField(i) != null) {
					sb.append("\nCustomField(").append(i).append("): ").append(customFieldContainer.getCustomField(i));
				}
			}
		}
		return sb.toString();
    }


    /**
     * Sorts the participants by their number property.
     * @param participants  a List of participants to be sorted by number property
     */
    public static void sortByNo(List<Participant> participants) {
		// Sorts the given list in place, so it must be mutable. The ordering comes entirely from
		// ParticipantNumberComparator.
		Collections.sort(participants, ParticipantNumberComparator.getInstance());
	}

    /**
     * Returns a ParticipantVO Object containing this Participants data.
     */
    public ParticipantVO getParticipantVO() {
		// A new VO built from this participant on each call.
		ParticipantVO participantVO = new ParticipantVO(this);
		return participantVO;
	}



    // ========================== Settings ===========================================

    @Override
	public ParticipantSettings getSettings() {
        // Lazily creates the settings object in the inherited settings field. The cast fails if
        // that field holds a settings object that is not a ParticipantSettings.
        if (settings == null) {
            settings = new ParticipantSettings();
        }

		return (ParticipantSettings) settings;
	}


    public void setSettings(ParticipantSettings settings) {
		this.settings = settings;
	}


	/**
	 * Copies the otherParticipant's transient data to this participant, if it's present in the other participant and
	 * overwrite == true or it's not present in this person.
	 *
	 * @param otherParticipant  the Participant from which the transient data is copied from
	 * @param overwrite  if true, the this participant's transient is overwritten if present in otherParticipant
	 */
	public void copyTransientValuesFrom(Participant otherParticipant, boolean overwrite) {
		// Nothing happens for null. Both settings objects are fetched first, creating them if
		// absent, and Person's transient values are copied before the participant-specific ones.
		if (otherParticipant != null) {
			ParticipantSettings thisSettings = getSettings();
			ParticipantSettings otherSettings = otherParticipant.getSettings();

			super.copyTransientValuesFrom(otherParticipant, overwrite);

			// Each block copies a value only when the other side has it loaded, and either
			// overwrite is set or this side lacks it. Example: both have badges and
			// overwrite=false, so this participant keeps its own badges. The matching flag is then
			// set to true.
			if ( otherSettings.withBadges && (overwrite || ! thisSettings.withBadges) ) {
				thisSettings.withBadges = true;

				setBadgeCVOs( otherParticipant.getBadgeCVOs() );
			}

			if ( otherSettings.withParticipantTypeName && (overwrite || !thisSettings.withParticipantTypeName) ) {
				thisSettings.withParticipantTypeName = true;

				setParticipantType( otherParticipant.getParticipantType() );
			}

			if ( otherSettings.withEvent && (overwrite || !thisSettings.withEvent)) {
				thisSettings.withEvent = true;

				setEventVO( otherParticipant.getEventVO() );
			}

			if ( otherSettings.withProfileID && (overwrite || !thisSettings.withProfileID)) {
				thisSettings.withProfileID = true;

				setProfileID( otherParticipant.getProfileID() );
			}

			if ( otherSettings.withAccountancy && (overwrite || !thisSettings.withAccountancy)) {
				thisSettings.withAccountancy = true;

				setAccountancyCVO( otherParticipant.getAccountancyCVO() );
			}

			if ( otherSettings.withParticipantCustomFields && (overwrite || !thisSettings.withParticipantCustomFields)) {
				thisSettings.withParticipantCustomFields = true;

				setCustomFieldValues( otherParticipant.getCustomFieldValues() );
			}

			if ( otherSettings.withSecondPerson && (overwrite || !thisSettings.withSecondPerson)) {
				thisSettings.withSecondPerson = true;

				setSecondPerson( otherParticipant.getSecondPerson() );
			}

			// For these parts the other participant's settings object itself is assigned, so both
			// participants share the same sub-settings instance afterwards.
			if ( otherSettings.programmeBookingCVOSettings != null && (overwrite || thisSettings.programmeBookingCVOSettings == null)) {
				thisSettings.programmeBookingCVOSettings = otherSettings.programmeBookingCVOSettings;

				setProgrammeBookingCVOs( otherParticipant.getProgrammeBookingCVOs() );
			}

			if ( otherSettings.hotelBookingCVOSettings != null && (overwrite || thisSettings.hotelBookingCVOSettings == null)) {
				thisSettings.hotelBookingCVOSettings = otherSettings.hotelBookingCVOSettings;

				setHotelBookingCVOs( otherParticipant.getHotelBookingCVOs() );
			}

			if ( otherSettings.groupManagerSettings != null && (overwrite || thisSettings.groupManagerSettings == null)) {
				thisSettings.groupManagerSettings = otherSettings.groupManagerSettings;

				setGroupManager( otherParticipant.getGroupManager() );
			}

			if ( otherSettings.accompaniedParticipantSettings != null && (overwrite || thisSettings.accompaniedParticipantSettings == null)) {
				thisSettings.accompaniedParticipantSettings = otherSettings.accompaniedParticipantSettings;

				setAccompaniedParticipant( otherParticipant.getAccompaniedParticipant() );
			}

			if ( otherSettings.participantHistorySettings != null && (overwrite || thisSettings.participantHistorySettings == null)) {
				thisSettings.participantHistorySettings = otherSettings.participantHistorySettings;

				setParticipantHistoryCVOs( otherParticipant.getParticipantHistoryCVOs() );
			}
		}
	}


	// ------------------------ Transient-Methoden ---------------------------------


	public List<BadgeCVO> getBadgeCVOs() {
		return badgeCVOs;
	}


	public void setBadgeCVOs(List<BadgeCVO> value) {
		badgeCVOs = value;
	}


	/**
     * If Badges transient is set, return true if Participant has badges, else false.
     * Return null if the Badges transient is not set.
     */
	public Boolean hasBadge() {
    	// Three-valued: null means badges were never loaded, which is different from FALSE for an
    	// empty list.
    	if (badgeCVOs != null) {
    		return !badgeCVOs.isEmpty();
    	}

    	return null;
    }


    /**
     * If Badges transient is set, return true if Participant has enabled badges, else false.
     * Return null if the Badges transient is not set.
     */
    public Boolean hasEnabledBadge() {
    	// TRUE at the first badge whose BadgeVO is not disabled. FALSE for an empty list or when
    	// every badge is disabled. null when badges were not loaded.
    	if (badgeCVOs != null) {
	    	for (BadgeCVO badgeCVO : badgeCVOs) {
	    		if ( ! badgeCVO.getBadgeVO().isDisabled() ) {
	    			return Boolean.TRUE;
	    		}
	    	}
	    	return Boolean.FALSE;
    	}

    	return null;
    }


    /**
     * Get the first Badge, which is not disabled, if Badges transient is set.
     * If the Participant has no Badge, which is not disabled, return null.
     * If the Transient is not set, return null.
     */
    public BadgeCVO getEnabledBadgeCVO() {
    	// Returns the first non-disabled badge in list order. null covers both "not loaded" and
    	// "none enabled", so use hasEnabledBadge() to tell them apart.
    	if (badgeCVOs != null) {
	    	for (BadgeCVO badgeCVO : badgeCVOs) {
	    		if ( ! badgeCVO.getBadgeVO().isDisabled() ) {
	    			return badgeCVO;
	    		}
	    	}
    	}
    	return null;
    }


    /**
     * Returns the loaded state name, not the state PK; use getParticipantStatePK() for the key.
     */
    public LanguageString getParticipantState() {
		return participantStateName;
	}


    public void setParticipantState(LanguageString name) {
		this.participantStateName = name;
	}


    /**
     * null when no name is loaded; otherwise the text for the given language as
     * LanguageString.getString resolves it.
     */
    public String getParticipantState(String language) {
    	String result = null;
    	if (participantStateName != null) {
    		result = participantStateName.getString(language);
    	}
    	return result;
    }


    public LanguageString getParticipantType() {
		return participantTypeName;
	}


    public void setParticipantType(LanguageString name) {
		this.participantTypeName = name;
	}


    public String getParticipantType(String language) {
    	String result = null;
    	if (participantTypeName != null) {
    		result = participantTypeName.getString(language);
    	}
    	return result;
    }


    public EventVO getEventVO() {
		return eventVO;
	}


    public void setEventVO(EventVO eventVO) {
		this.eventVO = eventVO;
	}


	public Long getProfileID() {
		return profileID;
	}


	public void setProfileID(Long profileID) {
		this.profileID = profileID;
	}


	public AccountancyCVO getAccountancyCVO() {
		return accountancyCVO;
	}


	public void setAccountancyCVO(AccountancyCVO accountancyCVO) {
		this.accountancyCVO = accountancyCVO;
	}


	/**
	 * Creates and keeps an empty list on first call without clearing valid, so callers may add to
	 * the returned list directly.
	 */
	public List<ParticipantCustomFieldValue> getCustomFieldValues() {
		if (participantCustomFieldValues == null) {
			participantCustomFieldValues = new ArrayList<>();
		}

		return participantCustomFieldValues;
	}


	/**
	 * Clears valid, unlike the other transient setters.
	 */
	public void setCustomFieldValues(List<ParticipantCustomFieldValue> values) {
		this.valid = false;
		this.participantCustomFieldValues = values;
	}


	/**
	 * Returns the participant custom field value of the custom field with the matching ID ({@code null} if not found).
	 */
	public ParticipantCustomFieldValue getCustomFieldValue(Long customFieldID) {
		// Returns the first entry whose custom-field PK equals the argument, or null when none
		// matches. Each entry must have a non-null custom-field PK, since equals is called on it.
		// It reads the field directly and so does not create the list.
		ParticipantCustomFieldValue participantCustomFieldValue = null;
		if (participantCustomFieldValues != null) {
			for (ParticipantCustomFieldValue value : participantCustomFieldValues) {
				if ( value.getCustomFieldPK().equals(customFieldID) ) {
					participantCustomFieldValue = value;
					break;
				}
			}
		}
		return participantCustomFieldValue;
	}


	public List<ProgrammeBookingCVO> getProgrammeBookingCVOs() {
		return programmeBookingCVOs;
	}


	public void setProgrammeBookingCVOs(List<ProgrammeBookingCVO> value) {
		programmeBookingCVOs = value;
	}


	public List<HotelBookingCVO> getHotelBookingCVOs() {
		return hotelBookingCVOs;
	}


	public void setHotelBookingCVOs(List<HotelBookingCVO> value) {
		hotelBookingCVOs = value;
	}


	public Participant getGroupManager() {
		return groupManager;
	}


	public void setGroupManager(Participant groupManager) {
		this.groupManager = groupManager;
	}

	public Participant getAccompaniedParticipant() {
		return accompaniedParticipant;
	}


	public void setAccompaniedParticipant(Participant accompaniedParticipant) {
		this.accompaniedParticipant = accompaniedParticipant;
	}


	public List<ParticipantCVO> getParticipantHistoryCVOs() {
		return participantHistoryCVOs;
	}


	public void setParticipantHistoryCVOs(List<ParticipantCVO> participantHistoryCVOs) {
		this.participantHistoryCVOs = participantHistoryCVOs;
	}


	/**
	 * Exposes the participant state PK as the generic state PK.
	 */
	@Override
	public Long getStatePK() {
		return getParticipantStatePK();
	}
}
