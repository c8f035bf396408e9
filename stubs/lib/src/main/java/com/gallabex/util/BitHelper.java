package com.gallabex.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * Combinations of boolean flags and bit arrays.
 */
public final class BitHelper {

	private BitHelper() {
	}


	/**
	 * All 2^count combinations of count flags; row i holds the bits of i, lowest bit first.
	 */
	public static boolean[][] getAllBooleanArrays(int count) {
		int rows = 1 << count;
		boolean[][] result = new boolean[rows][];
		for (int i = 0; i < rows; i++) {
			result[i] = toBooleanArray(i, count);
		}
		return result;
	}


	/**
	 * A small set of combinations of count flags in which every flag is once true and once
	 * false: all false, all true, then for each flag the row with only that flag set and the row
	 * with only that flag cleared (without repeating a row).
	 */
	public static boolean[][] getSomeBooleanArrays(int count) {
		List<boolean[]> rows = new ArrayList<>();
		addIfNew(rows, new boolean[count]);
		boolean[] allTrue = new boolean[count];
		Arrays.fill(allTrue, true);
		addIfNew(rows, allTrue);
		for (int i = 0; i < count; i++) {
			boolean[] onlyOne = new boolean[count];
			onlyOne[i] = true;
			addIfNew(rows, onlyOne);

			boolean[] allButOne = new boolean[count];
			Arrays.fill(allButOne, true);
			allButOne[i] = false;
			addIfNew(rows, allButOne);
		}
		return rows.toArray(new boolean[rows.size()][]);
	}


	/**
	 * The 32 bits of value, lowest bit first.
	 */
	public static boolean[] int2ReverseBooleanArray(int value) {
		return toBooleanArray(value, Integer.SIZE);
	}


	private static boolean[] toBooleanArray(int value, int length) {
		boolean[] result = new boolean[length];
		for (int bit = 0; bit < length && bit < Integer.SIZE; bit++) {
			result[bit] = ((value >>> bit) & 1) == 1;
		}
		return result;
	}


	private static void addIfNew(List<boolean[]> rows, boolean[] row) {
		for (boolean[] existing : rows) {
			if (Arrays.equals(existing, row)) {
				return;
			}
		}
		rows.add(row);
	}

}
