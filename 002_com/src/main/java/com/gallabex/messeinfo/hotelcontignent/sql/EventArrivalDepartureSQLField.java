package com.gallabex.messeinfo.hotelcontignent.sql;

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
import java.util.List;

/**
 * Filters hotel contingents (alias ps) to one event and, when dates are given, to those with
 * enough free rooms on every night of the stay.
 */
public class EventArrivalDepartureSQLField extends AbstractSQLField
{
	private static final long serialVersionUID = 1L;
	/**
	 * Only EQUAL is offered; getWhereTerm checks the operator only for null and builds the same
	 * term for any operator.
	 */
	private static final SQLOperator[] sqlOperators = new SQLOperator[]
	{
		SQLOperator.EQUAL
	};

	/*
	 * Special parameter type for this SQL field
	 */
	public static class Value implements Serializable
	{
		private static final long serialVersionUID = 1L;

		public Long eventPK;
		public I18NDate arrival;
		public I18NDate departure;
		public Integer roomCount;

		/**
		 * Arrival and departure may both be null, in which case only the event condition is
		 * generated and roomCount is ignored.
		 */
		public boolean isValid()
		{

			// the following is enough, because if arrival is defined
			// we automatically generate a departure and vice versa(see getWhereTerm())
			return eventPK != null && (roomCount == null || roomCount >= 1);
		}
	}


	public EventArrivalDepartureSQLField(List<SQLFieldPath> pathList)
	{
		super();
		this.set("eventArrivalDeparture", null, false, true, sqlOperators, ParticipantLabel.Event, pathList, null);
	}


	@Override
	public SQLOperator[] getSQLOperators()
	{
		return sqlOperators;
	}


	public Class<Value> getParameterType()
	{
		return Value.class;
	}


	/**
	 * This field only filters and adds no select column.
	 */
	public String getSelectTerm(String language)
	{
		return null;
	}


	@Override
	public SQLParameter getSQLParameter(Object value, SQLOperator sqlOperator) throws InvalidValuesException
	{
		return new SQLParameter(this, value, sqlOperator);
	}


	/**
	 * <p>
	 * Example of the generated WHERE-term fragment:
	 * </p>
	 * <br>
	 * 
	 * <pre>
	 *  ps.FK_EVENT = 936 and ps.ID in (
	 *   select hcv.FK_HOTEL_CONTINGENT
	 *   from hcv_used hcv
	 *   where hcv.BOOK_SIZE - hcv.USED >= 1
	 *   and trunc(hcv.DAY) >= to_date('2014-05-11', 'YYYY-MM-DD')
	 *   and trunc(hcv.DAY) < to_date('2014-05-13', 'YYYY-MM-DD')
	 *   group by hcv.FK_HOTEL_CONTINGENT having count(hcv.ID) = 2)
	 * </pre>
	 * 
	 * <p>
	 * used parameters in the above example: {936, 1, 2014-05-11, 2014-05-13, 2} The parameter {936} is the event id
	 * (ps.FK_EVENT). {2014-05-11} and {2014-05-13} the arrival and departure. {2} The number of nights. {1} The
	 * roomCount, which defaults to 1 if not set.
	 * </p>
	 */
	@Override
	public String getWhereTerm(Object value, SQLOperator sqlOperator,
							   List values) throws InvalidValuesException
	{
		if (sqlOperator == null)
		{
			throw new IllegalArgumentException("sqlOperator == null");
		}

		// Any value that is not a Value fails here with a ClassCastException.
		Value parameterValue = (Value) value;

		if (parameterValue == null || !parameterValue.isValid())
		{
			String errorCode = KernelMessages.SelectedOperatorDemandsNonEmptyValue.name();

			I18NPattern message = new I18NPattern();
			message.add(KernelMessages.SelectedOperatorDemandsNonEmptyValue);
			message.add(" (");
			message.add(key);
			message.add(")");

			throw new InvalidValuesException(errorCode, message);
		}


		Long eventPK = parameterValue.eventPK;
		I18NDate arrival = parameterValue.arrival;
		I18NDate departure = parameterValue.departure;
		Integer roomCount = parameterValue.roomCount;


		// If only one of arrival and departure is set, derive the other one as one day
		// before or after it, because the condition should reflect in any case at least
		// one night, so there has to be at least one row to calculate the room count
		if (arrival == null && departure != null)
		{
			arrival = parameterValue.departure.minusDays(1);
		}
		else if (departure == null && arrival != null)
		{
			departure = parameterValue.arrival.plusDays(1);
		}

		// We read more or equal from the arrival date
		// and not the arrival - 1 day, because the day has a single hotel contingent value that must be
		// counted, but the departure day at midnight has already finish, so there is no hotel contingent value to count

		Integer nightCount = null;
		if (arrival != null && departure != null)
		{
			// Nights between the dates, e.g. arrival 2014-05-11 and departure 2014-05-13 give 2.
			nightCount = arrival.until(departure).getDays();
			if (roomCount == null)
			{
				// The default of 1 applies only when a date range exists, because roomCount is
				// bound only inside the night subquery.
				roomCount = 1;
			}
		}


		StringBuilder sqlTerm = new StringBuilder(1024);

		sqlTerm.append("ps.FK_EVENT = ?");
		// Values must be added in placeholder order: eventPK, roomCount, arrival, departure,
		// nightCount.
		values.add(eventPK);


		if (nightCount != null)
		{

			sqlTerm.append(" and ps.ID in (");

			sqlTerm.append("   select hcv.FK_HOTEL_CONTINGENT");
			sqlTerm.append("   from HCV_USED hcv");

			// every night in the period must still offer at least roomCount free rooms
			sqlTerm.append("   where hcv.BOOK_SIZE - hcv.USED >= ?");
			values.add(roomCount);

			sqlTerm.append("   and " + DBHelper.getTruncDateToDateFunction("DAY"));
			sqlTerm.append("   >= " + DBHelper.getTruncDateToDateFunction("?"));
			values.add(arrival);

			sqlTerm.append("   and " + DBHelper.getTruncDateToDateFunction("DAY"));
			sqlTerm.append("   < " + DBHelper.getTruncDateToDateFunction("?"));
			values.add(departure);

			// Rows are counted after the free-room filter, so a contingent short of rooms on any
			// night in the range has fewer than nightCount rows and drops out.
			sqlTerm.append("   group by hcv.FK_HOTEL_CONTINGENT having count(hcv.ID) = ?");
			values.add(nightCount);

			sqlTerm.append(")");
		}

		return sqlTerm.toString();
	}


	@Override
	protected String getWhereTerm(String dbField, Object value,
								  SQLOperator sqlOperator, List whereParameters) throws ErrorMessageException
	{
		// Unused path; the public overload builds the whole term itself.
		return null;
	}

}
