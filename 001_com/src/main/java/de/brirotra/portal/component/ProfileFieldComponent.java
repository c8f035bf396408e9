/*
 * A FieldComponent that points at a field in the participant's profile. It adds no state of its
 * own. Its build methods set a random id and optionally the htmlId, fieldId and fieldType that it
 * inherits.
 */
package de.brirotra.portal.component;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.UUID;

/**
 * This class represents a component in a portal that reference a field in the participant's profile.
 */
@XmlRootElement
@XmlAccessorType( XmlAccessType.NONE )
public class ProfileFieldComponent extends FieldComponent {

	private static final long serialVersionUID = 1L;


	/**
	 * Protected, unlike PrintComponent, so subclasses can call it.
	 */
	protected ProfileFieldComponent() {
		// intentionally blank
	}

	public static ProfileFieldComponent build() {
		ProfileFieldComponent component = new ProfileFieldComponent();
		component.id = UUID.randomUUID().toString();
		return component;
	}

	/**
	 * Sets the inherited fields directly after build has assigned the id.
	 */
	public static ProfileFieldComponent build(String htmlId, String fieldId, FieldType fieldType) {
		ProfileFieldComponent component = ProfileFieldComponent.build();
		component.htmlId = htmlId;
		component.fieldId = fieldId;
		component.fieldType = fieldType;
		return component;
	}

}
