/*
 * Wraps a ParticipantVO, held through the inherited getVO/setVO, together with related data that
 * callers load and set separately: badges, state and type labels, event, accountancy, programme
 * and hotel bookings, linked participants, custom field definitions and history. Most booking
 * queries first keep only bookings whose benefit recipient key equals this participant's id, then
 * answer with a list, a Boolean or a CurrencyAmount. Many results have three states: null means
 * the related list was not set, which callers can tell apart from an empty or negative answer.
 * getParticipant builds a Participant bean from the VO and copies the loaded values into it. The
 * address label, salutation and invitation card getters build that bean on every call and delegate
 * to it.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.Address;
import com.gallabex.messeinfo.contact.CustomFieldType;
import com.gallabex.messeinfo.contact.data.AddressVO;
import com.gallabex.messeinfo.contact.data.MembershipVO;
import com.gallabex.messeinfo.contact.data.PersonCVO;
import com.gallabex.messeinfo.hotel.data.HotelBookingCVO;
import com.gallabex.messeinfo.hotel.data.HotelBookingVO;
import com.gallabex.messeinfo.invoice.data.AccountancyCVO;
import com.gallabex.messeinfo.invoice.data.PaymentVO;
import com.gallabex.messeinfo.participant.Participant;
import com.gallabex.messeinfo.participant.ParticipantCustomField;
import com.gallabex.messeinfo.participant.ParticipantCustomFieldValue;
import com.gallabex.messeinfo.participant.interfaces.ParticipantSettings;
import com.gallabex.util.ArrayHelper;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.CurrencyAmount;
import com.gallabex.util.TypeHelper;

import de.brirotra.common.AddressRole;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Every field declared here starts as null and is filled only through its setter. The query
 * methods read a null field as "not loaded" and usually return null for it, rather than an empty
 * or false answer.
 */
public class ParticipantCVO extends PersonCVO implements IParticipant {
	private static final long serialVersionUID = 1L;

	protected List<BadgeCVO> badgeCVOs;

	/**
	 * Both labels are LanguageStrings, so they are matched with containsString and read per
	 * language. They are also the only fields that clone copies explicitly.
	 */
	protected LanguageString participantState;
	protected LanguageString participantType;

    protected EventVO eventVO;
	protected Long profileID;
	/**
	 * The three ParticipantCVO references below are turned into Participant beans by
	 * copyTransientValuesInto, each through its own getParticipant.
	 */
	protected ParticipantCVO secondPersonCVO;

	protected AccountancyCVO accountancyCVO;

	protected List<ProgrammeBookingCVO> programmeBookingCVOs;

	protected List<HotelBookingCVO> hotelBookingCVOs;

    protected ParticipantCVO groupManagerCVO;

    protected ParticipantCVO accompaniedParticipantCVO;

    /**
     * These are custom field definitions; the values themselves come from the VO. The lookups pair
     * them by comparing a definition's ID with a value's custom field key.
     */
    protected List<ParticipantCustomField> participantCustomFields;
	
	/**
	 * The history of this participant
	 */
	protected List<ParticipantCVO> participantHistoryCVOs;

	public ParticipantCVO() {
	}
	
	/**
	 * Only the VO is stored. Every related list stays null until its setter runs, so the booking
	 * queries return null on a fresh instance.
	 */
	public ParticipantCVO(ParticipantVO participantVO) {
		setParticipantVO(participantVO);
	}

    /**
     * Creates one new CVO per VO, in the input order, in a list sized to the input. A null input
     * list throws NullPointerException at size().
     */
    public static List<ParticipantCVO> convertParticipantVO2CVO(List<? extends ParticipantVO> participantVOs) {
        List<ParticipantCVO> participantCVOs = new ArrayList<>(participantVOs.size());

        ParticipantCVO participantCVO = null;
        for (ParticipantVO participantVO : participantVOs) {
            participantCVO = new ParticipantCVO();
            participantCVO.setParticipantVO(participantVO);
            participantCVOs.add(participantCVO);
        }

        return participantCVOs;
    }

    public ParticipantVO getParticipantVO() {
		// The inherited value is cast on every read, so anything other than a ParticipantVO stored
		// there fails here with ClassCastException.
		return (ParticipantVO) getVO();
	}

	public void setParticipantVO(ParticipantVO value) {
		setVO(value);
	}


	public ParticipantCVOSettings getParticipantCVOSettings() {
		// settings is an inherited field. The cast assumes it was set through
		// setParticipantCVOSettings or holds that type.
		return (ParticipantCVOSettings) settings;
	}

	public void setParticipantCVOSettings(ParticipantCVOSettings settings) {
		this.settings = settings;
	}


	/**
	 * @return a (Java Beans) bean of class Participant with the settings and transient values of this CVO.
	 */
	public Participant getParticipant() {
		// get bean Participant
		Participant participant = getParticipantVO().getParticipant();
		
		// copy the settings into the bean
		participant.setSettings(new ParticipantSettings(getParticipantCVOSettings()));

		// copy some more values into the bean
		copyTransientValuesInto(participant);
		
		// Each call runs setSettings and copyTransientValuesInto again. That is why the
		// salutation, invitation card and address label getters below repeat this work every time
		// they are called.
		return participant;
	}
	
	
	/**
	 * Writes all transient values which are already known by the CVO into the bean Participant.
	 */
	protected void copyTransientValuesInto(Participant participant) {
		// The superclass copies its person-level values first. The participant-specific ones
		// follow.
		super.copyTransientValuesInto(participant);
		participant.setBadgeCVOs( badgeCVOs );
		participant.setParticipantState( participantState );
		participant.setParticipantType(participantType);
		participant.setEventVO(eventVO);
		participant.setProfileID(profileID);
		participant.setAccountancyCVO(accountancyCVO);
		// Each linked participant is converted through its own getParticipant, which copies its
		// own linked participants in turn. The recursion ends where a linked CVO has none of these
		// three set.
		if (secondPersonCVO != null) {
			participant.setSecondPerson(secondPersonCVO.getParticipant());
		}
		participant.setProgrammeBookingCVOs(programmeBookingCVOs);
		participant.setHotelBookingCVOs(hotelBookingCVOs);
		if (groupManagerCVO != null) {
			participant.setGroupManager(groupManagerCVO.getParticipant());
		}
		if (accompaniedParticipantCVO != null) {
			participant.setAccompaniedParticipant(accompaniedParticipantCVO.getParticipant());
		}
		// The history list is handed over as it is and is not converted to beans.
		participant.setParticipantHistoryCVOs(participantHistoryCVOs);
	}


	// ProgrammeBookings
	public List<ProgrammeBookingCVO> getProgrammeBookingCVOs() {
		// Returns the field itself, unfiltered. It includes waitlisted and cancelled bookings and
		// bookings whose benefit recipient is another person.
		return programmeBookingCVOs;
	}

	public List<ProgrammeBookingCVO> getProgrammeBookings() {
		return getProgrammeBookingCVOs();
	}

	public void setProgrammeBookingCVOs(List<ProgrammeBookingCVO> value) {
		this.programmeBookingCVOs = value;
	}

	// Getter für ProgrammeBooking-Boxen
	public ProgrammeBookingBox getProgrammeBookingBox() {
		// A new box is built from the id and the unfiltered field on every call.
		return new ProgrammeBookingBox(getId(), programmeBookingCVOs);
	}
	public ProgrammeBookingBox getPbBox() {
		return getProgrammeBookingBox();
	}

	public List<ProgrammeBookingCVO> getProgrammeBookingList() {
		List<ProgrammeBookingCVO> result = null;

		// Keeps only bookings whose benefit recipient is this participant and that are neither
		// waitlisted nor cancelled. A null field gives null, and an empty one gives an empty list.
		// Example: one booking for another recipient, one own cancelled booking and one own active
		// booking give a list of one. Each booking's benefit recipient key must be non-null,
		// because equals is called on it.
		if (programmeBookingCVOs != null) {
			result = CollectionsHelper.createArrayList(programmeBookingCVOs.size());
			for (ProgrammeBookingCVO programmeBookingCVO : programmeBookingCVOs) {
				// Der Bescheinigungs-Empfänger darf ungleich dem Teilnehmer sein
				if (
					programmeBookingCVO.getVO().getBenefitRecipientPK().equals(this.getId()) &&
					!programmeBookingCVO.isWaitList() &&
					!programmeBookingCVO.isCanceled()
				) {
					result.add(programmeBookingCVO);
				}
			}
		}
		
	    return result;
	}
	
	/**
	 * @param programmePointTypeIds
	 */
	public List<ProgrammeBookingCVO> getProgrammeBookingListByProgrammePointType(Long... programmePointTypeIds) {
		List<ProgrammeBookingCVO> result = null;
		
		// Builds on getProgrammeBookingList, so the recipient, waitlist and cancellation filter
		// already applies. Null comes back only when the bookings are not loaded.
		List<ProgrammeBookingCVO> programmeBookingList = getProgrammeBookingList();

		if ( programmeBookingList != null ) {
	    	result = CollectionsHelper.createArrayList( programmeBookingList.size() );
	    	
			for (ProgrammeBookingCVO programmeBooking : programmeBookingList ) {
	    		ProgrammePointCVO programmePoint = programmeBooking.getProgrammePoint();
	    		if (programmePoint != null) {
		    		// Bookings without a programme point, or whose point has no type key, are
		    		// dropped instead of causing an error.
		    		Long typePK = programmePoint.getVO().getTypePK();
					if (typePK != null) {
						if (ArrayHelper.contains(typePK, programmePointTypeIds)) {
							result.add( programmeBooking );
						}
					}
	    		}
	        }
		}
		    
	    return result;
	}
	
	/**
	 * @param programmePointTypeNames ProgrammePointTypeNames(s)
	 */
	public List<ProgrammeBookingCVO> getProgrammeBookingListByProgrammePointType(String... programmePointTypeNames) {
		List<ProgrammeBookingCVO> result = null;

		// Unlike the Long variant, a null names array returns null rather than running the filter.
		if ( programmePointTypeNames != null ) {
			List<ProgrammeBookingCVO> programmeBookingList = getProgrammeBookingList();
			
			if ( programmeBookingList != null ) {
				 	result = CollectionsHelper.createArrayList( programmeBookingList.size() );
				    
					for (ProgrammeBookingCVO programmeBooking : programmeBookingList ) {
			    		ProgrammePointCVO programmePoint = programmeBooking.getProgrammePoint();
			    		if (programmePoint != null) {
			    			ProgrammePointTypeVO programmePointType = programmePoint.getProgrammePointType();
			    			if (programmePointType != null) {
			    				for (String ppTypeParameterName : programmePointTypeNames) {
									// A booking is kept if its type label contains any one of the
									// given names. The break stops a booking from being added once
									// for each matching name.
									if ( programmePointType.getName().containsString(ppTypeParameterName) ) {
										result.add( programmeBooking );
										break;
									}
			    				}
			    			}
			    		}
			        }
			}
		}
		    
	    return result;
	}
	
	/**
	 * @param programmePointTypeId ProgrammePointTypeID
	 */
	public Boolean hasProgrammePointType(long programmePointTypeId) {
		Boolean result = null;
		
		// Returns null when the bookings are not loaded. Otherwise it returns TRUE when at least
		// one active own booking has this type key and FALSE when none does.
		List<ProgrammeBookingCVO> bookingList = getProgrammeBookingListByProgrammePointType(Long.valueOf(programmePointTypeId));
		if ( bookingList != null ) {
			result = !bookingList.isEmpty();
		}
		
		return result;
	}
	public Boolean hasPPT(long programmePointTypeId) {
		return hasProgrammePointType(programmePointTypeId); 
	}
	
	/**
	 * @param programmePointTypeName ProgrammePointTypeName
	 */
	public Boolean hasProgrammePointType(String programmePointTypeName) {
		Boolean result = null;
		
		// The single name is passed on as a one-element varargs array, so the same containsString
		// match applies.
		List<ProgrammeBookingCVO> bookingList = getProgrammeBookingListByProgrammePointType(programmePointTypeName);
		if ( bookingList != null ) {
			result = !bookingList.isEmpty();
		}

		return result;
	}
	public Boolean hasPPT(String programmePointTypeName) {
		return hasProgrammePointType(programmePointTypeName);
	}

	private Boolean hasProgrammePoint(Predicate<ProgrammeBookingCVO> filter) {
		// The filter is tried only on bookings that belong to this participant. A null field gives
		// null, and a loaded list with no match gives FALSE.
		if (programmeBookingCVOs != null) {
			for ( ProgrammeBookingCVO programmeBookingCVO : programmeBookingCVOs ) {
				// Der Bescheinigungs-Empfänger (BenefitRecipient) darf ungleich dem Teilnehmer sein,
				// deswegen muss man diesen berücksichtigen, wenn man die Anmeldung dem Teilnehmer zuschlägt
				if ( programmeBookingCVO.getVO().getBenefitRecipientPK().equals(this.getId()) ) {

					// A NullPointerException thrown by the filter or by the offering lookup makes
					// the whole answer null instead of propagating. It also ends the loop, so
					// later bookings are never checked. The recipient equals check sits outside
					// this try.
					try {
						if ( filter == null || filter.test(programmeBookingCVO) ) {
				        	ProgrammeOfferingCVO programmeOfferingCVO = programmeBookingCVO.getProgrammeOfferingCVO();
							if (programmeOfferingCVO != null) {
								// TRUE needs both a filter match and a loaded offering. A matching
								// booking whose offering is null is passed over.
								return Boolean.TRUE;
							}
						}
					} 
					catch (NullPointerException e) {
						// eine NPE (z.B. durch fehlende Daten im Filter) führt zu null
						return null;
					}
				}
			}
			return Boolean.FALSE;
		} else {
	    	return null;
		}
	}
	
	public Boolean hasProgrammePoint(long programmePointId) {
		// Matches by programme point id and excludes waitlisted and cancelled bookings. A booking
		// without a point id throws inside the filter, which turns the result into null.
		return hasProgrammePoint( (pbCVO) -> {
			return pbCVO.getProgrammePointId().longValue() == programmePointId && !pbCVO.isWaitList() && !pbCVO.isCanceled();
		});
	}
	public Boolean hasPP(long programmePointId) {
		return hasProgrammePoint(programmePointId); 
	}
	
	public Boolean hasProgrammePoint(String programmePointName) {
		return hasProgrammePoint( (pbCVO) -> {
			// The status checks come first, so a waitlisted or cancelled booking never reaches
			// getPpName. The name is matched with containsString, so a partial name also counts.
			return !pbCVO.isWaitList() && !pbCVO.isCanceled() && pbCVO.getPpName().containsString(programmePointName);
		});
	}
	public Boolean hasPP(String programmePointName) {
		return hasProgrammePoint(programmePointName);
	}
	
	public Boolean hasWaitistedProgrammePoint(long programmePointId) {
		// The inverse of hasProgrammePoint(long): only waitlisted bookings count. The cancelled
		// flag is not looked at.
		return hasProgrammePoint( (pbCVO) -> pbCVO.getProgrammePointId().longValue() == programmePointId && pbCVO.isWaitList());
	}

	public Boolean hasWaitistedProgrammePoint(String programmePointName) {
		return hasProgrammePoint( (pbCVO) -> pbCVO.isWaitList() && pbCVO.getPpName().containsString(programmePointName));
	}

	public Boolean hasCancelledProgrammePoint(long programmePointId) {
		// Only cancelled bookings count. The waitlist flag is not looked at.
		return hasProgrammePoint( (pbCVO) -> pbCVO.getProgrammePointId().longValue() == programmePointId && pbCVO.isCanceled());
	}

	public Boolean hasCancelledProgrammePoint(String programmePointName) {
		return hasProgrammePoint( (pbCVO) -> pbCVO.isCanceled() && pbCVO.getPpName().containsString(programmePointName));
	}
	
	public Boolean hasPhysicalProgrammePoint() {
		// A booking without a loaded programme point throws inside the filter, so the answer
		// becomes null.
		return hasProgrammePoint( (pbCVO) -> pbCVO.getProgrammePoint().isPhysical() && !pbCVO.isCanceled() && !pbCVO.isWaitList());
	}
	public Boolean hasVirtualProgrammePoint() {
		return hasProgrammePoint( (pbCVO) -> pbCVO.getProgrammePoint().isVirtual() && !pbCVO.isCanceled() && !pbCVO.isWaitList());
	}
	public Boolean hasRegistrationProgrammePoint() {
		// Same pattern as the physical and virtual checks, using the point's registration flag.
		return hasProgrammePoint( (pbCVO) -> pbCVO.getProgrammePoint().isRegistration() && !pbCVO.isWaitList() && !pbCVO.isCanceled() );
	}
	
	
	//
	// Hat der Teilnehmer die angegebene ProgrammeOffering?
	//
	
	private Boolean hasProgrammeOffering(long programmeOfferingId, Predicate<ProgrammeBookingCVO> filter) {
		
		// Unlike hasProgrammePoint, there is no NullPointerException handling here. A missing
		// offering key makes the call throw.
		if (programmeBookingCVOs != null) {
			for ( ProgrammeBookingCVO programmeBookingCVO : programmeBookingCVOs ) {
				// Der Bescheinigungs-Empfänger darf ungleich dem Teilnehmer sein
				if ( programmeBookingCVO.getVO().getBenefitRecipientPK().equals(this.getId()) ) {
					if ( 
						filter != null 
						? filter.test(programmeBookingCVO)
						: true 
					) {
				        // Compares the offering key stored in the booking VO, so the offering CVO
				        // does not have to be loaded for this variant.
				        if ( programmeBookingCVO.getVO().getOfferingPK().longValue() == programmeOfferingId ) {
				        	return Boolean.TRUE;
				        }
					}
				}
			}
			return Boolean.FALSE;
		} else {
			// Wenn der Teilnehmer keine ProgrammeBookings hat, dann haben wir den Fall
			// 'Teilnehmer hat nicht nur diese ProgrammeOffering nicht, sondern überhaupt gar keine'
	    	return null;
		}
	}
	
	
	private Boolean hasProgrammeOffering(String referenceCode, Predicate<ProgrammeBookingCVO> filter) {
		// The null check runs before the bookings are looked at, so a null code throws even when
		// no bookings are loaded.
		Objects.requireNonNull(referenceCode);
		
		if (programmeBookingCVOs != null) {
		
			for ( ProgrammeBookingCVO programmeBookingCVO : programmeBookingCVOs ) {
				
				// Der Bescheinigungs-Empfänger darf ungleich dem Teilnehmer sein
				if ( programmeBookingCVO.getVO().getBenefitRecipientPK().equals(this.getId()) ) {
					if ( 
						filter == null 
						? true
						: filter.test(programmeBookingCVO)
					) {
						
						ProgrammeOfferingCVO programmeOfferingCVO = programmeBookingCVO.getProgrammeOfferingCVO();
		
						// This variant needs the offering CVO. Bookings whose offering is not
						// loaded can never match.
						if (programmeOfferingCVO != null) {
							String refCode = programmeOfferingCVO.getVO().getReferenceCode();
							// Calling equals on the argument means an offering without a reference
							// code simply does not match.
							if (referenceCode.equals(refCode) ) {
								return Boolean.TRUE;
							}
						}
					}
				}
			}
			return Boolean.FALSE;
		} else {
			// Wenn der Teilnehmer keine ProgrammeBookings hat, dann haben wir den Fall
			// 'Teilnehmer hat nicht nur diese ProgrammeOffering nicht, sondern überhaupt gar keine'
	    	return null;
		}
	}

	
	public Boolean hasProgrammeOffering(long programmeOfferingId) {
		// Only active bookings count: the filter rejects waitlisted and cancelled ones before the
		// offering key is compared.
		return hasProgrammeOffering(programmeOfferingId, (pbCVO) -> {
			return !pbCVO.isWaitList() && !pbCVO.isCanceled();
		}); 
	}
	public Boolean hasPO(long programmeOfferingId) {
		return hasProgrammeOffering(programmeOfferingId);
	}

	public Boolean hasProgrammeOffering(String referenceCode) {
		return hasProgrammeOffering(referenceCode, (pbCVO) -> {
			// Same active-only filter as the id variant, applied before the reference code lookup.
			return !pbCVO.isWaitList() && !pbCVO.isCanceled();
		});
	}
	
	public Boolean hasPO(String referenceCode) {
		return hasProgrammeOffering(referenceCode);
	}
	
	
	
	// HotelBookings
	public List<HotelBookingCVO> getHotelBookingCVOs() {
		// Returns the field itself, including cancelled bookings and bookings for other
		// recipients.
		return hotelBookingCVOs;
	}

	public List<HotelBookingCVO> getHotelBookings() {
		return getHotelBookingCVOs();
	}

	public void setHotelBookingCVOs(List<HotelBookingCVO> value) {
		this.hotelBookingCVOs = value;
	}


	public List<HotelBookingCVO> getHotelBookingList() {
		List<HotelBookingCVO> result = null;
		// Hotel bookings can have several benefit recipients, so the check is membership in a
		// collection and not equality. Only cancelled bookings are dropped; no waitlist check is
		// made here.
		if (hotelBookingCVOs != null) {
			result = CollectionsHelper.createArrayList( hotelBookingCVOs.size() );
			
			for (HotelBookingCVO bookingCVO : hotelBookingCVOs) {
				HotelBookingVO vo = bookingCVO.getVO();
				if (
					vo.getBenefitRecipientPKs().contains(this.getId()) && 
					!bookingCVO.isCanceled() 
				) {
					result.add(bookingCVO);
				}
		    }
		}
		
		return result;
	}



	public Boolean hasUnpaidBooking() {
		Boolean result = null;
		
		// Both lists must be loaded; otherwise the answer is null. Neither loop skips waitlisted
		// or cancelled bookings, so any own booking that is not paid makes the result TRUE.
		if (programmeBookingCVOs != null && hotelBookingCVOs != null) {
			result = Boolean.FALSE;
			
			// Wenn mindenstens eine Buchung noch nicht bezahlt wurde ...
			for (ProgrammeBookingCVO bookingCVO : programmeBookingCVOs) {
				// Der Bescheinigungs-Empfänger darf ungleich dem Teilnehmer sein
				if ( 
					bookingCVO.getVO().getBenefitRecipientPK().equals(this.getId()) && 
					!bookingCVO.isPaid()
				) {
					result = Boolean.TRUE;
					break;
				}
			}

			// Hotel bookings are checked only when every own programme booking is paid. Example:
			// an unpaid own programme booking returns TRUE without any hotel booking being looked
			// at.
			if ( !result ) {
				// und das Gleiche auch für HotelBookings
				for (HotelBookingCVO bookingCVO : hotelBookingCVOs) {
					HotelBookingVO vo = bookingCVO.getVO();
					if (
						vo.getBenefitRecipientPKs().contains(this.getId()) && 
						!bookingCVO.isPaid() 
					) {
						result = Boolean.TRUE;
						break;
					}
				}
			}
		}
		
		return result;
	}
	
	
	
	// ProgrammeXXX
	
	public CurrencyAmount getProgrammeTotalAmount(String currency) {
		BigDecimal totalAmount = null;
		
		// When the bookings are not loaded, the amount stays null and is wrapped as it is in the
		// returned CurrencyAmount.
		if (programmeBookingCVOs != null) {
			totalAmount = BigDecimal.ZERO;
			
			// Bookings in any other currency are skipped, not converted. Waitlisted bookings are
			// left out, but cancelled ones are summed. Example: own EUR 100, own waitlisted EUR 50
			// and own USD 30 give a EUR total of 100.
			for (ProgrammeBookingCVO bookingCVO : programmeBookingCVOs) {
				// Der Bescheinigungs-Empfänger darf ungleich dem Teilnehmer sein
				if (
					bookingCVO.getCurrency().equals(currency) &&
					bookingCVO.getVO().getBenefitRecipientPK().equals(this.getId()) && 
					!bookingCVO.isWaitList()
				) {
					totalAmount = totalAmount.add(bookingCVO.getTotalAmountGross());
				}
			}
		}

		return new CurrencyAmount(totalAmount, currency);
	}

	// Hotel
	
	public CurrencyAmount getHotelTotalAmount(String currency) {
		BigDecimal totalAmount = null;

		if (hotelBookingCVOs != null) {
			totalAmount = BigDecimal.ZERO;

			// Counts every own booking in the currency. Cancelled bookings are included, and there
			// is no waitlist check for hotels.
			for (HotelBookingCVO bookingCVO : hotelBookingCVOs) {
				if (
					bookingCVO.getCurrency().equals(currency) &&
					bookingCVO.getVO().getBenefitRecipientPKs().contains(this.getId())
				) {
					totalAmount = totalAmount.add(bookingCVO.getTotalAmountGross());
				}
			}
		}
		
		return new CurrencyAmount(totalAmount, currency);
	}
	
	// Gesamt
	
	public CurrencyAmount getTotalAmount(String currency) {
		CurrencyAmount totalAmount = null;
		
		// Both parts are computed for the same currency and then added through CurrencyAmount.add.
		CurrencyAmount programmeTotalAmount = getProgrammeTotalAmount(currency);
		CurrencyAmount hotelTotalAmount = getHotelTotalAmount(currency);
		
		if (programmeTotalAmount != null && hotelTotalAmount != null) {
			totalAmount = programmeTotalAmount.add(hotelTotalAmount);
		}
		
		return totalAmount;
	}
	
	


	public CurrencyAmount getProgrammeOpenAmount(String currency) {
		BigDecimal openAmount = null;
		
		if (programmeBookingCVOs != null) {
			openAmount = BigDecimal.ZERO;
			
			// Same selection as getProgrammeTotalAmount: same currency, own bookings, no waitlist.
			// Each booking's open amount is summed instead of its gross total.
			for (ProgrammeBookingCVO bookingCVO : programmeBookingCVOs) {
				// Der Bescheinigungs-Empfänger darf ungleich dem Teilnehmer sein
				if (
					bookingCVO.getCurrency().equals(currency) &&
					bookingCVO.getVO().getBenefitRecipientPK().equals(this.getId()) && 
					!bookingCVO.isWaitList()
				) {
					openAmount = openAmount.add( bookingCVO.getOpenAmount() );
				}
			}
		}

		return new CurrencyAmount(openAmount, currency);
	}
	
	// Hotel
	
	public CurrencyAmount getHotelOpenAmount(String currency) {
		BigDecimal openAmount = null;
		
		if (hotelBookingCVOs != null) {
			openAmount = BigDecimal.ZERO;

			// Same selection as getHotelTotalAmount, summing each booking's open amount.
			for (HotelBookingCVO bookingCVO : hotelBookingCVOs) {
				if (
					bookingCVO.getCurrency().equals(currency) &&
					bookingCVO.getVO().getBenefitRecipientPKs().contains(this.getId())
				) {
					openAmount = openAmount.add( bookingCVO.getOpenAmount() );
				}
			}
		}
		
		return new CurrencyAmount(openAmount, currency);
	}
	
	// Gesamt
	
	public CurrencyAmount getOpenAmount(String currency) {
		CurrencyAmount openAmount = null;
		
		// Programme and hotel open amounts are summed for the same currency.
		CurrencyAmount programmeOpenAmount = getProgrammeOpenAmount(currency);
		CurrencyAmount hotelOpenAmount = getHotelOpenAmount(currency);
		
		if (programmeOpenAmount != null && hotelOpenAmount != null) {
			openAmount = programmeOpenAmount.add(hotelOpenAmount);
		}

		return openAmount;
	}
	
	
	public Boolean hasOpenAmount(String currency) {
		Boolean result = null;
		
		CurrencyAmount openAmount = getOpenAmount(currency);
		if (openAmount != null) {
			// Only a strictly positive total counts as open, so a zero or negative total gives
			// FALSE.
			result = openAmount.getAmount().signum() > 0;
		}
		
		return result;
	}



	// Paid

	// Programme

	public CurrencyAmount getProgrammePaidAmount(String currency) {
		BigDecimal paidAmount = null;
		
		if (programmeBookingCVOs != null) {
			paidAmount = BigDecimal.ZERO;
			
			// Same selection as the programme total and open amount methods, summing each
			// booking's paid amount.
			for (ProgrammeBookingCVO bookingCVO : programmeBookingCVOs) {
				// Der Bescheinigungs-Empfänger darf ungleich dem Teilnehmer sein
				if (
					bookingCVO.getCurrency().equals(currency) &&
					bookingCVO.getVO().getBenefitRecipientPK().equals(this.getId()) && 
					!bookingCVO.isWaitList()
				) {
					paidAmount = paidAmount.add(bookingCVO.getPaidAmount());
				}
			}
		}
		
		return new CurrencyAmount(paidAmount, currency);
	}

	// Hotel

	public CurrencyAmount getHotelPaidAmount(String currency) {
		BigDecimal paidAmount = null;

		if (hotelBookingCVOs != null) {
			paidAmount = BigDecimal.ZERO;

			// Same selection as the hotel total and open amount methods, summing each booking's
			// paid amount.
			for (HotelBookingCVO bookingCVO : hotelBookingCVOs) {
				if ( 
					bookingCVO.getCurrency().equals(currency) &&
					bookingCVO.getVO().getBenefitRecipientPKs().contains(this.getId())
				) {
					paidAmount = paidAmount.add( bookingCVO.getPaidAmount() );
				}
			}
		}
		
		return new CurrencyAmount(paidAmount, currency);
	}

	// Gesamt

	public CurrencyAmount getPaidAmount(String currency) {
		BigDecimal paidAmount = null;
		
		// Unlike the programme and hotel variants, this total comes from the payments in the
		// accountancy data, not from the bookings. It can therefore differ from their sum.
		// Cancelled payments and payments in other currencies are skipped. The payment list must
		// be non-null once accountancy is set.
		if (accountancyCVO != null) {
			paidAmount = BigDecimal.ZERO;
			
			for (PaymentVO paymentVO : accountancyCVO.getPaymentList()) {
				if ( 
					paymentVO.getCurrency().equals(currency) &&
					!paymentVO.isCanceled()
				) {
					paidAmount = paidAmount.add( paymentVO.getAmount() );
				}
			}
		}
		
		return new CurrencyAmount(paidAmount, currency);
	}

	
	//
	// Accountancy
	//
	
	public AccountancyCVO getAccountancyCVO() {
		return accountancyCVO;
	}
	
	// Kurzform für getAccountancyCVO()
	public AccountancyCVO getAccountancy() { 
	    return getAccountancyCVO();
	}
	
	public void setAccountancyCVO(AccountancyCVO accountancyCVO) {
		this.accountancyCVO = accountancyCVO;
	}

	
	// Badges

	/**
	 * Liefert die Badges des Teilnehmers zurück.
	 */
	public List<BadgeCVO> getBadgeCVOs() {
	    return badgeCVOs;
	}
	
	/**
	 * @return 'true' wenn ein Teilnehmer eine Badge besitzt,
	 *         'false' wenn nicht,
	 *		   'null' wenn die Badges nicht gesetzt sind.
	 */
	public Boolean hasBadge() {
	    // An empty list gives FALSE and a list that is not set gives null, as the method's
	    // documentation states.
	    if (badgeCVOs != null) {
	        return !badgeCVOs.isEmpty();
	    }
	    return null;
	}
	
	/**
	 * @return 'true' wenn ein Teilnehmerbadge existiert, die nicht deaktiviert wurde,
	 *         'false' wenn nicht,
	 * 	       'null' wenn die Badges nicht gesetzt sind.
	 */
	public Boolean hasEnabledBadge() {
	    boolean result = false;
	    
	    // Returns TRUE on the first badge that is not disabled. A loaded list whose badges are all
	    // disabled gives FALSE.
	    if (badgeCVOs != null) {
    		for (BadgeCVO badgeCVO : badgeCVOs) {
    			if ( !badgeCVO.getBadgeVO().isDisabled() ) {
	                result = true;
	                break;
    			}
            }
    		return result;
	    } else {
    	    return null;
	    }
	}
	
	/**
	 * Liefert den erste nicht deaktivierte Badge zurück 
	 * @return Erste nicht deaktivierte BadgeCVO oder null.
	 */
	public BadgeCVO getEnabledBadgeCVO() {
	    // Takes the first badge in list order. Null comes back both when no badges are loaded and
	    // when all loaded badges are disabled, so null alone cannot tell these two cases apart.
	    if (badgeCVOs != null) {
    		for (BadgeCVO badgeCVO : badgeCVOs) {
    			if ( !badgeCVO.getBadgeVO().isDisabled() ) {
	                return badgeCVO;
    			}
            }
	    } else {
    	    return null;
	    }
	    return null;
	}
	
	public void setBadgeCVOs(List<BadgeCVO> value) {
	    this.badgeCVOs = value;
	}
	

	// ParticipantType

	@Override
	public Long getParticipantTypePK() {
		return getParticipantVO().getParticipantTypePK();
	}
	
	public Long getParticipantTypeId() {
		return getParticipantTypePK();
	}
	
	public LanguageString getParticipantType() {
		return participantType;
	}
	
	public String getParticipantType(String language) {
		String s = null;
		
		if ( participantType != null ) {
			// The language is passed straight to the LanguageString. What an unknown language
			// gives is up to that class.
			s = participantType.getString(language);
		}
		
		return s;
	}
	
	/**
	 * @param participantTypeID Participant type ID
	 * @return true, if participant belongs to type ID
	 */
	public boolean hasType(long participantTypeID) {
		boolean result = false;

		// Compares unboxed ids, so the type key must be non-null.
		result = ( getParticipantTypeId().longValue() == participantTypeID );

		return result;
	}


	/** 
	 * Reference by type ID or type name
	 * @param participantType Type ID or type name
	 * @return true, if participant belongs to type
	 */
	public Boolean hasType(String participantType) {
		Boolean result = null;
	
		if ( participantType != null ) {
			// A string that parses as a number is always compared as an id. It then yields TRUE or
			// FALSE and never falls back to a name match. Example: "12" matches only type id 12.
			try {
				// Zahlenwerte als ID
				Long id = TypeHelper.toLong(participantType);
				result = getParticipantTypeId().equals(id);
			} catch (ParseException e) {
				// Ignorieren
			}
					
			// wenn kein Zahlwert angegeben wurde, nehmen wir den Wert als Name
			if (result == null) {
				LanguageString ls = getParticipantType();
				if (ls != null) {
					// Reached only when the string did not parse as a number. Example: "Speaker"
					// fails to parse and is then matched with containsString against the type
					// label. If that label is not set, the result stays null.
					result = ls.containsString(participantType);
				}
			}
		}
	
		return result;
	}


	public void setParticipantType(LanguageString value) {
		participantType = value;
	}

	
	// ###########################################################################################
	
	// ParticipantState

	
	@Override
	public Long getStatePK() {
		return getParticipantVO().getStatePK();
	}
	
	public Long getParticipantStateId() {
	    return getStatePK();
	}

	public String getParticipantStateIdAsString() {
		// String.valueOf on a null key gives the text "null", not a null reference.
		return String.valueOf( getStatePK() );
	}

	public LanguageString getParticipantState() {
		return participantState;
	}
	
	public String getParticipantState(String language) {
		String result = null;

		if (participantState != null) {
			result = participantState.getString(language);
		}

		return result;
	}
	
	public Boolean hasState(String participantStateName) {
		Boolean result = null;
	
		LanguageString ls = getParticipantState();
		// A null name or a state label that is not set gives null. Otherwise the label is matched
		// with containsString, so partial names also match.
		if ( participantStateName != null && ls != null ) {
			result = ls.containsString(participantStateName);
		}
	
	    return result;
	}

	/** 
	 * Reference by State ID 
	 * @param participantStateID ID of the participant state
	 * @return true, if the participant belongs to the participant state with the given id 
	 */
	public boolean hasState(long participantStateID) {
		boolean result = false;

		// Compares unboxed ids, so the state key must be non-null.
		result = ( getStatePK().longValue() == participantStateID );

		return result;
	}

	public void setParticipantState(LanguageString participantState) {
		this.participantState = participantState;
	}

	public List<ParticipantCVO> getParticipantHistoryCVOs() {
		return participantHistoryCVOs;
	}

	public void setParticipantHistoryCVOs(List<ParticipantCVO> participantHistoryCVOs) {
		this.participantHistoryCVOs = participantHistoryCVOs;
	}
	
    public EventVO getEventVO()
    {
        return eventVO;
    }

    public EventVO getEvent()
    {
        return getEventVO();
    }

    public void setEventVO(EventVO eventVO)
    {
        this.eventVO = eventVO;
    }

    public Long getProfileID()
    {
    	return profileID;
    }
    
    public void setProfileID(Long profileID)
    {
    	this.profileID = profileID;
    }

    public ParticipantCVO getSecondPersonCVO()
    {
    	return secondPersonCVO;
    }
	
    public void setSecondPersonCVO( ParticipantCVO secondPersonCVO )
    {
    	this.secondPersonCVO = secondPersonCVO;
    }


    // Address Label

	protected String getAddressLabel(AddressVO addressVO, String originCountryPK, String countryLanguage) throws Exception {
    	// Builds the whole Participant bean through getParticipant on every call, only to format a
    	// single address.
    	Participant participant = getParticipant();
    	
        Address address = new Address(addressVO);
        return participant.getAddressLabel( address, originCountryPK, countryLanguage);
    }

    public String getAddressLabel(int addressNumber, String originCountryPK, String countryLanguage) throws Exception {
        // The address number is handed to the VO unchanged. The getters below use 1 to 4, and the
        // main and invoice variants take the number from the VO.
        AddressVO addressVO = getParticipantVO().getAddressVO(addressNumber);
        return getAddressLabel(addressVO, originCountryPK, countryLanguage);
    }
    
    public String getAddressLabel1() throws Exception {
    	// Nulls for origin country and language leave the formatting defaults to the bean.
    	return getAddressLabel(1, null, null);
    }
    public String getAddressLabel2() throws Exception {
    	return getAddressLabel(2, null, null);
    }
    public String getAddressLabel3() throws Exception {
    	return getAddressLabel(3, null, null);
    }
    public String getAddressLabel4() throws Exception {
    	return getAddressLabel(4, null, null);
    }
    

    /**
     * @param originCountryPK
     * @param countryLanguage
     * @throws Exception
     */
    public String getMainAddressLabel(String originCountryPK, String countryLanguage) throws Exception {
    	// The VO decides which numbered address is the main one. This method only forwards that
    	// number.
    	int addressNumber = getParticipantVO().getMainAddressNumber();
    	return getAddressLabel(addressNumber, originCountryPK, countryLanguage);
    }


    public String getMainAddressLabel() throws Exception {
    	return getMainAddressLabel(null, null);
    }
    
    
    public String getInvoiceAddressLabel(String originCountryPK, String countryLanguage) throws Exception {
    	// Same approach as getMainAddressLabel, with the number the VO gives for the invoice
    	// address.
    	int addressNumber = getParticipantVO().getInvoiceAddressNumber();
    	return getAddressLabel(addressNumber, originCountryPK, countryLanguage);
    }

    public String getInvoiceAddressLabel() throws Exception {
    	return getInvoiceAddressLabel(null, null);
    }
    
    
    public String getAddressLabel(AddressRole addressRole) throws Exception {
    	String addressLabel = null;
    	// Only MAIN and INVOICE produce a label. A null role or any other role gives null.
    	if (addressRole != null) {
    		if (addressRole == AddressRole.MAIN) {
    			addressLabel = getMainAddressLabel(null, null);
    		}
    		else if (addressRole == AddressRole.INVOICE) {
    			addressLabel = getInvoiceAddressLabel(null, null);
    		}
    	}
		return addressLabel;
    }

    /**
     * Hat die Person eine Rechnungsadresse, dann verwende diese.
     * Hat sie keine, dann verwende die Hauptadresse.
     * @throws Exception
     */
    public String getInvoiceOrMainAddressLabel() throws Exception {
    	return getInvoiceOrMainAddressLabel(null, null);
    }
    
    /**
     * Hat die Person eine Rechnungsadresse, dann verwende diese.
     * Hat sie keine, dann verwende die Hauptadresse.
     * @throws Exception
     */
    public String getInvoiceOrMainAddressLabel(String homeCountryPK, String countryLanguage) throws Exception {
    	// The number comes from the inherited getVO, not from getParticipantVO, so this works on
    	// whatever VO the superclass holds.
    	int addressNumber = getVO().getInvoiceOrMainAddressNumber();
    	String label = getAddressLabel(addressNumber, homeCountryPK, countryLanguage);
    	return label;
    }

    
    /**
     * Liefert ein Newline für jedes Newline der Hauptadresse ab dem zweiten.
     * @throws Exception 
     */
    public String getVerticalMainAddressLabelFiller() throws Exception {
    	// erst mal ist der Füller ein leerer String, er kann aber auch aus mehreren Newlines bestehen
    	String filler = "";
    	
    	// If there is no main address label, the filler stays an empty string.
    	String mainAddressLabel = getMainAddressLabel();
    	// Newlines der formatierten Hauptadresse zählen
    	if ( mainAddressLabel != null ) {
    		char[] chars = mainAddressLabel.toCharArray();
    		int newLineCount = 0;
    		for (int i=0; i < chars.length; i++) {
    			if ( chars[i] == '\n' ) {
    				// Example: a label with the lines Name, Street, City and Country has three
    				// newlines, so the filler gets two.
    				if ( ++newLineCount >= 2 ) {
    					// das erste Newline wird übersprungen, jedes weitere ergibt ein Newline im Füller
    					filler = filler + "\n";
    				}
    			}
    		}
    	}
    	
    	return filler;
    }
    
    
    public LanguageString getDefaultSalutation() {
    	// Each salutation and invitation card getter below builds a fresh bean through
    	// getParticipant and delegates to it.
    	Participant person = getParticipant();
        LanguageString salutation = person.getDefaultSalutation();
        return salutation;
    }

    public String getDefaultSalutation(String language) {
        Participant person = getParticipant();
        String salutation = person.getDefaultSalutation(language);
        return salutation;
    }
    
    
    @Override
    public LanguageString getSalutation() {
        Participant person = getParticipant();
        LanguageString salutation = person.getSalutation();
        return salutation;
    }

    @Override
    public String getSalutation(String language) {
        Participant person = getParticipant();
        String salutation = person.getSalutation(language);
        return salutation;
    }
    
    
    public LanguageString getDefaultInvitationCard() {
        Participant person = getParticipant();
        LanguageString invitationCard = person.getDefaultInvitationCard();
        return invitationCard;
    }

    public String getDefaultInvitationCard(String language) {
        Participant person = getParticipant();
        String invitationCard = person.getDefaultInvitationCard(language);
        return invitationCard;
    }
    
    
    public LanguageString getInvitationCard() {
        Participant person = getParticipant();
        LanguageString invitationCard = person.getInvitationCard();
        return invitationCard;
    }

    public String getInvitationCard(String language) {
        Participant person = getParticipant();
        String invitationCard = person.getInvitationCard(language);
        return invitationCard;
    }
    


    @Override
	public Integer getNumber() {
		// This getter and the ones below read straight from the VO and do not depend on any of the
		// loaded related data.
		return getParticipantVO().getNumber();
	}

	public String getBarcode() {
		return getParticipantVO().getBarcode();
	}
	
	public String getBarcodeCode128BWill() {
		return getParticipantVO().getBarcodeCode128BWill();
	}

    public Date getRegisterDate()
    {
        return getParticipantVO().getRegisterDate();
    }
    
    public boolean isVIP() {
		return getParticipantVO().isVIP();
	}
    
    /**
     * Returns the same value as isVIP under a get-prefixed name.
     */
    public boolean getVIP() {
    	return isVIP();
    }


	@Override
	public Long getEventId() {
		return getParticipantVO().getEventId();
	}


	public PreferredPaymentType getPreferredProgrammePaymentType() {
		return getParticipantVO().getPreferredProgrammePaymentType();
	}

	public PreferredPaymentType getPreferredHotelPaymentType() {
		return getParticipantVO().getPreferredHotelPaymentType();
	}

	public MembershipVO getMembership() {
		return getParticipantVO().getMembership();
	}


	// Participant Custom Fields

	public String getCustomField(int customFieldNumber) {
		// Reads the VO's numbered custom field. This is separate from the named definitions in
		// participantCustomFields.
		return getParticipantVO().getCustomField(customFieldNumber);
	}

	public List<ParticipantCustomField> getParticipantCustomFields() {
		return participantCustomFields;
	}

	public void setParticipantCustomFields(List<ParticipantCustomField> participantCustomFields) {
		this.participantCustomFields = participantCustomFields;
	}
	
	public ParticipantCustomField getParticipantCustomFieldByID(Long id) {
		ParticipantCustomField result = null;
		
		// Takes the first definition in list order. A null id or definitions that are not loaded
		// give null, and each definition's ID must be non-null.
		if ( id != null && participantCustomFields != null ) {
			for ( ParticipantCustomField participantCustomField : participantCustomFields ) {
				if ( participantCustomField.getID().equals(id) ) {
					result = participantCustomField;
					break;
				}
			}
		}
		
		return result;
	}
	
	public ParticipantCustomField getParticipantCustomFieldByName(String name) {
		ParticipantCustomField result = null;
		
		if ( name != null && participantCustomFields != null ) {
			for ( ParticipantCustomField participantCustomField : participantCustomFields ) {
				// Names must match exactly, with equals. This differs from the containsString
				// matching used for types, states and programme points.
				if ( participantCustomField.getName().equals(name) ) {
					result = participantCustomField;
					break;
				}
			}
				
		}
		return result;
	}
	
	public List<ParticipantCustomFieldValue> getCustomFieldValues() {
		return getParticipantVO().getCustomFieldValues();
	}


    
    public ParticipantCustomFieldValue getCustomFieldValue(Long customFieldID) {
    	return getParticipantVO().getCustomFieldValue(customFieldID);
    }
    
    public ParticipantCustomFieldValue getParticipantCustomFieldValue(String name) {
		ParticipantCustomFieldValue result = null;
		
		ParticipantCustomField participantCustomField = getParticipantCustomFieldByName(name);
		if ( participantCustomField != null ) {

			// Assumes the VO's value list is non-null. The first value whose custom field key
			// equals the definition's ID wins.
			for (ParticipantCustomFieldValue participantCustomFieldValue : getCustomFieldValues()) {
				if ( participantCustomFieldValue.getCustomFieldPK().equals(participantCustomField.getID()) ) {
					result = participantCustomFieldValue;
					break;
				}
			}

			// Wenn kein Wert vorhanden ist, wird ein leerer Wert erzeugt
 			if ( result == null ) {
 				// When a definition exists but no value is stored, a new empty-string value is
 				// built from the definition's key and this participant's id. It is only returned,
 				// not added to the VO's list. An unknown name still gives null.
 				result = new ParticipantCustomFieldValue( participantCustomField.getPrimaryKey(), getID(), "");
 			}
		}
		
		return result;
    }
    
	/**
	 * @param customFieldID
	 */
	public Object getParticipantCustomFieldValueByID(Long customFieldID) {
		Object result = null;
		
		ParticipantCustomField participantCustomField = getParticipantCustomFieldByID(customFieldID);
		if ( participantCustomField != null ) {
			
			for (ParticipantCustomFieldValue value : getCustomFieldValues()) {
				
				if ( value.getCustomFieldPK().equals(participantCustomField.getID()) ) {
					
					// Tries to get a typed value using the definition. If parsing fails, the stack
					// trace is printed and the raw stored value is returned instead.
					try {
						result = value.getValue(participantCustomField);
					} catch (ParseException e) {
						e.printStackTrace();
						result = value.getValue();
					}
					break;
				}
			}
		}
		
		// Returns null when the definition is unknown or no value is stored for it.
		return result;
	}

	/**
	 * @param name
	 */
	public Object getParticipantCustomFieldValueByName(String name) {
		Object result = null;

	    // get custom field definition
		ParticipantCustomField customField = getParticipantCustomFieldByName(name);
		if ( customField != null ) {
			// find value for custom field
			for (ParticipantCustomFieldValue customFieldValue : getCustomFieldValues()) {
				if ( customFieldValue.getCustomFieldPK().equals(customField.getID()) ) {
					
					try {
						// Same typed read as the lookup by ID: a ParseException falls back to the
						// raw value after printing the stack trace.
						result = customFieldValue.getValue(customField);
					} catch (ParseException e) {
						e.printStackTrace();
						result = customFieldValue.getValue();
					}
					
					break;
				}
			}

			// nicht gesetzte Boolean-Felder liefern false
			if (result == null && (customField.getCustomFieldType() == CustomFieldType.BST || customField.getCustomFieldType() == CustomFieldType.BSW)) {
				result = Boolean.FALSE;
			}
		}
		
		return result;
	}
    
	public Object getCustomField(String name) {
		// Same as cf below: both return the typed value for the named field.
		return getParticipantCustomFieldValueByName(name);
	}

	/**
	 * @param name
	 */
	public Object cf(String name) {
		return getParticipantCustomFieldValueByName(name);
	}
	

	//
	// Gruppen
	//
	
	@Override
	public Long getRootPK() {
		// The group getters read keys and flags from the VO. The loaded manager CVO is kept
		// separately in groupManagerCVO.
		return getParticipantVO().getRootPK();
	}

	@Override
	public Long getGroupManagerPK() {
		return getParticipantVO().getGroupManagerPK();
	}

	@Override
	public boolean isGroupManager() {
		return getParticipantVO().isGroupManager();
	}

	@Override
	public boolean isInGroup() {
		return getParticipantVO().isInGroup();
	}

	/**
	 * Returns the participant group manager.
	 */
	public ParticipantCVO getGroupManagerCVO() {
		return groupManagerCVO;
	}

	/**
	 * Sets the participant group manager.
	 * @param groupManagerCVO ParticipantCVO maybe a group manager
	 */
	public void setGroupManagerCVO(ParticipantCVO groupManagerCVO) {
		this.groupManagerCVO = groupManagerCVO;
	}
	
	/** Kurzform für getGroupManagerCVO()*/
	public ParticipantCVO getGroupManager() { 
	    return getGroupManagerCVO();
	}

	
    /**
     * @return The ID of the accompanied participant if the current is a companion.
     */
    @Override
    public Long getCompanionOfPK() {
    	// The key comes from the VO. The matching CVO, if loaded, is kept in
    	// accompaniedParticipantCVO.
    	return getParticipantVO().getCompanionOfPK();
    }

    @Override
    public boolean isCompanion() {
    	return getParticipantVO().isCompanion();
    }

    public ParticipantCVO getAccompaniedParticipantCVO() {
    	return accompaniedParticipantCVO;
    }

    public void setAccompaniedParticipantCVO(ParticipantCVO accompaniedParticipantCVO) {
    	this.accompaniedParticipantCVO = accompaniedParticipantCVO;
    }
    
    public ParticipantCVO getAccompaniedParticipant() {
    	// Returns the field directly, exactly as getAccompaniedParticipantCVO does.
    	return accompaniedParticipantCVO;
    }
    
    
	/**
	 * Holds the voucher list once getVoucherList has built it. Nothing in this class clears it, so
	 * bookings set after the first successful call do not change the vouchers returned.
	 */
	private List<VoucherCVO> voucherCVOs = null;
	
	/**
	 * Collect all vouchers of this participant from his bookings 
	 */

	public List<VoucherCVO> getVoucherList() {

		// The list is built on the first call and cached in voucherCVOs. Later calls return that
		// same list without looking at the programme bookings again. It is null while no
		// programme bookings are loaded.
		if ( voucherCVOs == null && programmeBookingCVOs != null ) {
			voucherCVOs = new ArrayList<>();
			
			// Sorting a copy leaves the order of the stored booking list as it was.
			List<ProgrammeBookingCVO> sortedProgrammeBookingCVOs = new ArrayList<>( getProgrammeBookingCVOs() );
			
			// The comparator's name says it orders by programme point position, so vouchers follow
			// that order rather than the order the bookings were set in.
			Collections.sort(sortedProgrammeBookingCVOs, ProgrammeBookingCVO_ProgrammePointPosition_Comparator.getInstance());

			for ( ProgrammeBookingCVO programmeBookingCVO : sortedProgrammeBookingCVOs) {
				
				// For all active bookings, which belong to this participant, collect all vouchers
				if (!programmeBookingCVO.getProgrammeBookingVO().isCanceled()
						&& !programmeBookingCVO.getProgrammeBookingVO().isWaitList()
						&& programmeBookingCVO.getProgrammeBookingVO().getBenefitRecipientPK().equals(this.getId())) {
					
					// Every active own booking must have its offering and that offering's
					// programme point loaded; otherwise this line throws.
					ProgrammePointCVO programmePointCVO = programmeBookingCVO.getProgrammeOfferingCVO().getProgrammePointCVO();
	
					// Each programme point has voucher text slots 1 to 5, and every non-null slot
					// becomes one voucher. Example: texts in slots 2 and 4 give two vouchers, in
					// that order.
					for ( int i = 1; i <=5; i++ ) {
						if ( programmePointCVO.getVoucherText(i) != null ) {
							VoucherCVO voucherCVO = new VoucherCVO( programmePointCVO.getVoucherText(i), programmePointCVO, programmeBookingCVO.getProgrammeOfferingCVO() );
							voucherCVOs.add(voucherCVO);
						}
					}
				}
			}
		}
		
		
		return voucherCVOs;
	}
	/**
	 * @param index index in the voucher list
	 * @return the voucher at the index or null
	 */
	public VoucherCVO getVoucher(int index) {
		
		VoucherCVO voucherCVO = null;
		
		List<VoucherCVO> voucherList = getVoucherList();
		// The index is zero-based. An index at or past the end gives null, while a negative index
		// reaches get and throws IndexOutOfBoundsException.
		if ( voucherList != null && voucherList.size() > index ) {
			voucherCVO = voucherList.get(index);
		}
		
		return voucherCVO;
		
	}

	
	@Override
	public String toString() { 
		StringBuilder b = new StringBuilder();
		b.append(ParticipantCVO.class.getSimpleName());
		// Only the VO is printed. None of the related bookings, badges or labels appear.
		b.append( " [participantVO=\n" ); 
		b.append( getParticipantVO().toString() );
		b.append( "\n]" );
		
		return b.toString();
    }

	@Override
	public ParticipantCVO clone() {
		// Only the two LanguageString labels get their own copies here. Every other field keeps
		// whatever super.clone gives it.
		ParticipantCVO clone = (ParticipantCVO) super.clone();
		if ( participantState != null ) {
			clone.participantState = participantState.clone();
		}
		if ( participantType != null ) {
			clone.participantType = participantType.clone();
		}
		return clone;
	}
	
	
	//######################################################################################
	//
	//       D E P R E C A T E D
	//
	//######################################################################################

	/** 
	 * @deprecated use getParticipantTypeId() instead.
	 */
	@Deprecated
	public String getParticipantTypeID() {
		// A null type key gives the text "null".
		return String.valueOf( getParticipantTypePK() );
	}

	/**
	 * @deprecated use getParticipantStateId() instead.
	 */
	@Deprecated
	public String getParticipantStateID() {
		return String.valueOf( getStatePK() );
	}
	
    /**
     * Returns a list of all programme bookings this participant has booked.
     * @param withZeroCancelations Indicate whether programme bookings with total amount zero which are canceled are 
     * returned or not. 
     * @return List of all programme bookings
     * @deprecated Do you really need 0-total canceled bookings?
     */
    @Deprecated
    public List<ProgrammeBookingCVO> getProgrammeBookingList(boolean withZeroCancelations) {
    	List<ProgrammeBookingCVO> result = null;

    	// With true, the stored field itself is returned unfiltered. With false, a new list drops
    	// cancelled bookings whose booking is zero. Neither branch filters by recipient or
    	// waitlist.
    	if (withZeroCancelations) {
    		result = programmeBookingCVOs;
    	}
    	else {
    		if (programmeBookingCVOs != null) {
    			result = CollectionsHelper.createArrayList(programmeBookingCVOs.size());

    			for (ProgrammeBookingCVO programmeBookingCVO : programmeBookingCVOs) {
    				// A booking is dropped only when both conditions hold. A cancelled booking
    				// with a non-zero amount is kept.
    				if ( programmeBookingCVO.isCanceled() && programmeBookingCVO.getBookingVO().isZero() ) {
    					// skip
    				}
    				else {
    					result.add(programmeBookingCVO);
    				}
    			}
    		}
    	}

        return result;
    }

    /**
     * Returns a list of all programme bookings this participant has booked BUT NOT CANCELED.
     * @return List of uncanceled programme bookings.
     * @deprecated Use the method canceled() of a boooking instead.
     */
    @Deprecated
	public List<ProgrammeBookingCVO> getUncanceledProgrammeBookingList() {
		List<ProgrammeBookingCVO> result = null;
		if (programmeBookingCVOs != null) {
			// Filters only on cancellation. Bookings for other recipients and waitlisted bookings
			// stay in the list.
			result = CollectionsHelper.createArrayList(programmeBookingCVOs.size());
			for (ProgrammeBookingCVO programmeBookingCVO : programmeBookingCVOs) {
				if ( !programmeBookingCVO.isCanceled() ) {
					result.add(programmeBookingCVO);
				} 
			}
		}
		return result;
	}

    /**
     * Test method to check whether a participant has booked a programme point. Wait list bookings and
     * canceled bookings are not considered.
     * @param id ID of the programme point to check
     * @return true if the ID is found, false if the ID isn't found, null if the participant has no bookings 
     * @deprecated Use hasProgrammeOffering or hasProgrammePoint instead.
     */
    @Deprecated
    public Boolean hasProgrammePoint(long id, boolean ignoreWaitlist) {
    	Boolean result = null;

    	List<ProgrammeBookingCVO> programmeBookingList = getProgrammeBookingList();
    	if (programmeBookingList != null) {
    		// Starts as FALSE once a filtered list exists, so it becomes TRUE only when an
    		// offering points at the given programme point.
    		result = Boolean.FALSE;
    		for ( ProgrammeBookingCVO programmeBookingCVO : programmeBookingList ) {
    			if (ignoreWaitlist && programmeBookingCVO.isWaitList()) {
    				// skip
    			} else {
    				ProgrammeOfferingCVO programmeOfferingCVO = programmeBookingCVO.getProgrammeOfferingCVO();

    				if (programmeOfferingCVO != null) {
    					Long ppPK = programmeOfferingCVO.getProgrammeOfferingVO().getProgrammePointPK();
    					// The programme point key of each loaded offering must be non-null,
    					// because it is unboxed here.
    					if (ppPK.longValue() == id) {
    						result = true;
    						break;
    					}
    				}
    			}
    		}
    		
    	}

    	return result;
    }


    /**
     * Test method to check whether a participant has booked a programme point. Wait list bookings and
     * canceled bookings are not considered.
     * @param programmePointName the name of the programme point to check
     * @return true if the name is found, false if the name isn't found, null if the participant has no bookings 
     * @deprecated Use hasProgrammeOffering or hasProgrammePoint instead.
     */
    @Deprecated
    public Boolean hasProgrammePoint(String programmePointName, boolean ignoreWaitlist) {
    	Boolean result = null;

    	List<ProgrammeBookingCVO> programmeBookingList = getProgrammeBookingList();
    	// A null name or unloaded bookings give null. Otherwise the answer starts as FALSE.
    	if ( programmePointName != null && programmeBookingList != null) {
    		result = Boolean.FALSE;
    		for (ProgrammeBookingCVO programmeBookingCVO : programmeBookingList) {
    			if (ignoreWaitlist && programmeBookingCVO.isWaitList()) {
    				// skip
    			} else {
    				ProgrammeOfferingCVO programmeOfferingCVO = programmeBookingCVO.getProgrammeOfferingCVO();
    				if (programmeOfferingCVO != null) {
    					ProgrammePointCVO programmePointCVO = programmeOfferingCVO.getProgrammePointCVO();
    					if (programmePointCVO != null) {
    						LanguageString name = programmePointCVO.getVO().getName();
    						// Matched with containsString against the point's name. Bookings
    						// without a loaded offering or point are skipped.
    						if ( name.containsString(programmePointName) ) {
    							result = true;
    							break;
    						}
    					}
    				}    				
    			}
    		}
    	}

    	return result;
    }

    /**
     * Returns a list of all hotel bookings this participant has booked.
     * @param withZeroCancelations Indicate whether hotel bookings with total amount zero which are canceled are 
     * returned or not. 
     * @return List of all hotel bookings
     * @deprecated Do you really need 0-total canceled bookings?
     */
    @Deprecated
    public List<HotelBookingCVO> getHotelBookingList(boolean withZeroCancelations) {
    	List<HotelBookingCVO> result = null;

    	// The same rule as the programme variant: true returns the field itself, and false drops
    	// cancelled bookings whose booking is zero.
    	if (withZeroCancelations) {
    		result = getHotelBookingCVOs();
    	}
    	else {
    		if (hotelBookingCVOs != null) {
    			result = CollectionsHelper.createArrayList( hotelBookingCVOs.size() );

    			for (HotelBookingCVO hotelBookingCVO : hotelBookingCVOs) {
    				if ( hotelBookingCVO.isCanceled() && hotelBookingCVO.getBookingVO().isZero() ) {
    					// skip
    				}
    				else {
    					result.add(hotelBookingCVO);
    				}
    			}
    		}
    	}

    	return result;
    	
    }
    
    /**
     * Returns a list of all hotel bookings this participant has booked BUT NOT CANCELED.
     * @return List of uncanceled hotel bookings.
     * @deprecated Use the method canceled() of a boooking instead.
     */
    @Deprecated
    public List<HotelBookingCVO> getUncanceledHotelBookingList() {
        List<HotelBookingCVO> result = null;
        // Filters only on cancellation; recipient membership is not checked here.
        if (hotelBookingCVOs != null) {
        	result = CollectionsHelper.createArrayList(hotelBookingCVOs.size());
        	for (HotelBookingCVO hotelBookingCVO : hotelBookingCVOs) {
        		if ( !hotelBookingCVO.isCanceled() ) {
        			result.add(hotelBookingCVO);
        		} 
        	}
        }
        return result;
    }

	@Deprecated
	public BigDecimal getProgrammeOpenAmount() {
		BigDecimal openAmount = null;

		if (programmeBookingCVOs != null) {
		    openAmount = BigDecimal.ZERO;
		    // Adds the open amounts of all bookings as plain numbers, whatever their currency,
		    // recipient or waitlist state. This differs from getProgrammeOpenAmount(String).
		    for (ProgrammeBookingCVO programmeBookingCVO : programmeBookingCVOs) {
				openAmount = openAmount.add( programmeBookingCVO.getOpenAmount() );
			}
		}

		return openAmount;
	}
	
	@Deprecated
	public BigDecimal getHotelOpenAmount() {
		BigDecimal openAmount = null;

		if (hotelBookingCVOs != null) {
			openAmount = BigDecimal.ZERO;

			// Adds every hotel booking's open amount regardless of currency or recipient, like the
			// programme variant above.
			for (HotelBookingCVO hotelBookingCVO : hotelBookingCVOs) {
				openAmount = openAmount.add( hotelBookingCVO.getOpenAmount() );
			}
		}
		
		return openAmount;
	}

    @Deprecated
    public BigDecimal getOpenAmount() {
    	BigDecimal openAmount = null;
    	
    	// Both lists must be loaded; otherwise the result is null. If they are, all programme and
    	// hotel open amounts are added without any filtering.
    	if (programmeBookingCVOs != null && hotelBookingCVOs != null) {
    		openAmount = BigDecimal.ZERO;
    		for (ProgrammeBookingCVO programmeBookingCVO : programmeBookingCVOs) {
    			openAmount = openAmount.add( programmeBookingCVO.getOpenAmount() );
    		}
    		for (HotelBookingCVO hotelBookingCVO : hotelBookingCVOs) {
    			openAmount = openAmount.add( hotelBookingCVO.getOpenAmount() );
    		}
    	}

        return openAmount;
    }
    
	@Deprecated
	public Boolean hasOpenAmount() {
		Boolean result = null;
		
		BigDecimal programmeOpenAmount = getProgrammeOpenAmount();
		BigDecimal hotelOpenAmount = getHotelOpenAmount();
		
		// Null when either booking list is not loaded. Otherwise TRUE only when the summed open
		// amounts are above zero.
		if (programmeOpenAmount != null && hotelOpenAmount != null) {
			BigDecimal total = programmeOpenAmount.add(hotelOpenAmount);
			result = total.signum() > 0;
		}
		
		return result;
	}
	
	
	@Deprecated
	public Boolean hasInvoice() {
		// This and the following deprecated accountancy methods return null when accountancy is
		// not set and otherwise delegate to it unchanged.
		if (accountancyCVO != null) {
			return accountancyCVO.hasInvoice();
		}
		return null;
	}
	
	@Deprecated
	public Boolean hasUnpaidInvoices() {
		if (accountancyCVO != null) {
			return accountancyCVO.hasUnpaidInvoices();
		}
		return null;
	}
	
	@Deprecated
	public Boolean hasPayment() {
		if (accountancyCVO != null) {
			return accountancyCVO.hasPayment();
		}
		return null;
	}

	@Deprecated
	public CurrencyAmount getInvoiceTotal(String currency) {
		if (accountancyCVO != null) {
			return accountancyCVO.getInvoiceTotal(currency);
		}
		return null;
	}

	@Deprecated
	public CurrencyAmount getPaymentTotal(String currency) {
		if (accountancyCVO != null) {
			return accountancyCVO.getPaymentTotal(currency);
		}
		return null;
	}

	@Deprecated
	public CurrencyAmount getInvoiceOpenAmount(String currency) {
		if (accountancyCVO != null) {
			return accountancyCVO.getInvoiceOpenAmount(currency);
		}
		return null;
	}

	
}
