/*
 * Embeddable composite key of an event/participant-type link, holding the two foreign keys. equals
 * and hashCode both use the pair, with null treated as a value, so two keys with equal ids are
 * interchangeable in sets and maps.
 */
package de.brirotra.event;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class EventParticipantTypeId implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The fields are package-private, so other classes in this package can read them without the
	 * getters.
	 */
	@Column(name = "FK_EVENT")
	Long eventId;
	
	@Column(name = "FK_PARTICIPANT_TYPE")
	Long participantTypeId;

   public EventParticipantTypeId() {
      super();
   }

   public EventParticipantTypeId(Long eventId, Long participantTypeId) {
      super();
      this.eventId = eventId;
      this.participantTypeId = participantTypeId;
   }

   public Long getEventId() {
      return eventId;
   }

   public void setEventId(Long eventId) {
      this.eventId = eventId;
   }

   public Long getParticipantTypeId() {
      return participantTypeId;
   }

   public void setParticipantTypeId(Long participantTypeId) {
      this.participantTypeId = participantTypeId;
   }

   @Override
   public int hashCode() {
      final int prime = 31;
      int result = 1;
      // Null contributes 0; e.g. eventId 2 and participantTypeId 3 give 31*(31*1+2)+3 = 1026.
      result = prime * result + ((eventId == null) ? 0 : eventId.hashCode());
      result = prime * result + ((participantTypeId == null) ? 0 : participantTypeId.hashCode());
      return result;
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj)
         return true;
      if (obj == null)
         return false;
      // Comparing exact classes means an instance of a subclass is never equal to this one.
      if (getClass() != obj.getClass())
         return false;
      EventParticipantTypeId other = (EventParticipantTypeId) obj;
      if (eventId == null) {
         if (other.eventId != null)
            return false;
      } else if (!eventId.equals(other.eventId))
         return false;
      if (participantTypeId == null) {
         if (other.participantTypeId != null)
            return false;
      } else if (!participantTypeId.equals(other.participantTypeId))
         return false;
      return true;
   }

   @Override
   public String toString() {
      return "EventParticipantTypeId [eventId=" + eventId + ", participantTypeId=" + participantTypeId + "]";
   }

}
