/*
 * JPA entity for a hotel chain that holds only a generated id and a required name of at most 100
 * characters. The edit tracking comes from its superclass.
 */
package de.brirotra.hotel;

import de.brirotra.core.EditTrackingEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * A chain of hotels. Hotels refer to their chain by FK_HOTEL_CHAIN.
 */
@Entity
@Table(name = "HOTEL_CHAIN")
public class HotelChain extends EditTrackingEntity<Long> {

	private static final long serialVersionUID = 1L;


	/**
	 * The id is null until the entity is persisted, when the generator named Default assigns it.
	 */
	@Id
	@GeneratedValue(generator = "Default")
	protected Long id;

	@Column
	@NotNull
	@Size(max = 100)
	protected String name;


	public HotelChain() {
		super();
	}


	@Override
	public Long getId() {
		return id;
	}


	public String getName() {
		return name;
	}


	public void setName(String name) {
		this.name = name;
	}


	@Override
	public String toString() {
		// Lists only the id and the name, and the id prints as null before the entity is
		// persisted.
		StringBuilder sb = new StringBuilder(128);

		sb.append(this.getClass().getSimpleName());
		sb.append(" [");
		sb.append("id=").append(id).append(", ");
		sb.append("name=").append(name);
		sb.append("]");

		return sb.toString();
	}

}
