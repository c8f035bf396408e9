package com.gallabex.messeinfo.email;

/**
 * The string values are the property names; the field names are only aliases in the code.
 */
public interface EmailPropertyKey {

	String SMTP_HOST = "smtp.host";

	String SMTP_PORT = "smtp.port";

	String SMTP_SSL_PORT = "smtp.ssl.port";

	/**
	 * The field name and its value differ in spelling; code refers to the field, but stored
	 * properties use the value.
	 */
	String SMTP_TSL = "smtp.tls";

	String SMTP_SSL = "smtp.ssl";

	String SMTP_PASSWORD = "smtp.password";

	String SMTP_USER = "smtp.user";

	// The chunk size defines how much emails are to be processed before the timeInterval defined below is applied.
	String SMTP_CHUNK_SIZE = "smtp.chunkSize";

	// time interval in seconds between sending the next number of emails (defined by chunk size) 
	// for instance: After at most "chunkSize" emails have been sent "timeInterval" many seconds, the next 
	// "chunkSize" emails are sent.
	String SMTP_TIME_INTERVAL = "smtp.timeInterval";


	String DEFAULT_SENDER = "defaultSender";

	// email address to notify user of certain events (like BC import of web registrations)
	String BC_NOTIFICATION_EMAIL = "bcNotificationEmail";

	// several email templates could be attached and each filename is related to the email template
	// and the attachment number. So define a pattern for the filename.
	// default is <template>, placeholders are <template>, <lastName> and <number> 
	String EMAIL_ATTACHMENT_PATTERN_FOR_NOTES = "emailAttachmentPatternForNotes";
}
