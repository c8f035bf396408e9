/*
 * Stores one group manager key as the root child element groupManagerPK and reads it back as a
 * Long. It adds no completeness check of its own, so that decision stays with BaseReportParameter.
 */
package com.gallabex.messeinfo.participant.report.parameter;

import com.gallabex.report.parameter.BaseReportParameter;
import com.gallabex.xml.XMLContainer;

public class GroupManagerReportParameter extends BaseReportParameter
        implements IGroupManagerReportParameter
{
    private static final long serialVersionUID = 1L;

    /**
     * Private, so other classes reach this value only through the getter and setter.
     */
    private static final String GROUP_MANAGER_PK = "groupManagerPK";


    public GroupManagerReportParameter(XMLContainer xmlRequest) {
        super(xmlRequest);
    }

    @Override
    public Long getGroupManagerPK() {
        Long pk = getRootChildElementValueAsLong(GROUP_MANAGER_PK);
        return pk;
    }

    @Override
    public void setGroupManagerPK(Long groupManagerPK) {
        setRootChildElementValue(GROUP_MANAGER_PK, groupManagerPK);
    }
}
