/*
 * Shared helpers for importing contact data from spreadsheets and CSV files. Static methods parse
 * numbered address column names, clean quoted cell text and convert a CSV stream into a
 * single-table spreadsheet, guessing the delimiter from the first line. Instance methods turn
 * country, language and credit card type names into keys through LookupService. They cache each
 * answer in per-instance maps, so repeated rows cost one lookup per distinct name.
 */
package com.gallabex.messeinfo.impex;

import com.Ostermiller.util.BadDelimiterException;
import com.Ostermiller.util.CSVParser;
import com.gallabex.messeinfo.contact.data.CreditCardTypeVO;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.report.od.SpreadsheetContent;
import com.gallabex.report.od.SpreadsheetDocument;
import com.gallabex.report.od.Table;
import com.gallabex.report.od.TableCell;
import com.gallabex.report.od.TableRow;

import de.brirotra.LookupService;
import de.brirotra.common.Country;
import de.brirotra.common.Language;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PushbackReader;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ImportHelper {

    /*
     * Only Adr. related
     */
    public static final String ADDRESS_PREFIX = "adr";

    public static final String ADDRESS_TYPE = "type";

    public static final String ORGANISATION = "organisation";
    public static final String ORGANISATION_LINE = "organisation.line";

    public static final String DEPARTMENT = "department";
    public static final String DEPARTMENT_LINE = "department.line";

    public static final String ADDRESSEE = "addressee";
    public static final String ADDRESSEE_LINE = "addressee.line";

    public static final String ADDRESS_FUNCTION = "function";
    public static final String ADDRESS_FUNCTION_LINE = "function.line";

    public static final String STREET = "street";
    public static final String STREET_LINE = "street.line";

    public static final String STREET_NUMBER = "street.number";

    public static final String ZIP = "zip";
    public static final String CITY = "city";
    public static final String STATE = "state";

    public static final String COUNTRY = "country";

    public static final String ADDRESS_LABEL = "label";
    public static final String ADDRESS_LABEL_LINE = "label.line";


    /**
     * Reads the number between the prefix and the first dot, so 'adr7.lastname' gives 7. Any
     * failure returns null instead of throwing: 'adr.city' has an empty number, and the same holds
     * for a name without a dot, non-digits or a null fieldName.
     */
    public static Integer getAddressNumber(String fieldName){
        // get nr of address. e.g. adr7.lastname
        Integer addressNumber = null;
        try {
            if (fieldName.startsWith(ADDRESS_PREFIX)) {
                int endIndex = fieldName.indexOf('.');
                String numberStr = fieldName.substring(3, endIndex);
                addressNumber = Integer.valueOf(numberStr);
            }
        } catch (Exception e) {
        }
        return addressNumber;
    }


    /**
     * Cache from trimmed input names to country keys; only successful lookups are stored, and keys
     * are case-sensitive.
     */
    protected Map<String, String> countryName2IdMap = new HashMap<String, String>();

    /**
     * Resolves in order: cache, then the two-letter code read in upper case, then lookup by full
     * name. For example ' de ' is trimmed to 'de' and read as 'DE'. A null name returns null, and
     * an unresolved one throws InvalidValuesException.
     */
    public String getCountryPK(String name) throws RemoteException, InvalidValuesException {
        String countryId = null;

        if (name != null) {
            name = name.trim();
            countryId = countryName2IdMap.get(name);
            if (countryId == null) {
                // Try an abbreviation
                if (name.length() == 2) {
                    Country country = LookupService.getCountryMgr().read(name.toUpperCase(Locale.ENGLISH));
                    if (country != null) {
                        countryId = country.getId();
                    }
                }
                if (countryId == null) {
                    countryId = LookupService.getCountryMgr().getCountryIdByName(name);
                }
                if (countryId == null) {
                    throw new InvalidValuesException("Unbekanntes Land: '" + name + "'");
                }
                else {
                    countryName2IdMap.put(name, countryId);
                }
            }
        }
        return countryId;
    }


    /**
     * Same scheme as the country cache, for language keys.
     */
    protected Map<String, String> languageName2PKMap = new HashMap<String, String>();

    /**
     * Mirrors getCountryPK, except that a two-letter code is read in lower case, e.g. 'DE' is read
     * as 'de'.
     */
    public String getLanguagePK(String name) throws RemoteException, InvalidValuesException {
        String languageId = null;

        if (name != null) {
            name = name.trim();
            languageId = languageName2PKMap.get(name);
            if (languageId == null) {
                // Try the abbreviation
                if (name.length() == 2) {
                    Language language = LookupService.getLanguageMgr().read(name.toLowerCase(Locale.ENGLISH));
                    if (language != null) {
                        languageId = language.getId();
                    }
                }
                if (languageId == null) {
                    languageId = LookupService.getLanguageMgr().getLanguageIdByName(name);
                }
                if (languageId == null) {
                    throw new InvalidValuesException("Unbekannte Sprache: '" + name + "'");
                }
                else {
                    languageName2PKMap.put(name, languageId);
                }
            }
        }

        return languageId;
    }

    
    /**
     * Null until the first non-null lookup, which loads every credit card type at once; names are
     * stored lower-cased.
     */
    protected Map<String, Long> creditCardTypeName2PKMap = null;
    
    /**
     * Searches for the CreditCardType by its name, ignoring case.
     * All credit card types are read once via the service and cached in a map.
     */
    public Long getCreditCardTypePK(String name) throws RemoteException, InvalidValuesException {
        Long creditCardTypePK = null;

        if (name != null) {
            if (creditCardTypeName2PKMap == null) {
                Map<String, Long> typeMap = new HashMap<String, Long>();
                List<CreditCardTypeVO> creditCardVOs = LookupService.getContactMgr().getCreditCardTypeVOs();
                for (CreditCardTypeVO creditCardTypeVO : creditCardVOs) {
                    // If two types share a name ignoring case, the one read later wins.
                    String key = creditCardTypeVO.getName().toLowerCase();
                    creditCardTypePK = creditCardTypeVO.getID();
                    typeMap.put(key, creditCardTypePK);
                }
                // Assigned only after the map is complete, so a failing service call leaves the
                // field null and the next call retries.
                creditCardTypeName2PKMap = typeMap;
            }
            creditCardTypePK = creditCardTypeName2PKMap.get(name.toLowerCase());
            if (creditCardTypePK == null) {
                throw new InvalidValuesException("Unbekannter Kreditkartentyp: '" + name + "'");
            }
        }

        return creditCardTypePK;
    }



    /**
     * Trims whitespace and removes at most one quote character (single or double) at each end,
     * mapping blank results to null. For example a cell holding "abc" with surrounding spaces
     * becomes abc, and a lone pair of quotes becomes null. Whitespace inside the quotes is kept.
     */
    public static String excelTrim(String value) {
        String result = null;
        if (value != null) {
            result = value.trim();
        }
        if (result == null) {
            return null;
        }

        // Strip leading and trailing quote characters
        if (result.length() > 0 && (result.charAt(0) == '\'' || result.charAt(0) == '"')) {
            result = result.substring(1);
        }
        if (result.length() > 0 && (result.charAt(result.length() - 1) == '\'' || result.charAt(result.length() - 1) == '"')) {
            result = result.substring(0, result.length() - 1);
        }

        if (result.length() == 0) {
            result = null;
        }
        return result;
    }



    /**
     * Reads the stream as UTF-8 and copies each CSV record into successive rows of the first
     * table, one text cell per field. An empty stream yields the empty document, and IO or
     * delimiter errors are rethrown as RuntimeException.
     */
    public static SpreadsheetDocument csv2ods(InputStream in) {

        try {
            SpreadsheetDocument spreadsheetDocument = SpreadsheetDocument.getEmptyInstance();
            SpreadsheetContent spreadsheetContent = spreadsheetDocument.getSpreadsheetContent();

            Table table = spreadsheetContent.getTable(0);

            InputStreamReader inputStreamReader = new InputStreamReader(in, "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);


            /*
             * Auto-Detect csv-values-separator
             */
            String header = bufferedReader.readLine();
            if (header == null) {
                // an empty file gives an empty sheet
                return spreadsheetDocument;
            }
            // Pushes the header line back so the parser reads it again as the first row.
            PushbackReader headerReader = new PushbackReader(bufferedReader, header.length() + 1);
            headerReader.unread((header + "\n").toCharArray());

            int commaCount = 0;
            int semicolonCount = 0;
            int tabCount = 0;
            for (int i = 0; i < header.length(); i++) {
                char c = header.charAt(i);
                if (c == ',') {
                    commaCount++;
                }
                else if (c == ';') {
                    semicolonCount++;
                }
                else if (c == '\t') {
                    tabCount++;
                }
            }
            // Comma is the default; semicolon wins only with strictly more occurrences than
            // commas, tab only with more than both. For example header 'a;b;c,d' has 2 semicolons
            // and 1 comma, so ';' is used; a tie keeps the earlier choice.
            char delimiter = ',';
            if (semicolonCount > commaCount) {
                delimiter = ';';
            }
            if (tabCount  > commaCount && tabCount > semicolonCount) {
                delimiter = '\t';
            }


            /*
             * read csv
             */
            CSVParser parser = new CSVParser(headerReader, delimiter);

            int rowIdx = 0;
            String[] line = parser.getLine();
            while (line != null) {
                // The row index counts parsed records from 0; each row gets exactly as many cells
                // as its record has fields, so rows may differ in length.
                TableRow tableRow = table.getTableRow(rowIdx++);
                for (int colIdx = 0; colIdx < line.length; colIdx++) {
                    TableCell tableCell = tableRow.getTableCell(colIdx);
                    tableCell.setValue(line[colIdx]);
                }
                System.out.println();

                line = parser.getLine();
            }

            return spreadsheetDocument;
        }
        catch (BadDelimiterException | IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
}
