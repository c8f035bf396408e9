package de.brirotra.finance.easycheckout.json;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * The order of a payment request: its items, the total amount (the sum of the items' gross total
 * amounts), the currency and our reference. In JSON the amount is given in cent.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Order implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<Item> items;
	private BigDecimal amount;
	private String currency;
	private String reference;


	public List<Item> getItems() {
		return items;
	}

	public void setItems(List<Item> items) {
		this.items = items;
	}

	@JsonSerialize(using = CentAmountJson.Serializer.class)
	public BigDecimal getAmount() {
		return amount;
	}

	@JsonDeserialize(using = CentAmountJson.Deserializer.class)
	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

}
