package com.gallabex.messeinfo.impex;

import com.gallabex.i18n.I18NString;

/**
 * Callback Interface for informing about the progress and options to cancel
 * import.
 */
public interface ODSImportCallback {

	/**
	 * Start the import process
	 * @param title title of the task
	 * @param totalWork total amount of work units
	 */
	void beginTask(I18NString title, int totalWork);


	/**
	 * notify the monitor an import progress had been made.
	 * @param work amount of work units done
	 */
	void worked(int work);


	/**
	 * Allows to cancel the import process.
	 * @return true if the import has been canceled
	 */
	boolean isCanceled();
}
