/*
 * Integer search field for a participant's badge number, which is stored in the BADGE table and
 * not on the participant. The select term reads the number of the participant's non-disabled
 * badge. The where term wraps the superclass comparison on BADGE.BADGE_NO in an exists subquery,
 * so a participant matches when any of their badges matches.
 */
package com.gallabex.messeinfo.participant.sql;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.KernelMessages;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.IntegerSQLField;
import com.gallabex.messeinfo.participant.ParticipantLabel;

import java.util.List;

/**
 * @see #getWhereTerm 
 *
 */
public class BadgeNoSQLField extends IntegerSQLField {

	private static final long serialVersionUID = 1L;
	
	//***************************************************************************/
	//  Constructors

	protected BadgeNoSQLField(final List<SQLFieldPath> pathList) {
		super("badgeNo", "ps.ID", true, true, ParticipantLabel.BadgeNo, pathList);
		
		// Only equality and ordering comparisons are offered for this field.
		sqlOperators = new SQLOperator[] {
			SQLOperator.EQUAL,
			SQLOperator.GREATER,
			SQLOperator.GREATER_OR_EQUAL,
			SQLOperator.LESS,
			SQLOperator.LESS_OR_EQUAL
		};
	}

	
	//***************************************************************************/
	//  Attribute methods

	@Override
	public String getSelectTerm(final String language) {
		return "select BADGE.BADGE_NO"
			+ " from BADGE"
			+ " where BADGE.FK_PARTICIPANT=ps.ID"
			+ " and BADGE.DISABLE is null"
			;
	}

	
	//***************************************************************************/
	//  Helper methods

	/**
	 * Liefert den Where-Ausdruck fuer die Selektion.
	 * <br>
	 * Die Badge ist kein Participant-Feld, vielmehr besitzt ein Participant mehrere Badges.
	 * Der BadgeNo-Parameter trifft daher auf einen Participant zu, wenn eine seiner Badges
	 * diesem Parameter entspricht.
	 * <br>
     */
	@Override
	public String getWhereTerm(final Object value, final SQLOperator sqlOperator, final List values) throws InvalidValuesException {
		if (sqlOperator == null) {
			throw new IllegalArgumentException("sqlOperator == null");
		}
		// A null value is rejected with a localized message that names the field key, so the
		// caller gets an InvalidValuesException and not an empty comparison.
		if (value == null) {
			String errorCode = KernelMessages.SelectedOperatorDemandsNonEmptyValue.name();
			I18NPattern message = new I18NPattern();
			message.add(KernelMessages.SelectedOperatorDemandsNonEmptyValue);
			message.add(" (");
			message.add(key);
			message.add(")");
			throw new InvalidValuesException(errorCode, message);
		}
		
		StringBuilder sb = new StringBuilder();
		sb.append("exists (");
		sb.append("select ID ");
		sb.append("from BADGE ");
		sb.append("where BADGE.FK_PARTICIPANT = ps.ID ");
		sb.append("and (");
		// Example: the value 100 with GREATER gives exists (select ID from BADGE where
		// BADGE.FK_PARTICIPANT = ps.ID and (the comparison the superclass builds on
		// BADGE.BADGE_NO)). Unlike getSelectTerm, this subquery does not test BADGE.DISABLE.
		sb.append(super.getWhereTerm("BADGE.BADGE_NO", value, sqlOperator, values));
		sb.append("))");
		
		return sb.toString();
	}
}
