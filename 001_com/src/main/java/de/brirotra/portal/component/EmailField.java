package de.brirotra.portal.component;

import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.contact.Communication;

import jakarta.xml.bind.annotation.XmlEnum;

import java.util.Locale;

/**
 * The meaning of the selection of an Email Field is:
 * 
 * <dl>
 *   <dt>EMAIL1,<br>
 *       EMAIL2,<br>
 *       EMAIL3</dt>
 *   <dd>Use explicitly one of {@link Communication} as E-Mail field. </dd>
 * </dl>
 */
@XmlEnum(String.class)
public enum EmailField implements I18NString {

	/**
	 * JAXB writes the constant name, so renaming a constant breaks stored XML that uses the old
	 * name.
	 */
	EMAIL1,
	EMAIL2,
	EMAIL3;
	
	@Override
	public String getString() {
		// Each constant delegates to the matching Communication label; the final null is reached
		// only by a constant added without its own branch.
		if (this == EMAIL1) {
			return Communication.EMAIL1.getString();
		}
		else if (this == EMAIL2) {
			return Communication.EMAIL2.getString();
		}
		else if (this == EMAIL3) {
			return Communication.EMAIL3.getString();
		}
		return null;
	}

	
	@Override
	public String getString(Locale locale) {
		if (this == EMAIL1) {
			return Communication.EMAIL1.getString(locale);
		}
		else if (this == EMAIL2) {
			return Communication.EMAIL2.getString(locale);
		}
		else if (this == EMAIL3) {
			return Communication.EMAIL3.getString(locale);
		}
		return null;
	}

	
	@Override
	public String getString(String language) {
		if (this == EMAIL1) {
			return Communication.EMAIL1.getString(language);
		}
		else if (this == EMAIL2) {
			return Communication.EMAIL2.getString(language);
		}
		else if (this == EMAIL3) {
			return Communication.EMAIL3.getString(language);
		}
		return null;
	}

	
	/**
	 * Returns the default label for this EmailField 
	 * @return
	 */
	public I18NString getDefaultLabel() {
		if (this == EMAIL1) {
			return Communication.EMAIL1;
		}
		else if (this == EMAIL2) {
			return Communication.EMAIL2;
		}
		else if (this == EMAIL3) {
			return Communication.EMAIL3;
		}
		return null;
	}

	
	/**
	 * Returns the default description for this EmailField 
	 * @return
	 */
	public I18NString getDefaultDescription() {
		if (this == EMAIL1) {
			return Communication.EMAIL1.getI18NDescription();
		}
		else if (this == EMAIL2) {
			return Communication.EMAIL2.getI18NDescription();
		}
		else if (this == EMAIL3) {
			return Communication.EMAIL3.getI18NDescription();
		}
		return null;
	}
	
	
	/**
	 * Returns the localized label, not name(), so valueOf(toString()) does not round-trip; use
	 * name() for persistence.
	 */
	@Override
	public String toString() {
		return getString();
	}

}
