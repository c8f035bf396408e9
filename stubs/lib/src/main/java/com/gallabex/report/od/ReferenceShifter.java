package com.gallabex.report.od;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * Moves the cell references of a spreadsheet when the rows start..end (counted from 1) of a
 * sheet were put there n times one below the other, as a table of records is filled: references
 * below the rows move down by (n - 1) rows, ranges that end in the rows grow to the last copy,
 * and within the copy number i (counted from 0) the relative references to the rows move down by
 * i copies. Formulas (table:formula, references in brackets such as "[.B2:.B5]") and range
 * addresses ("Sheet1.A1:Sheet1.B5", several separated by spaces) are handled.
 */
final class ReferenceShifter {

	/**
	 * A cell reference: optional sheet (quoted or not, optionally absolute), column and row.
	 */
	private static final Pattern CELL = Pattern.compile("(\\$?(?:'(?:[^']|'')*'|[^.'\\[\\]]+))?\\.(\\$?)([A-Za-z]{1,3})(\\$?)([0-9]+)");

	private static final Pattern BRACKETS = Pattern.compile("\\[([^\\[\\]]*)\\]");

	private final String sheet;

	private final int start;

	private final int end;

	private final int delta;


	/**
	 * @param sheet the sheet's name
	 * @param start the first row of the block, counted from 1
	 * @param end the last row of the block
	 * @param count how often the block is there now
	 */
	ReferenceShifter(String sheet, int start, int end, int count) {
		this.sheet = sheet;
		this.start = start;
		this.end = end;
		this.delta = (count - 1) * (end - start + 1);
	}


	int getDelta() {
		return delta;
	}


	int getBlockSize() {
		return end - start + 1;
	}


	/**
	 * @param ownSheet the sheet the formula is in
	 * @param copyOffset the rows that the copy holding the formula is below the block's first
	 * copy, or -1 for a formula outside the block
	 */
	String shiftFormula(String formula, String ownSheet, int copyOffset) {
		Matcher matcher = BRACKETS.matcher(formula);
		StringBuilder sb = new StringBuilder();
		int last = 0;
		while (matcher.find()) {
			sb.append(formula, last, matcher.start(1));
			sb.append(shiftRange(matcher.group(1), ownSheet, copyOffset));
			last = matcher.end(1);
		}
		sb.append(formula.substring(last));
		return sb.toString();
	}


	/**
	 * @param ownSheet the sheet that references without a sheet are in, or null
	 */
	String shiftAddresses(String addresses, String ownSheet) {
		StringBuilder sb = new StringBuilder();
		for (String part : split(addresses, ' ', true)) {
			sb.append(part.equals(" ") ? part : shiftRange(part, ownSheet, -1));
		}
		return sb.toString();
	}


	private String shiftRange(String range, String ownSheet, int copyOffset) {
		List<String> parts = split(range, ':', false);
		if (parts.size() != 1 && parts.size() != 2) {
			return range;
		}
		Matcher first = CELL.matcher(parts.get(0));
		if (!first.matches()) {
			return range;
		}
		String firstSheet = first.group(1) != null ? unquote(first.group(1)) : ownSheet;
		if (parts.size() == 1) {
			if (!sheet.equals(firstSheet)) {
				return range;
			}
			int row = shiftRow(Integer.parseInt(first.group(5)), !first.group(4).isEmpty(), false, copyOffset);
			return rebuild(first, row);
		}
		Matcher second = CELL.matcher(parts.get(1));
		if (!second.matches()) {
			return range;
		}
		String secondSheet = second.group(1) != null ? unquote(second.group(1)) : firstSheet;
		if (!sheet.equals(firstSheet) || !sheet.equals(secondSheet)) {
			return range;
		}
		int row1 = shiftRow(Integer.parseInt(first.group(5)), !first.group(4).isEmpty(), false, copyOffset);
		int row2 = shiftRow(Integer.parseInt(second.group(5)), !second.group(4).isEmpty(), true, copyOffset);
		return rebuild(first, row1) + ":" + rebuild(second, Math.max(row1, row2));
	}


	private int shiftRow(int row, boolean absolute, boolean rangeEnd, int copyOffset) {
		if (copyOffset >= 0 && !absolute && row >= start && row <= end) {
			return row + copyOffset;
		}
		if (row > end || (rangeEnd && row >= start)) {
			return Math.max(1, row + delta);
		}
		return row;
	}


	private static String rebuild(Matcher cell, int row) {
		return (cell.group(1) != null ? cell.group(1) : "") + "." + cell.group(2) + cell.group(3) + cell.group(4) + row;
	}


	private static String unquote(String sheetName) {
		String name = sheetName.startsWith("$") ? sheetName.substring(1) : sheetName;
		if (name.length() >= 2 && name.startsWith("'") && name.endsWith("'")) {
			name = name.substring(1, name.length() - 1).replace("''", "'");
		}
		return name;
	}


	/**
	 * Splits at the separator where it is not within quotes; with keepSeparators the separators
	 * are parts of their own.
	 */
	private static List<String> split(String s, char separator, boolean keepSeparators) {
		List<String> parts = new ArrayList<>();
		StringBuilder sb = new StringBuilder();
		boolean quoted = false;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\'') {
				quoted = !quoted;
			}
			if (c == separator && !quoted) {
				parts.add(sb.toString());
				sb.setLength(0);
				if (keepSeparators) {
					parts.add(String.valueOf(c));
				}
			}
			else {
				sb.append(c);
			}
		}
		parts.add(sb.toString());
		return parts;
	}

}
