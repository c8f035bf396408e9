package de.brirotra.stub.server;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.hotel.data.HotelBookingCVOSettings;
import com.gallabex.messeinfo.hotel.data.HotelBookingParameter;
import com.gallabex.messeinfo.hotel.data.HotelBookingVO;
import com.gallabex.messeinfo.hotel.data.HotelContingentVO;
import com.gallabex.messeinfo.hotel.data.HotelOfferingCVOSettings;
import com.gallabex.messeinfo.hotel.data.HotelOfferingVO;
import com.gallabex.messeinfo.invoice.data.BookingVO;
import com.gallabex.messeinfo.invoice.data.InvoicePositionVO;
import com.gallabex.messeinfo.invoice.data.InvoiceVO;
import com.gallabex.messeinfo.invoice.data.PriceVO;
import com.gallabex.messeinfo.invoice.data.ReminderState;
import com.gallabex.messeinfo.participant.data.EventVO;
import com.gallabex.messeinfo.participant.data.ParticipantCVO;
import com.gallabex.messeinfo.participant.data.ParticipantCVOSettings;
import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.messeinfo.participant.data.ProgrammeBookingCVO;
import com.gallabex.messeinfo.participant.data.ProgrammeBookingParameter;
import com.gallabex.messeinfo.participant.data.ProgrammeBookingVO;
import com.gallabex.messeinfo.participant.data.ProgrammeOfferingVO;
import com.gallabex.messeinfo.participant.data.ProgrammePointVO;
import com.gallabex.messeinfo.participant.interfaces.ProgrammeBookingCVOSettings;
import com.gallabex.messeinfo.participant.interfaces.ProgrammeOfferingCVOSettings;
import com.gallabex.messeinfo.participant.interfaces.ProgrammePointCVOSettings;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.exception.ErrorMessageException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Stand-in of the app server: the bookings. It books what the library hands in (the booking
 * parameters of an import) at the prices of the offerings, numbers each booking in its event and
 * invoices what it books to the booking's invoice recipient; the programme booking CVOs are
 * answered from the stored bookings, offerings and invoices.
 */
final class Bookings {

	/**
	 * What the invoice position of a booking is described by: the programme point and offering,
	 * or the hotel and offering of the booking.
	 */
	private static final ProgrammeBookingCVOSettings PROGRAMME_DESCRIPTION = new ProgrammeBookingCVOSettings(
		new ProgrammeOfferingCVOSettings(new ProgrammePointCVOSettings()));

	private static final HotelBookingCVOSettings HOTEL_DESCRIPTION = new HotelBookingCVOSettings(new HotelOfferingCVOSettings());
	static {
		HOTEL_DESCRIPTION.withHotelName = true;
	}


	private Bookings() {
	}


	/**
	 * Book the programme and hotel booking parameters for the participant and invoice them. All
	 * offerings are looked up before anything is stored, so an unknown one books nothing.
	 */
	static void book(Store store, ParticipantVO participant, Collection<?> parameters) throws ErrorMessageException {
		List<ProgrammeBookingVO> programmeBookings = new ArrayList<>();
		List<HotelBookingVO> hotelBookings = new ArrayList<>();
		for (Object parameter : parameters == null ? Collections.emptyList() : parameters) {
			if (parameter instanceof ProgrammeBookingParameter) {
				programmeBookings.add( programmeBooking(store, participant, (ProgrammeBookingParameter) parameter) );
			}
			else if (parameter instanceof HotelBookingParameter) {
				hotelBookings.add( hotelBooking(store, participant, (HotelBookingParameter) parameter) );
			}
			else {
				throw new UnsupportedOperationException("Booking parameters " + parameter.getClass().getName() + " are not served by the server stand-in");
			}
		}

		for (ProgrammeBookingVO booking : programmeBookings) {
			booking = store.insert(ProgrammeBookingVO.class, numbered(store, booking));
			ProgrammeBookingCVO description = getProgrammeBookingCVO(store, booking, PROGRAMME_DESCRIPTION);
			invoice(store, booking, description.getInvoicePositionDescription(), booking.getMainPriceVO(), booking.getAdd1PriceVO(), booking.getAdd2PriceVO());
		}
		for (HotelBookingVO booking : hotelBookings) {
			booking = store.insert(HotelBookingVO.class, numbered(store, booking));
			I18NString description = HotelBeans.getHotelBookingCVO(store, booking, HOTEL_DESCRIPTION).getInvoicePositionDescription();
			invoice(store, booking, description, booking.getLodgePriceVO(), booking.getBfPriceVO(), booking.getAdd1PriceVO(), booking.getAdd2PriceVO());
		}
	}


	private static <T extends BookingVO> T numbered(Store store, T booking) {
		booking.setBookingNo( store.draw(EventVO.class, booking.getEventPK(), EventVO::getNextBookingNo, EventVO::setNextBookingNo) );
		return booking;
	}


	/**
	 * A booking made now for the participant in its event, which the participant pays unless the
	 * parameter names another invoice recipient.
	 */
	private static <T extends BookingVO> T booking(T booking, ParticipantVO participant, Long offeringPK, Long invoiceRecipientPK) {
		booking.setEventPK(participant.getEventId());
		booking.setBookingDate(new Date());
		booking.setPosition(BookingVO.DEFAULT_POSITION);
		booking.setOfferingPK(offeringPK);
		booking.setInvoiceRecipientPK(invoiceRecipientPK == null ? participant.getID() : invoiceRecipientPK);
		return booking;
	}


	/**
	 * A price of an offering for the given number of units (places, nights, guests).
	 */
	private static PriceVO times(PriceVO price, int units) {
		return price.clone().withAmount( price.getAmount().multiply(BigDecimal.valueOf(units)) );
	}


	/**
	 * The booking of a programme offering of the participant's event, by its reference code.
	 */
	private static ProgrammeBookingVO programmeBooking(Store store, ParticipantVO participant, ProgrammeBookingParameter parameter) throws ErrorMessageException {
		List<Long> pointPKs = new ArrayList<>();
		store.list(ProgrammePointVO.class, p -> participant.getEventId().equals(p.getEventPK())).forEach(p -> pointPKs.add(p.getID()));
		ProgrammeOfferingVO offering = store.first(ProgrammeOfferingVO.class,
			o -> pointPKs.contains(o.getProgrammePointPK()) && Objects.equals(o.getReferenceCode(), parameter.programmeOfferingReferenceCode));
		if (offering == null) {
			throw new ErrorMessageException("There is no programme offering " + parameter.programmeOfferingReferenceCode + " in event " + participant.getEventId());
		}

		ProgrammeBookingVO booking = booking(new ProgrammeBookingVO(), participant, offering.getID(), parameter.invoiceRecipientPK);
		booking.setBenefitRecipientPK(participant.getID());
		booking.setProgrammePointPK(offering.getProgrammePointPK());
		booking.setCount(parameter.count);
		booking.setMainPriceVO( times(offering.getMainPriceVO(), parameter.count) );
		if (offering.isWithAdd1Price()) {
			booking.setAdd1PriceVO( times(offering.getAdd1PriceVO(), parameter.count) );
		}
		if (offering.isWithAdd2Price()) {
			booking.setAdd2PriceVO( times(offering.getAdd2PriceVO(), parameter.count) );
		}
		booking.setMainAmountOrig(booking.getMainPriceVO().getAmount());
		booking.setAdd1AmountOrig(booking.getAdd1PriceVO().getAmount());
		booking.setAdd2AmountOrig(booking.getAdd2PriceVO().getAmount());
		return booking;
	}


	/**
	 * The booking of a hotel offering of the participant's event, by its key or reference code,
	 * priced as HotelOfferingVO.getAmountGross(int) prices a stay: lodging for each night,
	 * breakfast for each bed and night, the additional prices for each night and guest (bed) where
	 * the offering says so.
	 */
	private static HotelBookingVO hotelBooking(Store store, ParticipantVO participant, HotelBookingParameter parameter) throws ErrorMessageException {
		List<Long> contingentPKs = new ArrayList<>();
		store.list(HotelContingentVO.class, c -> participant.getEventId().equals(c.getEventPK())).forEach(c -> contingentPKs.add(c.getID()));
		Predicate<HotelOfferingVO> named = parameter.getHotelOfferingPK() != null
			? o -> parameter.getHotelOfferingPK().equals(o.getID())
			: o -> Objects.equals(parameter.getHotelOfferingReferenceCode(), o.getReferenceCode());
		HotelOfferingVO offering = store.first(HotelOfferingVO.class, o -> contingentPKs.contains(o.getHotelContingentPK()) && named.test(o));
		if (offering == null) {
			throw new ErrorMessageException("There is no hotel offering " + (parameter.getHotelOfferingPK() != null
				? parameter.getHotelOfferingPK() : parameter.getHotelOfferingReferenceCode()) + " in event " + participant.getEventId());
		}

		HotelBookingVO booking = booking(new HotelBookingVO(), participant, offering.getID(), parameter.getInvoiceRecipientPK());
		booking.setBenefitRecipientPKs(CollectionsHelper.notEmpty(parameter.getBenefitRecipientPKs())
			? parameter.getBenefitRecipientPKs() : Collections.singletonList(participant.getID()));
		booking.setHotelContingentPK(offering.getHotelContingentPK());
		booking.setRoomDefinitionPK(offering.getRoomDefinitionPK());
		booking.setBedCount(offering.getBedCount());
		booking.setArrival(parameter.getArrival());
		booking.setDeparture(parameter.getDeparture());
		booking.setPaymentCondition(parameter.getPaymentCondition() != null ? parameter.getPaymentCondition() : offering.getDefaultPaymentCondition());

		int nights = booking.getNumberOfNights();
		int guests = offering.getBedCount();
		booking.setLodgePriceVO( times(offering.getLodgePriceVO(), nights) );
		if (offering.isWithBfPrice()) {
			booking.setBfPriceVO( times(offering.getBfPriceVO(), nights * guests) );
		}
		if (offering.isWithAdd1Price()) {
			booking.setAdd1PriceVO( times(offering.getAdd1PriceVO(), (offering.isCalcAdd1PriceWithNightCount() ? nights : 1)
				* (offering.isCalcAdd1PriceWithGuestCount() ? guests : 1)) );
		}
		if (offering.isWithAdd2Price()) {
			booking.setAdd2PriceVO( times(offering.getAdd2PriceVO(), (offering.isCalcAdd2PriceWithNightCount() ? nights : 1)
				* (offering.isCalcAdd2PriceWithGuestCount() ? guests : 1)) );
		}
		booking.setLodgeAmountOrig(booking.getLodgePriceVO().getAmount());
		booking.setBfAmountOrig(booking.getBfPriceVO().getAmount());
		booking.setAdd1AmountOrig(booking.getAdd1PriceVO().getAmount());
		booking.setAdd2AmountOrig(booking.getAdd2PriceVO().getAmount());

		booking.setHotelInfo(parameter.getHotelInfo());
		booking.setHotelPaymentInfo(parameter.getHotelPaymentInfo());
		booking.setAdditionalGuests(parameter.getAdditionalGuests());
		booking.setArrivalInfo(parameter.getArrivalInfo());
		booking.setArrivalNote(parameter.getArrivalNote());
		booking.setSmokerType(parameter.getSmokerType());
		booking.setTwinRoom(parameter.isTwinRoom());
		return booking;
	}


	/**
	 * Invoice the prices of the booking that have an invoice number range, one position each, on
	 * the invoice recipient's open invoice of that range and currency, or on a new one.
	 */
	private static void invoice(Store store, BookingVO booking, I18NString description, PriceVO... prices) {
		Long recipientPK = booking.getInvoiceRecipientPK();
		for (PriceVO price : prices) {
			if (price.getInvoiceNoRangePK() == null) {
				continue;
			}
			InvoiceVO invoice = store.first(InvoiceVO.class, i -> ! i.isClosed() && recipientPK.equals(i.getRecipientPK())
				&& price.getInvoiceNoRangePK().equals(i.getInvoiceNoRangePK()) && Objects.equals(price.getCurrency(), i.getCurrency()));
			if (invoice == null) {
				invoice = new InvoiceVO();
				invoice.setRecipientPK(recipientPK);
				invoice.setEventPK(booking.getEventPK());
				invoice.setInvoiceNoRangePK(price.getInvoiceNoRangePK());
				invoice.setCurrency(price.getCurrency());
				invoice.setGross(price.isGross());
				invoice.setReminderState(ReminderState.NONE);
				invoice.setAmountNet(PriceVO.ZERO);
				invoice.setAmountTax(PriceVO.ZERO);
				invoice.setAmountGross(PriceVO.ZERO);
				invoice.setAmountOpen(PriceVO.ZERO);
				invoice.setInvoicePositionVOs(new ArrayList<>());
				invoice = store.insert(InvoiceVO.class, invoice);
			}

			InvoicePositionVO position = new InvoicePositionVO();
			position.setID(store.nextValue());
			position.setInvoicePK(invoice.getID());
			position.setPosition(invoice.getInvoicePositionVOs().size() + 1);
			position.setDescription(new I18NPattern(description));
			position.setBookingPK(booking.getID());
			position.setCurrency(price.getCurrency());
			position.setGross(price.isGross());
			position.setTaxRate(price.getTaxRate());
			position.setAmountNet(price.getAmountNet());
			position.setAmountTax(price.getAmountTax());
			position.setAmountGross(price.getAmountGross());
			position.setAmountOpen(price.getAmountGross());
			position.setImpersonalAccountNo(price.getImpersonalAccountNo());
			position.setImpersonalAccountNoTax(price.getImpersonalAccountNoTax());
			position.setCostCenter1(price.getCostCenter1());
			position.setCostCenter2(price.getCostCenter2());
			invoice.getInvoicePositionVOs().add(position);

			invoice.setAmountNet(invoice.getAmountNet().add(position.getAmountNet()));
			invoice.setAmountTax(invoice.getAmountTax().add(position.getAmountTax()));
			invoice.setAmountGross(invoice.getAmountGross().add(position.getAmountGross()));
			invoice.setAmountOpen(invoice.getAmountOpen().add(position.getAmountOpen()));
			store.update(InvoiceVO.class, invoice);
		}
	}


	/**
	 * What is open of a booking: the open amounts of its invoice positions.
	 */
	static BigDecimal openAmount(Store store, Long bookingPK) {
		BigDecimal open = PriceVO.ZERO;
		for (InvoiceVO invoice : store.list(InvoiceVO.class)) {
			for (InvoicePositionVO position : invoice.getInvoicePositionVOs() == null ? Collections.<InvoicePositionVO>emptyList() : invoice.getInvoicePositionVOs()) {
				if (bookingPK.equals(position.getBookingPK())) {
					open = open.add(position.getAmountOpen());
				}
			}
		}
		return open;
	}


	/**
	 * The places booked in programme bookings that pass the filter, neither cancelled nor waiting.
	 */
	static int numberOfBookings(Store store, Predicate<ProgrammeBookingVO> filter) {
		int number = 0;
		for (ProgrammeBookingVO booking : store.list(ProgrammeBookingVO.class, b -> ! b.isCanceled() && ! b.isWaitList() && filter.test(b))) {
			number += booking.getCount();
		}
		return number;
	}


	/**
	 * A recipient of a booking with the related data that the settings ask for, or null if it is
	 * not stored.
	 */
	static ParticipantCVO recipientCVO(Store store, Long participantPK, ParticipantCVOSettings settings) throws ErrorMessageException {
		ParticipantVO participant = store.find(ParticipantVO.class, participantPK);
		return participant == null ? null : ParticipantBeans.getParticipantCVO(store, participant, settings);
	}


	/**
	 * The programme bookings of which the participant is benefit or invoice recipient.
	 */
	static List<ProgrammeBookingCVO> getProgrammeBookingCVOs(Store store, Long participantPK, ProgrammeBookingCVOSettings settings) throws ErrorMessageException {
		List<ProgrammeBookingCVO> bookingCVOs = new ArrayList<>();
		for (ProgrammeBookingVO booking : store.list(ProgrammeBookingVO.class, b -> b.getRecipientPKs(false).contains(participantPK))) {
			bookingCVOs.add( getProgrammeBookingCVO(store, booking, settings) );
		}
		return bookingCVOs;
	}


	private static ProgrammeBookingCVO getProgrammeBookingCVO(Store store, ProgrammeBookingVO booking, ProgrammeBookingCVOSettings settings) throws ErrorMessageException {
		// Settings that ask for work groups throw an UnsupportedOperationException in this stub,
		// where the app server's programme booking CVOs carry the work groups that these settings
		// request.
		if (settings.workGroupCVOSettings != null) {
			throw new UnsupportedOperationException("Programme booking CVOs with work groups are not served by the server stand-in");
		}
		ProgrammeBookingCVO bookingCVO = new ProgrammeBookingCVO();
		bookingCVO.setProgrammeBookingVO(booking);
		if (settings.withOpenAmount) {
			bookingCVO.setOpenAmount( openAmount(store, booking.getID()) );
		}
		if (settings.recipientCVOSettings != null) {
			bookingCVO.setBenefitRecipientCVO( recipientCVO(store, booking.getBenefitRecipientPK(), settings.recipientCVOSettings) );
			bookingCVO.setInvoiceRecipientCVO( recipientCVO(store, booking.getInvoiceRecipientPK(), settings.recipientCVOSettings) );
		}
		ProgrammeOfferingVO offering = store.find(ProgrammeOfferingVO.class, booking.getOfferingPK());
		if (settings.programmeOfferingCVOSettings != null && offering != null) {
			bookingCVO.setProgrammeOfferingCVO( EventBeans.getProgrammeOfferingCVO(store, offering, settings.programmeOfferingCVOSettings) );
		}
		return bookingCVO;
	}

}
