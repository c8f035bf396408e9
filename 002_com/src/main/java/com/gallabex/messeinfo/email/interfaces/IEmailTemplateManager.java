package com.gallabex.messeinfo.email.interfaces;

import com.gallabex.messeinfo.email.EmailTemplate;
import com.gallabex.messeinfo.email.EmailTemplateSystemRole;
import com.gallabex.messeinfo.kernel.interfaces.IGenericDAO;
import com.gallabex.util.exception.ErrorMessageException;

import java.util.Collection;
import java.util.List;

/**
 * DAO for EmailTemplate. Its delete variants take a force flag that skips the dependency checks,
 * which can leave the database inconsistent.
 */
public interface IEmailTemplateManager extends IGenericDAO<EmailTemplate> {

	/**
	 * Returns all data for the specified email template (except the body).
	 *
	 * @param pk
	 * @return
	 */
	EmailTemplate getEmailTemplateSearchData(Long pk);

	/**
	 * Returns all the email templates and their search data
	 *
	 * @param pk
	 * @return
	 */
	List<EmailTemplate> getEmailTemplateSearchData(Collection<Long> pk);

	/**
	 * Returns the email data for the specified event
	 *
	 * @param eventPK
	 * @return
	 */
	List<EmailTemplate> getEmailTemplateSearchDataByEvent(Long eventPK);

	/**
	 * Like getEmailTemplateSearchDataByEvent, but narrowed to templates of one
	 * EmailTemplateSystemRole.
	 */
	List<EmailTemplate> getEmailTemplateSearchDataByEventAndSystemRole(Long eventPK, EmailTemplateSystemRole systemRole);

	/**
	 * Deletes the EmailTemplate with given IDs.
	 *
	 * @param pk
	 * @param force
	 *            if true, forcefully deletes temlate despite possible
	 *            dependencies. ATTENTION: Might result in non-consistent
	 *            database, only use with caution.
	 * @throws Exception
	 */
	void delete(Long pk, boolean force) throws Exception;

	/**
	 * Deletes the EmailTemplates with given IDs.
	 *
	 * @param pks
	 * @throws Exception
	 */
	void delete(Collection<Long> pks, boolean force) throws Exception;

	/**
	 * Deletes a {@link EmailTemplate} that has been created from a saved
	 * {@link NoteTemplate}. It removes {@link EmailBodyBlock}s and all
	 * related {@link BodySectionBlock}s and {@link EmailBodyDynamicBlock}s.
	 *
	 * @param pk
	 * @param force
	 *            if true, forcefully deletes template despite possible
	 *            dependencies. ATTENTION: Might result in non-consistent
	 *            database, only use with caution.
	 *
	 * @throws ErrorMessageException
	 */
	void deleteNoteTemplate(Long pk, boolean force) throws ErrorMessageException;

	/**
	 * Takes an event PK, not a template PK like the delete methods above, and removes the email
	 * data of that event.
	 */
	void deleteAllEmailDataByEventPK(Long pk) throws Exception;

	/**
	 * Creates a copy of the specified {@link EmailTemplate} and saves it in
	 * the specified event.
	 *
	 * @param fromPK
	 * @param toPK
	 * @return
	 * @throws ErrorMessageException
	 */
	EmailTemplate copyEmailTemplate(Long fromPK, Long toPK) throws ErrorMessageException;

}
