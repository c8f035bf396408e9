package com.gallabex.report.od;

import static com.gallabex.report.od.ODNamespaces.TABLE;
import static com.gallabex.report.od.ODNamespaces.TEXT;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jdom2.Element;
import org.jdom2.Parent;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * One table (table:table): a sheet of a spreadsheet or a table of a text. Its rows are those up
 * to the last row that is not empty, header rows and rows of row groups included; a row that the
 * file repeats (table:number-rows-repeated) is one row per line here. The empty rows after them,
 * which a spreadsheet often repeats up to its last line, stay in the file as they are and are
 * taken one by one when a row beyond the last is asked for.
 */
public class Table {

	/**
	 * The most rows and columns a sheet can have.
	 */
	static final int MAX_ROWS = 1048576;

	static final int MAX_COLUMNS = 16384;

	private final Element element;

	private final ODType type;

	private final List<TableRow> rows = new ArrayList<>();

	/**
	 * The row elements after the last row that is not empty, in their order.
	 */
	private final List<Element> tail = new ArrayList<>();


	Table(Element element, ODType type) throws IllegalRowRangeException {
		this.element = element;
		this.type = type;

		List<Element> rowElements = getRowElements(element);
		int last = -1;
		for (int i = 0; i < rowElements.size(); i++) {
			if (!isEmptyRow(rowElements.get(i))) {
				last = i;
			}
		}
		int rowCount = 0;
		for (int i = 0; i <= last; i++) {
			Element row = rowElements.get(i);
			int repeat = getRepeat(row, "number-rows-repeated");
			rowCount += repeat;
			if (rowCount > MAX_ROWS) {
				throw new IllegalRowRangeException("Table " + getName() + " has more than " + MAX_ROWS + " rows");
			}
			row.removeAttribute("number-rows-repeated", TABLE);
			rows.add(new TableRow(row, type));
			Parent parent = row.getParent();
			int index = parent.indexOf(row);
			for (int k = 1; k < repeat; k++) {
				Element copy = row.clone();
				parent.addContent(index + k, copy);
				rows.add(new TableRow(copy, type));
			}
		}
		tail.addAll(rowElements.subList(last + 1, rowElements.size()));
	}


	Element getElement() {
		return element;
	}


	/**
	 * The table's name (table:name).
	 */
	String getName() {
		return element.getAttributeValue("name", TABLE);
	}


	/**
	 * The rows of the table (see the class comment); the list follows later changes of the table
	 * and can not be changed itself.
	 */
	public List<TableRow> getTableRows() {
		return Collections.unmodifiableList(rows);
	}


	/**
	 * The row at the index, counted from 0; empty rows are added up to it where the table is
	 * shorter.
	 */
	public TableRow getTableRow(int index) {
		if (index < 0) {
			throw new IndexOutOfBoundsException("Row index " + index);
		}
		while (rows.size() <= index) {
			try {
				rows.add(new TableRow(takeTailRow(), type));
			}
			catch (IllegalRowRangeException e) {
				// an empty row has no cells to lay out
				throw new IllegalStateException(e);
			}
		}
		return rows.get(index);
	}


	/**
	 * Removes the row from the table; the rows below move up.
	 */
	public void removeTableRow(TableRow tableRow) {
		if (rows.remove(tableRow)) {
			tableRow.getElement().detach();
		}
	}


	/**
	 * The first empty row after the rows: taken off the tail, else new.
	 */
	private Element takeTailRow() {
		if (!tail.isEmpty()) {
			Element next = tail.get(0);
			int repeat = getRepeat(next, "number-rows-repeated");
			if (repeat > 1) {
				Element one = next.clone();
				one.removeAttribute("number-rows-repeated", TABLE);
				setRepeat(next, "number-rows-repeated", repeat - 1);
				Parent parent = next.getParent();
				parent.addContent(parent.indexOf(next), one);
				return one;
			}
			tail.remove(0);
			return next;
		}

		Element row = new Element("table-row", TABLE);
		Element cell = new Element("table-cell", TABLE);
		if (type == ODType.TEXT) {
			cell.addContent(new Element("p", TEXT));
		}
		row.addContent(cell);
		if (!rows.isEmpty()) {
			Element last = rows.get(rows.size() - 1).getElement();
			Parent parent = last.getParent();
			parent.addContent(parent.indexOf(last) + 1, row);
		}
		else {
			// after the column definitions, before anything that follows the rows
			int index = 0;
			List<Element> children = element.getChildren();
			for (int i = 0; i < children.size(); i++) {
				Element child = children.get(i);
				if (TABLE.equals(child.getNamespace()) && child.getName().contains("column")) {
					index = element.indexOf(child) + 1;
				}
			}
			element.addContent(index, row);
		}
		return row;
	}


	/**
	 * The row elements of the table in their order, also those in header rows and row groups,
	 * not those of tables inside cells.
	 */
	static List<Element> getRowElements(Element table) {
		List<Element> rowElements = new ArrayList<>();
		collectRowElements(table, rowElements);
		return rowElements;
	}


	private static void collectRowElements(Element parent, List<Element> rowElements) {
		for (Element child : parent.getChildren()) {
			if (TABLE.equals(child.getNamespace())) {
				String name = child.getName();
				if ("table-row".equals(name)) {
					rowElements.add(child);
				}
				else if ("table-header-rows".equals(name) || "table-rows".equals(name) || "table-row-group".equals(name)) {
					collectRowElements(child, rowElements);
				}
			}
		}
	}


	static boolean isEmptyRow(Element row) {
		for (Element cell : TableRow.getCellElements(row)) {
			if (!TableCell.isEmpty(cell)) {
				return false;
			}
		}
		return true;
	}


	/**
	 * The repeat count of a row or cell (table:number-rows-repeated or -columns-repeated).
	 */
	static int getRepeat(Element element, String attributeName) {
		String value = element.getAttributeValue(attributeName, TABLE);
		if (value == null) {
			return 1;
		}
		try {
			int repeat = Integer.parseInt(value.trim());
			return repeat > 0 ? repeat : 1;
		}
		catch (NumberFormatException e) {
			return 1;
		}
	}


	static void setRepeat(Element element, String attributeName, int repeat) {
		if (repeat > 1) {
			element.setAttribute(attributeName, String.valueOf(repeat), TABLE);
		}
		else {
			element.removeAttribute(attributeName, TABLE);
		}
	}


	@Override
	public String toString() {
		return "Table " + getName() + " (" + rows.size() + " rows)";
	}

}
