/*
 * Registers in-memory implementations of the participant, participant custom field and custom
 * field group managers with Beans, each method keyed by its signature string and answered from the
 * shared Store. Creation first runs a non-empty duplicate search through Search within the
 * participant's event, then sets a missing participant number with store.draw from the event's
 * next participant number. Import then books the participant, removing it again if booking throws
 * an ErrorMessageException, and only afterwards stores companions, the first payment and a badge.
 * getParticipantCVO fills the composite view from the store as the settings ask, recursing for the
 * group manager and the accompanied participant.
 */
package de.brirotra.stub.server;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.config.parameterset.SalutationConfigParameterSet;
import com.gallabex.messeinfo.contact.data.AddressVO;
import com.gallabex.messeinfo.exception.ParticipantDuplicateException;
import com.gallabex.messeinfo.invoice.data.AccountancyCVO;
import com.gallabex.messeinfo.invoice.data.ClearingVO;
import com.gallabex.messeinfo.invoice.data.InvoiceVO;
import com.gallabex.messeinfo.invoice.data.PaymentVO;
import com.gallabex.messeinfo.kernel.sql.SQLParameter;
import com.gallabex.messeinfo.participant.ParticipantCustomField;
import com.gallabex.messeinfo.participant.ParticipantCustomFieldGroup;
import com.gallabex.messeinfo.participant.ParticipantCustomFieldSettings;
import com.gallabex.messeinfo.participant.ParticipantState;
import com.gallabex.messeinfo.participant.data.BadgeCVO;
import com.gallabex.messeinfo.participant.data.BadgeVO;
import com.gallabex.messeinfo.participant.data.EventVO;
import com.gallabex.messeinfo.participant.data.ParticipantCVO;
import com.gallabex.messeinfo.participant.data.ParticipantCVOSettings;
import com.gallabex.messeinfo.participant.data.ParticipantSearchData;
import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.messeinfo.participant.interfaces.IParticipantCustomFieldGroupManager;
import com.gallabex.messeinfo.participant.interfaces.IParticipantCustomFieldManager;
import com.gallabex.messeinfo.participant.interfaces.IParticipantManager;
import com.gallabex.messeinfo.profile.ProfileParticipantLink;
import com.gallabex.report.od.DocumentFormat;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.common.Country;
import de.brirotra.common.File;
import de.brirotra.common.FileSummary;
import de.brirotra.common.Language;
import de.brirotra.common.salutation.InvitationCardGenerator;
import de.brirotra.common.salutation.SalutationGenerator;
import de.brirotra.event.ParticipantType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

/**
 * Stand-in of the app server: the participant beans, with the methods that the library calls.
 */
final class ParticipantBeans {

	private ParticipantBeans() {
	}


	static void register(Store store) {
		Beans.serve(new BeanTable<>(IParticipantManager.class)
			.on("getParticipantVO(Long)", a -> store.find(ParticipantVO.class, a[0]))
			.on("getParticipantVOs(Collection)", a -> store.find(ParticipantVO.class, (Collection<?>) a[0]))
			.on("getParticipantVOByNo(Long,Integer)", a -> store.first(ParticipantVO.class,
				p -> Objects.equals(p.getEventId(), a[0]) && Objects.equals(p.getNumber(), a[1])))
			.on("getParticipantVOBySyncId(Long,String)", a -> store.first(ParticipantVO.class,
				p -> Objects.equals(p.getEventId(), a[0]) && Objects.equals(p.getSyncId(), a[1])))
			.on("getCompanionVOs(Long)", a -> store.list(ParticipantVO.class, p -> Objects.equals(p.getCompanionOfPK(), a[0])))
			.on("getParticipantCVO(Long,ParticipantCVOSettings)", a -> {
				// null for a participant that isn't stored (e.g. deleted), which the callers test for
				ParticipantVO participant = store.find(ParticipantVO.class, a[0]);
				return participant == null ? null : getParticipantCVO(store, participant, (ParticipantCVOSettings) a[1]);
			})
			.on("getParticipantCVOs(Collection,ParticipantCVOSettings)", a -> {
				List<ParticipantCVO> participantCVOs = new ArrayList<>();
				for (ParticipantVO participant : store.find(ParticipantVO.class, (Collection<?>) a[0])) {
					participantCVOs.add( getParticipantCVO(store, participant, (ParticipantCVOSettings) a[1]) );
				}
				return participantCVOs;
			})
			.on("searchParticipant(Long,Collection)", a -> search(store, (Long) a[0], BeanTable.list(a[1])))
			.on("createParticipant(ParticipantVO,List)", a -> create(store, (ParticipantVO) a[0], BeanTable.list(a[1])))
			.on("importParticipant(ParticipantVO,Collection,Collection,PaymentVO,String,byte[],List)", a -> {
				// the callers hand in: participant, companions, booking parameters, first
				// payment, full cash payment description, badge ID and the duplicate search
				ParticipantVO participant = create(store, (ParticipantVO) a[0], BeanTable.list(a[6]));
				try {
					Bookings.book(store, participant, (Collection<?>) a[2]);
				}
				catch (ErrorMessageException e) {
					// the participant is not imported without its bookings
					store.remove(ParticipantVO.class, participant.getID());
					throw e;
				}
				if (a[1] != null) {
					for (Object companion : (Collection<?>) a[1]) {
						ParticipantVO companionVO = (ParticipantVO) companion;
						companionVO.setEventPK(participant.getEventId());
						companionVO.setCompanionOfPK(participant.getID());
						companionVO.setGroupManagerPK(participant.getGroupManagerPK());
						store.insert(ParticipantVO.class, companionVO);
					}
				}
				PaymentVO payment = (PaymentVO) a[3];
				if (payment != null) {
					payment.setPayerPK(participant.getID());
					payment.setEventPK(participant.getEventId());
					if (a[4] != null) {
						payment.setDescription((String) a[4]);
					}
					store.insert(PaymentVO.class, payment);
				}
				if (a[5] != null) {
					BadgeVO badge = new BadgeVO();
					badge.setEventPK(participant.getEventId());
					badge.setParticipantPK(participant.getID());
					badge.setBadgeID((byte[]) a[5]);
					store.insert(BadgeVO.class, badge);
				}
				return participant;
			})
			.on("generateCertificateDocuments(Long,String,DocumentFormat[])", a -> DocumentBeans.certificates(store, (Long) a[0], (DocumentFormat[]) a[2]))
			.on("updateParticipant(ParticipantVO)", a -> store.update(ParticipantVO.class, participantVO(a[0])))
			.on("makeGroupManager(Long)", a -> {
				// the participant leads its own group, its companions go with it
				Long groupManagerPK = (Long) a[0];
				List<Long> changed = new ArrayList<>();
				if (store.change(ParticipantVO.class, groupManagerPK, p -> p.setGroupManagerPK(groupManagerPK)) == null) {
					throw new ErrorMessageException("There is no participant " + groupManagerPK);
				}
				changed.add(groupManagerPK);
				for (ParticipantVO companion : store.list(ParticipantVO.class, p -> groupManagerPK.equals(p.getCompanionOfPK()))) {
					store.change(ParticipantVO.class, companion.getID(), p -> p.setGroupManagerPK(groupManagerPK));
					changed.add(companion.getID());
				}
				return changed;
			})
			.on("updateNoteTime(Date,Collection,boolean,boolean)", a -> {
				// the callers pass whether the programme and the hotel bookings are confirmed
				Date date = (Date) a[0];
				boolean programme = (Boolean) a[2];
				boolean hotel = (Boolean) a[3];
				return changeAll(store, (Collection<?>) a[1], p -> {
					if (programme) {
						p.setProgrammeNoteTime(date);
					}
					if (hotel) {
						p.setHotelNoteTime(date);
					}
				});
			})
			.on("updateCertificatePrintDate(Date,Collection)", a -> changeAll(store, (Collection<?>) a[1], p -> p.setCertificatePrint((Date) a[0])))
			.on("readParticipantFiles(Long)", a -> fileSummaries(store, (Long) a[0]))
			// the stand-in keeps no history, so there is none to write
			.on("deleteParticipant(Long,boolean)", a -> store.delete(ParticipantVO.class, a[0])));

		Beans.serve(new BeanTable<>(IParticipantCustomFieldManager.class)
			.on("getParticipantCustomField(Long)", a -> store.find(ParticipantCustomField.class, a[0]))
			.on("getParticipantCustomFields(Collection)", a -> store.find(ParticipantCustomField.class, (Collection<?>) a[0]))
			.on("getParticipantCustomFieldsByEventPK(Long)", a -> customFields(store, (Long) a[0]))
			.on("getParticipantCustomFieldsByEventPK(Long,ParticipantCustomFieldSettings)", a -> {
				ParticipantCustomFieldSettings settings = (ParticipantCustomFieldSettings) a[1];
				List<ParticipantCustomField> fields = customFields(store, (Long) a[0]);
				for (ParticipantCustomField field : fields) {
					field.setParticipantCustomFieldSettings(settings);
					if (settings != null && settings.withParticipantCustomFieldGroup) {
						field.setParticipantCustomFieldGroup( store.find(ParticipantCustomFieldGroup.class, field.getGroupPK()) );
					}
				}
				return fields;
			})
			.on("deleteByPKs(Collection)", a -> store.deleteAll(ParticipantCustomField.class, (Collection<?>) a[0])));

		Beans.serve(new BeanTable<>(IParticipantCustomFieldGroupManager.class)
			.on("getParticipantCustomFieldGroup(Long)", a -> store.find(ParticipantCustomFieldGroup.class, a[0]))
			.on("getParticipantCustomFieldGroups(Collection)", a -> store.find(ParticipantCustomFieldGroup.class, (Collection<?>) a[0]))
			.on("deleteByPKs(Collection)", a -> store.deleteAll(ParticipantCustomFieldGroup.class, (Collection<?>) a[0])));
	}


	/**
	 * A ParticipantCVO handed in is stored as the ParticipantVO that it is.
	 */
	private static ParticipantVO participantVO(Object participant) {
		if (participant instanceof ParticipantCVO) {
			return ((ParticipantCVO) participant).getParticipantVO();
		}
		return (ParticipantVO) participant;
	}


	private static Object changeAll(Store store, Collection<?> participantPKs, Consumer<ParticipantVO> change) throws ErrorMessageException {
		for (Object participantPK : participantPKs) {
			if (store.change(ParticipantVO.class, participantPK, change) == null) {
				throw new ErrorMessageException("There is no participant " + participantPK);
			}
		}
		return null;
	}


	private static List<ParticipantCustomField> customFields(Store store, Long eventPK) {
		return store.list(ParticipantCustomField.class, f -> eventPK.equals(f.getEventPK()));
	}


	private static List<ParticipantSearchData> search(Store store, Long eventPK, Collection<SQLParameter> parameters) {
		List<ParticipantSearchData> result = new ArrayList<>();
		for (ParticipantVO participant : store.list(ParticipantVO.class, p -> eventPK == null || eventPK.equals(p.getEventId()))) {
			if (Search.matches(participant, parameters, Search.PARTICIPANT_FIELDS)) {
				result.add( Search.toSearchData(participant) );
			}
		}
		return result;
	}


	/**
	 * Create a participant, unless the duplicate search finds one in its event.
	 */
	private static ParticipantVO create(Store store, ParticipantVO participant, List<SQLParameter> duplicateSearch) throws ParticipantDuplicateException {
		if (duplicateSearch != null && ! duplicateSearch.isEmpty()) {
			List<ParticipantSearchData> duplicates = search(store, participant.getEventId(), duplicateSearch);
			if ( ! duplicates.isEmpty() ) {
				throw new ParticipantDuplicateException(participant, duplicates);
			}
		}
		ParticipantVO participantVO = participantVO(participant);
		if (participantVO.getNumber() == null) {
			participantVO.setNumber( store.draw(EventVO.class, participantVO.getEventId(), EventVO::getNextParticipantNo, EventVO::setNextParticipantNo) );
		}
		return store.insert(ParticipantVO.class, participantVO);
	}


	static List<FileSummary> fileSummaries(Store store, Long refId) {
		List<FileSummary> summaries = new ArrayList<>();
		for (File file : store.list(File.class, f -> refId.equals(f.getRefId()))) {
			summaries.add( file.toFileSummary() );
		}
		return summaries;
	}


	static LanguageString countryName(Store store, String countryPK) {
		Country country = store.find(Country.class, countryPK);
		return country == null ? null : country.getName();
	}


	private static LanguageString countryName(Store store, AddressVO address) {
		return address == null ? null : countryName(store, address.getCountryPK());
	}


	/**
	 * The participant with the related data that the settings ask for, as far as the store holds
	 * them.
	 */
	static ParticipantCVO getParticipantCVO(Store store, ParticipantVO participant, ParticipantCVOSettings settings) throws ErrorMessageException {
		ParticipantCVO participantCVO = new ParticipantCVO(participant);
		if (settings == null) {
			return participantCVO;
		}
		participantCVO.setParticipantCVOSettings(settings);
		Long participantPK = participant.getID();

		if (settings.withEvent) {
			participantCVO.setEventVO( store.find(EventVO.class, participant.getEventId()) );
		}
		if (settings.withSecondPerson && participant.getSecondPersonID() != null) {
			ParticipantVO secondPerson = store.find(ParticipantVO.class, participant.getSecondPersonID());
			if (secondPerson != null) {
				participantCVO.setSecondPersonCVO( new ParticipantCVO(secondPerson) );
			}
		}
		if (settings.withSalutationGenerator) {
			// the stand-in keeps no configuration, so the salutation uses the default settings
			participantCVO.setSalutationGenerator( new SalutationGenerator(new SalutationConfigParameterSet()) );
		}
		if (settings.withInvitationCardGenerator) {
			participantCVO.setInvitationCardGenerator( InvitationCardGenerator.getInstance() );
		}
		if (settings.withCountryNames) {
			participantCVO.setMainCountry( countryName(store, participant.getMainAddressVO()) );
			participantCVO.setInvoiceCountry( countryName(store, participant.getInvoiceAddressVO()) );
		}
		if (settings.withNationalityName) {
			participantCVO.setNationality( countryName(store, participant.getNationalityPK()) );
		}
		if (settings.withLanguageName) {
			Language language = store.find(Language.class, participant.getLanguage());
			participantCVO.setLanguage(language == null ? null : language.getName());
		}
		if (settings.withParticipantTypeName) {
			ParticipantType type = store.find(ParticipantType.class, participant.getParticipantTypePK());
			participantCVO.setParticipantType(type == null ? null : type.getName());
		}
		if (settings.withParticipantStateName) {
			ParticipantState state = store.find(ParticipantState.class, participant.getParticipantStatePK());
			participantCVO.setParticipantState(state == null ? null : state.getName());
		}
		if (settings.withParticipantCustomFields) {
			participantCVO.setParticipantCustomFields( customFields(store, participant.getEventId()) );
		}
		if (settings.withProfileID) {
			ProfileParticipantLink link = store.first(ProfileParticipantLink.class, l -> participantPK.equals(l.getParticipantID()));
			participantCVO.setProfileID(link == null ? null : link.getProfileID());
		}
		if (settings.withBadges) {
			List<BadgeCVO> badgeCVOs = new ArrayList<>();
			for (BadgeVO badge : store.list(BadgeVO.class, b -> participantPK.equals(b.getParticipantPK()))) {
				BadgeCVO badgeCVO = new BadgeCVO();
				badgeCVO.setBadgeVO(badge);
				badgeCVOs.add(badgeCVO);
			}
			participantCVO.setBadgeCVOs(badgeCVOs);
		}
		if (settings.withAccountancyCVO) {
			AccountancyCVO accountancyCVO = new AccountancyCVO();
			accountancyCVO.setParticipantPK(participantPK);
			List<InvoiceVO> invoices = store.list(InvoiceVO.class, i -> participantPK.equals(i.getRecipientPK()));
			List<PaymentVO> payments = store.list(PaymentVO.class, p -> participantPK.equals(p.getPayerPK()));
			List<Long> paymentPKs = new ArrayList<>();
			payments.forEach(p -> paymentPKs.add(p.getID()));
			accountancyCVO.setInvoiceVOs(invoices);
			accountancyCVO.setPaymentVOs(payments);
			accountancyCVO.setClearingVOs( store.list(ClearingVO.class, c -> paymentPKs.contains(c.getPaymentPK())) );
			participantCVO.setAccountancyCVO(accountancyCVO);
		}
		if (settings.programmeBookingCVOSettings != null) {
			participantCVO.setProgrammeBookingCVOs( Bookings.getProgrammeBookingCVOs(store, participantPK, settings.programmeBookingCVOSettings) );
		}
		if (settings.hotelBookingCVOSettings != null) {
			participantCVO.setHotelBookingCVOs( HotelBeans.getHotelBookingCVOs(store, participantPK, settings.hotelBookingCVOSettings) );
		}
		if (settings.groupManagerCVOSettings != null && participant.getGroupManagerPK() != null) {
			ParticipantVO groupManager = store.find(ParticipantVO.class, participant.getGroupManagerPK());
			if (groupManager != null) {
				participantCVO.setGroupManagerCVO( getParticipantCVO(store, groupManager, settings.groupManagerCVOSettings) );
			}
		}
		if (settings.accompaniedParticipantCVOSettings != null && participant.getCompanionOfPK() != null) {
			ParticipantVO accompanied = store.find(ParticipantVO.class, participant.getCompanionOfPK());
			if (accompanied != null) {
				participantCVO.setAccompaniedParticipantCVO( getParticipantCVO(store, accompanied, settings.accompaniedParticipantCVOSettings) );
			}
		}
		if (settings.participantHistoryCVOSettings != null) {
			// the stand-in keeps no history of participants
			participantCVO.setParticipantHistoryCVOs(new ArrayList<>());
		}
		return participantCVO;
	}

}
