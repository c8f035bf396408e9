/*
 * Builds a PayEngineResponse test fixture for one event. Every field comes from index except the
 * order id and the two pay ids, which come from TestHelper calls.
 */
package de.brirotra.test.finance.payengine;

import de.brirotra.finance.payengine.PayEngineResponse;
import de.brirotra.finance.payengine.PayEngineStatus;
import de.brirotra.test.TestHelper;

import java.math.BigDecimal;

public class PayEngineResponseBuilder {

	public static PayEngineResponse build(int index, Long eventPK) {
		PayEngineResponse payEngineResponse = new PayEngineResponse();

		payEngineResponse.setAlert("alert" + index);
		payEngineResponse.setEventId(eventPK);
		payEngineResponse.setRemoteAddress("0.0.0." + (index & 0x00FF));
		payEngineResponse.setRemoteHost("test.host." + index + ".net");

		payEngineResponse.setOrderID(TestHelper.getUniqueString(PayEngineResponse.ORDER_ID.getMaxLength()));
		payEngineResponse.setAmount(new BigDecimal(100 + index));
		payEngineResponse.setCurrency(TestHelper.getCurrencyCode(index));
		payEngineResponse.setPaymentMethod("PM" + index);
		payEngineResponse.setAcceptance("acc" + index);
		// Status cycles through PayEngineStatus by remainder. A negative index would give a
		// negative array position.
		payEngineResponse.setStatus(PayEngineStatus.values()[index % PayEngineStatus.values().length]);
		payEngineResponse.setAlias("Alias" + index);
		payEngineResponse.setCardNo("xxxx-xxxx-xxxx-" + index % 10000);
		payEngineResponse.setPayID(TestHelper.getUniqueLong());
		// The cast keeps only the low 32 bits of the long value.
		payEngineResponse.setPayIDSub((int) TestHelper.getUniqueLong());
		payEngineResponse.setNcError("Error" + index);
		payEngineResponse.setNcErrorPlus("ErrorPlus" + index);
		payEngineResponse.setBrand("Brand" + index);
		// No zero padding is applied: index 7 gives "107", and index 105 gives the transaction
		// date "24/12/5".
		payEngineResponse.setExpirationDate("10" + index % 100);
		payEngineResponse.setTransactionDate("24/12/" + index % 100);
		payEngineResponse.setCustomerName("Customer Name" + index);
		payEngineResponse.setShaSign("shaSign" + index);
		payEngineResponse.setOther("other" + index);

		return payEngineResponse;
	}

}
