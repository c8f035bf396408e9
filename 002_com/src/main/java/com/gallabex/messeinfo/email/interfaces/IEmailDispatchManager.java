package com.gallabex.messeinfo.email.interfaces;

import com.gallabex.messeinfo.email.EmailDispatch;
import com.gallabex.messeinfo.email.data.EmailDispatchForParticipantInfo;
import com.gallabex.messeinfo.kernel.interfaces.IGenericDAO;

import java.util.List;

/**
 * Interface for the {@link EmailDispatchManager}.
 *
 */
public interface IEmailDispatchManager extends IGenericDAO<EmailDispatch> {

	/**
	 * Returns the EmailDispatch with the specified EmailDispatchOrder
	 *
	 * @param emailDispatchOrderId
	 * @return
	 */
	List<EmailDispatch> getEmailDispatchByEmailDispatchOrder(Long emailDispatchOrderId);

	/**
	 * Initiates the cancellation of all scheduled or currently sending
	 * dispatches.
	 *
	 * Only the status of the given dispatches will be cancelled. This means, it
	 * will update the status in the database and stop running processes on the
	 * server.
	 *
	 * @param dispatchIds
	 */
	void cancel(List<Long> dispatchIds);

	/**
	 * Looks up dispatches by recipient ID and returns only their IDs, not the entities.
	 */
	List<Long> getEmailDispatchIDsByRecipient(Long recipientId);

	/**
	 * Same recipient lookup as above, but returns per-participant info objects instead of IDs.
	 */
	List<EmailDispatchForParticipantInfo> getEmailDispatchInfoByRecipient(Long recipientId);

	/**
	 * Deletes all email dispatches that have the given participant as
	 * recipient.
	 * 
	 * @param participantId
	 */
	void deleteByParticipantId(Long participantId);

}
