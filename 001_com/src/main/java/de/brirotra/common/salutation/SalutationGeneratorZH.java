package de.brirotra.common.salutation;

import com.gallabex.messeinfo.config.parameterset.SalutationConfigParameterSet;
import com.gallabex.messeinfo.contact.Person;
import com.gallabex.util.StringHelper;
import com.gallabex.util.UnicodeHelper;

import de.brirotra.common.Gender;

/**
 * Builds Chinese salutations, where the honorific follows the name instead of preceding it.
 */
public class SalutationGeneratorZH extends AbstractSalutationGenerator {

	private static final long serialVersionUID = 1L;

	@Override
	public String getLanguage() {
		return "zh";
	}


	public static final String dearSirOrMadamZH = "尊敬的先生/女士";
	public static final String dearZH = "敬爱的";
	public static final String mrZH = "先生";
	public static final String msZH = "小姐";
	public static final String mrsZH = "女士";
	public static final String diverseZH = "下午好";
	public static final String drZH = "医生";
	public static final String profZH = "教授";


	protected SalutationGeneratorZH(SalutationConfigParameterSet salutationConfigParameterSet) {
		super(salutationConfigParameterSet);
	}


	/**
	 * A null person gives an empty string. A pair is split over two lines, and the second line
	 * starts with 和 and a space.
	 */
	@Override
	public String getSalutation( Person person ) {
		StringBuilder salutation = new StringBuilder(200);

		if (person != null) {
			Person person2 = person.getSecondPerson();

			// If either person is an organization or of unknown gender, only the first person is
			// greeted.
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
				return getSingleSalutation(person);
			}
			// When we reach here then there are two persons and
			// none of them is an organization

			Gender gender = person.getGenderAsGender();
			Gender gender2 = person2.getGenderAsGender();

			// Both salutations are built before any swap, so each keeps its own title rules.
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
				// The swap happens only when the first person is FEMALE, the second is MALE, and
				// the first has no admin title or mandate.
				sal1 = sal2;
				sal2 = tmp;
			}

			salutation.append(sal1);

			// the two salutations are separated by a line break
			salutation.append('\n');

			salutation.append('和');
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
		String firstName = person.getFirstName();
		// avoidNull handles a null last name before it reaches isMoreCJK and the builder.
		String lastName = StringHelper.avoidNull( person.getLastName() );

		// Degree tests are case-sensitive substring matches on Latin or Chinese text. For example,
		// "Prof. Dr." sets both flags and yields profZH followed by drZH after the name.
		boolean isDr = false;
		boolean isProf = false;
		if (StringHelper.isNotEmpty(degree)) {
			if ( degree.indexOf("Prof") >= 0 || degree.indexOf("教授") >= 0 ) {
				isProf = true;
			}
			if ( degree.indexOf("Dr") >= 0 || degree.indexOf("医生") >= 0 ) {
				isDr = true;
			}
		}


		if (gender == Gender.ORGANIZATION
			|| gender == Gender.UNKNOWN
			|| gender == null
		) {
			// Organization, unknown or null gender gets the fixed sir/madam text with no name.
			salutation.append(dearSirOrMadamZH);
		}
		else {
			salutation.append(dearZH);

			// Name order depends on whether the last name is mostly CJK. CJK names run together as
			// last name then first name with no space; western names are first name, space, last
			// name.
			if ( UnicodeHelper.isMoreCJK(lastName) ) {
				// in Chinese names the last name comes before the first name
				salutation.append(lastName);
				if ( StringHelper.isNotEmpty(firstName)) {
					salutation.append(firstName);
				}
			}
			else {
				// In western names
				if ( StringHelper.isNotEmpty(firstName)) {
					salutation.append(firstName);
					salutation.append(' ');
				}
				salutation.append(lastName);
			}

			// At most one honorific suffix follows the name. Titles take precedence over gender,
			// and a gender outside these values gets none.
			if ( isProf && isDr) {
				salutation.append(profZH);
				salutation.append(drZH);
			}
			else if ( isProf ) {
				salutation.append(profZH);
			}
			else if ( isDr ) {
				salutation.append(drZH);
			}
			else if (gender == Gender.FEMALE) {
				salutation.append(msZH);
			}
			else if (gender == Gender.MALE) {
				salutation.append(mrZH);
			}
			else if (gender == Gender.DIVERSE) {
				salutation.append(diverseZH);
			}
		}

		return salutation.toString();
	}


	/**
	 * Prints each constant's UTF-16 units as lowercase hex without leading zeros, so 0x00e9 prints
	 * e9.
	 */
	public static void main(String[] args) {
		// Prints the hexadecimal code of every character of the salutation constants.

		System.out.println("dearSirOrMadamZH");
		for (char c : dearSirOrMadamZH.toCharArray() ) {
			System.out.println( c + ": " + Integer.toString(c, 16) );
		}
		System.out.println();

		System.out.println("dearZH");
		for (char c : dearZH.toCharArray() ) {
			System.out.println( c + ": " + Integer.toString(c, 16) );
		}
		System.out.println();

		System.out.println("mrZH");
		for (char c : mrZH.toCharArray() ) {
			System.out.println( c + ": " + Integer.toString(c, 16) );
		}
		System.out.println();

		System.out.println("msZH");
		for (char c : msZH.toCharArray() ) {
			System.out.println( c + ": " + Integer.toString(c, 16) );
		}
		System.out.println();

		System.out.println("mrsZH");
		for (char c : mrsZH.toCharArray() ) {
			System.out.println( c + ": " + Integer.toString(c, 16) );
		}
		System.out.println();

		System.out.println("diverseZH");
		for (char c : diverseZH.toCharArray() ) {
			System.out.println( c + ": " + Integer.toString(c, 16) );
		}
		System.out.println();

		System.out.println("drZH");
		for (char c : drZH.toCharArray() ) {
			System.out.println( c + ": " + Integer.toString(c, 16) );
		}
		System.out.println();

		System.out.println("profZH");
		for (char c : profZH.toCharArray() ) {
			System.out.println( c + ": " + Integer.toString(c, 16) );
		}
		System.out.println();

	}
}
