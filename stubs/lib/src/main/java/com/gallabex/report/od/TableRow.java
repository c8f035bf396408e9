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
 * One row of a table. Its cells are those up to the last cell that is not empty; a cell that the
 * file repeats (table:number-columns-repeated) is one cell per column here. The empty cells
 * after them, which a spreadsheet often repeats up to its last column, stay in the file as they
 * are and are taken one by one when a cell beyond the last is asked for or added.
 */
public class TableRow {

	private final Element element;

	private final ODType type;

	private final List<TableCell> cells = new ArrayList<>();

	/**
	 * The cell elements after the last cell that is not empty, in their order.
	 */
	private final List<Element> tail = new ArrayList<>();


	TableRow(Element element, ODType type) throws IllegalRowRangeException {
		this.element = element;
		this.type = type;

		List<Element> cellElements = getCellElements(element);
		int last = -1;
		for (int i = 0; i < cellElements.size(); i++) {
			if (!TableCell.isEmpty(cellElements.get(i))) {
				last = i;
			}
		}
		int columnCount = 0;
		for (int i = 0; i <= last; i++) {
			Element cell = cellElements.get(i);
			int repeat = Table.getRepeat(cell, "number-columns-repeated");
			columnCount += repeat;
			if (columnCount > Table.MAX_COLUMNS) {
				throw new IllegalRowRangeException("A row has more than " + Table.MAX_COLUMNS + " columns");
			}
			cell.removeAttribute("number-columns-repeated", TABLE);
			cells.add(new TableCell(cell, type));
			Parent parent = cell.getParent();
			int index = parent.indexOf(cell);
			for (int k = 1; k < repeat; k++) {
				Element copy = cell.clone();
				parent.addContent(index + k, copy);
				cells.add(new TableCell(copy, type));
			}
		}
		tail.addAll(cellElements.subList(last + 1, cellElements.size()));
	}


	Element getElement() {
		return element;
	}


	static List<Element> getCellElements(Element row) {
		List<Element> cellElements = new ArrayList<>();
		for (Element child : row.getChildren()) {
			if (TABLE.equals(child.getNamespace())
				&& ("table-cell".equals(child.getName()) || "covered-table-cell".equals(child.getName()))) {
				cellElements.add(child);
			}
		}
		return cellElements;
	}


	/**
	 * The cells of the row (see the class comment); the list follows later changes of the row and
	 * can not be changed itself.
	 */
	public List<TableCell> getTableCells() {
		return Collections.unmodifiableList(cells);
	}


	/**
	 * The cell at the index, counted from 0; empty cells are added up to it where the row is
	 * shorter.
	 */
	public TableCell getTableCell(int index) {
		if (index < 0) {
			throw new IndexOutOfBoundsException("Cell index " + index);
		}
		while (cells.size() <= index) {
			cells.add(new TableCell(takeTailCell(), type));
		}
		return cells.get(index);
	}


	/**
	 * Puts the cell at the index: beyond the last cell it takes the place of an empty cell (empty
	 * cells are added up to it), else it is inserted and the cells from the index on move one
	 * column to the right.
	 */
	public void addCell(int index, TableCell tableCell) {
		Element cellElement = tableCell.getElement();
		if (cellElement.getParent() != null) {
			throw new IllegalArgumentException("The cell belongs to a row already");
		}
		if (index >= cells.size()) {
			Element place = getTableCell(index).getElement();
			Element parent = place.getParentElement();
			parent.setContent(parent.indexOf(place), cellElement);
			cells.set(index, tableCell);
		}
		else {
			Element next = cells.get(index).getElement();
			Parent parent = next.getParent();
			parent.addContent(parent.indexOf(next), cellElement);
			cells.add(index, tableCell);
			dropLastTailCell();
		}
	}


	/**
	 * True if no cell of the row has a value, formula or text.
	 */
	public boolean isEmpty() {
		for (TableCell cell : cells) {
			if (!cell.isEmpty()) {
				return false;
			}
		}
		return true;
	}


	/**
	 * The first empty cell after the cells: taken off the tail, else new.
	 */
	private Element takeTailCell() {
		if (!tail.isEmpty()) {
			Element next = tail.get(0);
			int repeat = Table.getRepeat(next, "number-columns-repeated");
			if (repeat > 1) {
				Element one = next.clone();
				one.removeAttribute("number-columns-repeated", TABLE);
				Table.setRepeat(next, "number-columns-repeated", repeat - 1);
				Parent parent = next.getParent();
				parent.addContent(parent.indexOf(next), one);
				return one;
			}
			tail.remove(0);
			return next;
		}
		Element cell = new Element("table-cell", TABLE);
		if (type == ODType.TEXT) {
			cell.addContent(new Element("p", TEXT));
		}
		if (cells.isEmpty()) {
			element.addContent(cell);
		}
		else {
			Element last = cells.get(cells.size() - 1).getElement();
			Parent parent = last.getParent();
			parent.addContent(parent.indexOf(last) + 1, cell);
		}
		return cell;
	}


	/**
	 * Keeps the row's width when a cell was inserted: the last empty cell of the tail goes.
	 */
	private void dropLastTailCell() {
		if (!tail.isEmpty()) {
			Element last = tail.get(tail.size() - 1);
			int repeat = Table.getRepeat(last, "number-columns-repeated");
			if (repeat > 1) {
				Table.setRepeat(last, "number-columns-repeated", repeat - 1);
			}
			else {
				tail.remove(tail.size() - 1);
				last.detach();
			}
		}
	}


	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (TableCell cell : cells) {
			if (sb.length() > 0) {
				sb.append(" | ");
			}
			sb.append(cell);
		}
		return sb.toString();
	}

}
