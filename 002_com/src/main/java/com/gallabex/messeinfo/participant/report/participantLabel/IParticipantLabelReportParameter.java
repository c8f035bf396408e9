/*
 * Declares the label count that a label report needs, with a description id naming it, on top of
 * the general report parameter contract.
 */
package com.gallabex.messeinfo.participant.report.participantLabel;

import com.gallabex.report.parameter.IReportParameter;
import com.gallabex.util.exception.ErrorMessageException;

public interface IParticipantLabelReportParameter extends IReportParameter {

	String DESCRIPTION_ID = "labelNumber";

	Integer getLabelNumber();

	void setLabelNumber(Integer labelNumber) throws ErrorMessageException;
}
