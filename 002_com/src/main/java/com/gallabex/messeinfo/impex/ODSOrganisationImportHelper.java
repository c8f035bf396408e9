/*
 * Extends the person import with the four organisation name columns name1 to name4.
 * initColumnNameSet registers them after the parent's columns. set first lets the parent handle a
 * cell and tries these columns only when the parent reports it unhandled. Its boolean result tells
 * the caller whether either level handled the column.
 */
package com.gallabex.messeinfo.impex;

import com.gallabex.messeinfo.contact.AbstractPerson;
import com.gallabex.messeinfo.contact.Organisation;
import com.gallabex.report.od.TableCell;
import com.gallabex.report.od.TableRow;
import com.gallabex.util.exception.ErrorMessageException;

public abstract class ODSOrganisationImportHelper extends ODSAbstractPersonImportHelper {

    public ODSOrganisationImportHelper(String path, String language) {
        super(path, language);
    }


    @Override
    protected void initColumnNameSet() {
        super.initColumnNameSet();

        addColumnName("name1");
        addColumnName("name2");
        addColumnName("name3");
        addColumnName("name4");
    }


    @Override
    protected boolean set(AbstractPerson abstractPerson, int columnIdx, String columnName, TableRow tableRow, TableCell tableCell) throws ErrorMessageException {
        boolean success = super.set(abstractPerson, columnIdx, columnName, tableRow, tableCell);

        // Only reached when the parent left the column unhandled and both a cell and a column name
        // are present; otherwise the parent's result is returned as is.
        if ( ! success && tableCell != null & columnName != null) {
            success = true;   // assume success for this column

            // Any exception inside is wrapped in ErrorMessageException, including a failed cast
            // when the row object is not an Organisation.
            try {
	            Organisation organisation = (Organisation) (Object) abstractPerson;

	            if ("name1".equals(columnName)) {
	                organisation.setName1(tableCell.getValueAsString());
	            }
	            else if ("name2".equals(columnName)) {
	                organisation.setName2(tableCell.getValueAsString());
	            }
	            else if ("name3".equals(columnName)) {
	                organisation.setName3(tableCell.getValueAsString());
	            }
	            else if ("name4".equals(columnName)) {
	                organisation.setName4(tableCell.getValueAsString());
	            }
	            else {
	                success = false;    // column not handled here => inform caller
	            }
            }
            catch (Exception e) {
            	throw new ErrorMessageException(e);
            }
        }

        return success;
    }


}
