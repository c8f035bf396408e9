/*
 * Wraps a custom field's configuration at a caller-given XPath and adds one JAXB-bound sub-field,
 * allTypes, at that path plus "/allTypes". That sub-field comes from the shared
 * ConfigParameterSet's per-path cache.
 */
package com.gallabex.messeinfo.config.parameterset;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.NONE)
public class CustomFieldConfigParameterSet extends FieldConfigParameterSet {

    private static final long serialVersionUID = 1L;

    private String xPathAllTypes;

    /**
     * Uses an empty ConfigParameterSet, so boolean lookups through it return their defaults.
     */
    public CustomFieldConfigParameterSet(String xPath) {
        this(xPath, new ConfigParameterSet());
    }

    public CustomFieldConfigParameterSet(String xPath, ConfigParameterSet configParameterSet) {
        super(xPath, configParameterSet);
        this.xPathAllTypes = xPath + "/allTypes";
    }


    @XmlElement
    public FieldConfigParameterSet getAllTypes() {
        return configParameterSet.getFieldConfigParameterSet(this.xPathAllTypes);
    }

}
