/*
 * Declares a report parameter that holds where-clause fields, which callers read as WhereField
 * objects and can replace wholesale from a list of SQLParameter values.
 */
package com.gallabex.messeinfo.report;

import com.gallabex.messeinfo.kernel.sql.SQLParameter;
import com.gallabex.messeinfo.participant.report.parameter.WhereField;
import com.gallabex.report.parameter.IReportParameter;

import java.util.List;

public interface IWhereClauseReportParameter extends IReportParameter {

	public final static String DESCRIPTION_ID = "whereClause";

	public abstract List<WhereField> getWhereFields();

	public abstract void setSQLParameters(List<SQLParameter> params);

}
