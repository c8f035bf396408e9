package de.brirotra.finance.easycheckout.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import de.brirotra.finance.easycheckout.EasyCheckoutHelper;

import java.io.IOException;
import java.math.BigDecimal;

/**
 * Easy Checkout JSON carries amounts in cent (1299 for 12.99) and tax rates in percent times 100
 * (2500 for 25 %), while the Java objects hold them as BigDecimal amounts and percentages. These
 * Jackson (de)serializers convert between both with {@link EasyCheckoutHelper}.
 */
public class CentAmountJson {

	/**
	 * Writes a BigDecimal as its integer cent value.
	 */
	public static class Serializer extends JsonSerializer<BigDecimal> {

		@Override
		public void serialize(BigDecimal value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
			gen.writeNumber( EasyCheckoutHelper.toCent(value) );
		}

	}


	/**
	 * Reads an integer cent value as a BigDecimal.
	 */
	public static class Deserializer extends JsonDeserializer<BigDecimal> {

		@Override
		public BigDecimal deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
			Integer cent = p.getValueAsInt();
			return EasyCheckoutHelper.fromCent(cent);
		}

	}

}
