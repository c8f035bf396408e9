package com.gallabex.messeinfo.hotel.participant.sql;

import com.gallabex.messeinfo.hotel.HotelLabel;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.BooleanSQLField;
import com.gallabex.util.exception.ErrorMessageException;

import java.rmi.RemoteException;
import java.util.List;

/**
 * Has the participant a hotel booking?
 */
public class HasHotelBookingSQLField extends BooleanSQLField {

	private static final long serialVersionUID = 1L;

	public static final String KEY = "hasHotelBooking";

	/**
	 * Unlike the hotel and contingent fields, this subquery does not compare FK_EVENT, so any
	 * active booking row for the recipient counts.
	 */
	protected static final String whereTerm =
			"exists ("
			+ "  select FK_BOOKING"
			+ "  from EXT_HOTEL_BOOK_BEN_RECIP"
			+ "  where" 
			+ "      FK_RECIPIENT = ps.ID"
			+ "  and CANCELATION_DATE is null"
			+ "  and DELETE_TIME is null"
			+ ")";


	public HasHotelBookingSQLField(List<SQLFieldPath> pathList) throws ErrorMessageException, RemoteException {
		super(KEY, null, false, true, HotelLabel.HasHotelBooking, pathList);
	}


	/**
	 * Return the WHERE term, that corresponds to the result `true` for this field, i.e. the term that will evaluate
	 * `true` if the recipient does have a hotel booking.
	 * @param values WHERE parameters
	 * @return WHERE term
	 */
    @Override
    protected String getPositiveWhereTerm(List values) {
        // Nothing is added to values because this term has no placeholders.
        return whereTerm;
    }
}
