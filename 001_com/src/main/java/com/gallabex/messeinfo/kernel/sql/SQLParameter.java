/*
 * Binds a field, a value and an operator into one search condition that the active flag can switch
 * off. enrichWhereClause takes a batch of these and sorts them by field key. It then drops the
 * inactive ones and appends each field's where term to a StringBuilder. Terms are joined with and,
 * while runs of consecutive parameters on the same key are wrapped in one parenthesised or-group.
 */
package com.gallabex.messeinfo.kernel.sql;

import com.gallabex.messeinfo.kernel.interfaces.SQLField;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.util.exception.ErrorMessageException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Logger;

public class SQLParameter implements Serializable {
    private static final long serialVersionUID = 1L;

    private static final Logger log = Logger.getLogger(SQLParameter.class.getName());

    protected SQLField sqlField;
    protected Object value;
    protected SQLOperator sqlOperator;
    protected boolean isActive = true;

    public SQLParameter(SQLField field, Object value, SQLOperator sqlOperator, boolean active) {
        this.sqlField = field;
        this.value = value;
        this.sqlOperator = sqlOperator;
        this.isActive = active;
    }

    public SQLParameter(SQLField field, Object value, SQLOperator sqlOperator) {
        this(field, value, sqlOperator, true);
    }

    public SQLField getSQLField() {
        return sqlField;
    }

    public Object getValue() {
        return value;
    }

    public SQLOperator getSQLOperator() {
        return sqlOperator;
    }

    public void setSQLOperator(SQLOperator sqlOperator) {
        this.sqlOperator = sqlOperator;
    }

    /**
     * Returns null when sqlField is null, because the NullPointerException is caught; the sort and
     * the where builder both treat that null as a keyless parameter.
     */
    public String getKey() {
        try {
            return sqlField.getKey();
        } catch (NullPointerException ex) {
            return null;
        }
    }

    public String getWhereTerm(List<?> valueList) throws ErrorMessageException {
        return sqlField.getWhereTerm(value, sqlOperator, valueList);
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    @Override
    public String toString() {
        StringBuffer result = new StringBuffer();
        result.append("sqlField.key: " + ((sqlField == null) ? "null" : sqlField.getKey()));
        result.append("  value: " + value);
        result.append("  sqlOperator: " + sqlOperator);
        result.append("  active: " + isActive);
        return result.toString();
    }

    public static void enrichWhereClause(Collection<SQLParameter> sqlParameters, StringBuilder where, List valueList) throws ErrorMessageException {
        // When the caller passes a List, that same list is sorted in place and its order changes.
        sqlParameters = sortSQLParameters(sqlParameters);
        SQLParameter[] params = new SQLParameter[sqlParameters.size()];
        int i = 0;
        for (SQLParameter sqlParameter : sqlParameters) {
            // an inactive parameter takes no part, not even in the grouping of its neighbours
            if (sqlParameter.isActive()) {
                params[i++] = sqlParameter;
            }
        }
        // Trimmed so params holds only the active parameters, in sorted order.
        params = Arrays.copyOf(params, i);

        // AND marks a term outside any group, AND_TO_OR the term that opens one, OR a middle term
        // and OR_TO_AND the term that closes it; for keys a, a, a, b the output is " and ((t1) or
        // (t2) or (t3)) and (t4)".
        final int AND = 1;
        final int AND_TO_OR = 2;
        final int OR = 3;
        final int OR_TO_AND = 4;

        int mode = AND; // start mode
        SQLParameter param = null;
        for (i = 0; i < params.length; i++) {
            param = params[i];
            if (param.isActive()){
                String key = param.getKey();
                // Parameters without a key are sorted to the end, skipped here and leave the mode
                // unchanged.
                if (param != null && key != null) {
                    // Grouping looks only at the next parameter; a NOT_EQUAL on either side keeps
                    // them apart, so a = 1 and a != 2 stay two and-joined terms.
                    if (i + 1 < params.length && key.equals(params[i + 1].getKey()) && !param.getSQLOperator().equals(SQLOperator.NOT_EQUAL) && !(params[i + 1].getSQLOperator().equals(SQLOperator.NOT_EQUAL))) {
                        if (mode == AND) {
                            mode = AND_TO_OR;
                        } else if (mode == AND_TO_OR) {
                            mode = OR;
                        } else if (mode != OR && mode == OR_TO_AND) {
                            mode = AND_TO_OR;
                        }
                    } else {
                        // After a group's closing member the mode returns to AND; a group of two
                        // goes straight from AND_TO_OR to OR_TO_AND.
                        if (mode != AND) {
                            if (mode == AND_TO_OR) {
                                mode = OR_TO_AND;
                            } else if (mode == OR) {
                                mode = OR_TO_AND;
                            } else if (mode == OR_TO_AND) {
                                mode = AND;
                            }
                        }
                    }

                    String whereTerm = param.getWhereTerm(valueList);

                    // A middle member with no term is left out; a closing member with no term
                    // still appends the group's closing parenthesis.
                    if (whereTerm == null) {
                        if (mode == AND_TO_OR) {
                            // no group was opened, so the next member starts over
                            mode = AND;
                        } else if (mode == OR_TO_AND) {
                            where.append(")");
                        }
                    }

                    // Every piece starts with " and " or " or ", so where must already hold a
                    // condition for the result to be valid SQL.
                    if (whereTerm != null) {
                        if (mode == AND) {
                            where.append(" and (");
                            where.append(whereTerm);
                            where.append(")");
                        } else if (mode == AND_TO_OR) {
                            where.append(" and ((");
                            where.append(whereTerm);
                            where.append(")");
                        } else if (mode == OR) {
                            where.append(" or (");
                            where.append(whereTerm);
                            where.append(")");
                        } else if (mode == OR_TO_AND) {
                            where.append(" or (");
                            where.append(whereTerm);
                            where.append("))");
                        }
                    }
                }
            }
        }
    }

    /**
     * Collections.sort is stable, so parameters with the same key keep their relative order from
     * the input.
     */
    private static List<SQLParameter> sortSQLParameters(final Collection<SQLParameter> searchParameters) {
        List<SQLParameter> queryParameters = null;
        if (searchParameters instanceof List) {
            queryParameters = (List<SQLParameter>) searchParameters;
        } else {
            queryParameters = new ArrayList<SQLParameter>(searchParameters);
        }
        // parameters without a key are sorted to the end
        Collections.sort(queryParameters, Comparator.comparing(SQLParameter::getKey, Comparator.nullsLast(Comparator.naturalOrder())));
        return queryParameters;
    }

}
