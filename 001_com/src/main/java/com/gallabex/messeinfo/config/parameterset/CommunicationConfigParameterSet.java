/*
 * Maps the communication sub-fields below a caller-given base XPath onto per-field configuration
 * objects: three slots each for phone, mobile, fax and email, plus one web address. The
 * constructor precomputes every child path once by appending a fixed suffix to the base. Each
 * getter resolves its path through the inherited configParameterSet, whose
 * getFieldConfigParameterSet keeps one instance per path string. Because the access type is NONE,
 * only the thirteen @XmlElement getters are marshalled, and marshalling calls every one of them,
 * creating each cached entry.
 */
package com.gallabex.messeinfo.config.parameterset;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.NONE)
public class CommunicationConfigParameterSet extends FieldConfigParameterSet {

    private static final long serialVersionUID = 1L;

    private String xPathPhone1;
    private String xPathPhone2;
    private String xPathPhone3;
    private String xPathMobile1;
    private String xPathMobile2;
    private String xPathMobile3;
    private String xPathFax1;
    private String xPathFax2;
    private String xPathFax3;
    private String xPathEmail1;
    private String xPathEmail2;
    private String xPathEmail3;
    private String xPathWww;

    /**
     * Starts from its own empty ConfigParameterSet. Two instances built this way share no cache,
     * so equal paths yield distinct field objects.
     */
    public CommunicationConfigParameterSet(String xPath) {
        this(xPath, new ConfigParameterSet());
    }

    public CommunicationConfigParameterSet(String xPath, ConfigParameterSet configParameterSet) {
        super(xPath, configParameterSet);
        // Each path is the base plus a suffix. For example, a base of "/brirotra-config/a" gives
        // "/brirotra-config/a/phone1" and "/brirotra-config/a/www".
        this.xPathPhone1 = xPath + "/phone1";
        this.xPathPhone2 = xPath + "/phone2";
        this.xPathPhone3 = xPath + "/phone3";
        this.xPathMobile1 = xPath + "/mobile1";
        this.xPathMobile2 = xPath + "/mobile2";
        this.xPathMobile3 = xPath + "/mobile3";
        this.xPathFax1 = xPath + "/fax1";
        this.xPathFax2 = xPath + "/fax2";
        this.xPathFax3 = xPath + "/fax3";
        this.xPathEmail1 = xPath + "/email1";
        this.xPathEmail2 = xPath + "/email2";
        this.xPathEmail3 = xPath + "/email3";
        this.xPathWww = xPath + "/www";
    }


    /**
     * The same path string on the same ConfigParameterSet yields the same cached object. So two
     * instances with one base and one ConfigParameterSet return the identical phone1 object.
     */
    @XmlElement
    public FieldConfigParameterSet getPhone1() {
        return configParameterSet.getFieldConfigParameterSet(this.xPathPhone1);
    }

    @XmlElement
    public FieldConfigParameterSet getPhone2() {
        return configParameterSet.getFieldConfigParameterSet(this.xPathPhone2);
    }

    @XmlElement
    public FieldConfigParameterSet getPhone3() {
        return configParameterSet.getFieldConfigParameterSet(this.xPathPhone3);
    }

    @XmlElement
    public FieldConfigParameterSet getMobile1() {
        return configParameterSet.getFieldConfigParameterSet(this.xPathMobile1);
    }

    @XmlElement
    public FieldConfigParameterSet getMobile2() {
        return configParameterSet.getFieldConfigParameterSet(this.xPathMobile2);
    }

    @XmlElement
    public FieldConfigParameterSet getMobile3() {
        return configParameterSet.getFieldConfigParameterSet(this.xPathMobile3);
    }

    @XmlElement
    public FieldConfigParameterSet getFax1() {
        return configParameterSet.getFieldConfigParameterSet(this.xPathFax1);
    }

    @XmlElement
    public FieldConfigParameterSet getFax2() {
        return configParameterSet.getFieldConfigParameterSet(this.xPathFax2);
    }

    @XmlElement
    public FieldConfigParameterSet getFax3() {
        return configParameterSet.getFieldConfigParameterSet(this.xPathFax3);
    }

    @XmlElement
    public FieldConfigParameterSet getEmail1() {
        return configParameterSet.getFieldConfigParameterSet(this.xPathEmail1);
    }

    @XmlElement
    public FieldConfigParameterSet getEmail2() {
        return configParameterSet.getFieldConfigParameterSet(this.xPathEmail2);
    }

    @XmlElement
    public FieldConfigParameterSet getEmail3() {
        return configParameterSet.getFieldConfigParameterSet(this.xPathEmail3);
    }

    @XmlElement
    public FieldConfigParameterSet getWww() {
        return configParameterSet.getFieldConfigParameterSet(this.xPathWww);
    }

}
