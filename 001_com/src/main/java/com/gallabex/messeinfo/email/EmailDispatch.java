/*
 * A JPA entity for one outgoing e-mail to a person within a dispatch order, mapped to table
 * EMAIL_DISPATCH and recording the recipient address, subject, send date, status and any error
 * text. The mapping annotations sit on the getters, so the persistence provider reads and writes
 * state through these accessors. validate gathers null checks on order, person and status.
 * Equality and hashing rest on id alone, and getLength looks up field sizes through an inherited
 * helper.
 */
package com.gallabex.messeinfo.email;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.AbstractEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "EMAIL_DISPATCH")
public class EmailDispatch extends AbstractEntity<Long> {
	private static final long serialVersionUID = 1L;

	private Long id;
	private Long abstractPersonPK;
	private String abstractPersonName;
	private Long emailDispatchOrderPK;
	private String tag;
	private String toAddr;
	private String subject;
	private Date sendDate;
	private DispatchStatus status;
	private String errorMessage;

	
	
	public EmailDispatch() {
		super();
	}


			
	/**
	 * The tag is not a constructor parameter, so a dispatch created here has a null tag until
	 * setTag is called.
	 */
	public EmailDispatch(Long id, Long abstractPersonPK, String abstractPersonName,
			Long emailDispatchOrderPK, String toAddr, String subject, Date sendDate,
			DispatchStatus status, String errorMessage) {
		super();
		this.id = id;
		this.abstractPersonPK = abstractPersonPK;
		this.abstractPersonName = abstractPersonName;
		this.emailDispatchOrderPK = emailDispatchOrderPK;
		this.toAddr = toAddr;
		this.subject = subject;
		this.sendDate = sendDate;
		this.status = status;
		this.errorMessage = errorMessage;
	}



	/**
	 * @return the id
	 */
	@Id
	@Column(name = "ID", unique = true, nullable = false, scale = 16)
	public Long getID() {
		// The id is mapped to column ID as a unique, non-null primary key; getPrimaryKey returns
		// this same value.
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setID(Long id) {
		this.id = id;
	}


	/**
	 * @return the sendDate
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "SEND_DATE")
	public Date getSendDate() {
		return sendDate;
	}


	/**
	 * @param schedule the sendDate to set
	 */
	public void setSendDate(Date schedule) {
		this.sendDate = schedule;
	}
	
	
	/**
	 * @return the emailDispatchOrderPK
	 */
	@Column(name = "FK_EMAIL_DISPATCH_ORDER", nullable = false, scale = 16)
	public Long getEmailDispatchOrderPK() {
		return emailDispatchOrderPK;
	}

	/**
	 * @param emailDispatchOrderPK the emailDispatchOrderPK to set
	 */
	public void setEmailDispatchOrderPK(Long emailDispatchOrderPK) {
		this.emailDispatchOrderPK = emailDispatchOrderPK;
	}
	
	
	/**
	 * @return the abstractPersonPK
	 */
	@Column(name = "FK_ABSTRACT_PERSON", nullable = false, scale = 16)
	public Long getAbstractPersonPK() {
		return abstractPersonPK;
	}

	/**
	 * @param abstractPersonPK the abstractPersonPK to set
	 */
	public void setAbstractPersonPK(Long abstractPersonPK) {
		this.abstractPersonPK = abstractPersonPK;
	}
	
	

	/**
	 * @return abstractPersonName
	 */
	@Column(name = "ABSTRACT_PERSON_NAME", length = 200)
	public String getAbstractPersonName() {
		return abstractPersonName;
	}

	/**
	 * @param abstractPersonName
	 */
	public void setAbstractPersonName(String abstractPersonName) {
		this.abstractPersonName = abstractPersonName;
	}

	/**
	 * @return the tag
	 */
	@Column
	public String getTag() {
		// The bare @Column leaves the column name to the provider's default, taken from the
		// property name, while the other properties name their columns explicitly.
		return tag;
	}

	/**
	 * @param tag the tag to set
	 */
	public void setTag(String tag) {
		this.tag = tag;
	}
	
	

	/**
	 * @return the to
	 */
	@Column(name = "TO_ADDR", length = 200)
	public String getToAddr() {
		return toAddr;
	}

	/**
	 * @param to the to to set
	 */
	public void setToAddr(String to) {
		this.toAddr = to;
	}

		

	/**
	 * @return the subject
	 */
	@Column(name = "SUBJECT", length = 400)
	public String getSubject() {
		return subject;
	}

	/**
	 * @param subject the subject to set
	 */
	public void setSubject(String subject) {
		this.subject = subject;
	}

		
	
	/**
	 * @return the errorMessage
	 */
	@Column(name = "ERROR_MESSAGE", length = 1000)
	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * @param errorMessage the errorMessage to set
	 */
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	
	
	
	/**
	 * @return the status
	 */
	@Column(name = "STATUS", nullable = false)
	@Enumerated(EnumType.STRING)
	public DispatchStatus getStatus() {
		// Status is stored as the constant's name rather than its ordinal, so reordering
		// DispatchStatus constants leaves stored rows readable, but renaming one does not.
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(DispatchStatus status) {
		this.status = status;
	}
	
	
	/* (non-Javadoc)
	 * @see com.gallabex.messeinfo.kernel.AbstractEntity#getPrimaryKey()
	 */
	@Override
	@Transient
	public Long getPrimaryKey() {
		// @Transient keeps the provider from mapping this second accessor of the id as an extra
		// column.
		return getID();
	}

	/* (non-Javadoc)
	 * @see com.gallabex.messeinfo.kernel.AbstractEntity#validate()
	 */
	@Override
	public void validate() throws InvalidValuesException {
		InvalidValuesException ive = new InvalidValuesException();

		// These are the properties mapped to non-nullable columns, apart from ID.
		InvalidValue.checkNull(ive, this, "emailDispatchOrderPK");
		InvalidValue.checkNull(ive, this, "abstractPersonPK");
		InvalidValue.checkNull(ive, this, "status");


		// The exception is thrown only when it holds at least one entry after all three checks
		// have run.
		if (ive.count() > 0) {
			throw ive;
		}
	}

	
	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash depends only on id; with a null id it is 31 * 1 + 0 = 31, which matches equals,
		// since equals also compares only id.
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// instanceof rather than a class comparison lets a subclass instance equal an
		// EmailDispatch that has the same id.
		if (!(obj instanceof EmailDispatch))
			return false;
		EmailDispatch other = (EmailDispatch) obj;
		// Two dispatches whose ids are both null count as equal here.
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
	    // The output starts with the class name and puts one field on each line;
	    // abstractPersonName and tag are left out.
	    StringBuilder builder = new StringBuilder(getClass().getName());
	    builder.append("\n - id=").append(id);
	    builder.append("\n - abstractPersonPK=").append(abstractPersonPK);
	    builder.append("\n - emailDispatchOrderPK=").append(emailDispatchOrderPK);
	    builder.append("\n - toAddr=").append(toAddr);
	    builder.append("\n - subject=").append(subject);
	    builder.append("\n - sendDate=").append(sendDate);
	    builder.append("\n - status=").append(status);
	    builder.append("\n - errorMessage=").append(errorMessage);
	    return builder.toString();
	}
	
	
	
	public static int getLength(String fieldName) {
		// Passes EmailDispatch.class to the inherited static helper, so the lookup is made against
		// this entity's own declarations.
		return getLength(EmailDispatch.class, fieldName);
	}

}
