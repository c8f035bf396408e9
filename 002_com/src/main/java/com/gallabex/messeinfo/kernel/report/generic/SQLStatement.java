package com.gallabex.messeinfo.kernel.report.generic;

/**
 * One SQL statement of a generic report, held as its clauses. select and from are required; where,
 * groupBy and orderBy may be null. Each clause is the text after its keyword, e.g. "ID, NAME" for
 * select.
 *
 * @see GenericReportParameter2
 */
public class SQLStatement {

	private final String select;
	private final String from;
	private final String where;
	private final String groupBy;
	private final String orderBy;


	public SQLStatement(String select, String from, String where, String groupBy, String orderBy) {
		this.select = select;
		this.from = from;
		this.where = where;
		this.groupBy = groupBy;
		this.orderBy = orderBy;
	}


	public String getSelect() {
		return select;
	}

	public String getFrom() {
		return from;
	}

	public String getWhere() {
		return where;
	}

	public String getGroupBy() {
		return groupBy;
	}

	public String getOrderBy() {
		return orderBy;
	}

}
