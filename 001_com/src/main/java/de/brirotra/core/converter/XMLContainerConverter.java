/*
 * Auto-applied JPA converter that writes an XMLContainer as its compact source string, or null for
 * a null container. On read, every column value, null included, goes straight to the XMLContainer
 * constructor.
 */
package de.brirotra.core.converter;

import com.gallabex.xml.XMLContainer;

import javax.persistence.AttributeConverter;
import javax.persistence.Converter;

@Converter(autoApply = true)
public class XMLContainerConverter implements AttributeConverter<XMLContainer, String> {

	@Override
	public String convertToDatabaseColumn(XMLContainer xmlContainer) {
		String xmlSource = null;
		if (xmlContainer != null) {
    		xmlSource = xmlContainer.getCompactSource();
		}
		return xmlSource;
	}


	@Override
	public XMLContainer convertToEntityAttribute(String xmlSource) {
		return new XMLContainer(xmlSource);
	}

}
