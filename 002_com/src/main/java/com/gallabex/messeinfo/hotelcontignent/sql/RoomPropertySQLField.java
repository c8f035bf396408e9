/*
 * Turns a yes/no search on one room property into an SQL condition for hotel contingent searches.
 * The constructor keys the field by the property's ordinal and prepares a LIKE pattern for that
 * property's flag character in ROOM_DEFINITION.ROOM_PROPERTIES. getWhereTerm places the pattern in
 * an exists subquery over the room definitions that NM_HOTEL_CONTINGENT_ROOM_DEFINITION links to
 * the contingent ps.ID, negated when needed.
 */
package com.gallabex.messeinfo.hotelcontignent.sql;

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

	/**
	 * Quoted LIKE literal: '1%' left-padded with '_' wildcards according to the ordinal, so a
	 * match depends only on the character at the property's position being '1'.
	 */
	private String POSITIVE_SEARCH_STRING;


	public RoomPropertySQLField(List<SQLFieldPath> pathList, RoomProperty roomProperty) {
		super(
			"roomProperty" + roomProperty.ordinal(),
			null,
			false,
			true,
			roomProperty,
			pathList
		);

		String searchPattern = StringHelper.padLeft("1%", '_', roomProperty.ordinal() + 2);
		POSITIVE_SEARCH_STRING = "'" + searchPattern + "'";
	}


	@SuppressWarnings("unchecked")
	@Override
	public String getWhereTerm(Object value, SQLOperator sqlOperator, @SuppressWarnings("rawtypes") List values) throws InvalidValuesException {
        if (sqlOperator == null) {
            throw new IllegalArgumentException("sqlOperator == null");
        }

        StringBuilder sqlTerm = new StringBuilder(200);

        // Null is rejected because the condition needs a definite true or false; the message names
        // the field key.
        if (value == null) {
			String errorCode = KernelMessages.SelectedOperatorDemandsNonEmptyValue.name();
			I18NPattern message = new I18NPattern();
			message.add(KernelMessages.SelectedOperatorDemandsNonEmptyValue);
			message.add(" (");
			message.add(key);
			message.add(")");
			throw new InvalidValuesException(errorCode, message);
		}

		boolean booleanValue;
		try {
			booleanValue = TypeHelper.toBoolean(value);
		}
		catch (Exception e) {
			e.printStackTrace();
			throw new InvalidValuesException("Parameter value (" + value + ") cannot be converted to boolean.");
		}

		if (SQLOperator.EQUAL.equals(sqlOperator) || SQLOperator.NOT_EQUAL.equals(sqlOperator)) {
			// EQUAL true keeps exists, meaning at least one linked room definition has the
			// property; EQUAL false and NOT_EQUAL true become 'not exists(...)', meaning none of
			// them has it.
			if (SQLOperator.NOT_EQUAL.equals(sqlOperator) && booleanValue || SQLOperator.EQUAL.equals(sqlOperator) && !booleanValue) {
				sqlTerm.append("not ");
			}


			sqlTerm.append(" exists(");
			sqlTerm.append("\tselect rd.ID");
			sqlTerm.append("\tfrom ROOM_DEFINITION rd");
			sqlTerm.append("\tjoin NM_HOTEL_CONTINGENT_ROOM_DEFINITION nm on rd.ID = nm.FK_ROOM_DEFINITION");
			sqlTerm.append("\twhere nm.FK_HOTEL_CONTINGENT = ps.ID");
			sqlTerm.append("\tand rd.ROOM_PROPERTIES LIKE " ).append(POSITIVE_SEARCH_STRING);
			sqlTerm.append(")");
		}
		else {
            throw new IllegalArgumentException("sqlOperator == " + sqlOperator);
        }

        return sqlTerm.toString();
	}

}
