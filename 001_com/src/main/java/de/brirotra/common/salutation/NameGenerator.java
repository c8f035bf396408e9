/*
 * Formats a person's name for address labels, either without degrees or with degree titles and
 * mandate. Last names that UnicodeHelper.isMoreCJK accepts take a separate path: the last name is
 * followed directly by the first name with no space, and the degree variant adds fixed CJK title
 * words. Other names run first name, middle name, nobility, nobility prefix, last name, and
 * NobilityAnalyzer decides which parts show. The degree variant also puts titles before the name
 * and D.B.A., Ph.D. and the mandate after it. An already-analyzed NobilityAnalyzer may be passed
 * in; otherwise one is built from the person's nobility.
 */
package de.brirotra.common.salutation;

import com.gallabex.messeinfo.config.parameterset.AddressLabelConfigParameterSet;
import com.gallabex.messeinfo.contact.Person;
import com.gallabex.util.StringHelper;
import com.gallabex.util.UnicodeHelper;

public class NameGenerator {       
    public static String getNameWithoutDegree( Person person) {
        return getNameWithoutDegree( person, null);
    }
    
	/**
	 * A passed-in analyzer is used as it is, so it must have analyzed this person's nobility. Null
	 * parts are skipped.
	 */
	public static String getNameWithoutDegree( Person person, NobilityAnalyzer nobilityAnalyzer) {
		StringBuilder result = new StringBuilder();

		String firstName   = person.getFirstName();
		String middleName  = person.getMiddleName();
		String nobility    = person.getNobility();           
        String nobilityPrefix = person.getNobilityPrefix();      
		String lastName = person.getLastName();
		
		// The CJK path ignores the middle name, nobility and nobility prefix.
		if (UnicodeHelper.isMoreCJK(person.getLastName())) {
			result.append(person.getLastName());
			if (StringHelper.isNotEmpty(person.getFirstName())) {
				result.append(person.getFirstName());
			}
		}
		else {
			if (nobilityAnalyzer == null ) {
				nobilityAnalyzer = new NobilityAnalyzer();
				nobilityAnalyzer.analyze(nobility);
			}
			
			// Royal titles such as "Fürst" turn this off. Nobility "Fürst", first name "Karl" and
			// last name "Muster" give "Fürst Muster".
			if (firstName != null && nobilityAnalyzer.isFirstNameInAddress()) {
				result.append(firstName);
				result.append(" ");
			}
			if (middleName != null && nobilityAnalyzer.isFirstNameInAddress()) {
				result.append(middleName);
				result.append(" ");
			}
			
			if (nobilityAnalyzer.getNobilityInAddress() != null) {
				// The address form can differ from the input, as "freiherr" becomes "Freiherrn".
				// An unrecognised nobility, or "herzog", yields null and is left out.
				result.append(nobilityAnalyzer.getNobilityInAddress());
				result.append(" ");
			}
			
			/**
			 *  wenn ein Adel angegeben wurde, dann gibts kein von
			 *  nachziehen
			 */
			if (nobilityPrefix != null
				&& (nobility == null || nobilityAnalyzer.isNobilityPrefixInAddress()) )
			{
				// With nobility "Graf", prefix "von" and first name "Karl", this gives "Karl Graf
				// von Muster".
				result.append(nobilityPrefix);
				result.append(" ");
			}
			
			if(lastName != null) {
				result.append(lastName);
			}
		}
		
		return result.toString();
	}
	
  
    public static String getNameWithDegreeAndMandate(
        Person person,
        AddressLabelConfigParameterSet addressLabelConfigParameterSet
    ) {
        return getNameWithDegreeAndMandate( person, addressLabelConfigParameterSet, null);
    }

    
	public static String getNameWithDegreeAndMandate(
	    Person person, 
	    AddressLabelConfigParameterSet addressLabelConfigParameterSet,
	    NobilityAnalyzer nobilityAnalyzer
	) {
		String name = null;

		/**
		 *  dekodieren wir nun den Namen
		 */
		if (UnicodeHelper.isMoreCJK(person.getLastName())) {
			name = getNameWithDegreeAndMandate_chinese(person, addressLabelConfigParameterSet, nobilityAnalyzer);
		}
		else {
			name = getNameWithDegreeAndMandate_standard(person, addressLabelConfigParameterSet, nobilityAnalyzer);
		}

		return name;
	}

	
	/**
	 * Degree titles come first, each followed by a space, then the plain name from
	 * getNameWithoutDegree, then the suffixes.
	 */
	private static String getNameWithDegreeAndMandate_standard(
	    Person person, 
	    AddressLabelConfigParameterSet addressLabelConfigParameterSet,
	    NobilityAnalyzer nobilityAnalyzer
	) {
		StringBuilder name = new StringBuilder(200);
		
		String degree = person.getDegree();
		
		DegreeAnalyzer degreeAnalyzer = null;
		if (degree != null) {
			degreeAnalyzer = new DegreeAnalyzer();
			degreeAnalyzer.analyze(degree);
			
			// A professorship adds one "Prof." or "Professor" and at most one "em." and one
			// "h.c.", whatever the counts. Doctorates are still written after it.
			if (degreeAnalyzer.isAnyProf()) {
				if (addressLabelConfigParameterSet != null && addressLabelConfigParameterSet.isWriteOutProf() ) {
					name.append("Professor ");
				}
				else {
					name.append("Prof. ");
				}
				if (degreeAnalyzer.getProfEmCount() > 0) {
					name.append("em. ");
				}
				if (degreeAnalyzer.getProfHcCount() > 0) {
					name.append("h.c. ");
				}
			}
			
			// other doctors
			String dr = null;
			if (addressLabelConfigParameterSet != null && addressLabelConfigParameterSet.isWriteOutDr() ) {
				dr = "Doktor ";
			}
			else {
				dr = "Dr. ";
			}
			// "mult." replaces the plain and medical doctor repetitions, while honorary doctorates
			// are added either way. A plain count of 1 and an honorary count of 1 give "Dr. Dr.
			// h.c. ".
			if (!degreeAnalyzer.isDrMult()) {
				for (int i=0; i<degreeAnalyzer.getDrCount(); i++) {
					name.append(dr);
				}
				for (int i=0; i<degreeAnalyzer.getDrMedCount(); i++) {
					name.append(dr);
					name.append("med. ");
				}
			}
			else {
				name.append(dr);
				name.append("mult. ");
			}
			for (int i=0; i<degreeAnalyzer.getDrHcCount(); i++) {
				name.append(dr);
				name.append("h.c. ");
			}
			
			
			// A null config keeps an unrecognised degree out; it is copied as given only when the
			// config has isIgnoreSimpleDregree false.
			if (!degreeAnalyzer.isRelevantDegree()) {
				
				// maybe there is something else
				if (addressLabelConfigParameterSet != null && !addressLabelConfigParameterSet.isIgnoreSimpleDregree()) {
					// but it is something else, so we add this
					name.append(degree);
					name.append(" ");
				}
			}
		}
		
		name.append( NameGenerator.getNameWithoutDegree(person, nobilityAnalyzer) );
		
		if (degreeAnalyzer != null) {
			// These are appended after the name, giving for example "Dr. Karl Muster, Ph.D.".
			if (degreeAnalyzer.getDbaCount() > 0) {
				name.append(", D.B.A.");
			}
			if (degreeAnalyzer.getPhdCount() > 0) {
				name.append(", Ph.D.");
			}
		}

		String mandate = person.getMandate();
		if (StringHelper.isNotEmpty( mandate) ) {
			name.append(", ");
			name.append(mandate);
		}
		
		return name.toString();
	}


	/**
	 * Generates a concatenation of last name, first name and degree titles
	 * for Chinese names that are put into the last name of the person.
	 */
	private static String getNameWithDegreeAndMandate_chinese(
	    Person person, 
	    AddressLabelConfigParameterSet addressLabelConfigParameterSet,
	    NobilityAnalyzer nobilityAnalyzer
	) {
		StringBuilder sb = new StringBuilder(200);

		// Parts are trimmed here but not on the standard path.
		String degree = StringHelper.trim( person.getDegree() );
		String firstName = StringHelper.trim( person.getFirstName() );
		String lastName = StringHelper.trim( person.getLastName() );
        
		sb.append(lastName);
		if (StringHelper.isNotEmpty(firstName)) {
			sb.append(firstName);
		}
		
		if (degree != null) {
			DegreeAnalyzer degreeAnalyzer = new DegreeAnalyzer();
			degreeAnalyzer.analyze(degree);
			
			// With both a professorship and a doctorate, both title words are written, professor
			// first. The mandate is not appended on this path.
			if (degreeAnalyzer.isAnyDr() && degreeAnalyzer.isAnyProf()) {
				sb.append("教授");
				sb.append("医生");
			}
			else {
				if (degreeAnalyzer.isAnyProf()) {
					sb.append("教授");
				}
				else if (degreeAnalyzer.isAnyDr()) {
					sb.append("医生");
				}
			}
			// TODO What about em, hc and dba and phd?
		}
		
		return sb.toString();
	}


}
