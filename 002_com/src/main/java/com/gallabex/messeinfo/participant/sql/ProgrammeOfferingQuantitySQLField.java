/*
 * Provides a per-participant select term that counts bookings of one programme offering, for a
 * query that exposes the participant as ps. Each non-deleted PROG_BOOK_BEN_RECIP row naming the
 * participant as recipient counts once, provided its booking has a booking date and no
 * cancellation date.
 */
package com.gallabex.messeinfo.participant.sql;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.messeinfo.kernel.KernelLabel;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.IntegerSQLField;
import com.gallabex.util.exception.ErrorMessageException;

import java.rmi.RemoteException;
import java.util.List;

/**
 * SQLField for the total number of bookings for the ProgrammeOffering with 'programmeOfferingPK'.
 * 
 */
public class ProgrammeOfferingQuantitySQLField extends IntegerSQLField {
	private static final long serialVersionUID = 1L;

	private Long programmeOfferingPK;

	public ProgrammeOfferingQuantitySQLField(List<SQLFieldPath> pathList, Long programmeOfferingPK,
			I18NPattern programmeOfferingName) throws ErrorMessageException, RemoteException {
		// The key is unique per offering, so PK 7 gives "ProgrammeOfferingQuantity_7". The label
		// is the offering name followed by the quantity label in parentheses.
		super("ProgrammeOfferingQuantity_" + programmeOfferingPK, null, true, false,
				new I18NPattern(programmeOfferingName).append(" (").append(KernelLabel.Quantity).append(')'), pathList);
		this.programmeOfferingPK = programmeOfferingPK;
	}

	@Override
	public String getSelectTerm(String language) {
		StringBuilder sqlTerm = new StringBuilder();
		// count(*) yields 0, not null, for a participant without matching bookings.
		sqlTerm.append("select count(*)");
		sqlTerm.append(" from PROGRAMME_BOOKING pb, PROG_BOOK_BEN_RECIP pbbr");
		sqlTerm.append(" where pb.FK_PROGRAMME_OFFERING=").append(programmeOfferingPK);
		sqlTerm.append(" and pb.ID = pbbr.FK_BOOKING");
		sqlTerm.append(" and pbbr.DELETE_TIME is null");
		sqlTerm.append(" and pb.BOOKING_DATE is not null");
		sqlTerm.append(" and pb.CANCELATION_DATE is null");
		sqlTerm.append(" and pbbr.FK_RECIPIENT = ps.ID");
		return sqlTerm.toString();
	}

}
