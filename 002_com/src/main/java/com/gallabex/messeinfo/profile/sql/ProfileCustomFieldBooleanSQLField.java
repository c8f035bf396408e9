/*
 * Boolean SQL field for one profile custom field, keyed ProfileCustomField_ plus the field ID. The
 * where term checks for a PROFILE_CUSTOM_FIELD_VALUE row of this profile and field whose VALUE is
 * '1', negating the check when the requested result is false. The select term maps that stored
 * VALUE to localized yes or no text.
 */
package com.gallabex.messeinfo.profile.sql;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.KernelMessages;
import com.gallabex.messeinfo.kernel.dao.DBHelper;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.BooleanSQLField;
import com.gallabex.messeinfo.profile.ProfileCustomField;
import com.gallabex.util.TypeHelper;

import java.text.ParseException;
import java.util.List;

/**
 * Boolean SQLField for a profile custom field.
 */
public class ProfileCustomFieldBooleanSQLField extends BooleanSQLField {

    private static final long serialVersionUID = 1L;

    private ProfileCustomField customField;

    public ProfileCustomFieldBooleanSQLField(ProfileCustomField customField, List<SQLFieldPath> pathList) {
        super("ProfileCustomField_" + customField.getID(), null, true, true, customField.getSearchLabel(), pathList);
        this.customField = customField;
    }

	/**
     * @see com.gallabex.messeinfo.kernel.sql.BooleanSQLField#getWhereTerm(java.lang.Object,
     *      com.gallabex.messeinfo.kernel.interfaces.SQLOperator, java.util.List)
     */
    @Override
	public String getWhereTerm(Object value, SQLOperator sqlOperator, List values) throws InvalidValuesException {
        if(sqlOperator == null) {
            throw new IllegalArgumentException("sqlOperator == null");
        }

        if (value == null) {
            String errorCode = KernelMessages.SelectedOperatorDemandsNonEmptyValue.name();
            I18NPattern message = new I18NPattern();
            message.add(KernelMessages.SelectedOperatorDemandsNonEmptyValue);
            message.add(" (");
            message.add(this.key);
            message.add(")");

            throw new InvalidValuesException(errorCode, message);
        }

        Boolean booleanValue = null;
        try {
        	// Accepts a Boolean or a String that TypeHelper can parse; a parse failure becomes an
        	// IllegalArgumentException naming the key.
        	booleanValue = TypeHelper.toBoolean(value);
        } catch (ParseException e) {
			throw new IllegalArgumentException("Search-Parameter '"+this.key+"' must be of type java.lang.Boolean or a String representing an Boolean.");
		}

        StringBuilder sql = new StringBuilder();

        // EQUAL false and NOT_EQUAL true both mean "not set to '1'", so they negate; for example
        // NOT_EQUAL with "true" yields not exists (...). Any other operator produces the unnegated
        // test.
        if((sqlOperator.equals(SQLOperator.EQUAL) && !booleanValue) || (sqlOperator.equals(SQLOperator.NOT_EQUAL) && booleanValue)) {
            sql.append("not ");
        }

        sql.append("exists (");
        sql.append(" select pcfv.ID");
        sql.append(" from PROFILE_CUSTOM_FIELD_VALUE pcfv");
        sql.append(" where pcfv.FK_PROFILE = ps.ID");
        // The field ID is written into the SQL text, so no bind value is added to values.
        sql.append(" and pcfv.FK_CUSTOM_FIELD = ").append(this.customField.getID());
        sql.append(" and pcfv.VALUE is not null");
        sql.append(" and pcfv.VALUE = '1'");
        sql.append(")");
        
        
        System.out.println("whereTerm: "+sql);

        return sql.toString();
	}

    @Override
	public String getSelectTerm(String language) {
    	// The subquery returns this profile's stored VALUE, which the case statement from DBHelper
    	// turns into the yes text when it equals '1' and into the no text otherwise.
    	String caseExpression = "select pcfv.VALUE from PROFILE_CUSTOM_FIELD_VALUE pcfv where pcfv.FK_PROFILE = ps.ID and pcfv.FK_CUSTOM_FIELD = " + this.customField.getID();
		String whenExpression = "'1'";
    	// The yes and no labels come from getYes and getNo for the given language and are quoted
    	// as SQL string literals.
    	String thenExpression = "'"+getYes(language)+"'";
    	String elseExpression = "'"+getNo(language)+"'";
    	caseExpression = DBHelper.getCaseStatement(caseExpression, whenExpression, thenExpression, elseExpression);
    	
    	return caseExpression;
    }
}
