package com.gallabex.messeinfo.email;

import com.gallabex.messeinfo.email.data.SmtpSettingsVO;
import com.gallabex.messeinfo.email.interfaces.IScheduledEmailDispatchTimer;
import com.gallabex.messeinfo.kernel.IEntity;
import com.gallabex.messeinfo.participant.data.ParticipantCVO;
import com.gallabex.messeinfo.participant.data.ParticipantCVOSettings;
import com.gallabex.messeinfo.profile.Profile;
import com.gallabex.messeinfo.profile.interfaces.ProfileSettings;
import com.gallabex.report.od.DocumentFormat;
import com.gallabex.report.oo.OpenOfficeConstants;
import com.gallabex.report.script.ScriptContext;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.EmailAttachment;
import com.gallabex.util.EmailUtil;
import com.gallabex.util.MimeTypeHelper;
import com.gallabex.util.StringHelper;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.LookupService;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Service object that utilizes lower level service objects to create
 * dispatch order and send emails.
 */
public class EmailDispatchService {

	/**
	 * Format key, MIME type and document format for PDF, kept together so all three describe the
	 * same format.
	 */
	private static final String PDF_FORMAT_KEY = "pdf";
	private static final String PDF_MIME_TYPE = MimeTypeHelper.getMimeType(PDF_FORMAT_KEY);
	private static final DocumentFormat PDF_DOCUMENT_FORMAT = OpenOfficeConstants.DOC_FORMAT_PDF;

	private static final Logger log = LoggerFactory.getLogger(MethodHandles.lookup().lookupClass());

	/**
	 * Placeholders for the attachment file name pattern, as listed for
	 * EMAIL_ATTACHMENT_PATTERN_FOR_NOTES; by default only the template placeholder is used.
	 */
	private static final String EMAIL_ATTACHMENT_PATTERN_FOR_NOTES_TEMPLATE = "<template>";
	private static final String EMAIL_ATTACHMENT_PATTERN_FOR_NOTES_LAST_NAME = "<lastName>";
	private static final String EMAIL_ATTACHMENT_PATTERN_FOR_NOTES_NUMBER = "<number>";
	private static final String EMAIL_ATTACHMENT_PATTERN_FOR_NOTES_DEFAULT_PATTERN = EMAIL_ATTACHMENT_PATTERN_FOR_NOTES_TEMPLATE;


	/**
	 * An EmailDispatchOrder must store the values of the SMTP Settings that were used when it was created, because
	 * these settings can be changed each time a dispatch is created. Otherwise the settings used for sending the email
	 * would be the one from the last time the global SMTP Settings were edited, instead of the one for when the
	 * EmailDispatch was created (i.e. how it was intended by the user).
	 */
	public static EmailDispatchOrder createDispatchOrderAndSendDispatches(SmtpSettingsVO smtpSettings, Long emailTemplateID, List<Long> participantIds) throws Exception {
		// Passes no extra variables, no extra attachments and no tag.
		return createDispatchOrderAndSendDispatches(smtpSettings, emailTemplateID, participantIds, null, null, null);
	}


	/**
	 * An EmailDispatchOrder must store the values of the SMTP Settings that were used when it was created, because
	 * these settings can be changed each time a dispatch is created. Otherwise the settings used for sending the email
	 * would be the one from the last time the global SMTP Settings were edited, instead of the one for when the
	 * EmailDispatch was created (i.e. how it was intended by the user).
	 */
	public static EmailDispatchOrder createDispatchOrderAndSendDispatches(SmtpSettingsVO smtpSettings, Long emailTemplateID, List<Long> abstractPersonIds, Map<String, Object> emailVariables, List<EmailAttachment> emailAttachments, String tag) throws Exception {
		// Sends every email synchronously in the calling thread, sleeping between chunks, so the
		// call can run for many chunk intervals.
		EmailDispatchOrder emailDispatchOrder = new EmailDispatchOrder();
		emailDispatchOrder.setEmailTemplatePK(emailTemplateID);
		emailDispatchOrder.setHost(smtpSettings.getHost());
		emailDispatchOrder.setPort(smtpSettings.getPort());
		emailDispatchOrder.setUser(smtpSettings.getUser());
		emailDispatchOrder.setPassword(smtpSettings.getPassword());
		emailDispatchOrder.setSsl(smtpSettings.isSsl());
		emailDispatchOrder.setSslPort(smtpSettings.getSslPort());
		emailDispatchOrder.setTsl(smtpSettings.isTsl());
		emailDispatchOrder.setChunkSize(smtpSettings.getChunkSize());
		emailDispatchOrder.setTimeInterval(smtpSettings.getTimeInterval());
		emailDispatchOrder.setStatus(DispatchOrderStatus.NEW);
		emailDispatchOrder.setTag(tag);
		// Keep the instance that create returns; its ID is what every dispatch created below
		// refers to.
		emailDispatchOrder = LookupService.getEmailDispatchOrderMgr().create(emailDispatchOrder);

		log.info("Created email dispatch order " + emailDispatchOrder.getID() + " for template " + emailTemplateID + " to be sent immediately");

		// load the template and build the common attachments *once*, they are reused for every single email
		EmailTemplate emailTemplate = LookupService.getEmailTemplateMgr().find(emailTemplateID);

		// Template attachments are built once here and shared by all recipients; per-recipient
		// attachments are added later in sendEmail.
		AttachmentContainer commonAttachments = EmailAttachmentContainerHelper.buildAttachmentContainer(emailTemplate);
		
		commonAttachments.addAttachments(emailAttachments);

		int chunkSize = smtpSettings.getChunkSize();
		// No chunksize means: sending all mails in one chunk
		if (chunkSize == 0) {
			// With chunkSize 0, numberOfChunks becomes 1 and the whole list is one sublist.
			chunkSize = Integer.MAX_VALUE;
		}
		
		int timeInterval = smtpSettings.getTimeInterval(); // in s

		// Example: 25 recipients with chunkSize 10 gives 25 / 10 = 2 full chunks plus 1 for the
		// remaining 5, so 3 chunks.
		int numberOfEmails = abstractPersonIds.size();
		int numberOfChunks = numberOfEmails / chunkSize;
		if (numberOfEmails % chunkSize > 0) {
			numberOfChunks++;
		}
		log.info("Going to send " + numberOfEmails + " emails in " + numberOfChunks + " chunks per " + chunkSize + " (not more than " + chunkSize + " email per " + timeInterval + " s).");

		// Stays 0 for the first chunk, so the first chunk is sent without waiting.
		long sleepTime = 0;
		long startTime = 0;
		
		int fromIndex = 0;
		int toIndex;
		int chunkCounter = 0;
		
		// A do-while, so the body runs once even for an empty list; the chunk is then empty and no
		// dispatch is created.
		do {
			
			chunkCounter++;

			// sleep before processing the next email dispatch
			if (sleepTime > 0) {
				log.info("Waiting " + sleepTime + " ms before starting the next email dispatch");
				Thread.sleep(sleepTime);
			}

			// get the next attendeeIDs chunk
			toIndex = Math.min(abstractPersonIds.size(), fromIndex + chunkSize);
			// Copied so the loop does not iterate a view backed by the caller's list.
			List<Long> currentchunkIds = new ArrayList<>(
				abstractPersonIds.subList(fromIndex, toIndex)
			);
			
			// start now
			startTime = System.currentTimeMillis();
			
			log.info("Sending the next chunk of " + (toIndex - fromIndex) + " emails (chunk " + chunkCounter + " of " + numberOfChunks + ")");

			
			int eMailCount = 0;
			for (Long abstractPersonID : currentchunkIds) {
				
				eMailCount++;
	
				//create the email dispatch object
				EmailDispatch emailDispatch = new EmailDispatch();
				emailDispatch.setAbstractPersonPK(abstractPersonID);
				emailDispatch.setEmailDispatchOrderPK(emailDispatchOrder.getID());
				emailDispatch.setStatus(DispatchStatus.NEW);
	
				emailDispatch.setTag(tag);

				// Reassigned so sendEmail updates the persisted dispatch and not the unsaved
				// object.
				emailDispatch = LookupService.getEmailDispatchMgr().create(emailDispatch);
	
				//send the email
				log.info("Send email " + eMailCount + " of " + currentchunkIds.size() + " from chunk " + chunkCounter + " of " + numberOfChunks);
	
				// TODO: create this ScriptContext elsewhere?
				ScriptContext context = new EmailScriptContextBuilder()
					.contextClass(EmailDispatchService.class)
					.emailTemplate(emailTemplate)
					.variables(emailVariables)
					.build();
				// A failure for one recipient is recorded on its dispatch inside sendEmail; only
				// ErrorMessageException can escape and stop the remaining chunks.
				sendEmail(emailTemplate, emailDispatchOrder, emailDispatch, context, commonAttachments);
			}
			log.info("done.");
	
			fromIndex = toIndex;
			
			// go to sleep *between* the chunks but not after the last
			long durationMs = System.currentTimeMillis() - startTime;
			// The time already spent on the chunk counts toward the interval. Example: interval 60
			// s and a chunk that took 12000 ms gives 60000 - 12000 = 48000 ms of sleep. If the
			// chunk took longer than the interval, the value is zero or negative and the next
			// chunk starts at once.
			sleepTime = timeInterval * 1000L - durationMs;
			
		} while ( fromIndex < abstractPersonIds.size() );

		// mark dispatch order as processed
		emailDispatchOrder.setStatus(DispatchOrderStatus.PROCESSED);
		// computeStatus reloads the order by ID, and that result, not this updated object, is
		// returned.
		emailDispatchOrder = LookupService.getEmailDispatchOrderMgr().update(emailDispatchOrder);

		//recompute status for dispatch order
		emailDispatchOrder = LookupService.getEmailDispatchOrderMgr().computeStatus(emailDispatchOrder.getID());
		
		// Counts every recipient handled, including those whose dispatch ended as ERROR or
		// NOT_SENT.
		log.info("Sent " + abstractPersonIds.size() + " emails.");

		return emailDispatchOrder;

	}


	/**
	 * Only creates the order and its SCHEDULED dispatches and starts a timer; nothing is sent
	 * here.
	 */
	public static EmailDispatchOrder createDispatchOrderAndScheduleDispatches(SmtpSettingsVO smtpSettings, Date scheduledDispatchDate, Long emailTemplatePK, List<Long> abstractPersonIds) throws Exception {

		//create email dispatch order
		EmailDispatchOrder emailDispatchOrder = new EmailDispatchOrder();
		emailDispatchOrder.setEmailTemplatePK(emailTemplatePK);
		emailDispatchOrder.setScheduledDispatchDate(scheduledDispatchDate);
		emailDispatchOrder.setStatus(DispatchOrderStatus.NEW);

		//get the SMTP settings used when scheduling the dispatches
		emailDispatchOrder.setHost(smtpSettings.getHost());
		emailDispatchOrder.setPort(smtpSettings.getPort());
		emailDispatchOrder.setUser(smtpSettings.getUser());
		emailDispatchOrder.setPassword(smtpSettings.getPassword());
		emailDispatchOrder.setSslPort(smtpSettings.getSslPort());
		emailDispatchOrder.setSsl(smtpSettings.isSsl());
		emailDispatchOrder.setTsl(smtpSettings.isTsl());
		emailDispatchOrder.setChunkSize(smtpSettings.getChunkSize());
		emailDispatchOrder.setTimeInterval(smtpSettings.getTimeInterval());

		//create it
		emailDispatchOrder = LookupService.getEmailDispatchOrderMgr().create(emailDispatchOrder);

		log.info("Created email dispatch order " + emailDispatchOrder.getID() + " for template " + emailTemplatePK + " to be scheduled at " + scheduledDispatchDate);

		/////
		//create as many email dispatches as there are abstractPersonIDs

		try {
			//create the email dispatches
			for (Long abstractPersonID : abstractPersonIds) {
				//create the email dispatch object
				EmailDispatch emailDispatch = new EmailDispatch();
				// Unlike the immediate path, no tag is set on scheduled dispatches.
				emailDispatch.setAbstractPersonPK(abstractPersonID);
				emailDispatch.setEmailDispatchOrderPK(emailDispatchOrder.getID());
				emailDispatch.setStatus(DispatchStatus.SCHEDULED);

				// Name as of scheduling time; sendEmail overwrites it with the current name when
				// the email is built.
				String abstractPersonName = LookupService.getAbstractPersonMgr().getName(abstractPersonID);
				emailDispatch.setAbstractPersonName(abstractPersonName);

				LookupService.getEmailDispatchMgr().create(emailDispatch);
			}

			//number of created dispatches
			int dispatchesCnt = abstractPersonIds.size();

			log.info("Created " + dispatchesCnt + " scheduled dispatches for order " + emailDispatchOrder.getID());

			//start timer
			IScheduledEmailDispatchTimer obj = LookupService.getScheduledEmailDispatchTimer();
			// The timer is keyed by the order ID, so it is started only after the order and all
			// its dispatches exist.
			obj.startTimerForScheduledDispatch(emailDispatchOrder.getID(), emailDispatchOrder.getScheduledDispatchDate());

			//update status of order
			emailDispatchOrder.setStatus(DispatchOrderStatus.SCHEDULED);
			// Equals the list size, so duplicate IDs are counted and get one dispatch each.
			emailDispatchOrder.setScheduledCount(dispatchesCnt);
			emailDispatchOrder = LookupService.getEmailDispatchOrderMgr().update(emailDispatchOrder);

		}
		catch (Exception e) {
			// Errors are logged, not rethrown. The order is returned still NEW, and dispatches
			// created before the failure remain.
			log.error("Error in creating dispatch for order " + emailDispatchOrder.getID() + " for template " + emailTemplatePK, e);
		}

		return emailDispatchOrder;


	}


	/**
	 * The dispatch status is always persisted: ERROR when the recipient was deleted or preparing
	 * failed, NOT_SENT when there is no address or a required attachment is missing, otherwise
	 * SUCCESS or ERROR from sending.
	 */
	public static void sendEmail(EmailTemplate emailTemplate, EmailDispatchOrder emailDispatchOrder, EmailDispatch emailDispatch, ScriptContext context, AttachmentContainer commonAttachments) throws ErrorMessageException {

		if (commonAttachments == null) {
			// A null container is treated as "no common attachments", so later isEmpty checks do
			// not need a null test.
			commonAttachments = new AttachmentContainer();
		}

		String toAddr = null;
		EmailUtil emailUtil = new EmailUtil();

		ParticipantCVO participant = null;
		Profile profile = null;

		try {
			Long abstractPersonPK = emailDispatch.getAbstractPersonPK();
			
			// Make per-recipient entries on GroovyBinding
			Object participantOrProfile = EmailScriptContextBuilder.enrichScriptContext(context, abstractPersonPK, emailTemplate, commonAttachments);
			if (participantOrProfile == null) {
				// Participant/Profile has been deleted
				emailDispatch.setStatus(DispatchStatus.ERROR);
				// The recipient's PK is put into the message.
				String errorMessage = String.format(EmailMessage.RecipientDeleted.getString(), abstractPersonPK);
				emailDispatch.setErrorMessage( errorMessage );
				LookupService.getEmailDispatchMgr().update(emailDispatch);
				return;
			}
			if ( participantOrProfile instanceof ParticipantCVO ) {
				participant = (ParticipantCVO) participantOrProfile;
				emailDispatch.setAbstractPersonName(participant.getName());
			}
			else if ( participantOrProfile instanceof Profile ) {
				profile = (Profile) participantOrProfile;
				emailDispatch.setAbstractPersonName(profile.getName());
			}

			// build toAddr early so that logger shows it even when the next step throws an exception
			toAddr = evaluateString(context, emailTemplate.getToAddr());
			// A missing address is NOT_SENT rather than ERROR, and it is checked before any other
			// field is evaluated.
			if (StringHelper.isEmpty(toAddr)) {
				emailDispatch.setStatus(DispatchStatus.NOT_SENT);
				emailDispatch.setErrorMessage("No Email Address");
				LookupService.getEmailDispatchMgr().update(emailDispatch);
				return;
			}

			String fromAddr = evaluateString(context, emailTemplate.getFromAddr());
			String ccAddr = evaluateString(context, emailTemplate.getCcAddr());
			if (StringHelper.isNotEmpty(ccAddr)) {
				if (!EmailUtil.isValidEmailList(ccAddr)) {
					// Thrown into the catch below, which turns it into an ERROR dispatch with this
					// message.
					throw new ErrorMessageException("Invalid CC-Address(es)");
				}
			}
			String bccAddr = evaluateString(context, emailTemplate.getBccAddr());
			if (StringHelper.isNotEmpty(bccAddr)) {
				if (!EmailUtil.isValidEmailList(bccAddr)) {
					throw new ErrorMessageException("Invalid BCC-Address(es)");
				}
			}
			String replyToAddr = evaluateString(context, emailTemplate.getReplyToAddr());
			String subject = evaluateString(context, emailTemplate.getSubject());
			
			// Address and subject are persisted before the body is evaluated, so they remain
			// recorded if a later step fails.
			emailDispatch.setToAddr(toAddr);
			emailDispatch.setSubject(subject);
			emailDispatch = LookupService.getEmailDispatchMgr().update(emailDispatch);

			String textMessage = null;
			String htmlMessage = null;
			// Groovy mode evaluates with the dollar-brace escaping of evaluateString; Template
			// mode runs the raw text as a cached template. Any other type leaves both bodies null.
			switch (emailTemplate.getEvaluationType()) {
				case Groovy:
					textMessage = evaluateString(context, emailTemplate.getTextMessage());
					htmlMessage = evaluateString(context, emailTemplate.getHtmlMessage());
					break;
				case Template:
					textMessage = context.runCachedGroovyTemplate(emailTemplate.getTextMessage());
					htmlMessage = context.runCachedGroovyTemplate(emailTemplate.getHtmlMessage());
					break;
				default:
					break;
			}

			emailUtil.setToAddr(toAddr);
			emailUtil.setCcAddr(ccAddr);
			emailUtil.setBccAddr(bccAddr);
			emailUtil.setReplyToAddr(replyToAddr);
			emailUtil.setFromAddr(fromAddr);
			emailUtil.setSubject(subject);
			emailUtil.setHtmlMessage(htmlMessage);
			emailUtil.setTextMessage(textMessage);

			emailUtil.setHost(emailDispatchOrder.getHost());
			
			// use the default SMTP port if no port is set
			if (emailDispatchOrder.getPort() == null) {
				emailUtil.setPort(25);
			} else {
				emailUtil.setPort(emailDispatchOrder.getPort());
			}
			emailUtil.setUser(emailDispatchOrder.getUser());
			emailUtil.setPassword(emailDispatchOrder.getPassword());
			emailUtil.setUseSsl(emailDispatchOrder.isSsl());
			emailUtil.setUseTsl(emailDispatchOrder.isTsl());
			// Without an SSL port on the order, the SSL port EmailUtil already holds is kept.
			if (emailDispatchOrder.getSslPort() != null) {
				emailUtil.setSslPort(emailDispatchOrder.getSslPort());
			}

			// process different attachments
			if (participant != null) {
				EmailAttachmentHelper.buildDynamicAttachments(emailUtil, emailTemplate, participant);
				EmailAttachmentHelper.buildParticipantFileAttachments(emailUtil, emailTemplate, participant);
			}
			else if (profile != null) {
				EmailAttachmentHelper.buildProfileFileAttachments(emailUtil, emailTemplate, profile);
			}
			
			// if sendOnlyWithAttachment is true then do not send emails without attachments
			if (emailTemplate.isSendOnlyWithAttachment() 
			&& commonAttachments.getAttachments().isEmpty()
			&& emailUtil.getAttachmentsCount() == 0) {
				log.info("Email to " + toAddr + " aborted because it does not contain attachments");
				emailDispatch.setErrorMessage(EmailLabel.EmailNotSendCauseNoAttachment.getString());
				emailDispatch.setStatus(DispatchStatus.NOT_SENT);
				LookupService.getEmailDispatchMgr().update(emailDispatch);
				return;
			}

			EmailAttachmentHelper.buildCommonAttachments(emailUtil, emailTemplate, commonAttachments, context);

			emailUtil.setRequestReceipt(emailTemplate.isRequestReceipt());

			// Build the MimeMessage before sending
			emailUtil.prepare();
		}
		catch (Exception e) {
			log.error("Could not prepare emailUtil for template '" + emailTemplate.getName() + "' to " + toAddr + ", " + emailDispatch.getAbstractPersonName(), e);
			// The cause text is appended, giving "message: cause message" when there is a cause.
			String errorMessage = e.getLocalizedMessage();
			if (e.getCause() != null) {
				errorMessage += ": " + e.getCause().getLocalizedMessage();
			}
			emailDispatch.setErrorMessage(errorMessage);
			emailDispatch.setStatus(DispatchStatus.ERROR);
			LookupService.getEmailDispatchMgr().update(emailDispatch);

			// Do not send Email!
			emailUtil = null;
		}

		// Finally, send an Email, if emailUtil is set.
		// For example, if errors had occurred while preparing the emailUtil, it is always null and 
		// so it is not sent.
		if (emailUtil != null) {
			boolean sent = false;
			try {
				log.info("Sending email template \"" + emailTemplate.getName() + "\" for eventPK=" + emailTemplate.getEventPK() + " to " + toAddr);

				// Sending happens only after prepare succeeded in the block above.
				emailUtil.send();
				emailDispatch.setSendDate(emailUtil.getSentDate());
				emailDispatch.setStatus(DispatchStatus.SUCCESS);
				sent = true;
			}
			catch (Exception e) {
				log.error("Couldn't send email template \"" + emailTemplate.getName() + "\" for eventPK=" + emailTemplate.getEventPK() + " to " + toAddr);
				String errorMessage = e.getMessage();
				if (e.getCause() != null) {
					errorMessage += ": " + e.getCause().getMessage();
				}
				emailDispatch.setErrorMessage(errorMessage);
				emailDispatch.setStatus(DispatchStatus.ERROR);
			}
			// update attendee notification time if certain bookings are confirmed 
			// by a confirmation email and the corresponding flags are set in the template
			if (sent && participant != null
				&& CollectionsHelper.notEmpty(emailTemplate.getNotificationTemplateList())
				&& (emailTemplate.isMarkProgrammeBookingsAsConfirmed() || emailTemplate.isMarkHotelBookingsAsConfirmed())) {
					try {
						LookupService.getParticipantMgr().updateNoteTime(emailUtil.getSentDate(), Collections.singleton(participant.getPK()), emailTemplate.isMarkProgrammeBookingsAsConfirmed(), emailTemplate.isMarkHotelBookingsAsConfirmed());
					}
					catch (Exception e) {
						log.error("Error while updating notification time(s) of participant " + participant.getPK() + " (" + toAddr + ")");
						e.printStackTrace();
					}
			}

			// update certificate time if certificates were attached
			if (sent && participant != null && emailTemplate.isWithCertificates()) {
				try {
					LookupService.getParticipantMgr().updateCertificatePrintDate(emailUtil.getSentDate(), Collections.singleton(participant.getPK()));
				}
				catch (Exception e) {
					log.error("Error while updating certificate time of participant " + participant.getPK() + " (" + toAddr + ")");
					e.printStackTrace();
				}
			}
		}

		//update dispatch
		LookupService.getEmailDispatchMgr().update(emailDispatch);
	}


	/**
	 * Returns null for null input.
	 */
	private static String evaluateString(ScriptContext scriptContext, String s) {
		String result = null;
		
		if (s != null) {

			// Resolve Confusion with dollar signs within the string.
			// In case it contains a dollar sign we must escape it, otherwise
			// 1. We get an error message because  groovy interpreter tries to execute the script between {}
			// 2. In case there exists a variable of that name all variable occurrences in the string 
			//    would be replaced by its value, which is not intended at all.
			//
			String subject = s.replace("${", "&{");
			// Example: "Total ${sum}" is evaluated as "Total &{sum}", so the braces are not run as
			// a script.
			result = scriptContext.evaluateStringRemoveScript(subject);
		}
		
		return result;
	}

	
	@Deprecated
	public static final ProfileSettings PROFILE_SETTINGS = EmailScriptContextBuilder.PROFILE_SETTINGS;
	@Deprecated
	public static final ParticipantCVOSettings PARTICIPANT_SETTINGS = EmailScriptContextBuilder.PARTICIPANT_SETTINGS;
	@Deprecated
	public static final ParticipantCVOSettings PARTICIPANT_CVO_SETTINGS = EmailScriptContextBuilder.PARTICIPANT_SETTINGS;

}
