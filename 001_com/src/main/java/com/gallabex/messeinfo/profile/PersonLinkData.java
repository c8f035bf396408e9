/*
 * Serializable holder that pairs a person link and a profile ID with the IDs of participants,
 * which are either added one at a time through addParticipantID or set as a whole collection.
 */
package com.gallabex.messeinfo.profile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

public class PersonLinkData implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long personLink;

    private Long profileID;

    private Collection<Long> participantIDs;


    public Long getPersonLink() {
        return personLink;
    }


    public void setPersonLink(Long personLink) {
        this.personLink = personLink;
    }


    public Long getProfileID() {
        return profileID;
    }


    public void setProfileID(Long profileID) {
        this.profileID = profileID;
    }


    /**
     * Creates an empty ArrayList on first access, even after the setter stored null, so callers
     * such as addParticipantID never get null back.
     */
    public Collection<Long> getParticipantIDs() {
        if (participantIDs == null) {
            participantIDs = new ArrayList<>();
        }
        return participantIDs;
    }


    public void setParticipantIDs(Collection<Long> participantIDs) {
        this.participantIDs = participantIDs;
    }

    public void addParticipantID(Long participantID) {
        getParticipantIDs().add(participantID);
    }
}
