package com.gallabex.messeinfo.config.parameter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = CommunicationConfigParameter.ELEMENT_COMMUNICATION)
@XmlAccessorType(XmlAccessType.NONE)
public class CommunicationConfigParameter extends FieldConfigParameter {

	private static final long serialVersionUID = 1L;

	public static final String ELEMENT_COMMUNICATION = "communication";

	public static final String FIELD_PHONE1 = "phone1";
	public static final String FIELD_PHONE2 = "phone2";
	public static final String FIELD_PHONE3 = "phone3";
	public static final String FIELD_MOBILE1 = "mobile1";
	public static final String FIELD_MOBILE2 = "mobile2";
	public static final String FIELD_MOBILE3 = "mobile3";
	public static final String FIELD_FAX1 = "fax1";
	public static final String FIELD_FAX2 = "fax2";
	public static final String FIELD_FAX3 = "fax3";
	public static final String FIELD_EMAIL1 = "email1";
	public static final String FIELD_EMAIL2 = "email2";
	public static final String FIELD_EMAIL3 = "email3";
	public static final String FIELD_WWW = "www";

	/**
	 * A null child means its element was missing from the XML; each getter replaces null with an
	 * empty FieldConfigParameter, and isDefault treats null the same as a default child.
	 */
	@XmlElement(name = FIELD_PHONE1)
	private FieldConfigParameter phone1ConfigParameter = null;

	@XmlElement(name = FIELD_PHONE2)
	private FieldConfigParameter phone2ConfigParameter = null;

	@XmlElement(name = FIELD_PHONE3)
	private FieldConfigParameter phone3ConfigParameter = null;

	@XmlElement(name = FIELD_MOBILE1)
	private FieldConfigParameter mobile1ConfigParameter = null;

	@XmlElement(name = FIELD_MOBILE2)
	private FieldConfigParameter mobile2ConfigParameter = null;

	@XmlElement(name = FIELD_MOBILE3)
	private FieldConfigParameter mobile3ConfigParameter = null;

	@XmlElement(name = FIELD_FAX1)
	private FieldConfigParameter fax1ConfigParameter = null;

	@XmlElement(name = FIELD_FAX2)
	private FieldConfigParameter fax2ConfigParameter = null;

	@XmlElement(name = FIELD_FAX3)
	private FieldConfigParameter fax3ConfigParameter = null;

	@XmlElement(name = FIELD_EMAIL1)
	private FieldConfigParameter email1ConfigParameter = null;

	@XmlElement(name = FIELD_EMAIL2)
	private FieldConfigParameter email2ConfigParameter = null;

	@XmlElement(name = FIELD_EMAIL3)
	private FieldConfigParameter email3ConfigParameter = null;

	@XmlElement(name = FIELD_WWW)
	private FieldConfigParameter wwwConfigParameter = null;

	// **************************************************************************
	// * METHODS
	// *

	@Override
	public void complete(boolean defaultValue) {
		// The inherited settings are completed first, then every child through its getter, which
		// makes an empty child for any slot the XML lacked; after this call none of the thirteen
		// fields is null, and the same boolean reaches all of them.
		super.complete(defaultValue);
		getPhone1ConfigParameter().complete(defaultValue);
		getPhone2ConfigParameter().complete(defaultValue);
		getPhone3ConfigParameter().complete(defaultValue);
		getMobile1ConfigParameter().complete(defaultValue);
		getMobile2ConfigParameter().complete(defaultValue);
		getMobile3ConfigParameter().complete(defaultValue);
		getFax1ConfigParameter().complete(defaultValue);
		getFax2ConfigParameter().complete(defaultValue);
		getFax3ConfigParameter().complete(defaultValue);
		getEmail1ConfigParameter().complete(defaultValue);
		getEmail2ConfigParameter().complete(defaultValue);
		getEmail3ConfigParameter().complete(defaultValue);
		getWwwConfigParameter().complete(defaultValue);
	}


	/**
	 * Matches slots pairwise, phone1 with the default's phone1 and so on, after handing the whole
	 * object to the parent's completion. A null defaultValue throws NullPointerException at the
	 * latest on its phone1 getter. The getters called on defaultValue also create children it
	 * lacks, so the default object is changed as well.
	 */
	public void complete(CommunicationConfigParameter defaultValue) {
		super.complete(defaultValue);
		getPhone1ConfigParameter()   .complete(defaultValue.getPhone1ConfigParameter());
		getPhone2ConfigParameter()   .complete(defaultValue.getPhone2ConfigParameter());
		getPhone3ConfigParameter()   .complete(defaultValue.getPhone3ConfigParameter());
		getMobile1ConfigParameter()  .complete(defaultValue.getMobile1ConfigParameter());
		getMobile2ConfigParameter()  .complete(defaultValue.getMobile2ConfigParameter());
		getMobile3ConfigParameter()  .complete(defaultValue.getMobile3ConfigParameter());
		getFax1ConfigParameter()     .complete(defaultValue.getFax1ConfigParameter());
		getFax2ConfigParameter()     .complete(defaultValue.getFax2ConfigParameter());
		getFax3ConfigParameter()     .complete(defaultValue.getFax3ConfigParameter());
		getEmail1ConfigParameter()   .complete(defaultValue.getEmail1ConfigParameter());
		getEmail2ConfigParameter()   .complete(defaultValue.getEmail2ConfigParameter());
		getEmail3ConfigParameter()   .complete(defaultValue.getEmail3ConfigParameter());
		getWwwConfigParameter()      .complete(defaultValue.getWwwConfigParameter());
	}


	/**
	 * Pairs each slot with the same slot of the admin configuration, inherited part first; what
	 * adapting changes is left to FieldConfigParameter. As with the object-based complete, the
	 * argument must be non-null and gets missing children created by the getters called here.
	 */
	public void adaptToAdminConfigParameter(CommunicationConfigParameter adminConfigParameter) {
		super.adaptToAdminConfigParameter(adminConfigParameter);
		getPhone1ConfigParameter()   .adaptToAdminConfigParameter(adminConfigParameter.getPhone1ConfigParameter());
		getPhone2ConfigParameter()   .adaptToAdminConfigParameter(adminConfigParameter.getPhone2ConfigParameter());
		getPhone3ConfigParameter()   .adaptToAdminConfigParameter(adminConfigParameter.getPhone3ConfigParameter());
		getMobile1ConfigParameter()  .adaptToAdminConfigParameter(adminConfigParameter.getMobile1ConfigParameter());
		getMobile2ConfigParameter()  .adaptToAdminConfigParameter(adminConfigParameter.getMobile2ConfigParameter());
		getMobile3ConfigParameter()  .adaptToAdminConfigParameter(adminConfigParameter.getMobile3ConfigParameter());
		getFax1ConfigParameter()     .adaptToAdminConfigParameter(adminConfigParameter.getFax1ConfigParameter());
		getFax2ConfigParameter()     .adaptToAdminConfigParameter(adminConfigParameter.getFax2ConfigParameter());
		getFax3ConfigParameter()     .adaptToAdminConfigParameter(adminConfigParameter.getFax3ConfigParameter());
		getEmail1ConfigParameter()   .adaptToAdminConfigParameter(adminConfigParameter.getEmail1ConfigParameter());
		getEmail2ConfigParameter()   .adaptToAdminConfigParameter(adminConfigParameter.getEmail2ConfigParameter());
		getEmail3ConfigParameter()   .adaptToAdminConfigParameter(adminConfigParameter.getEmail3ConfigParameter());
		getWwwConfigParameter()      .adaptToAdminConfigParameter(adminConfigParameter.getWwwConfigParameter());
	}


	/**
	 * Reads the fields directly instead of through the getters so the check creates nothing; a
	 * null child counts as default, and the && chain stops at the first non-default part. Example:
	 * a default parent with only fax2 set to a non-default child gives false, and a default parent
	 * with all thirteen children null gives true.
	 */
	@Override
	public boolean isDefault() {
		boolean result = super.isDefault() &&

						 (phone1ConfigParameter   == null || phone1ConfigParameter   .isDefault()) &&
						 (phone2ConfigParameter   == null || phone2ConfigParameter   .isDefault()) &&
						 (phone3ConfigParameter   == null || phone3ConfigParameter   .isDefault()) &&

						 (mobile1ConfigParameter  == null || mobile1ConfigParameter  .isDefault()) &&
						 (mobile2ConfigParameter  == null || mobile2ConfigParameter  .isDefault()) &&
						 (mobile3ConfigParameter  == null || mobile3ConfigParameter  .isDefault()) &&

						 (fax1ConfigParameter     == null || fax1ConfigParameter     .isDefault()) &&
						 (fax2ConfigParameter     == null || fax2ConfigParameter     .isDefault()) &&
						 (fax3ConfigParameter     == null || fax3ConfigParameter     .isDefault()) &&

						 (email1ConfigParameter   == null || email1ConfigParameter   .isDefault()) &&
						 (email2ConfigParameter   == null || email2ConfigParameter   .isDefault()) &&
						 (email3ConfigParameter   == null || email3ConfigParameter   .isDefault()) &&

						 (wwwConfigParameter      == null || wwwConfigParameter      .isDefault());
		return result;
	}


	/**
	 * Creates and keeps an empty child on first call, so the result is never null and later calls
	 * return the same object; the twelve getters below follow the same pattern, each for its own
	 * field.
	 */
	public FieldConfigParameter getPhone1ConfigParameter() {
		if (phone1ConfigParameter == null) {
			phone1ConfigParameter = new FieldConfigParameter();
		}
		return phone1ConfigParameter;
	}

	public FieldConfigParameter getPhone2ConfigParameter() {
		if (phone2ConfigParameter == null) {
			phone2ConfigParameter = new FieldConfigParameter();
		}
		return phone2ConfigParameter;
	}

	public FieldConfigParameter getPhone3ConfigParameter() {
		if (phone3ConfigParameter == null) {
			phone3ConfigParameter = new FieldConfigParameter();
		}
		return phone3ConfigParameter;
	}

	public FieldConfigParameter getMobile1ConfigParameter() {
		if (mobile1ConfigParameter == null) {
			mobile1ConfigParameter = new FieldConfigParameter();
		}
		return mobile1ConfigParameter;
	}

	public FieldConfigParameter getMobile2ConfigParameter() {
		if (mobile2ConfigParameter == null) {
			mobile2ConfigParameter = new FieldConfigParameter();
		}
		return mobile2ConfigParameter;
	}

	public FieldConfigParameter getMobile3ConfigParameter() {
		if (mobile3ConfigParameter == null) {
			mobile3ConfigParameter = new FieldConfigParameter();
		}
		return mobile3ConfigParameter;
	}

	public FieldConfigParameter getFax1ConfigParameter() {
		if (fax1ConfigParameter == null) {
			fax1ConfigParameter = new FieldConfigParameter();
		}
		return fax1ConfigParameter;
	}

	public FieldConfigParameter getFax2ConfigParameter() {
		if (fax2ConfigParameter == null) {
			fax2ConfigParameter = new FieldConfigParameter();
		}
		return fax2ConfigParameter;
	}

	public FieldConfigParameter getFax3ConfigParameter() {
		if (fax3ConfigParameter == null) {
			fax3ConfigParameter = new FieldConfigParameter();
		}
		return fax3ConfigParameter;
	}

	public FieldConfigParameter getEmail1ConfigParameter() {
		if (email1ConfigParameter == null) {
			email1ConfigParameter = new FieldConfigParameter();
		}
		return email1ConfigParameter;
	}

	public FieldConfigParameter getEmail2ConfigParameter() {
		if (email2ConfigParameter == null) {
			email2ConfigParameter = new FieldConfigParameter();
		}
		return email2ConfigParameter;
	}

	public FieldConfigParameter getEmail3ConfigParameter() {
		if (email3ConfigParameter == null) {
			email3ConfigParameter = new FieldConfigParameter();
		}
		return email3ConfigParameter;
	}

	/**
	 * The web entry is the one communication field with a single slot rather than three numbered
	 * ones.
	 */
	public FieldConfigParameter getWwwConfigParameter() {
		if (wwwConfigParameter == null) {
			wwwConfigParameter = new FieldConfigParameter();
		}
		return wwwConfigParameter;
	}

}
