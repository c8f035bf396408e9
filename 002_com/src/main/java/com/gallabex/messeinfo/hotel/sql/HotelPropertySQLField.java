/*
 * Boolean filter for one HotelProperty that matches hotels whose HOTEL_PROPERTIES string has '1'
 * at the position tied to that property's ordinal.
 */
package com.gallabex.messeinfo.hotel.sql;

import com.gallabex.messeinfo.hotel.HotelProperty;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.BooleanSQLField;
import com.gallabex.util.StringHelper;

import java.util.List;

/**
 * SQL field for hotel properties
 */
public class HotelPropertySQLField extends BooleanSQLField
{
	private static final long serialVersionUID = 1L;
	private String POSITIVE_SEARCH_STRING;

	public HotelPropertySQLField(List<SQLFieldPath> pathList, HotelProperty property)
	{
		super("hotelProperty" + property.ordinal(), null, false, true, property, pathList);
		// In LIKE, each '_' matches exactly one character and '%' matches the rest, so the padding
		// fixes how many characters come before the required '1'.
		String searchString = StringHelper.padLeft("1%", '_', property.ordinal() + 2);
		// The pattern is built from the ordinal alone and inlined as a quoted literal, so no bind
		// value is needed.
		POSITIVE_SEARCH_STRING = "'" + searchString + "'";
	}

	@Override
	protected String getPositiveWhereTerm(List values)
	{
		// Adds nothing to values, because the pattern is already part of the SQL text.
		return " HOTEL_PROPERTIES LIKE " + POSITIVE_SEARCH_STRING;
	}
}
