/*
 * Classifies one booking as seen by one participant at a note time that subclasses supply. It
 * decides whether the participant gained or lost the invoice or benefit recipient role since then,
 * and whether the booking was made, cancelled or changed. It also supplies the amounts and texts
 * to print for the note. Callers set the booking container and the recipient first; each
 * classification then compares the booking's recipient entries, dates and edit times with
 * getNoteTime(). Every classification is computed once and cached in a Boolean field, and the
 * change and info checks call the add and remove checks, filling their caches too. Notes that
 * isGroupable judges alike can be merged by raising count, which scales the current gross, net and
 * tax amounts.
 */
package com.gallabex.messeinfo.invoice.data;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.data.BookingRecipientVO;
import com.gallabex.messeinfo.contact.data.BookingRecipientVO_NewTime_Comparator;
import com.gallabex.messeinfo.hotel.data.HotelBookingVO;
import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.util.CurrencyAmount;
import com.gallabex.util.EqualsHelper;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Subclasses only have to provide getNoteTime(); all classification and amount logic lives here
 * and works on the fields set through setBookingCVO and setRecipientVO.
 */
public abstract class BookingNoteCVO implements Cloneable, Serializable {
    private static final long serialVersionUID = 1L;


    /**
     * Container the booking is read through; offering data, info texts, recipient names and the
     * current and original amounts come from it or its getBookingVO().
     */
    protected BookingCVO<?> bookingCVO;
    /**
     * Assigned only in setBookingCVO from the container's booking; the role and note checks read
     * dates, recipient lists and edit times from this field.
     */
    protected BookingVO bookingVO;
    /**
     * Participant the note is about; its ID is matched against the recipient keys of the booking's
     * recipient entries.
     */
    protected ParticipantVO recipientVO;
    /**
     * Number of identical notes merged into this one; starts at 1 and multiplies only
     * getAmountBrutto, getAmountNetto and getAmountTax.
     */
    protected int count = 1;


    public BookingNoteCVO() {

    }

    /**
     * Time the note refers to; null has its own meaning per check: isBookingNote, the got checks,
     * isInfoNote and isChangeBenefitRecipientNote accept it, while the lost, cancel, change-time
     * and change-offering checks return false for it.
     */
    public abstract Date getNoteTime();


    @Override
    public BookingNoteCVO clone() {
        try {
            // Object.clone copies fields shallowly, so the clone shares the booking and recipient
            // objects and carries over count, every cached Boolean and the cached
            // changed-recipient list. The class implements Cloneable, so the catch and the null
            // return are not reached through super.clone.
            return (BookingNoteCVO) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return null;
    }


    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Called when another matching note is merged into this one; going from 1 to 2 doubles what
     * getAmountBrutto returns.
     */
    public void incCount() {
        this.count++;
    }


    /**
     * Two notes group only if recipient names, offering description, current gross, original
     * gross, gross difference and offering gross all agree; the first mismatch returns false and a
     * null other is never groupable. The current gross is read from the booking unscaled, so notes
     * with different counts can still group.
     */
    public boolean isGroupable(BookingNoteCVO other) {
        if (other == null) {
            return false;
        }

        String myBenefitRecipientNames = this.getBenefitRecipientNames();
        String otherBenefitRecipientNames = other.getBenefitRecipientNames();
        if (!EqualsHelper.isEqual(myBenefitRecipientNames, otherBenefitRecipientNames)) {
            return false;
        }

        LanguageString myOfferingDescription = this.getOfferingDescription();
        LanguageString otherOfferingDescription = other.getOfferingDescription();
        if (!EqualsHelper.isEqual(myOfferingDescription, otherOfferingDescription)) {
            return false;
        }

        // Check current gross amounts
        CurrencyAmount myAmountBrutto = this.getBookingCVO().getBookingVO().getCurrencyAmountGross();
        CurrencyAmount otherAmountBrutto = other.getBookingCVO().getBookingVO().getCurrencyAmountGross();
        if (!EqualsHelper.isEqual(myAmountBrutto, otherAmountBrutto)) {
            return false;
        }

        // Check original gross amounts
        CurrencyAmount myOrigAmountBrutto = this.getOrigAmountBrutto();
        CurrencyAmount otherOrigAmountBrutto = other.getOrigAmountBrutto();
        if (!EqualsHelper.isEqual(myOrigAmountBrutto, otherOrigAmountBrutto)) {
            return false;
        }

        // Check difference amounts
        CurrencyAmount myDiffAmountBrutto = this.getDiffAmountBrutto();
        CurrencyAmount otherDiffAmountBrutto = other.getDiffAmountBrutto();
        if (!EqualsHelper.isEqual(myDiffAmountBrutto, otherDiffAmountBrutto)) {
            return false;
        }

        // Check offering gross amounts
        CurrencyAmount myOfferingAmountBrutto = this.getOfferingAmountBrutto();
        CurrencyAmount otherOfferingAmountBrutto = other.getOfferingAmountBrutto();
        if (!EqualsHelper.isEqual(myOfferingAmountBrutto, otherOfferingAmountBrutto)) {
            return false;
        }

        return true;
    }


    public boolean isInvoiceRecipient() {
        // Compares with the booking's invoice recipient key as it is now, not at the note time;
        // both recipientVO and bookingVO must already be set.
        return recipientVO.getID().equals(bookingVO.getInvoiceRecipientPK());
    }

    public boolean getIsInvoiceRecipient() {
        return this.isInvoiceRecipient();
    }

    /**
     * Bean-style aliases let the same flag be read as the properties isInvoiceRecipient and isIr.
     */
    public boolean getIsIr() {
        return this.isInvoiceRecipient();
    }



    /**
     * Cache for isBenefitRecipient; null means not computed yet.
     */
    private Boolean isBenefitRecipient = null;

    /**
     * Is the current recipient a benefit recipient at this time
     *
     * @return true if the current recipient is a benefit recipient
     */
    public boolean isBenefitRecipient() {
        // Scans every benefit entry for one of this participant that has no delete time; the first
        // hit caches TRUE, and finding none caches FALSE. Like isInvoiceRecipient this reflects
        // the booking now, not at the note time.
        if (this.isBenefitRecipient == null) {
            Collection<BookingRecipientVO> benefitRecipientVOs = this.bookingVO.getBenefitRecipientVOs();
            Long recipientPK = this.recipientVO.getID();
            for (BookingRecipientVO bookingRecipientVO : benefitRecipientVOs) {
                if (bookingRecipientVO.getDeleteTime() == null && bookingRecipientVO.getRecipientPK().equals(recipientPK)) {
                    this.isBenefitRecipient = Boolean.TRUE;
                    break;
                }
            }
            if (this.isBenefitRecipient == null) {
                this.isBenefitRecipient = Boolean.FALSE;
            }
        }
        return this.isBenefitRecipient;
    }

    public boolean getIsBenefitRecipient() {
        return this.isBenefitRecipient();
    }

    public boolean getIsBr() {
        return this.isBenefitRecipient();
    }



    private Boolean isRelevant = null;

    /**
     * Is this BookingNoteCVO relevant?
     *
     * @return true if the note is of any of the note kinds below
     */
    public boolean isRelevant() {
        if (this.isRelevant == null) {
            // The OR short-circuits, so once one kind matches, the kinds after it are not
            // evaluated here and their caches stay empty until asked directly.
            this.isRelevant = isBookingNote() ||
                    isCancelNote() ||
                    isGotInvoiceRecipientNote() ||
                    isLostInvoiceRecipientNote() ||
                    isGotBenefitRecipientNote() ||
                    isLostBenefitRecipientNote() ||
                    isInfoNote() ||
                    isChangeTimeNote() ||
                    isChangeOfferingNote() ||
                    isChangeBenefitRecipientNote();
        }
        return this.isRelevant;
    }

    /**
     * Is this BookingNoteCVO a booking note
     *
     * @return true if the note is a booking note
     */
    private Boolean isBookingNote = null;

    /**
     * Depends on isBenefitRecipient, isInvoiceRecipient and the two got checks, whose results it
     * caches as a side effect.
     */
    public boolean isBookingNote() {
        if (this.isBookingNote == null) {
            Date noteTime = this.getNoteTime();

            // True in three cases. First: the booking was made after the note time or there is
            // none, it has no cancellation date, and the participant holds a role. Second: the
            // participant newly got the invoice role and either has no benefit role or got that
            // too. Third: the same with the roles swapped. Example: booked at 10:00, note at
            // 09:00, participant is invoice recipient → first case, true.
            this.isBookingNote = new Boolean(
                    this.bookingVO.getBookingDate() != null &&
                            (
                                    noteTime == null ||
                                            this.bookingVO.getBookingDate().after(noteTime)
                            ) &&
                            this.bookingVO.getCancelationDate() == null &&
                            (this.isBenefitRecipient() || this.isInvoiceRecipient())
                            ||
                            isGotInvoiceRecipientNote() && (!this.isBenefitRecipient() || isGotBenefitRecipientNote())
                            ||
                            isGotBenefitRecipientNote() && (!this.isInvoiceRecipient() || isGotInvoiceRecipientNote())
            );
        }
        return this.isBookingNote;
    }

    public boolean getIsBookingNote() {
        return this.isBookingNote();
    }



    /**
     * Is this BookingNoteCVO a cancellation note
     *
     * @return true if the note is a cancellation note
     */
    private Boolean isCancelNote = null;

    /**
     * Depends on both role checks and on the booking and cancellation dates.
     */
    public boolean isCancelNote() {
        if (this.isCancelNote == null) {
            Date noteTime = this.getNoteTime();

            // Needs a cancelled booking, a role for the participant and a note time strictly after
            // the booking date and before the cancellation date, so the participant was last noted
            // while the booking was live. Example: booked on the 1st, note on the 5th, cancelled
            // on the 9th → true; a note on the 10th → false.
            this.isCancelNote = new Boolean(
                    this.bookingVO.isCanceled() &&
                            (this.isInvoiceRecipient() || this.isBenefitRecipient()) &&
                            noteTime != null &&
                            this.bookingVO.getBookingDate() != null &&
                            noteTime.after(this.bookingVO.getBookingDate()) &&
                            noteTime.before(this.bookingVO.getCancelationDate())
            );
        }
        return this.isCancelNote;
    }

    public boolean getIsCancelNote() {
        return this.isCancelNote();
    }



    /**
     * Returns if the invoice recipient was added to the booking.
     *
     * @return true if the invoice recipient was added to the booking
     */
    private Boolean isGotInvoiceRecipientNote = null;

    /**
     * Only a current invoice recipient of a booked, uncancelled booking can qualify; the test then
     * asks whether that role already existed at the note time.
     */
    public boolean isGotInvoiceRecipientNote() {
        if (this.isGotInvoiceRecipientNote == null) {
            // the booking has to exist
            // and not be canceled
            // and the recipient must be the current invoice recipient
            if (this.bookingVO.getBookingDate() != null
                    && !this.bookingVO.isCanceled()
                    && this.isInvoiceRecipient()
                    ) {

                Date noteTime = this.getNoteTime();

                Long recipientPK = this.recipientVO.getID();

                // Read through bookingCVO rather than the bookingVO field; setBookingCVO assigns
                // the field from the same getter.
                List<BookingRecipientVO> bookingRecipientVOs = this.bookingCVO.getBookingVO().getInvoiceRecipientVOs();

                // Sorted in place with the comparator, so the loop below ends on the matching
                // entry the comparator puts last.
                Collections.sort(bookingRecipientVOs, BookingRecipientVO_NewTime_Comparator.getInstance());

                /*
                 * Get last modified BookingRecipientVO for this recipient
                 */
                BookingRecipientVO lastNotedBookingRecipientVO = null;
                // Without a note time the loop is skipped, the entry stays null and the recipient
                // counts as got.
                if (noteTime != null) {
                    // Keeps the last entry of this participant created strictly before the note
                    // time; later entries are ignored.
                    for (BookingRecipientVO bookingRecipientVO : bookingRecipientVOs) {
                        if (recipientPK.equals(bookingRecipientVO.getRecipientPK())
                                && bookingRecipientVO.getNewTime().before(noteTime)) {
                            lastNotedBookingRecipientVO = bookingRecipientVO;
                        }
                    }
                }

                // If no entry existed before the note time or it was deleted before the note time,
                // the recipient has been got since then
                if (lastNotedBookingRecipientVO == null
                        || (
                        lastNotedBookingRecipientVO.getDeleteTime() != null
                                && noteTime.after(lastNotedBookingRecipientVO.getDeleteTime())
                )
                        ) {
                    // Example: entry created 08:00 and deleted 09:00, note at 10:00 → the role was
                    // gone at the note, so the current role was gained since → TRUE. Had that
                    // entry never been deleted, the role already existed and the cache falls
                    // through to FALSE.
                    this.isGotInvoiceRecipientNote = Boolean.TRUE;
                }
            }
            // Every path that did not set TRUE ends here as FALSE, including a cancelled booking
            // or a participant who is not the invoice recipient.
            if (this.isGotInvoiceRecipientNote == null) {
                this.isGotInvoiceRecipientNote = Boolean.FALSE;
            }
        }
        return this.isGotInvoiceRecipientNote;
    }

    /**
     * Answers the same question by replaying events instead of sorting. It starts from TRUE, then
     * for each entry of this participant created before the note time it keeps only the newest
     * event seen so far. A deletion before the note time sets TRUE; otherwise the entry's creation
     * sets FALSE. It shares the cache field with isGotInvoiceRecipientNote, so whichever runs
     * first fixes the value.
     */
    @SuppressWarnings("unused")
    private boolean isGotInvoiceRecipientNote_alternativeImplementation() {
        if (this.isGotInvoiceRecipientNote == null) {
            // the booking has to exist
            // and not be canceled
            // and the recipient must be the current invoice recipient
            if (this.bookingVO.getBookingDate() != null
                    && !this.bookingVO.isCanceled()
                    && this.isInvoiceRecipient()
                    ) {

                Date noteTime = this.getNoteTime();

                Long recipientPK = this.recipientVO.getID();

                // Read from the bookingVO field, without sorting; comparing event times makes the
                // result independent of list order.
                List<BookingRecipientVO> bookingRecipientVOs = this.bookingVO.getInvoiceRecipientVOs();

                this.isGotInvoiceRecipientNote = Boolean.TRUE;
                /*
                 * Get last modified BookingRecipientVO for this recipient
                 */
                if (noteTime != null) {
                    Date time = null;
                    for (BookingRecipientVO bookingRecipientVO : bookingRecipientVOs) {
                        if (recipientPK.equals(bookingRecipientVO.getRecipientPK())
                                && bookingRecipientVO.getNewTime().before(noteTime)) {
                            // An entry deleted at or after the note time falls to the else branch
                            // and counts as still active at the note.
                            if (bookingRecipientVO.isDeleted()
                                    && bookingRecipientVO.getDeleteTime().before(noteTime)) {
                                if (time == null || time.before(bookingRecipientVO.getDeleteTime())) {
                                    time = bookingRecipientVO.getDeleteTime();
                                    this.isGotInvoiceRecipientNote = Boolean.TRUE;
                                }
                            } else {
                                // Example: entry A created 08:00 and deleted 09:00, entry B
                                // created 09:30, note at 10:00; B's 09:30 is newer than A's
                                // deletion at 09:00 in either order, so the result ends FALSE.
                                if (time == null || time.before(bookingRecipientVO.getNewTime())) {
                                    time = bookingRecipientVO.getNewTime();
                                    this.isGotInvoiceRecipientNote = Boolean.FALSE;
                                }
                            }
                        }
                    }
                }
            } else {
                // Outside the preconditions the answer is FALSE.
                this.isGotInvoiceRecipientNote = Boolean.FALSE;
            }
        }
        return this.isGotInvoiceRecipientNote;
    }

    public boolean getIsGotInvoiceRecipientNote() {
        return this.isGotInvoiceRecipientNote();
    }

    public boolean getIsGotIrNote() {
        return this.isGotInvoiceRecipientNote();
    }



    /**
     * Returns if the current recipient is no longer the invoice recipient from the booking
     *
     * @return true if the invoice recipient was removed from the booking
     */
    private Boolean isLostInvoiceRecipientNote = null;

    /**
     * Only considered for a participant who is not the invoice recipient now; unlike the got check
     * it does not look at booking date or cancellation.
     */
    public boolean isLostInvoiceRecipientNote() {
        if (this.isLostInvoiceRecipientNote == null) {
            if (!this.isInvoiceRecipient()) {
                Date noteTime = this.getNoteTime();

                Long recipientPK = this.recipientVO.getID();

                List<BookingRecipientVO> bookingRecipientVOs = this.bookingVO.getInvoiceRecipientVOs();

                // Sorted in place so the loop ends on the comparator's last matching entry.
                Collections.sort(bookingRecipientVOs, BookingRecipientVO_NewTime_Comparator.getInstance());

                /*
                 *  Get last modified BookingRecipientVO for this recipient
                 */
                BookingRecipientVO lastNotedBookingRecipientVO = null;
                // Without a note time nothing is found and the result stays FALSE.
                if (noteTime != null) {
                    for (BookingRecipientVO bookingRecipientVO : bookingRecipientVOs) {
                        // Keeps the last entry of this participant created strictly before the
                        // note time.
                        if (recipientPK.equals(bookingRecipientVO.getRecipientPK())
                                && noteTime.after(bookingRecipientVO.getNewTime())) {
                            lastNotedBookingRecipientVO = bookingRecipientVO;
                        }
                    }
                }

                // The recipient has been lost if its last entry before the note time
                // was deleted after the note time
                if (lastNotedBookingRecipientVO != null
                        && lastNotedBookingRecipientVO.getDeleteTime() != null
                        && noteTime.before(lastNotedBookingRecipientVO.getDeleteTime()
                )) {
                    // Example: entry created 08:00 and deleted 12:00, note at 10:00 → the
                    // participant held the role at the note and lost it later → TRUE. If it was
                    // deleted at 09:00 instead, the role was already gone at the note → FALSE.
                    this.isLostInvoiceRecipientNote = Boolean.TRUE;
                }

            }
            if (this.isLostInvoiceRecipientNote == null) {
                this.isLostInvoiceRecipientNote = Boolean.FALSE;
            }
        }
        return this.isLostInvoiceRecipientNote;
    }

    public boolean getIsLostInvoiceRecipientNote() {
        return this.isLostInvoiceRecipientNote();
    }

    public boolean getIsLostIrNote() {
        return this.isLostInvoiceRecipientNote();
    }



    /**
     * Returns if the benefit recipient was added to the booking
     *
     * @return true if the benefit recipient was added to the booking
     */
    private Boolean isGotBenefitRecipientNote = null;

    /**
     * Same test as isGotInvoiceRecipientNote, applied to the benefit entries for a participant who
     * currently has an undeleted benefit entry.
     */
    public boolean isGotBenefitRecipientNote() {
        if (this.isGotBenefitRecipientNote == null) {
            // the booking has to exist
            // and not be canceled
            // and the recipient must be a current benefit recipient
            if (this.bookingVO.getBookingDate() != null
                    && !this.bookingVO.isCanceled()
                    && this.isBenefitRecipient()
                    ) {
                Date noteTime = this.getNoteTime();

                Long recipientPK = this.recipientVO.getID();

                // Read through bookingCVO, like the invoice variant.
                List<BookingRecipientVO> bookingRecipientVOs = this.bookingCVO.getBookingVO().getBenefitRecipientVOs();

                // Sorted in place so the last match in the loop is the comparator's last entry for
                // this participant.
                Collections.sort(bookingRecipientVOs, BookingRecipientVO_NewTime_Comparator.getInstance());

                /*
                 * Get last modified BookingRecipientVO for this recipient
                 */
                BookingRecipientVO lastNotedBookingRecipientVO = null;
                // A null note time leaves no entry found, which counts as got.
                if (noteTime != null) {
                    for (BookingRecipientVO bookingRecipientVO : bookingRecipientVOs) {
                        if (recipientPK.equals(bookingRecipientVO.getRecipientPK())
                                && bookingRecipientVO.getNewTime().before(noteTime)) {
                            lastNotedBookingRecipientVO = bookingRecipientVO;
                        }
                    }
                }

                // If no entry existed before the note time or it was deleted before the note time,
                // the recipient has been got since then
                if (lastNotedBookingRecipientVO == null ||
                        (
                                lastNotedBookingRecipientVO.getDeleteTime() != null &&
                                        noteTime.after(lastNotedBookingRecipientVO.getDeleteTime())
                        )
                        ) {
                    // Example: benefit entry created 08:00 and deleted 09:00, a new one created
                    // 11:00, note at 10:00 → the last entry before the note was deleted before it
                    // → TRUE.
                    this.isGotBenefitRecipientNote = Boolean.TRUE;
                }
            }
            // Covers failed preconditions and an entry still active at the note time.
            if (this.isGotBenefitRecipientNote == null) {
                this.isGotBenefitRecipientNote = Boolean.FALSE;
            }
        }
        return this.isGotBenefitRecipientNote;
    }

    /**
     * Event-replay counterpart of isGotBenefitRecipientNote over the unsorted benefit entries; it
     * writes the same cache field, and the newest event before the note time decides: a deletion
     * gives TRUE, a creation gives FALSE.
     */
    @SuppressWarnings("unused")
    private boolean isGotBenefitRecipientNote_alternativeImplementation() {
        if (this.isGotBenefitRecipientNote == null) {
            // the booking has to exist
            // and not be canceled
            // and the recipient must be the current benefit recipient
            if (this.bookingVO.getBookingDate() != null
                    && !this.bookingVO.isCanceled()
                    && this.isBenefitRecipient()
                    ) {
                Date noteTime = this.getNoteTime();

                Long recipientPK = this.recipientVO.getID();

                List<BookingRecipientVO> bookingRecipientVOs = this.bookingVO.getBenefitRecipientVOs();

                this.isGotBenefitRecipientNote = Boolean.TRUE;
                /*
                 * Get last modified BookingRecipientVO for this recipient
                 */
                if (noteTime != null) {
                    Date time = null;
                    for (BookingRecipientVO bookingRecipientVO : bookingRecipientVOs) {
                        if (recipientPK.equals(bookingRecipientVO.getRecipientPK())
                                && bookingRecipientVO.getNewTime().before(noteTime)) {
                            // An entry deleted at or after the note time counts as active at the
                            // note and sets FALSE if its creation is the newest event.
                            if (bookingRecipientVO.isDeleted() &&
                                    bookingRecipientVO.getDeleteTime().before(noteTime)) {
                                if (time == null || time.before(bookingRecipientVO.getDeleteTime())) {
                                    time = bookingRecipientVO.getDeleteTime();
                                    this.isGotBenefitRecipientNote = Boolean.TRUE;
                                }
                            } else {
                                if (time == null || time.before(bookingRecipientVO.getNewTime())) {
                                    time = bookingRecipientVO.getNewTime();
                                    this.isGotBenefitRecipientNote = Boolean.FALSE;
                                }
                            }
                        }
                    }
                }
            } else {
                // Failed preconditions cache FALSE.
                this.isGotBenefitRecipientNote = Boolean.FALSE;
            }
        }
        return this.isGotBenefitRecipientNote;
    }

    public boolean getIsGotBenefitRecipientNote() {
        return this.isGotBenefitRecipientNote();
    }

    public boolean getIsGotBNote() {
        return this.isGotBenefitRecipientNote();
    }



    /**
     * Returns if the current recipient is no longer the benefit recipient from the booking
     *
     * @return true if the benefit recipient was removed from the booking
     */
    private Boolean isLostBenefitRecipientNote = null;

    /**
     * Mirror of isLostInvoiceRecipientNote on the benefit entries; it only runs for a participant
     * with no undeleted benefit entry now.
     */
    public boolean isLostBenefitRecipientNote() {
        if (this.isLostBenefitRecipientNote == null) {
            if (!this.isBenefitRecipient()) {

                Date noteTime = this.getNoteTime();

                Long recipientPK = this.recipientVO.getID();

                List<BookingRecipientVO> bookingRecipientVOs = this.bookingVO.getBenefitRecipientVOs();

                // Sorted in place; the loop keeps the comparator's last matching entry.
                Collections.sort(bookingRecipientVOs, BookingRecipientVO_NewTime_Comparator.getInstance());

                /*
                 * Get last modified BookingRecipientVO for this recipient
                 */
                BookingRecipientVO lastNotedBookingRecipientVO = null;
                // No note time means no entry is found and no loss is reported.
                if (noteTime != null) {
                    for (BookingRecipientVO bookingRecipientVO : bookingRecipientVOs) {
                        if (recipientPK.equals(bookingRecipientVO.getRecipientPK())
                                && noteTime.after(bookingRecipientVO.getNewTime())) {
                            lastNotedBookingRecipientVO = bookingRecipientVO;
                        }
                    }
                }


                // The recipient has been lost if its last entry before the note time
                // was deleted after the note time
                if (lastNotedBookingRecipientVO != null &&
                        lastNotedBookingRecipientVO.getDeleteTime() != null &&
                        noteTime.before(lastNotedBookingRecipientVO.getDeleteTime())) {

                    // Example: benefit entry created 08:00 and deleted 15:00, note at 10:00 → the
                    // role existed at the note and ended later → TRUE.
                    this.isLostBenefitRecipientNote = Boolean.TRUE;

                }
            }
            if (this.isLostBenefitRecipientNote == null) {
                this.isLostBenefitRecipientNote = Boolean.FALSE;
            }
        }
        return this.isLostBenefitRecipientNote;
    }

    public boolean getIsLostBenefitRecipientNote() {
        return this.isLostBenefitRecipientNote();
    }

    public boolean getIsLostBrNote() {
        return this.isLostBenefitRecipientNote();
    }



    /**
     * Is this BookingNoteCVO an informational note
     *
     * @return true if the note is considered to be an informational note
     */
    private Boolean isInfoNote = null;

    /**
     * Applies only to a current benefit recipient of a booked, uncancelled booking.
     */
    public boolean isInfoNote() {
        if (this.isInfoNote == null) {
            Date noteTime = this.getNoteTime();

            // Excludes all six add and remove kinds, filling their caches, then needs either no
            // note time or an info edit after it. Example: note 10:00, info edited 11:30 → true;
            // info never edited and a note time set → false.
            this.isInfoNote =
                    this.bookingVO.getBookingDate() != null &&
                            this.isBenefitRecipient() &&
                            !this.bookingVO.isCanceled() &&
                            !this.isBookingNote() &&
                            !this.isCancelNote() &&
                            !this.isGotInvoiceRecipientNote() &&
                            !this.isGotBenefitRecipientNote() &&
                            !this.isLostInvoiceRecipientNote() &&
                            !this.isLostBenefitRecipientNote() &&
                            (
                                    noteTime == null ||
                                            (
                                                    this.bookingVO.getInfoEditTime() != null &&
                                                            noteTime.before(this.bookingVO.getInfoEditTime())
                                            )
                            );
        }
        return this.isInfoNote;
    }

    public boolean getIsInfoNote() {
        return this.isInfoNote();
    }



    /*
     * ChangeTime notes
     */
    private Boolean isChangeTimeNote = null;

    /**
     * Only hotel bookings can have this kind; any other booking type caches FALSE. No role is
     * required.
     */
    public boolean isChangeTimeNote() {
        if (this.isChangeTimeNote == null) {
            if (this.bookingVO instanceof HotelBookingVO) {
                HotelBookingVO hotelBookingVO = (HotelBookingVO) this.bookingVO;
                Date noteTime = this.getNoteTime();

                // Needs a note time, none of the add or remove kinds, and an arrival or departure
                // edit strictly after the note. Example: note 10:00, departure edited 11:00,
                // arrival unedited → true.
                this.isChangeTimeNote =
                        hotelBookingVO.getBookingDate() != null &&
                                !hotelBookingVO.isCanceled() &&
                                !this.isBookingNote() &&
                                !this.isCancelNote() &&
                                !this.isGotInvoiceRecipientNote() &&
                                !this.isGotBenefitRecipientNote() &&
                                !this.isLostInvoiceRecipientNote() &&
                                !this.isLostBenefitRecipientNote() &&
                                noteTime != null &&

                                (
                                        (
                                                hotelBookingVO.getArrivalEditTime() != null &&
                                                        noteTime.before(hotelBookingVO.getArrivalEditTime())
                                        )
                                                ||
                                                (
                                                        hotelBookingVO.getDepartureEditTime() != null &&
                                                                noteTime.before(hotelBookingVO.getDepartureEditTime())
                                                )
                                );
            } else {
                this.isChangeTimeNote = Boolean.FALSE;
            }
        }
        return this.isChangeTimeNote;
    }

    public boolean getIsChangeTimeNote() {
        return this.isChangeTimeNote();
    }

    /*
     * ChangeOffering notes
     */
    private Boolean isChangeOfferingNote = null;

    /**
     * Hotel bookings only, as with the time change; the offering edit time takes the place of the
     * arrival and departure edits.
     */
    public boolean isChangeOfferingNote() {
        if (this.isChangeOfferingNote == null) {
            if (this.bookingVO instanceof HotelBookingVO) {
                HotelBookingVO hotelBookingVO = (HotelBookingVO) this.bookingVO;
                Date noteTime = this.getNoteTime();

                // True only with a note time and an offering edit strictly after it, once none of
                // the add or remove kinds apply.
                this.isChangeOfferingNote = new Boolean(
                        hotelBookingVO.getBookingDate() != null &&
                                !hotelBookingVO.isCanceled() &&
                                !this.isBookingNote() &&
                                !this.isCancelNote() &&
                                !this.isGotInvoiceRecipientNote() &&
                                !this.isGotBenefitRecipientNote() &&
                                !this.isLostInvoiceRecipientNote() &&
                                !this.isLostBenefitRecipientNote() &&
                                noteTime != null &&
                                hotelBookingVO.getOfferingEditTime() != null && noteTime.before(hotelBookingVO.getOfferingEditTime())
                );
            } else {
                this.isChangeOfferingNote = Boolean.FALSE;
            }
        }
        return this.isChangeOfferingNote;
    }

    public boolean getIsChangeOfferingNote() {
        return this.isChangeOfferingNote();
    }


    /*
     * ChangeBenefitRecipient notes
     */
    private Boolean isChangeBenefitRecipientNote = null;

    /**
     * Only the current invoice recipient of a booked, uncancelled booking can get this kind, and
     * not when the note is a booking, cancel, got-invoice or lost-benefit note.
     */
    public boolean isChangeBenefitRecipientNote() {
        if (this.isChangeBenefitRecipientNote == null) {
            if (this.bookingVO.getBookingDate() != null &&
                    !this.bookingVO.isCanceled() &&
                    this.isInvoiceRecipient() &&
                    !this.isBookingNote() &&
                    !this.isCancelNote() &&
                    !this.isGotInvoiceRecipientNote() &&
                    !this.isLostBenefitRecipientNote()
                    ) {
                Long recipientPK = this.recipientVO.getID();
                Date noteTime = this.getNoteTime();

                List<BookingRecipientVO> bookingRecipientVOs = this.bookingVO.getBenefitRecipientVOs();
                // The loop stops at the first hit, so order does not change the result, but the
                // list is still reordered in place.
                Collections.sort(bookingRecipientVOs, BookingRecipientVO_NewTime_Comparator.getInstance());

                for (BookingRecipientVO bookingRecipientVO : bookingRecipientVOs) {
                    // The participant's own benefit entries are skipped; only another
                    // participant's entry created or deleted after the note time counts, or any
                    // such entry when there is no note time.
                    if (!recipientPK.equals(bookingRecipientVO.getRecipientPK()) &&
                            (noteTime == null || (noteTime.before(bookingRecipientVO.getNewTime()) ||
                                    (bookingRecipientVO.getDeleteTime() != null && noteTime.before(bookingRecipientVO.getDeleteTime())))
                            )) {
                        this.isChangeBenefitRecipientNote = Boolean.TRUE;
                        break;
                    }
                }
            }
            // No qualifying entry, or failed preconditions, caches FALSE.
            if (this.isChangeBenefitRecipientNote == null) {
                this.isChangeBenefitRecipientNote = Boolean.FALSE;
            }
        }

        return this.isChangeBenefitRecipientNote;
    }

    public boolean getIsChangeBenefitRecipientNote() {
        return this.isChangeBenefitRecipientNote();
    }

    public boolean getIsChangeBrNote() {
        return this.isChangeBenefitRecipientNote();
    }



    /*
     * ADD notes
     */
    private Boolean isAdd = null;

    public boolean isAdd() {
        if (this.isAdd == null) {
            // Combines the kinds that give the participant the booking or a role.
            this.isAdd = this.isBookingNote() || this.isGotInvoiceRecipientNote() || this.isGotBenefitRecipientNote();
        }
        return this.isAdd;
    }

    public boolean getIsAdd() {
        return this.isAdd();
    }


    /*
     * REMOVE notes
     */
    private Boolean isRemove = null;

    public boolean isRemove() {
        if (this.isRemove == null) {
            // Combines the kinds that take the booking or a role away from the participant.
            this.isRemove = this.isCancelNote() || this.isLostInvoiceRecipientNote() || this.isLostBenefitRecipientNote();
        }
        return this.isRemove;
    }

    public boolean getIsRemove() {
        return this.isRemove();
    }


    /**
     * Compute all changed booking recipients
     *
     * @return Collection with all changed booking recipients in a specific booking
     */
    private Collection<BookingRecipientVO> changedBookingRecipientVOs = null;

    /**
     * Collects every benefit entry of any participant created or deleted strictly after the note
     * time, or all of them when there is no note time, in comparator order. The list is built once
     * and the same instance is returned on later calls, so changes a caller makes to it change the
     * cache.
     */
    public Collection<BookingRecipientVO> getChangedBookingRecipientVOs() {
        if (this.changedBookingRecipientVOs == null) {
            this.changedBookingRecipientVOs = new ArrayList<>();

            Date noteTime = this.getNoteTime();

            List<BookingRecipientVO> bookingRecipientVOs = this.bookingVO.getBenefitRecipientVOs();
            // Sorts the list the booking returns in place.
            Collections.sort(bookingRecipientVOs, BookingRecipientVO_NewTime_Comparator.getInstance());

            for (BookingRecipientVO bookingRecipientVO : bookingRecipientVOs) {
                if (noteTime == null ||
                        noteTime.before(bookingRecipientVO.getNewTime()) ||
                        (
                                bookingRecipientVO.getDeleteTime() != null &&
                                        noteTime.before(bookingRecipientVO.getDeleteTime())
                        )
                        ) {
                    this.changedBookingRecipientVOs.add(bookingRecipientVO);
                }
            }
        }
        return this.changedBookingRecipientVOs;
    }


    public BookingCVO<?> getBookingCVO() {
        return this.bookingCVO;
    }

    public void setBookingCVO(BookingCVO<?> bookingCVO) {
        // The role checks read this field, not the container; the cached flags are not reset, so
        // set the booking before calling any check.
        this.bookingCVO = bookingCVO;
        this.bookingVO = bookingCVO.getBookingVO();
    }


    public ParticipantVO getRecipientVO() {
        return this.recipientVO;
    }

    public void setRecipientVO(ParticipantVO participantVO) {
        // No cached flag is cleared here either, so changing the recipient after a check leaves
        // the old results in place.
        this.recipientVO = participantVO;
    }



    public BookingCVO<?> getBooking() {
        return this.getBookingCVO();
    }

    // LanguageString getOffDesc
    public LanguageString getOfferingDescription() {
        LanguageString desc = null;
        try {
            // A null anywhere in the chain of container, offering container and offering VO is
            // caught as NullPointerException, its stack trace printed, and the result is null.
            desc = this.bookingCVO.getOfferingCVO().getOfferingVO().getDescription();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return desc;
    }

    public LanguageString getOffDesc() {
        return this.getOfferingDescription();
    }

    // String getOffDesc(String language)
    public String getOfferingDescription(String language) {
        String ret = null;
        try {
            LanguageString description = this.bookingCVO.getOfferingCVO().getOfferingVO().getDescription();
            // A missing description returns null before getString is called; nulls earlier in the
            // chain are caught below.
            if (description == null) {
                return null;
            }
            ret = description.getString(language);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public String getOffDesc(String language) {
        return this.getOfferingDescription(language);
    }

    // LanguageString getOfferingOnlineInfo
    public LanguageString getOfferingOnlineInfo() {
        LanguageString desc = null;
        try {
            // Same null handling as getOfferingDescription: a null link in the chain yields null
            // after printing the stack trace.
            desc = this.bookingCVO.getOfferingCVO().getOfferingVO().getOnlineInfo();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return desc;
    }


    // String getOfferingOnlineInfo(String language)
    public String getOfferingOnlineInfo(String language) {
        try {
            LanguageString onlineInfo = this.bookingCVO.getOfferingCVO().getOfferingVO().getOnlineInfo();
            // A missing online info returns null; other nulls in the chain are caught and also end
            // in null.
            if (onlineInfo == null) {
                return null;
            }
            return onlineInfo.getString(language);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    // Currency amounts
    public CurrencyAmount getAmountBrutto() {
        CurrencyAmount currencyAmount = this.getBookingCVO().getBookingVO().getCurrencyAmountGross();
        // Scales the booking's current gross by count; for example 50.00 gross with count 3 gives
        // 150.00.
        currencyAmount = currencyAmount.multiply(this.count);
        return currencyAmount;
    }

    public CurrencyAmount getAmountNetto() {
        CurrencyAmount currencyAmount = this.getBookingCVO().getBookingVO().getCurrencyAmountNetto();
        // Net amount scaled by count in the same way as the gross.
        currencyAmount = currencyAmount.multiply(this.count);
        return currencyAmount;
    }

    public CurrencyAmount getAmountTax() {
        CurrencyAmount currencyAmount = this.getBookingCVO().getBookingVO().getCurrencyAmountTax();
        // Tax amount scaled by count in the same way as the gross.
        currencyAmount = currencyAmount.multiply(this.count);
        return currencyAmount;
    }


    // Original currency amounts
    public CurrencyAmount getOrigAmountBrutto() {
        // Original amounts are returned as stored and, unlike the current amounts, are not
        // multiplied by count.
        return this.getBookingCVO().getBookingVO().getOriginalCurrencyAmountGross();
    }

    public CurrencyAmount getOrigAmountNetto() {
        return this.getBookingCVO().getBookingVO().getOriginalCurrencyAmountNet();
    }

    public CurrencyAmount getOrigAmountTax() {
        return this.getBookingCVO().getBookingVO().getOriginalCurrencyAmountTax();
    }


    // Difference currency amounts
    public CurrencyAmount getDiffAmountBrutto() {
        BookingVO bookingVO = this.getBookingCVO().getBookingVO();
        BigDecimal amount = bookingVO.getTotalAmountBrutto();
        BigDecimal amountOrig = bookingVO.getAmountOrigBrutto();
        // Total minus original gross as BigDecimal, wrapped in the booking's currency; for example
        // total 120.00 and original 100.00 give 20.00, and a cheaper booking gives a negative
        // value. Not scaled by count.
        BigDecimal amountDiff = amount.subtract(amountOrig);
        return new CurrencyAmount(amountDiff, bookingVO.getCurrency());
    }

    public CurrencyAmount getDiffAmountNetto() {
        BookingVO bookingVO = this.getBookingCVO().getBookingVO();
        BigDecimal amount = bookingVO.getTotalAmountNetto();
        BigDecimal amountOrig = bookingVO.getAmountOrigNetto();
        // Same subtraction for the net amounts, unscaled.
        BigDecimal amountDiff = amount.subtract(amountOrig);
        return new CurrencyAmount(amountDiff, bookingVO.getCurrency());
    }

    public CurrencyAmount getDiffAmountTax() {
        BookingVO bookingVO = this.getBookingCVO().getBookingVO();
        BigDecimal amount = bookingVO.getTotalAmountTax();
        BigDecimal amountOrig = bookingVO.getAmountOrigTax();
        // Same subtraction for the tax amounts, unscaled.
        BigDecimal amountDiff = amount.subtract(amountOrig);
        return new CurrencyAmount(amountDiff, bookingVO.getCurrency());
    }


    // Offering currency amounts
    public CurrencyAmount getOfferingAmountBrutto() {
        CurrencyAmount result = null;
        OfferingCVO<?> offeringCVO = this.getBookingCVO().getOfferingCVO();
        // Null when the booking has no offering container; the amount is the offering's own and is
        // not scaled by count.
        if (offeringCVO != null) {
            result = offeringCVO.getOfferingVO().getCurrencyAmountGross();
        }

        return result;
    }

    public CurrencyAmount getOfferingAmountNetto() {
        CurrencyAmount result = null;
        OfferingCVO<?> offeringCVO = this.getBookingCVO().getOfferingCVO();
        // Same null rule as the offering gross.
        if (offeringCVO != null) {
            result = offeringCVO.getOfferingVO().getCurrencyAmountNet();
        }

        return result;
    }

    public CurrencyAmount getOfferingAmountTax() {
        CurrencyAmount result = null;
        OfferingCVO<?> offeringCVO = this.getBookingCVO().getOfferingCVO();
        // Same null rule as the offering gross.
        if (offeringCVO != null) {
            result = offeringCVO.getOfferingVO().getCurrencyAmountTax();
        }

        return result;
    }


    // LanguageString getBookingInfo
    public LanguageString getBookingInfo() {
        // Delegates to the container; no null check is made on the container here.
        return this.getBookingCVO().getInfo();
    }

    // String getBookingInfo(String language)
    public String getBookingInfo(String language) {
        return this.getBookingCVO().getInfo(language);
    }



    // String getBenefitRecipientNames()
    public String getBenefitRecipientNames() {
        // Passes false to the container's name builder; isGroupable compares this string between
        // notes.
        return this.getBookingCVO().getBenefitRecipientNames(false);
    }

}
