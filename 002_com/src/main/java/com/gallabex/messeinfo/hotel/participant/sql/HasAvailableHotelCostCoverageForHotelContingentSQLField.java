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
 * Filters by an unbooked hotel cost coverage in the given contingent: nights and offering set, no
 * booking yet. Only EQUAL and NOT_EQUAL are accepted.
 */
public class HasAvailableHotelCostCoverageForHotelContingentSQLField extends LongIDSQLField {
	
	private static final long serialVersionUID = 1L;
	
	public static final String KEY = "hasAvailableHotelCostCoverageForHotelContingent";

	public HasAvailableHotelCostCoverageForHotelContingentSQLField(List<SQLFieldPath> pathFragments)
	throws ErrorMessageException, RemoteException {
		
		super(
			KEY,
			null,
			false,
			true,
			HotelLabel.HasAvailableHotelCostCoverageForHotelContingent,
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

		// With NO_KEY the three conditions of an available cost coverage are negated together and
		// no contingent is compared; otherwise the offering must also belong to the given contingent.
		if (value.equals(NO_KEY)) {
			sqlTerm.append("not (");
		}
		sqlTerm.append("HOTEL_COST_COVERAGE_BOOKING_ID is null");
		sqlTerm.append(" and HOTEL_COST_COVERAGE_NUMBER_OF_NIGHTS is not null"); // TODO änderungsbedarf vielleich auf IS NOT 0
		// The subquery below reads this offering reference; without it there is no contingent to
		// compare.
		sqlTerm.append(" and HOTEL_COST_COVERAGE_OFFERING_ID is not null");

		if (value.equals(NO_KEY)) {
			sqlTerm.append(")");
		}
		else {
			sqlTerm.append(" and (");
			// If no offering row matches, this scalar subquery yields null. The AND chain is then
			// unknown or false, never true.
			sqlTerm.append(" select ho.FK_HOTEL_CONTINGENT");
			sqlTerm.append(" from HOTEL_OFFERING ho");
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
