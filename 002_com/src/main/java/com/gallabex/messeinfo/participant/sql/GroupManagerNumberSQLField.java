/*
 * Lets a participant search filter on the number of the participant's group manager. The where
 * term wraps a numeric comparison on gm.NO, built by the inherited IntegerSQLField.getWhereTerm,
 * inside an exists subquery that joins PARTICIPANT gm through ps.FK_GROUP_MANAGER. The select term
 * returns gm.NO through the same correlated join. Both terms therefore need the outer query to
 * alias the participant table as ps.
 */
package com.gallabex.messeinfo.participant.sql;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.KernelMessages;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.IntegerSQLField;
import com.gallabex.messeinfo.participant.ParticipantLabel;

import java.util.List;

public class GroupManagerNumberSQLField extends IntegerSQLField {
	
	private static final long serialVersionUID = 1L;

	public GroupManagerNumberSQLField(final List<SQLFieldPath> pathList) {
		super("groupManagerNo", "ps.ID", true, true, ParticipantLabel.GroupManager_ParticipantNo, pathList);
		
		// Replaces the operators set by the superclass, limiting this field to equality and the
		// four ordering comparisons.
		sqlOperators = new SQLOperator[] {SQLOperator.EQUAL, SQLOperator.GREATER, SQLOperator.GREATER_OR_EQUAL, SQLOperator.LESS, SQLOperator.LESS_OR_EQUAL};
	}


	@Override
	public String getWhereTerm(Object value, SQLOperator sqlOperator, List values) throws InvalidValuesException {
		if (sqlOperator == null) {
			throw new IllegalArgumentException("sqlOperator == null");
		}

		// A null value is rejected whatever the operator, so this field cannot express "has no
		// group manager".
		if (value == null) {
			String errorCode = KernelMessages.SelectedOperatorDemandsNonEmptyValue.name();
			I18NPattern message = new I18NPattern();
			message.add(KernelMessages.SelectedOperatorDemandsNonEmptyValue);
			message.add(" (");
			message.add(key);
			message.add(")");
			throw new InvalidValuesException(errorCode, message);
		}
		
		final StringBuilder sql = new StringBuilder();

		sql.append("exists (");
		
		sql.append("select ID ");
		sql.append("from PARTICIPANT gm ");
		sql.append("where gm.ID = ps.FK_GROUP_MANAGER ");
		// compare the number of the group manager
		sql.append("and (");
		sql.append( super.getWhereTerm("gm.NO", value, sqlOperator, values ) );
		sql.append("))");
		
		return sql.toString(); 
	}

	@Override
	public String getSelectTerm(String language) {
		return "select gm.NO from PARTICIPANT gm where gm.ID = ps.FK_GROUP_MANAGER";
	}

}
