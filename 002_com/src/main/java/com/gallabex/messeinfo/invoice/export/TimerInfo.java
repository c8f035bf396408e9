/*
 * Copies the next timeout, remaining time, info and string form of an EJB Timer, plus the simple
 * class name of a given bean, into a Serializable value object. A null timer or bean leaves its
 * fields at null or zero.
 */
package com.gallabex.messeinfo.invoice.export;

import java.io.Serializable;
import java.util.Date;

import javax.ejb.Timer;

public class TimerInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Date nextTimeout;
	private long timeRemaining;
	private Serializable info;
	private String stringValue;
	private String beanClassName;

	public TimerInfo(Timer timer, Object bean) {
		if (timer != null) {
			this.nextTimeout = timer.getNextTimeout();
			this.timeRemaining = timer.getTimeRemaining();
			// The timer's info is kept as its toString result, so this field holds either a String
			// or null.
			this.info = (timer.getInfo() != null) ? timer.getInfo().toString() : null;
			this.stringValue = timer.toString();
		}

		if (bean != null) {
			this.beanClassName = bean.getClass().getSimpleName();
		}
	}

	public Date getNextTimeout() {
		return nextTimeout;
	}

	public long getTimeRemaining() {
		return timeRemaining;
	}

	public Serializable getInfo() {
		return info;
	}

	public String getStringValue() {
		return stringValue;
	}

	public String getBeanClassName() {
		return beanClassName;
	}

}
