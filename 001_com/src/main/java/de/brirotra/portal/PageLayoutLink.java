/*
 * Holds one configurable link of a page layout: a localized URL, label, description and tooltip,
 * an HTML id, a condition string and a new-tab flag. JAXB binds it to XML, so PageLayoutLinkList
 * can store lists of links as text. equals, hashCode and clone cover all seven fields, and clone
 * copies each LanguageString so copies can be edited independently.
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

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class PageLayoutLink
implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

    private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

    /**
     * Field names for validation metadata; each string must match a field declared below.
     */
    public static final FieldMetadata GLOBAL_LINK   = new FieldMetadata(CLASS, "globalLink");
    public static final FieldMetadata DESCRIPTION   = new FieldMetadata(CLASS, "description");
    public static final FieldMetadata LABEL         = new FieldMetadata(CLASS, "label");
    public static final FieldMetadata TOOLTIP       = new FieldMetadata(CLASS, "tooltip");
    public static final FieldMetadata OPEN_IN_NEW_TAB = new FieldMetadata(CLASS, "openInNewTab");
    public static final FieldMetadata HTML_ID       = new FieldMetadata(CLASS, "htmlId");
    public static final FieldMetadata CONDITION     = new FieldMetadata(CLASS, "condition");


    /**
     * Localized URL of this link.
     */
    @NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString globalLink;


    /**
     * Name for the link.
     */
    @XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString description;


	/**
	 * Localized visible text of this link.
	 */
    @NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString label;


    /**
     * Localized tool tip text of this link.
     */
    @XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString tooltip;


	/**
	 * Plain String, unlike the localized texts above, so one id serves every language.
	 */
	@NotNull
    @XmlElement
	@HtmlId
	protected String htmlId;


	/**
	 * Optional; this class only compares, hashes and copies it.
	 */
	@XmlElement
	protected String condition;


	/**
	 * Whether the target should be opened with target="_blank".
	 */
    @XmlElement
	protected boolean openInNewTab;


	/**
	 * JAXB builds links through this constructor, so a link whose XML lacks openInNewTab keeps the
	 * default of true.
	 */
	public PageLayoutLink() {
		this.openInNewTab = true;
	}


	public PageLayoutLink(LanguageString link, LanguageString label) {
		this.globalLink = link;
		this.label = label;
		this.openInNewTab = true;
	}


	public LanguageString getGlobalLink() {
		return globalLink;
	}


	public void setGlobalLink(LanguageString link) {
		this.globalLink = link;
	}


	public LanguageString getDescription() {
		return description;
	}


	public void setDescription(LanguageString description) {
		this.description = description;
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


	public boolean isOpenInNewTab() {
		return openInNewTab;
	}


	public void setOpenInNewTab(boolean openInNewTab) {
		this.openInNewTab = openInNewTab;
	}


	public String getHtmlId() {
		return htmlId;
	}


	public void setHtmlId(String htmlId) {
		this.htmlId = htmlId;
	}


	public String getCondition() {
		return condition;
	}


	public void setCondition(String condition) {
		this.condition = condition;
	}


	public boolean isEmpty() {
		// openInNewTab is ignored, so a link with no texts, id or condition counts as empty
		// whatever its flag.
		if (LanguageString.isEmpty(globalLink) &&
			LanguageString.isEmpty(description) &&
			LanguageString.isEmpty(label) &&
			LanguageString.isEmpty(tooltip) &&
			StringHelper.isEmpty(htmlId) &&
			StringHelper.isEmpty(condition)
		) {
			return true;
		}

		return false;
	}


	public void validate()
    throws InvalidValuesException {
    	// Delegates to ValidationHelper, which reports failures as InvalidValuesException.
    	ValidationHelper.validate(this);
    }


    @Override
	public int hashCode() {
		// Hashes the same seven fields that equals compares; 1231 and 1237 are the values
		// Boolean.hashCode gives for true and false.
		final int prime = 31;
		int result = 1;
		result = prime * result + (( condition == null) ? 0 : condition.hashCode());
		result = prime * result + ((htmlId == null) ? 0 : htmlId.hashCode());
		result = prime * result + ((globalLink == null) ? 0 : globalLink.hashCode());
		result = prime * result + ((description == null) ? 0 : description.hashCode());
		result = prime * result + ((label == null) ? 0 : label.hashCode());
		result = prime * result + ((tooltip == null) ? 0 : tooltip.hashCode());
		result = prime * result + (openInNewTab ? 1231 : 1237);
		return result;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Because classes are compared with getClass, a subclass instance never equals a plain
		// PageLayoutLink, even when all fields match.
		if (getClass() != obj.getClass())
			return false;
		final PageLayoutLink other = (PageLayoutLink) obj;

		if (! EqualsHelper.isEqual(globalLink, other.globalLink)) {
			return false;
		}
		if (! EqualsHelper.isEqual(description, other.description)) {
			return false;
		}
		if (! EqualsHelper.isEqual(label, other.label)) {
			return false;
		}
		if (! EqualsHelper.isEqual(tooltip, other.tooltip)) {
			return false;
		}

		if (openInNewTab != other.openInNewTab) {
			return false;
		}

		if ( ! EqualsHelper.isEqual(htmlId, other.htmlId) ) {
			return false;
		}

		if ( ! EqualsHelper.isEqual(condition, other.condition) ) {
			return false;
		}

		return true;
	}


	@Override
	public PageLayoutLink clone() {
		try {
			PageLayoutLink clone;
			clone= (PageLayoutLink) super.clone();
			// deep copies of LanguageStrings. htmlId and condition are just Strings.
			clone.globalLink = LanguageString.cloneIfNotNull( globalLink );
			clone.description = LanguageString.cloneIfNotNull( description );
			clone.label = LanguageString.cloneIfNotNull( label );
			clone.tooltip = LanguageString.cloneIfNotNull( tooltip );
			return clone;
		}
		catch (CloneNotSupportedException e) {
			// Cannot occur because the class implements Cloneable; wrapping the exception lets
			// clone omit a throws clause.
			throw new RuntimeException(e);
		}
	}


	@Override
	public String toString() {
		// Leaves out description, tooltip, condition and the new-tab flag.
		return new StringBuilder()
			.append("PageLayoutLink [")
			.append("link=").append(globalLink)
			.append(", label=").append(label)
			.append(", htmlId=").append(htmlId)
			.append("]").toString()
			;
	}

}
