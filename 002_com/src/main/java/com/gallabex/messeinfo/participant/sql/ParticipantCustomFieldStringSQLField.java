package com.gallabex.messeinfo.participant.sql;

import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.contact.CustomFieldType;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.StringSQLField;
import com.gallabex.messeinfo.participant.ParticipantCustomField;

import java.util.List;

public class ParticipantCustomFieldStringSQLField extends StringSQLField {

	private static final long serialVersionUID = 1L;

	private ParticipantCustomField customField;


	/**
	 * Only SLT and MLT allow fuzzy comparison, and the factory creates this class only for those
	 * two types.
	 */
	private static boolean isFuzzyComparable(CustomFieldType type) {
		if (type == CustomFieldType.MLT || type == CustomFieldType.SLT) {
			return true;
		}
		return false;
	}


	/**
	 * No column name is given because the select and where terms below are built as subqueries on
	 * PARTICIPANT_CUSTOM_FIELD_VALUE.
	 */
	public ParticipantCustomFieldStringSQLField(ParticipantCustomField customField, List<SQLFieldPath> pathList) {
		super(
				ParticipantCustomFieldSQLFieldFactory.PREFIX_KEY + customField.getID(),
				// field name
				(String) null,
				true,	// selectable
				true,	// filterable
				isFuzzyComparable(customField.getCustomFieldType()),
				customField.getSearchLabel(),
				pathList);
		this.customField = customField;
	}


	/**
	 * Builds an EXISTS subquery correlated to the outer alias ps. A null value with any operator
	 * other than NOT_EQUAL gives "not exists (... VALUE is not null)", meaning no value is stored.
	 * NOT_EQUAL with null gives plain exists. NOT_EQUAL with a value becomes "not exists (... =
	 * value)", so participants without any value match too.
	 */
	@Override
	public String getWhereTerm(Object value, SQLOperator sqlOperator, List values) throws InvalidValuesException {
		if (sqlOperator == null) {
			throw new IllegalArgumentException("sqlOperator == null");
		}

		// Parameterwert prüfen / konvertieren
		value = processUserInput(value, false, false);

		StringBuilder sql = new StringBuilder();

		if (!sqlOperator.equals(SQLOperator.NOT_EQUAL) && value == null) {
			// EQUAL null means "IS NULL"
			sql.append("not ");
		}
		if (sqlOperator.equals(SQLOperator.NOT_EQUAL) && value != null) {
			// NOT_EQUAL means "NOT ( ... = value)
			sql.append("not ");
			sqlOperator = SQLOperator.EQUAL;
		}

		sql.append("exists (");

		// -------------- Begin: Subquery -------------------------------------------------------------

		// select
		sql.append("select pcfv.ID ");

		// from, where
		sql.append("from PARTICIPANT_CUSTOM_FIELD_VALUE pcfv ");
		sql.append("where pcfv.FK_PARTICIPANT = ps.ID");
		sql.append(" and pcfv.FK_CUSTOM_FIELD = ?");
		// The field ID must be added to values before super adds the value parameters, because the
		// order in values has to follow the order of the ? marks.
		values.add(customField.getID());
		sql.append(" and (");

		if (value == null) {
			// only checks whether a value exists, the preceding "not" turns this into "IS NULL"
			sql.append("pcfv.VALUE is not null");
		}
		else {
			// Value (ggf. mit Wildcards) zum Hauptstatement hinzufügen
			// super ist zuständig für SQL-like, Groß/Kleinschreibung und Wildcards in user-input
			sql.append(super.getWhereTerm("pcfv.VALUE", value, sqlOperator, values));
		}

		sql.append(")");	// where.and()
		// -------------- End: Subquery ---------------------------------------------------------------

		sql.append(")");	// exists()

		System.out.println("whereTerm: " + sql);
		return sql.toString();
	}


	/**
	 * Subquery that selects the value of the custom field for the current participant.
	 */
	@Override
	public String getSelectTerm(String language) {
		// The field ID is appended as a literal because select terms get no parameter list. As a
		// scalar subquery this must yield at most one row per participant.
		String sqlTerm = "select pcfv.VALUE from PARTICIPANT_CUSTOM_FIELD_VALUE pcfv "
			+ "where pcfv.FK_PARTICIPANT = ps.ID and pcfv.FK_CUSTOM_FIELD = "
			+ customField.getID();

		return sqlTerm;
	}
}
