package com.gallabex.messeinfo.email;

import com.gallabex.messeinfo.invoice.data.InvoiceVO;
import com.gallabex.messeinfo.participant.data.BadgeDocumentCVO;
import com.gallabex.messeinfo.participant.data.ParticipantCVO;
import com.gallabex.messeinfo.participant.interfaces.CertificateResult;
import com.gallabex.messeinfo.profile.Profile;
import com.gallabex.report.DocumentContainer;
import com.gallabex.report.od.DocumentFormat;
import com.gallabex.report.od.ODRecord;
import com.gallabex.report.od.TextDocument;
import com.gallabex.report.oo.OpenOfficeConstants;
import com.gallabex.report.script.ScriptContext;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.EmailAttachment;
import com.gallabex.util.EmailUtil;
import com.gallabex.util.FileHelper;
import com.gallabex.util.MapHelper;
import com.gallabex.util.MimeTypeHelper;
import com.gallabex.util.StringHelper;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.LookupService;
import de.brirotra.common.File;
import de.brirotra.common.FileSummary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;

/**
 * Builds the attachments of one e-mail from its template and the participant or profile data, and
 * adds them to the given EmailUtil.
 */
public class EmailAttachmentHelper {
    
    private final static String PDF_FORMAT_KEY = "pdf";
    
    /**
     * Every generated document is tagged with this MIME type, whatever its file name says.
     */
    private final static String PDF_MIME_TYPE = MimeTypeHelper.getMimeType(PDF_FORMAT_KEY);
    
    private final static DocumentFormat PDF_DOCUMENT_FORMAT = OpenOfficeConstants.DOC_FORMAT_PDF;
    
    
    /**
     * Placeholders in the configurable file name pattern for note attachments. They are passed to
     * replaceAll and so read as regular expressions; the angle brackets carry no special meaning
     * there.
     */
    private final static String EMAIL_ATTACHMENT_PATTERN_FOR_NOTES_TEMPLATE = "<template>";
    
    private final static String EMAIL_ATTACHMENT_PATTERN_FOR_NOTES_LAST_NAME = "<lastName>";
    
    private final static String EMAIL_ATTACHMENT_PATTERN_FOR_NOTES_NUMBER = "<number>";
    
    private final static String EMAIL_ATTACHMENT_PATTERN_FOR_NOTES_DEFAULT_PATTERN = EMAIL_ATTACHMENT_PATTERN_FOR_NOTES_TEMPLATE;
    
    
    /**
     * Attachments are added in this order: notes, invoices, reminders, badges, certificates. An
     * exception stops the remaining steps, but attachments already added stay on emailUtil. The
     * invoice step may close open invoices.
     */
    public static void buildDynamicAttachments(
        EmailUtil emailUtil,
        EmailTemplate emailTemplate,
        ParticipantCVO participant
    )
    throws Exception {
        Objects.requireNonNull(emailUtil);
        Objects.requireNonNull(participant);
        Objects.requireNonNull(emailTemplate);
        
        addNoteAttachments(emailUtil, emailTemplate, participant);
        
        addInvoiceAttachments(emailUtil, emailTemplate, participant);
        
        addReminderAttachments(emailUtil, emailTemplate, participant);
        
        addBadgeAttachments(emailUtil, emailTemplate, participant);
        
        addCertificateAttachments(emailUtil, emailTemplate, participant);
    }
    
    
    /**
     * Add attachments with notes for participants
     *
     * @param emailUtil
     * @param emailTemplate
     * @param participant
     * @throws ErrorMessageException
     */
    private static void addNoteAttachments(
        EmailUtil emailUtil,
        EmailTemplate emailTemplate,
        ParticipantCVO participant
    )
    throws ErrorMessageException {
        
        // 1. Attachments for notes
        // For each note template an attachment with the note text is generated
        if (CollectionsHelper.notEmpty(emailTemplate.getNotificationTemplateList())) {
            
            // a. Get note templates
            List<Long> templatePKs = new ArrayList<>();
            for (FileSummary noteTemplate : emailTemplate.getNotificationTemplateList()) {
                templatePKs.add(noteTemplate.getId());
            }
            
            // b. Get note documents
            List<Long> recipientPKs = Collections.singletonList(participant.getPK());
            // One recipient, one document per note template, all requested as PDF.
            List<DocumentContainer> documentList = LookupService.getNoteMgr().getNoteDocument(recipientPKs, templatePKs, PDF_FORMAT_KEY);
            
            if (CollectionsHelper.notEmpty(documentList)) {
                // c. get the pattern from the configuration
                String fileNameToCreateForNote = LookupService.getPropertyMgr().readValue("emailAttachmentPatternForNotes");
                
                // d. get default pattern if no pattern is defined in the configuration
                if (StringHelper.isEmpty(fileNameToCreateForNote)) {
                    // The default pattern is "<template>" alone, so the file gets the template
                    // document's base name.
                    fileNameToCreateForNote = EMAIL_ATTACHMENT_PATTERN_FOR_NOTES_DEFAULT_PATTERN;
                }
                
                // The participant number must be set, otherwise this throws before any note is
                // attached.
                String participantNumber = participant.getNumber().toString();
                
                // normalize the Surname
                String participantLastName = participant.getLastName();
                // The last name is made usable inside a file name before it is substituted.
                participantLastName = StringHelper.normalize(participantLastName);
                participantLastName = StringHelper.replaceSpecialCharacters(participantLastName, "_");
                
                // e. create, fill, and add attachments
                for (DocumentContainer documentContainer : documentList) {
                    
                    // Get file extensions and file name without extension
                    String originalNameFromTemplate = documentContainer.getFileName();
                    String noteTemplateExtension = FileHelper.getExtension(originalNameFromTemplate);
                    String noteTemplateFileName = FileHelper.removeExtension(originalNameFromTemplate);
                    
                    String noteFileName = fileNameToCreateForNote;
                    // Example: pattern "<number>_<lastName>_<template>", document
                    // "Confirmation.pdf", number 123 and last name "Smith" give
                    // "123_Smith_Confirmation", and ".pdf" is added below.
                    noteFileName = noteFileName.replaceAll(EMAIL_ATTACHMENT_PATTERN_FOR_NOTES_TEMPLATE, Matcher.quoteReplacement(noteTemplateFileName));
                    noteFileName = noteFileName.replaceAll(EMAIL_ATTACHMENT_PATTERN_FOR_NOTES_LAST_NAME, Matcher.quoteReplacement(participantLastName));
                    noteFileName = noteFileName.replaceAll(EMAIL_ATTACHMENT_PATTERN_FOR_NOTES_NUMBER, Matcher.quoteReplacement(participantNumber));
                    
                    // add fileExtension
                    if (StringHelper.isNotEmpty(noteTemplateExtension)) {
                        // The extension always comes from the generated document, never from the
                        // pattern.
                        noteFileName = noteFileName + '.' + noteTemplateExtension;
                    }
                    
                    byte[] content = documentContainer.getContent();
                    EmailAttachment emailAttachment = new EmailAttachment(content, noteFileName, PDF_MIME_TYPE);
                    emailUtil.addAttachment(emailAttachment);
                    
                }
            }
        }
    }
    
    
    /**
     * For each open or closed invoice of the participant, add an attachment with the invoice document.
     *
     * @param emailUtil
     * @param emailTemplate
     * @param participant
     * @throws Exception
     */
    private static void addInvoiceAttachments(
        EmailUtil emailUtil,
        EmailTemplate emailTemplate,
        ParticipantCVO participant
    )
    throws Exception {
        if (emailTemplate.isWithOpenInvoices() || emailTemplate.isWithClosedInvoices()) {
            // With open invoices requested, this call closes every open invoice it selects, so
            // building the attachments changes invoice state.
            List<InvoiceVO> invoiceVOList = EmailDispatchInvoiceHelper.findInvoiceVOs(
                participant.getPK(),
                emailTemplate.isWithOpenInvoices(),
                emailTemplate.isWithClosedInvoices(),
                emailTemplate.isIgnoreInvoicesWithAmountZero(),
                emailTemplate.getInvoiceNoRangePK()
            );
            
            for (InvoiceVO invoiceVO : invoiceVOList) {
                List<DocumentContainer> documents = LookupService.getInvoiceMgr().getInvoiceDocuments(Collections.singletonList(invoiceVO.getPK()), PDF_FORMAT_KEY, false);
                // A missing document aborts the e-mail instead of sending it without the invoice.
                if (CollectionsHelper.empty(documents)) {
                    throw new ErrorMessageException(EmailLabel.NoDocumentTemplateForInvoice);
                }
                // Only the first document of an invoice is attached.
                DocumentContainer document = documents.get(0);
                EmailAttachment emailAttachment = new EmailAttachment(document.getContent(), document.getFileName(), PDF_MIME_TYPE);
                emailUtil.addAttachment(emailAttachment);
            }
            
        }
    }
    
    
    /**
     * For each reminder of the participant, add an attachment with the reminder document.
     *
     * @param emailUtil
     * @param emailTemplate
     * @param participant
     * @throws Exception
     */
    private static void addReminderAttachments(
        EmailUtil emailUtil,
        EmailTemplate emailTemplate,
        ParticipantCVO participant
    )
    throws Exception {
        // Reminders need both the flag and a reminder state. A null state adds nothing.
        if (emailTemplate.isWithReminders() && emailTemplate.getReminderState() != null) {
            List<InvoiceVO> invoiceVOList = EmailDispatchInvoiceHelper.findInvoiceVOsWithReminderState(
                participant.getPK(),
                emailTemplate.getInvoiceNoRangePK(),
                emailTemplate.getReminderState()
            );
            
            for (InvoiceVO invoiceVO : invoiceVOList) {
                List<DocumentContainer> documents = LookupService.getInvoiceMgr().getReminderDocuments(Collections.singletonList(invoiceVO.getPK()), PDF_FORMAT_KEY);
                if (CollectionsHelper.empty(documents)) {
                    String message = EmailLabel.NoDocumentTemplateForReminder.getString();
                    // The "<state>" placeholder in the message text gets the template's reminder
                    // state.
                    message = message.replace("<state>", String.valueOf(emailTemplate.getReminderState()));
                    throw new ErrorMessageException(message);
                }
                DocumentContainer document = documents.get(0);
                EmailAttachment emailAttachment = new EmailAttachment(document.getContent(), document.getFileName(), PDF_MIME_TYPE);
                emailUtil.addAttachment(emailAttachment);
            }
            
        }
    }
    
    
    /**
     * If {emailTemplate.withBadges} then a badge document is created for the participant and attached to the e-mail.
     *
     * @param emailUtil
     * @param emailTemplate
     * @param participant
     * @throws Exception
     */
    private static void addBadgeAttachments(
        EmailUtil emailUtil,
        EmailTemplate emailTemplate,
        ParticipantCVO participant
    )
    throws Exception {
        if (emailTemplate.isWithBadges()) {
            
            // depending on the flags "allow double badges" and "badge even if unpaid" of the email template
            // the flags to check double badges and full payment must be set correctly
            // instead "allow" we need "check" --> negation
            boolean checkDoubleBadges = !emailTemplate.isAlsoDoubleBadges();
            boolean checkFullPayment = !emailTemplate.isBadgesEvenIfUnpaid();
            
            // call BadgeManager and create badge
            BadgeDocumentCVO badgeDocumentCVO = LookupService.getBadgeMgr().createBadgeWithDocument(
                participant.getPK(),
                checkDoubleBadges,
                checkFullPayment,
                PDF_FORMAT_KEY
            );
            // Exactly one badge document is attached per call.
            DocumentContainer documentContainer = badgeDocumentCVO.getDocumentContainer();
            
            // add attachment
            EmailAttachment emailAttachment = new EmailAttachment(documentContainer.getContent(), documentContainer.getFileName(), PDF_MIME_TYPE);
            emailUtil.addAttachment(emailAttachment);
        }
    }
    
    
    /**
     * If <code>emailTemplate.isWithCertificates()</code> then certificates are created for the participant and attached to the e-mail.
     *
     * @param emailUtil
     * @param emailTemplate
     * @param participant
     * @throws Exception
     */
    private static void addCertificateAttachments(
        EmailUtil emailUtil,
        EmailTemplate emailTemplate,
        ParticipantCVO participant
    )
    throws Exception {
        if (emailTemplate.isWithCertificates()) {
            // call service and create certificates
            CertificateResult certificateResult = LookupService.getParticipantMgr().generateCertificateDocuments(
                participant.getID(),
                null,
                PDF_DOCUMENT_FORMAT
            );
            // Every returned certificate is attached. An empty list adds nothing.
            List<DocumentContainer> documentContainerList = certificateResult.getDocumentContainerList();
            
            // add attachment for each certificate
            for (DocumentContainer documentContainer : documentContainerList) {
                EmailAttachment emailAttachment = new EmailAttachment(documentContainer.getContent(), documentContainer.getFileName(), PDF_MIME_TYPE);
                emailUtil.addAttachment(emailAttachment);
            }
        }
    }
    
    
    /**
     * Add attachments which are common for all e-mails, e.g. an event logo
     *
     * @param emailUtil
     * @param emailTemplate
     * @param commonAttachments The data of the ODT {@link EmailAttachment}s among these will be evaluated as {@link TextDocument}
     * @param scriptContext Variables are taken from this context, not from data of TextDocument like it happens when evaluating the text content of an email
     */
    public static void buildCommonAttachments(
        EmailUtil emailUtil,
        EmailTemplate emailTemplate,
        AttachmentContainer commonAttachments,
        ScriptContext scriptContext
    )
    throws Exception {
        // commonAttachments may be null, and then nothing is added. scriptContext is only used for
        // ODT attachments, but it must be non-null when one is present.
        Objects.requireNonNull(emailUtil);
        Objects.requireNonNull(emailTemplate);
        
        // Images go to the HTML embedding, everything else becomes a regular attachment.
        addImageAttachments(emailUtil, commonAttachments);
        
        addCommonAttachments(emailUtil, emailTemplate, commonAttachments, scriptContext);
    }
    
    
    private static void addImageAttachments(
        EmailUtil emailUtil,
        AttachmentContainer commonAttachments
    ) {
        if (commonAttachments != null) {
            for (EmailAttachment imageAttachment : commonAttachments.getImageAttachments()) {
                // add images to EmailUtil which are then embedded in the HTML text
                emailUtil.addImage(imageAttachment);
            }
        }
    }
    
    
    private static void addCommonAttachments(
        EmailUtil emailUtil,
        EmailTemplate emailTemplate,
        AttachmentContainer commonAttachments,
        ScriptContext scriptContext
    )
    throws Exception {
        if (commonAttachments != null) {
            // Evaluate attachment is a TextDocument and if so, convert it to a PDF document
            for (EmailAttachment attachment : commonAttachments.getNonImageAttachments()) {
                String name = attachment.getName();
                // The case-insensitive test also catches ".ODT". Only this extension is evaluated
                // and converted.
                if (name.toLowerCase().endsWith(".odt")) {
                    // Evaluate document
                    
                    // put the odt content in a TextDocument
                    TextDocument textDocument = new TextDocument(
                        attachment.getData(),
                        emailTemplate.getLanguage(),
                        Thread.currentThread().getContextClassLoader()
                    );
                    
                    /* Setting the script context of the text content is neccessary to make the used variables known,
                     * otherwise unknown variables cause an exception.
                     */ 
                    ScriptContext resultScriptContext = scriptContext.clone();
                    textDocument.getTextContent().setScriptContext(resultScriptContext);
                    
                    String context = "Creating dynamic attachement while sending email, "
                        + "creating class: " + EmailDispatchService.class.getName() + ", "
                        + "method: sendEmail(...), "
                        + "emailTemplate.id: " + emailTemplate.getID() + ", "
                        + "emailTemplate.name: " + emailTemplate.getName() + ", "
                        + "EmailAttachment.name: " + attachment.getName();
                    
                    // Use variables from ScriptContext
                    ODRecord data = new ODRecord();
                    // "day" is put after the context variables, so it overrides any context
                    // variable of that name with the current time.
                    data.putAll(resultScriptContext.getVariables());
                    data.put("day", new Date());
                    
                    textDocument.setValues(data, context);
                    
                    byte[] evaluatedContent = textDocument.getDocumentData();
                    
                    // convert odt to pdf
                    byte[] pdfData = LookupService.getReportMgr().convertDocument(
                        "odt",
                        PDF_FORMAT_KEY,
                        evaluatedContent
                    );
                    
                    // generate pdf filename
                    String nameWithPDFExtension = name.substring(0, name.length() - "odt".length());
                    nameWithPDFExtension = nameWithPDFExtension + PDF_FORMAT_KEY;
                    
                    // add pdf attachment
                    EmailAttachment attachmentConvertedToPDF = new EmailAttachment(pdfData, nameWithPDFExtension, PDF_MIME_TYPE);
                    emailUtil.addAttachment(attachmentConvertedToPDF);
                }
                else {
                    // Add attachment without evaluating it
                    emailUtil.addAttachment(attachment);
                }
            }
        }
    }
    
    
    /**
     * Attaches the participant's files whose whole name matches the template's regular expression.
     * Without an expression, nothing is attached.
     */
    public static void buildParticipantFileAttachments(
        EmailUtil emailUtil,
        EmailTemplate emailTemplate,
        ParticipantCVO participant
    )
    throws Exception {
        Objects.requireNonNull(emailUtil);
        Objects.requireNonNull(participant);
        Objects.requireNonNull(emailTemplate);
        
        // get expression from the e-mail template
        String fileNameExpression = emailTemplate.getPersonFileExpression();
        
        // filter Files only if an expression is defined
        if (StringHelper.isNotEmpty(fileNameExpression)) {
            // Get all the participant's files
            List<FileSummary> fileSummaryList = LookupService.getParticipantMgr().readParticipantFiles(participant.getId());
        	
        	// Remove duplicates - if there are duplicates (files with same name), keep the newest one
        	fileSummaryList = removeDuplicates(fileSummaryList);
        	
            // Duplicates were removed first, so for each name only the newest file can match.
            for (FileSummary fileSummary : fileSummaryList) {
                // Check if filename matches the filter expression from the e-mail template
                if (fileSummary.getName().matches(fileNameExpression)) {
                    // read file from persistence
                    File file = LookupService.getFileMgr().read(fileSummary.getId());
                    
                    // build the filename of the attachment
                    String attachementFileName = buildAttachementFileName(file);
                    
                    // create and add attachment
                    EmailAttachment emailAttachment = new EmailAttachment(
                        file.getContent(),
                        attachementFileName,
                        MimeTypeHelper.getMimeType(file.getContentType())
                    );
                    // The file name comes from buildAttachementFileName and the MIME type from the
                    // stored content type.
                    emailUtil.addAttachment(emailAttachment);
                }
            }
        }
    }
    
    
    /**
     * Same as buildParticipantFileAttachments, but reads the files of a profile.
     */
    public static void buildProfileFileAttachments(
        EmailUtil emailUtil,
        EmailTemplate emailTemplate,
        Profile profile
    )
    throws Exception {
        Objects.requireNonNull(emailUtil);
        Objects.requireNonNull(profile);
        Objects.requireNonNull(emailTemplate);
        
        // get expression from the e-mail template
        String fileNameExpression = emailTemplate.getPersonFileExpression();
        
        // filter Files only if an expression is defined
        if (StringHelper.isNotEmpty(fileNameExpression)) {
            // Get all the profile's files
            List<FileSummary> fileSummaryList = LookupService.getProfileMgr().readProfileFiles(profile.getID());
        	
        	// Remove duplicates - if there are duplicates (files with same name), keep the newest one
        	fileSummaryList = removeDuplicates(fileSummaryList);
        	
            for (FileSummary fileSummary : fileSummaryList) {
                // Check if filename matches the filter expression from the e-mail template
                if (fileSummary.getName().matches(fileNameExpression)) {
                    // read file from persistence
                    File file = LookupService.getFileMgr().read(fileSummary.getId());
                    
                    // build the filename of the attachment
                    String attachementFileName = buildAttachementFileName(file);
                    
                    // create and add attachment
                    EmailAttachment emailAttachment = new EmailAttachment(
                        file.getContent(),
                        attachementFileName,
                        MimeTypeHelper.getMimeType(file.getContentType())
                    );
                    emailUtil.addAttachment(emailAttachment);
                }
            }
        }
    }
    
    
    /**
     * Files with same name are considered to be a duplicate - even they are different files in the database.
     * In this case only the newest one is taken.
     */
    private static List<FileSummary> removeDuplicates(List<FileSummary> fileSummaryList) {
        // Put the files in a map with the name as key to remove duplicates...
        Map<String, FileSummary> map = MapHelper.createHashMap(fileSummaryList.size());
        // The result follows HashMap order, not the input order. Every file that has a duplicate
        // needs a non-null edit time.
        for (FileSummary fileSummary : fileSummaryList) {
        	FileSummary sameFileSummary = map.get(fileSummary.getName()); 
        	if (sameFileSummary != null) {
        		// When there are duplicates, take the newest one by EditTime
        		if (sameFileSummary.getEditTime().isAfter(fileSummary.getEditTime())) {
        			// With equal edit times isAfter is false, so the later file in the list wins.
        			fileSummary = sameFileSummary;
        		}
        		
        	}
        	
        	map.put(fileSummary.getName(), fileSummary);
        }
        // ...and return the Collection of the map without duplicates
        return new ArrayList<>(map.values());
    }
    
    
    /**
     * Example: name "CV" and external path "/data/cv.pdf" give "CV.pdf". The extension comes from
     * the stored path, not from the name.
     */
    private static String buildAttachementFileName(File file) {
        String extension = FileHelper.getExtension(file.getExternalPath());
        String attachementFileName = new StringBuilder(256)
	        .append(file.getName())
		    .append(".")
		    .append(extension)
		    .toString();
        return attachementFileName;
    }
    
}
