package de.brirotra.common.salutation;

import com.gallabex.util.StringHelper;

/**
 * Maps a German nobility title to how it appears in the address, the salutation and the invitation
 * card. Results are read through the getters after analyze.
 */
public class NobilityAnalyzer {
	
	// <out parameters>
	
	/*
	 * The salutation in the address. Example "S.H.".
	 */
	private String salutationInAddress = null;
	
	/*
	 * If the first name has to be put in the address.
	 */
	private boolean firstNameInAddress = true;
	
	/*
	 * If the nobility prefix (e.g. "von") has to be put in the address.
	 */
	private boolean nobilityPrefixInAddress = true;
	
	/*
	 * The nobility in the address, e.g. "Graf".
	 */
	private String nobilityInAddress = null;
	
	/*
	 * The nobility in the salutation, e.g. "Graf".
	 * Same as nobilityInAddress except for "Freiherrn" (in nobilityInAddress) 
	 * and "Freiherr" (in nobilityInSalutation). 
	 */
	private String nobilityInSalutation = null;
	
	private boolean nobilityAfterFirstNameInInvitationCard = true;
	private boolean hideFirstAndMiddleNameInInvitationCard = false;
	// </out parameters>

	
	private void init() {
		salutationInAddress = null;
		firstNameInAddress = true;
		nobilityPrefixInAddress = true;
		nobilityInAddress = null;
		nobilityInSalutation = null;
		nobilityAfterFirstNameInInvitationCard = true;
		hideFirstAndMiddleNameInInvitationCard = false;
	}
	
	// TODO get rid of the wholesale-use of .toLowerCase(), which is locale-sensitive.
	// Since the method is intended for use with German names, locale-sensitivity is wrong.
	// It may introduce hard to track bugs!
	public void analyze(String nobility) {
		// Resets all outputs so one instance can be reused.
		init();
		
		if (StringHelper.isNotEmpty(nobility)) {
			
			// The match is case-insensitive but exact, so extra spaces or words fall through. An
			// unknown title leaves every output at its default.
			String nobilityLC = nobility.toLowerCase();
			
			// nobility titles
			if (nobilityLC.equals("freiherr")) {
				// Freiherr is the only title whose address form ("Freiherrn") differs from its
				// salutation form.
				salutationInAddress = "S.H.";
				nobilityInAddress = "Freiherrn";
				nobilityInSalutation = "Freiherr";
				nobilityAfterFirstNameInInvitationCard = true;
			}
			else if (nobilityLC.equals("freifrau")) {
				salutationInAddress = "I.H.";
				nobilityInAddress = "Freifrau";
				nobilityAfterFirstNameInInvitationCard = true;
			}
			else if (nobilityLC.equals("graf")) {
				salutationInAddress = "S.H.";
				nobilityInAddress = "Graf";
				nobilityAfterFirstNameInInvitationCard = true;
			}
			else if (nobilityLC.equals("gräfin")) {
				salutationInAddress = "I.H.";
				nobilityInAddress = "Gräfin";
				nobilityAfterFirstNameInInvitationCard = true;
			}
			
			else if (nobilityLC.equals("baron")) {
				salutationInAddress = "S.H.";
				nobilityInAddress = "Baron";
				hideFirstAndMiddleNameInInvitationCard = true;
			}
			else if (nobilityLC.equals("baronin")) {
				salutationInAddress = "I.H.";
				nobilityInAddress = "Baronin";
				hideFirstAndMiddleNameInInvitationCard = true;
			}
			else if (nobilityLC.equals("baronesse")) {
				salutationInAddress = "I.H.";
				nobilityInAddress = "Baronesse";
				hideFirstAndMiddleNameInInvitationCard = true;
			}
			else if (nobilityLC.equals("herzog")) {
				// Herzog and Herzogin set no address fields, so the address shows no nobility word
				// for them.
				hideFirstAndMiddleNameInInvitationCard = true;
			}
			else if (nobilityLC.equals("herzogin")) {
				hideFirstAndMiddleNameInInvitationCard = true;
			}
			
			// royal titles
			else if (nobilityLC.equals("fürst")) {
				// Royal titles drop the first name and the prefix from the address, leaving the
				// title and the last name.
				salutationInAddress = "S.D.";
				nobilityInAddress = "Fürst";
				firstNameInAddress = false;
				nobilityPrefixInAddress = false;
				hideFirstAndMiddleNameInInvitationCard = true;
			}
			else if (nobilityLC.equals("fürstin")) {
				salutationInAddress = "I.D.";
				nobilityInAddress = "Fürstin";
				firstNameInAddress = false;
				nobilityPrefixInAddress = false;
				hideFirstAndMiddleNameInInvitationCard = true;
			}
			else if (nobilityLC.equals("prinz")) {
				salutationInAddress = "S.K.H.";
				nobilityInAddress = "Prinz";
				firstNameInAddress = false;
				nobilityPrefixInAddress = false;
				hideFirstAndMiddleNameInInvitationCard = true;
			}
			else if (nobilityLC.equals("prinzessin")) {
				salutationInAddress = "I.K.H.";
				nobilityInAddress = "Prinzessin";
				firstNameInAddress = false;
				nobilityPrefixInAddress = false;
				hideFirstAndMiddleNameInInvitationCard = true;
			}
			
			// The salutation form copies the address form for every title but Freiherr. It stays
			// null for unknown titles.
			if (nobilityInSalutation == null) {
				nobilityInSalutation = nobilityInAddress;
			}
		}
	}
	
	
	public boolean isHideFirstAndMiddleNameInInvitationCard() {
		return hideFirstAndMiddleNameInInvitationCard;
	}

	public boolean isNobilityAfterFirstNameInInvitationCard() {
		return nobilityAfterFirstNameInInvitationCard;
	}


	public String getSalutationInAddress() {
		return salutationInAddress;
	}

	
	public boolean isFirstNameInAddress() {
		return firstNameInAddress;
	}


	public boolean isNobilityPrefixInAddress() {
		return nobilityPrefixInAddress;
	}


	public String getNobilityInAddress() {
		return nobilityInAddress;
	}
	
	
	public String getNobilityInSalutation() {
		return nobilityInSalutation;
	}


}
