package com.gallabex.report.od;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.jdom2.JDOMException;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * A spreadsheet (.ods): its sheets are read as tables of typed cells, and it can be filled as a
 * report template (see {@link ODDocument}).
 */
public class SpreadsheetDocument extends ODDocument {

	private static final String EMPTY_CONTENT =
		"<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
		+ "<office:document-content"
		+ " xmlns:office=\"urn:oasis:names:tc:opendocument:xmlns:office:1.0\""
		+ " xmlns:table=\"urn:oasis:names:tc:opendocument:xmlns:table:1.0\""
		+ " xmlns:text=\"urn:oasis:names:tc:opendocument:xmlns:text:1.0\""
		+ " office:version=\"1.2\">"
		+ "<office:body><office:spreadsheet>"
		+ "<table:table table:name=\"Sheet1\"><table:table-column/><table:table-row><table:table-cell/></table:table-row></table:table>"
		+ "</office:spreadsheet></office:body>"
		+ "</office:document-content>";

	private static final String EMPTY_MANIFEST =
		"<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
		+ "<manifest:manifest xmlns:manifest=\"urn:oasis:names:tc:opendocument:xmlns:manifest:1.0\" manifest:version=\"1.2\">"
		+ "<manifest:file-entry manifest:full-path=\"/\" manifest:version=\"1.2\" manifest:media-type=\"application/vnd.oasis.opendocument.spreadsheet\"/>"
		+ "<manifest:file-entry manifest:full-path=\"content.xml\" manifest:media-type=\"text/xml\"/>"
		+ "</manifest:manifest>";

	private final SpreadsheetContent spreadsheetContent;


	/**
	 * @param language the language of the values the document is filled with, or null
	 * @param classLoader the class loader for filling, or null
	 */
	public SpreadsheetDocument(byte[] data, String language, ClassLoader classLoader) throws IOException, JDOMException, IllegalRowRangeException {
		super(ODType.SPREADSHEET, data, language, classLoader);
		spreadsheetContent = new SpreadsheetContent(this);
	}


	public SpreadsheetDocument(InputStream in, String language, ClassLoader classLoader) throws IOException, JDOMException, IllegalRowRangeException {
		super(ODType.SPREADSHEET, in, language, classLoader);
		spreadsheetContent = new SpreadsheetContent(this);
	}


	/**
	 * A new spreadsheet with one empty sheet.
	 */
	public static SpreadsheetDocument getEmptyInstance() {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try (ZipOutputStream zip = new ZipOutputStream(out)) {
				zip.putNextEntry(new ZipEntry("content.xml"));
				zip.write(EMPTY_CONTENT.getBytes(StandardCharsets.UTF_8));
				zip.closeEntry();
				zip.putNextEntry(new ZipEntry("META-INF/manifest.xml"));
				zip.write(EMPTY_MANIFEST.getBytes(StandardCharsets.UTF_8));
				zip.closeEntry();
			}
			// the entry "mimetype" is written first by getDocumentData()
			return new SpreadsheetDocument(out.toByteArray(), null, null);
		}
		catch (IOException | JDOMException | IllegalRowRangeException e) {
			throw new IllegalStateException("The empty spreadsheet can not be made", e);
		}
	}


	public SpreadsheetContent getSpreadsheetContent() {
		return spreadsheetContent;
	}


	@Override
	ODContent getContent() {
		return spreadsheetContent;
	}


	/**
	 * Removes the sheet with the name; nothing happens if there is none.
	 */
	public void removeTable(String name) {
		spreadsheetContent.removeTable(name);
	}


	/**
	 * The charts whose data ranges changed while the document was filled, or null if none did.
	 */
	public ChartRefreshParameter[] getChartRefreshParameters() {
		return getChartRefreshParameterArray();
	}

}
