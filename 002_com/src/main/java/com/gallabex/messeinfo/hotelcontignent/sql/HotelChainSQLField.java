/*
 * Restricts rows of the main query, aliased ps, to those whose hotel belongs to a given hotel
 * chain id, or to those whose hotel does not. The restriction is an EXISTS subquery over HOTEL.
 * Only EQUAL and NOT_EQUAL are accepted, and NOT_EQUAL negates the subquery. The chain id is added
 * to the caller's list as the one bind value.
 */
package com.gallabex.messeinfo.hotelcontignent.sql;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.hotel.HotelLabel;
import com.gallabex.messeinfo.kernel.KernelMessages;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.LongIDSQLField;

import java.util.List;

public class HotelChainSQLField extends LongIDSQLField
{
	private static final long serialVersionUID = 1L;

	public HotelChainSQLField(List<SQLFieldPath> pathList)
	{
		super("hotelChainPK", null, false, true, HotelLabel.HotelChain, pathList);
	}

	@Override
	@SuppressWarnings({
		"rawtypes", "unchecked"
	})
	public String getWhereTerm(Object value, SQLOperator sqlOperator, List values) throws InvalidValuesException
	{
		if (sqlOperator == null)
		{
			throw new IllegalArgumentException("sqlOperator == null");
		}

		StringBuilder sqlTerm = new StringBuilder(200);

		// A null chain id is rejected with a localized message that names this field's key.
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
		else
		{
			values.add(value);

			if (SQLOperator.NOT_EQUAL.equals(sqlOperator))
			{
				sqlTerm.append("not ");
			}
			else if (!SQLOperator.EQUAL.equals(sqlOperator))
			{
				throw new IllegalArgumentException("sqlOperator == " + sqlOperator);
			}

			// For EQUAL the term starts with " exists(". For NOT_EQUAL it reads "not  exists(",
			// and the doubled space is harmless in SQL.
			sqlTerm.append(" exists(select h.ID from HOTEL h ");
			sqlTerm.append(" where h.ID = ps.FK_HOTEL and h.FK_HOTEL_CHAIN = ?) ");
		}

		return sqlTerm.toString();
	}
}
