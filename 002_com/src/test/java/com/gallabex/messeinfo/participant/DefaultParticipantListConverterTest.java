/*
 * Checks DefaultParticipantListConverter, which turns each result row into a list with one entry
 * per select field. For fields with extended data the raw column is replaced: an id becomes a Code
 * 128B barcode, a language data string a LanguageString, and a list of invoice dates an
 * I18NString. The test also checks that InvoiceDateSQLField rejects an invalid date.
 */
package com.gallabex.messeinfo.participant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.sql.AbstractPersonSearch;
import com.gallabex.messeinfo.contact.sql.PersonSearch;
import com.gallabex.messeinfo.invoice.sql.InvoiceDateSQLField;
import com.gallabex.messeinfo.kernel.interfaces.ResultSetRows;
import com.gallabex.messeinfo.kernel.interfaces.SQLField;
import com.gallabex.util.BarCodeHelper;
import com.gallabex.util.Vigenere;
import com.gallabex.util.exception.ErrorMessageException;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;

/**
 * Result rows of a participant list, with the extended data of the fields that have it.
 */
class DefaultParticipantListConverterTest {

	@Test
	void rowsHoldTheFieldValuesAndTheExtendedDataInPlaceOfTheRawColumn() throws Exception {
		// A field for the invoice dates under the accountancy path.
		SQLField invoiceDates = new InvoiceDateSQLField(AbstractPersonSearch.PATH_LIST_ACCOUNTANCY);
		List<SQLField> selectFields = Arrays.asList(PersonSearch.LAST_NAME, AbstractPersonSearch.BARCODE128BWILL, PersonSearch.NATIONALITY_NAME, invoiceDates);
		// The nationality column holds the data string of a LanguageString, as stored.
		String germany = new LanguageString("de", "Deutschland").getDataString();

		// Four columns, one for each of the four select fields and in their order.
		@SuppressWarnings("unchecked")
		List<List<Object>> rows = (List<List<Object>>) new DefaultParticipantListConverter(selectFields).convert(ResultSetRows.of(4,
				new Object[] { "Meier", 42L, germany, "03.02.2024, 01.02.2024, 03.02.2024" },
				new Object[] { "Mayer", 43L, null, null }));

		assertEquals(2, rows.size());
		List<Object> first = rows.get(0);
		assertEquals("Meier", first.get(0));
		assertEquals(BarCodeHelper.getBarcodeCode128BWill("P" + Vigenere.toVigenereString(42L)), first.get(1));
		// The raw column 42 is replaced by the barcode of "P" plus the Vigenere text of the id;
		// the nationality comes back as a LanguageString.
		assertEquals("Deutschland", ((LanguageString) first.get(2)).getString("de"));
		// each invoice date once, in order of time
		assertEquals("01.02.2024, 03.02.2024", ((I18NString) first.get(3)).getString(Locale.GERMANY));

		// Null nationality and dates stay null, while the barcode is still built from the id 43.
		assertEquals(Arrays.asList("Mayer", BarCodeHelper.getBarcodeCode128BWill("P" + Vigenere.toVigenereString(43L)), null, null), rows.get(1));
	}


	@Test
	void extendedDataOfAnUnreadableDateListIsAnError() throws Exception {
		SQLField invoiceDates = new InvoiceDateSQLField(AbstractPersonSearch.PATH_LIST_ACCOUNTANCY);
		// An empty date list gives null rather than an error.
		assertNull(invoiceDates.getExtendedData(""));
		// 31.02.2024 is no real date, so it is rejected and not rolled over to March.
		assertThrows(ErrorMessageException.class, () -> invoiceDates.getExtendedData("01.02.2024, 31.02.2024"));
	}

}
