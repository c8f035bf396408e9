/*
 * Builds the salutation for the language code "id" from a Person and its optional second person.
 * getSalutation picks one of four results: a neutral opening, one single form, one joint form for
 * a couple, or two single forms joined by " dan ". getSingleSalutation builds each single form.
 * Degree wording follows the inherited salutationConfigParameterSet, and a null set is handled.
 */
package de.brirotra.common.salutation;

import com.gallabex.messeinfo.config.parameterset.SalutationConfigParameterSet;
import com.gallabex.messeinfo.contact.Person;
import com.gallabex.util.EqualsHelper;

import de.brirotra.common.Gender;

public class SalutationGeneratorID extends AbstractSalutationGenerator {

	private static final long serialVersionUID = 1L;

	@Override
	public String getLanguage() {
		return "id";
	}


	public SalutationGeneratorID(SalutationConfigParameterSet salutationConfigParameterSet) {
		super(salutationConfigParameterSet);
	}


	@Override
	public String getSalutation(Person person1) {
		// Each lookup is guarded, so a null person leaves all four values null and the method
		// returns an empty string.
		StringBuilder salutation = new StringBuilder(200);
		Person person2 = (person1 != null) ? person1.getSecondPerson() : null;
		Gender gender1 = (person1 != null) ? person1.getGenderAsGender() : null;
		Gender gender2 = (person2 != null) ? person2.getGenderAsGender() : null;

		if (person1 != null) {
			// A first person whose gender is organization, unknown or null gets only the neutral
			// opening "Dengan hormat,". No name is added and any second person is ignored.
			if (
				gender1 != Gender.ORGANIZATION
				&& gender1 != Gender.UNKNOWN
				&& gender1 != null
			) {
				salutation.append("Yang terhormat,\n");

				// A second person without a personal gender is dropped, so the result is "Yang
				// terhormat,\n" plus one single form.
				if (
					person2 == null
					|| gender2 == Gender.UNKNOWN
					|| gender2 == Gender.ORGANIZATION
				) {
					salutation.append(getSingleSalutation(person1));
				}
				else {
					// The joint form prints only the first person's name through
					// getFirstOrLastName. It is chosen only when nothing would be lost: a shared
					// surname and prefix, and no degree, nobility, mandate or function on either
					// person.
					if (
						gender2 != Gender.UNKNOWN
						&&
						(
							// a man and a woman
							(gender1 == Gender.MALE || gender1 == Gender.FEMALE)
								&&
							(gender2 == Gender.MALE || gender2 == Gender.FEMALE)
								&&
							gender1 != gender2
								&&
							// use same surname
							EqualsHelper.isEqual(person1.getLastName(), person2.getLastName())
								&&
							// use same nobility prefix
							EqualsHelper.isEqual(person1.getNobilityPrefix(), person2.getNobilityPrefix())
								&&
							// none has additional title information
								person1.getDegree() == null
								&& person1.getNobility() == null
								&& person1.getMandate() == null
								&& person1.getFunction() == null

								&& person2.getDegree() == null
								&& person2.getNobility() == null
								&& person2.getMandate() == null
								&& person2.getFunction() == null
						)
					) {
						salutation.append("Bapak dan Ibu ");
						salutation.append(getFirstOrLastName(person1));
					}
					else {
						String sal1 = getSingleSalutation(person1);
						String sal2 = getSingleSalutation(person2);

						// if the first person is a woman and has no precedence title, take the man's salutation first
						if (
							gender1 == Gender.FEMALE
							&& gender2 == Gender.MALE
							&& person1.getAdminTitle() == null
							&& person1.getMandate() == null
						) {
							// Only the two strings swap, so " dan " and the order stay tied to
							// position. Admin title and mandate count as precedence titles here.
							String tmp = sal1;
							sal1 = sal2;
							sal2 = tmp;
						}

						salutation.append(sal1);
						salutation.append(" dan ");
						salutation.append(sal2);
					}
				}
			}
			else {
				salutation.append("Dengan hormat,");
			}
		}

		return salutation.toString();
	}


	private String getSingleSalutation(Person person) {
		StringBuilder salutation = new StringBuilder(200);

		Gender gender = person.getGender();
		String degree = person.getDegree();
		DegreeAnalyzer degreeAnalyzer = new DegreeAnalyzer();
		degreeAnalyzer.analyze(degree);

		if (gender == Gender.FEMALE) {
			salutation.append("Ibu");
		}
		else if (gender == Gender.MALE) {
			salutation.append("Bapak");
		}

		// Professor is checked before doctor, so a degree that reports both gets only the
		// professor form. " Prof." needs an existing config with writeOutProf off; a null config
		// writes " Profesor".
		if (degreeAnalyzer.isAnyProf()) {
			if (salutationConfigParameterSet != null && !salutationConfigParameterSet.isWriteOutProf()) {
				salutation.append(" Prof.");
			}
			else {
				salutation.append(" Profesor");
			}
		}
		else
		if (degreeAnalyzer.isAnyDr()) {
			// The default is reversed here: " Dr." is used unless a config exists and enables
			// writeOutDr.
			if (salutationConfigParameterSet != null && salutationConfigParameterSet.isWriteOutDr()) {
				salutation.append(" Dokter");
			}
			else {
				salutation.append(" Dr.");
			}
		}
		// other degrees are written as they are, unless configured to be ignored
		else
		if (
			degree != null
			&& salutationConfigParameterSet != null
			&& !salutationConfigParameterSet.isIgnoreSimpleDregree()
		) {
			// A degree the analyzer does not classify is printed as is only when a config exists
			// and does not set ignoreSimpleDregree. A null config drops it.
			salutation.append(" ");
			salutation.append(degree);
		}

		salutation.append(" ");

		salutation.append( getFirstOrLastName(person) );

		return salutation.toString();
	}

}
