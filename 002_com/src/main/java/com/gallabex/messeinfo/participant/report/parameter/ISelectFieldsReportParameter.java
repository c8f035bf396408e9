package com.gallabex.messeinfo.participant.report.parameter;

import com.gallabex.messeinfo.kernel.interfaces.SQLField;
import com.gallabex.messeinfo.participant.report.participantList.SelectField;
import com.gallabex.report.parameter.IReportParameter;

import java.util.List;

/**
 * Reportparameter with select fields
 */
public interface ISelectFieldsReportParameter extends IReportParameter {

    /**
     * Setter for the fields to target with an SQL query
     *
     * @param selectSQLFields
     */
    void setSelectSQLFields(List<SQLField> selectSQLFields);

    /**
     * Getter for the fields in java
     */
    List<SelectField> getSelectFields();

}
