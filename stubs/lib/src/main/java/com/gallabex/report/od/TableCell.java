package com.gallabex.report.od;

import static com.gallabex.report.od.ODNamespaces.CALCEXT;
import static com.gallabex.report.od.ODNamespaces.OFFICE;
import static com.gallabex.report.od.ODNamespaces.TABLE;
import static com.gallabex.report.od.ODNamespaces.TEXT;

import com.gallabex.time.I18NDate;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jdom2.Content;
import org.jdom2.Element;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * One cell of a table (table:table-cell, or table:covered-table-cell under a merged cell). The
 * value is read by the cell's office:value-type: float, percentage and currency as BigDecimal,
 * date as Date, time as Duration, boolean as Boolean, string and untyped cells as their text.
 * The typed getters also take a text cell whose text is the value in OpenDocument's own notation
 * (e.g. "12.5", "2024-05-31", "true"), as a CSV import gives them; any other mismatch throws
 * IncompatibleCellTypeException. An empty cell gives null.
 */
public class TableCell {

	private static final String[] VALUE_ATTRIBUTES = {
		"value-type", "value", "date-value", "time-value", "boolean-value", "string-value", "currency"
	};

	private final Element element;

	private final ODType type;


	/**
	 * A new empty cell, to be added to a row with {@link TableRow#addCell(int, TableCell)}.
	 */
	public TableCell(ODType type) {
		this(new Element("table-cell", TABLE), type);
		if (type == ODType.TEXT) {
			element.addContent(new Element("p", TEXT));
		}
	}


	TableCell(Element element, ODType type) {
		this.element = element;
		this.type = type;
	}


	Element getElement() {
		return element;
	}


	private String getValueType() {
		return element.getAttributeValue("value-type", OFFICE);
	}


	private boolean isNumberType(String valueType) {
		return "float".equals(valueType) || "percentage".equals(valueType) || "currency".equals(valueType);
	}


	/**
	 * True if the cell has no value, no formula and no text.
	 */
	public boolean isEmpty() {
		return isEmpty(element);
	}


	static boolean isEmpty(Element cell) {
		if (cell.getAttribute("value-type", OFFICE) != null || cell.getAttribute("formula", TABLE) != null) {
			return false;
		}
		for (Element child : cell.getChildren()) {
			if (TEXT.equals(child.getNamespace()) && ("p".equals(child.getName()) || "h".equals(child.getName()))) {
				if (!ODText.getParagraphText(child).isEmpty()) {
					return false;
				}
			}
			else if (!(OFFICE.equals(child.getNamespace()) && "annotation".equals(child.getName()))) {
				return false;
			}
		}
		return true;
	}


	/**
	 * The cell's value typed by its value type (see the class comment); null if empty.
	 */
	public Object getValue() {
		String valueType = getValueType();
		if (isNumberType(valueType)) {
			return getNumberValue();
		}
		if ("date".equals(valueType)) {
			return toDate(getDateTimeValue());
		}
		if ("time".equals(valueType)) {
			String timeValue = element.getAttributeValue("time-value", OFFICE);
			return timeValue != null ? Duration.parse(timeValue.trim()) : null;
		}
		if ("boolean".equals(valueType)) {
			return getBooleanAttribute();
		}
		return getText();
	}


	/**
	 * The value as text: numbers in plain notation without trailing zeros ("12", "12.5"), dates,
	 * times and booleans as OpenDocument writes them ("2024-05-31", "PT10H30M00S", "true"), text
	 * cells as their text (lines joined by "\n"); null if the cell is empty.
	 */
	public String getValueAsString() {
		String valueType = getValueType();
		if (isNumberType(valueType)) {
			BigDecimal number = getNumberValue();
			return number != null ? toPlainString(number) : getText();
		}
		if ("date".equals(valueType)) {
			return element.getAttributeValue("date-value", OFFICE);
		}
		if ("time".equals(valueType)) {
			return element.getAttributeValue("time-value", OFFICE);
		}
		if ("boolean".equals(valueType)) {
			Boolean b = getBooleanAttribute();
			return b != null ? b.toString() : null;
		}
		return getText();
	}


	public Number getValueAsNumber() throws IncompatibleCellTypeException {
		return getValueAsBigDecimal();
	}


	public BigDecimal getValueAsBigDecimal() throws IncompatibleCellTypeException {
		String valueType = getValueType();
		if (isNumberType(valueType)) {
			return getNumberValue();
		}
		String text = getTextOfTextCell(valueType, "number");
		if (text == null) {
			return null;
		}
		try {
			return new BigDecimal(text);
		}
		catch (NumberFormatException e) {
			throw incompatible(text, "number");
		}
	}


	public Date getValueAsDate() throws IncompatibleCellTypeException {
		LocalDateTime dateTime = getValueAsLocalDateTime();
		return toDate(dateTime);
	}


	public I18NDate getValueAsI18NDate() throws IncompatibleCellTypeException {
		LocalDateTime dateTime = getValueAsLocalDateTime();
		if (dateTime == null) {
			return null;
		}
		return I18NDate.of(dateTime.getYear(), dateTime.getMonthValue(), dateTime.getDayOfMonth());
	}


	private LocalDateTime getValueAsLocalDateTime() throws IncompatibleCellTypeException {
		String valueType = getValueType();
		if ("date".equals(valueType)) {
			return getDateTimeValue();
		}
		String text = getTextOfTextCell(valueType, "date");
		if (text == null) {
			return null;
		}
		try {
			return parseDateTime(text);
		}
		catch (DateTimeParseException e) {
			throw incompatible(text, "date");
		}
	}


	public Boolean getValueAsBoolean() throws IncompatibleCellTypeException {
		String valueType = getValueType();
		if ("boolean".equals(valueType)) {
			return getBooleanAttribute();
		}
		String text = getTextOfTextCell(valueType, "boolean");
		if (text == null) {
			return null;
		}
		if ("true".equalsIgnoreCase(text)) {
			return Boolean.TRUE;
		}
		if ("false".equalsIgnoreCase(text)) {
			return Boolean.FALSE;
		}
		throw incompatible(text, "boolean");
	}


	/**
	 * Makes the cell a text cell with the given text (lines split at "\n"); null empties the cell.
	 * Style and annotation of the cell stay.
	 */
	public void setValue(String value) {
		clear();
		if (value != null) {
			if (type != ODType.TEXT) {
				element.setAttribute("value-type", "string", OFFICE);
			}
			ODText.addParagraphs(element, value);
		}
		else if (type == ODType.TEXT) {
			element.addContent(new Element("p", TEXT));
		}
	}


	/**
	 * Gives the cell a typed value: "float" with office:value, "date" with office:date-value or
	 * "boolean" with office:boolean-value, shown as the given text.
	 */
	void setTypedValue(String valueType, String attributeName, String attributeValue, String text) {
		clear();
		element.setAttribute("value-type", valueType, OFFICE);
		element.setAttribute(attributeName, attributeValue, OFFICE);
		ODText.addParagraphs(element, text);
	}


	/**
	 * Removes value, formula and paragraphs; keeps style, spans, annotations and frames.
	 */
	private void clear() {
		for (String name : VALUE_ATTRIBUTES) {
			element.removeAttribute(name, OFFICE);
		}
		element.removeAttribute("value-type", CALCEXT);
		element.removeAttribute("formula", TABLE);
		List<Content> remove = new ArrayList<>();
		for (Element child : element.getChildren()) {
			if (TEXT.equals(child.getNamespace())) {
				remove.add(child);
			}
		}
		for (Content content : remove) {
			content.detach();
		}
	}


	private String getText() {
		String stringValue = element.getAttributeValue("string-value", OFFICE);
		String text = stringValue != null ? stringValue : ODText.getText(element);
		return text == null || text.isEmpty() ? null : text;
	}


	/**
	 * The trimmed text of a text or untyped cell, for a typed getter; null if the cell is empty.
	 */
	private String getTextOfTextCell(String valueType, String wanted) throws IncompatibleCellTypeException {
		if (valueType != null && !"string".equals(valueType)) {
			throw new IncompatibleCellTypeException("The cell holds a value of type " + valueType + ", not a " + wanted + ": " + getValueAsString());
		}
		String text = getText();
		if (text == null) {
			return null;
		}
		text = text.trim();
		return text.isEmpty() ? null : text;
	}


	private static IncompatibleCellTypeException incompatible(String text, String wanted) {
		return new IncompatibleCellTypeException("The text '" + text + "' of the cell is no " + wanted);
	}


	private BigDecimal getNumberValue() {
		String value = element.getAttributeValue("value", OFFICE);
		return value != null ? new BigDecimal(value.trim()) : null;
	}


	private LocalDateTime getDateTimeValue() {
		String value = element.getAttributeValue("date-value", OFFICE);
		return value != null ? parseDateTime(value.trim()) : null;
	}


	private Boolean getBooleanAttribute() {
		String value = element.getAttributeValue("boolean-value", OFFICE);
		return value != null ? Boolean.valueOf("true".equalsIgnoreCase(value.trim())) : null;
	}


	/**
	 * Parses a date or date-time as OpenDocument writes it ("2024-05-31", "2024-05-31T10:30:00",
	 * also with fraction of seconds or offset).
	 */
	static LocalDateTime parseDateTime(String value) {
		if (value.indexOf('T') < 0) {
			return LocalDate.parse(value).atStartOfDay();
		}
		try {
			return LocalDateTime.parse(value);
		}
		catch (DateTimeParseException e) {
			return OffsetDateTime.parse(value).atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime();
		}
	}


	private static Date toDate(LocalDateTime dateTime) {
		return dateTime != null ? Date.from(dateTime.atZone(ZoneId.systemDefault()).toInstant()) : null;
	}


	static String toPlainString(BigDecimal number) {
		if (number.signum() == 0) {
			return "0";
		}
		return number.stripTrailingZeros().toPlainString();
	}


	@Override
	public String toString() {
		String value = getValueAsString();
		return value != null ? value : "";
	}

}
