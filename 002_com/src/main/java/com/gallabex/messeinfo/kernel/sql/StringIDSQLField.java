/*
 * Single-column string identifier search field limited to EQUAL and NOT_EQUAL. In getWhereTerm, a
 * value equal to EMPTY_KEY is treated like null, so it produces an IS NULL or IS NOT NULL fragment
 * instead of a comparison. Other values are converted with TypeHelper.toString, added to the
 * caller's parameter list and bound to a "?" placeholder. getSQLParameter only validates the
 * operator and converts the value; it applies no empty-key or null handling.
 */
package com.gallabex.messeinfo.kernel.sql;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.KernelMessages;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.util.TypeHelper;

import java.util.HashMap;
import java.util.List;

public class StringIDSQLField extends AbstractSQLField {


	private final static long serialVersionUID = 1L;


	public StringIDSQLField(String key, String dbField, boolean selectable, boolean whereable, I18NString label, List<SQLFieldPath> pathList, HashMap values){
		set(key, new String [] {dbField}, selectable, whereable, new SQLOperator[] { SQLOperator.EQUAL, SQLOperator.NOT_EQUAL }, label, pathList, values);
	}

	public StringIDSQLField(String key, String dbField, boolean selectable, boolean whereable, I18NString label, List<SQLFieldPath> pathList){
	    this(key, dbField, selectable, whereable,  label, pathList, null);
	}

	/**
	 *
	 * @return String.class
	 */
	public Class getParameterType(){
		return String.class;
	}
	/**
	 *
	 * @param language is not used.
	 */
	public String getSelectTerm(String language){
		return dbFields[0];
	}
	
	/**
	 * Empty ID is a special-case, which means: select rows with NULL as ID 
	 */
	public final static String EMPTY_KEY = "";

	@Override
	protected String getWhereTerm(String dbField, Object value, SQLOperator sqlOperator, List whereParameters) throws InvalidValuesException{
			
		if (sqlOperator == null) {
			throw new IllegalArgumentException("sqlOperator == null");
		} 
		
		// Special-treatment of empty ID field
		if (value != null && value.equals(EMPTY_KEY)) {
			value = null;
		}
		
		// Validation runs after the explicit null check, so a null operator always gets the
		// IllegalArgumentException above.
		this.validateSQLOperator(sqlOperator);
		
		// Special-treatment of null IDs
		// search for empty IDs in DB
		if (value == null) {
			
			// A null or empty ID searches for rows whose ID column is NULL, or for rows where it
			// is set when the operator is NOT_EQUAL.
			if (SQLOperator.EQUAL.equals(sqlOperator)) {
				return dbField + " is null";
			} else if (SQLOperator.NOT_EQUAL.equals(sqlOperator)) {
				return dbField + " is not null";
			} else {
				// The error is built the same way as in the numeric field: the localized text
				// followed by the key in parentheses.
				String errorCode = KernelMessages.SelectedOperatorDemandsNonEmptyValue.name();
				I18NPattern message = new I18NPattern();
				message.add(KernelMessages.SelectedOperatorDemandsNonEmptyValue); // 1. message line
				message.add(" (");
				message.add(key);
				message.add(")");
				throw new InvalidValuesException(errorCode, message);
			}
		}


		// Only non-empty, non-null values reach this point, and each branch below adds exactly one
		// parameter for its single placeholder.
		String strValue = TypeHelper.toString(value);
		if (SQLOperator.EQUAL.equals(sqlOperator)) {
            whereParameters.add(strValue);
            return dbField + "=?";
        } else if (SQLOperator.NOT_EQUAL.equals(sqlOperator)) {
        	whereParameters.add(strValue);
            // NULL rows are matched explicitly because "col != ?" is unknown for them in SQL. The
            // fragment has a top-level OR, so it needs parentheses when combined with other
            // conditions.
            return dbField + " is null or " + dbField + " !=?";		//Als erstes den Nullwert überprüfen, damit es nicht zu null Pointer Exceptions kommt   //Nullwert gibt keinen DBWert
        } else {
            // Reached only for an operator other than EQUAL or NOT_EQUAL.
            throw new IllegalArgumentException("sqlOperator == " + sqlOperator );
        }
	}

	@Override
	public SQLParameter getSQLParameter(Object value, SQLOperator sqlOperator) throws InvalidValuesException{
		validateSQLOperator(sqlOperator);

		// Unlike getWhereTerm, neither null nor the empty key is special-cased here; the value is
		// converted and stored as given.
		String strValue = TypeHelper.toString(value);

		return new SQLParameter(this, strValue, sqlOperator);
	}
	
	@Override
	public StringIDSQLField clone() {
		// Narrows the return type so callers get a StringIDSQLField without casting. This relies
		// on super.clone returning an instance of the same runtime class.
		return (StringIDSQLField) super.clone();
	}
}
