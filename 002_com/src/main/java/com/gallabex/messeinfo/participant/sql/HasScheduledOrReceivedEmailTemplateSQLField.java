/*
 * Builds a correlated SQL condition selecting participants who have an email from a given template
 * either scheduled or already sent. It combines the status sets of the scheduled and received
 * fields into one subquery. getWhereTerm validates the operator and template id, appends the id to
 * the shared bind list, and returns an exists subquery, negated with not for NOT_EQUAL; any other
 * operator throws IllegalArgumentException.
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
 * SQLField for querying participants, for which some emails are scheduled or have already been received with (from) the a specific email template
 *
 */
public class HasScheduledOrReceivedEmailTemplateSQLField extends LongIDSQLField {

	private static final long serialVersionUID = 2L;

	public static final String KEY = "hasScheduledOrReceivedEmailTemplate";

	public HasScheduledOrReceivedEmailTemplateSQLField(List<SQLFieldPath> pathList) {
		super(
				KEY, // Key
				null, // Alias
				false, // Sorting
				true, // Export
				ParticipantLabel.HasScheduledOrReceivedEmailTemplate,
				pathList); // Reference
	}

	@Override
	public String getWhereTerm(Object value, SQLOperator sqlOperator, List values) throws InvalidValuesException {

		if (sqlOperator == null) {
			throw new IllegalArgumentException("sqlOperator == null");
		}

		if (value == null) {
			final String errorCode = KernelMessages.SelectedOperatorDemandsNonEmptyValue.name();
			final I18NPattern message = new I18NPattern();
			message.add(KernelMessages.SelectedOperatorDemandsNonEmptyValue);
			message.add(" (");
			message.add(key);
			message.add(")");

			throw new InvalidValuesException(errorCode, message);
		}

		// The template id fills the single placeholder in the nested select, so exactly one value
		// is added per call.
		values.add(value);

		StringBuilder sqlTerm = new StringBuilder(200);
		if (SQLOperator.NOT_EQUAL.equals(sqlOperator)) {
			sqlTerm.append("not ");
		}
		else if (!SQLOperator.EQUAL.equals(sqlOperator)) {
			throw new IllegalArgumentException("sqlOperator == " + sqlOperator);
		}

		sqlTerm.append("exists (select fk_abstract_person ");
		sqlTerm.append(" from email_dispatch ed ");
		sqlTerm.append(" where ed.fk_abstract_person = ps.ID ");
		// The parentheses keep the or inside the status test; without them a COPY row of any
		// participant and template would satisfy the subquery.
		sqlTerm.append(" and (ed.status='SCHEDULED' or ed.status='COPY' or ed.status='SUCCESS')");
		sqlTerm.append(" and ed.fk_email_dispatch_order in ");
		sqlTerm.append(" (select id from email_dispatch_order edo ");
		sqlTerm.append("  where edo.fk_email_template = ?) ");
		sqlTerm.append(" )");
		return sqlTerm.toString();
	}
}
