/*
 * Shows the names of the hotels in which a participant has active bookings, as a single string
 * aggregated in SQL.
 */
package com.gallabex.messeinfo.hotel.participant.sql;

import com.gallabex.messeinfo.hotel.HotelLabel;
import com.gallabex.messeinfo.kernel.dao.DBHelper;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.StringSQLField;

import java.util.List;

public class HotelNamesSQLField extends StringSQLField {

	private static final long serialVersionUID = 1L;

	public HotelNamesSQLField(List<SQLFieldPath> pathList) {
		super("hotelNames", "ps.ID", true, false, false, HotelLabel.Hotel, pathList);
	}


	@Override
	public String getSelectTerm(final String language) {
		// The join chain goes from the recipient link through the booking, the offering and the
		// contingent to the hotel and its NAME1 column.
		String fromClause = 
			"from HOTEL_BOOK_BEN_RECIP hbbr" +
			" join HOTEL_BOOKING hb on hb.ID = hbbr.FK_BOOKING" +
			" join HOTEL_OFFERING ho on ho.ID = hb.FK_HOTEL_OFFERING" +
			" join HOTEL_CONTINGENT hc on hc.ID = ho.FK_HOTEL_CONTINGENT" +
			" join HOTEL h on h.ID = hc.FK_HOTEL ";

		// The clause is correlated on ps.ID, and it leaves out deleted recipient links and
		// canceled bookings.
		String whereClause =
			"where hbbr.FK_RECIPIENT = ps.ID " +
			" and hbbr.DELETE_TIME is null " +
			" and hb.CANCELATION_DATE is null";
		
	    // DBHelper combines both clauses into one aggregate expression over h.NAME1, with h.NAME1
	    // also passed as the last argument.
	    String term = DBHelper.getStringAggregateExpression(true, "h.NAME1", fromClause, whereClause, "h.NAME1");
		
		return term;
	}
}
