/*
 * Binds the event's certificate section and its email sub-field for JAXB. The section is passed to
 * the FieldConfigParameterSet base, and the email field comes from the shared ConfigParameterSet's
 * per-path cache.
 */
package com.gallabex.messeinfo.config.parameterset;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.NONE)
public class CertificateConfigParameterSet extends FieldConfigParameterSet {

    private static final long serialVersionUID = 1L;

    /**
     * Resolves to "/brirotra-config/event/certificate"; the email field config sits one level below
     * it.
     */
    public static final String XPATH_CERTIFICATE = ConfigParameterSet.XPATH + "/event/certificate";
    public static final String XPATH_EMAIL = XPATH_CERTIFICATE + "/email";

    /**
     * Backed by an empty ConfigParameterSet, so boolean lookups through it see no customer
     * documents and return their defaults.
     */
    public CertificateConfigParameterSet() {
        this(new ConfigParameterSet());
    }

    public CertificateConfigParameterSet(ConfigParameterSet configParameterSet) {
        super(XPATH_CERTIFICATE, configParameterSet);
    }


    @XmlElement
    public FieldConfigParameterSet getEmail() {
        return configParameterSet.getFieldConfigParameterSet(XPATH_EMAIL);
    }

}
