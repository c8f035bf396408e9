/*
 * Supplies a numeric column holding, per outer row, the summed amounts of its active bookings on
 * registration programme points, correlated through the outer alias ps. A row with no such
 * bookings gets 0 instead of null.
 */
package com.gallabex.messeinfo.participant.sql;

import com.gallabex.messeinfo.kernel.dao.DBHelper;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.NumberSQLField;
import com.gallabex.messeinfo.participant.ParticipantLabel;

import java.util.List;

public class RegistrationAmountSQLField extends NumberSQLField {

	private static final long serialVersionUID = 1L;

	public RegistrationAmountSQLField(List<SQLFieldPath> pathList) {
		super("registrationAmount", null, true, false, ParticipantLabel.RegistrationAmount, pathList);
	}


	@Override
	public String getSelectTerm(String defaultLanguage) {
		StringBuilder sqlTerm = new StringBuilder();

		// sum of all booked and not cancelled registration amounts of the participant, 0 if there are none
		sqlTerm.append( DBHelper.getNullValueSubstitutionFunction() );
		// One parenthesis opens the substitution function's call and the other wraps the subquery
		// as its first argument; "), 0)" closes both and passes 0 as the fallback.
		sqlTerm.append("((");
		sqlTerm.append("select sum(pb.amount + pb.amount_add_1 + pb.amount_add_2)");
		sqlTerm.append(" from PROGRAMME_BOOKING pb, PROGRAMME_OFFERING po, PROGRAMME_POINT pp, PROG_BOOK_BEN_RECIP pbbr");
		sqlTerm.append(" where pb.FK_PROGRAMME_OFFERING = po.ID");
		sqlTerm.append(" and pp.ID = po.FK_PROGRAMME_POINT");
		sqlTerm.append(" and pb.ID = pbbr.FK_BOOKING");
		sqlTerm.append(" and pbbr.DELETE_TIME is null");
		sqlTerm.append(" and pb.BOOKING_DATE is not null");
		sqlTerm.append(" and pb.CANCELATION_DATE is null");
		sqlTerm.append(" and pbbr.FK_RECIPIENT = ps.ID");
		// The column alone serves as the condition, so only points where it is true are summed.
		sqlTerm.append(" and pp.REGISTRATION");
		sqlTerm.append("), 0)");
		return sqlTerm.toString();
	}

}
