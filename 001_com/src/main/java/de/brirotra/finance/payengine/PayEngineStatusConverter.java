/*
 * Auto-applied JPA converter that stores each PayEngineStatus attribute as its integer code and
 * rebuilds it from the column. Null passes through unchanged in both directions.
 */
package de.brirotra.finance.payengine;

import javax.persistence.AttributeConverter;
import javax.persistence.Converter;

/**
 * Converter to convert between {@link PayEngineStatus} and {@code Integer}
 *
 */
@Converter(autoApply = true)
public class PayEngineStatusConverter implements AttributeConverter<PayEngineStatus, Integer>  {

	@Override
	public Integer convertToDatabaseColumn(PayEngineStatus payEngineStatus) {
		if (payEngineStatus == null) {
			return null;
		}
		return payEngineStatus.getStatus();
	}


	@Override
	public PayEngineStatus convertToEntityAttribute(Integer status) {
		if (status == null) {
			return null;
		}
		// A stored number with no matching constant, for example 3, becomes a null attribute
		// rather than an error.
		return PayEngineStatus.fromInt(status);
	}

}
