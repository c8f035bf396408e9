package com.gallabex.messeinfo.participant.sql;

import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.DaySQLField;
import com.gallabex.messeinfo.participant.ParticipantLabel;
import com.gallabex.util.exception.ErrorMessageException;

import java.util.List;
import java.util.Objects;

/**
 * <p>
 * The search query returns all participants where <i>any</i> of their badges
 * satisfies the search criteria.
 * </p>
 *
 * <p>
 * For example, the search for badgePrintTime = &lt;today&gt; will return all
 * participants with at least one badge printed today, even if their other badges
 * have been printed on other days.
 * </p>
 *
 */
public class BadgePrintTimeSQLField extends DaySQLField {

	private static final long serialVersionUID = 1L;
	
	//***************************************************************************/
	//  Constructors

	protected BadgePrintTimeSQLField(final List<SQLFieldPath> pathList) {
		super("badgePrintTime", "ps.ID", true, true, ParticipantLabel.BadgeNewTime, pathList);
	}

	
	//***************************************************************************/
	//  Logic methods

	/**
	 * BadgePrintTime is the NEW_TIME of the Badge Entity.<br>
	 * @see BadgePrintTimeSQLField 
	 */
	@Override
	public String getSelectTerm(final String language) {
		return 
			  "select BADGE.NEW_TIME"
			+ " from BADGE"
			+ " where BADGE.FK_PARTICIPANT = ps.ID"
			+ " and BADGE.DISABLE is null"
			;
	}

	
	@Override
	public String getWhereTerm(final Object value, final SQLOperator sqlOperator,
			final List whereParameters) throws ErrorMessageException {
		// Fails with NullPointerException when no operator is given. A null value is passed on to
		// the superclass unchanged.
		Objects.requireNonNull(sqlOperator);
		
		StringBuilder sb = new StringBuilder(256);
		// A participant matches when at least one badge without a DISABLE value fits the
		// condition.
		sb.append("exists (");
		sb.append("  select ID");
		sb.append("  from BADGE");
		sb.append("  where BADGE.FK_PARTICIPANT = ps.ID");
		sb.append("  and BADGE.DISABLE is null");
		sb.append("  and (");
		
		// Compares BADGE.NEW_TIME instead of ps.ID.
		sb.append(super.getWhereTerm(
				"BADGE.NEW_TIME", 
				value, 
				sqlOperator, 
				whereParameters
				));
		
		// The first parenthesis closes the "and (" group and the second closes the exists.
		sb.append(")");
		sb.append(")");

		return sb.toString();
	}

}
