/*
 * Boolean participant filter that is true once a hotel cost coverage has been used for a booking,
 * that is, when the booking id column is filled.
 */
package com.gallabex.messeinfo.hotel.participant.sql;

import com.gallabex.messeinfo.hotel.HotelLabel;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.BooleanSQLField;
import com.gallabex.util.exception.ErrorMessageException;

import java.rmi.RemoteException;
import java.util.List;

public class HasAppliedHotelCostCoverageSQLField extends BooleanSQLField {

	private static final long serialVersionUID = 1L;

	public static final String KEY = "hasAppliedHotelCostCoverage";
	
	
	/**
	 * The column is unqualified, so it must resolve against a table in the enclosing query.
	 */
	protected static final String whereTerm =
			"HOTEL_COST_COVERAGE_BOOKING_ID is not null";

	
	public HasAppliedHotelCostCoverageSQLField(List<SQLFieldPath> pathFragments)
	throws ErrorMessageException, RemoteException {
		super(
			KEY,
			null,
			false,
			true,
			HotelLabel.HasAppliedHotelCostCoverage,
			pathFragments);
	}

	
	/**
	 * The term has no placeholder, so nothing is added to parameterList.
	 */
	@Override
	protected String getPositiveWhereTerm(List parameterList) {
		return whereTerm;
	}
	
}
