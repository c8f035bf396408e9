/*
 * Builds Vietnamese salutations for a contact and an optional second person. getSalutation decides
 * whether one greeting or two are needed, and getSingleSalutation picks the title for one person
 * from gender, the degree read by DegreeAnalyzer and the inherited salutationConfigParameterSet.
 * When two people are greeted, a woman listed first and a man second are swapped unless she has an
 * admin title or mandate. The two greetings are then joined into one sentence.
 */
package de.brirotra.common.salutation;

import com.gallabex.messeinfo.config.parameterset.SalutationConfigParameterSet;
import com.gallabex.messeinfo.contact.Person;

import de.brirotra.common.Gender;

public class SalutationGeneratorVI extends AbstractSalutationGenerator {

	private static final long serialVersionUID = 1L;

	@Override
	public String getLanguage() {
		return "vi";
	}

	public static final String DEAR = "Kính gửi";

	public static final String MR  = "Ông";
	public static final String MS  = "Bà";
	public static final String DR  = "Ts.";
	public static final String DOCTOR  = "Tiến sĩ";
	public static final String PROF  = "Gs.";
	public static final String PROFESSOR  = "Giáo sư";
	public static final String AND = "đồng";


	public SalutationGeneratorVI(SalutationConfigParameterSet salutationConfigParameterSet) {
		super(salutationConfigParameterSet);
	}


	@Override
	public String getSalutation( Person person ) {
		StringBuilder salutation = new StringBuilder(200);

		// A null person skips every branch, so the result is an empty string.
		if (person != null) {
			Person person2 = person.getSecondPerson();

			if (
				// If there is only one person
				person2 == null
				||
				// or the person is an organization
				person.getGenderAsGender() == Gender.UNKNOWN
				|| person.getGenderAsGender() == Gender.ORGANIZATION
				|| person2.getGenderAsGender() == Gender.UNKNOWN
				|| person2.getGenderAsGender() == Gender.ORGANIZATION
			) {
				// Only the first person's greeting is returned here, even when a second person
				// exists but has an UNKNOWN or ORGANIZATION gender.
				return getSingleSalutation(person);
			}
			// When we reach here then there are two persons and
			// none of them is an organization


			Gender gender = person.getGenderAsGender();
			Gender gender2 = person2.getGenderAsGender();

			String sal1 = getSingleSalutation(person);
			String sal2 = getSingleSalutation(person2);

			if (
				// For a simple lady -> gentleman pair the gentleman is greeted first,
				// but not when a title or mandate is present.
				(gender == Gender.FEMALE && gender2 == Gender.MALE)
				&& person.getAdminTitle() == null
				&& person.getMandate() == null
			) {
				// swap the salutations
				String tmp = sal1;
				sal1 = sal2;
				sal2 = tmp;
			}

			salutation.append(sal1);
			salutation.append(",");
			salutation.append(' ');
			// The result reads "sal1, đồng sal2". For example, "Kính gửi Ông A" and "Kính gửi Bà
			// B" become "Kính gửi Ông A, đồng kính gửi Bà B".
			salutation.append(AND);
			salutation.append(' ');

			// the second salutation continues the sentence, so lower the case of its first character
			salutation.append( Character.toLowerCase( sal2.charAt(0) ) );
			salutation.append( sal2.substring(1) );
		}

		return salutation.toString();
	}


	/**
	 * Creates a simple salutation just based on one person
	 */
	private String getSingleSalutation(Person person) {
		StringBuilder salutation = new StringBuilder(200);

		Gender gender = person.getGender();

		String degree = person.getDegree();
		DegreeAnalyzer degreeAnalyzer = new DegreeAnalyzer();
		degreeAnalyzer.analyze(degree);

		// A null gender is handled like an organization, giving the generic Ông/Bà greeting with
		// no name.
		if (gender == Gender.ORGANIZATION
			|| gender == Gender.UNKNOWN
			|| gender == null
		) {
			salutation.append(DEAR);
			salutation.append(' ');
			salutation.append(MR);
			salutation.append('/');
			salutation.append(MS);
		}
		else if ( degreeAnalyzer.isAnyProf() ) {
			salutation.append(DEAR);
			salutation.append(' ');

			// The short professor form is used only when a config set exists and asks not to write
			// the title out, so a null config gives the full word.
			if (salutationConfigParameterSet != null && !salutationConfigParameterSet.isWriteOutProf()) {
				salutation.append(PROF);
			}
			else {
				salutation.append(PROFESSOR);
			}
			salutation.append(' ');
			salutation.append(person.getName3());
		}
		else if  (degreeAnalyzer.isAnyDr() ) {
			salutation.append(DEAR);
			salutation.append(' ');

			// The Dr rule is the reverse of the professor rule: without a config set, the short
			// form is used.
			if (salutationConfigParameterSet != null && salutationConfigParameterSet.isWriteOutDr()) {
				salutation.append(DOCTOR);
			}
			else {
				salutation.append(DR);
			}
			salutation.append(' ');
			salutation.append(person.getName3());
		}
		else if (degree != null
			&& salutationConfigParameterSet != null
			&& !salutationConfigParameterSet.isIgnoreSimpleDregree()
		) {
			// Any other degree is printed as it is before the name, but only when a config set
			// exists and does not ask to ignore simple degrees.
			salutation.append(DEAR);
			salutation.append(' ');
			salutation.append(degree);
			salutation.append(' ');
			salutation.append(person.getName3());
		}
		else if (gender == Gender.MALE) {
			salutation.append(DEAR);
			salutation.append(' ');
			salutation.append(MR);
			salutation.append(' ');
			salutation.append(person.getName3());
		}
		else if (gender == Gender.FEMALE) {
			salutation.append(DEAR);
			salutation.append(' ');
			salutation.append(MS);
			salutation.append(' ');
			salutation.append(person.getName3());
		}
		else if (gender == Gender.DIVERSE) {
			// Diverse gender uses its own greeting without DEAR. With a degree, getName is called
			// with false after the degree; otherwise it is called with true.
			salutation.append("Xin chào ");
			if (degree != null) {
				salutation.append(degree).append(' ');
				salutation.append( getName(person, false) );
			}
			else {
				salutation.append( getName(person, true) );
			}
		}

		return salutation.toString();
	}

}
