package com.gallabex.util;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.activation.DataHandler;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimePart;
import javax.mail.util.ByteArrayDataSource;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * Builds a MIME e-mail and sends it over SMTP with javax.mail. Usage: set the addresses, subject,
 * text and/or HTML message, the SMTP settings and the attachments, call {@link #prepare()} to
 * build the message, then {@link #send()}.
 * <p>
 * Address fields may hold several addresses separated by ',' or ';'. With text and HTML the mail
 * offers both as alternatives. Images added by {@link #addImage(EmailAttachment)} are embedded
 * into the HTML message: an img src that names the image ("logo.png" or "images/logo.png") is
 * turned into a reference to the embedded part ("cid:logo.png"); without an HTML message they are
 * left out. With SSL the SSL port is used (default 465), otherwise the port (default 25); TLS means
 * STARTTLS. The user and password are used for SMTP authentication if a user is set.
 */
public class EmailUtil {

	public static final int DEFAULT_PORT = 25;

	public static final int DEFAULT_SSL_PORT = 465;

	/**
	 * Timeout of connecting to and talking with the SMTP server, in ms.
	 */
	private static final String TIMEOUT_MS = "60000";

	private static final Pattern ADDRESS_SEPARATOR_PATTERN = Pattern.compile("[,;]");

	private static final String ATOM = "[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+";

	private static final Pattern EMAIL_PATTERN = Pattern.compile(
		ATOM + "(\\." + ATOM + ")*@([A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?\\.)+[A-Za-z]{2,}"
	);

	private static final String IMAGE_DIR = "images/";

	private static final String CHARSET = StandardCharsets.UTF_8.name();

	private String toAddr;
	private String ccAddr;
	private String bccAddr;
	private String replyToAddr;
	private String fromAddr;
	private String subject;
	private String textMessage;
	private String htmlMessage;

	private String host;
	private int port = DEFAULT_PORT;
	private int sslPort = DEFAULT_SSL_PORT;
	private boolean useSsl;
	private boolean useTsl;
	private String user;
	private String password;

	private boolean requestReceipt;

	private final List<EmailAttachment> attachments = new ArrayList<>();
	private final List<EmailAttachment> images = new ArrayList<>();

	private MimeMessage message;
	private Date sentDate;


	/**
	 * True if the text holds at least one e-mail address and every address in it, separated by
	 * ',' or ';', is valid (local part, '@', domain with a top level domain of two or more
	 * letters). Empty entries, e.g. after a trailing separator, are ignored.
	 */
	public static boolean isValidEmailList(String emailList) {
		if (emailList == null) {
			return false;
		}
		int count = 0;
		for (String address : ADDRESS_SEPARATOR_PATTERN.split(emailList)) {
			address = address.trim();
			if (!address.isEmpty()) {
				if (!EMAIL_PATTERN.matcher(address).matches()) {
					return false;
				}
				count++;
			}
		}
		return count > 0;
	}


	/**
	 * The addresses of a list separated by ',' or ';'; empty for null or a blank text.
	 */
	private static InternetAddress[] parseAddresses(String emailList) throws AddressException {
		List<InternetAddress> addresses = new ArrayList<>();
		if (emailList != null) {
			for (String address : ADDRESS_SEPARATOR_PATTERN.split(emailList)) {
				address = address.trim();
				if (!address.isEmpty()) {
					addresses.add(new InternetAddress(address, true));
				}
			}
		}
		return addresses.toArray(new InternetAddress[0]);
	}


	private static boolean isEmpty(String s) {
		return s == null || s.trim().isEmpty();
	}


	// --------------------------------------------------------------------------------------------

	public void setToAddr(String toAddr) {
		this.toAddr = toAddr;
	}

	public void setCcAddr(String ccAddr) {
		this.ccAddr = ccAddr;
	}

	public void setBccAddr(String bccAddr) {
		this.bccAddr = bccAddr;
	}

	public void setReplyToAddr(String replyToAddr) {
		this.replyToAddr = replyToAddr;
	}

	public void setFromAddr(String fromAddr) {
		this.fromAddr = fromAddr;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setTextMessage(String textMessage) {
		this.textMessage = textMessage;
	}

	public void setHtmlMessage(String htmlMessage) {
		this.htmlMessage = htmlMessage;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void setSslPort(int sslPort) {
		this.sslPort = sslPort;
	}

	public void setUseSsl(boolean useSsl) {
		this.useSsl = useSsl;
	}

	public void setUseTsl(boolean useTsl) {
		this.useTsl = useTsl;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * Asks the recipient's mail program for a read receipt to the sender address.
	 */
	public void setRequestReceipt(boolean requestReceipt) {
		this.requestReceipt = requestReceipt;
	}


	/**
	 * Adds a file attachment; null is ignored.
	 */
	public void addAttachment(EmailAttachment attachment) {
		if (attachment != null) {
			attachments.add(attachment);
		}
	}


	/**
	 * Adds an image to be embedded into the HTML message; null is ignored.
	 */
	public void addImage(EmailAttachment image) {
		if (image != null) {
			images.add(image);
		}
	}


	/**
	 * Number of file attachments (embedded images not counted).
	 */
	public int getAttachmentsCount() {
		return attachments.size();
	}


	/**
	 * When the mail was sent; null before {@link #send()} succeeded.
	 */
	public Date getSentDate() {
		return sentDate;
	}


	// --------------------------------------------------------------------------------------------

	/**
	 * Builds the MIME message from the values set so far.
	 *
	 * @throws MessagingException if there is no SMTP host or recipient, an address is invalid or
	 *     the message cannot be built
	 */
	public void prepare() throws MessagingException {
		if (isEmpty(host)) {
			throw new MessagingException("No SMTP host");
		}
		InternetAddress[] to = parseAddresses(toAddr);
		if (to.length == 0) {
			throw new MessagingException("No recipient address");
		}

		Session session = Session.getInstance(buildSessionProperties());
		MimeMessage mimeMessage = new MimeMessage(session);

		InternetAddress[] from = parseAddresses(fromAddr);
		if (from.length > 0) {
			mimeMessage.addFrom(from);
		}
		else {
			// mail.from of the session or the local user
			mimeMessage.setFrom();
		}
		mimeMessage.setRecipients(Message.RecipientType.TO, to);
		InternetAddress[] cc = parseAddresses(ccAddr);
		if (cc.length > 0) {
			mimeMessage.setRecipients(Message.RecipientType.CC, cc);
		}
		InternetAddress[] bcc = parseAddresses(bccAddr);
		if (bcc.length > 0) {
			mimeMessage.setRecipients(Message.RecipientType.BCC, bcc);
		}
		InternetAddress[] replyTo = parseAddresses(replyToAddr);
		if (replyTo.length > 0) {
			mimeMessage.setReplyTo(replyTo);
		}
		mimeMessage.setSubject(subject != null ? subject : "", CHARSET);

		if (requestReceipt && mimeMessage.getFrom() != null && mimeMessage.getFrom().length > 0) {
			String receiptAddress = mimeMessage.getFrom()[0].toString();
			mimeMessage.setHeader("Disposition-Notification-To", receiptAddress);
			mimeMessage.setHeader("Return-Receipt-To", receiptAddress);
		}

		if (attachments.isEmpty()) {
			fillContent(mimeMessage);
		}
		else {
			MimeBodyPart content = new MimeBodyPart();
			fillContent(content);
			MimeMultipart mixed = new MimeMultipart("mixed");
			mixed.addBodyPart(content);
			for (EmailAttachment attachment : attachments) {
				mixed.addBodyPart(buildFilePart(attachment, Part.ATTACHMENT));
			}
			mimeMessage.setContent(mixed);
		}
		mimeMessage.saveChanges();

		this.message = mimeMessage;
		this.sentDate = null;
	}


	/**
	 * Sends the message built by {@link #prepare()}.
	 *
	 * @throws MessagingException if prepare was not called or the SMTP server refuses the mail
	 */
	public void send() throws MessagingException {
		if (message == null) {
			throw new MessagingException("The e-mail has not been prepared");
		}
		Date date = new Date();
		message.setSentDate(date);
		message.saveChanges();
		if (isEmpty(user)) {
			Transport.send(message);
		}
		else {
			Transport.send(message, user, password);
		}
		this.sentDate = date;
	}


	private Properties buildSessionProperties() {
		Properties properties = new Properties();
		properties.put("mail.transport.protocol", "smtp");
		properties.put("mail.smtp.host", host.trim());
		properties.put("mail.smtp.port", String.valueOf(useSsl ? sslPort : port));
		properties.put("mail.smtp.connectiontimeout", TIMEOUT_MS);
		properties.put("mail.smtp.timeout", TIMEOUT_MS);
		properties.put("mail.smtp.writetimeout", TIMEOUT_MS);
		if (useSsl) {
			properties.put("mail.smtp.ssl.enable", "true");
			properties.put("mail.smtp.ssl.checkserveridentity", "true");
		}
		if (useTsl) {
			properties.put("mail.smtp.starttls.enable", "true");
			properties.put("mail.smtp.starttls.required", "true");
		}
		if (!isEmpty(user)) {
			properties.put("mail.smtp.auth", "true");
		}
		return properties;
	}


	/**
	 * Puts the text and/or HTML content into the part: plain text, HTML, or multipart/alternative
	 * of both. With embedded images the HTML comes in a multipart/related with the images.
	 */
	private void fillContent(MimePart part) throws MessagingException {
		if (htmlMessage == null) {
			part.setText(textMessage != null ? textMessage : "", CHARSET, "plain");
		}
		else if (textMessage == null) {
			fillHtml(part);
		}
		else {
			MimeBodyPart textPart = new MimeBodyPart();
			textPart.setText(textMessage, CHARSET, "plain");
			MimeBodyPart htmlPart = new MimeBodyPart();
			fillHtml(htmlPart);
			MimeMultipart alternative = new MimeMultipart("alternative");
			alternative.addBodyPart(textPart);
			alternative.addBodyPart(htmlPart);
			part.setContent(alternative);
		}
	}


	private void fillHtml(MimePart part) throws MessagingException {
		String html = htmlMessage;
		for (EmailAttachment image : images) {
			html = referenceEmbeddedImage(html, image.getName());
		}

		if (images.isEmpty()) {
			part.setText(html, CHARSET, "html");
			return;
		}

		MimeBodyPart htmlPart = new MimeBodyPart();
		htmlPart.setText(html, CHARSET, "html");
		MimeMultipart related = new MimeMultipart("related");
		related.addBodyPart(htmlPart);
		for (EmailAttachment image : images) {
			MimeBodyPart imagePart = buildFilePart(image, Part.INLINE);
			imagePart.setContentID("<" + image.getName() + ">");
			related.addBodyPart(imagePart);
		}
		part.setContent(related);
	}


	/**
	 * Turns src="name" and src="images/name" into src="cid:name".
	 */
	private static String referenceEmbeddedImage(String html, String name) {
		if (name == null) {
			return html;
		}
		Pattern srcPattern = Pattern.compile(
			"(\\bsrc\\s*=\\s*)([\"'])(?:" + Pattern.quote(IMAGE_DIR) + ")?" + Pattern.quote(name) + "\\2",
			Pattern.CASE_INSENSITIVE
		);
		return srcPattern.matcher(html).replaceAll("$1$2" + Matcher.quoteReplacement("cid:" + name) + "$2");
	}


	private static MimeBodyPart buildFilePart(EmailAttachment attachment, String disposition) throws MessagingException {
		String contentType = attachment.getContentType();
		if (isEmpty(contentType)) {
			contentType = MimeTypeHelper.getMimeType(attachment.getName());
		}
		byte[] data = attachment.getData() != null ? attachment.getData() : new byte[0];

		MimeBodyPart part = new MimeBodyPart();
		part.setDataHandler(new DataHandler(new ByteArrayDataSource(data, contentType)));
		part.setDisposition(disposition);
		if (attachment.getName() != null) {
			// non-ASCII names are encoded by javax.mail (RFC 2231)
			part.setFileName(attachment.getName());
		}
		return part;
	}

}
