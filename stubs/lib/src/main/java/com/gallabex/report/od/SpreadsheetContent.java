package com.gallabex.report.od;

import static com.gallabex.report.od.ODNamespaces.TABLE;

import java.util.ArrayList;
import java.util.List;

import org.jdom2.Element;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * The content of a spreadsheet (office:spreadsheet): its sheets as tables.
 */
public class SpreadsheetContent extends ODContent {

	private final List<Table> tables = new ArrayList<>();


	SpreadsheetContent(ODDocument document) throws IllegalRowRangeException {
		super(document);
		readTables();
	}


	private void readTables() throws IllegalRowRangeException {
		tables.clear();
		for (Element element : getDocument().getBody().getChildren("table", TABLE)) {
			tables.add(new Table(element, ODType.SPREADSHEET));
		}
	}


	/**
	 * The sheet at the index, counted from 0.
	 */
	public Table getTable(int index) {
		return tables.get(index);
	}


	/**
	 * Removes the sheet with the name; nothing happens if there is none.
	 */
	void removeTable(String name) {
		for (Table table : new ArrayList<>(tables)) {
			if (name.equals(table.getName())) {
				table.getElement().detach();
				tables.remove(table);
			}
		}
	}


	@Override
	void contentChanged() throws ReportGenerationException {
		try {
			readTables();
		}
		catch (IllegalRowRangeException e) {
			throw new ReportGenerationException(e);
		}
	}

}
