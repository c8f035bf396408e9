package com.gallabex.messeinfo.report.interfaces;

import com.gallabex.messeinfo.exception.DirtyWriteException;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.interfaces.ResultSetConverter;
import com.gallabex.messeinfo.report.MIAbstractReportGenerator;
import com.gallabex.messeinfo.report.data.BaseReportCVO;
import com.gallabex.messeinfo.report.data.BaseReportCVOSettings;
import com.gallabex.messeinfo.report.data.BaseReportVO;
import com.gallabex.messeinfo.report.data.UserReportCVO;
import com.gallabex.messeinfo.report.data.UserReportCVOSettings;
import com.gallabex.messeinfo.report.data.UserReportDirCVO;
import com.gallabex.messeinfo.report.data.UserReportDirCVOSettings;
import com.gallabex.messeinfo.report.data.UserReportDirVO;
import com.gallabex.messeinfo.report.data.UserReportVO;
import com.gallabex.report.DocumentContainer;
import com.gallabex.report.od.ReportGenerationException;
import com.gallabex.util.exception.ErrorMessageException;
import com.gallabex.xml.XMLContainer;

import de.brirotra.auth.AuthorizationException;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

/**
 * Server-side report operations: converting documents, generating reports from XML data, managing
 * templates, and the directory tree of user reports.
 */
public interface IReportManager {

	/**
	 * Converts a whole container to the given MIME type. Only AuthorizationException is declared,
	 * so callers need no other checked handler.
	 */
	DocumentContainer convertDocument(
		DocumentContainer documentContainer,
		String mimeType
	) throws AuthorizationException;

	/**
	 * Raw-bytes variant of the conversion. The file name comes with the content, so the source
	 * format need not travel separately.
	 */
	byte[] convertDocument(
		String fileName,
		String mimeType,
		byte[] content
	) throws AuthorizationException;

	/**
	 * InstantiationException and IllegalAccessException are declared so that implementations can
	 * create reportClass by reflection. Callers must handle both next to the report errors.
	 */
	Object getReportData(
		String reportName,
		Class<? extends MIAbstractReportGenerator> reportClass
	) throws ErrorMessageException, ReportGenerationException, InstantiationException, IllegalAccessException;


	/**
	 * Overload without a template argument. The two-argument form takes the template explicitly.
	 */
	DocumentContainer generateReportDocument(XMLContainer reportDataContainer) throws ErrorMessageException;
	DocumentContainer generateReportDocument(XMLContainer reportDataContainer, DocumentContainer reportTemplate) throws ErrorMessageException;

	/**
	 * Takes a base report PK and returns a Long PK.
	 */
	Long initTemplate(Long baseReportPK) throws ErrorMessageException;

	DocumentContainer getTemplate(Long pk) throws ErrorMessageException;

	UserReportDirVO getUserReportDirVO(Long pk) throws ErrorMessageException;

	List<UserReportDirVO> getUserReportDirVOs() throws ErrorMessageException;

	List<UserReportDirCVO> getUserReportDirCVOs(UserReportDirCVOSettings settings)
			throws ErrorMessageException;

	UserReportDirVO createUserReportDir(UserReportDirVO userReportDirVO)
			throws AuthorizationException, InvalidValuesException;

	UserReportDirVO updateUserReportDir(UserReportDirVO userReportDirVO)
			throws AuthorizationException, InvalidValuesException;

	/**
	 * Delete the userReportDir with {@code userReportDirPK}.
	 * {@code deleteContent} true, delete all content (the whole report-branch).
	 * {@code deleteContent} false, userReportDirs and userReports within this directory are first moved to this
	 * directory's parentDir and from there deleted. If the deletion of this directory is not successful, then
	 * the content will remain "orphaned" in:
	 *
	 * 	[current user]
	 * 	|
	 * 	+-- UserReportDirs
	 * 	|
	 * 	+-- UserReports
	 *
	 * @param userReportDirPK PK of the user report directory to be deleted
	 * @param deleteContent decides if deleted underlying userReportDirs and userReports.
	 * @throws AuthorizationException
	 * @throws InvalidValuesException
	 */
	void deleteUserReportDir (Long userReportDirPK, boolean deleteContent)
		throws AuthorizationException, InvalidValuesException;

	/**
	 * Base report lookups declare RemoteException, unlike the user report lookups, which declare
	 * ErrorMessageException.
	 */
	BaseReportVO getBaseReportVO(Long pk) throws RemoteException;

	List<BaseReportVO> getBaseReportVOs() throws RemoteException;

	List<BaseReportCVO> getBaseReportCVOs(BaseReportCVOSettings settings)
			throws AuthorizationException;

	UserReportVO getUserReportVO(Long pk) throws AuthorizationException, ErrorMessageException;

	/**
	 * Bulk lookup by PKs, next to the no-argument overload and the event and directory filters
	 * below.
	 */
	List<UserReportVO> getUserReportVOs(Collection<Long> pks)
			throws AuthorizationException, ErrorMessageException;

	List<UserReportVO> getUserReportVOs() throws AuthorizationException, ErrorMessageException;

	List<UserReportVO> getUserReportVOsByEventPK(Long eventPK)
			throws AuthorizationException, ErrorMessageException;

	List<UserReportVO> getUserReportVOsByDirectoryPK(Long directoryPK)
			throws AuthorizationException, ErrorMessageException;

	UserReportCVO getUserReportCVO(
			Long pk,
			UserReportCVOSettings cvoSettings
	) throws ErrorMessageException;

	List<UserReportCVO> getUserReportCVOs(UserReportCVOSettings cvoSettings)
			throws ErrorMessageException;

	UserReportVO createUserReport(UserReportVO userReportVO)
			throws AuthorizationException, InvalidValuesException, ErrorMessageException;

	UserReportVO copyUserReport (
		Long userReportPK,
		Long newDirectoryPK
	)
	throws ErrorMessageException;

	/**
	 * The only write here that declares DirtyWriteException, so callers of the update must be
	 * prepared for it.
	 */
	UserReportVO updateUserReport(
			UserReportVO userReportVO
	) throws AuthorizationException, InvalidValuesException, DirtyWriteException;

	void deleteUserReport(Long userReportPK) throws AuthorizationException, InvalidValuesException;

	/**
	 * Stores the template bytes under a file name and returns a Long PK.
	 */
	Long setUserReportTemplate(
			Long userReportTemplatePK,
			byte[] content,
			String fileName
	) throws InvalidValuesException, AuthorizationException, ErrorMessageException;

	/**
	 * @param converter The ResultSetConverter to convert the result
	 * @param param1 Name of first parameter or null
	 * @return the result of the SQL as produced by the converter
	 */
	Object getDataBySQL(
			ResultSetConverter converter,
			String sql,
			String param1, String param2, String param3, String param4
	) throws SQLException, ErrorMessageException;

}
