/*
 * One select entry: a key and a label that may be null.
 */
package com.gallabex.messeinfo.participant.report.participantList;

public class SelectField {
	public String key;
	public String label;
}
