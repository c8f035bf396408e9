/*
 * Searches and displays a boolean custom field stored on a profile, reaching it from a participant
 * through the shared PERSON_LINK. Both the where term and the select term run a subquery that
 * joins PROFILE to PROFILE_CUSTOM_FIELD_VALUE for this field's ID. A stored '1' counts as true,
 * and anything else, including no row at all, counts as false.
 */
package com.gallabex.messeinfo.participant.sql;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.KernelMessages;
import com.gallabex.messeinfo.kernel.dao.DBHelper;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.BooleanSQLField;
import com.gallabex.messeinfo.profile.ProfileCustomField;
import com.gallabex.util.TypeHelper;

import java.text.ParseException;
import java.util.List;

public class ParticipantsProfileCustomFieldBooleanSQLField extends BooleanSQLField {

	private static final long serialVersionUID = 1L;

	private ProfileCustomField customField;

	public ParticipantsProfileCustomFieldBooleanSQLField(ProfileCustomField customField, List<SQLFieldPath> pathList) {
		super(
				"ParticipantsProfileCustomField_" + customField.getID(),
				// field name
				null,
				true,	// selectable
				true,	// filterable
				ParticipantsProfileCustomFieldSQLFieldHelper.buildLabel(customField),
				pathList);
		this.customField = customField;
	}


	@Override
	public String getWhereTerm(Object value, SQLOperator sqlOperator, List values) throws InvalidValuesException {
		if (sqlOperator == null) {
			throw new IllegalArgumentException("sqlOperator == null");
		}
		// A null value is rejected with a localized message that names this field's key.
		if (value == null) {
			String errorCode = KernelMessages.SelectedOperatorDemandsNonEmptyValue.name();
			I18NPattern message = new I18NPattern();
			message.add(KernelMessages.SelectedOperatorDemandsNonEmptyValue);
			message.add(" (");
			message.add(key);
			message.add(")");
			throw new InvalidValuesException(errorCode, message);
		}

		Boolean booleanValue = null;
		try {
			booleanValue = TypeHelper.toBoolean(value);
		}
		catch (ParseException e) {
			throw new IllegalArgumentException("Search-Parameter '" + key + "' must be of type java.lang.Boolean or a String representing an Boolean.");
		}

		StringBuilder sql = new StringBuilder();

		// Only the check for '1' is ever built, and false is expressed by negating it. EQUAL true
		// or NOT_EQUAL false give exists, while EQUAL false or NOT_EQUAL true give not exists. So
		// a participant without a PERSON_LINK or without a stored value counts as false.
		if (    (sqlOperator.equals(SQLOperator.EQUAL)       && ! booleanValue)
			||
				(sqlOperator.equals(SQLOperator.NOT_EQUAL)   &&   booleanValue)
		) {
			sql.append("not ");
		}

		sql.append("exists (");
		sql.append("	select pr.ID ");
		sql.append("	from PROFILE pr join PROFILE_CUSTOM_FIELD_VALUE pcfv on pcfv.FK_PROFILE = pr.ID ");
		sql.append("	where pr.PERSON_LINK = ps.PERSON_LINK ");
		sql.append("	and ps.PERSON_LINK is not null ");
		sql.append("	and pcfv.FK_CUSTOM_FIELD = ? ");
		sql.append("	and pcfv.VALUE = '1' ");
		sql.append(")");

		// Bound to the single placeholder in the subquery; the field ID is the only value this
		// method adds.
		values.add(this.customField.getID());

		System.out.println("whereTerm: " + sql);
		return sql.toString();
	}


	@Override
	public String getSelectTerm(String language) {
		String caseExpression =
				"select pcfv.VALUE "
				+ " from PROFILE_CUSTOM_FIELD_VALUE pcfv join PROFILE pr on pcfv.FK_PROFILE = pr.ID "
				+ " where pr.PERSON_LINK = ps.PERSON_LINK "
				+ " and ps.PERSON_LINK IS NOT NULL "
				+ " and pcfv.FK_CUSTOM_FIELD = "
				+ customField.getID();

		String whenExpression = "'1'";
		String thenExpression = "'" + getYes(language) + "'";
		String elseExpression = "'" + getNo(language) + "'";

		// Passes '1' as the match, the localized yes text as its result and the localized no text
		// as the fallback to DBHelper.getCaseStatement.
		caseExpression = DBHelper.getCaseStatement(caseExpression, whenExpression, thenExpression, elseExpression);

		return caseExpression;
	}

}
