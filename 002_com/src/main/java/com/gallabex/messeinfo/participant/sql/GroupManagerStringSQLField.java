package com.gallabex.messeinfo.participant.sql;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.KernelMessages;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.StringSQLField;

import java.util.List;

/**
 * Searches a string column of the participant's group manager.
 */
public class GroupManagerStringSQLField extends StringSQLField {

	private static final long serialVersionUID = 1L;
	protected String groupManagerColumn;
	/**
	 * The null-value branches of getWhereTerm repeat this subquery literally, so keep them in line
	 * with it.
	 */
	protected static final String SQL_SELECT = "select gm.ID from PARTICIPANT gm where gm.ID = ps.FK_GROUP_MANAGER";

	public GroupManagerStringSQLField(String key, String groupManagerColumn, I18NString label, List<SQLFieldPath> pathList) {
		super(key, "ps.ID", true, true, true, label, pathList);
		// Prefixed with the subquery alias so the column resolves against the manager row. For
		// example, "LAST_NAME" becomes "gm.LAST_NAME".
		this.groupManagerColumn = "gm." + groupManagerColumn;
	}

	@Override
	public String getWhereTerm(Object value, SQLOperator sqlOperator, List values) throws InvalidValuesException {

		if (sqlOperator == null) throw new IllegalArgumentException("sqlOperator == null");

		// The null check below applies to the processed value, not the raw input.
		value = processUserInput(value, false, false);

		// Strategy: prevent the StringSQLField implementation from creating NULL
		//           checks and translate them to checks for the existence of a group manager
		if (value == null) {
			if (SQLOperator.EQUAL.equals(sqlOperator)
					|| SQLOperator.FUZZY_ALL.equals(sqlOperator)
					|| SQLOperator.FUZZY_IGNORE_CASE.equals(sqlOperator)
					|| SQLOperator.FUZZY_LOWER_ASCII.equals(sqlOperator)
					|| SQLOperator.FUZZY_REGEXP.equals(sqlOperator)
					|| SQLOperator.FUZZY_SOUNDEX.equals(sqlOperator)
					|| SQLOperator.FUZZY_TRIGRAMM.equals(sqlOperator))
			{
				// match only participants which have no group manager
				return "not exists (select gm.ID from PARTICIPANT gm where gm.ID = ps.FK_GROUP_MANAGER)";
			}
			else if (SQLOperator.NOT_EQUAL.equals(sqlOperator)) {
				// match only participants which have a group manager
				return "exists (select gm.ID from PARTICIPANT gm where gm.ID = ps.FK_GROUP_MANAGER)";
			}
			else {
				// Operators other than EQUAL, the fuzzy ones and NOT_EQUAL cannot be combined with
				// an empty value.
				String errorCode = KernelMessages.SelectedOperatorDemandsNonEmptyValue.name();
				I18NPattern message = new I18NPattern();
				message.add(KernelMessages.SelectedOperatorDemandsNonEmptyValue);
				message.add(" (");
				message.add(key);
				message.add(")");
				throw new InvalidValuesException(errorCode, message);
			}
		}
		// Strategy: try to find a participant which is the group manager of
		//           the participant
		else {
			StringBuilder sql = new StringBuilder(256);

			sql.append("exists (");
			sql.append( SQL_SELECT );
			sql.append( " and (" );
			// The comparison is wrapped in the exists. A participant without a group manager never
			// matches a non-empty value, even with NOT_EQUAL.
			sql.append( super.getWhereTerm( groupManagerColumn, value, sqlOperator, values ) );
			sql.append( "))" );

			return sql.toString();
		}
	}

	@Override
	public String getSelectTerm(String language) {
		// Scalar subquery yielding the manager's column, or null when there is no group manager.
		final StringBuilder selectTerm = new StringBuilder( 128 );
		selectTerm.append("select ");
		selectTerm.append(groupManagerColumn);
		selectTerm.append( " from PARTICIPANT gm where gm.ID = ps.FK_GROUP_MANAGER" );

		return selectTerm.toString();
	}

}
