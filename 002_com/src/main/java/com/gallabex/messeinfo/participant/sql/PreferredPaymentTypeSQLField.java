/*
 * Exposes a string column holding PreferredPaymentType names as a field whose choices and
 * displayed text come from that enum. getValues builds the map from name to text on first use.
 * getSelectTerm builds a CASE expression that turns stored names into the text of the requested
 * language, and caches it until a different language is asked for.
 */
package com.gallabex.messeinfo.participant.sql;

import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.kernel.dao.DBHelper;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.StringSQLField;
import com.gallabex.messeinfo.participant.data.PreferredPaymentType;
import com.gallabex.util.MapHelper;

import java.util.List;
import java.util.Map;

/**
 * SQLField with pre-defined values, which will be selectable for user
 */
public class PreferredPaymentTypeSQLField extends StringSQLField {

	private static final long serialVersionUID = 1L;

	public PreferredPaymentTypeSQLField(String key, String dbField, boolean selectable, boolean whereable,
			I18NString label, List<SQLFieldPath> pathList) {
		super(key, dbField, selectable, whereable, false, label, pathList);
	}

	@Override
	public Map getValues() {
		// The map is built once and kept in the inherited values field. The linked map keeps the
		// enum's declaration order for display.
		if (values == null) {
			values = MapHelper.createLinkedHashMap(PreferredPaymentType.values().length);

			for (PreferredPaymentType preferredPaymentType : PreferredPaymentType.values()) {
				values.put(preferredPaymentType.name(), preferredPaymentType.getString());
			}
		}
		return values;
	}

	private String sqlTerm = null;
	private String language = null;

	@Override
	public String getSelectTerm(String language) {

		// The cache holds a single term for the last language used, so alternating between
		// languages rebuilds it on each call.
		if (sqlTerm == null || (this.language == null || !this.language.equals(language))) {

			this.language = language;

			String caseExpression = dbFields[0];
			String[] whenExpressions = new String[PreferredPaymentType.values().length];
			String[] thenExpressions = new String[PreferredPaymentType.values().length];
			String elseExpression = "''";

			int expressionIndex = 0;

			for (PreferredPaymentType preferredPaymentType : PreferredPaymentType.values()) {
				whenExpressions[expressionIndex] = "'" + preferredPaymentType.name() + "'";
				// Doubling single quotes keeps the text a valid SQL literal, so it's becomes
				// 'it''s'.
				thenExpressions[expressionIndex] = "'" + preferredPaymentType.getString(language).replace("'", "''") + "'";
				expressionIndex++;
			}

			sqlTerm = DBHelper.getCaseStatement(caseExpression, whenExpressions, thenExpressions, elseExpression);
		}

		return sqlTerm;
	}

}
