package de.brirotra.stub.server;

import com.gallabex.http.UrlHelper;
import com.gallabex.i18n.I18NPattern;
import com.gallabex.messeinfo.email.BookingInfoBuilder;
import com.gallabex.messeinfo.exception.BadgeDemandsFullPaymentException;
import com.gallabex.messeinfo.exception.DoubleBadgeException;
import com.gallabex.messeinfo.hotel.data.HotelBookingCVOSettings;
import com.gallabex.messeinfo.hotel.data.HotelCVOSettings;
import com.gallabex.messeinfo.hotel.data.HotelContingentCVOSettings;
import com.gallabex.messeinfo.hotel.data.HotelOfferingCVOSettings;
import com.gallabex.messeinfo.invoice.data.InvoicePositionVO;
import com.gallabex.messeinfo.invoice.data.InvoiceVO;
import com.gallabex.messeinfo.participant.data.BadgeDocumentCVO;
import com.gallabex.messeinfo.participant.data.BadgeVO;
import com.gallabex.messeinfo.participant.data.EventVO;
import com.gallabex.messeinfo.participant.data.ParticipantCVO;
import com.gallabex.messeinfo.participant.data.ParticipantCVOSettings;
import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.messeinfo.participant.interfaces.CertificateResult;
import com.gallabex.messeinfo.participant.interfaces.IBadgeManager;
import com.gallabex.messeinfo.participant.interfaces.NoteManager;
import com.gallabex.messeinfo.participant.interfaces.ProgrammeBookingCVOSettings;
import com.gallabex.messeinfo.participant.interfaces.ProgrammeOfferingCVOSettings;
import com.gallabex.messeinfo.participant.interfaces.ProgrammePointCVOSettings;
import com.gallabex.messeinfo.report.interfaces.IReportManager;
import com.gallabex.report.DocumentContainer;
import com.gallabex.report.od.DocumentFormat;
import com.gallabex.report.oo.OpenOfficeHelper;
import com.gallabex.util.CurrencyAmount;
import com.gallabex.util.FileHelper;
import com.gallabex.util.HtmlHelper;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.BrirotraConfig;
import de.brirotra.common.File;
import de.brirotra.portal.PaymentLinkConstants;
import de.brirotra.portal.Portal;
import de.brirotra.portal.PortalManager;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in of the app server: the documents of its report engine that the library asks for
 * (booking confirmations, invoices, reminders, badges and certificates) and the payment URL of a
 * portal, which the e-mail dispatch attaches and puts into its templates. The server fills its
 * document templates with a renderer that is not rebuilt here: each document is a text of the
 * stored data of its record, made in the requested format by the server's own conversion
 * (IReportManager.convertDocument).
 */
final class DocumentBeans {

	/**
	 * Setting (system property) of the base URL of the server's web applications, under which the
	 * portals answer; the server reads it from its configuration.
	 */
	static final String BASE_URL_PROPERTY = "brirotra.stub.baseURL";

	/**
	 * What a document shows of a participant's bookings: the programme bookings with their
	 * programme points and recipients, the hotel bookings with hotel and room.
	 */
	private static final ParticipantCVOSettings BOOKINGS = new ParticipantCVOSettings();
	static {
		BOOKINGS.programmeBookingCVOSettings = new ProgrammeBookingCVOSettings(new ProgrammeOfferingCVOSettings(new ProgrammePointCVOSettings()));
		BOOKINGS.programmeBookingCVOSettings.recipientCVOSettings = new ParticipantCVOSettings();
		HotelContingentCVOSettings contingentSettings = new HotelContingentCVOSettings();
		contingentSettings.hotelCVOSettings = new HotelCVOSettings();
		BOOKINGS.hotelBookingCVOSettings = new HotelBookingCVOSettings(new HotelOfferingCVOSettings(contingentSettings));
		BOOKINGS.hotelBookingCVOSettings.withRoomDefinition = true;
	}


	private DocumentBeans() {
	}


	static void register(Store store) {
		// the caller hands in the recipients, the note templates (files) and the format key
		Beans.serve(new BeanTable<>(NoteManager.class)
			.on("getNoteDocument(List,List,String)", a -> {
				List<DocumentContainer> documents = new ArrayList<>();
				for (Object recipientPK : (List<?>) a[0]) {
					ParticipantVO recipient = participant(store, recipientPK);
					String bookings = HtmlHelper.html2Text( bookings(store, recipient).withHotelBookings().withPrice().build() );
					for (Object templatePK : (List<?>) a[1]) {
						File template = store.find(File.class, templatePK);
						if (template == null) {
							throw new ErrorMessageException("There is no note template " + templatePK);
						}
						documents.add( document(FileHelper.removeExtension(template.getName()), (String) a[2], person(recipient), bookings) );
					}
				}
				return documents;
			}));

		// the caller hands in whether double badges and full payment are checked, and the format key
		Beans.serve(new BeanTable<>(IBadgeManager.class)
			.on("createBadgeWithDocument(Long,boolean,boolean,String)", a -> {
				ParticipantVO participant = participant(store, a[0]);
				Long participantPK = participant.getID();
				if ((Boolean) a[1] && store.first(BadgeVO.class, b -> participantPK.equals(b.getParticipantPK())) != null) {
					throw new DoubleBadgeException();
				}
				if ((Boolean) a[2] && store.first(InvoiceVO.class, i -> participantPK.equals(i.getRecipientPK()) && i.getAmountOpen().signum() > 0) != null) {
					throw new BadgeDemandsFullPaymentException(new I18NPattern("Participant " + participantPK + " has not paid in full"));
				}
				BadgeVO badge = new BadgeVO();
				badge.setEventPK(participant.getEventId());
				badge.setParticipantPK(participantPK);
				badge.setBadgeNo( store.draw(EventVO.class, participant.getEventId(), EventVO::getNextBadgeNo, EventVO::setNextBadgeNo) );
				badge = store.insert(BadgeVO.class, badge);
				String name = "badge-" + badge.getBadgeNo();
				return new BadgeDocumentCVO(badge, document(name, (String) a[3], person(participant), name));
			}));

		Beans.serve(new BeanTable<>(PortalManager.class)
			// the library only reads portals; create is the one way to put in those that payment URLs lead to
			.on("create(Portal)", a -> store.insert(Portal.class, (Portal) a[0]))
			// the caller hands in whether the URL covers the programme and the hotel bookings
			.on("buildPaymentURL(Long,Long,boolean,boolean)", a -> {
				Portal portal = store.find(Portal.class, a[0]);
				if (portal == null) {
					throw new ErrorMessageException("There is no portal " + a[0]);
				}
				String baseURL = System.getProperty(BASE_URL_PROPERTY);
				if (baseURL == null) {
					throw new ErrorMessageException("The base URL of the portals is not configured (" + BASE_URL_PROPERTY + ")");
				}
				return baseURL + "/" + BrirotraConfig.PORTAL_URL_PATH + "/" + PaymentLinkConstants.INIT_PATH
					+ "?" + PaymentLinkConstants.PORTAL_MNEMONIC_PARAMETER + "=" + UrlHelper.encodeURL(portal.getMnemonic())
					+ "&" + new ParticipantCVO(participant(store, a[1])).getPortalQueryParameterV2Hex()
					+ "&" + PaymentLinkConstants.PROGRAMME_PARAMETER + "=" + a[2]
					+ "&" + PaymentLinkConstants.HOTEL_PARAMETER + "=" + a[3];
			}));
	}


	private static ParticipantVO participant(Store store, Object participantPK) throws ErrorMessageException {
		ParticipantVO participant = store.find(ParticipantVO.class, participantPK);
		if (participant == null) {
			throw new ErrorMessageException("There is no participant " + participantPK);
		}
		return participant;
	}


	/**
	 * The booking information of the library's e-mails, of the participant's stored bookings.
	 */
	private static BookingInfoBuilder bookings(Store store, ParticipantVO participant) throws ErrorMessageException {
		return new BookingInfoBuilder( ParticipantBeans.getParticipantCVO(store, participant, BOOKINGS) ).setLanguage(participant.getLanguageCode());
	}


	private static String person(ParticipantVO participant) {
		return participant.getName() + "\nNo. " + participant.getNumber();
	}


	private static String amount(String label, BigDecimal amount, InvoiceVO invoice, String language) {
		return label + ": " + new CurrencyAmount(amount, invoice.getCurrency()).format(language);
	}


	/**
	 * A document with the given name and lines of text in the format of the given key: the lines
	 * as rich text, converted by the server's own conversion.
	 */
	private static DocumentContainer document(String name, String formatKey, String... lines) throws Exception {
		StringBuilder rtf = new StringBuilder("{\\rtf1\\ansi\\uc1 ");
		for (char c : String.join("\n", lines).toCharArray()) {
			if (c == '\n') {
				rtf.append("\\par ");
			}
			else if (c == '\\' || c == '{' || c == '}') {
				rtf.append('\\').append(c);
			}
			else if (c > 127) {
				rtf.append("\\u").append((short) c).append('?');
			}
			else {
				rtf.append(c);
			}
		}
		byte[] data = rtf.append('}').toString().getBytes(StandardCharsets.US_ASCII);
		byte[] content = Beans.getBean(IReportManager.class).convertDocument("rtf", formatKey, data);
		return new DocumentContainer(content, name, OpenOfficeHelper.getFileExtensionByFormatKey(formatKey));
	}


	/**
	 * The invoice or reminder documents of the invoices: recipient, number, positions and amounts.
	 */
	static List<DocumentContainer> invoiceDocuments(Store store, List<Long> invoicePKs, String formatKey, boolean reminder) throws Exception {
		List<DocumentContainer> documents = new ArrayList<>();
		for (Long invoicePK : invoicePKs) {
			InvoiceVO invoice = store.find(InvoiceVO.class, invoicePK);
			if (invoice == null) {
				throw new ErrorMessageException("There is no invoice " + invoicePK);
			}
			ParticipantVO recipient = participant(store, invoice.getRecipientPK());
			String language = recipient.getLanguageCode();
			String name = (reminder ? "reminder-" : "invoice-") + (invoice.isClosed() ? invoice.getInvoiceNumber() : "draft-" + invoicePK);
			List<String> lines = new ArrayList<>(Arrays.asList(person(recipient), name));
			if (reminder) {
				lines.add("Reminder state: " + invoice.getReminderState().name());
			}
			for (InvoicePositionVO position : invoice.getInvoicePositionVOs()) {
				lines.add( amount(position.getDescription().getString(language), position.getAmountGross(), invoice, language) );
			}
			lines.add( amount("Total", invoice.getAmountGross(), invoice, language) );
			lines.add( amount("Open", invoice.getAmountOpen(), invoice, language) );
			documents.add( document(name, formatKey, lines.toArray(new String[0])) );
		}
		return documents;
	}


	/**
	 * The participant's certificate of its programme bookings in the event, in each format.
	 */
	static CertificateResult certificates(Store store, Long participantPK, DocumentFormat[] formats) throws Exception {
		ParticipantVO participant = participant(store, participantPK);
		EventVO event = store.find(EventVO.class, participant.getEventId());
		String eventName = event == null ? "" : event.getName(participant.getLanguageCode());
		String bookings = HtmlHelper.html2Text( bookings(store, participant).build() );
		CertificateResult result = new CertificateResult();
		for (DocumentFormat format : formats) {
			result.addDocumentContainer( document("certificate-" + participant.getNumber(), format.getFormatKey(), person(participant), eventName, bookings) );
		}
		return result;
	}

}
