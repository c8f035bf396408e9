/*
 * Holds one link of a page as a serializable value that JAXB can bind. An HTML id and a label are
 * marked @NotNull, and a tooltip, a visibility condition and its description are optional. Because
 * the access type is NONE, only the fields annotated with @XmlElement are bound. The FieldMetadata
 * constants pair this class with each field name. equals, hashCode and isEmpty all cover the same
 * five fields, and clone gives the copy its own LanguageString values.
 */
package de.brirotra.portal;

import com.gallabex.i18n.LanguageString;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;
import com.gallabex.util.EqualsHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.core.ValidationHelper;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.core.validation.HtmlId;
import de.brirotra.exception.InvalidValuesException;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.io.Serializable;
import java.lang.invoke.MethodHandles;

import javax.validation.constraints.NotNull;

/**
 * Link on a {@link Page}.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class PageLink implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	/**
	 * Resolves to PageLink itself, the class whose code performs the lookup, so the constants
	 * below need no literal class reference.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	public static final FieldMetadata HTML_ID = new FieldMetadata(CLASS, "htmlId");
	public static final FieldMetadata LABEL = new FieldMetadata(CLASS, "label");
	public static final FieldMetadata TOOLTIP = new FieldMetadata(CLASS, "tooltip");
	public static final FieldMetadata VISIBLE_CONDITION = new FieldMetadata(CLASS, "visibleCondition");
	public static final FieldMetadata VISIBLE_CONDITION_DESCRIPTION = new FieldMetadata(CLASS, "visibleConditionDescription");

	@NotNull
	@XmlElement
	@HtmlId
	protected String htmlId;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString label;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString tooltip;

	@XmlElement
	protected String visibleCondition;

	@XmlElement
	protected String visibleConditionDescription;


	public PageLink() {
	}


	/**
	 * Sets only the two required fields; tooltip and both visibility fields stay null.
	 */
	public PageLink(String htmlId, LanguageString label) {
		this.htmlId = htmlId;
		this.label = label;
	}


// Public methods

	public String getHtmlId() {
		return htmlId;
	}


	public void setHtmlId(String htmlId) {
		this.htmlId = htmlId;
	}


	public LanguageString getLabel() {
		return label;
	}


	public void setLabel(LanguageString label) {
		this.label = label;
	}


	public LanguageString getTooltip() {
		return tooltip;
	}


	public void setTooltip(LanguageString tooltip) {
		this.tooltip = tooltip;
	}


	public String getVisibleCondition() {
		return visibleCondition;
	}


	public void setVisibleCondition(String visibleCondition) {
		this.visibleCondition = visibleCondition;
	}


	public String getVisibleConditionDescription() {
		return visibleConditionDescription;
	}


	public void setVisibleConditionDescription(String description) {
		this.visibleConditionDescription = description;
	}


	/**
	 * True only when all five fields lack content: strings null or empty per StringHelper,
	 * language strings null or reporting isEmpty; a link carrying just a tooltip is therefore not
	 * empty.
	 */
	public boolean isEmpty() {
		// empty means that no data is set
		if (
			   StringHelper.isEmpty(htmlId)
			&& (label == null || label.isEmpty())
			&& (tooltip == null || tooltip.isEmpty())
			&& StringHelper.isEmpty(visibleCondition)
			&& StringHelper.isEmpty(visibleConditionDescription)
		) {
			return true;
		}
		return false;
	}


	/**
	 * Hands the whole object to ValidationHelper; any failure surfaces as InvalidValuesException.
	 */
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	// hashCode(), equals()

	@Override
	public int hashCode() {
		// A null field adds 0; the five fields are the ones equals compares, so equal links get
		// equal hashes.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((htmlId == null) ? 0 : htmlId.hashCode());
		result = prime * result + ((label == null) ? 0 : label.hashCode());
		result = prime * result + ((tooltip == null) ? 0 : tooltip.hashCode());
		result = prime * result + ((visibleCondition == null) ? 0 : visibleCondition.hashCode());
		result = prime * result + ((visibleConditionDescription == null) ? 0 : visibleConditionDescription.hashCode());
		return result;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
		// PageLink.
		if (getClass() != obj.getClass())
			return false;
		PageLink other = (PageLink) obj;
		if (!EqualsHelper.isEqual(htmlId, other.htmlId))
			return false;
		if (!EqualsHelper.isEqual(label, other.label))
			return false;
		if (!EqualsHelper.isEqual(tooltip, other.tooltip))
			return false;
		if (!EqualsHelper.isEqual(visibleCondition, other.visibleCondition))
			return false;
		if (!EqualsHelper.isEqual(visibleConditionDescription, other.visibleConditionDescription))
			return false;
		return true;
	}


	@Override
	public PageLink clone() {
		try {
			// super.clone copies fields shallowly; the String fields can be shared because strings
			// are immutable, while label and tooltip are replaced below so the clone shares
			// neither object with the original.
			PageLink clone = (PageLink) super.clone();

			// deep clone
			clone.label = LanguageString.cloneIfNotNull(label);
			clone.tooltip = LanguageString.cloneIfNotNull(tooltip);

			return clone;
		}
		catch (CloneNotSupportedException e) {
			// Cannot occur because the class implements Cloneable; it is rethrown unchecked so
			// clone needs no throws clause.
			throw new RuntimeException(e);
		}
	}

	@Override
	public String toString() {
		// Shows only htmlId and the label, the label under the key name.
		return new StringBuilder()
			.append("htmlId=")
			.append(getHtmlId())
			.append(", name=")
			.append(getLabel())
			.append("]")
			.toString();
	}

}
