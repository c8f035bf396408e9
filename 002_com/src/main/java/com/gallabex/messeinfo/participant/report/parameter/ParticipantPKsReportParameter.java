/*
 * Reads and writes the selected participant keys as repeated root child elements named by the
 * interface's ELEMENT constant, converting them to Long on each read. It is complete only when at
 * least one key is present.
 */
package com.gallabex.messeinfo.participant.report.parameter;

import com.gallabex.report.parameter.BaseReportParameter;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.TypeHelper;
import com.gallabex.xml.XMLContainer;

import java.text.ParseException;
import java.util.List;

public class ParticipantPKsReportParameter extends BaseReportParameter
        implements IParticipantPKsReportParameter
{
    private static final long serialVersionUID = 1L;

    public ParticipantPKsReportParameter(XMLContainer xmlRequest) {
        super(xmlRequest);
    }

    @Override
    public List<Long> getParticipantPKs() {
        // A non-numeric value makes TypeHelper throw ParseException, which is rethrown unchecked;
        // isComplete then fails with that exception rather than returning false.
        try {
            List<String> valueList = getRootChildElementValues(ELEMENT);
            List<Long> pkList = TypeHelper.toLongList(valueList);
            return pkList;
        }
        catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void setParticipantPKs(List<Long> participantPKs) {
        setRootChildElementValues(ELEMENT, participantPKs);
    }

    public boolean isComplete() {
        // The list is parsed afresh from the request on every call.
        List<Long> pkList = getParticipantPKs();
        return CollectionsHelper.notEmpty(pkList);
    }
}
