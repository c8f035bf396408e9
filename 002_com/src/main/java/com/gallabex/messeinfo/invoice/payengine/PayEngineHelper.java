package com.gallabex.messeinfo.invoice.payengine;

import com.gallabex.messeinfo.invoice.data.InvoiceVO;
import com.gallabex.messeinfo.participant.Participant;
import com.gallabex.messeinfo.participant.data.EventVO;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.NumberHelper;
import com.gallabex.util.StringHelper;
import com.gallabex.util.Vigenere;

import de.brirotra.LookupService;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Helper Methods for PayEngine
 */
public class PayEngineHelper {

	/**
	 * Returns a BigDecimal that contains the given value multiplied with 100 or in other words
	 * in cent and without any decimals.
	 * @param amount
	 * @return
	 */
	public static final BigDecimal toCent(BigDecimal amount) {
		// Scales to zero decimals with HALF_UP, e.g. 12.345 becomes 1234.5 and then 1235, while
		// 12.344 gives 1234. A null amount throws.
		return amount.multiply(NumberHelper.BD_100).setScale(0, RoundingMode.HALF_UP);
	}

	/**
	 * Returns a BigDecimal that contains the given value multiplied with 100 transformed into a String
	 * @param amount
	 * @return
	 */
	public static String amountToString(BigDecimal amount) {
		// With scale 0, toString() gives plain digits such as "1235", with no decimal point or
		// exponent.
		String amountString = toCent(amount).toString();
		return amountString;
	}



	/**
	 * Generate "OrderID" String for transaction.
	 * 
	 * 
	 * The orderID is formed (the template can be configured with the property "payEngine.orderIdTemplate") from:
	 * <ol>
	 * 	<li>
	 * 		unique ID (auto generated)
	 * 	</li>
	 * 	<li>
	 * 		event Mnemonic
	 * 	</li>
	 * 	<li>
	 * 		participant number
	 * 	</li>
	 * 	<li>
	 * 		invoice number (optional)
	 * 	</li>
	 * </ol>
	 * 
	 * @param eventVO
	 * @param participant
	 * @param invoiceVO
	 * 
	 * @return String orderID
	 */
	public static String generateOrderID(EventVO eventVO, Participant participant, InvoiceVO invoiceVO) {
		// unique
		Long uniqueLong = LookupService.getPKGenerator().getValue();
		String uniqueStr = Vigenere.toVigenereString(uniqueLong);

		// Mnemonic
		String eventMnemonic = eventVO.getMnemonic();
		String escapedEventMnemonic = StringHelper.replaceSpecialCharacters(eventMnemonic, "X");

		String participantNumber = String.valueOf(participant.getNumber());

		// Check if we use the default setting for constructing orderIDs or if the user has set a custom OrderID template
		String orderIdTemplate = LookupService.getPropertyMgr().readValue("payEngine.orderIdTemplate");
		// Without the property the fixed format applies and invoiceVO is ignored, e.g. mnemonic
		// ABC and participant 42 give "<unique>-ABC-42".
		if (orderIdTemplate == null) {
			// Default: unique + "-" + eventMnemonic + "-" + participantNumber
			String orderID = uniqueStr + "-" + escapedEventMnemonic + "-" + participantNumber;
			return orderID;
		}

		// User has set a custom orderID template - parse it and construct the orderID
		String orderID = orderIdTemplate;
		// String.replace substitutes every occurrence. Placeholders not listed here stay in the ID
		// verbatim.
		orderID = orderID.replace("<unique>", uniqueStr);
		orderID = orderID.replace("<eventMnemonic>", escapedEventMnemonic);
		orderID = orderID.replace("<participantNumber>", participantNumber);

		// Check if we actually do want to include the invoice number in this orderID
		if (orderID.contains("<invoiceNumber>")) {

			// If no InvoiceVO with a number was passed, we try to find the smallest invoice number from this participant
			if (invoiceVO == null || invoiceVO.getNumber() == null) {
				// Falls back to the participant's lowest invoice number, or "0" when none can be
				// found.
				String smallestInvoiceNumber = findSmallestInvoiceNumber(participant);
				orderID = orderID.replace("<invoiceNumber>", smallestInvoiceNumber);
			} else {
				// InvoiceVO exists and has a number - replace invoice placeholder with real Number
				orderID = orderID.replace("<invoiceNumber>", invoiceVO.getNumber().toString());
			}
		}

		return orderID;
	}


	/**
	 * Tries to find the <b>smallest</b> invoice number from a participant
	 *
	 * @param participant
	 * @return <code>String</code> representation of the smallest invoice number, <code>0</code> if the participation has no invoice entries
	 */
	private static String findSmallestInvoiceNumber(Participant participant) {

		// Stays 0 when the participant has no invoices or the lookup throws before the loop.
		int smallestInvoiceNumber = 0;

		try {

      Long participantPK = participant.getID();
      List<InvoiceVO> invoiceVOsByRecipientPK = LookupService.getInvoiceMgr().getInvoiceVOsByRecipientPK(participantPK, false);

      if (CollectionsHelper.notEmpty(invoiceVOsByRecipientPK)) {
        // use MAX Integer as start number, so that any invoice number is smaller
        smallestInvoiceNumber = Integer.MAX_VALUE;

        for (InvoiceVO invoiceVO : invoiceVOsByRecipientPK) {
          // Entries without a number are skipped. If every entry lacks one, the result falls
          // back to 0.
          if (invoiceVO.getNumber() != null && invoiceVO.getNumber().intValue() < smallestInvoiceNumber) {
            smallestInvoiceNumber = invoiceVO.getNumber().intValue();
          }
        }
      }
		} catch(Exception e) {
			// Exceptions are only printed, and the method still returns the value reached so far.
			e.printStackTrace();
		}

		if (smallestInvoiceNumber == Integer.MAX_VALUE) {
			smallestInvoiceNumber = 0;
		}
		String smallestNumberStr = String.valueOf(smallestInvoiceNumber);
		return smallestNumberStr;
	}


	/**
	 * Generate "Alias" String for a transaction. Currently the same as the OrderID.
	 *
	 * @param eventVO
	 * @param participant
	 * @param invoiceVO
	 * @return
	 */
	public static String generateAlias(EventVO eventVO, Participant participant, InvoiceVO invoiceVO) {
		// Calls generateOrderID again rather than reusing an existing OrderID, so the unique part
		// is built anew for each alias.
		String alias = generateOrderID(eventVO, participant, invoiceVO);
		return alias;
	}


	/**
	 * Returns the URL as given in the application properties under the key "payEngine.eCommerceURL.prod".
	 */
	public static String getProdECommerceURL() {
		String url = LookupService.getPropertyMgr().readValue("payEngine.eCommerceURL.prod");
		return url;
	}

	/**
	 * Returns the URL as given in the application properties under the key "payEngine.eCommerceURL.test".
	 */
	public static String getTestECommerceURL() {
		String url = LookupService.getPropertyMgr().readValue("payEngine.eCommerceURL.test");
		return url;
	}


	/**
	 * Returns the URL as given in the application properties under the key "payEngine.directLinkURL.prod".
	 */
	public static String getProdDirectLinkURL() {
		String url = LookupService.getPropertyMgr().readValue("payEngine.directLinkURL.prod");
		return url;
	}

	/**
	 * Returns the URL as given in the application properties under the key "payEngine.directLinkURL.test".
	 */
	public static String getTestDirectLinkURL() {
		String url = LookupService.getPropertyMgr().readValue("payEngine.directLinkURL.test");
		return url;
	}


	/**
	 * Returns the URL as given in the application properties under the key "payEngine.maintenanceDirectURL.prod".
	 */
	public static String getProdMaintenanceDirectURL() {
		String url = LookupService.getPropertyMgr().readValue("payEngine.maintenanceDirectURL.prod");
		return url;
	}

	/**
	 * Returns the URL as given in the application properties under the key "payEngine.maintenanceDirectURL.test".
	 */
	public static String getTestMaintenanceDirectURL() {
		String url = LookupService.getPropertyMgr().readValue("payEngine.maintenanceDirectURL.test");
		return url;
	}
}
