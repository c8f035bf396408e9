/*
 * Search and result field that lists a participant's companions as a text of names. getWhereTerm
 * does not narrow the query; it records participant type keys that getExtendedData later uses to
 * filter the companions it loads. For that filter to apply, the getWhereTerm calls must come
 * before getExtendedData. getValues supplies the event's participant types as choices and caches
 * them until setEventPK switches to another event.
 */
package com.gallabex.messeinfo.participant.sql;

import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.LongIDSQLField;
import com.gallabex.messeinfo.participant.ParticipantLabel;
import com.gallabex.messeinfo.participant.ParticipantState;
import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.messeinfo.participant.data.ParticipantVONumberComparator;
import com.gallabex.util.EqualsHelper;
import com.gallabex.util.MapHelper;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.LookupService;
import de.brirotra.auth.AuthorizationException;
import de.brirotra.event.ParticipantType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.ejb.EJBException;

public class CompanionsSQLField extends LongIDSQLField {

	private static final long serialVersionUID = 1L;

	/**
	 * Type keys to keep, collected from EQUAL terms; when this is null or empty, no inclusion
	 * filter is applied.
	 */
	private List<Long> showParticipantTypePKs = null;
	/**
	 * Type keys to drop, collected from NOT_EQUAL terms. Nothing in this class resets either list,
	 * so keys add up over repeated getWhereTerm calls.
	 */
	private List<Long> showNotParticipantTypePKs = null;


	protected Long eventPK;


	public CompanionsSQLField(final List<SQLFieldPath> pathList) {
		super("companions", "ps.ID", true, true, ParticipantLabel.Companions, pathList);
	}


	/**
	 * Merkt sich die selektierten Teilnehmerarten: bei EQUAL werden nur Begleiter dieser Teilnehmerarten,
	 * bei NOT_EQUAL keine Begleiter dieser Teilnehmerarten in getExtendedData beruecksichtigt.
	 * Der gelieferte Where-Ausdruck schraenkt die Selektion nicht ein.
	 */
	public String getWhereTerm(final Object value, final SQLOperator sqlOperator, final List whereParameters) throws ErrorMessageException {
		// The value must be a participant type key; any other type raises a ClassCastException.
		// Operators other than EQUAL and NOT_EQUAL record nothing.
		Long pkValue = (Long) value;

		if (sqlOperator == SQLOperator.EQUAL) {
			addParticipantTypePK(pkValue);
		}
		else if (sqlOperator == SQLOperator.NOT_EQUAL) {
			removeParticipantTypePK(pkValue);
		}

		// An always-true condition, so this field never removes participants from the query
		// result.
		return "0=0";
	}


	/**
	 * Ja, es sind extended daten vorhanden
	 */
	@Override
	public boolean hasExtendedData() {
		return true;
	}


	@Override
	public Object getExtendedData(final Object value) throws AuthorizationException {

		// Here the value is the main participant's key, not a type key.
		Long mainParticipantPK = (Long) value;
		List<ParticipantVO> companionVOs = null;
		try {
			// Any failure of the lookup is rethrown unchecked as an EJBException.
			companionVOs = LookupService.getParticipantMgr().getCompanionVOs(mainParticipantPK);
		} catch (Exception e) {
			throw new EJBException(e);
		}

		// Stornierte Begleiter werden nicht betrachtet
		Iterator<ParticipantVO> it = companionVOs.iterator();
		while (it.hasNext()) {
			ParticipantVO companionVO = it.next();
			Long participantStatePK = companionVO.getParticipantStatePK();
			// Companions in either cancellation state are dropped before the type filters run.
			if (ParticipantState.CANCEL_PART.equals(participantStatePK) || ParticipantState.CANCEL_ORG.equals(participantStatePK)) {
				it.remove();
			}
		}


		// The exclusion pass runs first, so a type that is in both lists is dropped here and stays
		// dropped.
		if ( showNotParticipantTypePKs != null && showNotParticipantTypePKs.size() > 0) {
			Iterator<ParticipantVO> it1 = companionVOs.iterator();
			while (it1.hasNext()) {
				ParticipantVO participantVO = it1.next();
				if (showNotParticipantTypePKs.contains(participantVO.getParticipantTypePK())) {
					it1.remove();
				}
			}
		}


		// Example: with the keep list [A] and companions of types A, B and A, only the two of type
		// A remain.
		if ( showParticipantTypePKs != null && showParticipantTypePKs.size() > 0) {
			Iterator<ParticipantVO> it1 = companionVOs.iterator();
			while (it1.hasNext()) {
				ParticipantVO participantVO = it1.next();
				if (!showParticipantTypePKs.contains(participantVO.getParticipantTypePK())) {
					it1.remove();
				}
			}
		}


		// Sortieren des Objekt-Arrays, um Abhaengigkeiten von der Reihenfolge der Datensaetze auszuschalten
		Collections.sort(companionVOs, ParticipantVONumberComparator.getInstance());

		// Names are joined with ", ". A null first name is left out, so first name A with last
		// name B gives "A B", while last name B alone gives "B".
		StringBuilder sb = new StringBuilder();
		for (ParticipantVO participantVO : companionVOs) {
			if (sb.length() > 0) {
				sb.append(", ");
			}
			if (participantVO.getFirstName() != null) {
				sb.append(participantVO.getFirstName());
				sb.append(" ");
			}
			sb.append(participantVO.getLastName());
		}

		return sb.toString();
	}


	private void addParticipantTypePK(final Long participantTypePK) {
		if (showParticipantTypePKs == null) {
			showParticipantTypePKs = new ArrayList<>();
		}
		showParticipantTypePKs.add(participantTypePK);
	}


	private void removeParticipantTypePK(final Long participantTypePK) {
		if (showNotParticipantTypePKs == null) {
			showNotParticipantTypePKs = new ArrayList<>();
		}
		showNotParticipantTypePKs.add(participantTypePK);
	}


	public Long getEventPK() {
		return eventPK;
	}


	public void setEventPK(final Long eventPK) {
		// Only a real change of event clears the cached values, so setting the same key again
		// keeps the cache.
		if (!EqualsHelper.isEqual(this.eventPK, eventPK)) {
			this.eventPK = eventPK;

			// Den ParticipantType-Cache leeren
			values = null;
		}
	}


	/*
	 * Liefert die ParticipantTypes der Veranstaltung.
	 */

	@Override
	public Map<Long, ParticipantType> getValues() throws Exception {
		// The event's participant types are read on first use, and the map stays cached until
		// setEventPK changes eventPK.
		if (values == null) {
			Collection<ParticipantType> participantTypes = LookupService.getParticipantTypeMgr().readByEvent(eventPK);
			values = MapHelper.createLinkedHashMap(participantTypes.size());
			for (ParticipantType participantType : participantTypes) {
				values.put(participantType.getId(), participantType);
			}
			values = ParticipantType.getEntityMap(participantTypes);
		}
		return values;
	}


	/*
	 * Holt die Liste der ParticipantTypes fuer den uebergebenen EventPK mit Hilfe des LookupServices.
	 */
	@SuppressWarnings("static-method")
	protected Collection<ParticipantType> getParticipantTypesByEventPK(final Long eventPK) throws Exception {
		return LookupService.getParticipantTypeMgr().readByEvent(eventPK);
	}

}
