/*
 * String search field that matches a participant by their rows in PARTICIPANT_CORRESPONDENCE,
 * linked through FK_PARTICIPANT. The where term first normalises the user's input. With no input,
 * the equality and fuzzy operators find participants with no correspondence, NOT_EQUAL finds those
 * with some, and any other operator is refused. With input, a participant matches when one of
 * their rows has a subject or remark that satisfies the comparison.
 */
package com.gallabex.messeinfo.participant.sql;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.messeinfo.contact.ContactLabel;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.KernelMessages;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.StringSQLField;

import java.util.List;

/**
 * <p>
 * The search query returns all participants where <i>any</i> of their correspondences
 * satisfies the search criteria.
 * </p>
 *
 */
public class CorrespondenceSQLField extends StringSQLField  {

	private static final long serialVersionUID = 1L;

	//***************************************************************************/
	//  Constructors

	protected static final String SQL_SELECT = "select pc.ID from PARTICIPANT_CORRESPONDENCE pc where pc.FK_PARTICIPANT = ps.ID";


	public CorrespondenceSQLField(final List<SQLFieldPath> pathList) {
		super("correspondence", "ps.ID", false, true, true, ContactLabel.Correspondence, pathList);
	}


	//***************************************************************************/
	//  Logic methods

	@Override
	public String getWhereTerm(final Object value, final SQLOperator sqlOperator, final List whereParameters) throws InvalidValuesException {
		if (sqlOperator == null) {
			throw new IllegalArgumentException("sqlOperator == null");
		}
		
		// convert user input
		Object value1 = processUserInput(value, false, false);
		if (value1 == null) {
			// there is no user input

			if (SQLOperator.EQUAL.equals(sqlOperator)
					|| SQLOperator.FUZZY_ALL.equals(sqlOperator)
					|| SQLOperator.FUZZY_IGNORE_CASE.equals(sqlOperator)
					|| SQLOperator.FUZZY_LOWER_ASCII.equals(sqlOperator)
					|| SQLOperator.FUZZY_REGEXP.equals(sqlOperator)
					|| SQLOperator.FUZZY_SOUNDEX.equals(sqlOperator)
					|| SQLOperator.FUZZY_TRIGRAMM.equals(sqlOperator)
					) {
				return "not exists (select pc.ID from PARTICIPANT_CORRESPONDENCE pc where pc.FK_PARTICIPANT = ps.ID)";
			}
			else if (SQLOperator.NOT_EQUAL.equals(sqlOperator)) {
				return "exists (select pc.ID from PARTICIPANT_CORRESPONDENCE pc where pc.FK_PARTICIPANT = ps.ID)";
			}
			else {
				// Operators such as ordering comparisons have nothing to compare without a value,
				// so a localized error naming the field key is thrown.
				String errorCode = KernelMessages.SelectedOperatorDemandsNonEmptyValue.name();
				I18NPattern message = new I18NPattern();
				message.add(KernelMessages.SelectedOperatorDemandsNonEmptyValue);
				message.add(" (");
				message.add(key);
				message.add(")");
				throw new InvalidValuesException(errorCode, message);
			}
		}
		else {
			StringBuilder sb = new StringBuilder();
			sb.append("exists (select pc.ID from PARTICIPANT_CORRESPONDENCE pc where pc.FK_PARTICIPANT = ps.ID and ((");
			// Example: the input "invoice" with FUZZY_IGNORE_CASE gives exists (...
			// pc.FK_PARTICIPANT = ps.ID and ((subject term) or (remark term))). The superclass
			// builds both terms from the same converted value and the same whereParameters list.
			sb.append(super.getWhereTerm("pc.SUBJECT", value1, sqlOperator, whereParameters));
			sb.append(") or (");
			sb.append(super.getWhereTerm("pc.REMARK", value1, sqlOperator, whereParameters));
			sb.append(")))");
			return sb.toString();
		}
	}

}
