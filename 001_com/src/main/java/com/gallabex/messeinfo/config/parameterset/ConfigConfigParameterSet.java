/*
 * Exposes the allowCustomerConfig switch for JAXB, reading it only from the customer's global
 * configuration through getBooleanInGlobalContext.
 */
package com.gallabex.messeinfo.config.parameterset;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

import java.io.Serializable;

@XmlAccessorType(XmlAccessType.NONE)
public class ConfigConfigParameterSet implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Resolves to "/brirotra-config/config".
     */
    public static final String XPATH_CONFIG = ConfigParameterSet.XPATH + "/config";

    public static final String XPATH_ALLOW_CUSTOMER_CONFIG = XPATH_CONFIG + "/@allowCustomerConfig";

    private ConfigParameterSet configParameterSet;

    /**
     * Has no customer documents, so isAllowCustomerConfig returns true.
     */
    public ConfigConfigParameterSet() {
        this(new ConfigParameterSet());
    }

    public ConfigConfigParameterSet(ConfigParameterSet configParameterSet) {
        this.configParameterSet = configParameterSet;
    }


    @XmlElement
    public boolean isAllowCustomerConfig() {
        return configParameterSet.getBooleanInGlobalContext(XPATH_ALLOW_CUSTOMER_CONFIG, true);
    }
}
