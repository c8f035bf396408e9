package com.gallabex.messeinfo.contact;

import com.gallabex.messeinfo.profile.Profile;
import com.gallabex.util.StringHelper;
import com.gallabex.util.UnicodeHelper;

import de.brirotra.common.salutation.NameGenerator;

public class ContactHelper {
	
	/**
	 * Formats a name including degree and mandate, first name first.
	 */
	public static String formatName(
		String degree,
		String nobility,
		String firstName,
		String middleName,
		String nobilityPrefix,
		String lastName,
		String mandate
	) {
		return formatName(false, degree, nobility, firstName, middleName, nobilityPrefix, lastName, mandate);
	}

	/**
	 * Trims all parts, puts them into a temporary Profile (used only as the Person handed to
	 * NameGenerator), and returns the generated name. With lastNameFirst, the name is rotated at
	 * the last name.
	 */
	public static String formatName(
		boolean lastNameFirst,
		String degree,
		String nobility,
		String firstName,
		String middleName,
		String nobilityPrefix,
		String lastName,
		String mandate
	) {
		degree    = StringHelper.trim(degree);
		nobility = StringHelper.trim(nobility);
		firstName = StringHelper.trim(firstName);
		middleName = StringHelper.trim(middleName);
		nobilityPrefix = StringHelper.trim(nobilityPrefix);
		lastName  = StringHelper.trim(lastName);
		mandate   = StringHelper.trim(mandate);

		Person person = new Profile();
		person.setDegree(degree);
		person.setNobility(nobility);
		person.setFirstName(firstName);
		person.setMiddleName(middleName);
		person.setNobilityPrefix(nobilityPrefix);
		person.setLastName(lastName);
		person.setMandate(mandate);

		String name = NameGenerator.getNameWithDegreeAndMandate(person, null);

		if (name != null && lastName != null){

			// If requested and the last name is not mainly CJK, move the last name to the front,
			// followed by a comma and the rest of the name.
			if (lastNameFirst && ! UnicodeHelper.isMoreCJK(lastName)){
				// Splits at the last occurrence of the last name, so text before it moves behind a
				// comma. For example, "Dr. Anna Schmidt MdB" becomes s1 "Dr. Anna" and s2 "Schmidt
				// MdB", which gives "Schmidt MdB, Dr. Anna".
				int posLastName = name.lastIndexOf(lastName);
				String s1 = name.substring(0, posLastName).trim();
				String s2 = name.substring(posLastName).trim();
				name = s2;
				// No comma is added when nothing precedes the last name.
				if (s1.length() > 0) {
					name += ", " + s1;
				}
			}
		}

		return name;
	}

}
