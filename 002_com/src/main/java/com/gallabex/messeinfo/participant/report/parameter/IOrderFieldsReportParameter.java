package com.gallabex.messeinfo.participant.report.parameter;

import com.gallabex.messeinfo.kernel.interfaces.SQLField;
import com.gallabex.messeinfo.participant.report.participantList.OrderField;
import com.gallabex.report.parameter.IReportParameter;

import java.util.List;

/**
 * The setter takes SQLField but the getter returns OrderField. Because the types differ, a getter
 * result cannot be passed back to the setter as it is.
 */
public interface IOrderFieldsReportParameter
        extends IReportParameter
{
    /**
     * Setter for the fields to target with an SQL query
     */
    void setOrderSQLFields(List<SQLField> orderSQLFields);

    /**
     * Getter for the fields in java
     */
    List<OrderField> getOrderFields();
}
