/*
 * Builds SQL fragments that filter and display profiles by a text custom field stored in
 * PROFILE_CUSTOM_FIELD_VALUE. The constructor enables fuzzy comparison for SLT and MLT types.
 * getWhereTerm first passes the input through processUserInput, then chooses exists or not exists
 * from the operator and whether a value remains. It binds the custom field ID and delegates the
 * text comparison to StringSQLField on pcfv.VALUE. getSelectTerm returns the raw stored text as a
 * scalar subquery correlated on ps.ID.
 */
package com.gallabex.messeinfo.profile.sql;

import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.contact.CustomFieldType;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.StringSQLField;
import com.gallabex.messeinfo.profile.ProfileCustomField;

import java.util.List;

/**
 * A ProfileCustomFieldStringSQLField can be used for SQL where statements
 */
public class ProfileCustomFieldStringSQLField extends StringSQLField {

	private static final long serialVersionUID = 1L;

	private ProfileCustomField customField;

	/**
	 * Returns true for MLT and SLT only, and false for every other type or null.
	 */
	private static boolean isFuzzyComparable(CustomFieldType customFieldType) {
		if (customFieldType == CustomFieldType.MLT || customFieldType == CustomFieldType.SLT) {
			return true;
		}
		return false;
	}

	public ProfileCustomFieldStringSQLField(ProfileCustomField customField,
			List<SQLFieldPath> pathList) {
		// The casts on the null and the label select the intended overload of the parent
		// constructor.
		super("ProfileCustomField_" + customField.getID(), (String) null, true, true,
				isFuzzyComparable(customField.getCustomFieldType()), (I18NString) customField.getSearchLabel(),
				pathList);
		this.customField = customField;
	}

	@Override
	public String getWhereTerm(Object value, SQLOperator sqlOperator,
			List values) throws InvalidValuesException {
		if (sqlOperator == null) {
			throw new IllegalArgumentException("sqlOperator == null");
		}
		// The null tests below act on the processed value, not on the raw input.
		value = processUserInput(value, false, false);
		StringBuilder sql = new StringBuilder();
		// Null with any operator but NOT_EQUAL becomes "not exists", which finds profiles with no
		// non-null value.
		if (!sqlOperator.equals(SQLOperator.NOT_EQUAL) && value == null) {
			sql.append("not ");
		}
		// Abfragen auf leere Felder werden genauso beahndelt wie auf den Wert "equal null".
		// Nur "not_equal null" ergibt im Gegensatz zu "not equal null" alle Wert, die nicht null sind.
		if (sqlOperator.equals(SQLOperator.NOT_EQUAL) && value != null) {
			// NOT_EQUAL with a value is rewritten as "not exists" over EQUAL. As a result,
			// profiles without any value for this field also match.
			sql.append("not ");
			sqlOperator = SQLOperator.EQUAL;
		}
		sql.append("exists (select pcfv.ID from PROFILE_CUSTOM_FIELD_VALUE pcfv where pcfv.FK_PROFILE = ps.ID and pcfv.FK_CUSTOM_FIELD = ?");
		// Bound first, so it lines up with the first placeholder before any parameters added by
		// the parent.
		values.add(customField.getID());
		sql.append(" and (");
		if (value == null) {
			// No cast is needed because the value is stored as text.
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
		// The field ID is concatenated directly, since this term takes no parameter list.
		String sqlTerm = "select pcfv.VALUE from PROFILE_CUSTOM_FIELD_VALUE pcfv where pcfv.FK_PROFILE = ps.ID and pcfv.FK_CUSTOM_FIELD = " + customField.getID();
		return sqlTerm;
	}
}
