/*
 * Boolean participant filter that is true while a cost coverage is granted but not yet booked: no
 * booking id, a number of nights and an offering are set.
 */
package com.gallabex.messeinfo.hotel.participant.sql;

import com.gallabex.messeinfo.hotel.HotelLabel;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.BooleanSQLField;
import com.gallabex.util.exception.ErrorMessageException;

import java.rmi.RemoteException;
import java.util.List;

public class HasAvailableHotelCostCoverageSQLField extends BooleanSQLField {

	private static final long serialVersionUID = 1L;

	public static final String KEY = "hasAvailableHotelCostCoverage";
	
	
	/**
	 * These are the conditions the contingent and hotel variants use, without their hotel or
	 * contingent comparison.
	 */
	protected static final String whereTerm =
			"HOTEL_COST_COVERAGE_BOOKING_ID is null" +
			" and HOTEL_COST_COVERAGE_NUMBER_OF_NIGHTS is not null" +
			" and HOTEL_COST_COVERAGE_OFFERING_ID is not null" +
			" and HOTEL_COST_COVERAGE_OFFERING_ID is not null";

	
	public HasAvailableHotelCostCoverageSQLField(List<SQLFieldPath> pathFragments)
	throws ErrorMessageException, RemoteException {
		super(
			KEY,
			null,
			false,
			true,
			HotelLabel.HasAvailableHotelCostCoverage,
			pathFragments);
	}

	
	/**
	 * The term has no placeholder, so parameterList stays unchanged.
	 */
	@Override
	protected String getPositiveWhereTerm(List parameterList) {
		return whereTerm;
	}
	
}
