/*
 * Builds the text of a multi-line address label from an AddressData. It first chooses salutations:
 * a man and a woman with the same name can share one combined salutation, and otherwise each
 * person gets their own. It then arranges organisation, department, addressee, function and the
 * salutations into an upper part whose order depends on the address type. The lower part comes
 * after it. Subclasses supply the salutation text, the lower part, the joining word for a second
 * person and the prefix for a combined salutation. getAddressLabel is the entry point and runs
 * these steps in that order.
 */
package com.gallabex.messeinfo.salutation;

import com.gallabex.messeinfo.contact.Address;
import com.gallabex.messeinfo.contact.Person;
import com.gallabex.util.EqualsHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.common.AddressType;
import de.brirotra.common.Gender;
import de.brirotra.common.salutation.AddressData;

public abstract class DefaultAddressLabelGenerator extends AbstractAddressLabelGenerator {

	private static final long serialVersionUID = 1L;

	/**
	 * Gibt die Anrede für eine Person innerhalb einer Anschrift zurück.
	 *
	 * @param isSecondPerson
	 *            Ob es sich um die zweite Person der Anschrift handelt
	 */
	public abstract String getAddressSalutation(Person addressPerson, Address address, boolean isSecondPerson);

	/**
	 * Only appended when non-empty; any exception it throws propagates out of getAddressLabel.
	 */
	public abstract String generateLowerPart(AddressData adressData) throws Exception;

	/**
	 * Placed, followed by one space, before the second person's salutation on its own line.
	 */
	public abstract String getAnd();

	/**
	 * If this returns null or an empty string, the combined-salutation branch can never be taken,
	 * so two persons always get separate salutations.
	 */
	public abstract String getMaleAndFemaleSalutationPrefix();


	@Override
	public String getAddressLabel(AddressData addressData) throws Exception {

		// addressSalutation2 stays null unless a second person is rendered separately; the
		// upper-part methods skip the joining line exactly when it is null.
		String addressSalutation1 = null;
		String addressSalutation2 = null;

		Person person1 = addressData.getPerson();
		Person person2 = addressData.getSecondPerson();

		String maleAndFemaleSalutationPrefix = getMaleAndFemaleSalutationPrefix();

		// a man and a woman with the same name get one combined salutation
		if (person2 != null
			&&
			(
				(person1.getGenderAsGender() == Gender.MALE || person1.getGenderAsGender() == Gender.FEMALE) &&
				(person2.getGenderAsGender() == Gender.MALE || person2.getGenderAsGender() == Gender.FEMALE) &&
				person1.getGenderAsGender() != person2.getGenderAsGender() &&
				EqualsHelper.isEqual(person1.getLastName(), person2.getLastName()) && EqualsHelper.isEqual(person1.getMiddleName(), person2.getMiddleName()) &&
				person1.getDegree() == null && person1.getNobility() == null && person1.getMandate() == null && person1.getFunction() == null && person1.getAdminTitle() == null && // kein alternativer Titel
				person2.getFirstName() == null && person2.getDegree() == null && person2.getNobility() == null && person2.getMandate() == null &&
				StringHelper.isNotEmpty(maleAndFemaleSalutationPrefix)
			)
		) {
			// Combined case, e.g. prefix "X", no middle name, last name "Muster" gives
			// "X\nMuster"; addressSalutation2 stays null, so the second person gets no line of
			// their own.
			StringBuilder salutation = new StringBuilder();
			salutation.append(maleAndFemaleSalutationPrefix).append("\n");

			String middleName1 = person1.getMiddleName();
			// Skipping an empty middle name avoids a stray leading space before the last name.
			if(StringHelper.isNotEmpty(middleName1)){
				salutation.append(middleName1).append(" ");
			}

			String lastName1 = person1.getLastName();
			// With a null last name the combined salutation ends right after the prefix line
			// break.
			if (lastName1 != null) {
				salutation.append(lastName1);
			}

			addressSalutation1 = salutation.toString();


		}
		else {
			if (person2 != null) {
				// Bei Privatadressen ohne Organisation wird der Mann zuerst genannt,
				// außer die Frau hat einen Verwaltungstitel oder ein Mandat.
				if (   addressData.getAddressType() == AddressType.PRIVATE
					&& addressData.getOrganisation() == null
					&& person1.getGenderAsGender() == Gender.FEMALE	&& person2.getGenderAsGender() == Gender.MALE
					&& person1.getAdminTitle() == null && person1.getMandate() == null
					) {
					// Private address without organisation, woman first, man second, and the woman
					// has neither admin title nor mandate: the two are swapped. The man then
					// becomes person1, and the woman is rendered as the second person after the
					// joining word.
					Person p = person1;
					person1 = person2;
					person2 = p;
				}
				// The true flag marks the second person; getAddressSeparator returns a single
				// space for it instead of a line break.
				addressSalutation2 = getAddressSalutation(person2, addressData.getAddress(), true);
			}

			addressSalutation1 = getAddressSalutation(person1, addressData.getAddress(), false);
		}

		String upperPart = generateUpperPart(addressData, addressSalutation1, addressSalutation2);
		String lowerPart = generateLowerPart(addressData);

		StringBuilder result = new StringBuilder();
		result.append(upperPart);

		// The line break is added only when the upper part has text, so an empty upper part with
		// lower part "Street 1" yields just "Street 1" with no leading blank line.
		if (StringHelper.isNotEmpty(lowerPart)) {
			if (result.length() > 0) {
				result.append("\n");
			}

			result.append(lowerPart);
		}

		return result.toString();
	}

	/**
	 * Erzeugt den oberen Teil einer Adresse. Der obere Teil besteht aus
	 * Firma, Abteilung, Adressat, Funktion und Anrede.
	 * Je nach Adresstyp (Geschäftlich, Privat) wird die Position der Informationen
	 * unterschiedlich festgelegt.
	 */
	public String generateUpperPart(AddressData addressData, String addressSalutation1, String addressSalutation2) {
		// Stays null for any address type other than BUSINESS or PRIVATE.
		String result = null;

		if (addressData.getAddressType() == AddressType.BUSINESS){
			result = generateUpperPartForBusiness(addressData, addressSalutation1, addressSalutation2);
		}
		else if (addressData.getAddressType() == AddressType.PRIVATE) {
			result = generateUpperPartForPrivate(addressData, addressSalutation1, addressSalutation2);
		}

		return result;
	}


	/**
	 * Generiert den oberen Teil einer Adresse des Typs PRIVATE.
	 */
	protected String generateUpperPartForPrivate(AddressData addressData, String addressSalutation1, String addressSalutation2) {
		StringBuilder result = new StringBuilder();

		result.append(addressSalutation1);

		String addressee = addressData.getAddressee();
		if (addressee != null) {
			// The line break only goes in when something precedes it, so an empty first salutation
			// does not produce a leading blank line; the same guard repeats for each following
			// field.
			if (result.length() > 0) {
				result.append("\n");
			}
			result.append(addressee);
		}

		String function = addressData.getFunction();
		if ( function != null ) {
			if (result.length() > 0) {
				result.append("\n");
			}
			result.append(function);
		}

		String organisation = addressData.getOrganisation();
		if ( organisation != null ) {
			if(result.length() > 0) {
				result.append("\n");
			}
			result.append(organisation);
		}

		String department = addressData.getDepartment();
		if (department != null) {
			if(result.length() > 0) {
				result.append("\n");
			}
			result.append(department);
		}

		// Unlike the fields above, this line break is unconditional. With getAnd() returning "and"
		// and salutation "Mr Smith", the label ends with "\nand Mr Smith".
		if (addressSalutation2 != null) {
			result.append("\n");
			result.append(getAnd()).append(" ").append(addressSalutation2);
		}

		return result.toString();
	}


	/**
	 * Generiert den oberen Teil einer Adresse des Typs BUSINESS.
	 */
	protected String generateUpperPartForBusiness(AddressData addressData, String addressSalutation1, String addressSalutation2){
		// Business order puts organisation and department first, each with its own trailing line
		// break, then the salutation, addressee, function and the second person.
		StringBuilder result = new StringBuilder();

		if (addressData.getOrganisation() != null) {
			result.append(addressData.getOrganisation()).append("\n");
		}
		if (addressData.getDepartment() != null) {
			result.append(addressData.getDepartment()).append("\n");
		}

		result.append(addressSalutation1);

		if (addressData.getAddressee() != null) {
			result.append("\n");
			result.append(addressData.getAddressee());
		}
		if (addressData.getFunction() != null) {
			result.append("\n");
			result.append(addressData.getFunction());
		}

		if (addressSalutation2 != null) {
			result.append("\n");
			result.append(getAnd()).append(" ").append(addressSalutation2);
		}

		return result.toString();
	}


	/**
	 * Determine separator between person and name
	 *
	 * @return a space for the second person or a business address with organisation, otherwise a line break
	 */
	protected String getAddressSeparator(Person person, Address address, boolean isSecondPerson) {
		String addressTypeSeparator = null;

		// The type and organisation come from the Address, not the AddressData. A first person on
		// a private address, or on a business address without organisation, gets "\n"; everyone
		// else gets " ".
		if (isSecondPerson || (address.getAddressType() == AddressType.BUSINESS && address.getOrganisation() != null)) {
			addressTypeSeparator = " ";
		} else {
			addressTypeSeparator = "\n";
		}

		return addressTypeSeparator;
	}
}
