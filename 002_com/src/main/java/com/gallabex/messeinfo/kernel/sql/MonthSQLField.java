/*
 * Restricts the inherited date search field to month precision. Both getWhereTerm and
 * getSQLParameter first turn the incoming value into an I18NMonth with TypeHelper.toI18NMonth,
 * then hand it to the superclass or wrap it in an SQLParameter. A value that cannot be parsed
 * fails differently on the two paths: getWhereTerm throws IllegalArgumentException, while
 * getSQLParameter throws the checked InvalidValuesException. getDateTruncField overrides the
 * superclass hook with the unit name "month".
 */
package com.gallabex.messeinfo.kernel.sql;

import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.time.I18NMonth;
import com.gallabex.util.TypeHelper;

import java.text.ParseException;
import java.util.List;
import java.util.Objects;

public class MonthSQLField extends DateSQLField {

	private final static long serialVersionUID = 1L;


	public MonthSQLField(String key, String dbField, boolean selectable, boolean whereable, I18NString label, List<SQLFieldPath> pathList){
		super(key, dbField, selectable, whereable,  label, pathList);
	}
	/**
	 *
	 * @return I18NMonth.class
	 */
	public Class<I18NMonth> getParameterType(){
		return I18NMonth.class;
	}
	@Override
	protected String getDateTruncField() {
		return "month";
	}
	
	@Override
	protected String getWhereTerm(final String dbField, final Object value, final SQLOperator sqlOperator, final List values) throws InvalidValuesException {
        // The operator is checked before the value is parsed, so a null operator fails with
        // NullPointerException even when the value is also unparseable.
        Objects.requireNonNull(sqlOperator);
        
        I18NMonth monthValue = null;
        try {
			// Accepts an I18NMonth or a String that TypeHelper can parse as a month, as the error
			// text below states.
			monthValue = TypeHelper.toI18NMonth(value);
		} catch (ParseException e) {
            // This failure is unchecked here, unlike the same parse failure in getSQLParameter, so
            // callers of getWhereTerm do not see it as InvalidValuesException.
            throw new IllegalArgumentException("Search-Parameter '" + dbField + "' must be of type " + I18NMonth.class.getName() + " or a String representing a month.");
		}
        
		return super.getWhereTerm(dbField, monthValue, sqlOperator, values);
	}
	
	
	@Override
	public SQLParameter getSQLParameter(final Object value, final SQLOperator sqlOperator) throws InvalidValuesException{
		// The operator is validated before any parsing, so an operator this field does not allow
		// is rejected even when the value is valid.
		this.validateSQLOperator(sqlOperator);
		try{
			final I18NMonth monthValue = TypeHelper.toI18NMonth(value);
			return new SQLParameter(this, monthValue, sqlOperator);
		}catch(final ParseException e){
			throw new InvalidValuesException("Parameter 'value' must be of type " + I18NMonth.class.getName() + " or a String representing a month.");
		}
	}
}
