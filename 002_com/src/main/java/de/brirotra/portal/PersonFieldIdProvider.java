/*
 * Supplies string ids for person form fields: constants for single fields, and static methods for
 * the parts of numbered addresses. Each address method passes its part name to buildAddressField,
 * which builds "address" plus the index, a dot and the part name. ParticipantFieldIdProvider
 * extends this class and inherits all of these ids.
 */
package de.brirotra.portal;

public class PersonFieldIdProvider {
	// === field ids ===
	public static final String USER_NAME = "userName";
	public static final String PASSWORD = "password";
	public static final String CURRENT_PASSWORD = "currentPassword";
	public static final String NEW_PASSWORD = "newPassword";
	public static final String REPEATED_PASSWORD = "repeatedPassword";

	public static final String GENDER = "gender";
	public static final String DEGREE = "degree";
	public static final String NOBILITY = "nobility";
	public static final String ADMIN_TITLE = "adminTitle";
	public static final String FIRST_NAME = "firstName";
	public static final String MIDDLE_NAME = "middleName";
	public static final String NOBILITY_PREFIX = "nobilityPrefix";
	public static final String LAST_NAME = "lastName";
	public static final String MANDATE = "mandate";
	public static final String FUNCTION = "function";
	public static final String DATE_OF_BIRTH = "dateOfBirth"; // TODO Default für binders automatisch am Label ?
	public static final String PLACE_OF_BIRTH = "placeOfBirth";
	public static final String LANGUAGE = "language";
	public static final String NATIONALITY = "nationalityPK";

	public static final String CUSTOMER_NUMBER = "customerNo";
	public static final String TAX_ID = "taxId";
	public static final String CME_NUMBER = "cmeNo";
	public static final String PASSPORT_ID = "passportID";
	public static final String PRIVACY_ACCEPTED = "privacyAccepted";
	public static final String PROMOTION = "promotion";

	public static final String PROGRAMME_CONDITIONS_ACCEPTED = "programmeConditionsAccepted";
	public static final String PROGRAMME_CANCEL_CONDITIONS_ACCEPTED = "programmeCancelConditionsAccepted";
	public static final String HOTEL_CONDITIONS_ACCEPTED = "hotelConditionsAccepted";
   public static final String HOTEL_CANCEL_CONDITIONS_ACCEPTED = "hotelCancelConditionsAccepted";

	public static final String INVOICE_ADDRESS_NUMBER = "invoiceAddressNumber";

   public static final String BANK_OWNER = "bankOwner";
   public static final String BANK_NAME = "bankName";
   public static final String BANK_IDENTIFIER_CODE = "bankIdentifierCode";
   public static final String BANK_ACCOUNT_NUMBER = "bankAccountNumber";
   public static final String IBAN = "iban";
   public static final String BIC = "bic";

   public static final String CREDIT_CARD_NUMBER = "ccNumber";
   public static final String CREDIT_CARD_CHECK_SUM = "ccCheckSum";
   public static final String CREDIT_CARD_OWNER = "ccOwner";
   public static final String CREDIT_CARD_EXPIRATION = "ccExpiration";

   public static final String PHONE_1 = "phone1";
   public static final String PHONE_2 = "phone2";
   public static final String PHONE_3 = "phone3";
   public static final String MOBILE_1 = "mobile1";
   public static final String MOBILE_2 = "mobile2";
   public static final String MOBILE_3 = "mobile3";
   public static final String FAX_1 = "fax1";
   public static final String FAX_2 = "fax2";
   public static final String FAX_3 = "fax3";
   public static final String EMAIL_1 = "email1";
   public static final String EMAIL_2 = "email2";
   public static final String EMAIL_3 = "email3";
	public static final String REPEATED_EMAIL_1 = "repeatedEmail1";
	public static final String REPEATED_EMAIL_2 = "repeatedEmail2";
	public static final String REPEATED_EMAIL_3 = "repeatedEmail3";
   public static final String WWW = "www";

	/**
	 * Private, so callers reach address ids only through the methods below.
	 */
	private static final String ADDRESS = "address";

	/**
	 * Example: buildAddressField(2, "street") gives "address2.street"; the index is not checked,
	 * so 0 or -1 give "address0.street" or "address-1.street".
	 */
	private static String buildAddressField(int i, String field) {
		StringBuilder sb = new StringBuilder(64);
		sb.append(ADDRESS);
		sb.append(i);
		sb.append(".");
		sb.append(field);
		return sb.toString();
	}

	/**
	 * Each address method differs only in the part name it passes, so adding a new address part
	 * means adding one more method of this form.
	 */
	public static String ORGANISATION(int i) {
		return buildAddressField(i, "organisation");
	}

	public static String DEPARTMENT(int i) {
		return buildAddressField(i, "department");
	}

	public static String ADDRESSEE(int i) {
		return buildAddressField(i, "addressee");
	}

	/**
	 * Shares its name with the FUNCTION constant; Java keeps fields and methods apart, so FUNCTION
	 * is "function" while FUNCTION(1) is "address1.function".
	 */
	public static String FUNCTION(int i) {
		return buildAddressField(i, "function");
	}

	public static String STREET(int i) {
		return buildAddressField(i, "street");
	}

	public static String ZIP(int i) {
		return buildAddressField(i, "zip");
	}

	public static String CITY(int i) {
		return buildAddressField(i, "city");
	}

	public static String STATE(int i) {
		return buildAddressField(i, "state");
	}

	/**
	 * The part name ends in "PK", so COUNTRY(1) gives "address1.countryPK", matching the suffix
	 * style of NATIONALITY.
	 */
	public static String COUNTRY(int i) {
		return buildAddressField(i, "countryPK");
	}

}
