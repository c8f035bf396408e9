/*
 * Builds SQL fragments for a text profile custom field of a participant, matching profiles to the
 * outer query through ps.PERSON_LINK. getWhereTerm first passes the input through the inherited
 * processUserInput. It then wraps the inherited comparison on pcfv.VALUE in an exists or not
 * exists subquery, appending bind values in placeholder order. getSelectTerm returns the raw
 * stored value, with the field ID written in as a literal.
 */
package com.gallabex.messeinfo.participant.sql;

import com.gallabex.messeinfo.contact.CustomFieldType;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.StringSQLField;
import com.gallabex.messeinfo.profile.ProfileCustomField;

import java.util.List;

public class ParticipantsProfileCustomFieldStringSQLField extends StringSQLField {

	private static final long serialVersionUID = 1L;

	private ProfileCustomField customField;

	/**
	 * Returns true only for MLT and SLT. The result goes to the superclass constructor as the flag
	 * for fuzzy comparison.
	 */
	private static boolean isFuzzyComparable(CustomFieldType type) {
		// only single and multi line text fields are compared fuzzily
		if (type != CustomFieldType.MLT && type != CustomFieldType.SLT) {
			return false;
		}
		return true;
	}

	public ParticipantsProfileCustomFieldStringSQLField(ProfileCustomField customField, List<SQLFieldPath> pathList) {

		super(ParticipantsProfileCustomFieldSQLFieldFactory.PREFIX_KEY + customField.getID(), (String) null, true, true, isFuzzyComparable(customField
				.getCustomFieldType()), ParticipantsProfileCustomFieldSQLFieldHelper.buildLabel(customField), pathList);
		this.customField = customField;
	}

	@Override
	public String getWhereTerm(Object value, SQLOperator sqlOperator, List values)
			throws InvalidValuesException {
		if (sqlOperator == null) {
			throw new IllegalArgumentException("sqlOperator == null");
		}

		value = processUserInput(value, false, false);

		StringBuilder sql = new StringBuilder();

		// ### exists ( subquery )
		if (!sqlOperator.equals(SQLOperator.NOT_EQUAL) && value == null) {
			// When processing leaves null, any operator except NOT_EQUAL selects participants
			// without a value. With NOT_EQUAL it selects participants that have any value.
			sql.append("not ");
		}
		if (sqlOperator.equals(SQLOperator.NOT_EQUAL) && value != null) {
			sql.append("not ");
			// NOT_EQUAL with a value becomes not exists around an EQUAL test, so participants with
			// no value at all also match.
			sqlOperator = SQLOperator.EQUAL;
		}

		// kind of exists ( subquery )
		sql.append(
				"exists (" +
				"	select pr.ID " +
				"	from PROFILE pr join PROFILE_CUSTOM_FIELD_VALUE pcfv on pcfv.FK_PROFILE = pr.ID " +
				"	where pr.PERSON_LINK = ps.PERSON_LINK "+
				"	and ps.PERSON_LINK is not null " +
				"	and pcfv.FK_CUSTOM_FIELD = ? " +
				"	and (");
		// The ID must be added before the inherited comparison so that it binds to the first
		// placeholder.
		values.add(customField.getID());
		if (value == null) {
			sql.append("pcfv.VALUE is not null");
		} else {
			sql.append(super.getWhereTerm("pcfv.VALUE", value, sqlOperator, values));
		}
		sql.append("))");

		System.out.println("whereTerm: " + sql);

		return sql.toString();
	}

	@Override
	public String getSelectTerm(String language) {
		String sqlTerm = "select pcfv.VALUE "
				+ " from PROFILE_CUSTOM_FIELD_VALUE pcfv join PROFILE pr on pcfv.FK_PROFILE = pr.ID "
				+ " where pr.PERSON_LINK = ps.PERSON_LINK " + " and ps.PERSON_LINK IS NOT NULL " + " and pcfv.FK_CUSTOM_FIELD = "
				+ customField.getID();
		return sqlTerm;
	}

}
