package de.brirotra.stub.server;

import com.gallabex.messeinfo.brirotra.RegistrationFormConfig;
import com.gallabex.messeinfo.email.EmailTemplate;
import com.gallabex.messeinfo.hotel.data.EventHotelInfoVO;
import com.gallabex.messeinfo.hotel.data.HotelBookingVO;
import com.gallabex.messeinfo.hotel.data.HotelCancelationTermVO;
import com.gallabex.messeinfo.hotel.data.HotelContingentVO;
import com.gallabex.messeinfo.hotel.data.HotelOfferingVO;
import com.gallabex.messeinfo.hotel.data.OptionalHotelBookingVO;
import com.gallabex.messeinfo.hotel.data.VolumeVO;
import com.gallabex.messeinfo.invoice.data.ClearingVO;
import com.gallabex.messeinfo.invoice.data.InvoiceNoRangeVO;
import com.gallabex.messeinfo.invoice.data.InvoiceVO;
import com.gallabex.messeinfo.invoice.data.PaymentVO;
import com.gallabex.messeinfo.participant.EIVTeilnehmer;
import com.gallabex.messeinfo.participant.ParticipantCustomField;
import com.gallabex.messeinfo.participant.ParticipantCustomFieldGroup;
import com.gallabex.messeinfo.participant.data.BadgeVO;
import com.gallabex.messeinfo.participant.data.GateVO;
import com.gallabex.messeinfo.participant.data.LeadVO;
import com.gallabex.messeinfo.participant.data.LocationVO;
import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.messeinfo.participant.data.ProgrammeBookingVO;
import com.gallabex.messeinfo.participant.data.ProgrammeCancelationTermVO;
import com.gallabex.messeinfo.participant.data.ProgrammeOfferingVO;
import com.gallabex.messeinfo.participant.data.ProgrammePointVO;
import com.gallabex.messeinfo.profile.ProfileParticipantLink;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Stand-in of the app server: what goes with an event that IEventManager.deleteEvent removes, as
 * the server's cascade does: its participants with their badges, leads, profile links, bookings,
 * invoices and payments; its programme (points, offerings, cancelation terms, bookings, EFN
 * records), hotel contingents (volumes, offerings, cancelation terms, bookings) and hotel infos;
 * its locations and their gates, invoice number ranges, participant custom fields and groups,
 * registration forms, e-mail templates and its links to participant types and gate devices.
 * The master data that the event only uses (participant types, programme point types, gate
 * devices, hotels) stays.
 */
final class EventDeletion {

	private EventDeletion() {
	}


	static void removeWhatBelongsTo(Store store, Long eventPK) {
		Set<Long> participantPKs = keys(store, ParticipantVO.class, p -> eventPK.equals(p.getEventId()), ParticipantVO::getID);
		Set<Long> paymentPKs = keys(store, PaymentVO.class,
			p -> eventPK.equals(p.getEventPK()) || participantPKs.contains(p.getPayerPK()), PaymentVO::getID);
		store.removeIf(ClearingVO.class, c -> eventPK.equals(c.getEventPK()) || paymentPKs.contains(c.getPaymentPK()));
		store.removeIf(PaymentVO.class, p -> paymentPKs.contains(p.getID()));
		store.removeIf(InvoiceVO.class, i -> eventPK.equals(i.getEventPK()) || participantPKs.contains(i.getRecipientPK()));
		store.removeIf(BadgeVO.class, b -> eventPK.equals(b.getEventPK()) || participantPKs.contains(b.getParticipantPK()));
		store.removeIf(LeadVO.class, l -> eventPK.equals(l.getEventPK()) || participantPKs.contains(l.getParticipantPK()));
		store.removeIf(ProfileParticipantLink.class, l -> eventPK.equals(l.getEventID()) || participantPKs.contains(l.getParticipantID()));

		Set<Long> pointPKs = keys(store, ProgrammePointVO.class, p -> eventPK.equals(p.getEventPK()), ProgrammePointVO::getID);
		Set<Long> programmeOfferingPKs = keys(store, ProgrammeOfferingVO.class,
			o -> pointPKs.contains(o.getProgrammePointPK()), ProgrammeOfferingVO::getID);
		store.removeIf(ProgrammeBookingVO.class, b -> eventPK.equals(b.getEventPK()) || pointPKs.contains(b.getProgrammePointPK()));
		store.removeIf(ProgrammeCancelationTermVO.class, t -> programmeOfferingPKs.contains(t.getOfferingPK()));
		store.removeIf(ProgrammeOfferingVO.class, o -> programmeOfferingPKs.contains(o.getID()));
		store.removeIf(EIVTeilnehmer.class, e -> pointPKs.contains(e.getProgrammePointPK()));
		store.removeIf(ProgrammePointVO.class, p -> pointPKs.contains(p.getID()));

		Set<Long> contingentPKs = keys(store, HotelContingentVO.class, c -> eventPK.equals(c.getEventPK()), HotelContingentVO::getID);
		Set<Long> hotelOfferingPKs = keys(store, HotelOfferingVO.class,
			o -> contingentPKs.contains(o.getHotelContingentPK()), HotelOfferingVO::getID);
		store.removeIf(HotelBookingVO.class, b -> eventPK.equals(b.getEventPK()) || contingentPKs.contains(b.getHotelContingentPK()));
		store.removeIf(OptionalHotelBookingVO.class, o -> contingentPKs.contains(o.getHotelContingentPK()));
		store.removeIf(HotelCancelationTermVO.class, t -> hotelOfferingPKs.contains(t.getOfferingPK()));
		store.removeIf(HotelOfferingVO.class, o -> hotelOfferingPKs.contains(o.getID()));
		store.removeIf(VolumeVO.class, v -> eventPK.equals(v.getEventPK()) || contingentPKs.contains(v.getHotelContingentPK()));
		store.removeIf(HotelContingentVO.class, c -> contingentPKs.contains(c.getID()));
		store.removeIf(EventHotelInfoVO.class, i -> eventPK.equals(i.getEventPK()));

		Set<Long> locationPKs = keys(store, LocationVO.class, l -> eventPK.equals(l.getEventPK()), LocationVO::getID);
		store.removeIf(GateVO.class, g -> locationPKs.contains(g.getLocationPK()));
		store.removeIf(LocationVO.class, l -> locationPKs.contains(l.getID()));

		Set<Long> groupPKs = keys(store, ParticipantCustomFieldGroup.class, g -> eventPK.equals(g.getEventPK()), ParticipantCustomFieldGroup::getID);
		store.removeIf(ParticipantCustomField.class, f -> eventPK.equals(f.getEventPK()) || groupPKs.contains(f.getGroupPK()));
		store.removeIf(ParticipantCustomFieldGroup.class, g -> groupPKs.contains(g.getID()));

		store.removeIf(InvoiceNoRangeVO.class, r -> eventPK.equals(r.getEventPK()));
		store.removeIf(RegistrationFormConfig.class, c -> eventPK.equals(c.getEventPK()));
		store.removeIf(EmailTemplate.class, t -> eventPK.equals(t.getEventPK()));
		store.removeIf(ParticipantVO.class, p -> participantPKs.contains(p.getID()));
		store.remove(EventBeans.EventLinks.class, eventPK);
	}


	private static <T> Set<Long> keys(Store store, Class<T> kind, Predicate<? super T> filter, Function<T, Long> key) {
		Set<Long> keys = new HashSet<>();
		for (T row : store.list(kind, filter)) {
			keys.add(key.apply(row));
		}
		keys.remove(null);
		return keys;
	}

}
