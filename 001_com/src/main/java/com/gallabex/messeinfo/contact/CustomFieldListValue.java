/*
 * Persistent base class for one option of a custom field's selection list: a stored value string,
 * an optional localized label and a sort position. validate() gathers all failures into one
 * InvalidValuesException, prints the primary key to standard error before throwing it, and records
 * success in the transient valid flag. Values may not contain a comma, because
 * CustomFieldValidator splits multi-selection values on commas and matches each part against these
 * values.
 */
package com.gallabex.messeinfo.contact;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.AbstractEntity;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;
import javax.validation.constraints.Max;
import javax.validation.constraints.NotNull;

/**
 * Mögliche Bezeichnungen für die Auswahllisten der benutzerdefinierten Feldern.
 */
@MappedSuperclass
@Access(AccessType.FIELD)
public class CustomFieldListValue extends AbstractEntity<Long> {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Cached result of validate(). setID, setValue, setLabel and setPosition reset it to false.
	 */
	@Transient
	private boolean valid = false;
	
	/*
	 * Attributes
	 */
	@Id
	@Column(name = "ID")
	protected Long id;
	
	/**
	 * CustomFieldValidator reads this field directly and compares it exactly with the chosen
	 * value, so case and surrounding spaces matter.
	 */
	@Column(name = "VALUE")
	@NotNull
	protected String value;

	@Column(name = "LABEL")
	protected LanguageString label;
	
	/**
	 * Capped at 9999 for bean validation, the same limit CustomFieldGroup uses as MAX_POSITION.
	 */
	@Column(name = "POSITION")
	@NotNull
	@Max(9999)
	protected Integer position;
	
	public CustomFieldListValue() {
		super();
	}

	/**
	 * Leaves id null, for an option that has no primary key yet.
	 */
	public CustomFieldListValue(String value, LanguageString label, Integer position)
	{
		this(null, value, label, position);
	}
	
	public CustomFieldListValue(Long id, String value, LanguageString label, Integer position)
	{
		super();
		this.id = id;
		this.value = value;
		this.label = label;
		this.position = position;
	}

	@Override
	public Long getPrimaryKey()
	{
		return id;
	}
	
	/*
	 * Getter and Setter
	 */

	public Long getID()
	{
		return id;
	}

	public void setID(Long value)
	{
		this.valid = false;
		this.id = value;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.valid = false;
		this.value = value;
	}

	public LanguageString getLabel()
	{
		return label;
	}

	public void setLabel(LanguageString label)
	{
		this.valid = false;
		this.label = label;
	}
	
	public String getLabel(String language)
	{
		if (label == null) {
			return null;
		}
		return label.getString(language);
	}

	public Integer getPosition()
	{
		// A null position is replaced by 0 and stored, so this getter never returns null but does
		// change the object; for example, sorting with the position comparator treats an option
		// without a position as 0 and leaves it at 0.
		if (position == null) {
			position = 0;
		}
		return position;
	}

	public void setPosition(Integer position)
	{
		this.valid = false;
		this.position = position;
	}
	
	@Override 
	public CustomFieldListValue clone() {
		CustomFieldListValue clone = (CustomFieldListValue) super.clone();
		// Only label needs its own copy; value is a String and position an Integer, and both are
		// immutable.
		clone.label = label != null ? label.clone() : null;
		return clone;
	}
	
	public boolean isValid()
	{
		return valid;
	}
	
	@Override
	public void validate() throws InvalidValuesException {
		if (!this.isValid()) 
		{
			InvalidValuesException ive = new InvalidValuesException();

			if (!this.valid)
			{
				// value
				InvalidValue.checkString(ive, this, "value");
				
				// customFieldPK
				InvalidValue.checkNull(ive, this, "customFieldPK");

				// label
				InvalidValue.checkString(ive, this, "labelSource");

				// position
				InvalidValue.checkInteger(ive, this, "position");
				
				// Must not contain comma
				if(value != null && value.contains(",")) {
					// The error is bound to the value field. For example, the value "A,B" is
					// rejected because a stored multi-selection "A,B" would be read as the two
					// options A and B.
					InvalidValue iv = new InvalidValue(ContactMessage.CustomFieldListValuesMustNotContainComma, 
							ContactMessage.CustomFieldListValuesMustNotContainComma.name(), "value");
					ive.add(iv);
				}
			}
			
			// Throws only when at least one check failed; otherwise success is recorded so later
			// calls skip the checks.
			if (ive.count() != 0) 
			{	
				System.err.println("CustomFieldListValue throws InvalidValuesException (PK = " + this.id + ")");
				throw ive;
			}

			this.valid = true;
		}
	}
	
	/**
	 * Liefert die maximale Feld-Länge an Hand des Attributs der Klasse.
	 */
	public static int getLength(String fieldName) {
		return getLength(CustomFieldListValue.class, fieldName);
	}
	
	@Override
	public String toString() {
		// The value itself is not part of this text.
		return "CustomFieldListValue [id=" + id + ", label=" + label + ", position=" + position + "]";
	}

}
