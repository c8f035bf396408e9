/*
 * Gets and sets one group manager key; does not extend IReportParameter.
 */
package com.gallabex.messeinfo.participant.report.parameter;

public interface IGroupManagerReportParameter {

    Long getGroupManagerPK();

    void setGroupManagerPK(Long groupManagerPK);
}
