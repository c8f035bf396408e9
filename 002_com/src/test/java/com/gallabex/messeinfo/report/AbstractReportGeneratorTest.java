/*
 * Tests a report generator built on AbstractReportGenerator, using a small participant report. A
 * subclass supplies fixed data, an optional default template and an optional converter proxy, and
 * each test builds a minimal OpenDocument zip in memory to use as the template. Each test calls
 * generate with a request from request(), then reads the result back through SpreadsheetDocument
 * or inspects the job the proxy received. An ods request is expected to return the filled template
 * unconverted; any other format passes the filled ods bytes to the proxy and renames the file by
 * format. The last test converts for real only when an soffice executable is on PATH.
 */
package com.gallabex.messeinfo.report;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.i18n.I18NMessageException;
import com.gallabex.report.DocumentContainer;
import com.gallabex.report.od.ODList;
import com.gallabex.report.od.ODRecord;
import com.gallabex.report.od.ReportGenerationException;
import com.gallabex.report.od.SpreadsheetContent;
import com.gallabex.report.od.SpreadsheetDocument;
import com.gallabex.report.od.Table;
import com.gallabex.report.oo.OpenOfficeProxy;
import com.gallabex.report.ooservice.OOJob;
import com.gallabex.report.parameter.DefaultReportParameter;
import com.gallabex.xml.XMLContainer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;

/**
 * Fill an OpenDocument template and convert it.
 */
class AbstractReportGeneratorTest {

	/**
	 * Binds the office, table and text prefixes that both content.xml bodies use; without these
	 * declarations the template XML would not be namespace well-formed.
	 */
	private static final String NAMESPACES =
		" xmlns:office='urn:oasis:names:tc:opendocument:xmlns:office:1.0'"
		+ " xmlns:table='urn:oasis:names:tc:opendocument:xmlns:table:1.0'"
		+ " xmlns:text='urn:oasis:names:tc:opendocument:xmlns:text:1.0' office:version='1.2'";


	/**
	 * A report that lists participants; the proxy, if set, stands for the configured converter.
	 */
	private static class ParticipantReportGenerator extends AbstractReportGenerator {

		/**
		 * When null, getOpenOfficeProxy falls back to the base class, which the soffice test
		 * relies on. The other tests set a lambda that either fails or records the job.
		 */
		OpenOfficeProxy proxy;
		/**
		 * Returned by getDefaultTemplate. The third test first leaves it null to provoke the
		 * missing-template error, then sets it.
		 */
		DocumentContainer defaultTemplate;

		@Override
		public Object getReportData(XMLContainer reportRequest) {
			// Each record's keys match the ${lastName} and ${fee} placeholders in the participants
			// table's row, and the tests expect one filled row per record: two here.
			ODList participants = new ODList();
			participants.add(record("Adler", "120.50"));
			participants.add(record("Berg", "80"));
			Map<String, Object> data = new HashMap<>();
			// Reads eventPK back from the request XML, so a request built with 7L yields the title
			// checked in the first test.
			data.put("title", "Teilnehmer von Event " + new DefaultReportParameter(reportRequest).getRootChildElementValue("eventPK"));
			data.put("participants", participants);
			return data;
		}

		@Override
		public DocumentContainer getDefaultTemplate() {
			return defaultTemplate;
		}

		@Override
		protected OpenOfficeProxy getOpenOfficeProxy() throws I18NMessageException, ReportGenerationException {
			return proxy != null ? proxy : super.getOpenOfficeProxy();
		}

		private static ODRecord record(String lastName, String fee) {
			ODRecord record = new ODRecord();
			record.put("lastName", lastName);
			// Stored as BigDecimal, so the cell is read back with getValueAsBigDecimal.
			record.put("fee", new BigDecimal(fee));
			return record;
		}
	}


	/**
	 * Builds the request XML with language de, the given format and eventPK 7. The format decides
	 * whether generate converts: ods stays, xls97 and pdf are converted.
	 */
	private static XMLContainer request(String format) {
		DefaultReportParameter parameter = new DefaultReportParameter();
		parameter.setLanguage("de");
		parameter.setFormat(format);
		parameter.setRootChildElementValue("eventPK", 7L);
		return parameter.getXMLContainer();
	}


	private static String cell(String text) {
		// Inserts text unescaped into a string-typed cell, so callers pass only placeholder or
		// plain text without markup characters.
		return "<table:table-cell office:value-type='string'><text:p>" + text + "</text:p></table:table-cell>";
	}


	private static DocumentContainer spreadsheetTemplate() throws IOException {
		// Three tables: Report holds the title placeholder, participants holds one template row
		// with two placeholders, and SampleData holds a fixed row. The first test expects a third
		// table to be absent from the result.
		String content = "<office:document-content" + NAMESPACES + "><office:body><office:spreadsheet>"
			+ "<table:table table:name='Report'><table:table-row>" + cell("${title}") + "</table:table-row></table:table>"
			+ "<table:table table:name='participants'><table:table-row>" + cell("${lastName}") + cell("${fee}") + "</table:table-row></table:table>"
			+ "<table:table table:name='SampleData'><table:table-row>" + cell("Muster") + "</table:table-row></table:table>"
			+ "</office:spreadsheet></office:body></office:document-content>";
		// The file name's stem is kept and its extension follows the output format, for example
		// participantList.ods becomes participantList.xls for xls97.
		return new DocumentContainer(zip("application/vnd.oasis.opendocument.spreadsheet", content), "participantList.ods");
	}


	private static DocumentContainer textTemplate() throws IOException {
		// A text document whose only paragraph holds the title placeholder, used for the pdf
		// conversion.
		String content = "<office:document-content" + NAMESPACES + "><office:body><office:text>"
			+ "<text:p>${title}</text:p></office:text></office:body></office:document-content>";
		return new DocumentContainer(zip("application/vnd.oasis.opendocument.text", content), "letter.odt");
	}


	private static byte[] zip(String mimeType, String content) throws IOException {
		String manifest = "<manifest:manifest xmlns:manifest='urn:oasis:names:tc:opendocument:xmlns:manifest:1.0' manifest:version='1.2'>"
			+ "<manifest:file-entry manifest:full-path='/' manifest:media-type='" + mimeType + "'/>"
			+ "<manifest:file-entry manifest:full-path='content.xml' manifest:media-type='text/xml'/></manifest:manifest>";
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			// The mimetype entry comes first, as OpenDocument packaging expects at the start of
			// the archive; its content is the bare media type in ASCII.
			zip.putNextEntry(new ZipEntry("mimetype"));
			zip.write(mimeType.getBytes(StandardCharsets.US_ASCII));
			zip.putNextEntry(new ZipEntry("content.xml"));
			zip.write(content.getBytes(StandardCharsets.UTF_8));
			// The manifest lists the package root with the media type and content.xml as text/xml.
			zip.putNextEntry(new ZipEntry("META-INF/manifest.xml"));
			zip.write(manifest.getBytes(StandardCharsets.UTF_8));
		}
		// Read only after the try block, because closing the ZipOutputStream writes the central
		// directory; bytes taken earlier would form an incomplete archive.
		return out.toByteArray();
	}


	private static boolean sofficeOnPath() {
		// A missing PATH becomes an empty string. Each non-empty entry is checked for an
		// executable file named soffice, and the first hit returns true.
		for (String dir : System.getenv().getOrDefault("PATH", "").split(File.pathSeparator)) {
			if (!dir.isEmpty() && new File(dir, "soffice").canExecute()) {
				return true;
			}
		}
		return false;
	}


	@Test
	void fillsTheSpreadsheetTemplateAndReturnsItWithoutConversion() throws Exception {
		ParticipantReportGenerator generator = new ParticipantReportGenerator();
		// Any call to the proxy fails the test, which shows that ods output skips conversion.
		generator.proxy = job -> {
			throw new AssertionError("no conversion expected");
		};

		DocumentContainer result = generator.generate(request("ods"), spreadsheetTemplate());

		assertEquals("participantList.ods", result.getFileName());
		SpreadsheetContent content = new SpreadsheetDocument(result.getContent(), null, null).getSpreadsheetContent();
		assertEquals("Teilnehmer von Event 7", content.getTable(0).getTableRow(0).getTableCell(0).getValueAsString());
		Table participants = content.getTable(1);
		assertEquals("Adler", participants.getTableRow(0).getTableCell(0).getValueAsString());
		// compareTo ignores scale, so 120.50 matches a cell value read back as 120.5, where equals
		// would not.
		assertEquals(0, new BigDecimal("120.50").compareTo(participants.getTableRow(0).getTableCell(1).getValueAsBigDecimal()));
		assertEquals("Berg", participants.getTableRow(1).getTableCell(0).getValueAsString());
		// the sheet of sample data is removed from the result
		assertThrows(IndexOutOfBoundsException.class, () -> content.getTable(2));
	}


	@Test
	void anotherFormatSendsTheFilledDocumentToTheProxy() throws Exception {
		// A one-element array lets the lambda store the job, since a captured local variable must
		// be effectively final.
		OOJob[] sent = new OOJob[1];
		ParticipantReportGenerator generator = new ParticipantReportGenerator();
		generator.proxy = job -> {
			sent[0] = job;
			return "converted".getBytes(StandardCharsets.US_ASCII);
		};
		XMLContainer request = request("xls97");

		DocumentContainer result = generator.generate(request, spreadsheetTemplate());

		// The job is expected to carry ods as the input format, the requested format as output,
		// the request's XML string as meta info and no chart refresh parameters.
		assertEquals("ods", sent[0].getInputFormat());
		assertEquals("xls97", sent[0].getOutputFormat());
		assertEquals(request.toString(), sent[0].getMetaInfo());
		assertNull(sent[0].getChartRefreshParameters());
		// Decoding the job's data shows that the template was filled before it was sent to the
		// proxy.
		SpreadsheetContent filled = new SpreadsheetDocument(sent[0].getData(), null, null).getSpreadsheetContent();
		assertEquals("Adler", filled.getTable(1).getTableRow(0).getTableCell(0).getValueAsString());
		// The target extension comes from the format: xls97 gives .xls.
		assertEquals("participantList.xls", result.getFileName());
		assertEquals("converted", new String(result.getContent(), StandardCharsets.US_ASCII));
	}


	@Test
	void withoutTemplateTheDefaultOneIsUsedAndItsAbsenceFails() throws Exception {
		ParticipantReportGenerator generator = new ParticipantReportGenerator();
		// With a null template and no default template set, generate is expected to fail with
		// ReportGenerationException.
		ReportGenerationException e = assertThrows(ReportGenerationException.class, () -> generator.generate(request("ods"), null));
		Throwable cause = e;
		// Walks to the innermost cause, whose message is checked. The self-reference check stops
		// at an exception that names itself as its cause.
		while (cause.getCause() != null && cause.getCause() != cause) {
			cause = cause.getCause();
		}
		assertTrue(cause.getMessage().contains("No template found"), cause.getMessage());

		// Once a default template exists, the same null-template call succeeds and returns its
		// file name unconverted.
		generator.defaultTemplate = spreadsheetTemplate();
		generator.proxy = job -> {
			throw new AssertionError("no conversion expected");
		};
		assertEquals("participantList.ods", generator.generate(request("ods"), null).getFileName());
	}


	@Test
	void convertsTheFilledTextTemplateWithLibreOffice() throws Exception {
		// Skips rather than fails on machines without an soffice executable; the proxy stays
		// unset, so the base class converter is used.
		Assumptions.assumeTrue(sofficeOnPath(), "LibreOffice (soffice) is not on the PATH");
		ParticipantReportGenerator generator = new ParticipantReportGenerator();

		DocumentContainer result = generator.generate(request("pdf"), textTemplate());

		assertNotNull(result.getContent());
		// The stem of letter.odt is kept with the pdf extension.
		assertEquals("letter.pdf", result.getFileName());
		// Every PDF file begins with the bytes %PDF, so this confirms that a real conversion
		// produced the content.
		assertEquals("%PDF", new String(result.getContent(), 0, 4, StandardCharsets.US_ASCII));
	}

}
