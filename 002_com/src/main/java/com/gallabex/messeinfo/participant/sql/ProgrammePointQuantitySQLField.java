/*
 * Supplies one integer column per programme point: a correlated SQL subquery counting how often
 * the outer row appears as an active recipient of a booked, uncancelled booking for an offering of
 * that point. The constructor fixes the point and derives the field's key and label, and
 * getSelectTerm emits the subquery.
 */
package com.gallabex.messeinfo.participant.sql;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.messeinfo.kernel.KernelLabel;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.IntegerSQLField;
import com.gallabex.util.exception.ErrorMessageException;

import java.rmi.RemoteException;
import java.util.List;

public class ProgrammePointQuantitySQLField extends IntegerSQLField {

	private static final long serialVersionUID = 1L;


	private Long programmePointPK = null;


	public ProgrammePointQuantitySQLField(
		List<SQLFieldPath> pathList,
		Long programmePointPK,
		I18NPattern programmePointName
	) throws ErrorMessageException, RemoteException {
		// For a point key of 42 the field key becomes ProgrammePointQuantity_42, so each point
		// gets its own column.
		super("ProgrammePointQuantity_" + programmePointPK, null, true, false,
			new I18NPattern(programmePointName).append(" (").append(KernelLabel.Quantity).append(')'),
			pathList
		);
		this.programmePointPK = programmePointPK;
	}


	@Override
	public String getSelectTerm(String defaultLanguage) {
		StringBuilder sqlTerm = new StringBuilder();
		sqlTerm.append("select count(*)");
		sqlTerm.append(" from PROGRAMME_BOOKING pb, PROGRAMME_OFFERING po, PROG_BOOK_BEN_RECIP pbbr");
		sqlTerm.append(" where pb.FK_PROGRAMME_OFFERING = po.ID");
		sqlTerm.append(" and pb.ID = pbbr.FK_BOOKING");
		sqlTerm.append(" and pbbr.DELETE_TIME is null");
		sqlTerm.append(" and po.FK_PROGRAMME_POINT=" ).append(programmePointPK);
		sqlTerm.append(" and pb.BOOKING_DATE is not null");
		sqlTerm.append(" and pb.CANCELATION_DATE is null");
		// ps is not in this from list, so the enclosing query must supply that alias.
		sqlTerm.append(" and pbbr.FK_RECIPIENT = ps.ID");
		return sqlTerm.toString();
	}

}
