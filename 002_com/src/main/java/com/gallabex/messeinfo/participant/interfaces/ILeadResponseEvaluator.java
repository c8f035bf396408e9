package com.gallabex.messeinfo.participant.interfaces;

import com.gallabex.messeinfo.participant.data.LeadPolicy;
import com.gallabex.messeinfo.participant.data.LeadResponse;
import com.gallabex.messeinfo.participant.data.LeadVO;
import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.util.exception.ErrorMessageException;

import java.rmi.RemoteException;
import java.util.List;

/**
 * Computes the LeadResponse for one lead under the given LeadPolicy. The list of all leads of the
 * event lets an implementation rank this lead against the others.
 */
public interface ILeadResponseEvaluator {

    /**
	 * @param leads All leads for an event, which can be used for a ranking of the specified lead
	 * @param participant The participant, which is responsible for the scanningResponse contained in the lead
	 */
	public LeadResponse evaluateLeadResponse(LeadVO lead, LeadPolicy leadPolicy, List<LeadVO> leads, ParticipantVO participant) throws ErrorMessageException, RemoteException;

}
