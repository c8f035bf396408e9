package com.gallabex.messeinfo.kernel.sql;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.KernelMessages;
import com.gallabex.messeinfo.kernel.dao.DBHelper;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.util.TypeHelper;
import com.gallabex.util.exception.ErrorMessageException;

import java.text.ParseException;
import java.util.List;

/**
 * Search field for one boolean column that allows only EQUAL and NOT_EQUAL. It builds where
 * conditions that treat null explicitly, and a select term that shows the value as a localized yes
 * or no. A subclass can override getPositiveWhereTerm to supply an expression. The condition then
 * becomes that expression or its negation instead of a test on the column.
 */
public class BooleanSQLField extends AbstractSQLField {
	
	private static final long serialVersionUID = 1L;

	
	/**
	 * EQUAL comes first in the operator list, so it is the default operator. The values map starts
	 * as null.
	 */
	public BooleanSQLField(
		String key, 
		String dbField, 
		boolean selectable, 
		boolean whereable, 
		I18NString label, 
		List<SQLFieldPath> pathList)
	{
		set(
			key, 
			new String[] {dbField}, 
			selectable,
			whereable,
			new SQLOperator[] {SQLOperator.EQUAL, SQLOperator.NOT_EQUAL},
			label, 
			pathList, 
			null	
		);
	}



	public Class<Boolean> getParameterType() {
		return Boolean.class;
	}
	

	
	/**
	 * Uses only the first column.
	 */
	public String getSelectTerm(String language) {
		String sqlTerm = convertBooleanSqlTermToString(this.dbFields[0], language);
		return sqlTerm;
	}

	
	
	/**
	 * Returns a term that replaces the database field in where clauses, or null to use the field itself.
	 */
	protected String getPositiveWhereTerm(List values) {
		return null;
	}



	/**
	 * The parameter named values is the whereParameters list. Without a positive term, a null
	 * value gives "col is null" for EQUAL and "col is not null" for NOT_EQUAL. The value true
	 * gives "col is not null and col" for EQUAL and "col is null or not col" for NOT_EQUAL, so
	 * rows with a null column count as not equal to true.
	 */
	@Override
	protected String getWhereTerm(
		String dbField, 
		Object value, 
		SQLOperator sqlOperator, 
		List values )
	throws ErrorMessageException
	{
		String positiveWhereTerm = getPositiveWhereTerm(values);
		if(positiveWhereTerm != null) {
			return getWhereTerm(positiveWhereTerm, value, sqlOperator);
		} else {
			
			if(sqlOperator == null) {
				throw new IllegalArgumentException("sqlOperator == null");
			}

			
			Boolean booleanValue = null;

			if(value == null) { 
				if(SQLOperator.EQUAL.equals(sqlOperator)) {
					// SQL: field is null
					return dbField + " is null";
				} else if(SQLOperator.NOT_EQUAL.equals(sqlOperator)) {
					// SQL: field is not null
					return dbField + " is not null";
				} else {
					// Only EQUAL and NOT_EQUAL have a meaning for a null value, so any other
					// operator is reported with this field's key.
					String errorCode = KernelMessages.SelectedOperatorDemandsNonEmptyValue.name();
					I18NPattern message = new I18NPattern();
					message.add(KernelMessages.SelectedOperatorDemandsNonEmptyValue);
					message.add(" (");
					message.add(this.key);
					message.add(")");
					throw new InvalidValuesException(errorCode, message);
				}
				
			} else {
				try {
					booleanValue = TypeHelper.toBoolean(value);
				} catch (ParseException e) {
					throw new IllegalArgumentException(
						"Search-Parameter '" + this.key + 
						"' must be of type java.lang.Boolean or a String representing an Boolean.");  
				}
			}

			StringBuilder whereTerm = new StringBuilder();
			if(SQLOperator.EQUAL.equals(sqlOperator)) {
				if(booleanValue) {
					// SQL: field is not null and field
					whereTerm.append(dbField)
						.append(" is not null and ")
						.append(dbField);
				} else {
					// SQL: field is not null and not field
					whereTerm.append(dbField)
						.append(" is not null and not ")
						.append(dbField);
				}
			} else if(SQLOperator.NOT_EQUAL.equals(sqlOperator)) {
				if(booleanValue) {
					// SQL: field is null or not field
					whereTerm.append(dbField)
						.append(" is null or not ")
						.append(dbField);
				} else {
					// SQL: field is null or field
					whereTerm.append(dbField)
						.append(" is null or ")
						.append(dbField);
				}
			} else {
				throw new IllegalArgumentException(
					"sqlOperator == " + sqlOperator);
			}

			return whereTerm.toString();
		}		
	}
	
	
	

	/**
	 * Unlike the column branch, a null value is always rejected here. The expression is negated
	 * when EQUAL meets false or NOT_EQUAL meets true. For example, "x > 0" with EQUAL and false
	 * becomes "not (x > 0)", while NOT_EQUAL and false leaves it unchanged.
	 */
	protected String getWhereTerm( 
		String positiveWhereTerm,
		Object value, 
		SQLOperator sqlOperator )
	throws InvalidValuesException
	{
		if(sqlOperator == null) {
			throw new IllegalArgumentException("sqlOperator == null");
		}

		String sqlTerm = null;

		boolean negate = false;
		
		Boolean booleanValue = null;
		
		if(value == null) { 
			String errorCode = KernelMessages.SelectedOperatorDemandsNonEmptyValue.name();
			I18NPattern message = new I18NPattern();
			message.add(KernelMessages.SelectedOperatorDemandsNonEmptyValue);
			message.add(" (");
			message.add(this.key);
			message.add(")");
			throw new InvalidValuesException(errorCode, message);
		} else {
			try {
				booleanValue = TypeHelper.toBoolean(value);
			} catch (ParseException e) {
				throw new IllegalArgumentException(
					"Search-Parameter '" + this.key + 
					"' must be of type java.lang.Boolean or a String representing a Boolean.");  
			}
		}

		if(SQLOperator.EQUAL.equals(sqlOperator)) {
			if(!booleanValue) {
				negate = true;
			}
		} else if(SQLOperator.NOT_EQUAL.equals(sqlOperator)) {
			if(booleanValue) {
				negate = true;
			}
		} else {
			throw new IllegalArgumentException(
				"sqlOperator == " + sqlOperator);
		}
		
		if(negate) {
			sqlTerm = "not (" + positiveWhereTerm + ")";
		} else {
			sqlTerm = positiveWhereTerm;
		}
		
		return sqlTerm;
	}
	
	
	
	/**
	 * The operator is checked first, so an operator that is not allowed is reported before the
	 * value is converted.
	 */
	@Override
	public SQLParameter getSQLParameter(Object value, SQLOperator sqlOperator)
	throws InvalidValuesException {
		validateSQLOperator(sqlOperator);
		try {
			Boolean booleanValue = TypeHelper.toBoolean(value);
			return new SQLParameter(this, booleanValue, sqlOperator);
		} catch (ParseException e) {
			throw new InvalidValuesException("Parameter 'value' must be of type java.lang.Boolean or a String representing a boolean value.");
		}
	}


	
	/**
	 * Asks DBHelper for a case expression that compares the term with "true" and picks the quoted
	 * yes label or the quoted no label. If a NullPointerException occurs, it falls back to the
	 * bare term.
	 */
	public static String convertBooleanSqlTermToString(String sqlSelectTerm, String language) {
		String result = null;
		
		try {
			result = DBHelper.getCaseStatement(
					sqlSelectTerm, 
					"true",
					"'" + getYes(language) + "'", 
					"'" + getNo(language) + "'");
		} catch (NullPointerException e) {
			result = sqlSelectTerm;
		}

		return result;
	}

	
	/**
	 * Casts the term to numeric, and 0 maps to the no label while any other value maps to yes.
	 * sqlSelectTerm is reassigned before the try, so the fallback returns the wrapped form, such
	 * as "cast((flag) as numeric)".
	 */
	public static String convertBoolNumberToString(String sqlSelectTerm, String language) {
		String result = null;

		try {
			sqlSelectTerm = "cast((" + sqlSelectTerm + ") as numeric)";
			result = DBHelper.getCaseStatement(
					sqlSelectTerm, 
					"0", 
					"'" + getNo(language) + "'",
					"'" + getYes(language) + "'");
		} catch (NullPointerException e) {
			result = sqlSelectTerm;
		}

		return result;
	}



	/**
	 * Narrows the inherited clone, which copies the values map deeply and returns null if cloning
	 * fails.
	 */
	@Override
	public BooleanSQLField clone() {
		return (BooleanSQLField) super.clone();
	}

}
