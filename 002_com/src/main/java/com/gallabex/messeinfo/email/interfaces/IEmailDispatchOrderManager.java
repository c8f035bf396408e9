package com.gallabex.messeinfo.email.interfaces;

import com.gallabex.messeinfo.email.EmailDispatchOrder;
import com.gallabex.messeinfo.email.data.SmtpSettingsVO;
import com.gallabex.messeinfo.kernel.interfaces.IGenericDAO;
import com.gallabex.util.EmailAttachment;
import com.gallabex.util.exception.ErrorMessageException;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Interface for the {@link EmailDispatchOrderManager}.
 *
 */
public interface IEmailDispatchOrderManager extends IGenericDAO<EmailDispatchOrder> {

	/**
	 * Returns the EmailDispatchOrder with the specified templateID
	 *
	 * @param templateID
	 * @return
	 * @throws Exception
	 */
	List<EmailDispatchOrder> getEmailDispatchOrdersByTemplateID(Long templateID) throws Exception;

	/**
	 * Schedule given participirs for a dispatch order with given date and
	 * participants.
	 *
	 * The dispatch for each participant will start at the given date.
	 *
	 * Only participants are valid which match the specified template e-mail
	 * address.
	 *
	 * @param smtpSettings
	 *
	 * @param scheduledDate
	 * @param templateID
	 * @param recipientIds
	 * @return
	 * @throws Exception
	 */
	EmailDispatchOrder createDispatchOrderAndScheduleDispatches(SmtpSettingsVO smtpSettings, Date scheduledDate, Long templateID,
			List<Long> recipientIds) throws Exception;

	/**
	 * Creates new emails with settings of the specified {@link EmailTemplate}
	 * for the participants with given IDs.
	 *
	 * Only participants are valid which match the specified template e-mail
	 * address.
	 *
	 * To check if participants are valid,
	 * {@link IParticipantManager#findByEventPKAndStates(Long, List)} can be used
	 * with appropriate {@link PersonState}s where all counter should be notified.
	 * 
	 * @param smtpSettings
	 * @param templateId
	 * @param participantIds
	 *
	 * @return
	 * @throws Exception
	 */
	EmailDispatchOrder createDispatchOrderAndDispatchesImmediately(SmtpSettingsVO smtpSettings, Long templateId, List<Long> participantIds) throws Exception;

	/**
	 * Creates new emails with settings of the specified {@link EmailTemplate}
	 * for the participants with given IDs and filled out with given
	 * replacements.
	 *
	 * Only participants are valid which match the specified template e-mail
	 * address.
	 *
	 * @param smtpSettings
	 * @param templateId
	 * @param participantIds
	 * @param replacements may be added to existing replacements
	 * @param attachments
	 *
	 * @return
	 * @throws Exception
	 */
	EmailDispatchOrder createDispatchOrderAndDispatchesImmediately(SmtpSettingsVO smtpSettings, Long templateId, List<Long> participantIds,
			Map<String, Object> replacements, List<EmailAttachment> attachments) throws Exception;

	/**
	 * Creates new email with settings of the specified {@link EmailTemplate}
	 * for the {@link Participant}s with given IDs and the {@link EmailDispatchOrder}
	 * settings of the {@link PaymentEmailTemplateSystemRole} (see
	 * {@link Event#getPaymentEmailTemplateSystemRoleDispatchOrder()}
	 *
	 * @param templateID
	 *
	 * @return
	 * @throws Exception
	 */
	EmailDispatchOrder createDispatchOrderAndDispatchesForPayment(Long templateID, Long paymentID) throws Exception;

	/**
	 * 
	 * @param dispatchOrderIds
	 * @return
	 * 
	 * @throws ErrorMessageException
	 */
	List<EmailDispatchOrder> cancel(List<Long> dispatchOrderIds) throws ErrorMessageException;

	/**
	 * 
	 * @param dispatchOrderId
	 * @return
	 * 
	 * @throws ErrorMessageException
	 */
	EmailDispatchOrder computeStatus(Long dispatchOrderId) throws ErrorMessageException;

}
