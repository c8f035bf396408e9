/*
 * Carries one order item between Java and Easy Checkout JSON through Jackson's bean properties.
 * Reference, name, quantity and unit pass unchanged. The five money and tax properties convert in
 * both directions through CentAmountJson: the serializer sits on each getter and the deserializer
 * on each setter. Null properties are left out of the JSON.
 */
package de.brirotra.finance.easycheckout.json;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One item of an order. The prices and amounts are held in the currency (12.99) and the tax rate in
 * percent (25); in JSON they are given in cent (1299) and in percent times 100 (2500).
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Item implements Serializable {

	private static final long serialVersionUID = 1L;

	private String reference;
	private String name;
	/**
	 * Quantity has no converter, so a quantity of 2 is also 2 in JSON, unlike the cent-converted
	 * fields below.
	 */
	private BigDecimal quantity;
	private String unit;
	private BigDecimal unitPrice;
	/**
	 * The tax rate uses the same cent converter as the amounts because percent times 100 is the
	 * same factor, so 25 is written as 2500.
	 */
	private BigDecimal taxRate;
	private BigDecimal taxAmount;
	private BigDecimal grossTotalAmount;
	private BigDecimal netTotalAmount;


	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	/**
	 * Each field needs both annotations. Without the one on the getter, 12.99 would be written as
	 * 12.99 instead of 1299. Without the one on the setter, 1299 would be read back as 1299
	 * instead of 12.99.
	 */
	@JsonSerialize(using = CentAmountJson.Serializer.class)
	public BigDecimal getUnitPrice() {
		return unitPrice;
	}

	@JsonDeserialize(using = CentAmountJson.Deserializer.class)
	public void setUnitPrice(BigDecimal unitPrice) {
		this.unitPrice = unitPrice;
	}

	@JsonSerialize(using = CentAmountJson.Serializer.class)
	public BigDecimal getTaxRate() {
		return taxRate;
	}

	@JsonDeserialize(using = CentAmountJson.Deserializer.class)
	public void setTaxRate(BigDecimal taxRate) {
		this.taxRate = taxRate;
	}

	@JsonSerialize(using = CentAmountJson.Serializer.class)
	public BigDecimal getTaxAmount() {
		return taxAmount;
	}

	@JsonDeserialize(using = CentAmountJson.Deserializer.class)
	public void setTaxAmount(BigDecimal taxAmount) {
		this.taxAmount = taxAmount;
	}

	@JsonSerialize(using = CentAmountJson.Serializer.class)
	public BigDecimal getGrossTotalAmount() {
		return grossTotalAmount;
	}

	@JsonDeserialize(using = CentAmountJson.Deserializer.class)
	public void setGrossTotalAmount(BigDecimal grossTotalAmount) {
		this.grossTotalAmount = grossTotalAmount;
	}

	@JsonSerialize(using = CentAmountJson.Serializer.class)
	public BigDecimal getNetTotalAmount() {
		return netTotalAmount;
	}

	@JsonDeserialize(using = CentAmountJson.Deserializer.class)
	public void setNetTotalAmount(BigDecimal netTotalAmount) {
		this.netTotalAmount = netTotalAmount;
	}

}
