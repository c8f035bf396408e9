/*
 * Builds German letter salutations for a Person and, when getSecondPerson is set, for a couple.
 * getSalutation decides whether the pair can share one merged line or needs two full salutations.
 * getSingleSalutation renders each one by testing gender, administrative title, academic degree
 * and configured degree rules in a fixed order. getPrefix supplies the opening words and the
 * inherited getName helpers append the name, while the salutationConfigParameterSet field controls
 * how Prof, Dr and plain degrees are written.
 */
package de.brirotra.common.salutation;

import com.gallabex.messeinfo.config.parameterset.SalutationConfigParameterSet;
import com.gallabex.messeinfo.contact.Person;
import com.gallabex.util.EqualsHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.common.Gender;

public class SalutationGeneratorDE extends AbstractSalutationGenerator {

	private static final long serialVersionUID = 1L;

	@Override
	public String getLanguage() {
		return "de";
	}


	public SalutationGeneratorDE(SalutationConfigParameterSet salutationConfigParameterSet) {
		super(salutationConfigParameterSet);
	}


	@Override
	public String getSalutation(Person person) {
		StringBuilder salutation = new StringBuilder(200);

		if (person != null) {
			Person person2 = person.getSecondPerson();

			// single salutation if there is no second person or a gender is unknown or an organization
			if (person2 == null ||
				person.getGenderAsGender() == Gender.UNKNOWN ||
				person.getGenderAsGender() == Gender.ORGANIZATION ||
				person2.getGenderAsGender() == Gender.UNKNOWN ||
				person2.getGenderAsGender() == Gender.ORGANIZATION
				) {

				// A missing partner, or an UNKNOWN or ORGANIZATION gender on either side, falls
				// back to the first person's single salutation, and the second person is then
				// ignored.
				return getSingleSalutation(person);
			}

			// Two full salutations are needed when either person is DIVERSE, when last names or
			// nobility prefixes differ, or when anyone carries a degree, nobility, mandate or
			// function; only otherwise is one shared surname merged into a single line.
			if (
					(person.getGenderAsGender() == Gender.DIVERSE) || (person2.getGenderAsGender() == Gender.DIVERSE) ||

					// is last name different or nobility different or degree or nobility, mandate or function is present for one person???
					! EqualsHelper.isEqual(person.getLastName(), person2.getLastName()) ||
					! EqualsHelper.isEqual(person.getNobilityPrefix(), person2.getNobilityPrefix()) ||
					person.getDegree() != null ||
					person.getNobility() != null ||
					person.getMandate() != null ||
					person.getFunction() != null ||
					person2.getDegree() != null ||
					person2.getNobility() != null ||
					person2.getMandate() != null ||
					person2.getFunction() != null
				) {

				Gender gender = person.getGenderAsGender();
				Gender gender2 = person2.getGenderAsGender();
				String sal1 = getSingleSalutation(person);
				String sal2 = getSingleSalutation(person2);

				// the man comes first unless the woman has an admin title or a mandate
				if (gender == Gender.FEMALE && gender2 == Gender.MALE) {
					// Only the first person's admin title and mandate are checked, so a woman
					// listed first with either one keeps first place; otherwise the man's line is
					// swapped ahead.
					if (person.getAdminTitle() == null && person.getMandate() == null) {
						// get sal2 first
						String tmp = sal1;
						sal1 = sal2;
						sal2 = tmp;
					}
				}

				// Example: sal1 "Sehr geehrte Frau Beispiel" and sal2 "Sehr geehrter Herr Muster"
				// are swapped, giving "Sehr geehrter Herr Muster", a line break, then "und sehr
				// geehrte Frau Beispiel"; lowercasing the first character lets the second line
				// continue the sentence.
				salutation.append(sal1);
				salutation.append("\nund ");
				salutation.append(Character.toLowerCase(sal2.charAt(0)));
				salutation.append(sal2.substring(1));
			} else if (person.getGenderAsGender() != person2.getGenderAsGender()) {
				// Genders differ here while last names match and no titles exist, so only the
				// first person's name follows the combined Herr und Frau.
				salutation.append("Sehr geehrter Herr und Frau ");
				salutation.append( getName(person) );
			} else if (person.getGenderAsGender() == Gender.MALE && person2.getGenderAsGender() == Gender.MALE) {
				salutation.append("Sehr geehrte Herren ");
				salutation.append( getName(person) );
			} else if (person.getGenderAsGender() == Gender.FEMALE && person2.getGenderAsGender() == Gender.FEMALE) {
				salutation.append("Sehr geehrte Damen ");
				salutation.append( getName(person) );
			}
		}

		return salutation.toString();
	}


	/**
	 * Branches are tested top to bottom and the first match wins, so an admin title outranks a
	 * Prof or Dr degree, and Prof outranks Dr when the analyzer reports both.
	 */
	private String getSingleSalutation(Person person) {
		StringBuilder salutation = new StringBuilder(200);

		Gender gender = person.getGenderAsGender();
		String degree = person.getDegree();
		String nobility = person.getNobility();
		String adminTitle = person.getAdminTitle();

		DegreeAnalyzer degreeAnalyzer = new DegreeAnalyzer();
		degreeAnalyzer.analyze(degree);

		NobilityAnalyzer nobilityAnalyzer = new NobilityAnalyzer();
		nobilityAnalyzer.analyze(nobility);


		// Null, UNKNOWN and ORGANIZATION all get the neutral plural greeting, whatever titles or
		// degree are set.
		if (gender == Gender.ORGANIZATION || gender == Gender.UNKNOWN || gender == null) {
			salutation.append( "Sehr geehrte Damen und Herren" );
		}
		else if ( AdminTitleAnalyzer.isBundespraesident(adminTitle) ) {
			if (gender == Gender.MALE) {
				salutation.append( "Sehr verehrter Herr Bundespräsident" );
			}
			else if (gender == Gender.FEMALE) {
				salutation.append( "Sehr verehrte Frau Bundespräsidentin" );
			}
			else if (gender == Gender.DIVERSE) {
				salutation.append( "Sehr verehrter Bundespräsident" );
			}
		}
		else if ( AdminTitleAnalyzer.isBundeskanzler(adminTitle) ) {
			if (gender == Gender.MALE) {
				salutation.append( "Sehr geehrter Herr Bundeskanzler" );
			}
			else if (gender == Gender.FEMALE) {
				salutation.append( "Sehr geehrte Frau Bundeskanzlerin" );
			}
			else if (gender == Gender.DIVERSE) {
				salutation.append( "Sehr geehrter Bundeskanzler" );
			}
		}
		else if ( AdminTitleAnalyzer.isRegierenderBuergermeister(adminTitle) ) {
			// isRegierenderBuergermeister is tested before isBuergermeister, so a title accepted
			// by both tests gets the Regierender form.
			if (gender == Gender.MALE) {
				salutation.append( "Sehr geehrter Herr Regierender Bürgermeister" );
			}
			else if (gender == Gender.FEMALE) {
				salutation.append( "Sehr geehrte Frau Regierende Bürgermeisterin" );
			}
			else if (gender == Gender.DIVERSE) {
				salutation.append( "Sehr geehrter Regierender Bürgermeister*" );
			}
		}
		else if ( AdminTitleAnalyzer.isBuergermeister(adminTitle) ) {
			if (gender == Gender.MALE) {
				salutation.append( "Sehr geehrter Herr Bürgermeister" );
			}
			else if (gender == Gender.FEMALE) {
				salutation.append( "Sehr geehrte Frau Bürgermeisterin" );
			}
			else if (gender == Gender.DIVERSE) {
				salutation.append( "Sehr geehrter Bürgermeister" );
			}
		}
		else if ( AdminTitleAnalyzer.isBotschafter(adminTitle) ) {
			// For ambassadors, Herr or Frau is dropped whenever any raw nobility value exists, and
			// the analyzer's nobility salutation form, if any, is placed between the title and the
			// bare last name.
			salutation.append( getPrefix(person) );
			if (gender == Gender.MALE) {
				if (nobility == null) {
					salutation.append("Herr ");
				}
				salutation.append("Botschafter ");
			}
			else if (gender == Gender.FEMALE) {
				if (nobility == null) {
					salutation.append("Frau ");
				}
				salutation.append("Botschafterin ");
			}
			else if (gender == Gender.DIVERSE) {
				salutation.append("Botschafter ");
			}
			if (nobilityAnalyzer.getNobilityInSalutation() != null) {
				salutation.append( nobilityAnalyzer.getNobilityInSalutation() );
				salutation.append(" ");
			}
			String lastName = StringHelper.avoidNull( person.getLastName() );
			salutation.append(lastName);
		}
		else if ( degreeAnalyzer.isAnyProf() ) {
			salutation.append( getPrefix(person) );
			// Herr or Frau is left out when the analyzer yields a nobility salutation form, and
			// the analyzer is handed on to getName; DIVERSE adds no word here.
			if (nobilityAnalyzer.getNobilityInSalutation() == null) {
				if (gender == Gender.MALE) {
					salutation.append("Herr ");
				} else if (gender == Gender.FEMALE) {
					salutation.append("Frau ");
				} else if (gender == Gender.DIVERSE) {
					// TODO: check *-form for prof
				}
			}
			// Prof is written out when no configuration exists or isWriteOutProf is true, while Dr
			// below is written out only when a configuration asks for it, so a null configuration
			// yields "Professor" but "Dr.".
			if (salutationConfigParameterSet == null || salutationConfigParameterSet.isWriteOutProf()) {
				salutation.append("Professor ");
			}
			else {
				salutation.append("Prof. ");
			}
			salutation.append( getName(person, false, nobilityAnalyzer) );
		}
		else if ( degreeAnalyzer.isAnyDr() ) {
			salutation.append( getPrefix(person) );
			if (nobilityAnalyzer.getNobilityInSalutation() == null) {
				if (gender == Gender.MALE) {
					salutation.append("Herr ");
				} else if (gender == Gender.FEMALE) {
					salutation.append("Frau ");
				} else if (gender == Gender.DIVERSE) {
					// TODO: check *-form for dr
				}
			}
			if (salutationConfigParameterSet != null && salutationConfigParameterSet.isWriteOutDr() ) {
				salutation.append("Doktor ");
			}
			else {
				salutation.append("Dr. ");
			}
			salutation.append( getName(person, false, nobilityAnalyzer) );
		}
		else if ( degree != null && salutationConfigParameterSet != null && !salutationConfigParameterSet.isIgnoreSimpleDregree()) {
			// A degree that is neither Prof nor Dr is copied verbatim only when a configuration
			// exists and does not ignore simple degrees; otherwise the person falls through to the
			// plain gender branches.
			salutation.append( getPrefix(person) );
			if (nobilityAnalyzer.getNobilityInSalutation() == null) {
				if (gender == Gender.MALE) {
					salutation.append("Herr ");
				}
				else if (gender == Gender.FEMALE) {
					salutation.append("Frau ");
				}
				else if (gender == Gender.DIVERSE) {
					// TODO: check *-form for degree
				}
			}
			salutation.append(degree);
			salutation.append(" ");
			salutation.append( getName(person, false, nobilityAnalyzer) );
		}
		else if (gender == Gender.MALE) {
			salutation.append( getPrefix(person) );
			if (nobilityAnalyzer.getNobilityInSalutation() == null) {
				salutation.append("Herr ");
			}
			salutation.append( getName(person, false, nobilityAnalyzer) );
		}
		else if (gender == Gender.FEMALE) {
			salutation.append( getPrefix(person) );
			if (nobilityAnalyzer.getNobilityInSalutation() == null) {
				salutation.append("Frau ");
			}
			salutation.append( getName(person, false, nobilityAnalyzer) );
		}
		else if (gender == Gender.DIVERSE) {
			// DIVERSE without title or degree gets "Guten Tag " from getPrefix and the name with
			// the true flag, with no Herr or Frau.
			salutation.append( getPrefix(person) );
			salutation.append( getName(person, true, nobilityAnalyzer) );
		}

		return salutation.toString();
	}


	/**
	 * Men get "Sehr verehrter " and women "Sehr verehrte " for isBundespraesident or
	 * isBundespraesidentAD titles, women also for any nobility value, with the geehrt forms
	 * otherwise; every other gender, DIVERSE included, gets "Guten Tag ".
	 */
	private String getPrefix(Person person) {
		String result = null;

		String adminTitle = person.getAdminTitle();

		if (person.getGenderAsGender() == Gender.MALE) {
			if (
					AdminTitleAnalyzer.isBundespraesident(adminTitle)
					|| AdminTitleAnalyzer.isBundespraesidentAD(adminTitle)
				) {
				result = "Sehr verehrter ";
			}
			else {
				result = "Sehr geehrter ";
			}
		}
		else if (person.getGenderAsGender() == Gender.FEMALE) {
			if (
					person.getNobility() != null
					|| AdminTitleAnalyzer.isBundespraesident(adminTitle)
					|| AdminTitleAnalyzer.isBundespraesidentAD(adminTitle)
				) {
				result = "Sehr verehrte ";
			}
			else {
				result = "Sehr geehrte ";
			}
		}
		else {
			result = "Guten Tag ";
		}

		return result;
	}
}
