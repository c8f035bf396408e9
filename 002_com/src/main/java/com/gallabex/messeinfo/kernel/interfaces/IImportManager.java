/*
 * Declares one import call taking an input stream, an output stream, and ImportSettings that steer
 * it.
 */
package com.gallabex.messeinfo.kernel.interfaces;

import com.gallabex.util.exception.ErrorMessageException;

import java.io.InputStream;
import java.io.OutputStream;

public interface IImportManager {

	void importBrirotraData(
		InputStream input,
		OutputStream output,
		ImportSettings importSettings) throws ErrorMessageException;

}
