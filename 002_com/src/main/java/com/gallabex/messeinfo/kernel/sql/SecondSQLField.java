/*
 * Date search field at second precision. Any input that TypeHelper can read as a ZonedDateTime is
 * converted to I18NDateSecond by toI18NDateSecond. getWhereTerm then delegates to the inherited
 * date handling, and getSQLParameter wraps the result in an SQLParameter. Both paths catch every
 * Exception raised during conversion. getWhereTerm rethrows it as IllegalArgumentException and
 * getSQLParameter as InvalidValuesException. getDateTruncField supplies the unit name "second" to
 * the superclass.
 */
package com.gallabex.messeinfo.kernel.sql;

import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.time.I18NDateSecond;
import com.gallabex.util.TypeHelper;

import java.text.ParseException;
import java.time.DateTimeException;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.Objects;

public class SecondSQLField extends DateSQLField {

	private final static long serialVersionUID = 1L;


	public SecondSQLField(String key, String dbField, boolean selectable, boolean whereable, I18NString primaryLabel, I18NString secondaryLabel, List<SQLFieldPath> pathList){
		// Passes both labels to the superclass, which combines them. The other constructor takes a
		// single ready-made label.
		super(key, dbField, selectable, whereable,  primaryLabel, secondaryLabel, pathList);
	}

    public SecondSQLField(String key, String dbField, boolean selectable, boolean whereable, I18NString label, List<SQLFieldPath> pathList) {
        super(key, dbField, selectable, whereable,  label, pathList);
    }
	
	/**
	 *
	 * @return I18NDateSecond.class
	 */
	public Class<I18NDateSecond> getParameterType(){
		return I18NDateSecond.class;
	}

	@Override
	protected String getDateTruncField() {
		return "second";
	}
	
	@Override
	protected String getWhereTerm(final String dbField, final Object value, final SQLOperator sqlOperator, final List values) throws InvalidValuesException {
        // A null operator fails here with NullPointerException before any conversion is attempted.
        Objects.requireNonNull(sqlOperator);

        // Convert the value to an I18NDateSecond before delegating to the super class
        I18NDateSecond dateTimeValue = null;
        try {
			dateTimeValue = toI18NDateSecond(value);
		} catch (Exception e) {
            throw new IllegalArgumentException("Search-Parameter '" + dbField + "' must be convertable to " + I18NDateSecond.class.getName());
		}
        
		return super.getWhereTerm(dbField, dateTimeValue, sqlOperator, values);
	}
	
	
	@Override
	public SQLParameter getSQLParameter(final Object value, final SQLOperator sqlOperator) throws InvalidValuesException{
		// An operator this field does not allow is rejected before the value is converted.
		this.validateSQLOperator(sqlOperator);
		try{
			// Convert the value to an I18NDateSecond for the parameter
			final I18NDateSecond dateTimeValue = toI18NDateSecond(value);
			return new SQLParameter(this, dateTimeValue, sqlOperator);
		}catch(final Exception e){
			throw new InvalidValuesException("Parameter 'value' must be must be convertable to " + I18NDateSecond.class.getName());
		}
	}
	
	
	/**
	 * Conversion takes two steps: the raw value becomes a ZonedDateTime, and that is then reduced
	 * to I18NDateSecond. Either step may throw, so both exception types are declared.
	 */
	private I18NDateSecond toI18NDateSecond(final Object value) throws DateTimeException, ParseException {
		final ZonedDateTime zonedDateTime = TypeHelper.toZonedDateTime(value);
		return TypeHelper.toI18NDateSecond(zonedDateTime);
	}
}
