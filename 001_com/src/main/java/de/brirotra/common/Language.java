/*
 * Persists one row of the LANGUAGE table: a language keyed by its two-character code, with a
 * multilingual name, plus FieldMetadata constants naming the id and name fields. Its clone gets
 * its own copy of the name object.
 */
package de.brirotra.common;

import com.gallabex.i18n.LanguageString;

import de.brirotra.core.DeleteTrackingEntity;
import de.brirotra.core.SoftDeletable;
import de.brirotra.core.validation.FieldMetadata;

import java.lang.invoke.MethodHandles;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * Entity representing a Language
 */
@Entity
@Table(name="LANGUAGE")
public class Language extends DeleteTrackingEntity<String> implements SoftDeletable {

	private static final long serialVersionUID = 1L;

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	/**
	 * Metadata Language.id
	 */
	public static final FieldMetadata ID = new FieldMetadata(CLASS, "id");

	/**
	 * Metadata Language.name
	 */
	public static final FieldMetadata NAME = new FieldMetadata(CLASS, "name");

	/**
	 * Exactly two characters are allowed, for example "de".
	 */
	@Id
	@NotNull
	@Size(min=2, max=2)
	protected String id;

	@Column(name="NAME")
	@NotNull
	protected LanguageString name;

	// **************************************************************************
	// * Constructors
	// *

	public Language() {
	}

	public Language(String id, LanguageString name) {
		this.id = id;
		this.name = name;
	}


	// **************************************************************************
	// * Getters / Setters
	// *

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public LanguageString getName() {
		return name;
	}

	/**
	 * Returns null when no name is set instead of throwing; otherwise LanguageString picks the
	 * text for the given code.
	 */
	public String getName(String language) {
		if (name == null) {
			return null;
		}
		else {
			return name.getString(language);
		}
	}

	public void setName(LanguageString name) {
		this.name = name;
	}


	// **************************************************************************
	// * Other methods
	// *

	@Override
	public Language clone() {
		Language clone = (Language) super.clone();

		// Gives the copy name.clone() instead of the original's name reference. A null name is
		// left as it is.
		if (name != null) {
			clone.name = name.clone();
		}

		return clone;
	}


	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(256);

		sb.append(this.getClass().getSimpleName());
		sb.append(" [");
		sb.append("id=").append(id).append(", ");
		sb.append("name=").append(name);
		sb.append("]");

		return sb.toString();
	}

}
