/*
 * Lists the comparison operators a search can use, each with a key that serves as its string form
 * and lookup name, and a symbol for display.
 */
package com.gallabex.messeinfo.kernel.interfaces;

import com.gallabex.util.StringHelper;

public enum SQLOperator
{
	EQUAL("equal", "="),
	NOT_EQUAL("notEqual", "\u2260"),
	LESS("less", "<"),
	LESS_OR_EQUAL("lessOrEqual", "\u2264"),
	GREATER("greater", ">"),
	GREATER_OR_EQUAL("greaterOrEqual", "\u2265"),
	ANY("any", "any"),
	/**
	 * The three FUZZY_ variants from here use FUZZY_STR once, twice and three times as their
	 * symbol.
	 */
	FUZZY_IGNORE_CASE("fuzzyIgnoreCase", StringHelper.FUZZY_STR),
	FUZZY_LOWER_ASCII("fuzzyLowerAscii", StringHelper.FUZZY_STR + StringHelper.FUZZY_STR),
	FUZZY_REGEXP("fuzzyRegExp", StringHelper.FUZZY_STR + StringHelper.FUZZY_STR + StringHelper.FUZZY_STR),
	FUZZY_SOUNDEX("fuzzySoundex", "~s"),
	FUZZY_TRIGRAMM("fuzzyTrigramm", "~t"),
	FUZZY_ALL("fuzzyAll", "~a");

	/**
	 * Holds twelve of the thirteen constants: ANY is left out, and FUZZY_IGNORE_CASE comes last
	 * rather than in declaration order.
	 */
	public static final SQLOperator[] ALL = { EQUAL, NOT_EQUAL, LESS, LESS_OR_EQUAL, GREATER, GREATER_OR_EQUAL,
			FUZZY_LOWER_ASCII, FUZZY_REGEXP, FUZZY_SOUNDEX, FUZZY_TRIGRAMM, FUZZY_ALL, FUZZY_IGNORE_CASE };

	private String key;
	private String symbol;

	SQLOperator(String key, String symbol)
	{
		this.key = key;
		this.symbol = symbol;
	}

	public String getKey()
	{
		return key;
	}

	public String getSymbol()
	{
		return symbol;
	}

	/**
	 * @param str The string of either the key or the enum element.
	 */
	public static SQLOperator from(String str)
	{
		// Matching is case-sensitive against key or constant name, so "lessOrEqual" and
		// "LESS_OR_EQUAL" both give LESS_OR_EQUAL; null or an unknown string returns null.
		if (str != null)
		{
			for (SQLOperator elem : SQLOperator.values())
			{
				if (str.equals(elem.key) || str.equals(elem.name()))
				{
					return elem;
				}
			}
		}
		return null;
	}

	/**
	 * Returns the key, so string concatenation shows "notEqual" rather than NOT_EQUAL.
	 */
	@Override
	public String toString()
	{
		return key;
	}

}
