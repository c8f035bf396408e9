/*
 * Base persistence mapping for a correspondence record: ID, time, type, subject, remark and an
 * attachment byte array, which concrete entity subclasses inherit as columns. Every setter except
 * setId clears the valid flag. validate trims the text fields and runs the InvalidValue checks
 * only while that flag is false, so a record that has passed is not checked again until something
 * changes. clone copies the mutable Date and byte array on top of the superclass copy.
 */
package com.gallabex.messeinfo.contact;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.AbstractEntity2;
import com.gallabex.util.StringHelper;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@MappedSuperclass
public abstract class AbstractCorrespondence extends AbstractEntity2<Long> {

	private static final long serialVersionUID = 2L;

	protected Long id;
	private Date correspondenceTime;
	private CorrespondenceType type;
	private String subject;
	private String remark;
	protected byte[] attachments;


	/**
	 * Set only at the end of a validate call that recorded no problems, and cleared again by the
	 * field setters.
	 */
	protected boolean valid;


	// M E T H O D S

	@Id
	@Column(name = "ID", unique = true, nullable = false, scale = 16  )
	@NotNull
	public Long getId() {
		return this.id;
	}
	/**
	 * Unlike the other setters, this one leaves the valid flag untouched.
	 */
	public void setId(Long id) {
		this.id = id;
	}



	// J-

	@Override
	@Transient
	public Long getPrimaryKey() {
		return getId();
	}
	// J+

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "CORRESPONDENCE_TIME", nullable = true)
	public Date getCorrespondenceTime() {
		return this.correspondenceTime;
	}

	public void setCorrespondenceTime(Date correspondenceTime) {
		this.valid = false;
		this.correspondenceTime = correspondenceTime;
	}

	@Column( name = "TYPE")
	@Enumerated( EnumType.STRING )
	public CorrespondenceType getType() {
		return this.type;
	}

	public void setType(CorrespondenceType type) {
		this.valid = false;
		this.type = type;
	}


	@Column(name = "SUBJECT", length = 200)
	@Size(max = 200)
	public String getSubject() {
		return this.subject;
	}

	/**
	 * 200 Zeichen
	 * @param subject
	 */
	public void setSubject(String subject) {
		this.valid = false;
		this.subject = subject;
	}


	@Column(name = "REMARK")
	public String getRemark() {
		return this.remark;
	}

	public void setRemark(String remark) {
		this.valid = false;
		this.remark = remark;
	}


	@Column(name = "ATTACHMENTS", nullable = true)
	public byte[] getAttachments() {
		return this.attachments;
	}

	public void setAttachments(byte[] attachments) {
		this.valid = false;
		this.attachments = attachments;
	}


	@Transient
	public boolean isValid() {
		return this.valid;
	}


	@Override
	public void validate() throws InvalidValuesException {
        if ( !this.valid ) {
            InvalidValuesException ive = new InvalidValuesException();


            // trim strings
            this.remark = StringHelper.trim(this.remark);
            this.subject = StringHelper.trim(this.subject);


			// The checks run on the already trimmed subject and remark, and the trimmed values
			// stay in the fields even when validation then fails.
			InvalidValue.checkNull(ive, this, "correspondenceTime");
			InvalidValue.checkNull(ive, this, "type");

			InvalidValue.checkString(ive, this, "remark");
			InvalidValue.checkString(ive, this, "subject");

			InvalidValue.checkNull(ive, this, "attachments");


            // Any recorded problem throws the collected exception and leaves valid false, so the
            // next validate call trims and checks again.
            if (ive.count() != 0) {
            	System.err.println("Correspondence throws InvalidValuesException (PK = " + this.id + ")");
                throw ive;
            }

            this.valid = true;
        }
	}

	@Override
	public AbstractCorrespondence clone() {
		AbstractCorrespondence clone = (AbstractCorrespondence) super.clone();

		// Date and byte[] are mutable, so each gets its own copy and a null stays null; changing
		// the clone's time or attachment bytes leaves this object alone.
		clone.correspondenceTime = this.correspondenceTime != null ?
				(Date) this.correspondenceTime.clone() :
					null;

		clone.attachments = this.attachments != null ?
				this.attachments.clone() :
					null;

		return clone;
	}


	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder( getClass().getSimpleName() );
		// Attachments are left out, and the time is printed under the label contactDate.
		builder.append("\n - id=").append(id);
		builder.append("\n - contactDate=").append(correspondenceTime);
		builder.append("\n - type=").append(type);
		builder.append("\n - subject=").append(subject);
		builder.append("\n - remark=").append(remark);
		return builder.toString();
	}

}
