/*
 * JPA entity for an event with a name, a short mnemonic and a begin/end date range.
 * Bean-validation annotations check the fields, and the class-level Compare constraint requires
 * begin not after end, so equal dates pass. Links to participant types are a one-to-many list of
 * EventParticipantType rows ordered by position. setParticipantTypeIds rebuilds that list from
 * plain ids, while getParticipantTypeIds and getParticipantTypes map it back to ids or to the
 * loaded ParticipantType objects.
 */
package de.brirotra.event;

import com.gallabex.time.I18NDate;
import com.gallabex.util.LambdaHelper;

import de.brirotra.core.EditTrackingEntity;
import de.brirotra.core.validation.Compare;
import de.brirotra.core.validation.Contemporary;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.core.validation.MaxDate;
import de.brirotra.core.validation.MinDate;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@Entity
@Table(name = "EVENT")
@Compare(
   smallerProperty = "begin",
   greaterProperty = "end",
   orEqual = true,
   message = "enum:de.brirotra.event.validation.EventValidationMessage:BeginNotAfterEnd"
)
public class Event extends EditTrackingEntity<Long> {

	private static final long serialVersionUID = 1L;

	/**
	 * lookupClass() on this lookup yields Event itself, so the FieldMetadata constants below
	 * describe this class's fields.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	public static final FieldMetadata NAME = new FieldMetadata(CLASS,"name");
	public static final FieldMetadata MNEMONIC = new FieldMetadata(CLASS,"mnemonic");
	public static final FieldMetadata BEGIN = new FieldMetadata(CLASS,"begin");
	public static final FieldMetadata END = new FieldMetadata(CLASS,"end");


	@Id
	@GeneratedValue(generator="Default")
	protected Long id;

	@Column
	@NotNull
	@Size(max = 200)
	protected String name;

	@Column
	@NotNull
	@Size(max = 10)
	protected String mnemonic;

	@Column(name = "BEGIN_DATE")
	@NotNull
	@MinDate(year=1900)
	@MaxDate(year=2100)
	protected I18NDate begin;

	/**
	 * Only begin is held to years 1900 to 2100; end is not bounded by year here, but must pass
	 * Contemporary and, through the class-level Compare, must not lie before begin.
	 */
	@Column(name = "END_DATE")
	@NotNull
	@Contemporary
	protected I18NDate end;



	//***************************************************
	//***************************************************
	// n:m-Relation mit ParticipantType
	//***************************************************
	//***************************************************

	@OneToMany(mappedBy = "event")
	@OrderBy("position")
	protected List<EventParticipantType> eventParticipantTypes;



	public Event() {
		super();
	}


	/**
	 * Constructor for creating a valid object.
	 */
	public Event(String name, String mnemonic, I18NDate begin, I18NDate end) {
		super();
		// Sets every @NotNull field; the participant-type list stays null until
		// setParticipantTypeIds or the persistence layer fills it.
		this.name = name;
		this.mnemonic = mnemonic;
		this.begin = begin;
		this.end = end;
	}


	@Override
	public Long getId() {
		return id;
	}


	public String getName() {
		return name;
	}


	public void setName(String name) {
		this.name = name;
	}


	public String getMnemonic() {
		return mnemonic;
	}


	public void setMnemonic(String mnemonic) {
		this.mnemonic = mnemonic;
	}


	public I18NDate getBegin() {
		return begin;
	}


	public void setBegin(I18NDate begin) {
		this.begin = begin;
	}


	public I18NDate getEnd() {
		return end;
	}


	public void setEnd(I18NDate end) {
		this.end = end;
	}

	public List<EventParticipantType> getEventParticipantTypes() {
      return eventParticipantTypes;
   }

	public void setEventParticipantTypes(List<EventParticipantType> eventParticipantTypes) {
      this.eventParticipantTypes = eventParticipantTypes;
   }

   @Transient
	public List<Long> getParticipantTypeIds() {
	   // Ids come out in list order, which is position order when the list was loaded through
	   // @OrderBy.
	   return LambdaHelper.map(eventParticipantTypes, EventParticipantType::getParticipantTypeId);
	}


	/**
	 * A null argument drops the links by setting the list to null; otherwise the existing list
	 * instance is cleared in place, or a new one is created, and then refilled.
	 */
	public void setParticipantTypeIds(List<Long> participantTypeIds) {
	   if (participantTypeIds != null) {
   	   if (eventParticipantTypes == null) {
   	      eventParticipantTypes = new ArrayList<>(participantTypeIds.size());
   	   }
   	   else {
   	      eventParticipantTypes.clear();
   	   }

   	   int pos = 0;

   	   // ensure the set of participantTypeIds does not contain duplicates
   	   Set<Long> uniqueParticipantTypeIds = new LinkedHashSet<>(participantTypeIds);
   	   // The LinkedHashSet drops repeats but keeps first-occurrence order, so positions run 0..n-1
   	   // without gaps; e.g. ids [5, 3, 5] give links (5, position 0) and (3, position 1).
   	   for (Long participantTypeId : uniqueParticipantTypeIds) {
            // Each link takes this event's id as it stands at call time, so the id is null for an
            // event that has not yet been assigned one.
            EventParticipantType eventParticipantType = new EventParticipantType(id, participantTypeId);
            eventParticipantType.setPosition(pos++);
            eventParticipantTypes.add(eventParticipantType);
         }
	   }
	   else {
	      eventParticipantTypes = null;
	   }
	}

   @Transient
   public List<ParticipantType> getParticipantTypes() {
      List<ParticipantType> participantTypes = null;

      if (eventParticipantTypes != null) {
         // Only the first link is checked as a sign that the ParticipantType objects are loaded;
         // if it holds null the method returns null instead of a list of nulls, and an empty list
         // is mapped as is.
         if (eventParticipantTypes.isEmpty() || eventParticipantTypes.get(0).getParticipantType() != null) {
            participantTypes = LambdaHelper.map(eventParticipantTypes, EventParticipantType::getParticipantType);
         }
      }
      return participantTypes;
   }


   @Override
   public Event clone() {
   	// No field is deep-copied here; only the superclass clone runs.
   	return (Event) super.clone();
   }


   @Override
	public String toString() {
		// Only id, name and mnemonic are printed; the dates and links are left out.
		StringBuilder sb = new StringBuilder( 256 );

		sb.append( this.getClass().getSimpleName() );
		sb.append(" [");
		sb.append("id=").append(id).append(", ");
		sb.append("name=").append(name).append(", ");
		sb.append("mnemonic=").append(mnemonic);
		sb.append("]");

		return sb.toString();
	}
}
