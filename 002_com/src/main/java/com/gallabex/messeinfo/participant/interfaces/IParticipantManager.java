package com.gallabex.messeinfo.participant.interfaces;

import com.gallabex.messeinfo.contact.CustomFieldUpdateParameter;
import com.gallabex.messeinfo.contact.SocialMediaType;
import com.gallabex.messeinfo.contact.interfaces.IPersonManager;
import com.gallabex.messeinfo.exception.ParticipantDuplicateException;
import com.gallabex.messeinfo.invoice.data.PaymentVO;
import com.gallabex.messeinfo.kernel.interfaces.SQLField;
import com.gallabex.messeinfo.kernel.sql.SQLParameter;
import com.gallabex.messeinfo.participant.data.GroupInfoCVO;
import com.gallabex.messeinfo.participant.data.ParticipantCVO;
import com.gallabex.messeinfo.participant.data.ParticipantCVOSettings;
import com.gallabex.messeinfo.participant.data.ParticipantSearchData;
import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.messeinfo.profile.ProfileRelationTypeRole;
import com.gallabex.report.od.DocumentFormat;
import com.gallabex.util.Triple;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.auth.AuthorizationException;
import de.brirotra.common.FileSummary;

import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Participant access built on IPersonManager. Most reads exist as a ParticipantVO form and as a
 * ParticipantCVO form. The CVO form takes ParticipantCVOSettings together with the lookup key.
 */
public interface IParticipantManager extends IPersonManager {


	/**
	 * Error code for a user name that is not unique. Its value is identical to the constant's
	 * name.
	 */
	public static final String ERROR_CODE_USER_NAME_NOT_UNIQUE = "ERROR_CODE_USER_NAME_NOT_UNIQUE";


	// -------------------------------------------------------------------------
	// Enrich
	// -------------------------------------------------------------------------
	ParticipantCVO enrichParticipantCVO(
		ParticipantCVO cvo,
		ParticipantCVOSettings cvoSettings
	) throws AuthorizationException, ErrorMessageException;

	/**
	 * Collection form of enrichParticipantCVO. One settings object applies to all given CVOs.
	 */
	Collection<ParticipantCVO> enrichParticipantCVOs(
		Collection<ParticipantCVO> cvos,
		ParticipantCVOSettings cvoSettings
	) throws AuthorizationException, ErrorMessageException;


	// -------------------------------------------------------------------------
	// Passwort
	// -------------------------------------------------------------------------
	Long verifyPassword(
		Long eventPK,
		String userName,
		String password
	) throws ErrorMessageException;


	// -------------------------------------------------------------------------
	// Get Single
	// -------------------------------------------------------------------------
	ParticipantVO getParticipantVO(Long participantPK) throws AuthorizationException;

	/**
	 * CVO form of getParticipantVO. It also declares ErrorMessageException, which the VO form does
	 * not.
	 */
	ParticipantCVO getParticipantCVO(Long participantPK, ParticipantCVOSettings settings) throws AuthorizationException, ErrorMessageException;

	/**
	 * Behaves like {@link #enrichParticipantCVO(ParticipantCVO, ParticipantCVOSettings)}. But, when
	 * <code>participantVO</code> is a instance of {@link ParticipantCVO}, then a <code>null</code> value some
	 * fielt will not overwrite an existing value.
	 *
	 * @param participantVO  {@link ParticipantVO} or {@link ParticipantCVO}
	 */
	ParticipantCVO getParticipantCVO(ParticipantVO participantVO, ParticipantCVOSettings settings) throws AuthorizationException, ErrorMessageException;

	// -------------------------------------------------------------------------
	// Get Collections
	// -------------------------------------------------------------------------
	List<ParticipantVO> getParticipantVOs(Collection<Long> participantPKs) throws AuthorizationException;

	/**
	 * One settings object applies to every participant returned.
	 */
	List<ParticipantCVO> getParticipantCVOs(Collection<Long> participantPKs, ParticipantCVOSettings settings) throws AuthorizationException, ErrorMessageException;


	/**
	 * Participant numbers are resolved within one event. Here the event is given by primary key,
	 * and in the overload below by name.
	 */
	ParticipantVO getParticipantVOByNo(Long eventPK, Integer participantNo) throws ErrorMessageException;

	/**
	 * Same lookup with the event given by name instead of primary key.
	 */
	ParticipantVO getParticipantVOByNo(String eventName, Integer participantNo) throws ErrorMessageException;

	/**
	 * User names are resolved within one event. This matches verifyPassword, which also takes the
	 * eventPK along with the user name.
	 */
	ParticipantVO getParticipantVOByUserName(Long eventPK, String userName) throws ErrorMessageException;

	/**
	 * CVO form of the number lookup. It declares only ErrorMessageException.
	 */
	ParticipantCVO getParticipantCVOByNo(Long eventPK, Integer participantNo, ParticipantCVOSettings settings) throws ErrorMessageException;

	/**
	 * Returns a list, so one CME number can match several participants of the event.
	 */
	List<ParticipantVO> getParticipantVOsByCmeNumber(Long eventPK, String cmeNumber) throws AuthorizationException, ErrorMessageException;

	/**
	 * Sync ids are resolved within one event.
	 */
	ParticipantVO getParticipantVOBySyncId(Long eventPK, String syncId) throws AuthorizationException;

	/**
	 * CVO form of the sync id lookup. It declares only ErrorMessageException.
	 */
	ParticipantCVO getParticipantCVOBySyncId(Long eventPK, String syncId, ParticipantCVOSettings cvoSettings) throws ErrorMessageException;

	/**
	 * The badge number is resolved by event name, not by event key. withHashCode is also taken by
	 * the badge ID lookup below.
	 */
	ParticipantVO getParticipantVOByBadgeNo(String eventName, Integer badgeNo, boolean withHashCode) throws AuthorizationException, ErrorMessageException;

	/**
	 * Takes the badge ID as raw bytes and no event, unlike the badge number lookup.
	 */
	ParticipantVO getParticipantVOByBadgeID(byte[] badgeID, boolean withHashCode) throws AuthorizationException;

	/**
	 * Takes no event key, so the barcode alone selects the participant.
	 */
	ParticipantCVO getParticipantCVOByBarcode(String barcode, ParticipantCVOSettings settings) throws AuthorizationException, ErrorMessageException;


	/**
	 * personLink is an Integer here, while updatePersonLink sets it from a Long personPK.
	 */
	List<ParticipantVO> getParticipantVOsByPersonLink(Long eventPK, Integer personLink) throws AuthorizationException, ErrorMessageException;

	/**
	 * Companions of the given participant.
	 */
	List<ParticipantVO> getCompanionVOs(Long participantPK) throws AuthorizationException;

	/**
	 * Get all participants <code>participantPKs</code> with invalid email address (regular expression!).
	 *
	 * @param participantPKs {@link Long}s, which will be tested for invalidity of the email address.
	 * @return All {@link ParticipantVO}s, whose PKs are in <code>participantPKs</code>, which have an invalid email
	 * address.
	 */
	List<ParticipantVO> getParticipantVOsInvalidEmailAddress(
		Collection<Long> participantPKs) throws AuthorizationException;

	/**
	 * Get group manager and all his or her companions from database.
	 */
	List<ParticipantCVO> getParticipantCVOsByGroupManagerPK(Long groupManagerPK, ParticipantCVOSettings cvoSettings)
		throws AuthorizationException, ErrorMessageException;

	/**
	 * Get group manager and all his or companions with their payments from database
	 * and put them into a GroupInfoCVO
	 */
	GroupInfoCVO getGroupInfoCVO(Long groupManagerPK) throws AuthorizationException;

	/**
	 * Uses the same GetChangedParticipantsParameter as getChangedParticipantVOs but returns only
	 * primary keys.
	 */
	public List<Long> getChangedParticipantIDs(GetChangedParticipantsParameter parameter) throws ErrorMessageException;

	/**
	 * Full ParticipantVO counterpart of getChangedParticipantIDs.
	 */
	public List<ParticipantVO> getChangedParticipantVOs(GetChangedParticipantsParameter parameter) throws ErrorMessageException;

	/**
	 * Builds the entire so-called participant tree that comprises the main participant with
	 * the given PK and its attendants. If the participant has no attendants the list contains
	 * only the main participant.
	 */
	List<ParticipantVO> getParticipantTreeVOs(Long participantPK) throws AuthorizationException;

	/**
	 * Matches the account text together with its SocialMediaType. A list is returned, so several
	 * participants can share one account.
	 */
	public List<ParticipantVO> getParticipantVOsBySocialMedia(Long eventPK, String socialMediaAccount, SocialMediaType socialMediaType) throws ErrorMessageException;

	/**
	 * Argument order is profile first, then event. Most other lookups here put eventPK first.
	 */
	ParticipantVO getParticipantVOByProfile(Long profilePK, Long eventPK) throws AuthorizationException;
	/**
	 * Same argument order as above: profilePK, then eventPK.
	 */
	ParticipantCVO getParticipantCVOByProfile(Long profilePK, Long eventPK, ParticipantCVOSettings settings) throws AuthorizationException, ErrorMessageException;

	/**
	 * Get ParticipantVOs
	 * @param <code>whereClause</code>
	 * qualified by column of table <code>ParticipantVOColumn</code>, originally <code>Participant.TABLE_NAME</code>
	 */
	List<ParticipantVO> getParticipantVOsBySQL(String whereClause, String orderByClause, List<?> parameters) throws ErrorMessageException;

	/**
	 * Get ParticipantCVOs
	 * @param <code>whereClause</code>
	 * qualified by column of table <code>ParticipantVOColumn</code>, originally <code>Participant.TABLE_NAME</code>
	 */
	List<ParticipantCVO> getParticipantCVOsBySQL(String whereClause, String orderByClause, List<?> parameters, ParticipantCVOSettings settings) throws ErrorMessageException;

	/**
	 * Get last participant with PKs of createdFrom entity ;-)
	 */
	List<ParticipantVO> getLastParticipantVOs(int size) throws AuthorizationException;

	/**
	 * generationFormats is varargs, so one call can request the certificate in several
	 * DocumentFormats.
	 */
	public CertificateResult generateCertificateDocuments(
		Long participantPK, String bookmark, DocumentFormat... generationFormats)
			throws Exception;


	// -------------------------------------------------------------------------
	// Method: exist...
	// -------------------------------------------------------------------------
	boolean existParticipant(Long participantPK);

	/**
	 * Takes only an event key, not a participant key.
	 */
	boolean existParticipantInEvent(Long eventPK);

	/**
	 * Whether the specified participant has no ParticipantCustomFieldValue to the specified ParticipantCustomField
	 */
	boolean existParticipantWithoutCustomFieldValue(Long participantPK, Long customFieldPK);

	/**
	 * Same search as the three-argument overload, with an added Integer limit on the result.
	 */
	List<ParticipantSearchData> searchParticipant(
		Long eventPK,
		Collection<SQLParameter> sqlConditionParameters,
		String orderByColumn,
		Integer limit
	) throws ErrorMessageException;

	/**
	 * Get all ParticipantSearchData-Objects
	 * which exist as ParticipantCustomFieldValue
	 * that fullfils the conditions of <code>sqlConditionParameters</code>,
	 * ordered by <code>orderByColumn</code>.
	 */
	List<ParticipantSearchData> searchParticipant(
		Long eventPK,
		Collection<SQLParameter> sqlConditionParameters,
		String orderByColumn)
			throws ErrorMessageException;

	/**
	 * Get all ParticipantSearchData-Objects
	 * which exist as ParticipantCustomFieldValue
	 * that fullfils the conditions of <code>sqlConditionParameters</code>
	 */
	List<ParticipantSearchData> searchParticipant(
		Long eventPK,
		Collection<SQLParameter> sqlConditionParameters)
			throws ErrorMessageException;

	/**
	 * Takes raw SQL fragments for the FROM and WHERE parts instead of SQLParameters. Their syntax
	 * and any values embedded in them are entirely up to the caller.
	 */
	List<ParticipantSearchData> searchParticipant(
		Long eventPK,
		String sqlFromRestriction,
		String sqlConditionRestriction)
			throws ErrorMessageException;


	/**
	 * Past versions of one participant.
	 */
	List<ParticipantVO> getParticipantHistoryVOs(Long participantPK) throws AuthorizationException, ErrorMessageException;

	/**
	 * Collection form of the history read.
	 */
	List<ParticipantVO> getParticipantHistoryVOs(Collection<Long> participantPKs) throws AuthorizationException, ErrorMessageException;

	/**
	 * getParticipantVOs with an additional validity date.
	 */
	List<ParticipantVO> getParticipantVOs(Collection<Long> participantPKs, Date validityDate) throws AuthorizationException, ErrorMessageException;

	/**
	 * getParticipantCVOs with an additional validity date.
	 */
	List<ParticipantCVO> getParticipantCVOs(Collection<Long> participantPKs, Date validityDate, ParticipantCVOSettings settings) throws AuthorizationException, ErrorMessageException;

	// -------------------------------------------------------------------------
	// Maintenance PKS
	// -------------------------------------------------------------------------
	Long getFirstPK(Long eventPK);

	/**
	 * Neighbour of participantPK within eventPK. It pairs with getNextPK to step through one
	 * event.
	 */
	Long getPreviousPK(Long participantPK, Long eventPK);

	/**
	 * Counterpart of getPreviousPK in the other direction.
	 */
	Long getNextPK(Long participantPK, Long eventPK);

	/**
	 * Counterpart of getFirstPK at the other end of the event.
	 */
	Long getLastPK(Long eventPK);


	// -------------------------------------------------------------------------
	// Additional GETs
	// -------------------------------------------------------------------------
	int getParticipantCount(Collection<SQLParameter> parameters) throws ErrorMessageException;

	/**
	 * Return the row count of a SELECT COUNT(...) statement where the
	 * from clause and the condition-parameters are given by parameters.
	 */
	int getParticipantCountBySQL(
		String fromClause, List<?> parameters) throws ErrorMessageException;


	// -------------------------------------------------------------------------
	// Create
	// -------------------------------------------------------------------------

	ParticipantVO createParticipant(ParticipantVO participantVO) throws ParticipantDuplicateException, ErrorMessageException;

	/**
	 * @param participantVO The {@link ParticipantVO} to create.
	 */
	ParticipantVO createParticipant(ParticipantVO participantVO, List<SQLParameter> lockPaymentPKs) throws ParticipantDuplicateException, ErrorMessageException;

	/**
	 * Creates the participant as a group manager. lockPaymentPKs has the same type as in
	 * createParticipant.
	 */
	ParticipantVO createParticipantAsGroupManager(ParticipantVO groupManagerVO, List<SQLParameter> lockPaymentPKs) throws ParticipantDuplicateException, ErrorMessageException;

	/**
	 * Creates a companion. Unlike the group manager variant it takes no lockPaymentPKs.
	 */
	ParticipantVO createParticipantByGroup(ParticipantVO companionVO) throws ParticipantDuplicateException, ErrorMessageException;

	/**
	 * payments is a raw Collection, so its element type is not checked at compile time.
	 * firstPayment is passed separately as a PaymentVO.
	 */
	ParticipantVO importParticipant(
		ParticipantVO participantVO,
		Collection<ParticipantVO> companions,
		Collection payments,
		PaymentVO firstPayment,
		String password,
		byte[] hashAndCode,
		List<SQLParameter> lockPaymentPKs) throws ParticipantDuplicateException, ErrorMessageException;

	/**
	 * One participant per profile is created in eventPK with the given group type, participant
	 * type and response.
	 */
	List<ParticipantVO> createParticipantsByProfiles(
		List<Long> profilePKs,
		Long eventPK,
		Long groupTypePK,
		Long participantTypePK,
		Long responsePK,
		List<Triple<Long, ProfileRelationTypeRole, Long>> roles) throws ErrorMessageException;

	/**
	 * Create copies of the participants with the primary keys <code>participantPKs</code>
	 * and move them to state <code>participantStatePK</code>.
	 *
	 * @return primary keys of the new participants
	 */
	List<Long> copy(
			List<Long> participantPKs,
			Long participantStatePK,
			Long groupTypePK,
			Long participantTypePK,
			boolean keepWebUserName,
			boolean keepPassword) throws ErrorMessageException;

	/**
	 * Imports newParticipantTo the given event. If <code>cageNumber</code>
	 * is not null then the participants also become group managers of this
	 * cageNumber. Generates registration numbers via the event specific
	 * numberSequence and sets the status to "registered". Also generates
	 * barCodes and badgeIDs.
	 */
	List<ParticipantVO> createAnonymParticipant(
		ParticipantVO newParticipantVO, Integer cageNumber, Long eventPK)
			throws ParticipantDuplicateException, ErrorMessageException;


	// -------------------------------------------------------------------------
	// Update
	// -------------------------------------------------------------------------
	ParticipantVO updateParticipant(ParticipantVO participantVO) throws ErrorMessageException;

	/**
	 * Overload of updateParticipant that lets the caller choose withHistory.
	 */
	ParticipantVO updateParticipant(ParticipantVO participantVO, boolean withHistory) throws ErrorMessageException;

	/**
	 * Batch form of updateParticipant.
	 */
	void updateParticipants(Collection<ParticipantVO> participantVOs) throws ErrorMessageException;

	/**
	 * Sets the personLink for the participant with the given
	 * participantPK to personPK.
	 */
	void updatePersonLink(Long participantPK, Long personPK) throws ErrorMessageException;

	/**
	 * Sets only the wwwRegistration flag of one participant.
	 */
	void updateWwwRegistration(Long participantPK, boolean wwwRegistration) throws ErrorMessageException;

	/**
	 * Single-participant form of the list variant below.
	 */
	void updateCertificatePrint(Long participantPK) throws ErrorMessageException;

	/**
	 * List form of updateCertificatePrint.
	 */
	void updateCertificatePrint(List<Long> participantPKs) throws ErrorMessageException;

	/**
	 * Set modifiedWhen for all participants to date.
	 */
	void updateNoteTime(
		Date date,
		Collection<Long> participantPKs,
		boolean setGroupManagerPK,
		boolean setAttendantOf)
			throws ErrorMessageException;

	/**
	 * updateNoteTime without the explicit date argument.
	 */
	void updateNoteTime(
		Collection<Long> participantPKs,
		boolean setGroupManagerPK,
		boolean setAttendantOf)
			throws ErrorMessageException;

	/**
	 * Argument order is group manager first, then the companion.
	 */
	void makeCompanion(Long groupManagerPK, Long companionPK) throws ErrorMessageException;

	/**
	 * Sets the registerDate of each participant specified by participantPKs to the new date newRegDate.
	 */
	void updateRegisterDate(Date newRegDate, Collection<Long> participantPKs) throws ErrorMessageException;

	/**
	 * Sets one certificate print date on every given participant.
	 */
	void updateCertificatePrintDate(
		Date newCertificatePrintDate,
		Collection<Long> participantPKs) throws ErrorMessageException;

	/**
	 * Changes the state of each participant which is defined through there primary key (participantPKs)
	 */
	List<ParticipantVO> updateParticipantState(
		Long participantStatePK, Collection<Long> participantPKs) throws ErrorMessageException;

	/**
	 * Mirrors updateParticipantState and returns the changed ParticipantVOs.
	 */
	List<ParticipantVO> updateParticipantType(
		Long participantTypePK, Collection<Long> participantPKs) throws ErrorMessageException;

	/**
	 * Takes OldCustomFieldUpdateParameter and a Collection of keys. updateParticipantCustomFields
	 * below takes CustomFieldUpdateParameter and a List instead.
	 */
	void updateCustomFields(
		List<OldCustomFieldUpdateParameter> customFieldUpdateParameters,
		Collection<Long> participantPKs) throws ErrorMessageException;

	/**
	 * Counterpart of updateCustomFields that uses CustomFieldUpdateParameter.
	 */
	void updateParticipantCustomFields(
		List<CustomFieldUpdateParameter> updateParameters,
		List<Long> participantPKs) throws ErrorMessageException;


	// -------------------------------------------------------------------------
	// Delete
	// -------------------------------------------------------------------------

	Collection<Long> setGroupManager(
		Long newGroupManagerPK, Long currentGroupManagerPK)
			throws Exception;

	/**
	 * Listed under Delete, yet it makes a group manager, and like setGroupManager it returns a
	 * collection of primary keys.
	 */
	Collection<Long> makeGroupManager(Long groupManagerPK)
		throws ErrorMessageException, AuthorizationException;

	/**
	 * Deletes the participant with the given PK.
	 */
	void deleteParticipant(
		Long participantPK, boolean withCompanions, boolean createHistory) throws Exception;

	/**
	 * deleteParticipant without the withCompanions flag.
	 */
	void deleteParticipant(Long participantPK, boolean createHistory) throws Exception;

	/**
	 * deleteParticipant without any flag.
	 */
	void deleteParticipant(Long participantPK) throws Exception;

	/**
	 * Batch form of the three-argument deleteParticipant.
	 */
	void deleteParticipants(List<Long> participantPKs, boolean withCompanions, boolean createHistory) throws Exception;

	/**
	 * Batch form without withCompanions.
	 */
	void deleteParticipants(List<Long> participantPKs, boolean createHistory) throws Exception;

	/**
	 * Batch form without any flag.
	 */
	void deleteParticipants(List<Long> participantPKs) throws Exception;

	void resetPartcipantPK(Long eventPK) throws AuthorizationException;

	void resetPartcipantPKsByEvent(Long eventPK) throws AuthorizationException;


	// -------------------------------------------------------------------------
	// Special methods
	// -------------------------------------------------------------------------

	/**
	 * This gets called by the participant himself. The
	 * {@link ParticipantCancelType#REGULAR} will be set for the attribute
	 * <code>cancelParticipant</code> in all participants of the group.
	 */
	List<Long> cancelParticipantByParticipant(
		Long participantPK, boolean createHistory) throws Exception;

	/**
	 * This gets called by the participant himself. The
	 * {@link ParticipantCancelType#REGULAR} will be set for the attribute
	 * <code>cancelParticipant</code> in all participants of the group.
	 */
	void cancelParticipantByParticipant(Long participantPK) throws ErrorMessageException;

	/**
	 * The {@link ParticipantCancelType#BY_ORGANISER} will be set for the attribute
	 * <code>cancelParticipant</code> in all participants of the group.
	 */
	List<Long> cancelParticipantByOrganiser(
		Long participantPK, boolean createHistory) throws Exception;

	/**
	 * The {@link ParticipantCancelType#BY_ORGANISER} will be set for the attribute
	 * <code>cancelParticipant</code> in all participants of the group.
	 */
	void cancelParticipantByOrganiser(Long participantPK) throws ErrorMessageException;


	// -------------------------------------------------------------------------
	// Special list VO
	// -------------------------------------------------------------------------


	Object getParticipantList(
		String SQL_FIELD_LIST,
		List<SQLField> selectColumns,
		List<SQLParameter> whereParameters,
		List<SQLField> orderByColumns,
		boolean loadGroupInfo, boolean loadValuePairs, boolean withSearchValueField,
		IParticipantListConverter participantListConverter) throws ErrorMessageException;


	/**
	 * Erstellt ein ParticipantVO aus einem bestehenden Profil. Die im ParticipantVO
	 * vorhandenen Daten bleiben erhalten.
	 *
	 * <strong>Achtung:</strong> Es wird nur die Person kopiert. Es werden keine abhängigen Objekt wie beispielsweise 
	 * Firmen angelegt!
	 */
	ParticipantVO copyPersonDataFromProfile(Long profileId) throws AuthorizationException,
	ErrorMessageException, Exception;


	// -------------------------------------------------------------------------
	// File handling
	// -------------------------------------------------------------------------

	List<FileSummary> readParticipantFiles(Long participantPK) throws ErrorMessageException;

	/**
	 * readParticipantFiles restricted by subpath.
	 */
	List<FileSummary> readParticipantFiles(Long participantPK, String subpath) throws ErrorMessageException;

	/**
	 * Builds the web token from event login credentials.
	 */
	String buildParticipantWebToken(
		Long eventPK, String userName, String password) throws ErrorMessageException;

	/**
	 * Builds the web token from a barcode instead of a user name and password.
	 */
	String buildParticipantWebToken(
		Long eventPK, String barCode) throws ErrorMessageException;

	/**
	 * @return Returns the personal digital event URL for this participant. This
	 *         URL contains an authorization token, so that no login process is
	 *         required.
	 */
	String buildPersonalDigitalEventUrl(Long participantPK) throws ErrorMessageException;

}
