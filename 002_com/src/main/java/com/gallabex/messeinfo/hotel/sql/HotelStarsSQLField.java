/*
 * Search field for a hotel's star rating in column STARS. It offers the HotelStars constants as
 * selectable values and accepts either a constant or its database key as a filter value.
 */
package com.gallabex.messeinfo.hotel.sql;

import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.hotel.HotelLabel;
import com.gallabex.messeinfo.hotel.data.HotelStars;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.StringIDSQLField;
import com.gallabex.util.MapHelper;

import java.util.List;
import java.util.Map;

public class HotelStarsSQLField extends StringIDSQLField {

	private static final long serialVersionUID = 1L;

	public HotelStarsSQLField(List<SQLFieldPath> pathList) {
		super("stars", "STARS", false, true, HotelLabel.HotelStars, pathList);
	}

	@Override
	public Map getValues() {
		// Built once on first call and then cached in values. The leading empty entry gives an
		// empty choice, which is why the capacity is the constant count plus one.
		if (values == null) {
			values = MapHelper.createLinkedHashMap(HotelStars.values().length + 1);
			values.put("", "");

			for (HotelStars hotelStars : HotelStars.values()) {
				values.put(hotelStars.getDbKey(), hotelStars.getString());
			}
		}

		return values;
	}

	@Override
	protected String getWhereTerm(String dbField, Object value, SQLOperator sqlOperator, List whereParameters) throws InvalidValuesException {
		// A HotelStars constant is swapped for its database key, so the superclass compares the
		// STARS column with the stored key; any other value passes through unchanged.
		if (value instanceof HotelStars) {
			HotelStars hotelStars = (HotelStars) value;
			value = hotelStars.getDbKey();
		}
		return super.getWhereTerm(dbField, value, sqlOperator, whereParameters);
	}

}
