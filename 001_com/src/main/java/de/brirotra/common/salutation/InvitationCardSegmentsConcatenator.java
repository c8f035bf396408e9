/*
 * Assembles one invitation-card line from public segment fields that the caller fills before
 * calling getInvitationCard. Segments are appended in a fixed order, each non-empty one followed
 * by a space, and the trailing space is trimmed at the end. Flags decide where the nobility goes
 * and whether the admin title, degree and first and middle names appear.
 */
package de.brirotra.common.salutation;

import com.gallabex.util.StringHelper;

public class InvitationCardSegmentsConcatenator {
	
	public String preAddressing;
	public String addressing;
	public String nobility;
	
	public String degree;
	public String adminTitle;
	public String mandate;
	
	public String firstName;
	public String middleName;
	public String nobilityPrefix;
	public String lastName;
	
	
	public boolean retiredAdmin;
	public boolean showNobilityAfterFirstName;
	public boolean showAdminTitleEvenIfNobility;
	public boolean hideDegreeWhenNobility;
	public boolean hideFirstAndMiddleName;

	
	/**
	 * For example, preAddressing "S.E.", adminTitle "Botschafter", firstName "Karl", nobility
	 * "Graf" with showNobilityAfterFirstName, nobilityPrefix "von" and lastName "Muster" give
	 * "S.E. Botschafter Karl Graf von Muster".
	 */
	public String getInvitationCard() {
		StringBuilder sb = new StringBuilder();

		appendIfNotEmpty(sb, preAddressing);

		// A set nobility replaces the addressing, so "Herrn" or "Frau" is never written alongside
		// it.
		if (StringHelper.isEmpty(nobility)) {
			appendIfNotEmpty(sb, addressing);
		}
		else {
			if (!showNobilityAfterFirstName) {
				// TODO - should/must address be appended?
				appendIfNotEmpty(sb, nobility);  // TODO or nobilityPrefix  ?
			}
		}

		// wenn retiredAdmin, dann wird der Verwaltungstitel nicht angezeigt
		if (!retiredAdmin) {
			appendIfNotEmpty(sb, adminTitle);
		}
		
		// The degree is dropped only when a nobility is set and hideDegreeWhenNobility is on, as
		// for an ambassador.
		if (StringHelper.isEmpty(nobility)  ||  !hideDegreeWhenNobility) {
			appendIfNotEmpty(sb, degree);
		}

		if (!hideFirstAndMiddleName) {
			appendIfNotEmpty(sb, firstName);
		}
		
		if (showNobilityAfterFirstName) {
			appendIfNotEmpty(sb, nobility);
		}

		if (!hideFirstAndMiddleName) {
			appendIfNotEmpty(sb, middleName);
		}
		
		appendIfNotEmpty(sb, nobilityPrefix);
		
		appendIfNotEmpty(sb, lastName);
		
		String result = sb.toString();
		return StringHelper.trim(result);
	}
	
	
	/**
	 * Skipping empty segments keeps missing parts from leaving double spaces.
	 */
	private void appendIfNotEmpty(StringBuilder sb, String string) {
		if (StringHelper.isNotEmpty(string)) {
			sb.append(string);
			sb.append(" ");
		}
	}
	
}
