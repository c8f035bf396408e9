/*
 * JPA entity for the EMAIL_TEMPLATE table. It holds a mail template's addresses, subject,
 * plain-text and HTML bodies, raw attachment bytes and linked files, plus flags that choose which
 * documents (badges, certificates, invoices, reminders, payment receipts) go with the mail and
 * which bookings get marked as confirmed. Mapping annotations sit on the getters, so the
 * persistence provider reads and writes state through the getter/setter pairs rather than the
 * fields. Before a save, validate() must run: it refuses search-result instances, trims the string
 * properties in place and collects every failed check into one exception. Identity for equals and
 * hashCode rests on the id alone.
 */
package com.gallabex.messeinfo.email;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.invoice.data.ReminderState;
import com.gallabex.messeinfo.kernel.AbstractEntity2;
import com.gallabex.util.StringHelper;

import de.brirotra.common.FileSummary;

import java.util.ArrayList;
import java.util.Collection;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name="EMAIL_TEMPLATE")
public class EmailTemplate extends AbstractEntity2<Long> {

	private static final long serialVersionUID = 1L;

	/**
	 * Error code that validate() passes to InvalidValuesException when an instance built by
	 * createSearchResultInstance() is used for persistence.
	 */
	public static String ERROR_CODE_SEARCH_RESULT_CANNOT_USED_FOR_PERSISTENCE_OPERATIONS = "ERROR_CODE_SEARCH_RESULT_CANNOT_USED_FOR_PERSISTENCE_OPERATIONS";

	/**
	 * True, if this object is ONLY used to search for database entries, and must not be used for persistence operations like save or delete.
	 */
	private boolean searchResult = false;

	/**
 	 * Creates a search result instance which can be used e.g. for tables, but not for create, update or delete operations.
 	 *
  	 * @return a search result instance which can be used e.g. for tables, but not for create, update or delete operations
 	 * @see #isSearchResult()
 	 */
 	public static EmailTemplate createSearchResultInstance() {
 		// The flag is set on the field directly because this class has no setter for it. Since
 		// isSearchResult() is @Transient, the flag is never stored, and instances created by the
 		// no-argument constructor (as the provider does when loading) keep it false.
 		EmailTemplate emailTemplate = new EmailTemplate();
 		emailTemplate.searchResult = true;
 		return emailTemplate;
 	}


 	/**
 	 * No-argument constructor as JPA requires for instantiation. Booleans start false,
 	 * evaluationType starts at Groovy and all object fields start null.
 	 */
 	public EmailTemplate() {
	}

	/**
	 * Sets every mapped property except registrationFormConfigPK, personFileExpression and
	 * withCertificates, and leaves the transient requestReceipt at false. Those four keep their
	 * defaults until their setters are called. onlySendWhenNotificationsExist lands in
	 * sendOnlyWithAttachment and markProgramPointBookingsAsConfirmed in
	 * markProgrammeBookingsAsConfirmed. withPaymentReceipt is a Boolean unboxed into a primitive
	 * field, so passing null throws NullPointerException. A null evaluationType replaces the
	 * Groovy default with null. The notification collection is kept by reference, not copied.
	 */
	public EmailTemplate(
			Long id,
			String name,
			String language,
			Long eventPK,
			byte[] attachments,
			String toAddr,
			String ccAddr,
			String bccAddr,
			String fromAddr,
			String replyToAddr,
			String subject,
			String textMessage,
			String htmlMessage,
			boolean withBadges,
			boolean badgesEvenIfUnpaid,
			boolean alsoDoubleBadges,
			boolean withOpenInvoices,
			boolean withClosedInvoices,
			boolean withReminders,
			Boolean withPaymentReceipt,
			ReminderState reminderState,
			boolean ignoreInvoicesWithAmountZero,
			boolean markProgramPointBookingsAsConfirmed,
			boolean markHotelBookingsAsConfirmed,
			boolean onlySendWhenNotificationsExist,
			Collection<FileSummary> notificationTemplateList,
			EmailTemplateEvaluationType evaluationType,
			String script,
			EmailTemplateSystemRole systemRole,
			Long invoiceNoRangePK
			)
	{
		this.id = id;
		this.name = name;
		this.language = language;
		this.eventPK = eventPK;
		this.attachments = attachments;
		this.toAddr = toAddr;
		this.ccAddr = ccAddr;
		this.bccAddr = bccAddr;
		this.fromAddr = fromAddr;
		this.replyToAddr = replyToAddr;
		this.subject = subject;
		this.textMessage = textMessage;
		this.htmlMessage = htmlMessage;
		this.withBadges = withBadges;
		this.badgesEvenIfUnpaid = badgesEvenIfUnpaid;
		this.alsoDoubleBadges = alsoDoubleBadges;
		this.withOpenInvoices = withOpenInvoices;
		this.withClosedInvoices = withClosedInvoices;
		this.withReminders = withReminders;
		this.withPaymentReceipt = withPaymentReceipt;
		this.reminderState = reminderState;
		this.ignoreInvoicesWithAmountZero = ignoreInvoicesWithAmountZero;
		this.markProgrammeBookingsAsConfirmed = markProgramPointBookingsAsConfirmed;
		this.markHotelBookingsAsConfirmed = markHotelBookingsAsConfirmed;
		this.sendOnlyWithAttachment = onlySendWhenNotificationsExist;
		this.notificationTemplateList = notificationTemplateList;
		this.evaluationType = evaluationType;
		this.script = script;
		this.systemRole = systemRole;
		this.invoiceNoRangePK = invoiceNoRangePK;
	}


	@Transient
	public boolean isSearchResult() {
		return searchResult;
	}


	// Primary Key id

	private Long id;

	@Id
	@Column(name="ID", unique=true, nullable=false, scale=16)
	public Long getID() {
		return this.id;
	}

	public void setID(Long id) {
		this.id = id;
	}

	@Override
	@Transient
	public Long getPrimaryKey() {
		return this.getID();
	}


	private String name;

	@Column(name="NAME", nullable=false, length=200)
	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}


	private String language;

	/**
	 * The column allows at most two characters, so longer values fail at the database unless
	 * validate() rejects them first.
	 */
	@Column(name="LANGUAGE", nullable=true, length=2)
	public String getLanguage() {
		return this.language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}


	private Long eventPK;

	@Column(name="FK_EVENT", nullable=true, scale=16)
	public Long getEventPK() {
		return eventPK;
	}

	public void setEventPK(Long eventPK) {
		this.eventPK = eventPK;
	}


	private Long registrationFormConfigPK;

	@Column(name="FK_REGISTRATION_FORM_CONFIG", nullable=true, scale=16)
	public Long getRegistrationFormConfigPK() {
		return registrationFormConfigPK;
	}

	public void setRegistrationFormConfigPK(Long registrationFormConfigPK) {
		this.registrationFormConfigPK = registrationFormConfigPK;
	}


	private byte[] attachments;

	/**
	 * Returns the stored array itself, so writing into the returned bytes changes this entity's
	 * attachment data without a setter call.
	 */
	@Column(name="ATTACHMENTS", nullable=true)
	public byte[] getAttachments() {
		return this.attachments;
	}

	public void setAttachments(byte[] attachments) {
		this.attachments = attachments;
	}


	private String toAddr;

	/**
	 * Email-Adresse, die für das Hauptfeld "An" benutzt wird.
	 */
	@Column(name="TO_ADDR", nullable=false, length=200)
	public String getToAddr() {
		return this.toAddr;
	}

	public void setToAddr(String to) {
		this.toAddr = to;
	}


	private String fromAddr;

	@Column(name="FROM_ADDR", nullable=false, length=200)
	public String getFromAddr() {
		return this.fromAddr;
	}

	public void setFromAddr(String from) {
		this.fromAddr = from;
	}


	private String ccAddr;

	/**
	 * Email-Adresse, die für das Carbon-Copy Feld "Cc" benutzt wird.
	 */
	@Column(name="CC_ADDR", nullable=true, length=200)
	public String getCcAddr() {
		return this.ccAddr;
	}

	public void setCcAddr(String cc) {
		this.ccAddr = cc;
	}


	private String bccAddr;

	/**
	 * Email-Adresse, die für das Blind-Carbon-Copy Feld "Bcc" benutzt wird.
	 */
	@Column(name="BCC_ADDR", nullable=true, length=200)
	public String getBccAddr() {
		return this.bccAddr;
	}

	public void setBccAddr(String bcc) {
		this.bccAddr = bcc;
	}


	private String replyToAddr;

	/**
	 * Email-Adresse, die für das Hauptfeld "Reply to" benutzt wird.
	 */
	@Column(name="REPLY_TO_ADDR", nullable=true, length=200)
	public String getReplyToAddr() {
		return this.replyToAddr;
	}

	public void setReplyToAddr(String replyTo) {
		this.replyToAddr = replyTo;
	}


	private String subject;

	@Column(name="SUBJECT", nullable=false, length=400)
	public String getSubject() {
		return this.subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}


	private String textMessage;

	/**
	 * Both body columns declare a length of one million characters. textMessage is trimmed by
	 * validate() but not passed to the string check there.
	 */
	@Column(name="TEXT_MESSAGE", nullable=true, length=1000000)
	public String getTextMessage() {
		return this.textMessage;
	}

	public void setTextMessage(String textMessage) {
		this.textMessage = textMessage;
	}


	private String htmlMessage;

	@Column(name="HTML_MESSAGE", nullable=true, length=1000000)
	public String getHtmlMessage() {
		return this.htmlMessage;
	}

	public void setHtmlMessage(String htmlMessage) {
		this.htmlMessage = htmlMessage;
	}



	private boolean withBadges;

	/**
	 * Whether to send also badges.
	 */
	@Column(name="WITH_BADGES", nullable=false, scale=1)
	public boolean isWithBadges() {
		return this.withBadges;
	}

	public void setWithBadges(boolean withBadges) {
		this.withBadges = withBadges;
	}


	private String personFileExpression;

	/**
	 * No nullability or length is given, so the provider's column defaults apply to this
	 * expression.
	 */
	@Column(name="PERSON_FILE_EXPRESSION")
	public String getPersonFileExpression() {
		return personFileExpression;
	}

	public void setPersonFileExpression(String personFileExpression) {
		this.personFileExpression = personFileExpression;
	}


	/**
	 * Used together with {@link #withBadges} and specifies whether unpaid registrations
	 * should receive a badge. Makes no sense with paid registrations.
	 */
	private boolean badgesEvenIfUnpaid;

	/**
	 * @return See attribute javadoc
	 */
	@Column(name="BADGES_IF_UNPAID", nullable=false, scale=1)
	public boolean isBadgesEvenIfUnpaid() {
		return this.badgesEvenIfUnpaid;
	}

	public void setBadgesEvenIfUnpaid(boolean badgesEvenIfUnpaid) {
		this.badgesEvenIfUnpaid = badgesEvenIfUnpaid;
	}


	private boolean withCertificates;

	/**
	 * @return the withCertificates
	 */
	@Column(name="WITH_CERTIFICATES", nullable=false, scale=1)
	public boolean isWithCertificates() {
		return this.withCertificates;
	}

	/**
	 * @param withCertificates the withCertificates to set
	 */
	public void setWithCertificates(boolean withCertificates) {
		this.withCertificates = withCertificates;
	}


	private boolean alsoDoubleBadges;

	@Column(name="DOUBLE_BADGES", nullable=false, scale=1)
	public boolean isAlsoDoubleBadges() {
		return this.alsoDoubleBadges;
	}

	public void setAlsoDoubleBadges(boolean alsoDoubleBadges) {
		this.alsoDoubleBadges = alsoDoubleBadges;
	}


	private boolean withOpenInvoices;

	@Column(name="WITH_OPEN_INVOICES", nullable=false, scale=1)
	public boolean isWithOpenInvoices() {
		return this.withOpenInvoices;
	}

	public void setWithOpenInvoices(boolean withOpenInvoices) {
		this.withOpenInvoices = withOpenInvoices;
	}



	private boolean withClosedInvoices;

	@Column(name="WITH_CLOSED_INVOICES", nullable=false, scale=1)
	public boolean isWithClosedInvoices() {
		return this.withClosedInvoices;
	}

	public void setWithClosedInvoices(boolean withClosedInvoices) {
		this.withClosedInvoices = withClosedInvoices;
	}


	private boolean ignoreInvoicesWithAmountZero;

	/**
	 * @return the ignoreInvoicesWithAmountZero
	 */
	@Column(name="IGNORE_INVOICES_WITH_ZERO_AMOUNT", nullable=false, scale=1)
	public boolean isIgnoreInvoicesWithAmountZero() {
		return this.ignoreInvoicesWithAmountZero;
	}

	/**
	 * @param ignoreInvoicesWithAmountZero the ignoreInvoicesWithAmountZero to set
	 */
	public void setIgnoreInvoicesWithAmountZero(
			boolean ignoreInvoicesWithAmountZero) {
		this.ignoreInvoicesWithAmountZero = ignoreInvoicesWithAmountZero;
	}


	private boolean withReminders;

	@Column(name="WITH_REMINDERS", nullable=false)
	public boolean isWithReminders() {
		return this.withReminders;
	}

	public void setWithReminders(boolean withReminders) {
		this.withReminders = withReminders;
	}


	private boolean withPaymentReceipt;

	@Column(name="WITH_PAYMENT_RECEIPT", nullable=false)
	public boolean isWithPaymentReceipt() {
		return this.withPaymentReceipt;
	}

	public void setWithPaymentReceipt(boolean withPaymentReceipt) {
		this.withPaymentReceipt = withPaymentReceipt;
	}

	private ReminderState reminderState;

	/**
	 * Stored by constant name (EnumType.STRING), so renaming a ReminderState constant leaves
	 * existing rows unreadable. Reordering constants is harmless.
	 */
	@Column(name="REMINDER_STATE")
	@Enumerated(EnumType.STRING)
	public ReminderState getReminderState() {
		return reminderState;
	}

	public void setReminderState(ReminderState reminderState) {
		this.reminderState = reminderState;
	}



	private Long invoiceNoRangePK;

	@Column(name="FK_INVOICE_NO_RANGE", nullable=true, scale=16)
	public Long getInvoiceNoRangePK() {
		return invoiceNoRangePK;
	}

	public void setInvoiceNoRangePK(Long invoiceNoRangePK) {
		this.invoiceNoRangePK = invoiceNoRangePK;
	}


	private Collection<FileSummary> notificationTemplateList;

	/**
	 * Eager many-to-many through the NM_EMAIL_TEMPLATE_FILE join table (FK_EMAIL_TEMPLATE to
	 * FK_FILE), so the linked files are loaded together with every template.
	 */
	@ManyToMany(fetch=FetchType.EAGER)
	@JoinTable(
		name="NM_EMAIL_TEMPLATE_FILE",
		joinColumns={ @JoinColumn(name="FK_EMAIL_TEMPLATE") },
		inverseJoinColumns={ @JoinColumn(name="FK_FILE") }
	)
	public Collection<FileSummary> getNotificationTemplateList() {
		return this.notificationTemplateList;
	}

	/**
	 * Setzt notificationTemplateList.
	 *
	 * @param notifications
	 */
	public void setNotificationTemplateList(Collection<FileSummary> notifications) {
		this.notificationTemplateList = notifications;
	}




	/**
	 * To decide if the note in programme bookings is set
	 */
	private boolean markProgrammeBookingsAsConfirmed;

	/**
	 * @return  See attribute javadoc
	 */
	@Column(name="NOTE_MARK_PP", nullable=false, scale=1)
	public boolean isMarkProgrammeBookingsAsConfirmed() {
		return this.markProgrammeBookingsAsConfirmed;
	}

	/**
	 * @param markProgrammeBookingsAsConfirmed  The markProgrammeBookingsAsConfirmed to set.
	 */
	public void setMarkProgrammeBookingsAsConfirmed(boolean markProgrammeBookingsAsConfirmed) {
		this.markProgrammeBookingsAsConfirmed = markProgrammeBookingsAsConfirmed;
	}


	/**
	 * To decide if the note in hotelbookings is set
	 */
	private boolean markHotelBookingsAsConfirmed;

	/**
	 * @return  See attribute javadoc
	 */
	@Column(name="NOTE_MARK_HOTEL", nullable=false, scale=1)
	public boolean isMarkHotelBookingsAsConfirmed() {
		return this.markHotelBookingsAsConfirmed;
	}

	/**
	 * @param markHotelBookingsAsConfirmed  The markHotelBookingsAsConfirmed to set.
	 */
	public void setMarkHotelBookingsAsConfirmed(boolean markHotelBookingsAsConfirmed) {
		this.markHotelBookingsAsConfirmed = markHotelBookingsAsConfirmed;
	}


	//---------------------------------------------------------------------
	//---  sendOnlyWithAttachment


	/**
	 * Only send the mail in case of an existing attachment
	 */
	private boolean sendOnlyWithAttachment;

	/**
	 * Backs the constructor's onlySendWhenNotificationsExist parameter. Unlike most flag columns
	 * here, it declares no nullability.
	 */
	@Column(name="SEND_ONLY_WITH_ATTACHMENT")
	public boolean isSendOnlyWithAttachment() {
		return this.sendOnlyWithAttachment;
	}

	public void setSendOnlyWithAttachment(boolean sendOnlyWithAttachment) {
		this.sendOnlyWithAttachment = sendOnlyWithAttachment;
	}

	//---------------------------------------------------------------------
	//---  evaluationType
	//

	private EmailTemplateEvaluationType evaluationType = EmailTemplateEvaluationType.Groovy;

	/**
	 * Stored by name like reminderState. A newly constructed instance defaults to Groovy until a
	 * setter or the full constructor overwrites it.
	 */
	@Column(name="EVALUATION_TYPE")
	@Enumerated(EnumType.STRING)
	public EmailTemplateEvaluationType getEvaluationType() {
		return this.evaluationType;
	}

	public void setEvaluationType(EmailTemplateEvaluationType evaluationType) {
		this.evaluationType = evaluationType;
	}

	//---------------------------------------------------------------------
	//---  script
	//

	private String script;

	/**
	 * The script is stored in the INIT_SCRIPT column.
	 */
	@Column(name="INIT_SCRIPT", nullable=true)
	public String getScript() {
		return this.script;
	}

	public void setScript(String script) {
		this.script = script;
	}


	//---------------------------------------------------------------------
	//---  systemRole
	//

	private EmailTemplateSystemRole systemRole;

	/**
	 * Stored by name, so the EmailTemplateSystemRole constant names are part of the table's data.
	 */
	@Column(name="SYSTEM_ROLE")
	@Enumerated(EnumType.STRING)
	public EmailTemplateSystemRole getSystemRole() {
		return this.systemRole;
	}

	public void setSystemRole(EmailTemplateSystemRole systemRole) {
		this.systemRole = systemRole;
	}


	//---------------------------------------------------------------------
	//---  requestReceipt feature
	//

	/**
	 * "Lesebestätigung anfordern" / Request a read confirmation.
	 */
	private boolean requestReceipt;

	@Transient
	public boolean isRequestReceipt() {
		return requestReceipt;
	}

	public void setRequestReceipt(boolean requestReceipt) {
		this.requestReceipt = requestReceipt;
	}

	//---------------------------------------------------------------------
	//---  Support Methods
	//---------------------------------------------------------------------


	@Override
	public EmailTemplate clone() {
		// The notification list is replaced with a new ArrayList of the same elements, so adding
		// or removing files on the clone leaves the original's list alone. The FileSummary objects
		// themselves are shared, and a null list stays null.
		EmailTemplate clone = (EmailTemplate) super.clone();

		// clone the Collections
		if (notificationTemplateList != null) {
			clone.notificationTemplateList = new ArrayList<>(notificationTemplateList);
		}

		return clone;
	}


	@Override
	public void validate() throws InvalidValuesException {
		// The search-result check comes first so such an instance is rejected before any of its
		// fields are trimmed.
		if (isSearchResult()) {
			throw new InvalidValuesException(
				ERROR_CODE_SEARCH_RESULT_CANNOT_USED_FOR_PERSISTENCE_OPERATIONS,
				"This email template is a search result and must not used for persistence operations."
			);
		}

		// One exception gathers every failed property so the caller sees all problems at once
		// instead of only the first.
		InvalidValuesException ive = new InvalidValuesException();

		// Trimming writes back into the fields, so validate() changes the entity even when it
		// throws.
		bccAddr = StringHelper.trim(bccAddr);
		ccAddr = StringHelper.trim(ccAddr);
		fromAddr = StringHelper.trim(fromAddr);
		htmlMessage = StringHelper.trim(htmlMessage);
		language = StringHelper.trim(language);
		name = StringHelper.trim(name);
		replyToAddr = StringHelper.trim(replyToAddr);
		subject = StringHelper.trim(subject);
		textMessage = StringHelper.trim(textMessage);
		toAddr = StringHelper.trim(toAddr);

		// Nine properties are checked by name after trimming. textMessage is trimmed above but is
		// not among them.
		InvalidValue.checkString(ive, this, "bccAddr");
		InvalidValue.checkString(ive, this, "ccAddr");
		InvalidValue.checkString(ive, this, "fromAddr");
		InvalidValue.checkString(ive, this, "htmlMessage");
		InvalidValue.checkString(ive, this, "language");
		InvalidValue.checkString(ive, this, "name");
		InvalidValue.checkString(ive, this, "replyToAddr");
		InvalidValue.checkString(ive, this, "subject");
		InvalidValue.checkString(ive, this, "toAddr");

		// The exception is thrown only if at least one check added an entry. The primary key is
		// printed to standard error first.
		if (ive.count() > 0) {
			System.err.println("EmailTemplate throws InvalidValuesException (PK = " + id + ")");
			throw ive;
		}
	}


	@Override
	public String toString() {

		// Produces a multi-line description. Each body is cut to its first 20 characters plus
		// "..."; for example, a 50-character text shows 20 characters followed by "...", and a
		// 5-character text shows all 5 followed by "...". A null body is left out entirely.
		StringBuilder sb = new StringBuilder();

		sb.append(this.getClass().getName());
		sb.append("\n[id=");
		sb.append(id);
		sb.append("\nname=");
		sb.append(name);
		sb.append("\nlanguage=");
		sb.append(language);
		sb.append("\ntoAddr=");
		sb.append(toAddr);
		sb.append("\nfromAddr=");
		sb.append(fromAddr);
		sb.append("\nsubject=");
		sb.append(subject);
		sb.append("\nevaluation=");
		sb.append(evaluationType);

		if (textMessage != null) {
			sb.append("\ntextMessage=");
			int lengthToShow = Math.min(20, textMessage.length());
			sb.append(textMessage.substring(0, lengthToShow));
			sb.append("...");
		}

		if (htmlMessage != null) {
			sb.append("\nhtmlMessage=");
			int lengthToShow = Math.min(20, htmlMessage.length());
			sb.append(htmlMessage.substring(0, lengthToShow));
			sb.append("...");
		}

		sb.append("]");

		return sb.toString();
	}

	@Override
	public int hashCode() {
		// The hash depends on the id only, so it matches equals(). An unsaved template with a null
		// id hashes to 31*1+0 = 31, and its hash changes once an id is assigned.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Exact class comparison, so a subclass instance never equals an EmailTemplate, even with
		// the same id.
		if (getClass() != obj.getClass()) {
			return false;
		}
		EmailTemplate other = (EmailTemplate) obj;
		// Two templates with null ids count as equal. This means unsaved templates collapse into
		// one entry in a HashSet.
		if (id == null) {
			if (other.id != null) {
				return false;
			}
		} else if (!id.equals(other.id)) {
			return false;
		}
		return true;
	}


	public static int getLength(String fieldName) {
		// Passes this class to the inherited static getLength so callers can ask for a property's
		// length by field name.
		return getLength(EmailTemplate.class, fieldName);
	}


	/**
	 * Gibt an, ob eine Variable in mindestens dem Text oder dem HTML verwendet wird.
	 * Der Name der Variable muss ohne ${} übergeben werden.
	 *
	 * @param variableName z.B. REGID
	 * @return true, if the variable is used within this email template.
	 */
	public boolean containsVariable(String variableName) {
		// Builds the placeholder from the bare name; for example, REGID becomes "${REGID}". A
		// plain substring search follows, text body first and then HTML. Either body may be null,
		// in which case it is skipped, and false is returned only when neither body contains the
		// placeholder.
		String variable = "${" + variableName + "}";

		// check the plain text
		if (textMessage != null && textMessage.contains(variable)) {
			return true;
		}

		// check the html text
		if (htmlMessage != null && htmlMessage.contains(variable)) {
			return true;
		}

		return false;
	}
}
