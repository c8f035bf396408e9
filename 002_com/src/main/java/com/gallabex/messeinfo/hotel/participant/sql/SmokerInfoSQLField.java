/*
 * Lets participant queries filter on the smoker preference of active hotel bookings. getValues
 * offers the smoker types for selection. getWhereTerm turns a SmokerType, a database key or an
 * empty choice into an exists or not exists subquery over EXT_HOTEL_BOOK_BEN_RECIP, tied to the
 * participant row ps and its event. Only EQUAL and NOT_EQUAL are accepted.
 */
package com.gallabex.messeinfo.hotel.participant.sql;

import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.hotel.HotelLabel;
import com.gallabex.messeinfo.hotel.data.SmokerType;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.StringIDSQLField;
import com.gallabex.util.MapHelper;

import java.util.List;
import java.util.Map;

public class SmokerInfoSQLField extends StringIDSQLField {

	private static final long serialVersionUID = 1L;
	
	
	public SmokerInfoSQLField(List<SQLFieldPath> pathList, boolean withValues) {
		// The key is the label's enum name, and the column is SMOKER.
		super(HotelLabel.SmokerInfo.name(),
				"SMOKER",
				false,
				true,
				HotelLabel.SmokerInfo,
				pathList);
	}


	/**
	 * An empty entry followed by all smoker types (DB key to display string).
	 */
	@Override
	public Map getValues() {
		// The map is built on the first call and kept in the inherited values field, sized for
		// every smoker type plus the empty entry.
		if (values == null) {
			values = MapHelper.createLinkedHashMap(SmokerType.values().length + 1);
			// The empty key is the no-selection entry, which getWhereTerm turns into a SMOKER is
			// null test.
			values.put("", "");
			for (SmokerType smokerType : SmokerType.values()) {
				values.put(smokerType.getDbKey(), smokerType.getString());
			}
		}
		return values;
	}


	@Override
	public String getWhereTerm(Object value, final SQLOperator sqlOperator, final List values) throws InvalidValuesException {
		if (sqlOperator == null) {
			throw new IllegalArgumentException("sqlOperator == null");
		}
		
		// An empty string counts as no value.
		if (value != null && value.equals("")) {
			value = null;
		}
		
		if (value != null) {
			// A SmokerType is reduced to its database key, and any other value, such as a key from
			// getValues, is bound as it is.
			if (value instanceof SmokerType) {
				SmokerType smokerType = (SmokerType)value;
				value = smokerType.getDbKey();
			}
			else if (value.equals("")) {
				value = null;
			}
		}
		
		StringBuilder sqlTerm = new StringBuilder(200);

		// NOT_EQUAL negates the whole exists test, so it also matches participants that have no
		// active booking at all.
		if (sqlOperator.equals(SQLOperator.NOT_EQUAL)) {
			sqlTerm.append("not ");
		}
		else if (!sqlOperator.equals(SQLOperator.EQUAL)) {
			// Every operator other than EQUAL and NOT_EQUAL is rejected.
			throw new IllegalArgumentException("sqlOperator == " + sqlOperator);
		}

		sqlTerm.append("exists (");
        sqlTerm.append(" select FK_BOOKING");
        sqlTerm.append(" from EXT_HOTEL_BOOK_BEN_RECIP");
        sqlTerm.append(" where CANCELATION_DATE is null");
        sqlTerm.append(" and DELETE_TIME is null");
        sqlTerm.append(" and FK_RECIPIENT = ps.ID");
        // Besides the recipient link, the booking row must belong to the participant's own event.
        sqlTerm.append(" and FK_EVENT = ps.FK_EVENT");

		if (value != null) {
            // The value is bound as a parameter and appended to the caller's values list, while no
            // value matches bookings with no smoker setting.
            sqlTerm.append(" and SMOKER = ?");
    		values.add(value);
		}
		else {
            sqlTerm.append(" and SMOKER is null");
		}
		sqlTerm.append(")");

		return sqlTerm.toString();
	}
}
