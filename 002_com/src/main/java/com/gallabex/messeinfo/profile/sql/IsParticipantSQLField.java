/*
 * SQL field that filters profiles by whether the linked person has a PARTICIPANT row. YES_KEY and
 * NO_KEY test participation at any event, and any other value tests one event whose ID is the
 * value. Only EQUAL and NOT_EQUAL are accepted.
 */
package com.gallabex.messeinfo.profile.sql;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.KernelMessages;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.LongIDSQLField;
import com.gallabex.messeinfo.profile.ProfileLabel;

import java.util.List;

/**
 * SQLField matching profiles whose person is a participant, either at any event
 * or at the event given as value.
 */
public class IsParticipantSQLField extends LongIDSQLField {

    private static final long serialVersionUID = 1L;

    public static final String KEY = "isParticipant";
    
    public IsParticipantSQLField(List<SQLFieldPath> pathList) {
        super(KEY, null, false, true, ProfileLabel.IsParticipant, pathList);
	}
    
    
    @Override
	public String getWhereTerm(Object value, SQLOperator sqlOperator, List values) throws InvalidValuesException {
		if (sqlOperator == null) {
			throw new IllegalArgumentException("sqlOperator == null");
		}
		if (value == null) {
			String errorCode = KernelMessages.SelectedOperatorDemandsNonEmptyValue.name();
			I18NPattern message = new I18NPattern();
			message.add(KernelMessages.SelectedOperatorDemandsNonEmptyValue);
			message.add(" (");
			message.add(this.key);
			message.add(")");
			throw new InvalidValuesException(errorCode, message);
		}
		StringBuilder sqlTerm = new StringBuilder(200);

		// NOT_EQUAL wraps the whole term in not( ... ), closed at the end; any operator other than
		// EQUAL and NOT_EQUAL is rejected before SQL is built.
		if (SQLOperator.NOT_EQUAL.equals(sqlOperator)) {
			sqlTerm.append("not(");
		} else if (!SQLOperator.EQUAL.equals(sqlOperator)) {
			throw new IllegalArgumentException("sqlOperator == " + sqlOperator);
		}

		// NO_KEY negates just the participant test, so NO_KEY with NOT_EQUAL gives not(not (...)),
		// the same set as YES_KEY with EQUAL.
		if (value.equals(NO_KEY)) {
			sqlTerm.append("not ");
		}
		sqlTerm.append(" (PERSON_LINK is not null and");
		sqlTerm.append("  exists (select ID from PARTICIPANT");
		sqlTerm.append("  where ps.PERSON_LINK = PARTICIPANT.PERSON_LINK");

		// Any other value is taken as an event ID: for value 42 it adds 42 to values and restricts
		// the subquery with PARTICIPANT.FK_EVENT = ?.
		if (!value.equals(YES_KEY) && !value.equals(NO_KEY)) {
			values.add(value);
			sqlTerm.append(" and PARTICIPANT.FK_EVENT = ?");
		}

		sqlTerm.append("))");

		if (sqlOperator.equals(SQLOperator.NOT_EQUAL)) {
			sqlTerm.append(")");
		}

		return sqlTerm.toString();
	}

}
