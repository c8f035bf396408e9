package com.gallabex.messeinfo.email;

/**
 * EmailDispatch stores this enum by name (EnumType.STRING). Renaming a constant breaks stored
 * rows, while reordering the constants does not.
 */
public enum DispatchStatus {

	/**
	 * The Dispatch was just created
	 **/
	NEW,

	/**
	 * The Dispatch is scheduled according to the dispatch criteria
	 */
	SCHEDULED,
	
	/** Either the dispatch order was cancelled after processing
	 * had already started but prior to this dispatch had been
	 * initiated, or the dispatch status was preset to NOT_SENT
	 * and thus will not be processed at all.
	 */
	NOT_SENT,	
	
	/**
	 * The Dispatch was sent successfully <br/>
	 **/
	SUCCESS,

	/**
	 * The Dispatch was not sent due to problems <br/>
	 **/
	ERROR,
	
	/**
	 * It has happened that the Dispatch has been cancelled explicitly,
	 * after the processing has started, but while this
	 * dispatch was not yet in work.
	 */
	CANCELLED,

}
