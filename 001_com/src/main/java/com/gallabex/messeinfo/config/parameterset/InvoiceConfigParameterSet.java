/*
 * Models the top-level invoice section as a field set with eight child elements. The inherited
 * isVisible and isRequired read /brirotra-config/invoice, and each getter returns the field set
 * that the shared ConfigParameterSet provides for one child path. Nothing is cached here, so each
 * getter call goes back to ConfigParameterSet.
 */
package com.gallabex.messeinfo.config.parameterset;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

/**
 * Invoice settings rooted at /brirotra-config/invoice. This is a different path from
 * /brirotra-config/event/invoice, which EventConfigParameterSet uses.
 */
@XmlAccessorType(XmlAccessType.NONE)
public class InvoiceConfigParameterSet extends FieldConfigParameterSet {

	private static final long serialVersionUID = 1L;

	public static final String XPATH_INVOICE = "/brirotra-config/invoice";
	/**
	 * Each child constant repeats the parent prefix literally, so changing XPATH_INVOICE does not
	 * move the children.
	 */
	public static final String XPATH_COST_CENTER_1 = "/brirotra-config/invoice/costCenter1";
	public static final String XPATH_COST_CENTER_2 = "/brirotra-config/invoice/costCenter2";
	public static final String XPATH_CREDIT_CARD_TYPE = "/brirotra-config/invoice/creditCardType";
	public static final String XPATH_CUSTOMER_ACCOUNT = "/brirotra-config/invoice/customerAccount";
	public static final String XPATH_IMPERSONAL_ACCOUNT = "/brirotra-config/invoice/impersonalAccount";
	public static final String XPATH_INVOICE_SEARCH = "/brirotra-config/invoice/invoiceSearch";
	public static final String XPATH_PAY_ENGINE = "/brirotra-config/invoice/payEngine";
	public static final String XPATH_EASY_CHECKOUT = "/brirotra-config/invoice/easyCheckout";

	public InvoiceConfigParameterSet() {
		// The no-argument form builds its own ConfigParameterSet, so the flags come from that
		// instance rather than from one shared with other sections.
		this(new ConfigParameterSet());
	}
	
	public InvoiceConfigParameterSet(ConfigParameterSet configParameterSet) {
		// The parent path supplies /brirotra-config/invoice/@visible, which defaults to true, and
		// /brirotra-config/invoice/@required, which defaults to false.
		super(XPATH_INVOICE, configParameterSet);
	}

	@XmlElement
	public FieldConfigParameterSet getCostCenter1() {
		// The returned object reads this child's flags from
		// /brirotra-config/invoice/costCenter1/@visible and
		// /brirotra-config/invoice/costCenter1/@required, independent of the parent invoice flags.
		return configParameterSet.getFieldConfigParameterSet(XPATH_COST_CENTER_1);
	}
	
	@XmlElement
	public FieldConfigParameterSet getCostCenter2() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_COST_CENTER_2);
	}
	
	@XmlElement
	public FieldConfigParameterSet getCreditCardType() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_CREDIT_CARD_TYPE);
	}
	
	@XmlElement
	public FieldConfigParameterSet getCustomerAccount() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_CUSTOMER_ACCOUNT);
	}
	
	@XmlElement
	public FieldConfigParameterSet getImpersonalAccount() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_IMPERSONAL_ACCOUNT);
	}
	
	@XmlElement
	public FieldConfigParameterSet getInvoiceSearch() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_INVOICE_SEARCH);
	}

	@XmlElement
	public FieldConfigParameterSet getPayEngine() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_PAY_ENGINE);
	}

	@XmlElement
	public FieldConfigParameterSet getEasyCheckout() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_EASY_CHECKOUT);
	}

}
