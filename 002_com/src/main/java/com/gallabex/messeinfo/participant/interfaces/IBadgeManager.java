package com.gallabex.messeinfo.participant.interfaces;

import com.gallabex.messeinfo.exception.BadgeDemandsFullPaymentException;
import com.gallabex.messeinfo.exception.BadgeDemandsRegistrationException;
import com.gallabex.messeinfo.exception.DoubleBadgeException;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.exception.ParticipantStateDisallowsBadgePrintException;
import com.gallabex.messeinfo.participant.data.BadgeDocumentCVO;
import com.gallabex.messeinfo.participant.data.BadgeVO;
import com.gallabex.report.DocumentContainer;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.auth.AuthorizationException;

import java.util.Collection;
import java.util.List;

/**
 * Server-side badge operations. The documented methods throw AuthorizationException when the
 * current user lacks rights. The create methods also declare plain Exception, so callers must
 * handle any checked exception, not only the badge-specific ones.
 */
public interface IBadgeManager {

	// Get
	BadgeVO getBadgeVO(Long badgePK)
	throws AuthorizationException;


	List<BadgeVO> getBadgeVOs(Collection<Long> badgePKs)
	throws AuthorizationException;


	/**
	 * Looks up a badge by its chip ID bytes, which setBadgeID limits to at most 16 bytes.
	 */
	BadgeVO getBadgeVO(byte[] badgeID)
	throws AuthorizationException;


	/**
	 * The lookup needs both the badge number and the version. This is the only getter here that
	 * also declares ErrorMessageException.
	 */
	BadgeVO getBadgeVO(String badgeNo, Integer badgeVersion)
	throws AuthorizationException, ErrorMessageException;


	/**
	 * The parameter is the barcode text read from the badge.
	 */
	BadgeVO getBadgeVOByBarcode(String string)
	throws AuthorizationException;


	/**
	 * Returns a single badge. getBadgeVOListByParticipantPK returns all badges of the participant.
	 */
	BadgeVO getBadgeVOByParticipantPK(Long participantPK)
	throws AuthorizationException, InvalidValuesException;


	/**
	 * List form of getBadgeVOByParticipantPK. Like getBadgeVOListByEventPK, it declares
	 * InvalidValuesException for an unusable PK.
	 */
	List<BadgeVO> getBadgeVOListByParticipantPK(Long participantPK)
	throws AuthorizationException, InvalidValuesException;



	/**
	 * Get the BadgeVOs for an Event.
	 * @param eventPK
	 * @return
	 * @throws InvalidValuesException if eventPK is null or invalid
	 * @throws AuthorizationException
	 */
	List<BadgeVO> getBadgeVOListByEventPK(Long eventPK)
	throws AuthorizationException, InvalidValuesException;


	/**
	 * Create a {@link BadgeVO} and assign it the specified badgeID.<br /><br />
	 *
	 * purgeDaoSession After successfully creating the {@link BadgeVO} each {@link BadgeVO} that is
	 * linked to the same Participant should be replaced by an updated DTO.<br /><br />
	 *
	 * Print<br />
	 * This method offers an option to print the badge.
	 *
	 * @param participantPK  Pk of the {@link Participant} for whom the {@link Badge} should be created. Must not be <code>null</code>.
	 * @param badgeID        an array of byte that uniquely identifies a badge
	 * @param badgeType      type of the {@link BadgeType} to create
	 * @param print          specifies whether the badge will be printed on the server (side effect)
	 * @return {@link BadgeVO} for the new {@link Badge}
	 *
	 * @throws InvalidValuesException
	 * @throws ErrorMessageException
	 * @throws DoubleBadgeException
	 * @throws AuthorizationException
	 */
	BadgeVO createBadge(Long participantPK, byte[] badgeID, Integer badgeType, boolean print)
	throws Exception, ErrorMessageException, DoubleBadgeException, BadgeDemandsFullPaymentException, BadgeDemandsRegistrationException, ParticipantStateDisallowsBadgePrintException;


	/**
	 * Extension of {@link #createBadge(Long, byte[], Integer, boolean)} with parameter to make business
	 * checks.
	 *
	 * @see #createBadge(Long, byte[], Integer, boolean)
	 *
	 * @param participantPK The {@link Participant} to create a {@link Badge} for must have this PK.
	 * @param badgeID       an array of byte that uniquely identifies a {@link Badge}
	 * @param badgeTypePK
	 * @param print         specifies whether the badge will be printed on the server (side effect)
	 * @param checkPayment
	 * @param checkRegistration
	 * @return
	 *
	 * @throws InvalidValuesException
	 * @throws ErrorMessageException
	 * @throws DoubleBadgeException
	 * @throws AuthorizationException
	 * @throws ParticipantStateDisallowsBadgePrintException
	 */
	BadgeVO createBadge(Long participantPK, byte[] badgeID, Integer badgeTypePK, boolean print, boolean checkPayment, boolean checkRegistration)
	throws Exception, ErrorMessageException, DoubleBadgeException, BadgeDemandsFullPaymentException, BadgeDemandsRegistrationException, ParticipantStateDisallowsBadgePrintException;


	/**
	 * Create a new {@link Badge} with {@link BadgeType#PERSONAL}.<br />
	 * The {@link Badge} will be given a RFID card <code>badgeID</code>.
	 *
	 * @param participantPK
	 * @param badgeID
	 * @param print
	 * @return          new {@link BadgeVO} linked with the {@link Participant} with PK <code>participantPK</code>
	 *
	 * @throws ErrorMessageException
	 * @throws DoubleBadgeException
	 * @throws ParticipantStateDisallowsBadgePrintException
	 */
	BadgeVO createPersonalBadge(Long participantPK, byte[] badgeID, boolean print)
	throws Exception, ErrorMessageException, DoubleBadgeException, BadgeDemandsFullPaymentException, BadgeDemandsRegistrationException, ParticipantStateDisallowsBadgePrintException;



	/**
	 * Create a badge with {@link BadgeType#PERSONAL} and create a document which can directly be printed.<br />
	 * The {@link Badge} will be given a RFID card ID. This method aims for the {@link BadgeType#PERSONAL}.
	 *
	 * @param participantPK
	 * @param print
	 * @param checkPayment
	 * @param locale
	 * @return
	 *
	 * @throws Exception
	 * @throws ErrorMessageException
	 * @throws DoubleBadgeException
	 * @throws BadgeDemandsFullPaymentException
	 * @throws ParticipantStateDisallowsBadgePrintException
	 */
	BadgeDocumentCVO createBadgeWithDocument(Long participantPK, boolean print, boolean checkPayment, String locale)
	throws Exception, ErrorMessageException, DoubleBadgeException, BadgeDemandsFullPaymentException, BadgeDemandsRegistrationException, ParticipantStateDisallowsBadgePrintException;


	/**
	 * Create a document for a badge. Depending on the type of the badge, a usual (e.g. PDF) document may be
	 * created or a special document that can be send directly to a thermo printer.
	 *
	 * @param badgePK       {@link Badge} for which a document will be created
	 * @param locale        a String of the site from which the current user operates like "de_DE" or "en".
	 * @return              the document as {@link DocumentContainer}
	 *
	 * @throws AuthorizationException
	 * @throws ErrorMessageException
	 */
	DocumentContainer getBadgeDocument(Long badgePK, String locale)
	throws AuthorizationException, ErrorMessageException;




	/**
	 * List form of getBadgeDocument. Each badge's type decides whether it gets a usual document or
	 * one meant for a thermo printer.
	 */
	List<DocumentContainer> getBadgeDocumentList(List<Long> badgePKs, String locale)
	throws AuthorizationException, ErrorMessageException;



	/**
	 * Update the given {@link Badge} with changed values that might come from the given
	 * {@link BadgeVO}.<br />
	 *
	 * NOTE: A {@link Badge} can be updated ONLY for those attributes that do not depend
	 * on the connected {@link Participant}:<br />
	 * <b> badgeID, badgeChip, printCount, note, printTime </b><br />
	 *
	 * After successfully updating the {@link Badge} each {@link Badge} that is linked to
	 * the same {@link Participant} should be replaced by an updated DTO.
	 *
	 * @param badgeVO
	 * @return
	 *
	 * @throws InvalidValuesException
	 * @throws AuthorizationException
	 * @throws ErrorMessageException
	 */
	BadgeVO updateBadge(BadgeVO badgeVO)
	throws InvalidValuesException, AuthorizationException, ErrorMessageException;



	/**
	 * When <code>overwrite</code> is <code>true</code> then the <code>badgeID</code> for the {@link Badge}
	 * with PK <code>badgePK</code> is set without any further checks.<br />
	 * When <code>overwrite</code> is <code>false</code> then the BadgeID of the {@link Badge} with PK
	 * <code>badgePK</code> is only set if the current BadgeID is <code>null</code>.
	 *
	 * @param badgePK
	 * @param badgeID
	 *            BadgeID with at most 16 bytes. <code>null</code> is allowed.
	 * @param overwrite boolean to indicate whether an existing BadgeID should be overwritten
	 * @return BadgeVO or <code>null</code> when no BadgeVO is found for <code>badgePK</code>
	 * @throws InvalidValuesException
	 *             is thrown when badgeID is too long (> 16 characters)
	 * @throws AuthorizationException
	 *             is thrown when the current user misses specific rights
	 *
	 * @throws ErrorMessageException
	 */
	BadgeVO setBadgeID(Long badgePK, byte[] badgeID, boolean overwrite)
	throws InvalidValuesException, AuthorizationException, ErrorMessageException;


	/**
	 * Counterpart of disableBadge. Both take only the PK and may throw ErrorMessageException as
	 * well as AuthorizationException.
	 */
	void enableBadge(Long badgePK)
	throws ErrorMessageException, AuthorizationException;


	void disableBadge(Long badgePK)
	throws ErrorMessageException, AuthorizationException;


	/**
	 * Event-wide form of resetBadgePK. It declares only AuthorizationException, so no business
	 * error reaches the caller as a checked exception.
	 */
	void resetBadgePKsByEvent(Long eventPK)
	throws AuthorizationException;


	void resetBadgePK(Long badgePK)
	throws AuthorizationException;

	/**
	 * Both the argument and the result hold participant PKs, not badge PKs.
	 */
	List<Long> getParticipantPKsWithoutBadge(List<Long> participantPKs)
	throws AuthorizationException;
	
}
