/*
 * Builds French salutations for a Person and an optional second person. When both genders are
 * usable it joins two single salutations with "et"; otherwise it uses the first person's alone.
 * getSingleSalutation uses neither the configuration nor any degree analysis: any degree text
 * replaces Monsieur or Madame verbatim.
 */
package de.brirotra.common.salutation;

import com.gallabex.messeinfo.config.parameterset.SalutationConfigParameterSet;
import com.gallabex.messeinfo.contact.Person;

import de.brirotra.common.Gender;

public class SalutationGeneratorFR extends AbstractSalutationGenerator {

	private static final long serialVersionUID = 1L;

	@Override
	public String getLanguage() {
		return "fr";
	}


	public SalutationGeneratorFR(SalutationConfigParameterSet salutationConfigParameterSet) {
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
				) 
			{
				// With no second person, or with an UNKNOWN or ORGANIZATION gender on either side,
				// only the first person is greeted.
				return getSingleSalutation(person);
			}

			Gender gender = person.getGenderAsGender();
			Gender gender2 = person2.getGenderAsGender();
			String sal1 = getSingleSalutation(person);
			String sal2 = getSingleSalutation(person2);
			// the man comes first unless the woman has an admin title or a mandate
			if (gender == Gender.FEMALE && gender2 == Gender.MALE) {
				// Only the first person's admin title and mandate decide whether the man's line
				// moves ahead; the second line's first letter is lowercased so it reads as "et
				// cher ...".
				if (person.getAdminTitle() == null && person.getMandate() == null) {
					// get sal2 first
					String tmp = sal1;
					sal1 = sal2;
					sal2 = tmp;
				}
			}

			salutation.append(sal1);
			salutation.append("\net ");
			salutation.append(Character.toLowerCase(sal2.charAt(0)));
			salutation.append(sal2.substring(1));
		}
		return salutation.toString();
	}


	private String getSingleSalutation(Person person) {
		StringBuilder salutation = new StringBuilder(200);

		Gender gender = person.getGender();
		String degree = person.getDegree();

		if ( gender == Gender.ORGANIZATION || gender == Gender.UNKNOWN || gender == null ) {
			salutation.append( "Chère Madame, cher Monsieur" );
		}
		else if (gender == Gender.MALE) {
			salutation.append("Cher ");
			// Example: a woman with degree "Dr" gives "Chère Dr " plus the name, and with no
			// degree "Chère Madame " plus the name.
			if (degree == null) {
				salutation.append("Monsieur ");
			}
			else {
				salutation.append(degree).append(" ");
			}
			salutation.append( getName(person) );
		}
		else if (gender == Gender.FEMALE) {
			salutation.append("Chère ");
			if (degree == null) {
				salutation.append("Madame ");
			}
			else {
				salutation.append(degree).append(" ");
			}
			salutation.append( getName(person) );
		}
		else if (gender == Gender.DIVERSE) {
			salutation.append("Bonjour ");
			// DIVERSE gets the neutral "Bonjour "; getName receives false when a degree precedes
			// the name and true when nothing does.
			if (degree != null) {
				salutation.append(degree).append(" ");
				salutation.append( getName(person, false) );
			}
			else {
				salutation.append( getName(person, true) );
			}
		}

		return salutation.toString();
	}
}
