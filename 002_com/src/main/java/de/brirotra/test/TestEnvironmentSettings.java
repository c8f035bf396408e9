/*
 * Holds, for one named test, how many objects of each entity kind to create and whether to create
 * big variants, and is the value that ITestManager.buildTestEnvironment receives. Every count
 * starts at 0 and every flag but one at false, so a fresh instance asks for nothing while
 * keepEntitiesAfterInit stays true. Each setting has a getter and a setter, and all but testName
 * and keepEntitiesAfterInit also have a fluent method returning this, so calls chain as in new
 * TestEnvironmentSettings(getClass()).profileCount(5).bigProfile().withEvent(2). The fluent event
 * methods also switch withEvent on.
 */
package de.brirotra.test;

import java.io.Serializable;

/**
 * All fields are Strings, ints or booleans, so default Java serialization can write the whole
 * instance.
 */
public class TestEnvironmentSettings implements Serializable {

	/**
	 * Declared explicitly so the serialized form keeps the same stream version across recompiles;
	 * change it only with an incompatible field change.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Set by either constructor and never defaulted, so it is null only when null is passed in.
	 */
	private String testName;
	/**
	 * The one setting that defaults to true; it has no fluent method, so it is turned off with
	 * setKeepEntitiesAfterInit(false).
	 */
	private boolean keepEntitiesAfterInit = true;

	/**
	 * These initializers restate the Java default of 0, so removing them changes nothing, and no
	 * setter here rejects negative counts.
	 */
	private int profileCustomFieldGroupCount = 0;
	private int profileCustomFieldCount = 0;
	private int profileRoleCount = 0;
	private int profileRelationTypeCount = 0;
	private int profileCount = 0;
	/**
	 * Big flags choose the big variant, matching the boolean big parameters that createProfiles
	 * and similar ITestManager creators take.
	 */
	private boolean bigProfile = false;

	private int participantTypeCount = 0;

	private int eventGroupCount = 0;
	private int gateDeviceCount = 0;

	private int impersonalAccountCount = 0;
	private int customerAccountCount = 0;
	private int costCenter1Count = 0;
	private int costCenter2Count = 0;

	/**
	 * withEvent, bigEvent and eventIndex work as a group: withEvent(int), smallEvent() and
	 * bigEvent() all set withEvent to true, while the plain setters change one field only.
	 */
	private boolean withEvent = false;
	private boolean bigEvent = false;
	/**
	 * Stays 0 unless withEvent(int) or setEventIndex changes it.
	 */
	private int eventIndex = 0;

	private int locationCount = 0;
	private int invoiceNoRangeCount = 0;
	private int programmePointTypeCount = 0;
	private int programmePointCount = 0;
	private boolean bigProgrammePoint = false;
	private int gateCount = 0;
	private int programmeOfferingCount = 0;
	private boolean bigProgrammeOffering = false;
	private int programmeCancelationTermCount = 0;

	private int participantCount = 0;
	private boolean bigParticipant = false;

	private int hotelChainCount = 0;
	private int hotelCount = 0;
	private boolean bigHotel = false;
	private int hotelContingentCount = 0;
	private boolean bigHotelContingent = false;
	private int hotelOfferingCount = 0;
	private boolean bigHotelOffering = false;
	private int hotelCancelationTermCount = 0;

	private int participantCustomFieldGroupCount = 0;
	private int participantCustomFieldCount = 0;


	/**
	 * Stores the name as given, without a null or empty check.
	 */
	public TestEnvironmentSettings(String testName) {
		this.testName = testName;
	}

	/**
	 * Uses the simple class name, so a test class de.example.FooTest yields "FooTest"; a null
	 * class throws NullPointerException at getSimpleName.
	 */
	public TestEnvironmentSettings(Class<?> testClass) {
		this.testName = testClass.getSimpleName();
	}


	// testName

	public String getTestName() {
		return testName;
	}


	/**
	 * Replaces the name chosen by the constructor; there is no fluent form for it.
	 */
	public void setTestName(String testName) {
		this.testName = testName;
	}


	// keepEntitiesAfterInit

	public boolean isKeepEntitiesAfterInit() {
		return keepEntitiesAfterInit;
	}


	public void setKeepEntitiesAfterInit(boolean keepEntitiesAfterInit) {
		this.keepEntitiesAfterInit = keepEntitiesAfterInit;
	}


	// profileCustomFieldGroupCount

	public int getProfileCustomFieldGroupCount() {
		return profileCustomFieldGroupCount;
	}


	public void setProfileCustomFieldGroupCount(int profileCustomFieldGroupCount) {
		this.profileCustomFieldGroupCount = profileCustomFieldGroupCount;
	}


	/**
	 * Assigns the field directly instead of calling the setter, as every fluent method here does,
	 * so a subclass overriding a setter would not see fluent calls.
	 */
	public TestEnvironmentSettings profileCustomFieldGroupCount(int profileCustomFieldGroupCount) {
		this.profileCustomFieldGroupCount = profileCustomFieldGroupCount;
		return this;
	}


	// profileCustomFieldCount

	public int getProfileCustomFieldCount() {
		return profileCustomFieldCount;
	}


	public void setProfileCustomFieldCount(int profileCustomFieldCount) {
		this.profileCustomFieldCount = profileCustomFieldCount;
	}


	/**
	 * Returns this so the count chains with other settings; the last call for a field wins, e.g.
	 * profileCustomFieldCount(3).profileCustomFieldCount(7) leaves 7.
	 */
	public TestEnvironmentSettings profileCustomFieldCount(int profileCustomFieldCount) {
		this.profileCustomFieldCount = profileCustomFieldCount;
		return this;
	}


	// profileRoleCount

	public int getProfileRoleCount() {
		return profileRoleCount;
	}


	public void setProfileRoleCount(int profileRoleCount) {
		this.profileRoleCount = profileRoleCount;
	}


	public TestEnvironmentSettings profileRoleCount(int profileRoleCount) {
		this.profileRoleCount = profileRoleCount;
		return this;
	}


	// profileRelationTypeCount

	public int getProfileRelationTypeCount() {
		return profileRelationTypeCount;
	}


	public void setProfileRelationTypeCount(int profileRelationTypeCount) {
		this.profileRelationTypeCount = profileRelationTypeCount;
	}


	public TestEnvironmentSettings profileRelationTypeCount(int profileRelationTypeCount) {
		this.profileRelationTypeCount = profileRelationTypeCount;
		return this;
	}


	// profileCount

	public int getProfileCount() {
		return profileCount;
	}


	public void setProfileCount(int profileCount) {
		this.profileCount = profileCount;
	}


	/**
	 * Example chain: profileCount(10).bigProfile() leaves profileCount 10 and bigProfile true,
	 * while related counts such as profileRoleCount stay 0.
	 */
	public TestEnvironmentSettings profileCount(int profileCount) {
		this.profileCount = profileCount;
		return this;
	}


	// bigProfile

	public boolean isBigProfile() {
		return bigProfile;
	}


	public void setBigProfile(boolean bigProfile) {
		this.bigProfile = bigProfile;
	}


	/**
	 * Takes no argument and only ever sets the flag to true; undo it with setBigProfile(false).
	 */
	public TestEnvironmentSettings bigProfile() {
		this.bigProfile = true;
		return this;
	}


	// participantTypeCount

	public int getParticipantTypeCount() {
		return participantTypeCount;
	}


	public void setParticipantTypeCount(int participantTypeCount) {
		this.participantTypeCount = participantTypeCount;
	}


	public TestEnvironmentSettings participantTypeCount(int participantTypeCount) {
		this.participantTypeCount = participantTypeCount;
		return this;
	}


	// eventGroupCount

	public int getEventGroupCount() {
		return eventGroupCount;
	}


	public void setEventGroupCount(int eventGroupCount) {
		this.eventGroupCount = eventGroupCount;
	}


	public TestEnvironmentSettings eventGroupCount(int eventGroupCount) {
		this.eventGroupCount = eventGroupCount;
		return this;
	}


	// gateDeviceCount

	public int getGateDeviceCount() {
		return gateDeviceCount;
	}


	public void setGateDeviceCount(int gateDeviceCount) {
		this.gateDeviceCount = gateDeviceCount;
	}


	public TestEnvironmentSettings gateDeviceCount(int gateDeviceCount) {
		this.gateDeviceCount = gateDeviceCount;
		return this;
	}


	// impersonalAccountCount

	public int getImpersonalAccountCount() {
		return impersonalAccountCount;
	}


	public void setImpersonalAccountCount(int impersonalAccountCount) {
		this.impersonalAccountCount = impersonalAccountCount;
	}


	public TestEnvironmentSettings impersonalAccountCount(int impersonalAccountCount) {
		this.impersonalAccountCount = impersonalAccountCount;
		return this;
	}


	// customerAccountCount

	public int getCustomerAccountCount() {
		return customerAccountCount;
	}


	public void setCustomerAccountCount(int customerAccountCount) {
		this.customerAccountCount = customerAccountCount;
	}


	public TestEnvironmentSettings customerAccountCount(int customerAccountCount) {
		this.customerAccountCount = customerAccountCount;
		return this;
	}


	// costCenter1Count

	public int getCostCenter1Count() {
		return costCenter1Count;
	}


	public void setCostCenter1Count(int costCenter1Count) {
		this.costCenter1Count = costCenter1Count;
	}


	public TestEnvironmentSettings costCenter1Count(int costCenter1Count) {
		this.costCenter1Count = costCenter1Count;
		return this;
	}


	// costCenter2Count

	public int getCostCenter2Count() {
		return costCenter2Count;
	}


	public void setCostCenter2Count(int costCenter2Count) {
		this.costCenter2Count = costCenter2Count;
	}


	public TestEnvironmentSettings costCenter2Count(int costCenter2Count) {
		this.costCenter2Count = costCenter2Count;
		return this;
	}


	/**
	 * Defaults to false; only withEvent(int), smallEvent(), bigEvent() or setWithEvent(true) turn
	 * it on.
	 */
	public boolean isWithEvent() {
		return withEvent;
	}


	public void setWithEvent(boolean withEvent) {
		this.withEvent = withEvent;
	}


	public int getEventIndex() {
		return eventIndex;
	}


	/**
	 * Changes only the index; unlike withEvent(int) it leaves withEvent as it is, so with the flag
	 * still false the index is stored while the flag says there is no event.
	 */
	public void setEventIndex(int eventIndex) {
		this.eventIndex = eventIndex;
	}


	/**
	 * Sets the flag and the index together and leaves bigEvent unchanged, e.g. withEvent(3) on a
	 * fresh instance gives withEvent true, eventIndex 3, bigEvent false.
	 */
	public TestEnvironmentSettings withEvent(int eventIndex) {
		this.withEvent = true;
		this.eventIndex = eventIndex;
		return this;
	}


	public boolean isBigEvent() {
		return bigEvent;
	}


	/**
	 * Changes only the size flag and, unlike smallEvent() and bigEvent(), does not set withEvent.
	 */
	public void setBigEvent(boolean bigEvent) {
		this.bigEvent = bigEvent;
	}


	/**
	 * Turns the event on and makes it small but keeps eventIndex, so on a fresh instance the index
	 * stays 0 unless withEvent(int) is also called.
	 */
	public TestEnvironmentSettings smallEvent() {
		this.withEvent = true;
		this.bigEvent = false;
		return this;
	}


	/**
	 * Like smallEvent() but with bigEvent true; withEvent(4).bigEvent() and
	 * bigEvent().withEvent(4) both give withEvent true, bigEvent true and eventIndex 4.
	 */
	public TestEnvironmentSettings bigEvent() {
		this.withEvent = true;
		this.bigEvent = true;
		return this;
	}





	// locationCount

	public int getLocationCount() {
		return locationCount;
	}


	public void setLocationCount(int locationCount) {
		this.locationCount = locationCount;
	}


	public TestEnvironmentSettings locationCount(int locationCount) {
		this.locationCount = locationCount;
		return this;
	}


	// invoiceNoRangeCount

	public int getInvoiceNoRangeCount() {
		return invoiceNoRangeCount;
	}


	public void setInvoiceNoRangeCount(int invoiceNoRangeCount) {
		this.invoiceNoRangeCount = invoiceNoRangeCount;
	}


	public TestEnvironmentSettings invoiceNoRangeCount(int invoiceNoRangeCount) {
		this.invoiceNoRangeCount = invoiceNoRangeCount;
		return this;
	}


	// programmePointTypeCount

	public int getProgrammePointTypeCount() {
		return programmePointTypeCount;
	}


	public void setProgrammePointTypeCount(int programmePointTypeCount) {
		this.programmePointTypeCount = programmePointTypeCount;
	}


	public TestEnvironmentSettings programmePointTypeCount(int programmePointTypeCount) {
		this.programmePointTypeCount = programmePointTypeCount;
		return this;
	}


	// programmePointCount

	public int getProgrammePointCount() {
		return programmePointCount;
	}


	public void setProgrammePointCount(int programmePointCount) {
		this.programmePointCount = programmePointCount;
	}


	public TestEnvironmentSettings programmePointCount(int programmePointCount) {
		this.programmePointCount = programmePointCount;
		return this;
	}


	// bigProgrammePoint

	public boolean isBigProgrammePoint() {
		return bigProgrammePoint;
	}


	public void setBigProgrammePoint(boolean bigProgrammePoint) {
		this.bigProgrammePoint = bigProgrammePoint;
	}


	/**
	 * Like the other big-flag fluent methods, it cannot reset the flag to false.
	 */
	public TestEnvironmentSettings bigProgrammePoint() {
		this.bigProgrammePoint = true;
		return this;
	}


	// gateCount

	public int getGateCount() {
		return gateCount;
	}


	public void setGateCount(int gateCount) {
		this.gateCount = gateCount;
	}


	public TestEnvironmentSettings gateCount(int gateCount) {
		this.gateCount = gateCount;
		return this;
	}


	// programmeOfferingCount

	public int getProgrammeOfferingCount() {
		return programmeOfferingCount;
	}


	public void setProgrammeOfferingCount(int programmeOfferingCount) {
		this.programmeOfferingCount = programmeOfferingCount;
	}


	public TestEnvironmentSettings programmeOfferingCount(int programmeOfferingCount) {
		this.programmeOfferingCount = programmeOfferingCount;
		return this;
	}


	// bigProgrammeOffering

	public boolean isBigProgrammeOffering() {
		return bigProgrammeOffering;
	}


	public void setBigProgrammeOffering(boolean bigProgrammeOffering) {
		this.bigProgrammeOffering = bigProgrammeOffering;
	}


	public TestEnvironmentSettings bigProgrammeOffering() {
		this.bigProgrammeOffering = true;
		return this;
	}


	// programmeCancelationTermCount

	public int getProgrammeCancelationTermCount() {
		return programmeCancelationTermCount;
	}


	public void setProgrammeCancelationTermCount(int programmeCancelationTermCount) {
		this.programmeCancelationTermCount = programmeCancelationTermCount;
	}


	public TestEnvironmentSettings programmeCancelationTermCount(int programmeCancelationTermCount) {
		this.programmeCancelationTermCount = programmeCancelationTermCount;
		return this;
	}


	// participantCount

	public int getParticipantCount() {
		return participantCount;
	}


	public void setParticipantCount(int participantCount) {
		this.participantCount = participantCount;
	}


	public TestEnvironmentSettings participantCount(int participantCount) {
		this.participantCount = participantCount;
		return this;
	}


	// bigParticipant

	public boolean isBigParticipant() {
		return bigParticipant;
	}


	public void setBigParticipant(boolean bigParticipant) {
		this.bigParticipant = bigParticipant;
	}


	/**
	 * Same one-way pattern as bigProfile(); an instance reused for small participants needs
	 * setBigParticipant(false).
	 */
	public TestEnvironmentSettings bigParticipant() {
		this.bigParticipant = true;
		return this;
	}


	// hotelChainCount

	public int getHotelChainCount() {
		return hotelChainCount;
	}


	public void setHotelChainCount(int hotelChainCount) {
		this.hotelChainCount = hotelChainCount;
	}


	public TestEnvironmentSettings hotelChainCount(int hotelChainCount) {
		this.hotelChainCount = hotelChainCount;
		return this;
	}


	// hotelCount

	public int getHotelCount() {
		return hotelCount;
	}


	public void setHotelCount(int hotelCount) {
		this.hotelCount = hotelCount;
	}


	public TestEnvironmentSettings hotelCount(int hotelCount) {
		this.hotelCount = hotelCount;
		return this;
	}


	// bigHotel

	public boolean isBigHotel() {
		return bigHotel;
	}


	public void setBigHotel(boolean bigHotel) {
		this.bigHotel = bigHotel;
	}


	/**
	 * Sets the flag to true only, like the other big-flag fluent methods.
	 */
	public TestEnvironmentSettings bigHotel() {
		this.bigHotel = true;
		return this;
	}


	// hotelContingentCount

	public int getHotelContingentCount() {
		return hotelContingentCount;
	}


	public void setHotelContingentCount(int hotelContingentCount) {
		this.hotelContingentCount = hotelContingentCount;
	}


	public TestEnvironmentSettings hotelContingentCount(int hotelContingentCount) {
		this.hotelContingentCount = hotelContingentCount;
		return this;
	}


	// bigHotelContingent

	public boolean isBigHotelContingent() {
		return bigHotelContingent;
	}


	public void setBigHotelContingent(boolean bigHotelContingent) {
		this.bigHotelContingent = bigHotelContingent;
	}


	public TestEnvironmentSettings bigHotelContingent() {
		this.bigHotelContingent = true;
		return this;
	}


	// hotelOfferingCount

	public int getHotelOfferingCount() {
		return hotelOfferingCount;
	}


	public void setHotelOfferingCount(int hotelOfferingCount) {
		this.hotelOfferingCount = hotelOfferingCount;
	}


	public TestEnvironmentSettings hotelOfferingCount(int hotelOfferingCount) {
		this.hotelOfferingCount = hotelOfferingCount;
		return this;
	}


	// bigHotelOffering

	public boolean isBigHotelOffering() {
		return bigHotelOffering;
	}


	public void setBigHotelOffering(boolean bigHotelOffering) {
		this.bigHotelOffering = bigHotelOffering;
	}


	public TestEnvironmentSettings bigHotelOffering() {
		this.bigHotelOffering = true;
		return this;
	}


	// hotelCancelationTermCount

	public int getHotelCancelationTermCount() {
		return hotelCancelationTermCount;
	}


	public void setHotelCancelationTermCount(int hotelCancelationTermCount) {
		this.hotelCancelationTermCount = hotelCancelationTermCount;
	}


	public TestEnvironmentSettings hotelCancelationTermCount(int hotelCancelationTermCount) {
		this.hotelCancelationTermCount = hotelCancelationTermCount;
		return this;
	}


	// participantCustomFieldGroupCount

	public int getParticipantCustomFieldGroupCount() {
		return participantCustomFieldGroupCount;
	}


	public void setParticipantCustomFieldGroupCount(int participantCustomFieldGroupCount) {
		this.participantCustomFieldGroupCount = participantCustomFieldGroupCount;
	}


	/**
	 * Kept apart from profileCustomFieldGroupCount; setting one count leaves the other untouched.
	 */
	public TestEnvironmentSettings participantCustomFieldGroupCount(int participantCustomFieldGroupCount) {
		this.participantCustomFieldGroupCount = participantCustomFieldGroupCount;
		return this;
	}


	// participantCustomFieldCount

	public int getParticipantCustomFieldCount() {
		return participantCustomFieldCount;
	}


	public void setParticipantCustomFieldCount(int participantCustomFieldCount) {
		this.participantCustomFieldCount = participantCustomFieldCount;
	}


	/**
	 * Like every other fluent method, it returns this for chaining and performs no validation on
	 * the value.
	 */
	public TestEnvironmentSettings participantCustomFieldCount(int participantCustomFieldCount) {
		this.participantCustomFieldCount = participantCustomFieldCount;
		return this;
	}


}
