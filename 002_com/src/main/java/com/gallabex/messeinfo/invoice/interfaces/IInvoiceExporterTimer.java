package com.gallabex.messeinfo.invoice.interfaces;

import com.gallabex.messeinfo.invoice.export.TimerInfo;
import com.gallabex.util.exception.ErrorMessageException;

import java.util.List;

/**
 * Every method returns TimerInfo snapshots rather than javax.ejb.Timer objects, so the results can
 * be serialized.
 */
public interface IInvoiceExporterTimer {
	
	/**
	 * System property key for the hour and minute of the daily start of the exporter timer 
	 */
	public static final String PROPERTY_KEY_FINANCE_EXPORT_TIMER_HHMM = "finance.export.timer.hhmm";
	
	/**
	 * System property key for the minutes between retries
	 */
	public static final String PROPERTY_KEY_FINANCE_EXPORT_TIMER_RETRY_MINUTES = "finance.export.timer.retryMinutes";
	
	// daily
	
	List<TimerInfo> startDailyTimer() throws ErrorMessageException;
	
	/**
	 * Declares no exception, unlike starting and cancelling the daily timer.
	 */
	List<TimerInfo> getTimerInfos();
	
	List<TimerInfo> cancelAllTimers() throws ErrorMessageException;
	
	// one shot
	
	List<TimerInfo> startOneShotTimer();
}
