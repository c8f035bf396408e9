/*
 * Groups the configuration of eight invoice-related input fields under one JAXB-bound node, which
 * is itself a FieldConfigParameter, with one child FieldConfigParameter per field. The three tree
 * operations are complete with a flag, complete from a default node, and
 * adaptToAdminConfigParameter. Each calls the inherited version first and then forwards the same
 * call, child by child, to the eight children. The getters create children on first access, so
 * these operations never meet a null child, while isDefault reads the fields directly and counts
 * an absent child as default.
 */
package com.gallabex.messeinfo.config.parameter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * With access type NONE, JAXB binds only annotated members, so the eight child fields below become
 * elements named by the FIELD_ constants and the constants themselves are not bound.
 */
@XmlRootElement(name = InvoiceConfigParameter.ELEMENT_INVOICE)
@XmlAccessorType(XmlAccessType.NONE)
public class InvoiceConfigParameter extends FieldConfigParameter {

    private static final long serialVersionUID = 1L;

    public static final String ELEMENT_INVOICE = "invoice";

    /**
     * Element names of the child nodes; each constant is used by one XmlElement annotation below.
     */
    public static final String FIELD_INVOICE_SEARCH = "invoiceSearch";
    public static final String FIELD_COST_CENTER_1 = "costCenter1";
    public static final String FIELD_COST_CENTER_2 = "costCenter2";
    public static final String FIELD_IMPERSONAL_ACCOUNT = "impersonalAccount";
    public static final String FIELD_CUSTOMER_ACCOUNT = "customerAccount";
    public static final String FIELD_CREDIT_CARD_TYPE = "creditCardType";
    public static final String FIELD_PAY_ENGINE = "payEngine";
    public static final String FIELD_EASY_CHECKOUT = "easyCheckout";

    /**
     * A child stays null until the unmarshalled XML contains its element or its getter is called,
     * and JAXB leaves a null child out when marshalling.
     */
    @XmlElement(name = FIELD_INVOICE_SEARCH)
    private FieldConfigParameter invoiceSearchConfigParameter = null;

    @XmlElement(name = FIELD_COST_CENTER_1)
    private FieldConfigParameter costCenter1ConfigParameter = null;

    @XmlElement(name = FIELD_COST_CENTER_2)
    private FieldConfigParameter costCenter2ConfigParameter = null;

    @XmlElement(name = FIELD_IMPERSONAL_ACCOUNT)
    private FieldConfigParameter impersonalAccountConfigParameter = null;

    @XmlElement(name = FIELD_CUSTOMER_ACCOUNT)
    private FieldConfigParameter customerAccountConfigParameter = null;

    @XmlElement(name = FIELD_CREDIT_CARD_TYPE)
    private FieldConfigParameter creditCardTypeConfigParameter = null;

    @XmlElement(name = FIELD_PAY_ENGINE)
    private FieldConfigParameter payEngineConfigParameter;

    @XmlElement(name = FIELD_EASY_CHECKOUT)
    private FieldConfigParameter easyCheckoutConfigParameter = null;

    /**
     * Completes this node through the inherited logic, then passes the same flag to each child;
     * because the getters create missing children, all eight child fields are non-null afterwards.
     */
    @Override
    public void complete(boolean defaultValue) {
        super.complete(defaultValue);

        this.getInvoiceSearchConfigParameter().complete(defaultValue);
        this.getCostCenter1ConfigParameter().complete(defaultValue);
        this.getCostCenter2ConfigParameter().complete(defaultValue);
        this.getImpersonalAccountConfigParameter().complete(defaultValue);
        this.getCustomerAccountConfigParameter().complete(defaultValue);
        this.getCreditCardTypeConfigParameter().complete(defaultValue);
        this.getPayEngineConfigParameter().complete(defaultValue);
        this.getEasyCheckoutConfigParameter().complete(defaultValue);
    }

    /**
     * Completes this node and then each child from the matching child of defaultValue, which must
     * not be null because its getters are called. Those getters also create any child the default
     * node lacks, so the default object gains newly constructed children as a side effect.
     */
    public void complete(InvoiceConfigParameter defaultValue) {
        super.complete(defaultValue);

        this.getInvoiceSearchConfigParameter().complete(defaultValue.getInvoiceSearchConfigParameter());
        this.getCostCenter1ConfigParameter().complete(defaultValue.getCostCenter1ConfigParameter());
        this.getCostCenter2ConfigParameter().complete(defaultValue.getCostCenter2ConfigParameter());
        this.getImpersonalAccountConfigParameter().complete(defaultValue.getImpersonalAccountConfigParameter());
        this.getCustomerAccountConfigParameter().complete(defaultValue.getCustomerAccountConfigParameter());
        this.getCreditCardTypeConfigParameter().complete(defaultValue.getCreditCardTypeConfigParameter());
        this.getPayEngineConfigParameter().complete(defaultValue.getPayEngineConfigParameter());
        this.getEasyCheckoutConfigParameter().complete(defaultValue.getEasyCheckoutConfigParameter());
    }

    /**
     * Follows the same order as complete(InvoiceConfigParameter): the inherited adaptation runs
     * first, then each child is adapted to the same-named child of adminConfigParameter, and
     * missing children are created on both objects. For example, an invoice node with no
     * costCenter2 element ends up with a newly constructed child, which is then adapted to the
     * admin node's costCenter2.
     */
    public void adaptToAdminConfigParameter(InvoiceConfigParameter adminConfigParameter) {
        super.adaptToAdminConfigParameter(adminConfigParameter);

        this.getInvoiceSearchConfigParameter()
                .adaptToAdminConfigParameter(adminConfigParameter.getInvoiceSearchConfigParameter());
        this.getCostCenter1ConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getCostCenter1ConfigParameter());
        this.getCostCenter2ConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getCostCenter2ConfigParameter());
        this.getImpersonalAccountConfigParameter()
                .adaptToAdminConfigParameter(adminConfigParameter.getImpersonalAccountConfigParameter());
        this.getCustomerAccountConfigParameter()
                .adaptToAdminConfigParameter(adminConfigParameter.getCustomerAccountConfigParameter());
        this.getCreditCardTypeConfigParameter()
                .adaptToAdminConfigParameter(adminConfigParameter.getCreditCardTypeConfigParameter());
        this.getPayEngineConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getPayEngineConfigParameter());
        this.getEasyCheckoutConfigParameter()
                .adaptToAdminConfigParameter(adminConfigParameter.getEasyCheckoutConfigParameter());
    }

    /**
     * True only if the inherited check passes and every existing child is default; a null child
     * counts as default, and reading the fields instead of calling the getters avoids creating
     * children. Example: after unmarshalling XML that holds only a costCenter1 element, the result
     * depends on the inherited check and on costCenter1 alone.
     */
    @Override
    protected boolean isDefault() {
        boolean result = super.isDefault()
                && (this.invoiceSearchConfigParameter == null || this.invoiceSearchConfigParameter.isDefault())
                && (this.costCenter1ConfigParameter == null || this.costCenter1ConfigParameter.isDefault())
                && (this.costCenter2ConfigParameter == null || this.costCenter2ConfigParameter.isDefault())
                && (this.impersonalAccountConfigParameter == null || this.impersonalAccountConfigParameter.isDefault())
                && (this.customerAccountConfigParameter == null || this.customerAccountConfigParameter.isDefault())
                && (this.creditCardTypeConfigParameter == null || this.creditCardTypeConfigParameter.isDefault())
                && (this.payEngineConfigParameter == null || this.payEngineConfigParameter.isDefault())
                && (this.easyCheckoutConfigParameter == null || this.easyCheckoutConfigParameter.isDefault());
        return result;
    }

    /**
     * Creates the child on the first call and returns the same instance afterwards; the other
     * seven getters work the same way, which lets callers chain calls onto the result without a
     * null check.
     */
    public FieldConfigParameter getInvoiceSearchConfigParameter() {
        if (this.invoiceSearchConfigParameter == null) {
            this.invoiceSearchConfigParameter = new FieldConfigParameter();
        }
        return this.invoiceSearchConfigParameter;
    }

    public FieldConfigParameter getCostCenter1ConfigParameter() {
        if (this.costCenter1ConfigParameter == null) {
            this.costCenter1ConfigParameter = new FieldConfigParameter();
        }
        return this.costCenter1ConfigParameter;
    }

    public FieldConfigParameter getCostCenter2ConfigParameter() {
        if (this.costCenter2ConfigParameter == null) {
            this.costCenter2ConfigParameter = new FieldConfigParameter();
        }
        return this.costCenter2ConfigParameter;
    }

    public FieldConfigParameter getImpersonalAccountConfigParameter() {
        if (this.impersonalAccountConfigParameter == null) {
            this.impersonalAccountConfigParameter = new FieldConfigParameter();
        }
        return this.impersonalAccountConfigParameter;
    }

    public FieldConfigParameter getCustomerAccountConfigParameter() {
        if (this.customerAccountConfigParameter == null) {
            this.customerAccountConfigParameter = new FieldConfigParameter();
        }
        return this.customerAccountConfigParameter;
    }

    public FieldConfigParameter getCreditCardTypeConfigParameter() {
        if (this.creditCardTypeConfigParameter == null) {
            this.creditCardTypeConfigParameter = new FieldConfigParameter();
        }
        return this.creditCardTypeConfigParameter;
    }

    public FieldConfigParameter getPayEngineConfigParameter() {
        if (this.payEngineConfigParameter == null) {
            this.payEngineConfigParameter = new FieldConfigParameter();
        }
        return this.payEngineConfigParameter;
    }

    public FieldConfigParameter getEasyCheckoutConfigParameter() {
        if (this.easyCheckoutConfigParameter == null) {
            this.easyCheckoutConfigParameter = new FieldConfigParameter();
        }
        return this.easyCheckoutConfigParameter;
    }

}
