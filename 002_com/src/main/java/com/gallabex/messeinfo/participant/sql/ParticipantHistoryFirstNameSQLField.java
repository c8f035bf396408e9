/*
 * Lets a search filter participants by any first name stored in their history rows, not only the
 * current one. The field is filterable but not selectable. Its where term wraps the inherited
 * string comparison on ph.FIRST_NAME in an exists subquery correlated to the outer participant
 * alias ps.
 */
package com.gallabex.messeinfo.participant.sql;

import com.gallabex.messeinfo.contact.ContactLabel;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.StringSQLField;

import java.util.List;

public class ParticipantHistoryFirstNameSQLField extends StringSQLField {

	private static final long serialVersionUID = 1L;

	public ParticipantHistoryFirstNameSQLField(List<SQLFieldPath> pathList) {
		super(
			"participantHistoryFirstName",
			"ps.ID",
			false,	// selectable
			true,	// filterable
			true,	// fuzzyComparable
			ContactLabel.FirstNameHistory,
			pathList
		);
	}

	@Override
	public String getWhereTerm(Object value, SQLOperator sqlOperator, List values) throws InvalidValuesException {
		if (sqlOperator == null) {
			throw new IllegalArgumentException("sqlOperator == null");
		}

		StringBuilder sql = new StringBuilder();
		sql.append("exists");

		// -------------- Begin: Subquery -------------------------------------------------------------

		sql.append(" (");

		// select
		sql.append("select ph.ID ");

		// from, where
		sql.append("from PARTICIPANT_HIST ph ");
		sql.append("where ph.ID = ps.ID and ");

		// Parenthesised so the inherited comparison binds as one unit after the correlation
		// condition. The superclass appends its own bind values to values, and this method adds
		// none.
		sql.append("(");

		// Value (ggf. mit Wildcards) zum Hauptstatement hinzufügen
		// super ist zuständig für SQL-like, Groß/Kleinschreibung und Wildcards in user-input
		sql.append(super.getWhereTerm("ph.FIRST_NAME", value, sqlOperator, values));

		sql.append(")");	// where.and()

		sql.append(")");

		// -------------- End: Subquery ---------------------------------------------------------------

		return sql.toString();
	}
}
