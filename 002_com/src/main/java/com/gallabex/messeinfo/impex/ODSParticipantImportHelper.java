/*
 * Imports participant rows from an OpenDocument spreadsheet into one event, building on the person
 * import of ODSPersonImportHelper. importData walks the table row by row and finds or creates a
 * ParticipantVO by number, id or sync ID. It passes each cell to set, which fills the participant
 * and per-row holders for programme bookings, a hotel booking, a payment, a badge, group manager
 * and companion data, and then saves the participant through the participant manager. Rows that
 * import are removed from the table, while failing rows stay with an error message appended, so
 * the table left at the end is saved as the error file. Column names must be registered in
 * initColumnNameSet or accepted by isValidColumnName.
 */
package com.gallabex.messeinfo.impex;

import static com.gallabex.messeinfo.kernel.interfaces.SQLOperator.EQUAL;
import static com.gallabex.messeinfo.kernel.interfaces.SQLOperator.FUZZY_IGNORE_CASE;

import com.gallabex.i18n.I18NMessageException;
import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.data.BankVO;
import com.gallabex.messeinfo.contact.data.CreditCardVO;
import com.gallabex.messeinfo.contact.sql.AbstractPersonSearch;
import com.gallabex.messeinfo.contact.sql.PersonSearch;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.exception.ParticipantDuplicateException;
import com.gallabex.messeinfo.hotel.data.ArrivalInfo;
import com.gallabex.messeinfo.hotel.data.HotelBookingParameter;
import com.gallabex.messeinfo.hotel.data.HotelBookingPaymentCondition;
import com.gallabex.messeinfo.hotel.data.SmokerType;
import com.gallabex.messeinfo.invoice.data.PaymentVO;
import com.gallabex.messeinfo.kernel.sql.SQLParameter;
import com.gallabex.messeinfo.participant.Participant;
import com.gallabex.messeinfo.participant.ParticipantCustomField;
import com.gallabex.messeinfo.participant.ParticipantCustomFieldListValue;
import com.gallabex.messeinfo.participant.ParticipantCustomFieldValue;
import com.gallabex.messeinfo.participant.data.BadgeVO;
import com.gallabex.messeinfo.participant.data.EventVO;
import com.gallabex.messeinfo.participant.data.ParticipantSearchData;
import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.messeinfo.participant.data.PreferredPaymentType;
import com.gallabex.messeinfo.participant.data.ProgrammeBookingParameter;
import com.gallabex.messeinfo.participant.sql.ParticipantSearch;
import com.gallabex.report.od.ODType;
import com.gallabex.report.od.SpreadsheetDocument;
import com.gallabex.report.od.Table;
import com.gallabex.report.od.TableCell;
import com.gallabex.report.od.TableRow;
import com.gallabex.time.I18NDate;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.FileHelper;
import com.gallabex.util.MapHelper;
import com.gallabex.util.StringHelper;
import com.gallabex.util.TypeHelper;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.LookupService;
import de.brirotra.auth.AuthorizationException;
import de.brirotra.common.Gender;
import de.brirotra.event.ParticipantType;
import de.brirotra.finance.PaymentType;
import de.brirotra.impex.ImpExMessages;

import java.io.File;
import java.io.IOException;
import java.lang.invoke.MethodHandles;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Adds participant, membership, custom field, booking, payment, group manager and companion
 * columns to the person import, and holds per-import state: the event, the defaults for new
 * participants, the duplicate-check flags and lazily filled lookup caches.
 */
public class ODSParticipantImportHelper extends ODSPersonImportHelper {

	// column headers
	private static final String PARTICIPANT_STATE = "participantState";
	/**
	 * The cell value is matched against the participant type names of the event, in any language,
	 * through getParticipantTypePK.
	 */
	private static final String PARTICIPANT_TYPE = "participantType"; // Name

	/**
	 * Group manager columns are collected into GroupManagerData and resolved to a participant by
	 * handleGroupManager only after all cells of the row are read.
	 */
	private static final String GROUP_MANAGER_LAST_NAME = "groupManagerLastName";
	private static final String GROUP_MANAGER_EMAIL_1 = "groupManagerEmail1";

	/**
	 * Sync ID of the participant this row accompanies; handleCompanion resolves it to exactly one
	 * participant of the event.
	 */
	private static final String ACCOMPANIED_SYNC_ID = "accompaniedSyncId";
	private static final String IS_SECOND_PERSON = "isSecondPerson";
	/**
	 * The badge ID text is stored as bytes and passed to importParticipant, so it only takes
	 * effect for new participants.
	 */
	private static final String BADGE_ID = "badgeId";

	// Programme Offerings
	/**
	 * The value is the reference code of the offering. If the quantity should be other than 1,
	 * then the quantity must be written in front of the reference code,
	 * separated by a '*', e.g. "3 * ABC".
	 */
	private static final String PROGRAMME_OFFERING = "programmeOffering";

	// Hotel Cost Coverage
	private static final String HOTEL_COST_COVERAGE_OFFERING_ID = "hotelCostCoverageOfferingId";
	/**
	 * Hotel cost coverage values go straight onto the participant, unlike the hotel booking
	 * columns below, which only become a booking when an offering and both dates are present.
	 */
	private static final String HOTEL_COST_COVERAGE_NUMBER_OF_NIGHTS = "hotelCostCoverageNumberOfNights";

	// Hotel
	private static final String HOTEL_OFFERING_ID = "hotelOfferingID";
	/**
	 * Reference code of the hotel offering; HOTEL_OFFERING_ID takes the offering's primary key
	 * instead, and either one is enough to enable the booking.
	 */
	private static final String HOTEL_OFFERING = "hotelOffering";
	private static final String ARRIVAL = "arrival";
	private static final String DEPARTURE = "departure";
	/**
	 * The payment condition, smoker type and arrival info columns accept either the enum constant
	 * name or its database key, compared exactly.
	 */
	private static final String HOTEL_BOOKING_PAYMENT_CONDITION = "hotelBookingPaymentCondition";
	private static final String SMOKER_TYPE = "smokerType";

	private static final String ARRIVAL_INFO = "arrivalInfo";
	private static final String ARRIVAL_NOTE = "arrivalNote";
	private static final String HOTEL_INFO = "hotelInfo";
	private static final String HOTEL_PAYMENT_INFO = "hotelPaymentInfo";
	private static final String TWIN_ROOM = "twinRoom";

	// Full-Cash paymentVO
	private static final String PAY_CURRENCY = "payCurrency";
	/**
	 * Payment columns fill one PaymentVO per row, which is kept only when PAY_AMOUNT gives a
	 * non-zero amount.
	 */
	private static final String PAY_AMOUNT = "payAmount";
	private static final String PAY_BOOKING_DATE = "payBookingDate";
	private static final String PAY_DOCUMENT_DATE = "payDocumentDate";
	private static final String PAY_DOCUMENT_NO = "payDocumentNo";
	private static final String PAYER_NAME = "payerName";
	private static final String PAY_CHEQUE_NO = "payChequeNo";
	private static final String PAY_CHEQUE_BANK = "payChequeBank";
	private static final String PAY_BANK_OWNER = "payBankOwner";
	private static final String PAY_BANK_NAME = "payBankName";
	private static final String PAY_BANK_IDENTIFIER_CODE = "payBankIdentifierCode";
	private static final String PAY_BANK_ACCOUNT_NUMBER = "payBankAccountNumber";
	private static final String PAY_CREDIT_CARD_NO = "payCreditCardNo";
	private static final String PAY_CREDIT_CARD_CHECK_SUM = "payCreditCardCheckSum";
	private static final String PAY_CREDIT_CARD_OWNER = "payCreditCardOwner";
	private static final String PAY_CREDIT_CARD_EXPIRATION = "payCreditCardExpiration";
	private static final String PAY_CREDIT_CARD_TYPE = "payCreditCardType";
	private static final String PAY_DESCRIPTION = "payDescription";
	private static final String PAY_TYPE = "payType";
	private static final String PAY_CREDIT_ACCOUNT_NO = "payCreditAccountNo";
	private static final String PAY_CUSTOMER_ACCOUNT_NO = "payCustomerAccountNo";

	/**
	 * Text from this column is passed to importParticipant for new participants; an empty text is
	 * sent as null.
	 */
	private static final String FULL_CASH_PAYMENT_DESCRIPTION = "fullCashPaymentDescription";

	private final static Logger log = LoggerFactory.getLogger(MethodHandles.lookup().lookupClass());




	// online client ==========================================================

	private boolean onlineClient = false;

	// the documents that will be imported -----------------------------------------------------------------------------

	protected Long eventPK = null;
	/**
	 * eventVO supplies the default currency for payments whose row has no currency.
	 */
	protected EventVO eventVO = null;

	/**
	 * Defaults for new participants: the state is set when the ParticipantVO is created, the type
	 * only if no participantType cell gave one, and the group manager type is used for group
	 * managers created by handleGroupManager.
	 */
	protected Long defaultParticipantStatePK;
	protected Long defaultParticipantTypePK;
	protected Long defaultGroupManagerTypePK;

	// check for duplicate entries -------------------------------------------------------------------------------------
	protected boolean checkDuplicateEmail = false;
	/**
	 * Each enabled flag adds search criteria in initDuplicateSearch, which are sent along only
	 * when a new participant is imported.
	 */
	protected boolean checkDuplicateFirstName = false;
	protected boolean checkDuplicateLastName = false;
	protected boolean checkDuplicateMainCity = false;

	/**
	 * When true, a ParticipantDuplicateException only logs and skips the row, without an error
	 * cell and without counting the row as failed.
	 */
	private boolean ignoreDuplicateException;


	/**
	 * When true, table row 0 is treated as the header: it is neither imported nor removed and is
	 * not counted for progress.
	 */
	private boolean skipFirstLine = true;

	/**
	 * Maps "cf." plus the custom field name to the event's custom field, e.g. a field named "diet"
	 * is read from column "cf.diet".
	 */
	private HashMap<String, ParticipantCustomField> cfColumnHeader2cfMap;
	/**
	 * Used by String.split as a regular expression for list and checkbox custom fields; null makes
	 * the whole cell one label.
	 */
	private String customFieldListValueSeparator = " ";



	// fast compare participant type name to participant type -------------------------------------------------------------------------------------
	protected Map<String, Long> participantTypeName2PKMap = null;




	/**
	 * Constructor for a file given by path: rejects a null eventPK, loads the event once and
	 * builds the custom field map that isValidColumnName and getParticipantCustomFieldValue read.
	 */
	public ODSParticipantImportHelper(
		String path,
		String language,
		Long eventPK,
		Long defaultParticipantStatePK,
		Long defaultParticipantTypePK,
		Long defaultGroupManagerTypePK
	)
	throws ErrorMessageException
	{
		super(path, language);
		if (eventPK == null) {
			throw new IllegalArgumentException("Parameter 'eventPK' must not be null.");
		}
		this.eventPK = eventPK;
		this.eventVO = LookupService.getEventMgr().getEventVO(eventPK);

		this.defaultParticipantTypePK = defaultParticipantTypePK;
		this.defaultGroupManagerTypePK = defaultGroupManagerTypePK;
		// Without a separate group manager type, created group managers get the default
		// participant type.
		if (this.defaultGroupManagerTypePK == null) {
			this.defaultGroupManagerTypePK = defaultParticipantTypePK;
		}
		this.defaultParticipantStatePK = defaultParticipantStatePK;

		// create Map from column header to CF
		List<ParticipantCustomField> participantCustomFields = LookupService.getParticipantCustomFieldMgr().getParticipantCustomFieldsByEventPK(eventPK);
		// An event without custom fields still gets an empty map, so lookups of "cf." columns find
		// nothing instead of failing on null.
		if (CollectionsHelper.notEmpty(participantCustomFields)) {
			cfColumnHeader2cfMap = MapHelper.createHashMap(participantCustomFields.size());
			for (ParticipantCustomField participantCustomField : participantCustomFields) {
				String columnHeader = participantCustomField.getName();
				cfColumnHeader2cfMap.put("cf." + columnHeader, participantCustomField);
			}
		}
		else {
			cfColumnHeader2cfMap = MapHelper.createHashMap(0);
		}
	}


	/**
	 * Constructor for the online client: the spreadsheet is already parsed and the caller supplies
	 * the column index to name mapping, so both inherited lookup maps are built here. Defaults are
	 * fixed to participant and group manager type PK 1 and the prospect state, and onlineClient
	 * makes importData write its error file as a temp file.
	 */
	public ODSParticipantImportHelper(
		SpreadsheetDocument spreadsheetDocument,
		boolean skipFirstLine,
		Map<Integer, String> col2NameMap,
		EventVO eventVO,
		String language,
		String fileName
	)
	throws AuthorizationException
	{
		super(fileName, language);

		onlineClient = true;
		this.spreadsheetDocument = spreadsheetDocument;

		this.eventVO = eventVO;
		this.eventPK = eventVO.getPK();

		this.skipFirstLine = skipFirstLine;

		this.defaultParticipantTypePK = 1L;
		this.defaultGroupManagerTypePK = this.defaultParticipantTypePK;
		this.defaultParticipantStatePK = ParticipantVO.STATE_PROSPECT;

		// create lookup maps
		if (col2NameMap != null) {
			// Builds both directions of the mapping; columnCount becomes at least the highest
			// index plus one, e.g. indices 0, 2 and 5 give at least 6, so importData also walks
			// the unnamed gaps and skips them there.
			idx2NameMap = MapHelper.createHashMap( col2NameMap.size() );
			name2IdxMap = MapHelper.createHashMap( col2NameMap.size() );
			for ( Map.Entry<Integer, String> entry : col2NameMap.entrySet() ) {
				Integer columnIdx = entry.getKey();
				String columnName = entry.getValue();
				idx2NameMap.put(columnIdx, columnName);
				name2IdxMap.put(columnName, columnIdx);
				columnCount = Math.max(columnCount, columnIdx + 1);
			}
		}
	}




	/**
	 * Registers the fixed column names this class accepts besides the person columns, including
	 * customField1 to customField100; prefix-based names ("cf.", "po.", "po_",
	 * "programmeOffering...") are accepted in isValidColumnName instead.
	 */
	@Override
	protected void initColumnNameSet() {
		super.initColumnNameSet();

		// Particpant
		addColumnName( Participant.NUMBER.getProperty() );
		addColumnName( PARTICIPANT_TYPE );

		addColumnName( Participant.VIP.getProperty() );
		addColumnName( Participant.REGISTER_DATE.getProperty() );

		addColumnName( PARTICIPANT_STATE );

		// membership
		addColumnName( "membershipStatus" );
		addColumnName( "membershipType" );
		addColumnName( "membershipBegin" );
		addColumnName( "membershipEnd" );

		// Default Payment Types
		addColumnName( Participant.PREFERRED_PROGRAMME_PAYMENT_TYPE.getProperty() );
		addColumnName( Participant.PREFERRED_HOTEL_PAYMENT_TYPE.getProperty() );

		// custom fields
		for (int i = 1; i <= 100; i++) {
			// Custom field 1 to 100
			addColumnName("customField" + i);
		}

		// Programme Offerings
		addColumnName( PROGRAMME_OFFERING );

		// Hotel Cost Coverage
		addColumnName( HOTEL_COST_COVERAGE_OFFERING_ID );
		addColumnName( HOTEL_COST_COVERAGE_NUMBER_OF_NIGHTS );

		// Hotel Booking
		addColumnName( HOTEL_OFFERING_ID );
		addColumnName( HOTEL_OFFERING );
		addColumnName( ARRIVAL );
		addColumnName( DEPARTURE );
		addColumnName( HOTEL_BOOKING_PAYMENT_CONDITION );
		addColumnName( SMOKER_TYPE );

		addColumnName( ARRIVAL_INFO );
		addColumnName( ARRIVAL_NOTE );
		addColumnName( HOTEL_INFO );
		addColumnName( HOTEL_PAYMENT_INFO );
		addColumnName( TWIN_ROOM );

		// Payment
		addColumnName( PAY_CURRENCY );
		addColumnName( PAY_AMOUNT );
		addColumnName( PAY_BOOKING_DATE );
		addColumnName( PAY_DOCUMENT_DATE );
		addColumnName( PAY_DOCUMENT_NO );
		addColumnName( PAYER_NAME );
		addColumnName( PAY_CHEQUE_NO );
		addColumnName( PAY_CHEQUE_BANK );
		addColumnName( PAY_BANK_OWNER );
		addColumnName( PAY_BANK_NAME );
		addColumnName( PAY_BANK_IDENTIFIER_CODE );
		addColumnName( PAY_BANK_ACCOUNT_NUMBER );
		addColumnName( PAY_CREDIT_CARD_NO );
		addColumnName( PAY_CREDIT_CARD_CHECK_SUM );
		addColumnName( PAY_CREDIT_CARD_OWNER );
		addColumnName( PAY_CREDIT_CARD_EXPIRATION );
		addColumnName( PAY_CREDIT_CARD_TYPE );
		addColumnName( PAY_DESCRIPTION );
		addColumnName( PAY_TYPE );
		addColumnName( PAY_CREDIT_ACCOUNT_NO );
		addColumnName( PAY_CUSTOMER_ACCOUNT_NO );

		addColumnName( FULL_CASH_PAYMENT_DESCRIPTION );

		addColumnName( GROUP_MANAGER_LAST_NAME );
		addColumnName( GROUP_MANAGER_EMAIL_1 );

		//Companion
		addColumnName( ACCOMPANIED_SYNC_ID );
		addColumnName( IS_SECOND_PERSON );
		addColumnName( BADGE_ID );
	}



	/*
	 * Import a value into the given Participant. If the value was successfully stored, return true
	 */
	@SuppressWarnings("boxing")
	protected boolean set(
		ParticipantVO participantVO,
		GroupManagerData groupManagerData,
		CompanionData companionData,
		Collection<ProgrammeBookingParameter> programmeBookingParameters,
		HotelBookingParameter hotelBookingParameter,
		PaymentVO paymentVO,
		BadgeVO badgeVO,
		StringBuilder fullCashPaymentDescription,
		int columnIdx,
		String columnName,
		TableRow tableRow,
		TableCell tableCell
	)
	throws ErrorMessageException {
		// The superclass handles person columns first; only columns it did not consume reach the
		// chain below, which sets success to false again when no branch matches.
		boolean success = super.set(participantVO, columnIdx, columnName, tableRow, tableCell);

		if ( ! success ) {
			// A null cell or column name returns false without touching the participant or the
			// holders.
			if (tableCell != null && columnName != null) {
				success = true;
				// Every exception from a branch, including parse failures such as a non-numeric
				// count, is rethrown as ErrorMessageException, so importData records the row as
				// failed together with this column's index.
				try {
					if ( PARTICIPANT_TYPE.equals(columnName) ) {
						String name = tableCell.getValueAsString();
						if ( name != null ) {
							// An unknown name fails the row instead of falling back to the default
							// type; a null cell value leaves the type unset, so importData applies
							// the default later.
							Long pk = getParticipantTypePK(name);

							if ( pk == null ) {
								throw new InvalidValuesException(
										"Unbekannte Teilnehmerart: '" + name + "'");
							}
							else {
								participantVO.setParticipantTypePK(pk);
							}
						}
					}
					else if ( Participant.VIP.getProperty().equals(columnName) ) {
						// Reads a boolean cell first and falls back to parsing the text with
						// TypeHelper.toBoolean; when both fail, the VIP flag stays as it was.
						Boolean b = null;
						try {
							b = tableCell.getValueAsBoolean();
						}
						catch(Exception e) {
							// ignore
						}
						if (b == null) {
							String s = tableCell.getValueAsString();
							try {
								b = TypeHelper.toBoolean(s);
							}
							catch (ParseException e) {
								// ignore
							}
						}

						if (b != null) {
							participantVO.setVIP(b);
						}
					}
					else if ( PARTICIPANT_STATE.equals(columnName) ) {
						// The state is given as its numeric primary key, e.g. "3" becomes 3L; an
						// empty cell keeps the state set so far, which for a new participant is
						// the default state.
						String strValue = tableCell.getValueAsString();
						if (strValue != null && strValue.length() > 0) {
							Long p = TypeHelper.toLong(strValue);
							participantVO.setParticipantStatePK(p);
						}
					}
					else if ( Participant.REGISTER_DATE.getProperty().equals(columnName) ) {
						Date registerDate = tableCell.getValueAsDate();
						participantVO.setRegisterDate(registerDate);
					}
					// membership
					else if ( "membershipStatus".equals(columnName) ) {
						participantVO.getMembership().setStatus(tableCell.getValueAsString());
					}
					else if ( "membershipType".equals(columnName) ) {
						participantVO.getMembership().setType(tableCell.getValueAsString());
					}
					else if ( "membershipBegin".equals(columnName) ) {
						Date begin = tableCell.getValueAsDate();
						participantVO.getMembership().setBegin( I18NDate.from(begin) );
					}
					else if ( "membershipEnd".equals(columnName) ) {
						Date end = tableCell.getValueAsDate();
						participantVO.getMembership().setEnd( I18NDate.from(end) );
					}
					else if ( Participant.PREFERRED_PROGRAMME_PAYMENT_TYPE.getProperty().equals(columnName) ) {
						participantVO.setPreferredProgrammePaymentType( PreferredPaymentType.fromName(tableCell.getValueAsString()) );
					}
					else if ( Participant.PREFERRED_HOTEL_PAYMENT_TYPE.getProperty().equals(columnName) ) {
						participantVO.setPreferredHotelPaymentType( PreferredPaymentType.fromName(tableCell.getValueAsString()) );
					}
					else if ( columnName.startsWith("customField") ) {
						String value = tableCell.getValueAsString();
						if (value != null) {
							String noString = columnName.substring( "customField".length() );
							Integer no = Integer.valueOf(noString);
							participantVO.setCustomField(no, value);
						}
					}
					// GroupManager begin //
					else if ( GROUP_MANAGER_LAST_NAME.equals(columnName) ) {
						String value = tableCell.getValueAsString();
						if (value != null) {
							groupManagerData.lastName = value;
						}
					}
					else if ( GROUP_MANAGER_EMAIL_1.equals(columnName) ) {
						String value = tableCell.getValueAsString();
						if (value != null) {
							groupManagerData.email1 = value;
						}
					}
					// GroupManager end //

					else if ( ACCOMPANIED_SYNC_ID.equals(columnName) ) {
						String value = tableCell.getValueAsString();
						if (value != null) {
							companionData.accompaniedSyncID = value;
						}
					}
					else if ( IS_SECOND_PERSON.equals(columnName) ) {
						// Only a non-null boolean cell sets the flag; text is not parsed here,
						// unlike the VIP column.
						Boolean value = tableCell.getValueAsBoolean();
						if ( value != null ) {
							companionData.isSecondPerson = value;
						}
					}
					// Programme Offering + '*' + number of bookings begin //
					else if ( columnName.startsWith( PROGRAMME_OFFERING ) ) {
						// reference code
						String value = tableCell.getValueAsString();

						// count of bookings
						int count = 1;
						// Each programmeOffering column adds at most one booking parameter, and
						// the prefix match allows several such columns, e.g. "programmeOffering1"
						// and "programmeOffering2". For "2*WS-A" the asterisk is at index 1, the
						// count is parsed from "2" and the code is "WS-A"; without an asterisk the
						// count stays 1 and the untrimmed value is the code.
						String referenceCode = null;

						if (value != null) {
							// find '*' to get count of bookings
							int asteriskPos = value.indexOf("*");

							if (asteriskPos >= 0) {
								// get the part before * as count of bookings
								String strCount = value.substring(0, asteriskPos);
								strCount = strCount.trim();
								// A count part that is not an integer, e.g. "two", throws
								// NumberFormatException and fails the row.
								count = Integer.parseInt(strCount);

								// get the part after the 'star' as reference code
								referenceCode = value.substring(asteriskPos+1);
								referenceCode = referenceCode.trim();
							}
							else {
								referenceCode = value;
							}

							ProgrammeBookingParameter pbp = new ProgrammeBookingParameter();
							pbp.programmeOfferingReferenceCode = referenceCode;
							pbp.count = count;
							programmeBookingParameters.add(pbp);
						}
					}
					// Programme Offering by column name 'po.<reference code>' or 'po_<reference code>', the value is the number of bookings
					else if ( columnName.startsWith( "po." ) || columnName.startsWith("po_") ) {
						// The reference code is the column name after its three-character prefix,
						// e.g. column "po.WS-A" with value 3 books WS-A three times; empty, zero
						// or negative cells add nothing.
						Number value = tableCell.getValueAsNumber();
						if ( value != null && value.intValue() > 0 ) {
							String referenceCode = columnName.substring(3);

							ProgrammeBookingParameter pbp = new ProgrammeBookingParameter();
							pbp.programmeOfferingReferenceCode = referenceCode;
							pbp.count = value.intValue();
							programmeBookingParameters.add(pbp);
						}
					}
					else if ( HOTEL_COST_COVERAGE_OFFERING_ID.equals(columnName) ) {
						// Numbers are read as BigDecimal and converted by TypeHelper to the Long
						// offering ID and the Integer night count.
						BigDecimal offeringId = tableCell.getValueAsBigDecimal();
						participantVO.getHotelCostCoverage().setOfferingId( TypeHelper.toLong(offeringId) );
					}
					else if ( HOTEL_COST_COVERAGE_NUMBER_OF_NIGHTS.equals(columnName) ) {
						BigDecimal numberOfNights = tableCell.getValueAsBigDecimal();
						participantVO.getHotelCostCoverage().setNumberOfNights( TypeHelper.toInteger(numberOfNights) );
					}
					else if ( HOTEL_OFFERING.equals(columnName) ) {
						String strValue = tableCell.getValueAsString();
						// Empty text is ignored, leaving the reference code unset.
						if (strValue != null && strValue.length() > 0) {
							hotelBookingParameter.setHotelOfferingReferenceCode(strValue);
						}
					}
					else if ( HOTEL_OFFERING_ID.equals(columnName) ) {
						String strValue = tableCell.getValueAsString();
						if (strValue != null && strValue.length() > 0) {
							hotelBookingParameter.setHotelOfferingPK( TypeHelper.toLong(strValue) );
						}
					}
					else if ( ARRIVAL.equals(columnName) ) {
						// The dates are only checked in importData: a booking missing either date
						// is dropped there without an error.
						hotelBookingParameter.setArrival( tableCell.getValueAsI18NDate() );
					}
					else if ( DEPARTURE.equals(columnName) ) {
						hotelBookingParameter.setDeparture( tableCell.getValueAsI18NDate() );
					}
					else if ( HOTEL_BOOKING_PAYMENT_CONDITION.equals(columnName) ) {
						String strValue = tableCell.getValueAsString();
						// Compares the text with each constant's name and database key; the first
						// match wins, and no match, including an empty cell, leaves the condition
						// unset.
						for ( HotelBookingPaymentCondition type : HotelBookingPaymentCondition.values() ) {
							if ( type.name().equals(strValue) || type.getDbKey().equals(strValue) ) {
								hotelBookingParameter.setPaymentCondition(type);
								break;
							}
						}
					}
					else if ( SMOKER_TYPE.equals(columnName) ) {
						String strValue = tableCell.getValueAsString();
						for ( SmokerType type : SmokerType.values() ) {
							if ( type.name().equals(strValue) || type.getDbKey().equals(strValue) ) {
								hotelBookingParameter.setSmokerType(type);
								break;
							}
						}
					}
					else if ( ARRIVAL_INFO.equals(columnName) ) {
						String strValue = tableCell.getValueAsString();
						for ( ArrivalInfo type : ArrivalInfo.values() ) {
							if ( type.name().equals(strValue) || type.getDbKey().equals(strValue) ) {
								hotelBookingParameter.setArrivalInfo(type);
								break;
							}
						}
					}
					else if ( ARRIVAL_NOTE.equals(columnName) ) {
						hotelBookingParameter.setArrivalNote( tableCell.getValueAsString() );
					}
					else if ( HOTEL_INFO.equals(columnName) ) {
						hotelBookingParameter.setHotelInfo( tableCell.getValueAsString() );
					}
					else if ( HOTEL_PAYMENT_INFO.equals(columnName) ) {
						hotelBookingParameter.setHotelPaymentInfo( tableCell.getValueAsString() );
					}
					else if ( TWIN_ROOM.equals(columnName) ) {
						Boolean valueAsBoolean = tableCell.getValueAsBoolean();
						if (valueAsBoolean != null) {
							hotelBookingParameter.setTwinRoom( tableCell.getValueAsBoolean() );
						}
					}
					else if ( PAY_CURRENCY.equals(columnName) ) {
						String currency = tableCell.getValueAsString();
						if (currency != null && currency.length() > 0) {
							paymentVO.setCurrency(currency);
						}
					}
					else if ( PAY_AMOUNT.equals(columnName) ) {
						BigDecimal payAmount = tableCell.getValueAsBigDecimal();
						// A zero amount is treated like a missing one, so e.g. a payAmount of 0.00
						// with a filled currency still yields no payment for the row.
						if (payAmount != null && payAmount.signum() != 0) {
							paymentVO.setAmount(payAmount);
						}
					}
					else if ( PAY_BOOKING_DATE.equals(columnName) ) {
						Date date = tableCell.getValueAsDate();
						paymentVO.setBookingDate(date);
					}
					else if ( PAY_DOCUMENT_NO.equals(columnName) ) {
						String s = tableCell.getValueAsString();
						paymentVO.setDocumentNo(s);
					}
					else if ( PAYER_NAME.equals(columnName) ) {
						String s = tableCell.getValueAsString();
						paymentVO.setPayerName(s);
					}
					else if ( PAY_CHEQUE_NO.equals(columnName) ) {
						String s = tableCell.getValueAsString();
						paymentVO.setChequeNo(s);
					}
					else if ( PAY_CHEQUE_BANK.equals(columnName) ) {
						String s = tableCell.getValueAsString();
						paymentVO.setChequeBank(s);
					}
					else if ( PAY_BANK_OWNER.equals(columnName) ) {
						String s = tableCell.getValueAsString();
						paymentVO.getBankVO().setBankOwner(s);
					}
					else if ( PAY_BANK_NAME.equals(columnName) ) {
						String s = tableCell.getValueAsString();
						paymentVO.getBankVO().setBankName(s);
					}
					else if ( PAY_BANK_IDENTIFIER_CODE.equals(columnName) ) {
						String s = tableCell.getValueAsString();
						paymentVO.getBankVO().setBankIdentifierCode(s);
					}
					else if ( PAY_BANK_ACCOUNT_NUMBER.equals(columnName) ) {
						String s = tableCell.getValueAsString();
						paymentVO.getBankVO().setBankAccountNumber(s);
					}
					else if ( PAY_CREDIT_CARD_NO.equals(columnName) ) {
						String s = tableCell.getValueAsString();
						paymentVO.getCreditCardVO().setNumber(s);
					}
					else if ( PAY_CREDIT_CARD_CHECK_SUM.equals(columnName) ) {
						String s = tableCell.getValueAsString();
						paymentVO.getCreditCardVO().setCheckSum(s);
					}
					else if ( PAY_CREDIT_CARD_OWNER.equals(columnName) ) {
						String s = tableCell.getValueAsString();
						paymentVO.getCreditCardVO().setOwner(s);
					}
					else if ( PAY_CREDIT_CARD_EXPIRATION.equals(columnName) ) {

						// Accepts either a date cell or any non-empty text; the text form is
						// handed to the CreditCardVO as it is.
						Date expirationDate = null;

						// first try if it's a date
						try {
							expirationDate = tableCell.getValueAsDate();
						} catch (Exception e) {
							// ignore
						}

						if (expirationDate != null) {
							paymentVO.getCreditCardVO().setExpiration(expirationDate);
						}
						// then try if it's a string
						else {

							String strValue = tableCell.getValueAsString();
							if (strValue != null && strValue.length() > 0) {
								paymentVO.getCreditCardVO().setExpiration(strValue);
							}

						}
					}
					else if ( PAY_CREDIT_CARD_TYPE.equals(columnName) ) {
						// The card type name is resolved through the inherited importHelper; a
						// null result leaves the type unset rather than failing the row.
						Long cctPK = importHelper.getCreditCardTypePK( tableCell.getValueAsString() );
						if (cctPK != null) {
							paymentVO.getCreditCardVO().setCreditCardTypePK( cctPK );
						}
					}
					else if ( PAY_DESCRIPTION.equals(columnName) ) {
						String s = tableCell.getValueAsString();
						paymentVO.setDescription(s);
					}
					else if ( PAY_TYPE.equals(columnName) ) {
						String s = tableCell.getValueAsString();
						if (s != null) {
							// Enum.valueOf needs the exact constant name; any other text throws
							// IllegalArgumentException and fails the row.
							PaymentType paymentType = PaymentType.valueOf(s);
							paymentVO.setType(paymentType);
						}
					}
					else if ( PAY_CREDIT_ACCOUNT_NO.equals(columnName) ) {
						Number value = tableCell.getValueAsNumber();
						if (value != null) {
							// intValue truncates a fractional cell value, e.g. 1200.9 becomes
							// 1200.
							paymentVO.setCreditAccountNo( value.intValue() );
						}
					}
					else if ( PAY_CUSTOMER_ACCOUNT_NO.equals(columnName) ) {
						String value = tableCell.getValueAsString();
						paymentVO.setCustomerAccountNo(value);
					}
					else if ( FULL_CASH_PAYMENT_DESCRIPTION.equals(columnName) ) {
						String s = tableCell.getValueAsString();
						if (s != null) {
							fullCashPaymentDescription.append( s );
						}
					}
					else
					// Custom Field begin //
					if ( columnName.startsWith("cf.") ) {
						// Checked after all fixed names, so a "cf." column only arrives here when
						// no earlier branch matched; an unknown custom field name throws in
						// getParticipantCustomFieldValue and fails the row.
						ParticipantCustomFieldValue customFieldValue = getParticipantCustomFieldValue(tableCell, columnName);
						participantVO.setCustomFieldValue(customFieldValue);
					}
					// Custom Field end //
					else if ( BADGE_ID.equals(columnName) ) {
						String badgeId = tableCell.getValueAsString();
						if (StringHelper.isNotEmpty(badgeId)) {
							// String.getBytes without a charset encodes with the platform default
							// charset.
							badgeVO.setBadgeID(badgeId.getBytes());
						}
					}
					else {
						// Returning false means the column belongs neither to this class nor to
						// the superclass; importData does not use the result.
						success = false;
					}
				}
				catch (Exception e) {
					throw new ErrorMessageException(e);
				}
			}
		}

		return success;
	}


	/**
	 * A column is accepted if it was registered in initColumnNameSet or matches a prefix handled
	 * by set; "cf." columns additionally need a custom field of that name on the event, because &&
	 * binds tighter than ||.
	 */
	@Override
	protected boolean isValidColumnName(String columnName) {
		boolean valid ;
		valid = existColumn(columnName)
			|| columnName.startsWith("cf.") && cfColumnHeader2cfMap.containsKey(columnName)
			|| columnName.startsWith( "po." ) || columnName.startsWith("po_")
			|| columnName.startsWith(PROGRAMME_OFFERING)
			;
		return valid;
	}

	@Override
	@SuppressWarnings("boxing")
	public boolean importData(int maxErrors) throws ErrorMessageException, IOException {
		initMaps();

		// The ID, number and sync ID columns decide which existing participant a row updates;
		// their indexes are read once before the row loop.
		Integer syncIdIndex = getColumnIndex( Participant.SYNC_ID.getProperty() );
		Integer idIndex = getColumnIndex( Participant.ID.getProperty() );
		Integer numberIndex = getColumnIndex( Participant.NUMBER.getProperty() );

		Table table = this.getTable();

		List<Integer> errorRowNums = new ArrayList<>();
		int rowNo = 0;
		// Successfully handled rows are removed from the table, so rowIndex only advances past
		// rows that stay there: failed rows and ignored duplicates. rowNo counts visited data rows
		// for messages and does not depend on rowIndex.
		int rowIndex = skipFirstLine ? 1 : 0; // skip header row if requested


		// progress counting =====================================================================
		int dataRowCount = table.getTableRows().size();
		if (skipFirstLine) {
			dataRowCount--;
		}

		if (callback != null) {
			callback.beginTask(ImpExMessages.ODSParticipantImportProgressName, dataRowCount);
		}
		// =======================================================================================

		while ( rowIndex < table.getTableRows().size() && errorRowNums.size() <= maxErrors ) {
			// The loop ends once more than maxErrors rows failed, e.g. maxErrors 0 stops right
			// after the first failing row and leaves the rest of the table unread.
			rowNo++;

			TableRow tableRow = table.getTableRows().get(rowIndex);
			// Stays -1 until the cell loop starts; the catch block uses it to name the failing
			// column.
			int columnIdx = -1;
			ParticipantVO participantVO = null;

			try {
				// Empty rows import nothing but are still removed below and counted as worked.
				if (tableRow != null && ! tableRow.isEmpty() ) {
					String id = getCellValuesAsString(tableRow, idIndex);
					String number = getCellValuesAsString(tableRow, numberIndex);
					String syncID = getCellValuesAsString(tableRow, syncIdIndex);

					// find existing Participant by number or id (if available) or create new ParticipantVO
					if ( StringHelper.isNotEmpty(number) ) {
						// A number wins over an id, and an id over a sync ID. With a number, the
						// participant must exist in this event and, if an id is also given, have
						// that PK; a non-numeric number throws NumberFormatException.
						participantVO = LookupService.getParticipantMgr().getParticipantVOByNo( eventPK, Integer.valueOf(number) );
						if (participantVO == null) {
							throw new ErrorMessageException("No participant found with number " + number);
						}
						if ( StringHelper.isNotEmpty(id) && ! participantVO.getPK().toString().equals(id) ) {
							throw new ErrorMessageException("Participant found with number " + number + " has different ID");
						}

					} else if ( StringHelper.isNotEmpty(id) ) {
						// An id alone must find a participant that belongs to this event.
						participantVO = LookupService.getParticipantMgr().getParticipantVO( Long.valueOf(id) );
						if (participantVO == null) {
							throw new ErrorMessageException("No participant found with id " + id);
						}
						if ( ! eventPK.equals( participantVO.getEventId() ) ) {
							throw new ErrorMessageException("Participant found by id " + id + " belongs to different event");
						}

					} else if ( StringHelper.isNotEmpty(syncID) ) { // just when number is NOT set AND PK is NOT set
						// find existing Participant by syncID
						participantVO = LookupService.getParticipantMgr().getParticipantVOBySyncId(eventPK, syncID);
					}

					// An unknown sync ID is not an error: like a row without any key, it creates a
					// new participant whose state is set to the default before the cells are read,
					// so a participantState cell can still override it.
					if (participantVO == null) {
						participantVO = new ParticipantVO();
						participantVO.setEventPK(eventPK);
						participantVO.setParticipantStatePK( defaultParticipantStatePK );
					}


					// extra info to create programme bookings
					final List<ProgrammeBookingParameter> programmeBookingParameters = CollectionsHelper.createArrayList();

					// extra info to create a hotel booking
					HotelBookingParameter hotelBookingParameter = new HotelBookingParameter();

					// extra info to create a payment
					PaymentVO paymentVO = new PaymentVO();
					// The bank and credit card holders must exist before the cells are read,
					// because set writes into them through getBankVO and getCreditCardVO without
					// null checks.
					paymentVO.setBankVO( new BankVO() );
					paymentVO.setCreditCardVO( new CreditCardVO() );

					StringBuilder fullCashPaymentDescription = new StringBuilder();

					GroupManagerData groupManagerData  = new GroupManagerData();

					CompanionData companionData= new CompanionData();

					BadgeVO badgeVO = new BadgeVO();

					// extract imported data for this participant ---------------------------------------------------------------
					for ( columnIdx=0; columnIdx < getColumnCount(); columnIdx++ ) {
						TableCell tableCell;

						// Rows shorter than the column count get fresh empty cells for the missing
						// columns, e.g. a row with 4 cells and 7 columns uses new cells for
						// indices 4 to 6, so every named column still reaches set.
						if ( columnIdx < tableRow.getTableCells().size() ) {
							tableCell = tableRow.getTableCells().get(columnIdx);
						} else {
							tableCell = new TableCell(ODType.SPREADSHEET);
						}

						String columnName = getColumnName(columnIdx);

						// Columns without a name are skipped.
						if ( StringHelper.isNotEmpty(columnName) ) {
							set(participantVO, groupManagerData, companionData, programmeBookingParameters, hotelBookingParameter, paymentVO,
									badgeVO, fullCashPaymentDescription,
									columnIdx, columnName, tableRow, tableCell
							);
						}
					}

					// after row import
					Long groupManagerPK = handleGroupManager(groupManagerData, participantVO, programmeBookingParameters);

					// Runs after handleGroupManager, and both overwrite invoiceRecipientPK on
					// every programme booking, so when a row has both, the accompanied participant
					// ends up as invoice recipient.
					handleCompanion(companionData, participantVO, programmeBookingParameters);

					// use the default participant type if none is set
					if ( participantVO.getParticipantTypePK() == null ) {
						// Applied after the cells, so only rows without a participantType value
						// get the default type.
						participantVO.setParticipantTypePK(defaultParticipantTypePK);
					}

					// handle payment amount
					if ( paymentVO.getAmount() == null ) {
						paymentVO = null; // if the amount is not set, then don't create a payment
					}
					else {
						if ( paymentVO.getCurrency() == null ) {
							// The default currency comes from the event's programme price
							// defaults.
							String currency = eventVO.getProgPriceDefaultsVO().getCurrency();
							paymentVO.setCurrency(currency);
						}
					}

					// handle full cash payment description
					String strFullCashPaymentDescription = fullCashPaymentDescription.toString();
					if ( strFullCashPaymentDescription.length() == 0 ) {
						strFullCashPaymentDescription = null;
					}

					// Null when no duplicate check is enabled or no checked field has a value.
					List<SQLParameter> duplicateSqlParameterList = initDuplicateSearch(participantVO);

					//Put all selected ProgrammeOffering,HotelOffering and Pakets in one list
					List<Object> bookingParameters = CollectionsHelper.createArrayList(programmeBookingParameters.size()+1);
					bookingParameters.addAll(programmeBookingParameters);
					// The hotel booking joins the list only with an offering, given by PK or
					// reference code, and both arrival and departure; otherwise its data is
					// dropped without an error.
					if ( hotelBookingParameter.getHotelOfferingPK() != null || hotelBookingParameter.getHotelOfferingReferenceCode() != null ) {
						if ( hotelBookingParameter.getArrival() != null && hotelBookingParameter.getDeparture() != null ) {
							bookingParameters.add(hotelBookingParameter);
						}
						else {
							// ignore missing hotelBookingParameters.getArrival() and/or hotelBookingParameters.getDeparture()
						}
					}

					// No ID means a new participant: importParticipant gets the bookings, payment,
					// full cash description, badge ID and duplicate criteria in one call and may
					// throw ParticipantDuplicateException. Existing participants are only updated,
					// with a separate payment; their booking, description and badge columns are
					// not used.
					if (participantVO.getID() == null) {
						participantVO  = LookupService.getParticipantMgr().importParticipant(
							participantVO,
							null,
							bookingParameters,
							paymentVO,
							strFullCashPaymentDescription,
							badgeVO.getBadgeID(),
							duplicateSqlParameterList
						);
						incCreateCount();
					} else {
						LookupService.getParticipantMgr().updateParticipant(participantVO);
						if (paymentVO != null) {
							paymentVO.setPayerPK( participantVO.getID() );
							paymentVO.setEventPK( participantVO.getEventId() );
							LookupService.getPaymentMgr().createPayment(paymentVO);
						}

						incUpdateCount();
					}

					// Needs the saved participant's ID, so it runs after saving: the accompanied
					// participant gets this row's participant as its second person.
					if (participantVO.isCompanion() && companionData.isSecondPerson) {
						ParticipantVO accompaniedParticipantVO = LookupService.getParticipantMgr().getParticipantVO(participantVO.getCompanionOfPK());
						accompaniedParticipantVO.setSecondPersonID(participantVO.getID());
						LookupService.getParticipantMgr().updateParticipant(accompaniedParticipantVO);
					}

					// When handleGroupManager found no manager and the group manager data
					// describes this row's participant itself, that participant is made group
					// manager now that it has an ID.
					if (groupManagerPK == null) {
						if(!groupManagerData.isEmpty()) {
							if(groupManagerData.equals(participantVO)) {
								LookupService.getParticipantMgr().makeGroupManager(participantVO.getID());
							}
						}
					}

					System.out.println("Row " + rowNo + " imported successfully.");
				}

				// when we got this far, we can remove the row
				table.removeTableRow(tableRow);

				// update import dialog
				if (callback != null) {
					// Progress advances per processed row; after a cancel the loop breaks with
					// rows left, so readAllRows turns false and the unread rows go into the error
					// file.
					callback.worked(1);

					// Abort loop when import dialog was canceled
					if ( callback.isCanceled() ) {
						break;
					}
				}
			}
			catch (Exception e) {
				// An ignored duplicate stays in the table without an error cell and is not added
				// to errorRowNums, but rowIndex still advances past it.
				boolean isDuplicateException = e instanceof ParticipantDuplicateException;
				if ( isDuplicateException && ignoreDuplicateException ) {
					String logInfo = participantVO.getLastName();
					String email1 = participantVO.getCommunication().getEmail1();
					if (StringHelper.isNotEmpty(email1)) {
						logInfo += ", email1=" + email1;
					}
					log.info("Ignoring DuplicateException for " + logInfo);
					rowIndex++;
					continue;
				}

				e.printStackTrace();
				log.error("row=" + rowNo + ", col=" + (columnIdx+1) + ": " + e);

				// Add Exception message in the last column
				TableCell errorTableCell = new TableCell(ODType.SPREADSHEET);
				// The message goes into the first column after the data columns, index
				// getColumnCount(); for duplicates the details follow in the next column, e.g.
				// with 12 columns at indices 12 and 13.
				tableRow.addCell( getColumnCount(), errorTableCell);

				if ( isDuplicateException ) {

					// first the error message
					incDuplicateCount();
					// Duplicates are counted separately from other errors and carry the
					// exception's details in an extra cell.
					errorTableCell.setValue( e.getMessage() );

					// then the details
					TableCell detailsTableCell = new TableCell(ODType.SPREADSHEET);
					detailsTableCell.setValue( ((ParticipantDuplicateException) e).getDetails() );
					tableRow.addCell( getColumnCount() + 1, detailsTableCell);
				}
				else {
					// first the error message
					boolean valid_columnIdx = columnIdx >= 0 & columnIdx < getColumnCount();
					// columnIdx is still -1 when the row failed before the cell loop, for example
					// while looking up the participant by number or id, and getColumnCount() when
					// it failed after it, for example in the server's import. In that case the
					// message names no column.
					if (valid_columnIdx) {
						incErrorCount();
						String columnName = getColumnName(columnIdx);
						errorTableCell.setValue("Import error in column " + (columnIdx+1) + " (" + columnName + "): " + e.getMessage());
					}
					else {
						incErrorCount();
						errorTableCell.setValue("Import error: " + e.getMessage());
					}
				}

				// Failed rows stay in the table with their error cell, and rowIndex moves past
				// them.
				errorRowNums.add(rowNo);
				rowIndex++;
			}
		}

		// detect errors and create a file with the error lines
		boolean readAllRows = rowIndex == table.getTableRows().size();
		// readAllRows is true when every remaining row was visited; the table then holds only the
		// header, if skipped, plus the failed rows and ignored duplicates.
		boolean errorOccured = !errorRowNums.isEmpty();

		if (!errorOccured && readAllRows) {
			// we have no table with error lines to be saved - so fine :-)
			return true;
		}
		else {
			// The leftover table serves as the error document; the online client writes it to a
			// temp file that keeps the data file's extension.
			if (onlineClient) {
				String extension = FileHelper.getExtension(dataFile.getName());
				errorFile = File.createTempFile("participantImportError", "." + extension);
			}
			else {
				// Otherwise the file is written next to the data file with ".errors.ods" in place
				// of the extension, e.g. "guests.ods" gives "guests.errors.ods".
				String dirName = dataFile.getParent();
				String dataFileName = dataFile.getName();
				int lastDot = dataFileName.lastIndexOf(".");
				String errorFileName = dataFileName.substring(0, lastDot) + ".errors" + ".ods";
				errorFile = new File(dirName, errorFileName);
			}

			// save document
			this.spreadsheetDocument.saveDocumentData( errorFile );
			// false means at least one row failed or rows were left unread, and errorFile then
			// names the saved document.
			return false;
		}
	} // end  of importData()



	/**
	 * Turns a "cf." cell into a value for the custom field with that header; the field type
	 * decides whether the raw cell value is passed on or labels are translated into the values
	 * stored by the field's list entries.
	 */
	private ParticipantCustomFieldValue getParticipantCustomFieldValue(TableCell tableCell, String fieldName)
	throws I18NMessageException, ParseException
	{
		ParticipantCustomFieldValue customFieldValue = null;
		ParticipantCustomField customField = cfColumnHeader2cfMap.get(fieldName);
		if (customField != null) {
			Long customFieldPK = customField.getID();
			customFieldValue = new ParticipantCustomFieldValue();
			customFieldValue.setCustomFieldPK(customFieldPK);

			// Plain types hand the untyped cell value and the field type to setValue, which does
			// any conversion.
			switch ( customField.getCustomFieldType() ) {
				case MLT:  // Memo Plain Text
				case SLT:  // Text Line Plain Text
				case BSW:  // yes/no
				case BST:  // true/false
				case NUM:  // Zahl
				case DAT:  // Datum
				case DTM:  // Datum/Zeit

					Object value = null;
					if (tableCell != null) {
						// get tableCell's value as Object
						value = tableCell.getValue();
					}
					customFieldValue.setValue(value, customField.getCustomFieldType());
					break;
				// List and checkbox cells hold labels split by the separator; each trimmed label
				// must equal a trimmed label of some list value in any language, and that list
				// value's stored value is collected. E.g. with separator " ", "Veg Halal" becomes
				// two labels mapped one by one, and a label that itself contains the separator
				// cannot be matched as a whole.
				case LIS:  // Liste
				case CHK:  // Checkbox
					// get tableCell's value as String
					value = tableCell.getValueAsString();
					if (value != null) {
						List<String> stringValueList = null;

						if (customFieldListValueSeparator != null) {
							stringValueList = Arrays.asList( ((String) value).split(customFieldListValueSeparator) );
						}
						else {
							stringValueList = CollectionsHelper.createArrayList((String) value);
						}
						List<String> customFieldListValueList = CollectionsHelper.createArrayList( stringValueList.size() );
						List<ParticipantCustomFieldListValue> customFieldListValues =
								customField.getCustomFieldListValues();

						for (String stringValue : stringValueList) {
							stringValue = stringValue.trim();
							String customFieldListValue = null;

							for (ParticipantCustomFieldListValue eachListValue : customFieldListValues) {
								LanguageString labels = eachListValue.getLabel();

								for (String label : labels.strings()) {
									if ( label != null && label.trim().equals(stringValue) ) {
										customFieldListValue = eachListValue.getValue();
										break;
									}
								}
								if ( customFieldListValue != null ) {
									break;
								}
							}

							// One unmatched label fails the whole cell, and with it the row.
							if (customFieldListValue == null) {
								throw new ErrorMessageException(
										"Value '"
												+ tableCell.getValue()
												+ "' for field '"
												+ fieldName
												+ "' could not be imported because there is no matching value for '"
												+ stringValue
												+ "'. Note: custom fields of type 'List' and 'Checkbox' expect zero, one or more of the value's labels, separated by space.");
							}

							customFieldListValueList.add(customFieldListValue);
						}

						customFieldValue.setValue(customFieldListValueList);
					}
					break;
				// Radio and combo fields take a single trimmed label, matched against the labels
				// of the list values in the same way.
				case RAD:  // Radio Buttons
				case COM:  // Kombifeld
					value = null;
					if (tableCell != null) {
						// get tableCell's value as String
						value = tableCell.getValueAsString();
						value = StringHelper.trim((String) value);
					}
					if (value != null) {
						List<ParticipantCustomFieldListValue> customFieldListValues =
								customField.getCustomFieldListValues();
						String customFieldListValue = null;

						for (ParticipantCustomFieldListValue eachListValue : customFieldListValues) {
							LanguageString labels = eachListValue.getLabel();

							for (String label : labels.strings()) {
								if (label != null && label.trim().equals(value)) {
									customFieldListValue = eachListValue.getValue();
									break;
								}
							}
						}

						if (customFieldListValue == null) {
							throw new ErrorMessageException(
									"Value '"
											+ tableCell.getValue()
											+ "' for field '"
											+ fieldName
											+ "' could not be imported, because there is no matching value for '"
											+ value
											+ "'.");
						}

						customFieldValue.setValue(customFieldListValue);
					}
					break;
				// Other field types return a value object with only the field's PK set.
				default:
					break;
			}
		}
		else {
			// A header with no matching custom field throws, which fails the row.
			throw new ErrorMessageException(
					"The Event does not have a Custom Field with name '"
					+ fieldName
					+ "."
					);
		}

		return customFieldValue;
	}



	// getter / setter ========================================================

	public boolean isCheckDuplicateEmail() {
		return checkDuplicateEmail;
	}

	public void setCheckDuplicateEmail(boolean checkDuplicateEmail) {
		this.checkDuplicateEmail = checkDuplicateEmail;
	}

	public boolean isCheckDuplicateFirstName() {
		return checkDuplicateFirstName;
	}

	public void setCheckDuplicateFirstName(boolean checkDuplicateFirstName) {
		this.checkDuplicateFirstName = checkDuplicateFirstName;
	}

	public boolean isCheckDuplicateLastName() {
		return checkDuplicateLastName;
	}

	public void setCheckDuplicateLastName(boolean checkDuplicateLastName) {
		this.checkDuplicateLastName = checkDuplicateLastName;
	}

	public boolean isCheckDuplicateMainCity() {
		return checkDuplicateMainCity;
	}

	public void setCheckDuplicateMainCity(boolean checkDuplicateMainCity) {
		this.checkDuplicateMainCity = checkDuplicateMainCity;
	}

	public String getCustomFieldListValueSeparator() {
		return customFieldListValueSeparator;
	}

	/**
	 * The separator is applied as a regular expression, so characters such as "|" need escaping,
	 * e.g. "\\|".
	 */
	public void setCustomFieldListValueSeparator(String customFieldListValueSeparator) {
		this.customFieldListValueSeparator = customFieldListValueSeparator;
	}




	/**
	 * Builds the name-to-PK cache on the first call from all participant types of the event,
	 * registering every language variant of each name; later calls only look up. Matching is exact
	 * and case-sensitive, a name shared by two types maps to the one read last, and unknown names
	 * return null.
	 */
	public Long getParticipantTypePK(String participantTypeName) throws AuthorizationException {

		if (participantTypeName2PKMap == null) {
			participantTypeName2PKMap = new HashMap<>();

			List<ParticipantType> participantTypes = LookupService.getParticipantTypeMgr().readByEvent(eventPK);

			for (ParticipantType participantTypeVO : participantTypes) {
				Long participantTypePK = participantTypeVO.getId();
				List<String> names = participantTypeVO.getName().getNames();
				for (String name : names) {
					participantTypeName2PKMap.put(name, participantTypePK);
				}
			}

		}

		Long participantTypePK = participantTypeName2PKMap.get(participantTypeName);


		return participantTypePK;
	}


	public boolean isIgnoreDuplicateException() {
		return ignoreDuplicateException;
	}

	public void setIgnoreDuplicateException(boolean ignoreDuplicateException) {
		this.ignoreDuplicateException = ignoreDuplicateException;
	}


	// groupManager //
	private Long handleGroupManager(
		GroupManagerData groupManagerData,
		ParticipantVO participantVO,
		List<ProgrammeBookingParameter> programmeBookingParameters
	)
	throws I18NMessageException {
		// Resolves the group manager named by the row in three steps: an existing group manager
		// matching the last name exactly and email1 case-insensitively, then a participant who is
		// no group member and is promoted, and finally a new participant created for it. Each
		// search uses only its first result.
		Long groupManagerPK = null;
		if (!groupManagerData.isEmpty()) {
			List<SQLParameter> sqlParameters = new ArrayList<>(3);
			SQLParameter isGroupManagerSQLParameter = ParticipantSearch.IS_GROUP_MANAGER.getSQLParameter(Boolean.TRUE, EQUAL);
			sqlParameters.add(isGroupManagerSQLParameter);

			SQLParameter lastNameSQLParameter = null;
			// Null fields add no criterion, so a row with only an email matches any group manager
			// with that email.
			if (groupManagerData.lastName != null ) {
				lastNameSQLParameter = PersonSearch.LAST_NAME.getSQLParameter(groupManagerData.lastName, EQUAL);
				sqlParameters.add(lastNameSQLParameter);
			}

			SQLParameter emailSQLParameter = null;
			if (groupManagerData.email1 != null) {
				emailSQLParameter = AbstractPersonSearch.EMAIL1.getSQLParameter(groupManagerData.email1, FUZZY_IGNORE_CASE);
				sqlParameters.add(emailSQLParameter);
			}

			List<ParticipantSearchData> participantSearchDataList = LookupService.getParticipantMgr().searchParticipant(eventPK, sqlParameters);
			if (participantSearchDataList != null && !participantSearchDataList.isEmpty()) {
				ParticipantSearchData groupManagerSearchData = participantSearchDataList.get(0);
				groupManagerPK = groupManagerSearchData.primaryKey;
			}
			else {
				// next search participants that are no group members by last name and email1
				sqlParameters.clear();
				// The second search reuses the same last name and email parameter objects, but
				// asks for participants outside any group.
				SQLParameter isGroupMemberSQLParameter = ParticipantSearch.IS_GROUP_MEMBER.getSQLParameter(Boolean.FALSE, EQUAL);
				sqlParameters.add(isGroupMemberSQLParameter);
				if (groupManagerData.lastName != null ) {
					sqlParameters.add(lastNameSQLParameter);
				}
				if (groupManagerData.email1 != null) {
					sqlParameters.add(emailSQLParameter);
				}

				participantSearchDataList = LookupService.getParticipantMgr().searchParticipant(eventPK, sqlParameters);
				if (participantSearchDataList != null && !participantSearchDataList.isEmpty()) {
					ParticipantSearchData groupManagerSearchData = participantSearchDataList.get(0);
					groupManagerPK = groupManagerSearchData.primaryKey;
					LookupService.getParticipantMgr().makeGroupManager( groupManagerPK );
				}

				else if (!groupManagerData.equals(participantVO)){
					// create Participant when no participant detected
					ParticipantVO groupManagerVO = new ParticipantVO();

					// Only reached when nobody matched and the group manager data does not
					// describe this row's participant; if it does, the method returns null and
					// importData promotes the row's participant after saving it.
					groupManagerVO.setEventPK(eventPK);
					groupManagerVO.getCommunicationVO().setEmail1(groupManagerData.email1);
					if (groupManagerData.lastName != null) {
						groupManagerVO.setLastName(groupManagerData.lastName);
					}
					else {
						// Without a last name the email serves as last name, so the created
						// participant always gets one.
						groupManagerVO.setLastName(groupManagerData.email1);
					}

					// In the online constructor this type is the default participant type.
					groupManagerVO.setParticipantTypePK(defaultGroupManagerTypePK);
					groupManagerVO.setGender(Gender.UNKNOWN);
					groupManagerVO.setParticipantStatePK( defaultParticipantStatePK );

					groupManagerVO = LookupService.getParticipantMgr().createParticipant(groupManagerVO, null);
					groupManagerPK = groupManagerVO.getID();

					LookupService.getParticipantMgr().makeGroupManager( groupManagerPK );
				}
			}
		}

		// The group manager becomes invoice recipient of all programme bookings of the row.
		if (groupManagerPK != null) {
			participantVO.setGroupManagerPK( groupManagerPK );
			for (ProgrammeBookingParameter pbp : programmeBookingParameters) {
				pbp.invoiceRecipientPK = groupManagerPK;
			}
			return groupManagerPK;
		}

		return groupManagerPK;
	}

	// companion //
	@SuppressWarnings("boxing")
	private void handleCompanion(
		CompanionData companionData,
		ParticipantVO participantVO,
		List<ProgrammeBookingParameter> programmeBookingParameters
	)
	throws I18NMessageException {
		// Looks up the accompanied participant by exact sync ID among participants that are not
		// companions themselves; exactly one match is required.
		Long accompaniedPK = null;
		if (!companionData.isEmpty()) {
			List<SQLParameter> sqlParameters = CollectionsHelper.createArrayList(3);

			SQLParameter syncIdSQLParameter = AbstractPersonSearch.SYNC_ID.getSQLParameter(companionData.accompaniedSyncID, EQUAL);
			sqlParameters.add(syncIdSQLParameter);

			SQLParameter isCompanionSQLParameter = ParticipantSearch.IS_COMPANION.getSQLParameter(Boolean.FALSE, EQUAL);
			sqlParameters.add(isCompanionSQLParameter);


			List<ParticipantSearchData> participantSearchDataList = LookupService
					.getParticipantMgr().searchParticipant(eventPK, sqlParameters);

			// A null result and an empty one fail the row with different messages, and so do
			// several matches.
			if (participantSearchDataList == null) {
				throw new ErrorMessageException("Es wurde kein Teilnehmer mit der syncID '" + companionData.accompaniedSyncID + "' gefunden (kein Suchergebnis).");
			}
			else if (participantSearchDataList.size() == 1) {
				ParticipantSearchData accompaniedSearchData = participantSearchDataList.get(0);
				accompaniedPK = accompaniedSearchData.primaryKey;
			}
			else if ( participantSearchDataList.isEmpty() ) {
				throw new ErrorMessageException("Es wurde kein Teilnehmer mit der syncID '" + companionData.accompaniedSyncID + "' gefunden.");
			}
			else if ( participantSearchDataList.size() > 1 ) {
				throw new ErrorMessageException("Es wurde mehr als ein Teilnehmer mit der syncID '" + companionData.accompaniedSyncID + "' gefunden.");
			}
		}

		// Sets the link and makes the accompanied participant invoice recipient of all programme
		// bookings, replacing a group manager set earlier.
		if ( accompaniedPK != null ) {
			participantVO.setCompanionOfPK(accompaniedPK);
			for ( ProgrammeBookingParameter pbp : programmeBookingParameters ) {
				pbp.invoiceRecipientPK = accompaniedPK;
			}
		}
	}

	/**
	 * Builds duplicate criteria from the enabled flags: each enabled field with a non-null trimmed
	 * value adds a FUZZY_IGNORE_CASE parameter and, when any other flag is enabled too, a
	 * parameter with null value and EQUAL for the same field. E.g. email and last name enabled and
	 * both filled give four parameters; how they are combined is left to importParticipant.
	 */
	private List<SQLParameter> initDuplicateSearch(ParticipantVO participantVO) throws InvalidValuesException {
		List<SQLParameter> duplicateSqlParameterList = null;

		// check for duplicates =====================================================================
		if (checkDuplicateEmail || checkDuplicateFirstName || checkDuplicateLastName || checkDuplicateMainCity) {
			duplicateSqlParameterList = CollectionsHelper.createArrayList(8);
		}

		if (checkDuplicateEmail) {
			String email = participantVO.getCommunicationVO().getEmail1();
			email = StringHelper.trim(email);
			if (email != null) {
				duplicateSqlParameterList.add(AbstractPersonSearch.EMAIL1.getSQLParameter(email, FUZZY_IGNORE_CASE));
				if (checkDuplicateFirstName || checkDuplicateLastName || checkDuplicateMainCity) {
					duplicateSqlParameterList.add(AbstractPersonSearch.EMAIL1.getSQLParameter((String) null, EQUAL));
				}
			}
		}

		if (checkDuplicateFirstName) {
			String firstName = participantVO.getFirstName();
			firstName = StringHelper.trim(firstName);
			if (firstName != null) {
				duplicateSqlParameterList.add(PersonSearch.FIRST_NAME.getSQLParameter(firstName, FUZZY_IGNORE_CASE));
				if (checkDuplicateEmail || checkDuplicateLastName || checkDuplicateMainCity) {
					duplicateSqlParameterList.add(PersonSearch.FIRST_NAME.getSQLParameter((String) null, EQUAL));
				}
			}
		}

		if (checkDuplicateLastName) {
			String lastName = participantVO.getLastName();
			lastName = StringHelper.trim(lastName);
			if (lastName != null) {
				duplicateSqlParameterList.add(PersonSearch.LAST_NAME.getSQLParameter(lastName, FUZZY_IGNORE_CASE));
				if (checkDuplicateEmail || checkDuplicateFirstName || checkDuplicateMainCity) {
					duplicateSqlParameterList.add(PersonSearch.LAST_NAME.getSQLParameter((String) null, EQUAL));
				}
			}
		}

		if (checkDuplicateMainCity) {
			String mainCity = participantVO.getMainAddress().getCity();
			mainCity = StringHelper.trim(mainCity);
			if (mainCity != null) {
				duplicateSqlParameterList.add(AbstractPersonSearch.MAIN_CITY.getSQLParameter(mainCity, FUZZY_IGNORE_CASE));
				if (checkDuplicateEmail || checkDuplicateFirstName || checkDuplicateLastName) {
					duplicateSqlParameterList.add(AbstractPersonSearch.MAIN_CITY.getSQLParameter((String) null, EQUAL));
				}
			}
		}

		// An empty list is returned as null, the same as when no flag is enabled.
		if (duplicateSqlParameterList != null && duplicateSqlParameterList.isEmpty()) {
			duplicateSqlParameterList = null;
		}
		return duplicateSqlParameterList;
	}

	/**
	 * Holds the group manager cells of one row; a null field means the cell was empty or the
	 * column absent.
	 */
	static class GroupManagerData {
		String lastName;
		String email1;

		boolean isEmpty() {
			if(lastName == null && email1 == null) {
				return true;
			}
			return false;
		}

		/**
		 * Compares with a participant, treating null fields as matching anything: the last name
		 * exactly, email1 ignoring case, so both fields null gives true. This overload does not
		 * override Object.equals.
		 */
		boolean equals(ParticipantVO participantVO) {
			if((lastName !=null && !lastName.equals(participantVO.getLastName())) || (email1 != null && !email1.toLowerCase().equalsIgnoreCase(participantVO.getCommunicationVO().getEmail1()))) {
				return false;
			}
			return true;
			}
	}

	/**
	 * Holds the companion cells of one row; isSecondPerson alone does not make it non-empty,
	 * because isEmpty only checks the sync ID.
	 */
	static class CompanionData {
		String accompaniedSyncID;
		boolean isSecondPerson;

		boolean isEmpty() {
			if(accompaniedSyncID == null) {
				return true;
			}
			return false;
		}

		/**
		 * Matches when the sync ID equals the participant's, or when no sync ID is set.
		 */
		boolean equals(ParticipantVO participantVO) {
			return accompaniedSyncID != null ? accompaniedSyncID.equals(participantVO.getSyncId()) : true;
		}
	}
}
