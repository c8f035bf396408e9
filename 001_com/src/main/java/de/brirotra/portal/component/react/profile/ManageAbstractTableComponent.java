/*
 * Configures a table component whose three column headings (abstract number, title and status) are
 * per-language texts. Each heading is marked @NotNull and converted to and from XML by JAXB
 * through LanguageStringAdapter. The no-argument build assigns only a random UUID id. The
 * four-argument build calls it and then sets htmlId and all three headings. Headings can also be
 * set one at a time through chainable methods that delegate to the setters. validate hands the
 * instance to ValidationHelper, and clone gives the copy its own heading values.
 */
package de.brirotra.portal.component.react.profile;

import com.gallabex.i18n.LanguageString;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;

import de.brirotra.core.ValidationHelper;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.exception.InvalidValuesException;
import de.brirotra.portal.component.Component;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.lang.invoke.MethodHandles;
import java.util.UUID;

import javax.validation.constraints.NotNull;

/**
 * Component for the React  Component "ManageAbstractTable"<br/>
 * This component has three fields to enter text. The three values
 * enter table header names for abstract column data.
 * 
 * The table rows contain abstracts data.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class ManageAbstractTableComponent
extends Component {

	private static final long serialVersionUID = 1L;

	// -----------------------------------------------------------------------------------------------------------------
	// Metadata
	// -----------------------------------------------------------------------------------------------------------------

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// -----------------------------------------------------------------------------------------------------------------
	// XML properties
	// -----------------------------------------------------------------------------------------------------------------

    /**
	 * Property name for abstractNumberColumnName
	 */
	public static final FieldMetadata ABSTRACT_NUMBER_COLUMN_NAME = new FieldMetadata(CLASS, "abstractNumberColumnName");

	/**
	 * Property: abstractNumberColumnName<br>
	 */
	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString abstractNumberColumnName;
	

	/**
	 * Property name for abstractTitleColumnName
	 */
	public static final FieldMetadata ABSTRACT_TITLE_COLUMN_NAME = new FieldMetadata(CLASS, "abstractTitleColumnName");

	/**
	 * Property: abstractTitleColumnName<br>
	 */
	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString abstractTitleColumnName;
	

	/**
	 * Property name for abstractStatusColumnName
	 */
	public static final FieldMetadata ABSTRACT_STATUS_COLUMN_NAME = new FieldMetadata(CLASS, "abstractStatusColumnName");

	/**
	 * Property: abstractStatusColumnName<br>
	 */
	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString abstractStatusColumnName;
	

	// -----------------------------------------------------------------------------------------------------------------
	// Object initialization
	// -----------------------------------------------------------------------------------------------------------------
	
	/**
	 * A no-arg constructor is needed for JAXB, but creation of instances must be done by factory methods.
	 */
	@SuppressWarnings("unused")
	private ManageAbstractTableComponent() { }

	// -----------------------------------------------------------------------------------------------------------------
	// Factory methods
	// -----------------------------------------------------------------------------------------------------------------

	public static ManageAbstractTableComponent build() {
		// All three headings are left null here, although each is annotated @NotNull. They must be
		// filled in afterwards through the setters or the fluent methods.
		ManageAbstractTableComponent component = new ManageAbstractTableComponent();
		// Each call draws a fresh random UUID, so components built in a loop still get distinct
		// ids.
		component.id = UUID.randomUUID().toString();
		return component;
	}

	/**
	 * The arguments are stored in parameter order (number, then title, then status) without any
	 * check. All three have the same type, so swapping two of them compiles and silently swaps the
	 * column headings.
	 */
	public static ManageAbstractTableComponent build(
		String htmlId, 
		LanguageString abstractNumberColumnName, 
		LanguageString abstractTitleColumnName, 
		LanguageString abstractStatusColumnName
	) {
		// Reusing the no-argument build keeps id assignment in one place. Only the htmlId and the
		// headings are added here.
		ManageAbstractTableComponent component = build();
		component.htmlId = htmlId;
		// The references are stored directly, so the caller's LanguageString objects become this
		// component's headings.
		component.abstractNumberColumnName = abstractNumberColumnName;
		component.abstractTitleColumnName = abstractTitleColumnName;
		component.abstractStatusColumnName = abstractStatusColumnName;
		return component;
	}
	
	// -----------------------------------------------------------------------------------------------------------------
	// Component
	// -----------------------------------------------------------------------------------------------------------------

	@Override
	public String getDisplayLabel() {
		// A fixed label that does not depend on the heading values.
		return "Abstract Table";
	}

	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}

	/**
	 * After super.clone(), each heading is reassigned from LanguageString.cloneIfNotNull of this
	 * instance's heading. A new LanguageString field would need a matching line here as well.
	 */
	@Override
	public ManageAbstractTableComponent clone() {
		ManageAbstractTableComponent clone = (ManageAbstractTableComponent) super.clone();
		clone.abstractNumberColumnName = LanguageString.cloneIfNotNull(abstractNumberColumnName);
		clone.abstractTitleColumnName = LanguageString.cloneIfNotNull(abstractTitleColumnName);
		clone.abstractStatusColumnName = LanguageString.cloneIfNotNull(abstractStatusColumnName);
		return clone;
	} 


	// -----------------------------------------------------------------------------------------------------------------
	// Object methods
	// -----------------------------------------------------------------------------------------------------------------
	
	@Override
	public String toString() {
		// Only the class name and htmlId are printed. The headings are left out.
		return getClass().getSimpleName() + " [" + "htmlId=" + getHtmlId() + "]";
	}

	// -----------------------------------------------------------------------------------------------------------------
	// Fluent API
	// -----------------------------------------------------------------------------------------------------------------

	public ManageAbstractTableComponent abstractNumberColumnName(LanguageString label) {
		// Returns this so headings can be set in one chain, for example
		// build().abstractNumberColumnName(a).abstractTitleColumnName(b).abstractStatusColumnName(c),
		// which fills all three on one instance.
		setAbstractNumberColumnName(label);
		return this;
	}
	
	/**
	 * Delegates to the setter and returns this, so the title heading can be set anywhere in the
	 * chain.
	 */
	public ManageAbstractTableComponent abstractTitleColumnName(LanguageString label) {
		setAbstractTitleColumnName(label);
		return this;
	}
	
	/**
	 * Same pattern for the status heading. The setter does the work, so any change to it carries
	 * over to this method.
	 */
	public ManageAbstractTableComponent abstractStatusColumnName(LanguageString label) {
		setAbstractStatusColumnName(label);
		return this;
	}

	// -----------------------------------------------------------------------------------------------------------------
	// Getters and setters
	// -----------------------------------------------------------------------------------------------------------------
	
	public LanguageString getAbstractNumberColumnName() {
		return abstractNumberColumnName;
	}
	
	public void setAbstractNumberColumnName(LanguageString abstractNumberColumnName) {
		this.abstractNumberColumnName = abstractNumberColumnName;
	}
	
	public LanguageString getAbstractTitleColumnName() {
		return abstractTitleColumnName;
	}

	public void setAbstractTitleColumnName(LanguageString abstractTitleColumnName) {
		this.abstractTitleColumnName = abstractTitleColumnName;
	}

	public LanguageString getAbstractStatusColumnName() {
		return abstractStatusColumnName;
	}

	public void setAbstractStatusColumnName(LanguageString abstractStatusColumnName) {
		this.abstractStatusColumnName = abstractStatusColumnName;
	}

}
