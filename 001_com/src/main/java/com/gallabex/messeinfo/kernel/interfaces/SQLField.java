/*
 * Defines the contract for a searchable database field: a label per language, an optional map of
 * selectable values (set directly or fetched through a SearchValuesProvider), allowed and default
 * operators, and SQL select and where fragments for the field. SQLParameter binds such a field to
 * a value and an operator and calls getWhereTerm when assembling a where clause.
 * getValueFromResultSet reads the field's column back from a JDBC result.
 */
package com.gallabex.messeinfo.kernel.interfaces;

import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.sql.SQLParameter;
import com.gallabex.messeinfo.kernel.sql.SearchValuesProvider;
import com.gallabex.util.exception.ErrorMessageException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface SQLField extends Serializable, Cloneable {
    Long YES_KEY = -1L;
    Long NO_KEY = 0L;

    /**
     * % and _ are the standard SQL LIKE wildcards for any run of characters and exactly one
     * character; * and ? are declared as their alternative forms.
     */
    char MULTI_CHAR_WILD_CARD = '%';
    char ALTERNATIVE_MULTI_CHAR_WILD_CARD = '*';
    char SINGLE_CHAR_WILD_CARD = '_';
    char ALTERNATIVE_SINGLE_CHAR_WILD_CARD = '?';

    /**
     * Clone this field definition
     */
    SQLField clone();

    SQLParameter getSQLParameter(Object value, SQLOperator operator) throws InvalidValuesException;

    boolean isSelectable();

    boolean isWhereable();

    String getKey();

    Class getParameterType();

    String getLabel();

    String getLabel(String language);

    void setLabel(I18NString i18nLabel);

    void setLabel(String label);

    Map getValues() throws Exception;

    void setValues(HashMap values);

    void setSearchValuesProvider(SearchValuesProvider value);

    void clearValues();

    List<SQLFieldPath> getPathList();

    SQLOperator[] getSQLOperators();

    SQLOperator getDefaultSQLOperator();

    /**
     * Return the select term for this field.
     */
    String getSelectTerm(String prefix);

    /**
     * SQLParameter.enrichWhereClause treats a null result as no condition for that parameter;
     * valueList is passed through from its caller.
     */
    String getWhereTerm(Object value, SQLOperator operator, List valueList) throws ErrorMessageException;

    /**
     * Whether this field has extended data.
     */
    boolean hasExtendedData();

    /**
     * Returns additional detail for the given value.
     */
    Object getExtendedData(Object value) throws ErrorMessageException;

    /**
     * JDBC column indexes start at 1.
     */
    Object getValueFromResultSet(ResultSet rs, int columnIndex) throws SQLException;

}
