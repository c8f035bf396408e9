/*
 * Address label field for the participant's invoice address; its key is "invoiceAddressLabel" and
 * its label ends with the INVOICE role in parentheses.
 */
package com.gallabex.messeinfo.contact.sql;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.messeinfo.contact.Address;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.participant.data.ParticipantCVO;

import de.brirotra.common.AddressRole;

import java.util.List;

public class InvoiceAddressLabelSQLField extends AbstractAddressLabelSQLField {
	private static final long serialVersionUID = 2L;

	public InvoiceAddressLabelSQLField(List<SQLFieldPath> pathList, String homeCountry, String language) {
		super(
			"invoiceAddressLabel",
			new I18NPattern(Address.LABEL)
				.append(" (").append(AddressRole.INVOICE).append(")"),
			pathList,
			homeCountry,
			language
		);
	}

	@Override
	public String getAddressLabel(ParticipantCVO participantCVO, String homeCountry, String language) throws Exception {
		// Formatting is left to the participant data, using the country and language the base
		// class filled from the locale when null.
		String addressLabel = participantCVO.getInvoiceAddressLabel(homeCountry, language);
		return addressLabel;
	}

}
