package de.brirotra.finance.easycheckout.json;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Amount with its currency, as found under "amount" in the data of webhooks. In JSON the amount is
 * given in cent.
 */
public class Amount implements Serializable {

	private static final long serialVersionUID = 1L;

	private BigDecimal amount;
	private String currency;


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

}
