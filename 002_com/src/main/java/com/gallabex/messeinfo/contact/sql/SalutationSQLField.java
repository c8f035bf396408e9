/*
 * Describes the salutation column of a person query, keyed on the person ID, and resolves its
 * extended value by loading the participant with that ID and returning the participant's
 * salutation.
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

public class SalutationSQLField extends LongIDSQLField {

	private static final long serialVersionUID = 1L;

	
	/**
	 * One settings object is shared by every instance and call; the static block turns on the
	 * second person and the salutation generator before any lookup can use it.
	 */
	private static ParticipantCVOSettings participantCVOSettings = new ParticipantCVOSettings();
	static {
		participantCVOSettings.withSecondPerson = true;
		participantCVOSettings.withSalutationGenerator = true;
	}
	
	
	public SalutationSQLField(List<SQLFieldPath> pathList) {
		super("salutation", "ps.ID", true, false, Person.SALUTATION, pathList);
	}

	@Override
	public boolean hasExtendedData() {
		return true;
	}
	
	@Override
	public Object getExtendedData(Object value) throws ErrorMessageException {
		// A value that is not a Long fails here with ClassCastException, which escapes unwrapped
		// because this cast sits outside the try block.
		Long pk = (Long) value;

		I18NString salutation = null;
		try {
			ParticipantCVO participantCVO = LookupService.getParticipantMgr().getParticipantCVO(pk, participantCVOSettings);

			salutation = participantCVO.getSalutation();
			
			return salutation;
		}
		catch (Exception e) {
			// An ErrorMessageException from the lookup is rethrown unchanged; any other exception,
			// including a NullPointerException from a null participant, is wrapped in a new one.
			if (e instanceof ErrorMessageException) {
				throw (ErrorMessageException) e;
			}
			throw new ErrorMessageException(e);
		}
	}
	
	
	
}
