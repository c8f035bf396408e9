/*
 * Builds a correlated SQL condition selecting participants with an active booking for one
 * programme point, given by its id as the filter value. The constructor registers key and label
 * without sorting. getWhereTerm rejects a null operator or value, appends the id to the shared
 * bind list, and returns an exists subquery for EQUAL or a not exists one for NOT_EQUAL; any other
 * operator throws.
 */
package com.gallabex.messeinfo.participant.sql;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.KernelMessages;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.LongIDSQLField;
import com.gallabex.messeinfo.participant.ParticipantLabel;

import java.util.List;

/**
 * SQLField for querying all participants of a special programme point
 *
 */
public class HasProgrammePointSQLField extends LongIDSQLField {
    private static final long serialVersionUID = 3L;

    public static final String KEY = "hasProgrammePoint";

    public HasProgrammePointSQLField(List<SQLFieldPath> pathList) {
        super(
                KEY, // Key
                null, // Alias
                false, // Sorting
                true, // Export
                ParticipantLabel.HasProgrammePoint, // Label
                pathList); // Reference
    }

    @Override
    public String getWhereTerm(Object value, SQLOperator sqlOperator, List values) throws InvalidValuesException {
        if (sqlOperator == null) {
            throw new IllegalArgumentException("sqlOperator == null");
        }

        // A missing id yields an InvalidValuesException whose localized message ends with the
        // field key, e.g. (hasProgrammePoint).
        if (value == null) {
            final String errorCode = KernelMessages.SelectedOperatorDemandsNonEmptyValue.name();
            final I18NPattern message = new I18NPattern();
            message.add(KernelMessages.SelectedOperatorDemandsNonEmptyValue);
            message.add(" (");
            message.add(key);
            message.add(")");

            throw new InvalidValuesException(errorCode, message);
        }

        values.add(value);

        StringBuilder sqlTerm = new StringBuilder(200);

        // NOT_EQUAL prefixes not, turning the subquery into an absence test.
        if (SQLOperator.NOT_EQUAL.equals(sqlOperator)) {
            sqlTerm.append("not ");
        } else if (!SQLOperator.EQUAL.equals(sqlOperator)) {
            throw new IllegalArgumentException("sqlOperator == " + sqlOperator);
        }

        sqlTerm.append("exists (select FK_BOOKING");
        sqlTerm.append(" from EXT_PROG_BOOK_BEN_RECIP");
        // ps.ID ties the subquery to the outer query, which must expose the participant table
        // under alias ps.
        sqlTerm.append(" where FK_RECIPIENT = ps.ID");

        // Unlike the waiting-list field, a row counts only when BOOKING_DATE is set and the
        // booking is neither cancelled nor deleted.
        sqlTerm.append(" and BOOKING_DATE is not null");
        sqlTerm.append(" and CANCELATION_DATE is null");
        sqlTerm.append(" and DELETE_TIME is null");
        sqlTerm.append(" and FK_PROGRAMME_POINT=?)");

        return sqlTerm.toString();
    }
}
