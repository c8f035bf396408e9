/*
 * Builds and tracks a per-test set of server-side fixture entities, with one sub-proxy per entity
 * kind, and each sub-proxy is created with a reference back to this object. The constructor reads
 * the counts in the given settings and creates the sub-proxy for each kind that is asked for. Any
 * other kind's sub-proxy is created lazily, the first time one of its index, ensure, new-entity or
 * ranged id-list methods is called. The plain count, id-list and entity-list accessors never
 * create a sub-proxy; they fall back to zero or an empty list instead. Cleanup works through
 * freeEntities on every existing sub-proxy, tearDown (which frees and then hands this object to
 * the test manager), and delete (which gathers per-kind failures into one exception). Arrival and
 * departure dates of hotel contingents are fetched from the hotel contingent manager and cached
 * per contingent key.
 */
package de.brirotra.test.proxy;

import com.gallabex.messeinfo.hotel.data.HotelCancelationTermVO;
import com.gallabex.messeinfo.hotel.data.HotelContingentCVO;
import com.gallabex.messeinfo.hotel.data.HotelContingentCVOSettings;
import com.gallabex.messeinfo.hotel.data.HotelContingentVO;
import com.gallabex.messeinfo.hotel.data.HotelOfferingVO;
import com.gallabex.messeinfo.hotel.data.HotelVO;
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
import com.gallabex.time.I18NDate;
import com.gallabex.util.DateHelper;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.LookupService;
import de.brirotra.auth.AuthorizationException;
import de.brirotra.event.EventGroup;
import de.brirotra.event.ParticipantType;
import de.brirotra.hotel.HotelChain;
import de.brirotra.test.TestEnvironmentSettings;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestEnvironmentProxy implements Serializable {

	/**
	 * Fixed serialization version of this Serializable class; changing it makes previously
	 * serialized instances fail to load with an InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Set only by the constructor and may be null. Its counts decide which sub-proxies exist
	 * straight after construction; getTestName dereferences it, so it needs a non-null value
	 * there.
	 */
	private TestEnvironmentSettings settings;

	// Profile related entities
	private ProfileCustomFieldGroupTestEnvironmentProxy profileCustomFieldGroupTestEnvironmentProxy;
	/**
	 * Each sub-proxy field stays null until its lazy getter first runs. Count, list and cleanup
	 * methods use that null check to tell whether a kind was ever used, and no method sets a field
	 * back to null afterwards.
	 */
	private ProfileCustomFieldTestEnvironmentProxy profileCustomFieldTestEnvironmentProxy;
	private ProfileRoleTestEnvironmentProxy profileRoleTestEnvironmentProxy;
	private ProfileRelationTypeTestEnvironmentProxy profileRelationTypeTestEnvironmentProxy;
	private ProfileTestEnvironmentProxy profileTestEnvironmentProxy;
	/**
	 * Participant types are created by the constructor after programme point types and before
	 * event groups.
	 */
	private ParticipantTypeTestEnvironmentProxy participantTypeTestEnvironmentProxy;

	private EventGroupTestEnvironmentProxy eventGroupTestEnvironmentProxy;

	/**
	 * Gate devices, impersonal and customer accounts and both cost center kinds are the first
	 * kinds the constructor creates, ahead of every profile, event and hotel kind.
	 */
	private GateDeviceTestEnvironmentProxy gateDeviceTestEnvironmentProxy;
	private ImpersonalAccountTestEnvironmentProxy impersonalAccountTestEnvironmentProxy;
	private CustomerAccountTestEnvironmentProxy customerAccountTestEnvironmentProxy;
	/**
	 * Cost center 1 and cost center 2 have separate sub-proxies, counts and lists, but both use
	 * the CostCenterVO entity type and Integer keys.
	 */
	private CostCenter1TestEnvironmentProxy costCenter1TestEnvironmentProxy;
	private CostCenter2TestEnvironmentProxy costCenter2TestEnvironmentProxy;

	// Event related entities
	private EventTestEnvironmentProxy eventTestEnvironmentProxy;
	private ParticipantCustomFieldGroupTestEnvironmentProxy participantCustomFieldGroupTestEnvironmentProxy;
	private ParticipantCustomFieldTestEnvironmentProxy participantCustomFieldTestEnvironmentProxy;
	private LocationTestEnvironmentProxy locationTestEnvironmentProxy;
	private InvoiceNoRangeTestEnvironmentProxy invoiceNoRangeTestEnvironmentProxy;
	private ProgrammePointTypeTestEnvironmentProxy programmePointTypeTestEnvironmentProxy;
	private ProgrammePointTestEnvironmentProxy programmePointTestEnvironmentProxy;
    /**
     * Gates are created after programme points in the constructor, whereas gate devices are
     * created first of all.
     */
    private GateTestEnvironmentProxy gateTestEnvironmentProxy;
	private ProgrammeOfferingTestEnvironmentProxy programmeOfferingTestEnvironmentProxy;
	private ProgrammeCancelationTermTestEnvironmentProxy programmeCancelationTermTestEnvironmentProxy;
	/**
	 * Participants are the last event-related kind the constructor creates.
	 */
	private ParticipantTestEnvironmentProxy participantTestEnvironmentProxy;

	// Hotel related entities
	private HotelChainTestEnvironmentProxy hotelChainTestEnvironmentProxy;
	/**
	 * Hotel kinds are created last of all in the constructor, in this order: chain, hotel,
	 * contingent, offering, cancelation term.
	 */
	private HotelTestEnvironmentProxy hotelTestEnvironmentProxy;
	private HotelContingentTestEnvironmentProxy hotelContingentTestEnvironmentProxy;
	private HotelOfferingTestEnvironmentProxy hotelOfferingTestEnvironmentProxy;
	private HotelCancelationTermTestEnvironmentProxy hotelCancelationTermTestEnvironmentProxy;


	/**
	 * Each check below only triggers a lazy getter, which builds the sub-proxy with this object as
	 * its argument. The order of the checks is therefore the order in which sub-proxies come into
	 * existence: a sub-proxy built later finds the earlier ones already set on this object, while
	 * later kinds are still null. An exception from any sub-proxy constructor aborts construction,
	 * and the object is never returned to the caller.
	 */
	public TestEnvironmentProxy(TestEnvironmentSettings settings) throws Exception {
		// Stored before any sub-proxy is built, so every sub-proxy constructor can already reach
		// the settings through getSettings.
		this.settings = settings;

		// With null settings nothing is created here; each kind is then created on demand by its
		// index, ensure, ranged id-list or new-entity method.
		if (settings != null) {
			// A count of zero or below leaves the gate device sub-proxy unbuilt. The count value
			// itself is not passed on here; this step only decides whether the sub-proxy exists.
			if (settings.getGateDeviceCount() > 0) {
				getGateDeviceTestEnvironmentProxy();
			}
			if (settings.getImpersonalAccountCount() > 0) {
				getImpersonalAccountTestEnvironmentProxy();
			}
			if (settings.getCustomerAccountCount() > 0) {
				getCustomerAccountTestEnvironmentProxy();
			}
			if (settings.getCostCenter1Count() > 0) {
				getCostCenter1TestEnvironmentProxy();
			}
			if (settings.getCostCenter2Count() > 0) {
				getCostCenter2TestEnvironmentProxy();
			}

			// Profile
			if (settings.getProfileCustomFieldGroupCount() > 0) {
				getProfileCustomFieldGroupTestEnvironmentProxy();
			}
			if (settings.getProfileRoleCount() > 0) {
				getProfileRoleTestEnvironmentProxy();
			}
			if (settings.getProfileRelationTypeCount() > 0) {
				getProfileRelationTypeTestEnvironmentProxy();
			}
			if (settings.getProfileCustomFieldCount() > 0) {
				getProfileCustomFieldTestEnvironmentProxy();
			}
			if (settings.getProfileCount() > 0) {
				getProfileTestEnvironmentProxy();
			}

			// Programme point type
			if (settings.getProgrammePointTypeCount() > 0) {
				getProgrammePointTypeTestEnvironmentProxy();
			}

			// Participant type
			if (settings.getParticipantTypeCount() > 0) {
			    // Participant types are switched on by their own count, independently of the event
			    // flag checked below.
			    getParticipantTypeTestEnvironmentProxy();
			}
			if (settings.getEventGroupCount() > 0) {
				getEventGroupTestEnvironmentProxy();
			}

			// event
			if (settings.isWithEvent()) {
				getEventTestEnvironmentProxy();
			}

			// participant custom field group
			if (settings.getParticipantCustomFieldGroupCount() > 0) {
				getParticipantCustomFieldGroupTestEnvironmentProxy();
			}

			// participant custom field
			if (settings.getParticipantCustomFieldCount() > 0) {
				getParticipantCustomFieldTestEnvironmentProxy();
			}

			// location
			if (settings.getLocationCount() > 0) {
				getLocationTestEnvironmentProxy();
			}

			// InvoiceNoRange
			if (settings.getInvoiceNoRangeCount() > 0) {
				getInvoiceNoRangeTestEnvironmentProxy();
			}

			// programme point
			if (settings.getProgrammePointCount() > 0) {
				getProgrammePointTestEnvironmentProxy();
			}

			// gate
			if (settings.getGateCount() > 0) {
				getGateTestEnvironmentProxy();
			}

			// programme offering
			if (settings.getProgrammeOfferingCount() > 0) {
				getProgrammeOfferingTestEnvironmentProxy();
			}

			// programme cancelation term
			if (settings.getProgrammeCancelationTermCount() > 0) {
				getProgrammeCancelationTermTestEnvironmentProxy();
			}

			// participants
			if (settings.getParticipantCount() > 0) {
				getParticipantTestEnvironmentProxy();
			}

			// Hotel related entities
			if (settings.getHotelChainCount() > 0) {
				getHotelChainTestEnvironmentProxy();
			}
			if (settings.getHotelCount() > 0) {
				getHotelTestEnvironmentProxy();
			}
			if (settings.getHotelContingentCount() > 0) {
				getHotelContingentTestEnvironmentProxy();
			}
			if (settings.getHotelOfferingCount() > 0) {
				getHotelOfferingTestEnvironmentProxy();
			}
			if (settings.getHotelCancelationTermCount() > 0) {
				getHotelCancelationTermTestEnvironmentProxy();
			}

		}
	}



	/**
	 * Needs non-null settings; a proxy constructed with null settings throws NullPointerException
	 * here.
	 */
	public String getTestName() {
		return settings.getTestName();
	}


	/**
	 * Returns exactly the object given to the constructor, which may be null. Sub-proxies built
	 * with this object read their settings through it.
	 */
	public TestEnvironmentSettings getSettings() {
		return settings;
	}


	// free entities

	public void freeEntities() {
		// Calls freeEntities on every sub-proxy that exists, covering all 28 kinds when each was
		// used. The fields are left set, so the sub-proxies stay reachable afterwards. Nothing is
		// caught here, so an unchecked exception from one sub-proxy stops the remaining ones from
		// being freed.
		if (profileCustomFieldGroupTestEnvironmentProxy != null) {
			profileCustomFieldGroupTestEnvironmentProxy.freeEntities();
		}
		if (profileCustomFieldTestEnvironmentProxy != null) {
			profileCustomFieldTestEnvironmentProxy.freeEntities();
		}
		if (profileRoleTestEnvironmentProxy != null) {
			profileRoleTestEnvironmentProxy.freeEntities();
		}
		if (profileRelationTypeTestEnvironmentProxy != null) {
			profileRelationTypeTestEnvironmentProxy.freeEntities();
		}
		if (profileTestEnvironmentProxy != null) {
			profileTestEnvironmentProxy.freeEntities();
		}
		// Participant types and event groups are freed after the profile kinds but before gate
		// devices, which is a different order from the one the constructor builds them in.
		if (participantTypeTestEnvironmentProxy != null) {
		    participantTypeTestEnvironmentProxy.freeEntities();
        }
		if (eventGroupTestEnvironmentProxy != null) {
			eventGroupTestEnvironmentProxy.freeEntities();
		}
		if (gateDeviceTestEnvironmentProxy != null) {
			gateDeviceTestEnvironmentProxy.freeEntities();
		}
		if (impersonalAccountTestEnvironmentProxy != null) {
			impersonalAccountTestEnvironmentProxy.freeEntities();
		}
		if (customerAccountTestEnvironmentProxy != null) {
			customerAccountTestEnvironmentProxy.freeEntities();
		}
		if (costCenter1TestEnvironmentProxy != null) {
			costCenter1TestEnvironmentProxy.freeEntities();
		}
		if (costCenter2TestEnvironmentProxy != null) {
			costCenter2TestEnvironmentProxy.freeEntities();
		}
		// The event is freed after the accounts and cost centers and before the kinds that the
		// constructor builds after it.
		if (eventTestEnvironmentProxy != null) {
			eventTestEnvironmentProxy.freeEntities();
		}
		if (participantCustomFieldGroupTestEnvironmentProxy != null) {
			participantCustomFieldGroupTestEnvironmentProxy.freeEntities();
		}
		if (participantCustomFieldTestEnvironmentProxy != null) {
			participantCustomFieldTestEnvironmentProxy.freeEntities();
		}
		if (locationTestEnvironmentProxy != null) {
			locationTestEnvironmentProxy.freeEntities();
		}
		if (invoiceNoRangeTestEnvironmentProxy != null) {
			invoiceNoRangeTestEnvironmentProxy.freeEntities();
		}
		if (programmePointTypeTestEnvironmentProxy != null) {
			programmePointTypeTestEnvironmentProxy.freeEntities();
		}
		if (programmePointTestEnvironmentProxy != null) {
			programmePointTestEnvironmentProxy.freeEntities();
		}
        if (gateTestEnvironmentProxy != null) {
            gateTestEnvironmentProxy.freeEntities();
        }
        if (programmeOfferingTestEnvironmentProxy != null) {
        	programmeOfferingTestEnvironmentProxy.freeEntities();
        }
		if (programmeCancelationTermTestEnvironmentProxy != null) {
			programmeCancelationTermTestEnvironmentProxy.freeEntities();
		}
		if (participantTestEnvironmentProxy != null) {
			participantTestEnvironmentProxy.freeEntities();
		}

		// Hotel related entities
		if (hotelChainTestEnvironmentProxy != null) {
			hotelChainTestEnvironmentProxy.freeEntities();
		}
		if (hotelTestEnvironmentProxy != null) {
			hotelTestEnvironmentProxy.freeEntities();
		}
		if (hotelContingentTestEnvironmentProxy != null) {
			hotelContingentTestEnvironmentProxy.freeEntities();
		}
		if (hotelOfferingTestEnvironmentProxy != null) {
			hotelOfferingTestEnvironmentProxy.freeEntities();
		}
		if (hotelCancelationTermTestEnvironmentProxy != null) {
			hotelCancelationTermTestEnvironmentProxy.freeEntities();
		}
	}

	// delete complete test environment on server

	/**
	 * Call freeEntities() first and then delete the test environment on the server.
	 */
	public void tearDown() throws Exception {
		// Freeing runs first, and the server teardown only runs if freeing finished. An unchecked
		// exception from freeEntities skips the call to the test manager.
		this.freeEntities();
		// Passes the whole environment to the test manager, which receives this object and so can
		// reach its settings and every public accessor.
		LookupService.getTestMgr().tearDown(this);
	}

	/**
	 * Delete the complete test environment.<br/>
	 * The entities of the test environment are not freed by this method.
	 */
	public void delete() throws Exception {
		// Collects failures instead of stopping at the first one, so each sub-proxy listed below
		// gets its deleteEntities call even when an earlier call throws.
		StringBuilder errorMessages = new StringBuilder("The following errors occured during tearing down the test environment:");
		// The header length is remembered so the final check can tell whether anything was
		// appended. Example: failures with messages A and B produce the header, then a newline and
		// A, then a newline and B; the length then exceeds initialLength, so the exception is
		// thrown.
		int initialLength = errorMessages.length();

		// Profiles are deleted before roles, relation types, custom fields and custom field
		// groups. The order is fixed here, and each call runs after the ones above it have
		// finished or failed.
		if (profileTestEnvironmentProxy != null) {
			try {
				profileTestEnvironmentProxy.deleteEntities();
			} catch (Exception e) {
				// A null message appends the text null, which still lengthens the builder, so it
				// still counts as a failure.
				errorMessages.append('\n').append( e.getMessage() );
			}
		}
		if (profileRoleTestEnvironmentProxy != null) {
			try {
				profileRoleTestEnvironmentProxy.deleteEntities();
			} catch (Exception e) {
				errorMessages.append('\n').append( e.getMessage() );
			}
		}
		if (profileRelationTypeTestEnvironmentProxy != null) {
			try {
				profileRelationTypeTestEnvironmentProxy.deleteEntities();
			} catch (Exception e) {
				errorMessages.append('\n').append( e.getMessage() );
			}
		}
		if (profileCustomFieldTestEnvironmentProxy != null) {
			try {
				profileCustomFieldTestEnvironmentProxy.deleteEntities();
			} catch (Exception e) {
				errorMessages.append('\n').append( e.getMessage() );
			}
		}
		// Custom field groups are deleted after the custom fields, which is the reverse of the
		// order in which the constructor builds them.
		if (profileCustomFieldGroupTestEnvironmentProxy != null) {
			try {
				profileCustomFieldGroupTestEnvironmentProxy.deleteEntities();
			} catch (Exception e) {
				errorMessages.append('\n').append( e.getMessage() );
			}
		}
		// The event is deleted before its event group.
		if (eventTestEnvironmentProxy != null) {
			try {
				eventTestEnvironmentProxy.deleteEntities();
			} catch (Exception e) {
				errorMessages.append('\n').append( e.getMessage() );
			}
		}
		if (eventGroupTestEnvironmentProxy != null) {
			try {
				eventGroupTestEnvironmentProxy.deleteEntities();
			} catch (Exception e) {
				errorMessages.append('\n').append( e.getMessage() );
			}
		}
		// Cost center 2 is deleted before cost center 1, the reverse of the constructor's order;
		// customer accounts, impersonal accounts and gate devices follow.
		if (costCenter2TestEnvironmentProxy != null) {
			try {
				costCenter2TestEnvironmentProxy.deleteEntities();
			} catch (Exception e) {
				errorMessages.append('\n').append( e.getMessage() );
			}
		}
		if (costCenter1TestEnvironmentProxy != null) {
			try {
				costCenter1TestEnvironmentProxy.deleteEntities();
			} catch (Exception e) {
				errorMessages.append('\n').append( e.getMessage() );
			}
		}
		if (customerAccountTestEnvironmentProxy != null) {
			try {
				customerAccountTestEnvironmentProxy.deleteEntities();
			} catch (Exception e) {
				errorMessages.append('\n').append( e.getMessage() );
			}
		}
		if (impersonalAccountTestEnvironmentProxy != null) {
			try {
				impersonalAccountTestEnvironmentProxy.deleteEntities();
			} catch (Exception e) {
				errorMessages.append('\n').append( e.getMessage() );
			}
		}
		if (gateDeviceTestEnvironmentProxy != null) {
			try {
				gateDeviceTestEnvironmentProxy.deleteEntities();
			} catch (Exception e) {
				errorMessages.append('\n').append( e.getMessage() );
			}
		}
		// Participant types and programme point types are the last non-hotel kinds deleted.
		if (participantTypeTestEnvironmentProxy != null) {
		    try {
                participantTypeTestEnvironmentProxy.deleteEntities();
            } catch (Exception e) {
                errorMessages.append('\n').append( e.getMessage() );
            }
        }
		if (programmePointTypeTestEnvironmentProxy != null) {
			try {
				programmePointTypeTestEnvironmentProxy.deleteEntities();
			} catch (Exception e) {
				errorMessages.append('\n').append( e.getMessage() );
			}
		}

		// Hotel related entities
		if (hotelTestEnvironmentProxy != null) {
			try {
				hotelTestEnvironmentProxy.deleteEntities();
			} catch (Exception e) {
				errorMessages.append('\n').append( e.getMessage() );
			}
		}
		if (hotelChainTestEnvironmentProxy != null) {
			try {
				hotelChainTestEnvironmentProxy.deleteEntities();
			} catch (Exception e) {
				errorMessages.append('\n').append( e.getMessage() );
			}
		}

		// Throws only when at least one deletion failed. The message starts with the header line
		// and has one line per failure, in the order the deletions ran.
		if (errorMessages.length() > initialLength) {
			throw new Exception(errorMessages.toString());
		}
	}


	// GateDevice

	private GateDeviceTestEnvironmentProxy getGateDeviceTestEnvironmentProxy() throws Exception {
		// Lazily builds the gate device sub-proxy on first use and keeps it. The constructor calls
		// this when the settings ask for gate devices. Every index, ensure, new-entity and ranged
		// id-list method below goes through it, so those methods create the sub-proxy when it is
		// absent.
		if (gateDeviceTestEnvironmentProxy == null) {
			gateDeviceTestEnvironmentProxy = new GateDeviceTestEnvironmentProxy(this);
		}
		return gateDeviceTestEnvironmentProxy;
	}


	public int getGateDeviceCount() {
		// Reports zero without creating the sub-proxy when gate devices were never used; otherwise
		// returns the sub-proxy's own count.
		int count = 0;
		if (gateDeviceTestEnvironmentProxy != null) {
			count = gateDeviceTestEnvironmentProxy.getCount();
		}
		return count;
	}


	public List<Long> getGateDeviceIdList() {
		// Collections.emptyList is immutable, so adding to the result throws
		// UnsupportedOperationException when no gate device sub-proxy exists. When one exists, its
		// list is returned directly by this method.
		List<Long> idList = Collections.emptyList();
		if (gateDeviceTestEnvironmentProxy != null) {
			idList = gateDeviceTestEnvironmentProxy.getIdList();
		}
		return idList;
	}


	public List<GateDeviceVO> getGateDeviceList() throws Exception {
		// Falls back to the immutable empty list, just as the id list does. It still declares
		// Exception, so callers must handle it even when the kind is unused and no call is made.
		List<GateDeviceVO> entityList = Collections.emptyList();
		if (gateDeviceTestEnvironmentProxy != null) {
			entityList = gateDeviceTestEnvironmentProxy.getEntityList();
		}
		return entityList;
	}


	public Long getGateDeviceId(int index) throws Exception {
		// Unlike the count and list accessors, this builds the sub-proxy when it is absent. What
		// an index outside the available range does is decided by getPk.
		return getGateDeviceTestEnvironmentProxy().getPk(index);
	}


	public GateDeviceVO getGateDevice(int index) throws Exception {
		return getGateDeviceTestEnvironmentProxy().getEntity(index);
	}


	public void ensureGateDeviceCount(int count) throws Exception {
		// Creates the sub-proxy first if needed, then delegates to its ensureCount. This gives a
		// test gate devices even when the settings left this kind unbuilt in the constructor.
		getGateDeviceTestEnvironmentProxy().ensureCount(count);
	}


	public GateDeviceVO getNewGateDevice() throws Exception {
		// Goes through the lazy getter, so it can be the call that first brings the gate device
		// sub-proxy into existence.
		return getGateDeviceTestEnvironmentProxy().getNewEntity();
	}


	public List<Long> getGateDeviceIdList(int minCount, int maxCount) throws Exception {
		// The ranged id list goes through the lazy getter, so unlike the no-argument
		// getGateDeviceIdList it builds the sub-proxy and never takes the empty-list fallback.
		return getGateDeviceTestEnvironmentProxy().getIdList(minCount, maxCount);
	}

	// Gate

	private GateTestEnvironmentProxy getGateTestEnvironmentProxy() throws Exception {
		// Same lazy pattern for gates. The constructor reaches this only after programme points,
		// so sub-proxies built earlier during construction find the gate field still null.
		if (gateTestEnvironmentProxy == null) {
			gateTestEnvironmentProxy = new GateTestEnvironmentProxy(this);
		}
		return gateTestEnvironmentProxy;
	}


	/**
	 * Returns zero for an unused gate kind without building its sub-proxy.
	 */
	public int getGateCount() {
		int count = 0;
		if (gateTestEnvironmentProxy != null) {
			count = gateTestEnvironmentProxy.getCount();
		}
		return count;
	}


	public List<Long> getGateIdList() {
		// Never null: an unused gate kind yields the immutable empty list.
		List<Long> idList = Collections.emptyList();
		if (gateTestEnvironmentProxy != null) {
			idList = gateTestEnvironmentProxy.getIdList();
		}
		return idList;
	}


	public List<GateVO> getGateList() throws Exception {
		List<GateVO> entityList = Collections.emptyList();
		if (gateTestEnvironmentProxy != null) {
			entityList = gateTestEnvironmentProxy.getEntityList();
		}
		return entityList;
	}


	public Long getGateId(int index) throws Exception {
		// Builds the gate sub-proxy when it is absent before looking up the key at this index.
		return getGateTestEnvironmentProxy().getPk(index);
	}


	public GateVO getGate(int index) throws Exception {
		return getGateTestEnvironmentProxy().getEntity(index);
	}


	public void ensureGateCount(int count) throws Exception {
		// Creates the gate sub-proxy if needed and passes the wanted count to its ensureCount.
		getGateTestEnvironmentProxy().ensureCount(count);
	}


	public GateVO getNewGate() throws Exception {
		return getGateTestEnvironmentProxy().getNewEntity();
	}


	public List<Long> getGateIdList(int minCount, int maxCount) throws Exception {
		return getGateTestEnvironmentProxy().getIdList(minCount, maxCount);
	}


	// ImpersonalAccount
	private ImpersonalAccountTestEnvironmentProxy getImpersonalAccountTestEnvironmentProxy() throws Exception {
		// Impersonal accounts are keyed by Integer numbers rather than Long ids, so the list and
		// lookup methods of this kind talk about numbers.
		if (impersonalAccountTestEnvironmentProxy == null) {
			impersonalAccountTestEnvironmentProxy = new ImpersonalAccountTestEnvironmentProxy(this);
		}
		return impersonalAccountTestEnvironmentProxy;
	}


	/**
	 * Zero when the impersonal account sub-proxy was never built.
	 */
	public int getImpersonalAccountCount() {
		int count = 0;
		if (impersonalAccountTestEnvironmentProxy != null) {
			count = impersonalAccountTestEnvironmentProxy.getCount();
		}
		return count;
	}


	/**
	 * Same empty-list fallback as the other kinds, but typed List<Integer> to match the account
	 * number keys.
	 */
	public List<Integer> getImpersonalAccountNumberList() {
		List<Integer> idList = Collections.emptyList();
		if (impersonalAccountTestEnvironmentProxy != null) {
			idList = impersonalAccountTestEnvironmentProxy.getIdList();
		}
		return idList;
	}


	public List<ImpersonalAccountVO> getImpersonalAccountList() throws Exception {
		List<ImpersonalAccountVO> entityList = Collections.emptyList();
		if (impersonalAccountTestEnvironmentProxy != null) {
			entityList = impersonalAccountTestEnvironmentProxy.getEntityList();
		}
		return entityList;
	}


	public Integer getImpersonalAccountNumber(int index) throws Exception {
		// Returns the Integer key at this index, building the sub-proxy first when it is absent.
		return getImpersonalAccountTestEnvironmentProxy().getPk(index);
	}


	public ImpersonalAccountVO getImpersonalAccount(int index) throws Exception {
		return getImpersonalAccountTestEnvironmentProxy().getEntity(index);
	}


	public void ensureImpersonalAccountCount(int count) throws Exception {
		// Creates the impersonal account sub-proxy if needed before ensuring the count.
		getImpersonalAccountTestEnvironmentProxy().ensureCount(count);
	}


	public ImpersonalAccountVO getNewImpersonalAccount() throws Exception {
		return getImpersonalAccountTestEnvironmentProxy().getNewEntity();
	}


	/**
	 * Ranged form of the number list; it goes through the lazy getter and returns Integer keys.
	 */
	public List<Integer> getImpersonalAccountNumberList(int minCount, int maxCount) throws Exception {
		return getImpersonalAccountTestEnvironmentProxy().getIdList(minCount, maxCount);
	}


	// CustomerAccount

	private CustomerAccountTestEnvironmentProxy getCustomerAccountTestEnvironmentProxy() throws Exception {
		if (customerAccountTestEnvironmentProxy == null) {
			// Customer accounts use String keys, so getCustomerAccountId returns a String and
			// their id lists are List<String>.
			customerAccountTestEnvironmentProxy = new CustomerAccountTestEnvironmentProxy(this);
		}
		return customerAccountTestEnvironmentProxy;
	}


	/**
	 * Zero when the customer account sub-proxy was never built.
	 */
	public int getCustomerAccountCount() {
		int count = 0;
		if (customerAccountTestEnvironmentProxy != null) {
			count = customerAccountTestEnvironmentProxy.getCount();
		}
		return count;
	}


	public List<String> getCustomerAccountIdList() {
		// Typed List<String>; it is the immutable empty list when no customer account sub-proxy
		// exists.
		List<String> idList = Collections.emptyList();
		if (customerAccountTestEnvironmentProxy != null) {
			idList = customerAccountTestEnvironmentProxy.getIdList();
		}
		return idList;
	}


	public List<CustomerAccountVO> getCustomerAccountList() throws Exception {
		List<CustomerAccountVO> entityList = Collections.emptyList();
		if (customerAccountTestEnvironmentProxy != null) {
			entityList = customerAccountTestEnvironmentProxy.getEntityList();
		}
		return entityList;
	}


	public String getCustomerAccountId(int index) throws Exception {
		// Returns the String key at this index, building the sub-proxy when it is absent.
		return getCustomerAccountTestEnvironmentProxy().getPk(index);
	}


	public CustomerAccountVO getCustomerAccount(int index) throws Exception {
		return getCustomerAccountTestEnvironmentProxy().getEntity(index);
	}


	public void ensureCustomerAccountCount(int count) throws Exception {
		// Creates the customer account sub-proxy if needed before ensuring the count.
		getCustomerAccountTestEnvironmentProxy().ensureCount(count);
	}


	public CustomerAccountVO getNewCustomerAccount() throws Exception {
		return getCustomerAccountTestEnvironmentProxy().getNewEntity();
	}


	/**
	 * Returns String keys, the same type as getCustomerAccountIdList, but goes through the lazy
	 * getter and so creates the sub-proxy when it is absent.
	 */
	public List<String> getCustomerAccountNumberList(int minCount, int maxCount) throws Exception {
		return getCustomerAccountTestEnvironmentProxy().getIdList(minCount, maxCount);
	}


	// CostCenter1
	private CostCenter1TestEnvironmentProxy getCostCenter1TestEnvironmentProxy() throws Exception {
		// Cost center 1 is built just before cost center 2 in the constructor and kept in its own
		// sub-proxy, so its count and lists are tracked apart from cost center 2.
		if (costCenter1TestEnvironmentProxy == null) {
			costCenter1TestEnvironmentProxy = new CostCenter1TestEnvironmentProxy(this);
		}
		return costCenter1TestEnvironmentProxy;
	}


	public int getCostCenter1Count() {
		int count = 0;
		if (costCenter1TestEnvironmentProxy != null) {
			count = costCenter1TestEnvironmentProxy.getCount();
		}
		return count;
	}


	public List<Integer> getCostCenter1IdList() {
		// Integer keys; the immutable empty list when cost center 1 was never used.
		List<Integer> idList = Collections.emptyList();
		if (costCenter1TestEnvironmentProxy != null) {
			idList = costCenter1TestEnvironmentProxy.getIdList();
		}
		return idList;
	}


	public List<CostCenterVO> getCostCenter1List() throws Exception {
		List<CostCenterVO> entityList = Collections.emptyList();
		if (costCenter1TestEnvironmentProxy != null) {
			entityList = costCenter1TestEnvironmentProxy.getEntityList();
		}
		return entityList;
	}


	public Integer getCostCenter1Id(int index) throws Exception {
		// Builds the cost center 1 sub-proxy if needed and returns its Integer key at this index.
		return getCostCenter1TestEnvironmentProxy().getPk(index);
	}


	public CostCenterVO getCostCenter1(int index) throws Exception {
		return getCostCenter1TestEnvironmentProxy().getEntity(index);
	}


	public void ensureCostCenter1Count(int count) throws Exception {
		// Creates the cost center 1 sub-proxy if needed before ensuring the count.
		getCostCenter1TestEnvironmentProxy().ensureCount(count);
	}


	public CostCenterVO getNewCostCenter1() throws Exception {
		return getCostCenter1TestEnvironmentProxy().getNewEntity();
	}


	/**
	 * Ranged list of Integer keys. It is named NumberList while the no-argument form is
	 * getCostCenter1IdList, and both return the same key type.
	 */
	public List<Integer> getCostCenter1NumberList(int minCount, int maxCount) throws Exception {
		return getCostCenter1TestEnvironmentProxy().getIdList(minCount, maxCount);
	}


	// CostCenter2
	private CostCenter2TestEnvironmentProxy getCostCenter2TestEnvironmentProxy() throws Exception {
		// Built after cost center 1 in the constructor, but deleted before it in delete.
		if (costCenter2TestEnvironmentProxy == null) {
			costCenter2TestEnvironmentProxy = new CostCenter2TestEnvironmentProxy(this);
		}
		return costCenter2TestEnvironmentProxy;
	}


	public int getCostCenter2Count() {
		int count = 0;
		if (costCenter2TestEnvironmentProxy != null) {
			count = costCenter2TestEnvironmentProxy.getCount();
		}
		return count;
	}


	public List<Integer> getCostCenter2IdList() {
		// Integer keys; the immutable empty list when cost center 2 was never used.
		List<Integer> idList = Collections.emptyList();
		if (costCenter2TestEnvironmentProxy != null) {
			idList = costCenter2TestEnvironmentProxy.getIdList();
		}
		return idList;
	}


	public List<CostCenterVO> getCostCenter2List() throws Exception {
		List<CostCenterVO> entityList = Collections.emptyList();
		if (costCenter2TestEnvironmentProxy != null) {
			entityList = costCenter2TestEnvironmentProxy.getEntityList();
		}
		return entityList;
	}


	public Integer getCostCenter2Id(int index) throws Exception {
		return getCostCenter2TestEnvironmentProxy().getPk(index);
	}


	public CostCenterVO getCostCenter2(int index) throws Exception {
		return getCostCenter2TestEnvironmentProxy().getEntity(index);
	}


	public void ensureCostCenter2Count(int count) throws Exception {
		// Creates the cost center 2 sub-proxy if needed before ensuring the count.
		getCostCenter2TestEnvironmentProxy().ensureCount(count);
	}


	public CostCenterVO getNewCostCenter2() throws Exception {
		return getCostCenter2TestEnvironmentProxy().getNewEntity();
	}


	/**
	 * Ranged Integer key list that builds the cost center 2 sub-proxy when it is absent.
	 */
	public List<Integer> getCostCenter2NumberList(int minCount, int maxCount) throws Exception {
		return getCostCenter2TestEnvironmentProxy().getIdList(minCount, maxCount);
	}

	// ProfileCustomFieldGroup

	private ProfileCustomFieldGroupTestEnvironmentProxy getProfileCustomFieldGroupTestEnvironmentProxy() throws Exception {
		// Profile custom field groups are the first profile kind the constructor builds, ahead of
		// roles, relation types and custom fields.
		if (profileCustomFieldGroupTestEnvironmentProxy == null) {
			profileCustomFieldGroupTestEnvironmentProxy = new ProfileCustomFieldGroupTestEnvironmentProxy(this);
		}
		return profileCustomFieldGroupTestEnvironmentProxy;
	}

	public int getProfileCustomFieldGroupCount() {
		int count = 0;
		if (profileCustomFieldGroupTestEnvironmentProxy != null) {
			count = profileCustomFieldGroupTestEnvironmentProxy.getCount();
		}
		return count;
	}


	public List<Long> getProfileCustomFieldGroupIdList() {
		// Long keys; the immutable empty list when no group sub-proxy exists.
		List<Long> idList = Collections.emptyList();
		if (profileCustomFieldGroupTestEnvironmentProxy != null) {
			idList = profileCustomFieldGroupTestEnvironmentProxy.getIdList();
		}
		return idList;
	}


	public List<ProfileCustomFieldGroup> getProfileCustomFieldGroupList() throws Exception {
		List<ProfileCustomFieldGroup> entityList = Collections.emptyList();
		if (profileCustomFieldGroupTestEnvironmentProxy != null) {
			entityList = profileCustomFieldGroupTestEnvironmentProxy.getEntityList();
		}
		return entityList;
	}

	public Long getProfileCustomFieldGroupId(int index) throws Exception {
		return getProfileCustomFieldGroupTestEnvironmentProxy().getPk(index);
	}


	public ProfileCustomFieldGroup getProfileCustomFieldGroup(int index) throws Exception {
		return getProfileCustomFieldGroupTestEnvironmentProxy().getEntity(index);
	}


	public void ensureProfileCustomFieldGroupCount(int count) throws Exception {
		// Creates the group sub-proxy if needed before ensuring the count.
		getProfileCustomFieldGroupTestEnvironmentProxy().ensureCount(count);
	}


	public ProfileCustomFieldGroup getNewProfileCustomFieldGroup() throws Exception {
		return getProfileCustomFieldGroupTestEnvironmentProxy().getNewEntity();
	}

	public List<Long> getProfileCustomFieldGroupIdList(int minCount, int maxCount) throws Exception {
		return getProfileCustomFieldGroupTestEnvironmentProxy().getIdList(minCount, maxCount);
	}

	// ProfileCustomField

	private ProfileCustomFieldTestEnvironmentProxy getProfileCustomFieldTestEnvironmentProxy() throws Exception {
		// Built after the custom field groups, roles and relation types in the constructor, and
		// deleted just before the groups in delete.
		if (profileCustomFieldTestEnvironmentProxy == null) {
			profileCustomFieldTestEnvironmentProxy = new ProfileCustomFieldTestEnvironmentProxy(this);
		}
		return profileCustomFieldTestEnvironmentProxy;
	}

	public int getProfileCustomFieldCount() {
		int count = 0;
		if (profileCustomFieldTestEnvironmentProxy != null) {
			count = profileCustomFieldTestEnvironmentProxy.getCount();
		}
		return count;
	}


	public List<Long> getProfileCustomFieldIdList() {
		// The immutable empty list when profile custom fields were never used.
		List<Long> idList = Collections.emptyList();
		if (profileCustomFieldTestEnvironmentProxy != null) {
			idList = profileCustomFieldTestEnvironmentProxy.getIdList();
		}
		return idList;
	}


	public List<ProfileCustomField> getProfileCustomFieldList() throws Exception {
		List<ProfileCustomField> entityList = Collections.emptyList();
		if (profileCustomFieldTestEnvironmentProxy != null) {
			entityList = profileCustomFieldTestEnvironmentProxy.getEntityList();
		}
		return entityList;
	}

	public Long getProfileCustomFieldId(int index) throws Exception {
		return getProfileCustomFieldTestEnvironmentProxy().getPk(index);
	}


	public ProfileCustomField getProfileCustomField(int index) throws Exception {
		return getProfileCustomFieldTestEnvironmentProxy().getEntity(index);
	}


	public void ensureProfileCustomFieldCount(int count) throws Exception {
		// Creates the profile custom field sub-proxy if needed before ensuring the count.
		getProfileCustomFieldTestEnvironmentProxy().ensureCount(count);
	}


	public ProfileCustomField getNewProfileCustomField() throws Exception {
		return getProfileCustomFieldTestEnvironmentProxy().getNewEntity();
	}

	public List<Long> getProfileCustomFieldIdList(int minCount, int maxCount) throws Exception {
		return getProfileCustomFieldTestEnvironmentProxy().getIdList(minCount, maxCount);
	}

	// ProfileRole

	private ProfileRoleTestEnvironmentProxy getProfileRoleTestEnvironmentProxy() throws Exception {
		// Profile roles have no ranged id-list method; the full key list comes from
		// getProfileRoleIdList, which does not build the sub-proxy.
		if (profileRoleTestEnvironmentProxy == null) {
			profileRoleTestEnvironmentProxy = new ProfileRoleTestEnvironmentProxy(this);
		}
		return profileRoleTestEnvironmentProxy;
	}


	/**
	 * Zero when the role sub-proxy was never built.
	 */
	public int getProfileRoleCount() {
		int count = 0;
		if (profileRoleTestEnvironmentProxy != null) {
			count = profileRoleTestEnvironmentProxy.getCount();
		}
		return count;
	}


	public List<Long> getProfileRoleIdList() {
		List<Long> idList = Collections.emptyList();
		if (profileRoleTestEnvironmentProxy != null) {
			idList = profileRoleTestEnvironmentProxy.getIdList();
		}
		return idList;
	}


	public List<ProfileRole> getProfileRoleList() throws Exception {
		List<ProfileRole> entityList = Collections.emptyList();
		if (profileRoleTestEnvironmentProxy != null) {
			entityList = profileRoleTestEnvironmentProxy.getEntityList();
		}
		return entityList;
	}


	public Long getProfileRoleId(int index) throws Exception {
		return getProfileRoleTestEnvironmentProxy().getPk(index);
	}


	public ProfileRole getProfileRole(int index) throws Exception {
		return getProfileRoleTestEnvironmentProxy().getEntity(index);
	}


	public void ensureProfileRoleCount(int count) throws Exception {
		// Creates the role sub-proxy if needed before ensuring the count.
		getProfileRoleTestEnvironmentProxy().ensureCount(count);
	}


	public ProfileRole getNewProfileRole() throws Exception {
		return getProfileRoleTestEnvironmentProxy().getNewEntity();
	}


	// ProfileRelationType

	private ProfileRelationTypeTestEnvironmentProxy getProfileRelationTypeTestEnvironmentProxy() throws Exception {
		// Relation types also have no ranged id-list method. They are built after roles and before
		// profile custom fields.
		if (profileRelationTypeTestEnvironmentProxy == null) {
			profileRelationTypeTestEnvironmentProxy = new ProfileRelationTypeTestEnvironmentProxy(this);
		}
		return profileRelationTypeTestEnvironmentProxy;
	}


	public int getProfileRelationTypeCount() {
		int count = 0;
		if (profileRelationTypeTestEnvironmentProxy != null) {
			count = profileRelationTypeTestEnvironmentProxy.getCount();
		}
		return count;
	}


	public List<Long> getProfileRelationTypeIdList() {
		// The immutable empty list when relation types were never used.
		List<Long> idList = Collections.emptyList();
		if (profileRelationTypeTestEnvironmentProxy != null) {
			idList = profileRelationTypeTestEnvironmentProxy.getIdList();
		}
		return idList;
	}


	public List<ProfileRelationType> getProfileRelationTypeList() throws Exception {
		List<ProfileRelationType> entityList = Collections.emptyList();
		if (profileRelationTypeTestEnvironmentProxy != null) {
			entityList = profileRelationTypeTestEnvironmentProxy.getEntityList();
		}
		return entityList;
	}


	public Long getProfileRelationTypeId(int index) throws Exception {
		return getProfileRelationTypeTestEnvironmentProxy().getPk(index);
	}


	public ProfileRelationType getProfileRelationType(int index) throws Exception {
		return getProfileRelationTypeTestEnvironmentProxy().getEntity(index);
	}


	public void ensureProfileRelationTypeCount(int count) throws Exception {
		// Creates the relation type sub-proxy if needed before ensuring the count.
		getProfileRelationTypeTestEnvironmentProxy().ensureCount(count);
	}


	public ProfileRelationType getNewProfileRelationType() throws Exception {
		return getProfileRelationTypeTestEnvironmentProxy().getNewEntity();
	}


	// Profile

	private ProfileTestEnvironmentProxy getProfileTestEnvironmentProxy() throws Exception {
		// Profiles are built last among the profile kinds in the constructor and deleted first in
		// delete.
		if (profileTestEnvironmentProxy == null) {
			profileTestEnvironmentProxy = new ProfileTestEnvironmentProxy(this);
		}
		return profileTestEnvironmentProxy;
	}


	/**
	 * Zero when the profile sub-proxy was never built.
	 */
	public int getProfileCount() {
		int count = 0;
		if (profileTestEnvironmentProxy != null) {
			count = profileTestEnvironmentProxy.getCount();
		}
		return count;
	}


	public List<Long> getProfileIdList() {
		// Long keys; the immutable empty list when no profile sub-proxy exists.
		List<Long> idList = Collections.emptyList();
		if (profileTestEnvironmentProxy != null) {
			idList = profileTestEnvironmentProxy.getIdList();
		}
		return idList;
	}


	public List<Profile> getProfileList() throws Exception {
		List<Profile> entityList = Collections.emptyList();
		if (profileTestEnvironmentProxy != null) {
			entityList = profileTestEnvironmentProxy.getEntityList();
		}
		return entityList;
	}


	public Long getProfileId(int index) throws Exception {
		return getProfileTestEnvironmentProxy().getPk(index);
	}


	public Profile getProfile(int index) throws Exception {
		return getProfileTestEnvironmentProxy().getEntity(index);
	}


	public void ensureProfileCount(int count) throws Exception {
		// Creates the profile sub-proxy if needed before ensuring the count.
		getProfileTestEnvironmentProxy().ensureCount(count);
	}


	public Profile getNewProfile() throws Exception {
		return getProfileTestEnvironmentProxy().getNewEntity();
	}


	// ProgrammePointType

	private ProgrammePointTypeTestEnvironmentProxy getProgrammePointTypeTestEnvironmentProxy() throws Exception {
		// Programme point types are built before participant types and the event, and are deleted
		// near the end of delete, after the participant types.
		if (programmePointTypeTestEnvironmentProxy == null) {
			programmePointTypeTestEnvironmentProxy = new ProgrammePointTypeTestEnvironmentProxy(this);
		}
		return programmePointTypeTestEnvironmentProxy;
	}


	public int getProgrammePointTypeCount() {
		int count = 0;
		if (programmePointTypeTestEnvironmentProxy != null) {
			count = programmePointTypeTestEnvironmentProxy.getCount();
		}
		return count;
	}


	public List<Long> getProgrammePointTypeIdList() {
		// The immutable empty list when programme point types were never used.
		List<Long> idList = Collections.emptyList();
		if (programmePointTypeTestEnvironmentProxy != null) {
			idList = programmePointTypeTestEnvironmentProxy.getIdList();
		}
		return idList;
	}


	public List<ProgrammePointTypeVO> getProgrammePointTypeList() throws Exception {
		List<ProgrammePointTypeVO> entityList = Collections.emptyList();
		if (programmePointTypeTestEnvironmentProxy != null) {
			entityList = programmePointTypeTestEnvironmentProxy.getEntityList();
		}
		return entityList;
	}


	public Long getProgrammePointTypeId(int index) throws Exception {
		return getProgrammePointTypeTestEnvironmentProxy().getPk(index);
	}



	public ProgrammePointTypeVO getProgrammePointType(int index) throws Exception {
		return getProgrammePointTypeTestEnvironmentProxy().getEntity(index);
	}


	public void ensureProgrammePointTypeCount(int count) throws Exception {
		// Creates the programme point type sub-proxy if needed before ensuring the count.
		getProgrammePointTypeTestEnvironmentProxy().ensureCount(count);
	}


	public ProgrammePointTypeVO getNewProgrammePointType() throws Exception {
		return getProgrammePointTypeTestEnvironmentProxy().getNewEntity();
	}


	public List<Long> getProgrammePointTypeIdList(int minCount, int maxCount) throws Exception {
		return getProgrammePointTypeTestEnvironmentProxy().getIdList(minCount, maxCount);
	}

	// ParticipantType
	private ParticipantTypeTestEnvironmentProxy getParticipantTypeTestEnvironmentProxy() throws Exception {
		// Participant types are built just before event groups in the constructor.
		if (participantTypeTestEnvironmentProxy == null) {
			participantTypeTestEnvironmentProxy = new ParticipantTypeTestEnvironmentProxy(this);
		}
		return participantTypeTestEnvironmentProxy;
	}


	public int getParticipantTypeCount() {
		int count = 0;
		if (participantTypeTestEnvironmentProxy != null) {
			count = participantTypeTestEnvironmentProxy.getCount();
		}
		return count;
	}


	public List<Long> getParticipantTypeIdList() {
		// These keys come from the participant type sub-proxy; getParticipantTypeIdListOfEvent
		// reads a separate list from the event sub-proxy.
		List<Long> idList = Collections.emptyList();
		if (participantTypeTestEnvironmentProxy != null) {
			idList = participantTypeTestEnvironmentProxy.getIdList();
		}
		return idList;
	}


	public List<ParticipantType> getParticipantTypeList() throws Exception {
		List<ParticipantType> entityList = Collections.emptyList();
		if (participantTypeTestEnvironmentProxy != null) {
			entityList = participantTypeTestEnvironmentProxy.getEntityList();
		}
		return entityList;
	}


	public Long getParticipantTypeId(int index) throws Exception {
		return getParticipantTypeTestEnvironmentProxy().getPk(index);
	}



	public ParticipantType getParticipantType(int index) throws Exception {
		return getParticipantTypeTestEnvironmentProxy().getEntity(index);
	}


	public void ensureParticipantTypeCount(int count) throws Exception {
		// Creates the participant type sub-proxy if needed before ensuring the count.
		getParticipantTypeTestEnvironmentProxy().ensureCount(count);
	}


	public ParticipantType getNewParticipantType() throws Exception {
		return getParticipantTypeTestEnvironmentProxy().getNewEntity();
	}


	public List<Long> getParticipantTypeIdList(int minCount, int maxCount) throws Exception {
		return getParticipantTypeTestEnvironmentProxy().getIdList(minCount, maxCount);
	}

	//
	// EventGroup
	//


	private EventGroupTestEnvironmentProxy getEventGroupTestEnvironmentProxy() throws Exception {
		// Event groups are built before the event and deleted after it.
		if (eventGroupTestEnvironmentProxy == null) {
			eventGroupTestEnvironmentProxy = new EventGroupTestEnvironmentProxy(this);
		}
		return eventGroupTestEnvironmentProxy;
	}


	public int getEventGroupCount() {
		int count = 0;
		if (eventGroupTestEnvironmentProxy != null) {
			count = eventGroupTestEnvironmentProxy.getCount();
		}
		return count;
	}


	public List<Long> getEventGroupIdList() {
		// The immutable empty list when event groups were never used.
		List<Long> idList = Collections.emptyList();
		if (eventGroupTestEnvironmentProxy != null) {
			idList = eventGroupTestEnvironmentProxy.getIdList();
		}
		return idList;
	}


	public List<EventGroup> getEventGroupList() throws Exception {
		List<EventGroup> entityList = Collections.emptyList();
		if (eventGroupTestEnvironmentProxy != null) {
			entityList = eventGroupTestEnvironmentProxy.getEntityList();
		}
		return entityList;
	}


	public Long getEventGroupId(int index) throws Exception {
		return getEventGroupTestEnvironmentProxy().getPk(index);
	}


	public EventGroup getEventGroup(int index) throws Exception {
		return getEventGroupTestEnvironmentProxy().getEntity(index);
	}


	public void ensureEventGroupCount(int count) throws Exception {
		// Creates the event group sub-proxy if needed before ensuring the count.
		getEventGroupTestEnvironmentProxy().ensureCount(count);
	}


	public EventGroup getNewEventGroup() throws Exception {
		return getEventGroupTestEnvironmentProxy().getNewEntity();
	}


	public List<Long> getEventGroupIdList(int minCount, int maxCount) throws Exception {
		return getEventGroupTestEnvironmentProxy().getIdList(minCount, maxCount);
	}



	// Event

	private EventTestEnvironmentProxy getEventTestEnvironmentProxy() throws Exception {
		// The event sub-proxy is built when the settings set the with-event flag, or on the first
		// call to getEvent, ensureEvent or getParticipantTypeIdListOfEvent.
		if (eventTestEnvironmentProxy == null) {
			eventTestEnvironmentProxy = new EventTestEnvironmentProxy(this);
		}
		return eventTestEnvironmentProxy;
	}


	/**
	 * True only when the event sub-proxy exists and reports a positive count; an existing
	 * sub-proxy whose count is zero gives false.
	 */
	public boolean isWithEvent() {
		boolean withEvent = false;
		if (eventTestEnvironmentProxy != null) {
			withEvent = eventTestEnvironmentProxy.getCount() > 0;
		}
		return withEvent;
	}

	/**
	 * Returns null rather than building the sub-proxy, so a caller must check isWithEvent or
	 * handle null before using the result as a key.
	 */
	public Long getEventId() {
		Long eventId = null;
		if (eventTestEnvironmentProxy != null) {
			eventId = eventTestEnvironmentProxy.getEventId();
		}
		return eventId;
	}


	public EventVO getEvent() throws Exception {
		// Unlike getEventId, this always goes through the lazy getter and builds the event
		// sub-proxy when it is absent.
		EventVO event = getEventTestEnvironmentProxy().getEvent();
		return event;
	}


	public void ensureEvent() throws Exception {
		// Builds the event sub-proxy when it is absent, so getEventId, which never builds it,
		// afterwards has a sub-proxy to ask.
		getEventTestEnvironmentProxy().ensure();
	}


	public List<Long> getParticipantTypeIdListOfEvent() throws Exception {
		// Reads the participant types from the event sub-proxy, not from the participant type
		// sub-proxy behind getParticipantTypeIdList, and builds the event sub-proxy if needed.
		return getEventTestEnvironmentProxy().getParticipantTypeIdList();
	}


	// ParticipantCustomFieldGroup

	private ParticipantCustomFieldGroupTestEnvironmentProxy getParticipantCustomFieldGroupTestEnvironmentProxy() throws Exception {
		// Participant custom field groups are built right after the event and before participant
		// custom fields.
		if (participantCustomFieldGroupTestEnvironmentProxy == null) {
			participantCustomFieldGroupTestEnvironmentProxy = new ParticipantCustomFieldGroupTestEnvironmentProxy(this);
		}
		return participantCustomFieldGroupTestEnvironmentProxy;
	}


	public int getParticipantCustomFieldGroupCount() {
		int count = 0;
		if (participantCustomFieldGroupTestEnvironmentProxy != null) {
			count = participantCustomFieldGroupTestEnvironmentProxy.getCount();
		}
		return count;
	}


	public List<Long> getParticipantCustomFieldGroupIdList() {
		// The immutable empty list when participant custom field groups were never used.
		List<Long> idList = Collections.emptyList();
		if (participantCustomFieldGroupTestEnvironmentProxy != null) {
			idList = participantCustomFieldGroupTestEnvironmentProxy.getIdList();
		}
		return idList;
	}


	public List<ParticipantCustomFieldGroup> getParticipantCustomFieldGroupList() throws Exception {
		List<ParticipantCustomFieldGroup> entityList = Collections.emptyList();
		if (participantCustomFieldGroupTestEnvironmentProxy != null) {
			entityList = participantCustomFieldGroupTestEnvironmentProxy.getEntityList();
		}
		return entityList;
	}


	public Long getParticipantCustomFieldGroupId(int index) throws Exception {
		return getParticipantCustomFieldGroupTestEnvironmentProxy().getPk(index);
	}


	public ParticipantCustomFieldGroup getParticipantCustomFieldGroup(int index) throws Exception {
		return getParticipantCustomFieldGroupTestEnvironmentProxy().getEntity(index);
	}


	public void ensureParticipantCustomFieldGroupCount(int count) throws Exception {
		// Creates the group sub-proxy if needed before ensuring the count.
		getParticipantCustomFieldGroupTestEnvironmentProxy().ensureCount(count);
	}


	public ParticipantCustomFieldGroup getNewParticipantCustomFieldGroup() throws Exception {
		return getParticipantCustomFieldGroupTestEnvironmentProxy().getNewEntity();
	}


	public List<Long> getParticipantCustomFieldGroupIdList(int minCount, int maxCount) throws Exception {
		return getParticipantCustomFieldGroupTestEnvironmentProxy().getIdList(minCount, maxCount);
	}


	// ParticipantCustomField

	private ParticipantCustomFieldTestEnvironmentProxy getParticipantCustomFieldTestEnvironmentProxy() throws Exception {
		// Participant custom fields are built after their groups and before locations.
		if (participantCustomFieldTestEnvironmentProxy == null) {
			participantCustomFieldTestEnvironmentProxy = new ParticipantCustomFieldTestEnvironmentProxy(this);
		}
		return participantCustomFieldTestEnvironmentProxy;
	}


	public int getParticipantCustomFieldCount() {
		int count = 0;
		if (participantCustomFieldTestEnvironmentProxy != null) {
			count = participantCustomFieldTestEnvironmentProxy.getCount();
		}
		return count;
	}


	public List<Long> getParticipantCustomFieldIdList() {
		// The immutable empty list when participant custom fields were never used.
		List<Long> idList = Collections.emptyList();
		if (participantCustomFieldTestEnvironmentProxy != null) {
			idList = participantCustomFieldTestEnvironmentProxy.getIdList();
		}
		return idList;
	}


	public List<ParticipantCustomField> getParticipantCustomFieldList() throws Exception {
		List<ParticipantCustomField> entityList = Collections.emptyList();
		if (participantCustomFieldTestEnvironmentProxy != null) {
			entityList = participantCustomFieldTestEnvironmentProxy.getEntityList();
		}
		return entityList;
	}


	public Long getParticipantCustomFieldId(int index) throws Exception {
		return getParticipantCustomFieldTestEnvironmentProxy().getPk(index);
	}


	public ParticipantCustomField getParticipantCustomField(int index) throws Exception {
		return getParticipantCustomFieldTestEnvironmentProxy().getEntity(index);
	}


	public void ensureParticipantCustomFieldCount(int count) throws Exception {
		// Creates the participant custom field sub-proxy if needed before ensuring the count.
		getParticipantCustomFieldTestEnvironmentProxy().ensureCount(count);
	}


	public ParticipantCustomField getNewParticipantCustomField() throws Exception {
		return getParticipantCustomFieldTestEnvironmentProxy().getNewEntity();
	}

	public List<Long> getParticipantCustomFieldIdList(int minCount, int maxCount) throws Exception {
		return getParticipantCustomFieldTestEnvironmentProxy().getIdList(minCount, maxCount);
	}

	// Location

	private LocationTestEnvironmentProxy getLocationTestEnvironmentProxy() throws Exception {
		// Locations are built after participant custom fields and before invoice number ranges.
		if (locationTestEnvironmentProxy == null) {
			locationTestEnvironmentProxy = new LocationTestEnvironmentProxy(this);
		}
		return locationTestEnvironmentProxy;
	}


	public int getLocationCount() {
		int count = 0;
		if (locationTestEnvironmentProxy != null) {
			count = locationTestEnvironmentProxy.getCount();
		}
		return count;
	}


	public List<Long> getLocationIdList() {
		// Long keys; the immutable empty list when no location sub-proxy exists.
		List<Long> idList = Collections.emptyList();
		if (locationTestEnvironmentProxy != null) {
			idList = locationTestEnvironmentProxy.getIdList();
		}
		return idList;
	}


	public List<LocationVO> getLocationList() throws Exception {
		List<LocationVO> entityList = Collections.emptyList();
		if (locationTestEnvironmentProxy != null) {
			entityList = locationTestEnvironmentProxy.getEntityList();
		}
		return entityList;
	}


	public Long getLocationId(int index) throws Exception {
		return getLocationTestEnvironmentProxy().getPk(index);
	}


	public LocationVO getLocation(int index) throws Exception {
		return getLocationTestEnvironmentProxy().getEntity(index);
	}


	public void ensureLocationCount(int count) throws Exception {
		// Creates the location sub-proxy if needed before ensuring the count.
		getLocationTestEnvironmentProxy().ensureCount(count);
	}


	public LocationVO getNewLocation() throws Exception {
		return getLocationTestEnvironmentProxy().getNewEntity();
	}


	public List<Long> getLocationIdList(int minCount, int maxCount) throws Exception {
		return getLocationTestEnvironmentProxy().getIdList(minCount, maxCount);
	}


	// InvoiceNoRange

	private InvoiceNoRangeTestEnvironmentProxy getInvoiceNoRangeTestEnvironmentProxy() throws Exception {
		// Invoice number ranges are built after locations and before programme points.
		if (invoiceNoRangeTestEnvironmentProxy == null) {
			invoiceNoRangeTestEnvironmentProxy = new InvoiceNoRangeTestEnvironmentProxy(this);
		}
		return invoiceNoRangeTestEnvironmentProxy;
	}


	public int getInvoiceNoRangeCount() {
		int count = 0;
		if (invoiceNoRangeTestEnvironmentProxy != null) {
			count = invoiceNoRangeTestEnvironmentProxy.getCount();
		}
		return count;
	}


	public List<Long> getInvoiceNoRangeIdList() {
		// The immutable empty list when invoice number ranges were never used.
		List<Long> idList = Collections.emptyList();
		if (invoiceNoRangeTestEnvironmentProxy != null) {
			idList = invoiceNoRangeTestEnvironmentProxy.getIdList();
		}
		return idList;
	}


	public List<InvoiceNoRangeVO> getInvoiceNoRangeList() throws Exception {
		List<InvoiceNoRangeVO> entityList = Collections.emptyList();
		if (invoiceNoRangeTestEnvironmentProxy != null) {
			entityList = invoiceNoRangeTestEnvironmentProxy.getEntityList();
		}
		return entityList;
	}


	public Long getInvoiceNoRangeId(int index) throws Exception {
		return getInvoiceNoRangeTestEnvironmentProxy().getPk(index);
	}


	public InvoiceNoRangeVO getInvoiceNoRange(int index) throws Exception {
		return getInvoiceNoRangeTestEnvironmentProxy().getEntity(index);
	}


	public void ensureInvoiceNoRangeCount(int count) throws Exception {
		// Creates the invoice number range sub-proxy if needed before ensuring the count.
		getInvoiceNoRangeTestEnvironmentProxy().ensureCount(count);
	}


	public InvoiceNoRangeVO getNewInvoiceNoRange() throws Exception {
		return getInvoiceNoRangeTestEnvironmentProxy().getNewEntity();
	}


	public List<Long> getInvoiceNoRangeIdList(int minCount, int maxCount) throws Exception {
		return getInvoiceNoRangeTestEnvironmentProxy().getIdList(minCount, maxCount);
	}

	// ProgrammePoint

	private ProgrammePointTestEnvironmentProxy getProgrammePointTestEnvironmentProxy() throws Exception {
		// Programme points are built after their types, locations and invoice number ranges, and
		// before gates.
		if (programmePointTestEnvironmentProxy == null) {
			programmePointTestEnvironmentProxy = new ProgrammePointTestEnvironmentProxy(this);
		}
		return programmePointTestEnvironmentProxy;
	}


	public int getProgrammePointCount() {
		int count = 0;
		if (programmePointTestEnvironmentProxy != null) {
			count = programmePointTestEnvironmentProxy.getCount();
		}
		return count;
	}


	public List<Long> getProgrammePointIdList() {
		// The immutable empty list when programme points were never used.
		List<Long> idList = Collections.emptyList();
		if (programmePointTestEnvironmentProxy != null) {
			idList = programmePointTestEnvironmentProxy.getIdList();
		}
		return idList;
	}


	public List<ProgrammePointVO> getProgrammePointList() throws Exception {
		List<ProgrammePointVO> entityList = Collections.emptyList();
		if (programmePointTestEnvironmentProxy != null) {
			entityList = programmePointTestEnvironmentProxy.getEntityList();
		}
		return entityList;
	}


	public Long getProgrammePointId(int index) throws Exception {
		return getProgrammePointTestEnvironmentProxy().getPk(index);
	}


	public ProgrammePointVO getProgrammePoint(int index) throws Exception {
		return getProgrammePointTestEnvironmentProxy().getEntity(index);
	}


	public void ensureProgrammePointCount(int count) throws Exception {
		// Creates the programme point sub-proxy if needed before ensuring the count.
		getProgrammePointTestEnvironmentProxy().ensureCount(count);
	}


	public ProgrammePointVO getNewProgrammePoint() throws Exception {
		return getProgrammePointTestEnvironmentProxy().getNewEntity();

	}


	public List<Long> getProgrammePointIdList(int minCount, int maxCount) throws Exception {
		return getProgrammePointTestEnvironmentProxy().getIdList(minCount, maxCount);
	}


	// Programme offerings

	private ProgrammeOfferingTestEnvironmentProxy getProgrammeOfferingTestEnvironmentProxy() throws Exception {
		// Programme offerings are built after gates and have no ranged id-list method.
		if (programmeOfferingTestEnvironmentProxy == null) {
			programmeOfferingTestEnvironmentProxy = new ProgrammeOfferingTestEnvironmentProxy(this);
		}
		return programmeOfferingTestEnvironmentProxy;
	}



	public int getProgrammeOfferingCount() {
		int count = 0;
		if (programmeOfferingTestEnvironmentProxy != null) {
			count = programmeOfferingTestEnvironmentProxy.getCount();
		}
		return count;
	}



	public List<Long> getProgrammeOfferingIdList() {
		// The immutable empty list when programme offerings were never used.
		List<Long> idList = Collections.emptyList();
		if (programmeOfferingTestEnvironmentProxy != null) {
			idList = programmeOfferingTestEnvironmentProxy.getIdList();
		}
		return idList;
	}



	public List<ProgrammeOfferingVO> getProgrammeOfferingList() throws Exception {
		List<ProgrammeOfferingVO> entityList = Collections.emptyList();
		if (programmeOfferingTestEnvironmentProxy != null) {
			entityList = programmeOfferingTestEnvironmentProxy.getEntityList();
		}
		return entityList;
	}



	public Long getProgrammeOfferingId(int index) throws Exception {
		return getProgrammeOfferingTestEnvironmentProxy().getPk(index);
	}



	public ProgrammeOfferingVO getProgrammeOffering(int index) throws Exception {
		return getProgrammeOfferingTestEnvironmentProxy().getEntity(index);
	}



	public void ensureProgrammeOfferingCount(int count) throws Exception {
		// Creates the offering sub-proxy if needed before ensuring the count.
		getProgrammeOfferingTestEnvironmentProxy().ensureCount(count);
	}



	public ProgrammeOfferingVO getNewProgrammeOffering() throws Exception {
		return getProgrammeOfferingTestEnvironmentProxy().getNewEntity();
	}


	// Programme cancelation term

	private ProgrammeCancelationTermTestEnvironmentProxy getProgrammeCancelationTermTestEnvironmentProxy() throws Exception {
		// Programme cancelation terms are built after offerings and before participants, and have
		// no ranged id-list method.
		if (programmeCancelationTermTestEnvironmentProxy == null) {
			programmeCancelationTermTestEnvironmentProxy = new ProgrammeCancelationTermTestEnvironmentProxy(this);
		}
		return programmeCancelationTermTestEnvironmentProxy;
	}



	public int getProgrammeCancelationTermCount() {
		int count = 0;
		if (programmeCancelationTermTestEnvironmentProxy != null) {
			count = programmeCancelationTermTestEnvironmentProxy.getCount();
		}
		return count;
	}



	public List<Long> getProgrammeCancelationTermIdList() {
		// The immutable empty list when programme cancelation terms were never used.
		List<Long> idList = Collections.emptyList();
		if (programmeCancelationTermTestEnvironmentProxy != null) {
			idList = programmeCancelationTermTestEnvironmentProxy.getIdList();
		}
		return idList;
	}



	public List<ProgrammeCancelationTermVO> getProgrammeCancelationTermList() throws Exception {
		List<ProgrammeCancelationTermVO> entityList = Collections.emptyList();
		if (programmeCancelationTermTestEnvironmentProxy != null) {
			entityList = programmeCancelationTermTestEnvironmentProxy.getEntityList();
		}
		return entityList;
	}



	public Long getProgrammeCancelationTermId(int index) throws Exception {
		return getProgrammeCancelationTermTestEnvironmentProxy().getPk(index);
	}



	public ProgrammeCancelationTermVO getProgrammeCancelationTerm(int index) throws Exception {
		return getProgrammeCancelationTermTestEnvironmentProxy().getEntity(index);
	}



	public void ensureProgrammeCancelationTermCount(int count) throws Exception {
		// Creates the cancelation term sub-proxy if needed before ensuring the count.
		getProgrammeCancelationTermTestEnvironmentProxy().ensureCount(count);
	}



	public ProgrammeCancelationTermVO getNewProgrammeCancelationTerm() throws Exception {
		return getProgrammeCancelationTermTestEnvironmentProxy().getNewEntity();
	}


	// Participant

	private ParticipantTestEnvironmentProxy getParticipantTestEnvironmentProxy() throws Exception {
		// Participants are the last event-related kind the constructor builds, and they have no
		// ranged id-list method.
		if (participantTestEnvironmentProxy == null) {
			participantTestEnvironmentProxy = new ParticipantTestEnvironmentProxy(this);
		}
		return participantTestEnvironmentProxy;
	}



	/**
	 * Zero when the participant sub-proxy was never built.
	 */
	public int getParticipantCount() {
		int count = 0;
		if (participantTestEnvironmentProxy != null) {
			count = participantTestEnvironmentProxy.getCount();
		}
		return count;
	}



	public List<Long> getParticipantIdList() {
		// Long keys; the immutable empty list when no participant sub-proxy exists.
		List<Long> idList = Collections.emptyList();
		if (participantTestEnvironmentProxy != null) {
			idList = participantTestEnvironmentProxy.getIdList();
		}
		return idList;
	}



	public List<ParticipantVO> getParticipantList() throws Exception {
		List<ParticipantVO> entityList = Collections.emptyList();
		if (participantTestEnvironmentProxy != null) {
			entityList = participantTestEnvironmentProxy.getEntityList();
		}
		return entityList;
	}



	public Long getParticipantId(int index) throws Exception {
		return getParticipantTestEnvironmentProxy().getPk(index);
	}



	public ParticipantVO getParticipant(int index) throws Exception {
		return getParticipantTestEnvironmentProxy().getEntity(index);
	}



	public void ensureParticipantCount(int count) throws Exception {
		// Creates the participant sub-proxy if needed before ensuring the count.
		getParticipantTestEnvironmentProxy().ensureCount(count);
	}



	public ParticipantVO getNewParticipant() throws Exception {
		return getParticipantTestEnvironmentProxy().getNewEntity();
	}


	// HotelChain

	private HotelChainTestEnvironmentProxy getHotelChainTestEnvironmentProxy() throws Exception {
		// Hotel chains are the first hotel kind the constructor builds, and they are deleted after
		// hotels in delete.
		if (hotelChainTestEnvironmentProxy == null) {
			hotelChainTestEnvironmentProxy = new HotelChainTestEnvironmentProxy(this);
		}
		return hotelChainTestEnvironmentProxy;
	}


	public int getHotelChainCount() {
		int count = 0;
		if (hotelChainTestEnvironmentProxy != null) {
			count = hotelChainTestEnvironmentProxy.getCount();
		}
		return count;
	}


	public List<Long> getHotelChainIdList() {
		// The immutable empty list when hotel chains were never used.
		List<Long> idList = Collections.emptyList();
		if (hotelChainTestEnvironmentProxy != null) {
			idList = hotelChainTestEnvironmentProxy.getIdList();
		}
		return idList;
	}


	public List<HotelChain> getHotelChainList() throws Exception {
		List<HotelChain> entityList = Collections.emptyList();
		if (hotelChainTestEnvironmentProxy != null) {
			entityList = hotelChainTestEnvironmentProxy.getEntityList();
		}
		return entityList;
	}


	public Long getHotelChainId(int index) throws Exception {
		return getHotelChainTestEnvironmentProxy().getPk(index);
	}


	public HotelChain getHotelChain(int index) throws Exception {
		return getHotelChainTestEnvironmentProxy().getEntity(index);
	}


	public void ensureHotelChainCount(int count) throws Exception {
		// Creates the hotel chain sub-proxy if needed before ensuring the count.
		getHotelChainTestEnvironmentProxy().ensureCount(count);
	}


	public HotelChain getNewHotelChain() throws Exception {
		return getHotelChainTestEnvironmentProxy().getNewEntity();
	}


	// Hotel

	private HotelTestEnvironmentProxy getHotelTestEnvironmentProxy() throws Exception {
		// Hotels are built after chains and before contingents, and are deleted before chains.
		if (hotelTestEnvironmentProxy == null) {
			hotelTestEnvironmentProxy = new HotelTestEnvironmentProxy(this);
		}
		return hotelTestEnvironmentProxy;
	}


	public int getHotelCount() {
		int count = 0;
		if (hotelTestEnvironmentProxy != null) {
			count = hotelTestEnvironmentProxy.getCount();
		}
		return count;
	}


	public List<Long> getHotelIdList() {
		// The immutable empty list when hotels were never used.
		List<Long> idList = Collections.emptyList();
		if (hotelTestEnvironmentProxy != null) {
			idList = hotelTestEnvironmentProxy.getIdList();
		}
		return idList;
	}


	public List<HotelVO> getHotelList() throws Exception {
		List<HotelVO> entityList = Collections.emptyList();
		if (hotelTestEnvironmentProxy != null) {
			entityList = hotelTestEnvironmentProxy.getEntityList();
		}
		return entityList;
	}


	public Long getHotelId(int index) throws Exception {
		return getHotelTestEnvironmentProxy().getPk(index);
	}


	public HotelVO getHotel(int index) throws Exception {
		return getHotelTestEnvironmentProxy().getEntity(index);
	}


	public void ensureHotelCount(int count) throws Exception {
		// Creates the hotel sub-proxy if needed before ensuring the count.
		getHotelTestEnvironmentProxy().ensureCount(count);
	}


	public HotelVO getNewHotel() throws Exception {
		return getHotelTestEnvironmentProxy().getNewEntity();
	}


	// HotelContingent

	private HotelContingentTestEnvironmentProxy getHotelContingentTestEnvironmentProxy() throws Exception {
		// Hotel contingents are built after hotels. Their keys are the ones the arrival, departure
		// and night count methods below accept.
		if (hotelContingentTestEnvironmentProxy == null) {
			hotelContingentTestEnvironmentProxy = new HotelContingentTestEnvironmentProxy(this);
		}
		return hotelContingentTestEnvironmentProxy;
	}


	public int getHotelContingentCount() {
		int count = 0;
		if (hotelContingentTestEnvironmentProxy != null) {
			count = hotelContingentTestEnvironmentProxy.getCount();
		}
		return count;
	}


	public List<Long> getHotelContingentIdList() {
		// The immutable empty list when hotel contingents were never used.
		List<Long> idList = Collections.emptyList();
		if (hotelContingentTestEnvironmentProxy != null) {
			idList = hotelContingentTestEnvironmentProxy.getIdList();
		}
		return idList;
	}


	public List<HotelContingentVO> getHotelContingentList() throws Exception {
		List<HotelContingentVO> entityList = Collections.emptyList();
		if (hotelContingentTestEnvironmentProxy != null) {
			entityList = hotelContingentTestEnvironmentProxy.getEntityList();
		}
		return entityList;
	}


	public Long getHotelContingentId(int index) throws Exception {
		return getHotelContingentTestEnvironmentProxy().getPk(index);
	}


	public HotelContingentVO getHotelContingent(int index) throws Exception {
		return getHotelContingentTestEnvironmentProxy().getEntity(index);
	}


	public void ensureHotelContingentCount(int count) throws Exception {
		// Creates the contingent sub-proxy if needed before ensuring the count.
		getHotelContingentTestEnvironmentProxy().ensureCount(count);
	}


	public HotelContingentVO getNewHotelContingent() throws Exception {
		return getHotelContingentTestEnvironmentProxy().getNewEntity();
	}


	public List<Long> getHotelContingentIdList(int minCount, int maxCount) throws Exception {
		// Ranged Long key list that builds the contingent sub-proxy when it is absent.
		return getHotelContingentTestEnvironmentProxy().getIdList(minCount, maxCount);
	}


	// arrival, departure, night count

	private static final HotelContingentCVOSettings ARRIVAL_DEPARTURE_SETTINGS = new HotelContingentCVOSettings();
	static {
		// Volume entries are needed because arrival and departure are derived from their days. The
		// flag is set once here, and every lookup from every instance shares this one settings
		// object.
		ARRIVAL_DEPARTURE_SETTINGS.withVolumeVOs = true;
	}

	/**
	 * Per-instance caches keyed by hotel contingent key. They are created on the first miss and
	 * filled together by initArrivalDeparture, so a key present in one map is present in the
	 * other.
	 */
	private Map<Long, I18NDate> arrivalMap;
	private Map<Long, I18NDate> departureMap;

	/**
	 * Serves the cached arrival when present. On a miss it fetches the contingent from the server
	 * and fills both maps, so a following departure lookup for the same key needs no further
	 * server call.
	 */
	public I18NDate getArrivalOfHotelContingent(Long hotelContingentPK) throws AuthorizationException, ErrorMessageException {
		I18NDate arrival = null;
		if (arrivalMap != null) {
			arrival = arrivalMap.get(hotelContingentPK);
		}
		// A miss covers both an unseen key and the first call, before the map exists;
		// initArrivalDeparture creates the maps before this line reads from them.
		if (arrival == null) {
			initArrivalDeparture(hotelContingentPK);
			arrival = arrivalMap.get(hotelContingentPK);
		}
		return arrival;
	}


	/**
	 * Mirrors the arrival lookup. A miss here also refreshes the cached arrival, because both
	 * values come from the same fetch.
	 */
	public I18NDate getDepartureOfHotelContingent(Long hotelContingentPK) throws AuthorizationException, ErrorMessageException {
		I18NDate departure = null;
		if (departureMap != null) {
			departure = departureMap.get(hotelContingentPK);
		}
		if (departure == null) {
			initArrivalDeparture(hotelContingentPK);
			departure = departureMap.get(hotelContingentPK);
		}
		return departure;
	}


	/**
	 * Both lookups share one server fetch: the arrival call fills both maps, and the departure
	 * call then finds its value cached. The result is DateHelper.dayDiff from the arrival to the
	 * departure, which is the day after the last volume day.
	 */
	public int getNightCountOfHotelContingent(Long hotelContingentPK) throws AuthorizationException, ErrorMessageException {
		I18NDate arrival = getArrivalOfHotelContingent(hotelContingentPK);
		I18NDate departure = getDepartureOfHotelContingent(hotelContingentPK);
		return DateHelper.dayDiff(arrival, departure);
	}


	/**
	 * Each call replaces any cached entries for this key with fresh values from the server.
	 */
	private void initArrivalDeparture(Long hotelContingentPK) throws AuthorizationException, ErrorMessageException {
		if (arrivalMap == null) {
			arrivalMap = new HashMap<>();
		}
		if (departureMap == null) {
			departureMap = new HashMap<>();
		}

		// The shared settings ask the manager to include the volumes. An AuthorizationException or
		// ErrorMessageException passes straight to the caller and leaves the maps without an entry
		// for this key.
		HotelContingentCVO hotelContingentCVO = LookupService.getHotelContingentMgr().getHotelContingentCVO(hotelContingentPK, ARRIVAL_DEPARTURE_SETTINGS);
		List<VolumeVO> volumeVOs = hotelContingentCVO.getVolumes();
		// The first volume's day is taken as the arrival, so the volumes must be non-empty and in
		// day order; an empty list makes get(0) throw IndexOutOfBoundsException.
		I18NDate arrival = volumeVOs.get(0).getDay();
		I18NDate lastNight = volumeVOs.get( volumeVOs.size() - 1 ).getDay();
		// Departure is one day after the last volume day, because each volume stands for a night.
		// Example: volumes on days 10, 11 and 12 give arrival day 10, last night day 12 and
		// departure day 13.
		I18NDate departure = lastNight.plusDays(1);

		// Both maps are written together, which keeps them in step for every key.
		arrivalMap.put(hotelContingentPK, arrival);
		departureMap.put(hotelContingentPK, departure);
	}


	// Hotel offerings

	private HotelOfferingTestEnvironmentProxy getHotelOfferingTestEnvironmentProxy() throws Exception {
		// Hotel offerings are built after contingents and have no ranged id-list method.
		if (hotelOfferingTestEnvironmentProxy == null) {
			hotelOfferingTestEnvironmentProxy = new HotelOfferingTestEnvironmentProxy(this);
		}
		return hotelOfferingTestEnvironmentProxy;
	}


	public int getHotelOfferingCount() {
		int count = 0;
		if (hotelOfferingTestEnvironmentProxy != null) {
			count = hotelOfferingTestEnvironmentProxy.getCount();
		}
		return count;
	}


	public List<Long> getHotelOfferingIdList() {
		// The immutable empty list when hotel offerings were never used.
		List<Long> idList = Collections.emptyList();
		if (hotelOfferingTestEnvironmentProxy != null) {
			idList = hotelOfferingTestEnvironmentProxy.getIdList();
		}
		return idList;
	}


	public List<HotelOfferingVO> getHotelOfferingList() throws Exception {
		List<HotelOfferingVO> entityList = Collections.emptyList();
		if (hotelOfferingTestEnvironmentProxy != null) {
			entityList = hotelOfferingTestEnvironmentProxy.getEntityList();
		}
		return entityList;
	}


	public Long getHotelOfferingId(int index) throws Exception {
		return getHotelOfferingTestEnvironmentProxy().getPk(index);
	}



	public HotelOfferingVO getHotelOffering(int index) throws Exception {
		return getHotelOfferingTestEnvironmentProxy().getEntity(index);
	}


	public void ensureHotelOfferingCount(int count) throws Exception {
		// Creates the hotel offering sub-proxy if needed before ensuring the count.
		getHotelOfferingTestEnvironmentProxy().ensureCount(count);
	}


	public HotelOfferingVO getNewHotelOffering() throws Exception {
		return getHotelOfferingTestEnvironmentProxy().getNewEntity();
	}


	// Hotel cancelation term

	private HotelCancelationTermTestEnvironmentProxy getHotelCancelationTermTestEnvironmentProxy() throws Exception {
		// Hotel cancelation terms are the last kind the constructor builds and the last one
		// freeEntities frees, and they have no ranged id-list method.
		if (hotelCancelationTermTestEnvironmentProxy == null) {
			hotelCancelationTermTestEnvironmentProxy = new HotelCancelationTermTestEnvironmentProxy(this);
		}
		return hotelCancelationTermTestEnvironmentProxy;
	}



	public int getHotelCancelationTermCount() {
		int count = 0;
		if (hotelCancelationTermTestEnvironmentProxy != null) {
			count = hotelCancelationTermTestEnvironmentProxy.getCount();
		}
		return count;
	}



	/**
	 * The immutable empty list when hotel cancelation terms were never used.
	 */
	public List<Long> getHotelCancelationTermIdList() {
		List<Long> idList = Collections.emptyList();
		if (hotelCancelationTermTestEnvironmentProxy != null) {
			idList = hotelCancelationTermTestEnvironmentProxy.getIdList();
		}
		return idList;
	}



	public List<HotelCancelationTermVO> getHotelCancelationTermList() throws Exception {
		List<HotelCancelationTermVO> entityList = Collections.emptyList();
		if (hotelCancelationTermTestEnvironmentProxy != null) {
			entityList = hotelCancelationTermTestEnvironmentProxy.getEntityList();
		}
		return entityList;
	}



	public Long getHotelCancelationTermId(int index) throws Exception {
		return getHotelCancelationTermTestEnvironmentProxy().getPk(index);
	}



	public HotelCancelationTermVO getHotelCancelationTerm(int index) throws Exception {
		return getHotelCancelationTermTestEnvironmentProxy().getEntity(index);
	}



	public void ensureHotelCancelationTermCount(int count) throws Exception {
		// Creates the hotel cancelation term sub-proxy if needed before ensuring the count.
		getHotelCancelationTermTestEnvironmentProxy().ensureCount(count);
	}



	public HotelCancelationTermVO getNewHotelCancelationTerm() throws Exception {
		// Like the other new-entity methods, this builds the sub-proxy when it is absent before
		// asking it for a new entity.
		return getHotelCancelationTermTestEnvironmentProxy().getNewEntity();
	}

}
