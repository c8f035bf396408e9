package com.gallabex.messeinfo.kernel;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

/**
 * A client session of a user on the server. It begins at beginTime and is renewed while the client
 * is active; renewTime is the time of the last renewal. The mapping annotations sit on the
 * getters, so JPA reads and writes through getters and setters.
 *
 * @see com.gallabex.messeinfo.kernel.SessionComparator
 */
@Entity
@Table(name = "SESSION")
public class Session extends AbstractEntity<Long> {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String user;
	private String sessionId;
	private Date beginTime;
	private Date renewTime;


	public Session() {
		super();
	}


	@Id
	@Column(name = "ID", unique = true, nullable = false, scale = 16)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}


	/**
	 * Name of the user who owns the session.
	 */
	@Column(name = "USER_NAME", nullable = false, length = 200)
	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}


	/**
	 * ID of the session given by the client's connection, e.g. the HTTP session ID.
	 */
	@Column(name = "SESSION_ID", nullable = false, length = 200)
	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}


	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "BEGIN_TIME", nullable = false)
	public Date getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(Date beginTime) {
		this.beginTime = beginTime;
	}


	/**
	 * Time of the last renewal; equals beginTime until the session is renewed.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "RENEW_TIME", nullable = false)
	public Date getRenewTime() {
		return renewTime;
	}

	public void setRenewTime(Date renewTime) {
		this.renewTime = renewTime;
	}


	@Override
	@Transient
	public Long getPrimaryKey() {
		return id;
	}


	@Override
	public void validate() throws InvalidValuesException {
		// All failures are collected before throwing.
		InvalidValuesException ive = new InvalidValuesException();

		InvalidValue.checkString(ive, this, "user");
		InvalidValue.checkString(ive, this, "sessionId");
		InvalidValue.checkNull(ive, this, "beginTime");
		InvalidValue.checkNull(ive, this, "renewTime");

		if (ive.count() > 0) {
			throw ive;
		}
	}


	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder(getClass().getSimpleName());
		builder.append(" [id=").append(id);
		builder.append(", user=").append(user);
		builder.append(", sessionId=").append(sessionId);
		builder.append(", beginTime=").append(beginTime);
		builder.append(", renewTime=").append(renewTime);
		builder.append("]");
		return builder.toString();
	}

}
