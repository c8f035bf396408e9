/*
 * Holds one sort key, read from or written as an "order" element.
 */
package com.gallabex.messeinfo.participant.report.participantList;

public class OrderField {
	public String key;
}
