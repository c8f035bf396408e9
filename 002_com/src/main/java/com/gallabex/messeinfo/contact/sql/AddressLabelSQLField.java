/*
 * Address label field for one numbered address of a participant. The number sets the field key,
 * the label suffix and which address the participant data formats.
 */
package com.gallabex.messeinfo.contact.sql;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.messeinfo.contact.Address;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.participant.data.ParticipantCVO;

import java.util.List;

public class AddressLabelSQLField extends AbstractAddressLabelSQLField {
	private static final long serialVersionUID = 2L;


	/* ====================================================================
	 * instance variables
	 */

	private int addressNumber;


	/* ====================================================================
	 * constructor
	 */

	public AddressLabelSQLField(int addressNumber, List<SQLFieldPath> pathList, String homeCountry, String language) {
		// For addressNumber 2, the key is "addressLabel2" and the label is the address label text
		// followed by " 2".
		super(
			// key
			"addressLabel" + addressNumber,

			// label
			new I18NPattern(Address.LABEL).append(" ").append(addressNumber),

			// pathList
			pathList,

			// home country
			homeCountry,

			// language
			language
		);

		this.addressNumber = addressNumber;
	}


	/* ====================================================================
	 * implement abstract methods
	 */

	@Override
	public String getAddressLabel(ParticipantCVO participantCVO, String homeCountry, String language) throws Exception {
		// Formatting is left to the participant data; country and language come from the base
		// class, which has already filled them from the locale when they were null.
		String addressLabel = participantCVO.getAddressLabel(addressNumber, homeCountry, language);
		return addressLabel;
	}

}
