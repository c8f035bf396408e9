/*
 * Maps the address sub-fields below a caller-given XPath onto per-field configuration objects. The
 * constructor builds each child path once by appending a fixed suffix to the base path. Each
 * getter resolves its path through the configParameterSet field inherited from
 * FieldConfigParameterSet, and ConfigParameterSet.getFieldConfigParameterSet caches one instance
 * per path string. Because the access type is NONE, JAXB binds only the @XmlElement getters.
 * Marshalling therefore calls each of those getters and fills that cache as a side effect.
 */
package com.gallabex.messeinfo.config.parameterset;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.NONE)
public class AddressConfigParameterSet extends FieldConfigParameterSet {

    private static final long serialVersionUID = 1L;

    private String xPathAddress1;
    private String xPathAddress2;
    private String xPathAddress3;
    private String xPathAddress4;
    private String xPathAddressRole;
    private String xPathOrganisation;
    private String xPathDepartment;
    private String xPathAddressee;
    private String xPathFunction;
    private String xPathState;

    /**
     * Uses a fresh ConfigParameterSet that holds no customer documents, so its
     * getBooleanInEventContext and getBooleanInGlobalContext always return the passed default.
     */
    public AddressConfigParameterSet(String xPath) {
        this(xPath, new ConfigParameterSet());
    }

    public AddressConfigParameterSet(String xPath, ConfigParameterSet configParameterSet) {
        super(xPath, configParameterSet);
        // Each path is the base plus a suffix. For example, a base of "/brirotra-config/a" gives
        // "/brirotra-config/a/address1".
        this.xPathAddress1 = xPath + "/address1";
        this.xPathAddress2 = xPath + "/address2";
        this.xPathAddress3 = xPath + "/address3";
        this.xPathAddress4 = xPath + "/address4";

        // Role, organisation, department, addressee, function and state are siblings of the
        // address lines under the same base, not nested below them.
        this.xPathAddressRole = xPath + "/addressRole";
        this.xPathOrganisation = xPath + "/organisation";
        this.xPathDepartment = xPath + "/department";
        this.xPathAddressee = xPath + "/addressee";
        this.xPathFunction = xPath + "/function";
        this.xPathState = xPath + "/state";

    }

    public FieldConfigParameterSet getAddress(int addressNumber) {
        FieldConfigParameterSet address = null;
        switch (addressNumber) {
            case 1:
                address = getAddress1();
                break;
            case 2:
                address = getAddress2();
                break;
            case 3:
                address = getAddress3();
                break;
            case 4:
                address = getAddress4();
                break;
        }
        return address;
    }

    /**
     * The lookup goes through the per-path cache, so two calls on the same ConfigParameterSet
     * return the identical object.
     */
    @XmlElement
    public FieldConfigParameterSet getAddress1() {
        return configParameterSet.getFieldConfigParameterSet(this.xPathAddress1);
    }

    @XmlElement
    public FieldConfigParameterSet getAddress2() {
        return configParameterSet.getFieldConfigParameterSet(this.xPathAddress2);
    }

    @XmlElement
    public FieldConfigParameterSet getAddress3() {
        return configParameterSet.getFieldConfigParameterSet(this.xPathAddress3);
    }

    @XmlElement
    public FieldConfigParameterSet getAddress4() {
        return configParameterSet.getFieldConfigParameterSet(this.xPathAddress4);
    }

    @XmlElement
    public FieldConfigParameterSet getAddressRole() {
        return configParameterSet.getFieldConfigParameterSet(this.xPathAddressRole);
    }

    @XmlElement
    public FieldConfigParameterSet getOrganisation() {
        return configParameterSet.getFieldConfigParameterSet(this.xPathOrganisation);
    }

    @XmlElement
    public FieldConfigParameterSet getDepartment() {
        return configParameterSet.getFieldConfigParameterSet(this.xPathDepartment);
    }

    @XmlElement
    public FieldConfigParameterSet getAddressee() {
        return configParameterSet.getFieldConfigParameterSet(this.xPathAddressee);
    }

    @XmlElement
    public FieldConfigParameterSet getFunction() {
        return configParameterSet.getFieldConfigParameterSet(this.xPathFunction);
    }

    @XmlElement
    public FieldConfigParameterSet getState() {
        return configParameterSet.getFieldConfigParameterSet(this.xPathState);
    }

}
