/*
 * Builds German invitation-card address lines for a single person or for a couple. For a couple,
 * getInvitationCard builds each person's line on its own, orders the two by gender and active
 * admin title, and joins them with a newline and "und". getSingleInvitationCard fills an
 * InvitationCardSegmentsConcatenator and lets it assemble the string. Addressing and diplomatic or
 * political title forms are chosen by gender, the degree text is shaped by the config, and
 * nobility placement flags come from NobilityAnalyzer. The config inherited from the base class
 * may be null, and each check below decides for itself what null means.
 */
package de.brirotra.common.salutation;

import com.gallabex.messeinfo.config.parameterset.InvitationCardConfigParameterSet;
import com.gallabex.messeinfo.contact.Person;
import com.gallabex.util.StringHelper;

import de.brirotra.common.Gender;

/**
 * This class creates the invitation card.
 */
public class InvitationCardGeneratorDE extends AbstractInvitationCardGenerator {

	private static final long serialVersionUID = 1L;



	@Override
	public String getLanguage() {
		return "de";
	}
	
	
	public InvitationCardGeneratorDE(InvitationCardConfigParameterSet invitationCardConfigParameterSet) {
		super(invitationCardConfigParameterSet);
	}
	
	
	@Override
	public String getInvitationCard(Person person) {
		StringBuilder salutation = new StringBuilder(200);

		// A null person yields an empty string instead of an exception.
		if (person != null) {
			Person secondPerson = person.getSecondPerson();
			if (secondPerson == null) {
				// Einzelperson
				return getSingleInvitationCard(person);
			}
			else {
				// es sind zwei Personen

				String sal1 = getSingleInvitationCard(person);
				String sal2 = getSingleInvitationCard(secondPerson);

				// A title counts as active when it is set and, lowercased, does not end with
				// "a.d."; "Staatssekretär a.D." is therefore not active.
				boolean personIsActiveAdmin       = !(person.getAdminTitle() == null       || person.getAdminTitle().toLowerCase().endsWith("a.d."));
				boolean secondPersonIsActiveAdmin = !(secondPerson.getAdminTitle() == null || secondPerson.getAdminTitle().toLowerCase().endsWith("a.d."));

				// && binds tighter than ||. The lines are swapped when the first person is a woman
				// without an active title, or the second is a woman with one. A man listed first
				// with a woman holding "Ministerin" is swapped, so she comes first. A woman listed
				// first without a title, with a man second, is swapped, so he comes first.
				if (person.isFemale() && !personIsActiveAdmin || secondPerson.isFemale() && secondPersonIsActiveAdmin) {
					// a woman is put second, unless she holds an active admin title
					String tmp = sal1;
					sal1 = sal2;
					sal2 = tmp;
				}

				salutation.append(sal1);
				// Joins the lines, for example "Herrn Max Muster" and "Frau Eva Muster", as "Herrn
				// Max Muster\nund Frau Eva Muster".
				salutation.append("\nund ");
				salutation.append(sal2);
			}
		}

		return salutation.toString();
	}

	
	private String getSingleInvitationCard(Person person) {
		InvitationCardSegmentsConcatenator concatenator = new InvitationCardSegmentsConcatenator();
		
		Gender gender = person.getGenderAsGender();

		// With no config, "Herrn" or "Frau" is always written. A gender other than MALE or FEMALE
		// gets no addressing at all.
		if (invitationCardConfigParameterSet == null || invitationCardConfigParameterSet.isContainsHerrnFrau() ) {
			if (gender == Gender.MALE) {
				concatenator.addressing = "Herrn";
			}
			else if (gender == Gender.FEMALE) {
				concatenator.addressing = "Frau";
			}
		}
		
		concatenator.firstName         = person.getFirstName();
		concatenator.middleName        = person.getMiddleName();
		concatenator.nobilityPrefix = person.getNobilityPrefix();
		concatenator.lastName     = person.getLastName();
		
		// Compute other segments
		
		String degree     = person.getDegree();
		String nobility      = person.getNobility();
		String adminTitle = person.getAdminTitle();

		DegreeAnalyzer degreeAnalyzer = new DegreeAnalyzer();
		degreeAnalyzer.analyze(degree);
		
		NobilityAnalyzer nobilityAnalyzer = new NobilityAnalyzer();
		nobilityAnalyzer.analyze(nobility);
		
		// The title checks run in order and the first match wins. A recognised title is replaced
		// by a gender form fixed here, while an unrecognised title is copied as given. For an
		// ambassador, the degree is hidden whenever a nobility is present, whatever the gender.
		if (AdminTitleAnalyzer.isBotschafter(adminTitle)) {
			concatenator.hideDegreeWhenNobility = true;
			
			if (gender == Gender.MALE) {
				concatenator.preAddressing = "S.E.";
				concatenator.adminTitle = "Botschafter";
			}
			else if (gender == Gender.FEMALE) {
				concatenator.preAddressing = "I.E.";
				concatenator.adminTitle = "Botschafterin";
			}
			else if (gender == Gender.DIVERSE) {
				concatenator.preAddressing = "S.E.";
				concatenator.adminTitle = "Botschafter";
			}
		}
		else if (AdminTitleAnalyzer.isGesandter(adminTitle)) {
			if (gender == Gender.MALE) {
				concatenator.adminTitle = "Gesandten";
			}
			else if (gender == Gender.FEMALE) {
				concatenator.adminTitle = "Gesandte";
			}
			else if (gender == Gender.DIVERSE) {
				concatenator.adminTitle = "Gesandter";
			}
		}
		else if (AdminTitleAnalyzer.isBevollmächtigterBeimBund(adminTitle)) {
			if (gender == Gender.MALE) {
				concatenator.adminTitle = "Bevollmächtigten";
			}
			else if (gender == Gender.FEMALE) {
				concatenator.adminTitle = "Bevollmächtigte";
			}
			else if (gender == Gender.DIVERSE) {
				concatenator.adminTitle = "Bevollmächtigter";
			}
		}
		else if (AdminTitleAnalyzer.isBundesminister(adminTitle)) {
			if (gender == Gender.MALE) {
				concatenator.adminTitle = "Minister";
			}
			else if (gender == Gender.FEMALE) {
				concatenator.adminTitle = "Ministerin";
			}
			else if (gender == Gender.DIVERSE) {
				concatenator.adminTitle = "Minister";
			}
		}
		else if (AdminTitleAnalyzer.isBundespraesident(adminTitle)) {
			if (gender == Gender.MALE) {
				concatenator.adminTitle = "Bundespräsidenten";
			}
			else if (gender == Gender.FEMALE) {
				concatenator.adminTitle = "Bundespräsidentin";
			}
			else if (gender == Gender.DIVERSE) {
				concatenator.adminTitle = "Bundespräsident";
			}
		}
		else {
			concatenator.adminTitle = adminTitle;
		}

		// This is computed on the raw title, independently of the branch above. When it is true,
		// the concatenator leaves adminTitle out, even a fixed form chosen above.
		concatenator.retiredAdmin = AdminTitleAnalyzer.isRetired(adminTitle);
		
		
		// degree
		
		if (degreeAnalyzer.isAnyProf()) {
			// One professor title is written and any doctorates are dropped, because the doctor
			// handling sits in the else branch. Here a null config means abbreviated forms, and no
			// raw degree is copied.
			if (invitationCardConfigParameterSet != null && invitationCardConfigParameterSet.isWriteOutProf() ) {
				concatenator.degree = "Professor"; 
			}
			else {
				concatenator.degree = "Prof."; 
			}
		}

		else {
			// analyze Dr.
			if (degreeAnalyzer.isAnyDr()) {
				// "Dr. mult." is written once in place of repeating the doctor title for each
				// doctorate.
				if (degreeAnalyzer.isDrMult()) {
					// Dr. mult.
					if (invitationCardConfigParameterSet != null && invitationCardConfigParameterSet.isWriteOutDr() ) {
						concatenator.degree = "Doktor mult."; 
					}
					else {
						concatenator.degree = "Dr. mult."; 
					}
				}
				else {
					// other doctors
					String multDrs;
					if (invitationCardConfigParameterSet != null && invitationCardConfigParameterSet.isWriteOutDr() ) {
						// The doctor title is repeated according to the analyzer's total doctor
						// count, and the result is trimmed before use.
						multDrs = StringHelper.times("Doktor ", degreeAnalyzer.getTotalDrCount());
					}
					else {
						multDrs = StringHelper.times("Dr. ", degreeAnalyzer.getTotalDrCount());
					}
					concatenator.degree = StringHelper.trim( multDrs); 
				}
			}
			else {
				// maybe there is something else
				if (invitationCardConfigParameterSet != null && !invitationCardConfigParameterSet.isIgnoreSimpleDregree()) {
					// but it is something else, so we add this
					concatenator.degree = degree; 
				}
			}
		}
		
		// nobility
		concatenator.nobility = nobility;
		
		// NobilityAnalyzer leaves this flag true in its defaults and in every branch. Titles such
		// as "Baron" or "Fürst" instead hide the first and middle names, so the nobility follows
		// the title and degree directly.
		concatenator.showNobilityAfterFirstName = nobilityAnalyzer.isNobilityAfterFirstNameInInvitationCard();
		concatenator.hideFirstAndMiddleName = nobilityAnalyzer.isHideFirstAndMiddleNameInInvitationCard();
		
		return concatenator.getInvitationCard();
	}

}
