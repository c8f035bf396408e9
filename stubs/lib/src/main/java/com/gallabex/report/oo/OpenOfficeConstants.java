package com.gallabex.report.oo;

import com.gallabex.report.od.DocumentFormat;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * The document formats that templates come in and that reports can be converted to.
 */
public final class OpenOfficeConstants {

	public static final DocumentFormat DOC_FORMAT_ODT = new DocumentFormat("odt", "odt", "application/vnd.oasis.opendocument.text", null);

	public static final DocumentFormat DOC_FORMAT_ODS = new DocumentFormat("ods", "ods", "application/vnd.oasis.opendocument.spreadsheet", null);

	public static final DocumentFormat DOC_FORMAT_ODG = new DocumentFormat("odg", "odg", "application/vnd.oasis.opendocument.graphics", null);

	public static final DocumentFormat DOC_FORMAT_PDF = new DocumentFormat("pdf", "pdf", "application/pdf", null);

	public static final DocumentFormat DOC_FORMAT_DOC_97 = new DocumentFormat("doc97", "doc", "application/msword", "MS Word 97");

	public static final DocumentFormat DOC_FORMAT_DOCX = new DocumentFormat("docx", "docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "MS Word 2007 XML");

	public static final DocumentFormat DOC_FORMAT_XLS_97 = new DocumentFormat("xls97", "xls", "application/vnd.ms-excel", "MS Excel 97");

	public static final DocumentFormat DOC_FORMAT_XLSX = new DocumentFormat("xlsx", "xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "Calc MS Excel 2007 XML");

	public static final DocumentFormat DOC_FORMAT_RTF = new DocumentFormat("rtf", "rtf", "application/rtf", null);

	public static final DocumentFormat DOC_FORMAT_HTML = new DocumentFormat("html", "html", "text/html", null);

	/**
	 * Comma-separated, with double quotes as text delimiter, in UTF-8 (character set 76).
	 */
	public static final DocumentFormat DOC_FORMAT_CSV = new DocumentFormat("csv", "csv", "text/csv", "Text - txt - csv (StarCalc):44,34,76");


	/**
	 * All formats above, for the look-ups of OpenOfficeHelper.
	 */
	static final DocumentFormat[] DOC_FORMATS = {
		DOC_FORMAT_ODT, DOC_FORMAT_ODS, DOC_FORMAT_ODG, DOC_FORMAT_PDF,
		DOC_FORMAT_DOC_97, DOC_FORMAT_DOCX, DOC_FORMAT_XLS_97, DOC_FORMAT_XLSX,
		DOC_FORMAT_RTF, DOC_FORMAT_HTML, DOC_FORMAT_CSV
	};


	private OpenOfficeConstants() {
	}

}
