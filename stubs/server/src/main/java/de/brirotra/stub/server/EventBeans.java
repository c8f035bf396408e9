/*
 * Maps each listed method of the event, participant type, event group, location, gate, gate
 * device, programme, lead and registration form beans to a lambda over the one Store handed to
 * register, and hands each table to Beans.serve. Reads go straight to Store find or list. Deletes
 * take three forms: a deleted mark set by change (participant types, gate devices, programme point
 * types) that later purge calls remove, a plain or unchecked delete, or a refusal plus cleanup for
 * events. getEventCVO builds its result only from the settings flags it is given, and throws
 * UnsupportedOperationException for the rest. The programme point and offering CVO builders call
 * each other as far as the nested settings reach. Each event's participant types and gate devices
 * are read from the EventLinks record stored under the event's key.
 */
package de.brirotra.stub.server;

import com.gallabex.messeinfo.brirotra.RegistrationFormConfig;
import com.gallabex.messeinfo.brirotra.interfaces.IRegistrationFormConfigManager;
import com.gallabex.messeinfo.hotel.data.HotelContingentCVO;
import com.gallabex.messeinfo.hotel.data.HotelContingentVO;
import com.gallabex.messeinfo.participant.EIVTeilnehmer;
import com.gallabex.messeinfo.participant.ParticipantCustomField;
import com.gallabex.messeinfo.participant.ParticipantCustomFieldGroup;
import com.gallabex.messeinfo.participant.data.EventCVO;
import com.gallabex.messeinfo.participant.data.EventVO;
import com.gallabex.messeinfo.participant.data.GateDeviceVO;
import com.gallabex.messeinfo.participant.data.GateVO;
import com.gallabex.messeinfo.participant.data.LeadVO;
import com.gallabex.messeinfo.participant.data.LocationVO;
import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.messeinfo.participant.data.ProgrammeCancelationTermVO;
import com.gallabex.messeinfo.participant.data.ProgrammeOfferingCVO;
import com.gallabex.messeinfo.participant.data.ProgrammeOfferingVO;
import com.gallabex.messeinfo.participant.data.ProgrammePointCVO;
import com.gallabex.messeinfo.participant.data.ProgrammePointTypeVO;
import com.gallabex.messeinfo.participant.data.ProgrammePointVO;
import com.gallabex.messeinfo.participant.interfaces.EventCVOSettings;
import com.gallabex.messeinfo.participant.interfaces.IEventManager;
import com.gallabex.messeinfo.participant.interfaces.IGateDeviceManager;
import com.gallabex.messeinfo.participant.interfaces.IGateManager;
import com.gallabex.messeinfo.participant.interfaces.ILocationManager;
import com.gallabex.messeinfo.participant.interfaces.IProgrammeCancelationTermManager;
import com.gallabex.messeinfo.participant.interfaces.IProgrammeOfferingManager;
import com.gallabex.messeinfo.participant.interfaces.IProgrammePointManager;
import com.gallabex.messeinfo.participant.interfaces.IProgrammePointTypeManager;
import com.gallabex.messeinfo.participant.interfaces.LeadManager;
import com.gallabex.messeinfo.participant.interfaces.ProgrammeOfferingCVOSettings;
import com.gallabex.messeinfo.participant.interfaces.ProgrammePointCVOSettings;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.event.EventGroup;
import de.brirotra.event.EventGroupManager;
import de.brirotra.event.ParticipantType;
import de.brirotra.event.ParticipantTypeManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Stand-in of the app server: the beans of events, participant types, event groups, locations,
 * gates, programme, leads and registration forms, with the methods that the library calls.
 */
final class EventBeans {

	/**
	 * What an event is linked to beyond its VO: its participant types and gate devices.
	 */
	static final class EventLinks implements Serializable {
		private static final long serialVersionUID = 1L;

		final List<Long> participantTypePKs = new ArrayList<>();
		final List<Long> gateDevicePKs = new ArrayList<>();
	}


	private EventBeans() {
	}


	static void register(Store store) {
		Beans.serve(new BeanTable<>(IEventManager.class)
			.on("getEventVO(Long)", a -> store.find(EventVO.class, a[0]))
			.on("getEventVOs(Collection)", a -> store.find(EventVO.class, (Collection<?>) a[0]))
			.on("getEventCVO(Long,EventCVOSettings)", a -> getEventCVO(store, (Long) a[0], (EventCVOSettings) a[1]))
			.on("deleteEvent(Long,boolean)", a -> {
				// force deletes the participants of the event with it; what belongs to the event goes too
				Long eventPK = (Long) a[0];
				boolean force = (Boolean) a[1];
				if (store.find(EventVO.class, eventPK) == null) {
					throw new ErrorMessageException("There is no event " + eventPK);
				}
				List<ParticipantVO> participants = store.list(ParticipantVO.class, p -> eventPK.equals(p.getEventId()));
				if ( ! participants.isEmpty() && ! force ) {
					throw new ErrorMessageException("Event " + eventPK + " has " + participants.size() + " participants");
				}
				EventDeletion.removeWhatBelongsTo(store, eventPK);
				return store.delete(EventVO.class, eventPK);
			})
			.on("createEivTeilnehmer(String,Long,Long)", a -> {
				// the callers pass the programme point and the lead that the EIVTeilnehmer refers to
				EIVTeilnehmer eivTeilnehmer = new EIVTeilnehmer();
				eivTeilnehmer.setEFN((String) a[0]);
				eivTeilnehmer.setProgrammePointPK((Long) a[1]);
				eivTeilnehmer.setLeadPK((Long) a[2]);
				eivTeilnehmer.setRecorded(new Date());
				store.insert(EIVTeilnehmer.class, eivTeilnehmer);
				return null;
			}));

		Beans.serve(new BeanTable<>(ParticipantTypeManager.class)
			.on("read(Long)", a -> store.find(ParticipantType.class, a[0]))
			.on("read(Collection)", a -> store.find(ParticipantType.class, (Collection<?>) a[0]))
			.on("readAll(boolean)", a -> store.list(ParticipantType.class, t -> (Boolean) a[0] || ! t.isDeleted()))
			.on("readByEvent(Long)", a -> {
				EventLinks links = store.find(EventLinks.class, a[0]);
				List<ParticipantType> types = new ArrayList<>();
				if (links != null) {
					for (ParticipantType type : store.find(ParticipantType.class, links.participantTypePKs)) {
						if ( ! type.isDeleted() ) {
							types.add(type);
						}
					}
				}
				return types;
			})
			.on("delete(Long)", a -> {
				if (store.change(ParticipantType.class, a[0], Store::markDeleted) == null) {
					throw new ErrorMessageException("There is no participant type " + a[0]);
				}
				return null;
			})
			.on("purge()", a -> store.removeIf(ParticipantType.class, ParticipantType::isDeleted)));

		Beans.serve(new BeanTable<>(EventGroupManager.class)
			.on("read(Long)", a -> store.find(EventGroup.class, a[0]))
			.on("read(Collection)", a -> store.find(EventGroup.class, (Collection<?>) a[0]))
			.on("readAll()", a -> store.list(EventGroup.class))
			.on("delete(Long)", a -> store.delete(EventGroup.class, a[0])));

		Beans.serve(new BeanTable<>(ILocationManager.class)
			.on("getLocationVO(Long)", a -> store.find(LocationVO.class, a[0]))
			.on("getLocationVOs(Collection)", a -> store.find(LocationVO.class, (Collection<?>) a[0]))
			.on("deleteLocation(Long)", a -> store.deleteUnchecked(LocationVO.class, a[0])));

		Beans.serve(new BeanTable<>(IGateManager.class)
			.on("getGateVO(Long)", a -> store.find(GateVO.class, a[0]))
			.on("getGateVOs(Collection)", a -> store.find(GateVO.class, (Collection<?>) a[0]))
			.on("deleteGate(Long)", a -> store.deleteUnchecked(GateVO.class, a[0])));

		Beans.serve(new BeanTable<>(IGateDeviceManager.class)
			.on("getGateDeviceVO(Long)", a -> store.find(GateDeviceVO.class, a[0]))
			// the stand-in forbids no device to its user, so the flag changes nothing
			.on("getGateDeviceVOs(boolean)", a -> store.list(GateDeviceVO.class, d -> ! d.isDeleted()))
			.on("deleteGateDevice(Long)", a -> {
				if (store.change(GateDeviceVO.class, a[0], d -> d.setDeleted(true)) == null) {
					throw new IllegalArgumentException("There is no gate device " + a[0]);
				}
				return null;
			})
			.on("purgeGateDevice(Long)", a -> store.removeIf(GateDeviceVO.class, d -> d.isDeleted() && d.getID().equals(a[0])))
			.on("purgeGateDevices()", a -> store.removeIf(GateDeviceVO.class, GateDeviceVO::isDeleted)));

		Beans.serve(new BeanTable<>(IProgrammePointTypeManager.class)
			.on("getProgrammePointTypeVO(Long)", a -> store.find(ProgrammePointTypeVO.class, a[0]))
			.on("getProgrammePointTypeVOs(Collection)", a -> store.find(ProgrammePointTypeVO.class, (Collection<?>) a[0]))
			.on("deleteProgrammePointType(Long)", a -> {
				if (store.change(ProgrammePointTypeVO.class, a[0], t -> t.setDeleted(new Date())) == null) {
					throw new IllegalArgumentException("There is no programme point type " + a[0]);
				}
				return null;
			})
			.on("purgeProgrammePointType(Long)", a -> store.removeIf(ProgrammePointTypeVO.class, t -> t.isDeleted() && t.getID().equals(a[0])))
			.on("purgeProgrammePointTypes()", a -> store.removeIf(ProgrammePointTypeVO.class, ProgrammePointTypeVO::isDeleted)));

		Beans.serve(new BeanTable<>(IProgrammePointManager.class)
			.on("getProgrammePointVO(Long)", a -> store.find(ProgrammePointVO.class, a[0]))
			.on("getProgrammePointVOs(Collection)", a -> store.find(ProgrammePointVO.class, (Collection<?>) a[0]))
			.on("deleteProgrammePoint(Long)", a -> store.delete(ProgrammePointVO.class, a[0])));

		Beans.serve(new BeanTable<>(IProgrammeOfferingManager.class)
			.on("getProgrammeOfferingVO(Long)", a -> store.find(ProgrammeOfferingVO.class, a[0]))
			.on("getProgrammeOfferingVOs(Collection)", a -> store.find(ProgrammeOfferingVO.class, (Collection<?>) a[0]))
			.on("deleteProgrammeOffering(Long)", a -> store.deleteUnchecked(ProgrammeOfferingVO.class, a[0]))
			.on("getProgrammeOfferingCVOsByEventPK(Long,Long,Long,Date,boolean,boolean,boolean,ProgrammeOfferingCVOSettings)", a -> {
				if (a[1] != null || a[2] != null || a[3] != null || (Boolean) a[4] || (Boolean) a[5] || (Boolean) a[6]) {
					// access and capacity rules of the booking are the server's business logic
					throw new UnsupportedOperationException("IProgrammeOfferingManager.getProgrammeOfferingCVOsByEventPK"
						+ " with participant, recipient, date, availability or bookability is not served by the server stand-in");
				}
				return getProgrammeOfferingCVOs(store, (Long) a[0], (ProgrammeOfferingCVOSettings) a[7]);
			}));

		Beans.serve(new BeanTable<>(IProgrammeCancelationTermManager.class)
			.on("getProgrammeCancelationTermVO(Long)", a -> store.find(ProgrammeCancelationTermVO.class, a[0]))
			.on("getProgrammeCancelationTermVOs(Collection)", a -> store.find(ProgrammeCancelationTermVO.class, (Collection<?>) a[0]))
			.on("deleteProgrammeCancelationTerm(Long)", a -> store.deleteUnchecked(ProgrammeCancelationTermVO.class, a[0])));

		Beans.serve(new BeanTable<>(LeadManager.class)
			.on("createLead(LeadVO)", a -> store.insert(LeadVO.class, (LeadVO) a[0]))
			.on("getLeadVOsByParticipantPK(Long)", a -> store.list(LeadVO.class, l -> Objects.equals(l.getParticipantPK(), a[0]))));

		Beans.serve(new BeanTable<>(IRegistrationFormConfigManager.class)
			.on("find(Object)", a -> store.find(RegistrationFormConfig.class, a[0]))
			.on("searchListByEventID(Long)", a -> store.list(RegistrationFormConfig.class, c -> Objects.equals(c.getEventPK(), a[0]))));
	}


	private static EventCVO getEventCVO(Store store, Long eventPK, EventCVOSettings settings) throws ErrorMessageException {
		EventVO eventVO = store.find(EventVO.class, eventPK);
		if (eventVO == null) {
			throw new ErrorMessageException("There is no event " + eventPK);
		}
		EventCVO eventCVO = new EventCVO();
		eventCVO.setEventVO(eventVO);
		if (settings == null) {
			return eventCVO;
		}

		if (settings.locationCVOSettings != null || settings.withInvoiceNoRangeCVOs) {
			throw new UnsupportedOperationException("IEventManager.getEventCVO with location or invoice number range CVOs"
				+ " is not served by the server stand-in");
		}
		if (settings.programmePointCVOSettings != null) {
			List<ProgrammePointCVO> pointCVOs = new ArrayList<>();
			for (ProgrammePointVO point : store.list(ProgrammePointVO.class, p -> eventPK.equals(p.getEventPK()))) {
				pointCVOs.add( getProgrammePointCVO(store, point, settings.programmePointCVOSettings) );
			}
			eventCVO.setProgrammePointCVOs(pointCVOs);
		}
		if (settings.hotelContingentCVOSettings != null) {
			List<HotelContingentCVO> contingentCVOs = new ArrayList<>();
			for (HotelContingentVO contingent : store.list(HotelContingentVO.class, c -> eventPK.equals(c.getEventPK()))) {
				contingentCVOs.add( HotelBeans.getHotelContingentCVO(store, contingent, settings.hotelContingentCVOSettings) );
			}
			eventCVO.setHotelContingentCVOs(contingentCVOs);
		}

		EventLinks links = store.find(EventLinks.class, eventPK);
		if (settings.withParticipantTypePKs) {
			eventCVO.setParticipantTypePKs(links == null ? new ArrayList<>() : links.participantTypePKs);
		}
		if (settings.withGateDevicePKs) {
			eventCVO.setGateDevicePKs(links == null ? new ArrayList<>() : links.gateDevicePKs);
		}
		if (settings.withCustomFields) {
			List<ParticipantCustomFieldGroup> groups = store.list(ParticipantCustomFieldGroup.class, g -> eventPK.equals(g.getEventPK()));
			List<Long> groupPKs = new ArrayList<>();
			for (ParticipantCustomFieldGroup group : groups) {
				groupPKs.add(group.getID());
			}
			eventCVO.setParticipantCustomFieldGroups(groups);
			eventCVO.setParticipantCustomFields(store.list(ParticipantCustomField.class, f -> groupPKs.contains(f.getGroupPK())));
		}
		if (settings.withParticipantCount || settings.withDeletedParticipantCount || settings.withParticipantCountTotal) {
			List<ParticipantVO> participants = store.list(ParticipantVO.class, p -> eventPK.equals(p.getEventId()));
			int deleted = (int) participants.stream().filter(ParticipantVO::isDeleted).count();
			if (settings.withParticipantCount) {
				eventCVO.setParticipantQuantity(participants.size() - deleted);
			}
			if (settings.withDeletedParticipantCount) {
				eventCVO.setDeletedParticipantQuantity(deleted);
			}
			if (settings.withParticipantCountTotal) {
				eventCVO.setParticipantQuantityTotal(participants.size());
			}
		}
		return eventCVO;
	}


	private static List<ProgrammeOfferingCVO> getProgrammeOfferingCVOs(Store store, Long eventPK, ProgrammeOfferingCVOSettings settings) {
		List<ProgrammeOfferingCVO> offeringCVOs = new ArrayList<>();
		if (settings == null) {
			settings = new ProgrammeOfferingCVOSettings();
		}
		for (ProgrammePointVO point : store.list(ProgrammePointVO.class, p -> eventPK.equals(p.getEventPK()))) {
			for (ProgrammeOfferingVO offering : store.list(ProgrammeOfferingVO.class, o -> point.getID().equals(o.getProgrammePointPK()))) {
				offeringCVOs.add( getProgrammeOfferingCVO(store, offering, settings) );
			}
		}
		return offeringCVOs;
	}


	static ProgrammeOfferingCVO getProgrammeOfferingCVO(Store store, ProgrammeOfferingVO offering, ProgrammeOfferingCVOSettings settings) {
		if (settings.withInvoiceNoRangeVOs) {
			throw new UnsupportedOperationException("Programme offering CVOs with invoice number ranges are not served by the server stand-in");
		}
		ProgrammeOfferingCVO offeringCVO = new ProgrammeOfferingCVO();
		offeringCVO.setProgrammeOfferingVO(offering);
		ProgrammePointVO point = store.find(ProgrammePointVO.class, offering.getProgrammePointPK());
		if (settings.programmePointCVOSettings != null && point != null) {
			offeringCVO.setProgrammePointCVO( getProgrammePointCVO(store, point, settings.programmePointCVOSettings) );
		}
		if (settings.withParticipantTypeName) {
			ParticipantType type = store.find(ParticipantType.class, offering.getParticipantTypePK());
			offeringCVO.setParticipantTypeName(type == null ? null : type.getName());
		}
		if (settings.withCancelationTermVOs) {
			offeringCVO.setCancelationTermVOs(store.list(ProgrammeCancelationTermVO.class, t -> offering.getID().equals(t.getOfferingPK())));
		}
		if (settings.withNumberOfBookings) {
			offeringCVO.setNumberOfBookings( Bookings.numberOfBookings(store, b -> offering.getID().equals(b.getOfferingPK())) );
		}
		return offeringCVO;
	}


	private static ProgrammePointCVO getProgrammePointCVO(Store store, ProgrammePointVO point, ProgrammePointCVOSettings settings) {
		if (settings.workGroupCVOSettings != null || settings.locationCVOSettings != null || settings.withFiles || settings.withFileSummaries) {
			throw new UnsupportedOperationException("Programme point CVOs with work groups, locations or files are not served by the server stand-in");
		}
		ProgrammePointCVO pointCVO = new ProgrammePointCVO();
		pointCVO.setProgrammePointVO(point);
		if (settings.withNumberOfBookings) {
			pointCVO.setNumberOfBookings( Bookings.numberOfBookings(store, b -> point.getID().equals(b.getProgrammePointPK())) );
		}
		if (settings.withProgrammePointTypeVO) {
			pointCVO.setProgrammePointTypeVO( store.find(ProgrammePointTypeVO.class, point.getTypePK()) );
		}
		if (settings.programmeOfferingCVOSettings != null) {
			List<ProgrammeOfferingCVO> offeringCVOs = new ArrayList<>();
			for (ProgrammeOfferingVO offering : store.list(ProgrammeOfferingVO.class, o -> point.getID().equals(o.getProgrammePointPK()))) {
				offeringCVOs.add( getProgrammeOfferingCVO(store, offering, settings.programmeOfferingCVOSettings) );
			}
			pointCVO.setProgrammeOfferingCVOs(offeringCVOs);
		}
		return pointCVO;
	}

}
