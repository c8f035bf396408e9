/*
 * Builds a correlated SQL condition selecting participants who have an email from a given email
 * template whose dispatch still has status SCHEDULED. getWhereTerm rejects a null operator or
 * template id, appends the id to the shared bind list, and returns an exists subquery, prefixed
 * with not for NOT_EQUAL. The subquery links the participant's dispatch rows through their
 * dispatch order to the template.
 */
package com.gallabex.messeinfo.participant.sql;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.KernelMessages;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.LongIDSQLField;
import com.gallabex.messeinfo.participant.ParticipantLabel;

import java.util.List;

/**
 * SQLField for querying participants, for which some emails are scheduled with the a specific email template
 *
 */
public class HasScheduledEmailTemplateSQLField extends LongIDSQLField {

	private static final long serialVersionUID = 2L;

	public static final String KEY = "hasScheduledEmailTemplate";

	public HasScheduledEmailTemplateSQLField(List<SQLFieldPath> pathList) {
		super(
				KEY, // Key
				null, // Alias
				false, // Sorting
				true, // Export
				ParticipantLabel.HasScheduledEmailTemplate,
				pathList); // Reference
	}

	@Override
	public String getWhereTerm(Object value, SQLOperator sqlOperator, List values) throws InvalidValuesException {

		if (sqlOperator == null) {
			throw new IllegalArgumentException("sqlOperator == null");
		}

		// A null id raises InvalidValuesException with a localized message naming the field key.
		if (value == null) {
			final String errorCode = KernelMessages.SelectedOperatorDemandsNonEmptyValue.name();
			final I18NPattern message = new I18NPattern();
			message.add(KernelMessages.SelectedOperatorDemandsNonEmptyValue);
			message.add(" (");
			message.add(key);
			message.add(")");

			throw new InvalidValuesException(errorCode, message);
		}

		values.add(value);

		StringBuilder sqlTerm = new StringBuilder(200);
		if (SQLOperator.NOT_EQUAL.equals(sqlOperator)) {
			sqlTerm.append("not ");
		}
		else if (!SQLOperator.EQUAL.equals(sqlOperator)) {
			throw new IllegalArgumentException("sqlOperator == " + sqlOperator);
		}

		// The subquery refers to ps.ID, so the outer query must alias the participant table as ps.
		sqlTerm.append("exists (select fk_abstract_person ");
		sqlTerm.append(" from email_dispatch ed ");
		sqlTerm.append(" where ed.fk_abstract_person = ps.ID ");
		// Only SCHEDULED dispatches match; once a dispatch reaches COPY or SUCCESS it no longer
		// matches here.
		sqlTerm.append(" and ed.status='SCHEDULED' ");
		sqlTerm.append(" and ed.fk_email_dispatch_order in ");
		sqlTerm.append(" (select id from email_dispatch_order edo ");
		sqlTerm.append("  where edo.fk_email_template = ?) ");
		sqlTerm.append(" )");
		return sqlTerm.toString();
	}
}
