package com.gallabex.messeinfo.participant.interfaces;

import com.gallabex.messeinfo.participant.data.FormProgrammePointTypeConfigVO;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.auth.AuthorizationException;

import java.util.List;

/**
 * Manages the programme point type configuration of forms. Reads declare AuthorizationException
 * and writes declare ErrorMessageException.
 */
public interface IFormProgrammePointTypeConfigManager {

	FormProgrammePointTypeConfigVO createFormProgrammePointTypeConfig(FormProgrammePointTypeConfigVO formProgrammePointTypeConfigVO)
	throws ErrorMessageException;


	FormProgrammePointTypeConfigVO updateFormProgrammePointTypeConfig(FormProgrammePointTypeConfigVO formProgrammePointTypeConfigVO)
	throws ErrorMessageException;


	/**
	 * Batch form of updateFormProgrammePointTypeConfig. It returns the updated VOs as a list.
	 */
	List<FormProgrammePointTypeConfigVO> updateFormProgrammePointTypeConfigList(List<FormProgrammePointTypeConfigVO> formProgrammePointTypeConfigVOList)
	throws ErrorMessageException;


	FormProgrammePointTypeConfigVO getFormProgrammePointTypeConfig(Long formProgrammePointTypeConfigPK)
	throws AuthorizationException;


	/**
	 * Returns the configurations of one form, addressed by the form PK.
	 */
	List<FormProgrammePointTypeConfigVO> getFormProgrammePointTypeConfigVOsByForm(Long formPK)
	throws AuthorizationException;


	/**
	 * Takes a form ID and declares no checked exception, unlike the other methods here.
	 */
	void deleteFormProgrammePointTypeConfigByFormId(Long formId);


	/**
	 * Creates {@link FormProgrammePointTypeConfig} for {@link Form} and {@link ProgrammePointType} which are
	 * suitable.
	 *
	 * @param formPK
	 * @param eventPK
	 * @throws ErrorMessageException
	 */
	void createMissingFormProgrammePointTypeConfigVOs(Long formPK, Long eventPK)
	throws ErrorMessageException;


	/**
	 * Copies config entries from only suitable {@link FormProgrammePointTypeConfig}s from one {@link Form} to another.
	 *
	 * @param formPK
	 * @param eventPK
	 * @param sourceEventPK
	 * @throws ErrorMessageException
	 */
	void copySuitableProgrammePointTypeConfigVOs(Long formPK, Long eventPK, Long sourceEventPK)
	throws ErrorMessageException;
}
