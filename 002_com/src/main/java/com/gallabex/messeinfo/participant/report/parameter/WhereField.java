package com.gallabex.messeinfo.participant.report.parameter;

import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;

/**
 * One search condition of a report request: the key of the search field, the operator and the
 * value as text. An inactive condition is kept in the request but not applied.
 *
 * @see com.gallabex.messeinfo.report.WhereClauseReportParameter
 */
public class WhereField {

	private final String key;
	private final SQLOperator sqlOperator;
	private final String value;
	private final boolean active;


	public WhereField(String key, SQLOperator sqlOperator, String value, boolean active) {
		this.key = key;
		this.sqlOperator = sqlOperator;
		this.value = value;
		this.active = active;
	}


	public String getKey() {
		return key;
	}

	public SQLOperator getSqlOperator() {
		return sqlOperator;
	}

	public String getValue() {
		return value;
	}

	public boolean isActive() {
		return active;
	}


	@Override
	public String toString() {
		return "WhereField [key=" + key + ", sqlOperator=" + sqlOperator + ", value=" + value + ", active=" + active + "]";
	}

}
