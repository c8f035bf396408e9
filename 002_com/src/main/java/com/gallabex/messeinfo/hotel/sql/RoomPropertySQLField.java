/*
 * Boolean search field that tests whether a hotel has at least one ROOM_DEFINITION row whose
 * ROOM_PROPERTIES flag string holds a '1' at the position of a given RoomProperty. The constructor
 * builds the LIKE literal once from the constant's ordinal, and getWhereTerm checks the value and
 * operator and then emits an exists or not exists subquery correlated to the outer hotel alias ps.
 */
package com.gallabex.messeinfo.hotel.sql;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.hotel.RoomProperty;
import com.gallabex.messeinfo.kernel.KernelMessages;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.BooleanSQLField;
import com.gallabex.util.StringHelper;
import com.gallabex.util.TypeHelper;

import java.util.List;

public class RoomPropertySQLField extends BooleanSQLField {

	private static final long serialVersionUID = 1L;

	private String POSITIVE_SEARCH_STRING;

	public RoomPropertySQLField(List<SQLFieldPath> pathList, RoomProperty hotelProperty) {

		// The key includes the ordinal, so reordering RoomProperty changes both the field key and
		// the flag position that is matched.
		super("roomProperty" + hotelProperty.ordinal(), null, false, true, hotelProperty, pathList);

		// LIKE pattern matching a '1' at the property's position in ROOM_PROPERTIES
		String searchPattern = StringHelper.padLeft("1%", '_', hotelProperty.ordinal() + 2);

		// The pattern is the ordinal plus two characters wide. For ordinal 2 that gives '__1%',
		// two single-character wildcards and then a 1. Ordinal 0 gives just '1%'.
		POSITIVE_SEARCH_STRING = "'" + searchPattern + "'";
	}

	@Override
	public String getWhereTerm(Object value, SQLOperator sqlOperator, List values) throws InvalidValuesException {
		if (sqlOperator == null) {
			throw new IllegalArgumentException("sqlOperator == null");
		}

		StringBuilder sqlTerm = new StringBuilder(200);

		// A null value cannot say which way to test, so it is rejected with a message that names
		// this field's key.
		if (value == null) {

			String errorCode = KernelMessages.SelectedOperatorDemandsNonEmptyValue.name();

			I18NPattern message = new I18NPattern();
			message.add(KernelMessages.SelectedOperatorDemandsNonEmptyValue);
			message.add(" (");
			message.add(this.key);
			message.add(")");

			throw new InvalidValuesException(errorCode, message);
		}

		boolean booleanValue;

		// The value is passed through TypeHelper.toBoolean, and any failure there is reported as
		// InvalidValuesException.
		try {
			booleanValue = TypeHelper.toBoolean(value);
		} catch (Exception e) {
			e.printStackTrace();
			throw new InvalidValuesException("Parameter value (" + value + ") cannot be converted to boolean.");
		}

		if (SQLOperator.EQUAL.equals(sqlOperator)
				|| SQLOperator.NOT_EQUAL.equals(sqlOperator)) {

			// Only EQUAL and NOT_EQUAL are accepted. EQUAL true and NOT_EQUAL false produce
			// exists, while EQUAL false and NOT_EQUAL true produce not exists, meaning no room of
			// the hotel has the property.
			if ((SQLOperator.NOT_EQUAL.equals(sqlOperator) && booleanValue)
					|| (SQLOperator.EQUAL.equals(sqlOperator) && !booleanValue)) {
				sqlTerm.append("not ");
			}

		} else {
			throw new IllegalArgumentException("sqlOperator == " + sqlOperator);
		}

		// The leading space keeps "not" apart from "exists". The tab characters are the only
		// separators between the appended SQL fragments.
		sqlTerm.append(" exists(");
		sqlTerm.append("\tselect rd.ID");
		sqlTerm.append("\tfrom ROOM_DEFINITION rd");
		sqlTerm.append("\twhere rd.FK_HOTEL = ps.ID ");
		sqlTerm.append("\tand rd.ROOM_PROPERTIES LIKE ").append(POSITIVE_SEARCH_STRING);
		sqlTerm.append(")");

		return sqlTerm.toString();
	}

}
