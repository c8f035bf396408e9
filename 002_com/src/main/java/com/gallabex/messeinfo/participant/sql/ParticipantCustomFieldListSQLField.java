/*
 * Exposes a participant list-type custom field as a search filter and as a result column.
 * getValues offers the field's list values as choices. getWhereTerm turns a chosen value into an
 * exists or not exists subquery on PARTICIPANT_CUSTOM_FIELD_VALUE. getSelectTerm maps stored
 * values back to localized labels. The multiSelection flag switches both SQL builders between an
 * exact match and treating the stored VALUE as a comma-separated list, so it must agree with how
 * values are stored.
 */
package com.gallabex.messeinfo.participant.sql;

import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.dao.DBHelper;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.StringIDSQLField;
import com.gallabex.messeinfo.participant.ParticipantCustomField;
import com.gallabex.messeinfo.participant.ParticipantCustomFieldListValue;
import com.gallabex.util.MapHelper;

import java.util.List;
import java.util.Map;

/**
 * Der Key setzt sich aus dem String "ParticipantCustomField_" und der jeweiligen ID zusammen.
 * Die ID ergibt sich dann auch aus dem Key.
 * Beispiel für Key / CustomFieldID:
 * ParticipantCustomField_1 / 1
 * ParticipantCustomField_2 / 2
 * ParticipantCustomField_3 / 3
 */
public class ParticipantCustomFieldListSQLField extends StringIDSQLField {

	private static final long serialVersionUID = 1L;

	private ParticipantCustomField customField;

	/**
	 * When true, the stored VALUE is split on commas, so 'a,b' matches a search for 'b'.
	 */
	private boolean multiSelection = false;

	public ParticipantCustomFieldListSQLField(ParticipantCustomField customField,
			List<SQLFieldPath> pathList, boolean multiSelection) {
		super("ParticipantCustomField_" + customField.getID(), null, true, true, customField.getSearchLabel(), pathList);
		this.customField = customField;
		this.multiSelection = multiSelection;
	}

	/**
	 * Use the list values as keys and their labels for the user interface
	 */
	@Override
	public Map getValues()
	throws Exception {

		// Falls back to the superclass choices when the field is null or has no list values.
		if (this.customField != null && this.customField.getCustomFieldListValues() != null && !this.customField.getCustomFieldListValues().isEmpty()) {

			List<ParticipantCustomFieldListValue> customFieldListValues = this.customField.getCustomFieldListValues();

			// The capacity counts the extra empty entry; the linked map keeps the list order and
			// puts the empty choice first.
			values = MapHelper.createLinkedHashMap(customFieldListValues.size() + 1);
			values.put("", "");  // Add empty-key (for all values)

			for ( ParticipantCustomFieldListValue customFieldListValue : customFieldListValues ) {
				values.put(customFieldListValue.getValue(), customFieldListValue.getLabel());
			}
			return values;
		}
		else {
			return super.getValues();
		}
	}

	@Override
	public String getWhereTerm(Object value, SQLOperator sqlOperator, List values)
	throws InvalidValuesException {

		if (sqlOperator == null) {
			throw new IllegalArgumentException("sqlOperator == null");
		}

		// replace "" by null if user selects a filter selection-field with all values
		if (value != null && value.equals("") ) {
			value = null;
		}

		StringBuilder sql = new StringBuilder();

		// Filter whether no value is selected for value (information in DB is missing value)
		// or a value is selected (information in DB is existing)
		if (   sqlOperator.equals(SQLOperator.EQUAL) && (value == null || value.equals(""))
			|| sqlOperator.equals(SQLOperator.NOT_EQUAL) && (value != null && !value.equals(""))
		)
		{
			// EQUAL with no value finds participants without a stored value, and NOT_EQUAL with a
			// value finds those not holding it, including those with nothing stored; NOT_EQUAL
			// with no value finds participants with any value.
			sql.append("not ");
		}
		sql.append("exists (");
		sql.append(" select pcfv.ID");
		sql.append(" from PARTICIPANT_CUSTOM_FIELD_VALUE pcfv");
		sql.append(" where pcfv.FK_PARTICIPANT = ps.ID");
		sql.append(" and pcfv.FK_CUSTOM_FIELD = ").append(this.customField.getID());
		sql.append(" and pcfv.VALUE is not null");

		// Without a value, the subquery only tests that some non-null value is stored.
		if (value != null) {
			sql.append(" and pcfv.VALUE is not null");
			if (multiSelection) {
				// The search value is bound as a parameter and compared with each comma-separated
				// part of VALUE.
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
		// Label expression for the given language, built with DBHelper's string function; it is
		// reused as the sort key in the multi-selection branch.
		String value = DBHelper.getStringFunction() + "(" + "'" + language + "', " + "pcflv.label, true" + ")";
		sql.append("(");
		if (multiSelection) {
			// Several matching labels are joined with ', ' in label order, for example 'Blue,
			// Red'.
			sql.append("select ").append(DBHelper.getStringAggregateFunction()).append("(")
				.append(value)
				.append(", ', ' order by ")
				.append(value)
				.append(")");
		} else {
			sql.append("select ").append(value);
		}
		sql.append(" from PARTICIPANT_CUSTOM_FIELD_LIST_VALUE pcflv");
		sql.append(" join PARTICIPANT_CUSTOM_FIELD pcf on pcf.id = pcflv.FK_CUSTOM_FIELD");
		sql.append(" join PARTICIPANT_CUSTOM_FIELD_VALUE pcfv on pcfv.fk_CUSTOM_FIELD = pcf.ID");
		sql.append(" where pcfv.FK_PARTICIPANT = ps.id");
		sql.append(" and pcfv.FK_CUSTOM_FIELD = ").append(this.customField.getID());
		if (multiSelection) {
			// Each list value whose code appears among VALUE's comma-separated parts contributes
			// its label.
			sql.append(" and pcflv.VALUE in (select V from regexp_split_to_table(pcfv.VALUE, ',') as V)");
		} else {
			sql.append(" and pcflv.VALUE = pcfv.VALUE");
		}
		sql.append(")");
		return sql.toString();
	}


	/**
	 * Returns null when no custom field is set.
	 */
	public Long getCustomFieldID() {
		Long id = null;
		if (customField != null) {
			id = customField.getID();
		}
		return id;
	}
}
