/*
 * Report field that selects the participant ID and, for each row, loads the participant to return
 * its generated invitation card text. The field can be selected but not filtered.
 */
package com.gallabex.messeinfo.contact.sql;

import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.contact.Person;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.LongIDSQLField;
import com.gallabex.messeinfo.participant.data.ParticipantCVO;
import com.gallabex.messeinfo.participant.data.ParticipantCVOSettings;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.LookupService;

import java.util.List;

public class InvitationCardSQLField extends LongIDSQLField {
	private static final long serialVersionUID = 1L;


	/* ====================================================================
	 * Static Variables
	 */

	private static ParticipantCVOSettings participantCVOSettings = new ParticipantCVOSettings();
	static {
		// One shared settings object, filled once when the class loads, asks every lookup for the
		// second person and the invitation card generator.
		participantCVOSettings.withSecondPerson = true;
		participantCVOSettings.withInvitationCardGenerator = true;
	}
	
	
	public InvitationCardSQLField(List<SQLFieldPath> pathList) {
		super(
			// key
			"invitationCard",

			// column
			"ps.ID",

			// (is) selectable
			true,

			// filterable
			false,

			// label
			Person.INVITATION_CARD,

			// pathList
			pathList
		);
	}

	@Override
	public boolean hasExtendedData() {
		return true;
	}

	@Override
	public Object getExtendedData(Object value) throws ErrorMessageException {
		// The value is cast to Long, so it must be the ID column's value. An ErrorMessageException
		// from the lookup passes through; any other exception is wrapped.
		Long pk = (Long) value;
		I18NString invitationCard = null;
		try {
			ParticipantCVO participantCVO = LookupService.getParticipantMgr().getParticipantCVO(pk, participantCVOSettings);
			invitationCard = participantCVO.getInvitationCard();
		}
		catch (Exception e) {
			if (e instanceof ErrorMessageException) {
				throw (ErrorMessageException) e;
			}
			throw new ErrorMessageException(e);
		}
		return invitationCard;
	}
}
