/*
 * Indexes form fields by field id in a HashMap, so a field whose id is already present replaces
 * the earlier one, and a null collection gives an empty map.
 */
package de.brirotra.portal.profile;

import de.brirotra.portal.component.Field;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PortalProfileFields implements Serializable {

	private static final long serialVersionUID = 1L;

	private Map<String, Field> fieldMap = new HashMap<>();

	public PortalProfileFields(Collection<Field> fields) {
		if (fields != null) {
			for (Field field : fields) {
				fieldMap.put(field.getFieldId(), field);
			}
		}
	}


	public void addField(Field field) {
		fieldMap.put(field.getFieldId(), field);
	}


	public void removeField(Field field) {
		// the map is keyed by field id
		if (field != null) {
			// Removes whatever field has the same id, even if it is a different object.
			fieldMap.remove(field.getFieldId());
		}
	}


	public Collection<Field> getFields() {
		// Live read-only view of the map values; its order is not defined.
		return Collections.unmodifiableCollection( fieldMap.values() );
	}


	public Field getFieldById(String fieldId) {
		return fieldMap.get(fieldId);
	}

}
