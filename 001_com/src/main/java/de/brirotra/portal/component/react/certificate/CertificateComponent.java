/*
 * Holds the configuration of a certificate download component: a report definition id, a localized
 * name, a localized download button label and a list of programme point ids. With
 * XmlAccessType.NONE, JAXB maps only the annotated fields to XML. Instances come from the static
 * build methods, which assign a random UUID id and seed both labels from FieldMetadata defaults
 * before an optional htmlId is set. validate hands the whole object to ValidationHelper, and clone
 * replaces the label and list references that super.clone carried over. The list is exposed
 * through ProgrammePointIdListProvider.
 */
package de.brirotra.portal.component.react.certificate;

import com.gallabex.i18n.LanguageString;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;
import com.gallabex.util.CloneHelper;

import de.brirotra.core.ValidationHelper;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.exception.InvalidValuesException;
import de.brirotra.portal.ProgrammePointIdListProvider;
import de.brirotra.portal.component.Component;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementWrapper;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.lang.invoke.MethodHandles;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import javax.validation.constraints.NotNull;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class CertificateComponent extends Component implements ProgrammePointIdListProvider {

	// ---------------------------------------------
	// Static fields and final constants
	// ---------------------------------------------

	private static final long serialVersionUID = 1L;

	/**
	 * Resolves to CertificateComponent itself, so the FieldMetadata constants below are keyed by
	 * this class and by strings equal to field names declared further down.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();


	public static final FieldMetadata FIELD_REPORT_DEFINITION_ID = new FieldMetadata(CLASS, "reportDefinitionId");
	public static final FieldMetadata FIELD_NAME = new FieldMetadata(CLASS, "name");
	public static final FieldMetadata FIELD_DOWNLOAD_BUTTON_LABEL = new FieldMetadata(CLASS, "downloadButtonLabel");
	public static final FieldMetadata FIELD_PROGRAMME_POINT_ID_LIST = new FieldMetadata(CLASS, "programmePointIdList");



	// ---------------------------------------------
	// Instance fields and methods
	// ---------------------------------------------


	@XmlElement
	protected Long reportDefinitionId;

	// required field
	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString name;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString downloadButtonLabel;

	/**
	 * Serialized as a programmePointList element with one id child per entry, e.g. ids 5 and 7
	 * give <programmePointList><id>5</id><id>7</id></programmePointList>. build leaves it null.
	 */
	@XmlElement(name = "id")
	@XmlElementWrapper(name = "programmePointList")
	protected List<Long> programmePointIdList;


	private CertificateComponent() {}


	/**
	 * The id is assigned before the defaults are applied, and htmlId stays unset in this overload.
	 */
	public static CertificateComponent build(Collection<String> languages) {
		CertificateComponent component = new CertificateComponent();

		component.id = UUID.randomUUID().toString();
		component.setDefaultValues(languages);

		return component;
	}

	/**
	 * Reuses build(languages), so the id and the default labels exist before htmlId is assigned.
	 */
	public static CertificateComponent build(Collection<String> languages, String htmlId) {
		CertificateComponent component = build(languages);

		component.htmlId = htmlId;

		return component;
	}


	/**
	 * Both labels start from their field's metadata default, handed with the given languages and
	 * the fixed language "en" to LanguageString. reportDefinitionId and the programme point list
	 * are left null.
	 */
	private void setDefaultValues(Collection<String> languages) {
		String DEFAULT_LANG = "en";

		name = new LanguageString(FIELD_NAME.getDefault(), languages, DEFAULT_LANG);
		downloadButtonLabel = new LanguageString(FIELD_DOWNLOAD_BUTTON_LABEL.getDefault(), languages, DEFAULT_LANG);
	}


	@Override
	public String getDisplayLabel() {
		// Returns the localized text of the report definition id field's metadata, not a value
		// read from this instance.
		return FIELD_REPORT_DEFINITION_ID.getString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	@Override
	public CertificateComponent clone() {
		// Fields not reassigned below, such as reportDefinitionId and the id and htmlId held by
		// Component, keep what super.clone returned. A Long is immutable, so the copy may share
		// it.
		CertificateComponent clone = (CertificateComponent) super.clone();
		clone.name = LanguageString.cloneIfNotNull(name);
		clone.downloadButtonLabel = LanguageString.cloneIfNotNull(downloadButtonLabel);
		clone.programmePointIdList = CloneHelper.deepCloneArrayList(programmePointIdList);
		return clone;
	}


	@Override
	public String toString() {
		return new StringBuilder()
		.append(this.getClass().getSimpleName())
		.append(" [")
		.append("htmlId=").append( getHtmlId() )
		.append("]")
		.toString();
	}


	public Long getReportDefinitionId() {
		return reportDefinitionId;
	}

	public void setReportDefinitionId(Long reportDefinitionId) {
		this.reportDefinitionId = reportDefinitionId;
	}

	public LanguageString getName() {
		return name;
	}

	public void setName(LanguageString name) {
		this.name = name;
	}

	public LanguageString getDownloadButtonLabel() {
		return downloadButtonLabel;
	}

	public void setDownloadButtonLabel(LanguageString downloadButtonLabel) {
		this.downloadButtonLabel = downloadButtonLabel;
	}

	@Override
	public List<Long> getProgrammePointIdList() {
		// Returns the stored list itself, so changes a caller makes to it alter this component.
		return programmePointIdList;
	}

	public void setProgrammePointIdList(List<Long> programmePointIdList) {
		this.programmePointIdList = programmePointIdList;
	}

}
