package com.gallabex.messeinfo.hotel.participant.sql;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.hotel.HotelLabel;
import com.gallabex.messeinfo.kernel.KernelMessages;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.LongIDSQLField;
import com.gallabex.util.exception.ErrorMessageException;

import java.rmi.RemoteException;
import java.util.List;

/**
 * Filters by whether the booked hotel cost coverage belongs to the given hotel, reached through
 * offering and contingent. Only EQUAL and NOT_EQUAL are accepted.
 */
public class HasAppliedHotelCostCoverageForHotelSQLField extends LongIDSQLField {
	
	private static final long serialVersionUID = 1L;
	
	public static final String KEY = "hasAppliedHotelCostCoverageForHotel";
	
	public HasAppliedHotelCostCoverageForHotelSQLField(List<SQLFieldPath> pathFragments)
	throws ErrorMessageException, RemoteException {
		
		super(
			KEY,
			null,
			false,
			true,
			HotelLabel.HasAppliedHotelCostCoverageForHotel,
			pathFragments);
	}

	
	@Override
	public String getWhereTerm(Object value, SQLOperator sqlOperator, List parameterList) throws InvalidValuesException {
		// Checked before the value, so a missing operator always fails with
		// IllegalArgumentException and not with InvalidValuesException.
		if (sqlOperator == null) {
			throw new IllegalArgumentException("sqlOperator == null");
		}

		if (value == null) { // nur Prüfung, ob value-Parameter vorhanden ist
			String errorCode = KernelMessages.SelectedOperatorDemandsNonEmptyValue.name();
			I18NPattern message = new I18NPattern();
			message.add( KernelMessages.SelectedOperatorDemandsNonEmptyValue );
			message.add( " (" );
			message.add( key );
			message.add( ")" );

			throw new InvalidValuesException(errorCode, message);
		}

		StringBuilder sqlTerm = new StringBuilder();

		if (sqlOperator.equals(SQLOperator.NOT_EQUAL)) {
			// not()-Funktion um das ""=?" OR SomeColumn is not null" Koppel-Element
			sqlTerm.append("not(");
		}
		else if (sqlOperator.equals(SQLOperator.EQUAL)) {
			// do nothing
		}
		// Dieses SQLField behandelt nur solche sqlOperators
		else {
			throw new IllegalArgumentException("sqlOperator == " + sqlOperator);
		}

		// With NO_KEY only the missing booking is checked; otherwise the booking must exist and
		// its offering must belong to the given hotel.
		// This unqualified column and the alias ps must both resolve in the enclosing query.
		if (value.equals(NO_KEY)) {
			sqlTerm.append("HOTEL_COST_COVERAGE_BOOKING_ID is null");
		}
		else {
			sqlTerm.append("HOTEL_COST_COVERAGE_BOOKING_ID is not null");
			sqlTerm.append(" and (");
			// If no offering or contingent row matches, this scalar subquery yields null. With a
			// booking present the term is then unknown, and the row is dropped under EQUAL and
			// NOT_EQUAL alike.
			sqlTerm.append(" select hc.FK_HOTEL");
			sqlTerm.append(" from HOTEL_OFFERING ho join HOTEL_CONTINGENT hc on hc.ID = ho.FK_HOTEL_CONTINGENT");
			sqlTerm.append(" where ho.ID = ps.HOTEL_COST_COVERAGE_OFFERING_ID");
			sqlTerm.append(" ");
			sqlTerm.append(" ) = ?");
		}

		// bei sqlOperator == NOT_EQUAL jetzt schliesst die eingangs geoeffnete Not-Funktion
		if (sqlOperator.equals(SQLOperator.NOT_EQUAL)) {
			sqlTerm.append(")");
		}

		// Bound to the single ? placeholder, which is absent when value equals NO_KEY.
		if (!value.equals(NO_KEY)) {
			parameterList.add(value);
		}

		return sqlTerm.toString();
	}

}
