/*
 * Exposes the address-label switches as JAXB-bound booleans, each read from an attribute of the
 * addressLabel element. Every getter delegates to ConfigParameterSet.getBooleanInGlobalContext, so
 * the event document is never consulted. A missing or unparseable attribute yields the default
 * hard-coded in that getter.
 */
package com.gallabex.messeinfo.config.parameterset;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

import java.io.Serializable;

@XmlAccessorType(XmlAccessType.NONE)
public class AddressLabelConfigParameterSet implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String XPATH_ADDRESS_LABEL = ConfigParameterSet.XPATH + "/addressLabel";

    public static final String XPATH_IGNORE_SIMPLE_DEGREE = XPATH_ADDRESS_LABEL + "/@ignoreSimpleDregree";
    public static final String XPATH_WRITE_OUT_DR = XPATH_ADDRESS_LABEL + "/@writeOutDr";
    public static final String XPATH_WRITE_OUT_PROF = XPATH_ADDRESS_LABEL + "/@writeOutProf";
    public static final String XPATH_WRITE_OUT_NOBILITY = XPATH_ADDRESS_LABEL + "/@writeOutNobility";
    public static final String XPATH_EMPTY_LINE_BEFORE_GERMAN_CITY = XPATH_ADDRESS_LABEL + "/@emptyLineBeforeGermanCity";

    private ConfigParameterSet configParameterSet;

    /**
     * With no customer documents, every getter returns its default. That is true for
     * isIgnoreSimpleDregree, nobility and the empty line, and false for Dr and Prof.
     */
    public AddressLabelConfigParameterSet() {
        this(new ConfigParameterSet());
    }

    public AddressLabelConfigParameterSet(ConfigParameterSet configParameterSet) {
        this.configParameterSet = configParameterSet;
    }


    @XmlElement
    public boolean isIgnoreSimpleDregree() {
        return configParameterSet.getBooleanInGlobalContext(XPATH_IGNORE_SIMPLE_DEGREE, true);
    }

    @XmlElement
    public boolean isWriteOutDr() {
        return configParameterSet.getBooleanInGlobalContext(XPATH_WRITE_OUT_DR, false);
    }

    @XmlElement
    public boolean isWriteOutProf() {
        return configParameterSet.getBooleanInGlobalContext(XPATH_WRITE_OUT_PROF, false);
    }

    @XmlElement
    public boolean isWriteOutNobility() {
        return configParameterSet.getBooleanInGlobalContext(XPATH_WRITE_OUT_NOBILITY, true);
    }

    @XmlElement
    public boolean isEmptyLineBeforeGermanCity() {
        return configParameterSet.getBooleanInGlobalContext(XPATH_EMPTY_LINE_BEFORE_GERMAN_CITY, true);
    }

}
