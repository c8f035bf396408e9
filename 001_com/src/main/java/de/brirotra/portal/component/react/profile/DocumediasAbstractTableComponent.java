/*
 * Holds the three localized column headings of an abstract table component: number, title and
 * status. Each heading is @NotNull and mapped to XML, with only annotated fields included. build()
 * gives a new instance a random UUID id with all headings null, and the four-argument build adds
 * htmlId and the three headings as passed. Headings can also be set one at a time through setters
 * or chainable methods that call them. validate passes the object to ValidationHelper, and clone
 * replaces each heading reference after super.clone.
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

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class DocumediasAbstractTableComponent extends Component {


	// ---------------------------------------------
	// Static fields and final constants
	// ---------------------------------------------

	private static final long serialVersionUID = 1L;

	/**
	 * Resolves to this class, so the FieldMetadata constants pair it with strings equal to field
	 * names below.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();


	/**
	 * Each constant pairs this class with the name of one heading field declared below, in the
	 * same order as those fields.
	 */
	public static final FieldMetadata ABSTRACT_NUMBER_COLUMN_NAME =
			new FieldMetadata(CLASS, "abstractNumberColumnName");

	public static final FieldMetadata ABSTRACT_TITLE_COLUMN_NAME =
			new FieldMetadata(CLASS, "abstractTitleColumnName");

	public static final FieldMetadata ABSTRACT_STATUS_COLUMN_NAME =
			new FieldMetadata(CLASS, "abstractStatusColumnName");


	// ---------------------------------------------
	// Instance fields and methods
	// ---------------------------------------------

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString abstractNumberColumnName;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString abstractTitleColumnName;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString abstractStatusColumnName;


	/**
	 * Private, so code outside this class obtains instances through the build methods.
	 */
	private DocumediasAbstractTableComponent() { }


	public static DocumediasAbstractTableComponent build() {
		DocumediasAbstractTableComponent component = new DocumediasAbstractTableComponent();

		// Only the id is set here; the three @NotNull headings remain null until assigned.
		component.id = UUID.randomUUID().toString();

		return component;
	}


	public static DocumediasAbstractTableComponent build(
			String htmlId,
			LanguageString abstractNumberColumnName,
			LanguageString abstractTitleColumnName,
			LanguageString abstractStatusColumnName
	) {

		// Assigns the id first through build(), then htmlId and the headings in parameter order,
		// e.g. build("t1", num, title, status) gives htmlId "t1" with num as the number heading.
		DocumediasAbstractTableComponent component = build();

		component.htmlId = htmlId;
		component.abstractNumberColumnName = abstractNumberColumnName;
		component.abstractTitleColumnName  = abstractTitleColumnName;
		component.abstractStatusColumnName = abstractStatusColumnName;

		return component;
	}


	@Override
	public String getDisplayLabel() {
		// A fixed English string rather than a localized label.
		return "Abstract Table";
	}


	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	@Override
	public DocumediasAbstractTableComponent clone() {
		DocumediasAbstractTableComponent clone = (DocumediasAbstractTableComponent) super.clone();
		// Each of the three heading references from super.clone is replaced with cloneIfNotNull's
		// result, while id and htmlId stay as super.clone left them.
		clone.abstractNumberColumnName = LanguageString.cloneIfNotNull(abstractNumberColumnName);
		clone.abstractTitleColumnName  = LanguageString.cloneIfNotNull(abstractTitleColumnName);
		clone.abstractStatusColumnName = LanguageString.cloneIfNotNull(abstractStatusColumnName);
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


	/**
	 * Sets the "abstract number column name" to the given label of type <tt>LanguageString</tt>.
	 *
	 * @param label  Label
	 * @return       Returns itself for method chaining
	 */
	public DocumediasAbstractTableComponent abstractNumberColumnName(LanguageString label) {
		// Chainable form of the setter, e.g.
		// build().abstractNumberColumnName(a).abstractTitleColumnName(b).abstractStatusColumnName(c)
		// fills all three headings on one instance.
		setAbstractNumberColumnName(label);
		return this;
	}


	/**
	 * Sets the "abstract title column name" to the given label of type <tt>LanguageString</tt>.
	 *
	 * @param label  Label
	 * @return       Returns itself for method chaining
	 */
	public DocumediasAbstractTableComponent abstractTitleColumnName(LanguageString label) {
		// Stores the label into abstractTitleColumnName through its setter and returns this same
		// instance.
		setAbstractTitleColumnName(label);
		return this;
	}


	/**
	 * Sets the "abstract status column name" to the given label of type <tt>LanguageString</tt>.
	 *
	 * @param label  Label
	 * @return       Returns itself for method chaining
	 */
	public DocumediasAbstractTableComponent abstractStatusColumnName(LanguageString label) {
		// Stores the label into abstractStatusColumnName through its setter and returns this same
		// instance.
		setAbstractStatusColumnName(label);
		return this;
	}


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
