package com.gallabex.messeinfo.brirotra.interfaces;

import com.gallabex.messeinfo.email.EmailTemplate;
import com.gallabex.messeinfo.kernel.data.DataStoreVO;
import com.gallabex.messeinfo.kernel.interfaces.IGenericDAO;
import com.gallabex.messeinfo.brirotra.RegistrationFormConfig;
import com.gallabex.messeinfo.brirotra.UploadableFileType;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.auth.AuthorizationException;

import java.io.File;
import java.util.List;

/**
 * Manages registration form configs per event. An event can have several configs; they are found
 * by event ID or by web ID, and deleteByEvent removes them all. Besides create and delete, the
 * manager copies a config between events, with flags for taking over texts, labels and rules. It
 * also builds standard email templates for the config's event, and stores uploaded files as data
 * stores while recording the reference in a config. Most methods report failures as
 * ErrorMessageException. searchListByEventID declares AuthorizationException instead.
 */
public interface IRegistrationFormConfigManager extends IGenericDAO<RegistrationFormConfig> {


	/**
	 * Creates and saves a new RegistrationFormConfig.
	 *
	 * @return Created config.
	 * @throws ErrorMessageException
	 */
	@Override
	RegistrationFormConfig create(RegistrationFormConfig config) throws ErrorMessageException;


	/**
	 * Creates and saves a new RegistrationFormConfig, optionally taking over the texts
	 * of the config with the given origin web id.
	 *
	 * @return Created config.
	 * @throws ErrorMessageException
	 */
	RegistrationFormConfig create(
		RegistrationFormConfig newConfig, 
		boolean copyTextsFromOriginConfig, 
		String originWebId) 
	throws ErrorMessageException;
	
	
	/**
	 * Delete all configs for a given event.
	 * @param eventId ID of an existing event.
	 * @throws ErrorMessageException
	 */
	void deleteByEvent(Long eventId) throws ErrorMessageException;
	
	
	/**
	 * Deletes the given config.
	 * 
	 * @param config
	 * @throws ErrorMessageException
	 */
	void delete(RegistrationFormConfig config) throws ErrorMessageException;
	
	
	
	/**
	 * Copies the RegistrationFormConfig of the source event to the target event and saves it.
	 * 
	 */
	RegistrationFormConfig copy(Long sourceEventId, Long targetEventId, String targetEventName, boolean copyTexts, boolean copyLabels, boolean copyRules, String originWebId) throws ErrorMessageException;

	
	/**
	 * Returns the files uploaded for the given event.
	 * 
	 * @param eventId ID of an existing event.
	 * @return List of data stores of the uploaded files.
	 * @throws ErrorMessageException
	 */
	List<DataStoreVO> getUploadedFiles(Long eventId) throws ErrorMessageException;
	
	

	
	/**
	 * Creates an email template according default settings, fill it and save it to the same event 
	 * as the given config.
	 * 
	 * @param config A registration form config for which the email templates should be build. 
	 * @param locale Locale
	 * @return A list of created email templates.
	 * @throws ErrorMessageException
	 */
	List<EmailTemplate> createStandardEmailTemplates(RegistrationFormConfig config, String locale) throws ErrorMessageException;


	/**
	 * Creates an email template according default settings, fill it and save it to the same event 
	 * as the given config.
	 * 
	 * @param config A registration form config for which the email templates should be build. 
	 * @param locale Locale
	 * @param overwrite If true will override an existing default email template of given communication type and locale.
	 * @return A list of created email templates.
	 * @throws ErrorMessageException
	 */
	List<EmailTemplate> createStandardEmailTemplates(RegistrationFormConfig config, String locale, boolean overwrite) throws ErrorMessageException;


	/**
	 * Creates an email template according default settings, fill it and save it to the same event 
	 * as the given config.
	 * 
	 * @param config A registration form config for which the email templates should be build. 
	 * @param locale Locale
	 * @param webId WebId. If <code>config</code> is <code>null</code> this parameter is used to determine 
	 *              the event ID which is needed to search for all config's for the same event.
	 * @param overwrite If true will override an existing default email template of given communication type and locale.
	 * @return A list of created email templates.
	 * @throws ErrorMessageException
	 */
	List<EmailTemplate> createStandardEmailTemplates(RegistrationFormConfig config, String locale, String webId, boolean overwrite) throws ErrorMessageException ;


	/**
	 * Searches all configs for an given event.
	 * @param eventId ID of an existing event.
	 * @return A list of registration form configs.
	 * @throws AuthorizationException
	 */
	List<RegistrationFormConfig> searchListByEventID(Long eventId) throws AuthorizationException;


	/**
	 * Searches a config by it's webId.
	 * @param webId The webId for search.
	 * @return Found config.
	 * @throws ErrorMessageException
	 */
	RegistrationFormConfig searchByWebId(String webId) throws ErrorMessageException;
	
	
	/**
	 * Searches for a single non PRO (Test) config for a given event.
	 * 
	 * @throws ErrorMessageException
	 */
	public RegistrationFormConfig searchSingleNotProConfigFormByEventID(Long eventId) throws ErrorMessageException;

	
	/**
	 * Saves the given uploaded file and stores the reference in the given config.
	 * 
	 * @param eventId 
	 * 		 The file will be associated with this event.
	 * @param configID 
	 * 		 Config where to store reference.
	 * @param type 
	 * 		 Type of the file.
	 * @param language 
	 * 		 Language of the file.
	 * @param file 
	 * 		 The uploaded file.
	 * @param fileData 
	 * 		 The content of the file.
	 * @throws ErrorMessageException
	 */
	DataStoreVO uploadFile(Long eventId, Long configID, UploadableFileType type, String language, File file, byte[] fileData) throws ErrorMessageException;


}
