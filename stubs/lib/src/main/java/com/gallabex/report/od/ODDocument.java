package com.gallabex.report.od;

import static com.gallabex.report.od.ODNamespaces.DRAW;
import static com.gallabex.report.od.ODNamespaces.OFFICE;
import static com.gallabex.report.od.ODNamespaces.TABLE;
import static com.gallabex.report.od.ODNamespaces.XLINK;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.jdom2.Attribute;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * An OpenDocument file (a zip): content.xml and styles.xml are read with JDOM, all other entries
 * are kept as they are. When written, the entry "mimetype" comes first and uncompressed, as
 * OpenDocument wants it.
 * <p>
 * <b>Filling a template</b> ({@link #setValues(Object, String)}): the data (a Map, such as an
 * ODRecord, whose entries become variables; any other object is the variable "data") is put into
 * the document's content and into the headers and footers:
 * <ul>
 * <li><code>${expression}</code> in a text is replaced by the value of the Groovy expression, evaluated
 * with the variables in a ScriptContext (see {@link ODContent#setScriptContext}). A spreadsheet cell
 * that holds nothing but one such expression takes the value typed: number, date or boolean.</li>
 * <li>A user field (text:user-field-get, text:user-field-decl) named like a variable, or like a
 * property path that starts with one ("participant.lastName"), shows its value.</li>
 * <li>A table (a sheet of a spreadsheet) or a section whose name is a variable holding a list (an
 * ODList, any Collection or array) is a list of records: the rows of the table that hold
 * expressions or user fields, or the whole section, are repeated once per element. In a copy the
 * keys of a Map element are variables as well, and the element itself is the variable
 * "record". In a spreadsheet, formulas, named ranges and charts that refer to the rows
 * are moved and widened accordingly.</li>
 * </ul>
 */
public abstract class ODDocument {

	private final ODType type;

	private final String language;

	private final ClassLoader classLoader;

	/**
	 * The zip entries by name, in the order of the file.
	 */
	private final Map<String, byte[]> entries = new LinkedHashMap<>();

	private final Document contentDocument;

	private final Document stylesDocument;

	/**
	 * Embedded objects (charts) whose content.xml was changed, by entry name.
	 */
	private final Map<String, Document> changedObjects = new LinkedHashMap<>();

	private final List<ChartRefreshParameter> chartRefreshParameters = new ArrayList<>();


	/**
	 * @param language the language of the values that the document is filled with (ISO 639), or
	 * null for the default locale's
	 * @param classLoader the class loader for the scripts and resource bundles of the filling, or
	 * null for the default
	 */
	protected ODDocument(ODType type, byte[] data, String language, ClassLoader classLoader) throws IOException, JDOMException {
		this.type = type;
		this.language = language;
		this.classLoader = classLoader;

		try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
			ZipEntry entry;
			while ((entry = zip.getNextEntry()) != null) {
				entries.put(entry.getName(), zip.readAllBytes());
			}
		}
		byte[] content = entries.get("content.xml");
		if (content == null) {
			throw new IOException("The data is no OpenDocument file: it has no content.xml");
		}
		contentDocument = parse(content);
		byte[] styles = entries.get("styles.xml");
		stylesDocument = styles != null ? parse(styles) : null;
		if (getBody() == null) {
			throw new IOException("The file is no OpenDocument " + type.name().toLowerCase() + ": content.xml has no office:" + type.getBodyElementName());
		}
	}


	protected ODDocument(ODType type, InputStream in, String language, ClassLoader classLoader) throws IOException, JDOMException {
		this(type, in.readAllBytes(), language, classLoader);
	}


	static Document parse(byte[] xml) throws JDOMException, IOException {
		SAXBuilder builder = new SAXBuilder();
		builder.setExpandEntities(false);
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		return builder.build(new ByteArrayInputStream(xml));
	}


	ODType getType() {
		return type;
	}


	String getLanguage() {
		return language;
	}


	ClassLoader getClassLoader() {
		return classLoader;
	}


	Document getStylesDocument() {
		return stylesDocument;
	}


	/**
	 * The element office:spreadsheet, office:text or office:drawing of content.xml.
	 */
	Element getBody() {
		Element body = contentDocument.getRootElement().getChild("body", OFFICE);
		return body != null ? body.getChild(type.getBodyElementName(), OFFICE) : null;
	}


	/**
	 * The content that is filled, with the ScriptContext used.
	 */
	abstract ODContent getContent();


	/**
	 * Fills the document with the data, as the class comment tells.
	 *
	 * @param logInfo tells in error messages what the document was filled for
	 */
	public void setValues(Object data, String logInfo) throws ReportGenerationException {
		getContent().setValues(data, logInfo);
	}


	/**
	 * The document as an OpenDocument file.
	 */
	public byte[] getDocumentData() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			byte[] mimetype = entries.get("mimetype");
			if (mimetype == null) {
				mimetype = type.getMimeType().getBytes(StandardCharsets.US_ASCII);
			}
			ZipEntry mimetypeEntry = new ZipEntry("mimetype");
			mimetypeEntry.setMethod(ZipEntry.STORED);
			mimetypeEntry.setSize(mimetype.length);
			mimetypeEntry.setCompressedSize(mimetype.length);
			CRC32 crc = new CRC32();
			crc.update(mimetype);
			mimetypeEntry.setCrc(crc.getValue());
			zip.putNextEntry(mimetypeEntry);
			zip.write(mimetype);
			zip.closeEntry();

			for (Map.Entry<String, byte[]> entry : entries.entrySet()) {
				String name = entry.getKey();
				if ("mimetype".equals(name)) {
					continue;
				}
				byte[] bytes = entry.getValue();
				if ("content.xml".equals(name)) {
					bytes = serialize(contentDocument);
				}
				else if ("styles.xml".equals(name) && stylesDocument != null) {
					bytes = serialize(stylesDocument);
				}
				else if (changedObjects.containsKey(name)) {
					bytes = serialize(changedObjects.get(name));
				}
				zip.putNextEntry(new ZipEntry(name));
				if (!name.endsWith("/")) {
					zip.write(bytes);
				}
				zip.closeEntry();
			}
		}
		return out.toByteArray();
	}


	/**
	 * Writes the document as an OpenDocument file.
	 */
	public void saveDocumentData(File file) throws IOException {
		Files.write(file.toPath(), getDocumentData());
	}


	private static byte[] serialize(Document document) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new XMLOutputter(Format.getRawFormat().setEncoding("UTF-8")).output(document, out);
		return out.toByteArray();
	}


	/**
	 * The charts whose ranges were changed by filling, or null if there are none.
	 */
	ChartRefreshParameter[] getChartRefreshParameterArray() {
		return chartRefreshParameters.isEmpty() ? null : chartRefreshParameters.toArray(new ChartRefreshParameter[0]);
	}


	/**
	 * Moves the references to the rows of a sheet everywhere in the document: in formulas,
	 * named ranges, validations, and in the ranges of charts.
	 */
	void shiftReferences(ReferenceShifter shifter) throws IOException, JDOMException {
		shiftReferences(contentDocument.getRootElement(), shifter, null);
	}


	private void shiftReferences(Element element, ReferenceShifter shifter, String ownSheet) throws IOException, JDOMException {
		if (TABLE.equals(element.getNamespace()) && "table".equals(element.getName())
			&& element.getParentElement() != null && OFFICE.equals(element.getParentElement().getNamespace())) {
			ownSheet = element.getAttributeValue("name", TABLE);
		}
		for (Attribute attribute : element.getAttributes()) {
			String name = attribute.getName();
			String value = attribute.getValue();
			String shifted = value;
			if (isFormulaAttribute(name)) {
				shifted = shifter.shiftFormula(value, ownSheet, -1);
			}
			else if (isAddressAttribute(name)) {
				shifted = shifter.shiftAddresses(value, ownSheet);
			}
			if (!shifted.equals(value)) {
				attribute.setValue(shifted);
				if (DRAW.equals(element.getNamespace()) && "object".equals(element.getName())) {
					chartChanged(element, shifter, shifted);
				}
			}
		}
		for (Element child : element.getChildren()) {
			shiftReferences(child, shifter, ownSheet);
		}
	}


	/**
	 * Moves the references in the formulas of a copy of rows.
	 */
	static void shiftCopyReferences(Element element, ReferenceShifter shifter, String sheet, int copyOffset) {
		for (Attribute attribute : element.getAttributes()) {
			if (isFormulaAttribute(attribute.getName())) {
				attribute.setValue(shifter.shiftFormula(attribute.getValue(), sheet, copyOffset));
			}
		}
		for (Element child : element.getChildren()) {
			shiftCopyReferences(child, shifter, sheet, copyOffset);
		}
	}


	private static boolean isFormulaAttribute(String name) {
		return "formula".equals(name) || "expression".equals(name) || "condition".equals(name);
	}


	private static boolean isAddressAttribute(String name) {
		return name.endsWith("cell-range-address") || name.endsWith("cell-address") || name.endsWith("range-address")
			|| "notify-on-update-of-ranges".equals(name);
	}


	/**
	 * Moves the ranges inside the chart object and notes the chart for refresh.
	 */
	private void chartChanged(Element object, ReferenceShifter shifter, String ranges) throws IOException, JDOMException {
		String href = object.getAttributeValue("href", XLINK);
		String chartName = "chart";
		Element frame = object.getParentElement();
		if (frame != null && frame.getAttributeValue("name", DRAW) != null) {
			chartName = frame.getAttributeValue("name", DRAW);
		}
		if (href != null) {
			String path = href.startsWith("./") ? href.substring(2) : href;
			if (path.endsWith("/")) {
				path = path.substring(0, path.length() - 1);
			}
			String entryName = path + "/content.xml";
			Document chart = changedObjects.get(entryName);
			if (chart == null && entries.containsKey(entryName)) {
				chart = parse(entries.get(entryName));
			}
			if (chart != null) {
				shiftChartReferences(chart.getRootElement(), shifter);
				changedObjects.put(entryName, chart);
			}
			if (frame == null || frame.getAttributeValue("name", DRAW) == null) {
				chartName = path;
			}
		}
		String name = chartName;
		chartRefreshParameters.removeIf(parameter -> parameter.getChartName().equals(name));
		chartRefreshParameters.add(new ChartRefreshParameter(chartName, ranges));
	}


	private static void shiftChartReferences(Element element, ReferenceShifter shifter) {
		for (Attribute attribute : element.getAttributes()) {
			if (isAddressAttribute(attribute.getName())) {
				attribute.setValue(shifter.shiftAddresses(attribute.getValue(), null));
			}
		}
		for (Element child : element.getChildren()) {
			shiftChartReferences(child, shifter);
		}
	}

}
