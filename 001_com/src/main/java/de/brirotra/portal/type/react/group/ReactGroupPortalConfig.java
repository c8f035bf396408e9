/*
 * Declares the React group portal configuration as a JAXB root element; it inherits every setting
 * of the standard group portal configuration unchanged.
 */
package de.brirotra.portal.type.react.group;

import de.brirotra.portal.type.standard.group.StandardGroupPortalConfig;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class ReactGroupPortalConfig extends StandardGroupPortalConfig {

	private static final long serialVersionUID = 1L;

}
