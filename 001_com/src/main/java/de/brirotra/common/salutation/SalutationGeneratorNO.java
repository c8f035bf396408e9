/*
 * Builds the salutation for the language code "no" from a Person and its optional second person.
 * getSalutation returns one single form when there is no partner or when either gender is unknown
 * or an organization. Otherwise it joins two forms from getSingleSalutation with a line break and
 * "og", lowercasing the first letter of the second form. Names come from the inherited getName.
 */
package de.brirotra.common.salutation;

import com.gallabex.messeinfo.config.parameterset.SalutationConfigParameterSet;
import com.gallabex.messeinfo.contact.Person;
import com.gallabex.util.StringHelper;

import de.brirotra.common.Gender;

public class SalutationGeneratorNO  extends AbstractSalutationGenerator {

	private static final long serialVersionUID = 1L;


	protected SalutationGeneratorNO(SalutationConfigParameterSet salutationConfigParameterSet) {
		super(salutationConfigParameterSet);
	}


	@Override
	public String getLanguage() {
		return "no";
	}


	@Override
	public String getSalutation(Person person) {
		StringBuilder salutation = new StringBuilder(200);

		if (person != null) {
			Person person2 = person.getSecondPerson();
			if (
				person2 == null
				|| person.getGenderAsGender() == Gender.UNKNOWN
				|| person.getGenderAsGender() == Gender.ORGANIZATION
				|| person2.getGenderAsGender() == Gender.UNKNOWN
				|| person2.getGenderAsGender() == Gender.ORGANIZATION
			) {
				return getSingleSalutation(person);
			}

			Gender gender1 = person.getGenderAsGender();
			Gender gender2 = person2.getGenderAsGender();

			String sal1 = getSingleSalutation(person);
			String sal2 = getSingleSalutation(person2);


			// if the first person is a woman and has no precedence title, take the man's salutation first
			if (
				gender1 == Gender.FEMALE
				&& gender2 == Gender.MALE
				&& person.getAdminTitle() == null
				&& person.getMandate() == null
			) {
				// Only the strings swap, so the connector and the lowercasing apply to whichever
				// form ends up second. Admin title and mandate count as precedence titles here.
				String tmp = sal1;
				sal1 = sal2;
				sal2 = tmp;
			}

			salutation.append(sal1);
			salutation.append("\nog ");
			// The second form continues the sentence, so only its first character is lowercased:
			// "Kjære Kone ..." becomes "kjære Kone ...".
			salutation.append( Character.toLowerCase( sal2.charAt(0) ) );
			salutation.append( sal2.substring(1) );
		}

		return salutation.toString();
	}


	private String getSingleSalutation(Person person) {
		StringBuilder salutation = new StringBuilder(200);

		Gender gender = person.getGender();
		String degree = person.getDegree();


		// An organization, unknown or null gender gives a collective greeting with no name or
		// degree.
		if (
			gender == Gender.ORGANIZATION
			|| gender == Gender.UNKNOWN
			|| gender == null
		) {
			salutation.append("Kjære damer og herrer");
		}
		else if (gender == Gender.MALE) {
			salutation.append("Kjære Herre ");
			if (StringHelper.isNotEmpty(degree)) {
				salutation.append(degree).append(" ");
			}
			salutation.append(getName(person));
		}
		else if (gender == Gender.FEMALE) {
			salutation.append("Kjære Kone ");
			if (StringHelper.isNotEmpty(degree)) {
				salutation.append(degree).append(" ");
			}
			salutation.append(getName(person));
		}
		else if (gender == Gender.DIVERSE) {
			salutation.append("God dag ");
			// For the diverse case, a non-null degree is printed and getName receives false.
			// Without a degree, getName receives true.
			if (degree != null) {
				salutation.append(degree).append(" ");
				salutation.append(getName(person, false));
			}
			else {
				salutation.append(getName(person, true));
			}
		}

		return salutation.toString();
	}

}
