package com.gallabex.messeinfo.participant.interfaces;

import com.gallabex.messeinfo.kernel.interfaces.IGenericDAO;
import com.gallabex.messeinfo.participant.EIVTeilnehmer;

import java.util.Collection;
import java.util.List;

public interface IEIVTeilnehmerDAO 
extends IGenericDAO<EIVTeilnehmer> {

	List<EIVTeilnehmer> findByCmeNumber(String cmeNumber, boolean excludeCancelled);

	List<EIVTeilnehmer> exportEivTeilnehmerList(Long eventPk, Collection<Long> participantPks, boolean considerCmeNumber, boolean considerEventDays);

	/**
	 * Getting the list of CME numbers for this {@link Event} and the {@link Participant}s
	 * with the given PKs.
	 * 
	 * @param eventPK The PK of the event
	 * @param participantPKs    The PK of the participants which contain the EIVTeilnehmer number
	 * @param excludeCancelled
	 * @return The CME numbers fitting the criteria
	 * 
	 */
	List<String> getCmeNumbers(Long eventPK, Collection<Long> participantPKs, boolean excludeCancelled);
	
	/**
	 * Delete all CME participants for this event.
	 * @param eventPK
	 */
	void deleteByEvent(Long eventPK);
	
}
