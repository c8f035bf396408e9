package com.gallabex.messeinfo.participant.certificate;

import com.gallabex.messeinfo.participant.data.BadgeCVO;
import com.gallabex.messeinfo.participant.data.LeadDirection;
import com.gallabex.messeinfo.participant.data.LeadResponse;
import com.gallabex.messeinfo.participant.data.LeadSource;
import com.gallabex.messeinfo.participant.data.LeadVO;
import com.gallabex.messeinfo.participant.data.ParticipantCVO;
import com.gallabex.messeinfo.participant.data.ParticipantCVOSettings;
import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.messeinfo.participant.data.ProgrammeBookingCVO;
import com.gallabex.messeinfo.participant.data.ProgrammeBookingVO;
import com.gallabex.messeinfo.participant.interfaces.ProgrammeBookingCVOSettings;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.FormatHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.LookupService;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Evaluates a CertificatePolicy for one participant at a time and collects the issued certificates
 * and a log of messages. Instances keep state and can be reused for several participants.
 */
public class CertificatePolicyEvaluator {
	
	private static final Logger log = LoggerFactory.getLogger(MethodHandles.lookup().lookupClass());
	
	
	/**
	 * Loads badges for lead creation, programme bookings with open amount for the paid check, and
	 * custom fields for custom-field rules. Shared by all instances and set only in the static
	 * block.
	 */
	protected final static ParticipantCVOSettings PARTICIPANT_CVO_SETTINGS = new ParticipantCVOSettings();
	
	static {
		PARTICIPANT_CVO_SETTINGS.withBadges = true;
		PARTICIPANT_CVO_SETTINGS.programmeBookingCVOSettings = new ProgrammeBookingCVOSettings();
		PARTICIPANT_CVO_SETTINGS.programmeBookingCVOSettings.withOpenAmount = true;
		PARTICIPANT_CVO_SETTINGS.withParticipantCustomFields = true;
	}
	
	
	// **********************************************************************************
	// * Attributes
	// *
	
	private CertificatePolicy certificatePolicy;
	
	private Long participantPK;
	private ParticipantCVO participantCVO;
	
	/** List of Certificates */
	private List<Certificate> certificateList = new ArrayList<Certificate>();
	
	private StringBuilder messages = new StringBuilder();
	
	/**
	 * Shares the same StringBuilder, so the evaluator's messages appear in getMessages(). init()
	 * therefore empties the builder instead of replacing it.
	 */
	private CertificateCustomFieldEvaluator customFieldEvaluator = new CertificateCustomFieldEvaluator(messages);
	

	
	
	// **********************************************************************************
	// * Constructors
	// *
	
	public CertificatePolicyEvaluator() {
	}
	
	
	public CertificatePolicyEvaluator(CertificatePolicy certificatePolicy) {
		super();
		this.certificatePolicy = certificatePolicy;
	}
	

	/**
	 * Set PK of current participant and initialize.
	 * <p>
	 * Required once before evaluate().
	 * <br>
	 * Necessary only if we want to use the same instance of {@code CertificatePolicyEvaluator} for multiple participants.
	 * <p>
	 * For each participant in a new evaluation.
	 * 
	 * @param pk
	 */
	public void setParticipantPK(Long pk) {
		// Also drops the previous participant's data, certificates and messages.
		this.participantPK = pk;
		init();
	}


	/**
	 * (Re)Initializes this evaluator.
	 * <p>
	 * Automatically called by setParticipantPK() and evaluate(). 
	 */
	protected void init() {
		this.participantCVO = null;
		// Cleared rather than replaced, so a list obtained earlier from getCertificateList() is
		// emptied too.
		this.certificateList.clear();
		this.messages.setLength(0);
	}
	
	
	/**
	 * Returns ParticipantCVO of current participant.
	 * <p>
	 * Reads the participant data from the server if necessary.
	 * 
	 * @throws Exception
	 */
	protected ParticipantCVO getParticipantCVO() throws Exception {
		// Read once and cached until init(). Yields null while no participantPK is set.
		if (participantCVO == null && participantPK != null) {
			participantCVO = LookupService.getParticipantMgr().getParticipantCVO(
				participantPK, 
				PARTICIPANT_CVO_SETTINGS
			);
		}
		return participantCVO;
	}
	
	
	/**
	 * Convenience method.<br>
	 * Required only if we want to use the same instance of {@code CertificatePolicyEvaluator} for multiple participants.<br> 
	 * Sets current participant and starts evaluation.
	 * 
	 * @param participantPK
	 * @throws Exception
	 */
	public void evaluate(Long participantPK) throws Exception {
		// evaluate() calls init(), so data cached for a previous participant is discarded and
		// reloaded.
		this.participantPK = participantPK;
		evaluate();
	}
	
	
	/**
	 * Evaluate the certificate policy for a single participant. The resulting list of certificates must be requested by {@link #getCertificateList()}
	 *
	 * @throws Exception
	 */
	public void evaluate() throws Exception {

		log("Evaluating certificate policy");
		this.init();
		
		// Nur wenn eine CertificatePolicy gesetzt wurde
		if (certificatePolicy != null) {
			
			// Teilnehmer-Objekt holen
			ParticipantCVO participantCVO = getParticipantCVO();

			EFNSettings efnSettings = certificatePolicy.getMatchingEFNSettings(participantCVO);
			// If the matching EFN settings demand a CME number and the participant has none, no
			// certificate is evaluated and the list stays empty.
			if (efnSettings.isDemandsEFN() && participantCVO.getCmeNo() == null) {
				log("According to the Certificate Policy a CME number is required, but the Participant does not have one.");
			} 
			else {
				// Beginne mit der Auswertung der Zertifikate
				int certificateCounter = 0;
				List<Certificate> allCertificates = certificatePolicy.getCertificateList();
				for (Certificate certificate : allCertificates) {

					certificateCounter++;
					
					log("Evaluating certificate " + certificateCounter + "/" + allCertificates.size());

					// Beginne mit der Auswertung der Regeln für dieses Zertifikat
					List<Rule> ruleList = certificate.getRuleList();

					int ruleCounter = 0;
					for (Rule rule : ruleList) {

						ruleCounter++;

						log("Evaluating rule " + ruleCounter + "/" + ruleList.size() + " of certificate " + certificateCounter);

						// Wenn die ProgrammePointID im Zertifikat definiert wurde und im Rule nicht ...
						if (certificate.getProgrammePointID() != null && rule.getProgrammePointID() == null) {
							// ... setze sie in der Rule mit Copy by Reference
							rule.setProgrammePointID(certificate.getProgrammePointID());
						}

						// Outcomes: a fitting ALLOW issues the certificate, a fitting DENY ends
						// without one, and a failing CONTINUE also ends without one. All other
						// combinations move on to the next rule. If no rule decides, no
						// certificate is issued.
						boolean ruleFits = this.evaluate(rule);
						
						Result result = null;
						
						if (ruleFits){
							// Wenn Rule erfüllt - wie ist das Ergebnis ?
							
							if (rule.getResult() == Result.ALLOW) {
								result = Result.ALLOW;
							}
							else if (rule.getResult() == Result.DENY) {
								result = Result.DENY;
							}
							
						}
						else {
							// When rule is not feasible
							
							if (rule.getResult() == Result.CONTINUE){
								
								// Result is DENY, when failing on an AND-Rule
								result = Result.DENY; 
							}
						}
						
						
						// The first rule with a result decides for this certificate, and the
						// remaining rules are skipped.
						if (result != null){
							// a result ends the evaluation of this certificate
							
							log("Result of rule " + ruleCounter + " of certificate " + certificateCounter + " is " + (((result != null) ? result : "empty")));
							
							// Bei einem Ergebnis alle Weiteren Regeln dieses Zertifikats überspringen
							if (result == Result.ALLOW) {
								// Speichere dieses Zertifikat in der Ergebnisliste
								Certificate resultCertificate = new Certificate(certificate.getTemplate(), certificate.getLanguage(), certificate.getUserReportID(), rule.getProgrammePointID());
								certificateList.add(resultCertificate);
							}

							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Evaluate a rule for the current participant. Returns true if the rule fits, otherwise false.
	 *
	 * @param rule
	 * @throws Exception
	 */
	protected boolean evaluate(Rule rule) throws Exception {
		
		// Uses the server's time, not the local clock.
		Date now = LookupService.getKernelMgr().getTime();

		// Wenn Zeit zum Drucken mit den Vorgaben übereinstimmt
		Date timeAfter = rule.getTimeAfter();
		// Both bounds are inclusive: now equal to timeAfter or timeBefore still passes.
		if (timeAfter != null) {
			if (now.before(timeAfter)) {
				log("The rule cannot be applied because 'timeAfter' (" + timeAfter + ") is not in the past.");
				return false;
			}
		}

		Date timeBefore = rule.getTimeBefore();
		if (timeBefore != null) {
			if (now.after(timeBefore)) {
				log("The rule cannot be applied because 'timeBefore' (" + timeBefore + ") is not in the future.");
				return false;
			}
		}

		// Teilnehmer-Objekt holen
		ParticipantCVO participantCVO = getParticipantCVO();
		ParticipantVO participantVO = participantCVO.getParticipantVO();
		
		// Wenn es bereits ein Zertifikat gab und nur eines erlaubt ist
		Date certificatePrint = participantVO.getCertificatePrint();
		boolean onlyOneCertificate = rule.isOnlyOneCertificate();
		if (onlyOneCertificate && certificatePrint != null) {
			log(
				"The rule cannot be applied because 'onlyOneCertificate' is true and a certificate has already been printed (print time: " 
				+ FormatHelper.getDefaultLocaleInstance().formatDateTime(certificatePrint)
				+ ")."
			);
			return false;
		}
		
		// Wenn das Zertifikat vor einem bestimmten Zeitpunkt gedruckt wurde
		Date certificatePrintBefore = rule.getCertificatePrintBefore();
		// Passes if nothing was printed yet, or if the print time is at or before
		// certificatePrintBefore.
		if (certificatePrintBefore != null) {
			if (certificatePrint != null) {
				// Wenn das Zertifikat nachher gedruckt wurde
				if (certificatePrint.after(certificatePrintBefore)) {
					log(
						"The rule cannot be applied because 'certificatePrintBefore' is set to " 
						+ FormatHelper.getDefaultLocaleInstance().formatDateTime(certificatePrintBefore)  
						+ " and a certificate has already been printed thereafter"
						+ " (print time: " 
						+ FormatHelper.getDefaultLocaleInstance().formatDateTime(certificatePrint) 
						+ ")."
					);
					return false;
				}
			}
		}
		
		// Auswerten der ParticipantType Attribute

		// Wenn es einschränkende Participant Types in dieser Regel gibt
		List<Long> participantTypeIDs = rule.getParticipantTypeIDs();
		// Only a non-empty list restricts the participant type.
		if (CollectionsHelper.notEmpty(participantTypeIDs)) {
			if (!participantTypeIDs.contains(participantVO.getParticipantTypePK())) {
				log(
					"The rule cannot be applied because the participant's participant type (" 
					+ participantVO.getParticipantTypePK()
					+ ") is not listed in 'participantTypeIDs' (" 
					+ participantTypeIDs 
					+ ")"
				);
				return false;
			}
		}

		// Wenn es negierende Participant Types in dieser Regel gibt
		List<Long> notParticipantTypeIDs = rule.getNotParticipantTypeIDs();
		if (CollectionsHelper.notEmpty(notParticipantTypeIDs)) {
			if (notParticipantTypeIDs.contains(participantVO.getParticipantTypePK())) {
				log(
					"The rule cannot be applied because the participant's participant type (" 
					+ participantVO.getParticipantTypePK() 
					+ ") is listed in 'notParticipantTypeIDs' (" 
					+ notParticipantTypeIDs 
					+ ")"
				);
				return false;
			}
		}

		
//		Überprüfen, ob die Regel formal korrekt ist. Falls fehlerhaft, false liefern.
//		wenn wir keinen ProgrammePoint definiern und uns trotzdem auf etwas in der ProgrammePoint beziehen
		Long programmePointID = rule.getProgrammePointID();
		boolean hasBooking = rule.isHasBooking();
		boolean hasPaidBooking = rule.isHasPaidBooking();
		boolean hasLead = rule.isHasLead();

		boolean createLead = rule.isCreateLead();
		boolean createEIV = rule.isCreateEIV();

		if ((hasBooking || hasPaidBooking || hasLead) && programmePointID == null) {
			log(
				"The rule cannot be applied because it is invalid:"
				+ " One of the attributes 'hasBooking', 'hasPaidBooking' or "
				+ " 'hasLead' is set, but not 'programmePointID'." 
			);
			return false;
		}


		// Auf Positionsbuchungen und Leads prüfen, sofern wir noch in der Regel sind (zumindest für eine Positionsbuchung entscheiden) und einen PPP haben
		if ((hasBooking || hasPaidBooking) && programmePointID != null) {

			boolean ruleOK = false;

			List<ProgrammeBookingCVO> programmeBookingCVOs = participantCVO.getProgrammeBookingCVOs();
			for (ProgrammeBookingCVO pcvo : programmeBookingCVOs) {

				ProgrammeBookingVO pbVO = pcvo.getProgrammeBookingVO();
				// Canceled and waitlisted bookings, and bookings for another benefit recipient,
				// never count.
				if (
					!pbVO.isCanceled() 
					&& !pbVO.isWaitList() 
					&& pbVO.getBenefitRecipientPK().equals(participantPK)
				) {
					if (pbVO.getProgrammePointPK().equals(programmePointID)) {
						
						// If it is required that the booking is paid, then it must be paid ...
						if (!hasPaidBooking || pcvo.isPaid()) {
							
							ruleOK = true;
							break;
						}
					}
				}
			}
			if (!ruleOK) {
				// With both flags set, both messages are logged.
				if (hasPaidBooking) {
					log(
						"The rule cannot be applied because 'hasPaidBooking' is true"
						+ " but the participant does not have any paid booking for the programme point defined in 'programmePointID' (" 
						+ programmePointID + ")"
					);
				}
				
				if (hasBooking) {
					log(
						"The rule cannot be applied because 'hasBooking' is true"
						+ " but the participant does not have any booking for the programme point defined in 'programmePointID' (" 
						+ programmePointID + ")"
					);
				}
				return false;
			}
		}

		if (hasLead) {
			List<LeadVO> leadVOs = LookupService.getLeadMgr().getLeadVOsByParticipantPK(participantPK);

			boolean ruleOK = false;
			if (leadVOs != null) {

				for (LeadVO leadVO : leadVOs) {
					// Only leads on the rule's programme point whose response id is at least that
					// of NOT_REQUIRED count.
					if (	programmePointID.equals(leadVO.getProgrammePointPK()) 
						&& leadVO.getResponse() != null 
						&& leadVO.getResponse().getId().intValue() >= LeadResponse.NOT_REQUIRED.getId().intValue()
					) {
						ruleOK = true;
						break;
					}
				}
			}
			if (!ruleOK) {
				log(
					"The rule cannot be applied because 'hasLead' is true"
					+ " but there is no lead with a response >= 0 for programme point defined in 'programmePointID' (" 
					+ programmePointID + ")"
				);
				return false;
			}
		}

		boolean demandsEFN = rule.isDemandsEFN();
		if (demandsEFN) {
			if (StringHelper.isEmpty(participantVO.getCmeNo())) {
				log(
					"The rule cannot be applied because 'demandsEFN' is true"
					+ " but the participant does not have a cme number."
				);
				return false;
			}
		}

		Long leadPK = null;
		// The lead and EIV entries are written to the server before the custom-field check. A rule
		// can therefore create them and still return false.
		if (createLead) {

			if (programmePointID == null) {
				log(
					"The rule cannot be applied because it is invalid:"
					+ " 'createLead' is true but 'programmePointID' is not defined."
				);
				return false;
			}
			else {
				try {
					Long badgePK = null;
					List<BadgeCVO> badgeCVOs = participantCVO.getBadgeCVOs();
					// Takes the first badge that is not disabled. badgePK stays null if there is
					// none.
					for (BadgeCVO badgeCVO : badgeCVOs) {
						if (!badgeCVO.getBadgeVO().isDisabled()) {
							badgePK = badgeCVO.getPK();
							break;
						}
					}

					LeadVO leadVO = new LeadVO(
						now, 
						LeadSource.TAG, 
						LeadDirection.PASS, 
						null, 
						participantCVO.getEventId(), 
						this.participantPK, 
						null, 
						null, 
						null, 
						programmePointID, 
						badgePK
					);
					leadVO = LookupService.getLeadMgr().createLead(leadVO);

					// The lead already exists at this point, but a negative response still rejects
					// the rule.
					if (leadVO.getResponse() != null && leadVO.getResponse().getId().intValue() < 0) {
						log(
							"The rule cannot be applied because 'createLead' is true and 'programmePointID' is " 
							+ programmePointID + "' but the response value of the created lead is negative (" 
							+ leadVO.getResponse() + ")."
						);
						return false;
					} 
					else {
						// Passed on to the EIV creation below. Stays null when createLead is
						// false.
						leadPK = leadVO.getPK();
					}
				}
				catch (Exception e) {
					log("The rule cannot be applied because the following error occurred: " + e.getMessage() + ".");
					e.printStackTrace();
					return false;
				}
			}
		}

		if (createEIV) {
			try {
				String cmeNo = participantVO.getCmeNo();
				if (cmeNo == null) {
					log(
						"The rule cannot be applied because 'createEIV' is true"
						+ " but the participant doesn't have a cme number."
					);
					return false;
				}
				LookupService.getEventMgr().createEivTeilnehmer(cmeNo, programmePointID, leadPK);
			}
			catch (Exception e) {
				log("The rule cannot be applied because the following error occurred: " + e.getMessage() + ".");
				e.printStackTrace();
				return false;
			}
		}

		boolean customFieldRuleValid = isCustomFieldRuleValid(rule);
		if (!customFieldRuleValid) {
			return false;
		}

		log("Rule applied.");
		return true;
	}

	
	/**
	 * Prüft, ob die Custom-Field spezifische Regel der übergebenen Regel zutrifft.
	 * 
	 * @param rule
	 * @return true oder false
	 */
	private boolean isCustomFieldRuleValid(Rule rule) {

		// The name and value are trimmed before matching.
		String customFieldName = StringHelper.trim(rule.getCustomFieldName());
		String customFieldValue = StringHelper.trim(rule.getCustomFieldValue());
		Operator customFieldOperator = rule.getCustomFieldOperator();

		// Uses the participantCVO field, which evaluate(Rule) has loaded before this point.
		return 	customFieldEvaluator.isMatching(participantCVO, customFieldName, customFieldOperator, customFieldValue);
	}

	
	/**
	 * Writes to the debug log and appends the message to messages, separated by newlines with no
	 * trailing newline.
	 */
	private void log(String msg) {
		log.debug(msg);

		
		if (messages.length() > 0) {
			messages.append('\n');
		}
		messages.append(msg);
	}
	
	
	public List<Certificate> getCertificateList() {
		return certificateList;
	}

	public String getMessages() {
		return messages.toString();
	}

}
