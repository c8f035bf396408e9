/*
 * Filters hotels by room type. The EQUAL operator keeps hotels that have at least one
 * ROOM_DEFINITION row of the chosen type. The NOT_EQUAL operator keeps hotels that have none.
 * getValues offers the choices from the RoomType enum, keyed by database key, and getWhereTerm
 * binds the chosen key as the only parameter. The condition joins on ps.ID, so the outer query
 * must expose the hotel row under the alias ps.
 */
package com.gallabex.messeinfo.hotel.sql;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.hotel.HotelLabel;
import com.gallabex.messeinfo.hotel.data.RoomType;
import com.gallabex.messeinfo.kernel.KernelMessages;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.StringSQLField;
import com.gallabex.util.MapHelper;

import java.util.List;
import java.util.Map;

public class HotelRoomTypeSQLField extends StringSQLField {
	private static final long serialVersionUID = 1L;

	public HotelRoomTypeSQLField(List<SQLFieldPath> pathList) {
		super("roomType", (String) null, false, true, false, (I18NString) HotelLabel.RoomType, pathList);

		// Narrows the inherited operators to these two; getWhereTerm throws
		// IllegalArgumentException for any other.
		sqlOperators = new SQLOperator[] { SQLOperator.EQUAL, SQLOperator.NOT_EQUAL };
	}

	@Override
	public Map getValues() {
		// Built on first call and cached in the inherited field; the linked map keeps the enum's
		// declaration order for display.
		if (values == null) {
			values = MapHelper.createLinkedHashMap(RoomType.values().length);
			for (RoomType roomType : RoomType.values()) {
				values.put(roomType.getDbKey(), roomType.getString());
			}
		}
		return values;
	}

	@Override
	public String getWhereTerm(Object parameterValue, SQLOperator sqlOperator, List parameters) throws InvalidValuesException {
		if (sqlOperator == null) {
			throw new IllegalArgumentException("sqlOperator == null");
		}

		StringBuilder sqlTerm = new StringBuilder(200);

		if (parameterValue != null) {
			// The value is appended before the operator is checked, so with an unsupported
			// operator the list already holds it when the exception is thrown.
			parameters.add(parameterValue);
		} else {
			String errID = KernelMessages.SelectedOperatorDemandsNonEmptyValue.name();
			I18NPattern errMsg = new I18NPattern();
			errMsg.add(KernelMessages.SelectedOperatorDemandsNonEmptyValue);
			errMsg.add(" (");
			errMsg.add(key);
			errMsg.add(")");
			throw new InvalidValuesException(errID, errMsg);
		}

		// NOT_EQUAL becomes not exists, which also matches hotels that have no room definitions at
		// all.
		if (SQLOperator.NOT_EQUAL.equals(sqlOperator)) {
			sqlTerm.append("not ");
		} else if (!SQLOperator.EQUAL.equals(sqlOperator)) {
			throw new IllegalArgumentException("sqlOperator == " + sqlOperator);
		}

		// The single placeholder here takes the one value added above.
		sqlTerm.append(" exists(select ID from ROOM_DEFINITION rd ");
		sqlTerm.append(" where rd.FK_HOTEL = ps.ID and rd.ROOM_TYPE = ?) ");

		return sqlTerm.toString();
	}
}
