/*
 * Filters hotels by chain key on the FK_HOTEL_CHAIN column, and shows the chain's name rather than
 * its key when the field is selected.
 */
package com.gallabex.messeinfo.hotel.sql;

import com.gallabex.messeinfo.hotel.HotelLabel;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.LongIDSQLField;

import java.util.List;

public class HotelChainSQLField extends LongIDSQLField
{
	private static final long serialVersionUID = 1L;

	public HotelChainSQLField(List<SQLFieldPath> pathList)
	{
		super("hotelChainPK", "FK_HOTEL_CHAIN", true, true, HotelLabel.HotelChain, pathList);
	}

	@Override
	public String getSelectTerm(String localeStr)
	{
		final StringBuilder sql = new StringBuilder();

		// Scalar subquery that looks up the chain name for the row's FK_HOTEL_CHAIN; the locale
		// argument is not used, so the name is returned as stored.
		sql.append("(");
		sql.append("select hc.NAME");
		sql.append(" from HOTEL_CHAIN hc");
		sql.append(" where hc.ID = FK_HOTEL_CHAIN");
		sql.append(")");

		return sql.toString();
	}
}
