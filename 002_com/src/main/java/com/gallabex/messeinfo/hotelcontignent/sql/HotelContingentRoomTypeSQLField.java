/*
 * Restricts hotel contingents, aliased ps in the main query, to those linked to at least one room
 * definition of a given room type, and lists the room types a user can choose from. getValues
 * builds the key-to-text map once and keeps it in the inherited values field. getWhereTerm checks
 * the value and the operator, then emits an EXISTS subquery, negated for NOT_EQUAL, with the room
 * type key as its single bind value.
 */
package com.gallabex.messeinfo.hotelcontignent.sql;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.hotel.HotelLabel;
import com.gallabex.messeinfo.hotel.data.RoomType;
import com.gallabex.messeinfo.kernel.KernelMessages;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.StringIDSQLField;
import com.gallabex.util.MapHelper;

import java.util.List;
import java.util.Map;

public class HotelContingentRoomTypeSQLField extends StringIDSQLField
{
	private static final long serialVersionUID = 1L;

	public HotelContingentRoomTypeSQLField(List<SQLFieldPath> pathList)
	{
		super("roomType", null, false, true, HotelLabel.RoomType, pathList);
	}


	/**
	 * Lazily builds the selectable room types, mapping each DB key to its display text.
	 */
	@Override
	public Map getValues()
	{
		if (values == null)
		{
			// Choices keep the order of RoomType.values(), and the capacity is the number of room
			// types plus one.
			values = MapHelper.createLinkedHashMap(RoomType.values().length + 1);
			for (RoomType roomType : RoomType.values())
			{
				values.put(roomType.getDbKey(), roomType.getString());
			}
		}
		return values;
	}


	/**
	 * <p>
	 * Searches through the ROOM_DEFINITION table, joined via NM_HOTEL_CONTINGENT_ROOM_DEFINITION, for a room
	 * definition of the given room type belonging to the HOTEL_CONTINGENT of the main query.
	 * </p>
	 */
	@Override
	public String getWhereTerm(Object value, SQLOperator sqlOperator,
							   List values) throws InvalidValuesException
	{
		if (sqlOperator == null)
		{
			throw new IllegalArgumentException("sqlOperator == null");
		}

		// An empty string is treated like null, so both get the same non-empty-value error.
		if (value != null && value.equals(""))
		{
			value = null;
		}

		StringBuilder sqlTerm = new StringBuilder(200);

		if (value == null)
		{
			String errorCode = KernelMessages.SelectedOperatorDemandsNonEmptyValue.name();

			I18NPattern message = new I18NPattern();
			message.add(KernelMessages.SelectedOperatorDemandsNonEmptyValue);
			message.add(" (");
			message.add(key);
			message.add(")");

			throw new InvalidValuesException(errorCode, message);
		}


		if (SQLOperator.NOT_EQUAL.equals(sqlOperator))
		{
			sqlTerm.append("not ");
		}
		else if (!SQLOperator.EQUAL.equals(sqlOperator))
		{
			throw new IllegalArgumentException("sqlOperator == " + sqlOperator);
		}


		sqlTerm.append("exists (");
		// Each fragment begins with a tab because no newlines are added, and the tab keeps
		// keywords from running together.
		sqlTerm.append("\tselect rd.ID");
		sqlTerm.append("\tfrom ROOM_DEFINITION rd");
		sqlTerm.append("\tjoin NM_HOTEL_CONTINGENT_ROOM_DEFINITION nm on rd.ID = nm.FK_ROOM_DEFINITION");
		sqlTerm.append("\twhere nm.FK_HOTEL_CONTINGENT = ps.ID");
		sqlTerm.append("\tand rd.ROOM_TYPE = ?");
		sqlTerm.append(")");

		// The room type is bound only after the operator check, so a rejected operator adds
		// nothing to the caller's list.
		values.add(value);

		return sqlTerm.toString();
	}
}
