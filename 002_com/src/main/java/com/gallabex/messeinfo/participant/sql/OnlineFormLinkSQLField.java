package com.gallabex.messeinfo.participant.sql;

import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.LongIDSQLField;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.LookupService;
import de.brirotra.onlineform.OnlineFormUrlBuilder;

import java.util.List;

/**
 * Damit kann beim Teilnehmer der Link für eine Anmeldeseiten zum eigenen Bearbeiten angezeigt werden.
 * Der Link wird dabei dynamisch gebaut und nicht in einem Feld gespeichert.
 */
public class OnlineFormLinkSQLField extends LongIDSQLField {

	private static final long serialVersionUID = 1L;

	public OnlineFormLinkSQLField(String key, List<SQLFieldPath> pathList, I18NString label) {
		super(key, "ps.ID", true, false, label, pathList);
	}

	@Override
	public String getSelectTerm(String language) {
		// The select delivers toVigenere2 of the participant ID rather than the raw ID.
		// getExtendedData receives exactly this string as its value.
		return "toVigenere2(ID)";
	}

	@Override
	public boolean hasExtendedData() {
		return true;
	}

	@Override
	public Object getExtendedData(Object value) throws ErrorMessageException {
		String onlineFormUrl = LookupService.getKernelMgr().getOnlineFormURL();
		// The field key is used as the form's web ID, so this field must be created with that web
		// ID as its key.
		String webId = getKey();
		// This cast relies on the select term above producing a string.
		String vigenere2 = (String) value;

		OnlineFormUrlBuilder linkBuilder = new OnlineFormUrlBuilder()
				.withOnlineFormUrl(onlineFormUrl)
				.withWebId(webId)
				.withVigenere2(vigenere2);
		return linkBuilder.build();
	}

}
