/*
 * Reads contact data from the first sheet of an ODS, XLS or CSV file and copies each cell into a
 * person object, using the column's header name to choose the field. The file is loaded once and
 * cached by getSpreadsheetDocument and getTable. initMaps then reads row 0 into two maps, index to
 * name and name to index, and throws on any header that the subclass's isValidColumnName refuses.
 * The two set overloads take one cell and its header name and write the value either into an
 * AbstractPersonVO tree or into an AbstractPerson with its Bank, CreditCard, CreditCardAlias,
 * Communication and Address parts. The abstract importData is left to subclasses, which can record
 * results through the create, update, duplicate and error counters and the list of created keys.
 */
package com.gallabex.messeinfo.impex;

import com.gallabex.messeinfo.contact.AbstractPerson;
import com.gallabex.messeinfo.contact.Address;
import com.gallabex.messeinfo.contact.Bank;
import com.gallabex.messeinfo.contact.Communication;
import com.gallabex.messeinfo.contact.data.AbstractPersonVO;
import com.gallabex.messeinfo.contact.data.AddressVO;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.report.od.IllegalRowRangeException;
import com.gallabex.report.od.SpreadsheetDocument;
import com.gallabex.report.od.Table;
import com.gallabex.report.od.TableCell;
import com.gallabex.report.od.TableRow;
import com.gallabex.report.oo.OpenOfficeConstants;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.StreamHelper;
import com.gallabex.util.StringHelper;
import com.gallabex.util.TypeHelper;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.LookupService;
import de.brirotra.auth.AuthorizationException;
import de.brirotra.common.AddressType;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.jdom2.JDOMException;

/**
 * OpenOffice Importer für Kontakt-Exceltabellen
 * 
 */
public abstract class ODSAbstractPersonImportHelper {

	/**
	 * Shared lookup helper created in the constructor; both set overloads use it to turn language,
	 * country and credit card type text into keys before storing them.
	 */
	protected ImportHelper importHelper;
	
	// Bezeichner
	
	public final static String FIELD_LANGUAGE = "language";

	/**
	 * Credit card column names are fixed strings here, while the bank and communication names come
	 * from property descriptors; set writes these five to the credit card object.
	 */
	public final static String FIELD_CREDIT_CARD_NUMBER = "creditCardNumber";
	public final static String FIELD_CREDIT_CARD_CHECK_SUM = "creditCardCheckSum";
	public final static String FIELD_CREDIT_CARD_OWNER = "creditCardOwner";
	public final static String FIELD_CREDIT_CARD_EXPIRATION = "creditCardExpiration";
	public final static String FIELD_CREDIT_CARD_TYPE = "creditCardType";

	/**
	 * Column names for the card alias; set sends them to the alias object, and the alias type and
	 * expiration go through the same key lookup and date fallback as the card fields.
	 */
	public final static String FIELD_CREDIT_CARD_ALIAS = "creditCardAlias";
	public final static String FIELD_CREDIT_CARD_ALIAS_TYPE = "creditCardAliasType";
	public final static String FIELD_CREDIT_CARD_ALIAS_EXPIRATION = "creditCardAliasExpiration";
	public final static String FIELD_CREDIT_CARD_ALIAS_MASKED_NUMBER = "creditCardAliasMaskedNumber";
	public final static String FIELD_CREDIT_CARD_ALIAS_ECI = "creditCardAliasECI";

	/**
	 * Never null after construction: a null constructor argument is replaced by the default
	 * locale's language code, for example "de" when the default locale is German.
	 */
	private String language;
	
	// PKs der neu erzeugten Kontakte
	private List<Long> createdPKs;
	
	/**
	 * Only stored by setCallback; nothing in this class reads it.
	 */
	protected ODSImportCallback callback;
	
	/**
	 * Created from the constructor path; getSpreadsheetDocument opens it and chooses the reader by
	 * how the file name ends.
	 */
	protected File dataFile;
	
	// Anzahl der neu angelegten Kontakte
	private int createCount = 0;
	
	// Anzahl der aktualisierten Kontakte
	private int updateCount = 0;
	
	// Anzahl der gefundenen Duplikate
	private int duplicateCount = 0;
	
	// Anzahl der fehlerhaften Kontakte
	private int errorCount = 0;

	/**
	 * This class never assigns it, so getErrorFile returns null unless a subclass sets it.
	 */
	protected File errorFile = null;
	/**
	 * Built by getSpreadsheetDocument on its first successful call and reused afterwards; stays
	 * null after a failed load, so the next call reads the file again.
	 */
	protected SpreadsheetDocument spreadsheetDocument; 
	/**
	 * Holds sheet 0 only, cached by getTable; its row 0 supplies the header names read by initMaps
	 * and getLastCellNum.
	 */
	protected Table table;
	
	// Anzahl der Spalten in der ersten Zeile 
	protected int columnCount = 0;
	
	/**
	 * Filled by initMaps from the header row; blank header cells get no entry, so a lookup by such
	 * an index returns null.
	 */
	protected Map<Integer, String> idx2NameMap;
	/**
	 * Filled in the same loop as idx2NameMap; if a header name appears twice, the later column
	 * overwrites the earlier one here, while idx2NameMap keeps both indexes.
	 */
	protected Map<String, Integer> name2IdxMap;

	/**
	 * Cache for getLastCellNum, kept apart from columnCount even though both count the cells of
	 * row 0.
	 */
	protected Integer lastCellNumInteger;

	// Set mit den Namen aller gültigen Spaltenbezeichner auf der ersten Seite der Excel-Tabelle
	private Set<String> colNameSet = CollectionsHelper.createHashSet(1000);
	
	// =================================================================
	
	protected ODSAbstractPersonImportHelper(String path, String language) {
		// Starts empty and grows only through addCreatedPK.
		createdPKs = new ArrayList<Long>();
		dataFile = new File(path);
		if (language == null) {
			this.language = Locale.getDefault().getLanguage();
		}
		else {
			this.language = language;
		}
		// The helper must exist before any set call runs. initColumnNameSet can run here because
		// colNameSet gets its value from its field initialiser before the constructor body. An
		// override in a subclass would run before that subclass's own field initialisers.
		importHelper = new ImportHelper();
		initColumnNameSet();
	}
	
	public void setCallback(ODSImportCallback callback) {
		// Replaces any earlier callback; null is accepted.
		this.callback = callback;
	}

	// Start the import
	public abstract boolean importData(int headerRowCount) throws ErrorMessageException, IOException;

	// Liefert true, wenn ein Spaltenname (aus der ersten Zeile) ein gültiger Spaltenbezeichner ist, sonst false.
	protected abstract boolean isValidColumnName(String colName);

	// ================================ Helper functions ================================================

	// Fill the colNameSet with the property names that are valid as column header in the import spread sheet
	protected void initColumnNameSet() {
		
		// Common fields for |AbstractPerson|
		
		addColumnName(AbstractPerson.PERSON_LINK.getProperty());
		// Each call only adds a string to colNameSet. The AbstractPerson, Bank and Communication
		// names come from their property descriptors, so the accepted headers follow those
		// property names.
		addColumnName(AbstractPerson.SYNC_ID.getProperty());
		addColumnName(AbstractPerson.NOTE.getProperty());
		addColumnName(AbstractPerson.LANGUAGE_CODE.getProperty());

		// Second header for the language: set handles "language" and the language-code property in
		// the same branch.
		addColumnName(FIELD_LANGUAGE);

		// Customer account numbers get leading zeros trimmed in set when they exceed the
		// property's maximum length.
		addColumnName(AbstractPerson.CUSTOMER_ACCOUNT_NUMBER.getProperty());
		addColumnName(AbstractPerson.TAX_ID.getProperty());
		
		// Bank
		addColumnName(Bank.BANK_OWNER.getProperty());
		addColumnName(Bank.BANK_NAME.getProperty()); 
		addColumnName(Bank.BANK_IDENTIFIER_CODE.getProperty());
		addColumnName(Bank.BANK_ACCOUNT_NUMBER.getProperty());
		addColumnName(Bank.IBAN.getProperty());
		addColumnName(Bank.BIC.getProperty());
		
		// kreditkarte
		addColumnName(FIELD_CREDIT_CARD_NUMBER);
		addColumnName(FIELD_CREDIT_CARD_CHECK_SUM);
		addColumnName(FIELD_CREDIT_CARD_OWNER);
		addColumnName(FIELD_CREDIT_CARD_EXPIRATION);
		addColumnName(FIELD_CREDIT_CARD_TYPE);
		
		addColumnName(FIELD_CREDIT_CARD_ALIAS);
		addColumnName(FIELD_CREDIT_CARD_ALIAS_MASKED_NUMBER);
		addColumnName(FIELD_CREDIT_CARD_ALIAS_EXPIRATION);
		addColumnName(FIELD_CREDIT_CARD_ALIAS_TYPE);
		addColumnName(FIELD_CREDIT_CARD_ALIAS_ECI);
		
		// Communication
		addColumnName(Communication.PHONE1.getProperty());
		addColumnName(Communication.PHONE2.getProperty());
		addColumnName(Communication.PHONE3.getProperty());
		addColumnName(Communication.MOBILE1.getProperty());
		addColumnName(Communication.MOBILE2.getProperty());
		addColumnName(Communication.MOBILE3.getProperty());
		addColumnName(Communication.FAX1.getProperty());
		addColumnName(Communication.FAX2.getProperty());
		addColumnName(Communication.FAX3.getProperty());
		addColumnName(Communication.EMAIL1.getProperty());
		addColumnName(Communication.EMAIL2.getProperty());
		addColumnName(Communication.EMAIL3.getProperty());
		addColumnName(Communication.WWW.getProperty());
		
		// assignment
		addColumnName(AbstractPerson.MAIN_ADDRESS_NUMBER.getProperty());
		addColumnName(AbstractPerson.INVOICE_ADDRESS_NUMBER.getProperty());

		// Address 1 to 4, multi-line fields with up to 9 lines
		for (int a = 1; a <= 4; a++) {
			// Each of the four addresses gets 11 single-value names plus 9 lines for each of six
			// multi-line fields. That makes 65 names per address and 260 in all, for example
			// "adr3.street" and "adr3.street.line7".
			String prefix = "adr" + a + ".";
			addColumnName(prefix + "type");
			addColumnName(prefix + "organisation");
			addColumnName(prefix + "department");
			addColumnName(prefix + "addressee");
			addColumnName(prefix + "function");
			addColumnName(prefix + "street");
			addColumnName(prefix + "zip");
			addColumnName(prefix + "city");
			addColumnName(prefix + "state");
			addColumnName(prefix + "country");
			addColumnName(prefix + "label");

			// These line names are later taken apart by set, which drops the "adrN." prefix and
			// parses the digits after "line" as a 1-based line number.
			for (int lineNr = 1; lineNr <= 9; lineNr++) {
				String lineSuffix = ".line" + lineNr;
				addColumnName(prefix + "organisation" + lineSuffix);
				addColumnName(prefix + "department" + lineSuffix);
				addColumnName(prefix + "addressee" + lineSuffix);
				addColumnName(prefix + "function" + lineSuffix);
				addColumnName(prefix + "street" + lineSuffix);
				addColumnName(prefix + "label" + lineSuffix);
			}
		}
	}

	/**
	 * Writes one cell into the value object tree, using a chain of name comparisons to pick the
	 * target field. Returns true when a field matched, and false when the cell or name is null or
	 * the name matches nothing. Any exception inside is wrapped into ErrorMessageException, so a
	 * bad cell stops processing instead of giving false. An example is a NumberFormatException
	 * from a non-numeric line suffix.
	 */
	protected boolean set(AbstractPersonVO abstractPersonVO, int columnIdx, String columnName, TableRow tableRow, TableCell tableCell) 
	throws ErrorMessageException {
		boolean success = true;
		try {
			if (tableCell != null && columnName != null) {

				String value;
				Integer addressNumber = null;
				if (AbstractPerson.PERSON_LINK.getProperty().equals(columnName)) {
					value = tableCell.getValueAsString();
					// The cell text becomes the link key through TypeHelper.toLong; the resulting
					// Long is stored as returned.
					Long linkPk = TypeHelper.toLong(value);
					abstractPersonVO.setPersonLink(linkPk);
				}
				else if (AbstractPerson.SYNC_ID.getProperty().equals(columnName)) {
					value = tableCell.getValueAsString();
					// Sync id, note and tax id are stored as the cell's text with no conversion.
					abstractPersonVO.setSyncId(value);
				}
				else if (AbstractPerson.NOTE.getProperty().equals(columnName)) {
					value = tableCell.getValueAsString();
					abstractPersonVO.setNote(value);
				}
				else if (AbstractPerson.LANGUAGE_CODE.getProperty().equals(columnName)
						|| FIELD_LANGUAGE.equals(columnName)) {
					value = tableCell.getValueAsString();
					// The cell text is replaced by the key importHelper finds for it, so the
					// stored language code is that key and not the raw cell text.
					value = importHelper.getLanguagePK(value);
					abstractPersonVO.setLanguageCode(value);
				}
				else if (AbstractPerson.CUSTOMER_ACCOUNT_NUMBER.getProperty().equals(columnName)) {
					value = tableCell.getValueAsString();
					// Trim leading zeros while the value is longer than the max length
					while (value != null 
								&& value.length() > AbstractPerson.CUSTOMER_ACCOUNT_NUMBER.getMaxLength().intValue() 
								&& value.charAt(0) == '0') {
						value = value.substring(1);
					}
					// Example: with a max length of 8, "0001234567" has 10 characters and loses
					// two zeros to become "01234567". A value that is too long but starts with
					// another digit is stored unchanged, and a null value skips the loop.
					abstractPersonVO.setCustomerAccountNumber(value);
				}
				else if (AbstractPerson.TAX_ID.getProperty().equals(columnName)) {
					value = tableCell.getValueAsString();
					abstractPersonVO.setTaxId(value);
				}
				else if (Bank.BANK_OWNER.getProperty().equals(columnName)) {
					value = tableCell.getValueAsString();
					// Bank, credit card and communication values go into the nested objects
					// returned by the VO's getters, as plain text except where noted below.
					abstractPersonVO.getBankVO().setBankOwner(value);
				}
				else if (Bank.BANK_NAME.getProperty().equals(columnName)) {
					value = tableCell.getValueAsString();
					abstractPersonVO.getBankVO().setBankName(value);
				}
				else if (Bank.BANK_IDENTIFIER_CODE.getProperty().equals(columnName)) {
					value = tableCell.getValueAsString();
					abstractPersonVO.getBankVO().setBankIdentifierCode(value);
				}
				else if (Bank.BANK_ACCOUNT_NUMBER.getProperty().equals(columnName)) {
					value = tableCell.getValueAsString();
					abstractPersonVO.getBankVO().setBankAccountNumber(value);
				}
				else if (Bank.IBAN.getProperty().equals(columnName)) {
					value = tableCell.getValueAsString();
					abstractPersonVO.getBankVO().setIban(value);
				}
				else if (Bank.BIC.getProperty().equals(columnName)) {
					value = tableCell.getValueAsString();
					abstractPersonVO.getBankVO().setBic(value);
				}
				else if (FIELD_CREDIT_CARD_NUMBER.equals(columnName)) {
					abstractPersonVO.getCreditCardVO().setNumber(tableCell.getValueAsString());
				}
				else if (FIELD_CREDIT_CARD_CHECK_SUM.equals(columnName)) {
					abstractPersonVO.getCreditCardVO().setCheckSum(tableCell.getValueAsString());
				}
				else if (FIELD_CREDIT_CARD_OWNER.equals(columnName)) {
					abstractPersonVO.getCreditCardVO().setOwner(tableCell.getValueAsString());
				}
				else if (FIELD_CREDIT_CARD_EXPIRATION.equals(columnName)) {
					Date expiration = null;
					try {
						// getValueAsDate is tried first; any exception it throws is swallowed and
						// expiration stays null, so the text branch below takes over.
						expiration = tableCell.getValueAsDate();
					}
					catch (Exception e) {
						// Fallback: treat the String value as date
					}
					if (expiration != null) {
						abstractPersonVO.getCreditCardVO().setExpiration(expiration);
					}
					else {
						// The text fallback applies only to a non-empty string, so an empty cell
						// leaves any expiration already on the card unchanged.
						String strValue = tableCell.getValueAsString();
						if (strValue != null && strValue.length() > 0) {
							abstractPersonVO.getCreditCardVO().setExpiration(strValue);
						}
					}
				}
				else if (FIELD_CREDIT_CARD_TYPE.equals(columnName)) {
					value = tableCell.getValueAsString();
					// An unknown type name gives a null key, and the cell is then ignored, so the
					// card keeps whatever type it had.
					Long cctPK = importHelper.getCreditCardTypePK(value);
					if (cctPK != null) {
						abstractPersonVO.getCreditCardVO().setCreditCardTypePK(cctPK);
					}
				}
				else if (FIELD_CREDIT_CARD_ALIAS.equals(columnName)) {
					abstractPersonVO.getCreditCardAliasVO().setAlias(tableCell.getValueAsString());
				}
				else if (FIELD_CREDIT_CARD_ALIAS_MASKED_NUMBER.equals(columnName)) {
					abstractPersonVO.getCreditCardAliasVO().setMaskedNumber(tableCell.getValueAsString());
				}
				else if (FIELD_CREDIT_CARD_ALIAS_EXPIRATION.equals(columnName)) {
					Date expiration = null;
					try {
						// Same date-then-text handling as the card expiration; an empty cell
						// writes nothing.
						expiration = tableCell.getValueAsDate();
					}
					catch (Exception e) {
						// Fallback: treat the String value as date
					}
					if (expiration != null) {
						abstractPersonVO.getCreditCardAliasVO().setExpiration(expiration);
					}
					else {
						String strValue = tableCell.getValueAsString();
						if (strValue != null && strValue.length() > 0) {
							abstractPersonVO.getCreditCardAliasVO().setExpiration(strValue);
						}
					}
				}
				else if (FIELD_CREDIT_CARD_ALIAS_TYPE.equals(columnName)) {
					value = tableCell.getValueAsString();
					// Same lookup as the card type; a null key leaves the alias type untouched.
					Long cctPK = importHelper.getCreditCardTypePK(value);
					if (cctPK != null) {
						abstractPersonVO.getCreditCardAliasVO().setCreditCardTypePK(cctPK);
					}
				}
				else if (FIELD_CREDIT_CARD_ALIAS_ECI.equals(columnName)) {
					// The ECI value is stored as the cell's text.
					abstractPersonVO.getCreditCardAliasVO().setECI(tableCell.getValueAsString());
				}
				else if (Communication.PHONE1.getProperty().equals(columnName)) {
					value = tableCell.getValueAsString();
					abstractPersonVO.getCommunicationVO().setPhone1(value);
				}
				else if (Communication.PHONE2.getProperty().equals(columnName)) {
					value = tableCell.getValueAsString();
					abstractPersonVO.getCommunicationVO().setPhone2(value);
				}
				else if (Communication.PHONE3.getProperty().equals(columnName)) {
					value = tableCell.getValueAsString();
					abstractPersonVO.getCommunicationVO().setPhone3(value);
				}
				else if (Communication.MOBILE1.getProperty().equals(columnName)) {
					value = tableCell.getValueAsString();
					abstractPersonVO.getCommunicationVO().setMobile1(value);
				}
				else if (Communication.MOBILE2.getProperty().equals(columnName)) {
					value = tableCell.getValueAsString();
					abstractPersonVO.getCommunicationVO().setMobile2(value);
				}
				else if (Communication.MOBILE3.getProperty().equals(columnName)) {
					value = tableCell.getValueAsString();
					abstractPersonVO.getCommunicationVO().setMobile3(value);
				}
				else if (Communication.FAX1.getProperty().equals(columnName)) {
					value = tableCell.getValueAsString();
					abstractPersonVO.getCommunicationVO().setFax1(value);
				}
				else if (Communication.FAX2.getProperty().equals(columnName)) {
					value = tableCell.getValueAsString();
					abstractPersonVO.getCommunicationVO().setFax2(value);
				}
				else if (Communication.FAX3.getProperty().equals(columnName)) {
					value = tableCell.getValueAsString();
					abstractPersonVO.getCommunicationVO().setFax3(value);
				}
				else if (Communication.EMAIL1.getProperty().equals(columnName)) {
					value = tableCell.getValueAsString();
					abstractPersonVO.getCommunicationVO().setEmail1(value);
				}
				else if (Communication.EMAIL2.getProperty().equals(columnName)) {
					value = tableCell.getValueAsString();
					abstractPersonVO.getCommunicationVO().setEmail2(value);
				}
				else if (Communication.EMAIL3.getProperty().equals(columnName)) {
					value = tableCell.getValueAsString();
					abstractPersonVO.getCommunicationVO().setEmail3(value);
				}
				else if (Communication.WWW.getProperty().equals(columnName)) {
					value = tableCell.getValueAsString();
					abstractPersonVO.getCommunicationVO().setWww(value);
				}
				// Main address number
				else if (AbstractPerson.MAIN_ADDRESS_NUMBER.getProperty().equals(columnName)) {
					// An empty cell is skipped, so no number conversion is tried. Otherwise
					// intValue cuts the cell's number to an int, for example 2.0 becomes 2.
					if (! tableCell.isEmpty()) {
						abstractPersonVO.setMainAddressNumber(tableCell.getValueAsNumber().intValue());
					}
				}
				// Invoice address number
				else if (AbstractPerson.INVOICE_ADDRESS_NUMBER.getProperty().equals(columnName)) {
					if (! tableCell.isEmpty()) {
						// Same empty-cell rule and int conversion as the main address number.
						abstractPersonVO.setInvoiceAddressNumber(tableCell.getValueAsNumber().intValue());
					}
				}
				// Address
				else if ((addressNumber = ImportHelper.getAddressNumber(columnName)) != null) {
					// beginIndex is one past the first dot. For "adr2.street.line3" it is 5,
					// leaving "street.line3". A name with no dot gives 0 and keeps the whole name.
					final int beginIndex = columnName.indexOf('.') + 1;
					// A name that ends at its first dot, such as "adr1.", has nothing after it,
					// writes nothing and leaves success true.
					if (columnName.length() > beginIndex) {
						AddressVO addressVO = abstractPersonVO.getAddressVO(addressNumber);

						String addressFieldName = columnName.substring(beginIndex);

						// The text is read once for every address field; only the country branch
						// replaces it with a looked-up key.
						String valueAsString = tableCell.getValueAsString();

						//***** Address-Type *****
						if ("type".equals(addressFieldName)) {
							// An empty type cell is skipped, so a type set by an earlier cell
							// stays on the address.
							if (! tableCell.isEmpty()) {
								addressVO.setAddressTypeDbKey(valueAsString);
							}
						}
						//***** Organisation *****
						else if ("organisation".equals(addressFieldName)) {
							addressVO.setOrganisation(valueAsString);
						} else if (addressFieldName.startsWith("organisation.line")) {
							// For "organisation.line3" the suffix is "3", so lineNr is 3 and
							// setLine receives index 2. Headers count lines from 1, setLine from
							// 0. An empty suffix, as in "organisation.line", makes parseInt throw,
							// and the error is wrapped below.
							String numberSuffix = addressFieldName.substring("organisation.line".length());
							final int lineNr = Integer.parseInt(numberSuffix);

							// The current multi-line text is read first and handed to setLine, so
							// each line column builds on what earlier line columns of the same
							// field wrote.
							String address = addressVO.getOrganisation();

							address = StringHelper.setLine(address, lineNr - 1, valueAsString);

							addressVO.setOrganisation(address);
						}
						//***** Department *****
						else if ("department".equals(addressFieldName)) {
							addressVO.setDepartment(valueAsString);
						} else if (addressFieldName.startsWith("department.line")) {
							// Same line handling as organisation: the digits after "line", minus
							// one, give the zero-based line index.
							String numberSuffix = addressFieldName.substring("department.line".length());
							final int lineNr = Integer.parseInt(numberSuffix);

							String address = addressVO.getDepartment();

							address = StringHelper.setLine(address, lineNr - 1, valueAsString);

							addressVO.setDepartment(address);
						}
						//***** Addressee *****
						else if ("addressee".equals(addressFieldName)) {
							addressVO.setAddressee(valueAsString);
						} else if (addressFieldName.startsWith("addressee.line")) {
							// Addressee lines follow the same suffix parsing and read-modify-write
							// on the existing text.
							String numberSuffix = addressFieldName.substring("addressee.line".length());
							final int lineNr = Integer.parseInt(numberSuffix);

							String address = addressVO.getAddressee();

							address = StringHelper.setLine(address, lineNr - 1, valueAsString);

							addressVO.setAddressee(address);
						}
						//***** Function *****
						else if ("function".equals(addressFieldName)) {
							addressVO.setFunction(valueAsString);
						} else if (addressFieldName.startsWith("function.line")) {
							// Function lines follow the same suffix parsing and read-modify-write
							// on the existing text.
							String numberSuffix = addressFieldName.substring("function.line".length());
							final int lineNr = Integer.parseInt(numberSuffix);

							String address = addressVO.getFunction();

							address = StringHelper.setLine(address, lineNr - 1, valueAsString);

							addressVO.setFunction(address);
						}
						//***** Street *****
						else if ("street".equals(addressFieldName)) {
							addressVO.setStreet(valueAsString);
						} else if (addressFieldName.startsWith("street.line")) {
							// Street lines: for "street.line1" the index passed to setLine is 0.
							String numberSuffix = addressFieldName.substring("street.line".length());
							final int lineNr = Integer.parseInt(numberSuffix);

							String address = addressVO.getStreet();

							address = StringHelper.setLine(address, lineNr - 1, valueAsString);

							addressVO.setStreet(address);
						}
						//***** ZIP / City / State / Country *****
						else if ("zip".equals(addressFieldName)) {
							addressVO.setZip(valueAsString);
						}
						else if ("city".equals(addressFieldName)) {
							addressVO.setCity(valueAsString);
						}
						else if ("state".equals(addressFieldName)) {
							addressVO.setState(valueAsString);
						}
						else if ("country".equals(addressFieldName)) {
							// The country text is turned into a key by importHelper, and only that
							// key is stored.
							valueAsString = importHelper.getCountryPK(valueAsString);
							addressVO.setCountryPK(valueAsString);
						}
						//***** Label *****
						else if ("label".equals(addressFieldName)) {
							addressVO.setLabel(valueAsString);
						} else if (addressFieldName.startsWith("label.line")) {
							// Label lines are handled like the other multi-line fields;
							// "label.line9" sets index 8.
							String numberSuffix = addressFieldName.substring("label.line".length());
							final int lineNr = Integer.parseInt(numberSuffix);

							String label = addressVO.getLabel();
							label = StringHelper.setLine(label, lineNr - 1, valueAsString);
							addressVO.setLabel(label);
						} else {
							// An address field name that matches none of the cases, for example
							// "adr1.phone", makes the method return false.
							success = false;
						}
					}
				} 
				else {
					// A header that is neither a known field nor an address column returns false
					// without writing anything.
					success = false;
				}
			} 
			else {
				// A null cell or a null column name also returns false.
				success = false;
			}
		} 
		catch (Exception e) {
			throw new ErrorMessageException(e);
		}

		return success;
	}

	
	/**
	 * Same mapping as the value-object overload, but it writes into AbstractPerson and its Bank,
	 * CreditCard, CreditCardAlias, Communication and Address objects. Two differences: the address
	 * type goes through AddressType.valueOfDbKey without an empty-cell check, and an address field
	 * name that matches no case leaves success true. Exceptions are wrapped into
	 * ErrorMessageException as in the other overload.
	 */
	protected boolean set(AbstractPerson dbAbstractPerson, int columnIdx, String columnName, TableRow tableRow, TableCell tableCell) 
	throws ErrorMessageException {
		boolean success = true;
		try {
			if (tableCell != null && columnName != null) {

				String value;
				Integer addressNumber = null;
				if (AbstractPerson.PERSON_LINK.getProperty().equals(columnName)) {
					value = tableCell.getValueAsString();
					Long linkPk = TypeHelper.toLong(value);
					dbAbstractPerson.setPersonLink(linkPk);
				}
				else if (AbstractPerson.SYNC_ID.getProperty().equals(columnName)) {
					value = tableCell.getValueAsString();
					dbAbstractPerson.setSyncId(value);
				}
				else if (AbstractPerson.NOTE.getProperty().equals(columnName)) {
					value = tableCell.getValueAsString();
					dbAbstractPerson.setNote(value);
				}
				else if (AbstractPerson.LANGUAGE_CODE.getProperty().equals(columnName)
						|| FIELD_LANGUAGE.equals(columnName)) {
					value = tableCell.getValueAsString();
					value = importHelper.getLanguagePK(value);
					dbAbstractPerson.setLanguageCode(value);
				}
				else if (AbstractPerson.CUSTOMER_ACCOUNT_NUMBER.getProperty().equals(columnName)) {
					value = tableCell.getValueAsString();
					// Trim leading zeros while the value is longer than the max length
					while (value != null 
								&& value.length() > AbstractPerson.CUSTOMER_ACCOUNT_NUMBER.getMaxLength().intValue() 
								&& value.charAt(0) == '0') {
						value = value.substring(1);
					}
					// Same leading-zero trimming as in the value-object overload. With a max
					// length of 5, "000123456" becomes "123456": trimming stops at the first
					// non-zero digit even though the value is still longer than 5.
					dbAbstractPerson.setCustomerAccountNumber(value);
				}
				// TaxId
				else if (AbstractPerson.TAX_ID.getProperty().equals(columnName)) {
					value = tableCell.getValueAsString();
					dbAbstractPerson.setTaxId(value);
				}
				// Bank
				else if (Bank.BANK_OWNER.getProperty().equals(columnName)) {
					value = tableCell.getValueAsString();
					dbAbstractPerson.getBank().setBankOwner(value);
				}
				else if (Bank.BANK_NAME.getProperty().equals(columnName)) {
					value = tableCell.getValueAsString();
					dbAbstractPerson.getBank().setBankName(value);
				}
				else if (Bank.BANK_IDENTIFIER_CODE.getProperty().equals(columnName)) {
					value = tableCell.getValueAsString();
					dbAbstractPerson.getBank().setBankIdentifierCode(value);
				}
				else if (Bank.BANK_ACCOUNT_NUMBER.getProperty().equals(columnName)) {
					value = tableCell.getValueAsString();
					dbAbstractPerson.getBank().setBankAccountNumber(value);
				}
				else if (Bank.IBAN.getProperty().equals(columnName)) {
					value = tableCell.getValueAsString();
					dbAbstractPerson.getBank().setIban(value);
				}
				else if (Bank.BIC.getProperty().equals(columnName)) {
					value = tableCell.getValueAsString();
					dbAbstractPerson.getBank().setBic(value);
				}
				// CreditCard
				else if (FIELD_CREDIT_CARD_NUMBER.equals(columnName)) {
					dbAbstractPerson.getCreditCard().setNumber(tableCell.getValueAsString());
				}
				else if (FIELD_CREDIT_CARD_CHECK_SUM.equals(columnName)) {
					dbAbstractPerson.getCreditCard().setCheckSum(tableCell.getValueAsString());
				}
				else if (FIELD_CREDIT_CARD_OWNER.equals(columnName)) {
					dbAbstractPerson.getCreditCard().setOwner(tableCell.getValueAsString());
				}
				else if (FIELD_CREDIT_CARD_EXPIRATION.equals(columnName)) {
					Date expiration = null;
					try {
						expiration = tableCell.getValueAsDate();
					}
					catch (Exception e) {
						// Fallback: treat the String value as date
					}
					if (expiration != null) {
						dbAbstractPerson.getCreditCard().setExpiration(expiration);
					}
					else {
						String strValue = tableCell.getValueAsString();
						// Without braces the if covers only the next line, so the text is stored
						// only when non-empty.
						if (strValue != null && strValue.length() > 0)
						dbAbstractPerson.getCreditCard().setExpiration(strValue);
					}
				}
				else if (FIELD_CREDIT_CARD_TYPE.equals(columnName)) {
					value = tableCell.getValueAsString();
					Long cctPK = importHelper.getCreditCardTypePK(value);
					if (cctPK != null) {
						// A null key from the lookup leaves the card type on the entity unchanged.
						dbAbstractPerson.getCreditCard().setCreditCardTypePK(cctPK);
					}
				}
				
				// CreditCardAlias
				else if (FIELD_CREDIT_CARD_ALIAS.equals(columnName)) {
					dbAbstractPerson.getCreditCardAlias().setAlias(tableCell.getValueAsString());
				}
				else if (FIELD_CREDIT_CARD_ALIAS_MASKED_NUMBER.equals(columnName)) {
					dbAbstractPerson.getCreditCardAlias().setMaskedNumber(tableCell.getValueAsString());
				}
				else if (FIELD_CREDIT_CARD_ALIAS_EXPIRATION.equals(columnName)) {
					Date expiration = null;
					try {
						expiration = tableCell.getValueAsDate();
					}
					catch (Exception e) {
						// Fallback: treat the String value as date
					}
					if (expiration != null) {
						dbAbstractPerson.getCreditCardAlias().setExpiration(expiration);
					}
					else {
						String strValue = tableCell.getValueAsString();
						// Same rule as the card expiration: the unbraced if guards only the next
						// line, so an empty string writes nothing.
						if (strValue != null && strValue.length() > 0)
						dbAbstractPerson.getCreditCardAlias().setExpiration(strValue);
					}
				}
				else if (FIELD_CREDIT_CARD_ALIAS_TYPE.equals(columnName)) {
					value = tableCell.getValueAsString();
					Long cctPK = importHelper.getCreditCardTypePK(value);
					if (cctPK != null) {
						dbAbstractPerson.getCreditCardAlias().setCreditCardTypePK(cctPK);
					}
				}
				else if (FIELD_CREDIT_CARD_ALIAS_ECI.equals(columnName)) {
					dbAbstractPerson.getCreditCardAlias().setECI(tableCell.getValueAsString());
				}
				// Communication
				else if (Communication.PHONE1.getProperty().equals(columnName)) {
					value = tableCell.getValueAsString();
					dbAbstractPerson.getCommunication().setPhone1(value);
				}
				else if (Communication.PHONE2.getProperty().equals(columnName)) {
					value = tableCell.getValueAsString();
					dbAbstractPerson.getCommunication().setPhone2(value);
				}
				else if (Communication.PHONE3.getProperty().equals(columnName)) {
					value = tableCell.getValueAsString();
					dbAbstractPerson.getCommunication().setPhone3(value);
				}
				else if (Communication.MOBILE1.getProperty().equals(columnName)) {
					value = tableCell.getValueAsString();
					dbAbstractPerson.getCommunication().setMobile1(value);
				}
				else if (Communication.MOBILE2.getProperty().equals(columnName)) {
					value = tableCell.getValueAsString();
					dbAbstractPerson.getCommunication().setMobile2(value);
				}
				else if (Communication.MOBILE3.getProperty().equals(columnName)) {
					value = tableCell.getValueAsString();
					dbAbstractPerson.getCommunication().setMobile3(value);
				}
				else if (Communication.FAX1.getProperty().equals(columnName)) {
					value = tableCell.getValueAsString();
					dbAbstractPerson.getCommunication().setFax1(value);
				}
				else if (Communication.FAX2.getProperty().equals(columnName)) {
					value = tableCell.getValueAsString();
					dbAbstractPerson.getCommunication().setFax2(value);
				}
				else if (Communication.FAX3.getProperty().equals(columnName)) {
					value = tableCell.getValueAsString();
					dbAbstractPerson.getCommunication().setFax3(value);
				}
				else if (Communication.EMAIL1.getProperty().equals(columnName)) {
					// The email and web fields pass the cell text straight to the setter; the
					// result is the same as the value-then-set steps above.
					dbAbstractPerson.getCommunication().setEmail1(tableCell.getValueAsString());
				}
				else if (Communication.EMAIL2.getProperty().equals(columnName)) {
					dbAbstractPerson.getCommunication().setEmail2(tableCell.getValueAsString());
				}
				else if (Communication.EMAIL3.getProperty().equals(columnName)) {
					dbAbstractPerson.getCommunication().setEmail3(tableCell.getValueAsString());
				}
				else if (Communication.WWW.getProperty().equals(columnName)) {
					dbAbstractPerson.getCommunication().setWww(tableCell.getValueAsString());
				}
				// Main address number
				else if (AbstractPerson.MAIN_ADDRESS_NUMBER.getProperty().equals(columnName)) {
					if (! tableCell.isEmpty()) {
						// An empty cell is skipped; otherwise the number is cut to an int by
						// intValue.
						dbAbstractPerson.setMainAddressNumber(tableCell.getValueAsNumber().intValue());
					}
				}
				// Invoice address number
				else if (AbstractPerson.INVOICE_ADDRESS_NUMBER.getProperty().equals(columnName)) {
					if (! tableCell.isEmpty()) {
						dbAbstractPerson.setInvoiceAddressNumber(tableCell.getValueAsNumber().intValue());
					}
				}
				// Address
				else if ((addressNumber = ImportHelper.getAddressNumber(columnName)) != null) {
					final int beginIndex = columnName.indexOf('.') + 1;
					if (columnName.length() > beginIndex) {
						// The address number selects which address of the entity receives the
						// value.
						Address dbAddress = dbAbstractPerson.getAddress(addressNumber);

						String addressFieldName = columnName.substring(beginIndex);

						String valueAsString = tableCell.getValueAsString();

						//***** Address-Type *****
						if ("type".equals(addressFieldName)) {
							// valueOfDbKey maps the cell text to the enum, and its result is set
							// as returned, including for an empty cell.
							AddressType addressType = AddressType.valueOfDbKey(valueAsString);
							dbAddress.setAddressType(addressType);
						}
						//***** Organisation *****
						else if ("organisation".equals(addressFieldName)) {
							dbAddress.setOrganisation(valueAsString);
						} else if (addressFieldName.startsWith("organisation.line")) {
							String numberSuffix = addressFieldName.substring("organisation.line".length());
							// Line numbers work as in the other overload: "street.line2" gives
							// lineNr 2 and setLine index 1.
							final int lineNr = Integer.parseInt(numberSuffix);

							String address = dbAddress.getOrganisation();

							address = StringHelper.setLine(address, lineNr - 1, valueAsString);

							dbAddress.setOrganisation(address);
						}
						//***** Department *****
						else if ("department".equals(addressFieldName)) {
							dbAddress.setDepartment(valueAsString);
						} else if (addressFieldName.startsWith("department.line")) {
							String numberSuffix = addressFieldName.substring("department.line".length());
							final int lineNr = Integer.parseInt(numberSuffix);

							String address = dbAddress.getDepartment();

							address = StringHelper.setLine(address, lineNr - 1, valueAsString);

							dbAddress.setDepartment(address);
						}
						//***** Addressee *****
						else if ("addressee".equals(addressFieldName)) {
							dbAddress.setAddressee(valueAsString);
						} else if (addressFieldName.startsWith("addressee.line")) {
							String numberSuffix = addressFieldName.substring("addressee.line".length());
							final int lineNr = Integer.parseInt(numberSuffix);

							String address = dbAddress.getAddressee();

							address = StringHelper.setLine(address, lineNr - 1, valueAsString);

							dbAddress.setAddressee(address);
						}
						//***** Function *****
						else if ("function".equals(addressFieldName)) {
							dbAddress.setFunction(valueAsString);
						} else if (addressFieldName.startsWith("function.line")) {
							String numberSuffix = addressFieldName.substring("function.line".length());
							final int lineNr = Integer.parseInt(numberSuffix);

							String address = dbAddress.getFunction();

							address = StringHelper.setLine(address, lineNr - 1, valueAsString);

							dbAddress.setFunction(address);
						}
						//***** Street *****
						else if ("street".equals(addressFieldName)) {
							dbAddress.setStreet(valueAsString);
						} else if (addressFieldName.startsWith("street.line")) {
							String numberSuffix = addressFieldName.substring("street.line".length());
							final int lineNr = Integer.parseInt(numberSuffix);

							String address = dbAddress.getStreet();

							address = StringHelper.setLine(address, lineNr - 1, valueAsString);

							dbAddress.setStreet(address);
						}
						//***** ZIP / City / State / Country *****
						else if ("zip".equals(addressFieldName)) {
							dbAddress.setZip(valueAsString);
						}
						else if ("city".equals(addressFieldName)) {
							dbAddress.setCity(valueAsString);
						}
						else if ("state".equals(addressFieldName)) {
							dbAddress.setState(valueAsString);
						}
						else if ("country".equals(addressFieldName)) {
							// As in the other overload, only the country key found by importHelper
							// is stored.
							valueAsString = importHelper.getCountryPK(valueAsString);
							dbAddress.setCountryPK(valueAsString);
						}
						//***** Label *****
						else if ("label".equals(addressFieldName)) {
							dbAddress.setLabel(valueAsString);
						} else if (addressFieldName.startsWith("label.line")) {
							String numberSuffix = addressFieldName.substring("label.line".length());
							final int lineNr = Integer.parseInt(numberSuffix);

							String label = dbAddress.getLabel();
							// Label lines also build on the existing label text, one line per
							// column.
							label = StringHelper.setLine(label, lineNr - 1, valueAsString);
							dbAddress.setLabel(label);
						}
					}
				} 
				else {
					success = false;
				}
			} 
			else {
				success = false;
			}
		} 
		catch (Exception e) {
			success = false;
			throw new ErrorMessageException(e);
		}

		return success;
	}
	
	/**
	 * Einen Spaltennamen zum colNameSet hinzufügen
	 * 
	 * @param colName
	 */
	protected void addColumnName(String colName) {
		// Used by initColumnNameSet; as a Set it keeps each name once, so adding a name twice has
		// no effect.
		colNameSet.add(colName);
	}	

	/**
	 * Prüfen, ob ein Spaltenname existiert und true liefern, wenn ja, falls nicht false
	 * @param colName
	 */
	protected boolean existColumn(String colName) {
		// Exact, case-sensitive match, so "adr1.Street" is not found when only "adr1.street" was
		// added.
		return (colNameSet.contains(colName));
	}
	
	/**
	 * Returns the language fixed in the constructor, which is never null.
	 */
	public String getLanguage() {
		return language;
	}
	
	// Excel-Datei als OpenOffice-Dokument zurückgeben (OpenOffice_Document = Abstraktion)
	protected SpreadsheetDocument getSpreadsheetDocument() throws IOException, JDOMException,
			IllegalRowRangeException, AuthorizationException {
		// The spreadsheetDocument is created only once
		if (spreadsheetDocument == null) {
			// Chooses the reader by file name ending. ODS is read directly, XLS 97 bytes are
			// converted to ODS by the report manager from LookupService, CSV goes through
			// ImportHelper.csv2ods, and any other ending throws. The ODS and XLS checks compare
			// the name as given, while the CSV check lowercases it first, so "DATA.CSV" is
			// accepted.
			FileInputStream fis = null;
			try {
				// Datei öffnen
				fis = new FileInputStream(dataFile);

				String filename = dataFile.getName();
				if (filename.endsWith(OpenOfficeConstants.DOC_FORMAT_ODS.getExtension())) {
					// ODS-Datei direkt einlesen
					spreadsheetDocument = new SpreadsheetDocument(fis, null, null);
					
				} else if (filename.endsWith(OpenOfficeConstants.DOC_FORMAT_XLS_97.getExtension())) {
					// XLS-Datei konvertieren
					byte[] xlsData = StreamHelper.getByteArray(fis);
					// The whole XLS file is read into memory, converted between the two format
					// keys, and the ODS bytes build the document.
					byte[] odsData = LookupService.getReportMgr().convertDocument(OpenOfficeConstants.DOC_FORMAT_XLS_97.getFormatKey(),
							OpenOfficeConstants.DOC_FORMAT_ODS.getFormatKey(), xlsData);
					spreadsheetDocument = new SpreadsheetDocument(odsData, null, null);
					
				} else if (filename.toLowerCase().endsWith("csv")){
					// CSV Datei konvertieren
					spreadsheetDocument = ImportHelper.csv2ods(fis);
					
				} else {
					throw new RuntimeException("Invalid file format: " + filename);
				}

			} catch (Throwable e) {
				// Any failure, including an unknown file format, is printed here and passed on as
				// an IOException. Because the field stays null a later call tries to load the file
				// again.
				e.printStackTrace();
				throw (e instanceof IOException) ? (IOException) e : new IOException(e);

			} finally {
				// The stream is closed in every case, after the document is built or after the
				// error has been rethrown.
				if (fis != null) {
					fis.close();
				}
			}
		}
		return spreadsheetDocument;
	}


	// Die erste Tabelle des Dokuments liefern (es wird immer nur die erste Tabelle ausgewertet)
	protected Table getTable() throws ErrorMessageException {
		// Only sheet index 0 is read; the result is cached, and loading errors are printed and
		// wrapped into ErrorMessageException.
		if (table == null) {
			try {
				table = this.getSpreadsheetDocument().getSpreadsheetContent().getTable(0);

			} catch (IOException | JDOMException | IllegalRowRangeException e) {
				e.printStackTrace();
				throw new ErrorMessageException(e);
			}
		}
		return table;
	}


	/**
	 * Builds both header maps once, guarded by idx2NameMap being null. getColumnName,
	 * getColumnIndex and getColumnCount call it first, so any of them can trigger the first file
	 * load and the header check.
	 */
	protected void initMaps() throws ErrorMessageException {

		if (idx2NameMap == null) {
			idx2NameMap = new HashMap<>();
			name2IdxMap = new HashMap<>();

			// Aus der ersten Zeile die Spaltennamen holen und in beide Maps eintragen
			Table table = getTable();
			TableRow tableRow = table.getTableRow(0);
			List<TableCell> tableCells = tableRow.getTableCells();
			// columnCount counts every cell of row 0, blank ones included, so it can be larger
			// than the number of named columns.
			columnCount = tableCells.size();

			for (int i = 0; i < tableCells.size(); i++) {

				TableCell tableCell = tableCells.get(i);
				if (tableCell != null) {
					String colName = tableCell.getValueAsString();
					// Null cells, empty headers and headers that become empty after excelTrim are
					// skipped without error and get no map entry.
					if (StringHelper.isNotEmpty(colName)) {
						colName = ImportHelper.excelTrim(colName);
						if (colName.length() > 0) {
							if (isValidColumnName(colName) == false) {
								// The message uses a 1-based column number: a bad header at index
								// 2 is reported as column 3.
								throw new InvalidValuesException("Unbekannter Feldbezeichner in Spalte " + (i + 1) + ": " + "'" + colName + "'");
							}
							idx2NameMap.put(i, colName);
							name2IdxMap.put(colName, i);
						}
					}
				}
			}
		}
	}

	/**
	 * Den Spaltennamen für einen columnIndex zurückgeben
	 * @param columnIndex
	 * @throws ErrorMessageException 
	 */
	protected String getColumnName(int columnIndex) throws ErrorMessageException {
		// Returns null for a column with a blank header or for an index past the header row.
		initMaps();
		return idx2NameMap.get(columnIndex);
	}

	/**
	 * Den Spaltenindex für einen Spaltennamen zurückgeben
	 * @param columnName
	 * @throws ErrorMessageException 
	 */
	protected Integer getColumnIndex(String columnName) throws ErrorMessageException {
		// Returns null when no header has this exact trimmed name; with a duplicated name it gives
		// the rightmost column.
		initMaps();
		return name2IdxMap.get(columnName);
	}

	/**
	 * Die Anzahl der Spalten in der ersten Zeile der Tabelle zurückgeben
	 * @throws ErrorMessageException 
	 */
	protected int getColumnCount() throws ErrorMessageException {
		// Includes blank header cells in the count, as set by initMaps.
		initMaps();
		return columnCount;
	}
		
	protected short getLastCellNum() throws ErrorMessageException {

		if (lastCellNumInteger == null) {
			Table table = getTable();
			TableRow tableRow = table.getTableRow(0);
			// Counted once from row 0 and cached; the getter returns it as a short.
			lastCellNumInteger = tableRow.getTableCells().size();
		}
		
		return lastCellNumInteger.shortValue();
	}
	
	//Gibt den Zellenwert als String zurück
	protected String getCellValuesAsString(TableRow tableRow, Integer columnIndex) {
		// A null index, for example from getColumnIndex for a header the sheet does not have,
		// gives null without reading the row.
		String result = null;
		if (columnIndex != null) {
			TableCell tableCell = tableRow.getTableCell(columnIndex); 
			result = tableCell.getValueAsString();
		} 
		return result;	
	}
	
	public File getErrorFile() {
		return errorFile;
	}

	/**
	 * The counters start at 0 and only grow through their inc methods; nothing in this class
	 * resets them.
	 */
	public int getCreateCount() {
		return createCount;
	}
	
	public void incCreateCount() {
		createCount++;
	}
	
	public List<Long> getCreatedPKs() {
		// Returns the live list, not a copy, so callers see later additions and can change it.
		return createdPKs;
	}
	
	public void addCreatedPK(Long pk) {
		// Null keys and duplicates are accepted as given, and the list keeps the order in which
		// they are added.
		createdPKs.add(pk);
	}
	
	public int getUpdateCount() {
		return updateCount;
	}
	
	public void incUpdateCount() {
		// Counted separately from creates, so a row can be recorded as either one, depending on
		// the caller.
		updateCount++;
	}
	
	public int getDuplicateCount() {
		return duplicateCount;
	}
	
	public void incDuplicateCount() {
		// Only increments; this class never checks for duplicates itself.
		duplicateCount++;
	}
	
	public int getErrorCount() {
		return errorCount;
	}
	
	public void incErrorCount() {
		// Only increments; a subclass decides what counts as an error row.
		errorCount++;
	}

}
