package de.brirotra.test.proxy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.messeinfo.hotel.data.HotelContingentCVOSettings;
import com.gallabex.messeinfo.hotel.data.HotelContingentVO;
import com.gallabex.messeinfo.hotel.data.VolumeVO;
import com.gallabex.messeinfo.participant.data.EventVO;
import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.messeinfo.participant.data.ProgrammeOfferingVO;
import com.gallabex.messeinfo.participant.data.ProgrammePointVO;
import com.gallabex.messeinfo.profile.Profile;

import de.brirotra.LookupService;
import de.brirotra.LookupServiceMode;
import de.brirotra.event.EventGroup;
import de.brirotra.stub.server.StandInServer;
import de.brirotra.test.TestEnvironmentSettings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The test-data environment that a test of a server-side job builds, here against the
 * server stand-in (LOCAL): the sub-proxies create their entities through ITestManager with the
 * fixture builders, hand each other the IDs they need, load them through the managers and remove
 * them again.
 */
class TestEnvironmentProxyTest {

	@BeforeAll
	static void login() throws Exception {
		LookupService.login(LookupServiceMode.LOCAL, StandInServer.getUser(), StandInServer.getPassword(), null);
	}


	@AfterAll
	static void logout() {
		LookupService.logout();
	}


	@Test
	void environmentOfAnEventIsBuiltAndTornDown() throws Exception {
		TestEnvironmentSettings settings = new TestEnvironmentSettings(getClass()).withEvent(2).participantCount(2).hotelContingentCount(1);

		TestEnvironmentProxy environment = new TestEnvironmentProxy(settings);

		Long eventId = environment.getEventId();
		EventVO event = environment.getEvent();
		assertEquals(eventId, event.getID());
		assertEquals(2, environment.getParticipantCount());
		for (ParticipantVO participant : environment.getParticipantList()) {
			assertEquals(eventId, participant.getEventId());
			assertEquals(participant.getID(), LookupService.getParticipantMgr().getParticipantVO(participant.getID()).getID());
		}

		// a contingent of the event in a hotel that the environment made for it
		HotelContingentVO contingent = environment.getHotelContingent(0);
		assertEquals(eventId, contingent.getEventPK());
		assertEquals(environment.getHotelId(0), contingent.getHotelPK());

		environment.tearDown();

		assertNull(LookupService.getEventMgr().getEventVO(eventId));
		assertNull(LookupService.getParticipantMgr().getParticipantVO(environment.getParticipantId(0)));
	}


	@Test
	void arrivalAndDepartureComeFromTheVolumesOfTheContingent() throws Exception {
		TestEnvironmentProxy environment = new TestEnvironmentProxy(new TestEnvironmentSettings(getClass()).hotelContingentCount(1));
		Long contingentId = environment.getHotelContingentId(0);
		HotelContingentCVOSettings withVolumes = new HotelContingentCVOSettings();
		withVolumes.withVolumeVOs = true;
		List<VolumeVO> volumes = LookupService.getHotelContingentMgr().getHotelContingentCVO(contingentId, withVolumes).getVolumes();

		assertEquals(volumes.get(0).getDay(), environment.getArrivalOfHotelContingent(contingentId));
		// the morning after the last night
		assertEquals(volumes.get(volumes.size() - 1).getDay().plusDays(1), environment.getDepartureOfHotelContingent(contingentId));
		assertEquals(volumes.size(), environment.getNightCountOfHotelContingent(contingentId));

		environment.tearDown();
	}


	@Test
	void entitiesAreMadeOnDemandWithConsecutiveIndexes() throws Exception {
		TestEnvironmentProxy environment = new TestEnvironmentProxy(new TestEnvironmentSettings(getClass()));

		// counts and lists never create
		assertEquals(0, environment.getProfileCount());
		assertTrue(environment.getProfileList().isEmpty());

		Profile second = environment.getProfile(1);
		assertEquals(2, environment.getProfileCount());
		Profile third = environment.getNewProfile();
		assertEquals(3, environment.getProfileCount());
		assertEquals(environment.getProfileId(2), third.getID());

		List<String> names = environment.getProfileList().stream().map(Profile::getLastName).collect(Collectors.toList());
		assertEquals(List.of("Little0", "Little1", "Little2"), names);
		assertEquals("Little1", second.getLastName());

		environment.tearDown();
		assertNull(LookupService.getProfileMgr().find(third.getID()));
	}


	@Test
	void entitiesAreCachedUntilFreed() throws Exception {
		TestEnvironmentSettings settings = new TestEnvironmentSettings(getClass()).profileRoleCount(1).profileRelationTypeCount(1);
		TestEnvironmentProxy environment = new TestEnvironmentProxy(settings);
		Object role = environment.getProfileRole(0);
		Object relationType = environment.getProfileRelationType(0);
		assertSame(role, environment.getProfileRole(0));
		assertSame(relationType, environment.getProfileRelationType(0));

		environment.freeEntities();

		// loaded again from the server
		assertNotSame(role, environment.getProfileRole(0));
		assertNotSame(relationType, environment.getProfileRelationType(0));
		assertEquals(environment.getProfileRelationTypeId(0), environment.getProfileRelationType(0).getID());

		// not kept after the build: loaded on first access
		settings.setKeepEntitiesAfterInit(false);
		TestEnvironmentProxy unkept = new TestEnvironmentProxy(settings);
		assertEquals(unkept.getProfileRoleId(0), unkept.getProfileRole(0).getID());

		environment.tearDown();
		unkept.tearDown();
	}


	@Test
	void eventGroupsOfTheSettingsAreMadeAndRemoved() throws Exception {
		TestEnvironmentProxy environment = new TestEnvironmentProxy(new TestEnvironmentSettings(getClass()).eventGroupCount(2));

		assertEquals(2, environment.getEventGroupCount());
		List<Long> ids = environment.getEventGroupIdList();
		assertEquals(2, LookupService.getEventGroupMgr().read(ids).size());

		environment.tearDown();

		assertTrue(LookupService.getEventGroupMgr().read(ids).isEmpty());
	}


	@Test
	void idsOfEntitiesAlreadyOnTheServerAreReusedIfThereAreEnough() throws Exception {
		List<EventGroup> existing = LookupService.getTestMgr().createEventGroups(2, 0);
		TestEnvironmentProxy environment = new TestEnvironmentProxy(new TestEnvironmentSettings(getClass()));

		List<Long> ids = environment.getEventGroupIdList(1, 1);

		assertEquals(1, ids.size());
		// none of the environment's own
		assertEquals(0, environment.getEventGroupCount());

		// not enough on the server: made
		int onServer = LookupService.getEventGroupMgr().readAll().size();
		List<Long> made = environment.getEventGroupIdList(onServer + 1, onServer + 1);
		assertEquals(onServer + 1, made.size());
		assertEquals(onServer + 1, environment.getEventGroupCount());

		environment.tearDown();
		for (EventGroup eventGroup : existing) {
			LookupService.getEventGroupMgr().delete(eventGroup.getId());
		}
	}


	@Test
	void anEventOfAHighIndexEndsFourDaysAfterItBegins() throws Exception {
		TestEnvironmentProxy environment = new TestEnvironmentProxy(new TestEnvironmentSettings(getClass()).withEvent(30));

		EventVO event = environment.getEvent();
		assertEquals(event.getBeginDate().plusDays(4), event.getEndDate());
		environment.tearDown();
	}


	@Test
	void deleteGoesOnAfterAFailureAndReportsIt() throws Exception {
		TestEnvironmentProxy environment = new TestEnvironmentProxy(new TestEnvironmentSettings(getClass()).withEvent(0).gateDeviceCount(1));
		Long gateDeviceId = environment.getGateDeviceId(0);
		// the event is gone before the environment deletes it
		LookupService.getEventMgr().deleteEvent(environment.getEventId(), true);

		Exception e = assertThrows(Exception.class, environment::delete);

		assertTrue(e.getMessage().startsWith("The following errors occured during tearing down the test environment:\n"), e.getMessage());
		assertNull(LookupService.getGateDeviceMgr().getGateDeviceVO(gateDeviceId));
	}


	/**
	 * The stand-in in a JVM of its own, as a client meets the server: there the server's own work
	 * (the proxies that it builds and tears down) reaches its beans LOCAL, as in the app server.
	 * @return the process, whose first line of output was the URL of the stand-in
	 */
	private static Process startServerProcess(String[] url) throws Exception {
		Process process = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
			"-cp", System.getProperty("java.class.path"),
			"-D" + StandInServer.USER_PROPERTY + "=" + StandInServer.getUser(),
			"-D" + StandInServer.PASSWORD_PROPERTY + "=" + StandInServer.getPassword(),
			StandInServer.class.getName(), "0")
			// its log, beside the test reports
			.redirectError(Paths.get("target", "stand-in-process.log").toFile())
			.start();
		BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
		String line = CompletableFuture.supplyAsync(() -> {
			try {
				return out.readLine();
			}
			catch (IOException e) {
				return null;
			}
		}).get(2, TimeUnit.MINUTES);
		assertTrue(line != null && line.startsWith("Server stand-in running at "), line);
		url[0] = line.substring("Server stand-in running at ".length()).split(" ")[0];
		return process;
	}


	/**
	 * The documented way: the server builds the environment of the settings and hands the proxy
	 * back (here over REMOTE, through Hessian); its tearDown leaves nothing of the event stored.
	 */
	@Test
	void buildTestEnvironmentOverRemoteAndTearDownLeavesNothingOfTheEvent() throws Exception {
		TestEnvironmentSettings settings = new TestEnvironmentSettings(getClass()).withEvent(3)
			.participantCount(2).participantCustomFieldGroupCount(1).participantCustomFieldCount(2)
			.locationCount(1).gateCount(1).invoiceNoRangeCount(1)
			.programmePointCount(2).programmeOfferingCount(2).programmeCancelationTermCount(1)
			.hotelContingentCount(1).hotelOfferingCount(1).hotelCancelationTermCount(1);
		String[] url = new String[1];
		Process server = startServerProcess(url);
		LookupService.logout();
		try {
			LookupService.login(LookupServiceMode.REMOTE, StandInServer.getUser(), StandInServer.getPassword(), url[0]);

			TestEnvironmentProxy environment = LookupService.getTestMgr().buildTestEnvironment(settings);

			Long eventId = environment.getEventId();
			assertEquals(settings.getTestName(), environment.getTestName());
			assertEquals(eventId, LookupService.getEventMgr().getEventVO(eventId).getID());
			assertEquals(2, environment.getParticipantCount());
			assertEquals(1, environment.getParticipantCustomFieldGroupCount());
			assertEquals(2, environment.getParticipantCustomFieldCount());
			assertEquals(1, environment.getLocationCount());
			assertEquals(1, environment.getGateCount());
			assertEquals(1, environment.getInvoiceNoRangeCount());
			assertEquals(2, environment.getProgrammePointCount());
			assertEquals(2, environment.getProgrammeOfferingCount());
			assertEquals(1, environment.getProgrammeCancelationTermCount());
			assertEquals(1, environment.getHotelContingentCount());
			assertEquals(1, environment.getHotelOfferingCount());
			assertEquals(1, environment.getHotelCancelationTermCount());
			for (ParticipantVO participant : environment.getParticipantList()) {
				assertEquals(eventId, participant.getEventId());
			}
			for (ProgrammePointVO point : environment.getProgrammePointList()) {
				assertEquals(eventId, LookupService.getProgrammePointMgr().getProgrammePointVO(point.getID()).getEventPK());
			}
			for (ProgrammeOfferingVO offering : environment.getProgrammeOfferingList()) {
				assertTrue(environment.getProgrammePointIdList().contains(offering.getProgrammePointPK()));
			}
			assertEquals(eventId, environment.getHotelContingent(0).getEventPK());
			assertEquals(environment.getHotelContingentId(0), environment.getHotelOffering(0).getHotelContingentPK());
			assertEquals(eventId, LookupService.getParticipantCustomFieldGroupMgr()
				.getParticipantCustomFieldGroup(environment.getParticipantCustomFieldGroupId(0)).getEventPK());

			environment.tearDown();

			// the client hands in copies of the proxy's read-only ID lists (see the README on Hessian)
			assertNull(LookupService.getEventMgr().getEventVO(eventId));
			assertTrue(LookupService.getParticipantMgr().getParticipantVOs(new ArrayList<>(environment.getParticipantIdList())).isEmpty());
			assertTrue(LookupService.getParticipantCustomFieldGroupMgr().getParticipantCustomFieldGroups(new ArrayList<>(environment.getParticipantCustomFieldGroupIdList())).isEmpty());
			assertTrue(LookupService.getParticipantCustomFieldMgr().getParticipantCustomFields(new ArrayList<>(environment.getParticipantCustomFieldIdList())).isEmpty());
			assertTrue(LookupService.getLocationMgr().getLocationVOs(new ArrayList<>(environment.getLocationIdList())).isEmpty());
			assertTrue(LookupService.getGateMgr().getGateVOs(new ArrayList<>(environment.getGateIdList())).isEmpty());
			assertTrue(LookupService.getInvoiceNoRangeMgr().getInvoiceNoRangeVOs(new ArrayList<>(environment.getInvoiceNoRangeIdList())).isEmpty());
			assertTrue(LookupService.getProgrammePointMgr().getProgrammePointVOs(new ArrayList<>(environment.getProgrammePointIdList())).isEmpty());
			assertTrue(LookupService.getProgrammeOfferingMgr().getProgrammeOfferingVOs(new ArrayList<>(environment.getProgrammeOfferingIdList())).isEmpty());
			assertTrue(LookupService.getProgrammeCancelationTermMgr().getProgrammeCancelationTermVOs(new ArrayList<>(environment.getProgrammeCancelationTermIdList())).isEmpty());
			assertNull(LookupService.getHotelContingentMgr().getHotelContingentVO(environment.getHotelContingentId(0)));
			assertTrue(LookupService.getHotelOfferingMgr().getHotelOfferingVOs(new ArrayList<>(environment.getHotelOfferingIdList())).isEmpty());
			assertTrue(LookupService.getHotelCancelationTermMgr().getHotelCancelationTermVOs(new ArrayList<>(environment.getHotelCancelationTermIdList())).isEmpty());
		}
		finally {
			LookupService.logout();
			server.destroy();
			server.waitFor(1, TimeUnit.MINUTES);
			login();
		}
	}


	/**
	 * A LOCAL caller gets the server's message of a failed delete (not "null" from an exception
	 * that the manager interface does not declare).
	 */
	@Test
	void deleteReportsTheMessageOfTheServerForAnEntityAlreadyGone() throws Exception {
		TestEnvironmentProxy environment = new TestEnvironmentProxy(new TestEnvironmentSettings(getClass()).programmePointTypeCount(1));
		Long typeId = environment.getProgrammePointTypeId(0);
		LookupService.getProgrammePointTypeMgr().deleteProgrammePointType(typeId);
		LookupService.getProgrammePointTypeMgr().purgeProgrammePointType(typeId);

		Exception e = assertThrows(Exception.class, environment::delete);

		assertTrue(e.getMessage().endsWith("\nThere is no programme point type " + typeId), e.getMessage());
	}

}
