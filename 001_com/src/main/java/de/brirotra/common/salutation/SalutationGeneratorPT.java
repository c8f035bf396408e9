/*
 * Builds the salutation for the language code "pt" from a Person and its optional second person.
 * getSalutation pairs people as the sibling generators do: one single form when there is no
 * partner or a gender is unknown or an organization. Otherwise it joins two forms with a line
 * break and "e", lowercasing the first letter of the second form. getSingleSalutation first maps
 * the degree to a gendered form, then picks the greeting by gender.
 */
package de.brirotra.common.salutation;

import com.gallabex.messeinfo.config.parameterset.SalutationConfigParameterSet;
import com.gallabex.messeinfo.contact.Person;

import de.brirotra.common.Gender;

public class SalutationGeneratorPT extends AbstractSalutationGenerator {

	private static final long serialVersionUID = 1L;


	protected SalutationGeneratorPT(SalutationConfigParameterSet salutationConfigParameterSet) {
		super(salutationConfigParameterSet);
	}


	@Override
	public String getLanguage() {
		return "pt";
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
			salutation.append("\ne ");
			// The second form continues the sentence, so only its first character is lowercased:
			// "Exmª Srª ..." becomes "exmª Srª ...".
			salutation.append( Character.toLowerCase( sal2.charAt(0) ) );
			salutation.append( sal2.substring(1) );
		}


		return salutation.toString();
	}


	private String getSingleSalutation(Person person) {
		StringBuilder salutation = new StringBuilder(200);

		Gender gender = person.getGender();
		String degree = person.getDegree();


		// The analyzer classifies the raw degree once. degreePT stays null for a null degree and
		// for any gender other than male or female.
		DegreeAnalyzer degreeAnalyzer = new DegreeAnalyzer();
		degreeAnalyzer.analyze(degree);

		String degreePT = null;
		if (degree != null) {
			if (gender == Gender.FEMALE) {
				// Professor is checked before doctor. A woman gets "Prof" without a period or
				// "Drª", a man gets "Prof." or "Dr.", and any other degree passes through
				// unchanged.
				if (degreeAnalyzer.isAnyProf()) {
					degreePT = "Prof";
				}
				else if (degreeAnalyzer.isAnyDr()) {
					degreePT = "Drª";
				}
				else {
					degreePT = degree;
				}
			}
			else if (gender == Gender.MALE) {
				if (degreeAnalyzer.isAnyProf()) {
					degreePT = "Prof.";
				}
				else if (degreeAnalyzer.isAnyDr()) {
					degreePT = "Dr.";
				}
				else {
					degreePT = degree;
				}
			}
		}


		// An organization, unknown or null gender gives a collective greeting with no name or
		// degree.
		if (
			gender == Gender.ORGANIZATION
			|| gender == Gender.UNKNOWN
			|| gender == null
		) {
			salutation.append("Caros Senhores e Senhoras");
		}
		else if (gender == Gender.MALE) {
			salutation.append("Exmº Sr. ");
			if (degreePT != null) {
				salutation.append(degreePT).append(" ");
			}
			salutation.append(getName(person));
		}
		else if (gender == Gender.FEMALE) {
			salutation.append("Exmª Srª ");
			if (degreePT != null) {
				salutation.append(degreePT).append(" ");
			}
			salutation.append(getName(person));
		}
		else if (gender == Gender.DIVERSE) {
			salutation.append("Bom dia ");
			// The diverse branch ignores degreePT and prints the raw degree with getName receiving
			// false. Without a degree, getName receives true.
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
