/*
 * Holds an event count, a participant count and a set of country strings twice, once under total
 * and once under current names, as one serializable bundle filled through setters. Every field
 * starts null, and isComplete tells whether all six have been set.
 */
package com.gallabex.messeinfo.kernel.data;

import java.io.Serializable;
import java.util.Set;

public class Statistics implements Serializable {
	private static final long serialVersionUID = 1L;

	private Integer totalEventCount;
	private Integer totalParticipantCount;
	private Set<String> totalCountrySet;

	private Integer currentEventCount;
	private Integer currentParticipantCount;
	private Set<String> currentCountrySet;

	public Integer getTotalEventCount() {
		return totalEventCount;
	}

	public void setTotalEventCount(Integer totalEventCount) {
		this.totalEventCount = totalEventCount;
	}

	public Integer getTotalParticipantCount() {
		return totalParticipantCount;
	}

	public void setTotalParticipantCount(Integer totalParticipantCount) {
		this.totalParticipantCount = totalParticipantCount;
	}

	/**
	 * Returns the stored set itself, so changes made by the caller show in this object.
	 */
	public Set<String> getTotalCountrySet() {
		return totalCountrySet;
	}

	public void setTotalCountrySet(Set<String> totalCountrySet) {
		this.totalCountrySet = totalCountrySet;
	}

	public Integer getCurrentEventCount() {
		return currentEventCount;
	}

	public void setCurrentEventCount(Integer currentEventCount) {
		this.currentEventCount = currentEventCount;
	}

	public Integer getCurrentParticipantCount() {
		return currentParticipantCount;
	}

	public void setCurrentParticipantCount(Integer currentParticipantCount) {
		this.currentParticipantCount = currentParticipantCount;
	}

	public Set<String> getCurrentCountrySet() {
		return currentCountrySet;
	}

	public void setCurrentCountrySet(Set<String> currentCountrySet) {
		this.currentCountrySet = currentCountrySet;
	}

	/**
	 * Returns true only when all six fields are non-null; an empty country set still counts as
	 * set, and zero counts are accepted.
	 */
	public boolean isComplete() {
		if (this.totalEventCount == null
			|| this.totalParticipantCount == null
			|| this.totalCountrySet == null
			|| this.currentEventCount == null
			|| this.currentParticipantCount == null
			|| this.currentCountrySet == null) {

			return false;
		} else {
			return true;
		}
	}
}
