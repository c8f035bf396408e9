/*
 * Tests the parts of ImportHelper that run without a server. csv2ods turns CSV bytes into a
 * spreadsheet whose first table holds the header as row 0 and then one row per line, using the
 * delimiter that occurs most often in the header. excelTrim cleans a cell text, and
 * getAddressNumber reads the number from an adrN. column prefix. The csv and row helpers read the
 * first table and one of its rows back as strings.
 */
package com.gallabex.messeinfo.impex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.gallabex.report.od.Table;
import com.gallabex.report.od.TableRow;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The parts of the import that need no server: CSV to spreadsheet, cell texts, address
 * columns.
 */
class ImportHelperTest {

	/**
	 * The text is encoded as UTF-8, so umlauts must come through intact.
	 */
	private static Table csv(String text) {
		return ImportHelper.csv2ods(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)))
			.getSpreadsheetContent().getTable(0);
	}


	private static List<String> row(Table table, int index) {
		List<String> values = new ArrayList<>();
		TableRow row = table.getTableRow(index);
		for (int i = 0; i < row.getTableCells().size(); i++) {
			values.add(row.getTableCell(i).getValueAsString());
		}
		return values;
	}


	@Test
	void csvBecomesTheFirstSheetWithTheHeaderAsRowZero() {
		// The quoted first field holds the delimiter, which must stay inside the cell.
		Table table = csv("lastName;firstName;adr1.city\n\"M\u00fcller; Sohn\";Anna;K\u00f6ln\nBerg;;Bonn\n");

		assertEquals(List.of("lastName", "firstName", "adr1.city"), row(table, 0));
		assertEquals(List.of("M\u00fcller; Sohn", "Anna", "K\u00f6ln"), row(table, 1));
		assertEquals("Berg", table.getTableRow(2).getTableCell(0).getValueAsString());
		// An empty field between two delimiters reads back as null, not as an empty string.
		assertNull(table.getTableRow(2).getTableCell(1).getValueAsString());
		// The header and two lines make three rows; the final newline adds no row.
		assertEquals(3, table.getTableRows().size());
	}


	@Test
	void theDelimiterIsTheMostFrequentOneOfTheHeaderWithCommaWinningTies() {
		// Two tabs beat one semicolon, so c;d stays one cell.
		assertEquals(List.of("a", "b", "c;d"), row(csv("a\tb\tc;d\nx\ty\n"), 0));
		// Comma is chosen, so a;b stays one cell and the quoted c,d stays whole.
		assertEquals(List.of("a;b", "c,d"), row(csv("a;b,\"c,d\"\n"), 0));
		// Two commas beat one semicolon.
		assertEquals(List.of("a", "b;c", "d"), row(csv("a,b;c,d\n"), 0));
	}


	@Test
	void anEmptyCsvGivesAnEmptySheet() {
		assertEquals(0, csv("").getTableRows().size());
	}


	/**
	 * An upload stream may hand the text over in small pieces; the header is still row 0.
	 */
	@Test
	void aCsvThatArrivesInSmallPiecesKeepsItsHeader() {
		// Each read returns at most 4 bytes and available reports 0, so the reader has to keep
		// reading until the end of the stream.
		InputStream pieces = new ByteArrayInputStream("lastName,firstName\nBerg,Anna\n".getBytes(StandardCharsets.UTF_8)) {
			@Override
			public synchronized int read(byte[] b, int off, int len) {
				return super.read(b, off, Math.min(len, 4));
			}

			@Override
			public synchronized int available() {
				return 0;
			}
		};
		Table table = ImportHelper.csv2ods(pieces).getSpreadsheetContent().getTable(0);

		assertEquals(List.of("lastName", "firstName"), row(table, 0));
		assertEquals(List.of("Berg", "Anna"), row(table, 1));
	}


	@Test
	void excelTrimDropsSpacesAndOneQuoteAtEachEnd() {
		// The spaces go first, then one leading quote and one trailing double quote.
		assertEquals("Berlin", ImportHelper.excelTrim("  'Berlin\"  "));
		// Only one quote is removed at each end.
		assertEquals("'x'", ImportHelper.excelTrim("''x''"));
		// Once the spaces and the single quote are gone nothing is left, which gives null.
		assertNull(ImportHelper.excelTrim(" ' "));
		assertNull(ImportHelper.excelTrim(null));
	}


	@Test
	void addressNumberComesFromTheColumnPrefix() {
		// The number is the digits between adr and the first dot; without digits the result is
		// null.
		assertEquals(Integer.valueOf(7), ImportHelper.getAddressNumber("adr7.lastname"));
		assertEquals(Integer.valueOf(2), ImportHelper.getAddressNumber("adr2.street.line3"));
		assertNull(ImportHelper.getAddressNumber("adr.city"));
		assertNull(ImportHelper.getAddressNumber("address"));
		assertNull(ImportHelper.getAddressNumber(null));
	}

}
