/*
 * Turns the selected participant ID into barcode text after the row is loaded; the field can be
 * selected but not filtered.
 */
package com.gallabex.messeinfo.contact.sql;

import com.gallabex.messeinfo.contact.ContactLabel;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.StringIDSQLField;
import com.gallabex.util.BarCodeHelper;
import com.gallabex.util.TypeHelper;
import com.gallabex.util.Vigenere;
import com.gallabex.util.exception.ErrorMessageException;

import java.util.List;

public class Barcode128BWillSQLField extends StringIDSQLField {
	private static final long serialVersionUID = 1L;

	public Barcode128BWillSQLField(List<SQLFieldPath> pathList) {
		super(
			// key
			"barcode128BWill",

			// column
			"ps.ID", // must be a unique column

			// (is) selectable
			true,

			// filterable
			false,

			// label
			ContactLabel.Barcode128BWill,

			// pathList
			pathList
		);
	}


	@Override
	public boolean hasExtendedData() {
		return true;
	}


	@Override
	public Object getExtendedData(Object value) throws ErrorMessageException {
		try {
			// The ID is converted to a Long, encoded as a Vigenere string and prefixed with "P".
			// BarCodeHelper then turns the result into the barcode text that is returned.
			Long id = TypeHelper.toLong(value);
			String vigenere = Vigenere.toVigenereString(id);
			String barcode = "P" + vigenere;
			if (barcode != null) {
				barcode = BarCodeHelper.getBarcodeCode128BWill(barcode);
			}
			return barcode;

		}
		catch (Exception e) {
			// A conversion failure is thrown as ErrorMessageException.
			throw new ErrorMessageException(e);
		}
	}

}
