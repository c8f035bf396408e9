/*
 * Declares the React hotel portal configuration as a JAXB root element; it inherits every setting
 * of the standard hotel portal configuration unchanged.
 */
package de.brirotra.portal.type.react.hotel;

import de.brirotra.portal.type.standard.hotel.StandardHotelPortalConfig;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class ReactHotelPortalConfig extends StandardHotelPortalConfig {


	private static final long serialVersionUID = 1L;

}
