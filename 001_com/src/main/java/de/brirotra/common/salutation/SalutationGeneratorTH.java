package de.brirotra.common.salutation;

import com.gallabex.messeinfo.config.parameterset.SalutationConfigParameterSet;
import com.gallabex.messeinfo.contact.Person;
import com.gallabex.util.EqualsHelper;

import de.brirotra.common.Gender;

/**
 * Builds Thai salutations: either one salutation, or two people combined into one or joined by
 * AND.
 */
public class SalutationGeneratorTH extends AbstractSalutationGenerator {

	private static final long serialVersionUID = 1L;

	@Override
	public String getLanguage() {
		return "th";
	}

	private static final String DEAR = "เรียน";

	private static final String LADIES_AND_GENTLEMEN = "ท่านที่เคารพ";

	private static final String PROFESSOR = "ศาสตราจารย์";

	private static final String DR = "ดร.";

	private static final String DOCTOR = "ด็อกเตอร์";

	private static final String KHUN = "คุณ";

	private static final String MR = "นาย";

	private static final String MRS = "นาง";

	private static final String AND = "และ";


	public SalutationGeneratorTH(SalutationConfigParameterSet salutationConfigParameterSet) {
		super(salutationConfigParameterSet);
	}

	/**
	 * With a null person the result is DEAR alone.
	 */
	@Override
	public String getSalutation( Person person ) {
		StringBuilder salutation = new StringBuilder(200);
		salutation.append(DEAR);

		if (person != null) {
			Person person2 = person.getSecondPerson();
			// If either person is an organization or of unknown gender, only the first person is
			// greeted and the second is dropped.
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

				return salutation.append(getSingleSalutation(person)).toString();
			}
			// When we reach here then there are two persons and
			// none of them is an organization

			if (
				// if both gender are as expected
				(person.getGenderAsGender() == Gender.MALE || person.getGenderAsGender() == Gender.FEMALE)
				&& (person2.getGenderAsGender() == Gender.MALE || person2.getGenderAsGender() == Gender.FEMALE)
				// and male / female
				&& person.getGenderAsGender() != person2.getGenderAsGender()

				// and the lastNames match
				&& EqualsHelper.isEqual( person.getLastName(), person2.getLastName() )
				&& EqualsHelper.isEqual( person.getNobilityPrefix(), person2.getNobilityPrefix() )

				// and none of the persons was more complicated by having a title
				&& person.getDegree() == null
				&& person.getMandate() == null
				&& person.getFunction() == null
				&& person2.getDegree() == null
				&& person2.getMandate() == null
				&& person2.getFunction() == null

			) {

				// Then we can combine both persons in one salutation.
				if (person.getFirstName() == null) {
					// e.g. Mr and Mrs <name>
					salutation.append(MR);
					salutation.append(AND);
					salutation.append(MRS);
					salutation.append(getName(person));
				}
				else {
					// e.g. Khun <name> and Khun <name>
					salutation.append(KHUN);
					// Reached only when the genders are opposite, the last name and nobility
					// prefix are equal, and neither person has a degree, mandate or function. With
					// a first name present, each person is named by name3.
					salutation.append(' ');
					salutation.append(person.getName3());
					salutation.append(' ');
					salutation.append(AND);
					salutation.append(KHUN);
					salutation.append(' ');
					salutation.append(person2.getName3());
				}
			}
			else {

				// print both salutation on their own

				Gender gender = person.getGenderAsGender();
				Gender gender2 = person2.getGenderAsGender();

				// Both salutations are built before any swap, so each keeps its own title rules
				// and the swap only changes their order.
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
					// The swap happens only when the first person is FEMALE, the second is MALE,
					// and the first has no admin title or mandate.
					sal1 = sal2;
					sal2 = tmp;
				}

				salutation.append(sal1);
				salutation.append(' ');
				salutation.append(AND);
				salutation.append(sal2);
			}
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

		// Branch order matters. Organization, unknown or null gender beats any degree, and a
		// professor degree beats Dr.
		if (
			gender == Gender.ORGANIZATION
			|| gender == Gender.UNKNOWN
			|| gender == null
		) {
			salutation.append(LADIES_AND_GENTLEMEN);
		}
		else if ( degreeAnalyzer.isAnyProf() ) {
			salutation.append(PROFESSOR);
			salutation.append(' ');
			salutation.append(person.getName3());
		}
		else if  (degreeAnalyzer.isAnyDr() ) {
			// Without a config set, the abbreviated DR is used.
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
			// Any other non-null degree is written as given only if a config set exists and does
			// not ignore simple degrees. A null config set falls through to KHUN.
			salutation.append(degree);
			salutation.append(' ');
			salutation.append(person.getName3());
		}
		else {
			salutation
				.append(KHUN)
				.append(' ')
				.append(person.getName3());
		}

		return salutation.toString();
	}

}
