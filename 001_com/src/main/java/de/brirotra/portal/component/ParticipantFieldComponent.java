/*
 * Defines a field component that declares no fields or behaviour beyond FieldComponent and is a
 * JAXB root element of its own; instances are made by build methods that assign a random UUID id.
 */
package de.brirotra.portal.component;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.UUID;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class ParticipantFieldComponent extends FieldComponent {

	private static final long serialVersionUID = 1L;


	// **********************************************************************************************
	// * STATIC "CONSTRUCTORS"
	// **********************************************************************************************

	/**
	 * Creates a ParticipantFieldComponent.
	 */
	public static ParticipantFieldComponent build() {
		ParticipantFieldComponent instance = new ParticipantFieldComponent();
		instance.id = UUID.randomUUID().toString();
		return instance;
	}


	/**
	 * Creates a ParticipantFieldComponent and sets the parameters passed to the respective fields of the new instance.
	 */
	public static ParticipantFieldComponent build(
		String htmlId,
		String fieldId,
		FieldType fieldType
	) {
		// build() runs first so the id is set, then htmlId, fieldId and fieldType, which this
		// class inherits rather than declares, are stored as given.
		ParticipantFieldComponent instance = build();
		instance.htmlId = htmlId;
		instance.fieldId = fieldId;
		instance.fieldType = fieldType;
		return instance;
	}


	// **********************************************************************************************
	// * CONSTRUCTORS
	// **********************************************************************************************

	/**
	 * Call build methods to create instances.
	 */
	protected ParticipantFieldComponent() {
		// Unlike the private constructors of the other components here, this one is protected, so
		// subclasses can chain to it.
		super();
	}

}
