package com.gallabex.messeinfo.email.data;

import com.gallabex.messeinfo.email.DispatchStatus;

import java.io.Serializable;
import java.util.Date;

/**
 * What a participant's view shows of one e-mail dispatch to that participant: the dispatch's ID,
 * subject, send date and status.
 *
 * @see com.gallabex.messeinfo.email.interfaces.IEmailDispatchManager#getEmailDispatchInfoByRecipient(Long)
 */
public class EmailDispatchForParticipantInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Long emailDispatchID;
	private final String subject;
	private final Date sendDate;
	private final DispatchStatus status;


	public EmailDispatchForParticipantInfo(Long emailDispatchID, String subject, Date sendDate, DispatchStatus status) {
		this.emailDispatchID = emailDispatchID;
		this.subject = subject;
		this.sendDate = sendDate;
		this.status = status;
	}


	public Long getEmailDispatchID() {
		return emailDispatchID;
	}

	public String getSubject() {
		return subject;
	}

	/**
	 * The time the dispatch was sent or is scheduled for; null if not known yet.
	 */
	public Date getSendDate() {
		return sendDate;
	}

	public DispatchStatus getStatus() {
		return status;
	}


	@Override
	public String toString() {
		return "EmailDispatchForParticipantInfo [emailDispatchID=" + emailDispatchID + ", subject=" + subject
				+ ", sendDate=" + sendDate + ", status=" + status + "]";
	}

}
