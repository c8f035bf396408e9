package com.gallabex.messeinfo.impex;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.AbstractPerson;
import com.gallabex.messeinfo.contact.CustomFieldType;
import com.gallabex.messeinfo.contact.sql.AbstractPersonSearch;
import com.gallabex.messeinfo.contact.sql.PersonSearch;
import com.gallabex.messeinfo.exception.ProfileDuplicateException;
import com.gallabex.messeinfo.kernel.IEntity;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.SQLParameter;
import com.gallabex.messeinfo.profile.Profile;
import com.gallabex.messeinfo.profile.ProfileCustomField;
import com.gallabex.messeinfo.profile.ProfileCustomFieldListValue;
import com.gallabex.messeinfo.profile.ProfileCustomFieldValue;
import com.gallabex.messeinfo.profile.ProfileRole;
import com.gallabex.messeinfo.profile.ProfileStatus;
import com.gallabex.messeinfo.profile.interfaces.ProfileSettings;
import com.gallabex.report.od.ODType;
import com.gallabex.report.od.Table;
import com.gallabex.report.od.TableCell;
import com.gallabex.report.od.TableRow;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.MapHelper;
import com.gallabex.util.PasswordHelper;
import com.gallabex.util.StringHelper;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.LookupService;
import de.brirotra.impex.ImpExMessages;

import java.io.File;
import java.io.IOException;
import java.lang.invoke.MethodHandles;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.StringTokenizer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Import Profiles from a spreadsheet file
 */
public class ODSProfileImportHelper extends ODSPersonImportHelper {
	
	/**
	 * Logger named after the declaring class, found through the lookup so the line can be copied
	 * unchanged.
	 */
	private static final Logger log = LoggerFactory.getLogger(MethodHandles.lookup().lookupClass());
	
	
	/**
	 * Column names this class reads beyond those of the parent. initColumnNameSet() registers them
	 * so header cells with these names are accepted.
	 */
	public static final String USER_NAME = "userName";
	public static final String PASSWORD_PLAIN_TEXT = "passwordPlainText";
	public static final String PROFILE_STATUS = "profileStatus";
	public static final String PROFILE_ROLES = "profileRoles";
	
	
	protected boolean checkDuplicateEmail = false;
	protected boolean checkDuplicateFirstName = false;
	protected boolean checkDuplicateLastName = false;
	protected boolean checkDuplicateMainCity = false;

	private boolean ignoreDuplicateException;

	
	private HashMap<String, ProfileCustomField> cfColumnHeader2cfMap;
	private List<ProfileRole> allProfileRoles;
	
	
	/**
	 * Value Separator for List/ MList fields with multiple values
	 */
	private String customFieldListValueSeparator = " ";
	
	/**
	 * Roles in one cell are comma-separated; each name is trimmed before lookup.
	 */
	private static final String PROFILE_ROLE_SEPARATOR = ",";

	
	/**
	 * Create <code>ODSProfileImportHelper</code>.
	 * @param path Path to the ODS file.
	 * @throws Exception
	 */
	public ODSProfileImportHelper(String path, String language) throws Exception {
		super(path, language);
		
		List<ProfileCustomField> profileCustomFields = LookupService.getProfileCustomFieldMgr().findAll();
		if (CollectionsHelper.notEmpty(profileCustomFields)) {
			// Keys are "cf." plus the field name. isValidColumnName() and set() look headers up
			// under the same prefixed form.
			cfColumnHeader2cfMap = MapHelper.createHashMap(profileCustomFields.size());
			for (ProfileCustomField profileCustomField : profileCustomFields) {
				// Prefix is needed to differ the column from other columns
				String columnHeader = profileCustomField.getName();
				cfColumnHeader2cfMap.put("cf." + columnHeader, profileCustomField);
			}
		}
		else {
			// An empty map rather than null, so containsKey() calls never need a null check.
			cfColumnHeader2cfMap = MapHelper.createHashMap(0);
		}
		
	}
	
	
	@Override
	protected void initColumnNameSet() {
		// Add the names of all allowed columns to the set, which is necessary for isValidColumnName().
		super.initColumnNameSet();
		addColumnName(USER_NAME);
		addColumnName(PASSWORD_PLAIN_TEXT);
		addColumnName(PROFILE_STATUS);
		addColumnName(PROFILE_ROLES);
	}
	
	
	/**
	 * Check a column name for its validity
	 * @param columnName A column name from the header row
	 * @return <code>true<code> if the column name is valid
	 */
	@Override
	protected boolean isValidColumnName(String columnName) {
		// Registered columns are accepted, plus "cf." columns that name an existing custom field.
		// Any other "cf." header is rejected.
		boolean valid = existColumn(columnName)
					|| (columnName.startsWith("cf.") && cfColumnHeader2cfMap.containsKey(columnName));
		return valid;
	}
	
	
	/**
	 * Roles are loaded from the server on first use only and reused for every later row.
	 */
	private List<ProfileRole> getAllProfileRoles() throws Exception {
		if (allProfileRoles == null) {
			allProfileRoles = LookupService.getProfileRoleMgr().getAllProfileRoles(true);
		}
		return allProfileRoles; 
	}
	
	/**
	 * Import the data from the file.
	 */
	@Override
	public boolean importData(int maxErrors) throws ErrorMessageException, IOException {
		initMaps();

		// determine column indices for convenience
		Integer syncIdIndex = getColumnIndex( Profile.SYNC_ID.getProperty() );
		Integer idIndex = getColumnIndex( Profile.ID.getProperty() );

		Table table = getTable();

		List<Integer> errorRowNums = new ArrayList<Integer>();
		int rowNo = 0;

		// Successful and empty rows are removed from the table, so rowIndex only advances past
		// rows that stay. At the end the table holds the header plus failed, ignored or unread
		// rows, and that is what gets saved as the error file.
		int rowIndex = 1; // start at row number 1 (row number 0 is the header
							// row)
		int dataRowCount = table.getTableRows().size() - 1; // row count without
															// header row
		if (callback != null) {
			callback.beginTask(ImpExMessages.ODSProfileImportProgressName, dataRowCount);
		}

		// Stops after maxErrors + 1 failed rows. With maxErrors 0, the first error ends the
		// import.
		while ((rowIndex < table.getTableRows().size()) && (errorRowNums.size() <= maxErrors)) {
			rowNo++;

			// get row
			TableRow tableRow = table.getTableRows().get(rowIndex);

			// create/update entity
			int columnIdx = -1;
			// columnIdx stays -1 until the column loop starts. An error before that, such as a
			// non-numeric id, gets the message without a column.
			Profile profile = null;

			try {
				if (tableRow != null && tableRow.isEmpty() == false) {
					// get id and syncId
					// (but don't know at this point whether they are set and contain valid values,
					//  because we don't know the entity table's columns yet)
					String id = getCellValuesAsString(tableRow, idIndex);
					String syncID = getCellValuesAsString(tableRow, syncIdIndex);

					ProfileSettings settings = new ProfileSettings();
					settings.withCustomFieldValues = true;

					// try to find matching entity by id or syncId
					if (StringHelper.isNotEmpty(id)) {
						// A non-numeric id throws NumberFormatException, which is reported for
						// this row.
						Long idVal = Long.valueOf(id);
						profile = LookupService.getProfileMgr().find(idVal, settings);
						if (profile == null) {
							// An id that is given but not found fails the row. An unknown syncId
							// instead leads to a new Profile.
							throw new ErrorMessageException("No Profile found with id " + id);
						}
					}
					else if (StringHelper.isNotEmpty(syncID)) {
						profile = LookupService.getProfileMgr().findBySyncId(syncID);
						if (profile != null) {
							// Loaded again by id with settings so that custom field values come
							// with it.
							profile = LookupService.getProfileMgr().find(profile.getID(), settings);
						}
					}

					if (profile == null) {
						profile = new Profile();
					}

					// fill columns (i.e. settings) into profile
					for (columnIdx = 0; columnIdx < getColumnCount(); columnIdx++ ) {
						TableCell tableCell;
						// Rows shorter than the header get empty cells, so set() is still called
						// for every column.
						if ( columnIdx < tableRow.getTableCells().size() ) {
							tableCell = tableRow.getTableCells().get(columnIdx); 
						}
						else {
							// create an empty cell for columns missing in this row
							tableCell = new TableCell(ODType.SPREADSHEET);
						}
						String columnName = getColumnName(columnIdx);
						set(profile, columnIdx, columnName, tableRow, tableCell);
					}

					List<SQLParameter> duplicateSqlParameterList = null;
					// Each enabled check adds a case-insensitive fuzzy criterion for its field if
					// the trimmed value is not null. When any other check flag is on, a null EQUAL
					// parameter for the same field follows. That depends on the flags, not on
					// whether the other values exist.
					if (checkDuplicateEmail || checkDuplicateFirstName || checkDuplicateLastName || checkDuplicateMainCity) {
						duplicateSqlParameterList = new ArrayList<SQLParameter>(8);

						if (checkDuplicateEmail) {
							String email = profile.getCommunication().getEmail1();
							email = StringHelper.trim(email);
							if (email != null) {
								duplicateSqlParameterList.add(AbstractPersonSearch.EMAIL1.getSQLParameter(email, SQLOperator.FUZZY_IGNORE_CASE));
								if (checkDuplicateFirstName || checkDuplicateLastName || checkDuplicateMainCity) {
									duplicateSqlParameterList.add(AbstractPersonSearch.EMAIL1.getSQLParameter(null, SQLOperator.EQUAL));
								}
							}
						}

						if (checkDuplicateFirstName) {
							String firstName = profile.getFirstName();
							firstName = StringHelper.trim(firstName);
							if (firstName != null) {
								duplicateSqlParameterList.add(PersonSearch.FIRST_NAME.getSQLParameter(firstName, SQLOperator.FUZZY_IGNORE_CASE));
								if (checkDuplicateEmail || checkDuplicateLastName || checkDuplicateMainCity) {
									duplicateSqlParameterList.add(PersonSearch.FIRST_NAME.getSQLParameter(null, SQLOperator.EQUAL));
								}
							}
						}

						if (checkDuplicateLastName) {
							String lastName = profile.getLastName();
							lastName = StringHelper.trim(lastName);
							if (lastName != null) {
								duplicateSqlParameterList.add(PersonSearch.LAST_NAME.getSQLParameter(lastName, SQLOperator.FUZZY_IGNORE_CASE));
								if (checkDuplicateEmail || checkDuplicateFirstName || checkDuplicateMainCity) {
									duplicateSqlParameterList.add(PersonSearch.LAST_NAME.getSQLParameter(null, SQLOperator.EQUAL));
								}
							}
						}

						if (checkDuplicateMainCity) {
							String mainCity = profile.getMainAddress().getCity();
							mainCity = StringHelper.trim(mainCity);
							if (mainCity != null) {
								duplicateSqlParameterList.add(AbstractPersonSearch.MAIN_CITY.getSQLParameter(mainCity, SQLOperator.FUZZY_IGNORE_CASE));
								if (checkDuplicateEmail || checkDuplicateFirstName || checkDuplicateLastName) {
									duplicateSqlParameterList.add(AbstractPersonSearch.MAIN_CITY.getSQLParameter(null, SQLOperator.EQUAL));
								}
							}
						}
					}

					// An empty list is passed as null, so create() gets either null or at least
					// one criterion.
					if (duplicateSqlParameterList != null && duplicateSqlParameterList.isEmpty()) {
						duplicateSqlParameterList = null;
					}

					// No ID means the profile was not found by id or syncId and is created here.
					if (profile.getID() == null) {

						// set default password
						if (StringHelper.isEmpty(profile.getPassword())) {
							String password = PasswordHelper.generatePassword();
							profile.setPassword(password);
						}

						// set default profileStatus
						if (profile.getProfileStatus() == null) {
							profile.setProfileStatus(ProfileStatus.ACTIVE);
						}

						// Duplicate criteria are used on create only; update() does not receive
						// them.
						profile = LookupService.getProfileMgr().create(profile, duplicateSqlParameterList);

						// Created keys are recorded through addCreatedPK().
						addCreatedPK(profile.getID());
						incCreateCount();
					}
					else {
						LookupService.getProfileMgr().update(profile);
						incUpdateCount();
					}

					System.out.println("Row " + rowNo + " imported.");
				}

				// mgr call was successful: remove row from table, go on with
				// next row
				table.removeTableRow(tableRow);
				if (callback != null) {
					callback.worked(1);
					if (callback.isCanceled()) {
						break;
					}
				}
			}
			catch (Exception e) {
				boolean isDuplicateException = (e instanceof ProfileDuplicateException);
				
				// In some occasions we don't want to get an error, but just check if there is an ProfileDuplicateException
				// and don't save the duplicate details to the error.ods
				if ( isDuplicateException && ignoreDuplicateException ) {
					// profile is set here, because the duplicate exception can only come from
					// create().
					String logInfo = profile.getLastName();
					
					String email1 = profile.getCommunication().getEmail1();
					if (StringHelper.isNotEmpty(email1)) {
						logInfo += ", email1=" + email1;
					}
					
					log.info("Ignoring DuplicateException for " + logInfo);
					
					// continue with the next row without incrementing error counter
					rowIndex++;
					continue;
				}
				
				e.printStackTrace();

				log.error("row=" + rowNo + ", col=" + (columnIdx+1) + ": " + e);

				TableCell errorTableCell = new TableCell(ODType.SPREADSHEET);
				// The error message goes in the first column after the data columns. Duplicate
				// details go in the column after that.
				tableRow.addCell(getColumnCount(), errorTableCell);
				if (isDuplicateException) {
					incDuplicateCount();
					errorTableCell.setValue( e.getMessage() );
					
					TableCell detailsTableCell = new TableCell(ODType.SPREADSHEET);
					detailsTableCell.setValue( ((ProfileDuplicateException)e).getDetails() );
					tableRow.addCell(getColumnCount() + 1, detailsTableCell);
				}
				else if (columnIdx >= 0 && columnIdx < getColumnCount()) {
					incErrorCount();
					String columnName = getColumnName(columnIdx);
					errorTableCell.setValue("Import error in column " + (columnIdx+1) + " (" + columnName + "): " + e.getMessage());
				}
				else {
					incErrorCount();
					errorTableCell.setValue("Import error: " + e.getMessage());
				}

				errorRowNums.add(rowNo);
				rowIndex++;
			}
		}

		// false after a cancel, because the break leaves unread rows behind.
		boolean readAllRows = rowIndex == table.getTableRows().size();
		boolean errorOccured = !( errorRowNums.isEmpty() );

		if (errorOccured || (!readAllRows)) {
			// errorFile will be "data.errors.ods" if the data file was "data.ods"
			String dirName = dataFile.getParent();
			String dataFileName = dataFile.getName();
			int lastDot = dataFileName.lastIndexOf(".");
			// The data file name must contain a dot. Otherwise lastIndexOf gives -1 and substring
			// throws.
			String errorFileName = dataFileName.substring(0, lastDot) + ".errors.ods";
			errorFile = new File(dirName, errorFileName);

			spreadsheetDocument.saveDocumentData(errorFile);

			System.out.println("Error file saved to " + errorFile.getAbsolutePath());
			// false means errors occurred or not all rows were read. In both cases the error file
			// holds the remaining rows.
			return false;
		}
		else {
			return true;
		}
	}

	
	/**
	 * Set a Profile property from an OOo table cell with a custom method or use the generic {@link ODSImportHelper}.<br>
	 * Even some values should not be imported, they will not come up to here, because they were filtered out at 
	 * initColumnMap() by {@link ODSImportHelper#isValidColumnName(String)}.<br>
	 * 
	 * @param abstractPerson
	 * @param columnIdx
	 * @param columnName
	 * @param tableRow
	 * @param tableCell
	 * @return <code>true</code> if the column was handled
	 * @throws ErrorMessageException
	 */
	@Override
	protected boolean set(AbstractPerson abstractPerson, int columnIdx, String columnName, TableRow tableRow, TableCell tableCell) throws ErrorMessageException {

		// The parent handles its own columns first. This method only handles what the parent
		// reports as not handled.
		boolean success = super.set(abstractPerson, columnIdx, columnName, tableRow, tableCell);

		if (!success && tableCell != null) {
			if ( columnName != null ) {
				success = true;
				
				try {
					Profile profile = (Profile) abstractPerson;
					
					if ( USER_NAME.equals(columnName) ) {
						profile.setUserName( tableCell.getValueAsString() );
					}
					else if ( PASSWORD_PLAIN_TEXT.equals(columnName) ) {
						profile.setPassword( tableCell.getValueAsString() );
					}
					else if ( PROFILE_STATUS.equals(columnName) ) {
						
						ProfileStatus profileStatus = null;
						
						// try to read the enum as number
						try {
							// A number is read as the enum ordinal. A value out of range or a
							// non-number falls through to the name lookup.
							Number n = tableCell.getValueAsNumber();
							int i = n.intValue();
							profileStatus = ProfileStatus.values()[i];
						}
						catch (Exception e) {
							// ignore
						}
						
						// try to read the enum as by name
						if ( profileStatus == null ) {
							try {
								String s = tableCell.getValueAsString();
								// The name match ignores case, e.g. "active" becomes ACTIVE.
								s = s.toUpperCase(Locale.ENGLISH);
								profileStatus = ProfileStatus.valueOf(s);
							}
							catch (Exception e) {
								// ignore
							}
						}
						
						// throw exception if invalid enum
						if ( profileStatus == null ) {
							throw new ErrorMessageException("There is no Profile Status matching with '" + tableCell.getValueAsString() + "'.");
						}
						
						profile.setProfileStatus(profileStatus);
					}
					else if (PROFILE_ROLES.equals(columnName)) {
						// If the trimmed cell is null, the roles are set to null.
						List<ProfileRole> newProfileRoleList = null;
						
						String value = tableCell.getValueAsString();
						value = StringHelper.trim(value);
						if (value != null) {
							StringTokenizer tokenizer = new StringTokenizer(value, PROFILE_ROLE_SEPARATOR);
							
							// read names from spreadsheet
							Set<String> newProfileRoleNameSet = new HashSet<>();
							while ( tokenizer.hasMoreTokens() ) {
								String token = tokenizer.nextToken().trim();
								newProfileRoleNameSet.add(token);
							}
							
							newProfileRoleList = CollectionsHelper.createArrayList(newProfileRoleNameSet.size());
							
							// map names to ProfileRoles from server
							for (String name : newProfileRoleNameSet) {
								ProfileRole newProfileRole = null;
								for (ProfileRole profileRole : getAllProfileRoles()) {
									// look for a ProfileRole with the name
									if ( profileRole.getName().equals(name) ) {
										newProfileRole = profileRole;
										break;
									}
								}
								
								// throw exception if invalid name
								if (newProfileRole == null) {
									throw new ErrorMessageException("There is no Profile Role with the name '" + name + "'." );
								}
								
								newProfileRoleList.add(newProfileRole);
							}
						}
						
						profile.setRoles(newProfileRoleList);
					}
					else if (cfColumnHeader2cfMap.containsKey(columnName)) {
						ProfileCustomFieldValue customFieldValue = getProfileCustomFieldValue(tableCell, columnName);
						 
						profile.setCustomFieldValue(customFieldValue);
					}
					else {
						// no special setting for this column
						success = false;
					}
				} catch (Exception e) {
					// Any failure, including a cast failure or an unknown role or status, is
					// rethrown as ErrorMessageException for the row.
					throw new ErrorMessageException(e);
				}
			}
		}

		return success;
	}

	/**
	 * Builds a value for the custom field mapped to the "cf." header. List-type fields get list
	 * values rather than labels: a label in any language is matched after trimming,
	 * case-sensitively. Types not listed below return a value with only the field key set.
	 */
	private ProfileCustomFieldValue getProfileCustomFieldValue(
		TableCell tableCell
	  , String columnName
	) 
	throws ErrorMessageException, ParseException {
		ProfileCustomFieldValue customFieldValue = null;
		   
		ProfileCustomField customField = cfColumnHeader2cfMap.get(columnName);

		if (customField != null) {
			Long customFieldPK = customField.getID();
			customFieldValue = new ProfileCustomFieldValue();
			customFieldValue.setCustomFieldPK(customFieldPK);

			switch (customField.getCustomFieldType()) {
				case SLT :
				case MLT :
				case NUM :
				case BST :
				case BSW :
				case DAT :
				case DTM :
					// For all these custom field types we only can use the direct value from the 
					// values without checking the string value for matching with some list value.  
					Object value = tableCell.getValue();
					customFieldValue.setValue(value, customField.getCustomFieldType());
					break;

				case RAD :
				case COM :
					// Just get the label and search for its value representation
					String value1 = tableCell.getValueAsString();
					value1 = StringHelper.trim(value1);
					if (value1 != null) {
						List<ProfileCustomFieldListValue> customFieldListValues = customField.getCustomFieldListValues();
						String customFieldListValue = null;
						// the last list value with a matching label wins
						for (ProfileCustomFieldListValue eachListValue : customFieldListValues) {
							LanguageString labels = eachListValue.getLabel();
							for (String label : labels.strings()) {
								if (label != null && label.trim().equals(value1)) {
									customFieldListValue = eachListValue.getValue();
									break;
								}
							}
						}

						if (customFieldListValue == null) {
							throw new ErrorMessageException("Value '" + tableCell.getValue() + "' for field '" + columnName
									+ "' could not be imported, because there is no matching value for '" + value1 + "'.");
						}

						customFieldValue.setValue(customFieldListValue);
					}
					break;

				case CHK :
				case LIS :
					// First split the string value by the defined separator and then search for their value
					// representation.
					// The separator is a space by default and can be changed by setCustomFieldListValueSeparator().
					String value2 = tableCell.getValueAsString();
					if (value2 != null) {
						List<String> stringValueList;
						if (customFieldListValueSeparator != null) {
							// String.split takes a regular expression, so separators like "." or
							// "|" must be escaped. Repeated separators produce empty pieces: "A
							// B" with the default " " gives "A", "", "B". An empty piece fails
							// unless some label is blank.
							stringValueList = Arrays.asList(value2.split(customFieldListValueSeparator));
						}
						else {
							// only one value without separator
							stringValueList = CollectionsHelper.createArrayList(value2);
						}

						List<String> customFieldListValueList = CollectionsHelper.createArrayList(stringValueList.size());
						List<ProfileCustomFieldListValue> customFieldListValues = customField.getCustomFieldListValues();
						for (String stringValue : stringValueList) {
							stringValue = stringValue.trim();
							String customFieldListValue = null;

							// Unlike RAD/COM, the first list value with a matching label wins
							// here.
							for (ProfileCustomFieldListValue eachListValue : customFieldListValues) {
								LanguageString labels = eachListValue.getLabel();
								for (String label : labels.strings()) {
									if (label != null && label.trim().equals(stringValue)) {
										customFieldListValue = eachListValue.getValue();
										break;
									}
								}

								if (customFieldListValue != null) {
									break;
								}
							}

							if (customFieldListValue == null) {
								throw new ErrorMessageException("Value '" + tableCell.getValue() + "' for field '" + columnName
										+ "' could not be imported, because there is no matching value for '" + stringValue + "'.");
							}

							customFieldListValueList.add(customFieldListValue);
						}

						customFieldValue.setValue(customFieldListValueList);

					}
					break;

				default :
					break;
			}
		}
		else {
			// Thrown only if the map has no entry for the column. set() checks containsKey()
			// before calling this method.
			throw new ErrorMessageException("The Event does not have a Custom Field with name '" + columnName + ".");
		}

		return customFieldValue;
	}
	
	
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

	public boolean isIgnoreDuplicateException() {
		return ignoreDuplicateException;
	}
	
	public void setIgnoreDuplicateException(boolean ignoreDuplicateException) {
		this.ignoreDuplicateException = ignoreDuplicateException;
	}

	/**
	 * Used by CHK and LIS fields as a regular expression for String.split. null treats the whole
	 * cell as one value.
	 */
	public void setCustomFieldListValueSeparator(String customFieldListValueSeparator) {
		this.customFieldListValueSeparator = customFieldListValueSeparator;
	}

	public String getCustomFieldListValueSeparator() {
		return customFieldListValueSeparator;
		
	}
	
}
