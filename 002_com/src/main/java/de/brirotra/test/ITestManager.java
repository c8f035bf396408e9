/*
 * Declares the operations that set up and dismantle a test environment: buildTestEnvironment
 * receives a TestEnvironmentSettings and returns a TestEnvironmentProxy, which tearDown takes
 * back. The other methods each create objects of one entity kind, mostly from a count and a
 * starting index, and return them in a list. Many also take Long ID lists or an event ID whose
 * names point at other kinds, such as chainIDs, hotelIDs or programmePointIDs, so their arguments
 * come from objects made by the matching creators. The two cancelation-term creators take offering
 * objects as well as IDs.
 */
package de.brirotra.test;

import com.gallabex.messeinfo.hotel.data.HotelCancelationTermVO;
import com.gallabex.messeinfo.hotel.data.HotelContingentVO;
import com.gallabex.messeinfo.hotel.data.HotelOfferingVO;
import com.gallabex.messeinfo.hotel.data.HotelVO;
import com.gallabex.messeinfo.invoice.data.CostCenterVO;
import com.gallabex.messeinfo.invoice.data.CustomerAccountVO;
import com.gallabex.messeinfo.invoice.data.ImpersonalAccountVO;
import com.gallabex.messeinfo.invoice.data.InvoiceNoRangeVO;
import com.gallabex.messeinfo.participant.ParticipantCustomField;
import com.gallabex.messeinfo.participant.ParticipantCustomFieldGroup;
import com.gallabex.messeinfo.participant.data.EventVO;
import com.gallabex.messeinfo.participant.data.GateDeviceVO;
import com.gallabex.messeinfo.participant.data.GateVO;
import com.gallabex.messeinfo.participant.data.LocationVO;
import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.messeinfo.participant.data.ProgrammeCancelationTermVO;
import com.gallabex.messeinfo.participant.data.ProgrammeOfferingVO;
import com.gallabex.messeinfo.participant.data.ProgrammePointTypeVO;
import com.gallabex.messeinfo.participant.data.ProgrammePointVO;
import com.gallabex.messeinfo.profile.Profile;
import com.gallabex.messeinfo.profile.ProfileCustomField;
import com.gallabex.messeinfo.profile.ProfileCustomFieldGroup;
import com.gallabex.messeinfo.profile.ProfileRelationType;
import com.gallabex.messeinfo.profile.ProfileRole;

import de.brirotra.event.EventGroup;
import de.brirotra.event.ParticipantType;
import de.brirotra.hotel.HotelChain;
import de.brirotra.test.proxy.TestEnvironmentProxy;

import java.util.List;

/**
 * Every method except doSomething declares throws Exception, so any creation step can fail with a
 * checked exception that the caller must handle or rethrow.
 */
public interface ITestManager  {

	/**
	 * The only method without a throws clause; the job ID is a primitive long, so null cannot be
	 * passed.
	 */
	String doSomething(long jobID);


	/**
	 * Creates the test environment according to the given settings.
	 */
	public TestEnvironmentProxy buildTestEnvironment(TestEnvironmentSettings settings) throws Exception;


	/**
	 * Takes the proxy returned by buildTestEnvironment, so a caller keeps that proxy until the
	 * test ends and then passes it back here.
	 */
	void tearDown(TestEnvironmentProxy testEnvironmentProxy) throws Exception;



	// Profile
	public List<ProfileCustomFieldGroup> createProfileCustomFieldGroups(
		int profileCustomFieldGroupCount,
		int initialGroupIndex
	)
	throws Exception;


	/**
	 * Takes group IDs, not the ProfileCustomFieldGroup objects that createProfileCustomFieldGroups
	 * returns, so a caller maps those groups to their IDs first.
	 */
	public List<ProfileCustomField> createProfileCustomFields(
		int profileCustomFiedCount,
		int initialFieldIndex,
		List<Long> groupIDs
	)
	throws Exception;


	/**
	 * Same count-plus-start-index shape as createProfiles; the profileRoleIDs parameters of
	 * createProgrammeOfferings and createHotelOfferings take IDs of roles like these.
	 */
	public List<ProfileRole> createProfileRoles(
		int roleCount,
		int initialRoleIndex
	)
	throws Exception;


	/**
	 * No other method here takes relation-type IDs, so the returned list feeds no later creator.
	 */
	public List<ProfileRelationType> createProfileRelationTypes(
		int relationTypeCount,
		int initialIndex
	)
	throws Exception;


	/**
	 * Creates profiles.
	 *
	 * @param profileCount  The number of profiles to create.
	 * @param initalProfileIndex The first profile index number to be used.
	 * @param bigProfile  Should the created profiles be big or small?
	 */
	public List<Profile> createProfiles(
		int profileCount,
		int initalProfileIndex,
		boolean bigProfile
	)
	throws Exception;



	// Programme
	List<ProgrammePointTypeVO> createProgrammePointTypes(
		int programmePointTypeCount,
		int initialProgrammePointTypeIndex
	)
	throws Exception;



	// Participant
	List<ParticipantType> createParticipantTypes(
		int participantTypeCount,
		int initialTypeIndex
	)
	throws Exception;


	/**
	 * IDs of these groups fit the groupIDs parameter of createEvent, just as participant-type IDs
	 * fit its typeIDs.
	 */
	public List<EventGroup> createEventGroups(
		int eventGroupCount,
		int initialEventGroupIndex
	)
	throws Exception;

	/**
	 * Returns a single EventVO, so it takes one index instead of a count and a start index; the
	 * parameter is named short_ because short is a Java keyword.
	 */
	EventVO createEvent(
		int index,
		String short_,
		boolean big,
		List<Long> typeIDs,
		List<Long> groupIDs
	)
	throws Exception;


	// Event Date 1
	List<LocationVO> createLocations(
		int locationCount,
		int initialLocationIndex,
		Long eventID
	)
	throws Exception;



	// Event Date 2
	List<InvoiceNoRangeVO> createInvoiceNoRanges(
		int rangeCount,
		int initialRangeIndex,
		Long eventID
	)
	throws Exception;



	// Event Date 5
	List<ProgrammePointVO> createProgrammePoints(
		int programmePointCount,
		int initalProgrammePointCount,
		boolean bigProgrammePoint,
		Long eventID,
		List<Long> programmePointTypeIDs,
		List<Long> locationIDs
	)
	throws Exception;




	// Event Date 6
	List<ProgrammeOfferingVO> createProgrammeOfferings(
		int programmeOfferingCount,
		int initialProgrammeOfferingIndex,
		boolean bigProgrammeOffering,
		List<Long> programmePointIDs,
		List<Long> participantTypeIDs,
		List<Long> profileRoleIDs
	)
	throws Exception;


	// Event Date 7
	List<ProgrammeCancelationTermVO> createProgrammeCancelationTerms(
		int cancelationTermCount,
		int initialCancelationTermIndex,
		List<Long> feeIDs,
		List<ProgrammeOfferingVO> offerings
	)
	throws Exception;




	// Event Date 12
	List<ParticipantVO> createParticipants(
		int participantCount,
		int initialParticipantIndex,
		boolean bigParticipant,
		Long eventID,
		List<Long> programmePointIDs
	)
	throws Exception;




	// Hotel Chain

	public List<HotelChain> createHotelChains(int hotelChainCount, int initialHotelChainIndex)
		throws Exception;



	// Hotel

	public List<HotelVO> createHotels(int hotelCount, int initialHotelIndex, List<Long> chainIDs)
		throws Exception;



	// Hotel Contingent

	public List<HotelContingentVO> createHotelContingents(
		int hotelContingentCount,
		int initialHotelContingentIndex,
		boolean bigHotelContingent,
		EventVO event,
		List<Long> hotelIDs
	)
	throws Exception;



	// Hotel Offering

	public List<HotelOfferingVO> createHotelOfferings(
		int hotelOfferingCount,
		int initialHotelOfferingIndex,
		boolean bigHotelOffering,
		List<Long> feeIDs,
		List<Long> profileRoleIDs
	)
	throws Exception;


	// HotelCancelationTerm

	public List<HotelCancelationTermVO> createHotelCancelationTerms(
		int hotelCancelationTermCount,
		int initialHotelCancelationTermIndex,
		List<Long> hotelOfferingIDs,
		List<HotelOfferingVO> hotelOfferingVOs
	)
	throws Exception;


	// Participant custom field groups and their fields

	public List<ParticipantCustomFieldGroup> createParticipantCustomFieldGroups(
		int participantCustomFieldGrouCount,
		int initalParticipantCustomFieldGrouIndex,
		Long eventID
	)
	throws Exception;


	/**
	 * Takes group IDs, like createProfileCustomFields, while the groups themselves are tied to an
	 * event through the eventID parameter of createParticipantCustomFieldGroups.
	 */
	public List<ParticipantCustomField> createParticipantCustomFields(
		int participantCustomFieldCount,
		int initialParticipantCustomFieldIndex,
		List<Long> groupIDs
	)
	throws Exception;


	// Event Date 0

	public List<GateDeviceVO> createGateDevices(int gateDeviceCount,
		int initialGateDeviceIndex)
	throws Exception;



	// Event Date 1

	public List<GateVO> createGates(
		int gateCount,
		int initialGateIndex,
		List<Long> gateDeviceIDs
	)
	throws Exception;



	// Accounting

	public List<ImpersonalAccountVO> createImpersonalAccounts(int count, int initialImpersonalAccountIndex)
	throws Exception;


	/**
	 * Takes only a count and a start index and no IDs of other entities, like the other accounting
	 * creators.
	 */
	public List<CustomerAccountVO> createCustomerAccounts(int count, int initialImpersonalAccountIndex)
	throws Exception;


	/**
	 * Returns CostCenterVO, the same element type as createCostCenter2s, so which level a list
	 * holds is known only from the method that made it.
	 */
	public List<CostCenterVO> createCostCenter1s(int costCenter1Count, int initialCostCenter1Index)
	throws Exception;


	public List<CostCenterVO> createCostCenter2s(int costCenter2Count, int initialCostCenter2Index)
	throws Exception;


}
