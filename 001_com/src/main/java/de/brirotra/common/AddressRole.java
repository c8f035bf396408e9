/*
 * Lists the roles an address can have and gives each a localized label from the contact bundle,
 * looked up under the key "AddressRole." followed by the constant name. The static helpers combine
 * the main and invoice flags into label text. When both flags are set, they use a separate
 * combined label from ContactLabel instead of joining the two role texts.
 */
package de.brirotra.common;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;
import com.gallabex.messeinfo.contact.ContactLabel;

import java.lang.invoke.MethodHandles;
import java.util.Locale;

/**
 * Roles of an address of a contact, e.g. MAIN and INVOICE.
 */
public enum AddressRole implements I18NString {
	MAIN,
	INVOICE;


	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.contact.contact-label";

	/**
	 * Takes the prefix from the class's simple name, so MAIN is looked up under the key
	 * "AddressRole.MAIN".
	 */
	private static final String KEY_PREFIX = MethodHandles.lookup().lookupClass().getSimpleName() + '.';

	private String getKey() {
		return KEY_PREFIX + this.name();
	}

	@Override
	public String getString() {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), this.getClass().getClassLoader());
	}

	@Override
	public String getString(Locale locale) {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), locale, this.getClass().getClassLoader());
	}

	@Override
	public String getString(String language) {
		// The language code is turned into a Locale before the lookup, for example "de" becomes
		// new Locale("de").
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), new Locale(language), this.getClass().getClassLoader());
	}

	/**
	 * toString returns localized text, so code that needs a stable identifier must use name()
	 * instead.
	 */
	@Override
	public String toString() {
		return getString();
	}


    /**
     * Get the name for an (main/invoice-)address.
     *
     * @param addressNumber
     * @param isMainAddress
     * @param isInvoiceAddress
     * @return The generated name.<br>
     *     As example: "Address 1 (main)"
     */
    public static String getAddressRoleName(int addressNumber, boolean isMainAddress, boolean isInvoiceAddress) {
        // Example: for addressNumber 2 with only the main flag set, the result is the Address
        // label, " 2", then the MAIN text in parentheses. With neither flag set, there are no
        // parentheses.
        StringBuilder groupLabel = new StringBuilder();
        groupLabel.append(ContactLabel.Address.getString());
        groupLabel.append(" ");
        groupLabel.append(addressNumber);

        String roles = null;
        if ((isMainAddress) && (!isInvoiceAddress)) {
            roles = MAIN.getString();
        }
        else if ((!isMainAddress) && (isInvoiceAddress)) {
            roles = INVOICE.getString();
        }
        else if ((isMainAddress) && (isInvoiceAddress)) {
        	roles = ContactLabel.AddressRoleMainAndInvoice.getString();
        }

        if (roles != null) {
            groupLabel.append(" (");
            groupLabel.append(roles);
            groupLabel.append(")");
        }

        return groupLabel.toString();
    }


    /**
     * Returns an empty string rather than null when neither flag is set, so callers can
     * concatenate it directly.
     */
    public static String getRolesText(boolean isMainAddress, boolean isInvoiceAddress) {
    	String roles = "";
    	if (isMainAddress && ( ! isInvoiceAddress)) {
    		roles = MAIN.getString();
    	}
    	else if ((! isMainAddress) && (isInvoiceAddress)) {
    		roles = INVOICE.getString();
    	}
    	else if (isMainAddress && isInvoiceAddress) {
    		roles = ContactLabel.AddressRoleMainAndInvoice.getString();
    	}
    	return roles;
    }
}
