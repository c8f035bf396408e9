package de.brirotra.auth.api;

import java.io.Serializable;
import java.util.Objects;

/**
 * An object (area) of the application whose access is controlled by access control entries. It
 * is identified by its name, which is stored as the object of an access control entry. The
 * known objects are defined in {@link ACLObjectDefinitions}.
 */
public class ACLObject implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;


	/** <b>for internal use only</b> */
	protected ACLObject() {
	}


	public ACLObject(String name) {
		this.name = Objects.requireNonNull(name);
	}


	public String getName() {
		return name;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		ACLObject other = (ACLObject) obj;
		return Objects.equals(name, other.name);
	}


	@Override
	public int hashCode() {
		return Objects.hashCode(name);
	}


	@Override
	public String toString() {
		return name;
	}

}
