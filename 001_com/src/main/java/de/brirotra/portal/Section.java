/*
 * A section of a portal that groups Component objects and is bound to XML through JAXB. Instances
 * are made only through build(), which assigns a random UUID id. Equality and hashing depend on
 * that id alone, so a clone equals its original. getComponent finds a component by htmlId, and
 * getDisplayLabel produces a short text label from the header. validate passes the whole object to
 * ValidationHelper, and the @Valid list cascades into the components.
 */
package de.brirotra.portal;

import com.gallabex.i18n.LanguageString;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;
import com.gallabex.util.CloneHelper;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.EqualsHelper;
import com.gallabex.util.HtmlHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.core.ValidationHelper;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.core.validation.HtmlId;
import de.brirotra.exception.InvalidValuesException;
import de.brirotra.portal.component.Component;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlElementWrapper;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.io.Serializable;
import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import javax.persistence.Transient;
import javax.validation.Valid;
import javax.validation.constraints.NotNull;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
@XmlSeeAlso({
	Component.class
})
public class Section implements IdProvider, Serializable, Cloneable {
	private static final long serialVersionUID = 1L;
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();


	public static final FieldMetadata HTML_ID = new FieldMetadata(CLASS, "htmlId");
	public static final FieldMetadata COMPANION_CONTEXT = new FieldMetadata(CLASS, "companionContext");
	public static final FieldMetadata SHOW_FRAME = new FieldMetadata(CLASS, "showFrame");
	public static final FieldMetadata HEADER = new FieldMetadata(CLASS, "header");
	public static final FieldMetadata VISIBLE_CONDITION = new FieldMetadata(CLASS, "visibleCondition");
	public static final FieldMetadata VISIBLE_CONDITION_DESCRIPTION = new FieldMetadata(CLASS, "visibleConditionDescription");
	public static final FieldMetadata COMPONENT_LIST = new FieldMetadata(CLASS, "componentList");



	// Set by build() to a random UUID; it is the only field that equals and hashCode compare.
	@NotNull
	@XmlAttribute
	protected String id;

	@NotNull
	@XmlAttribute
	@HtmlId
	protected String htmlId;

	// Written as an XML attribute and false unless set.
	@XmlAttribute
	protected boolean companionContext = false;

	/**
	 * Flag that indicates whether the section needs a border frame
	 */
	@XmlElement
	protected boolean showFrame = true;

	// The adapter converts the LanguageString header to and from its XML form.
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString header;

	@XmlElement
	protected String visibleCondition;

	@XmlElement
	protected String visibleConditionDescription;

	// The components are written inside a "components" wrapper element. @XmlElementRef uses each
	// component's own element name, and @Valid makes validation descend into every component.
	@Valid
	@XmlElementWrapper(name="components")
	@XmlElementRef
	protected List<Component> componentList;

	// ---------- constructors ----------------------------------------------------------------------------------------

	private Section() {

	}

	// Every call creates a new UUID, so two built sections never share an id. htmlId and header
	// stay null.
	public static Section build() {
		Section section = new Section();
		section.id = UUID.randomUUID().toString();
		return section;
	}

	// Sets htmlId and header on top of the random id from build().
	public static Section build(String htmlId, LanguageString header) {
		Section section = build();
		section.htmlId = htmlId;
		section.header = header;
		return section;
	}


	// ---------- getters and setters ---------------------------------------------------------------------------------

	@Override
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getHtmlId() {
		return htmlId;
	}

	public void setHtmlId(String htmlId) {
		this.htmlId = htmlId;
	}

	public boolean isCompanionContext() {
		return companionContext;
	}

	public void setCompanionContext(boolean companionContext) {
		this.companionContext = companionContext;
	}

	/**
	 * Returns the flag that indicates whether the section needs a border frame
	 */
	public boolean isShowFrame() {
		return showFrame;
	}

	/**
	 * Sets the flag that indicates whether the section needs a border frame
	 */
	public void setShowFrame(boolean showFrame) {
		this.showFrame = showFrame;
	}

	public LanguageString getHeader() {
		return header;
	}

	public void setHeader(LanguageString header) {
		this.header = header;
	}

	public String getVisibleCondition() {
		return visibleCondition;
	}

	public void setVisibleCondition(String condition) {
		this.visibleCondition = condition;
	}

	public String getVisibleConditionDescription() {
		return visibleConditionDescription;
	}

	public void setVisibleConditionDescription(String description) {
		this.visibleConditionDescription = description;
	}

	// Creates the list on first access, so callers can add to the returned list directly.
	public List<Component> getComponentList() {
		if (componentList == null) {
			componentList = new ArrayList<>();
		}
		return componentList;
	}

	public void setComponentList(List<Component> componentList) {
		this.componentList = componentList;
	}

	@Transient
	public Component getComponent(String htmlId) {
		// A null argument throws NullPointerException. Each component's htmlId is dereferenced, so
		// each one must have a non-null htmlId. The first match is returned, and null is returned
		// when nothing matches or the list was never created.
		Objects.requireNonNull(htmlId);
		if (componentList != null) {
			for (Component component : componentList) {
				if (component.getHtmlId().equals(htmlId)) {
					return component;
				}
			}
		}
		return null;
	}

	/**
	 * @return a display label that describes this object textually; the header text is cut after 50 characters.
	 */
	public String getDisplayLabel() {
		// The HTML header is converted to text before its length is checked, so markup does not
		// count. For example, 60 characters of text are cut to 50 and followed by an ellipsis
		// character, giving 51. A missing or empty header falls back to the localized
		// PortalI18N.Section string.
		StringBuilder displayLabel = new StringBuilder(128);

		String displayHeader = null;
		if (header != null) {
			String text = header.getString();
			if (text != null) {
				displayHeader = HtmlHelper.html2Text(text);
				if (displayHeader != null &&  displayHeader.length() > 50) {
					displayHeader = displayHeader.substring(0, 50) + "\u2026";
				}
			}
		}

		if( StringHelper.isNotEmpty( displayHeader ) ) {
			displayLabel.append( displayHeader );
		}
		else {
			displayLabel.append(PortalI18N.Section.getString());
		}

		return displayLabel.toString();
	}


	public boolean isEmpty() {
		// All text fields, the header and the component list must be empty. The two boolean flags
		// are not checked. Because build() always sets id, a built section counts as empty only
		// after its id has been cleared.
		if (  StringHelper.isEmpty( id )                       &&
		      StringHelper.isEmpty( htmlId )                   &&
		        LanguageString.isEmpty( header )                 &&
		      StringHelper.isEmpty( visibleCondition )         &&
		      StringHelper.isEmpty( visibleConditionDescription ) &&
		      CollectionsHelper.empty( componentList )
		) {
			return true;
		}
		else {
			return false;
		}
	}

	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}



	// ---------- overridden methods ----------------------------------------------------------------------------------


	@Override
	public int hashCode() {
		// Hashes id only, which matches equals. A null id hashes to 31.
		final int prime = 31;
		int result = 1;
		result = prime * result + (id == null ? 0 : id.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Classes must match exactly, so an instance of a subclass is never equal to a Section.
		if (getClass() != obj.getClass())
			return false;
		Section other = (Section) obj;

		// id
		if ( ! EqualsHelper.isEqual(this.id, other.id) ) {
			return false;
		}

		return true;
	}


	@Override
	public Section clone() {
		try {
			// super.clone copies field references. The header and the component list are then
			// reassigned from the helper results, while id is kept, so the clone compares equal to
			// the original.
			Section clone = (Section) super.clone();
			clone.header = LanguageString.cloneIfNotNull(header);
			clone.componentList = CloneHelper.deepCloneArrayList(componentList);
			return clone;
		}
		catch (CloneNotSupportedException e) {
			// Because the class implements Cloneable, this exception cannot be thrown here; it is
			// wrapped only to satisfy the checked signature.
			throw new RuntimeException(e);
		}
	}

	@Override
	public String toString() {
		return new StringBuilder()
				.append(this.getClass().getSimpleName())
				.append(" [")
				.append( "htmlId=" ).append( getHtmlId() )
				.append( ", header=" ).append( getHeader() )
				.append( "]")
				.toString();
	}

}
