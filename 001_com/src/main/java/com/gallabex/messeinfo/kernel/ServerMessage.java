package com.gallabex.messeinfo.kernel;

import com.gallabex.i18n.I18NPattern;

import java.io.Serializable;
import java.util.Date;

/**
 * Notifications may be sent by the server to one or all
 * sessions indicating problems that occurred in there.
 */

// Beim Anlegen einer neuen ServerMessage muss der TYPE_ und PRIO_ Konstanten entsprechend
// in der Datei com.gallabex.messeinfo.kernel.kernel-label Labels angelegt werden.
public class ServerMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	// Constants for types
	public static final int TYPE_INFO        = 0;
	/**
	 * The type and priority values are plain ints; the constructors accept any value without
	 * checking the ranges 0 to 3 and 0 to 2.
	 */
	public static final int TYPE_OK          = 1;
	public static final int TYPE_FAILED      = 2;
	public static final int TYPE_ERROR       = 3;

	// Constants for priorities
	public static final int PRIO_LOW         = 0;
	public static final int PRIO_MEDIUM      = 1;
	public static final int PRIO_HIGH        = 2;

	/**
	 * -1 marks a broadcast to all sessions; it is distinct from a null session ID, which means no
	 * particular session.
	 */
	public static final Long ALL_SESSION_ID = -1L;

	// string constant for model's name
	public static final String SERVER_MESSAGE_MODEL_NAME = "ServerMessage";


	// ID of the Session, the message is meant for
	// Null represents message to an unspecified session, -1 denotes a broadcast
	private Long sessionId;

	private int type;

	private int prio;

	private I18NPattern text;

	private java.util.Date time;

	/**
	 * Held as Object, but only the constructor taking Serializable sets it, which keeps the
	 * message serializable; the five-argument constructor leaves it null.
	 */
	private Object data;

	// constructor
	public ServerMessage(Long sessionId, I18NPattern text, int type, int prio, java.util.Date time) {
		this(sessionId, text, type, prio, time, null);
	}

	public ServerMessage(Long sessionId, I18NPattern text, int type, int prio, java.util.Date time, Serializable data) {
		this.sessionId = sessionId;
		this.text = text;
		this.type = type;
		this.prio = prio;
		this.time = time;
		this.data = data;
	}


	// getter
	public I18NPattern getText() {
		return text;
	}

	public Long getSessionId() {
		return sessionId;
	}

	public int getType() {
		return type;
	}

	public int getPrio() {
		return prio;
	}

	public java.util.Date getTime() {
		return time;
	}


	@Override
	public String toString() {
		// A null session ID or null text is rendered as "?".
		return " SessionId:" + (sessionId != null ? sessionId.toString() : "?") + " Type:" + type + " Prio:" + prio + " Date:" + time + " Text:" + (text != null ? text.getString() : "?");
	}


	// getter
	public Object getData() {
		return data;
	}
}
