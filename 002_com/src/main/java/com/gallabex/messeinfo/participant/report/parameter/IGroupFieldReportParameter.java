package com.gallabex.messeinfo.participant.report.parameter;

import com.gallabex.messeinfo.kernel.interfaces.SQLField;
import com.gallabex.report.parameter.IReportParameter;

/**
 * Reportparameter with optional grouping field
 */
public interface IGroupFieldReportParameter extends IReportParameter {
	
    /**
     * Setter for the field to target with an SQL query
     *
     * @param groupSQLField
     */
    void setGroupSQLField(SQLField groupSQLField);

    /**
     * Getter for the field in java
     */
    GroupField getGroupField();
    
}
