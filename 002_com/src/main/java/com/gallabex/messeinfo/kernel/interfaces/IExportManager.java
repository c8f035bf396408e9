package com.gallabex.messeinfo.kernel.interfaces;

import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.impex.EventExportSettings;
import de.brirotra.impex.MasterDataExportSettings;

import java.io.OutputStream;

/**
 * Each size method takes the same arguments as its export method, so a caller can ask for the size
 * before writing to an OutputStream.
 */
public interface IExportManager {

	/**
	 * Determine the size (compressed and uncompressed) of one Event's data
	 *
	 * @param eventPK
	 * @param exportSettings An EventExportSettings object with parameters about the information to export.
	 */
	ExportSize getEventExportSize(Long eventPK, EventExportSettings exportSettings ) throws ErrorMessageException;

	/**
	 * Export one Event's data.
	 *
	 * @param eventPK
	 * @param exportSettings An EventExportSettings object with parameters about the information to export.
	 */
	void exportEvent(OutputStream out, Long eventPK, EventExportSettings exportSettings) throws ErrorMessageException;


	/**
	 * Determine the size (compressed and uncompressed) of the master data
	 *
	 * @param masterDataExportSettings An MasterDataExportSettings object with parameters about the information to export.
	 */
	ExportSize getMasterDataExportSize(MasterDataExportSettings masterDataExportSettings)
		throws ErrorMessageException;

	/**
	 * Export the master data.
	 *
	 * @param masterDataExportSettings An MasterDataExportSettings object with parameters about the information to export.
	 */
	void exportMasterData(OutputStream out, MasterDataExportSettings masterDataExportSettings)
		throws ErrorMessageException;


	/**
	 * Determine the size (compressed and uncompressed) of the data of a report
	 *
	 * @param reportPK
	 */
	ExportSize getReportDataExportSize(Long reportPK) throws ErrorMessageException;

	/**
	 * Export the data of a report.
	 */
	void exportReportData(OutputStream out, Long reportPK) throws ErrorMessageException;



	/*
	 * Container class for size of exported data.
	 */
	public static class ExportSize {
		/**
		 * Public mutable fields with no constructor; both stay 0 until the size method fills them.
		 */
		public long uncompressedSize;
		public long compressedSize;
	}

}
