/*
 * JPA entity for a group of events with a required multilingual name and an optional multilingual
 * description, both held as LanguageString. The per-language getters return null when the field is
 * null and otherwise delegate to LanguageString.getString. clone gives the copy its own
 * LanguageString instances, so edits to the copy's texts do not reach the original.
 */
package de.brirotra.event;

import com.gallabex.i18n.LanguageString;

import de.brirotra.core.EditTrackingEntity;
import de.brirotra.core.validation.FieldMetadata;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

@Entity
@Table(name = "EVENT_GROUP")
public class EventGroup extends EditTrackingEntity<Long> {

	private static final long serialVersionUID = 1L;

	/**
	 * Fixed id 0 of the default group; as a boxed Long it must be compared with equals, since ==
	 * tests identity.
	 */
	public static final Long DEFAULT_EVENT_GROUP_ID = 0L;

	private static final Class<EventGroup> CLASS = EventGroup.class;

	public static final FieldMetadata NAME = new FieldMetadata(CLASS, "name");
	public static final FieldMetadata DESCRIPTION = new FieldMetadata(CLASS, "description");


	@Id
	@GeneratedValue(generator = "Default")
	protected Long id;

	@Column
	@NotNull
	protected LanguageString name;

	@Column
	protected LanguageString description;


	public EventGroup() {
		super();
	}


	/**
	 * Constructor for creating a valid object.
	 */
	public EventGroup(LanguageString name) {
		super();
		this.name = name;
	}


	@Override
	public Long getId() {
		return id;
	}


	public LanguageString getName() {
		return name;
	}

	/**
	 * Null-safe: an unset name yields null rather than an exception.
	 */
	public String getName(String language) {
		if (name == null) {
			return null;
		}
		return name.getString(language);
	}

	public void setName(LanguageString name) {
		this.name = name;
	}


	public LanguageString getDescription() {
		return description;
	}

   public String getDescription(String language) {
      if (description == null) {
         return null;
      }
      return description.getString(language);
   }

	public void setDescription(LanguageString description) {
		this.description = description;
	}




	@Override
	public EventGroup clone() {
		EventGroup clone = (EventGroup) super.clone();
		// Both LanguageString fields are cloned separately, because the superclass clone would
		// leave them shared with this instance.
		if (name != null) {
			clone.name = name.clone();
		}
		if (description != null) {
			clone.description = description.clone();
		}
		return clone;
	}


	/**
	 * Info for copying this EventGroup
	 */
	@Transient
	public String getCopyInfo() {
		StringBuilder sb = new StringBuilder( 64 );
		// Unlike toString, the label is the fixed text "Event Group" rather than the runtime class
		// name; e.g. id 4 gives "Event Group [id=4, name=...]", with the name rendered by
		// LanguageString's toString.
		sb.append("Event Group [").append("id=").append(id).append(", ").append("name=").append(name).append("]");
		return sb.toString();
	}


	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder( 256 );

		sb.append(this.getClass().getSimpleName());
		sb.append(" [");
		sb.append("id=").append(id).append(", ");
		sb.append("name=").append(name);
		sb.append("]");

		return sb.toString();
	}

}
