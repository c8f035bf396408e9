package com.gallabex.messeinfo.email;

import com.gallabex.util.EmailAttachment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Container for method-parameters or internal use. This is used for all fields containing attachment information,
 * e.g. a list with all attachments to an email.
 */
public class AttachmentContainer {

	/**
	 * List with all attachments
	 */
	private List<EmailAttachment> emailAttachmentList = new ArrayList<>();


	/**
	 * @return list of attachments
	 */
	public List<EmailAttachment> getAttachments() {
		// Returns the internal list itself, so changes made by the caller change this container.
		return emailAttachmentList;
	}

	/**
	 * @return new list of image attachments
	 */
	public List<EmailAttachment> getImageAttachments() {
		// Keeps the order in which the attachments were added.
		return emailAttachmentList.stream()
			.filter(ea -> ea != null && ea.isImage())
			.collect(Collectors.toList());
	}

	/**
	 * @return new list of non-image attachments
	 */
	public List<EmailAttachment> getNonImageAttachments() {
		return emailAttachmentList.stream()
			.filter(ea -> ea != null && !ea.isImage())
			.collect(Collectors.toList());
	}

	/**
	 * Adds an email attachment
	 *
	 * @param attachment attachment to add, ignored if {@code null}
	 */
	public void addAttachment(EmailAttachment attachment) {
		if (attachment != null) {
			emailAttachmentList.add(attachment);
		}
	}

	/**
	 * Adds email attachments
	 *
	 * @param attachments attachments to add, ignored if {@code null}
	 */
	public void addAttachments(List<EmailAttachment> attachments) {
		if (attachments != null) {
			// Elements are added as given, so null entries inside the list are kept, unlike in the
			// single add above.
			emailAttachmentList.addAll(attachments);
		}
	}

	/**
	 * Adds an email attachment
	 *
	 * @param data non-{@code null} byte array for attachment-data
	 * @param name non-{@code null} attachment-name
	 * @param contentType non-{@code null} attachment-contentType
	 * @return the newly created EmailAttachment
	 */
	public EmailAttachment addAttachment(byte[] data, String name, String contentType) {
		// All arguments are checked before anything is created. A null throws NullPointerException
		// and nothing is added.
		Objects.requireNonNull(data);
		Objects.requireNonNull(name);
		Objects.requireNonNull(contentType);

		EmailAttachment emailAttachment = new EmailAttachment(data, name, contentType);
		addAttachment(emailAttachment);

		return emailAttachment;
	}

	/**
	 * Searches for attachment with given name
	 *
	 * @param name to search
	 *
	 * @return desired attachment or null if not found
	 */
	public EmailAttachment getEmailAttachmentByName(String name) {
		EmailAttachment result = null;
		if (name != null && emailAttachmentList != null) {
			for (EmailAttachment ea : emailAttachmentList) {
				// Null entries are skipped. If several attachments share a name, the first one
				// added wins.
				if (ea != null && name.equals(ea.getName())) {
					result = ea;
					break;
				}
			}
		}

		return result;
	}

	/**
	 * Sets data for attachment with name
	 *
	 * Nothing is done if the attachment is not found
	 *
	 * @param name of should-be attachment
	 * @param data data for attachment
	 */
	public void setData(String name, byte[] data) {
		// A null or unknown name changes nothing. If several attachments share the name, only the
		// first one receives the data.
		EmailAttachment emailAttachment = getEmailAttachmentByName(name);
		if (emailAttachment != null) {
			emailAttachment.setData(data);
		}
	}

}
