/*
 * DAO contract for ParticipantCorrespondence records that adds lookup and bulk deletion by
 * participant primary key to IGenericDAO.
 */
package com.gallabex.messeinfo.participant.interfaces;

import com.gallabex.messeinfo.kernel.interfaces.IGenericDAO;
import com.gallabex.messeinfo.participant.ParticipantCorrespondence;

import java.util.List;

public interface IParticipantCorrespondenceManager extends IGenericDAO<ParticipantCorrespondence> {

	List<ParticipantCorrespondence> findByParticipantId(Long participantPK);

	void deleteByParticipantId(Long participantPK);
}
