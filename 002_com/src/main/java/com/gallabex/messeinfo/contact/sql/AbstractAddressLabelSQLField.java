/*
 * Base for report fields that select the participant ID column and turn each row's ID into a
 * printable address label. getExtendedData loads the participant with second person, salutation
 * generator, event and country names. It passes that participant to the subclass's
 * getAddressLabel, with the country and language fixed at construction, and then converts the line
 * breaks.
 */
package com.gallabex.messeinfo.contact.sql;

import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.LongIDSQLField;
import com.gallabex.messeinfo.participant.data.ParticipantCVO;
import com.gallabex.messeinfo.participant.data.ParticipantCVOSettings;
import com.gallabex.messeinfo.participant.interfaces.IParticipantManager;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.LookupService;

import java.util.List;
import java.util.Locale;

public abstract class AbstractAddressLabelSQLField extends LongIDSQLField {
	private static final long serialVersionUID = 1L;
	
	private String homeCountry;
	private String language;

	public abstract String getAddressLabel(ParticipantCVO participantCVO, String homeCountry, String language) throws Exception;

	/**
	 * A null home country or null language falls back to the JVM default locale, each one on its
	 * own; with a default of de_CH, a null country becomes "CH".
	 */
	public AbstractAddressLabelSQLField(String key, I18NString label, List<SQLFieldPath> pathList, String homeCountry, String language) {
		super(key, "ps.ID", true, false, label, pathList);
		this.homeCountry = homeCountry;
		this.language = language;
		
		if (this.homeCountry == null || this.language == null) {
			Locale locale = Locale.getDefault();
			if (this.homeCountry == null) {
				this.homeCountry = locale.getCountry();
			}
			if (this.language == null) {
				this.language = locale.getLanguage();
			}
		}
	}


	@Override
	public boolean hasExtendedData() {
		return true;
	}


	@Override
	public Object getExtendedData(Object value) throws ErrorMessageException {
		Long pk = (Long) value;
		try {
			IParticipantManager pm = LookupService.getParticipantMgr();
			ParticipantCVOSettings settings = new ParticipantCVOSettings();
			settings.withSecondPerson = true;
			settings.withSalutationGenerator = true;
			settings.withEvent = true;
			settings.withCountryNames = true;
			ParticipantCVO participantCVO = pm.getParticipantCVO(pk, settings);
			String label = getAddressLabel(participantCVO, homeCountry, language);
			if (label != null) {
				// convert line breaks to \r\n
				label = label.replaceAll("\n", "\r\n");
			}
			return label;

		}
		catch (Exception e) {
			// An ErrorMessageException passes through unchanged; any other failure, including a
			// failed manager lookup, is wrapped.
			if (e instanceof ErrorMessageException) {
				throw (ErrorMessageException) e;
			}
			throw new ErrorMessageException(e);
		}
	}

}
