package com.gallabex.messeinfo.email;

/**
 * The constants follow the order's lifecycle. PROCESSED, PARTLY_PROCESSED and CANCELLED end it,
 * and which one applies depends on how its dispatches ended.
 */
public enum DispatchOrderStatus {

	/**
	 * The dispatch order was just created
	 */
	NEW,

	/** The dispatches determined from the generation process
	 * are scheduled according to the dispatch criteria
	 */
	SCHEDULED,
	
	/** A process, started by the cron, sends the dispatches to a mail
	 * server, marks them with PROCESSING and updates the status of
	 * the dispatch order to PROCESSING
	 */
	PROCESSING,
	
	/** If all dispatches are completely processed, either
	* in status SUCCESS or ERROR, then the dispatch order 
	* is marked with PROCESSED
	*/
	PROCESSED,
	
	/** If at least one dispatch is CANCELLED during the 
	 * processing, this results in the dispatch order to be
	 * marked as PARTLY_PROCESSED
	 */
	PARTLY_PROCESSED,

	/** Either the whole dispatch order is cancelled, directly after creation,
	 * or after the processing has started, but prior to any initiated
	 * processing of a dispatch.
	 */
	CANCELLED,

}
