/*
 * Builds English salutations for a Person and an optional second person. getSalutation either
 * falls back to the first person's single salutation or joins two single salutations with "and".
 * getSingleSalutation picks one greeting by testing gender, Prof or Dr degree, a configured plain
 * degree and then gender again, in that order, using the inherited getName helpers and the
 * salutationConfigParameterSet field.
 */
package de.brirotra.common.salutation;

import com.gallabex.messeinfo.config.parameterset.SalutationConfigParameterSet;
import com.gallabex.messeinfo.contact.Person;

import de.brirotra.common.Gender;

public class SalutationGeneratorEN extends AbstractSalutationGenerator {

	private static final long serialVersionUID = 1L;

	@Override
	public String getLanguage() {
		return "en";
	}


	public SalutationGeneratorEN(SalutationConfigParameterSet salutationConfigParameterSet) {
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

				// There is no merged couple form: any pair that gets past this check becomes two
				// full lines.
				return getSingleSalutation(person);
			}

			Gender gender = person.getGenderAsGender();
			Gender gender2 = person2.getGenderAsGender();
			String sal1 = getSingleSalutation(person);
			String sal2 = getSingleSalutation(person2);

			// the man comes first unless the woman has an admin title or a mandate
			if (gender == Gender.FEMALE && gender2 == Gender.MALE) {
				// The swap happens only when the female first person has neither admin title nor
				// mandate; for example "Dear Ms. X" and "Dear Mr. Y" become "Dear Mr. Y", a line
				// break, then "and dear Ms. X".
				if (person.getAdminTitle() == null && person.getMandate() == null) {
					// get sal2 first
					String tmp = sal1;
					sal1 = sal2;
					sal2 = tmp;
				}
			}

			salutation.append(sal1);
			salutation.append("\nand ");
			salutation.append(Character.toLowerCase(sal2.charAt(0)));
			salutation.append(sal2.substring(1));
		}

		return salutation.toString();
	}


	private String getSingleSalutation(Person person) {
		StringBuilder salutation = new StringBuilder(200);

		Gender gender = person.getGender();
		String degree = person.getDegree();

		DegreeAnalyzer degreeAnalyzer = new DegreeAnalyzer();
		degreeAnalyzer.analyze(degree);

		// Null, UNKNOWN and ORGANIZATION genders get the neutral greeting before any degree is
		// looked at.
		if (gender == Gender.ORGANIZATION || gender == Gender.UNKNOWN || gender == null) {
			salutation.append( "Dear Madam or Sir" );
		}
		else if ( degreeAnalyzer.isAnyProf() ) {
			salutation.append("Dear ");
			// A null configuration writes "Professor" here but "Dr." below, since the Dr branch
			// needs a configuration that asks for the long form.
			if (salutationConfigParameterSet == null || salutationConfigParameterSet.isWriteOutProf()) {
				salutation.append("Professor ");
			}
			else {
				salutation.append("Prof. ");
			}
			salutation.append( getName(person) );
		}
		else if ( degreeAnalyzer.isAnyDr() ) {
			salutation.append("Dear ");
			if (salutationConfigParameterSet != null && salutationConfigParameterSet.isWriteOutDr() ) {
				salutation.append("Doctor ");
			}
			else {
				salutation.append("Dr. ");
			}
			salutation.append( getName(person) );
		}
		else if ( degree != null && salutationConfigParameterSet != null && !salutationConfigParameterSet.isIgnoreSimpleDregree()) {
			// A degree that is neither Prof nor Dr appears verbatim only with a configuration that
			// does not ignore simple degrees; otherwise Mr. or Ms. is used.
			salutation.append("Dear ");
			salutation.append(degree);
			salutation.append(" ");
			salutation.append( getName(person) );
		}
		else if (gender == Gender.MALE) {
			salutation.append("Dear Mr. ");
			salutation.append( getName(person) );
		}
		else if (gender == Gender.FEMALE) {
			salutation.append("Dear Ms. ");
			salutation.append( getName(person) );
		}
		else if (gender == Gender.DIVERSE) {
			salutation.append("Dear ");
			salutation.append( getName(person, true) );
		}

		return salutation.toString();
	}
}
