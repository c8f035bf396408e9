/*
 * Holds the configuration of four membership input fields (status, type, begin and end) as child
 * FieldConfigParameter nodes of a JAXB-bound node that is itself a FieldConfigParameter. complete,
 * complete from a default node and adaptToAdminConfigParameter each run the inherited logic first
 * and then repeat the call on the four children in a fixed order. They reach the children through
 * getters that create any missing child.
 */
package com.gallabex.messeinfo.config.parameter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Only the annotated child fields are bound, each as an element named by its FIELD_ constant,
 * under a root element named membership.
 */
@XmlRootElement(name = MembershipConfigParameter.ELEMENT_MEMBERSHIP)
@XmlAccessorType(XmlAccessType.NONE)
public class MembershipConfigParameter extends FieldConfigParameter {

    private static final long serialVersionUID = 1L;

    public static final String ELEMENT_MEMBERSHIP = "membership";

    public static final String FIELD_STATUS = "status";
    public static final String FIELD_TYPE = "type";
    public static final String FIELD_BEGIN = "begin";
    public static final String FIELD_END = "end";

    /**
     * Stays null unless the XML has this element or the getter is called, so an absent element is
     * not written out again when marshalling.
     */
    @XmlElement(name = FIELD_STATUS)
    private FieldConfigParameter statusConfigParameter = null;

    @XmlElement(name = FIELD_TYPE)
    private FieldConfigParameter typeConfigParameter = null;

    @XmlElement(name = FIELD_BEGIN)
    private FieldConfigParameter beginConfigParameter = null;

    @XmlElement(name = FIELD_END)
    private FieldConfigParameter endConfigParameter = null;

    /**
     * After this call all four child fields are non-null, because each getter creates its child
     * before the flag is passed on.
     */
    @Override
    public void complete(boolean defaultValue) {
        super.complete(defaultValue);

        this.getStatusConfigParameter().complete(defaultValue);
        this.getTypeConfigParameter().complete(defaultValue);
        this.getBeginConfigParameter().complete(defaultValue);
        this.getEndConfigParameter().complete(defaultValue);
    }

    /**
     * defaultValue must not be null, and reading its children through getters adds newly
     * constructed children to it wherever it had none.
     */
    public void complete(MembershipConfigParameter defaultValue) {
        super.complete(defaultValue);

        this.getStatusConfigParameter().complete(defaultValue.getStatusConfigParameter());
        this.getTypeConfigParameter().complete(defaultValue.getTypeConfigParameter());
        this.getBeginConfigParameter().complete(defaultValue.getBeginConfigParameter());
        this.getEndConfigParameter().complete(defaultValue.getEndConfigParameter());
    }

    /**
     * Adapts this node, then each child to the same-named child of adminConfigParameter; a child
     * missing on either side is created first.
     */
    public void adaptToAdminConfigParameter(MembershipConfigParameter adminConfigParameter) {
        super.adaptToAdminConfigParameter(adminConfigParameter);

        this.getStatusConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getStatusConfigParameter());
        this.getTypeConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getTypeConfigParameter());
        this.getBeginConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getBeginConfigParameter());
        this.getEndConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getEndConfigParameter());
    }

    /**
     * A missing child counts as default, and the fields are read directly so that this check
     * creates nothing; for example, with only status set, the result is the inherited check
     * combined with status.isDefault().
     */
    @Override
    public boolean isDefault() {
        boolean result = super.isDefault()
                && (this.statusConfigParameter == null || this.statusConfigParameter.isDefault())
                && (this.typeConfigParameter == null || this.typeConfigParameter.isDefault())
                && (this.beginConfigParameter == null || this.beginConfigParameter.isDefault())
                && (this.endConfigParameter == null || this.endConfigParameter.isDefault());
        return result;
    }

    /**
     * Creates the child on first use and returns that same instance on later calls, as the other
     * three getters do.
     */
    public FieldConfigParameter getStatusConfigParameter() {
        if (this.statusConfigParameter == null) {
            this.statusConfigParameter = new FieldConfigParameter();
        }
        return this.statusConfigParameter;
    }

    public FieldConfigParameter getTypeConfigParameter() {
        if (this.typeConfigParameter == null) {
            this.typeConfigParameter = new FieldConfigParameter();
        }
        return this.typeConfigParameter;
    }

    public FieldConfigParameter getBeginConfigParameter() {
        if (this.beginConfigParameter == null) {
            this.beginConfigParameter = new FieldConfigParameter();
        }
        return this.beginConfigParameter;
    }

    public FieldConfigParameter getEndConfigParameter() {
        if (this.endConfigParameter == null) {
            this.endConfigParameter = new FieldConfigParameter();
        }
        return this.endConfigParameter;
    }

}
