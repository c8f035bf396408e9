/*
 * Holds one set of SMTP connection settings (host, plain and SSL port, SSL and TSL flags,
 * credentials) and two sending parameters: chunk size and time interval. validate trims the text
 * fields, checks every field against the limit constants and collects the failures in an
 * InvalidValuesException. The valid flag records that a check passed, and the text, port and flag
 * setters clear it again. isEmpty and isComplete classify a partly filled instance without
 * validating it, and equals, hashCode and clone compare or copy all the settings.
 */
package com.gallabex.messeinfo.email.data;

import com.gallabex.messeinfo.email.EmailLabel;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.util.StringHelper;

import java.io.Serializable;

public class SmtpSettingsVO implements Cloneable, Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Ports are accepted in the range 0 to 65535 inclusive, while the text fields allow at most
	 * 100 characters.
	 */
	public static final int MAX_LENGTH_SMTP_HOST = 100;
	public static final int MAX_VALUE_SMTP_SSL_PORT = 65535;
	public static final int MAX_VALUE_SMTP_PORT = 65535;
	public static final int MIN_VALUE_SMTP_PORT = 0;
	public static final int MIN_VALUE_SMTP_SSL_PORT = 0;
	public static final int MAX_LENGTH_SMTP_USER = 100;
	public static final int MAX_LENGTH_SMTP_PASSWORD = 100;
	public static final int MIN_VALUE_SMTP_CHUNK_SIZE = 1;
	public static final int MAX_VALUE_SMTP_CHUNK_SIZE = 100000;
	public static final int MIN_VALUE_SMTP_TIME_INTERVAL = 0;
	public static final int MAX_VALUE_SMTP_TIME_INTERVAL = 3600;

	public static final String FIELD_SMTP_HOST = "host";
	public static final String FIELD_SMTP_PORT = "port";
	public static final String FIELD_SMTP_SSL_PORT = "sslPort";
	public static final String FIELD_SMTP_SSL = "ssl";
	public static final String FIELD_SMTP_TSL = "tsl";
	public static final String FIELD_SMTP_USER = "userName";
	public static final String FIELD_SMTP_PASSWORD = "password";
	public static final String FIELD_SMTP_CHUNK_SIZE = "chunkSize";
	public static final String FIELD_SMTP_TIME_INTERVAL = "timeInterval";

	/**
	 * Host, ports, user and password may be null, but chunk size and time interval are primitives
	 * and are checked as required values.
	 */
	public static final boolean NULL_ALLOWED_SMTP_HOST = true;
	public static final boolean NULL_ALLOWED_SMTP_PORT = true;
	public static final boolean NULL_ALLOWED_SMTP_SSL_PORT =  true;
	public static final boolean NULL_ALLOWED_SMTP_USER = true;
	public static final boolean NULL_ALLOWED_SMTP_PASSWORD = true;

	public static final boolean NULL_ALLOWED_SMTP_CHUNK_SIZE = false;
	public static final boolean NULL_ALLOWED_SMTP_TIME_INTERVAL = false;

	public static final int DEFAULT_CHUNK_SIZE = 100;
	public static final int DEFAULT_TIME_INTERVAL = 0;

	/**
	 * Set to true only by validate(ive) or copied by copyFrom; the constructor and the setters for
	 * host, ports, flags, user and password reset it to false.
	 */
	private boolean valid = false;

	private String host;
	private Integer port;
	private Integer sslPort;
	private boolean ssl;
	private boolean tsl;
	private String user;
	private String password;
	private int chunkSize = DEFAULT_CHUNK_SIZE;
	private int timeInterval = DEFAULT_TIME_INTERVAL;

	public SmtpSettingsVO() {
	}

	/**
	 * Chunk size and interval go through their setters, so a chunk size of 0 becomes 100 and an
	 * interval of -1 becomes 0.
	 */
	public SmtpSettingsVO(String host, Integer port, String user, String password, boolean ssl, Integer sslPort, boolean tsl, int chunkSize, int timeInterval) {
		this.valid = false;
		this.host = host;
		this.port = port;
		this.sslPort = sslPort;
		this.ssl = ssl;
		this.tsl = tsl;
		this.user = user;
		this.password = password;

		this.setChunkSize(chunkSize);
		this.setTimeInterval(timeInterval);
	}

	/**
	 * Copies the valid flag as well, so the target is reported valid exactly when the source was.
	 */
	public void copyFrom(SmtpSettingsVO smtpSettingsVO) {
		this.valid = smtpSettingsVO.valid;
		this.host = smtpSettingsVO.host;
		this.port = smtpSettingsVO.port;
		this.sslPort = smtpSettingsVO.sslPort;
		this.ssl = smtpSettingsVO.ssl;
		this.tsl = smtpSettingsVO.tsl;
		this.user = smtpSettingsVO.user;
		this.password = smtpSettingsVO.password;

		this.chunkSize = smtpSettingsVO.chunkSize;
		this.timeInterval = smtpSettingsVO.timeInterval;
	}

	/**
	 * Uses a fresh collector, so it throws only for failures found in this instance, carrying
	 * every failed check rather than just the first.
	 */
	public void validate() throws InvalidValuesException {
		InvalidValuesException ive = new InvalidValuesException();
		validate(ive);
		if(ive.count() > 0){
			throw ive;
		}
	}

	/**
	 * Trimming writes back into the fields, so validation changes the stored host, user and
	 * password. The valid flag is set from the collector's total count, so entries the caller
	 * already added keep this instance marked invalid.
	 */
	public void validate(InvalidValuesException ive) {
		host = StringHelper.trim(host);
		user = StringHelper.trim(user);
		password = StringHelper.trim(password);

		ive.add(InvalidValue.checkString(host, EmailLabel.Host.getString(), NULL_ALLOWED_SMTP_HOST, MAX_LENGTH_SMTP_HOST));

		ive.add(InvalidValue.checkString(user, EmailLabel.UserName.getString(), NULL_ALLOWED_SMTP_USER, MAX_LENGTH_SMTP_USER));

		ive.add(InvalidValue.checkString(password, EmailLabel.Password.getString(), NULL_ALLOWED_SMTP_PASSWORD, MAX_LENGTH_SMTP_PASSWORD));

		ive.add(InvalidValue.checkInteger(port, EmailLabel.Port.getString(), NULL_ALLOWED_SMTP_PORT, MAX_VALUE_SMTP_PORT, MIN_VALUE_SMTP_PORT));
		ive.add(InvalidValue.checkInteger(sslPort, EmailLabel.Port.getString(), NULL_ALLOWED_SMTP_SSL_PORT, MAX_VALUE_SMTP_SSL_PORT, MIN_VALUE_SMTP_SSL_PORT));

		// The chunk size has no upper cap in its setter: setChunkSize(200000) stores 200000, and
		// only this range check, 1 to 100000, reports it.
		ive.add(InvalidValue.checkInteger(this.chunkSize, FIELD_SMTP_CHUNK_SIZE, NULL_ALLOWED_SMTP_CHUNK_SIZE, MAX_VALUE_SMTP_CHUNK_SIZE,
				MIN_VALUE_SMTP_CHUNK_SIZE));

		ive.add(InvalidValue.checkInteger(this.timeInterval, FIELD_SMTP_TIME_INTERVAL, NULL_ALLOWED_SMTP_TIME_INTERVAL, MAX_VALUE_SMTP_TIME_INTERVAL,
				MIN_VALUE_SMTP_TIME_INTERVAL));


		if (ive.count() == 0) {
			this.valid = true;
		}
	}

	/**
	 * True only when every field still has its default, as after the no-argument constructor;
	 * setting ssl alone, or a chunk size of 50, makes it non-empty.
	 */
	public boolean isEmpty() {
		boolean empty =
				StringHelper.isEmpty(host)
						&& port == null
						&& sslPort == null
						&& !ssl
						&& !tsl
						&& StringHelper.isEmpty(user)
						&& StringHelper.isEmpty(password)
						&& chunkSize == DEFAULT_CHUNK_SIZE
						&& timeInterval == DEFAULT_TIME_INTERVAL;

		return empty;
	}

	/**
	 * Requires only a non-empty host and a non-null port; the credentials and SSL settings may
	 * still be missing.
	 */
	public boolean isComplete() {
		boolean empty =
				StringHelper.isNotEmpty(host)
						&& port != null;

		return empty;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.valid = false;
		this.host = host;
	}

	public Integer getPort() {
		return port;
	}

	public void setPort(Integer port) {
		this.valid = false;
		this.port = port;
	}

	public Integer getSslPort() {
		return sslPort;
	}

	public void setSslPort(Integer sslPort) {
		this.valid = false;
		this.sslPort = sslPort;
	}

	public boolean isSsl() {
		return ssl;
	}

	public void setSsl(boolean ssl) {
		this.valid = false;
		this.ssl = ssl;
	}

	public boolean isTsl() {
		return tsl;
	}

	public void setTsl(boolean tsl) {
		this.valid = false;
		this.tsl = tsl;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.valid = false;
		this.user = user;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.valid = false;
		this.password = password;
	}

	public int getChunkSize() {
		return chunkSize;
	}

	/**
	 * Zero or a negative value is replaced by the default, so setChunkSize(-5) stores 100.
	 */
	public void setChunkSize(int chunkSize) {
		if(chunkSize <= 0) {
			chunkSize = DEFAULT_CHUNK_SIZE;
		}

		this.chunkSize = chunkSize;
	}

	public int getTimeInterval() {
		return timeInterval;
	}

	/**
	 * Only negative values fall back to the default; zero is kept as a legitimate interval.
	 */
	public void setTimeInterval(int timeInterval) {
		if(timeInterval < 0) {
			timeInterval = DEFAULT_TIME_INTERVAL;
		}

		this.timeInterval = timeInterval;
	}

	@Override
	public SmtpSettingsVO clone() {
		try {
			return (SmtpSettingsVO) super.clone();
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((host == null) ? 0 : host.hashCode());
		result = prime * result + ((password == null) ? 0 : password.hashCode());
		result = prime * result + ((port == null) ? 0 : port.hashCode());
		// 1231 and 1237 are the values Boolean.hashCode uses for true and false.
		result = prime * result + (ssl ? 1231 : 1237);
		result = prime * result + ((sslPort == null) ? 0 : sslPort.hashCode());
		result = prime * result + (tsl ? 1231 : 1237);
		result = prime * result + ((user == null) ? 0 : user.hashCode());
		result = prime * result + chunkSize;
		result = prime * result + timeInterval;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof SmtpSettingsVO))
			return false;
		SmtpSettingsVO other = (SmtpSettingsVO) obj;
		if (host == null) {
			if (other.host != null)
				return false;
		} else if (!host.equals(other.host))
			return false;
		if (password == null) {
			if (other.password != null)
				return false;
		} else if (!password.equals(other.password))
			return false;
		if (port == null) {
			if (other.port != null)
				return false;
		} else if (!port.equals(other.port))
			return false;
		if (ssl != other.ssl)
			return false;
		if (sslPort == null) {
			if (other.sslPort != null)
				return false;
		} else if (!sslPort.equals(other.sslPort))
			return false;
		if (tsl != other.tsl)
			return false;
		if (user == null) {
			if (other.user != null)
				return false;
		} else if (!user.equals(other.user))
			return false;
		if(chunkSize != other.chunkSize)
			return false;
		if(timeInterval != other.timeInterval)
			return false;
		return true;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder(512);
		builder.append(this.getClass().getName());
		builder.append("\n").append(" - host=").append(this.host);
		builder.append("\n").append(" - port=").append(this.port);
		builder.append("\n").append(" - user=").append(this.user);
		return builder.toString();
	}
}
