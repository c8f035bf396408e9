package com.gallabex.messeinfo.contact.data;

import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.hotel.data.HotelNoteCVO;
import com.gallabex.messeinfo.hotel.data.HotelNoteCVO_Hotel_FirstBenefitRecipient_Comparator;
import com.gallabex.messeinfo.invoice.data.AccountancyCVO;
import com.gallabex.messeinfo.invoice.data.BookingCVO;
import com.gallabex.messeinfo.invoice.data.BookingNoteCVO;
import com.gallabex.messeinfo.invoice.data.BookingVO;
import com.gallabex.messeinfo.participant.data.EventCVO;
import com.gallabex.messeinfo.participant.data.ParticipantCVO;
import com.gallabex.messeinfo.participant.data.ProgrammeNoteCVO;
import com.gallabex.report.od.ODList;
import com.gallabex.report.od.ODRecord;
import com.gallabex.time.I18NDate;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.CurrencyAmount;
import com.gallabex.util.MapHelper;
import com.gallabex.util.TypeHelper;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Note for a recipient, holding its programme notes and hotel notes.
 * 
 * Contains all info needed to display a note
 *  
 */
public class NoteCVO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Defaults to the time this object was created.
	 */
	protected Date day = new Date();

	protected ParticipantCVO recipientCVO;

	protected List<ProgrammeNoteCVO> programmeNoteCVOs;
	protected List<HotelNoteCVO> hotelNoteCVOs;
	protected EventCVO eventCVO;

	protected Map<Long,AbstractPersonVO> abstractPersonMap;
	

	/**
	 * Creates a group of booking notes from the supplied original booking notes.
	 * A note which is {@link BookingNoteCVO#isGroupable(BookingNoteCVO) "groupable"} with an
	 * already grouped note increments the count of that note, otherwise a clone of it is added.
	 * 
	 * @param bookingNoteCVOs
	 * @return
	 */
	public static List<BookingNoteCVO> group(List<BookingNoteCVO> bookingNoteCVOs) {
		// Entries of the result are clones. incCount() is only ever called on entries of the
		// result list, never on an element of bookingNoteCVOs itself. Groups appear in the order
		// of their first member. For example, input A, B, A2, where A2 is groupable with A, gives
		// [clone of A with its count incremented once, clone of B]. The input must not be null.
		// The work grows with the number of notes times the number of groups.
		List<BookingNoteCVO> groupBookingNoteCVOs = new ArrayList<>(bookingNoteCVOs.size());
		for (BookingNoteCVO bookingNoteCVO : bookingNoteCVOs) {
			boolean grouped = false;
			for (BookingNoteCVO groupBookingNoteCVO : groupBookingNoteCVOs) {
				// The incoming note is the receiver and the existing group is the argument, so
				// keep this order if isGroupable is not symmetric. The first matching group
				// absorbs the note and no later group is tried.
				if (bookingNoteCVO.isGroupable(groupBookingNoteCVO)) {
					grouped = true;
					groupBookingNoteCVO.incCount();
					break;
				}
			}
			if (!grouped) {
				BookingNoteCVO clone = bookingNoteCVO.clone();
				groupBookingNoteCVOs.add(clone);
			}
		}
		return groupBookingNoteCVOs;
	}

	/**
	 * Null until an order is chosen or a programme list is first built.
	 */
	protected Comparator<ProgrammeNoteCVO> programmeNoteComparator = null;

	/**
	 * <p>Returns the comparator which is applied to {@link ProgrammeNoteCVO} objects. If none is set yet, the notes are ordered by the position of the programme point.</p>
	 * @return
	 */
	protected Comparator<ProgrammeNoteCVO> getProgrammeNoteComparator() {
		// Choosing the default here also re-sorts any lists that are already built.
		if (programmeNoteComparator == null) {
			orderByPP();
		}
		return programmeNoteComparator;
	}

	/**
	 * Ordering all programme-notes by the position of the programme-point
	 */
	public void orderByPP() {
		// Choosing an order after lists have been built re-sorts them in place. A caller already
		// holding a returned list sees it reordered.
		programmeNoteComparator = ProgrammeNoteCVO_ProgrammePointPosition_Comparator
				.getInstance();
		orderExistingProgrammeNoteLists();
	}

	/**
	 * Ordering all programme-notes by participant type
	 */
	public void orderByPT() {
		// Requires eventCVO to be set; otherwise this throws NullPointerException.
		List<Long> participantTypePKs = eventCVO.getParticipantTypePKs();
		programmeNoteComparator = ProgrammeNoteCVO_ParticipantType_Comparator.getInstance(participantTypePKs);
		orderExistingProgrammeNoteLists();
	}

	/**
	 * Only lists that are already built are re-sorted. Lists built later are sorted with the
	 * current comparator on their first call, so both paths end in the same order.
	 */
	private void orderExistingProgrammeNoteLists() {
		// sort existing lists
		if (programmeAddNoteCVOs != null) {
			Collections.sort(programmeAddNoteCVOs, programmeNoteComparator);
		}
		if (programmeRemoveNoteCVOs != null) {
			Collections.sort(programmeRemoveNoteCVOs, programmeNoteComparator);
		}
		if (programmeInfoNoteCVOs != null) {
			Collections.sort(programmeInfoNoteCVOs, programmeNoteComparator);
		}
		if (programmeChangeBenRecipNoteCVOs != null) {
			Collections.sort(programmeChangeBenRecipNoteCVOs, programmeNoteComparator);
		}
		if (programmeWaitListNoteCVOs != null) {
			Collections.sort(programmeWaitListNoteCVOs, programmeNoteComparator);
		}
	}

	/**
	 * <p>Returns the comparator which is applied to {@link HotelNoteCVO} objects.</p>
	 * @return
	 */
	protected Comparator<HotelNoteCVO> getHotelNoteComparator() {
		// Hotel notes have one fixed order that orderByPP and orderByPT do not change.
		return HotelNoteCVO_Hotel_FirstBenefitRecipient_Comparator.getInstance();
	}

	public Date getDay() {
		return this.day;
	}

	public ParticipantCVO getRecipientCVO() {
		return this.recipientCVO;
	}

	/**
	 * Null when no recipient is set.
	 */
	public Long getRecipientPK() {
		if (this.recipientCVO != null) {
			return this.recipientCVO.getParticipantVO().getID();
		} else {
			return null;
		}
	}

	/**
	 * <p>Returns the event PK or <code>null</code> if it is missing.
	 * @return
	 */
	public Long getEventPK() {
		Long eventPK = null;
		// eventCVO takes precedence and the recipient's event id is the fallback. The result is
		// null only when both are missing.
		if (this.eventCVO != null) {
			eventPK = this.eventCVO.getEventVO().getID();
		} else if (this.recipientCVO != null) {
			eventPK = this.recipientCVO.getParticipantVO().getEventId();
		}
		return eventPK;
	}

	/**
	 * <p>Returns the embedded {@link EventCVO}, which may be <code>null</code>.</p>
	 * @return
	 */
	public EventCVO getEventCVO() {
		return eventCVO;
	}

	public List<ProgrammeNoteCVO> getProgrammeNoteCVOs() {
		return this.programmeNoteCVOs;
	}

	public List<HotelNoteCVO> getHotelNoteCVOs() {
		return this.hotelNoteCVOs;
	}

	/**
	 * Cache for getProgrammeAddNoteCVOs(); null means not yet built. Like the other cached lists,
	 * setProgrammeNoteCVOs() does not reset it. None of these fields is transient, so a built list
	 * is serialized with the object.
	 */
	private  List<ProgrammeNoteCVO> programmeAddNoteCVOs = null;

	/**
	 * Returns all programme add notes (all ProgrammeNoteCVO.isAdd() are true)
	 * @return
	 */
	public  List<ProgrammeNoteCVO> getProgrammeAddNoteCVOs() {
		// Built on the first call and cached. Later changes to the programme notes are not picked
		// up. The returned list is the cached instance, so changes a caller makes to it show up in
		// later calls and in the totals derived from it.
		if (programmeAddNoteCVOs == null) {
			programmeAddNoteCVOs = new ArrayList<ProgrammeNoteCVO>();
			for (ProgrammeNoteCVO programmeNoteCVO : getProgrammeNoteCVOs()) {
				if (programmeNoteCVO.isAdd()) {
					programmeAddNoteCVOs.add(programmeNoteCVO);
				}
			}
			// Sorted with the comparator in force at this moment. If no order has been chosen,
			// this defaults to programme-point position.
			Collections.sort(programmeAddNoteCVOs, getProgrammeNoteComparator());
		}
		return programmeAddNoteCVOs;
	}

	public  ODList getDayList() {
		// one record per day with the keys ppDay and dayProgrammeNoteList
		ODList dayRecordList = new ODList();

		// get add notes
		List<ProgrammeNoteCVO> programmeNoteCVOs = getProgrammeAddNoteCVOs();

		// put all given days in map
		Map<I18NDate, List<ProgrammeNoteCVO>> dayMap = MapHelper.createHashMap(20);
		// Notes whose start time is null are left out of every day. The remaining notes are
		// grouped by the day of their start time.
		for (final ProgrammeNoteCVO programmeNoteCVO : programmeNoteCVOs) {

			ZonedDateTime startTime = TypeHelper.toZonedDateTime(programmeNoteCVO
					.getStartTime());
			if (startTime != null) {
				I18NDate day = I18NDate.from(startTime);
				List<ProgrammeNoteCVO> list = dayMap.get(day);
				if (list == null) {
					list = CollectionsHelper.createArrayList();
					dayMap.put(day, list);
				}
				list.add(programmeNoteCVO);
			}
		}

		// sort days
		List<I18NDate> dayList = CollectionsHelper.createArrayList(dayMap.keySet());
		// Days are in ascending order. Within a day, notes are ordered by start time, regardless
		// of the comparator chosen with orderByPP or orderByPT.
		Collections.sort(dayList);

		// create list
		for (final I18NDate day : dayList) {
			// Each day list is a new list built in this method, so sorting it leaves the cached
			// add list in its comparator order.
			List<ProgrammeNoteCVO> list = dayMap.get(day);
			// sort list of programme notes per day
			Collections.sort(list,
					ProgrammeNoteCVO_ProgrammePointStartTime_Comparator.getInstance());
			// create dayRecord
			ODRecord dayRecord = new ODRecord();
			// Each record holds the day under "ppDay" and its notes under "dayProgrammeNoteList".
			// Readers of the record look values up by these keys.
			dayRecord.put("ppDay", day);
			dayRecord.put("dayProgrammeNoteList", list);
			// add record
			dayRecordList.add(dayRecord);
		}

		// done
		return dayRecordList;
	}

	private  List<ProgrammeNoteCVO> programmeRemoveNoteCVOs = null;

	/**
	 * Returns all programme remove notes (all ProgrammeNoteCVO.isRemove() are true)
	 * @return
	 */
	public  List<ProgrammeNoteCVO> getProgrammeRemoveNoteCVOs() {
		if (programmeRemoveNoteCVOs == null) {
			programmeRemoveNoteCVOs = new ArrayList<ProgrammeNoteCVO>();
			for (ProgrammeNoteCVO programmeNoteCVO : getProgrammeNoteCVOs()) {
				if (programmeNoteCVO.isRemove()) {
					programmeRemoveNoteCVOs.add(programmeNoteCVO);
				}
			}
			Collections.sort(programmeRemoveNoteCVOs, getProgrammeNoteComparator());
		}
		return programmeRemoveNoteCVOs;
	}

	private  List<ProgrammeNoteCVO> programmeInfoNoteCVOs = null;

	/**
	 * Returns all programme info notes (all ProgrammeNoteCVO.isInfoNote() are true)
	 * @return
	 */
	public  List<ProgrammeNoteCVO> getProgrammeInfoNoteCVOs() {
		if (programmeInfoNoteCVOs == null) {
			programmeInfoNoteCVOs = new ArrayList<ProgrammeNoteCVO>();
			for (ProgrammeNoteCVO programmeNoteCVO : getProgrammeNoteCVOs()) {
				if (programmeNoteCVO.isInfoNote()) {
					programmeInfoNoteCVOs.add(programmeNoteCVO);
				}
			}
			Collections.sort(programmeInfoNoteCVOs, getProgrammeNoteComparator());
		}
		return programmeInfoNoteCVOs;
	}

	private  List<ProgrammeNoteCVO> programmeChangeBenRecipNoteCVOs = null;

	/**
	 * Returns all programme notes where ProgrammeNoteCVO.isInvoiceRecipient()
	 * is true and ProgrammeNoteCVO.isChangeBenefitRecipientNote() is true
	 * 
	 * @return
	 */
	public  List<ProgrammeNoteCVO> getProgrammeChangeBenRecipNoteCVOs() {
		if (programmeChangeBenRecipNoteCVOs == null) {
			programmeChangeBenRecipNoteCVOs = new ArrayList<ProgrammeNoteCVO>();
			for (ProgrammeNoteCVO programmeNoteCVO : getProgrammeNoteCVOs()) {
				// take only invoice recipients
				if (programmeNoteCVO.isChangeBenefitRecipientNote()
						&& programmeNoteCVO.isInvoiceRecipient()) {
					programmeChangeBenRecipNoteCVOs.add(programmeNoteCVO);
				}
			}
			Collections.sort(programmeChangeBenRecipNoteCVOs, getProgrammeNoteComparator());
		}
		return programmeChangeBenRecipNoteCVOs;
	}

	/**
	 * Shared by every instance and unmodifiable, so adding to it throws
	 * UnsupportedOperationException.
	 */
	private static List<ProgrammeNoteCVO> emptyList = Collections.unmodifiableList(new ArrayList<ProgrammeNoteCVO>(0));

	/**
	 * Always empty. As a result, every programme change-time total, such as
	 * getProgrammeChangeTimeNotesTotalBrutto(), returns null.
	 */
	public  List<ProgrammeNoteCVO> getProgrammeChangeTimeNoteCVOs() {
		// no matching notes
		return emptyList;
	}

	/**
	 * Always empty, so every programme change-offering total returns null.
	 */
	public  List<ProgrammeNoteCVO> getProgrammeChangeOfferingNoteCVOs() {
		// no matching notes
		return emptyList;
	}

	private  List<ProgrammeNoteCVO> programmeWaitListNoteCVOs = null;

	/**
	 * Returns all programme notes where ProgrammeNoteCVO.isWaitListNote() is true
	 * @return
	 */
	public  List<ProgrammeNoteCVO> getProgrammeWaitListNoteCVOs() {
		if (programmeWaitListNoteCVOs == null) {
			programmeWaitListNoteCVOs = new ArrayList<ProgrammeNoteCVO>();
			for (ProgrammeNoteCVO programmeNoteCVO : getProgrammeNoteCVOs()) {
				if (programmeNoteCVO.isWaitListNote()) {
					programmeWaitListNoteCVOs.add(programmeNoteCVO);
				}
			}
			Collections.sort(programmeWaitListNoteCVOs, getProgrammeNoteComparator());
		}
		return programmeWaitListNoteCVOs;
	}

	private  List<HotelNoteCVO> hotelAddNoteCVOs = null;

	public  List<HotelNoteCVO> getHotelAddNoteCVOs() {
		if (hotelAddNoteCVOs == null) {
			hotelAddNoteCVOs = new ArrayList<HotelNoteCVO>();
			// Cached on the first call like the programme lists, with the same rules: later
			// changes to the hotel notes are not seen, and the returned list is the cached
			// instance.
			for (HotelNoteCVO hotelNoteCVO : getHotelNoteCVOs()) {
				if (hotelNoteCVO.isAdd()) {
					hotelAddNoteCVOs.add(hotelNoteCVO);
				}
			}
			Collections.sort(hotelAddNoteCVOs, getHotelNoteComparator());
		}
		return hotelAddNoteCVOs;
	}

	private  List<HotelNoteCVO> hotelRemoveNoteCVOs = null;

	public  List<HotelNoteCVO> getHotelRemoveNoteCVOs() {
		if (hotelRemoveNoteCVOs == null) {
			hotelRemoveNoteCVOs = new ArrayList<HotelNoteCVO>();
			for (HotelNoteCVO hotelNoteCVO : getHotelNoteCVOs()) {
				if (hotelNoteCVO.isRemove()) {
					hotelRemoveNoteCVOs.add(hotelNoteCVO);
				}
			}
			Collections.sort(hotelRemoveNoteCVOs, getHotelNoteComparator());
		}
		return hotelRemoveNoteCVOs;
	}

	private  List<HotelNoteCVO> hotelInfoNoteCVOs = null;

	/**
	 * Returns all hotel info-notes (all HotelNoteCVO.isInfoNote() are true)
	 * where HotelNoteCVO.isBenefitRecipient() is also true
	 * @return
	 */
	public  List<HotelNoteCVO> getHotelInfoNoteCVOs() {
		if (hotelInfoNoteCVOs == null) {
			hotelInfoNoteCVOs = new ArrayList<HotelNoteCVO>();
			// The benefit-recipient test applies to hotel info notes only;
			// getProgrammeInfoNoteCVOs() has no such test.
			for (HotelNoteCVO hotelNoteCVO : getHotelNoteCVOs()) {
				// take only benefit recipients
				if (hotelNoteCVO.isInfoNote() && hotelNoteCVO.isBenefitRecipient()) {
					hotelInfoNoteCVOs.add(hotelNoteCVO);
				}
			}
			Collections.sort(hotelInfoNoteCVOs, getHotelNoteComparator());
		}
		return hotelInfoNoteCVOs;
	}

	private  List<HotelNoteCVO> hotelChangeBenRecipNoteCVOs = null;

	/**
	 * Returns all hotel notes where HotelNoteCVO.isInvoiceRecipient()
	 * is true and HotelNoteCVO.isChangeBenefitRecipientNote() is true
	 * 
	 * @return
	 */
	public  List<HotelNoteCVO> getHotelChangeBenRecipNoteCVOs() {
		if (hotelChangeBenRecipNoteCVOs == null) {
			hotelChangeBenRecipNoteCVOs = new ArrayList<HotelNoteCVO>();
			for (HotelNoteCVO hotelNoteCVO : getHotelNoteCVOs()) {
				// take only invoice recipients
				if (hotelNoteCVO.isChangeBenefitRecipientNote()
						&& hotelNoteCVO.isInvoiceRecipient()) {
					hotelChangeBenRecipNoteCVOs.add(hotelNoteCVO);
				}
			}
			Collections.sort(hotelChangeBenRecipNoteCVOs, getHotelNoteComparator());
		}
		return hotelChangeBenRecipNoteCVOs;
	}

	private  List<HotelNoteCVO> hotelChangeTimeNoteCVOs = null;

	/**
	 * Returns all hotel change-time notes (all HotelNoteCVO.isChangeTimeNote() are
	 * true)
	 * @return
	 */
	public  List<HotelNoteCVO> getHotelChangeTimeNoteCVOs() {
		if (hotelChangeTimeNoteCVOs == null) {
			hotelChangeTimeNoteCVOs = new ArrayList<HotelNoteCVO>();
			for (HotelNoteCVO hotelNoteCVO : getHotelNoteCVOs()) {
				if (hotelNoteCVO.isChangeTimeNote()) {
					hotelChangeTimeNoteCVOs.add(hotelNoteCVO);
				}
			}
			Collections.sort(hotelChangeTimeNoteCVOs, getHotelNoteComparator());
		}
		return hotelChangeTimeNoteCVOs;
	}

	private  List<HotelNoteCVO> hotelChangeOfferingNoteCVOs = null;

	/**
	 * Returns all hotel change-offering notes (all HotelNoteCVO.isChangeOfferingNote() are
	 * true)
	 * @return
	 */
	public  List<HotelNoteCVO> getHotelChangeOfferingNoteCVOs() {
		if (hotelChangeOfferingNoteCVOs == null) {
			hotelChangeOfferingNoteCVOs = new ArrayList<HotelNoteCVO>();
			for (HotelNoteCVO hotelNoteCVO : getHotelNoteCVOs()) {
				if (hotelNoteCVO.isChangeOfferingNote()) {
					hotelChangeOfferingNoteCVOs.add(hotelNoteCVO);
				}
			}
			Collections.sort(hotelChangeOfferingNoteCVOs, getHotelNoteComparator());
		}
		return hotelChangeOfferingNoteCVOs;
	}

	/**
	 * Meaningful only after initContains() has run; each getter below calls it first.
	 */
	private boolean containsAddNotes = false;
	private boolean containsRemNotes = false;
	private boolean containsInfoNotes = false;
	private boolean containsChangeBenRecipNotes = false;
	private boolean containsChangeTimeNotes = false;
	private boolean containsChangeOfferingNotes = false;

	private boolean containsProgrammeAddNotes = false;
	private boolean containsProgrammeRemNotes = false;
	private boolean containsProgrammeInfoNotes = false;
	private boolean containsProgrammeChangeBenRecipNotes = false;

	// not yet defined
	private boolean containsProgrammeChangeTimeNotes = false;
	private boolean containsProgrammeChangeOfferingNotes = false;

	private boolean containsProgrammeWaitListNotes = false;

	private boolean containsHotelAddNotes = false;
	private boolean containsHotelRemNotes = false;
	private boolean containsHotelInfoNotes = false;
	private boolean containsHotelChangeBenRecipNotes = false;
	private boolean containsHotelChangeTimeNotes = false;
	private boolean containsHotelChangeOfferingNotes = false;

	private boolean containsOnlyAddNotes = false;
	private boolean containsOnlyRemNotes = false;
	private boolean containsOnlyInfoNotes = false;
	private boolean containsOnlyChangeBenRecipNotes = false;
	private boolean containsOnlyChangeTimeNotes = false;
	private boolean containsOnlyChangeOfferingNotes = false;

	private boolean containsOnlyProgrammeAddNotes = false;
	private boolean containsOnlyProgrammeRemNotes = false;
	private boolean containsOnlyProgrammeInfoNotes = false;
	private boolean containsOnlyProgrammeChangeBenRecipNotes = false;

	// not yet defined
	private boolean containsOnlyProgrammeChangeTimeNotes = false;
	private boolean containsOnlyProgrammeChangeOfferingNotes = false;

	private boolean containsOnlyHotelAddNotes = false;
	private boolean containsOnlyHotelRemNotes = false;
	private boolean containsOnlyHotelInfoNotes = false;
	private boolean containsOnlyHotelChangeBenRecipNotes = false;
	private boolean containsOnlyHotelChangeTimeNotes = false;
	private boolean containsOnlyHotelChangeOfferingNotes = false;

	/**
	 * Guards initContains() so the flags are computed once per instance.
	 */
	private boolean initContains = false;

	/**
	 * Computes every contains flag in a single pass and caches the result. Once initContains is
	 * true, later calls to setProgrammeNoteCVOs or setHotelNoteCVOs do not change any flag. Both
	 * note lists must be set before the first isContains... call, because both are iterated here.
	 */
	private void initContains() {
		if (initContains) {
			return;
		}
		initContains = true;

		// The else-if chain puts each note into one category only. A note with isAdd() true never
		// sets the remove, wait-list, info or change-beneficiary flags, even if those tests would
		// also be true. A wait-list note never sets the info or change-beneficiary flags. The
		// filtered getters test each condition on its own, so one note can appear in several lists
		// but is counted once here.
		for (ProgrammeNoteCVO programmeNoteCVO : getProgrammeNoteCVOs()) {
			if (programmeNoteCVO.isAdd()) {
				containsProgrammeAddNotes = true;
			} else if (programmeNoteCVO.isRemove()) {
				containsProgrammeRemNotes = true;
			} else if (programmeNoteCVO.isWaitListNote()) {
				containsProgrammeWaitListNotes = true;
			} else {
				if (programmeNoteCVO.isInfoNote()) {
					containsProgrammeInfoNotes = true;
				}
				// Unlike getProgrammeChangeBenRecipNoteCVOs(), this does not test
				// isInvoiceRecipient(). The flag can therefore be true while that list is empty.
				if (programmeNoteCVO.isChangeBenefitRecipientNote()) {
					containsProgrammeChangeBenRecipNotes = true;
				}
			}
		}

		for (HotelNoteCVO hotelNoteCVO : getHotelNoteCVOs()) {
			if (hotelNoteCVO.isAdd()) {
				containsHotelAddNotes = true;
			} else if (hotelNoteCVO.isRemove()) {
				containsHotelRemNotes = true;
			} else {
				// Unlike getHotelInfoNoteCVOs(), this does not test isBenefitRecipient().
				// containsHotelInfoNotes can therefore be true while that list is empty.
				if (hotelNoteCVO.isInfoNote()) {
					containsHotelInfoNotes = true;
				}
				// Unlike getHotelChangeBenRecipNoteCVOs(), this does not test
				// isInvoiceRecipient().
				if (hotelNoteCVO.isChangeBenefitRecipientNote()) {
					containsHotelChangeBenRecipNotes = true;
				}
				if (hotelNoteCVO.isChangeTimeNote()) {
					containsHotelChangeTimeNotes = true;
				}
				if (hotelNoteCVO.isChangeOfferingNote()) {
					containsHotelChangeOfferingNotes = true;
				}
			}
		}

		// A combined contains-flag is true when either the programme notes or the hotel notes have
		// that category.
		containsAddNotes = containsProgrammeAddNotes || containsHotelAddNotes;
		containsRemNotes = containsProgrammeRemNotes || containsHotelRemNotes;
		containsInfoNotes = containsProgrammeInfoNotes || containsHotelInfoNotes;
		containsChangeBenRecipNotes = containsProgrammeChangeBenRecipNotes
				|| containsHotelChangeBenRecipNotes;
		containsChangeTimeNotes = containsProgrammeChangeTimeNotes
				|| containsHotelChangeTimeNotes;
		containsChangeOfferingNotes = containsProgrammeChangeOfferingNotes
				|| containsHotelChangeOfferingNotes;

		// An "only" flag needs its own category present and every other category of the same kind
		// absent. With no notes of a kind, all of that kind's only-flags are false. For programme
		// notes, wait-list notes count as another category.
		containsOnlyProgrammeAddNotes = containsProgrammeAddNotes
				&& !containsProgrammeRemNotes && !containsProgrammeInfoNotes
				&& !containsProgrammeChangeBenRecipNotes
				&& !containsProgrammeChangeTimeNotes
				&& !containsProgrammeChangeOfferingNotes
				&& !containsProgrammeWaitListNotes;
		containsOnlyProgrammeRemNotes = !containsProgrammeAddNotes
				&& containsProgrammeRemNotes && !containsProgrammeInfoNotes
				&& !containsProgrammeChangeBenRecipNotes
				&& !containsProgrammeChangeTimeNotes
				&& !containsProgrammeChangeOfferingNotes
				&& !containsProgrammeWaitListNotes;
		containsOnlyProgrammeInfoNotes = !containsProgrammeAddNotes
				&& !containsProgrammeRemNotes && containsProgrammeInfoNotes
				&& !containsProgrammeChangeBenRecipNotes
				&& !containsProgrammeChangeTimeNotes
				&& !containsProgrammeChangeOfferingNotes
				&& !containsProgrammeWaitListNotes;
		containsOnlyProgrammeChangeBenRecipNotes = !containsProgrammeAddNotes
				&& !containsProgrammeRemNotes && !containsProgrammeInfoNotes
				&& containsProgrammeChangeBenRecipNotes
				&& !containsProgrammeChangeTimeNotes
				&& !containsProgrammeChangeOfferingNotes
				&& !containsProgrammeWaitListNotes;
		containsOnlyProgrammeChangeTimeNotes = !containsProgrammeAddNotes
				&& !containsProgrammeRemNotes && !containsProgrammeInfoNotes
				&& !containsProgrammeChangeBenRecipNotes
				&& containsProgrammeChangeTimeNotes
				&& !containsProgrammeChangeOfferingNotes
				&& !containsProgrammeWaitListNotes;
		containsOnlyProgrammeChangeOfferingNotes = !containsProgrammeAddNotes
				&& !containsProgrammeRemNotes && !containsProgrammeInfoNotes
				&& !containsProgrammeChangeBenRecipNotes
				&& !containsProgrammeChangeTimeNotes
				&& containsProgrammeChangeOfferingNotes
				&& !containsProgrammeWaitListNotes;

		containsOnlyHotelAddNotes = containsHotelAddNotes
				&& !containsHotelRemNotes && !containsHotelInfoNotes
				&& !containsHotelChangeBenRecipNotes
				&& !containsHotelChangeTimeNotes
				&& !containsHotelChangeOfferingNotes;
		containsOnlyHotelRemNotes = !containsHotelAddNotes
				&& containsHotelRemNotes && !containsHotelInfoNotes
				&& !containsHotelChangeBenRecipNotes
				&& !containsHotelChangeTimeNotes
				&& !containsHotelChangeOfferingNotes;
		containsOnlyHotelInfoNotes = !containsHotelAddNotes
				&& !containsHotelRemNotes && containsHotelInfoNotes
				&& !containsHotelChangeBenRecipNotes
				&& !containsHotelChangeTimeNotes
				&& !containsHotelChangeOfferingNotes;
		containsOnlyHotelChangeBenRecipNotes = !containsHotelAddNotes
				&& !containsHotelRemNotes && !containsHotelInfoNotes
				&& containsHotelChangeBenRecipNotes
				&& !containsHotelChangeTimeNotes
				&& !containsHotelChangeOfferingNotes;
		containsOnlyHotelChangeTimeNotes = !containsHotelAddNotes
				&& !containsHotelRemNotes && !containsHotelInfoNotes
				&& !containsHotelChangeBenRecipNotes
				&& containsHotelChangeTimeNotes
				&& !containsHotelChangeOfferingNotes;
		containsOnlyHotelChangeOfferingNotes = !containsHotelAddNotes
				&& !containsHotelRemNotes && !containsHotelInfoNotes
				&& !containsHotelChangeBenRecipNotes
				&& !containsHotelChangeTimeNotes
				&& containsHotelChangeOfferingNotes;

		// Each combined only-flag is an OR of the per-kind results, not a test over all notes
		// together. For example, programme notes that are all add notes plus hotel notes with one
		// add and one remove still give containsOnlyAddNotes true.
		containsOnlyAddNotes = containsOnlyProgrammeAddNotes || containsOnlyHotelAddNotes;
		containsOnlyRemNotes = containsOnlyProgrammeRemNotes || containsOnlyHotelRemNotes;
		containsOnlyInfoNotes = containsOnlyProgrammeInfoNotes || containsOnlyHotelInfoNotes;
		containsOnlyChangeBenRecipNotes = containsOnlyProgrammeChangeBenRecipNotes
				|| containsOnlyHotelChangeBenRecipNotes;
		containsOnlyChangeTimeNotes = containsOnlyProgrammeChangeTimeNotes
				|| containsOnlyHotelChangeTimeNotes;
		containsOnlyChangeOfferingNotes = containsOnlyProgrammeChangeOfferingNotes
				|| containsOnlyHotelChangeOfferingNotes;
	}

	/**
	 * <p>
	 * Whether this note print-view contains add-notes
	 * (={@link ProgrammeNoteCVO#isAdd()} = <code>true</code>)
	 * @return
	 */
	public boolean isContainsAddNotes() {
		initContains();
		return containsAddNotes;
	}

	/**
	 * <p>
	 * Whether this note print-view contains remove-notes
	 * (={@link ProgrammeNoteCVO#isRemove()} = <code>true</code>)
	 * @return
	 */
	public boolean isContainsRemNotes() {
		initContains();
		return containsRemNotes;
	}

	/**
	 * <p>
	 * Whether this note print-view contains info-notes
	 * (={@link ProgrammeNoteCVO#isInfoNote()} = <code>true</code>)
	 * @return
	 */
	public boolean isContainsInfoNotes() {
		initContains();
		return containsInfoNotes;
	}

	/**
	 * <p>
	 * Whether this note print-view contains change-beneficiary-recipient-notes
	 * (={@link ProgrammeNoteCVO#isChangeBenefitRecipientNote()} = <code>true</code>)
	 * @return
	 */
	public boolean isContainsChangeBenRecipNotes() {
		initContains();
		return containsChangeBenRecipNotes;
	}

	/**
	 * Whether this note print-view contains change-time-notes (only hotel notes are determined).
	 */
	public boolean isContainsChangeTimeNotes() {
		initContains();
		return containsChangeTimeNotes;
	}

	/**
	 * Whether this note print-view contains change-offering-notes (only hotel notes are determined).
	 */
	public boolean isContainsChangeOfferingNotes() {
		initContains();
		return containsChangeOfferingNotes;
	}

	/**
	 * Contains add-programme-notes
	 * 
	 * @return
	 */
	public boolean isContainsProgrammeAddNotes() {
		initContains();
		return containsProgrammeAddNotes;
	}

	/**
	 * Contains remove-programme-notes
	 * 
	 * @return
	 */
	public boolean isContainsProgrammeRemNotes() {
		initContains();
		return containsProgrammeRemNotes;
	}

	/**
	 * Contains info-programme-notes
	 * 
	 * @return
	 */
	public boolean isContainsProgrammeInfoNotes() {
		initContains();
		return containsProgrammeInfoNotes;
	}

	/**
	 * Contains change-ben-recip-programme-notes
	 * 
	 * @return
	 */
	public boolean isContainsProgrammeChangeBenRecipNotes() {
		initContains();
		return containsProgrammeChangeBenRecipNotes;
	}

	/**
	 * By now not specified.
	 * @return
	 */
	public boolean isContainsProgrammeChangeTimeNotes() {
		initContains();
		return containsProgrammeChangeTimeNotes;
	}

	/**
	 * By now not specified.
	 * @return
	 */
	public boolean isContainsProgrammeChangeOfferingNotes() {
		initContains();
		return containsProgrammeChangeOfferingNotes;
	}

	/**
	 * Contains programme-notes for wait list
	 * 
	 * @return
	 */
	public boolean isContainsProgrammeWaitListNotes() {
		initContains();
		return containsProgrammeWaitListNotes;
	}

	/**
	 * Contains add-hotel-notes
	 * @return
	 */
	public boolean isContainsHotelAddNotes() {
		initContains();
		return containsHotelAddNotes;
	}

	/**
	 * Contains remove-hotel-notes
	 * @return
	 */
	public boolean isContainsHotelRemNotes() {
		initContains();
		return containsHotelRemNotes;
	}

	/**
	 * Contains info-hotel-notes
	 * @return
	 */
	public boolean isContainsHotelInfoNotes() {
		initContains();
		return containsHotelInfoNotes;
	}

	/**
	 * Contains change-benefit-recipient-hotel-notes
	 * @return
	 */
	public boolean isContainsHotelChangeBenRecipNotes() {
		initContains();
		return containsHotelChangeBenRecipNotes;
	}

	/**
	 * Contains change-time-hotel-notes
	 * @return
	 */
	public boolean isContainsHotelChangeTimeNotes() {
		initContains();
		return containsHotelChangeTimeNotes;
	}

	/**
	 * Contains change-offering-hotel-notes
	 * @return
	 */
	public boolean isContainsHotelChangeOfferingNotes() {
		initContains();
		return containsHotelChangeOfferingNotes;
	}

	/**
	 * <p>Whether the programme notes <b>or</b> the hotel notes of this note print-view contain only add-notes.</p>
	 * @return
	 */
	public boolean isContainsOnlyAddNotes() {
		initContains();
		return containsOnlyAddNotes;
	}

	/**
	 * <p>Whether the programme notes <b>or</b> the hotel notes of this note print-view contain only remove-notes.</p>
	 * @return
	 */
	public boolean isContainsOnlyRemNotes() {
		initContains();
		return containsOnlyRemNotes;
	}

	/**
	 * <p>Whether the programme notes <b>or</b> the hotel notes of this note print-view contain only info-notes.</p>
	 * @return
	 */
	public boolean isContainsOnlyInfoNotes() {
		initContains();
		return containsOnlyInfoNotes;
	}

	/**
	 * <p>Whether the programme notes <b>or</b> the hotel notes of this note print-view contain only change-beneficiary-recipient-notes.</p>
	 * @return
	 */
	public boolean isContainsOnlyChangeBenRecipNotes() {
		initContains();
		return containsOnlyChangeBenRecipNotes;
	}

	/**
	 * Whether the hotel notes contain only change-time-notes (programme notes are not determined).
	 * @return
	 */
	public boolean isContainsOnlyChangeTimeNotes() {
		initContains();
		return containsOnlyChangeTimeNotes;
	}

	/**
	 * Whether the hotel notes contain only change-offering-notes (programme notes are not determined).
	 * @return
	 */
	public boolean isContainsOnlyChangeOfferingNotes() {
		initContains();
		return containsOnlyChangeOfferingNotes;
	}

	/**
	 * Contains only add-programme-notes
	 * 
	 * @return
	 */
	public boolean isContainsOnlyProgrammeAddNotes() {
		initContains();
		return containsOnlyProgrammeAddNotes;
	}

	/**
	 * Contains only remove-programme-notes
	 * 
	 * @return
	 */
	public boolean isContainsOnlyProgrammeRemNotes() {
		initContains();
		return containsOnlyProgrammeRemNotes;
	}

	/**
	 * Contains only info-programme-notes
	 * 
	 * @return
	 */
	public boolean isContainsOnlyProgrammeInfoNotes() {
		initContains();
		return containsOnlyProgrammeInfoNotes;
	}

	/**
	 * Contains only change-ben-recip-programme-notes
	 * 
	 * @return
	 */
	public boolean isContainsOnlyProgrammeChangeBenRecipNotes() {
		initContains();
		return containsOnlyProgrammeChangeBenRecipNotes;
	}

	/**
	 * By now not specified.
	 * @return
	 */
	public boolean isContainsOnlyProgrammeChangeTimeNotes() {
		initContains();
		return containsOnlyProgrammeChangeTimeNotes;
	}

	/**
	 * By now not specified.
	 * @return
	 */
	public boolean isContainsOnlyProgrammeChangeOfferingNotes() {
		initContains();
		return containsOnlyProgrammeChangeOfferingNotes;
	}

	/**
	 * Contains only add-hotel-notes
	 * @return
	 */
	public boolean isContainsOnlyHotelAddNotes() {
		initContains();
		return containsOnlyHotelAddNotes;
	}

	/**
	 * Contains only remove-hotel-notes
	 * @return
	 */
	public boolean isContainsOnlyHotelRemNotes() {
		initContains();
		return containsOnlyHotelRemNotes;
	}

	/**
	 * Contains only info-hotel-notes
	 * @return
	 */
	public boolean isContainsOnlyHotelInfoNotes() {
		initContains();
		return containsOnlyHotelInfoNotes;
	}

	/**
	 * Contains only change-beneficiary-recipient-hotel-notes
	 * @return
	 */
	public boolean isContainsOnlyHotelChangeBenRecipNotes() {
		initContains();
		return containsOnlyHotelChangeBenRecipNotes;
	}

	/**
	 * Contains only change-time-hotel-notes
	 * @return
	 */
	public boolean isContainsOnlyHotelChangeTimeNotes() {
		initContains();
		return containsOnlyHotelChangeTimeNotes;
	}

	/**
	 * Contains only change-offering-hotel-notes
	 * @return
	 */
	public boolean isContainsOnlyHotelChangeOfferingNotes() {
		initContains();
		return containsOnlyHotelChangeOfferingNotes;
	}

	/**
	 * <p>Utility class method to add up the brutto amounts of the bookings
	 * of all given booking notes.</p>
	 * <p>Returns <code>null</code> if the list is <code>null</code>, contains no booking
	 * or the currency of the first booking is missing.</p>
	 * @param bookingNoteCVOs
	 * @param origAmount whether the original amounts are added up
	 * @return
	 */
	public static CurrencyAmount getTotalAmountBrutto(List<? extends BookingNoteCVO> bookingNoteCVOs, boolean origAmount) {
		if (bookingNoteCVOs == null) {
			return null;
		}

		// The currency is taken from the first note that has a booking. Later bookings' currencies
		// are not compared, so their amounts are added unchanged. For example, bookings of 100.00
		// and 50.00 give 150.00 in the first booking's currency.
		String currency = null;
		BigDecimal amount = BigDecimal.ZERO;

		for (final BookingNoteCVO bookingNoteCVO : bookingNoteCVOs) {
			BookingCVO<?> bookingCVO = bookingNoteCVO.getBookingCVO();
			// Notes without a booking are skipped. If no note has one, including an empty list,
			// the result is null rather than zero.
			if (bookingCVO == null) {
				continue;
			}
			BookingVO bookingVO = bookingCVO.getBookingVO();

			if (currency == null) {
				currency = bookingVO.getCurrency();
				if (currency == null) {
					// A missing currency on the first booking discards the whole total, even if
					// later bookings have a currency.
					return null;
				}
			}
			if (origAmount) {
				// BigDecimal.add throws NullPointerException if a booking returns a null amount.
				amount = amount.add(bookingVO.getAmountOrigBrutto());
			} else {
				amount = amount.add(bookingVO.getTotalAmountBrutto());
			}
		}
		if (currency == null) {
			return null;
		}
		return new CurrencyAmount(amount, currency);
	}

	/**
	 * <p>Utility class method to add up the netto amounts of the bookings
	 * of all given booking notes.</p>
	 * <p>Returns <code>null</code> if the collection is <code>null</code>, contains no booking
	 * or the currency of the first booking is missing.</p>
	 * @param bookingNoteCVOs
	 * @param origAmount whether the original amounts are added up
	 * @return
	 */
	public static CurrencyAmount getTotalAmountNetto(Collection<? extends BookingNoteCVO> bookingNoteCVOs, boolean origAmount) {
		if (bookingNoteCVOs == null) {
			return null;
		}

		// Same rules as getTotalAmountBrutto: the currency comes from the first booking, notes
		// without a booking are skipped, and the result is null when no booking is found.
		String currency = null;
		BigDecimal amount = BigDecimal.ZERO;

		for (final BookingNoteCVO bookingNoteCVO : bookingNoteCVOs) {
			BookingCVO<?> bookingCVO = bookingNoteCVO.getBookingCVO();
			if (bookingCVO == null) {
				continue;
			}
			BookingVO bookingVO = bookingCVO.getBookingVO();

			if (currency == null) {
				currency = bookingVO.getCurrency();
				if (currency == null) {
					return null;
				}
			}
			if (origAmount) {
				amount = amount.add(bookingVO.getAmountOrigNetto());
			} else {
				amount = amount.add(bookingVO.getTotalAmountNetto());
			}
		}
		if (currency == null) {
			return null;
		}

		return new CurrencyAmount(amount, currency);
	}

	/**
	 * <p>Utility class method to add up the tax amounts of the bookings
	 * of all given booking notes.</p>
	 * 
	 * @param bookingNoteCVOs
	 * @param origAmount whether the original amounts are added up
	 * @return
	 */
	public static CurrencyAmount getTotalAmountTax(Collection<? extends BookingNoteCVO> bookingNoteCVOs, boolean origAmount) {
		if (bookingNoteCVOs == null) {
			return null;
		}

		// Same rules as getTotalAmountBrutto, including a null result for a null list, a list
		// without bookings, or a first booking without a currency.
		String currency = null;
		BigDecimal amount = BigDecimal.ZERO;

		for (final BookingNoteCVO bookingNoteCVO : bookingNoteCVOs) {
			BookingCVO<?> bookingCVO = bookingNoteCVO.getBookingCVO();
			if (bookingCVO == null) {
				continue;
			}
			BookingVO bookingVO = bookingCVO.getBookingVO();

			if (currency == null) {
				currency = bookingVO.getCurrency();
				if (currency == null) {
					return null;
				}
			}
			if (origAmount) {
				amount = amount.add(bookingVO.getAmountOrigTax());
			} else {
				amount = amount.add(bookingVO.getTotalAmountTax());
			}
		}
		if (currency == null) {
			return null;
		}

		return new CurrencyAmount(amount, currency);
	}

	public Map<Long,AbstractPersonVO> getAbstractPersonMap() {
		return abstractPersonMap;
	}

	public void setDay(Date value) {
		this.day = value;
	}

	public void setRecipientCVO(ParticipantCVO value) {
		this.recipientCVO = value;
	}

	public void setEventCVO(EventCVO value) {
		this.eventCVO = value;
	}

	public void setProgrammeNoteCVOs(List<ProgrammeNoteCVO> list) {
		this.programmeNoteCVOs = list;
	}

	public void setHotelNoteCVOs(List<HotelNoteCVO> list) {
		this.hotelNoteCVOs = list;
	}

	public void setAbstractPersonMap(Map<Long,AbstractPersonVO> value) {
		this.abstractPersonMap = value;
	}

	private List<NoteBenefitRecipient> getBenefitRecipientList() {
		// benRecipPK, NoteBenefitRecipient
		Map<Long,NoteBenefitRecipient> map = new HashMap<>();

		// Only programme notes are considered. Every note must have a benefit recipient; a null
		// one throws NullPointerException at getPK().
		for (ProgrammeNoteCVO programmeNoteCVO : getProgrammeNoteCVOs()) {

			ParticipantCVO benefitRecipient = programmeNoteCVO.getBenefitRecipient();
			Long benRecipPK = benefitRecipient.getPK();
			// HashMap accepts a null key, so all recipients with a null PK share one entry.
			NoteBenefitRecipient noteBenefitRecipient = map.get(benRecipPK);
			if (noteBenefitRecipient == null) {
				noteBenefitRecipient = new NoteBenefitRecipient(benefitRecipient);
				map.put(benRecipPK, noteBenefitRecipient);
			}

			// A note that is neither add, remove nor info still creates an entry for its
			// recipient, and that entry may keep all three lists empty.
			if (programmeNoteCVO.isAdd()) {
				noteBenefitRecipient.getProgrammeAddNoteList2().add(programmeNoteCVO);
			} else if (programmeNoteCVO.isRemove()) {
				noteBenefitRecipient.getProgrammeRemNoteList2().add(programmeNoteCVO);
			} else if (programmeNoteCVO.isInfoNote()) {
				noteBenefitRecipient.getProgrammeInfoNoteList2().add(programmeNoteCVO);
			}
		}

		// The order of HashMap values is unspecified, so the public callers sort the result.
		List<NoteBenefitRecipient> benRecipList = new ArrayList<NoteBenefitRecipient>(
				map.values());
		return benRecipList;
	}

	/**
	 * Returns the benefit recipients of the programme notes ordered by name.
	 * 
	 * @return
	 */
	public List<NoteBenefitRecipient> getBenefitRecipientListOrderedByLastName() {
		List<NoteBenefitRecipient> benRecipList = getBenefitRecipientList();
		Collections.sort(benRecipList,
				NoteBenefitRecipient_Name_Comparator.getInstance());
		return benRecipList;
	}

	public List<NoteBenefitRecipient> getBenefitRecipientListOrderedByParticipantType() {
		List<NoteBenefitRecipient> benRecipList = getBenefitRecipientList();
		// Requires eventCVO to be set; otherwise this throws NullPointerException.
		List<Long> participantTypePKs = eventCVO.getParticipantTypePKs();
		Collections.sort(benRecipList, NoteBenefitRecipient_ParticipantType_Comparator
				.getInstance(participantTypePKs));
		return benRecipList;
	}

	public EventCVO getEvent() {
		return eventCVO;
	}

	public ParticipantCVO getRecipient() {
		return recipientCVO;
	}

	/**
	 * Utilities
	 */

	public String getLanguage() {
		String language = null;
		// The recipient's language wins over the event's language.
		if (recipientCVO != null) {
			language = recipientCVO.getParticipantVO().getLanguage();
		}

		if (language == null && eventCVO != null) {
			language = eventCVO.getEventVO().getLanguage();
		}

		// The last fallback is the JVM default locale, so the result is never null.
		if (language == null) {
			language = Locale.getDefault().getLanguage();
		}

		return language;
	}

	/**
	 * <p>Computes the full address label from current recipient.
	 * If the {@link #eventCVO} has been set, the country of its organisation office is used as home country.
	 * @return
	 */
	public String getAddressLabel() throws Exception {
		String result = null;
		if (recipientCVO != null) {
			if (eventCVO != null) {
				String homeCountryPK = eventCVO.getEventVO().getOrganisationOfficeCountryPK();
				// The home country is the organisation office country of the event, and no home
				// language is passed.
				String homeLanguage = null;
				result = recipientCVO.getMainAddressLabel(homeCountryPK, homeLanguage);
			} else {
				result = recipientCVO.getMainAddressLabel();
			}
		}
		return result;
	}

	/**
	 * <p>Computes the full address label from current recipient.</p>
	 * 
	 * @param homeCountryPK
	 * @param homeLanguage
	 * @return
	 */
	public String getAddressLabel(String homeCountryPK, String homeLanguage)
			throws Exception {
		String result = null;
		if (recipientCVO != null) {
			result = recipientCVO.getMainAddressLabel(homeCountryPK, homeLanguage);
		}
		return result;
	}

	public I18NString getSalutation() {
		I18NString result = null;
		if (recipientCVO != null) {
			result = recipientCVO.getSalutation();
		}
		return result;
	}

	/**
	 * <p>
	 * (Delegates to
	 * {@link ParticipantCVO#getSalutation(String)}).
	 * 
	 * @param language
	 * @return
	 */
	public String getSalutation(String language) {
		String result = null;
		if (recipientCVO != null) {
			result = recipientCVO.getSalutation(language);
		}
		return result;
	}

	/**
	 * <p>
	 * (Delegates to {@link ParticipantCVO#getName()}).
	 * 
	 * @return
	 */
	public String getRecipientName() {
		String result = null;
		if (recipientCVO != null) {
			result = recipientCVO.getName();
		}
		return result;
	}

	/**
	 * <p>
	 * (Delegates to {@link ParticipantCVO#getNumber()}).
	 * 
	 * @return
	 */
	public Integer getRecipientNumber() {
		Integer result = null;
		if (recipientCVO != null) {
			result = recipientCVO.getNumber();
		}
		return result;
	}

	/**
	 * <p>
	 * (Delegates to {@link ParticipantCVO#getNumber()}).
	 * 
	 * @return
	 */
	public Integer getParticipantNo() {
		return getRecipientNumber();
	}

	/**
	 * Returns the total amount of all ProgrammeNoteCVOs
	 * 
	 * @return
	 */
	public CurrencyAmount getProgrammeNotesTotalBrutto() {
		// The raw programme list is passed, so a null list gives a null total rather than an
		// exception.
		return getTotalAmountBrutto(getProgrammeNoteCVOs(), false);
	}

	public CurrencyAmount getProgrammeNotesTotalOrigBrutto() {
		return getTotalAmountBrutto(getProgrammeNoteCVOs(), true);
	}

	public CurrencyAmount getProgrammeNotesTotalNetto() {
		return getTotalAmountNetto(getProgrammeNoteCVOs(), false);
	}

	public CurrencyAmount getProgrammeNotesTotalOrigNetto() {
		return getTotalAmountNetto(getProgrammeNoteCVOs(), true);
	}

	public CurrencyAmount getProgrammeNotesTotalTax() {
		return getTotalAmountTax(getProgrammeNoteCVOs(), false);
	}

	public CurrencyAmount getProgrammeNotesTotalOrigTax() {
		return getTotalAmountTax(getProgrammeNoteCVOs(), true);
	}

	/**
	 * Returns the total amount for ProgrammeNoteCVOs where ProgrammeNoteCVO.isAdd()
	 * is set.
	 * 
	 * @return
	 */
	public CurrencyAmount getProgrammeAddNotesTotalBrutto() {
		// Building the total also builds and caches the add list if it has not been built yet.
		return getTotalAmountBrutto(getProgrammeAddNoteCVOs(), false);
	}

	public CurrencyAmount getProgrammeAddNotesTotalOrigBrutto() {
		return getTotalAmountBrutto(getProgrammeAddNoteCVOs(), true);
	}

	public CurrencyAmount getProgrammeAddNotesTotalNetto() {
		return getTotalAmountNetto(getProgrammeAddNoteCVOs(), false);
	}

	public CurrencyAmount getProgrammeAddNotesTotalOrigNetto() {
		return getTotalAmountNetto(getProgrammeAddNoteCVOs(), true);
	}

	public CurrencyAmount getProgrammeAddNotesTotalTax() {
		return getTotalAmountTax(getProgrammeAddNoteCVOs(), false);
	}

	public CurrencyAmount getProgrammeAddNotesTotalOrigTax() {
		return getTotalAmountTax(getProgrammeAddNoteCVOs(), true);
	}

	/**
	 * Returns the total amount for ProgrammeNoteCVOs where ProgrammeNoteCVO.isRemove()
	 * is set.
	 * 
	 * @return
	 */
	public CurrencyAmount getProgrammeRemoveNotesTotalBrutto() {
		return getTotalAmountBrutto(getProgrammeRemoveNoteCVOs(), false);
	}

	public CurrencyAmount getProgrammeRemoveNotesTotalOrigBrutto() {
		return getTotalAmountBrutto(getProgrammeRemoveNoteCVOs(), true);
	}

	public CurrencyAmount getProgrammeRemoveNotesTotalNetto() {
		return getTotalAmountNetto(getProgrammeRemoveNoteCVOs(), false);
	}

	public CurrencyAmount getProgrammeRemoveNotesTotalOrigNetto() {
		return getTotalAmountNetto(getProgrammeRemoveNoteCVOs(), true);
	}

	public CurrencyAmount getProgrammeRemoveNotesTotalTax() {
		return getTotalAmountTax(getProgrammeRemoveNoteCVOs(), false);
	}

	public CurrencyAmount getProgrammeRemoveNotesTotalOrigTax() {
		return getTotalAmountTax(getProgrammeRemoveNoteCVOs(), true);
	}

	/**
	 * Returns the total amount for ProgrammeNoteCVOs where ProgrammeNoteCVO.isInfoNote()
	 * is set.
	 * 
	 * @return
	 */
	public CurrencyAmount getProgrammeInfoNotesTotalBrutto() {
		return getTotalAmountBrutto(getProgrammeInfoNoteCVOs(), false);
	}

	public CurrencyAmount getProgrammeInfoNotesTotalOrigBrutto() {
		return getTotalAmountBrutto(getProgrammeInfoNoteCVOs(), true);
	}

	public CurrencyAmount getProgrammeInfoNotesTotalNetto() {
		return getTotalAmountNetto(getProgrammeInfoNoteCVOs(), false);
	}

	public CurrencyAmount getProgrammeInfoNotesTotalOrigNetto() {
		return getTotalAmountNetto(getProgrammeInfoNoteCVOs(), true);
	}

	public CurrencyAmount getProgrammeInfoNotesTotalTax() {
		return getTotalAmountTax(getProgrammeInfoNoteCVOs(), false);
	}

	public CurrencyAmount getProgrammeInfoNotesTotalOrigTax() {
		return getTotalAmountTax(getProgrammeInfoNoteCVOs(), true);
	}

	/**
	 * Returns the total amount for ProgrammeNoteCVOs where
	 * ProgrammeNoteCVO.isChangeBenefitRecipientNote() and
	 * ProgrammeNoteCVO.isInvoiceRecipient() are set.
	 * 
	 * @return
	 */
	public CurrencyAmount getProgrammeChangeBenRecipNotesTotalBrutto() {
		return getTotalAmountBrutto(getProgrammeChangeBenRecipNoteCVOs(), false);
	}

	public CurrencyAmount getProgrammeChangeBenRecipNotesTotalOrigBrutto() {
		return getTotalAmountBrutto(getProgrammeChangeBenRecipNoteCVOs(), true);
	}

	public CurrencyAmount getProgrammeChangeBenRecipNotesTotalNetto() {
		return getTotalAmountNetto(getProgrammeChangeBenRecipNoteCVOs(), false);
	}

	public CurrencyAmount getProgrammeChangeBenRecipNotesTotalOrigNetto() {
		return getTotalAmountNetto(getProgrammeChangeBenRecipNoteCVOs(), true);
	}

	public CurrencyAmount getProgrammeChangeBenRecipNotesTotalTax() {
		return getTotalAmountTax(getProgrammeChangeBenRecipNoteCVOs(), false);
	}

	public CurrencyAmount getProgrammeChangeBenRecipNotesTotalOrigTax() {
		return getTotalAmountTax(getProgrammeChangeBenRecipNoteCVOs(), true);
	}

	/**
	 * By now not specified.
	 */
	public CurrencyAmount getProgrammeChangeOfferingNotesTotalBrutto() {
		return getTotalAmountBrutto(getProgrammeChangeOfferingNoteCVOs(), false);
	}

	public CurrencyAmount getProgrammeChangeOfferingNotesTotalOrigBrutto() {
		return getTotalAmountBrutto(getProgrammeChangeOfferingNoteCVOs(), true);
	}

	public CurrencyAmount getProgrammeChangeOfferingNotesTotalNetto() {
		return getTotalAmountNetto(getProgrammeChangeOfferingNoteCVOs(), false);
	}

	public CurrencyAmount getProgrammeChangeOfferingNotesTotalOrigNetto() {
		return getTotalAmountNetto(getProgrammeChangeOfferingNoteCVOs(), true);
	}

	public CurrencyAmount getProgrammeChangeOfferingNotesTotalTax() {
		return getTotalAmountTax(getProgrammeChangeOfferingNoteCVOs(), false);
	}

	public CurrencyAmount getProgrammeChangeOfferingNotesTotalOrigTax() {
		return getTotalAmountTax(getProgrammeChangeOfferingNoteCVOs(), true);
	}

	/**
	 * By now not specified.
	 */
	public CurrencyAmount getProgrammeChangeTimeNotesTotalBrutto() {
		return getTotalAmountBrutto(getProgrammeChangeTimeNoteCVOs(), false);
	}

	public CurrencyAmount getProgrammeChangeTimeNotesTotalOrigOrigBrutto() {
		return getTotalAmountBrutto(getProgrammeChangeTimeNoteCVOs(), true);
	}

	public CurrencyAmount getProgrammeChangeTimeNotesTotalNetto() {
		return getTotalAmountNetto(getProgrammeChangeTimeNoteCVOs(), false);
	}

	public CurrencyAmount getProgrammeChangeTimeNotesTotalOrigOrigNetto() {
		return getTotalAmountNetto(getProgrammeChangeTimeNoteCVOs(), true);
	}

	public CurrencyAmount getProgrammeChangeTimeNotesTotalTax() {
		return getTotalAmountTax(getProgrammeChangeTimeNoteCVOs(), false);
	}

	public CurrencyAmount getProgrammeChangeTimeNotesTotalOrigOrigTax() {
		return getTotalAmountTax(getProgrammeChangeTimeNoteCVOs(), true);
	}

	/**
	 * Returns the total amount for HotelNoteCVOs.
	 * 
	 * @return
	 */
	public CurrencyAmount getHotelNotesTotalBrutto() {
		// The raw hotel list is passed, so a null list gives a null total.
		return getTotalAmountBrutto(getHotelNoteCVOs(), false);
	}

	public CurrencyAmount getHotelNotesTotalOrigBrutto() {
		return getTotalAmountBrutto(getHotelNoteCVOs(), true);
	}

	public CurrencyAmount getHotelNotesTotalNetto() {
		return getTotalAmountNetto(getHotelNoteCVOs(), false);
	}

	public CurrencyAmount getHotelNotesTotalOrigNetto() {
		return getTotalAmountNetto(getHotelNoteCVOs(), true);
	}

	public CurrencyAmount getHotelNotesTotalTax() {
		return getTotalAmountTax(getHotelNoteCVOs(), false);
	}

	public CurrencyAmount getHotelNotesTotalOrigTax() {
		return getTotalAmountTax(getHotelNoteCVOs(), true);
	}

	/**
	 * Returns the total amount for HotelNoteCVOs where HotelNoteCVO.isAdd() is set.
	 * 
	 * @return
	 */
	public CurrencyAmount getHotelAddNotesTotalBrutto() {
		return getTotalAmountBrutto(getHotelAddNoteCVOs(), false);
	}

	public CurrencyAmount getHotelAddNotesTotalOrigBrutto() {
		return getTotalAmountBrutto(getHotelAddNoteCVOs(), true);
	}

	public CurrencyAmount getHotelAddNotesTotalNetto() {
		return getTotalAmountNetto(getHotelAddNoteCVOs(), false);
	}

	public CurrencyAmount getHotelAddNotesTotalOrigNetto() {
		return getTotalAmountNetto(getHotelAddNoteCVOs(), true);
	}

	public CurrencyAmount getHotelAddNotesTotalTax() {
		return getTotalAmountTax(getHotelAddNoteCVOs(), false);
	}

	public CurrencyAmount getHotelAddNotesTotalOrigTax() {
		return getTotalAmountTax(getHotelAddNoteCVOs(), true);
	}

	/**
	 * Returns the total amount for HotelNoteCVOs where HotelNoteCVO.isRemove() is set.
	 * 
	 * @return
	 */
	public CurrencyAmount getHotelRemoveNotesTotalBrutto() {
		return getTotalAmountBrutto(getHotelRemoveNoteCVOs(), false);
	}

	public CurrencyAmount getHotelRemoveNotesTotalOrigBrutto() {
		return getTotalAmountBrutto(getHotelRemoveNoteCVOs(), true);
	}

	public CurrencyAmount getHotelRemoveNotesTotalNetto() {
		return getTotalAmountNetto(getHotelRemoveNoteCVOs(), false);
	}

	public CurrencyAmount getHotelRemoveNotesTotalOrigNetto() {
		return getTotalAmountNetto(getHotelRemoveNoteCVOs(), true);
	}

	public CurrencyAmount getHotelRemoveNotesTotalTax() {
		return getTotalAmountTax(getHotelRemoveNoteCVOs(), false);
	}

	public CurrencyAmount getHotelRemoveNotesTotalOrigTax() {
		return getTotalAmountTax(getHotelRemoveNoteCVOs(), true);
	}

	/**
	 * Returns the total amount for HotelNoteCVOs where HotelNoteCVO.isInfoNote() and
	 * HotelNoteCVO.isBenefitRecipient() are set.
	 * 
	 * @return
	 */
	public CurrencyAmount getHotelInfoNotesTotalBrutto() {
		return getTotalAmountBrutto(getHotelInfoNoteCVOs(), false);
	}

	public CurrencyAmount getHotelInfoNotesTotalOrigBrutto() {
		return getTotalAmountBrutto(getHotelInfoNoteCVOs(), true);
	}

	public CurrencyAmount getHotelInfoNotesTotalNetto() {
		return getTotalAmountNetto(getHotelInfoNoteCVOs(), false);
	}

	public CurrencyAmount getHotelInfoNotesTotalOrigNetto() {
		return getTotalAmountNetto(getHotelInfoNoteCVOs(), true);
	}

	public CurrencyAmount getHotelInfoNotesTotalTax() {
		return getTotalAmountTax(getHotelInfoNoteCVOs(), false);
	}

	public CurrencyAmount getHotelInfoNotesTotalOrigTax() {
		return getTotalAmountTax(getHotelInfoNoteCVOs(), true);
	}

	/**
	 * Returns the total amount for HotelNoteCVOs where
	 * HotelNoteCVO.isChangeBenefitRecipientNote() and
	 * HotelNoteCVO.isInvoiceRecipient() are set.
	 * 
	 * @return
	 */
	public CurrencyAmount getHotelChangeBenRecipNotesTotalBrutto() {
		return getTotalAmountBrutto(getHotelChangeBenRecipNoteCVOs(), false);
	}

	public CurrencyAmount getHotelChangeBenRecipNotesTotalOrigBrutto() {
		return getTotalAmountBrutto(getHotelChangeBenRecipNoteCVOs(), true);
	}

	public CurrencyAmount getHotelChangeBenRecipNotesTotalNetto() {
		return getTotalAmountNetto(getHotelChangeBenRecipNoteCVOs(), false);
	}

	public CurrencyAmount getHotelChangeBenRecipNotesTotalOrigNetto() {
		return getTotalAmountNetto(getHotelChangeBenRecipNoteCVOs(), true);
	}

	public CurrencyAmount getHotelChangeBenRecipNotesTotalTax() {
		return getTotalAmountTax(getHotelChangeBenRecipNoteCVOs(), false);
	}

	public CurrencyAmount getHotelChangeBenRecipNotesTotalOrigTax() {
		return getTotalAmountTax(getHotelChangeBenRecipNoteCVOs(), true);
	}

	/** Returns the total amount for HotelNoteCVOs where
	 * HotelNoteCVO.isChangeOfferingNote() is set.
	 * 
	 * @return
	 */
	public CurrencyAmount getHotelChangeOfferingNotesTotalBrutto() {
		return getTotalAmountBrutto(getHotelChangeOfferingNoteCVOs(), false);
	}

	public CurrencyAmount getHotelChangeOfferingNotesTotalOrigBrutto() {
		return getTotalAmountBrutto(getHotelChangeOfferingNoteCVOs(), true);
	}

	public CurrencyAmount getHotelChangeOfferingNotesTotalNetto() {
		return getTotalAmountNetto(getHotelChangeOfferingNoteCVOs(), false);
	}

	public CurrencyAmount getHotelChangeOfferingNotesTotalOrigNetto() {
		return getTotalAmountNetto(getHotelChangeOfferingNoteCVOs(), true);
	}

	public CurrencyAmount getHotelChangeOfferingNotesTotalTax() {
		return getTotalAmountTax(getHotelChangeOfferingNoteCVOs(), false);
	}

	public CurrencyAmount getHotelChangeOfferingNotesTotalOrigTax() {
		return getTotalAmountTax(getHotelChangeOfferingNoteCVOs(), true);
	}

	/**
	 * Returns the total amount for HotelNoteCVOs where
	 * HotelNoteCVO.isChangeTimeNote() is set.
	 * 
	 * @return
	 */
	public CurrencyAmount getHotelChangeTimeNotesTotalBrutto() {
		return getTotalAmountBrutto(getHotelChangeTimeNoteCVOs(), false);
	}

	public CurrencyAmount getHotelChangeTimeNotesTotalOrigBrutto() {
		return getTotalAmountBrutto(getHotelChangeTimeNoteCVOs(), true);
	}

	public CurrencyAmount getHotelChangeTimeNotesTotalNetto() {
		return getTotalAmountNetto(getHotelChangeTimeNoteCVOs(), false);
	}

	public CurrencyAmount getHotelChangeTimeNotesTotalOrigNetto() {
		return getTotalAmountNetto(getHotelChangeTimeNoteCVOs(), true);
	}

	public CurrencyAmount getHotelChangeTimeNotesTotalTax() {
		return getTotalAmountTax(getHotelChangeTimeNoteCVOs(), false);
	}

	public CurrencyAmount getHotelChangeTimeNotesTotalOrigTax() {
		return getTotalAmountTax(getHotelChangeTimeNoteCVOs(), true);
	}

	/**
	 * Same as {@link #getProgrammeAddNoteCVOs()}
	 * 
	 * @return
	 */
	public List<ProgrammeNoteCVO> getProgrammeAddNoteList() {
		return getProgrammeAddNoteCVOs();
	}

	/**
	 * Same as {@link #getProgrammeRemoveNoteCVOs()}
	 * 
	 * @return
	 */
	public List<ProgrammeNoteCVO> getProgrammeRemNoteList() {
		return getProgrammeRemoveNoteCVOs();
	}

	/**
	 * Same as {@link #getProgrammeInfoNoteCVOs()}
	 * 
	 * @return
	 */
	public List<ProgrammeNoteCVO> getProgrammeInfoNoteList() {
		return getProgrammeInfoNoteCVOs();
	}

	/**
	 * Same as {@link #getProgrammeChangeBenRecipNoteCVOs()}
	 * 
	 * @return
	 */
	public List<ProgrammeNoteCVO> getProgrammeChangeBenRecipNoteList() {
		return getProgrammeChangeBenRecipNoteCVOs();
	}

	/**
	 * Same as {@link #getProgrammeChangeTimeNoteCVOs()}
	 * 
	 * @return
	 */
	public List<ProgrammeNoteCVO> getProgrammeChangeTimeNoteList() {
		return getProgrammeChangeTimeNoteCVOs();
	}

	/**
	 * Same as {@link #getProgrammeChangeOfferingNoteCVOs()}
	 * 
	 * @return
	 */
	public List<ProgrammeNoteCVO> getProgrammeChangeOfferingNoteList() {
		return getProgrammeChangeOfferingNoteCVOs();
	}

	/** 
	 * Same as {@link #getProgrammeWaitListNoteCVOs()}
	 * 
	 * @return
	 */
	public List<ProgrammeNoteCVO> getProgrammeWaitListNoteList() {
		return getProgrammeWaitListNoteCVOs();
	}

	/**
	 * Same as {@link #getHotelAddNoteCVOs()}
	 * 
	 * @return
	 */
	public List<HotelNoteCVO> getHotelAddNoteList() {
		return getHotelAddNoteCVOs();
	}

	/**
	 * Same as {@link #getHotelRemoveNoteCVOs()}
	 * 
	 * @return
	 */
	public List<HotelNoteCVO> getHotelRemNoteList() {
		return getHotelRemoveNoteCVOs();
	}

	/**
	 * Same as {@link #getHotelInfoNoteCVOs()}
	 * 
	 * @return
	 */
	public List<HotelNoteCVO> getHotelInfoNoteList() {
		return getHotelInfoNoteCVOs();
	}

	/**
	 * Same as {@link #getHotelChangeBenRecipNoteCVOs()}
	 * 
	 * @return
	 */
	public List<HotelNoteCVO> getHotelChangeBenRecipNoteList() {
		return getHotelChangeBenRecipNoteCVOs();
	}

	/**
	 * Same as {@link #getHotelChangeTimeNoteCVOs()}
	 * 
	 * @return
	 */
	public List<HotelNoteCVO> getHotelChangeTimeNoteList() {
		return getHotelChangeTimeNoteCVOs();
	}

	/**
	 * Same as {@link #getHotelChangeOfferingNoteCVOs()}
	 * 
	 * @return
	 */
	public List<HotelNoteCVO> getHotelChangeOfferingNoteList() {
		return getHotelChangeOfferingNoteCVOs();
	}

	/**
	 * Returns the invoice total of the recipient's accountancy in the given currency,
	 * or <code>null</code> if there is no recipient or accountancy.
	 * 
	 * @param currency
	 * @return
	 */
	public CurrencyAmount getInvoiceTotal(String currency) {
		CurrencyAmount currencyAmount = null;
		if (recipientCVO != null) {
			// Both a missing recipient and a missing accountancy give null. The currency is passed
			// through unchanged.
			AccountancyCVO accountancyCVO = recipientCVO.getAccountancyCVO();
			if (accountancyCVO != null) {
				currencyAmount = accountancyCVO.getInvoiceTotal(currency);
			}
		}
		return currencyAmount;
	}

	/**
	 * Returns the payment total of the recipient's accountancy in the given currency,
	 * or <code>null</code> if there is no recipient or accountancy.
	 * 
	 * @param currency
	 * @return
	 */
	public CurrencyAmount getPaymentTotal(String currency) {
		CurrencyAmount currencyAmount = null;
		if (recipientCVO != null) {
			AccountancyCVO accountancyCVO = recipientCVO.getAccountancyCVO();
			if (accountancyCVO != null) {
				currencyAmount = accountancyCVO.getPaymentTotal(currency);
			}
		}
		return currencyAmount;
	}

	/**
	 * Returns the open invoice amount of the recipient's accountancy in the given currency,
	 * or <code>null</code> if there is no recipient or accountancy.
	 * 
	 * @param currency
	 * @return
	 */
	public CurrencyAmount getOpenAmount(String currency) {
		CurrencyAmount currencyAmount = null;
		if (recipientCVO != null) {
			AccountancyCVO accountancyCVO = recipientCVO.getAccountancyCVO();
			if (accountancyCVO != null) {
				currencyAmount = accountancyCVO.getInvoiceOpenAmount(currency);
			}
		}
		return currencyAmount;
	}

	/**
	 * @deprecated Use {@link #getProgrammeAddNoteCVOs()}
	 */
	@Deprecated
	public List<ProgrammeNoteCVO> getProgrammeAddNotes() {
		return getProgrammeAddNoteCVOs();
	}

	/**
	 * @deprecated Use {@link #getProgrammeRemoveNoteCVOs()}
	 */
	@Deprecated
	public List<ProgrammeNoteCVO> getProgrammeRemNotes() {
		return getProgrammeRemoveNoteCVOs();
	}

	/**
	 * @deprecated Use {@link #getProgrammeInfoNoteCVOs()}
	 */
	@Deprecated
	public List<ProgrammeNoteCVO> getProgrammeInfoNotes() {
		return getProgrammeInfoNoteCVOs();
	}

	/**
	 * @deprecated Use {@link #getProgrammeChangeBenRecipNoteCVOs()}
	 */
	@Deprecated
	public List<ProgrammeNoteCVO> getProgrammeChangeBenRecipNotes() {
		return getProgrammeChangeBenRecipNoteCVOs();
	}

	/**
	 * @deprecated Use {@link #getProgrammeChangeTimeNoteCVOs()}
	 */
	@Deprecated
	public List<ProgrammeNoteCVO> getProgrammeChangeTimeNotes() {
		return getProgrammeChangeTimeNoteCVOs();
	}

	/**
	 * @deprecated Use {@link #getProgrammeChangeOfferingNoteCVOs()}
	 */
	@Deprecated
	public List<ProgrammeNoteCVO> getProgrammeChangeOfferingNotes() {
		return getProgrammeChangeOfferingNoteCVOs();
	}

	/**
	 * @deprecated Use {@link #getHotelAddNoteCVOs()}
	 */
	@Deprecated
	public List<HotelNoteCVO> getHotelAddNotes() {
		return getHotelAddNoteCVOs();
	}

	/**
	 * @deprecated Use {@link #getHotelRemoveNoteCVOs()}
	 */
	@Deprecated
	public List<HotelNoteCVO> getHotelRemNotes() {
		return getHotelRemoveNoteCVOs();
	}

	/**
	 * @deprecated Use {@link #getHotelInfoNoteCVOs()}
	 */
	@Deprecated
	public List<HotelNoteCVO> getHotelInfoNotes() {
		return getHotelInfoNoteCVOs();
	}

	/**
	 * @deprecated Use {@link #getHotelChangeBenRecipNoteCVOs()}
	 */
	@Deprecated
	public List<HotelNoteCVO> getHotelChangeBenRecipNotes() {
		return getHotelChangeBenRecipNoteCVOs();
	}

	/**
	 * @deprecated Use {@link #getHotelChangeTimeNoteCVOs()}
	 */
	@Deprecated
	public List<HotelNoteCVO> getHotelChangeTimeNotes() {
		return getHotelChangeTimeNoteCVOs();
	}

	/**
	 * @deprecated Use {@link #getHotelChangeOfferingNoteCVOs()}
	 */
	@Deprecated
	public List<HotelNoteCVO> getHotelChangeOfferingNotes() {
		return getHotelChangeOfferingNoteCVOs();
	}
}
