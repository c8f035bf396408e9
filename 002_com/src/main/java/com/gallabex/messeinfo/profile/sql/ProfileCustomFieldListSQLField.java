package com.gallabex.messeinfo.profile.sql;

import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.dao.DBHelper;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.StringIDSQLField;
import com.gallabex.messeinfo.profile.ProfileCustomField;
import com.gallabex.messeinfo.profile.ProfileCustomFieldListValue;
import com.gallabex.util.MapHelper;

import java.util.List;
import java.util.Map;

public class ProfileCustomFieldListSQLField extends StringIDSQLField {

	private static final long serialVersionUID = 1L;

	private ProfileCustomField customField;
	private boolean multiSelection = false;

	public ProfileCustomFieldListSQLField(ProfileCustomField customField,
			List<SQLFieldPath> pathList, boolean multiSelection) {

		super("ProfileCustomField_" + customField.getID(), null, true, true, customField.getSearchLabel(),
				pathList);
		this.customField = customField;
		this.multiSelection = multiSelection;
	}

	@Override
	public Map getValues() throws Exception {
		if (customField == null || customField.getCustomFieldListValues() == null
				|| customField.getCustomFieldListValues().isEmpty()) {
			// Without defined list values the superclass values are used.
			return super.getValues();
		}

		List<ProfileCustomFieldListValue> customFieldListValues = customField.getCustomFieldListValues();

		// Keyed by stored value and mapped to its label; a duplicate value keeps the last label.
		values = MapHelper.createLinkedHashMap(customFieldListValues.size());
		for (ProfileCustomFieldListValue customFieldListValue : customFieldListValues) {
			values.put(customFieldListValue.getValue(), customFieldListValue.getLabel());
		}

		return values;
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * The value of the field is compared to all possible values of the custom field. Search for null is always
	 * possible:
	 * <ul>
	 * <li>SQLOperator.EQUAL and value is null: Finds all records without custom field value.
	 * <li>SQLOperator.NOT_EQUAL and value is null: Finds all records with a custom field value.
	 * <li>SQLOperator.EQUAL: all records without custom field value will not be found
	 * </ul>
	 * <p>
	 * {@inheritDoc}
	 */
	@Override
	public String getWhereTerm(Object value, SQLOperator sqlOperator, List values) throws InvalidValuesException {
		if (sqlOperator == null) {
			throw new IllegalArgumentException("sqlOperator == null");
		}
		// Treat empty search field also as null
		if (value != null && value.equals("")) {
			value = null;
		}

		StringBuilder sql = new StringBuilder();
		// EQUAL with null finds profiles without a value for this field. NOT_EQUAL with a value
		// finds profiles without that value, including those with no value at all. Any other
		// combination uses a plain exists.
		if (sqlOperator.equals(SQLOperator.EQUAL) && value == null
				|| sqlOperator.equals(SQLOperator.NOT_EQUAL) && value != null) {
			sql.append("not ");
		}
		sql.append("exists (");
		sql.append(" select pcfv.ID");
		sql.append(" from PROFILE_CUSTOM_FIELD_VALUE pcfv");
		sql.append(" where pcfv.FK_PROFILE = ps.ID");
		// The field ID is concatenated, so only the search value is added to the parameter list.
		sql.append(" and pcfv.FK_CUSTOM_FIELD = ").append(customField.getID());
		sql.append(" and pcfv.VALUE is not null");
		if (value != null) {
			if (multiSelection) {
				// Multi-selection values are stored comma-separated; "A,B" is split into A and B,
				// so a search for "B" matches.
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

		// escape quotes, the language is embedded in a SQL string literal
		String value = DBHelper.getStringFunction() + "('" + String.valueOf(language).replace("'", "''") + "', pcflv.label)";

		sql.append("(");
		// Labels of all selected entries are joined with ", " and sorted by label; single
		// selection returns one label.
		if (multiSelection) {
			sql.append("select ");
			sql.append(DBHelper.getStringAggregateFunction());
			sql.append("(");
			sql.append(value);
			sql.append(", ', ' order by ");
			sql.append(value);
			sql.append(")");
		} else {
			sql.append("select ");
			sql.append(value);
		}
		sql.append(" from PROFILE_CUSTOM_FIELD_LIST_VALUE pcflv");
		sql.append(" join PROFILE_CUSTOM_FIELD pcf on pcf.id = pcflv.FK_CUSTOM_FIELD");
		sql.append(" join PROFILE_CUSTOM_FIELD_VALUE pcfv on pcfv.fk_CUSTOM_FIELD = pcf.ID");
		sql.append(" where pcfv.FK_PROFILE = ps.id");
		sql.append(" and pcfv.FK_CUSTOM_FIELD = ").append(customField.getID());
		// Compare technical key of pcflv to the values of the custom field
		// This is necessary for LIST/CHECKBOX
		if (multiSelection) {
			// Each technical key in the comma-separated value is matched against the list values
			// to find its label.
			sql.append(" and pcflv.VALUE in (select V from regexp_split_to_table(pcfv.VALUE, ',') as V)");
		} else {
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
