/*
 * Provides a per-participant select term that sums booking amounts over every offering of one
 * programme point, for a query that exposes the participant as ps. Bookings reach the point
 * through PROGRAMME_OFFERING. They count only when a non-deleted recipient row links them to the
 * participant and they have a booking date.
 */
package com.gallabex.messeinfo.participant.sql;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.messeinfo.kernel.KernelLabel;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.NumberSQLField;
import com.gallabex.util.exception.ErrorMessageException;

import java.rmi.RemoteException;
import java.util.List;

/**
 * SQLField for the total amount of all bookings for the ProgrammePoint with 'programmePointPK'.
 * 
 */
public class ProgrammePointAmountSQLField extends NumberSQLField {
	private static final long serialVersionUID = 1L;

	private Long programmePointPK;

	public ProgrammePointAmountSQLField(List<SQLFieldPath> pathList, Long programmePointPK,
			I18NPattern programmePointName) throws ErrorMessageException, RemoteException {
		// The key is unique per point, so PK 3 gives "ProgrammePointAmount_3". The label is the
		// point name followed by the amount label in parentheses.
		super("ProgrammePointAmount_" + programmePointPK, null, true, false,
				new I18NPattern(programmePointName).append(" (").append(KernelLabel.Amount).append(')'), pathList);

		this.programmePointPK = programmePointPK;
	}

	@Override
	public String getSelectTerm(String language) {
		StringBuilder sqlTerm = new StringBuilder(512);
		sqlTerm
				.append("select sum(pb.AMOUNT + pb.AMOUNT_ADD_1 + pb.AMOUNT_ADD_2 + pb.AMOUNT_CF)");
		sqlTerm
				.append(" from PROGRAMME_BOOKING pb, PROGRAMME_OFFERING po, PROG_BOOK_BEN_RECIP pbbr");
		// Joining through the offering lets one term cover every offering that belongs to the
		// point.
		sqlTerm.append(" where pb.FK_PROGRAMME_OFFERING = po.ID");
		sqlTerm.append(" and pb.ID = pbbr.FK_BOOKING");
		sqlTerm.append(" and pbbr.DELETE_TIME is null");
		sqlTerm.append(" and po.FK_PROGRAMME_POINT = ").append(programmePointPK);
		sqlTerm.append(" and pb.BOOKING_DATE is not null");
		sqlTerm.append(" and pbbr.FK_RECIPIENT = ps.ID");
		return sqlTerm.toString();
	}
	
}
