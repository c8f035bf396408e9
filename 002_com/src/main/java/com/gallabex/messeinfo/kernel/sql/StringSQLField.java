/*
 * Turns a search value for a text column into an SQL where fragment, plus the bind values for that
 * fragment's ? markers. The constructor picks which operators the field offers from the
 * fuzzyComparable flag. getSQLParameter checks the operator and wraps the raw value. Later,
 * getWhereTerm cleans the value with processUserInput and builds the fragment for the chosen
 * operator. Bind values are appended to the caller's list in the same order as their placeholders,
 * so the list and the SQL text must stay in step.
 */
package com.gallabex.messeinfo.kernel.sql;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.DBFunctions;
import com.gallabex.messeinfo.kernel.KernelMessages;
import com.gallabex.messeinfo.kernel.dao.DBHelper;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.util.TypeHelper;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * Repräsentiert ein Suchfeld, das vom Datentyp {@link String} ist.
 * Kann neben {@link SQLOperator#EQUAL} bzw. {@link SQLOperator#NOT_EQUAL}
 * auch soundexFuzzy vergleichen.
 *
 * @see com.gallabex.messeinfo.kernel.DBFunctions#getSoundexKey(java.lang.String)
 */
public class StringSQLField extends AbstractSQLField {

	private static final long serialVersionUID = 1L;

	/**
	 *  true, wenn Ähnlichkeitsvergleich möglich, sonst false
	 */
	protected boolean fuzzyComparable;

	/**
	 * DB-Feld, in dem bereits in lowerascii konvertierte fuzzy-konvertierte Daten liegen
	 */
	protected String lowerAsciiDbField = null;

	// The minimum n-gramm equality for a match
	private final static int NGRAMM_EQUALITY_THRESHOLD = 50;

	// The index to use for n-gramm equality
	private final static int NGRAMM_EQUALITY_INDEX = 3;

	/**
	 * Head and tail put the column in as the first argument of getEquality. The tail's single
	 * placeholder takes the search value, so the SQL reads getEquality(col, ?, 3, 2) >= 50.
	 */
	private final static String sqlNGrammHead = "getEquality(";

	private final static String sqlNGrammTail = ", ?, " + NGRAMM_EQUALITY_INDEX + ", 2) >= "
			+ NGRAMM_EQUALITY_THRESHOLD;


	public StringSQLField(final String key, final String[] dbFields,
			final boolean selectable, final boolean whereable,
			final boolean fuzzyComparable, final I18NString label,
			final List<SQLFieldPath> pathList) {

		// Stored so that isFuzzyComparable and getDefaultSQLOperator agree with the operator list
		// chosen below.
		this.fuzzyComparable = fuzzyComparable;

		SQLOperator[] sqlOperators = null;
		// Fuzzy fields offer seven operators; plain fields offer only EQUAL and NOT_EQUAL.
		// FUZZY_ALL is in neither list, although getWhereTerm can still build it.
		if (fuzzyComparable) {
			sqlOperators = new SQLOperator[] { SQLOperator.EQUAL, SQLOperator.NOT_EQUAL, SQLOperator.FUZZY_IGNORE_CASE,
					SQLOperator.FUZZY_LOWER_ASCII, SQLOperator.FUZZY_REGEXP, SQLOperator.FUZZY_SOUNDEX, SQLOperator.FUZZY_TRIGRAMM };
		} else {
			sqlOperators = new SQLOperator[] { SQLOperator.EQUAL, SQLOperator.NOT_EQUAL };
		}

		set(key, dbFields, selectable, whereable, sqlOperators, label, pathList, null);
	}


	public StringSQLField(final String key, final String dbField,
			final boolean selectable, final boolean whereable,
			final boolean fuzzyComparable, final I18NString primaryLabel,
			final I18NString secondaryLabel, final List<SQLFieldPath> pathList) {
		// The label is the primary label, a space, then the secondary label in parentheses.
		this(key, new String[] { dbField }, selectable, whereable, fuzzyComparable,
				new LanguageString(primaryLabel).append(" (").append(secondaryLabel).append(")"), pathList);
	}


	public StringSQLField(final String key, final String dbField,
			final boolean selectable, final boolean whereable,
			final boolean fuzzyComparable, final I18NString label, final List<SQLFieldPath> pathList) {
		this(key, new String[] { dbField }, selectable, whereable, fuzzyComparable,
				label, pathList);
	}


	public String getLowerAsciiDbField() {
		return lowerAsciiDbField;
	}


	/**
	 * When set, the lower-ASCII and regexp conditions compare against this column directly instead
	 * of computing lowerAscii(field) in SQL.
	 */
	public void setLowerAsciiDbField(final String dbField) {
		this.lowerAsciiDbField = dbField;
	}



	@Override
	@SuppressWarnings({ "rawtypes" })
	public Class getParameterType() {
		return String.class;
	}



	@Override
	public String getSelectTerm(final String language) {
		// Only the first configured column is selected, whatever the language.
		return dbFields[0];
	}



	/**
	 *  Gibt true zurück, wenn Ähnlichkeitsvergleich möglich, sonst false
	 * @return
	 */
	public boolean isFuzzyComparable() {
		return fuzzyComparable;
	}


	/**
	 *  {@inheritDoc}
	 */
	@Override
	public SQLOperator getDefaultSQLOperator() {
		// FUZZY_IGNORE_CASE is offered exactly when fuzzyComparable is true, so the default is
		// always an operator the field offers.
		if (this.fuzzyComparable) {
			return SQLOperator.FUZZY_IGNORE_CASE;
		} else {
			return SQLOperator.EQUAL;
		}
	}



	@Override
	protected String getWhereTerm(final String dbField, final Object value,
			final SQLOperator sqlOperator, final List values) throws InvalidValuesException {

		if (sqlOperator == null) {
			throw new IllegalArgumentException("sqlOperator == null");
		}

		final StringBuilder sql = new StringBuilder();

		// Only FUZZY_ALL, FUZZY_IGNORE_CASE and FUZZY_TRIGRAMM lower the input. Every fuzzy
		// operator turns user wildcards into SQL ones, while EQUAL and NOT_EQUAL keep them
		// literal.
		final boolean toLowerCase = SQLOperator.FUZZY_ALL.equals(sqlOperator) ||
				SQLOperator.FUZZY_IGNORE_CASE.equals(sqlOperator) ||
				SQLOperator.FUZZY_TRIGRAMM.equals(sqlOperator);
		final boolean replaceWildCards = SQLOperator.FUZZY_ALL.equals(sqlOperator) ||
				SQLOperator.FUZZY_IGNORE_CASE.equals(sqlOperator) ||
				SQLOperator.FUZZY_LOWER_ASCII.equals(sqlOperator) ||
				SQLOperator.FUZZY_REGEXP.equals(sqlOperator) ||
				SQLOperator.FUZZY_SOUNDEX.equals(sqlOperator) ||
				SQLOperator.FUZZY_TRIGRAMM.equals(sqlOperator);

		final String strValue = processUserInput(value, toLowerCase, replaceWildCards);

		// Input that is null, or made only of spaces and control characters, becomes a null test.
		// NOT_EQUAL asks for a non-null column and every other listed operator asks for a null
		// column. Any other operator throws InvalidValuesException naming this field's key.
		if (strValue == null) {

			if (SQLOperator.EQUAL.equals(sqlOperator) ||
					SQLOperator.FUZZY_ALL.equals(sqlOperator) ||
					SQLOperator.FUZZY_IGNORE_CASE.equals(sqlOperator) ||
					SQLOperator.FUZZY_LOWER_ASCII.equals(sqlOperator) ||
					SQLOperator.FUZZY_REGEXP.equals(sqlOperator) || // Das Regexp darf nicht null/leer sein, auch nicht, wenn value null/leer war
					SQLOperator.FUZZY_SOUNDEX.equals(sqlOperator) ||
					SQLOperator.FUZZY_TRIGRAMM.equals(sqlOperator)) {

				sql.append(dbField);
				sql.append(" is null");

			} else if (SQLOperator.NOT_EQUAL.equals(sqlOperator)) {
				sql.append(dbField);
				sql.append(" is not null");
			} else {
				final String errorCode = KernelMessages.SelectedOperatorDemandsNonEmptyValue.name();

				final I18NPattern message = new I18NPattern();
				message.add(KernelMessages.SelectedOperatorDemandsNonEmptyValue);
				message.add(" (");
				message.add(this.key);
				message.add(")");

				throw new InvalidValuesException(errorCode, message);
			}

		} else {

			if (SQLOperator.EQUAL.equals(sqlOperator)) {
				values.add(strValue);
				sql.append(dbField);
				// The null guard keeps null columns out, so NOT_EQUAL below, which lets them in,
				// is the exact complement.
				sql.append(" is not null and ");
				sql.append(dbField);
				sql.append(" = ?");
			} else if (SQLOperator.NOT_EQUAL.equals(sqlOperator)) {
				values.add(strValue);
				sql.append(dbField);
				sql.append(" is null or ");
				sql.append(dbField);
				sql.append(" != ?");
			} else if (SQLOperator.FUZZY_LOWER_ASCII.equals(sqlOperator)) {
				// Two placeholders are bound in this order: first the input wrapped in the
				// asterisk string for the column-side like, then the plain input for the reversed
				// like. A row matches if the column fits the input pattern or the input fits the
				// column pattern.
				final String lowerAsciiValue = DBFunctions.lowerAscii(strValue);
				values.add(DBHelper.getAsterisk() + lowerAsciiValue + DBHelper.getAsterisk());
				values.add(lowerAsciiValue);

				String lowerAssciiExpression = null;

				if (this.lowerAsciiDbField == null) {
					lowerAssciiExpression = "lowerAscii(" + dbField + ")";
				} else {
					lowerAssciiExpression = lowerAsciiDbField;
				}

				sql.append(dbField);
				sql.append(" is not null and ((");
				sql.append(lowerAssciiExpression);
				sql.append(" like ?) or (? like '");
				sql.append(DBHelper.getAsterisk());
				sql.append("' || ");
				sql.append(lowerAssciiExpression);
				sql.append(" || '");
				sql.append(DBHelper.getAsterisk());
				sql.append("'))");
			} else if (SQLOperator.FUZZY_REGEXP.equals(sqlOperator)) {

				final String regExp = DBFunctions.getRegExpPattern2(strValue);

				String lowerAssciiExpression = null;

				if (this.lowerAsciiDbField == null) {
					lowerAssciiExpression = "lowerAscii(" + dbField + ")";
				} else {
					lowerAssciiExpression = lowerAsciiDbField;
				}

				final String operator = " ~ ";

				sql.append('(');

				// First tries an exact case-insensitive match against the lowered input. The
				// second placeholder takes the expression from getRegExpPattern2, matched with ~
				// against the lower-ASCII form.
				sql.append("lower(").append(dbField).append(")=?");
				values.add(strValue.toLowerCase());

				sql.append(") or (");
				sql.append(dbField);
				sql.append(" is not null and ");
				sql.append(lowerAssciiExpression);
				sql.append(operator);
				sql.append("?");
				values.add(regExp);

				sql.append(')');
			} else if (SQLOperator.FUZZY_SOUNDEX.equals(sqlOperator)) {

				sql.append(dbField);
				sql.append(" is not null and (getSoundexKey(");
				sql.append(dbField);
				sql.append(")='");
				// The soundex key is computed in Java and written into the SQL text, so this
				// branch adds no bind value.
				sql.append(DBFunctions.getSoundexKey(strValue));
				sql.append("')");
			} else if (SQLOperator.FUZZY_TRIGRAMM.equals(sqlOperator)) {
				values.add(DBFunctions.lowerAscii(strValue));
				sql.append(dbField);
				sql.append(" is not null and (");
				sql.append(sqlNGrammHead);
				sql.append(dbField);
				sql.append(sqlNGrammTail);
				sql.append(")");
			} else if (SQLOperator.FUZZY_ALL.equals(sqlOperator)) {
				//
				// fuzzy "Alles":
				// - soundexKey muß zutreffen,
				// - oder die n-Gramm-Ähnlichkeit muß groß genug sein,
				// - oder irgendein String muß in primitiveName vorkommen.
				//

				final String primitiveValue = DBFunctions.lowerAscii(strValue);
				// Three bind values, in this order: the n-gram placeholder, the primitive(col)
				// like test, then the reversed like test.
				values.add(primitiveValue);
				values.add(DBHelper.getAsterisk() + primitiveValue + DBHelper.getAsterisk());
				values.add(primitiveValue);
				sql.append(dbField).append(" is not null and (");
				sql.append("(getSoundexKey(").append(dbField).append(")='").append(DBFunctions.getSoundexKey(strValue)).append("'");
				sql.append(" or ");
				sql.append(sqlNGrammHead).append(dbField).append(sqlNGrammTail);
				sql.append(" or ");
				sql.append("(primitive(").append(dbField).append(") like ?)");
				sql.append(" or (? like '").append(DBHelper.getAsterisk()).append("' || primitive(").append(dbField)
						.append(") || '").append(DBHelper.getAsterisk()).append("')");
				sql.append("))");
			} else if (SQLOperator.FUZZY_IGNORE_CASE.equals(sqlOperator)) {
				// The cleaned, lowered input is followed by the asterisk string and compared
				// against LOWER of the column.
				values.add(strValue + DBHelper.getAsterisk());
				sql.append(dbField);
				sql.append(" is not null and LOWER(");
				sql.append(dbField);
				sql.append(") like ?");

			} else {
				// Reached only by operators that none of the branches above handle.
				throw new IllegalArgumentException("sqlOperator == " + sqlOperator);
			}
		}

		return sql.toString();
	}


	/**
	 * Führt Vorverarbeitung der Benutzereingabe durch: Entfernt Steuerzeichen, konvertiert ggf. in Kleinbuchstaben,
	 * ersetzt ggf. Wildcards und entfernt führende und folgende Leerzeichen.
	 * @param v
	 * @param toLowerCase Wenn true, wird der String zu Kleinbuchstaben geändert
	 * @param replaceWildCards wenn true, werden Wildcards wie *, % und ? durch SQL Wildcards ersetzt
	 * @return der verarbeitete String oder null, wenn er leer ist
	 */
	public static String processUserInput(final Object v, final boolean toLowerCase, final boolean replaceWildCards) {
		String result = null;

		if (v != null) {
			result = v.toString();

			// Example with both flags true: "  Mü*ller? " gives m, ü, %, l, l, e, r, _ plus the
			// spaces, and trimming then yields "mü%ller_".
			final StringBuffer sb = new StringBuffer(result.length());
			char c;
			for (int i = 0; i < result.length(); i++) {
				c = result.charAt(i);
				if (Character.isLetterOrDigit(c)) {
					if (toLowerCase) {
						sb.append(Character.toLowerCase(c));
					} else {
						sb.append(c);
					}
				} else if (c == '%' || c == '*') {
					if (replaceWildCards) {
						sb.append('%');
					} else {
						sb.append(c);
					}
				} else if (c == '_' || c == '?' || c == '\n') {
					if (replaceWildCards) {
						sb.append('_');
					} else {
						sb.append(c);
					}
				} else if (!Character.isISOControl(c)) { // Steuerzeichen werden verworfen
					sb.append(c);
				}
			}
			// Trimming comes after filtering, so input left with only spaces becomes null.
			result = sb.toString().trim();
			if (result.length() == 0) {
				result = null;
			}
		}

		return result;
	}


	@Override
	public SQLParameter getSQLParameter(final Object value, final SQLOperator sqlOperator) throws InvalidValuesException {

		validateSQLOperator(sqlOperator);

		String strValue = TypeHelper.toString(value);
		// Only empty strings become null here; trimming and wildcard handling happen later in
		// processUserInput, inside getWhereTerm.
		if (strValue != null && strValue.length() == 0) {
			strValue = null;
		}

		return new SQLParameter(this, strValue, sqlOperator);
	}

	@Override
	public Object getValueFromResultSet(final ResultSet rs, final int columnIndex) throws SQLException {
		// JDBC getString yields null for SQL NULL, so a null column comes back as null.
		final String value = rs.getString(columnIndex);
		return value;
	}


}
