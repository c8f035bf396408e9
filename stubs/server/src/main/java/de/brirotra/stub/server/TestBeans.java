package de.brirotra.stub.server;

import com.gallabex.messeinfo.hotel.data.HotelCancelationTermVO;
import com.gallabex.messeinfo.hotel.data.HotelContingentVO;
import com.gallabex.messeinfo.hotel.data.HotelOfferingVO;
import com.gallabex.messeinfo.hotel.data.HotelVO;
import com.gallabex.messeinfo.hotel.data.RoomDefinitionVO;
import com.gallabex.messeinfo.hotel.data.VolumeVO;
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
import de.brirotra.test.ITestManager;
import de.brirotra.test.TestEnvironmentSettings;
import de.brirotra.test.builder.CostCenterBuilder;
import de.brirotra.test.builder.CustomerAccountBuilder;
import de.brirotra.test.builder.EventBuilder;
import de.brirotra.test.builder.GateBuilder;
import de.brirotra.test.builder.GateDeviceBuilder;
import de.brirotra.test.builder.HotelBuilder;
import de.brirotra.test.builder.HotelCancelationTermBuilder;
import de.brirotra.test.builder.HotelContingentBuilder;
import de.brirotra.test.builder.HotelOfferingBuilder;
import de.brirotra.test.builder.ImpersonalAccountBuilder;
import de.brirotra.test.builder.InvoiceNoRangeBuilder;
import de.brirotra.test.builder.LocationBuilder;
import de.brirotra.test.builder.ParticipantBuilder;
import de.brirotra.test.builder.ParticipantCustomFieldBuilder;
import de.brirotra.test.builder.ParticipantCustomFieldGroupBuilder;
import de.brirotra.test.builder.ProfileBuilder;
import de.brirotra.test.builder.ProfileCustomFieldBuilder;
import de.brirotra.test.builder.ProfileCustomFieldGroupBuilder;
import de.brirotra.test.builder.ProfileRelationTypeBuilder;
import de.brirotra.test.builder.ProfileRoleBuilder;
import de.brirotra.test.builder.ProgrammeCancelationTermBuilder;
import de.brirotra.test.builder.ProgrammeOfferingBuilder;
import de.brirotra.test.builder.ProgrammePointBuilder;
import de.brirotra.test.builder.ProgrammePointTypeBuilder;
import de.brirotra.test.builder.RoomDefinitionBuilder;
import de.brirotra.test.event.EventGroupBuilder;
import de.brirotra.test.event.ParticipantTypeBuilder;
import de.brirotra.test.hotel.HotelChainBuilder;
import de.brirotra.test.proxy.TestEnvironmentProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntFunction;

/**
 * Stand-in of the app server: the ITestManager, which creates test data with the fixture builders
 * of the library and stores it, and builds and tears down whole test environments. Each create method builds count entities with the indexes from
 * the initial index on; the entities they refer to are taken from the given ID lists in turn.
 * Where a caller (the test environment proxies) hands in other IDs than the parameter name says,
 * the IDs are used as the caller means them.
 */
final class TestBeans {

	private TestBeans() {
	}


	static void register(Store store) {
		Store costCenters1 = store.part(InvoiceBeans.COST_CENTER_1);
		Store costCenters2 = store.part(InvoiceBeans.COST_CENTER_2);

		Beans.serve(new BeanTable<>(ITestManager.class)
			// Profile
			.on("createProfileCustomFieldGroups(int,int)", a -> create(store, ProfileCustomFieldGroup.class, a,
				ProfileCustomFieldGroupBuilder::buildProfileCustomFieldGroup))
			.on("createProfileCustomFields(int,int,List)", a -> create(store, ProfileCustomField.class, a,
				i -> ProfileCustomFieldBuilder.buildProfileCustomField(i, pick(a[2], i))))
			.on("createProfileRoles(int,int)", a -> create(store, ProfileRole.class, a, ProfileRoleBuilder::buildProfileRole))
			.on("createProfileRelationTypes(int,int)", a -> create(store, ProfileRelationType.class, a,
				ProfileRelationTypeBuilder::buildProfileRelationType))
			.on("createProfiles(int,int,boolean)", a -> create(store, Profile.class, a,
				i -> (Boolean) a[2] ? ProfileBuilder.buildBigProfile(i) : ProfileBuilder.buildSmallProfile(i)))

			// Programme and participant types
			.on("createProgrammePointTypes(int,int)", a -> create(store, ProgrammePointTypeVO.class, a,
				ProgrammePointTypeBuilder::buildProgrammePointType))
			.on("createParticipantTypes(int,int)", a -> create(store, ParticipantType.class, a, ParticipantTypeBuilder::build))
			.on("createEventGroups(int,int)", a -> create(store, EventGroup.class, a, EventGroupBuilder::build))

			// Event: the proxy hands in the participant types and gate devices of the event
			.on("createEvent(int,String,boolean,List,List)", a -> {
				int index = (Integer) a[0];
				EventVO event = (Boolean) a[2] ? EventBuilder.buildBigEvent(index) : EventBuilder.buildSmallEvent(index);
				if (a[1] != null) {
					event.setMnemonic((String) a[1]);
				}
				event = store.insert(EventVO.class, event);

				EventBeans.EventLinks links = new EventBeans.EventLinks();
				links.participantTypePKs.addAll(ids(a[3]));
				links.gateDevicePKs.addAll(ids(a[4]));
				store.put(EventBeans.EventLinks.class, event.getID(), links);
				return event;
			})
			.on("createLocations(int,int,Long)", a -> create(store, LocationVO.class, a,
				i -> LocationBuilder.buildLocation(i, (Long) a[2])))
			.on("createInvoiceNoRanges(int,int,Long)", a -> create(store, InvoiceNoRangeVO.class, a,
				i -> InvoiceNoRangeBuilder.buildInvoiceNoRange(i, (Long) a[2])))
			.on("createProgrammePoints(int,int,boolean,Long,List,List)", a -> create(store, ProgrammePointVO.class, a,
				i -> (Boolean) a[2]
					? ProgrammePointBuilder.buildBigProgrammePoint(i, (Long) a[3], pick(a[5], i), pick(a[4], i))
					: ProgrammePointBuilder.buildSmallProgrammePoint(i, (Long) a[3])))
			// the proxy hands in programme points, participant types and invoice number ranges
			.on("createProgrammeOfferings(int,int,boolean,List,List,List)", a -> create(store, ProgrammeOfferingVO.class, a,
				i -> (Boolean) a[2]
					? ProgrammeOfferingBuilder.buildBigProgrammeOffering(i, pick(a[3], i), pick(a[4], i), pick(a[5], i))
					: ProgrammeOfferingBuilder.buildSmallProgrammeOffering(i, pick(a[3], i))))
			// the proxy hands in invoice number ranges and offerings
			.on("createProgrammeCancelationTerms(int,int,List,List)", a -> create(store, ProgrammeCancelationTermVO.class, a,
				i -> ProgrammeCancelationTermBuilder.buildProgrammeCancelationTerm(pick(a[2], i), (ProgrammeOfferingVO) pickRow(a[3], i), i)))
			// the proxy hands in the participant types
			.on("createParticipants(int,int,boolean,Long,List)", a -> create(store, ParticipantVO.class, a,
				i -> (Boolean) a[2]
					? ParticipantBuilder.buildBigParticipant(i, (Long) a[3], pick(a[4], i), null)
					: ParticipantBuilder.buildSmallParticipant(i, (Long) a[3], pick(a[4], i))))

			// Hotel
			.on("createHotelChains(int,int)", a -> create(store, HotelChain.class, a, HotelChainBuilder::build))
			.on("createHotels(int,int,List)", a -> create(store, HotelVO.class, a, i -> HotelBuilder.buildHotel(pick(a[2], i), i)))
			.on("createHotelContingents(int,int,boolean,EventVO,List)", a -> {
				EventVO event = (EventVO) a[3];
				List<HotelContingentVO> contingents = create(store, HotelContingentVO.class, a,
					i -> (Boolean) a[2]
						? HotelContingentBuilder.buildBigHotelContingent(i, event.getID(), pick(a[4], i))
						: HotelContingentBuilder.buildSmallHotelContingent(i, event.getID(), pick(a[4], i)));
				// the volumes of the nights of the event
				for (HotelContingentVO contingent : contingents) {
					for (VolumeVO volume : HotelContingentBuilder.buildVolumes(event.getBeginDate(), event.getEndDate())) {
						volume.setHotelContingentPK(contingent.getID());
						volume.setEventPK(event.getID());
						store.insert(VolumeVO.class, volume);
					}
				}
				return contingents;
			})
			// the proxy hands in invoice number ranges and hotel contingents; each offering gets a
			// room definition of the contingent's hotel
			.on("createHotelOfferings(int,int,boolean,List,List)", a -> create(store, HotelOfferingVO.class, a, i -> {
				Long contingentPK = pick(a[4], i);
				HotelContingentVO contingent = store.find(HotelContingentVO.class, contingentPK);
				RoomDefinitionVO roomDefinition = store.insert(RoomDefinitionVO.class,
					RoomDefinitionBuilder.buildRoomDefinition(contingent == null ? null : contingent.getHotelPK(), i));
				return (Boolean) a[2]
					? HotelOfferingBuilder.buildBigHotelOffering(i, contingentPK, roomDefinition.getID(), pick(a[3], i))
					: HotelOfferingBuilder.buildSmallHotelOffering(i, contingentPK, roomDefinition.getID());
			}))
			// the proxy hands in invoice number ranges and offerings
			.on("createHotelCancelationTerms(int,int,List,List)", a -> create(store, HotelCancelationTermVO.class, a,
				i -> HotelCancelationTermBuilder.buildHotelCancelationTerm(pick(a[2], i), (HotelOfferingVO) pickRow(a[3], i), i)))

			// Custom fields
			.on("createParticipantCustomFieldGroups(int,int,Long)", a -> create(store, ParticipantCustomFieldGroup.class, a,
				i -> ParticipantCustomFieldGroupBuilder.buildParticipantCustomFieldGroup(i, (Long) a[2])))
			.on("createParticipantCustomFields(int,int,List)", a -> create(store, ParticipantCustomField.class, a, i -> {
				ParticipantCustomField field = ParticipantCustomFieldBuilder.buildParticipantCustomField(i, pick(a[2], i));
				// a field belongs to the event of its group
				ParticipantCustomFieldGroup group = store.find(ParticipantCustomFieldGroup.class, field.getGroupPK());
				field.setEventPK(group == null ? null : group.getEventPK());
				return field;
			}))

			// Gates: the proxy hands in the locations of the gates
			.on("createGateDevices(int,int)", a -> create(store, GateDeviceVO.class, a, GateDeviceBuilder::buildGateDevice))
			.on("createGates(int,int,List)", a -> create(store, GateVO.class, a, i -> GateBuilder.buildGate(i, pick(a[2], i))))

			// Accounting
			.on("createImpersonalAccounts(int,int)", a -> create(store, ImpersonalAccountVO.class, a,
				ImpersonalAccountBuilder::buildImpersonalAccount))
			.on("createCustomerAccounts(int,int)", a -> create(store, CustomerAccountVO.class, a,
				CustomerAccountBuilder::buildCustomerAccount))
			.on("createCostCenter1s(int,int)", a -> create(costCenters1, CostCenterVO.class, a, CostCenterBuilder::buildCostCenter))
			.on("createCostCenter2s(int,int)", a -> create(costCenters2, CostCenterVO.class, a, CostCenterBuilder::buildCostCenter))

			// the server builds the environment of the settings (its sub-proxies create the entities
			// through this bean and the managers) and hands the proxy back
			.on("buildTestEnvironment(TestEnvironmentSettings)", a -> new TestEnvironmentProxy((TestEnvironmentSettings) a[0]))

			// the environment deletes its entities through the managers
			.on("tearDown(TestEnvironmentProxy)", a -> {
				((TestEnvironmentProxy) a[0]).delete();
				return null;
			}));
	}


	/**
	 * Build and store args[0] entities with the indexes from args[1] on.
	 */
	private static <T> List<T> create(Store store, Class<T> kind, Object[] args, IntFunction<T> builder) {
		int count = (Integer) args[0];
		int first = (Integer) args[1];
		List<T> rows = new ArrayList<>(count);
		for (int i = first; i < first + count; i++) {
			rows.add( store.insert(kind, builder.apply(i)) );
		}
		return rows;
	}


	private static List<Long> ids(Object list) {
		List<Long> ids = BeanTable.list(list);
		return ids == null ? new ArrayList<>() : ids;
	}


	/**
	 * The ID for index i, taking the IDs in turn; null if there are none.
	 */
	private static Long pick(Object list, int i) {
		List<Long> ids = ids(list);
		return ids.isEmpty() ? null : ids.get(i % ids.size());
	}


	private static Object pickRow(Object list, int i) {
		List<Object> rows = BeanTable.list(list);
		return rows.get(i % rows.size());
	}

}
