/*
 * Restricts hotel contingent searches by the star rating of the contingent's hotel. getWhereTerm
 * turns the value into a database key or null. It then emits an exists subquery on HOTEL, linked
 * through the outer row's ps.FK_HOTEL and prefixed with 'not' for NOT_EQUAL.
 */
package com.gallabex.messeinfo.hotelcontignent.sql;

import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.hotel.data.HotelStars;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;

import java.util.List;

/**
 * Special SQLField for searches in hotel contingent entries by the stars of their hotel.
 */
public class HotelStarsSQLField extends com.gallabex.messeinfo.hotel.sql.HotelStarsSQLField {
	private static final long serialVersionUID = 1L;


	public HotelStarsSQLField(List<SQLFieldPath> pathList) {
		super(pathList);
	}


	@SuppressWarnings("unchecked")
	@Override
	public String getWhereTerm(Object value, SQLOperator sqlOperator, @SuppressWarnings("rawtypes") List values) throws InvalidValuesException {
		if (sqlOperator == null) {
            throw new IllegalArgumentException("sqlOperator == null");
        }
        // A HotelStars enum becomes its database key and an empty string becomes null, so both
        // feed the same comparison below; other values pass through unchanged.
        if (value != null) {
        	if (value instanceof HotelStars) {
        		// convert argument into its database key
        		HotelStars hotelStars = (HotelStars) value;
        		value = hotelStars.getDbKey();
        	}
        	else if (value.equals("")) {
        		// convert empty string to null
        		value = null;
        	}
        }

        StringBuilder sb = new StringBuilder(200);

        if (SQLOperator.NOT_EQUAL.equals(sqlOperator)) {
            sb.append("not ");
        }
        else if (!SQLOperator.EQUAL.equals(sqlOperator)) {
            throw new IllegalArgumentException("sqlOperator == " + sqlOperator);
        }

        sb.append(" exists(select h.ID from HOTEL h ");
        sb.append(" where h.ID = ps.FK_HOTEL and ");
        // A non-null value is bound through '?' and appended to values, whose order must match the
        // placeholders; null instead tests for hotels without a star rating.
        if (value != null) {
        	sb.append("h.STARS = ?");
        	values.add(value);
        }
        else {
        	sb.append("h.STARS is null");
        }

        sb.append(")");

        return sb.toString();
	}

}
