/*
 * Soft-deletable JPA entity for a kind of participant, with a required multilingual name, an
 * optional external id, a category of at most 100 characters and a proof-required flag. Events
 * refer to it through EventParticipantType rows, and Event.getParticipantTypes returns the loaded
 * instances. ParticipantTypeComparator orders instances by name, then id. clone gives the copy its
 * own LanguageString name.
 */
package de.brirotra.event;

import com.gallabex.i18n.LanguageString;

import de.brirotra.core.DeleteTrackingEntity;
import de.brirotra.core.SoftDeletable;
import de.brirotra.core.validation.FieldMetadata;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@Entity
@Table(name = "PARTICIPANT_TYPE")
public class ParticipantType extends DeleteTrackingEntity<Long> implements SoftDeletable {

	private static final long serialVersionUID = 1L;

	private static final Class<ParticipantType> CLASS = ParticipantType.class;

	/**
	 * The FieldMetadata constants name this class's fields for lookups that go by field, the way
	 * Compare on Event refers to its properties by name.
	 */
	public static final FieldMetadata NAME = new FieldMetadata(CLASS, "name");
	public static final FieldMetadata EXTERNAL_ID = new FieldMetadata(CLASS, "externalId");

	public static final FieldMetadata CATEGORY = new FieldMetadata(CLASS, "category");

	public static final FieldMetadata PROOF_REQUIRED = new FieldMetadata(CLASS, "proofRequired");


	@Id
	@GeneratedValue(generator = "Default")
	protected Long id;

	@Column
	@NotNull
	protected LanguageString name;

	@Column(name = "EXTERNAL_ID")
	protected String externalId;

	@Column
	@Size(max = 100)
	protected String category;

	/**
	 * A primitive boolean defaults to false, so a type built by either constructor does not
	 * require proof until setProofRequired(true) is called.
	 */
	@Column(name = "PROOF_REQUIRED")
	protected boolean proofRequired;


	public ParticipantType() {
		super();
	}


	/**
	 * Constructor for creating a valid object.
	 */
	public ParticipantType(LanguageString name) {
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

	public String getName(String language) {
		// Null-safe: an unset name yields null rather than an exception.
		if (name == null) {
			return null;
		}
		return name.getString(language);
	}

	public void setName(LanguageString name) {
		this.name = name;
	}


	public String getExternalId() {
		return externalId;
	}


	public void setExternalId(String externalId) {
		this.externalId = externalId;
	}


	public String getCategory() {
		return category;
	}


	public void setCategory(String category) {
		this.category = category;
	}


	/**
	 * Whether this ParticipantType requires a proof such as a document that the Participant really belongs
	 * to this ParticipantType.
	 */
	public boolean isProofRequired() {
		return proofRequired;
	}

	public void setProofRequired(boolean proofRequired) {
		this.proofRequired = proofRequired;
	}


	@Override
	public ParticipantType clone() {
		ParticipantType clone = (ParticipantType) super.clone();
		// Only the name gets its own copy; the other fields are left as the superclass clone sets
		// them.
		if (name != null) {
			clone.name = name.clone();
		}
		return clone;
	}


	/**
	 * Info for copying this ParticipantType
	 */
	@Transient
	public String getCopyInfo() {
		StringBuilder sb = new StringBuilder( 64 );
		// Uses the fixed label "Participant Type" rather than the runtime class name, e.g.
		// "Participant Type [id=9, name=...]".
		sb.append("Participant Type [").append("id=").append(id).append(", ").append("name=").append(name).append("]");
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
