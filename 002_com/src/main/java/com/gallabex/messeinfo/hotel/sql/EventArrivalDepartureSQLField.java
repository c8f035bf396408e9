/*
 * Builds an SQL exists condition that limits hotel results to hotels holding a contingent for a
 * given event and, when a stay is given, enough free rooms on each night of it. The caller passes
 * a Value; getWhereTerm checks it, fills in a missing arrival or departure to make a one-night
 * stay, and appends the bind values to the caller's list in the same order as the placeholders it
 * writes. The condition joins on ps.ID, so the outer query must expose the hotel row under the
 * alias ps.
 */
package com.gallabex.messeinfo.hotel.sql;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.KernelMessages;
import com.gallabex.messeinfo.kernel.dao.DBHelper;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.AbstractSQLField;
import com.gallabex.messeinfo.kernel.sql.SQLParameter;
import com.gallabex.messeinfo.participant.ParticipantLabel;
import com.gallabex.time.I18NDate;
import com.gallabex.util.exception.ErrorMessageException;

import java.io.Serializable;
import java.time.temporal.ChronoUnit;
import java.util.List;

public class EventArrivalDepartureSQLField extends AbstractSQLField
{
    static private final long serialVersionUID = 1L;

    /**
     * EQUAL is the only operator offered; getWhereTerm never branches on the operator and rejects
     * only null.
     */
    static private final SQLOperator[] sqlOperators = new SQLOperator[]{
            SQLOperator.EQUAL
    };

    public static class Value implements Serializable
    {
        static private final long serialVersionUID = 1L;

        public Long    eventPK;
        public I18NDate arrival;
        public I18NDate departure;
        public Integer roomCount;

        public boolean isValid()
        {
            // The event key is required; a room count is optional, but if given it must be at
            // least 1, so zero or negative counts make the value invalid.
            return this.eventPK != null && (this.roomCount == null || this.roomCount >= 1);
        }
    }


    public EventArrivalDepartureSQLField(List<SQLFieldPath> pathList)
    {
        set("eventArrivalDeparture", null, false, true, sqlOperators, ParticipantLabel.Event, pathList, null);
    }

    @Override
	public SQLOperator[] getSQLOperators()
    {
        return sqlOperators;
    }

    @Override
    public String getWhereTerm(Object value, SQLOperator sqlOperator, List values) throws InvalidValuesException
    {
        if (sqlOperator == null)
        {
            throw new IllegalArgumentException("sqlOperator == null");
        }

        final StringBuilder sqlTerm = new StringBuilder(1024);

        final Value parameterValue = (Value) value;

        // A null or invalid Value falls through to the else branch and throws
        // InvalidValuesException instead of producing a term.
        if (parameterValue != null && parameterValue.isValid())
        {
            // read values and prepare them

            final Long eventPK = parameterValue.eventPK;
            I18NDate arrival = parameterValue.arrival;
            I18NDate departure = parameterValue.departure;
            Integer roomCount = parameterValue.roomCount;

            // Example: only departure on the 12th gives arrival on the 11th, a one-night stay.
            if (arrival == null && departure != null)
            {
                // if only the departure date is given, then we look for a one night stay
                arrival = parameterValue.departure.minusDays(1L);
            }
            else if (departure == null && arrival != null)
            {
                // if only the arrival date is given, then we look for a one night stay
                departure = parameterValue.arrival.plusDays(1L);
            }

            Integer nightCount = null;

            // Example: arrival on the 10th and departure on the 13th give nightCount 3, with
            // roomCount defaulting to 1. With no dates at all, nightCount stays null and only the
            // event condition is written.
            if (arrival != null && departure != null)
            {
                nightCount = (int) arrival.until(departure, ChronoUnit.DAYS);

                if (roomCount == null)
                {
                    roomCount = 1;
                }
            }

            // create the sql query
            sqlTerm.append("exists (");
            sqlTerm.append(" select hc.ID ");
            sqlTerm.append(" from HOTEL_CONTINGENT hc");
            sqlTerm.append(" where hc.FK_HOTEL = ps.ID");
            sqlTerm.append(" and hc.FK_EVENT = ?");
            // Bind values are added right after their placeholder so the list order matches the
            // SQL.
            values.add(eventPK);
            if(nightCount != null)
            {
                // Keeps only contingents whose qualifying days, those with BOOK_SIZE - USED at
                // least roomCount inside the half-open range from arrival up to but excluding
                // departure, number exactly nightCount. Example: 3 nights and 2 rooms needed, but
                // only 2 of those days have 2 free rooms, so the count is 2, not 3, and the
                // contingent is dropped.
                sqlTerm.append(" and hc.ID in (");
                sqlTerm.append("   select hcv.FK_HOTEL_CONTINGENT");
                sqlTerm.append("   from HCV_USED hcv");
                sqlTerm.append("   where hcv.BOOK_SIZE - hcv.USED >= ?");
                values.add(roomCount);
                sqlTerm.append("   and ");
                // The DAY column and the bound date pass through the same DBHelper function, so
                // both sides are compared in the same form.
                sqlTerm.append(DBHelper.getTruncDateToDateFunction("DAY"));
                sqlTerm.append("   >= ");
                sqlTerm.append(DBHelper.getTruncDateToDateFunction("?"));
                values.add(arrival);
                sqlTerm.append("   and ");
                sqlTerm.append(DBHelper.getTruncDateToDateFunction("DAY"));
                sqlTerm.append("   < ");
                sqlTerm.append(DBHelper.getTruncDateToDateFunction("?"));
                values.add(departure);
                // With departure on or before arrival, nightCount is 0 or less, which no group
                // count can equal, so no hotel matches.
                sqlTerm.append("   group by hcv.FK_HOTEL_CONTINGENT having count(hcv.ID) = ?");
                values.add(nightCount);
                sqlTerm.append(")");
            }
            sqlTerm.append(")");
        }
        else
        {
            // error
            String errID = KernelMessages.SelectedOperatorDemandsNonEmptyValue.name();
            // The message combines the kernel text with this field's key, so the user sees which
            // field was empty.
            I18NPattern errMsg = new I18NPattern();
            errMsg.add(KernelMessages.SelectedOperatorDemandsNonEmptyValue);
            errMsg.add(" (");
            errMsg.add(key);
            errMsg.add(")");
            throw new InvalidValuesException(errID, errMsg);
        }

        return sqlTerm.toString();
    }

    @Override
    protected String getWhereTerm(String dbField, Object value, SQLOperator sqlOperator, List whereParameters)
        throws ErrorMessageException
    {
        // This overload yields no term; the field builds its condition only in the public
        // three-argument overload.
        return null;
    }

    /**
     * Tells callers that values for this field must be Value instances, which getWhereTerm casts
     * to.
     */
    public Class<Value> getParameterType()
    {
        return Value.class;
    }

    public String getSelectTerm(String language)
    {
        // This field contributes no select column.
        return null;
    }

    @Override
    public SQLParameter getSQLParameter(Object value, SQLOperator sqlOperator) throws InvalidValuesException
    {
        // Wraps the field, value and operator unchanged; validation happens later in getWhereTerm.
        return new SQLParameter(this, value, sqlOperator);
    }
}
