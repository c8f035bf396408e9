package com.gallabex.messeinfo.invoice.sql;

import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.LongIDSQLField;

import java.util.List;

/**
 * Extend {@link LongIDSQLField} so that its WHERE term is applied to the PARTICIPANT
 * whose ID is equal to the FK_RECIPIENT of the invoice.
 */
public class InvoiceParticipantLongIDSQLField extends LongIDSQLField {



	private static final long serialVersionUID = 1L;


	public InvoiceParticipantLongIDSQLField(String key, String dbField, I18NString label, List<SQLFieldPath> pathList) {
		super(key, dbField, false, true, label, pathList);
	}


	@Override
	public String getWhereTerm(Object value, SQLOperator sqlOperator, List values) throws InvalidValuesException {
		StringBuilder sql = new StringBuilder(512);
		// Correlates with the outer invoice query through alias i, so that query must name the
		// invoice table i.
		sql.append("exists (select p.ID from PARTICIPANT p where p.ID = i.FK_RECIPIENT and (");
		// The "p." prefix makes the column resolve against the participant, not the invoice.
		sql.append( super.getWhereTerm("p."+dbFields[0], value, sqlOperator, values) );
		// Closes the "and (" and "exists (" opened above.
		sql.append("))");
		return sql.toString();
	}

}
