/*
 * Sends e-mail templates through EmailDispatchService while logged in to the server in LOCAL mode,
 * and checks each outcome two ways: the counts and status of the returned dispatch order, and the
 * mails that an SMTP listener inside the test parses into Mail records. setUp has to run first,
 * because it starts the listener and creates the event, participants and profile that the tests
 * address by PK. forgetMails empties the queue before each test, so next() only sees that test's
 * mails.
 */
package com.gallabex.messeinfo.email;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.messeinfo.contact.sql.PersonSearch;
import com.gallabex.messeinfo.email.data.SmtpSettingsVO;
import com.gallabex.messeinfo.impex.ODSParticipantImportHelper;
import com.gallabex.messeinfo.invoice.data.ReminderState;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.participant.data.EventVO;
import com.gallabex.messeinfo.participant.data.ParticipantCVO;
import com.gallabex.messeinfo.participant.data.ParticipantCVOSettings;
import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.messeinfo.profile.Profile;
import com.gallabex.messeinfo.profile.ProfileStatus;
import com.gallabex.util.EmailAttachment;

import de.brirotra.LookupService;
import de.brirotra.LookupServiceMode;
import de.brirotra.common.FileManager;
import de.brirotra.common.FileSummary;
import de.brirotra.portal.Portal;
import de.brirotra.stub.server.StandInServer;
import de.brirotra.test.ITestManager;
import de.brirotra.test.common.FileBuilder;
import de.brirotra.test.portal.PortalBuilder;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.stream.Stream;

import javax.mail.BodyPart;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.internet.MimeMessage;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * E-mail dispatch of a template to participants or profiles, now, in chunks or
 * scheduled, through EmailDispatchService on the server stand-in (LOCAL), sending to an SMTP
 * receiver inside the test.
 */
class EmailDispatchServiceTest {

	private static final long MAIL_WAIT_MS = 10_000;

	/**
	 * Participant PKs end in 00, profile PKs in 09 (PersonType); far above the stand-in's sequence.
	 */
	private static final long ANNA = 9_100_000_00L;
	private static final long BERT = 9_100_001_00L;
	private static final long CARL = 9_100_002_00L;
	private static final long NO_ADDRESS = 9_100_003_00L;
	private static final long PROFILE = 9_100_004_09L;

	private static SmtpReceiver receiver;

	private static Long eventPK;


	@BeforeAll
	static void setUp() throws Exception {
		receiver = new SmtpReceiver();
		LookupService.login(LookupServiceMode.LOCAL, StandInServer.getUser(), StandInServer.getPassword(), null);

		EventVO event = LookupService.getTestMgr().createEvent(1, null, false, Collections.emptyList(), Collections.emptyList());
		eventPK = event.getID();
		createParticipant(ANNA, "Anna", "anna@guest.example");
		createParticipant(BERT, "Bert", "bert@guest.example");
		createParticipant(CARL, "Carl", "carl@guest.example");
		createParticipant(NO_ADDRESS, "Dora", "");

		Profile profile = new Profile();
		profile.setID(PROFILE);
		profile.setFirstName("Paula");
		profile.setLastName("Profil");
		profile.setProfileStatus(ProfileStatus.ACTIVE);
		profile.getCommunication().setEmail1("paula@guest.example");
		LookupService.getProfileMgr().create(profile, null);
	}


	@AfterAll
	static void tearDown() throws IOException {
		LookupService.logout();
		receiver.close();
	}


	@BeforeEach
	void forgetMails() {
		receiver.mails.clear();
	}


	private static void createParticipant(long pk, String firstName, String email) throws Exception {
		ParticipantVO participant = new ParticipantVO();
		participant.setID(pk);
		participant.setEventPK(eventPK);
		participant.setFirstName(firstName);
		participant.setLastName("Gast");
		participant.getCommunicationVO().setEmail1(email);
		LookupService.getParticipantMgr().createParticipant(participant, null);
	}


	private static Long createTemplate(String subject, String textMessage) throws Exception {
		return createTemplate(subject, textMessage, template -> { });
	}


	private static Long createTemplate(String subject, String textMessage, Consumer<EmailTemplate> change) throws Exception {
		EmailTemplate template = new EmailTemplate();
		template.setName("Welcome");
		template.setEventPK(eventPK);
		template.setLanguage("en");
		template.setFromAddr("office@event.example");
		template.setToAddr("$p.communication.email1");
		template.setSubject(subject);
		template.setTextMessage(textMessage);
		change.accept(template);
		return LookupService.getEmailTemplateMgr().create(template).getID();
	}


	private static SmtpSettingsVO smtpSettings(int chunkSize, int timeInterval) {
		return new SmtpSettingsVO("127.0.0.1", receiver.getPort(), null, null, false, null, false, chunkSize, timeInterval);
	}


	// ---------------------------------------------------------------------------------------------

	@Test
	void dispatchNowSendsTheTemplateToEachRecipient() throws Exception {
		Long templatePK = createTemplate("Welcome $p.firstName", "Dear $p.firstName $p.lastName, $hint");
		Map<String, Object> variables = new HashMap<>();
		variables.put("hint", "see you in Hall 3.");
		List<EmailAttachment> attachments = Collections.singletonList(
			new EmailAttachment("Agenda".getBytes(StandardCharsets.UTF_8), "agenda.txt", "text/plain"));

		EmailDispatchOrder order = EmailDispatchService.createDispatchOrderAndSendDispatches(
			smtpSettings(100, 0), templatePK, Arrays.asList(ANNA, PROFILE), variables, attachments, "welcome");

		assertEquals(DispatchOrderStatus.PROCESSED, order.getStatus());
		assertEquals(2, order.getSuccessCount());
		assertEquals("welcome", order.getTag());

		Mail anna = receiver.next();
		assertEquals("[<anna@guest.example>]", anna.recipients.toString());
		assertEquals("Welcome Anna", anna.message.getSubject());
		assertEquals("Dear Anna Gast, see you in Hall 3.", anna.text);
		assertEquals("[attachment:agenda.txt]", anna.fileNames.toString());

		Mail paula = receiver.next();
		assertEquals("[<paula@guest.example>]", paula.recipients.toString());
		assertEquals("Dear Paula Profil, see you in Hall 3.", paula.text);
	}


	/**
	 * The template's init script runs with the recipient's variables before the texts; in Template
	 * mode the texts may hold expressions and code.
	 */
	@Test
	void initScriptAndTemplateEvaluation() throws Exception {
		Long templatePK = createTemplate("Hi $p.firstName", "${greeting} ${p.firstName}<% if (p.lastName == 'Gast') { %>, dear guest<% } %>.", template -> {
			template.setEvaluationType(EmailTemplateEvaluationType.Template);
			template.setScript("greeting = lang == 'en' ? 'Hello' : 'Hallo'");
		});

		EmailDispatchService.createDispatchOrderAndSendDispatches(smtpSettings(100, 0), templatePK, Arrays.asList(ANNA));

		Mail mail = receiver.next();
		assertEquals("Hi Anna", mail.message.getSubject());
		assertEquals("Hello Anna, dear guest.", mail.text);
	}


	/**
	 * Chunks of chunkSize recipients, with the time interval between chunks but not after the last.
	 */
	@Test
	void chunksWaitTheIntervalBetweenThemButNotAfterTheLast() throws Exception {
		Long templatePK = createTemplate("Chunk", "Hello $p.firstName");

		long start = System.nanoTime();
		EmailDispatchService.createDispatchOrderAndSendDispatches(smtpSettings(2, 3), templatePK, Arrays.asList(ANNA, BERT));
		long twoInOneChunkMs = (System.nanoTime() - start) / 1_000_000;
		assertTrue(twoInOneChunkMs < 3000, "no wait after the last chunk, took " + twoInOneChunkMs + " ms");
		receiver.next();
		receiver.next();

		start = System.nanoTime();
		EmailDispatchOrder order = EmailDispatchService.createDispatchOrderAndSendDispatches(smtpSettings(2, 1), templatePK, Arrays.asList(ANNA, BERT, CARL));
		assertEquals(3, order.getSuccessCount());
		receiver.next();
		Mail second = receiver.next();
		Mail third = receiver.next();
		assertEquals("Hello Carl", third.text);
		assertTrue((second.nanoTime - start) / 1_000_000 < 1000, "the second mail is of the first chunk");
		long thirdMs = (third.nanoTime - start) / 1_000_000;
		assertTrue(thirdMs >= 1000, "the third mail waits for the interval, came after " + thirdMs + " ms");
	}


	/**
	 * A recipient that can't be served ends as NOT_SENT or ERROR on its own dispatch; the others are
	 * still sent.
	 */
	@Test
	void recipientsThatCannotBeServedDoNotStopTheOthers() throws Exception {
		Long templatePK = createTemplate("Hello", "Hello $p.firstName");

		EmailDispatchOrder order = EmailDispatchService.createDispatchOrderAndSendDispatches(
			smtpSettings(100, 0), templatePK, Arrays.asList(NO_ADDRESS, ANNA));
		assertEquals(1, order.getNotSentCount());
		assertEquals(1, order.getSuccessCount());
		assertEquals("Hello Anna", receiver.next().text);

		Long badCcPK = createTemplate("Hello", "Hello $p.firstName", template -> template.setCcAddr("not an address"));
		order = EmailDispatchService.createDispatchOrderAndSendDispatches(smtpSettings(100, 0), badCcPK, Arrays.asList(BERT));
		assertEquals(1, order.getErrorCount());
		assertNull(receiver.mails.poll(300, TimeUnit.MILLISECONDS));
	}


	/**
	 * A template that sets the participants' certificate dates may go to a profile too; that step is
	 * left out for it.
	 */
	@Test
	void aProfileGetsATemplateWithCertificates() throws Exception {
		Long templatePK = createTemplate("Hello", "Hello $p.firstName", template -> template.setWithCertificates(true));

		EmailDispatchOrder order = EmailDispatchService.createDispatchOrderAndSendDispatches(
			smtpSettings(100, 0), templatePK, Arrays.asList(PROFILE));
		assertEquals(1, order.getSuccessCount());
		assertEquals("Hello Paula", receiver.next().text);
	}


	/**
	 * A participant deleted before the dispatch ends as ERROR with the message that the recipient
	 * was deleted; the others are still sent.
	 */
	@Test
	void aDeletedParticipantEndsWithTheRecipientDeletedMessage() throws Exception {
		long gone = 9_100_012_00L;
		createParticipant(gone, "Gina", "gina@guest.example");
		LookupService.getParticipantMgr().deleteParticipant(gone, true);
		Long templatePK = createTemplate("Hello", "Hello $p.firstName");

		EmailDispatchOrder order = EmailDispatchService.createDispatchOrderAndSendDispatches(
			smtpSettings(100, 0), templatePK, Arrays.asList(gone, ANNA));
		assertEquals(1, order.getErrorCount());
		assertEquals(1, order.getSuccessCount());
		assertEquals("Hello Anna", receiver.next().text);

		// the dispatch of the deleted participant as sendEmail records it
		EmailTemplate template = LookupService.getEmailTemplateMgr().find(templatePK);
		EmailDispatch dispatch = new EmailDispatch();
		dispatch.setAbstractPersonPK(gone);
		dispatch.setEmailDispatchOrderPK(order.getID());
		dispatch.setStatus(DispatchStatus.NEW);
		dispatch = LookupService.getEmailDispatchMgr().create(dispatch);
		var context = new EmailScriptContextBuilder().contextClass(EmailDispatchService.class).emailTemplate(template).build();
		EmailDispatchService.sendEmail(template, order, dispatch, context, null);

		assertEquals(DispatchStatus.ERROR, dispatch.getStatus());
		assertEquals(String.format(EmailMessage.RecipientDeleted.getString(), gone), dispatch.getErrorMessage());
		assertNull(receiver.mails.poll(300, TimeUnit.MILLISECONDS));
	}


	/**
	 * The template's attachment zip: images are embedded into the HTML, other files attached; a
	 * template that may only be sent with attachments is not sent without.
	 */
	@Test
	void templateAttachmentsAndSendOnlyWithAttachment(@TempDir Path dir) throws Exception {
		Long templatePK = createTemplate("Logo", "Hello $p.firstName", template -> template.setSendOnlyWithAttachment(true));
		EmailDispatchOrder order = EmailDispatchService.createDispatchOrderAndSendDispatches(smtpSettings(100, 0), templatePK, Arrays.asList(ANNA));
		assertEquals(1, order.getNotSentCount());
		assertNull(receiver.mails.poll(300, TimeUnit.MILLISECONDS));

		File logo = Files.write(dir.resolve("logo.png"), new byte[] {(byte) 0x89, 'P', 'N', 'G'}).toFile();
		File terms = Files.write(dir.resolve("terms.txt"), "Terms".getBytes(StandardCharsets.UTF_8)).toFile();
		byte[] zip = EmailAttachmentContainerHelper.zip(Arrays.asList(logo), Arrays.asList(terms));
		Long withZipPK = createTemplate("Logo", "Hello $p.firstName", template -> {
			template.setSendOnlyWithAttachment(true);
			template.setAttachments(zip);
			template.setHtmlMessage("<p>Hello $p.firstName</p><img src=\"images/logo.png\">");
		});
		order = EmailDispatchService.createDispatchOrderAndSendDispatches(smtpSettings(100, 0), withZipPK, Arrays.asList(ANNA));

		assertEquals(1, order.getSuccessCount());
		Mail mail = receiver.next();
		assertEquals("[inline:logo.png, attachment:terms.txt]", mail.fileNames.toString());
		assertTrue(mail.html.contains("<img src=\"cid:logo.png\">"), mail.html);
	}


	/**
	 * A scheduled order holds SCHEDULED dispatches until its date; then they are sent.
	 */
	@Test
	void scheduledDispatchIsSentAtItsDate() throws Exception {
		Long templatePK = createTemplate("Later", "Hello $p.firstName");
		Date date = new Date(System.currentTimeMillis() + 1500);

		EmailDispatchOrder order = EmailDispatchService.createDispatchOrderAndScheduleDispatches(
			smtpSettings(100, 0), date, templatePK, Arrays.asList(ANNA, BERT));
		long scheduledAt = System.currentTimeMillis();

		assertEquals(DispatchOrderStatus.SCHEDULED, order.getStatus());
		assertEquals(2, order.getScheduledCount());
		assertEquals(date, order.getScheduledDispatchDate());
		assertNull(receiver.mails.poll(date.getTime() - scheduledAt - 300, TimeUnit.MILLISECONDS));

		Mail first = receiver.next();
		assertTrue(System.currentTimeMillis() >= date.getTime());
		assertEquals("Hello Anna", first.text);
		assertEquals("Hello Bert", receiver.next().text);
	}


	/**
	 * A template that asks for the booking confirmation, invoice, reminder, badge and certificate
	 * attachments and shows the payment URL and the bookings: each imported participant's mail
	 * carries them, made for that participant.
	 */
	@Test
	void documentsBookingsAndPaymentLinkAreMadeForEachRecipient(@TempDir Path dir) throws Exception {
		Assumptions.assumeTrue(Stream.of(System.getenv("PATH").split(File.pathSeparator)).anyMatch(d -> new File(d, "soffice").canExecute()),
			"LibreOffice (soffice) is not on the PATH");
		System.setProperty("brirotra.stub.baseURL", "https://events.example");

		// what the participants book, and the portal that they pay on
		ITestManager testMgr = LookupService.getTestMgr();
		Long rangePK = testMgr.createInvoiceNoRanges(1, 1, eventPK).get(0).getID();
		Long pointPK = testMgr.createProgrammePoints(1, 1, false, eventPK, null, null).get(0).getID();
		String code = testMgr.createProgrammeOfferings(1, 1, true, Arrays.asList(pointPK), null, Arrays.asList(rangePK)).get(0).getReferenceCode();
		Long hotelPK = testMgr.createHotels(1, 1, null).get(0).getID();
		Long contingentPK = testMgr.createHotelContingents(1, 1, false, LookupService.getEventMgr().getEventVO(eventPK), Arrays.asList(hotelPK)).get(0).getID();
		Long hotelOfferingPK = testMgr.createHotelOfferings(1, 1, true, Arrays.asList(rangePK), Arrays.asList(contingentPK)).get(0).getID();
		Portal portal = LookupService.getPortalMgr().create(PortalBuilder.build(1, eventPK));

		// the participants come in with their bookings by an import
		File csv = Files.write(dir.resolve("guests.csv"), ("lastName,firstName,email1,programmeOffering,hotelOfferingID,arrival,departure\n"
			+ "Lange,Lena,lena@guest.example," + code + "," + hotelOfferingPK + ",2015-08-02,2015-08-04\n"
			+ "Mohr,Max,max@guest.example,2 * " + code + ",,,\n").getBytes(StandardCharsets.UTF_8)).toFile();
		assertTrue(new ODSParticipantImportHelper(csv.getPath(), "de", eventPK, null, null, null).importData(0));
		List<ParticipantVO> recipients = new ArrayList<>();
		for (String lastName : Arrays.asList("Lange", "Mohr")) {
			Long pk = LookupService.getParticipantMgr().searchParticipant(eventPK,
				Arrays.asList(PersonSearch.LAST_NAME.getSQLParameter(lastName, SQLOperator.EQUAL))).get(0).primaryKey;
			ParticipantVO participant = LookupService.getParticipantMgr().getParticipantVO(pk);
			participant.setPortalPK(portal.getId());
			participant.setLanguageCode("de");
			LookupService.getParticipantMgr().updateParticipant(participant);
			recipients.add(participant);
		}

		de.brirotra.common.File noteTemplate = FileBuilder.build(1, eventPK);
		noteTemplate.setFileType(FileManager.FILE_TYPE_NOTE);
		noteTemplate.setName("Confirmation");
		FileSummary note = LookupService.getFileMgr().create(noteTemplate);
		Long templatePK = createTemplate("Your documents", "Pay at $paymentLink for $allBookings", template -> {
			template.setLanguage("de");
			template.setNotificationTemplateList(Arrays.asList(note));
			template.setWithOpenInvoices(true);
			template.setWithReminders(true);
			template.setReminderState(ReminderState.NONE);
			template.setWithBadges(true);
			template.setBadgesEvenIfUnpaid(true);
			template.setWithCertificates(true);
		});

		EmailDispatchOrder order = EmailDispatchService.createDispatchOrderAndSendDispatches(smtpSettings(100, 0), templatePK,
			Arrays.asList(recipients.get(0).getID(), recipients.get(1).getID()));
		assertEquals(2, order.getSuccessCount());

		ParticipantCVOSettings withBadges = new ParticipantCVOSettings();
		withBadges.withBadges = true;
		for (ParticipantVO recipient : recipients) {
			Mail mail = receiver.next();
			ParticipantCVO participant = LookupService.getParticipantMgr().getParticipantCVO(recipient.getID(), withBadges);
			String invoiceNumber = LookupService.getInvoiceMgr().getInvoiceVOsByRecipientPK(recipient.getID(), false).get(0).getInvoiceNumber();
			assertEquals("[attachment:Confirmation.pdf, attachment:invoice-" + invoiceNumber + ".pdf, attachment:reminder-" + invoiceNumber
				+ ".pdf, attachment:badge-" + participant.getBadgeCVOs().get(0).getBadgeVO().getBadgeNo()
				+ ".pdf, attachment:certificate-" + participant.getNumber() + ".pdf]", mail.fileNames.toString());
			for (byte[] document : mail.files.values()) {
				String text = new PDFTextStripper().getText(PDDocument.load(document));
				assertTrue(text.contains(recipient.getName()) && text.contains("No. " + participant.getNumber()), text);
			}
			assertTrue(mail.text.startsWith("Pay at https://events.example/portal/initPayment?mnemonic=" + portal.getMnemonic()
				+ "&codev2h=" + participant.getVigenere2CodeHex() + "&"), mail.text);
			assertTrue(mail.text.contains("Name de 1 (testDESC_de1)"), mail.text);
		}
	}


	// ---------------------------------------------------------------------------------------------

	/**
	 * One mail as the receiver got it.
	 */
	private static final class Mail {
		final List<String> recipients;
		final long nanoTime = System.nanoTime();
		final MimeMessage message;
		String text;
		String html;
		/**
		 * Disposition and name of each file, e.g. "attachment:agenda.txt".
		 */
		final List<String> fileNames = new ArrayList<>();
		/**
		 * The content of each file by its name.
		 */
		final Map<String, byte[]> files = new LinkedHashMap<>();

		Mail(List<String> recipients, byte[] data) throws Exception {
			this.recipients = recipients;
			this.message = new MimeMessage(Session.getInstance(new Properties()), new ByteArrayInputStream(data));
			read(message);
		}

		private void read(Part part) throws Exception {
			if (part.getFileName() != null) {
				fileNames.add(part.getDisposition() + ":" + part.getFileName());
				ByteArrayOutputStream content = new ByteArrayOutputStream();
				part.getDataHandler().writeTo(content);
				files.put(part.getFileName(), content.toByteArray());
			}
			else if (part.isMimeType("multipart/*")) {
				Multipart multipart = (Multipart) part.getContent();
				for (int i = 0; i < multipart.getCount(); i++) {
					BodyPart bodyPart = multipart.getBodyPart(i);
					read(bodyPart);
				}
			}
			else if (part.isMimeType("text/plain")) {
				text = ((String) part.getContent()).trim();
			}
			else if (part.isMimeType("text/html")) {
				html = (String) part.getContent();
			}
		}
	}


	/**
	 * A tiny SMTP server on 127.0.0.1 that accepts every mail and records it.
	 */
	private static final class SmtpReceiver implements AutoCloseable {
		/**
		 * Port 0 lets the system pick a free port, which smtpSettings passes on through getPort.
		 * Unlike a real mail server, this listener serves one connection at a time, because serve
		 * only accepts the next connection after talk returns.
		 */
		private final ServerSocket serverSocket = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
		final BlockingQueue<Mail> mails = new LinkedBlockingQueue<>();

		SmtpReceiver() throws IOException {
			Thread thread = new Thread(this::serve, "SMTP receiver of the test");
			thread.setDaemon(true);
			thread.start();
		}

		int getPort() {
			return serverSocket.getLocalPort();
		}

		Mail next() throws InterruptedException {
			Mail mail = mails.poll(MAIL_WAIT_MS, TimeUnit.MILLISECONDS);
			assertNotNull(mail, "no mail arrived");
			return mail;
		}

		@Override
		public void close() throws IOException {
			serverSocket.close();
		}

		private void serve() {
			while ( ! serverSocket.isClosed() ) {
				try (Socket socket = serverSocket.accept()) {
					// If a client stays silent for MAIL_WAIT_MS, readLine throws. That drops the
					// connection, and the loop goes on to accept the next one.
					socket.setSoTimeout((int) MAIL_WAIT_MS);
					talk(socket);
				}
				catch (Exception e) {
					// the socket was closed, or the client broke off
				}
			}
		}

		private void talk(Socket socket) throws Exception {
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
			OutputStream out = socket.getOutputStream();
			// Unlike a real ESMTP server, this listener answers EHLO with a bare 250 and no
			// extension lines, so it offers no extension such as STARTTLS or AUTH.
			reply(out, "220 127.0.0.1 ESMTP");
			List<String> recipients = new ArrayList<>();
			String line;
			while ((line = in.readLine()) != null) {
				// An SMTP server answers unknown or out-of-order commands with 5xx codes. Here any
				// line other than QUIT, RCPT or DATA gets 250, including DATA before any RCPT.
				// Lines shorter than four characters are kept unchanged, so they land in that
				// branch too.
				String command = line.length() < 4 ? line : line.substring(0, 4).toUpperCase();
				if (command.equals("QUIT")) {
					reply(out, "221 Bye");
					return;
				}
				else if (command.equals("RCPT")) {
					recipients.add(line.substring(line.indexOf(':') + 1).trim());
					reply(out, "250 OK");
				}
				else if (command.equals("DATA")) {
					reply(out, "354 End data with <CR><LF>.<CR><LF>");
					ByteArrayOutputStream data = new ByteArrayOutputStream();
					// Removing one leading dot follows SMTP's transparency rule. If the connection
					// closes before the final dot, readLine returns null, and the resulting
					// exception ends that connection in serve without producing a Mail.
					while ( ! (line = in.readLine()).equals(".") ) {
						String unstuffed = line.startsWith(".") ? line.substring(1) : line;
						data.write((unstuffed + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
					}
					mails.add(new Mail(new ArrayList<>(recipients), data.toByteArray()));
					// Recipients are only cleared after DATA. RSET is answered with 250 but keeps
					// them, whereas in SMTP it would drop the open transaction.
					recipients.clear();
					reply(out, "250 OK");
				}
				else {
					// EHLO, MAIL, RSET, NOOP
					reply(out, "250 OK");
				}
			}
		}

		private static void reply(OutputStream out, String line) throws IOException {
			out.write((line + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
			out.flush();
		}
	}

}
