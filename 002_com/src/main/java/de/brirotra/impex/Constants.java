/*
 * Shared constants for import/export: CSV encoding and file naming, REST path segments, metadata
 * tags, import progress responses and query-parameter names. EventExportSettings builds its export
 * URL from EVENT_PATH and the photo, participantCorrespondence and participantFile parameters.
 * ExportStreamHelper uses CHECK_SEQUENCE_SIZE as its default length for the start and end
 * sequences it compares.
 */
package de.brirotra.impex;

public class Constants {

	/**
	 * A charset name held as a String, usable with APIs that take a name, such as
	 * String.getBytes(String).
	 */
	public final static String CHARSET = "UTF-8";

	public final static String FILE_EXTENSION = "csv";
	
	/**
	 * Evaluates to "metadata.csv"; changing FILE_EXTENSION renames this file too.
	 */
	public final static String METADATA_FILE_NAME = "metadata" + "." + FILE_EXTENSION;

	// Paths of ImEx REST Export -------------------------------------------------
	public final static String TABLE_PATH = "table";
	public final static String FILE_PATH = "file";
	public final static String DATASTORE_PATH = "data-store";
	public final static String BINARY_CONTENT_PATH = "binary-content";

	
	// Tags in ImEx metadata -----------------------------------------------------
	public final static String VERSION_TAG = "<version>";
	public final static String EVENT_TAG = "<event>";
	public final static String COUNTRY_TAG = "<country>";
	public final static String LANGUAGE_TAG = "<language>";
	public final static String CURRENCY_TAG = "<currency>";
	public final static String CREDIT_CARD_TYPE_TAG = "<creditCardType>";
	public final static String PAYMENT_SYSTEM_SETUP_TAG = "<paymentSystemSetup>";
	public final static String ACCOUNTANCY_TAG = "<accountancy>";
	public final static String GATE_DEVICE_TAG = "<gateDevice>";
	public final static String PROGRAMME_POINT_TYPE_TAG = "<programmePointType>";
	public final static String PARTICIPANT_STATE_TAG = "<participantState>";
	public final static String PARTICIPANT_TYPE_TAG = "<participantType>";
	public final static String HOTEL_TAG = "<hotel>";
	public final static String USER_TAG = "<user>";
	public final static String REPORT_TAG = "<report>";
	public final static String TABLE_TAG = "<table>";
	public final static String COLUMN_TAG = "<column>";
	public final static String TYPE_TAG = "<type>";
	public final static String DATA_TAG = "<data>";
	/**
	 * Only the error tag has a closing counterpart; all the other tags are opening forms only.
	 */
	public final static String BEGIN_ERROR_TAG = "<error>";
	public final static String END_ERROR_TAG = "</error>";
	
	
	// Responses during ImEx REST Import -----------------------------------------
	public final static String IMPORT_RESPONSE_BEGIN = "begin";
	public final static String IMPORT_RESPONSE_END = "end";
	public final static String IMPORT_RESPONSE_DELETE_EVENT = "deleteEvent";
	public final static String IMPORT_RESPONSE_DONE = "done:";
	public final static String IMPORT_RESPONSE_TABLE = "table:";
	public final static String IMPORT_RESPONSE_FILE = "file:";
	public final static String IMPORT_RESPONSE_ERROR = "error:";
	
	
	/**
	 * Default length ExportStreamHelper reads and compares at the stream's start and end. A stream
	 * must supply at least twice this, 64 bytes, or the copy throws before writing anything.
	 */
	public final static int CHECK_SEQUENCE_SIZE = 32;

	public final static String SIZE_HEADER = "Size";
	
	public final static int BYTES_PER_LINE_APPROXIMATION = 400;

	public final static String NEW_LINE = "\n";
	
	/**
	 * Field separator for the CSV files named with FILE_EXTENSION.
	 */
	public final static String SEPARATOR = ",";
	public final static String TEXT_DELIMITER = "\"";
	/**
	 * Two characters, a backslash followed by a double quote, built from TEXT_DELIMITER so the two
	 * stay consistent.
	 */
	public final static String TEXT_DELIMITER_ESCAPE = "\\" + TEXT_DELIMITER;

	public final static String EXPORT_RESOURCE_NAME = "export";
	public final static String IMPORT_RESOURCE_NAME = "import";

	/**
	 * EventExportSettings.buildURL appends this after a slash, so a base of "host/export" gives
	 * "host/export/event".
	 */
	public final static String EVENT_PATH = "event";
	public final static String MASTER_DATA_PATH = "masterData";
	public final static String REPORT_DATA_PATH = "reportData";

	
	// Query Parameters ----------------------------------------------------------
	public final static String QUERY_PARAMETER_SEND_REPONSE = "sendResponse";

	/**
	 * EventExportSettings.buildURL uses these three names, each followed by "=" and its flag
	 * value.
	 */
	public final static String QUERY_PARAMETER_PHOTO = "photo";
	public final static String QUERY_PARAMETER_PARTICIPANT_CORRESPONDENCE = "participantCorrespondence";
	public final static String QUERY_PARAMETER_PARTICIPANT_FILE = "participantFile";

	/**
	 * Each name from country to user matches a metadata tag with the same word, e.g. country with
	 * COUNTRY_TAG "<country>". REPORT_TAG has no include parameter here, only
	 * QUERY_PARAMETER_IGNORE_REPORT.
	 */
	public final static String QUERY_PARAMETER_COUNTRY = "country";
	public final static String QUERY_PARAMETER_LANGUAGE = "language";
	public final static String QUERY_PARAMETER_CURRENCY = "currency";
	public final static String QUERY_PARAMETER_CREDIT_CARD_TYPE = "creditCardType";
	public final static String QUERY_PARAMETER_PAYMENT_SYSTEM_SETUP = "paymentSystemSetup";
	public final static String QUERY_PARAMETER_ACCOUNTANCY = "accountancy";
	public final static String QUERY_PARAMETER_GATE_DEVICE = "gateDevice";
	public final static String QUERY_PARAMETER_PROGRAMME_POINT_TYPE = "programmePointType";
	public final static String QUERY_PARAMETER_PARTICIPANT_STATE = "participantState";
	public final static String QUERY_PARAMETER_PARTICIPANT_TYPE = "participantType";
	public final static String QUERY_PARAMETER_HOTEL = "hotel";
	public final static String QUERY_PARAMETER_USER = "user";
	
	public final static String QUERY_PARAMETER_IGNORE_SECONDARY_DATA = "ignoreSecondaryData";

	/**
	 * Each ignore name is "ignore" plus the capitalised word, e.g. hotel becomes ignoreHotel. The
	 * ignore set also covers event and report, which have no include parameter.
	 */
	public final static String QUERY_PARAMETER_IGNORE_EVENT = "ignoreEvent";
	public final static String QUERY_PARAMETER_IGNORE_COUNTRY = "ignoreCountry";
	public final static String QUERY_PARAMETER_IGNORE_LANGUAGE = "ignoreLanguage";
	public final static String QUERY_PARAMETER_IGNORE_CURRENCY = "ignoreCurrency";
	public final static String QUERY_PARAMETER_IGNORE_CREDIT_CARD_TYPE = "ignoreCreditCardType";
	public final static String QUERY_PARAMETER_IGNORE_PAYMENT_SYSTEM_SETUP = "ignorePaymentSystemSetup";
	public final static String QUERY_PARAMETER_IGNORE_ACCOUNTANCY = "ignoreAccountancy";
	public final static String QUERY_PARAMETER_IGNORE_GATE_DEVICE = "ignoreGateDevice";
	public final static String QUERY_PARAMETER_IGNORE_PROGRAMME_POINT_TYPE = "ignoreProgrammePointType";
	public final static String QUERY_PARAMETER_IGNORE_PARTICIPANT_STATE = "ignoreParticipantState";
	public final static String QUERY_PARAMETER_IGNORE_PARTICIPANT_TYPE = "ignoreParticipantType";
	public final static String QUERY_PARAMETER_IGNORE_HOTEL = "ignoreHotel";
	public final static String QUERY_PARAMETER_IGNORE_USER = "ignoreUser";
	public final static String QUERY_PARAMETER_IGNORE_REPORT = "ignoreReport";

}
