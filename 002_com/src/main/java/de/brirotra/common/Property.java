/*
 * Maps one application setting to a row of the PROPERTY table: a string value under a string key,
 * plus a flag for public visibility. The key is the primary key and the identifier that getId
 * returns, and bean validation requires it to be 1 to 100 characters.
 */
package de.brirotra.common;

import de.brirotra.core.EditTrackingEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * A setting of the application: a value stored under a key. Public properties may be read by
 * everybody (see PropertyManager.readAllPublic), the others only by the server.
 */
@Entity
@Table(name = "PROPERTY")
public class Property extends EditTrackingEntity<String> {

	private static final long serialVersionUID = 1L;

	// *** Database Mappings ***

	@Id
	@Column(name = "PROPERTY_KEY")
	@NotNull
	@Size(min = 1, max = 100)
	protected String key;

	/**
	 * The value has no null check, so a setting may exist without a value.
	 */
	@Column(name = "PROPERTY_VALUE")
	protected String value;

	@Column(name = "PUBLIC_PROPERTY")
	protected boolean publicProperty;


	// *** Constructors ***

	public Property() {
	}

	/**
	 * Leaves publicProperty false, so a setting built here stays non-public until
	 * setPublicProperty(true) is called.
	 */
	public Property(String key, String value) {
		this.key = key;
		this.value = value;
	}


	// *** Getters / Setters ***

	@Override
	public String getId() {
		return key;
	}

	public String getKey() {
		return key;
	}

	/**
	 * Changing the key changes the entity's primary key.
	 */
	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public boolean isPublicProperty() {
		return publicProperty;
	}

	public void setPublicProperty(boolean publicProperty) {
		this.publicProperty = publicProperty;
	}


	@Override
	public String toString() {
		// 256 is only an initial capacity; longer values grow the builder.
		StringBuilder sb = new StringBuilder(256);

		sb.append(this.getClass().getSimpleName());
		sb.append(" [");
		sb.append("key=").append(key).append(", ");
		sb.append("value=").append(value).append(", ");
		sb.append("publicProperty=").append(publicProperty);
		sb.append("]");

		return sb.toString();
	}

}
