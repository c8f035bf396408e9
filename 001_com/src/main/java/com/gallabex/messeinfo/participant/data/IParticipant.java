package com.gallabex.messeinfo.participant.data;

import com.gallabex.messeinfo.contact.data.IPerson;

import de.brirotra.event.EventIdProvider;

public interface IParticipant extends IPerson, EventIdProvider {

	/**
	 * 
	 * @return the PK of the Event
	 */
	@Override
	Long getEventId();


	String getCustomerNo();
	
	
	Integer getNumber();
	
	
	Long getCompanionOfPK();
	
	Long getGroupManagerPK();
	
	Long getPersonLink();

	
	/**
	 * 
	 * @return the PK of the ParticipantType
	 */
	Long getParticipantTypePK();


	/**
	 * 
	 * @return the PK of the State
	 */
	Long getStatePK();
	
	
	/**
	 * IParticipantDeleteComparator ranks participants by these flags; isCompanion takes precedence
	 * when isGroupManager is also true.
	 */
	boolean isCompanion();
	boolean isInGroup();
	boolean isGroupManager();
	
	/**
	 * 
	 * @return the PK of the rootParticipant
	 */
	Long getRootPK();
	
}
