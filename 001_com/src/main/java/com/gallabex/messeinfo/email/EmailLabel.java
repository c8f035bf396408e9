/*
 * Lists the keys for e-mail related interface text and resolves each one through I18NStringHelper
 * in the email-label bundle, loaded with this enum's class loader. The key is the constant name
 * itself, so each constant needs a bundle entry of exactly that name, and renaming a constant
 * changes the key that is looked up. The three getString variants differ only in how the locale is
 * chosen: the helper's own choice, a given Locale, or a language code.
 */
package com.gallabex.messeinfo.email;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

public enum EmailLabel implements I18NString {

   Addresses,
   Attachments,
   AvailableNotifications,
   AuthoringHtml,

   Badges,
   BccAddr,
   BccAddrDescription,
   Browser,

   CcAddr,
   CcAddrDescription,
   Certificates,
   ChunkSize,
   Confirmation,
   ConfirmationMailText,

   CopyLocal,
   DeleteCopiesOfSentEmails,
   Dispatch,
   DispatchScheduledFor,
   DispatchSettings,

   Email,
   EmailTemplate,
   EmailTemplates,
   EmailTemplateSystemRole,
   /**
    * The _NULL and _desc_NULL suffixes are part of the looked-up key, like any other character of
    * the name.
    */
   EmailTemplateSystemRole_NULL,
   EmailTemplateSystemRole_desc_NULL,
   Encryption,
   EvaluationType,

   FileAttachments,
   Font,
   FontSize,
   FromAddr,
   FromAddrDescription,

   Host,
   HTML,
   HTMLSource,

   IfSetOnlyInvoicesFromThatRangeWillBeSent,
   IgnoreInvoicesWithAmountZeroLabel,
   Invitation,
   InvitationMailText,

   MailsDispatchedWithError,
   MailsNotDispatched,
   MailsScheduled,
   MailsSuccessfullyDispatched,
   MailsWaitingForDispatch,

   NameOfRecipient,
   NoDocumentTemplateForInvoice,
   NoDocumentTemplateForReminder,

   None,
   EmailNotSendCauseNoAttachment,
   NumberOfEmailsPerTimeInterval,

   SendOnlyWithDynamicAttachment,
   SendOnlyWithDynamicAttachment_Desc,
   Password,
   PersonFiles,
   PersonFiles_Description,
   PersonFileExpression,
   PersonFileExpression_Description,
   Port,
   PreviewHtml,
   PreviewText,
   PrintAlsoDoubleBadges,
   PrintBadgesEvenIfUnpaid,

   ReallyCancelSelectedDispatches,
   ReallyDeleteCopiesOfSentEmails,
   RenderHTMLInBrowser,
   ReplyToAddr,
   ReplyToAddrDescription,
   Role,

   SampleRecipient,
   SampleValues,
   Script,
   ScriptDescription,
   ScriptSource,
   SelectRecipients,
   Sending,
   SmtpAuthenticationFailed,
   SMTPHost,
   SmtpServerNotReachable,
   SmtpSettings,
   SmtpSettingsFor,
   SSL,
   SSLPort,

   Subject,
   SubjectDescription,

   TemplateDispatch,
   Text,
   TimeInterval,
   ToAddr,
   ToAddrDescription,
   TotalSize,
   TLS,

   UserName,

   Variable,
   Variables,
   ViewHTMLSource,

   WithBadges,
   WithCertificates,
   WithClosedInvoices,
   WithHtml,
   WithOpenInvoices,
   WithPaymentReceipt,
   WithRemindersOfState,
   WYSIWYGHtml,
   EditFullHtml,
   ;

   /**
    * EmailStatus uses the same bundle, but its keys carry a dotted prefix, so they cannot collide
    * with the plain names here.
    */
   public static final String BUNDLE_NAME = "com.gallabex.messeinfo.email.email-label";

   private String getKey() {
      return name();
   }

   @Override
   public String getString() {
      return I18NStringHelper.getString(BUNDLE_NAME, getKey(), this.getClass().getClassLoader());
   }

   @Override
   public String getString(Locale locale) {
      return I18NStringHelper.getString(BUNDLE_NAME, getKey(), locale, this.getClass().getClassLoader());
   }

   /**
    * Builds a Locale from the language code alone; for example "de" gives a Locale with no country
    * part.
    */
   @Override
   public String getString(final String language) {
      return I18NStringHelper.getString(BUNDLE_NAME, getKey(), new Locale(language), this.getClass().getClassLoader());
   }

   /**
    * Returns the translated text rather than the constant name, so concatenation and logging show
    * localized text; use name() where a stable identifier is needed.
    */
   @Override
   public String toString() {
      return getString();
   }
}
