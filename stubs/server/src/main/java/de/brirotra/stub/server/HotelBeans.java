package de.brirotra.stub.server;

import com.gallabex.messeinfo.hotel.Hotel;
import com.gallabex.messeinfo.hotel.data.EventHotelInfoVO;
import com.gallabex.messeinfo.hotel.data.HotelBookingCVO;
import com.gallabex.messeinfo.hotel.data.HotelBookingCVOSettings;
import com.gallabex.messeinfo.hotel.data.HotelBookingVO;
import com.gallabex.messeinfo.hotel.data.HotelCVO;
import com.gallabex.messeinfo.hotel.data.HotelCVOSettings;
import com.gallabex.messeinfo.hotel.data.HotelCancelationTermVO;
import com.gallabex.messeinfo.hotel.data.HotelContingentCVO;
import com.gallabex.messeinfo.hotel.data.HotelContingentCVOSettings;
import com.gallabex.messeinfo.hotel.data.HotelContingentVO;
import com.gallabex.messeinfo.hotel.data.HotelOfferingCVO;
import com.gallabex.messeinfo.hotel.data.HotelOfferingCVOSettings;
import com.gallabex.messeinfo.hotel.data.HotelOfferingVO;
import com.gallabex.messeinfo.hotel.data.HotelVO;
import com.gallabex.messeinfo.hotel.data.OptionalHotelBookingVO;
import com.gallabex.messeinfo.hotel.data.RoomDefinitionVO;
import com.gallabex.messeinfo.hotel.data.VolumeVO;
import com.gallabex.messeinfo.hotel.interfaces.IHotelBookingManager;
import com.gallabex.messeinfo.hotel.interfaces.IHotelCancelationTermManager;
import com.gallabex.messeinfo.hotel.interfaces.IHotelContingentManager;
import com.gallabex.messeinfo.hotel.interfaces.IHotelManager;
import com.gallabex.messeinfo.hotel.interfaces.IHotelOfferingManager;
import com.gallabex.messeinfo.participant.data.ParticipantCVO;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.common.Photo;
import de.brirotra.hotel.HotelChain;
import de.brirotra.hotel.HotelChainManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Stand-in of the app server: the hotel beans, with the methods that the library calls.
 */
final class HotelBeans {

	private HotelBeans() {
	}


	static void register(Store store) {
		Beans.serve(new BeanTable<>(IHotelManager.class)
			.on("getHotelVO(Long)", a -> store.find(HotelVO.class, a[0]))
			.on("getHotelVOs(Collection)", a -> store.find(HotelVO.class, (Collection<?>) a[0]))
			.on("deleteHotel(Long)", a -> {
				if (store.change(HotelVO.class, a[0], h -> h.setDeleted(true)) == null) {
					throw new IllegalArgumentException("There is no hotel " + a[0]);
				}
				return null;
			})
			.on("purgeHotel(Long,boolean)", a -> purgeHotels(store, h -> h.getID().equals(a[0]), (Boolean) a[1]))
			.on("purgeHotels(boolean)", a -> purgeHotels(store, h -> true, (Boolean) a[0])));

		Beans.serve(new BeanTable<>(HotelChainManager.class)
			.on("read(Long)", a -> store.find(HotelChain.class, a[0]))
			.on("read(Collection)", a -> store.find(HotelChain.class, (Collection<?>) a[0]))
			.on("delete(Long)", a -> store.delete(HotelChain.class, a[0])));

		Beans.serve(new BeanTable<>(IHotelContingentManager.class)
			.on("getHotelContingentVO(Long)", a -> store.find(HotelContingentVO.class, a[0]))
			.on("getHotelContingentCVO(Long,HotelContingentCVOSettings)", a -> {
				HotelContingentVO contingent = store.find(HotelContingentVO.class, a[0]);
				if (contingent == null) {
					throw new ErrorMessageException("There is no hotel contingent " + a[0]);
				}
				return getHotelContingentCVO(store, contingent, (HotelContingentCVOSettings) a[1]);
			})
			.on("getHotelContingentCVOs(Collection,HotelContingentCVOSettings)", a -> {
				List<HotelContingentCVO> contingentCVOs = new ArrayList<>();
				for (HotelContingentVO contingent : store.find(HotelContingentVO.class, (Collection<?>) a[0])) {
					contingentCVOs.add( getHotelContingentCVO(store, contingent, (HotelContingentCVOSettings) a[1]) );
				}
				return contingentCVOs;
			})
			.on("deleteHotelContingent(Long)", a -> {
				store.removeIf(VolumeVO.class, v -> a[0].equals(v.getHotelContingentPK()));
				return store.deleteUnchecked(HotelContingentVO.class, a[0]);
			}));

		Beans.serve(new BeanTable<>(IHotelOfferingManager.class)
			.on("getHotelOfferingVO(Long)", a -> store.find(HotelOfferingVO.class, a[0]))
			.on("getHotelOfferingVOs(Collection)", a -> store.find(HotelOfferingVO.class, (Collection<?>) a[0]))
			.on("deleteHotelOffering(Long)", a -> store.deleteUnchecked(HotelOfferingVO.class, a[0])));

		Beans.serve(new BeanTable<>(IHotelCancelationTermManager.class)
			.on("getHotelCancelationTermVO(Long)", a -> store.find(HotelCancelationTermVO.class, a[0]))
			.on("getHotelCancelationTermVOs(Collection)", a -> store.find(HotelCancelationTermVO.class, (Collection<?>) a[0]))
			.on("deleteHotelCancelationTerm(Long)", a -> store.deleteUnchecked(HotelCancelationTermVO.class, a[0])));

		Beans.serve(new BeanTable<>(IHotelBookingManager.class)
			.on("getHotelBookingVOsByRecipientPK(Long)", a -> getHotelBookingVOs(store, (Long) a[0]))
			.on("getHotelBookingCVOsByRecipient(Long,HotelBookingCVOSettings)", a -> getHotelBookingCVOs(store, (Long) a[0], (HotelBookingCVOSettings) a[1])));
	}


	/**
	 * Remove the deleted hotels that pass the filter, with their room definitions, and with their
	 * photos if asked to.
	 * @return null, the answer of the bean's void methods
	 */
	private static Object purgeHotels(Store store, Predicate<HotelVO> filter, boolean deletePhotos) {
		for (HotelVO hotel : store.list(HotelVO.class, h -> h.isDeleted() && filter.test(h))) {
			store.remove(HotelVO.class, hotel.getID());
			store.removeIf(RoomDefinitionVO.class, r -> hotel.getID().equals(r.getHotelPK()));
			if (deletePhotos) {
				store.removeIf(Photo.class, p -> Hotel.TABLE_NAME.equals(p.getRefTable()) && hotel.getID().equals(p.getRefId()));
			}
		}
		return null;
	}


	/**
	 * The hotel bookings of which the participant is benefit or invoice recipient.
	 */
	private static List<HotelBookingVO> getHotelBookingVOs(Store store, Long recipientPK) {
		return store.list(HotelBookingVO.class,
			b -> b.getBenefitRecipientPKs().contains(recipientPK) || Objects.equals(b.getInvoiceRecipientPK(), recipientPK));
	}


	static List<HotelBookingCVO> getHotelBookingCVOs(Store store, Long recipientPK, HotelBookingCVOSettings settings) throws ErrorMessageException {
		List<HotelBookingCVO> bookingCVOs = new ArrayList<>();
		for (HotelBookingVO booking : getHotelBookingVOs(store, recipientPK)) {
			bookingCVOs.add( getHotelBookingCVO(store, booking, settings) );
		}
		return bookingCVOs;
	}


	static HotelBookingCVO getHotelBookingCVO(Store store, HotelBookingVO booking, HotelBookingCVOSettings settings) throws ErrorMessageException {
		HotelBookingCVO bookingCVO = new HotelBookingCVO();
		bookingCVO.setHotelBookingVO(booking);
		if (settings != null && settings.withHotelName) {
			HotelContingentVO contingent = store.find(HotelContingentVO.class, booking.getHotelContingentPK());
			HotelVO hotel = contingent == null ? null : store.find(HotelVO.class, contingent.getHotelPK());
			bookingCVO.setHotelName(hotel == null ? null : hotel.getName());
		}
		if (settings != null && settings.withRoomDefinition) {
			bookingCVO.setRoomDefinitionVO( store.find(RoomDefinitionVO.class, booking.getRoomDefinitionPK()) );
		}
		if (settings != null && settings.withOpenAmount) {
			bookingCVO.setOpenAmount( Bookings.openAmount(store, booking.getID()) );
		}
		if (settings != null && settings.recipientCVOSettings != null) {
			List<ParticipantCVO> recipientCVOs = new ArrayList<>();
			for (Long recipientPK : booking.getBenefitRecipientPKs()) {
				recipientCVOs.add( Bookings.recipientCVO(store, recipientPK, settings.recipientCVOSettings) );
			}
			bookingCVO.setBenefitRecipientCVOs(recipientCVOs);
			bookingCVO.setInvoiceRecipientCVO( Bookings.recipientCVO(store, booking.getInvoiceRecipientPK(), settings.recipientCVOSettings) );
		}
		HotelOfferingVO offering = store.find(HotelOfferingVO.class, booking.getOfferingPK());
		if (settings != null && settings.hotelOfferingCVOSettings != null && offering != null) {
			bookingCVO.setHotelOfferingCVO( getHotelOfferingCVO(store, offering, settings.hotelOfferingCVOSettings) );
		}
		return bookingCVO;
	}


	private static HotelOfferingCVO getHotelOfferingCVO(Store store, HotelOfferingVO offering, HotelOfferingCVOSettings settings) {
		if (settings.withHotelCancelationTermVOs || settings.withDay2CountMap) {
			throw new UnsupportedOperationException("Hotel offering CVOs with cancelation terms or day counts are not served by the server stand-in");
		}
		HotelOfferingCVO offeringCVO = new HotelOfferingCVO();
		offeringCVO.setHotelOfferingVO(offering);
		if (settings.withRoomDefinitionVO) {
			offeringCVO.setRoomDefinitionVO( store.find(RoomDefinitionVO.class, offering.getRoomDefinitionPK()) );
		}
		HotelContingentVO contingent = store.find(HotelContingentVO.class, offering.getHotelContingentPK());
		if (settings.hotelContingentCVOSettings != null && contingent != null) {
			offeringCVO.setHotelContingentCVO( getHotelContingentCVO(store, contingent, settings.hotelContingentCVOSettings) );
		}
		return offeringCVO;
	}


	static HotelContingentCVO getHotelContingentCVO(Store store, HotelContingentVO contingent, HotelContingentCVOSettings settings) {
		HotelContingentCVO contingentCVO = new HotelContingentCVO();
		contingentCVO.setHotelContingentVO(contingent);
		if (settings == null) {
			return contingentCVO;
		}
		Long contingentPK = contingent.getID();
		HotelVO hotel = store.find(HotelVO.class, contingent.getHotelPK());
		if (settings.hotelCVOSettings != null && hotel != null) {
			HotelCVOSettings hotelSettings = settings.hotelCVOSettings;
			if (hotelSettings.withLanguageName || hotelSettings.withCountryNames || hotelSettings.withRoomDefinitionVOs) {
				throw new UnsupportedOperationException("Hotel CVOs with names or room definitions are not served by the server stand-in");
			}
			HotelCVO hotelCVO = new HotelCVO(hotel);
			hotelCVO.setHotelCVOSettings(hotelSettings);
			contingentCVO.setHotelCVO(hotelCVO);
		}
		if (settings.hotelOfferingCVOSettings != null) {
			List<HotelOfferingCVO> offeringCVOs = new ArrayList<>();
			for (HotelOfferingVO offering : store.list(HotelOfferingVO.class, o -> contingentPK.equals(o.getHotelContingentPK()))) {
				offeringCVOs.add( getHotelOfferingCVO(store, offering, settings.hotelOfferingCVOSettings) );
			}
			contingentCVO.setHotelOfferingCVOs(offeringCVOs);
		}
		if (settings.withVolumeVOs) {
			List<VolumeVO> volumes = store.list(VolumeVO.class, v -> contingentPK.equals(v.getHotelContingentPK()));
			volumes.sort(Comparator.comparing(VolumeVO::getDay));
			contingentCVO.setVolumes(volumes);
		}
		if (settings.withRoomDefinitionPKs || settings.withRoomDefinitionVOs) {
			// the room definitions offered in the contingent
			Set<Long> roomDefinitionPKs = new LinkedHashSet<>();
			for (HotelOfferingVO offering : store.list(HotelOfferingVO.class, o -> contingentPK.equals(o.getHotelContingentPK()))) {
				roomDefinitionPKs.add(offering.getRoomDefinitionPK());
			}
			if (settings.withRoomDefinitionPKs) {
				contingentCVO.setRoomDefinitionPKs(roomDefinitionPKs);
			}
			if (settings.withRoomDefinitionVOs) {
				contingentCVO.setRoomDefinitionVOs( store.find(RoomDefinitionVO.class, roomDefinitionPKs) );
			}
		}
		if (settings.withOptionalHotelBookingVOs) {
			contingentCVO.setOptionalHotelBookingVOs( store.list(OptionalHotelBookingVO.class, o -> contingentPK.equals(o.getHotelContingentPK())) );
		}
		if (settings.withNumberOfBookings) {
			contingentCVO.setNumberOfBookings( store.list(HotelBookingVO.class, b -> contingentPK.equals(b.getHotelContingentPK())).size() );
		}
		if (settings.withEventHotelInfoVO) {
			contingentCVO.setEventHotelInfoVO( store.first(EventHotelInfoVO.class,
				i -> Objects.equals(i.getEventPK(), contingent.getEventPK()) && Objects.equals(i.getHotelPK(), contingent.getHotelPK())) );
		}
		return contingentCVO;
	}

}
