/*
 * Builds SQL fragments that filter and show a participant's value for one list-type profile custom
 * field, matching profiles to the outer query through ps.PERSON_LINK. getWhereTerm returns an
 * exists or not exists subquery on PROFILE_CUSTOM_FIELD_VALUE and appends its bind values in
 * placeholder order. getSelectTerm returns a correlated subquery that yields the label of the
 * chosen entry for the given language. The multiSelection flag is set at construction and decides
 * whether the stored value is one list key or a comma-separated set of keys.
 */
package com.gallabex.messeinfo.participant.sql;

import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.dao.DBHelper;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.StringIDSQLField;
import com.gallabex.messeinfo.profile.ProfileCustomField;

import java.util.List;

public class ParticipantsProfileCustomFieldListSQLField extends StringIDSQLField {

	private static final long serialVersionUID = 1L;

	/**
	 * Its ID is bound into every generated term and forms the field key, so ID 42 gives
	 * "ParticipantsProfileCustomField_42".
	 */
	private ProfileCustomField customField;
	private boolean multiSelection = false;

	public ParticipantsProfileCustomFieldListSQLField(ProfileCustomField customField, List<SQLFieldPath> pathList,
			boolean multiSelection) {
		super(ParticipantsProfileCustomFieldSQLFieldFactory.PREFIX_KEY + customField.getID(), null, true, true, ParticipantsProfileCustomFieldSQLFieldHelper
				.buildLabel(customField), pathList);
		
		this.customField = customField;
		this.multiSelection = multiSelection;
	}

	@Override
	public String getWhereTerm(Object value, SQLOperator sqlOperator, List values)
			throws InvalidValuesException {
		if (sqlOperator == null) {
			throw new IllegalArgumentException("sqlOperator == null");
		}

		if (value != null) {
			// An empty search string is treated like no value, so the filter tests for the
			// presence or absence of a value instead of matching an empty key.
			if (value.equals("")) {
				value = null;
			}
		}

		StringBuilder sql = new StringBuilder();

		// ### exists ( subquery )
		if ((sqlOperator.equals(SQLOperator.EQUAL) && value == null)
				|| (sqlOperator.equals(SQLOperator.NOT_EQUAL) && value != null)) {
			// EQUAL with no value selects participants without a value. NOT_EQUAL with a value
			// negates the match, so participants with no value at all also qualify. Every other
			// combination keeps exists.
			sql.append("not ");
		}

		// kind of exists ( subquery )
		sql.append(
				"exists (" +
				"	select pr.ID " +
				"	from PROFILE pr join PROFILE_CUSTOM_FIELD_VALUE pcfv on pcfv.FK_PROFILE = pr.ID " +
				"	where pr.PERSON_LINK = ps.PERSON_LINK "+
				"	and ps.PERSON_LINK is not null " +
				"	and pcfv.FK_CUSTOM_FIELD = ? " +
				"	and pcfv.VALUE is not null ");
		// The field ID is added first because its placeholder comes before the value placeholder.
		values.add(customField.getID());
		if (value != null) {

			if (multiSelection) {
				// The stored value is split at commas, so a stored "A,B,C" matches a search for
				// "B".
				sql.append(" and ? in (select V from regexp_split_to_table(pcfv.VALUE, ',') as V)");
				values.add(value.toString());
			} else {
				sql.append(" and pcfv.VALUE = ?");
				values.add(value.toString());
			}
		}
		sql.append(")");

		System.out.println("whereTerm: " + sql);

		return sql.toString();
	}

	@Override
	public String getSelectTerm(String language) {
		StringBuilder sql = new StringBuilder();

		String value = DBHelper.getStringFunction() + "('" + language + "', pcflv.label)";
		
		// create the string expression, depending if this is a multi selection or not
		sql.append("(");
		// With multiple selections, the labels of all chosen entries are joined with ", " in label
		// order, giving for example "Blue, Red".
		if (multiSelection ) {
			sql.append("select ");
			sql.append(DBHelper.getStringAggregateFunction());
			sql.append("(");
			sql.append(value);
			sql.append(", ', ' order by ");
			sql.append(value);
			sql.append(")");
		}
		else {
			sql.append("select ");
			sql.append(value);
		}
		
		// add more static stuff to the getSelectTerm
		sql.append(" from PROFILE_CUSTOM_FIELD_LIST_VALUE pcflv");
		sql.append(" join PROFILE_CUSTOM_FIELD pcf on pcf.id = pcflv.FK_CUSTOM_FIELD");
		sql.append(" join PROFILE_CUSTOM_FIELD_VALUE pcfv on pcfv.fk_CUSTOM_FIELD = pcf.ID");
		sql.append(" join PROFILE pr on pr.ID = pcfv.FK_PROFILE ");
		sql.append(" where pr.PERSON_LINK = ps.PERSON_LINK ");
		sql.append(" and ps.PERSON_LINK is not null");
		sql.append(" and pcfv.FK_CUSTOM_FIELD = ").append(customField.getID());
		
		if (multiSelection) {
			sql.append(" and pcflv.VALUE in (select V from regexp_split_to_table(pcfv.VALUE, ',') as V)");
		}
		else {
			sql.append(" and pcflv.VALUE = pcfv.VALUE");
		}
		sql.append(")");

		return sql.toString();	
	}
	
	public Long getCustomFieldID() {
		Long id = null;
		if (customField != null) {
			id = customField.getID();
		}
		return id;
	}

}
