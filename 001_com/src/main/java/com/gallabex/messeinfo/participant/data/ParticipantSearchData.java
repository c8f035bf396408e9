/*
 * Flat search result for a participant that adds event, number, state, type, customer number and
 * group links to the person search fields and answers the IParticipant queries from them. It is
 * filled either field by field through the long constructor or from a Participant through
 * setParticipant, which copies the person part via setPerson and then each participant field.
 * Group questions are answered by computing a role from the own key and the two link keys and
 * handing it to static methods of ParticipantVO.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.messeinfo.contact.data.PersonSearchData;
import com.gallabex.messeinfo.participant.Participant;

import java.util.ArrayList;
import java.util.List;

/**
 * Extension of a PersonSearchData for participants.
 *
 */
public class ParticipantSearchData extends PersonSearchData implements IParticipant {

    private static final long serialVersionUID = 1L;

    public Long eventPK;
    public Integer number;
    public Long statePK;
    public Long participantTypePK;
    public String customerNo;
    public Long groupManagerPK;
    public Long companionOfPK;
    public Long personLink;

    public ParticipantSearchData(Long primaryKey) {
        super(primaryKey);
    }

    public ParticipantSearchData(Long primaryKey,
            String degree, String nobility, String firstName, String middleName, String nobilityPrefix, String lastName,
            String mandate, String function, String organisation, String zip, String city, String email,
            Long eventPK, Integer number, Long statePK, Long participantTypePK,
            String customerNo, Long groupManagerPK, Long companionOfPK, Long personLink) {
        super(primaryKey, degree, nobility, firstName, middleName, nobilityPrefix, lastName, mandate, function,
                organisation, zip, city, email);

        this.eventPK = eventPK;
        this.number = number;
        this.statePK = statePK;
        this.participantTypePK = participantTypePK;
        this.customerNo = customerNo;
        this.groupManagerPK = groupManagerPK;
        this.companionOfPK = companionOfPK;
        this.personLink = personLink;
    }

    /**
     * Only the key goes to the person constructor; all other values come from setParticipant, so
     * participant must not be null.
     */
    public ParticipantSearchData(Participant participant) {
        super(participant.getID());
        this.setParticipant(participant);
    }

    @Override
    public ParticipantSearchData clone() {
        return (ParticipantSearchData) super.clone();
    }

    @Override
    public Long getEventId() {
        return this.eventPK;
    }

    @Override
    public String getCustomerNo() {
        return this.customerNo;
    }

    @Override
    public Integer getNumber() {
        return number;
    }

    @Override
    public Long getParticipantTypePK() {
        return this.participantTypePK;
    }

    @Override
    public Long getStatePK() {
        return this.statePK;
    }

    @Override
    public Long getGroupManagerPK() {
        return this.groupManagerPK;
    }

    @Override
    public Long getCompanionOfPK() {
        return this.companionOfPK;
    }

    @Override
    public Long getPersonLink() {
        return this.personLink;
    }

    /**
     * The group manager link wins over the companion link, and a participant with neither is its
     * own root. Example: groupManagerPK 7 and companionOfPK 9 give 7; only companionOfPK 9 gives
     * 9; both null give primaryKey.
     */
    @Override
    public Long getRootPK() {
        Long rootPK = null;
        if (this.groupManagerPK != null) {
            rootPK = this.groupManagerPK;
        } else if (this.companionOfPK != null) {
            rootPK = this.companionOfPK;
        } else {
            rootPK = this.primaryKey;
        }
        return rootPK;
    }

    /**
     * Overwrites every participant field, null values from the source included, so an object can
     * be refilled from another participant.
     */
    public void setParticipant(Participant participant) {
        super.setPerson(participant);
        this.eventPK = participant.getEventId();
        this.number = participant.getNumber();
        this.statePK = participant.getParticipantStatePK();
        this.customerNo = participant.getCustomerNo();
        this.groupManagerPK = participant.getGroupManagerPK();
        this.companionOfPK = participant.getCompanionOfPK();
        this.participantTypePK = participant.getParticipantTypePK();
        this.personLink = participant.getPersonLink();
    }

    /**
     * Returns some additional info for copying.
     */
    public String getCopyInfo() {
        // Copy info is the same text as toString(): id, number and name.
        return this.toString();
    }

    @Override
    public String toString() {
        return new StringBuilder(128)
                .append("Participant [")
                .append("id=").append(this.getPK())
                .append(", number=").append(this.getNumber())
                .append(", name=").append(this.getName())
                .append("]")
                .toString();
    }

    /**
     * Returns keys in list order, one per entry with duplicates kept; the list itself must not be
     * null.
     */
    public static List<Long> getPKs(List<ParticipantSearchData> psdList) {
        List<Long> pkList = new ArrayList<>(psdList.size());
        for (ParticipantSearchData psd : psdList) {
            pkList.add(psd.getPK());
        }
        return pkList;
    }

    /**
     * Keeps the input order, and a null number is added as null.
     */
    public static List<Integer> getNumbers(List<ParticipantSearchData> psdList) {
        List<Integer> numberList = new ArrayList<>(psdList.size());
        for (ParticipantSearchData psd : psdList) {
            numberList.add(psd.getNumber());
        }
        return numberList;
    }

    /**
     * The three group checks below all start from this value, so changing how it is derived
     * changes all of them together.
     */
    public int getRole() {
        return ParticipantVO.getRole(this.primaryKey, this.groupManagerPK, this.companionOfPK);
    }

    @Override
    public boolean isCompanion() {
        return ParticipantVO.isCompanion(this.getRole());
    }

    @Override
    public boolean isGroupManager() {
        return ParticipantVO.isGroupManager(this.getRole());
    }

    @Override
    public boolean isInGroup() {
        return ParticipantVO.isInGroup(this.getRole());
    }

}
