/*
 * Defines the payment status codes, each pairing a numeric code with a readable description.
 * Two-digit codes refine the single-digit code they start with: 41 sits under 4, and 81 to 85 sit
 * under 8. Codes 0, 1 and 2 have no refinements. The converter stores a status as its number and
 * turns a stored number back into a constant through fromInt.
 */
package de.brirotra.finance.payengine;

/**
 * Possible payment status codes
 *
 */
public enum PayEngineStatus {
    INCOMPLETE_INVALID(0, "Incomplete or invalid"),
    CANCELLED_BY_CLIENT(1, "Cancelled by client"),
    AUTHORIZATION_REFUSED(2, "Authorization refused"),
    ORDER_STORED(4, "Order stored"),
    WAITING_CLIENT_PAYMENT(41, "Waiting client payment"),
    AUTHORIZED_STATUS(5, "Authorized"),
    AUTHORIZATION_WAITING(51, "Authorization waiting"),
    AUTHORIZATION_NOT_KNOWN(52, "Authorization not known"),
    AUTHORIZATION_MANUALLY(59, "Authorization to be requested manually"),
    AUTHORIZED_AND_CANCELLED(6, "Authorized and canceled"),
    AUTHORIZATION_DELETION_WAITING(61, "Authorization deletion waiting"),
    AUTHORIZATION_DELETION_UNCERTAIN(62, "Authorization deletion uncertain"),
    AUTHORIZATION_DELETION_REFUSED(63, "Authorization deletion refused"),
    PAYMENT_DELETED(7, "Payment deleted"),
    PAYMENT_DELETION_PENDING(71, "Payment deletion pending"),
    PAYMENT_DELETION_UNCERTAIN(72, "Payment deletion uncertain"),
    PAYMENT_DELETION_REFUSED(73, "Payment deletion refused"),
    PAYMENT_DELETION_NOT_ACCEPTED(74, "Payment deleted (not accepted)"),
    DELETION_PROCESSED_BY_MERCHANT(75, "Deletion processed by merchant"),
    REFUND_SUCCESS_STATUS(8, "Refund"),
    REFUND_PENDING_STATUS(81, "Refund pending"),
    REFUND_UNCERTAIN(82, "Refund uncertain"),
    REFUND_DECLINED_STATUS(83, "Refund refused"),
    REFUND_DECLINED_BY_ACQUIRER_STATUS(84, "Payment declined by the acquirer (will be debited)"),
    REFUND_PROCESSED_STATUS(85, "Refund processed by merchant"),
    PAYMENT_REQUESTED(9, "Payment requested"),
    PAYMENT_PROCESSING(91, "Payment processing"),
    PAYMENT_UNCERTAIN(92, "Payment uncertain"),
    PAYMENT_REFUSED(93, "Payment refused"),
    REFUND_DECLINED(94, "Refund declined by the acquirer"),
    PAYMENT_PROCESSED(95, "Payment processed by merchant"),
    ;


    /**
     * The code that gets persisted. No two constants share a value, so fromInt can map a number
     * back to exactly one constant.
     */
    private int status;

    private String description;


    PayEngineStatus(int status, String description) {
        this.status = status;
        this.description = description;
    }


    public int getStatus() {
        return status;
    }


    public String getDescription() {
        return description;
    }

    
    // Convenience method
    public static PayEngineStatus fromInt(int status) {
    	// Scans the constants in declaration order and compares codes. The loop is linear, but
    	// there are only a few dozen constants.
    	for ( PayEngineStatus payEngineStatus : PayEngineStatus.values() ) {
    		if ( payEngineStatus.getStatus() == status ) {
    			return payEngineStatus;
    		}
    	}
    	// Unknown codes, such as 3 or 42, return null rather than throwing, so callers must handle
    	// a missing constant.
    	return null;
    }

}
