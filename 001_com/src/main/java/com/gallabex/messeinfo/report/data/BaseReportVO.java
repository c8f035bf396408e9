/*
 * Holds one base report definition: a localized name and description, a generator class name, an
 * optional JFace wizard class, a template id and a template format, plus the null and length rules
 * for each field. validate() runs all checks once and caches success in a private flag. Every
 * setter clears that flag, so any change forces the next validate() to check again. clone() gives
 * the copy its own name and description objects.
 */
package com.gallabex.messeinfo.report.data;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.messeinfo.report.ReportLabel;

import java.util.Date;

/**
 * Base report definition (B_Report)
 */
public class BaseReportVO extends AbstractVO<Long> {

	private static final long serialVersionUID = 1L;

	public static final String PREFIX = "baseReport.";

	/**
	 * Field keys are PREFIX plus the property name, as in "baseReport.name".
	 */
	public static final String FIELD_NAME = "baseReport.name";
	public static final boolean NULL_ALLOWED_NAME = false;

	public static final String FIELD_DESCRIPTION = "baseReport.description";
	public static final boolean NULL_ALLOWED_DESCRIPTION = true;

	public static final int MAX_LENGTH_GENERATOR_CLASS_NAME = 500;
	public static final String FIELD_GENERATOR_CLASS_NAME = "baseReport.generatorClassName";
	public static final boolean NULL_ALLOWED_GENERATOR_CLASS_NAME = false;

	public static final int MAX_LENGTH_JFACE_WIZARD = 500;
	public static final String FIELD_JFACE_WIZARD = "baseReport.jfaceWizardClassName";
	public static final boolean NULL_ALLOWED_JFACE_WIZARD = true;

	public static final String FIELD_TEMPLATE = "baseReport.template";
	public static final boolean NULL_ALLOWED_TEMPLATE = true;

	public static final int MAX_LENGTH_TEMPLATE_FORMAT = 10;
	public static final String FIELD_TEMPLATE_FORMAT = "baseReport.templateFormat";
	public static final boolean NULL_ALLOWED_TEMPLATE_FORMAT = false;

	/**
	 * Only validate() sets this to true, and each setter resets it to false. Writing a field
	 * directly, as the trimming in validate() does, leaves it unchanged.
	 */
	private boolean valid = false; // set to true, if still valid

	protected Long id;
	protected LanguageString name;
	protected LanguageString description;
	protected String generatorClassName;
	protected String jFaceWizard;
	protected Long templateID;
	protected String templateFormat;

	public BaseReportVO() {
		super();
	}

	public BaseReportVO(Date newTime, Date editTime, String newUser, String editUser, Long id, LanguageString name, LanguageString description, String generatorClassName, String jfaceWizard, Long templateID, String templateFormat) {
		super(newTime, editTime, newUser, editUser);
		this.id = id;
		this.name = name;
		this.description = description;
		this.generatorClassName = generatorClassName;
		this.jFaceWizard = jfaceWizard;
		this.templateID = templateID;
		this.templateFormat = templateFormat;
	}

	@Override
	public Long getPrimaryKey() {
		return id;
	}

	@Override
	public BaseReportVO clone() {
		// After super.clone(), name and description are replaced with clones of their own, so the
		// copy shares no LanguageString objects with this one. The other fields are Strings and
		// Longs, which are immutable.
		BaseReportVO clone = (BaseReportVO) super.clone();
		clone.name = (this.name != null ? this.name.clone() : null);
		clone.description = (this.description != null ? this.description.clone() : null);
		return clone;
	}

	public void validate() throws InvalidValuesException {
		// Skips every check when an earlier call succeeded and no setter has run since.
		if (isValid())
			return;

		// Both class names are trimmed and written back before checking, so the checks and later
		// readers see the trimmed values. templateFormat is not trimmed.
		generatorClassName = trim(generatorClassName);
		jFaceWizard = trim(jFaceWizard);

		// Every check is handed this same exception, and only its count afterwards decides whether
		// it is thrown. The localized ReportLabel text names the field in each check.
		InvalidValuesException ive = new InvalidValuesException();
		InvalidValue.checkLanguageString(ive, name, ReportLabel.baseReport_name.getString(), NULL_ALLOWED_NAME);
		InvalidValue.checkLanguageString(ive, description, ReportLabel.baseReport_description.getString(), NULL_ALLOWED_DESCRIPTION);
		InvalidValue.checkString(ive, generatorClassName, ReportLabel.baseReport_generatorClassName.getString(), NULL_ALLOWED_GENERATOR_CLASS_NAME, MAX_LENGTH_GENERATOR_CLASS_NAME);
		InvalidValue.checkString(ive, jFaceWizard, ReportLabel.baseReport_jfaceWizardClassName.getString(), NULL_ALLOWED_JFACE_WIZARD, MAX_LENGTH_JFACE_WIZARD);
		// templateID may be null under NULL_ALLOWED_TEMPLATE. templateFormat must be present and
		// gets a length limit of 10.
		InvalidValue.checkNull(ive, templateID, ReportLabel.baseReport_template.getString(), NULL_ALLOWED_TEMPLATE);
		InvalidValue.checkString(ive, templateFormat, "templateFormat", NULL_ALLOWED_TEMPLATE_FORMAT, MAX_LENGTH_TEMPLATE_FORMAT);

		// Only a run with zero collected problems marks the object valid. Otherwise the flag stays
		// false and the caller receives the exception.
		if (ive.count() == 0) {
			valid = true;
		} else {
			throw ive;
		}
	}

	public boolean isValid() {
		return valid;
	}

	/**
	 * getPK, getID and getPrimaryKey all return the same id.
	 */
	public Long getPK() {
		return id;
	}

	public Long getID() {
		return id;
	}

	public void setID(Long id) {
		valid = false;
		this.id = id;
	}

	public LanguageString getDescription() {
		return description;
	}

	public void setDescription(LanguageString description) {
		valid = false;
		this.description = description;
	}

	public LanguageString getName() {
		return name;
	}

	public void setName(LanguageString name) {
		valid = false;
		this.name = name;
	}

	public String getGeneratorClassName() {
		return generatorClassName;
	}

	public void setGeneratorClassName(String generatorClassName) {
		valid = false;
		this.generatorClassName = generatorClassName;
	}

	public String getJFaceWizard() {
		return jFaceWizard;
	}

	public void setJFaceWizard(String jFaceWizard) {
		valid = false;
		this.jFaceWizard = jFaceWizard;
	}

	public Long getTemplateID() {
		return templateID;
	}

	public void setTemplateID(Long templateID) {
		valid = false;
		this.templateID = templateID;
	}

	public String getTemplateFormat() {
		return templateFormat;
	}

	public void setTemplateFormat(String templateFormat) {
		valid = false;
		this.templateFormat = templateFormat;
	}

	@Override
	public String toString() {
		// Prints every field on its own "label: value" line, and null fields print as "null".
		StringBuffer sb = new StringBuffer();
		sb.append("id: ");
		sb.append(id);
		sb.append("\nname: ");
		sb.append(name);
		sb.append("\ndescription: ");
		sb.append(description);
		sb.append("\ngeneratorClassName: ");
		sb.append(generatorClassName);
		sb.append("\njFaceWizard: ");
		sb.append(jFaceWizard);
		sb.append("\ntemplateID: ");
		sb.append(templateID);
		sb.append("\ntemplateFormat: ");
		sb.append(templateFormat);
		return sb.toString();
	}

}
